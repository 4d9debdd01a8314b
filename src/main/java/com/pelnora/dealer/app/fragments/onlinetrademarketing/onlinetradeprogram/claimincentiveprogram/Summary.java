/*
 * Shows the claim summary for one incentive program type: a month spinner filled from a server
 * reply, then a list of per-item claim amounts for the chosen month. Two requests go through
 * AppHandler and both answers come back to onFinish, told apart by request code. Code 2 is the
 * month list (getIncentiveMonths, then parseMonthList) and code 1 is the summary
 * (getIncentiveSummary, then parseClaimIncentive). A summary is requested only after the user
 * picks a real month rather than the placeholder. Each summary parse also resizes the parent
 * ClaimIncentiveProgram card through setCardHeight.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing.onlinetradeprogram.claimincentiveprogram;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.ClaimSummaryMonthListAdapter;
import com.pelnora.dealer.app.adapters.MonthAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.online_trade_program.achievement_history.AchievementHistoryModel;
import com.pelnora.dealer.app.model.online_trade_program.achievement_history.AchievementHistoryMonthListModel;
import com.pelnora.dealer.app.model.online_trade_program.claim.summary.ClaimSummaryModel;
import com.pelnora.dealer.app.model.online_trade_program.claim.summary.ClaimSummaryMonthlyModel;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class Summary extends Parent implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private AppCompatSpinner sp_claim_incentive_month_list;
    private LinearLayout llSummaryNotes, ll_summary_card, ll_summary_title_header, ll_summary_title_header_;
    private CustomRecyclerview_Revamped rv_claim_Incentive_lists;
    private ClaimSummaryMonthListAdapter claimSummaryMonthListAdapter;

    /**
     * Holds the month value, not the display name, of the last real spinner choice. It stays empty
     * until one is picked.
     */
    public String selectedClaimIncentiveMonth = "";
    private String title;
    private CustomTextView tv_claim_incentive;
    public CustomTextView tvTotalClaimCount, tvUpdatedTillDate;
    private View summaryView;
    private CustomSwipeToRefresh mSummarySwipeRefreshLayout;
    private LinearLayout mainLyt;

    /**
     * Rows handed to the list adapter. The list is cleared before each summary parse, on
     * pull-to-refresh and when the page becomes visible.
     */
    private final ArrayList<ClaimSummaryMonthlyModel> claimSummaryMonthList = new ArrayList<>();
    /**
     * Spinner entries. Whenever the server returned months, index 0 is the placeholder, so spinner
     * positions map directly to indexes here.
     */
    private final ArrayList<AchievementHistoryMonthListModel> summaryMonthList = new ArrayList<>();
    /**
     * Assigned in onCreateView from getParentFragment. The parse code calls setCardHeight on it,
     * so this page must be hosted as a child of ClaimIncentiveProgram.
     */
    private ClaimIncentiveProgram parentFragment;
    /**
     * A value of 0 selects the incentive_program title and any other value selects the long-term
     * title. That title is also sent as the type field in both requests.
     */
    int type = 0;

    /**
     * On recreation the no-argument constructor leaves type at 0, and onCreateView then restores
     * the value saved in onSaveInstanceState.
     */
    public Summary(int type) {
        this.type = type;
    }

    public Summary() {
    }

    public static Summary newInstance() {
        return new Summary();
    }

    /**
     * Requests the months available for this program type, and the reply arrives in onFinish with
     * request code 2. It reads title, so it depends on onCreateView having set it. Any failure
     * while building the JSON is only logged.
     */
    private void getIncentiveMonths() {
        try {
            JSONObject object = new JSONObject();
            object.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            object.put("roleid", "100110");
            object.put("type", title);
            AppHandler.getInstance().getData(pelnora, this, 2, "getIncentiveMonths", object.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Turns on the shimmer, hides the result text and headers, and leaves only the card and list
     * visible while loading. An empty date leaves the month key out of the request, and the reply
     * arrives in onFinish with request code 1.
     */
    private void getIncentiveSummary(String date) {
        claimSummaryMonthListAdapter.setShowShimmer(true, 2);
        onHandleSummary(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE);
        mainLyt.setVisibility(View.GONE);
        try {
            JSONObject object = new JSONObject();
            object.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            object.put("roleid", "100110");
            object.put("type", title);
            if (!date.isEmpty()) {
                object.put("month", date);
            }

            // The request is posted to the main looper after 5000 ms, so the shimmer stays on for
            // at least that long before parseClaimIncentive turns it off. object is effectively
            // final, which lets the anonymous Runnable capture it.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppHandler.getInstance().getData(pelnora, Summary.this, 1, "getIncentiveSummary", object.toString(), false);
                }
            }, 5000);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Finds every view, sets the refresh colours and listener, attaches an empty adapter, then
     * starts the month request. It must run before any onHandleSummary call, because that method
     * writes to the views found here.
     */
    private void initUI() {
        mainLyt = summaryView.findViewById(R.id.mainLyt);
        tvTotalClaimCount = summaryView.findViewById(R.id.tv_total_claim_txt);
        tvUpdatedTillDate = summaryView.findViewById(R.id.tv_updated_txt);
        sp_claim_incentive_month_list = summaryView.findViewById(R.id.sp_claim_incentive_month_list);
        tv_claim_incentive = summaryView.findViewById(R.id.tv_claim_incentive);
        llSummaryNotes = summaryView.findViewById(R.id.llSummaryNotes);
        ll_summary_card = summaryView.findViewById(R.id.ll_summary_card);
        ll_summary_title_header_ = summaryView.findViewById(R.id.ll_summary_title_header_);
        ll_summary_title_header = summaryView.findViewById(R.id.ll_summary_title_header);
        rv_claim_Incentive_lists = summaryView.findViewById(R.id.rv_claim_Incentive_lists);
        mSummarySwipeRefreshLayout = summaryView.findViewById(R.id.mSummarySwipeRefreshLayout);
        mSummarySwipeRefreshLayout.setColorSchemeResources(2131100538, 2131100538, 2131100538, 2131100538, 2131100538);
        // Pull-to-refresh reloads only the month list and hides the results. The rebuilt spinner
        // starts on the placeholder, so the summary returns only after a month is picked again.
        mSummarySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getIncentiveMonths();
                claimSummaryMonthList.clear();
                onHandleSummary(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
            }
        });
        claimSummaryMonthListAdapter = new ClaimSummaryMonthListAdapter(pelnora);
        rv_claim_Incentive_lists.setAdapter(claimSummaryMonthListAdapter);
        getIncentiveMonths();
    }

    private void logEventSummarySelectMonth(String monthName) {
        try {
            JSONObject parm = new JSONObject();
            parm.put("action", "Outlet Program Summary  Select Month");
            parm.put("monthName", monthName);
            parm.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
            AppAnalytic.getInstance(pelnora).logEventView(pelnora, "Outlet Program Summary Select Month", parm);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Callers pass View visibility constants in one of three patterns: all GONE to clear the page,
     * only the card and list VISIBLE while loading, or mostly VISIBLE with the updated-till-date
     * text GONE once data arrives.
     */
    private void onHandleSummary(int tvTotalClaimCount, int tvUpdatedTillDate, int tvClaimIncentive, int llSummaryNotes,
                                 int llSummaryTitleHeader, int llSummaryTitleHeaderUnderscore, int llSummaryCard, int rvClaimIncentiveLists) {
        this.tvTotalClaimCount.setVisibility(tvTotalClaimCount);
        this.tvUpdatedTillDate.setVisibility(tvUpdatedTillDate);
        this.tv_claim_incentive.setVisibility(tvClaimIncentive);
        this.ll_summary_title_header.setVisibility(llSummaryTitleHeader);
        this.ll_summary_title_header_.setVisibility(llSummaryTitleHeaderUnderscore);
        this.ll_summary_card.setVisibility(llSummaryCard);
        this.rv_claim_Incentive_lists.setVisibility(rvClaimIncentiveLists);
    }

    /**
     * A status_code of "0" with a non-empty list fills the rows and shows the count. Any other
     * reply shows the no-data view inside mainLyt, using status_desc or the default message, and
     * stretches the card to 100 percent. The shimmer is turned off first so that it ends on every
     * path.
     */
    private void parseClaimIncentive(Object object) {
        claimSummaryMonthListAdapter.setShowShimmer(false, 2);
        ClaimSummaryModel jsonSummary = new Gson().fromJson(String.valueOf(object), ClaimSummaryModel.class);
        claimSummaryMonthList.clear();
        if (jsonSummary.getStatus_code().equalsIgnoreCase("0")) {
            if (jsonSummary.getList() != null && jsonSummary.getList().size() > 0) {
                for (int i = 0; i < jsonSummary.getList().size(); i++) {
                    claimSummaryMonthList.add(new ClaimSummaryMonthlyModel(jsonSummary.getList().get(i).getClaimSummaryCode(),
                            jsonSummary.getList().get(i).getClaimSummaryName(), jsonSummary.getList().get(i).getClaimSummaryAmount(),
                            jsonSummary.getList().get(i).getClaimSummaryAvlAmount()));
                }
            } else {
                // Execution stops after this branch, so the lines below never read a missing
                // list or overwrite the no-data view.
                onHandleSummary(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                pelnora.showNoDataView(2131230993, !TextUtils.isEmpty(jsonSummary.getStatus_desc()) ? jsonSummary.getStatus_desc() : pelnora.getString(R.string.no_data_available), mainLyt);
                parentFragment.setCardHeight(100);
                claimSummaryMonthListAdapter.setItems(claimSummaryMonthList);
                return;
            }
            tvTotalClaimCount.setText(pelnora.getResources().getString(R.string.count) + " " + jsonSummary.getList().size());
            tvUpdatedTillDate.setText(String.format("%s %s", pelnora.getResources().getString(R.string.updatedtilldate), jsonSummary.getLastUpdateTime()));
            onHandleSummary(View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
            mainLyt.setVisibility(View.GONE);
            // The list is non-empty here, so one row gives 62 percent of the screen height and any
            // larger list reaches the else branch and gives 78. For example, three rows on a 2000
            // px display give 1560 px.
            if (jsonSummary.getList().size() <= 1) {
                parentFragment.setCardHeight(62);
            } else if (jsonSummary.getList().size() >= 1) {
                parentFragment.setCardHeight(78);
            }
        } else {
            onHandleSummary(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
            pelnora.showNoDataView(2131230993, !TextUtils.isEmpty(jsonSummary.getStatus_desc()) ? jsonSummary.getStatus_desc() : pelnora.getString(R.string.no_data_available), mainLyt);
            parentFragment.setCardHeight(100);
        }
        claimSummaryMonthListAdapter.setItems(claimSummaryMonthList);
    }

    /**
     * Builds the spinner from the month reply. A fresh adapter starts at position 0, which
     * onItemSelected ignores, so no summary loads until the user chooses. On a non-zero status or
     * an empty list, the spinner gets an empty list with no placeholder.
     */
    private void parseMonthList(Object object) {
        AchievementHistoryModel jsonObject = new Gson().fromJson(String.valueOf(object), AchievementHistoryModel.class);
        summaryMonthList.clear();
        if (jsonObject.getStatus_code().equalsIgnoreCase("0")) {

            if (jsonObject.getList() != null && jsonObject.getList().size() > 0) {
                // First entry is the "select month" placeholder
                summaryMonthList.add(new AchievementHistoryMonthListModel(pelnora.getResources().getString(R.string.select_month), pelnora.getResources().getString(R.string.select_month)));
                for (int i = 0; i < jsonObject.getList().size(); i++) {
                    summaryMonthList.add(new AchievementHistoryMonthListModel(jsonObject.getList().get(i).getMonth(), jsonObject.getList().get(i).getMonthname()));
                }
            }
        }

        MonthAdapter mSummaryMonthAdapter = new MonthAdapter(pelnora, summaryMonthList);
        sp_claim_incentive_month_list.setOnItemSelectedListener(this);
        sp_claim_incentive_month_list.setAdapter(mSummaryMonthAdapter);
    }

    private void showNoData(String message) {
        rv_claim_Incentive_lists.setNoRecordImage(2131230993);
        rv_claim_Incentive_lists.setNoRecordMessages(new String[]{TextUtils.isEmpty(message) ? pelnora.getString(R.string.no_data_available) : message});
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // A saved type takes precedence over the constructor value, so the title and request type
        // survive recreation.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type", type);
        }
        summaryView = inflater.inflate(R.layout.fragment_otp_claim_summary, container, false);
        this.title = getString(type == 0 ? R.string.incentive_program : R.string.incentive_program_long_term);
        pelnora.onFragmentInteraction(2, title, "", false, true);

        initUI();
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, title + " Claim Incentive Program Page", "", "", "", "Summary", "", title + " Claim Incentive Program Page", "", "", "");
        parentFragment = (ClaimIncentiveProgram) getParentFragment();
        return summaryView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    /**
     * Any failed request stops the refresh indicator and re-enables pull-to-refresh so the user
     * can retry.
     */
    @Override
    public void onError(String errorMsg, int requestCode, int errorCode) {
        super.onError(errorMsg, requestCode, errorCode);
        mSummarySwipeRefreshLayout.setRefreshing(false);
        mSummarySwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onFinish(Object object, int requestCode, boolean isCachedData) {
        super.onFinish(object, requestCode, isCachedData);
        mainLyt.setVisibility(View.GONE);
        mSummarySwipeRefreshLayout.setRefreshing(false);
        mSummarySwipeRefreshLayout.setEnabled(true);
        if (requestCode == 1) {
            parseClaimIncentive(object);
        } else if (requestCode == 2) {
            parseMonthList(object);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Restores this page's header title each time the fragment is shown again.
        if (!hidden) {
            pelnora.onFragmentInteraction(2, title, "", false, true);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Position 0 is the placeholder, so only real months trigger a request. For example,
        // position 2 stores summaryMonthList.get(2).getMonth(), the second server month. When the
        // event comes from another spinner, the previously stored month is reused.
        if (position > 0) {
            if (parent.getId() == R.id.sp_claim_incentive_month_list) {
                selectedClaimIncentiveMonth = summaryMonthList.get(position).getMonth();
            }
            getIncentiveSummary(selectedClaimIncentiveMonth);
            logEventSummarySelectMonth(summaryMonthList.get(position).getMonthname());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Each time the pager makes this page visible to the user, the month list is fetched again and
     * the results are hidden, so the user picks a month again. Any exception is logged rather than
     * thrown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                getIncentiveMonths();
                claimSummaryMonthList.clear();
                onHandleSummary(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        }
    }
}
