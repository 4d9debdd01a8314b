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
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.ViewPagerAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.fragments.AttendancePlan;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

public class MyAttendance extends Parent {

    /**
     * Tab colours: the selected tab uses colorPrimary and the others black. The custom tab views
     * from cutm_tab carry the colour.
     */
    private TabLayout tlSIM4GTagging = null;
    private ViewPagerAdapter mAdapter = null;
    private int position = 0;

    /**
     * position is 1-based. 0 keeps the first tab, and n > 0 opens tab n - 1.
     */
    public static MyAttendance newInstance(int position) {
        MyAttendance fragment = new MyAttendance();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The order of the tabs matters: onPageSelected casts by index, with 1 = VisitbyPlan, 2 =
     * Adhoc and 3 = CheckOut.
     */
    private void setupViewPager(ViewPager viewPager) {
        mAdapter.addFrag(AttendancePlan.newInstance(), getString(R.string.action_attendance_plan));
        mAdapter.addFrag(VisitbyPlan.newInstance(), getString(R.string.visit_by_plan));
        mAdapter.addFrag(Adhoc.newInstance(), getString(R.string.adhoc));
        mAdapter.addFrag(CheckOut.newInstance(), getString(R.string.check_out));
        viewPager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null)
            position = bundle.getInt("position", 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs, container, false);
        tlSIM4GTagging = (TabLayout) view.findViewById(R.id.tabLayout);
        tlSIM4GTagging.setTabMode(TabLayout.MODE_SCROLLABLE);
        final ViewPager vpSIM4GTagging = (ViewPager) view.findViewById(R.id.viewpager);
        // With limit 2, up to two pages on each side of the current one stay attached.
        vpSIM4GTagging.setOffscreenPageLimit(2);
        mAdapter = new ViewPagerAdapter(getChildFragmentManager());
        setupViewPager(vpSIM4GTagging);
        // Must run after setupViewPager, because setupWithViewPager throws if the pager has no
        // adapter.
        setupWithViewPager(vpSIM4GTagging);

        tlSIM4GTagging.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    if (tab.getCustomView() != null)
                        ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(pelnora, R.color.colorPrimary));
                } catch(Exception ex) {
                    TraceUtils.logException(ex);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null)
                    ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(pelnora, R.color.black));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        vpSIM4GTagging.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only CheckOut is asked to load its details each time it is selected. For pages 1
                // and 2, only the factory methods are called.
                if(position == 3)
                {
                    CheckOut checkOut = (CheckOut) mAdapter.getItem(3);
                    checkOut.getCheckOutDetails();
                }
                else if(position == 2)
                {
                    Adhoc adhoc = (Adhoc) mAdapter.getItem(2);
                    Adhoc.newInstance();
                }
                else if(position == 1)
                {
                    VisitbyPlan visitbyPlan = (VisitbyPlan) mAdapter.getItem(1);
                    VisitbyPlan.newInstance();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora,"My Attendance Page", "", "", "","","","My Attendance Page","","","");
        // Posted, so the switch happens after the pager has laid out its pages. 1 opens tab 0, and
        // 4 opens CheckOut at index 3.
        vpSIM4GTagging.post(new Runnable() {
            @Override
            public void run() {
                if (position > 0)
                    vpSIM4GTagging.setCurrentItem((position -1));
            }
        });
        return view;
    }

    /**
     * Only the first tab starts in colorPrimary, to match page 0 being selected at first.
     */
    public void setTabsFromPagerAdapter(@NonNull PagerAdapter adapter) {
        tlSIM4GTagging.removeAllTabs();

        for (int i = 0, count = adapter.getCount(); i < count; i ++) {
            TextView textView = (TextView) View.inflate(pelnora, R.layout.cutm_tab, null);
            textView.setGravity(Gravity.CENTER);
            textView.setText(adapter.getPageTitle(i));
            if (tlSIM4GTagging.getTabCount() == 0)
                textView.setTextColor(ContextCompat.getColor(pelnora, R.color.colorPrimary));
            else
                textView.setTextColor(ContextCompat.getColor(pelnora, R.color.black));
            tlSIM4GTagging.addTab(tlSIM4GTagging.newTab().setCustomView(textView));
        }
    }

    public void setupWithViewPager(@NonNull ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }

        setTabsFromPagerAdapter(adapter);
        // The pager and the tabs are linked both ways, so swiping moves the tab and tapping a tab
        // changes the page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlSIM4GTagging));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tlSIM4GTagging.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    /**
     * Depends on the parent being an AttendanceMain. With no parent, the call does nothing.
     */
    public void showCheckInHotspots() {
        if (getParentFragment() != null) {
            ((AttendanceMain) getParentFragment()).showCheckInHotspots();
        }
    }

    public void showMyLocation(int attendanceType) {
        if (getParentFragment() != null) {
            ((AttendanceMain) getParentFragment()).showMyLocation(attendanceType);
        }
    }
}
