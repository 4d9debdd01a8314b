/*
 * Builds a tabbed voucher screen: a ViewPager holds child fragments picked by the stored dealer
 * type, and a TabLayout is kept in step with it. onCreateView inflates the binding and reports
 * this screen's title to the host activity. onViewCreated then creates the adapter, fills and
 * attaches it in setupViewPager, and only afterwards links the tabs in setupWithViewPager, which
 * needs the adapter already set.
 */
package com.pelnora.dealer.app.fragments.voucherInjection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.ViewPagerAdapter
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.databinding.FragmentVoucherInjectionMainBinding
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils

class VoucherInjectionMain : Parent() {

    private lateinit var viewPagerAdapterVJ: ViewPagerAdapter
    private lateinit var mBinding: FragmentVoucherInjectionMainBinding


    /**
     * Clears existing tabs, then adds one tab per adapter page titled by getPageTitle, so tab i
     * always matches page i; a two-page adapter gives two tabs.
     */
    private fun setTabsFromPagerAdapter(adapter: PagerAdapter) {
        mBinding.tabLayoutVJ.removeAllTabs()

        for (i in 0 until adapter.count) {
            mBinding.tabLayoutVJ.addTab(
                mBinding.tabLayoutVJ
                    .newTab()
                    .setText(adapter.getPageTitle(i))
            )
        }
    }

    private fun setupViewPager(viewPagerVJ: ViewPager) {
       val dealertype = AppPreferences.getInstance(hostActivity).getFromStore("dealertype")
        // Any stored value other than this resource string falls to the else branch with three
        // pages.
        val isDealerType: Boolean = dealertype == getString(R.string.dealertype)


        // Dealers of this type get the promoter transaction tab and no history tab
        if (isDealerType) {
            viewPagerAdapterVJ.addFrag(VoucherInjectionPromoterNew.newInstance(), getString(R.string.vj_transaction))
            viewPagerAdapterVJ.addFrag(EVoucher.newInstance(), getString(R.string.evoucher))

        } else {
            viewPagerAdapterVJ.addFrag(VJTransaction.newInstance(), getString(R.string.vj_transaction))
            viewPagerAdapterVJ.addFrag(EVoucher.newInstance(), getString(R.string.evoucher))
            viewPagerAdapterVJ.addFrag(VJHistory.newInstance(), getString(R.string.history))
        }

        // The adapter is attached only after every fragment is added, so the pager sees the full
        // page list.
        viewPagerVJ.adapter = viewPagerAdapterVJ
        viewPagerAdapterVJ.notifyDataSetChanged()

        TraceUtils.logE("setupViewPager", "setupViewPager set")
    }

    private fun setupWithViewPager(viewPagerVJ: ViewPager) {
        val adapter = viewPagerVJ.adapter
        if (adapter != null) {
            TraceUtils.logE("setupWithViewPager", "setupWithViewPager ")

            setTabsFromPagerAdapter(adapter)
            // Keeps one page on each side of the current page alive.
            viewPagerVJ.offscreenPageLimit = 1
            // Together with the next line this links both directions: swiping the pager moves the
            // selected tab, and tapping a tab moves the pager.
            viewPagerVJ.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mBinding.tabLayoutVJ))
            mBinding.tabLayoutVJ.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPagerVJ))

        } else {
            // Reached only if setupViewPager has not attached an adapter first.
            throw IllegalArgumentException("ViewPager does not have a PagerAdapter set")
        }
    }

    fun newInstance() {
        VoucherInjectionNew()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Utils.changeLanguage(hostActivity)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_voucher_injection_main, container, false)
        hostActivity.onFragmentInteraction(2,getString(R.string.vj_v_home),null,false,true)
        return mBinding.root
    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Repeats the title call from onCreateView when the fragment is shown again, so the
            // host's header matches this screen.
            hostActivity.onFragmentInteraction(2,getString(R.string.vj_v_home),null,false,true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses childFragmentManager so the pages are nested in this fragment; the lateinit adapter
        // must be set here before setupViewPager uses it.
        viewPagerAdapterVJ = ViewPagerAdapter(childFragmentManager)
        setupViewPager(mBinding.viewPagerVJ)

        setupWithViewPager(mBinding.viewPagerVJ)


    }

    fun VoucherInjectionNew() {}
}
