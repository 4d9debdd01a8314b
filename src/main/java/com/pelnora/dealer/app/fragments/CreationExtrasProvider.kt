package com.pelnora.dealer.app.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Uses the extras from the producer when it gives any, otherwise the owner's default
 * CreationExtras from HasDefaultViewModelProviderFactory, otherwise empty extras.
 */
class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    /**
     * Extras from the producer win; a null producer or null result falls through.
     */
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { creationExtras -> return creationExtras }

        val viewModelProviderFactoryOwner = lazy.value
        // Owners without default extras get CreationExtras.Empty, never null.
        return if (viewModelProviderFactoryOwner is HasDefaultViewModelProviderFactory) {
            viewModelProviderFactoryOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
