/*
 * Shows a two-tab screen, with a top-up page built from the given balance first and a history page
 * second, paged in a ViewPager under a TabLayout with custom text tabs. newInstance puts the
 * balance in the arguments, onCreate restores it, and onCreateView inflates the layout, sets the
 * toolbar, fills the adapter and then links the tabs to the pager. setupViewPager must run before
 * setupWithViewPager, which throws if the pager has no adapter yet. Tab text turns white when
 * selected and the primary color when unselected.
 */
package com.pelnora.dealer.app.fragments.mobo;

import android.os.Bundle;
import android.util.DisplayMetrics;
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.ViewPagerAdapter;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

public class TopUpBalance extends Parent{

    private TabLayout     tlTopUpBalance = null;
    /**
     * Holds the pager adapter; the ViewPager itself is only a local in onCreateView.
     */
    private ViewPagerAdapter vpTopUpBalance = null;
    private MaterialCardView cardllyt_topupb;
    private  String moboBalance;

    /**
     * Public no-argument constructor so the system can recreate the fragment; the balance then
     * comes only from the arguments.
     */
    public TopUpBalance(){

    }

    /**
     * moboBalance is also kept in the arguments Bundle, so it survives if the system recreates
     * the fragment.
     */
    public static TopUpBalance newInstance(String moboBalance){
        TopUpBalance topUpBalance = new TopUpBalance();
        topUpBalance.setMoboBalance(moboBalance);
        Bundle args = new Bundle();
        args.putString("moboBalance", moboBalance);
        topUpBalance.setArguments(args);
        return topUpBalance;
    }

    private void setMoboBalance(String moboBalance){
        this.moboBalance = moboBalance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the value newInstance set with the copy kept in the arguments, which is the
        // only source after recreation.
        if (getArguments() != null && getArguments().containsKey("moboBalance")) {
            moboBalance = getArguments().getString("moboBalance");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Utils.changeLanguage(pelnora);
        View v = inflater.inflate(R.layout.layout_topupbalance, container, false);
        // Sets the host's toolbar to the top-up title; onHiddenChanged repeats the same call when
        // the fragment is shown again.
        pelnora.onFragmentInteraction(2, getString(R.string.toolbar_topup_balance), null, false, true);
        tlTopUpBalance = v.findViewById(R.id.tlTopUpBalance);
        ViewPager viewPager = v.findViewById(R.id.vpTopUpBalance);
        cardllyt_topupb = v.findViewById(R.id.cardllyt_topupb);
        // The child fragment manager is used because the two pages are nested inside this
        // fragment.
        vpTopUpBalance = new ViewPagerAdapter(getChildFragmentManager());
        setupViewPager(viewPager);
        setupWithViewPager(viewPager);



        tlTopUpBalance.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // The custom view is the TextView created in setTabsFromPagerAdapter; a failed
                    // cast or a null view is logged rather than thrown.
                    TextView tabTitle = ((TextView) tab.getCustomView());
                    tabTitle.setTextColor(ContextCompat.getColor(pelnora, R.color.colorWhiteFFFFFF));
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(pelnora, R.color.colorPrimary));
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //ignored
            }
        });

        return v;
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.toolbar_topup_balance), null, false, true);
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // Page order sets tab order: the top-up page is index 0 and history is index 1, and their
        // titles become the tab labels.
        vpTopUpBalance.addFrag(TopUpMobo.newInstance(moboBalance), pelnora.getString(R.string.topup));
        vpTopUpBalance.addFrag(new TopUpHistory(), pelnora.getString(R.string.history));
        viewPager.setAdapter(vpTopUpBalance);
        vpTopUpBalance.notifyDataSetChanged();
    }

    /**
     * Sets the card height to a percentage of the display height, e.g. 40 on a 2000 px display
     * gives 800 px; integer division truncates, so 33 on 1001 px gives 330. Only usable after
     * onCreateView has found the card.
     */
    public void setCardHeight(int elementPercent) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        pelnora.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int i = (displaymetrics.heightPixels * elementPercent) / 100;

        cardllyt_topupb.getLayoutParams().height = i;
        cardllyt_topupb.requestLayout();
    }
    /**
     * Links tabs and pager both ways: swiping a page selects its tab, and tapping a tab moves the
     * pager.
     */
    public void setupWithViewPager(@NonNull ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            this.setTabsFromPagerAdapter(adapter);
        } else {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }

        TabLayout.TabLayoutOnPageChangeListener pageChangeListener =
                new TabLayout.TabLayoutOnPageChangeListener(this.tlTopUpBalance);
        viewPager.addOnPageChangeListener(pageChangeListener);

        TabLayout.ViewPagerOnTabSelectedListener internalTabListener =
                new TabLayout.ViewPagerOnTabSelectedListener(viewPager);

        tlTopUpBalance.addOnTabSelectedListener(internalTabListener);
    }

    public void setTabsFromPagerAdapter(@NonNull PagerAdapter adapter) {
        // Clearing existing tabs first keeps a repeated call from adding duplicates.
        this.tlTopUpBalance.removeAllTabs();

        final int adapterCount = adapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            TextView tabItem = (TextView) View.inflate(pelnora, R.layout.toptab, null);

            tabItem.setGravity(Gravity.CENTER);
            tabItem.setText(adapter.getPageTitle(i));

            // Only the first tab added, index 0, is white to match the initially selected page;
            // both remaining branches give every later tab the primary color.
            if(tlTopUpBalance.getTabCount()==0){
                tabItem.setTextColor(ContextCompat.getColor(pelnora,R.color.colorWhiteFFFFFF));
                tabItem.setGravity(Gravity.CENTER);
            }
            else if(i==adapterCount-1) {
                tabItem.setTextColor(ContextCompat.getColor(pelnora, R.color.colorPrimary));
            }else{
                tabItem.setTextColor(ContextCompat.getColor(pelnora, R.color.colorPrimary));
            }
            this.tlTopUpBalance.addTab(this.tlTopUpBalance.newTab().setCustomView(tabItem));
        }
    }
}
