/*
 * Supplies a ViewModel factory: the owner's default factory when the owner provides a non-null
 * one, otherwise the fragment's own default factory.
 */
package com.pelnora.dealer.app.fragments.reload

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

internal class ViewModelsDefault10(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory  {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value resolves the owner on first access and reuses it afterwards.
        val owner: ViewModelStoreOwner = ownerLazy.value
        if (owner is HasDefaultViewModelProviderFactory) {
            val ownerFactory: ViewModelProvider.Factory? = owner.defaultViewModelProviderFactory
            if (ownerFactory != null) {
                return ownerFactory
            }
        }

        // Reached when the owner has no default factory support or returns null.
        return fragment.defaultViewModelProviderFactory
    }
}
