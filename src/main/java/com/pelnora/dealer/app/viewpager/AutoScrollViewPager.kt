/*
 * A ViewPager that moves to the next page on a timer, slows page changes by a factor and reports
 * taps on a page. The timer is a Runnable on a main-thread Handler that reposts itself after each
 * step. A touch down stops it, and a release restarts it with the current interval.
 */
package com.pelnora.dealer.app.viewpager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

class AutoScrollViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private val autoScrollHandler = Handler(Looper.getMainLooper())
    private var isAutoScrolling = false
    private var autoScrollDuration = 5000 // Default duration
    private var isTouched = false

    var isPagingEnabled: Boolean = true

    private var onPageClickListener: OnPageClickListener? = null
    private var downX = 0f
    private var downY = 0f
    /**
     * This scroller is installed into ViewPager in init, so setScrollFactor only changes
     * page-change speed when that swap succeeded.
     */
    private val scroller = FactorScroller(context)

    /** Told when a page is tapped rather than swiped. */
    interface OnPageClickListener {
        fun onPageClick()
    }

    /** Scroller whose page changes take scrollFactor times the usual duration. */
    private class FactorScroller(context: Context) : Scroller(context, Interpolator { t -> (t - 1) * (t - 1) * (t - 1) + 1 }) {
        var scrollFactor = 1

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // With scrollFactor 3, a 200 ms scroll lasts 600 ms.
            super.startScroll(startX, startY, dx, dy, duration * scrollFactor)
        }
    }

    init {
        // ViewPager keeps its Scroller in a private field; swapping it is the only way to slow the
        // page change down.
        try {
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            field.set(this, scroller)
        } catch (e: Exception) {
            com.pelnora.dealer.app.utils.TraceUtils.logException(e)
        }
        setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isTouched = true
                    downX = event.x
                    downY = event.y
                    stopAutoScroll()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isTouched = false
                    val slop = ViewConfiguration.get(context).scaledTouchSlop
                    // A release within touch slop of the press on both axes counts as a tap; with
                    // a slop of 8 px, a 5 px drift still fires onPageClick.
                    if (event.action == MotionEvent.ACTION_UP && Math.abs(event.x - downX) < slop && Math.abs(event.y - downY) < slop) {
                        onPageClickListener?.onPageClick()
                    }
                    startAutoScroll(autoScrollDuration) // Restart auto-scroll on touch release
                }
            }
            // Returning false lets ViewPager handle the same event, so swiping keeps working.
            return@setOnTouchListener false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // With paging off, the pager neither steals touches from its children nor acts on them.
        return if (this.isPagingEnabled) {
            super.onInterceptTouchEvent(ev)
        } else false

    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (this.isPagingEnabled) {
            super.onTouchEvent(ev)
        } else false
    }

    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            // While a finger is down the runnable does not repost, so the cycle ends until a
            // release calls startAutoScroll.
            if (!isTouched && isAutoScrolling) {
                currentItem += 1
                autoScrollHandler.postDelayed(this, autoScrollDuration.toLong())
            }
        }
    }

    fun startAutoScroll(duration: Int) {
        autoScrollDuration = duration
        isAutoScrolling = true
        // Removing first keeps a single pending step, so repeated starts do not speed the pages
        // up.
        autoScrollHandler.removeCallbacks(autoScrollRunnable) // Remove any existing callbacks
        autoScrollHandler.postDelayed(autoScrollRunnable, autoScrollDuration.toLong())
    }

    fun setInterval(interval: Int) {
        // Only the delay of the next repost changes; a step already posted keeps its old delay.
        autoScrollDuration = interval
    }

    fun setScrollFactor(factor: Int) {
        scroller.scrollFactor = factor
    }

    fun setOnPageClickListener(listener: OnPageClickListener?) {
        onPageClickListener = listener
    }

    fun stopAutoScroll() {
        isAutoScrolling = false
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
    }
}
