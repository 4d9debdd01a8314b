/*
 * Chooses the CreationExtras for building a ViewModel: non-null extras from the optional producer
 * come first, then the owner's default extras, and otherwise an empty set.
 */
package com.pelnora.dealer.app.fragments.reload

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

internal class ViewModelsDefault4(
    private val extrasProducer: (() -> Any)? = null,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val producer: (() -> Any?)? = this.extrasProducer
        if (producer != null) {
            // A null from the producer is not returned; it falls through to the owner-based
            // fallback.
            val extras: CreationExtras? = producer.invoke() as CreationExtras?
            if (extras != null) {
                return extras
            }
        }

        val owner: ViewModelStoreOwner = ownerLazy.value
        // Owners without default factory support yield CreationExtras.Empty, so the result is
        // never null.
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
