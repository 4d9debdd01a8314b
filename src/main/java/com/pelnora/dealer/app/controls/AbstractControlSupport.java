/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.pelnora.dealer.app.controls;

public abstract class AbstractControlSupport {
}
