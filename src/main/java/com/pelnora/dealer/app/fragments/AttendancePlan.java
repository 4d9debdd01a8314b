/*
 * Shows a user's attendance plan for a chosen month and year as a list of dated rows. onCreateView
 * builds the UI, puts a shimmer placeholder on the list and asks the server for the months and
 * years that can be picked. Both requests return through onFinish, which routes them by method
 * code: code 1 fills the two spinners, and code 2 builds the list rows. When an entry other than
 * the placeholder is picked in either spinner, the plan is fetched, but only once both a month and
 * a year are held. Each row carries its shift split into half-hour slots.
 */
package com.pelnora.dealer.app.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.DSFAttendanceDateDayAdapter;
import com.pelnora.dealer.app.adapters.DSFMonthAdapter;
import com.pelnora.dealer.app.adapters.DSFYearAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.customview.CustomRecyclerview;
import com.pelnora.dealer.app.model.dsf_attendance.DSFAttendanceMonthYearModel;
import com.pelnora.dealer.app.model.dsf_attendance.DSFAttendancePlanListModel;
import com.pelnora.dealer.app.model.dsf_attendance.DSFAttendancePlanModel;
import com.pelnora.dealer.app.model.dsf_attendance.DSFHourModel;
import com.pelnora.dealer.app.model.dsf_attendance.DSFMonthsListModel;
import com.pelnora.dealer.app.model.dsf_attendance.DSFYearsListModel;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Acts as the item-selection listener for both spinners and tells them apart by view id in
 * onItemSelected.
 */
public class AttendancePlan extends Parent implements AdapterView.OnItemSelectedListener {

    private View attendancePlanView;
    private Spinner sp_month, sp_year;
    /**
     * Index 0 is always the placeholder entry added during parsing, so list positions match
     * spinner positions one to one.
     */
    private ArrayList<DSFMonthsListModel> dsfMonthsList = new ArrayList<>();
    private ArrayList<DSFYearsListModel> dsfYearList = new ArrayList<>();
    private ArrayList<DSFHourModel> mAttendanceHourList = new ArrayList<>();
    /**
     * Scratch list that is reused for every row; it is cleared per row, and its text form is
     * copied into the row before the next pass.
     */
    private ArrayList<String> mShiftList = new ArrayList<>();
    private ArrayList<DSFAttendancePlanListModel> mAttendancePlanList = new ArrayList<>();
    /**
     * Each holds the getVal() of the picked spinner entry and stays empty until a real entry has
     * been picked.
     */
    private String mSelectedMonth = "", mSelectedYear = "";
    private CustomRecyclerview rvAttendanceList;
    private DSFAttendanceDateDayAdapter attendanceDateDayAdapter;
    /**
     * Made visible only when a plan response has at least one row.
     */
    private View cvAttendance;

    public static AttendancePlan newInstance() {
        AttendancePlan fragment = new AttendancePlan();
        return fragment;
    }

    public AttendancePlan() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        attendancePlanView = inflater.inflate(R.layout.fragment_attendance_plan, container, false);
        initUI();
        hostActivity.onFragmentInteraction(2, getString(R.string.my_attendance_plan), "", false, true);
        AppAnalytic.getInstance(hostActivity).logScreenViewWithData(hostActivity,"My Attendance Plan Page","","","","","","My Attendance Plan Page","","","");
        return attendancePlanView;
    }

    private void initUI() {
        sp_month = attendancePlanView.findViewById(R.id.sp_month);
        sp_year = attendancePlanView.findViewById(R.id.sp_year);
        cvAttendance = attendancePlanView.findViewById(R.id.cvAttendance);
        rvAttendanceList = attendancePlanView.findViewById(R.id.rvAttendanceList);
        rvAttendanceList.setLinearLayoutManager(hostActivity,rvAttendanceList,1,true,2131230955,0,attendancePlanView.findViewById(R.id.empty_list));
        attendanceDateDayAdapter = new DSFAttendanceDateDayAdapter(hostActivity);
        // The shimmer stays on until the delayed update in parseDSFAttendancePlan turns it off.
        attendanceDateDayAdapter.setShowShimmer(true);
        rvAttendanceList.setAdapter(attendanceDateDayAdapter);
        getHourData();
        getDSFAttendancePlanMonths();
    }

    private void getHourData() {
        mAttendanceHourList.clear();
        // Builds 25 hour labels, "0" through "24".
        for (int i = 0; i < 25; i++) {
            mAttendanceHourList.add(new DSFHourModel(String.valueOf(i)));
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the "select" placeholder, which is also what the spinner reports when its
        // adapter is first set, so that callback sends no request.
        if (position > 0) {
            if (parent.getId() == R.id.sp_month) {
                mSelectedMonth = dsfMonthsList.get(position).getVal();
            } else if (parent.getId() == R.id.sp_year) {
                mSelectedYear = dsfYearList.get(position).getVal();
            }
            // Runs after either spinner changes; getDSFAttendancePlan itself waits until both
            // values are set.
            getDSFAttendancePlan();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onFinish(Object data, int methodCode) {
        super.onFinish(data, methodCode);
        // The codes match the ones passed to AppHandler.getData: 1 for months and years, 2 for the
        // plan.
        if (methodCode == 1) {
            parseDSFAttendancePlanMonths(data);
        } else if (methodCode == 2) {
            parseDSFAttendancePlan(data);
        }
    }

    @Override
    public void onError(String message, int requestCode, int errorCode) {
        super.onError(message, requestCode, errorCode);
    }

    private void parseDSFAttendancePlanMonths(Object data) {
        DSFAttendanceMonthYearModel dsfAttendanceMonthYearModel = new Gson().fromJson(String.valueOf(data), DSFAttendanceMonthYearModel.class);
        // Status "0" marks success; on any other status the spinners keep what they had.
        if (dsfAttendanceMonthYearModel.getStatus_code().equalsIgnoreCase("0")) {
            if (dsfAttendanceMonthYearModel.getMonths() != null && !dsfAttendanceMonthYearModel.getMonths().isEmpty()) {
                dsfMonthsList.clear();
                // The placeholder uses the same prompt text for both key and value, so selecting
                // it can never yield a real month.
                dsfMonthsList.add(new DSFMonthsListModel(hostActivity.getResources().getString(R.string.select_month), hostActivity.getResources().getString(R.string.select_month)));
                for (int i = 0; i < dsfAttendanceMonthYearModel.getMonths().size(); i++) {
                    dsfMonthsList.add(new DSFMonthsListModel(dsfAttendanceMonthYearModel.getMonths().get(i).getKey(), dsfAttendanceMonthYearModel.getMonths().get(i).getVal()));
                }
                DSFMonthAdapter dsfMonthAdapter = new DSFMonthAdapter(hostActivity, dsfMonthsList);
                // The listener is attached before the adapter so that the first selection
                // callback, at position 0, reaches onItemSelected and is ignored there.
                sp_month.setOnItemSelectedListener(this);
                sp_month.setAdapter(dsfMonthAdapter);
            }

            if (dsfAttendanceMonthYearModel.getYears() != null && dsfAttendanceMonthYearModel.getYears().size() > 0) {
                dsfYearList.clear();
                dsfYearList.add(new DSFYearsListModel(hostActivity.getResources().getString(2131952943), hostActivity.getResources().getString(2131952943)));
                for (int i = 0; i < dsfAttendanceMonthYearModel.getYears().size(); i++) {
                    dsfYearList.add(new DSFYearsListModel(dsfAttendanceMonthYearModel.getYears().get(i).getKey(), dsfAttendanceMonthYearModel.getYears().get(i).getVal()));
                }
                DSFYearAdapter dsfYearAdapter = new DSFYearAdapter(hostActivity, dsfYearList);
                sp_year.setOnItemSelectedListener(this);
                sp_year.setAdapter(dsfYearAdapter);
            }

        }
    }

    private void parseDSFAttendancePlan(Object data) {
        DSFAttendancePlanModel dsfAttendancePlanModel = new Gson().fromJson(String.valueOf(data), DSFAttendancePlanModel.class);
        // Each response replaces the whole list, so a failed or empty response leaves the adapter
        // with no rows.
        mAttendancePlanList.clear();
        if (dsfAttendancePlanModel.getStatus_code().equalsIgnoreCase("0")) {
            if (dsfAttendancePlanModel.getList() != null && dsfAttendancePlanModel.getList().size() > 0) {
                cvAttendance.setVisibility(View.VISIBLE);
                for (int i = 0; i < dsfAttendancePlanModel.getList().size(); i++) {

                    // Expects a shift string of at least 11 characters laid out as "HH:MM-HH:MM";
                    // a shorter string throws here and a non-numeric hour throws
                    // NumberFormatException. Minutes count only as a whole or half hour: "00"
                    // gives 0.0, and anything else gives 0.5.
                    double inHour = Double.parseDouble(dsfAttendancePlanModel.getList().get(i).getShift().substring(0, 2)),
                            inMinutes = dsfAttendancePlanModel.getList().get(i).getShift().substring(3, 5).equalsIgnoreCase("00") ? 0.00 : 0.50,
                            outHour = Double.parseDouble(dsfAttendancePlanModel.getList().get(i).getShift().substring(6, 8)),
                            outMinutes = dsfAttendancePlanModel.getList().get(i).getShift().substring(9, 11).equalsIgnoreCase("00") ? 0.00 : 0.50;
                    mShiftList.clear();
                    double InTime=inHour+inMinutes,OutTime=outHour+outMinutes;
                    TraceUtils.logE("IN_OUT TIME", "IN TIME -- " + inHour + "--MINUTES---" + inMinutes + " ---Out TIME----" + outHour + "---Minutes-----" + outMinutes + "=====" + InTime + "===="+OutTime+"=3========5==="+dsfAttendancePlanModel.getList().get(i).getShift().substring(3, 5)+"====9======11====="+ dsfAttendancePlanModel.getList().get(i).getShift().substring(9, 11));
                    // For "13:00-15:30" this runs from 13.0 while below 15.5 in half-hour steps,
                    // giving slots 13.0, 13.5, 14.0, 14.5 and 15.0, so the end time itself gets no
                    // slot.
                    for (double j = InTime; j < OutTime; j = j + 0.5) {
                        if (j <= 10) {
                            // Prefixes a "0" so that single-digit hours read like times, e.g. 9.5
                            // becomes "09.5".
                            mShiftList.add("0" + j);
                        } else {
                            mShiftList.add(j + "");
                        }
                    }
                    // The slot list is stored as its text form, such as "[13.0, 13.5]", and the
                    // whole-hour part of the end time is stored as a string.
                    mAttendancePlanList.add(new DSFAttendancePlanListModel(dsfAttendancePlanModel.getList().get(i).getDate(), dsfAttendancePlanModel.getList().get(i).getDay(), dsfAttendancePlanModel.getList().get(i).getIsholiday(), dsfAttendancePlanModel.getList().get(i).getShift(), String.valueOf(mShiftList), String.valueOf(outHour)));
                }
            }
        }

        // The list is handed over and the shimmer is cleared one second later on every path,
        // including failure, so the placeholder never stays up for good.
        new Handler().postDelayed(() -> {
            attendanceDateDayAdapter.setItems(mAttendancePlanList);
            attendanceDateDayAdapter.setShowShimmer(false);
        }, 1000);
    }

    private void getDSFAttendancePlan() {
        try {
            attendanceDateDayAdapter.setShowShimmer(true);
            // Skips the request when either value is still empty or equals a fixed resource
            // string.
            if (!mSelectedMonth.isEmpty() && !mSelectedMonth.equalsIgnoreCase(hostActivity.getResources().getString(2131952384))) {
                if (!mSelectedYear.isEmpty() && !mSelectedYear.equalsIgnoreCase(hostActivity.getResources().getString(2131953333))) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userid", AppPreferences.getInstance(hostActivity).getFromStore("userid"));
                    jsonObject.put("roleid", "100110");
                    jsonObject.put("month", mSelectedMonth);
                    jsonObject.put("year", mSelectedYear);
                    // Method code 2 sends the reply to parseDSFAttendancePlan through onFinish.
                    AppHandler.getInstance().getData(hostActivity, this, 2, "getDSFAttendancePlan", jsonObject.toString(), false);
                    logEventMyAttendancePlan(mSelectedMonth, mSelectedYear);
                }
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void logEventMyAttendancePlan(String selectMonth, String selectYear) {
        try {
            JSONObject jsonAttendance = new JSONObject();
            jsonAttendance.put("action",  "Attendance Plan Month and Year View Planner");
            jsonAttendance.put("monthName", selectMonth);
            jsonAttendance.put("year", selectYear);
            // The dealer type is read from stored preferences and added to the analytics event.
            jsonAttendance.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
            AppAnalytic.getInstance(hostActivity).logEventView(hostActivity, "Attendance Plan Month and Year View Planner", jsonAttendance);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void getDSFAttendancePlanMonths() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(hostActivity).getFromStore("userid"));
            jsonObject.put("roleid", "100110");
            // Method code 1 sends the reply to parseDSFAttendancePlanMonths through onFinish.
            AppHandler.getInstance().getData(hostActivity, this, 1, "getDSFAttendancePlanMonths", jsonObject.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Sets the host title again when the fragment is shown after being hidden, the same call
        // that onCreateView makes.
        if (!hidden) {
            hostActivity.onFragmentInteraction(2, getString(R.string.my_attendance_plan), "", false, true);
        }
    }
}
