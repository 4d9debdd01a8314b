/*
 * SwipeRefreshLayout that gives up a touch gesture once it moves sideways more than the touch
 * slop, so horizontally scrolling children keep it; otherwise interception is left to the base
 * class.
 */
package com.pelnora.dealer.app.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/*******
 * To resolve the problem of that both horizontal and vertical sliding are used in using both in view
 * used onIntercept method
 *******/
public class CustomSwipeToRefresh extends SwipeRefreshLayout {


    private float mPreX;
    /**
     * Set once a gesture passes the slop and kept until the next ACTION_DOWN, so later moves are
     * not intercepted even if they turn vertical.
     */
    private boolean declined;
    private final int mTouchSlop;


    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration
                .get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                mPreX = event.getX();
                declined = false; // new "gesture"
                break;

            case MotionEvent.ACTION_MOVE:
                final float eventX = event.getX();
                float xDiff = Math.abs(eventX - mPreX);

                // With a slop of 8 pixels, a down at x=100 and a move to x=110 differ by 10, so
                // the gesture is declined.
                if (declined || xDiff > mTouchSlop) {
                    declined = true; // decline us
                    return false;
                }
        }

        return super.onInterceptTouchEvent(event);
    }
}
