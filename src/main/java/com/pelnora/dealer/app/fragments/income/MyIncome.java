/*
 * Builds an income screen that shows three child pages in a ViewPager, with a scrollable TabLayout
 * whose tabs are custom TextViews. newInstance stores a page number and a sub-position in the
 * arguments, and onCreate reads them back. onCreateView then creates the adapter, adds the pages,
 * builds one tab per page and links the tabs and the pager in both directions. After that it opens
 * the requested page. A tab listener repaints the text colour and background of each tab as it is
 * selected or unselected, and records the index of the selected tab in selectedTabPosition.
 */
package com.pelnora.dealer.app.fragments.income;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.ViewPagerAdapter;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.fragments.koin.KoinReward;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

public class MyIncome extends Parent {

    private TabLayout tlIncome = null;
    private ViewPagerAdapter myIncomeAdapter = null;
    /**
     * Used only to pick the sub-position for the second page; it defaults to 0 when no argument is
     * given.
     */
    private int subPosition = 0;
    /**
     * A 1-based page number where 0 means no page was requested, so position 3 opens page index 2.
     */
    private int position = 0;
    /**
     * Written by the tab listener on every selection.
     */
    int selectedTabPosition;

    /**
     * These argument keys must match the keys that onCreate reads.
     */
    public static MyIncome newInstance(int position, int subPosition) {
        MyIncome incomeFragment = new MyIncome();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("subPosition", subPosition);
        incomeFragment.setArguments(args);
        return incomeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns the fallback value 0 when a key is absent, which leaves the first
            // page shown.
            subPosition = bundle.getInt("subPosition", 0);
            position = bundle.getInt("position", 0);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation and before any getString call in this method.
        Utils.changeLanguage(pelnora);
        View v = inflater.inflate(R.layout.fragment_tab_viewpager, container, false);
        pelnora.onFragmentInteraction(2, getString(R.string.menu_my_income), "", false, true);
        tlIncome = v.findViewById(R.id.tab_layout);
        tlIncome.setTabMode(TabLayout.MODE_SCROLLABLE);
        ViewPager viewPager = v.findViewById(R.id.view_pager);
        // ViewPager raises any limit below 1 to 1, so this still keeps one neighbouring page alive
        // on each side.
        viewPager.setOffscreenPageLimit(0);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        myIncomeAdapter = new ViewPagerAdapter(getChildFragmentManager());
        // The adapter must be set on the pager first, because setupWithViewPager throws when the
        // pager has no adapter.
        setupViewPager(viewPager);
        setupWithViewPager(viewPager);

        // Converts the 1-based page number to a 0-based index, so 0 keeps the default first page.
        if(position != 0) {
            viewPager.setCurrentItem(position - 1);
        }

        return v;
    }

    private void setupViewPager(ViewPager viewPager) {
        myIncomeAdapter.addFrag(InnerIncomeFragment.newInstance(this), getString(R.string.earn_commission));
        // The sub-position reaches this page only when position is 2, which is the page at index
        // 1. For example, newInstance(2, 3) passes 3 and opens this page, while newInstance(1, 3)
        // passes 0.
        myIncomeAdapter.addFrag(IncomeCashBack.newInstance(position == 2 ? subPosition : 0, this), getString(R.string.cashBack));
        myIncomeAdapter.addFrag(KoinReward.newInstance(this), getString(R.string.koin_reward));
        viewPager.setAdapter(myIncomeAdapter);
        // Called after setAdapter so that the pager sees all three pages.
        myIncomeAdapter.notifyDataSetChanged();
    }


    @Override
    public void onFinish(Object outputData, int requestType) {
        super.onFinish(outputData, requestType);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.menu_my_income), "", false, true);
        }
    }

    /**
     * Needs tlIncome, which is only set in onCreateView. It rebuilds the tabs from scratch, one
     * inflated TextView per adapter page, in page order.
     */
    public void setTabsFromPagerAdapter(@NonNull PagerAdapter adapter) {
        tlIncome.removeAllTabs();

        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            @SuppressLint("InflateParams") TextView textView = (TextView) View.inflate(pelnora, R.layout.layout_shape_tab, null);
            textView.setGravity(Gravity.CENTER);
            textView.setText(adapter.getPageTitle(i));

            // Checked before addTab, so only the first tab built gets the selected look, because
            // the first tab starts out selected. Every later tab gets the unselected look.
            if (tlIncome.getTabCount() == 0) {
                textView.setTextColor(ContextCompat.getColor(pelnora, R.color.white));
                textView.setBackgroundResource(R.drawable.rounded_tab);
            } else {
                textView.setBackgroundResource(R.drawable.tab_bracket);
                textView.setTextColor(ContextCompat.getColor(pelnora, R.color.app_theme));
            }

            tlIncome.addTab(tlIncome.newTab().setCustomView(textView));
        }
    }

    /**
     * Must be called after an adapter is set on the pager. Page swipes then move the tab
     * indicator, and tab taps change the page.
     */
    public void setupWithViewPager(@NonNull final ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();

        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }

        this.setTabsFromPagerAdapter(adapter);

        // Now apply the tab selection listener to the ViewPager, so that we keep
        // in sync.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlIncome));

        // Add the selected listener
        tlIncome.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // Added after the pager listener, so a tap both changes the page and repaints the tabs.
        tlIncome.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                try {

                    int tabIconColor = ContextCompat.getColor(pelnora, R.color.white);
                    ((TextView) tab.getCustomView()).setTextColor(tabIconColor);

                    selectedTabPosition = tab.getPosition();

                    // All three branches set the same drawable, so every selected tab gets the
                    // rounded background whatever its position.
                    if (tab.getPosition() == 0) //first tab
                        tab.getCustomView().setBackgroundResource(R.drawable.rounded_tab);
                    else if (tab.getPosition() == MyIncome.this.getTabLayout(MyIncome.this).getTabCount() - 1) // last tab
                        tab.getCustomView().setBackgroundResource(R.drawable.rounded_tab);
                    else // other middle tabs
                        tab.getCustomView().setBackgroundResource(R.drawable.rounded_tab);

                } catch (Exception e) {
                    // If a tab's custom view is missing or is not a TextView, the exception is
                    // logged here and the other tabs are left as they were.
                    TraceUtils.logException(e);
                }


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                try {

                    ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(pelnora, R.color.app_theme));

                    // As with selection, every branch gives an unselected tab the same bracket
                    // background.
                    if (tab.getPosition() == 0) { //first tab
                        tab.getCustomView().setBackgroundResource(R.drawable.tab_bracket);
                    } else if (tab.getPosition() == MyIncome.this.getTabLayout(MyIncome.this).getTabCount() - 1) { // last tab
                        tab.getCustomView().setBackgroundResource(R.drawable.tab_bracket);
                    } else {// other middle tabs
                        tab.getCustomView().setBackgroundResource(R.drawable.tab_bracket);
                    }

                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Lets the anonymous listener read the tab count through this fragment.
     */
    static TabLayout getTabLayout(MyIncome incomeFragment) {
        return incomeFragment.tlIncome;
    }
}
