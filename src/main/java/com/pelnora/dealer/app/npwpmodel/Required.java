package com.pelnora.dealer.app.npwpmodel;

/**
 * "required" rule of a form field in the NPWP response; the screens read none of its fields.
 */
public class Required {
}
