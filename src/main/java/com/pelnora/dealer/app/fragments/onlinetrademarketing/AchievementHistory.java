/*
 * Hosts a scrollable tab strip over a ViewPager with three achievement-history pages. onCreateView
 * fills and attaches the pager adapter first, then builds one custom TextView tab per page and
 * links tabs and pages in both directions. A later listener restyles tabs as the selection moves:
 * white text on the hot-pink background when selected, orange text on the stroked white background
 * when not. The host title is sent when the activity is created and again whenever the fragment is
 * shown after being hidden.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing;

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
import com.pelnora.dealer.app.utils.TraceUtils;

public class AchievementHistory extends Parent {

    /**
     * Created in onCreateView with the child fragment manager. It holds the pages in the order
     * Sultan, Jawara, NONStop, and that order becomes the tab order.
     */
    private ViewPagerAdapter achievement_adapter = null;

    private TabLayout achievement_tab_topup = null;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // Sets the host title to the history title; any exception is only logged.
            pelnora.onFragmentInteraction(2, getString(R.string.ach_history_title), null, false, true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topup_hotline, container, false);

        achievement_tab_topup = view.findViewById(R.id.Hotline_Tab_Topup);

        setHasOptionsMenu(true);
        // Scrollable mode lets the tabs scroll sideways when they do not fit the strip.
        achievement_tab_topup.setTabMode(TabLayout.MODE_SCROLLABLE);

        ViewPager viewPager = view.findViewById(R.id.Hotline_ViewPager_Topup);

        achievement_adapter = new ViewPagerAdapter(getChildFragmentManager());
        setupViewPager(viewPager);

        // Must follow setupViewPager, because setupWithViewPager reads the adapter from the pager
        // and throws IllegalArgumentException when none is attached.
        setupWithViewPager(viewPager);

        // This styling listener is added only after the tabs are built, so it does not style the
        // first tab; setTabsFromPagerAdapter gives that tab its selected look directly.
        achievement_tab_topup.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any exception here, for example from a custom view that is not a TextView, is
                // caught and only logged.
                try {
                    ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(pelnora, R.color.white));
                    View v = tab.getCustomView();
                    if (tab.getPosition() == 0) {
                        v = tab.getCustomView();

                    } else if (tab.getPosition() == getAchievementTabLayout().getTabCount() - 1) {
                        v = tab.getCustomView();
                    } else {
                        v = tab.getCustomView();
                    }

                    v.setBackgroundResource(R.drawable.ic_hotpink_current);
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(pelnora, R.color.st_orange_color));

                View v = tab.getCustomView();
                if (tab.getPosition() == 0) {
                    v = tab.getCustomView();
                } else {
                    if (tab.getPosition() == getAchievementTabLayout().getTabCount() - 1) {
                        v = tab.getCustomView();
                    } else {
                        v = tab.getCustomView();
                    }
                }

                v.setBackgroundResource(R.drawable.ic_white_with_stroke);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        return view;
    }

    /**
     * The page titles added here become the tab labels through setTabsFromPagerAdapter.
     */
    private void setupViewPager(ViewPager viewPager){
        // Add Fragment here
        achievement_adapter.addFrag(SultanAchievementHistory.newInstance(), pelnora.getString(R.string.ach_hstry_sultan_hdr));
        achievement_adapter.addFrag(JawaraAchievementHistory.newInstance(), pelnora.getString(R.string.ach_hstry_jawara_hdr));
        achievement_adapter.addFrag(NONStopAchievementHistory.newInstance(), pelnora.getString(R.string.ach_history_nonstop_hdr));

        // Binding
        viewPager.setAdapter(achievement_adapter);
        // Tells the adapter its pages changed, so the pager and the tabs built next see all three
        // pages.
        achievement_adapter.notifyDataSetChanged();
    }


    /**
     * Builds the tabs from the adapter already attached to the pager, then links both sides.
     */
    public void setupWithViewPager(@NonNull ViewPager viewPager){
        PagerAdapter adapter = viewPager.getAdapter();
        if(adapter == null){
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }

        setTabsFromPagerAdapter(adapter);

        // The page listener moves the tab selection when the user swipes, and the tab listener
        // moves the pager when a tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(achievement_tab_topup));
        achievement_tab_topup.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        if(adapter.getCount() > 0){
            viewPager.getCurrentItem();
            achievement_tab_topup.getSelectedTabPosition();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Re-sends the same title as onActivityCreated each time the fragment becomes visible
        // again.
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.ach_history_title), null, false, true);
        }
    }

    public static AchievementHistory newInstance() {
        return new AchievementHistory();
    }

    public void setTabsFromPagerAdapter(@NonNull PagerAdapter pagerAdapter) {
        // Clears the strip first, so calling this again rebuilds the tabs instead of adding
        // duplicates.
        achievement_tab_topup.removeAllTabs();

        int count = pagerAdapter.getCount();
        for(int i = 0; i < count; i++) {
            TextView v = (TextView) View.inflate(pelnora, R.layout.custom_tab, null);

            v.setGravity(Gravity.CENTER);
            v.setText(pagerAdapter.getPageTitle(i));

            // The strip was just cleared, so this holds only when i is 0. With three pages, tab 0
            // gets white text on hot pink, and tabs 1 and 2 get the stroked background.
            if (achievement_tab_topup.getTabCount() == 0) {
                v.setTextColor(ContextCompat.getColor(pelnora, R.color.white));
                v.setBackgroundResource(R.drawable.ic_hotpink_current);
            } else {
                // Every tab after the first starts with the stroked white background, whatever its
                // position, and keeps the text color from the custom_tab layout.
                int lastPosition = count - 1;
                if (i == 0) {
                    v.setBackgroundResource(R.drawable.ic_white_with_stroke);
                } else if (i == lastPosition) {
                    v.setBackgroundResource(R.drawable.ic_white_with_stroke);
                } else {
                    v.setBackgroundResource(R.drawable.ic_white_with_stroke);
                }
            }
            achievement_tab_topup.addTab(achievement_tab_topup.newTab().setCustomView(v));
        }
    }
    private TabLayout getAchievementTabLayout() {
        return achievement_tab_topup;
    }
}
