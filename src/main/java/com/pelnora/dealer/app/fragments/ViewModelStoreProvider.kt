package com.pelnora.dealer.app.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStore] of the lazily resolved [ViewModelStoreOwner].
 */
class ViewModelStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    /**
     * Reading lazy.value resolves the owner on first use, after the fragment can supply it.
     */
    override fun invoke(): ViewModelStore {
        return lazy.value.viewModelStore
    }
}
