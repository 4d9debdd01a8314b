/*
 * Hosts the stock-out flow as two tabs in one ViewPager: the SIM scan page first and
 * SellOutPromoterHistory second. setupWithViewPager keeps the TabLayout and pager in step.
 * Selecting the first tab makes the scan page fetch its hotspot through getCheckOutDetails.
 * Selecting the second tab only has an effect when a SellOutTagging fragment is found in the
 * activity: it records the position, refreshes the history page and hides that fragment's note.
 */
package com.pelnora.dealer.app.fragments.dsf;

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
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.fragments.sptaggingsellout.SellOutPromoterHistory;
import com.pelnora.dealer.app.fragments.sptaggingsellout.SellOutTagging;
import com.pelnora.dealer.app.utils.TraceUtils;

public class DSFStockOut extends Parent {
   /**
    * Static, so it is shared by all instances. It is set only when tab 1 is selected while
    * SellOutTagging is present, and never reset here.
    */
   public static int position;

    private TabLayout tlInOut = null;
    private ViewPagerAdapter mAdapter = null;

    private int mType = -1;

    public static DSFStockOut newInstance(int type) {
        DSFStockOut downloadQrFragment = new DSFStockOut();
        Bundle args = new Bundle();
        args.putInt("type", type);
        downloadQrFragment.setArguments(args);
        return downloadQrFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getArguments() != null) {
            mType = getArguments().getInt("type", 1);
        }

        View v = inflater.inflate(R.layout.fragment_dsf_stockinout, container, false);
        tlInOut = v.findViewById(R.id.tlInOut);
        tlInOut.setTabGravity(TabLayout.GRAVITY_FILL);
        ViewPager viewPager = v.findViewById(R.id.vpInOut);
        viewPager.setOffscreenPageLimit(0);
        mAdapter = new ViewPagerAdapter(getChildFragmentManager());

        // Order matters: setupWithViewPager throws if the pager has no adapter yet, so
        // setupViewPager must run first.
        setupViewPager(viewPager);
        setupWithViewPager(viewPager);

        AppAnalytic.getInstance(activity).logScreenViewWithData(activity, "4G SIM Tagging Stock Out Page", "", "", "", "", "", "4G SIM Tagging Stock Out Page", "", "", "");
        tlInOut.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // Searches the activity's fragment manager by tag, not this fragment's
                    // children. The cast of page 1 to SellOutPromoterHistory relies on the order
                    // pages are added in setupViewPager.
                    Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.sellouttagging));
                    if (fragment != null && fragment instanceof SellOutTagging) {
                        if (tab.getPosition() == 1) {
                            position = tab.getPosition();
                            ((SellOutPromoterHistory) getViewPagerAdapter(DSFStockOut.this).getItem(1)).setTab();
                            ((SellOutTagging) fragment).hideNote();
                        } else {
                            ((SellOutTagging) fragment).showNote();
                        }
                    }
                    // Runs for every selection, but only acts when the selected tab is index 0.
                    checkAndUpdateTheDialogonTabSelected();
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tlInOut.selectTab(tlInOut.getTabAt(0));
        return v;
    }

    private void setupViewPager(ViewPager viewPager) {
        // Page order fixes the tab indices: 0 is the scan page and 1 the history page, which the
        // tab listener and checkAndUpdateTheDialogonTabSelected depend on.
        mAdapter.addFrag(DSFScanSIMStockOut.newInstance(), getString(R.string.okp_stock_out));
        mAdapter.addFrag(SellOutPromoterHistory.newInstance(), getString(R.string.promoter_history));
        viewPager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    public void checkAndUpdateTheDialogonTabSelected() {
        // Only index 0 starts a request; the instanceof check guards the cast.
        if (tlInOut.getSelectedTabPosition() == 0) {
            Parent selectedPage = mAdapter.getItem(tlInOut.getSelectedTabPosition());
            if (selectedPage instanceof DSFScanSIMStockOut) {
                ((DSFScanSIMStockOut) selectedPage).getCheckOutDetails();
            }
        }

    }

    private static ViewPagerAdapter getViewPagerAdapter(DSFStockOut fragment){
        return fragment.mAdapter;
    }
    /**
     * Replace the content of the tab
     * @param adapter
     */
    public void setTabsFromPagerAdapter(@NonNull PagerAdapter adapter) {
        // Rebuilds the tabs from scratch, one per adapter page, titled by getPageTitle.
        tlInOut.removeAllTabs();
        final int adapterCount = adapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            tlInOut.addTab(tlInOut.newTab().setText(adapter.getPageTitle(i)));
        }
    }

    /**
     * Viewpager with tablayout connection
     * @param viewPager
     */
    public void setupWithViewPager(@NonNull final ViewPager viewPager) {
        final PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        setTabsFromPagerAdapter(adapter);
        // Add the tab layout's page change listener to the ViewPager
        final TabLayout.TabLayoutOnPageChangeListener pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tlInOut);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Add the tab selected listener to the view pager
        final TabLayout.ViewPagerOnTabSelectedListener onTabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(viewPager);
        tlInOut.addOnTabSelectedListener(onTabSelectedListener);
    }
}
