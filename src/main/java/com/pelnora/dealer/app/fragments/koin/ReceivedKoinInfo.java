/*
 * Shows the dealer's received Koin transactions for a date range and source channel, loaded ten
 * rows per page, with a filter panel for changing the range and channel. onCreateView sets the
 * default range to today and the six days before it, then sends two requests: the first page
 * (request code 100) and the channel list (103). Paging sends code 101 from the scroll listener,
 * and every reply comes back through onFinish, which sends it on by request code. The total in
 * count decides whether more pages are requested. The search dates saved from the last code-100
 * request are reused for every later page.
 */
package com.pelnora.dealer.app.fragments.koin;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.CustomSpinnerArrayAdapter;
import com.pelnora.dealer.app.adapters.ReceivedKoinInfoAdapter;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for the date pickers, server responses, clicks and the channel spinner,
 * so every callback reads and writes the same fields.
 */
public class ReceivedKoinInfo extends Parent implements DatePickerDialog.OnDateSetListener, IResponseHandler, View.OnClickListener ,AdapterView.OnItemSelectedListener {
    /**
     * One pattern is used to fill the default dates, read the date fields back, and check picked
     * dates, so the text in the fields always round-trips through parse. Locale.US keeps the
     * digits in a form the parser accepts.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private RecyclerView rvTransactionHistory;
    private CustomTextView koinPeriodFromDateET, koinPeriodToDateET,statusSpinner;
    private String defaultFromTime, defaultEndTime,count_txt;
    private TextView koinCountTV;
    private LinearLayoutManager layoutManager;
    private ReceivedKoinInfoAdapter transactionHistoryAdapter;
    private RelativeLayout ivSearch;
    private LinearLayout filterLayout, mainLyt;
    private RecyclerOnScrollListener koinRecycScollListener;
    /**
     * Total number of rows the server reports for the current search, shown next to the count
     * label. Paging stops once the pages loaded cover this total.
     */
    private long count = 0;
    /**
     * Range of the last first-page search, kept apart from the date fields because resetData puts
     * the fields back to their defaults right after a search.
     */
    private String searchFromDate, searchToDate;
    private AppCompatSpinner frSP;
    /**
     * Labels ("key") and values ("val") from the channel response, filled in step so one index
     * gives both the shown label and the value sent to the server.
     */
    private final ArrayList<String> statusList = new ArrayList<>();
    private final ArrayList<String> statusValList = new ArrayList<>();
    /**
     * Channel value sent as channeltype with each list request. It starts empty and changes only
     * when the receivedFilterBy spinner picks an entry.
     */
    public String mSelectedStatus = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.received_koin_info_layout, container, false);
        ivSearch = view.findViewById(R.id.txtSearch);
        ivSearch.setOnClickListener(this);
        filterLayout = view.findViewById(R.id.filterContainer);
        // The filter panel starts hidden; the filter button toggles it.
        filterLayout.setVisibility(View.GONE);
        statusSpinner = view.findViewById(R.id.status_spinner);
        statusSpinner.setOnClickListener(this);
        // An empty tag until the status dialog stores the chosen channel value here.
        statusSpinner.setTag("");
        frSP = view.findViewById(R.id.receivedFilterBy);
        mainLyt = view.findViewById(R.id.mainLyt);
        View v = filterLayout.findViewById(R.id.dateContainer);
        v.setVisibility(View.VISIBLE);
        koinCountTV = view.findViewById(R.id.koinCountTV);
        count_txt = pelnora.getString(R.string.count);
        view.findViewById(R.id.filter).setOnClickListener(this);
        layoutManager = new LinearLayoutManager(pelnora);
        rvTransactionHistory = view.findViewById(R.id.listReport);
        rvTransactionHistory.setNestedScrollingEnabled(false);
        rvTransactionHistory.setLayoutManager(layoutManager);
        rvTransactionHistory.setItemAnimator(new DefaultItemAnimator());
        transactionHistoryAdapter = new ReceivedKoinInfoAdapter(pelnora);
        // Shows five placeholder rows until the first list response replaces them.
        transactionHistoryAdapter.setShowShimmer(true, 5);
        rvTransactionHistory.setAdapter(transactionHistoryAdapter);
        koinRecycScollListener = new RecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMoreData(int currentPageCount) {
                // The page size is 10, so with count 25, after page 2 loads 20 < 25 and page 3 is
                // requested. After page 3, 30 is not below 25, so no more requests go out.
                if ((currentPageCount * 10) < count) {
                    getKoinReceivedTransaction(currentPageCount + 1, searchFromDate, searchToDate, 101);
                }
            }

            @Override
            @SuppressLint("RestrictedApi")
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            @SuppressLint("RestrictedApi")
            public void onScrolled() {

            }
        };
        rvTransactionHistory.addOnScrollListener(koinRecycScollListener);

        koinPeriodFromDateET = view.findViewById(R.id.koinFromDateET);
        koinPeriodToDateET = view.findViewById(R.id.koinToDateET);

        // The from date is six days before today, so the default range covers seven calendar days
        // including today. That fits the seven-day limit checked on search.
        try {
            Calendar calendar1 = Calendar.getInstance();
            Calendar calendar2 = (Calendar) calendar1.clone();
            calendar2.add(Calendar.DAY_OF_MONTH, -6);
            Date previousDate = calendar2.getTime();
            defaultFromTime = simpleDateFormat.format(previousDate);
            defaultEndTime = simpleDateFormat.format(calendar1.getTime());
            koinPeriodFromDateET.setText(defaultFromTime);
            koinPeriodToDateET.setText(defaultEndTime);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }

        koinPeriodFromDateET.setTag("from");
        koinPeriodToDateET.setTag("to");

        koinPeriodFromDateET.setOnClickListener(this);
        koinPeriodToDateET.setOnClickListener(this);
        // Code 100 marks a fresh first page: its dates are saved for paging, and its reply
        // replaces the list rather than adding to it.
        getKoinReceivedTransaction(1, koinPeriodFromDateET.getText().toString(), koinPeriodToDateET.getText().toString(), 100);
        // Code 103 fetches the channel list that fills statusList, statusValList and the
        // receivedFilterBy spinner.
        getTransStatus(103);
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Koin Reward Transaction History Received Page",
                "", "", "", getString(R.string.view_detailed_koin_recived_history), "",
                "Koin Reward Transaction History Received Page","", "", "");
        return view;
    }

    /**
     * Builds the paged request body and sends it through AppHandler with this fragment as the
     * handler. The reply arrives in onFinish or onError carrying the same requestCode.
     */
    private void getKoinReceivedTransaction(int pageCount, String fromDate, String toDate, int requestCode) {
        try {
            mainLyt.setVisibility(View.GONE);
            JSONObject obj = new JSONObject();
            obj.put("sdate", fromDate);
            obj.put("edate", toDate);
            obj.put("page", "" + pageCount);
            obj.put("pagesize", "10");
            // Only a first-page request saves its dates, so later pages (101) keep the range of
            // the search that started the list.
            if (requestCode == 100) {
                searchFromDate = fromDate;
                searchToDate = toDate;
            }
            obj.put("channeltype", mSelectedStatus);
            AppHandler.getInstance().getData(pelnora, this, requestCode, "getKoinReceivedInfo",
                    obj.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Asks for the source channels for the stored user id. The reply is handled by
     * parseTransactionStatus under code 103.
     */
    private void getTransStatus(int requestCode) {
        try {
            mainLyt.setVisibility(View.GONE);
            JSONObject obj = new JSONObject();
            obj.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            obj.put("roleid", "");
            AppHandler.getInstance().getData(pelnora, this, requestCode, "getsourcechannels",
                    obj.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Sends an analytics event with the searched range, channel and stored dealer type. A JSON
     * error is only logged and does not stop the search.
     */
    private void logEventReceivedKoinInfo(String fromDate, String toDate, String channel) {
        try {
            JSONObject baseJson = new JSONObject();
            baseJson.put("action", "Koin Reward Transaction History Received Filter");
            baseJson.put("fromDate", fromDate);
            baseJson.put("toDate", toDate);
            baseJson.put("channelType", channel);
            baseJson.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
            AppAnalytic.getInstance(pelnora).logEventView(pelnora, "Koin Reward Transaction History Received Filter", baseJson);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onClick(View v) {
        try {
            pelnora.hideSoftKeyboard();
            // Every branch runs inside one try, so a date field whose text the format cannot parse
            // is logged and no search is sent.
            switch (v.getId()) {
                case R.id.status_spinner:
                    showItemsDialouge(statusSpinner, statusList);
                    break;
                case R.id.koinFromDateET:
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(pelnora,
                            R.style.RemoveSpinnerStyle, this, year, month, day);
                    // Tagging the picker with the clicked field lets onDateSet write the chosen
                    // date back into whichever of the two fields opened it.
                    datePickerDialog.getDatePicker().setTag(v);
                    datePickerDialog.show();
                    break;
                case R.id.koinToDateET:
                    Calendar calendar1 = Calendar.getInstance();
                    int year1 = calendar1.get(Calendar.YEAR);
                    int month1 = calendar1.get(Calendar.MONTH);
                    int day1 = calendar1.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialog1 = new DatePickerDialog(pelnora,
                            R.style.RemoveSpinnerStyle, this, year1, month1, day1);
                    datePickerDialog1.getDatePicker().setTag(v);
                    datePickerDialog1.show();
                    break;
                case R.id.txtSearch:
                    pelnora.hideSoftKeyboard();
                    String fDate = koinPeriodFromDateET.getText().toString();
                    String tDate = koinPeriodToDateET.getText().toString();
                    Date dateFrom=simpleDateFormat.parse(fDate);
                    Date dateTo=simpleDateFormat.parse(tDate);
                    // The from date is set to the start of its day and the to date to the end of
                    // its day, so the difference measures whole calendar days. A from date and a
                    // to date six days later give six days plus 23:59:59, just under the limit. A
                    // to date seven days later goes over it.
                    Calendar fromCal = Calendar.getInstance();fromCal.setTime(dateFrom);
                    fromCal.set(Calendar.HOUR, 0);
                    fromCal.set(Calendar.MINUTE, 0);
                    fromCal.set(Calendar.SECOND, 0);
                    Calendar toCal = Calendar.getInstance();toCal.setTime(dateTo);
                    toCal.set(Calendar.HOUR, 23);
                    toCal.set(Calendar.MINUTE, 59);
                    toCal.set(Calendar.SECOND, 59);
                    long timeDiff = toCal.getTime().getTime() - fromCal.getTime().getTime();
                    // the selected period may span at most seven days
                    if (timeDiff > 604800000) {
                        pelnora.showToast(pelnora.getString(R.string.time_period_allocation_restrict));
                    } else if (fromCal.getTimeInMillis() >= toCal.getTimeInMillis()) {
                        pelnora.showToast(pelnora.getString(R.string.to_date_should_after_start_date));
                    }else {
                        filterLayout.setVisibility(View.GONE);
                        // The scroll listener's page state is reset before the new first page
                        // loads, so paging starts again from page 1 for this range.
                        koinRecycScollListener.resetValue();
                        transactionHistoryAdapter.setShowShimmer(true, 5);
                        getKoinReceivedTransaction(1, koinPeriodFromDateET.getText().toString(), koinPeriodToDateET.getText().toString(), 100);
                        logEventReceivedKoinInfo(koinPeriodFromDateET.getText().toString(), koinPeriodToDateET.getText().toString(), mSelectedStatus);
                        // The fields go back to their defaults after the request is built. The
                        // search already saved its own dates in searchFromDate and searchToDate.
                        resetData();
                    }
                    break;
                case R.id.filter:
                    ivSearch.bringToFront();
                    // The filter panel and mainLyt are swapped so only one shows at a time.
                    if (filterLayout.getVisibility() == View.VISIBLE) {
                        filterLayout.setVisibility(View.GONE);
                        mainLyt.setVisibility(View.VISIBLE);
                    } else {
                        mainLyt.setVisibility(View.GONE);
                        filterLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.txtUp:
                    if (null != layoutManager) {
                        layoutManager.smoothScrollToPosition(rvTransactionHistory, null, 0);
                    }
                    break;
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onDateSet(DatePicker view, final int year, final int month, final int dayOfMonth) {
        // DatePicker months are zero-based, so month is raised by one and zero-padded. Month 8
        // becomes "09", month 9 becomes "10", and day 5 becomes "05", which gives the yyyy-MM-dd
        // form the parser expects.
        String date = year + "-" + ((month < 9) ? "0" + (month + 1) : (month + 1)) + "-" + ((dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth);
        // Today is formatted and parsed again so it compares at midnight, like the picked date.
        String currentDate = simpleDateFormat.format(new Date());

        try {
            Date currentDt = simpleDateFormat.parse(currentDate);
            Date startDt = simpleDateFormat.parse(date);
            printDifference(startDt, currentDt, date, view);
        } catch (ParseException error) {
            TraceUtils.logException(error);
        }
    }

    /**
     * Accepts a picked date only when it is not after today and not before the fixed earliest
     * date. When both hold, the date is written into the field stored in the picker's tag.
     * Otherwise a toast explains which rule failed.
     */
    public void printDifference(Date startDate, Date endDate, String dates, DatePicker view) {
        long different = endDate.getTime() - startDate.getTime();
        // Both dates are midnight values, so dividing by one day's milliseconds gives whole days.
        // A negative result means the picked date is after today.
        long elapsedDays = different / (24 * 60 * 60 * 1000);
        if (elapsedDays >= 0) {
            if (view.getTag() != null) {
                try {
                    Date d1 = simpleDateFormat.parse("2017-10-01");
                    Date d2 = simpleDateFormat.parse(dates);
                    Calendar c1 = Calendar.getInstance();
                    c1.setTime(d1);
                    Calendar c2 = Calendar.getInstance();
                    c2.setTime(d2);

                    if (c2.getTimeInMillis() >= c1.getTimeInMillis()) {
                        ((TextView) view.getTag()).setText(dates);
                    } else {
                        // The message template's placeholder is replaced with the same earliest
                        // date used in the comparison above.
                        String scheDate = pelnora.getString(R.string.scheduledate_error).replaceAll("!FROM_DATE!", "2017-10-01");
                        pelnora.showToast(scheDate);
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
     * After the parent's handling, logs the message and shows it as a toast. The list is cleared
     * and the no-data view is shown only when errorCode is 100.
     */
    @Override
    public void onError(String errorMessage, int requestCode, int errorCode) {
        super.onError(errorMessage, requestCode, errorCode);
        try {
            TraceUtils.logE("Response", "Response: " + errorMessage);
            if (errorCode == 100) {
                transactionHistoryAdapter.clear();
                transactionHistoryAdapter.notifyDataSetChanged();
                pelnora.showNoDataView(R.drawable.no_data, pelnora.getString(R.string.nodata), mainLyt);
            }
            pelnora.showToast(errorMessage);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onFinish(Object response, int requestCode) {
        super.onFinish(response, requestCode);
        mainLyt.setVisibility(View.GONE);
        try {
            JSONObject respObj = new JSONObject(response.toString());
            if ("904".equalsIgnoreCase(respObj.optString("status_code"))) {
                pelnora.launchLoginActivity(respObj.optString("status_desc"));
            } else if (requestCode == 103) {
                parseTransactionStatus(response);
            } else if (requestCode == 100 || requestCode == 101) {
                parseReceivedList(response.toString(), requestCode);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Updates count and its label first, then either fills the adapter or shows the no-data view.
     * A next-page reply (101) adds rows to the existing items. A first-page reply (100) replaces
     * them and shows the list.
     */
    private void parseReceivedList(String response, int requestCode) {
        try {
            JSONObject respObj = new JSONObject(response);
            // A missing count becomes 0, which also stops the scroll listener from asking for more
            // pages.
            if (respObj.has("count")){
                count = respObj.optLong("count");
            }else {
                count = 0;
            }
            koinCountTV.setText(count_txt+" "+count);
            String statusCode = respObj.optString("status_code");
            if (statusCode.equalsIgnoreCase("0") && respObj.has("list")) {
                JSONArray array = respObj.optJSONArray("list");
                if (array.length() > 0) {
                    if (requestCode == 101) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            transactionHistoryAdapter.getKoinInfoItems().put(obj);
                        }
                        transactionHistoryAdapter.setShowShimmer(false, 5);
                        transactionHistoryAdapter.notifyDataSetChanged();
                    } else {
                        rvTransactionHistory.setVisibility(View.VISIBLE);
                        transactionHistoryAdapter.setShowShimmer(false, 5);
                        transactionHistoryAdapter.setKoinInfoItems(array);
                        transactionHistoryAdapter.notifyDataSetChanged();
                        mainLyt.setVisibility(View.GONE);
                    }
                    // This return skips the no-data handling below, which runs for a non-zero
                    // status, a missing list, or an empty list.
                    return;
                }
                // The server's status_desc is shown when present, or the generic no-data text when
                // not.
                pelnora.showNoDataView(R.drawable.no_data, !TextUtils.isEmpty(respObj.optString("status_desc")) ?
                        respObj.optString("status_desc") : pelnora.getString(R.string.nodata), mainLyt);
                transactionHistoryAdapter.clear();
                transactionHistoryAdapter.setShowShimmer(false, 5);
                transactionHistoryAdapter.notifyDataSetChanged();
            }
            pelnora.showNoDataView(R.drawable.no_data, !TextUtils.isEmpty(respObj.optString("status_desc")) ?
                    respObj.optString("status_desc") : pelnora.getString(R.string.nodata), mainLyt);
            transactionHistoryAdapter.clear();
            transactionHistoryAdapter.setShowShimmer(false, 5);
            transactionHistoryAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the all-channels entry, so choosing it again clears the earlier choice in
        // mSelectedStatus. statusValList is read at the same index as the shown label.
        if (parent.getId() == R.id.receivedFilterBy) {
        try {
            mSelectedStatus = statusValList.get(position);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    }

    /**
     * Shows the labels in a single-choice dialog. The chosen label becomes the field text, and the
     * value at the same index in statusValList becomes its tag. An empty list, or any failure
     * while building the dialog, shows a no-data toast instead.
     */
    private void showItemsDialouge(CustomTextView ctv, ArrayList<String> list) {
        try {
            if (list.size() > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(pelnora);
                builder.setTitle("Choose One Option");
                builder.setItems(list.toArray(new String[list.size()]), (dialog, which) -> {
                    if (ctv.getId() == R.id.status_spinner) {
                        ctv.setText(list.get(which));
                        ctv.setTag(statusValList.get(which));
                        ctv.setError(null);
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else {
                pelnora.showToast(pelnora, getString(R.string.nodata));
            }
        } catch (Exception e) {
            pelnora.showToast(pelnora, getString(R.string.nodata));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Fills the channel labels and values from a status-0 reply and attaches them to the
     * receivedFilterBy spinner. A non-zero status shows the no-data view with the server's
     * description or the generic text.
     */
    private void parseTransactionStatus(Object response) {
        try {
            JSONObject respObj = new JSONObject(response.toString());
            String statusCode = respObj.optString("status_code");
            if (statusCode.equalsIgnoreCase("0")) {
                if (respObj.has("list")) {
                    JSONArray array = respObj.optJSONArray("list");
                    statusList.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        // The first channel's label is shown in the status field as the starting
                        // choice.
                        if (i ==0) {
                            statusSpinner.setText(obj.optString("key"));
                        }
                        statusList.add(obj.optString("key"));
                        statusValList.add(obj.optString("val"));
                        CustomSpinnerArrayAdapter adapter = new CustomSpinnerArrayAdapter(pelnora);
                        adapter.setItems(statusList);
                        // Setting the adapter makes the spinner report its current position to
                        // onItemSelected, which sets mSelectedStatus.
                        frSP.setOnItemSelectedListener(this);
                        frSP.setAdapter(adapter);
                        mainLyt.setVisibility(View.GONE);
                    }
                }
            } else {
                pelnora.showNoDataView(R.drawable.no_data, !TextUtils.isEmpty(respObj.optString("status_desc")) ?
                        respObj.optString("status_desc") : pelnora.getString(R.string.nodata), mainLyt);
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }
    /**
     * Puts the date fields back to the default seven-day range and clears the scroll listener's
     * paging state. The list already on screen stays as it is.
     */
    private void resetData(){
        koinPeriodFromDateET.setText(defaultFromTime);
        koinPeriodToDateET.setText(defaultEndTime);
        koinRecycScollListener.resetValue();
    }

    /**
     * Creates the fragment with no arguments; everything it needs is loaded in onCreateView.
     */
    public static ReceivedKoinInfo newInstance() {
        return new ReceivedKoinInfo();
    }
}
