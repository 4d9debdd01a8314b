package com.pelnora.dealer.app.viewpager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class AutoScrollViewPager1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private val autoScrollHandler = Handler(Looper.getMainLooper())
    private var isAutoScrolling = false
    private var autoScrollDuration = 5000 // Default duration
    private var isTouched = false

    var isPagingEnabled: Boolean = true

    init {
        setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isTouched = true
                    stopAutoScroll()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isTouched = false
                    startAutoScroll(autoScrollDuration) // Restart auto-scroll on touch release
                }
            }
            // Returning false leaves the event unconsumed, so the pager still handles the swipe
            // after this listener pauses or resumes auto-scroll.
            return@setOnTouchListener false
        }
    }

    /**
     * Stops pending posts so the handler does not keep running the pager after it leaves the
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
    }

    /**
     * With paging disabled, swipes are neither intercepted nor handled, so the user cannot change
     * pages.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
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
            // A stale post that runs after a touch or stop does nothing and does not repost, which
            // ends the loop.
            if (!isTouched && isAutoScrolling) {
                // Advancing by one with no wrap relies on the adapter's count being large enough
                // to keep going.
                currentItem += 1
                autoScrollHandler.postDelayed(this, autoScrollDuration.toLong())
            }
        }
    }

    fun startAutoScroll(duration: Int) {
        autoScrollDuration = duration
        isAutoScrolling = true
        // Clearing first keeps only one pending post, so repeated starts never stack into faster
        // scrolling.
        autoScrollHandler.removeCallbacks(autoScrollRunnable) // Remove any existing callbacks
        autoScrollHandler.postDelayed(autoScrollRunnable, autoScrollDuration.toLong())
    }

    fun stopAutoScroll() {
        isAutoScrolling = false
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
    }
}
