package com.pelnora.dealer.app.fragments.reload

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Invokes the producer on every call and casts the result, so a non-owner result throws
 * ClassCastException.
 */
internal class ViewModelsDefault7(
    private val ownerProducer: () -> Any
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
