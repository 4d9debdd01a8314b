/*
 * Hosts three cash-back pages in a ViewPager with custom TextView tabs. newInstance puts a 1-based
 * start page into the arguments and stores the MyIncome parent in a field, and that parent is
 * handed on to each page. onCreate reads the position, onCreateView builds the adapter and the
 * pages, then the tabs and the listeners that keep tabs, pager and tab colours in step, and
 * finally selects the start page. The screen title is sent through pelnora.onFragmentInteraction
 * when the activity is created and again whenever the fragment is shown after being hidden.
 */
package com.pelnora.dealer.app.fragments;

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
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.utils.TraceUtils;

public class IncomeCashBack extends Parent {

    private TabLayout tlIncomeCashBack;

    /**
     * The parent is kept only in a field, not in the arguments, so it is available only on this
     * instance.
     */
    public static IncomeCashBack newInstance(int position,MyIncome parentFragment) {
        IncomeCashBack fragment = new IncomeCashBack();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        fragment.setParentFragment(parentFragment);
        return fragment;
    }

    private void setParentFragment(MyIncome parentFragment) {
        myIncome=parentFragment;
    }

    private ViewPagerAdapter incomeCashBackAdapter = null;
    private int position=0;
    private MyIncome myIncome;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Repeated in onHiddenChanged so the title comes back after show and hide transactions.
        this.pelnora.onFragmentInteraction(2, getString(R.string.lbl_my_cash_back), "", false, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();

        if (arg != null) {
            // Missing arguments keep 0, which means the first page.
            position = arg.getInt("position", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.activity_income_cash_back, container, false);
        tlIncomeCashBack = v.findViewById(R.id.tlIncomeCashBack);

        ViewPager fragmentContentViewPager = v.findViewById(R.id.vpIncomeCashBack);
        // Uses the child fragment manager so the pages belong to this fragment.
        incomeCashBackAdapter = new ViewPagerAdapter(getChildFragmentManager());

        // Pages must exist before the tabs, because setupWithViewPager throws when the pager has
        // no adapter; with the page order below, position 3 opens the summary at index 2.
        setupViewPager(fragmentContentViewPager);
        setupWithViewPager(fragmentContentViewPager);

        setHasOptionsMenu(false);
        AppAnalytic.getInstance(pelnora).logScreenView(pelnora," Cash Back Page");
        // position is 1-based; 0 keeps the first page
        if (position != 0)
            fragmentContentViewPager.setCurrentItem(position - 1);

        return v;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            this.pelnora.onFragmentInteraction(2, getString(R.string.lbl_my_cash_back), "", false, true);
        }
    }

    private void setupViewPager(ViewPager viewPager) {

        // The adding order fixes the tab order: earned 0, claim 1, summary 2.
        incomeCashBackAdapter.addFrag(MyCashbackV1.newInstance(10,myIncome), getString(R.string.earned_cashback));
        incomeCashBackAdapter.addFrag(MyCashback.newInstance(11,myIncome), getString(R.string.cash_back_claim));
        incomeCashBackAdapter.addFrag(MyCashBackSummary.newInstance(myIncome), getString(R.string.lbl_summary));

        viewPager.setAdapter(incomeCashBackAdapter);
        incomeCashBackAdapter.notifyDataSetChanged();
    }


    public void setTabsFromPagerAdapter(@NonNull final PagerAdapter adapter) {
        // Clears old tabs so a repeated call does not duplicate them.
        tlIncomeCashBack.removeAllTabs();


        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            // Each tab is a TextView inflated from tablayout_layout; the cast requires that
            // layout's root to be a TextView.
            TextView tab = (TextView) View.inflate(pelnora, R.layout.tablayout_layout, null);
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            // Only the first tab added, while the count is still 0, gets the actionbar colour;
            // every other tab gets grey_01 on either branch.
            tab.setTextColor(ContextCompat.getColor(pelnora,
                    (tlIncomeCashBack.getTabCount() == 0) ? R.color.actionbar : (i != count - 1) ? R.color.grey_01 : R.color.grey_01));

            tlIncomeCashBack.addTab(tlIncomeCashBack.newTab().setCustomView(tab));
        }
    }

    public void setupWithViewPager(@NonNull final ViewPager viewPager) {
        final PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        setTabsFromPagerAdapter(adapter);
        // Links both ways: swipes move the tab selection and tab taps move the pager, so the
        // setCurrentItem in onCreateView also selects the matching tab.
        TabLayout.TabLayoutOnPageChangeListener onChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tlIncomeCashBack);
        viewPager.addOnPageChangeListener(onChangeListener);
        tlIncomeCashBack.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        // Recolours the custom views as the selection changes; a missing or non-TextView custom
        // view throws, and the exception is caught and logged.
        tlIncomeCashBack.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    TextView tabTextView = (TextView) tab.getCustomView();
                    tabTextView.setTextColor(ContextCompat.getColor(pelnora, R.color.actionbar));
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    TextView tabTextView = (TextView) tab.getCustomView();
                    tabTextView.setTextColor(ContextCompat.getColor(pelnora, R.color.grey_01));
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        if (adapter.getCount() > 0) {
            viewPager.getCurrentItem();
            tlIncomeCashBack.getSelectedTabPosition();
        }
    }


}
