/*
 * Shows a paged, searchable history of check-ins, filtered by a period chosen from a scrollable
 * tab strip. onCreateView builds the tabs and list and wires the search button, pull-to-refresh
 * and scroll listeners, then sends the first request. Each request goes through getCheckInHistory
 * to AppHandler, and the reply comes back to onFinish with the same request id: 100 replaces the
 * list through parseCheckInHistory and 103 appends a page through parseCheckInHistoryV1. The
 * fields currentPeriod, searchText, pageNo and checkNext are shared by all of these paths. Tab
 * selection, search and refresh reset them to page 1, and scrolling to the bottom advances them.
 */
package com.pelnora.dealer.app.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.CheckInHistoryAdapter;
import com.pelnora.dealer.app.adapters.ViewPagerAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.fragments.promoter.attendance.CheckInHistoryNew;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the network callback (onFinish/onError), the search button's click listener, and the
 * adapter's callback for opening a check-in's location.
 */
public class CheckInHistory extends Parent implements View.OnClickListener, CheckInHistoryAdapter.CheckInHistoryActionCallback {
    /**
     * Tab labels in display order; a tab's index also selects its entry in Constants.periodTabVal,
     * so both must line up.
     */
    public String[] periodTabValue;
    /**
     * Period code sent with every request; it starts at "td" and is replaced by the
     * Constants.periodTabVal entry of whichever tab is selected.
     */
    String currentPeriod = "td";
    private TextView tvTotalVisit;
    private View layout;
    private TabLayout tl_CInHistory = null;
    private ViewPager vpCheckInHistory;

    private ViewPagerAdapter vpAdapter = null;
    private ArrayList<String> monthTabs;
    private CheckInHistoryAdapter checkInHistoryAdapter;
    private CustomRecyclerview_Revamped recyclerView;
    private EditText et_searchHotspot;
    private ImageView iv_searchHotspot;
    /**
     * Last page requested; 0 until a tab, search or refresh sets it to 1, and the scroll listener
     * will not load more pages while it is 0.
     */
    private int pageNo = 0;
    /**
     * Set when an appended page comes back empty or failed, which stops further scroll loading
     * until a reset clears it.
     */
    private Boolean checkNext = false;
    /**
     * Active search filter; null means unfiltered, so scroll-loaded pages use an empty search
     * string instead.
     */
    String searchText = null;

    private CustomSwipeToRefresh mSwipeRefreshLayout;
    private NestedScrollView nsv_cih;
    private LinearLayout mainLyt;

    /**
     * Builds the JSON request body and sends it asynchronously; the reply is not returned here but
     * reaches onFinish tagged with reqId, which decides whether it replaces or extends the list.
     */
    private void getCheckInHistory(int reqId, String period, String searchText, int pageNo) {
        try {

            // Request 100 is a fresh load, so old rows are dropped and the shimmer placeholder is
            // shown until parseCheckInHistory turns it off; request 103 keeps existing rows.
            if (reqId == 100) {
                checkInHistoryAdapter.clear();
                checkInHistoryAdapter.setShowShimmer(true);
                nsv_cih.setVisibility(View.VISIBLE);
                mainLyt.setVisibility(View.GONE);
            }

            JSONObject object = new JSONObject();

            object.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            object.put("roleid", "");
            object.put("period", period);
            object.put("search", searchText);
            object.put("page", pageNo);
            object.put("pagesize", "10");


            // Passing this makes the fragment the receiver of onFinish/onError for this request.
            AppHandler.getInstance().getData(activity, this, reqId, "GetCheckInHistoryV1", object.toString(), false);

            TraceUtils.logE("getCheckInHistory", object.toString());

        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    public static CheckInHistory newInstance() {
        return new CheckInHistory();
    }

    /**
     * Handles a fresh load: status_code "0" fills the adapter from the top-level "list" array,
     * "904" sends the user to login, and any other code shows the no-data view with the server's
     * status_desc when present.
     */
    private void parseCheckInHistory(Object object) {
        try {

            // The shimmer is switched off before parsing, so a JSONException later still leaves
            // the placeholder hidden.
            checkInHistoryAdapter.setShowShimmer(false);
            mainLyt.setVisibility(View.GONE);
            nsv_cih.setVisibility(View.VISIBLE);

            JSONObject jsonObject = new JSONObject(object.toString());
            ArrayList<JSONObject> arCircle = new ArrayList<>();

            TraceUtils.logE("CheckInHistory", jsonObject.toString());

            // The summary comes from "data.totalcount" but the rows come from the top-level
            // "list", not from inside "data".
            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {

                nsv_cih.scrollTo(0, 0);
                // getJSONObject throws if "data" or "totalcount" is missing; the catch below only
                // logs, leaving the list cleared.
                JSONObject jObject = jsonObject.getJSONObject("data");

                //<-------------------------viewSummary -------------------------->
                tvTotalVisit.setText(String.format("%s : %s", jObject.getJSONObject("totalcount").optString("key"), jObject.getJSONObject("totalcount").optString("val")));
                //<------------------------ For list ---------------------->
                JSONArray jArr = new JSONArray();

                // If the "list" key is absent entirely, neither rows nor the no-data view are
                // shown; only an empty or non-array list switches to the no-data view.
                if (jsonObject.has("list")) {
                    jArr = jsonObject.optJSONArray("list");

                    if (jArr != null && jArr.length() > 0) {
                        for (int i = 0; i < jArr.length(); i++) {
                            JSONObject json_data = jArr.getJSONObject(i);
                            arCircle.add(json_data);
                            TraceUtils.logE("CheckInHistory", json_data.toString());
                        }
                        checkInHistoryAdapter.setItems(arCircle);
                        checkInHistoryAdapter.setVisitByPlanActionCallback(this);
                        checkInHistoryAdapter.notifyDataSetChanged();
                    } else {
                        nsv_cih.setVisibility(View.GONE);
                        mainLyt.setVisibility(View.VISIBLE);
                        activity.showNoDataView(2131230993, !TextUtils.isEmpty(jsonObject.optString("status_desc")) ? jsonObject.optString("status_desc") : activity.getString(R.string.no_data_available), mainLyt);
                    }

                }


            } else if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                activity.launchLoginActivity(jsonObject.optString("status_desc"));
            } else {
                // Non-success replies hide the list area and show the message inside mainLyt
                // instead.
                nsv_cih.setVisibility(View.GONE);
                mainLyt.setVisibility(View.VISIBLE);
                activity.showNoDataView(2131230993, !TextUtils.isEmpty(jsonObject.optString("status_desc")) ? jsonObject.optString("status_desc") : activity.getString(R.string.no_data_available), mainLyt);

            }

        } catch (JSONException e) {
            TraceUtils.logException(e);
        }

    }

    /**
     * Handles an appended page: rows are added to the adapter's existing items rather than
     * replacing them, so earlier pages stay visible.
     */
    private void parseCheckInHistoryV1(Object object) {
        try {

            // Only the recycler and the no-data layout are toggled here, unlike the fresh-load
            // path which switches nsv_cih.
            mainLyt.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            JSONObject jsonObject = new JSONObject(object.toString());
            ArrayList<JSONObject> arCircle = new ArrayList<>();

            TraceUtils.logE("RewardsData", jsonObject.toString());

            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {

                JSONObject jObject = jsonObject.getJSONObject("data");

                //<-------------------------viewSummary -------------------------->
                tvTotalVisit.setText(String.format("%s : %s", jObject.getJSONObject("totalcount").optString("key"), jObject.getJSONObject("totalcount").optString("val")));
                //<------------------------ For list ---------------------->
                JSONArray jArr = new JSONArray();

                if (jsonObject.has("list")) {
                    jArr = jsonObject.optJSONArray("list");

                    if (jArr != null && jArr.length() > 0) {
                        for (int i = 0; i < jArr.length(); i++) {
                            JSONObject json_data = jArr.getJSONObject(i);
                            checkInHistoryAdapter.getItems().add(json_data);
                        }
                        checkInHistoryAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page undoes the increment made by the scroll listener and
                        // blocks more loading; e.g. pageNo 3 scrolls to 4, page 4 is empty, pageNo
                        // returns to 3 and checkNext becomes true.
                        checkNext = true;
                        pageNo--;
                    }
                }


            } else if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                activity.launchLoginActivity(jsonObject.optString("status_desc"));
            } else {
                checkNext = true;
                pageNo--;

            }

        } catch (JSONException e) {
            TraceUtils.logException(e);
        }

    }

    /**
     * Called by the adapter when a row's location is requested; when nested in CheckInHistoryNew
     * the parent shows the map itself, otherwise the activity switches to a standalone map
     * fragment.
     */
    @Override
    public void getViewLocation(JSONObject object) {
        TraceUtils.logE("getViewLocation ", object + "");
        if (getParentFragment() instanceof CheckInHistoryNew) {

            TraceUtils.logE("getViewLocation if", object + "");
            ((CheckInHistoryNew) getParentFragment()).showCheckInHistoryMap(object);
        } else {
            TraceUtils.logE("getViewLocation else", object + "");
            activity.swiftFragment(CheckInHistoryMap.newInstance(object), "promoterVisitMap");
        }
    }

    @Override
    public void onError(String errorMsg, int reqId, int errorCode) {
        super.onError(errorMsg, reqId, errorCode);
    }

    /**
     * Receives replies for both request ids; any finished request ends the pull-to-refresh spinner
     * before the reply is parsed.
     */
    @Override
    public void onFinish(Object object, int reqId, boolean isCachedData) {
        super.onFinish(object, reqId, isCachedData);

        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);

        // Request ids must match those passed to getCheckInHistory: 100 for a replacing load, 103
        // for an appended page.
        if (reqId == 100) {
            parseCheckInHistory(object);
        } else if (reqId == 103) {
            parseCheckInHistoryV1(object);
        }
    }


    /**
     * Repeats the header call made in onCreateView so the host's title is restored whenever this
     * fragment is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden == false) {
            activity.onFragmentInteraction(2, getResources().getString(R.string.attendance), "", false, true);
        }
    }

    /**
     * A search with empty text shows an error popup and leaves the current list and paging state
     * unchanged.
     */
    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.action_search) {

                searchText = et_searchHotspot.getText().toString();
                if (TextUtils.isEmpty(searchText)) {
                    activity.showokPopUp(getString(R.string.error), getString(R.string.enter_search_text), "");
                    return;
                }
                // The search restarts at page 1 and clears checkNext, and searchText is kept so
                // later scroll pages stay filtered.
                pageNo = 1;
                getCheckInHistory(100, currentPeriod, searchText, 1);
                checkNext = false;

            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        layout = inflater.inflate(R.layout.fragment_check_in_history, container, false);

        activity.onFragmentInteraction(2, getResources().getString(R.string.attendance), "", false, true);
        // Five period labels; their order must match Constants.periodTabVal, since onTabSelected
        // maps tab position to that array.
        periodTabValue = new String[]{getString(2131953141), getString(2131953335), getString(2131952533), getString(2131953127), getString(2131952293)};


        tl_CInHistory = layout.findViewById(R.id.tl_CheckInHistory);
        tl_CInHistory.setTabMode(TabLayout.MODE_SCROLLABLE);
        mainLyt = layout.findViewById(R.id.mainLyt);
        nsv_cih = layout.findViewById(R.id.nsv_CheckInHistory);
        nsv_cih.setVisibility(View.VISIBLE);
        mainLyt.setVisibility(View.GONE);

        vpCheckInHistory = layout.findViewById(R.id.vp_CheckInHistory);
        vpCheckInHistory.setOffscreenPageLimit(0);
        recyclerView = layout.findViewById(R.id.rvet_visitListnew);
        checkInHistoryAdapter = new CheckInHistoryAdapter(activity);
        recyclerView.setAdapter(checkInHistoryAdapter);
        checkInHistoryAdapter.setShowShimmer(true);

        monthTabs = new ArrayList<String>(Arrays.asList(periodTabValue));

        // One child page per label keeps the pager's page count, and so the tab count, equal to
        // the label count.
        vpAdapter = new ViewPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < monthTabs.size(); i++) {
            vpAdapter.addFrag(new SampleFragment(), monthTabs.get(i));

        }
        vpCheckInHistory.setAdapter(vpAdapter);
        vpAdapter.notifyDataSetChanged();
        // Must run after the pager's adapter is set at the line above, or setupWithViewPager
        // throws.
        setupWithViewPager(vpCheckInHistory);

        et_searchHotspot = layout.findViewById(R.id.et_search);
        iv_searchHotspot = layout.findViewById(R.id.action_search);
        iv_searchHotspot.setOnClickListener(this);

        tvTotalVisit = layout.findViewById(R.id.tv_totalVisit);
        // <-------------------- For Pull to Refresh ----------------------->
        mSwipeRefreshLayout = layout.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(2131100538, 2131100538, 2131100538, 2131100538, 2131100538);
        // Pull-to-refresh drops any search: the field and searchText are cleared, so later scroll
        // pages load unfiltered for the current period.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            pageNo = 1;
            getCheckInHistory(100, currentPeriod, "", 1);
            checkNext = false;
            searchText = null;
            et_searchHotspot.setText("");


        });


        //<--------------------------For Lazy Loading on Scroll------------------------>
        nsv_cih.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Bottom test: the last child's height minus the viewport height gives the largest
            // scroll offset; e.g. content 2000 and viewport 800 trigger once scrollY reaches 1200
            // while moving down.
            if (view.getChildAt(view.getChildCount() - 1) != null) {
                if ((scrollY >= (view.getChildAt(view.getChildCount() - 1).getMeasuredHeight() - view.getMeasuredHeight())) && scrollY > oldScrollY) {
                    //code to fetch more data for endless scrolling
                    if (pageNo != 0)
                        if (!checkNext) {
                            // The page number is advanced before the request, and
                            // parseCheckInHistoryV1 steps it back if that page turns out empty.
                            pageNo++;
                            if (searchText != null) {
                                getCheckInHistory(103, currentPeriod, searchText, pageNo);
                            } else {
                                getCheckInHistory(103, currentPeriod, "", pageNo);
                            }
                        }
                }
            }
        });
        // The first load uses pageNo 0, so scroll paging stays inactive until a tab, search or
        // refresh sets pageNo to 1.
        getCheckInHistory(100, String.valueOf(currentPeriod), "", pageNo);

        //<------------------------------------ AppAnalytics event  ---------------------------------------->
        AppAnalytic.getInstance(activity).logScreenViewWithData(activity, "Check In History page", "", "", "", "", "", "Check In History page", "", "", "");

        return layout;
    }

    /**
     * Rebuilds the tab strip with one custom TextView per pager page and gives the first tab the
     * selected text colour and background.
     */
    public void setTabsFromPagerAdapter(@NonNull PagerAdapter adapter) {
        tl_CInHistory.removeAllTabs();
        int adapterCount = adapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            TextView tabsLyt = (TextView) View.inflate(activity, R.layout.tab_text_custom, null);
            tabsLyt.setGravity(Gravity.CENTER);
            tabsLyt.setText(adapter.getPageTitle(i));

            // After removeAllTabs the count is 0 only while adding index 0, so only the first tab
            // gets the selected style.
            if (tl_CInHistory.getTabCount() == 0) {
                tabsLyt.setTextColor(ContextCompat.getColor(activity, 2131100578));
                tabsLyt.setBackgroundResource(2131230870);
            } else if (i == adapterCount - 1)
                tabsLyt.setBackgroundResource(2131230875);
            else {
                tabsLyt.setBackgroundResource(2131230875);
            }

            tl_CInHistory.addTab(tl_CInHistory.newTab().setCustomView(tabsLyt));
        }
    }

    /**
     * Links the tab strip and pager in both directions, then adds a listener that reloads data and
     * restyles tabs on selection.
     */
    public void setupWithViewPager(@NonNull final ViewPager viewPager) {

        final PagerAdapter adapter = viewPager.getAdapter();
        // The pager's adapter must already be set, since the tabs are built from its page count
        // and titles.
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }

        setTabsFromPagerAdapter(adapter);

        // Pager swipes move the tab indicator, and tab taps move the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_CInHistory));
        tl_CInHistory.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        tl_CInHistory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab arg0) {
            }

            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                try {

                    ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(activity, 2131100578));
                    // The tab position indexes Constants.periodTabVal; a shorter array throws, and
                    // the catch below only logs it, so no reload happens.
                    ArrayList<String> periodTabslist = new ArrayList<>(Arrays.asList(Constants.periodTabVal));
                    currentPeriod = String.valueOf(periodTabslist.get(tab.getPosition()));
                    searchText = null;

                    pageNo = 1;
                    checkNext = false;
                    // Each tab selection starts a fresh, unfiltered page-1 load for the new period
                    // and clears checkNext so scroll paging resumes.
                    getCheckInHistory(100, currentPeriod, "", 1);

                    if (tab.getPosition() == 0) {
                        tab.getCustomView().setBackgroundResource(2131230870);
                    } else if (tab.getPosition() == tl_CInHistory.getTabCount() - 1) {
                        tab.getCustomView().setBackgroundResource(2131230870);
                    } else {
                        tab.getCustomView().setBackgroundResource(2131230870);
                    }


                } catch (Exception e) {
                    TraceUtils.logException(e);
                }


            }

            // Returns the tab's text colour and background to the unselected style.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(activity, 2131099844));

                    if (tab.getPosition() == 0) {

                        tab.getCustomView().setBackgroundResource(2131230875);
                    } else if (tab.getPosition() == tl_CInHistory.getTabCount() - 1) {
                        tab.getCustomView().setBackgroundResource(2131230875);
                    } else {
                        tab.getCustomView().setBackgroundResource(2131230875);
                    }

                } catch (Exception e) {
                    TraceUtils.logException(e);
                }

            }
        });

        if (adapter.getCount() > 0) {
            viewPager.getCurrentItem();
            tl_CInHistory.getSelectedTabPosition();
        }
    }
}
