/*
 * Shows a two-page pager, a voucher redeem page and a redeem history page, under a scrollable,
 * centred tab strip built from custom text views. onCreateView inflates the binding, reports the
 * screen's title to the host, then runs initUI. initUI creates the adapter, fills it in
 * setupViewPager, and only then builds tabs from the adapter's page count. A tab listener moves
 * the pager and recolours labels, while a page callback selects the matching tab, so tab and page
 * selection stay in step.
 */
package com.pelnora.dealer.app.fragments.voucherredeem

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.controls.CustomPagerViewer2Adapter
import com.pelnora.dealer.app.databinding.FragmentRedeemVoucherMainBinding
import com.pelnora.dealer.app.fragments.Parent

class RedeemVoucherMain : Parent() {
    private lateinit var binding: FragmentRedeemVoucherMainBinding

    private fun initUI() {
        // Must come first: setupViewPager adds pages to this adapter, and reading the lateinit
        // field before assignment throws.
        customPV2Adapter = CustomPagerViewer2Adapter(pelnora)
        setupViewPager(binding.vp2VoucherRedeemHistory)
        // Runs after setupViewPager because tabs are built from viewPager.adapter; called earlier,
        // the adapter would be null and no tabs would appear.
        setupWithViewPager2(binding.vp2VoucherRedeemHistory)
        binding.tlVoucherRedeemHistory.tabMode = TabLayout.MODE_SCROLLABLE
        binding.tlVoucherRedeemHistory.tabGravity = TabLayout.GRAVITY_CENTER
    }

    /**
     * Reassigned on every onCreateView, so a recreated view gets a fresh adapter with new page
     * fragments.
     */
    private lateinit var customPV2Adapter: CustomPagerViewer2Adapter

    // Builds custom text tabs for the pager's pages and keeps tab and page selection in sync.
    private fun setupWithViewPager2(viewPager: ViewPager2) {

        fun setupWithAdapter(adapter: RecyclerView.Adapter<*>?) {
            if (adapter != null) {
                // Clears existing tabs so that rebuilding does not duplicate them.
                binding.tlVoucherRedeemHistory.removeAllTabs()
                for (i in 0 until adapter.itemCount) {
                    val tabView = View.inflate(pelnora, R.layout.item_tab, null) as TextView
                    tabView.gravity = Gravity.CENTER
                    tabView.text = customPV2Adapter.getPageTitle(i)
                    // tabCount is read before this tab is added, so it is zero only when i is 0.
                    // With two pages, the label at i=0 gets the primary colour and the label at
                    // i=1 takes the last-index branch. That branch uses the same unselected colour
                    // as the else branch.
                    if (binding.tlVoucherRedeemHistory.tabCount == 0) {
                        tabView.setTextColor(
                            ContextCompat.getColor(
                                pelnora,
                                R.color.primaryColor
                            )
                        )
                        tabView.gravity = Gravity.CENTER
                    } else if (i == adapter.itemCount - 1) {

                        tabView.setTextColor(
                            ContextCompat.getColor(
                                pelnora,
                                R.color.tab_Unselected
                            )
                        )

                    } else {

                        tabView.setTextColor(
                            ContextCompat.getColor(
                                pelnora,
                                R.color.tab_Unselected
                            )
                        )

                    }


                    val tab = binding.tlVoucherRedeemHistory.newTab()
                    tab.customView = tabView
                    binding.tlVoucherRedeemHistory.addTab(tab)
                }
            }
        }
        setupWithAdapter(viewPager.adapter)
        // The listener is attached after the tabs are added, so any selection made while adding
        // them fires no callback. That is why the first label is coloured by hand above.
        binding.tlVoucherRedeemHistory.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Moving the pager fires onPageSelected, which selects this already-selected tab
                // again. That lands in onTabReselected, which does nothing, so the two callbacks
                // do not loop.
                viewPager.setCurrentItem(tab.position)
                (tab.customView as TextView).setTextColor(
                    ContextCompat.getColor(
                        pelnora,
                        R.color.primaryColor
                    )
                )

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.customView as TextView).setTextColor(
                    ContextCompat.getColor(
                        pelnora,
                        R.color.tab_Unselected
                    )
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // getTabAt returns null for a position with no tab, and the safe call then skips
                // the selection.
                binding.tlVoucherRedeemHistory.getTabAt(position)?.select()
            }

        })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRedeemVoucherMainBinding.inflate(inflater, container, false)
        pelnora.onFragmentInteraction(2, getString(R.string.redeemVoucher), null, false, true)
        initUI()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Repeats the call made in onCreateView, so the host gets the title again whenever
            // this fragment is shown after being hidden.
            pelnora.onFragmentInteraction(2, getString(R.string.redeemVoucher), null, false, true)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setupViewPager(viewPager: ViewPager2) {
       // The order of addFragment sets the page indexes: 0 is the redeem page and 1 is the history
       // page. Tab positions follow the same order.
       customPV2Adapter.addFragment(
            RedeemVoucher(),
            getString(R.string.redeemVoucher)
        )
        customPV2Adapter.addFragment(
            RedeemHistory(),
            getString(R.string.redeemhistory)
        )

        viewPager.adapter = customPV2Adapter
        customPV2Adapter.notifyDataSetChanged()

    }
}
