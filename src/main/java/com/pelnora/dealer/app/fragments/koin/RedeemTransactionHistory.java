/*
 * Lists the dealer's redeemed Koin transactions for a date range, fetched ten per page from the
 * "getKoinRedeemInfo" request. onCreateView fills both date fields with a seven-day default and
 * loads page 1 with request code 100. Scrolling loads further pages with code 101. Both codes
 * return through onFinish into parseRedeemList, which replaces or appends the adapter items. The
 * shared count field, taken from each response, decides whether another page exists. The date
 * pickers and the search button change the range, check it, and restart from page 1.
 */
package com.pelnora.dealer.app.fragments.koin;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.RedeemKoinAdapter;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.helper.RecyclerOnScrollListener;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedeemTransactionHistory extends Parent implements DatePickerDialog.OnDateSetListener,IResponseHandler,View.OnClickListener {

    /**
     * One formatter, with a Locale.US pattern that keeps the digits ASCII, both writes and parses
     * every date string in the fragment, so the field text and the request dates always share the
     * yyyy-MM-dd form.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private RecyclerView rvTransactionHistory;
    private RedeemKoinAdapter transactionHistoryAdapter;
    private View redeem_layout;
    private LinearLayoutManager redeem_layoutManager;
    private LinearLayout mainLyt;
    private CustomTextView redeem_periodFromDateET, redeem_periodToDateET;
    private RelativeLayout ivSearch;
    private LinearLayout redeem_filterLayout;
    private RecyclerOnScrollListener redeem_RecycScollListener;
    private TextView redeem_countTV;
    /**
     * The two defaults are kept so resetData can restore the fields, and count_txt is the label
     * placed before the total in redeem_countTV.
     */
    private String redeem_defaultEndTime, redeem_defaultFromTime,count_txt;
    /**
     * Total record count reported by the last parsed response; 0 until a response arrives or when
     * the response has no "count" key.
     */
    private long count = 0;

    public RedeemTransactionHistory() {
        // Required empty public constructor
    }

    /**
     * The fragment takes no arguments, so the factory only calls the empty constructor.
     */
    public static  RedeemTransactionHistory newInstance() {
        RedeemTransactionHistory homeFragment = new  RedeemTransactionHistory();

        return homeFragment;
    }

    /**
     * Sends an analytics event carrying the searched range and the stored dealer type; any failure
     * is only logged, so the search itself is never blocked by analytics.
     */
    private void logEventRedeemed(String fromDate,String endDate) {
        try {
            JSONObject object = new JSONObject();
            object.put("action", "Koin Reward Transaction History Redeemed Filter");
            object.put("fromDate", fromDate);
            object.put("toDate", endDate);
            object.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
            AppAnalytic.getInstance(pelnora).logEventView(pelnora, "Koin Reward Transaction History Redeemed Filter", object);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout, wires the click targets to onClick, hides the filter panel, and
        // sets up the list before starting the first request.
        redeem_layout =inflater.inflate(R.layout.layout_redeem_transaction_history, container, false);
        mainLyt=redeem_layout.findViewById(R.id.mainLyt);
        ivSearch = redeem_layout.findViewById(R.id.ivSearch);
        ivSearch.setOnClickListener(this);
        redeem_filterLayout =  redeem_layout.findViewById(R.id.kTransactionFilter);
        redeem_filterLayout.setVisibility(View.GONE);
        redeem_countTV =  redeem_layout.findViewById(R.id.countTV);
        count_txt=pelnora.getString(R.string.count);
        ImageView ivClose =  redeem_layout.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);

        redeem_layoutManager = new LinearLayoutManager(pelnora);
        rvTransactionHistory = redeem_layout.findViewById(R.id.rvTransactionHistory);
        rvTransactionHistory.setNestedScrollingEnabled(false);
        rvTransactionHistory.setLayoutManager( redeem_layoutManager);
        rvTransactionHistory.setItemAnimator(new DefaultItemAnimator());
        transactionHistoryAdapter = new RedeemKoinAdapter();
        // The adapter starts in its shimmer state with 6 placeholders until parseRedeemList
        // switches it off.
        transactionHistoryAdapter.setShowShimmer(true,6);
        rvTransactionHistory.setAdapter(transactionHistoryAdapter);
        redeem_RecycScollListener = new RecyclerOnScrollListener(redeem_layoutManager) {
            @Override
            public void onLoadMoreData(int currentPage) {
                // Pages are ten rows, matching the "pagesize" sent, so page n has shown n*10 rows;
                // with count 25, page 1 loads page 2 (10<25), page 2 loads page 3 (20<25), and
                // page 3 stops (30 is not below 25).
                if (currentPage * 10 < count) {
                    // Code 101 tells parseRedeemList to append rather than replace, and the range
                    // comes from the current field text.
                    getKoinRedeenTransaction(currentPage + 1,
                            redeem_periodFromDateET.getText().toString(),
                            redeem_periodToDateET.getText().toString(),
                            101);
                }
            }

            @SuppressLint("RestrictedApi")
            @Override
            public void onScrolled() {

            }

            @SuppressLint("RestrictedApi")
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);

            }
        };
        rvTransactionHistory.addOnScrollListener(redeem_RecycScollListener);

        /* Filter View*/
        redeem_periodFromDateET = redeem_layout.findViewById(R.id.selectFromDate);
        redeem_periodToDateET = redeem_layout.findViewById(R.id.selectToDate);
        try {
            Calendar cal = Calendar.getInstance();
            Calendar aweekEarlierCal = (Calendar) cal.clone();
            // Going back six days gives a range of seven calendar days counting both today and the
            // start day, which stays within the seven-day limit checked on search.
            aweekEarlierCal.add(Calendar.DAY_OF_MONTH, -6);
            redeem_defaultFromTime = dateFormat.format(aweekEarlierCal.getTime());
            redeem_defaultEndTime = dateFormat.format(cal.getTime());
            redeem_periodFromDateET.setText(redeem_defaultFromTime);
            redeem_periodToDateET.setText(redeem_defaultEndTime);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        redeem_periodFromDateET.setTag("from");
        redeem_periodToDateET.setTag("to");
        redeem_periodFromDateET.setOnClickListener(this);
        redeem_periodToDateET.setOnClickListener(this);
        // The first load always uses the default range just written to the fields, with code 100
        // so the adapter items are replaced.
        getKoinRedeenTransaction(1,redeem_periodFromDateET.getText().toString(),
                redeem_periodToDateET.getText().toString(),100);
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Koin Reward Transaction History Redeemed Page", "", "", "", getString(R.string.redeemed), "", "Koin Reward Transaction History Redeemed Page", "", "", "");

        return redeem_layout;
    }


    /**
     * Builds the request body from the stored user id and the range, and hides mainLyt so a stale
     * no-data view is not left showing while the request runs; the reply arrives in onFinish or
     * onError with the same requestCode.
     */
    private void getKoinRedeenTransaction(int page,String fromDate,String toDate,int requestCode) {
        try {
            mainLyt.setVisibility(View.GONE);
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid","");
            jsonObject.put("type","reedem2balance");
            jsonObject.put("sdate",fromDate);
            jsonObject.put("edate",toDate);
            // Page number and page size are sent as strings, and the page size must stay in step
            // with the multiplier of 10 in onLoadMoreData.
            jsonObject.put("page",String.valueOf(page));
            jsonObject.put("pagesize","10");
            jsonObject.put("submsisdn","");
            AppHandler.getInstance().getData(pelnora, this, requestCode, "getKoinRedeemInfo",jsonObject.toString(), false);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onFinish(Object response, int actionType) {
        super.onFinish(response, actionType);
        try {
            JSONObject jsonObject=new JSONObject(response.toString());
            // "904" means the session has expired
            if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
                return;
            }
            // Only the two list request codes are handled; any other code is ignored after the
            // session check.
            switch (actionType) {
                case 100:
                case 101:
                    parseRedeemList(response.toString(), actionType);
                    break;

            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Parses one page: it updates count and the count label, stops the shimmer, and then either
     * fills the adapter or shows the no-data view.
     */
    private void parseRedeemList(String response, int actionType) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("count")) {
                count = jsonObject.optLong("count");
            } else {
                count = 0;
            }
            redeem_countTV.setText(count_txt+" " + count);
            transactionHistoryAdapter.setShowShimmer(false,6);
            mainLyt.setVisibility(View.GONE);
            // Items are shown only when status_code is "0" and "list" holds at least one entry;
            // every other case falls through to the no-data branch below.
            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                rvTransactionHistory.setVisibility(View.VISIBLE);
                    if (jsonObject.has("list")) {
                        JSONArray transArray = jsonObject.optJSONArray("list");
                        if (transArray.length() > 0) {
                            // For 101 the new rows are pushed into the adapter's existing
                            // JSONArray, so earlier pages stay on screen; for 100 the whole array
                            // is swapped.
                            if (actionType == 101) {
                                for (int i = 0; i < transArray.length(); i++) {
                                    transactionHistoryAdapter.getItems().put(transArray.getJSONObject(i));
                                }
                                transactionHistoryAdapter.notifyDataSetChanged();
                            } else {
                                transactionHistoryAdapter.setItems(transArray);
                                transactionHistoryAdapter.notifyDataSetChanged();
                                mainLyt.setVisibility(View.GONE);
                            }
                            // This return skips the no-data handling after a page is shown.
                            return;
                        }

                }
            }
            // This point is reached for either request code when the status was not "0" or the
            // list was absent or empty. The server's status_desc is shown if present, otherwise
            // the generic no-data text, and the adapter is then emptied.
            pelnora.showNoDataView(2131230993, !TextUtils.isEmpty(jsonObject.optString("status_desc")) ? jsonObject.optString("status_desc") : pelnora.getString(R.string.no_data_available), mainLyt);
            transactionHistoryAdapter.clear();
            transactionHistoryAdapter.setShowShimmer(false,6);
            transactionHistoryAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onError(String error, int actionType, int status) {
        // Every error is logged and shown as a toast, but only a failed first-page request (100)
        // clears the list and shows the no-data view; a failed next page (101) leaves the loaded
        // rows in place.
        super.onError(error, actionType, status);
        try {
            TraceUtils.logE("Response", "Response: " + error);
            switch (actionType) {
                case 100:
                    transactionHistoryAdapter.clear();
                    transactionHistoryAdapter.notifyDataSetChanged();
                    pelnora.showNoDataView(2131230993, pelnora.getString(R.string.no_data_available), mainLyt);
                    break;


            }
            pelnora.showToast(error);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onClick(View view) {
        try {
            pelnora.hideSoftKeyboard();
            switch (view.getId()) {
                // The close icon toggles between the filter panel and mainLyt, so the same control
                // opens and closes the filter.
                case R.id.ivClose:
                    ivSearch.bringToFront();
                    if (redeem_filterLayout.getVisibility() == View.VISIBLE) {
                        redeem_filterLayout.setVisibility(View.GONE);
                        mainLyt.setVisibility(View.VISIBLE);
                    } else {
                        mainLyt.setVisibility(View.GONE);
                        redeem_filterLayout.setVisibility(View.VISIBLE);
                    }
                    break;

                case R.id.selectFromDate:

                    final Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);

                    // Both pickers open on today's date. The clicked field is stored as the
                    // picker's tag, so onDateSet and printDifference know which TextView to fill.
                    DatePickerDialog datePickerDialog = new DatePickerDialog(pelnora, 2132017468, this, year, month, day);
                    datePickerDialog.getDatePicker().setTag(view);
                    datePickerDialog.show();
                    break;
                case R.id.selectToDate:
                    Calendar calendar1 = Calendar.getInstance();
                    int year1 = calendar1.get(Calendar.YEAR);
                    int month1 = calendar1.get(Calendar.MONTH);
                    int day1 = calendar1.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog datePickerDialog1 = new DatePickerDialog(pelnora, 2132017468, this, year1, month1, day1);
                    datePickerDialog1.getDatePicker().setTag(view);
                    datePickerDialog1.show();
                    break;

                case R.id.ivSearch:
                    pelnora.hideSoftKeyboard();
                    // The dates are parsed from the field text, so a field that does not match
                    // yyyy-MM-dd throws ParseException, which the outer catch only logs.
                    Date fromDate = dateFormat.parse(redeem_periodFromDateET.getText().toString());
                    Date endDate = dateFormat.parse(redeem_periodToDateET.getText().toString());
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(fromDate);
                    // Before the span is measured, the start is set to 0 on the hour, minute and
                    // second fields and the end to 23, 59 and 59.
                    cal.set(Calendar.HOUR, 00);
                    cal.set(Calendar.MINUTE, 00);
                    cal.set(Calendar.SECOND, 00);

                    Calendar cal1 = Calendar.getInstance();
                    cal1.setTime(endDate);
                    cal1.set(Calendar.HOUR, 23);
                    cal1.set(Calendar.MINUTE, 59);
                    cal1.set(Calendar.SECOND, 59);

                    long diff = cal1.getTime().getTime() - cal.getTime().getTime();
                    // longer than seven days in milliseconds
                    if (diff > 604800000L) {
                        pelnora.showToast(pelnora.getString(R.string.time_period_allocation_restrict));
                    } else if (cal.getTimeInMillis() >= cal1.getTimeInMillis()) {
                        pelnora.showToast(pelnora.getString(R.string.to_date_should_after_start_date));
                    } else {
                        // A valid search hides the panel, restores the shimmer, and reloads from
                        // page 1 with code 100, which replaces the list in parseRedeemList.
                        redeem_filterLayout.setVisibility(View.GONE);
                        redeem_RecycScollListener.resetValue();
                        transactionHistoryAdapter.setShowShimmer(true,6);
                        getKoinRedeenTransaction(1, redeem_periodFromDateET.getText().toString(), redeem_periodToDateET.getText().toString(),100);
                        logEventRedeemed(redeem_periodFromDateET.getText().toString(),
                                redeem_periodToDateET.getText().toString());
                        // The scroll state is reset again after the request has been sent.
                        redeem_RecycScollListener.resetValue();
                    }
                    break;
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        String monthText;
        String dayText;
        if (month < 9) {
            monthText = ("0" + (month + 1));
        } else {
            monthText = "" + (month + 1);
        }
        if (dayOfMonth < 10) {
            dayText = "0" + dayOfMonth;
        } else {
            dayText = "" + dayOfMonth;
        }
        String selectDate = year + "-" + monthText + "-" + dayText;
        // Today is formatted and parsed back so both dates sit at midnight, which makes the day
        // difference exact.
        String currentDate = dateFormat.format(new Date());
        try {
            Date endDate = dateFormat.parse(currentDate);
            Date startDate = dateFormat.parse(selectDate);
            printDifference(startDate, endDate, selectDate, datePicker);
        } catch (ParseException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * A difference of zero or more days means the chosen date is today or earlier; a future date
     * only raises a toast and leaves the field unchanged.
     */
    public void printDifference(Date startDate, Date endDate, String selectedDate, DatePicker datePicker) {
        long difference = endDate.getTime() - startDate.getTime();
        // Integer division by the milliseconds in a day turns the gap into whole days, and a
        // negative gap stays negative.
        long days = difference / (1000 * 60 * 60 * 24);
        if (days >= 0) {
            // With no tag there is no target field, so the selection is dropped without a message.
            if (datePicker.getTag() != null) {
                try {
                    Date myDate = dateFormat.parse("2017-10-01");
                    Date selectDate = dateFormat.parse(selectedDate);
                    Calendar tempFdate = Calendar.getInstance();
                    tempFdate.setTime(myDate);
                    Calendar tempEdate = Calendar.getInstance();
                    tempEdate.setTime(selectDate);
                    // Dates earlier than the fixed lower bound parsed above are refused. The
                    // "!FROM_DATE!" placeholder in the message is filled with that same bound.
                    if (tempEdate.getTimeInMillis() < tempFdate.getTimeInMillis()) {
                        String msg = pelnora.getString(R.string.scheduledate_error);
                        msg = msg.replaceAll("!FROM_DATE!", "2017-10-01");
                        pelnora.showToast(msg);
                    } else {
                        ((TextView) datePicker.getTag()).setText(selectedDate);
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }

            }
        } else {
            pelnora.showToast(pelnora.getString(R.string.start_date_less_than_today_error));
        }
    }



    /**
     * Restores the default range and the scroll paging state without sending a request, so the
     * list keeps its current rows until the next search.
     */
    public void resetData(){
        redeem_periodFromDateET.setText(redeem_defaultFromTime);
        redeem_periodToDateET.setText(redeem_defaultEndTime);
        redeem_RecycScollListener.resetValue();
    }

}
