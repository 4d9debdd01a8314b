package com.pelnora.dealer.app.rfgaemtns;

/**
 * Empty subclass of Parent with no behaviour of its own.
 */
public class SampleFragment extends Parent {
}
