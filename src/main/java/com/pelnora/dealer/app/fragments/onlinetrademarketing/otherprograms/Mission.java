/*
 * Shows a searchable, paged list of missions in a fragment, fetched with the "GetMissionData"
 * request three items per page. Request code 101 loads the first page and replaces the adapter's
 * items through parseMissionData. Code 103 appends the next page through parseMissionDataV1.
 * AppHandler answers through onFinish or onError with the same code. The scroll listener, search
 * button and pull-to-refresh all share pageNo, checkNext and searchKeyword, and the response
 * handlers adjust those same fields. initUI must run after rootView is inflated, since it looks up
 * every view there.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing.otherprograms;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.GamificationMissionListAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mission extends Parent implements View.OnClickListener {

    View rootView;
    private ImageView iv_searchNameMission;
    private EditText et_searchNameMission;
    private LinearLayout mainLyt;
    private CustomRecyclerview_Revamped rvProgramList;
    private CustomSwipeToRefresh mClaimSwipeRefreshLayout;
    private GamificationMissionListAdapter gamificationMissionListAdapter;
    String name;
    String code;
    /**
     * Page most recently requested, starting at 1. It is reset to 1 by refresh and search, and
     * advanced before each 103 request.
     */
    private int pageNo = 1;
    private NestedScrollView nestedScrollView_mission;
    /**
     * Set to true once a next-page request returns no items or a non-zero status. While true,
     * scrolling requests no more pages, until refresh or a new search clears it.
     */
    private Boolean checkNext = false;

    /**
     * A null value means no search is active. When it is set, further pages are requested with the
     * same keyword, so they match the filtered first page.
     */
    String searchKeyword = null;

    /**
     * Builds the request body from the stored userid and roleid plus keyword, page and a page size
     * of 3. It sends the body with reqStatus as the request code, so onFinish or onError can tell
     * a first-page load (101) from an append (103). If building the JSON throws, the exception is
     * only logged and no request is sent.
     */
    private void getMissionData(int reqStatus, String keyword, int page) {
        try {
            // 101 is the first-page request; 103 loads further pages
            if (reqStatus == 101) {
                // The shimmer placeholder is shown only for first-page loads. Appended pages load
                // below the items already shown.
                gamificationMissionListAdapter.setShowShimmer(true, 2);
                mainLyt.setVisibility(View.GONE);
                rvProgramList.setVisibility(View.VISIBLE);
            }
            JSONObject dealerReq = new JSONObject();
            dealerReq.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            dealerReq.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            dealerReq.put("search", keyword);
            dealerReq.put("page", page);
            dealerReq.put("pagesize", 3);

            AppHandler.getInstance().getData(pelnora, this, reqStatus, "GetMissionData", dealerReq.toString(), false);
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    private void initUI() {
        nestedScrollView_mission = rootView.findViewById(R.id.nestedScrollView_mission);
        // Requests the next page when the user scrolls downward and reaches the bottom of the
        // scroll content.
        nestedScrollView_mission.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Load the next page when scrolled down to the bottom of the content
            if (v.getChildAt(v.getChildCount() - 1) != null) {
                if (scrollY > oldScrollY) {
                    // No next page is requested while pageNo is 0.
                    if (pageNo != 0) {
                        // The bottom is reached when scrollY is at least the last child's height
                        // minus the viewport height. For example, content 2000 px tall in an 800
                        // px viewport triggers at scrollY 1200 or more.
                        if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()))) {
                            TraceUtils.logE("nestedScrollView_ list ", " pageNo " + pageNo + " checkNext " + checkNext);
                            if (!checkNext) {
                                // The page number is advanced before the request;
                                // parseMissionDataV1 or onError steps it back if that page turns
                                // out empty or fails.
                                pageNo = pageNo + 1;
                                // A null keyword is sent as an empty string, the same value used
                                // for an unfiltered load.
                                if (searchKeyword != null) {
                                    getMissionData(103, searchKeyword, pageNo);
                                } else {
                                    getMissionData(103, "", pageNo);
                                }
                            }
                        }
                    }
                }
            }
        });
        et_searchNameMission = rootView.findViewById(R.id.et_searchNameMission);
        iv_searchNameMission = rootView.findViewById(R.id.iv_searchNameMission);
        iv_searchNameMission.setOnClickListener(this);
        mainLyt = rootView.findViewById(R.id.mainLyt);
        rvProgramList = rootView.findViewById(R.id.rvProgramList);
        mClaimSwipeRefreshLayout = rootView.findViewById(R.id.claimSwipeRefreshLayout);
        mClaimSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary,
                R.color.colorPrimary);

        // Pull-to-refresh drops any search, clears the search box and the end-of-list flag, and
        // reloads page 1 unfiltered.
        mClaimSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                checkNext = false;
                searchKeyword = null;
                et_searchNameMission.setText("");
                pageNo = 1;
                getMissionData(101, "", pageNo);
            }
        });
        // The adapter must exist before the first request, because getMissionData and both parse
        // methods use it.
        gamificationMissionListAdapter = new GamificationMissionListAdapter(pelnora);
        rvProgramList.setAdapter(gamificationMissionListAdapter);
        gamificationMissionListAdapter.setShowShimmer(true, 2);
        getMissionData(101, "", pageNo);
    }


    public Mission() {
        // Required empty public constructor
    }

    /**
     * Stores name and code as arguments so they survive fragment re-creation; onCreate reads them
     * back.
     */
    public static Mission newInstance(String name, String code) {
        Mission fragment = new Mission();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("code", code);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Handles a first-page response. Status "0" with a non-empty list replaces the adapter's
     * items. Status "0" with an empty list, or any status other than "0" or "904", shows the
     * no-data view with status_desc, or a default text when that is empty. "904" hands status_desc
     * to launchLoginActivity.
     */
    private void parseMissionData(Object response) {
        try {
            gamificationMissionListAdapter.setShowShimmer(false, 2);
            JSONObject jResponse = new JSONObject(response.toString());
            // A new list is used, so the first page replaces any pages shown before it.
            ArrayList<JSONObject> items = new ArrayList<>();
            TraceUtils.logE("MissionData", jResponse.toString());
            if (jResponse.optString("status_code").equalsIgnoreCase("0")) {
                JSONArray pageData = new JSONArray();
                if (jResponse.has("list")) {
                    pageData = jResponse.optJSONArray("list");
                    if (pageData != null && pageData.length() > 0) {
                        for (int itemsIndex = 0; itemsIndex < pageData.length(); itemsIndex++) {
                            TraceUtils.logE("MissionData list ", String.valueOf(pageData.getJSONObject(itemsIndex)));
                            items.add(pageData.getJSONObject(itemsIndex));
                        }
                        gamificationMissionListAdapter.setItems(items);
                        gamificationMissionListAdapter.notifyDataSetChanged();
                    } else {
                        mainLyt.setVisibility(View.VISIBLE);
                        rvProgramList.setVisibility(View.GONE);
                        pelnora.showNoDataView(R.drawable.null_icon,
                                TextUtils.isEmpty(jResponse.optString("status_desc")) ? pelnora.getString(R.string.no_data_) : jResponse.optString("status_desc"), mainLyt);
                    }
                }
            } else if ("904".equalsIgnoreCase(jResponse.optString("status_code"))) {
                pelnora.launchLoginActivity(jResponse.optString("status_desc"));

            } else {
                mainLyt.setVisibility(View.VISIBLE);
                rvProgramList.setVisibility(View.GONE);
                pelnora.showNoDataView(R.drawable.null_icon,
                        TextUtils.isEmpty(jResponse.optString("status_desc")) ? pelnora.getString(R.string.no_data_) : jResponse.optString("status_desc"), mainLyt);
            }

        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Handles a next-page response by adding items to the adapter's current list. An empty list or
     * a status other than "0" or "904" sets checkNext and steps pageNo back. For example, if page
     * 3 comes back empty, pageNo returns to 2 and scrolling stops loading until a refresh or
     * search.
     */
    private void parseMissionDataV1(Object response) {
        try {
            // Hides the no-data layout before appending.
            mainLyt.setVisibility(View.GONE);
            JSONObject jResponse = new JSONObject(response.toString());
            ArrayList<JSONObject> items = new ArrayList<>();
            TraceUtils.logE("MissionData V1", jResponse.toString());
            if (jResponse.optString("status_code").equalsIgnoreCase("0")) {
                JSONArray pageData = new JSONArray();
                if (jResponse.has("list")) {
                    pageData = jResponse.optJSONArray("list");
                    if (pageData != null && pageData.length() > 0) {
                        for (int itemsIndex = 0; itemsIndex < pageData.length(); itemsIndex++) {
                            TraceUtils.logE("MissionData list v11", String.valueOf(pageData.getJSONObject(itemsIndex)));
                            gamificationMissionListAdapter.getItems().add(pageData.getJSONObject(itemsIndex));
                        }
                        gamificationMissionListAdapter.notifyDataSetChanged();
                    } else {
                        checkNext = true;
                        pageNo = pageNo - 1;
                    }
                }
            } else if ("904".equalsIgnoreCase(jResponse.optString("status_code"))) {
                pelnora.launchLoginActivity(jResponse.optString("status_desc"));
            } else {
                checkNext = true;
                pageNo = pageNo - 1;
            }

        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            name = args.getString("name");
            code = args.getString("code");
            TraceUtils.logE("name :", name + " code " + code);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.mission_layout, container, false);
        pelnora.onFragmentInteraction(2, pelnora.getString(R.string.mission), "", false, true);
        initUI();

        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Gamification Page", "", "", "", "mission", "", "", "", "", "");
        return rootView;
    }


    /**
     * The search button ignores an empty keyword and shows a popup, leaving the current list and
     * paging state unchanged. A non-empty keyword restarts paging at page 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_searchNameMission:
                searchKeyword = et_searchNameMission.getText().toString();
                if (!TextUtils.isEmpty(searchKeyword)) {
                    pageNo = 1;
                    getMissionData(101, searchKeyword, pageNo);
                    // Cleared so that scrolling can load further pages of the new search results.
                    checkNext = false;
                } else {
                    pelnora.showokPopUp(getString(R.string.errortitle), getString(R.string.searchkeyword), "");
                }
                break;
        }
    }

    @Override
    public void onError(String errorMessage, int requestType, int errorCode) {
        super.onError(errorMessage, requestType, errorCode);
        mClaimSwipeRefreshLayout.setRefreshing(false);
        mClaimSwipeRefreshLayout.setEnabled(true);
        if (requestType == 101) {
            gamificationMissionListAdapter.setShowShimmer(false, 2);
        } else if (requestType == 103) {
            pageNo = pageNo - 1;
        }
    }

    @Override
    public void onFinish(Object response, int executedTask, boolean isCachedData) {
        super.onFinish(response, executedTask, isCachedData);
        mClaimSwipeRefreshLayout.setRefreshing(false);
        mClaimSwipeRefreshLayout.setEnabled(true);
        switch (executedTask) {
            case 101:
                parseMissionData(response);
                break;
            case 103:
                parseMissionDataV1(response);
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Calls onFragmentInteraction again with the mission title whenever this fragment becomes
        // visible.
        if (!hidden) {
            pelnora.onFragmentInteraction(2, pelnora.getString(R.string.mission), "", false, true);
        }
    }


}
