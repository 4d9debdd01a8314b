/*
 * onMeasure makes the content exactly as wide as the row and gives every menu child the content's
 * height. onLayout puts the content at x 0 and each visible menu child further left, at negative
 * x, so an open menu means a negative scrollX. ACTION_DOWN records the start point, and a sideways
 * move past the touch slop starts a drag. Until then onInterceptTouchEvent lets children keep the
 * gesture. While dragging, moves scroll within -menuWidth..0. On release the Scroller snaps the
 * row open or shut, and computeScroll plays that snap frame by frame.
 */
package com.pelnora.dealer.app.controls.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Row that can be swiped sideways to uncover a menu. The first child is the content and fills the
 * row; the other children form the menu, laid side by side to the left of the content and
 * uncovered by swiping right while setCanRightSwipe(true) is in force. resetStatus() closes it.
 */
public class EasySwipeMenuLayout extends ViewGroup {

    /**
     * Drives the snap after release; computeScroll reads it on each frame.
     */
    private final Scroller mScroller;
    /**
     * The distance in pixels a finger must move before a move counts as a drag.
     */
    private final int mTouchSlop;
    private boolean mCanRightSwipe = true;
    /**
     * The down point is used for the slop and direction test; mLastX is the x of the last applied
     * move, so each move scrolls only by the change since then.
     */
    private float mDownX, mDownY, mLastX;
    /**
     * Set from the move that passes the test until release; while it is true,
     * onInterceptTouchEvent takes the gesture from the children.
     */
    private boolean mDragging;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanRightSwipe(boolean canRightSwipe) {
        mCanRightSwipe = canRightSwipe;
        // Turning swiping off also closes a menu that is already open.
        if (!canRightSwipe) {
            resetStatus();
        }
    }

    /**
     * Closes the menu at once, so a recycled or tapped row shows its content again.
     */
    public void resetStatus() {
        // Stops any running snap so it cannot move the row after the jump back to zero.
        mScroller.forceFinished(true);
        scrollTo(0, 0);
    }

    /**
     * Adds up the widths of the visible menu children; e.g. two 80 px buttons give 160, so scrollX
     * may range from -160 to 0. GONE children are skipped, as in onLayout.
     */
    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            // The content is forced to exactly the row width, so the menu stays fully out of view
            // until scrolled in.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
            // The row's height comes from the content, and is 0 when there are no children.
            height = content.getMeasuredHeight();
        }
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // Menu children take the content's height exactly, so the buttons fill the row.
            menu.measure(getChildMeasureSpec(widthMeasureSpec, 0, menu.getLayoutParams().width),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // An exact height from the parent wins over the content's height.
        setMeasuredDimension(width, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        View content = getChildAt(0);
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        int right = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            // Each menu child sits just left of the one before it: widths 80 and 60 place the
            // first at -80..0 and the second at -140..-80.
            menu.layout(right - menu.getMeasuredWidth(), 0, right, menu.getMeasuredHeight());
            right -= menu.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Down only resets the state and returns false, so children still get the tap.
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfSideways(ev);
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // Returning true keeps the rest of the gesture coming here when no child took the
                // down.
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfSideways(ev);
                if (mDragging) {
                    // A finger moving right by dx lowers scrollX by dx and shows more menu; e.g.
                    // scrollX -20 and a 30 px move give -50, then clamped to -menuWidth..0.
                    int target = (int) (getScrollX() - (ev.getX() - mLastX));
                    scrollTo(Math.max(-menuWidth(), Math.min(0, target)), 0);
                    mLastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // Past half the menu width the menu opens fully, otherwise it closes again.
                    int end = -getScrollX() > menuWidth() / 2 ? -menuWidth() : 0;
                    // e.g. with menuWidth 160 and scrollX -100, 100 is over 80, so end is -160 and
                    // the scroll runs -60 further; invalidate starts the computeScroll frames.
                    mScroller.startScroll(getScrollX(), 0, end - getScrollX(), 0);
                    invalidate();
                    mDragging = false;
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * A move wider than the touch slop and more sideways than up or down starts a drag.
     */
    private void startDragIfSideways(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        // The move must be allowed, past the slop and more sideways than vertical; e.g. dx 20 and
        // dy 5 with a slop of 16 start a drag.
        if (!mDragging && mCanRightSwipe && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
            mDragging = true;
            // Starting from this x keeps the first scroll step from jumping by the slop distance.
            mLastX = ev.getX();
            // Stops an enclosing list from taking the gesture as a vertical scroll.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public void computeScroll() {
        // Moves to the Scroller's current x and asks for another frame until the animation ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
