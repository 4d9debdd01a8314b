/*
 * Splits one stock direction into a ScanSIM page and a History page, each with its own tab. The
 * direction is type 1 or 2, and ScanSIM maps 1 to stock in. Type and position come from the
 * arguments; a position above 0 selects page position - 1 when the view is created. Selecting a
 * tab finds the parent SIM4GTagging by the sim4gtagging string tag in the activity's fragment
 * manager and toggles its note and card height. Both onAttach overloads cast the host to Pelnora.
 */
package com.pelnora.dealer.app.fragments.sim4gtagging;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.ViewPagerAdapter;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

public class StockInOut extends Parent {

    private TabLayout tlInOut = null;
    private ViewPagerAdapter mAdapter = null;
    /**
     * Passed unchanged to both child pages. The default of 1 in onCreateView applies only when
     * arguments exist but lack the key.
     */
    private int mType = -1;
    /**
     * A one-based page index: 1 opens ScanSIM, 2 opens History, and 0 keeps the first page.
     */
    private int position = 0;

    public static StockInOut newInstance(int mType, int position) {
        StockInOut stockInOut = new StockInOut();
        Bundle args = new Bundle();
        args.putInt("type", mType);
        args.putInt("position", position);
        stockInOut.setArguments(args);
        return stockInOut;
    }

    private void setupViewPager(ViewPager viewPager) {
        // ScanSIM is page 0 and History is page 1; the tab listener's position-1 check relies on
        // this order.
        mAdapter.addFrag(ScanSIM.newInstance(mType), getString(R.string.scan_sim));
        mAdapter.addFrag(History.newInstance(mType), getString(R.string.history));
        viewPager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        pelnora = (Pelnora) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            mType = getArguments().getInt("type", 1);
            position = getArguments().getInt("position", 0);
        }
        View v = inflater.inflate(R.layout.fragment_stockinout_sim4g_tagging, container, false);
        tlInOut = v.findViewById(R.id.tl_scan_manual);
        final ViewPager vpInOut = v.findViewById(R.id.vp_scan_manual);
        vpInOut.setOffscreenPageLimit(0);
        mAdapter = new ViewPagerAdapter(getChildFragmentManager());
        setupViewPager(vpInOut);
        setupWithViewPager(vpInOut);

        tlInOut.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // The parent is looked up by tag in the activity's manager, so nothing changes
                    // unless a SIM4GTagging was added under that tag.
                    Fragment fragmentById =
                            getActivity().getSupportFragmentManager().findFragmentByTag(pelnora.getString(R.string.sim4gtagging));
                    if (fragmentById != null && fragmentById instanceof SIM4GTagging) {
                        SIM4GTagging fragment = ((SIM4GTagging) fragmentById);
                        // The History tab hides the note and sets the card to 95%; the Scan tab
                        // shows the note at 50%.
                        if (tab.getPosition() == 1) {
                            fragment.hideNote();
                            fragment.setCardHeight(95);
                        } else {
                            fragment.showNote();
                            fragment.setCardHeight(50);
                        }
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TraceUtils.logE("Test", "Testing---");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // For example, position 2 selects index 1, which is History.
        if (position > 0) {
            vpInOut.setCurrentItem(position - 1);
        }
        return v;
    }

    public void setTabsFromPagerAdapter(@NonNull final PagerAdapter adapter) {
        tlInOut.removeAllTabs();
        final @NonNull PagerAdapter pagerAdapter = adapter;
        int length = adapter.getCount();
        for (int i = 0; i < length; i++) {
            tlInOut.addTab(tlInOut.newTab().setText(pagerAdapter.getPageTitle(i)));
        }
    }

    public void setupWithViewPager(@NonNull final ViewPager viewPager) {
        final PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        setTabsFromPagerAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlInOut));
        tlInOut.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    /**
     * Sets the same field as the Context overload, for hosts that call the Activity form.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        pelnora = (Pelnora) activity;
    }
}
