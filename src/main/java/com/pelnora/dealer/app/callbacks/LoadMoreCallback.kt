/*
 * Single-method callback that callers implement to handle onLoadMore.
 */
package com.pelnora.dealer.app.callbacks

interface LoadMoreCallback {
    fun onLoadMore()
}
