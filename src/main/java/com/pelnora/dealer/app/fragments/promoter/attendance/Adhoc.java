/*
 * Hosts a three-page ViewPager with a row of custom tabs for ad hoc attendance: a QR scan page, a
 * hotspot or POI page and a pre-planned call plan page. onCreateView creates the adapter, fills it
 * through setupViewPager and then builds the tabs from it through setupWithViewPager, which throws
 * if the pager has no adapter yet. Switching pages asks that page's fragment to refresh its data.
 * Selecting the third page also stores "backPageNo" 3 and "checkintype" 1 in AppPreferences.
 * AttendanceLocationDetails later reads both values when it submits a check-in and when the
 * check-in succeeds.
 */
package com.pelnora.dealer.app.fragments.promoter.attendance;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.ViewPagerAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.databinding.FragmentAdhocBinding;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

public class Adhoc extends Parent {
    /**
     * Stays null until onCreateView runs. onPageSelected casts adapter.getItem(position) to a
     * fixed page type, so it relies on the order set in setupViewPager.
     */
    private ViewPagerAdapter adapter = null;
    private FragmentAdhocBinding mBinding;

    public static Adhoc newInstance() {
        return new Adhoc();
    }

    /**
     * The order of addFrag fixes the page indices: 0 is CheckInHotspots, 1 is HotspotPOI and 2 is
     * CheckInNew. Both the casts in onPageSelected and closeMap depend on this order.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter.addFrag(CheckInHotspots.newInstance(2), getString(R.string.scan_qr_code));
        adapter.addFrag(HotspotPOI.newInstance(1), getString(R.string.hotspot_or_poi));
        adapter.addFrag(CheckInNew.newInstance(0, 1, "", 0), getString(R.string.pre_planned_call_plan));

        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void closeMap() {

        // Switches back to page 0, the QR scan page.
        mBinding.vpAdhoc.setCurrentItem(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_adhoc, container, false);
        pelnora.onFragmentInteraction(2, getString(R.string.adhoc_attendance), "", false, true);

        mBinding.tlAdhoc.setTabMode(TabLayout.MODE_SCROLLABLE);

        adapter = new ViewPagerAdapter(getChildFragmentManager());
        // Keeps one page on each side of the current page alive. From the middle page, all three
        // fragments stay created.
        mBinding.vpAdhoc.setOffscreenPageLimit(1);
        // setupViewPager must run before setupWithViewPager. The tab builder reads the pager's
        // adapter and throws IllegalArgumentException when none is set.
        setupViewPager(mBinding.vpAdhoc);
        setupWithViewPager(mBinding.vpAdhoc);

        mBinding.vpAdhoc.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override public void onPageSelected(int position) {

                TraceUtils.logE("onPageSelected position  ", String.valueOf(position));

                // Each branch casts the fetched page to the type added at that index and triggers
                // its refresh. Reordering the pages without updating these casts causes a
                // ClassCastException.
                if (position == 0) {
                    ((CheckInHotspots) adapter.getItem(0)).getPhoneLacCi();
                } else if (position == 1) {
                    ((HotspotPOI) adapter.getItem(1)).getPOICategories(2);
                } else if (position == 2) {
                    ((CheckInNew) adapter.getItem(2)).dsfPersonalDataSubmitCheck();
                    // AttendanceLocationDetails reads these two values. It sends "checkintype" in
                    // the check-in request and passes "backPageNo" to launchAttendance after a
                    // successful check-in.
                    AppPreferences.getInstance(pelnora).addToStoreinteger("backPageNo", 3);
                    AppPreferences.getInstance(pelnora).addToStoreinteger("checkintype", 1);
                }
            }

            @Override public void onPageScrollStateChanged(int state) {
            }
        });

        return mBinding.getRoot();
    }

    /**
     * Restores the toolbar title whenever this fragment is shown again after being hidden.
     */
    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            pelnora.onFragmentInteraction(2, getString(R.string.adhoc_attendance), "", false, true);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora,
                "Promoter Attendance Visit by Plan Page", "", "", "", "", "",
                "Promoter Attendance Visit by Plan Page", "", "", "");
    }

    /**
     * Rebuilds one tab per adapter page, using the page title as the text of a custom TextView.
     * The first tab gets the selected look (dim grey, left-corner background) and every later tab
     * gets the unselected look (red, right-corner background). These are the same styles the
     * tab-selected listener applies later.
     */
    public void setTabsFromPagerAdapter(@NonNull final PagerAdapter adapter) {
        mBinding.tlAdhoc.removeAllTabs();
        int adapterCount = adapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            TextView view1 = (TextView) View.inflate(pelnora, R.layout.tabbar_item, null);
            view1.setGravity(Gravity.CENTER);
            view1.setText(adapter.getPageTitle(i));

            // The tab count is 0 only on the first pass, because removeAllTabs has just cleared
            // the strip. This styles tab 0, the page the pager opens on, as selected.
            if (mBinding.tlAdhoc.getTabCount() == 0) {
                view1.setTextColor(ContextCompat.getColor(pelnora, R.color.dim_grey));
                view1.setBackgroundResource(R.drawable.juvo_dotted_left_corners);
            } else {
                view1.setTextColor(ContextCompat.getColor(pelnora, R.color.app_red));
                view1.setBackgroundResource(R.drawable.juvo_dotted_right_corners);
            }
            mBinding.tlAdhoc.addTab(mBinding.tlAdhoc.newTab().setCustomView(view1));
        }
    }

    /**
     * Builds the custom tabs from the pager's adapter and keeps tabs and pages in sync.
     *
     * @param viewPager pager that must already have an adapter set
     */
    public void setupWithViewPager(@NonNull final ViewPager viewPager) {
        PagerAdapter adapter1 = viewPager.getAdapter();
        if (adapter1 == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        setTabsFromPagerAdapter(adapter1);

        // Wires sync in both directions: pager swipes move the tab indicator, and tab taps change
        // the pager page. The third listener then restyles the custom view of the tab that was
        // selected or unselected.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mBinding.tlAdhoc));
        mBinding.tlAdhoc.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        mBinding.tlAdhoc.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The cast assumes every tab's custom view is the TextView inflated in
                // setTabsFromPagerAdapter. Any failure is only logged, so a bad view leaves that
                // tab's style unchanged.
                try {
                    ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(pelnora, R.color.dim_grey));
                    tab.getCustomView().setBackgroundResource(R.drawable.juvo_dotted_left_corners);
                } catch (Exception ex) {
                    TraceUtils.logException(ex);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(pelnora, R.color.app_red));
                    tab.getCustomView().setBackgroundResource(R.drawable.juvo_dotted_right_corners);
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
