package com.pelnora.dealer.app.npwpmodel;

/**
 * "data" object of the NPWP form response; the screens read none of its fields.
 */
public class Data {
}
