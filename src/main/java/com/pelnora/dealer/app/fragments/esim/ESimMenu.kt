/*
 * Shows the eSIM menu, logs a screen view, and opens the eSIM main or history screen when the
 * matching row is tapped.
 */
package com.pelnora.dealer.app.fragments.esim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.databinding.FragmentEsimMenuBinding
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.utils.TraceUtils

/**
 * Listens to its own rows, so both clicks reach one onClick that switches on the view id.
 */
class ESimMenu : Parent(), View.OnClickListener {

    private lateinit var mBinding: FragmentEsimMenuBinding

    fun newInstance() {
        ESimMenu()
    }

    fun ESimMenu() {
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates without attaching; the fragment framework attaches the returned root view.
        mBinding =  DataBindingUtil.inflate(inflater, R.layout.fragment_esim_menu, container, false)

        mBinding.llESim.setOnClickListener(this)
        mBinding.llESimHistory.setOnClickListener(this)

        AppAnalytic.getInstance(pelnora)
            .logScreenViewWithData(pelnora, "E-Sim Menu Page", "", "", "", "", "", "E-Sim Menu Page", "", "", "")

        pelnora.onFragmentInteraction(2, getString(R.string.label_home_rfg_aem_esim), "", false, true)
        return mBinding.getRoot()
    }


    override fun onClick(v: View) {
        // Exceptions from opening a screen are logged, not rethrown, so the menu stays in place.
        try {
            when (v.id) {
                R.id.llESim -> pelnora.swiftFragment(ESimMain(), "ESimMain")
                R.id.llESimHistory -> pelnora.swiftFragment(ESIMHistory(), "ESIMHistory")
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Repeats the header call from onCreateView, since showing a hidden fragment again does
        // not recreate its view.
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.label_home_rfg_aem_esim), "", false, true)
        }
    }
}
