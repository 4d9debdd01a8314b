/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.pelnora.dealer.app.adapters;

public abstract class AdapterBase {

}
