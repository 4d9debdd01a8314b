package com.pelnora.dealer.app.fragments

import androidx.fragment.app.Fragment

/**
 * Supplies the given [Fragment] as the owner producer.
 */
class FragmentProvider<F : Fragment>(private val fragment: F) : () -> F {

    /**
     * Always returns the same fragment given at construction.
     */
    override fun invoke(): F {
        return fragment
    }
}
