/*
 * Shows survey history for the user id stored in preferences and lets it be narrowed by a from/to
 * date pair. Loading starts in initUI with an unfiltered request. Picking a date runs through
 * onDateSet and printDifference, which check the date and write it into the tapped field, then
 * asks getSurveyHistory for a filtered request that is only sent once both fields hold text. Every
 * request uses task code 1, so onFinish hands the reply to parseSurveyHistory and onError shows
 * the no-data view. The shared surveyHistoryList is cleared and refilled on each reply, and a
 * pull-to-refresh wipes both dates and reloads without a filter.
 */
package com.pelnora.dealer.app.fragments.survey;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.SurveyHistoryAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.customview.CustomRecyclerview;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.survey.SurveyHistoryListModel;
import com.pelnora.dealer.app.model.survey.SurveyHistoryModel;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Acts as its own adapter row callback, click listener and date-set listener, so the date fields,
 * pickers and list rows all report back to this instance.
 */
public class SurveyHistoryFragment extends Parent implements SurveyHistoryAdapter.ActionCallBack, View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private CustomRecyclerview rvSurveyHistoryList;
    /**
     * Backing list handed to each new adapter; it is cleared at the top of parseSurveyHistory, so
     * it only ever holds the latest reply's rows.
     */
    private final ArrayList<SurveyHistoryListModel> surveyHistoryList = new ArrayList<>();
    private CustomTextView surveyFromDate, surveyToDate, tv_UpdatedTillDate;
    private View surveyHistoryView;
    /**
     * Used both to format today and to parse picked dates, so the two compare at day granularity;
     * Locale.US keeps the digits ASCII whatever the device locale.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private CustomSwipeToRefresh mSwipeRefreshLayout;
    private LinearLayout mainLyt, ll_survey_history, llDateFilter;

    public SurveyHistoryFragment() {
    }

    public static SurveyHistoryFragment newInstance() {
        return new SurveyHistoryFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes this screen's title string to onFragmentInteraction; the same call is repeated in
        // onHiddenChanged so it runs again whenever the fragment is shown after being hidden.
        pelnora.onFragmentInteraction(2, getString(R.string.survey_history), "", false, true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.survey_history), "", false, true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view must be inflated before initUI, which looks up every widget from
        // surveyHistoryView and then sends the first request.
        surveyHistoryView = inflater.inflate(R.layout.fragment_survey_history, container, false);
        initUI();
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Survey History Details page", "", "", "",
                "", "", "Survey History Details page", "", "", "");
        return surveyHistoryView;
    }

    private void initUI() {
        rvSurveyHistoryList = surveyHistoryView.findViewById(R.id.rvSurveyHistoryList);
        rvSurveyHistoryList.setLinearLayoutManager(pelnora, rvSurveyHistoryList, GridLayoutManager.VERTICAL, false, 0, 0, surveyHistoryView.findViewById(R.id.icluded_no_list));
        surveyFromDate = surveyHistoryView.findViewById(R.id.surveyFromDate);
        surveyFromDate.setOnClickListener(this);
        surveyToDate = surveyHistoryView.findViewById(R.id.surveyToDate);
        surveyToDate.setOnClickListener(this);
        pelnora.expand(surveyHistoryView.findViewById(R.id.ll_date_filter));
        mainLyt = surveyHistoryView.findViewById(R.id.main_lyt);
        mSwipeRefreshLayout = surveyHistoryView.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
        //To Set Swipe Refresh Listener
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            surveyFromDate.setText("");
            surveyToDate.setText("");
            getSurveyHistory(1);
            mainLyt.setVisibility(View.GONE);
        });
        ll_survey_history = surveyHistoryView.findViewById(R.id.ll_survey_history);
        tv_UpdatedTillDate = surveyHistoryView.findViewById(R.id.tv_UpdatedTillDate);
        // Every widget that getSurveyHistory and parseSurveyHistory touch is bound above, so this
        // first request has to stay last.
        getSurveyHistory(1); // 1 for no Filter

    }

    @Override
    public void onClick(View view) {
        Calendar calendar;
        int year, month, day;
        DatePickerDialog datePickerDialog;
        // Both branches open the same picker at today's date; the tapped TextView is stored as the
        // picker's tag so printDifference knows which field receives the chosen date.
        switch (view.getId()) {
            case R.id.surveyFromDate:
                calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                datePickerDialog = new DatePickerDialog(pelnora, R.style.DatePickerDialogStyle, this, year, month, day);
                datePickerDialog.getDatePicker().setTag(view);
                datePickerDialog.show();
                break;
            case R.id.surveyToDate:
                calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                datePickerDialog = new DatePickerDialog(pelnora, R.style.DatePickerDialogStyle, this, year, month, day);
                datePickerDialog.getDatePicker().setTag(view);
                datePickerDialog.show();
                break;
        }
    }

    private void parseSurveyHistory(Object jsonObject) {
        // The reply is turned into text with String.valueOf and mapped by Gson onto
        // SurveyHistoryModel, whose fields drive everything below.
        SurveyHistoryModel surveyHistoryModel = new Gson().fromJson(String.valueOf(jsonObject), SurveyHistoryModel.class);
        surveyHistoryList.clear();
        // Status "0" with a non-empty list fills the rows; status "0" with a null or empty list
        // leaves the list empty and the views as they were; any other code hides the list section
        // and shows the no-data view.
        if (surveyHistoryModel.getSurvey_status_code().equalsIgnoreCase("0")) {
            if (surveyHistoryModel.getSurvey_list() != null && surveyHistoryModel.getSurvey_list().size() > 0) {
                ll_survey_history.setVisibility(View.VISIBLE);
                for (int i = 0; i < surveyHistoryModel.getSurvey_list().size(); i++) {
                    // Each row copies only id, code, name and submit date from the reply's item.
                    surveyHistoryList.add(new SurveyHistoryListModel(surveyHistoryModel.getSurvey_list().get(i).getSurveyHistory_id(),
                            surveyHistoryModel.getSurvey_list().get(i).getSurveyHistory_code(),
                            surveyHistoryModel.getSurvey_list().get(i).getSurveyHistory_name(),
                            surveyHistoryModel.getSurvey_list().get(i).getSurveyHistory_submitdate()));
                }
                tv_UpdatedTillDate.setText(String.format("%s %s", pelnora.getResources().getString(R.string.survey_UpdatedTillDate), surveyHistoryModel.getSurvey_updateddate()));
                mainLyt.setVisibility(View.GONE);
            }
        } else {
            ll_survey_history.setVisibility(View.GONE);
            tv_UpdatedTillDate.setText("");
            String message = pelnora.getString(R.string.no_data_available);
            pelnora.showNoDataView(R.drawable.ic_info, !TextUtils.isEmpty(message) ? message : pelnora.getString(R.string.no_data_available), mainLyt);
        }

        /*Assigning data on recycler view*/
        SurveyHistoryAdapter surveyHistoryAdapter = new SurveyHistoryAdapter(pelnora, false);
        // A fresh adapter is built for every reply, even an empty one, so the recycler always
        // shows exactly what was just cleared and refilled above.
        surveyHistoryAdapter.setItems(surveyHistoryList);
        rvSurveyHistoryList.setAdapter(surveyHistoryAdapter);
        surveyHistoryAdapter.setActionCallBack(this);
    }

    /**
     * isFilter 2 sends the picked dates and logs an analytics event; any other value sends empty
     * from and to strings. Both use the same endpoint name and task code 1. Example: with from set
     * and to blank, a call with 2 sends nothing and the list stays as it was.
     */
    private void getSurveyHistory(final int isFilter) {
        try {
            // mainLyt is hidden before every attempt, even when the filtered branch ends up
            // sending nothing.
            mainLyt.setVisibility(View.GONE);
            if (2 == isFilter) {// 2 for filter by selected dates
                if (!surveyFromDate.getText().toString().isEmpty() && !surveyToDate.getText().toString().isEmpty()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
                    jsonObject.put("roleid", "100110");
                    jsonObject.put("from", surveyFromDate.getText().toString().trim());
                    jsonObject.put("to", surveyToDate.getText().toString().trim());
                    AppHandler.getInstance().getData(pelnora, this, 1,
                            "getSurveyHistory", jsonObject.toString(), true);
                    logEventSurveyHistory(surveyFromDate.getText().toString().trim(), surveyToDate.getText().toString().trim());
                }
            } else {// 1 for no Filter
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
                jsonObject.put("roleid", "100110");
                jsonObject.put("from", "");
                jsonObject.put("to", "");
                AppHandler.getInstance().getData(pelnora, this, 1,
                        "getSurveyHistory", jsonObject.toString(), true);
            }
        } catch (Exception e) {
            // JSONObject.put throws a checked JSONException; it and any other failure are only
            // logged, leaving the screen unchanged.
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, hence month + 1, and month and day are padded to two
        // digits to match yyyy-MM-dd. Example: month index 2 and day 7 give "-03-07"; month index
        // 9 gives "-10" with no pad.
        String selectedDate = year + "-" + (month < 9 ? "0" + (month + 1) : (month + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);

        //Comparing dates
        String myDate = simpleDateFormat.format(new Date());
        try {
            // Today is formatted and parsed back so it lands at midnight, the same time of day as
            // the parsed picked date.
            Date date1 = simpleDateFormat.parse(myDate);
            Date date2 = simpleDateFormat.parse(selectedDate);
            // The picked date goes first and today second, so printDifference measures how far the
            // picked date lies in the past.
            printDifference(date2, date1, selectedDate, view);
            // Runs even when printDifference rejected the date; the filtered request is only sent
            // if both fields already hold text.
            getSurveyHistory(2); // 2 for filter by selected dates
        } catch (ParseException e) {
            TraceUtils.logException(e);
        }

    }

    @Override
    public void onGetSurveyDetails(SurveyHistoryListModel surveyHistoryListModel) {
        // Called by the adapter when a row is chosen; the row's model travels under the key
        // "survey_details" to the detail fragment.
        Bundle bundle = new Bundle();
        bundle.putParcelable("survey_details", surveyHistoryListModel);
        pelnora.swiftFragment(SurveyHistoryDetailFragment.newInstance(), pelnora.getString(R.string.survey), bundle);
    }

    private void logEventSurveyHistory(String from, String to) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "Survey History Filter");
            jsonObject.put("fromDate", from);
            jsonObject.put("toDate", to);
            jsonObject.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
            AppAnalytic.getInstance(pelnora).logEventView(pelnora, "Survey History", jsonObject);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onFinish(Object responseObj, int taskCode) {
        super.onFinish(responseObj, taskCode);
        // The spinner is stopped and refresh re-enabled before parsing, so an exception thrown
        // while parsing cannot leave it spinning.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        switch (taskCode) {
            case 1:
                parseSurveyHistory(responseObj);
                break;

        }
    }

    @Override
    public void onError(String error, int requestCode, int errorCode) {
        super.onError(error, requestCode, errorCode);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);

        switch (requestCode) {
            case 1:
                // Only task code 1 is handled; the no-data view is shown in mainLyt while the
                // adapter keeps whatever rows it had.
                pelnora.showNoDataView(R.drawable.ic_info, pelnora.getString(R.string.no_data_available), mainLyt);
                break;

        }
    }

    /**
     * Whole days between startDate and endDate decide validity: with the picked date first and
     * today second, both at midnight, a past or same day gives zero or more and is accepted, while
     * a future day gives a negative count and shows the invalid-date toast. An accepted date must
     * also be on or after a fixed earliest date, otherwise a toast names that date through the
     * !FROM_DATE! placeholder; only then is it written into the TextView held in the picker's tag.
     */
    public void printDifference(Date startDate, Date endDate, String date, DatePicker datePicker) {
        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        // Integer division truncates toward zero; with both dates at midnight, yesterday gives 1
        // and tomorrow gives -1.
        long elapsedDays = different / daysInMilli;

        if (elapsedDays >= 0) {
            // With no tag there is no target field, so an accepted date is dropped without any
            // message.
            if (datePicker.getTag() != null) {
                try {
                    Date select_date = simpleDateFormat.parse("2017-10-01");

                    Date f_select_date = simpleDateFormat.parse(date);

                    java.util.Calendar c_select_date = java.util.Calendar.getInstance();
                    c_select_date.setTime(select_date);

                    java.util.Calendar c_f_select_date = java.util.Calendar.getInstance();
                    c_f_select_date.setTime(f_select_date);
                    if (c_f_select_date.getTimeInMillis() >= c_select_date.getTimeInMillis()) {
                        ((TextView) datePicker.getTag()).setText(date);
                    } else {
                        // replaceAll treats its first argument as a regex; the placeholder has no
                        // special characters, so it matches literally.
                        String message = pelnora.getString(R.string.validate_activity_date).replaceAll("!FROM_DATE!", "2017-10-01");
                        pelnora.showToast(message);
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }
        } else {
            pelnora.showToast(pelnora.getString(R.string.invalid_date));
        }

    }
}
