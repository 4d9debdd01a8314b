/*
 * Builds a tabbed attendance screen: a ViewPager holding five child pages (check-in, check-in
 * history, visits view, hotspot list, create event) kept in step with a TabLayout whose tabs are
 * custom TextViews restyled on each selection. The "position" and "subPosition" arguments are read
 * in onCreate, before onCreateView uses them to choose the starting page and which child gets
 * subPosition. Back presses go to the first two children when they are showing. At view creation a
 * popup banner is requested; its reply comes back through onFinish, and parsePopupBanner may show
 * a HomeBannerDialog that closes itself after a server-given number of seconds.
 */
package com.pelnora.dealer.app.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.dialogfragments.HomeBannerDialog;
import com.pelnora.dealer.app.fragments.promoter.attendance.CheckInHistoryNew;
import com.pelnora.dealer.app.fragments.promoter.attendance.MyAttendance;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class Attendance extends Parent implements View.OnClickListener {

    private TabLayout tlAttendance = null;
    /**
     * Forwarded only to the child that position selects: MyAttendance when position is 1,
     * CreateNewHotspot when it is 5.
     */
    private int subPosition = 0;
    /**
     * One-based page index from the arguments; 0 leaves the pager on its first page.
     */
    private int position = 0;
    ViewPager viewPager;
    private ImageView contentFilterIV;
    private ViewPagerAdapter adapter = null;

    /**
     * Putting both values in the argument Bundle, not in fields, lets them be read again in
     * onCreate whenever the fragment is recreated.
     */
    public static Attendance newInstance(int position, int subPosition) {
        Attendance active_campaign = new Attendance();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("subPosition", subPosition);
        active_campaign.setArguments(args);
        return active_campaign;
    }

    /**
     * Needs onCreateView to have run first, because viewPager and adapter are assigned there.
     */
    @Override
    public boolean back() {
        TraceUtils.logE("back Attendance back ", viewPager.getCurrentItem() + "");
        // Pages 0 and 1 (MyAttendance and CheckInHistoryNew) decide back handling themselves and
        // their result is returned; pages 2 to 4 fall through to the Parent behaviour.
        if (viewPager.getCurrentItem() == 0) {
            return adapter.getItem(0).back();
        } else if (viewPager.getCurrentItem() == 1) {
            return adapter.getItem(1).back();
        }
        return super.back();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            subPosition = bundle.getInt("subPosition", 0);
            position = bundle.getInt("position", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Utils.changeLanguage(activity);
        View view = inflater.inflate(R.layout.fragment_attendance, container, false);

        activity.onFragmentInteraction(2, getString(R.string.title_attendance), "", false, true);
        AppHandler.getInstance().getPopupBannerByPage(activity, 5, "attendance", this);

        tlAttendance = view.findViewById(R.id.tl_attendance);
        tlAttendance.setTabMode(TabLayout.MODE_SCROLLABLE);

        contentFilterIV = view.findViewById(R.id.content_filter);
        contentFilterIV.setOnClickListener(this);

        viewPager = view.findViewById(R.id.view_pager);
        // The adapter must exist before setupViewPager adds pages to it, and setupWithViewPager
        // throws unless the pager already has this adapter set.
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        setupViewPager(viewPager);
        setupWithViewPager(viewPager);
        // The tab listeners are attached before this call, so moving the page also selects and
        // restyles the matching tab; position 3, for example, opens index 2, the visits view.
        if (position > 0) {
            viewPager.setCurrentItem(position - 1);
        }
        AppAnalytic.getInstance(activity).logScreenViewWithData(activity, "Attendance page", "", "", "", "", "", "Attendance page", "", "", "");
        return view;
    }

    private void setupViewPager(ViewPager viewPager) {
        // newInstance(1, 4) gives MyAttendance subPosition 4 and CreateNewHotspot 1, while
        // newInstance(5, 2) gives MyAttendance 1 and CreateNewHotspot 2.
        adapter.addFrag(MyAttendance.newInstance(position == 1 ? subPosition : 1), getString(R.string.title_check_in));
        adapter.addFrag(CheckInHistoryNew.newInstance(), getString(R.string.check_in_history));
        adapter.addFrag(AttendanceDashboard.newInstance(), getString(R.string.visits_view));
        adapter.addFrag(HotspotMaster.newInstance(), getString(R.string.hotspot));
        adapter.addFrag(CreateNewHotspot.newInstance(position == 5 ? subPosition : 1), getString(R.string.create_new_event));
        // The order of addFrag calls fixes the page indices that back() and the position argument
        // depend on.
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish(Object response, int responseFor, boolean isCachedData) {
        super.onFinish(response, responseFor, isCachedData);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Puts the attendance title back in the toolbar whenever this fragment is shown again
        // after being hidden.
        if (!hidden) {
            activity.onFragmentInteraction(2, getString(R.string.title_attendance), "", false, true);

        }
    }

    /**
     * Clears the tabs and adds one inflated TextView per adapter page, titled with that page's
     * title, so the tab count always matches the page count.
     */
    public void setTabsFromPagerAdapter(@NonNull PagerAdapter adapter) {
        tlAttendance.removeAllTabs();
        int adapterCount = adapter.getCount();

        for (int i = 0; i < adapterCount; i++) {
            TextView textView = (TextView) View.inflate(activity, R.layout.tab_custom_layout, null);
            textView.setGravity(Gravity.CENTER);
            textView.setText(adapter.getPageTitle(i));

            // The count is 0 only on the first pass, after removeAllTabs, so only the first tab
            // starts in the selected style, matching the pager's page 0.
            if (tlAttendance.getTabCount() == 0) {
                textView.setTextColor(ContextCompat.getColor(activity, R.color.white));
                textView.setBackgroundResource(R.drawable.tab_bg_selected);
            } else {
                textView.setTextColor(ContextCompat.getColor(activity, R.color.black_111));
                textView.setBackgroundResource(R.drawable.tab_bg_unselected);
            }
            tlAttendance.addTab(tlAttendance.newTab().setCustomView(textView));
        }
    }

    /**
     * Connects the two views in both directions: page swipes select tabs, and tab taps move the
     * pager. A third listener then swaps text colour and background for each tab that gains or
     * loses selection.
     */
    public void setupWithViewPager(final @NonNull ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();

        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        setTabsFromPagerAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlAttendance));
        tlAttendance.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        tlAttendance.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    TextView textView = (TextView) tab.getCustomView();
                    textView.setTextColor(ContextCompat.getColor(activity, R.color.white));

                    // Only the first tab changes the filter icon, hiding it; selecting any other
                    // tab leaves its visibility as it was.
                    if (tab.getPosition() == 0) {
                        contentFilterIV.setVisibility(View.GONE);
                    }
                    tab.getCustomView().setBackgroundResource(R.drawable.tab_bg_selected);
                } catch (Exception ignored) {
                    TraceUtils.logException(ignored);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    TextView textView = (TextView) tab.getCustomView();
                    textView.setTextColor(ContextCompat.getColor(activity, R.color.black_111));
                    tab.getCustomView().setBackgroundResource(R.drawable.tab_bg_unselected);
                } catch (Exception ignored) {
                    TraceUtils.logException(ignored);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onFinish(Object response, int responseFor) {
        super.onFinish(response, responseFor);
        // Only response code 5, the banner reply, is handled here; other codes go only to the
        // Parent handler.
        switch (responseFor) {
            case 5:
                parsePopupBanner(response);
                break;
        }
    }

    /**
     * The dialog is created only when status_code is "0", and it is shown only when showhomepopup
     * is "T" in either case. A missing "data" object makes getJSONObject throw, which lands in the
     * catch and shows nothing.
     */
    private void parsePopupBanner(Object response) {
        try {
            JSONObject mainObject = new JSONObject(response.toString());
            if (mainObject.optString("status_code").equalsIgnoreCase("0")) {
                JSONObject dataObject = mainObject.getJSONObject("data");
                if (dataObject != null) {
                    HomeBannerDialog dialog = new HomeBannerDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("fileName", dataObject.optString("filename"));
                    bundle.putString("imageUrl", dataObject.optString("imageurl"));
                    bundle.putString("data", dataObject.toString());
                    bundle.putString("screen_name", "Attendance");
                    dialog.setArguments(bundle);
                    if (dataObject.optString("showhomepopup").equalsIgnoreCase("T")) {
                        dialog.show(getParentFragmentManager(), "Home Banner");
                        int interval = dataObject.optInt("interval");
                        // interval is in seconds, so 8 dismisses after 8000 ms; a missing interval
                        // gives optInt's 0, which dismisses on the next pass of the main loop.
                        // dismissAllowingStateLoss lets the delayed dismiss go through even if
                        // state has already been saved by then.
                        new Handler().postDelayed(dialog::dismissAllowingStateLoss, interval * 1000);
                    }
                }
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
