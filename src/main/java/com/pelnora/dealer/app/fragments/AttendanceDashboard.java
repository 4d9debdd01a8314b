/*
 * Shows one user's attendance on a month calendar, together with present/total counts for the
 * current and previous month. getAttendance sends a GetAttendance request covering the first of
 * this month through today, both at view creation and each time the fragment is unhidden. The
 * reply under code 100 fills the counters and stores its "days" object. The previous and next
 * buttons then move the calendar's month and apply that same stored object again, with no new
 * request. A 904 status on any reply sends the user to the login screen.
 */
package com.pelnora.dealer.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.calendarcard.CalendarCard;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceDashboard extends Parent implements View.OnClickListener, IResponseHandler {

    private CalendarCard mCalendarCard;
    private TextView currentMonthAttendance, lastMonthAttendance;
    /**
     * Holds the last "days" object received; it stays null until the first successful reply, so
     * the month buttons pass null to setItems before then.
     */
    private JSONObject daysObject;

    public static AttendanceDashboard newInstance() {
        return new AttendanceDashboard();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance_dashboard, container, false);
        activity.onFragmentInteraction(2, getString(R.string.title_attendance), "", false, true);

        currentMonthAttendance = view.findViewById(R.id.current_month_attendance);
        lastMonthAttendance = view.findViewById(R.id.last_month_attendance);
        View lastCall = view.findViewById(R.id.last_click_call);
        View nextCall = view.findViewById(R.id.next_click_call);
        lastCall.setOnClickListener(this);
        nextCall.setOnClickListener(this);
        mCalendarCard = view.findViewById(R.id.calender);
        getAttendance();
        return view;
    }

    /**
     * On the 17th of a month, for example, sdate is the 1st and edate the 17th, both in yyyy-MM-dd
     * form. Locale.US keeps the digits ASCII whatever the device language is.
     */
    private void getAttendance() {
        try {
            Calendar calendar = Calendar.getInstance();
            // The clone is what gets moved to day 1, so calendar still holds today for edate.
            Calendar c3 = (Calendar) calendar.clone();
            c3.set(Calendar.DATE, 1);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            jsonObject.put("roleid", "");
            jsonObject.put("sdate", df.format(c3.getTime()));
            jsonObject.put("edate", df.format(calendar.getTime()));
            // Request code 100 is the case that onFinish matches to parse this reply.
            AppHandler.getInstance().getData(activity, this, 100, "GetAttendance", jsonObject.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.last_click_call:
                Calendar calendar = mCalendarCard.getDateDisplay();
                // Calendar.add carries over into the year, so going back from January shows
                // December of the previous year.
                calendar.add(Calendar.MONTH, -1);
                mCalendarCard.setDateDisplay(calendar);
                try {
                    // setItems and notifyChanges are in separate try blocks, so the calendar still
                    // refreshes when applying the days throws.
                    mCalendarCard.setItems(daysObject);
                } catch (JSONException e) {
                    TraceUtils.logException(e);
                }
                try {
                    mCalendarCard.notifyChanges();
                } catch (JSONException e) {
                    TraceUtils.logException(e);
                }
                break;
            case R.id.next_click_call:
                try {
                    onGetNextMonthClicked();
                } catch (JSONException e) {
                    TraceUtils.logException(e);
                }
                break;
        }
    }

    @Override
    public void onError(String error, int errorfor, int errorCode) {
        super.onError(error, errorfor, errorCode);
        // Errors with code -1000 produce no toast; every other error shows its message.
        if (errorCode != -1000)
            activity.showToast("" + error);
    }

    @Override
    public void onFinish(Object response, int responseFor) {
        super.onFinish(response, responseFor);
    }

    /**
     * Mirrors the previous-month branch of onClick, but one month forward; its JSONException goes
     * to the caller, which logs it.
     */
    public void onGetNextMonthClicked() throws JSONException {
        //Increase date 1 month
        Calendar calendar = mCalendarCard.getDateDisplay();
        calendar.add(Calendar.MONTH, 1);
        mCalendarCard.setDateDisplay(calendar);
        mCalendarCard.setItems(daysObject);
        mCalendarCard.notifyChanges();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            activity.onFragmentInteraction(2, getString(R.string.title_attendance), "", false, true);
            // Sends the request again each time the tab becomes visible, so the counts and days
            // are reloaded.
            getAttendance();
        }
    }

    @Override
    public void onFinish(Object response, int responseFor, boolean isCachedData) {
        super.onFinish(response, responseFor, isCachedData);
        JSONObject obj;
        try {
            JSONObject mainObject = new JSONObject(response.toString());
            // Checked before the switch on responseFor, so a 904 status sends the user to login
            // whatever request the reply belongs to.
            if ("904".equalsIgnoreCase(mainObject.optString("status_code"))) {
                activity.launchLoginActivity(mainObject.optString("status_desc"));
                return;
            }
            switch (responseFor) {
                case 100: {
                    obj = new JSONObject(response.toString());
                    if (obj.has("status_code") && "0".equalsIgnoreCase(obj.optString("status_code"))) {
                        // A reply with curpresent 18 and curdays 22 shows "18/22".
                        currentMonthAttendance.setText(obj.optString("curpresent") + "/" + obj.optString("curdays"));
                        lastMonthAttendance.setText(obj.optString("prevpresent") + "/" + obj.optString("prevdays"));
                        // A missing "days" key throws after both counters have been set, so the
                        // labels update while the calendar keeps its earlier days.
                        daysObject = obj.getJSONObject("days");
                        mCalendarCard.setItems(daysObject);
                        mCalendarCard.notifyChanges();
                    } else {
                        // Any status other than "0" shows the not-found popup with the server's
                        // status_desc text.
                        activity.showokPopUp(getString(R.string.not_found), obj.optString("status_desc"), "");
                    }
                    break;
                }
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }
}
