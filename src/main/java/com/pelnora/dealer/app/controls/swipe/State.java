/*
 * Names the three positions a swipeable item can be in.
 */
package com.pelnora.dealer.app.controls.swipe;

public enum State {
    LEFTOPEN,
    RIGHTOPEN,
    CLOSE
}
