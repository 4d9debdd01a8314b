package com.pelnora.dealer.app.controls

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

class NestedScrollCoordinator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * Scrolling up, the parent moves first only once the child is at its top; scrolling down, the
     * parent takes the whole delta until it can scroll no further, and only then does the child
     * scroll.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Check if parent can scroll up
        val canParentScrollUp = canScrollVertically(-1)

        // If scrolling up and the target can't scroll up any further
        if (dy < 0 && !target.canScrollVertically(-1)) {
            if (canParentScrollUp) {
                // Consume the scroll event to move the parent up
                consumed[1] = dy
                scrollBy(0, dy)
            }
        }
        // If scrolling down and the parent can still scroll down
        else if (dy > 0) {
            if (canScrollVertically(1)) {
                // Consume the scroll event to move the parent down
                consumed[1] = dy
                scrollBy(0, dy)
            }
        }
    }

}
