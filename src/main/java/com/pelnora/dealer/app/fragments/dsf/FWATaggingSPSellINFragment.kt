/*
 * Hosts a two-page ViewPager (SP tagging scan page, then history page) with a TabLayout that is
 * linked to the pager by hand, and adjusts a parent FWATaggingFragment's note and card height to
 * match the selected tab. onCreateView runs a fixed sequence: read arguments, create the adapter,
 * add both pages and bind the tabs, attach the tab listener, log a screen view, then set the
 * parent's initial state. The adapter is a lateinit field created in setupViews, so setupViews
 * must run before setupViewPager. mType is passed unchanged to both child pages.
 */
package com.pelnora.dealer.app.fragments.dsf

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
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.databinding.FragmentStockinoutSim4gTaggingBinding
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.utils.TraceUtils

class FWATaggingSPSellINFragment : Parent() {

    private lateinit var binding: FragmentStockinoutSim4gTaggingBinding
    private lateinit var mSellOutStockInAdapter: ViewPagerAdapter

    /**
     * Stays -1 if the fragment has no arguments bundle; if the bundle exists but lacks the key, it
     * becomes 1.
     */
    private var mType = -1
    /**
     * Treated as 1-based: 0 keeps the first page, and n > 0 selects page n - 1, so 2 opens
     * history.
     */
    private var position = 0

    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_POSITION = "position"
        /**
         * Any tab index other than this one is handled as the SP tagging tab.
         */
        private const val TAB_HISTORY_POSITION = 1  // SP Tagging is at position 0, History is at position 1

        fun newInstance(aType: Int, position: Int): FWATaggingSPSellINFragment {
            val fragment = FWATaggingSPSellINFragment()
            val args = Bundle()
            args.putInt(ARG_TYPE, aType)
            args.putInt(ARG_POSITION, position)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stockinout_sim4g_tagging, container, false)

        // setupWithViewPager, called inside setupViewPager, throws IllegalArgumentException unless
        // the adapter is already assigned, so these calls must keep this order.
        extractArguments()
        setupViews()
        setupViewPager()
        setupTabLayout()
        logAnalytics()
        updateParentFragment()

        return binding.root
    }

    /**
     * Extracts arguments passed to the fragment.
     */
    private fun extractArguments() {
        arguments?.let {
            mType = it.getInt(ARG_TYPE, 1)
            position = it.getInt(ARG_POSITION, 0)
        }
    }

    /**
     * Initializes views and adapters.
     */
    private fun setupViews() {
        val childFragmentManager = childFragmentManager
        binding.vpInOut.apply {
            // ViewPager raises values below 1 to its default of 1, so one neighbouring page is
            // still kept alive.
            offscreenPageLimit = 0
            currentItem = 0
        }
        // Uses the child fragment manager, so both pages are nested under this fragment's
        // lifecycle.
        mSellOutStockInAdapter = ViewPagerAdapter(childFragmentManager)
    }

    /**
     * Adds both tagging and history fragments to the ViewPager.
     */
    private fun setupViewPager() {
        addFragmentsToAdapter()
        binding.vpInOut.adapter = mSellOutStockInAdapter
        mSellOutStockInAdapter.notifyDataSetChanged()
        setupWithViewPager(binding.vpInOut)

        // Set initial position if specified
        if (position > 0) {
            // For example, position 2 gives currentItem 1, which is the history page.
            binding.vpInOut.currentItem = (position - 1)
        }
    }

    /**
     * Adds SP Tagging and History fragments to the ViewPager adapter.
     */
    private fun addFragmentsToAdapter() {
        // The order of addFrag calls sets the tab indices; TAB_HISTORY_POSITION relies on history
        // being added second.
        mSellOutStockInAdapter.addFrag(
            FWATaggingScanSIMFragment.newInstance(mType),
            getString(R.string.sp_tagging)
        )
        mSellOutStockInAdapter.addFrag(
            FWATaggingHistoryFragment.newInstance(mType),
            getString(R.string.title_history)
        )
    }

    /**
     * Marks the TabLayout selected and handles tab selection.
     */
    private fun setupTabLayout() {
        binding.tlInOut.isSelected = true
        // This listener runs alongside the ViewPagerOnTabSelectedListener added earlier in
        // setupWithViewPager. It also fires on reselection, so tapping the active tab reapplies
        // the parent's layout.
        binding.tlInOut.addOnTabSelectedListener(createTabSelectedListener())
    }

    /**
     * Creates a tab selected listener to handle tab switches.
     */
    private fun createTabSelectedListener(): TabLayout.OnTabSelectedListener {
        return object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                handleTabSelection(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {
                handleTabSelection(tab.position)
            }
        }
    }

    /**
     * Handles tab selection changes and updates parent fragment UI accordingly.
     * - History tab (position 1): Hides note and increases cards height
     * - SP Tagging tab (position 0): Shows note and sets cards height
     */
    private fun handleTabSelection(tabPosition: Int) {
        try {
            val parentFragment = findParentFWATaggingFragment()
            parentFragment?.let {
                if (tabPosition == TAB_HISTORY_POSITION) {
                    // History tab is selected
                    it.hideNote()
                    // The history tab hides the note and gets a taller card (95) than the tagging
                    // tab (50).
                    it.setCardHeight(95)
                } else {
                    // SP Tagging tab is selected
                    it.showNote()
                    it.setCardHeight(50)
                }
            }
        } catch (e: Exception) {
            // Errors here are logged rather than thrown; for example, requireActivity throws
            // IllegalStateException if the fragment is detached.
            TraceUtils.logException(e)
        }
    }

    /**
     * Finds the parent FWATaggingFragment by tag.
     */
    private fun findParentFWATaggingFragment(): FWATaggingFragment? {
        // Searches the activity's fragment manager by a tag taken from a string resource. Returns
        // null if nothing matches or the match is another type, and callers then skip the update.
        val fragmentManager = requireActivity().supportFragmentManager
        val fragment = fragmentManager.findFragmentByTag(hostActivity.getString(R.string.fsfb_Summary))
        return if (fragment is FWATaggingFragment) fragment else null
    }

    /**
     * Logs analytics when fragment is created.
     */
    private fun logAnalytics() {
        // Records a screen-view event for this page; most of the extra fields are passed as empty
        // strings.
        AppAnalytic.getInstance(hostActivity).logScreenViewWithData(
            hostActivity,
            "SP Tagging Page",
            "",
            "",
            "",
            "SP Sell IN",
            "",
            "SP Tagging Page",
            "",
            "",
            ""
        )
    }

    /**
     * Updates the parent fragment UI on initial load.
     */
    private fun updateParentFragment() {
        // Sets the parent's initial state (note hidden, height 70), which stays until a tab
        // selection event applies 95 or 50.
        val parentFragment = findParentFWATaggingFragment()
        parentFragment?.let {
            it.hideNote()
            it.setCardHeight(70)
        }
    }

    // ========== Helper methods for TabLayout setup ==========

    private fun setTabsFromPagerAdapter(adapter: PagerAdapter) {
        // Clearing first ensures there is exactly one tab per adapter page, each titled by
        // getPageTitle.
        binding.tlInOut.removeAllTabs()
        for (i in 0 until adapter.count) {
            binding.tlInOut.addTab(
                binding.tlInOut.newTab().setText(adapter.getPageTitle(i))
            )
        }
    }

    private fun setupWithViewPager(viewPager: ViewPager) {
        val pagerAdapter = viewPager.adapter
            ?: throw IllegalArgumentException("ViewPager does not have a PagerAdapter set")

        setTabsFromPagerAdapter(pagerAdapter)

        // Together with the tab listener below, this keeps the pager and the tabs in sync in both
        // directions: a swipe selects the tab, and a tab tap moves the pager.
        viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(binding.tlInOut)
        )

        binding.tlInOut.addOnTabSelectedListener(
            TabLayout.ViewPagerOnTabSelectedListener(viewPager)
        )
    }

    /**
     * Only delegates to the superclass; the binding is not cleared here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
