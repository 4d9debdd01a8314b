/*
 * Shows a paged rewards list, with a total amount and text above it, loaded from the GetRewards
 * service for the stored user id and role id and a chosen period. Requests go out through
 * getRewardsData and come back through onFinish or onError, which send first-page replies to
 * parseRewardsData and appended pages to parseRewardsDataV1. Tab selection, pull-to-refresh, the
 * search button, becoming visible and scrolling to the bottom all work on the same shared state:
 * period, pageNo, searchText and checkNext. Every trigger except scrolling sets pageNo back to 1
 * and asks for a fresh first page, while scrolling raises pageNo and asks for rows to append.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing.otherprograms;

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
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.GamificationRewardsListAdapter;
import com.pelnora.dealer.app.adapters.ViewPagerAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.fragments.SampleFragment;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pager under the period tabs holds placeholder pages only; the rows themselves sit in this
 * fragment's own recycler view, which each tab change reloads.
 */
public class Rewards extends Parent implements View.OnClickListener {

    View rootView;
    /**
     * name and code are filled from the arguments in onCreate and are otherwise only logged here.
     */
    String name;
    String code;
    private CardView cb_otherProgram;
    private GamificationRewardsListAdapter gamificationRewardsListAdapter;
    private CustomRecyclerview_Revamped rvGamificationRewards;
    private LinearLayout mainLyt;
    private TextView tvAmountRewards, tvTextRewards;
    private ShimmerFrameLayout shimmerLayoutPrice;
    private NestedScrollView nestedScrollView_rewards;
    private EditText et_searchNameReward;
    private ImageView iv_searchNameReward;

    private ViewPager vpTransactions;
    private TabLayout tl_topup = null;
    private CustomSwipeToRefresh mClaimSwipeRefreshLayout;
    private ViewPagerAdapter adapter = null;
    /**
     * Tab titles, built in onCreateView before initUI, because initUI copies them into monthTabs
     * to create one page and one tab per title.
     */
    public String[] periodTabValue;
    private ArrayList<String> monthTabs;
    /**
     * Sent as the period field of every request and replaced on each tab selection by the matching
     * entry of Constants.periodTabVal.
     */
    String period = "td";
    private ArrayList<JSONObject> items_;
    /**
     * Page number last requested, starting at 1; the scroll listener raises it before an append,
     * and a failed or empty append lowers it back, so it ends up on the last page that actually
     * loaded.
     */
    private int pageNo = 1;
    /**
     * True once an append came back empty or with a failing status, which stops scroll paging
     * until a fresh first-page load sets it false again.
     */
    private Boolean checkNext = false;
    /**
     * Null means no active search; appends then send an empty search string.
     */
    String searchText = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come from newInstance; without them name and code stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            name = bundle.getString("name");
            code = bundle.getString("code");
            TraceUtils.logE("name :", name + " code " + code);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_rewards_list, container, false);

        pelnora.onFragmentInteraction(2, pelnora.getString(R.string.rewards), "", false, true);

        periodTabValue = new String[]{getString(R.string.today), getString(R.string.yesterday), getString(R.string.this_week), getString(R.string.last_week), getString(R.string.this_month)};

        initUI();

        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Gamification Page", "", "", "", "Reward", "", "", "", "", "");
        return rootView;
    }

    private void initUI() {

        cb_otherProgram = rootView.findViewById(R.id.cb_otherProgram);

        shimmerLayoutPrice = rootView.findViewById(R.id.shimmerLayoutPrice);

        // The shimmer keeps running until the first reply stops it in parseRewardsData or onError.
        shimmerLayoutPrice.startShimmer();

        nestedScrollView_rewards = rootView.findViewById(R.id.nestedScrollView_rewards);
        nestedScrollView_rewards.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // load the next page when scrolled down to the bottom
                if (v.getChildAt(v.getChildCount() - 1) != null && scrollY > oldScrollY && scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // The bottom is reached when scrollY is at least the last child's height minus
                    // the viewport height; for example, a 2000 px child in an 800 px view triggers
                    // at scrollY 1200 or more while moving down. checkNext must be false so paging
                    // stops after the last page.
                    if (pageNo != 0 && !checkNext) {
                        pageNo = pageNo + 1;
                        // Appended pages keep the active search so they match the rows already
                        // shown.
                        if (searchText != null) {
                            getRewardsData(103, period, searchText, pageNo);
                        } else {
                            getRewardsData(103, period, "", pageNo);
                        }
                    }
                }
            }
        });

        et_searchNameReward = rootView.findViewById(R.id.et_searchNameReward);
        iv_searchNameReward = rootView.findViewById(R.id.iv_searchNameReward);

        iv_searchNameReward.setOnClickListener(this);

        tl_topup = rootView.findViewById(R.id.tl_topup);
        tl_topup.setTabMode(TabLayout.MODE_SCROLLABLE);
        vpTransactions = rootView.findViewById(R.id.vpTransactions);
        // ViewPager treats values below 1 as 1, so neighbouring placeholder pages are still kept.
        vpTransactions.setOffscreenPageLimit(0);

        monthTabs = new ArrayList<>(Arrays.asList(periodTabValue));
        adapter = new ViewPagerAdapter(getChildFragmentManager());

        // Each period title gets a placeholder SampleFragment, and the title becomes that page's
        // label through getPageTitle.
        for (int i = 0; i < monthTabs.size(); i++)
            adapter.addFrag(new SampleFragment(), monthTabs.get(i));
        vpTransactions.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The pager adapter must already be set here, because setupWithViewPager throws when the
        // pager has none.
        setupWithViewPager(vpTransactions);

        mainLyt = rootView.findViewById(R.id.mainLyt);

        tvAmountRewards = rootView.findViewById(R.id.tvAmountRewards);
        tvTextRewards = rootView.findViewById(R.id.tvTextRewards);

        rvGamificationRewards = rootView.findViewById(R.id.rvGamificationRewards);
        mClaimSwipeRefreshLayout = rootView.findViewById(R.id.swipeContainer);

        mClaimSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark, R.color.colorPrimaryDark, R.color.colorPrimaryDark, R.color.colorPrimaryDark);
        mClaimSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 1 of the current period and drops any search text.
                pageNo = 1;
                getRewardsData(101, period, "", pageNo);
                checkNext = false;
                searchText = null;
                et_searchNameReward.setText("");
            }
        });

        // The list adapter must exist before the first request below, since getRewardsData calls
        // setShowShimmer on it.
        gamificationRewardsListAdapter = new GamificationRewardsListAdapter();
        rvGamificationRewards.setAdapter(gamificationRewardsListAdapter);
        gamificationRewardsListAdapter.setShowShimmer(true, 2);

        getRewardsData(101, period, "", pageNo);

    }

    /**
     * Puts name and code into the arguments bundle that onCreate reads back.
     */
    public static Rewards newInstance(String name, String code) {
        Rewards myfragment = new Rewards();

        Bundle args = new Bundle();

        args.putString("name", name);
        args.putString("code", code);

        myfragment.setArguments(args);
        return myfragment;
    }

    @Override
    public void onError(String message, int requestType, int responseCode) {
        super.onError(message, requestType, responseCode);

        // A failed first page only clears the loading placeholders. A failed append undoes the
        // scroll listener's increment, so a failure on page 3 puts pageNo back to 2 and the next
        // scroll asks for page 3 again.
        if (requestType == 101) {
            gamificationRewardsListAdapter.setShowShimmer(false, 2);
            shimmerLayoutPrice.stopShimmer();
            shimmerLayoutPrice.setVisibility(View.GONE);
        } else if (requestType == 103) {
            pageNo = pageNo - 1;
        }

        // Pull-to-refresh is ended and re-enabled on both the error and success paths.
        mClaimSwipeRefreshLayout.setRefreshing(false);
        mClaimSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onFinish(Object object, int requestType, boolean isCachedData) {
        super.onFinish(object, requestType, isCachedData);

        mClaimSwipeRefreshLayout.setRefreshing(false);
        mClaimSwipeRefreshLayout.setEnabled(true);

        // Replies for any other request type are ignored.
        switch (requestType) {
            case 101:
                parseRewardsData(object);
                break;
            case 103:
                parseRewardsDataV1(object);
                break;

            default:
                break;
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When the fragment is shown again, the rewards header is sent to the host again, as
        // onCreateView did.
        if (!hidden) {
            pelnora.onFragmentInteraction(2, pelnora.getString(R.string.rewards), "", false, true);
        }

    }


    // requestType 101 loads the first page, 103 appends the next page
    private void getRewardsData(int requestType, String period, String search, int page) {
        try {
            // Only first-page loads show the shimmer and hide the summary card and the no-data
            // layout; appends leave the current list in view.
            if (requestType == 101) {
                gamificationRewardsListAdapter.setShowShimmer(true, 2);
                shimmerLayoutPrice.startShimmer();
                shimmerLayoutPrice.setVisibility(View.VISIBLE);
                rvGamificationRewards.setVisibility(View.VISIBLE);
                cb_otherProgram.setVisibility(View.GONE);
                mainLyt.setVisibility(View.GONE);
            }


            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            jsonObject.put("period", period);
            jsonObject.put("search", search);
            jsonObject.put("page", page);
            // Every request asks for 10 rows per page.
            jsonObject.put("pagesize", 10);

            String jsonData = jsonObject.toString();

            // The reply arrives in onFinish or onError with the same requestType, which picks
            // between replacing and appending.
            AppHandler.getInstance().getData(pelnora, this, requestType, "GetRewards", jsonData, false);

        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    private void parseRewardsData(Object object) {
        try {

            // A first page replaces whatever was shown, so the view goes back to the top so that
            // the new rows start in sight.
            mainLyt.setVisibility(View.GONE);

            shimmerLayoutPrice.stopShimmer();
            shimmerLayoutPrice.setVisibility(View.GONE);
            cb_otherProgram.setVisibility(View.VISIBLE);

            nestedScrollView_rewards.scrollTo(0, 0);

            gamificationRewardsListAdapter.setShowShimmer(false, 2);

            JSONObject jsonObject = new JSONObject(object.toString());

            ArrayList<JSONObject> items = new ArrayList<>();

            TraceUtils.logE("RewardsData", jsonObject.toString());
            String status_code = jsonObject.optString("status_code");
            // Status "0" is success. The summary comes from the "data" object, while the rows come
            // from the top-level "list"; when "list" is absent, the adapter keeps its earlier
            // rows.
            if (status_code.equalsIgnoreCase("0")) {

                JSONObject jsonObject1 = jsonObject.getJSONObject("data");

                tvAmountRewards.setText(jsonObject1.optString("totalamount"));
                tvTextRewards.setText(jsonObject1.optString("text"));

                JSONArray jsonArry = new JSONArray();

                // show no data found when the list is empty
                if (jsonObject.has("list")) {

                    jsonArry = jsonObject.optJSONArray("list");
                    if (jsonArry != null && jsonArry.length() > 0) {

                        for (int i = 0; i < jsonArry.length(); i++) {

                            items.add(jsonArry.getJSONObject(i));
                        }

                        // setItems swaps in the new rows, so rows from earlier pages or searches
                        // are dropped.
                        gamificationRewardsListAdapter.setItems(items);
                        gamificationRewardsListAdapter.notifyDataSetChanged();

                    } else {

                        rvGamificationRewards.setVisibility(View.GONE);

                        mainLyt.setVisibility(View.VISIBLE);
                        // Shows the server's status_desc when it has one, otherwise the default
                        // not-found text.
                        pelnora.showNoDataView(R.drawable.ic_nodata, TextUtils.isEmpty(jsonObject.optString("status_desc")) ? pelnora.getString(R.string.data_not_found) : jsonObject.optString("status_desc"), mainLyt);
                    }

                }

            } else if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                // Status "904" sends the user to the login screen with the server message.
                pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
            } else {
                // Other statuses still fill the summary before showing the no-data view;
                // getJSONObject throws when "data" is missing, and the catch below then only logs
                // the error.
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");

                tvAmountRewards.setText(jsonObject1.optString("totalamount"));
                tvTextRewards.setText(jsonObject1.optString("text"));

                rvGamificationRewards.setVisibility(View.GONE);
                mainLyt.setVisibility(View.VISIBLE);
                pelnora.showNoDataView(R.drawable.ic_nodata, TextUtils.isEmpty(jsonObject.optString("status_desc")) ? pelnora.getString(R.string.data_not_found) : jsonObject.optString("status_desc"), mainLyt);
            }

        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Appends a later page to the rows already in the adapter rather than replacing them.
     */
    private void parseRewardsDataV1(Object object) {
        try {

            mainLyt.setVisibility(View.GONE);
            rvGamificationRewards.setVisibility(View.VISIBLE);

            JSONObject jsonObject = new JSONObject(object.toString());

            ArrayList<JSONObject> items = new ArrayList<>();

            TraceUtils.logE("RewardsData", jsonObject.toString());
            String status_code = jsonObject.optString("status_code");
            if (status_code.equalsIgnoreCase("0")) {

                JSONObject jsonObject1 = jsonObject.getJSONObject("data");

                tvAmountRewards.setText(jsonObject1.optString("totalamount"));
                tvTextRewards.setText(jsonObject1.optString("text"));

                JSONArray jsonArry;

                // an empty list means there are no more pages
                if (jsonObject.has("list")) {

                    jsonArry = jsonObject.optJSONArray("list");
                    if (jsonArry != null && jsonArry.length() > 0) {

                        for (int i = 0; i < jsonArry.length(); i++) {

                            // Rows are added straight into the list that getItems returns, so a
                            // first page of 10 rows plus a second page of 4 shows 14.
                            gamificationRewardsListAdapter.getItems().add(jsonArry.getJSONObject(i));
                        }
                        gamificationRewardsListAdapter.notifyDataSetChanged();

                    } else
                    {
                        // pageNo drops back to the last page that had rows, so pageNo keeps
                        // pointing at real data.
                        checkNext = true;
                        pageNo = pageNo - 1;
                    }
                }

            } else if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
            } else {
                // Any status other than "0" or "904" is treated like an empty page and also ends
                // paging.
                checkNext = true;
                pageNo = pageNo - 1;
            }

        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Rebuilds the tab strip from the pager titles using a custom TextView per tab. Only the first
     * tab added, when the strip is still empty, gets white text and the left-curved background;
     * all the others get the non-curved background.
     */
    public void setTabsFromPagerAdapter(@NonNull PagerAdapter adapter) {
        tl_topup.removeAllTabs();

        int adapterCount = adapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            TextView tab = (TextView) View.inflate(pelnora, R.layout.tabbar, null);
            tab.setGravity(Gravity.CENTER);

            tab.setText(adapter.getPageTitle(i));
            if (tl_topup.getTabCount() == 0) {
                tab.setTextColor(ContextCompat.getColor(pelnora, R.color.white));
                tab.setBackgroundResource(R.drawable.border_left_curved);
            } else if (i == adapterCount - 1) {
                tab.setBackgroundResource(R.drawable.border_nocurved);

            } else {
                tab.setBackgroundResource(R.drawable.border_nocurved);
            }

            tl_topup.addTab(tl_topup.newTab().setCustomView(tab));
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                checkNext = false;
                pageNo = 1;
                getRewardsData(101, period, "", pageNo);
                searchText = null;
                et_searchNameReward.setText("");

            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        }
    }

    /**
     * Links the pager and the tabs in both directions, then adds a listener that reloads data and
     * restyles tabs on selection; the pager must already have an adapter.
     */
    public void setupWithViewPager(@NonNull final ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();

        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }

        setTabsFromPagerAdapter(adapter);


        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_topup));
        tl_topup.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        tl_topup.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {


            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                try {

                    ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(pelnora, R.color.white));

                    // The tab position is used as an index into Constants.periodTabVal, so that
                    // array needs an entry for each tab index, 0 to 4 here.
                    ArrayList<String> periodTab = new ArrayList<>(Arrays.asList(Constants.periodTabVal));

                    period = String.valueOf(periodTab.get(tab.getPosition()));

                    pageNo = 1;
                    // A new period restarts at page 1, re-enables paging and clears any search.
                    getRewardsData(101, period, "", pageNo);
                    checkNext = false;
                    searchText = null;
                    et_searchNameReward.setText("");

                    // Whatever its position, the selected tab gets the left-curved background and
                    // white text.
                    if (tab.getPosition() == 0) {
                        tab.getCustomView().setBackgroundResource(R.drawable.border_left_curved);
                    } else if (tab.getPosition() == tl_topup.getTabCount() - 1) {
                        tab.getCustomView().setBackgroundResource(R.drawable.border_left_curved);
                    } else {
                        tab.getCustomView().setBackgroundResource(R.drawable.border_left_curved);
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                try {
                    ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(pelnora, R.color.black));


                    // Whatever its position, an unselected tab returns to the non-curved
                    // background with black text.
                    if (tab.getPosition() == 0) {
                        tab.getCustomView().setBackgroundResource(R.drawable.border_nocurved);
                    } else if (tab.getPosition() == tl_topup.getTabCount() - 1) {
                        tab.getCustomView().setBackgroundResource(R.drawable.border_nocurved);
                    } else {
                        tab.getCustomView().setBackgroundResource(R.drawable.border_nocurved);
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        if (adapter.getCount() > 0) {
            viewPager.getCurrentItem();
            tl_topup.getSelectedTabPosition();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_searchNameReward:
                // Empty search text only shows an error popup and sends no request.
                searchText = et_searchNameReward.getText().toString();

                if (TextUtils.isEmpty(searchText)) {
                    pelnora.showokPopUp(getString(R.string.error_header), getString(R.string.search_null), "");
                } else {
                    // A search restarts at page 1; searchText stays set so scroll paging keeps
                    // applying it until a refresh, a tab change or a visibility reload clears it.
                    pageNo = 1;
                    getRewardsData(101, period, searchText, pageNo);
                    checkNext = false;
                }
                break;
        }

    }
}
