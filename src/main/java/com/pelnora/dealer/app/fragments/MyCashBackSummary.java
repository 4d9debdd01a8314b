/*
 * Shows a cashback summary for a chosen month. Building the view requests the month list with
 * request code 1. Its reply fills the spinner behind a placeholder entry and at once requests the
 * summary for the first month with request code 2; onFinish routes each reply by its code. After
 * that, picking a month in the spinner only records it, and the search icon fetches that month's
 * summary. summaryList holds the latest rows and also decides whether the no-data area in mainLyt
 * shows when the month card closes.
 */
package com.pelnora.dealer.app.fragments;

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
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCashBackSummary extends Parent implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    private RelativeLayout ivSearch;
    public static MyCashBackSummary instance;
    private View view;
    private CustomTextView tvMonth;
    private LinearLayout mainLyt;
    private RelativeLayout cvMonth;
    private LinearLayout cvProgram;
    private AppCompatImageView iv_contentFilter;
    private AppCompatSpinner sp_month_list;
    private CustomTextView tvTransDateTime;
    private NewCustomRecyclerview rlReportStatus;

    /**
     * Index into monthHistoryList, where index 0 is the placeholder. It is set only by
     * onItemSelected.
     */
    public int mSelectedMonthPosition;
    private MyIncome myIncome;
    private final ArrayList<AchievementHistoryMonthListModel> monthHistoryList = new ArrayList<>();
    /**
     * Month key sent with the summary request. It stays "" until the user picks a month, and an
     * empty key is left out of the request.
     */
    public String mSelectedMonth = "";
    private JSONArray summaryList = new JSONArray();

    /**
     * Stores the given MyIncome on the new fragment before returning it.
     */
    public static MyCashBackSummary newInstance(MyIncome myIncome) {
        MyCashBackSummary programDetails = new MyCashBackSummary();
        programDetails.setParentFragment(myIncome);
        return programDetails;
    }

    private void setParentFragment(MyIncome income) {
        myIncome = income;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the "select month" placeholder and is ignored. A real pick records the
        // month and its position, shows the month name and logs an analytics event, but fetches
        // nothing.
        if (position > 0 && parent.getId() == R.id.sp_month_list) {
            mSelectedMonth = monthHistoryList.get(position).getMonth();
            mSelectedMonthPosition = position;
            tvMonth.setText(monthHistoryList.get(position).getMonthname());
            logEventSelectMonth_Program("My CashBack Summary Select Month", "selectedMonthName", monthHistoryList.get(position).getMonthname());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Fetches the summary for the recorded month, hides the no-data area and collapses the
            // month card.
            case R.id.iv_search:
                getProgramsByMonth(mSelectedMonth);
                mainLyt.setVisibility(View.GONE);
                activity.collapseLayout(cvMonth);
                break;
            case R.id.iv_contentFilter:
                // Closing the card brings back the no-data area only when the last summary had no
                // rows. Opening the card always hides it.
                if (cvMonth.getVisibility() == View.VISIBLE) {
                    activity.collapseLayout(cvMonth);
                    if (summaryList.length() == 0) {
                        mainLyt.setVisibility(View.VISIBLE);
                    } else {
                        mainLyt.setVisibility(View.GONE);
                    }
                } else {
                    mainLyt.setVisibility(View.GONE);
                    activity.expand(cvMonth);
                }

                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with the host activity's inflater, and intView then starts the
        // month request.
        view = LayoutInflater.from(activity).inflate(R.layout.fragment_my_cashback_summary, container, false);
        intView();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Looks up the views and attaches the click listeners. It ends by requesting the month list,
     * so every fresh view starts a new load.
     */
    private void intView() {
        ivSearch = view.findViewById(R.id.iv_search);
        ivSearch.setOnClickListener(this);

        tvMonth = view.findViewById(R.id.tv_month);
        mainLyt = view.findViewById(R.id.mainLyt);
        iv_contentFilter = view.findViewById(R.id.iv_contentFilter);
        sp_month_list = view.findViewById(R.id.sp_month_list);
        tvTransDateTime = view.findViewById(R.id.tv_TransDateTime);
        rlReportStatus = view.findViewById(R.id.rl_Complain_status);
        cvMonth = view.findViewById(R.id.cv_month);
        cvProgram = view.findViewById(R.id.cv_program);


        iv_contentFilter.setOnClickListener(this);
        getMonthsByProgram();

    }

    @Override
    public void onFinish(Object object, int requestCode, boolean success) {
        super.onFinish(object, requestCode, success);
        // Request codes 1 and 2 match the codes passed to AppHandler.getData for months and
        // summary. Other codes are ignored.
        switch (requestCode) {
            case 1:
                parseMonth(object);
                break;

            case 2:
                parseCashBackSummary(object);
                break;
        }
    }

    private void parseCashBackSummary(Object object) {

        try {
            JSONObject jsonObject = new JSONObject(object.toString());

            // The rows are reset before parsing, so a failed or empty reply clears the old rows
            // instead of leaving them on screen.
            summaryList = new JSONArray();
            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                // A status "0" reply without a "list" key makes getJSONArray throw. The catch logs
                // it, and the adapter is not replaced.
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                if (jsonArray != null && jsonArray.length() > 0)
                    summaryList = jsonArray;
                tvTransDateTime.setText(String.format("%s %s", activity.getResources().getString(R.string.lbl_dateTime), jsonObject.optString("lastupdatetime")));
            }
            MyCashBackSummaryAdapter reportAdapter = new MyCashBackSummaryAdapter(activity, summaryList);
            rlReportStatus.setAdapter(reportAdapter);
            // With no rows, the no-data view goes into mainLyt. It uses status_desc, or the
            // default no-data text when that is empty, and the program card is hidden.
            if (summaryList.length() == 0) {
                activity.showNoDataView(R.drawable.no_data_icon, !TextUtils.isEmpty(jsonObject.optString("status_desc")) ? jsonObject.optString("status_desc") : activity.getString(R.string.str_no_data), mainLyt);
                cvProgram.setVisibility(View.GONE);
            } else {
                mainLyt.setVisibility(View.GONE);
                cvProgram.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void getMonthsByProgram() {
        try {
            // Both the month card and the no-data area are hidden while the month list loads.
            cvMonth.setVisibility(View.GONE);
            mainLyt.setVisibility(View.GONE);
            JSONObject obj = new JSONObject();

            obj.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            obj.put("roleid", "100110");

            AppHandler.getInstance().getData(activity, this, 1, "getcashbackmonths", obj.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void getProgramsByMonth(String month) {
        try {
            JSONObject obj = new JSONObject();

            obj.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            obj.put("roleid", "100110");
            // The month key is sent only when non-empty. A search tapped before any pick therefore
            // sends just userid and roleid.
            if (!month.isEmpty())
                obj.put("month", month);

            AppHandler.getInstance().getData(activity, this, 2, "getCashbackSummary", obj.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    private void parseMonth(Object response) {
        AchievementHistoryModel monthData = new Gson().fromJson(String.valueOf(response), AchievementHistoryModel.class);
        // A status other than "0" leaves monthHistoryList as it was, which is empty on first load,
        // and the spinner gets that list.
        if (monthData.getStatus_code().equalsIgnoreCase("0")) {
            monthHistoryList.clear();
            if (monthData.getList() != null && monthData.getList().size() > 0) {
                // The placeholder always sits at index 0, so spinner index n holds server month
                // n-1. For example, server months [A, B] become [placeholder, A, B], and index 1
                // is A.
                monthHistoryList.add(new AchievementHistoryMonthListModel(activity.getResources().getString(R.string.select_month), activity.getResources().getString(R.string.select_month)));
                for (int i = 0; i < monthData.getList().size(); i++) {
                    monthHistoryList.add(new AchievementHistoryMonthListModel(monthData.getList().get(i).getMonth(), monthData.getList().get(i).getMonthname()));
                }
            } else {
                monthHistoryList.add(new AchievementHistoryMonthListModel(activity.getResources().getString(R.string.select_month), activity.getResources().getString(R.string.select_month)));
            }
        }
        AchievementHistoryMonthAdapter achievementHistoryMonthAdapter = new AchievementHistoryMonthAdapter(activity, monthHistoryList);
        sp_month_list.setOnItemSelectedListener(this);
        sp_month_list.setAdapter(achievementHistoryMonthAdapter);

        // The first real month is preselected only when the server sends more than one month. With
        // exactly one month, tvMonth keeps its text, but that month's summary is still requested
        // below.
        if (monthData.getList() != null && monthData.getList().size() > 1) {
            sp_month_list.setSelection(1);
            tvMonth.setText(monthHistoryList.get(1).getMonthname());
        }
        // The automatic summary request uses the first server month. That month sits at spinner
        // index 1.
        if (monthData.getList() != null && !monthData.getList().isEmpty())
            getProgramsByMonth(monthData.getList().get(0).getMonth());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reapplies the fragment's onFragmentInteraction call with the cash_back_sum title each
        // time it becomes visible.
        super.onHiddenChanged(hidden);

        if (!hidden)
            activity.onFragmentInteraction(2, getString(R.string.cash_back_sum), "", false, true);
    }

    /**
     * Sends one analytics view event under a fixed name. It carries the action, the given label
     * pair and the stored dealertype, and any failure is only logged.
     */
    private void logEventSelectMonth_Program(String eventName, String labelKey, String labelValue) {
        try {
            JSONObject logEvent = new JSONObject();
            logEvent.put("action", eventName);
            logEvent.put(labelKey, labelValue);
            logEvent.put("dealertype", AppPreferences.getInstance(activity).getFromStore("dealertype"));
            AppAnalytic.getInstance(activity).logEventView(activity, "My Cash Back Summary Select Month and Program", logEvent);
        } catch (
                Exception e) {
            TraceUtils.logException(e);
        }
    }

}
