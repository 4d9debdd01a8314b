/*
 * Declares an empty abstract class with no members of its own.
 */
package com.pelnora.dealer.app;

public abstract class AbstractPlaceholderI {}
