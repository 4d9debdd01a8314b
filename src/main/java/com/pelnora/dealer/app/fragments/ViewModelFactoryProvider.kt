/*
 * Chooses the factory used to build ViewModels: the lazily resolved owner's default factory when
 * it offers one, otherwise the fragment's default factory.
 */
package com.pelnora.dealer.app.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Tries to get ViewModelProvider.Factory from the owner's HasDefaultViewModelProviderFactory,
 * otherwise falls back to defaultViewModelProviderFactory from Fragment.
 */
class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The first read of lazy.value resolves the owner, and later reads reuse it.
        val viewModelProviderFactoryOwner = lazy.value
        if (viewModelProviderFactoryOwner is HasDefaultViewModelProviderFactory) {
            val factory = viewModelProviderFactoryOwner.defaultViewModelProviderFactory
            // If the owner's factory is null, the fragment's default factory is returned instead.
            if (factory != null) {
                return factory
            }
        }
        return fragment.defaultViewModelProviderFactory
    }
}
