/*
 * Shows a paged, filterable history of SIM tagging transactions in a swipe-refreshable list.
 * onCreateView wires the views, sets a default seven-day date range ending today and requests page
 * 1. getData builds signed headers and a JSON body and posts them, and the result comes back
 * through onFinish or onError. Request code 100 replaces the list and the total count, while code
 * 101, sent by the scroll listener, appends the next page. The filter panel, date pickers and
 * search button change the range or ICCID and restart from page 1, and a preference flag checked
 * in onHiddenChanged forces a reload when the fragment is shown again.
 */
package com.pelnora.dealer.app.fragments.sim4gtagging;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.SIM4GTaggingHistoryAdapter;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Item;
import com.pelnora.dealer.app.common.MixUpValue;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.common.ProjectHeaders;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.helper.RecyclerOnScrollListener;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.tasks.HTTPPostTask;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class History extends Parent implements View.OnClickListener, DatePickerDialog.OnDateSetListener, IResponseHandler {

    private View ivSearch;
    private LinearLayout historyFilterLayout, mainLyt;
    private EditText etICCIDNo;

    private CustomTextView history_periodFromDateET, history_periodToDateET;
    private TextView history_countTV;
    private ProgressBar progressBar;

    private RecyclerView rvTaggingHistory;
    private CustomSwipeToRefresh mSwipeRefreshLayout;

    private SIM4GTaggingHistoryAdapter sim4GTaggingHistoryAdapter;
    private RecyclerOnScrollListener historyRecycScollListener;
    private LinearLayoutManager linearLayoutManager;
    private FloatingActionButton historyGoTopIV;
    private String defaultFromTime, defaultEndTime;
    /**
     * Total number of transactions from the last code-100 response; onLoadMoreData compares
     * against it, and a value of 0 stops further paging.
     */
    private long count = 0;
    /**
     * Shared by the default dates, the date pickers, search validation and onDateSet; Locale.US
     * keeps the yyyy-MM-dd text in ASCII digits, so format and parse round-trip.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Sent as the request's type field; stays -1 if no arguments were set, and becomes 1 if the
     * bundle lacks the key.
     */
    private int mType = -1;


    /**
     * Stores type in the arguments bundle so that onCreateView can read it back into mType.
     */
    public static History newInstance(int type) {
        History fragment = new History();
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            mType = getArguments().getInt("type", 1);
        }
        View view = inflater.inflate(R.layout.history_fragment, container, false);
        mainLyt = view.findViewById(R.id.sim4g_tagging_history_main_lyt);
        ivSearch = view.findViewById(R.id.iv_search);
        ivSearch.setOnClickListener(this);
        historyFilterLayout = view.findViewById(R.id.history_filter);
        // The filter panel starts hidden; btn_filter toggles it, and search and refresh hide it
        // again.
        historyFilterLayout.setVisibility(View.GONE);
        history_countTV = view.findViewById(R.id.sim4g_tagging_history_count_tv);
        progressBar = view.findViewById(R.id.progress_bar);
        view.findViewById(R.id.btn_filter).setOnClickListener(this);
        historyGoTopIV = view.findViewById(R.id.go_top_arrow_fab);
        historyGoTopIV.setOnClickListener(this);

        //region Init Recycler and Data
        rvTaggingHistory = view.findViewById(R.id.sim4g_history_rv);
        rvTaggingHistory.setNestedScrollingEnabled(false);
        this.linearLayoutManager = new LinearLayoutManager(pelnora, LinearLayoutManager.VERTICAL, false);
        rvTaggingHistory.setLayoutManager(this.linearLayoutManager);
        sim4GTaggingHistoryAdapter = new SIM4GTaggingHistoryAdapter(pelnora, "iccid");
        rvTaggingHistory.setAdapter(sim4GTaggingHistoryAdapter);
        // Paging and go-to-top behaviour share one listener, so resetValue restarts paging after a
        // new search or refresh.
        historyRecycScollListener = new RecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMoreData(int currentPage) {
                // Asks for the next page only while the current page times 10 is below the server
                // count. For example, with count 35, page 3 gives 30 < 35 and loads page 4, and
                // page 4 gives 40 and stops. Code 101 makes onFinish append instead of replace.
                if ((currentPage * 10) < count) {
                    getData(currentPage + 1, history_periodFromDateET.getText().toString(), history_periodToDateET.getText().toString(), 101);
                }
            }

            @Override
            public void onScrolled() {
                // Each scroll event shows the button and posts its own hide 1500 ms later; earlier
                // posts are not cancelled.
                historyGoTopIV.setVisibility(View.VISIBLE);
                new Handler().postDelayed(() -> historyGoTopIV.setVisibility(View.GONE), 1500);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A new drag hides the button at once.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    historyGoTopIV.setVisibility(View.GONE);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        };
        rvTaggingHistory.addOnScrollListener(historyRecycScollListener);

        //region Swipe Refresh layout
        mSwipeRefreshLayout = view.findViewById(R.id.sim4g_history_swiperefreshlayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_red, R.color.color_red, R.color.color_red, R.color.color_red, R.color.color_red);
        // A refresh discards the filters: it hides the panel, restores the default dates, clears
        // the ICCID and paging, then reloads page 1 with code 100.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            historyFilterLayout.setVisibility(View.GONE);
            resetData();
            getData(1, history_periodFromDateET.getText().toString(), history_periodToDateET.getText().toString(), 100);
            // Hides the progress bar that getData just showed, leaving only the swipe indicator,
            // which onFinish or onError stops.
            showProgress(false);
        });
        //endregion swipe refresh layout

        //region Filter
        etICCIDNo = view.findViewById(R.id.filter_et_iccid);
        history_periodFromDateET = view.findViewById(R.id.filter_et_from_date);
        history_periodToDateET = view.findViewById(R.id.filter_et_to_date);
        try {
            // The default range is today and six days earlier, seven calendar days inclusive,
            // which stays within the seven-day search limit. The strings are kept so that
            // resetData can restore them.
            Calendar calendar = Calendar.getInstance();
            Calendar prevCal = (Calendar) calendar.clone();
            prevCal.add(Calendar.DATE, -6);
            defaultFromTime = simpleDateFormat.format(prevCal.getTime());
            defaultEndTime = simpleDateFormat.format(calendar.getTime());
            history_periodFromDateET.setText(defaultFromTime);
            history_periodToDateET.setText(defaultEndTime);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        history_periodFromDateET.setTag("from");
        history_periodToDateET.setTag("to");
        history_periodFromDateET.setOnClickListener(this);
        history_periodToDateET.setOnClickListener(this);
        //endregion Filter

        getData(1, history_periodFromDateET.getText().toString(), history_periodToDateET.getText().toString(), 100);
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "SP SELL Tagging History Page", "", "",
                "", "", "", "SP SELL Tagging History Page", "", "", "");
        return view;
    }

    /**
     * Posts one history page request. The headers start from clone() of the project headers and
     * receive the stored access key, the language and the local IP. The JSON body holds the user
     * and role IDs, the date range, the page number, the type and the page size as strings, plus
     * the ICCID. Any exception is only logged.
     */
    private void getData(int currentPage, String fromDate, String toDate, int requestCode) {
        try {
            showProgress(true);
            Item item = (Item) ProjectHeaders.getInstance().getHeaders(pelnora).clone();
            String accessKey = AppPreferences.getInstance(pelnora).getFromStore("X-IMI-ACCESSKEY");
            item.setAttribute("X-IMI-OAUTH", accessKey);
            item.setAttribute("X-IMI-LANG", pelnora.getLCode());
            item.setAttribute("X-IMI-FORWARDIP", Utils.getLocalIpAddress());

            ODPRC4 encoderC4 = new ODPRC4("RC4_KEY_PLACEHOLDER");
            JSONObject obj = new JSONObject();
            obj.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            obj.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            obj.put("sdate", fromDate);
            obj.put("edate", toDate);
            obj.put("page", currentPage + "");
            obj.put("type", mType + "");
            obj.put("pagesize", "20");
            // The ICCID key is always present: it is empty by default and replaced by the
            // encrypted field text only when the trimmed text is non-empty.
            obj.put("iccid", "");
            if (etICCIDNo.getText().toString().trim().length() > 0) {
                obj.put("iccid", encoderC4.encrypt(etICCIDNo.getText().toString()));
            }
            MixUpValue mix = new MixUpValue();
            String dt = Utils.getCurrentDate();
            // The signature input joins the body's JSON text, a salt derived from the access key
            // and the current date string, and X-IMI-DT carries the same dt. obj is not changed
            // after this line, so the body posted below is exactly the text that was signed.
            String hash = "REQBODY=" + obj + "&SALT=" + mix.getValues(accessKey) + "&DT=" + dt;
            String ophash = mix.encryption(hash);
            item.setAttribute("X-IMI-SIGNATURE", ophash);
            item.setAttribute("X-IMI-DT", dt);
            HTTPPostTask post = new HTTPPostTask(pelnora, History.this);
            post.setContentType("application/json");
            post.disableProgress();
            post.setHeaders(item);
            // The request code is passed through unchanged so that onFinish and onError can tell a
            // fresh load (100) from a next page (101).
            post.userRequest(pelnora.getString(R.string.url_post_sim_4g_tagging), requestCode, "sim4gtaggingtrans", obj.toString());
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        try {
            // The keyboard is hidden on every click. Any exception, including a ParseException
            // from bad date text, is only logged.
            pelnora.hideSoftKeyboard();
            switch (view.getId()) {
                case R.id.filter_et_from_date:
                case R.id.filter_et_to_date:
                    // The picker opens on today, not on the field's current value. The clicked
                    // field is stored as the picker's tag so that onDateSet knows which text to
                    // set.
                    final Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog dialog = new DatePickerDialog(pelnora, R.style.DatePickerThemeOld, this, year, month, day);
                    dialog.getDatePicker().setTag(view);
                    dialog.show();
                    break;

                case R.id.iv_search:
                    pelnora.hideSoftKeyboard();
                    String iccidStr = etICCIDNo.getText().toString().trim();
                    String fromDate = history_periodFromDateET.getText().toString();
                    String toDate = history_periodToDateET.getText().toString();

                    // Both field texts must be in yyyy-MM-dd form; otherwise parse throws and no
                    // search runs.
                    Date date1 = simpleDateFormat.parse(fromDate);
                    Date date2 = simpleDateFormat.parse(toDate);
                    // The from calendar is moved to the start of its day and the to calendar
                    // toward the end of its day before the range checks.
                    Calendar fromCal = Calendar.getInstance();
                    fromCal.setTime(date1);
                    fromCal.set(Calendar.HOUR, 0);
                    fromCal.set(Calendar.MINUTE, 0);
                    fromCal.set(Calendar.SECOND, 0);

                    Calendar toCal = Calendar.getInstance();
                    toCal.setTime(date2);
                    toCal.set(Calendar.HOUR, 23);
                    toCal.set(Calendar.MINUTE, 59);
                    toCal.set(Calendar.SECOND, 59);

                    // Seven days in milliseconds is 604,800,000, which fits in int arithmetic
                    // before widening to long. A longer range is rejected with a toast and no
                    // request is sent.
                    long maxDateRange = 7 * 24 * 60 * 60000;
                    long diffInDateRange = toCal.getTime().getTime() - fromCal.getTime().getTime();
                    if ((diffInDateRange) > maxDateRange) {
                        pelnora.showToast(pelnora.getString(R.string.error_date_range));
                        return;
                    }

                    // A from time that is not earlier than the to time is rejected as well.
                    if (fromCal.getTimeInMillis() >= toCal.getTimeInMillis()) {
                        pelnora.showToast(pelnora.getString(R.string.error_tdate_fdate));
                        return;
                    }

                    historyFilterLayout.setVisibility(View.GONE);
                    TraceUtils.logE("Search Filter", "Search Filter with " + iccidStr + " from: " + fromDate + " to " + toDate);
                    // Paging restarts so that the next scroll load counts from page 1 of the new
                    // result.
                    historyRecycScollListener.resetValue();
                    getData(1, fromDate, toDate, 100);
                    logEventSPHistory(fromDate, toDate, iccidStr.trim());
                    break;

                case R.id.go_top_arrow_fab:
                    historyGoTopIV.setVisibility(View.GONE);
                    if (linearLayoutManager != null) {
                        linearLayoutManager.smoothScrollToPosition(rvTaggingHistory, null, 0);
                    }
                    break;

                case R.id.btn_filter:
                    // Raises the search icon above its sibling views, then toggles the filter
                    // panel between VISIBLE and GONE.
                    ivSearch.bringToFront();
                    if (historyFilterLayout.getVisibility() == View.VISIBLE) {
                        historyFilterLayout.setVisibility(View.GONE);
                    } else {
                        historyFilterLayout.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months are 0-based, so month + 1 is written and padded when month < 9. For
        // example, month 8 gives "09" and month 9 gives "10". Days below 10 get a leading zero.
        String date = year + "-" + ((month < 9) ? "0" + (month + 1) : (month + 1)) + "-" + ((day < 10) ? "0" + day : day);
        // Today is formatted and parsed back so that both dates are midnight values and compare by
        // day.
        String primaryDate = simpleDateFormat.format(new Date());
        try {
            Date date1 = simpleDateFormat.parse(primaryDate);
            Date date2 = simpleDateFormat.parse(date);
            printDifference(date2, date1, date, view);
        } catch (ParseException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Accepts the picked date only when it is not after today and not before a constant earliest
     * date, then writes it into the field stored as the picker's tag. The day difference is today
     * minus the picked date divided by one day's milliseconds, so today gives 0 and tomorrow gives
     * -1, which shows the alert toast.
     */
    public void printDifference(Date startDate, Date endDate, String date, DatePicker datePicker) {
        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;
        long elapsedDays = different / daysInMilli;
        if (elapsedDays >= 0) {
            if (datePicker.getTag() != null) {
                try {
                    Date fixedDate = simpleDateFormat.parse("2017-10-01");
                    Date date1 = simpleDateFormat.parse(date);
                    Calendar fixedCal = Calendar.getInstance();
                    fixedCal.setTime(fixedDate);
                    Calendar dateCal = Calendar.getInstance();
                    dateCal.setTime(date1);

                    // A date before the constant earliest date leaves the field unchanged and
                    // shows a toast.
                    if (dateCal.getTimeInMillis() >= fixedCal.getTimeInMillis()) {
                        ((TextView) datePicker.getTag()).setText(date);
                    } else {
                        pelnora.showToast(R.string.txsp_history_tdate_after_fdate);
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }
        } else {
            pelnora.showToast(pelnora.getString(R.string.txsp_history_alert_date));
        }
    }


    /**
     * Stops the swipe indicator and the progress bar in every case. For code 100 the list is
     * emptied and the no-data view is shown; for code 101 the rows already loaded stay. The
     * response text is always toasted.
     */
    @Override
    public void onError(String res, int requestCode, int status) {
        super.onError(res, requestCode, status);
        try {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
            TraceUtils.logE("Response", "Response: " + res);
            showProgress(false);
            if (requestCode == 100) {
                sim4GTaggingHistoryAdapter.setmSIM4G_items(null);
                sim4GTaggingHistoryAdapter.notifyDataSetChanged();
                pelnora.showNoDataView(R.drawable.no_data, pelnora.getString(R.string.txsp_no_data_available), mainLyt);
            }
            pelnora.showToast(res);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onFinish(Object res, int requestCode) {
        super.onFinish(res, requestCode);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        showProgress(false);
        try {
            JSONObject jsonObject;
            // Code 100 replaces everything: count is taken from the response (0 when the key is
            // absent), and the count label is updated before the list.
            if (requestCode == 100) {
                jsonObject = new JSONObject(res.toString());
                if (jsonObject.has("count")) {
                    count = jsonObject.optLong("count");
                } else {
                    count = 0;
                }
                history_countTV.setText(pelnora.getString(R.string.str_aount_transactions, count + ""));

                // Only status_code "0" with a non-empty trans array fills the list; the early
                // return skips the no-data view.
                if (jsonObject.optString("status_code").equalsIgnoreCase("0") &&
                        jsonObject.has("trans")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("trans");
                    if (jsonArray.length() > 0) {
                        sim4GTaggingHistoryAdapter.setmSIM4G_items(jsonArray);
                        sim4GTaggingHistoryAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                // Any other outcome shows the no-data view. A status_desc meaning success (either
                // spelling) or an empty one is replaced by the no-data text, because success
                // without rows means nothing matched.
                String message = jsonObject.optString("status_desc");
                if (message.equalsIgnoreCase("success") || message.equalsIgnoreCase("sucess")) {
                    message = pelnora.getString(R.string.txsp_no_data_available);
                }

                pelnora.showNoDataView(R.drawable.no_data, TextUtils.isEmpty(message) ? pelnora.getString(R.string.txsp_no_data_available) : message, mainLyt);
                sim4GTaggingHistoryAdapter.clear();
                sim4GTaggingHistoryAdapter.notifyDataSetChanged();
            } else if (requestCode == 101) {
                updateHistoryLazyLoadingRecords(res);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Appends each row of a successful page, in order, to the adapter's existing JSONArray, then
     * refreshes once. A failure or an empty page changes nothing, and count stays as the last
     * code-100 response set it.
     */
    private void updateHistoryLazyLoadingRecords(Object response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response.toString());
        if (jsonObject.optString("status_code").equalsIgnoreCase("0") && jsonObject.has("trans")) {
            JSONArray jsonArray = jsonObject.getJSONArray("trans");
            int jsonLen = jsonArray.length();
            if (jsonLen > 0) {
                for (int i = 0; i < jsonLen; i++) {
                    sim4GTaggingHistoryAdapter.getmSIM4G_items().put(jsonArray.getJSONObject(i));
                }
                sim4GTaggingHistoryAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible and the refresh flag is set, the flag is cleared
        // before reloading so that the next show does not reload again; the filters return to
        // their defaults.
        if (!hidden && pelnora != null) {
            boolean isRefreshTaggingHistory = AppPreferences.getInstance(pelnora).getBooleanFromStore("refreshtagginghistory");
            if (isRefreshTaggingHistory) {
                AppPreferences.getInstance(pelnora).addBooleanToStore("refreshtagginghistory", false);
                resetData();
                getData(1, history_periodFromDateET.getText().toString(), history_periodToDateET.getText().toString(), 100);

            }
        }
    }

    public void showProgress(boolean flag) {
        progressBar.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * Restores the dates captured in onCreateView rather than today's, clears the ICCID and
     * restarts paging. The list contents and count are left for the next code-100 response to
     * replace.
     */
    public void resetData() {
        try {
            history_periodFromDateET.setText(defaultFromTime);
            history_periodToDateET.setText(defaultEndTime);
            etICCIDNo.setText("");
            historyRecycScollListener.resetValue();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    /**
     * Logs the search to analytics with the dates, the ICCID under the key mobilenumber, a
     * constant action name and the stored dealer type.
     */
    private void logEventSPHistory(String fromDate, String toDate, String iccid) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("fromDate", fromDate);
            jsonObject.put("toDate", toDate);
            jsonObject.put("mobilenumber", iccid);
            jsonObject.put("action", "SP SELL IN History Search");
            jsonObject.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
            AppAnalytic.getInstance(pelnora).logEventView(pelnora, "SP SELL IN History Search", jsonObject);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
}
