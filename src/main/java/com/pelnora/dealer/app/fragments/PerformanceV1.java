/*
 * Shows a performance report one month at a time, with a tab for each month above a list. Loading
 * starts with a months request under request id 1. Its reply fills the parallel lists monthTabs
 * and monthList, requests the report for the first month under request id 2, and rebuilds the
 * pager and tabs. Choosing a tab requests the report for the month at that position, and each
 * report reply fills the total, update date, disclaimer and the adapter's rows. Both replies
 * arrive in onFinish and failures in onError, told apart by request id.
 */
package com.pelnora.dealer.app.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.PackagesViewPagerAdapter;
import com.pelnora.dealer.app.adapters.PerformanceAdapterV1;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the click listener so that the control with id iv_left can route to the host's back
 * key handling.
 */
public class PerformanceV1 extends Parent implements View.OnClickListener {
    private RecyclerView rv_performance;
    private CustomTextView tvTotalInsentif, tvTgi_Update, tv_disclaimer;
    private PerformanceAdapterV1 performanceAdapter;
    private LinearLayout mainLyt;
    private CustomSwipeToRefresh mSwipeRefreshLayout;
    /**
     * Month values sent in report requests. Index i matches the tab title at index i in monthTabs,
     * so the two lists must be filled together.
     */
    private ArrayList<String> monthList;
    /**
     * Tab titles, one for each distinct monthname in the months reply. They are also the page
     * titles of the pager.
     */
    private ArrayList<String> monthTabs;
    private TabLayout tl_performance_year =null;
    private ViewPager vp_performance;


    /**
     * Blanks the header texts and empties the list before asking for the given month. This keeps
     * the previous month's figures off the screen while the new reply is pending.
     */
    private void callDashboardReport(String month){
        tvTotalInsentif.setText("");
        tvTgi_Update.setText("");
        tv_disclaimer.setText("");
        performanceAdapter.clear();
        performanceAdapter.notifyDataSetChanged();
        getDashboardReport(2,month);
    }

    /**
     * Sends the months request with the stored user and role ids under request id 1, and onFinish
     * handles the reply. An exception while building the JSON body is logged, not thrown.
     */
    private void getDashboardMonths()
    {
        try {
            mainLyt.setVisibility(View.GONE);
            JSONObject jsonobject = new JSONObject()
                    .put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
                    .put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            AppHandler.getInstance().getData(pelnora, this, 1, "GetDsfDashboardMonths"
                    , jsonobject.toString(), false);
        }catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Sends the report request for one month. Callers pass request id 2, which is the id onFinish
     * and onError check, and the shimmer turned on here is turned off again in either of them.
     */
    private void getDashboardReport(int requestId,String month)
    {
        try {
            mainLyt.setVisibility(View.GONE);
            performanceAdapter.setShowShimmer(true);
            JSONObject jsonobject = new JSONObject()
                    .put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
                    .put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
                    .put("month", month);
            AppHandler.getInstance().getData(pelnora, this, requestId, "getDsfDashboardReport"
                    , jsonobject.toString(), false);
        }catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Builds one pager page for each entry of monthTabs, titled with that entry, then builds the
     * tab strip from the pager. It reads monthTabs, so it must run after a months reply has filled
     * that list.
     */
    private void initTransactionView() {
        PackagesViewPagerAdapter pagerAdapter = new PackagesViewPagerAdapter(getChildFragmentManager());

        for(int i=0;i<monthTabs.size();i++) {
            TraceUtils.logE("==============months==========",monthTabs.get(i));
            pagerAdapter.addFrag(new SampleFragment(), monthTabs.get(i));
        }
        vp_performance.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        // Relies on the adapter set two lines above, since setupWithViewPager throws when the
        // pager has none.
        setupWithViewPager(vp_performance);
    }





    public PerformanceV1() {

    }

    /**
     * Creates the fragment with an empty argument bundle; the code here reads no arguments.
     */
    public static PerformanceV1 newInstance() {
        PerformanceV1 fragment = new PerformanceV1();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clears the tab strip and adds a custom text view for each adapter page. The first tab is
     * styled as selected by hand because the selection listener is attached only after all tabs
     * are added. That listener therefore does not react to TabLayout selecting its first tab,
     * which is also why onFinish requests the first month's report itself.
     */
    private void setTabsFromPagerAdapter(@NonNull PagerAdapter adapter) {
        tl_performance_year.removeAllTabs();
        int adapterCount = adapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            View view = View.inflate(pelnora, R.layout.tab_text_custom, null);
            TextView text = (TextView) view;
            text.setGravity(Gravity.CENTER);
            text.setText(adapter.getPageTitle(i));
            // True only while the first tab is being added, that is when i is 0.
            if (tl_performance_year.getTabCount() == 0) {
                text.setTextColor(ContextCompat.getColor(pelnora, 2131100578));
                view.setBackgroundResource(2131230979);
            } else {
                if (i == adapterCount - 1) {
                    view.setBackgroundResource(2131230983);
                } else {
                    view.setBackgroundResource(2131230983);
                }
            }
            tl_performance_year.addTab(tl_performance_year.newTab().setCustomView(view));


        }
        // On selection, restyles the tab and requests the report for the monthList entry at the
        // tab's position. For example, with monthList [x, y], picking the second tab requests
        // month y. Unselecting restores the other text colour and background.
        tl_performance_year.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    TextView text = (TextView) tab.getCustomView();
                    text.setTextColor(ContextCompat.getColor(pelnora, 2131100578));
                    tab.getCustomView().setBackgroundResource(2131230979);

                    String months=monthList.get(tab.getPosition());
                    TraceUtils.logE("===== months ++++==== tab",months);
                    callDashboardReport(months);
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    TextView text = (TextView) tab.getCustomView();
                    text.setTextColor(ContextCompat.getColor(pelnora, 2131099844));
                    tab.getCustomView().setBackgroundResource(2131230983);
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
     * Links pager and tabs in both directions, so that swiping a page moves the tab selection and
     * picking a tab moves the pager. A pager without an adapter is rejected with
     * IllegalArgumentException.
     */
    private void setupWithViewPager(@NonNull ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }

        // Now we've validated the adapter, we can clear our tabs...
        setTabsFromPagerAdapter(adapter);

        // Add our custom OnPageChangeListener to the ViewPager
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_performance_year));

        // Now we'll add a tab selected listener to set ViewPager's current item
        tl_performance_year.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }


    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                // Sends a back key event to the host, which decides where to navigate.
                case R.id.iv_left:
                    pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null);
                    break;
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Finds the views, sets up the vertical list and its adapter, and starts the months request,
     * which drives everything else through onFinish. The adapter must exist before
     * getDashboardMonths runs, because the report calls that follow use it.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Utils.changeLanguage(pelnora);
        View view = inflater.inflate(R.layout.fragment_performance_v1, container, false);
        pelnora.onFragmentInteraction(2, getString(2131952367), "", false, true);
        tl_performance_year= (TabLayout) view.findViewById(R.id.tl_performance_year);
        vp_performance = (ViewPager) view.findViewById(R.id.vp_performance);
        rv_performance = (RecyclerView) view.findViewById(R.id.rv_performance);
        mainLyt = (LinearLayout) view.findViewById(R.id.mainlyt);
        tvTotalInsentif = view.findViewById(R.id.tvTotalInsentif);
        tvTgi_Update = view.findViewById(R.id.tvTgi_Update);
        tv_disclaimer = view.findViewById(R.id.tv_disclaimer);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(pelnora, RecyclerView.VERTICAL, false);
        rv_performance.setLayoutManager(layoutManager);
        performanceAdapter = new  PerformanceAdapterV1();
        rv_performance.setAdapter(performanceAdapter);
        mSwipeRefreshLayout = (CustomSwipeToRefresh) view.findViewById(R.id.refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(2131100538, 2131100538,
                2131100538,  2131100538,  2131100538);
        // A pull to refresh reloads the months, which in turn rebuilds the tabs and reloads the
        // first month's report.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            getDashboardMonths();
            mainLyt.setVisibility(View.GONE);
        });
        getDashboardMonths();
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Performance page", "", "", "","",
                "","Performance page","","","");
        return view;
    }

    /**
     * Ends the refresh state for any failed request. The shimmer is switched off only for request
     * 2, the one that turned it on, and a status of -1000 suppresses the toast.
     */
    @Override
    public void onError(String message, int requestId, int status) {
        super.onError(message, requestId, status);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        if (requestId == 2)
            performanceAdapter.setShowShimmer(false);
        if(status != -1000)
        {
            pelnora.showToast("" + message);
        }
    }

    /**
     * Handles both replies by request id. Any exception thrown while parsing either reply is
     * logged by the outer catch.
     */
    @Override
    public void onFinish(Object response, int requestId) {
        try {

            if (requestId == 1) {
                // The refresh indicator is stopped before parsing, so it ends even if the reply
                // cannot be read.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                JSONObject jsonObject = new JSONObject(response.toString());
                if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                    JSONArray list = jsonObject.getJSONArray("list");
                    // The lists are replaced only when status_code is "0". Otherwise the tabs
                    // below are rebuilt from whatever the fields already held.
                    monthTabs = new ArrayList<>();
                    monthList = new ArrayList<>();
                    if (list.length() > 0) {
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject value = (JSONObject) list.get(i);
                            String months = value.optString("monthname");
                            String month = value.optString("month");
                            // Deduplicates by monthname and keeps only the first month value for
                            // each name, so the two lists stay aligned. For example, entries (A,
                            // 1), (A, 2), (B, 3) give monthTabs [A, B] and monthList [1, 3].
                            if(!monthTabs.contains(months)) {
                                monthTabs.add(months);
                                monthList.add(month);
                            }
                        }
                        // The first distinct month is loaded here directly because the tab
                        // listener does not fire for the tab preselected when the tabs are built.
                        String months=monthList.get(0);
                        TraceUtils.logE("===== months ++++==== tab",months);
                        callDashboardReport(months);
                    }
                }
                initTransactionView();
            } else if (requestId == 2) {
                JSONObject jsonObject = new JSONObject(response.toString());
                performanceAdapter.setShowShimmer(false);
                if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                    // The total is read with Utils.getStringFromJSON for "toatlincentivecry", and
                    // the result of the "toatlincentive" lookup is passed as its third argument.
                    tvTotalInsentif.setText(Utils.getStringFromJSON(jsonObject,
                            "toatlincentivecry",Utils.getStringFromJSON(jsonObject,"toatlincentive","") ));

                    tvTgi_Update.setText(String.format("%s %s", pelnora.getResources().getString(2131953124), jsonObject.optString("date")));
                    tv_disclaimer.setText(jsonObject.optString("disclaimer"));
                    JSONArray list = jsonObject.getJSONArray("list");

                    // An empty list leaves the adapter as callDashboardReport cleared it. It then
                    // shows the no-data view with status_desc, or the generic text when
                    // status_desc is empty.
                    if (list.length() > 0) {
                        performanceAdapter.setItems(list);
                        performanceAdapter.notifyDataSetChanged();
                    }  else {
                        pelnora.showNoDataView(2131230993, !TextUtils.isEmpty(jsonObject.optString("status_desc")) ? jsonObject.optString("status_desc") : pelnora.getString(R.string.no_data_available), mainLyt);
                    }
                }

                else if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                    pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
                } else {

                    pelnora.showNoDataView(2131230993, !TextUtils.isEmpty(jsonObject.optString("status_desc")) ? jsonObject.optString("status_desc") : pelnora.getString(R.string.no_data_available), mainLyt);

                }

            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }



    /**
     * Repeats the header setup from onCreateView whenever the fragment is shown again after being
     * hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            pelnora.onFragmentInteraction(2, getString(2131952367), "", false, true);

        }
    }

}
