/*
 * Hosts a three-page cash back screen: a ViewPager holding cash back, transaction history and
 * performance pages, and a TabLayout whose tabs are custom TextViews built here. onCreateView
 * reads the page index stored by newInstance and fills the pager adapter. It then links tabs and
 * pager in both directions and recolors tab labels as the selection changes. The pager must
 * already have its adapter when setupWithViewPager runs, which is why setupViewPager is called
 * first.
 */
package com.pelnora.dealer.app.fragments.income;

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
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

public class IncomeCashBack extends Parent {

    /**
     * Recreated in each onCreateView on the child fragment manager, so the pages are child
     * fragments of this one.
     */
    private ViewPagerAdapter incomeCashBackAdapter = null;

    private TabLayout tlIncomeCashBack;
    private MyIncome myIncome;

    /**
     * Requested starting tab counted from 1; both 0 and 1 leave the first page showing, as
     * onCreateView shows.
     */
    private int position = 0;


    /**
     * The position goes into the arguments Bundle so onCreate can read it back; the MyIncome
     * reference is stored on the field directly.
     */
    public static IncomeCashBack newInstance(int position, MyIncome myIncome) {
        IncomeCashBack fragment = new IncomeCashBack();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        fragment.setParentFragment(myIncome);
        return fragment;
    }

    private void setParentFragment(MyIncome myIncome) {
        this.myIncome = myIncome;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            position = mBundle.getInt("position", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.inner_incomecashback, container, false);
        pelnora.onFragmentInteraction(2, getString(R.string.income), "", false, true);

        tlIncomeCashBack = rootView.findViewById(R.id.tlIncomeCashBack);
        ViewPager viewPager = rootView.findViewById(R.id.viewPager);
        incomeCashBackAdapter = new ViewPagerAdapter(getChildFragmentManager());
        setupViewPager(viewPager);

        setupWithViewPager(viewPager);
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "CashBack Page", "", "", "", getString(R.string.firebasegoal), "", "CashBack Page", "", "", "");

        // A non-zero position n selects page n - 1: position 3 opens the third page at index 2,
        // while 0 leaves the pager on index 0.
        int currentItem = position;
        if (currentItem != 0) {
            --currentItem;
            viewPager.setCurrentItem(currentItem);
        }

        return rootView;
    }


    private void setupViewPager(ViewPager viewPager) {
        incomeCashBackAdapter.addFrag(MyCashbackV1.newInstance(10, myIncome), getString(R.string.my_cashback));
        // Page order fixes tab order; MyCashback uses 11 to show its reset control and to request
        // transferred rather than received cash back.
        incomeCashBackAdapter.addFrag(MyCashback.newInstance(11, myIncome), getString(R.string.trx_history));
        incomeCashBackAdapter.addFrag(MyCashBackSummary.newInstance(myIncome), getString(R.string.myperformance));
        viewPager.setAdapter(incomeCashBackAdapter);
        incomeCashBackAdapter.notifyDataSetChanged();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-issues the header call made in onCreateView each time this fragment is shown again
        // after being hidden.
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.income), "", false, true);
        }
    }

    /**
     * Rebuilds the tabs from scratch, one inflated TextView per adapter page, titled from
     * getPageTitle. The first tab added gets colorPrimaryDark and every later tab gets
     * tab_un_select, which matches the pager's initial page 0.
     */
    public void setTabsFromPagerAdapter(@NonNull final PagerAdapter adapter) {
        tlIncomeCashBack.removeAllTabs();

        int adapterCount = adapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            TextView tabView = (TextView) View.inflate(pelnora, R.layout.custom_tab_view_tabs, null);
            tabView.setGravity(Gravity.CENTER);
            tabView.setText(adapter.getPageTitle(i));
            if (tlIncomeCashBack.getTabCount() == 0) {
                tabView.setTextColor(ContextCompat.getColor(pelnora, R.color.colorPrimaryDark));
            } else if (i == (adapterCount - 1)) {
                tabView.setTextColor(ContextCompat.getColor(pelnora, R.color.tab_un_select));
            } else {
                tabView.setTextColor(ContextCompat.getColor(pelnora, R.color.tab_un_select));
            }
            tlIncomeCashBack.addTab(tlIncomeCashBack.newTab().setCustomView(tabView));
        }
    }


    public void setupWithViewPager(@NonNull final ViewPager viewPager) {
        final PagerAdapter adapter = viewPager.getAdapter();
        // Tabs are derived from the adapter, so a pager without one cannot be linked; the adapter
        // must be set first, as setupViewPager does.
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }

        setTabsFromPagerAdapter(adapter);
        // These two listeners keep pager and tabs in step: swiping moves the tab selection, and
        // tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlIncomeCashBack));
        tlIncomeCashBack.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // Recolors labels: the newly selected tab turns colorPrimaryDark and the one left behind
        // turns tab_un_select. If a tab's custom view is missing or is not a TextView, the cast
        // throws inside the try and the exception is logged instead of propagating.
        tlIncomeCashBack.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(pelnora, R.color.colorPrimaryDark));
                } catch (Exception ex) {
                    TraceUtils.logException(ex);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(pelnora, R.color.tab_un_select));
                } catch (Exception ex) {
                    TraceUtils.logException(ex);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
