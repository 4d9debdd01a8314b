/*
 * Shows a cash back summary for one month chosen from a spinner. Loading runs as two chained
 * AppHandler requests. getMonthsByProgram asks for the month list under code 1, and parseMonth
 * fills the spinner and then requests the summary for the first listed month under code 2.
 * parseCashBackSummary binds the returned rows, and onFinish routes each response by its code. The
 * search button later repeats the summary request for the month picked in the spinner, while the
 * filter icon opens and closes the month panel.
 */
package com.pelnora.dealer.app.fragments.income;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.AchievementHistoryMonthAdapter;
import com.pelnora.dealer.app.adapters.MyCashBackSummaryAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.customview.NewCustomRecyclerview;
import com.pelnora.dealer.app.model.online_trade_program.achievement_history.AchievementHistoryModel;
import com.pelnora.dealer.app.model.online_trade_program.achievement_history.AchievementHistoryMonthListModel;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCashBackSummary extends Parent implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Spinner entries. After a successful month response, index 0 is a select-month placeholder
     * and server month i sits at index i + 1.
     */
    private final ArrayList<AchievementHistoryMonthListModel> monthHistoryList = new ArrayList<>();
    /**
     * Set only by onItemSelected for positions above 0. mSelectedMonth stays empty until then, and
     * an empty month is sent without a month key.
     */
    public int mSelectedMonthPosition;
    public String mSelectedMonth = "";
    public static MyCashBackSummary instance;
    private LinearLayout mainLyt, cvProgram;
    private RelativeLayout cvMonth, ivSearch;
    private CustomTextView tvMonth;
    private AppCompatSpinner sp_month_list;
    private CustomTextView tvTransDateTime;
    private NewCustomRecyclerview rlReportStatus;
    private MyIncome myIncome;
    /**
     * Rows of the last summary response. It is reset to empty on every parse, and whether it is
     * empty decides what the filter toggle shows when the month panel closes.
     */
    private JSONArray summaryList = new JSONArray();
    private AppCompatImageView iv_contentFilter;
    private ShimmerFrameLayout shimmerLayoutSummery;
    private View view;

    /**
     * Hides the month panel and the result area while the month list loads; the response returns
     * through onFinish with code 1.
     */
    private void getMonthsByProgram() {
        try {

            cvMonth.setVisibility(View.GONE);
            mainLyt.setVisibility(View.GONE);

            JSONObject param = new JSONObject();
            param.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            param.put("roleid", "100110");

            AppHandler.getInstance().getData(pelnora, this, 1, "getcashbackmonths", param.toString(), false);

        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    private void getProgramsByMonth(String month) {
        try {

            JSONObject param = new JSONObject();
            param.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            param.put("roleid", "100110");
            // With an empty month the key is left out entirely, so the request carries only userid
            // and roleid.
            if (!month.isEmpty()) param.put("month", month);


            AppHandler.getInstance().getData(pelnora, this, 2, "getCashbackSummary", param.toString(), false);

        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    /**
     * Must run after view is inflated, since every lookup goes through view. It starts the
     * shimmer, keeps the filter icon hidden until a summary response turns it on, and fires the
     * month request.
     */
    private void intView() {

        shimmerLayoutSummery = view.findViewById(R.id.sf_shimmer_performance);
        shimmerLayoutSummery.startShimmer();

        ivSearch = view.findViewById(R.id.ivSearch);
        ivSearch.setOnClickListener(this);

        tvMonth = view.findViewById(R.id.tvMonth);

        mainLyt = view.findViewById(R.id.mainLyt);
        iv_contentFilter = view.findViewById(R.id.iv_contentFilter);
        iv_contentFilter.setVisibility(View.GONE);

        sp_month_list = view.findViewById(R.id.sp_month_list);
        tvTransDateTime = view.findViewById(R.id.tv_transDateTime);
        rlReportStatus = view.findViewById(R.id.rlReportStatus);
        cvMonth = view.findViewById(R.id.cv_month);

        cvProgram = view.findViewById(R.id.cv_program);

        iv_contentFilter.setOnClickListener(this);
        getMonthsByProgram();

        AppAnalytic.getInstance(pelnora).
                logScreenViewWithData(pelnora, "Cash Back Summary Page", "", "", "", getString(R.string.myperformance), "", "", "", "", "");

    }

    /**
     * type becomes the attribute key and value its value; the stored dealer type and the action
     * name go alongside them.
     */
    private void logEventSelectMonth_Program(String eventName, String type, String value) {

        try {
            JSONObject attr = new JSONObject();
            attr.put("action", eventName);
            attr.put(type, value);
            attr.put("dealertype", AppPreferences.getInstance(pelnora).getFromStore("dealertype"));
            AppAnalytic.getInstance(pelnora).logEventView(pelnora, "My Cash Back Summary Select Month and Program", attr);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public static MyCashBackSummary newInstance(MyIncome myIncome) {
        MyCashBackSummary fragment = new MyCashBackSummary();
        fragment.setParentFragment(myIncome);
        return fragment;
    }

    private void setParentFragment(MyIncome myIncome) {

        this.myIncome = myIncome;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_contentFilter:
                // Toggles the month panel. On closing, mainLyt, which holds the no-data view,
                // reappears only when the last summary had no rows; otherwise the rows in
                // cvProgram stay in view.
                if (cvMonth.getVisibility() == View.VISIBLE) {
                    pelnora.collapseLayout(cvMonth);
                    if (summaryList.length() == 0)
                        mainLyt.setVisibility(View.VISIBLE);
                    else
                        mainLyt.setVisibility(View.GONE);
                } else {
                    mainLyt.setVisibility(View.GONE);
                    pelnora.expand(cvMonth);
                }
                break;
            // Re-requests the summary for the spinner's month, with the shimmer running until
            // parseCashBackSummary stops it. The result area and the month panel are hidden in the
            // meantime.
            case R.id.ivSearch:
                shimmerLayoutSummery.startShimmer();
                getProgramsByMonth(mSelectedMonth);
                mainLyt.setVisibility(View.GONE);
                pelnora.collapseLayout(cvMonth);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(pelnora).inflate(R.layout.fragment_my_summary, container, false);
        intView();
        return view;
    }


    @Override
    public void onFinish(Object responseObj, int method, boolean fromCache) {
        super.onFinish(responseObj, method, fromCache);
        // Codes 1 and 2 match those passed to AppHandler in getMonthsByProgram and
        // getProgramsByMonth; any other code is ignored here.
        switch (method) {
            case 1:
                parseMonth(responseObj);
                break;
            case 2:
                parseCashBackSummary(responseObj);
                break;
        }
    }

    private void parseCashBackSummary(Object responseObj) {

        // Any summary response ends the shimmer. Rows are kept only when status_code is "0" and
        // list is non-empty. Every other case binds an empty adapter and shows the no-data view
        // with status_desc, or with the default text when status_desc is empty.
        try {
            iv_contentFilter.setVisibility(View.VISIBLE);

            shimmerLayoutSummery.stopShimmer();
            shimmerLayoutSummery.setVisibility(View.GONE);

            JSONObject json = new JSONObject(responseObj.toString());
            // Cleared first so that a failed or empty response does not leave the previous month's
            // rows in place for the emptiness checks.
            summaryList = new JSONArray();
            if (json.optString("status_code").equalsIgnoreCase("0")) {
                JSONArray jsonArray = json.getJSONArray("list");
                if (jsonArray != null && jsonArray.length() > 0) {
                    summaryList = jsonArray;
                }
                // The update time is written only on a successful status; otherwise the previous
                // text stays.
                tvTransDateTime.setText(String.format("%s %s", pelnora.getResources().getString(R.string.trx_updated_on),
                        json.optString("lastupdatetime")));
            }

            MyCashBackSummaryAdapter mAdapter = new MyCashBackSummaryAdapter(pelnora, summaryList);
            rlReportStatus.setAdapter(mAdapter);

            if (summaryList.length() == 0) {
                pelnora.showNoDataView(R.raw.no_data_v2,
                        TextUtils.isEmpty(json.optString("status_desc")) ? pelnora.getString(R.string.status_nodatafound) : json.optString("status_desc"),
                        mainLyt);
                cvProgram.setVisibility(View.GONE);
                iv_contentFilter.setVisibility(View.GONE);

            } else {
                mainLyt.setVisibility(View.GONE);
                cvProgram.setVisibility(View.VISIBLE);
                iv_contentFilter.setVisibility(View.VISIBLE);

            }

        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    /**
     * Parses the response with Gson into AchievementHistoryModel. On status "0" the spinner list
     * is rebuilt as the placeholder plus one entry per month. On any other status the list is left
     * as it was and the no-data view is shown.
     */
    private void parseMonth(Object responseObj) {


        AchievementHistoryModel billHistoryModel = new Gson().fromJson(String.valueOf(responseObj), AchievementHistoryModel.class);
        if (billHistoryModel.getStatus_code().equalsIgnoreCase("0")) {
            monthHistoryList.clear();
            if (billHistoryModel.getList() != null && billHistoryModel.getList().size() > 0) {
                monthHistoryList.add(new AchievementHistoryMonthListModel(pelnora.getResources().getString(R.string.select_month),
                        pelnora.getResources().getString(R.string.select_month)));
                for (int i = 0; i < billHistoryModel.getList().size(); i++) {
                    monthHistoryList.add(new AchievementHistoryMonthListModel(billHistoryModel.getList().get(i).getMonth(),
                            billHistoryModel.getList().get(i).getMonthname()));
                }
            } else {
                monthHistoryList.add(new AchievementHistoryMonthListModel(pelnora.getResources().getString(R.string.select_month),
                        pelnora.getResources().getString(R.string.select_month)));
            }
        } else {
            shimmerLayoutSummery.stopShimmer();
            shimmerLayoutSummery.setVisibility(View.GONE);
            pelnora.showNoDataView(R.raw.no_data_v2,
                    pelnora.getString(R.string.status_nodatafound),
                    mainLyt);
        }
        AchievementHistoryMonthAdapter myAdapter = new AchievementHistoryMonthAdapter(pelnora, monthHistoryList);
        // The listener is registered before the adapter and selection are set, so the preselection
        // below reaches onItemSelected like a user pick.
        sp_month_list.setOnItemSelectedListener(this);
        sp_month_list.setAdapter(myAdapter);
        // With two or more months the spinner preselects index 1, the first real month, and
        // tvMonth shows its name. With exactly one month neither branch runs: the spinner stays on
        // the placeholder, yet the summary is still requested below. With no months the no-data
        // view is shown and no summary is requested.
        if (billHistoryModel.getList() != null && billHistoryModel.getList().size() > 1) {
            sp_month_list.setSelection(1);
            tvMonth.setText(monthHistoryList.get(1).getMonthname());
        } else if (billHistoryModel.getList() == null || billHistoryModel.getList().size() == 0) {
            shimmerLayoutSummery.stopShimmer();
            shimmerLayoutSummery.setVisibility(View.GONE);
            pelnora.showNoDataView(R.raw.no_data_v2,
                    pelnora.getString(R.string.status_nodatafound),
                    mainLyt);
            return;
        }

        // List item 0 corresponds to spinner index 1, so the automatic summary is for the month
        // shown in tvMonth. For example, with months A and B the spinner holds placeholder, A, B;
        // index 1 is preselected and the request carries A's month value.
        String selectFirstDropdownMonth = billHistoryModel.getList().get(0).getMonth();
        getProgramsByMonth(selectFirstDropdownMonth);
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Position 0 is the placeholder and is ignored, so the earlier mSelectedMonth stays in
        // force. A real pick updates the month the search button will use and the label, and logs
        // an event; it does not request data by itself.
        if (position > 0) {
            if (parent.getId() == R.id.sp_month_list) {
                mSelectedMonth = monthHistoryList.get(position).getMonth();
                mSelectedMonthPosition = position;
                tvMonth.setText(monthHistoryList.get(position).getMonthname());
                logEventSelectMonth_Program("My CashBack Summary Select Month", "selectedMonthName", monthHistoryList.get(position).getMonthname());

            }
        }
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Issues the same header call as IncomeCashBack whenever this page becomes visible again.
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.income), "", false, true);
        }
    }

}
