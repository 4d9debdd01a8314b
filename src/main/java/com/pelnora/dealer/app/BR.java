/*
 * Data binding property ids; _all, at 0, stands for every bindable property.
 */
package com.pelnora.dealer.app;

public class BR {
  public static final int _all = 0;
}
