/*
 * Hosts two tabs, voucher scan and voucher history, inside a ViewPager whose tabs are built by
 * hand from the pager adapter and kept in step in both directions. A starting page can be passed
 * through the position argument of newInstance, and the history tab is chosen when voucher tagging
 * is marked not eligible. Selecting a tab also reaches the enclosing VoucherTagging fragment,
 * found by tag in the activity, to show or hide its note and change its card height.
 */
package com.pelnora.dealer.app.fragments.voucherTagging;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.ViewPagerAdapter;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

public class VoucherSellIn extends Parent {

    private View view;
    private TabLayout tlVoucherSellIn = null;
    private ViewPagerAdapter mAdapter = null;
    /**
     * One-based page to open at start; 0, the default, means no explicit choice, so the pager
     * keeps its first page.
     */
    private int position = 0;

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments the position stays 0 and no page is chosen.
        if (getArguments() != null) {
            this.position = getArguments().getInt("position", 0);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, @androidx.annotation.Nullable Bundle bundle) {
        this.view = layoutInflater.inflate(R.layout.fragment_voucher_sell_in, viewGroup, false);
        initView();
        return this.view;
    }

    @Override
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
    }

    private void initView() {
        this.tlVoucherSellIn = this.view.findViewById(R.id.tl_voucher_sell_in);
        ViewPager viewPager = this.view.findViewById(R.id.vp_voucher_sell_in);
        viewPager.setOffscreenPageLimit(0);
        this.mAdapter = new ViewPagerAdapter(getChildFragmentManager());
        // The adapter must be set on the pager before setupWithViewPager, which throws when the
        // pager has no adapter.
        setupViewPager(viewPager);
        setupWithViewPager(viewPager);
        // Tab 1 is the history page, so when the user is not eligible the screen opens on history
        // instead of scan; the pager follows through the tab listener added in setupWithViewPager.
        if (Constants.getInstance().VOUCHER_TAGGING_ELIGIBILITY_STATUS == Constants.getInstance().VOUCHER_TAGGING_NOT_ELIGIBILITY) {
            this.tlVoucherSellIn.getTabAt(1).select();
        }
        // This listener is added after the eligibility selection above, so that selection does not
        // adjust the VoucherTagging note or card height.
        this.tlVoucherSellIn.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // The parent is looked up in the activity's fragment manager under the
                    // menu_voucher_sell title; if it is missing or not a VoucherTagging nothing
                    // happens, and any exception, such as when the fragment is detached, is only
                    // logged.
                    Fragment findFragmentByTag = VoucherSellIn.this.getActivity().getSupportFragmentManager().findFragmentByTag(VoucherSellIn.this.hostActivity.getString(R.string.menu_voucher_sell));
                    if (findFragmentByTag != null && (findFragmentByTag instanceof VoucherTagging)) {
                        // The history tab hides the note and raises the card height to 95; every
                        // other tab shows the note and uses 50.
                        if (tab.getPosition() == 1) {
                            ((VoucherTagging) findFragmentByTag).hideNote();
                            ((VoucherTagging) findFragmentByTag).setCardHeight(95);
                            return;
                        }
                        ((VoucherTagging) findFragmentByTag).showNote();
                        ((VoucherTagging) findFragmentByTag).setCardHeight(50);
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }
        });
        // The stored position is one-based: 1 opens scan (page 0) and 2 opens history (page 1).
        // Because the pager and tabs are linked, this page change also selects the matching tab
        // and runs the listener above.
        int i = this.position;
        if (i > 0) {
            viewPager.setCurrentItem(i - 1);
        }
    }

    /**
     * The index given here becomes the one-based starting page read in onCreate.
     */
    public static VoucherSellIn newInstance(int i) {
        VoucherSellIn voucherSellIn = new VoucherSellIn();
        Bundle bundle = new Bundle();
        bundle.putInt("position", i);
        voucherSellIn.setArguments(bundle);
        return voucherSellIn;
    }

    /**
     * The order of addFrag sets the page indexes: scan is page 0 and history is page 1, which the
     * eligibility check and onTabSelected depend on.
     */
    private void setupViewPager(ViewPager viewPager) {
        this.mAdapter.addFrag(VoucherScan.newInstance(), getString(R.string.title_voucher_scan));
        this.mAdapter.addFrag(VoucherHistory.newInstance(), getString(R.string.title_voucher_history));
        viewPager.setAdapter(this.mAdapter);
        this.mAdapter.notifyDataSetChanged();
    }

    /**
     * All existing tabs are removed first, so calling this again rebuilds the tabs instead of
     * adding duplicates; each tab takes its text from the adapter's page title.
     */
    public void setTabsFromPagerAdapter(@NonNull PagerAdapter pagerAdapter) {
        this.tlVoucherSellIn.removeAllTabs();
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            TabLayout tabLayout = this.tlVoucherSellIn;
            tabLayout.addTab(tabLayout.newTab().setText(pagerAdapter.getPageTitle(i)));
        }
    }

    /**
     * Links both directions: pager swipes select the matching tab, and tab taps move the pager.
     * Only tabs present at call time are created, so pages added later need
     * setTabsFromPagerAdapter to run again.
     */
    public void setupWithViewPager(@NonNull ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            setTabsFromPagerAdapter(adapter);
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tlVoucherSellIn));
            this.tlVoucherSellIn.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
            return;
        }
        throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
    }

}
