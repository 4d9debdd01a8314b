/*
 * Reacts to edits of a TopUpReloadV1 field. The text length sets the promo search button's state
 * and the carousel's visibility, and edits clear the mobile number error.
 */
package com.pelnora.dealer.app.fragments.reload

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.pelnora.dealer.app.R

class TopUpReloadV1AddTextChangeListener internal constructor(
    private val editText: EditText,
    private val reload: TopUpReloadV1
) : TextWatcher {
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onTextChanged(c: CharSequence, start: Int, before: Int, count: Int) {
        // The promo search button is only active once enough digits are entered
        if (c.length >= 9) {
                // From 9 characters on, the button gets the focus drawable and the fragment as its
                // click handler. Shorter text gets the unfocus drawable and no listener.
                reload.mBinding.ivSearchHotPromo.background =
                    ContextCompat.getDrawable(reload.requireContext(), R.drawable.ic_promo_search_focus)
                reload.mBinding.ivSearchHotPromo.setOnClickListener(reload)

        } else if (c.length >= 0) {
            reload.mBinding.ivSearchHotPromo.background =
                ContextCompat.getDrawable(reload.requireContext(), R.drawable.ic_promo_search_unfocus)
            reload.mBinding.ivSearchHotPromo.setOnClickListener(null)
        }
        // Under 12 characters the carousel is hidden; from 12 on, its visibility is left as it is.
        if (c.length < 12) {
            reload.mBinding.hotPromoCarouselFL.visibility = View.GONE
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Compared by identity, so only the mobile number field has its error cleared.
        if (editText === reload.mBinding.etMobileNumber) {
            reload.mBinding.etMobileNumber.error = null
        }
    }

    override fun afterTextChanged(s: Editable) {
    }
}
