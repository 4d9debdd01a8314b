/*
 * Hosts two Notifications pages in a ViewPager under a tab strip titled read and unread. Tabs are
 * built by hand as TextViews from the pager adapter's titles. The tab strip and pager are kept in
 * step with TabLayout's page-change and tab-selected listeners. A separate listener swaps tab
 * backgrounds on selection. The view must be built in order: adapter, pages, pager adapter, then
 * tabs, because tab setup reads the pager's adapter.
 */
package com.pelnora.dealer.app.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.ViewPagerAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.utils.TraceUtils;

public class NotificationsNew extends Parent {
    private TabLayout tlNotificationTopup = null;
    private ViewPagerAdapter notificationAdapter = null;
    private ViewPager vp_topup;

    /**
     * The order of addFrag sets the tab order: read is page 0 and unread is page 1. Each page is a
     * separate Notifications instance. This must run before setupWithViewPager, which throws if
     * the pager has no adapter.
     */
    private void setupViewPager(ViewPager pager) {
        notificationAdapter.addFrag(Notifications.newInstance(), getString(R.string.read));
        notificationAdapter.addFrag(Notifications.newInstance(), getString(R.string.unread));

        pager.setAdapter(notificationAdapter);
        notificationAdapter.notifyDataSetChanged();

    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {

        }


        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }
    };
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //Do nothing
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Passes 2 and an empty subtitle to the host. Notifications passes 0 and null.
            pelnora.onFragmentInteraction(2, getString(R.string.notification_title), "", false, true);
            LocalBroadcastManager.getInstance(pelnora).unregisterReceiver(receiver);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_notification, container, false);
        tlNotificationTopup = view.findViewById(R.id.tlNotificationTopup);
        tlNotificationTopup.setTabMode(TabLayout.MODE_SCROLLABLE);

        vp_topup = view.findViewById(R.id.vp_topup);
        // ViewPager raises values below 1 to its default of 1, so the page next to the current one
        // is still created.
        vp_topup.setOffscreenPageLimit(0);
        vp_topup.addOnPageChangeListener(pageChangeListener);
        // The child fragment manager makes both pages owned by this fragment, so they follow its
        // lifecycle.
        notificationAdapter = new ViewPagerAdapter(getChildFragmentManager());
        setupViewPager(vp_topup);
        // Calls this class's own method, not TabLayout's, so the tabs get the custom TextViews.
        setupWithViewPager(vp_topup);
        // Added after the sync listener from setupWithViewPager. All three branches set the same
        // drawable, so every selected tab looks the same. getCustomView is non-null because every
        // tab is created with a custom view.
        tlNotificationTopup.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {

                    if (tab.getPosition() == 0) {
                        tab.getCustomView().setBackgroundResource(R.drawable.second_tab_left_selected);
                    } else if (tab.getPosition() == (tlNotificationTopup.getTabCount() - 1)) {
                        tab.getCustomView().setBackgroundResource(R.drawable.second_tab_left_selected);
                    } else {
                        tab.getCustomView().setBackgroundResource(R.drawable.second_tab_left_selected);
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                // Unlike onTabSelected, this has no try block, so a tab without a custom view
                // would throw here.
                if (tab.getPosition() == 0) {
                    tab.getCustomView().setBackgroundResource(R.drawable.second_tab_left_unselected);
                } else if (tab.getPosition() == (tlNotificationTopup.getTabCount() - 1)) {
                    tab.getCustomView().setBackgroundResource(R.drawable.second_tab_left_unselected);
                } else {
                    tab.getCustomView().setBackgroundResource(R.drawable.second_tab_left_unselected);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        AppAnalytic.getInstance(pelnora).logScreenView(pelnora, "Notifications Page");
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Runs after super.onDetach, and any exception from the unregister call is logged
            // rather than thrown.
            LocalBroadcastManager.getInstance(pelnora).unregisterReceiver(receiver);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Sends the title to the host again when the fragment is shown after being hidden.
        if (!hidden)
            pelnora.onFragmentInteraction(2, getString(R.string.notification_title), "", false, true);
    }

    /**
     * Rebuilds all tabs from the adapter's page titles. The first tab gets white text and a
     * selected background. The last tab gets an unselected background, and middle tabs use a fixed
     * resource. With the two pages here, tab 0 starts selected and tab 1 is the last.
     */
    public void setTabsFromPagerAdapter(@NonNull final PagerAdapter adapter) {
        tlNotificationTopup.removeAllTabs();
        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            // The root of this layout must be a TextView, or the cast throws.
            TextView viewChild = (TextView) View.inflate(pelnora, R.layout.custom_history_rate_plan_layout, null);
            viewChild.setGravity(Gravity.CENTER);
            viewChild.setText(adapter.getPageTitle(i));

            // After removeAllTabs the count is zero only on the first pass, so this matches i ==
            // 0.
            if (tlNotificationTopup.getTabCount() == 0) {
                viewChild.setTextColor(ContextCompat.getColor(pelnora, R.color.colorWhite));
                viewChild.setBackgroundResource(R.drawable.first_tab_right_selected);
            } else if (i == count - 1) {
                viewChild.setBackgroundResource(R.drawable.second_tab_right_unselected);
            } else {
                viewChild.setBackgroundResource(2131231253);
            }
            tlNotificationTopup.addTab(tlNotificationTopup.newTab().setCustomView(viewChild));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Throws IllegalArgumentException if the pager has no adapter, so setupViewPager must have set
     * one first.
     */
    public void setupWithViewPager(@NonNull final ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        setTabsFromPagerAdapter(adapter);
        // These two listeners keep the pager and tab strip in step in both directions: swiping
        // selects the tab, and tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlNotificationTopup));
        tlNotificationTopup.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        if (adapter.getCount() > 0) {
            viewPager.getCurrentItem();
            tlNotificationTopup.getSelectedTabPosition();
        }
    }
}
