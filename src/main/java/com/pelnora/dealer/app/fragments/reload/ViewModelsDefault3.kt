/*
 * Returns the ViewModelStore of the owner, resolving the lazy owner only when this is first
 * invoked.
 */
package com.pelnora.dealer.app.fragments.reload

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

internal class ViewModelsDefault3(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
