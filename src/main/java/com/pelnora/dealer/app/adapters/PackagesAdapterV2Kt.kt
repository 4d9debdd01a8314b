package com.pelnora.dealer.app.adapters

import android.view.View

// Shimmer placeholder layouts have none of the item views, so the lookup is skipped for them.
internal fun <T : View?> View.findViewByIdOrNull(id: Int, isShimmer: Boolean): T? {
    // Returns null for every id in shimmer mode.
    return if(isShimmer) null else findViewById<T>(id)
}
