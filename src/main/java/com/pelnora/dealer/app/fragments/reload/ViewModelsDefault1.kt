/*
 * Each invocation returns the fragment supplied at construction, unchanged.
 */
package com.pelnora.dealer.app.fragments.reload

import androidx.fragment.app.Fragment

internal class ViewModelsDefault1(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
