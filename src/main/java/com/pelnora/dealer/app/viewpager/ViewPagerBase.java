/*
 * Declares an empty abstract class, which can only be subclassed, never instantiated.
 */
package com.pelnora.dealer.app.viewpager;

public abstract class ViewPagerBase {
}
