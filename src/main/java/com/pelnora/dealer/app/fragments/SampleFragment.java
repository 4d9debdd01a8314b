/*
 * An empty Parent subclass that adds no fields or behaviour.
 */
package com.pelnora.dealer.app.fragments;

public class SampleFragment extends Parent {
}
