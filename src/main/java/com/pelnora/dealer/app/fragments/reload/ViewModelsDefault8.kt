package com.pelnora.dealer.app.fragments.reload

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

/**
 * Returns the ViewModelStore held by the owner, with the lazy owner resolved only once this is
 * first invoked.
 */
internal class ViewModelsDefault8(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
