/*
 * Hosts the e-voucher stock transfer screen: a ViewPager2 with a transfer-stock page at index 0
 * and a transfer-history page at index 1, paired with a TabLayout whose tabs are custom TextViews
 * built by hand. initUI fills the adapter first, then builds one tab per adapter item, then wires
 * listeners so tapping a tab moves the pager and swiping selects the tab, recolouring the tab
 * text. An optional EVoucher parent, set only through newInstance, has its live stock reloaded
 * when back() runs. Entering index 1 reruns the history page's initUI.
 */
package com.pelnora.dealer.app.fragments.voucherInjection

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
import com.pelnora.dealer.app.databinding.FragmentEvoucherStockTransferMainBinding
import com.pelnora.dealer.app.fragments.Parent

class EVoucherStockTransferMain : Parent() {


    private lateinit var binding: FragmentEvoucherStockTransferMainBinding
    private lateinit var customPV2Adapter: CustomPagerViewer2Adapter
    /**
     * Stays unset when newInstance gets null, so any use must first check isInitialized, as back()
     * does.
     */
    private lateinit var parent: EVoucher
    private fun setParentFragment(parent: EVoucher) {
        this.parent = parent
    }


    companion object {
        /**
         * back() refreshes parent only when it is set, so an instance built with a null EVoucher
         * leaves the lateinit unset and skips the refresh.
         */
        fun newInstance(parent: EVoucher?): EVoucherStockTransferMain {
            val fragment = EVoucherStockTransferMain()
            if (parent != null)
                fragment.setParentFragment(parent)

            return fragment
        }
    }


    /**
     * Refreshes the parent's live stock, when a parent was set, whenever this screen is left
     * through back().
     */
    override fun back(): Boolean {
        if (::parent.isInitialized)
            parent.evGetLiveStockData()
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEvoucherStockTransferMainBinding.inflate(inflater, container, false)
        pelnora.onFragmentInteraction(
            2,
            getString(R.string.stock_transfer),
            null,
            false,
            true
        )
        // initUI reads the binding, so it must run after inflate.
        initUI()
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(voucherInjectionBundle: Boolean) {
        super.onHiddenChanged(voucherInjectionBundle)
        if (!voucherInjectionBundle) {
            pelnora.onFragmentInteraction(
                2,
                getString(R.string.stock_transfer),
                null,
                false,
                true
            )
        }
    }

    private fun initUI() {
        customPV2Adapter = CustomPagerViewer2Adapter(pelnora)

        val viewPager = binding.viewPager2StockTransfer
        setupViewPager(viewPager)

        // setupWithViewPager2 reads viewPager.adapter, so it must follow setupViewPager or no tabs
        // would be built.
        setupWithViewPager2(binding.viewPager2StockTransfer)

        binding.viewPager2StockTransfer.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position == 1) {
                    // Index 1 is the EVoucherTransferHistory added second in setupViewPager. The
                    // nullable cast and safe call skip the refresh if getItem returns null.
                    val history = customPV2Adapter.getItem(1) as EVoucherTransferHistory?
                    history?.initUI()

                }
            }
        })
        binding.tabLayoutStockTransfer.setTabMode(TabLayout.MODE_SCROLLABLE)
        binding.tabLayoutStockTransfer.tabGravity = TabLayout.GRAVITY_CENTER
    }

    fun setupViewPager(viewPager: ViewPager2) {
        customPV2Adapter.addFragment(EVoucherTransferStock(), getString(R.string.transfer_stock))
        customPV2Adapter.addFragment(EVoucherTransferHistory(), getString(R.string.tranfer_history))
        viewPager.adapter = customPV2Adapter
        // setupWithViewPager2 later sets this limit to 1, and that later value is the one in
        // effect.
        viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        // With saving disabled, the pager does not save or restore its own state, such as the
        // current page, when the view is recreated.
        viewPager.isSaveEnabled = false
        viewPager.setPageTransformer { _, _ -> }
        customPV2Adapter.notifyDataSetChanged()
    }

    // Builds custom text tabs for the pager's pages and keeps tab and page selection in sync
    private fun setupWithViewPager2(viewPager: ViewPager2) {
        val adapter: RecyclerView.Adapter<*>? = viewPager.adapter
        adapter?.let {
            // Clearing first means a second call rebuilds the tabs instead of duplicating them.
            binding.tabLayoutStockTransfer.removeAllTabs()
            for (i in 0 until it.itemCount) {
                val tabView =
                    View.inflate(pelnora, R.layout.view_tab_text_layout, null) as TextView
                tabView.gravity = Gravity.CENTER
                tabView.text = customPV2Adapter.getPageTitle(i)
                // Tabs were just cleared and one is added per pass, so tabCount is 0 only when i
                // is 0. With two pages, i = 0 gets the first colour and i = 1 gets the second. The
                // last-item and else branches set the same colour.
                if (binding.tabLayoutStockTransfer.tabCount == 0) {
                    tabView.setTextColor(ContextCompat.getColor(pelnora, 2131099844))
                    tabView.gravity = Gravity.CENTER
                } else if (i == it.itemCount - 1) {
                    tabView.setTextColor(ContextCompat.getColor(pelnora, 2131099838))
                } else {
                    tabView.setTextColor(ContextCompat.getColor(pelnora, 2131099838))
                }
                // TabLayout selects the first tab added to an empty layout, so tab 0 starts
                // selected. The selection listener is not yet registered at that point, which is
                // why tab 0 is coloured by hand above.
                val newTab = binding.tabLayoutStockTransfer.newTab().setCustomView(tabView)
                binding.tabLayoutStockTransfer.addTab(newTab)
            }
        }
        viewPager.offscreenPageLimit = 1
        binding.tabLayoutStockTransfer.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Changing the page fires onPageSelected below, which calls select() on this
                // already-selected tab. That call reaches the empty onTabReselected, so the two
                // listeners do not loop.
                viewPager.currentItem = tab.position
                val title = tab.customView as TextView
                title.setTextColor(ContextCompat.getColor(pelnora, 2131099844))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val title = tab.customView as TextView
                title.setTextColor(ContextCompat.getColor(pelnora, 2131099838))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Selecting the tab runs onTabSelected and onTabUnselected, which swap the text
                // colours. The safe call skips positions that have no tab.
                binding.tabLayoutStockTransfer.getTabAt(position)?.select()
            }
        })
    }
}
