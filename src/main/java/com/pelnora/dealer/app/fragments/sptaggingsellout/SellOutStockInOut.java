/*
 * Builds a two-page pager for sell-out tagging, with a scan-SIM page first and a history page
 * second, where the history page depends on the stored dealer type. The TabLayout and ViewPager
 * are linked both ways, so a swipe moves the tab indicator and a tab tap moves the page. Each tab
 * selection adjusts the note and card height on the host SellOutTagging fragment, which is looked
 * up by tag in the activity's fragment manager. onCreateView must fill and attach the adapter
 * before building tabs, and onDestroyView drops every view reference.
 */
package com.pelnora.dealer.app.fragments.sptaggingsellout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.ViewPagerAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.fragments.dsf.DSFHistory;

public class SellOutStockInOut extends Parent {

    private TabLayout tabSellOutStockInOut;
    private ViewPager vpInOut;
    /**
     * Stays -1 when no arguments were supplied; with arguments but no "type" key it becomes 1.
     */
    private int mType = -1;
    private ViewPagerAdapter mSellOutStockInAdapter;
    /**
     * One-based page request: 0 keeps the first page, while 2 selects index 1, the history page.
     */
    private int position = 0;

    public SellOutStockInOut() {

    }

    /**
     * Does nothing unless the fragment tagged sellOut is a SellOutTagging, which also covers a
     * null lookup. Tab 1 hides the note and sets height 95; any other tab shows the note and sets
     * height 50.
     */
    private void handleFragmentBehavior(int position) {
        Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentByTag(getString(R.string.sellOut));

        if (fragment instanceof SellOutTagging) {

            SellOutTagging fragment1 = (SellOutTagging) fragment;
            // position 1 is the history tab, 0 the scan sim tab
            if (position == 1) {
                fragment1.hideNote();
                fragment1.setCardHeight(95);
            } else {
                fragment1.showNote();
                fragment1.setCardHeight(50);
            }
        }
    }
    /**
     * Runs once on view creation whatever page is shown, and holds until the first tab event
     * replaces the 70 height.
     */
    private void handleInitialFragmentBehavior() {
        Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentByTag(getString(R.string.sellOut));

        if (fragment instanceof SellOutTagging) {

            SellOutTagging fragment1 = (SellOutTagging) fragment;

                fragment1.hideNote();
                fragment1.setCardHeight(70);

        }
    }
    public static SellOutStockInOut newInstance(int type, int position) {

        SellOutStockInOut sellOutStockInOut = new SellOutStockInOut();
        Bundle bundleArgs = new Bundle();
        bundleArgs.putInt("type", type);
        bundleArgs.putInt("position", position);
        sellOutStockInOut.setArguments(bundleArgs);
        return sellOutStockInOut;
    }

    private void setupViewPager() {

        // Pages are added in this order, so the scan page is tab 0 and history is tab 1, the order
        // handleFragmentBehavior relies on.
        mSellOutStockInAdapter.addFrag(SellOutScanSIM.newInstance(mType), getString(R.string.scan_sim));

        // A case-insensitive match on the consultant string picks DSFHistory with mType; any other
        // stored value picks the promoter history.
        if (AppPreferences.getInstance(requireContext()).getFromStore("dealertype").equalsIgnoreCase(getString(R.string.consultant)))
            mSellOutStockInAdapter.addFrag(DSFHistory.newInstance(mType), getString(R.string.history));
        else
        mSellOutStockInAdapter.addFrag(SellOutPromoterHistory.newInstance(), getString(R.string.history));

        mSellOutStockInAdapter.notifyDataSetChanged();
    }

    private void setupWithViewPager() {

        PagerAdapter adapter = vpInOut.getAdapter();
        // Tabs come from the adapter's page titles, so without an adapter no tabs are built.
        if (adapter == null) {
            return;
        }

        tabSellOutStockInOut.removeAllTabs();
        for (int i = 0; i < adapter.getCount(); i++) {
            tabSellOutStockInOut.addTab(tabSellOutStockInOut.newTab().setText(adapter.getPageTitle(i)));
        }

        // These two listeners keep the swipe position and the selected tab in step.
        TabLayout.TabLayoutOnPageChangeListener pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabSellOutStockInOut);
        vpInOut.addOnPageChangeListener(pageChangeListener);

        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(vpInOut);
        tabSellOutStockInOut.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getArguments() != null) {
            mType = getArguments().getInt("type", 1);
            position = getArguments().getInt("position", 0);
        }

        View v = inflater.inflate(R.layout.activity_sp_tagging_in_out, container, false);
        tabSellOutStockInOut = (TabLayout) v.findViewById(R.id.tabs);
        vpInOut = (ViewPager) v.findViewById(R.id.viewpager);
        // With only two pages, a limit of 1 keeps both page fragments alive.
        vpInOut.setOffscreenPageLimit(1);

        mSellOutStockInAdapter = new ViewPagerAdapter(getChildFragmentManager());
        setupViewPager();
        vpInOut.setAdapter(mSellOutStockInAdapter);
        setupWithViewPager();
        // Called after the pager listener is attached so the tab indicator follows, but before the
        // layout listener exists, so the initial handler below sets the card instead.
        if (position > 0)
            vpInOut.setCurrentItem(position - 1);
        handleInitialFragmentBehavior();

        tabSellOutStockInOut.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                handleFragmentBehavior(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselection reapplies the same layout so a repeated tap restores it.
                handleFragmentBehavior(tab.getPosition());
            }
        });


        AppAnalytic.getInstance(requireContext()).
                logScreenViewWithData(requireContext(), "SP Tagging  Page", "", "",
                        "", "SP Sell IN", "", "SP Tagging  Page", "", "", "");
        return v;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tabSellOutStockInOut = null;
        vpInOut = null;
        // The adapter's pages are cleared before the reference is released.
        if (mSellOutStockInAdapter != null) {
            mSellOutStockInAdapter.clear();
            mSellOutStockInAdapter = null;
        }
    }


}
