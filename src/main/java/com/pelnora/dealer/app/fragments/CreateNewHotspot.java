/*
 * Builds a three-page tabbed screen: a ViewPager filled with the create, pending-approval and
 * request-status pages, tied to a TabLayout whose tabs are custom TextViews colored red when
 * selected and dark gray otherwise. onCreate reads an optional starting page from the arguments,
 * and onCreateView inflates the layout, runs initUI and then jumps to that page. initUI must
 * create the adapter before setupViewPager fills it, and setupViewPager must run before
 * setupWithViewPager builds tabs from that adapter. Both onActivityCreated and
 * onHiddenChanged(false) make the same onFragmentInteraction call with the attendance string.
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
import com.pelnora.dealer.app.fragments.promoter.attendance.CreateHotspotPrentNew;

public class CreateNewHotspot extends Parent {

    private View hotSpotView;
    public TabLayout tl_hotSpot = null;
    private ViewPagerAdapter hotSpotAdapter = null;
    public ViewPager vpHotSpot = null;
    /**
     * One-based page index taken from the arguments; 0, the default when no argument was given,
     * leaves the pager on its first page.
     */
    private int position = 0;

    private void initUI() {
        tl_hotSpot = hotSpotView.findViewById(R.id.tl_hotSpot);
        tl_hotSpot.setTabMode(TabLayout.MODE_SCROLLABLE);
        vpHotSpot = hotSpotView.findViewById(R.id.vp_hotSpot);
        // Uses the child fragment manager so the page fragments belong to this fragment, and must
        // run before setupViewPager calls addFrag on it.
        hotSpotAdapter = new ViewPagerAdapter(getChildFragmentManager());
        setupViewPager(vpHotSpot);
        // Needs the adapter already set by setupViewPager, otherwise it throws
        // IllegalArgumentException, so these two calls cannot be swapped.
        setupWithViewPager(vpHotSpot);
        // Only recolors the custom tab views; actually switching pages is handled by the
        // ViewPagerOnTabSelectedListener added in setupWithViewPager.
        tl_hotSpot.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null)
                    ((TextView) (tab.getCustomView())).setTextColor(
                            ContextCompat.getColor(pelnora, R.color.pelnora_red));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null)
                    ((TextView) (tab.getCustomView())).setTextColor(
                            ContextCompat.getColor(pelnora, R.color.color_gray_dark_v2)
                    );
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The value is stored under "position", the key onCreate reads back; for example
     * newInstance(2) opens the pending-approvals page.
     */
    public static CreateNewHotspot newInstance(int position) {
        CreateNewHotspot frag = new CreateNewHotspot();
        Bundle args = new Bundle();
        args.putInt("position", position);
        frag.setArguments(args);
        return frag;
    }

    private void setupViewPager(ViewPager viewPager) {
        // The order of addFrag calls fixes the page indexes: 0 create, 1 pending approvals, 2
        // request status.
        hotSpotAdapter.addFrag(CreateHotspotPrentNew.newInstance(), pelnora.getString(R.string.createpubwifi));
        hotSpotAdapter.addFrag(PendingApproval.newInstance(), pelnora.getString(R.string.pending_approvals));
        hotSpotAdapter.addFrag(RequestStatus.newInstance(), pelnora.getString(R.string.request_status));
        viewPager.setAdapter(hotSpotAdapter);
        hotSpotAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pelnora.onFragmentInteraction(2, getString(R.string.attendance), "", false, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        hotSpotView = inflater.inflate(R.layout.fragment_hotspot_details, container, false);
        initUI();
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Create New Hotspot Page", "", "",
                "", "", "", "Create New Hotspot Page", "", "", "");
        // Converts the one-based position to a pager index, e.g. position 3 gives item 2 (request
        // status); the page-change listener then selects tab 2, and that tab is recolored red.
        if (position > 0)
            vpHotSpot.setCurrentItem(position - 1);
        return hotSpotView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            pelnora.onFragmentInteraction(2, getString(R.string.attendance), "", false, true);
    }

    /**
     * Rebuilds the strip with one centered custom TextView per adapter page, titled by
     * getPageTitle; only the first tab starts red because the tab count is still 0 before its
     * addTab, and TabLayout selects the first tab added.
     */
    public void setTabsFromPagerAdapter(@NonNull PagerAdapter adapter) {
        tl_hotSpot.removeAllTabs();

        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            TextView textView = (TextView) View.inflate(pelnora, R.layout.custom_tab_style, null);
            textView.setGravity(Gravity.CENTER);
            textView.setText(adapter.getPageTitle(i));
            if (tl_hotSpot.getTabCount() == 0) {
                textView.setTextColor(ContextCompat.getColor(pelnora, R.color.pelnora_red));
            } else {
                textView.setTextColor(ContextCompat.getColor(pelnora, R.color.color_gray_dark_v2));
            }
            tl_hotSpot.addTab(tl_hotSpot.newTab().setCustomView(textView));
        }
    }

    /**
     * Links both directions by hand so the custom tab views are kept: page swipes select tabs
     * through TabLayoutOnPageChangeListener, and tab taps move pages through
     * ViewPagerOnTabSelectedListener.
     */
    public void setupWithViewPager(@NonNull ViewPager viewPager) {
        final PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a" +
                    " PagerAdapter set");
        }
        setTabsFromPagerAdapter(adapter);

        // Add the listeners to the ViewPager
        viewPager.addOnPageChangeListener(
                new TabLayout.TabLayoutOnPageChangeListener(tl_hotSpot));
        tl_hotSpot.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        if (adapter.getCount() > 0) {
            int curItem = viewPager.getCurrentItem();
            int selectedTab = tl_hotSpot.getSelectedTabPosition();
        }
    }

}
