package com.pelnora.dealer.app.npwpmodel;

/**
 * "controldata" of a form field in the NPWP response; the screens read none of its fields.
 */
public class Controldata {
}
