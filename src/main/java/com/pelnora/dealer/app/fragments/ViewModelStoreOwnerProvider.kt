/*
 * Widens an owner producer to a ViewModelStoreOwner supplier; each invoke calls the producer again
 * and caches nothing.
 */
package com.pelnora.dealer.app.fragments

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider<out T : ViewModelStoreOwner>(
    private val ownerProducer: () -> T
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
