/*
 * Shows a paged history list that is fetched from a signed JSON web request and filtered by a date
 * range, an optional customer mobile number and the type passed to newInstance. Every load goes
 * through getData, and the request code decides what happens to the reply: 100 replaces the whole
 * list and the result count in onFinish, while 101 appends the next page through
 * updateHistoryLazyLoadingRecords. The first page loads when the view is created. It reloads on
 * search, on swipe-to-refresh and when the fragment is shown again with the refresh flag set in
 * preferences. The scroll listener asks for later pages, using mCount from the last 100 reply to
 * decide when to stop.
 */
package com.pelnora.dealer.app.fragments.dsf;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.SIM4GTaggingHistoryAdapter;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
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

public class DSFHistory extends Parent implements View.OnClickListener, DatePickerDialog.OnDateSetListener, IResponseHandler {

    /**
     * Container passed to showNoDataView for the warning or empty message; it is hidden again
     * whenever a load starts or rows arrive.
     */
    private LinearLayout mainLytt;

    private View mIvSearch;
    private TextView mCountTV;
    /**
     * Total record count from the last full (100) reply; onLoadMoreData compares it with the pages
     * already shown to decide whether to fetch more.
     */
    private long mCount = 0;
    private EditText mCustomerMobileFilterET;
    private CustomTextView mPeriodFromDateET, mPeriodToDateET;
    private RecyclerView mRvTaggingHistory;
    private RecyclerOnScrollListener mRecycScollListener;
    private SIM4GTaggingHistoryAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private String mDefaultEndTime, mDefaultFromTime;
    /**
     * Shared by the date fields, the search check, onDateSet and printDifference, so all of them
     * read and write the same yyyy-MM-dd text; Locale.US keeps the digits ASCII whatever the
     * device language.
     */
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private CustomSwipeToRefresh mSwipeRefreshLayout;
    private LinearLayout mFilterLayout;
    /**
     * Sent as the request's "type"; it stays -1 when no arguments are set, and 2 also switches the
     * adapter to setDSFTagging.
     */
    private int mTypes = -1;

    /**
     * Stores the type in the arguments bundle so it survives re-creation; onCreateView reads it
     * back with 1 as the default.
     */
    public static DSFHistory newInstance(int type) {
        DSFHistory history = new DSFHistory();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        history.setArguments(bundle);
        return history;
    }

    /**
     * Handles a 101 (next page) reply by adding each object from "trans" to the adapter's existing
     * JSONArray, so earlier pages stay in place. An empty array changes nothing, and a non-zero
     * status shows the warning view while leaving loaded rows in the adapter.
     */
    private void updateHistoryLazyLoadingRecords(Object transResponseReceived) throws JSONException {
        JSONObject jsonObject = new JSONObject(transResponseReceived.toString());
        if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
            if (jsonObject.has("trans")) {
                JSONArray listArray = jsonObject.getJSONArray("trans");
                if (listArray.length() > 0) {
                    for (int i = 0; i < listArray.length(); i++) {
                        JSONObject listObj = listArray.getJSONObject(i);
                        mAdapter.getmSIM4G_items().put(listObj);
                    }
                    mAdapter.notifyDataSetChanged();
                    mainLytt.setVisibility(View.GONE);
                }
            }
        } else {
            //Replace an empty status_desc with the default message
            String strMsg = TextUtils.isEmpty(jsonObject.optString("status_desc")) ? pelnora.getString(R.string.no_data) : jsonObject.optString("status_desc");
            pelnora.showNoDataView(R.mipmap.ic_warning, strMsg, mainLytt);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        try {
            pelnora.hideSoftKeyboard();
            // The soft keyboard is hidden first so it does not cover the date picker or the filter
            // panel this click may open.
            switch (v.getId()) {
                case R.id.ib_search:
                    onSearchSubmisson();
                    break;
                case R.id.FromDateEditText:
                case R.id.ToDateEditText:
                    // The picker opens on today's date whichever field was tapped, not on the date
                    // already in that field.
                    Calendar cal = Calendar.getInstance();
                    int mYear = cal.get(Calendar.YEAR);
                    int mMonth = cal.get(Calendar.MONTH);
                    int mDay = cal.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog mDatePickerDialog = new DatePickerDialog(pelnora, R.style.MyDatePickerStyle, this, mYear, mMonth, mDay);
                    // The tapped field is stored as the picker's tag so printDifference can write
                    // the chosen date back into the field that opened it.
                    mDatePickerDialog.getDatePicker().setTag(v);
                    mDatePickerDialog.show();
                    break;
                case R.id.otpSubmission:
                    // Toggles the filter panel; mIvSearch is brought to front so the search button
                    // stays tappable over the panel.
                    mIvSearch.bringToFront();
                    if (mFilterLayout.getVisibility() == View.VISIBLE) {
                        mFilterLayout.setVisibility(View.GONE);
                    } else
                        mFilterLayout.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Checks the filters and then reloads page 1 with code 100. Any failed check stops with a
     * popup or toast and nothing is sent.
     */
    private void onSearchSubmisson() {
        try {
            pelnora.hideSoftKeyboard();

            /*************Customer Number Filter***********************/
            String customerMobileFrom = mCustomerMobileFilterET.getText().toString().trim();
            // An empty mobile field means no mobile filter. A non-empty value must be at least 9
            // characters and start with one of Constants.mobileNomatch.
            if (customerMobileFrom.length() != 0) {
                if (customerMobileFrom.length() < 9) {
                    pelnora.showokPopUp(getString(R.string.app_name), getString(R.string.invalid_mobile), "");
                    return;
                }
                boolean doesNumberValid = false;
                for (int i = 0; i < Constants.mobileNomatch.length; i++) {
                    if (customerMobileFrom.startsWith(Constants.mobileNomatch[i])) {
                        doesNumberValid = true;
                        break;
                    }
                }
                if (!doesNumberValid) {
                    pelnora.showokPopUp(getString(R.string.app_name), getString(R.string.invalid_mobile), "");
                    return;
                }
            }
            /*************Customer Number Filter***********************/

            String strFromDate = mPeriodFromDateET.getText().toString();
            String strToDate = mPeriodToDateET.getText().toString();
            // The field texts are parsed with the shared format; a parse failure throws and is
            // only logged by the catch below, so no search runs.
            Date date1 = mSimpleDateFormat.parse(strFromDate);
            Date date2 = mSimpleDateFormat.parse(strToDate);
            Calendar fromCalendar = Calendar.getInstance();
            fromCalendar.setTime(date1);
            fromCalendar.set(Calendar.HOUR, 0);
            fromCalendar.set(Calendar.MINUTE, 0);
            fromCalendar.set(Calendar.SECOND, 0);

            Calendar toCalendar = Calendar.getInstance();
            toCalendar.setTime(date2);
            toCalendar.set(Calendar.HOUR, 23);
            toCalendar.set(Calendar.MINUTE, 59);
            toCalendar.set(Calendar.SECOND, 59);
            long diff = toCalendar.getTime().getTime() - fromCalendar.getTime().getTime();
            // The limit is seven days in milliseconds (604,800,000). The default range of today-6
            // to today spans 6 days 23:59:59 and passes, while a from date 7 days before the to
            // date spans 7 days 23:59:59 and is refused.
            long DAY_IN_MILLI_SECONDS = (long) 60 * 60 * 1000 * 24 * 7;

            if (diff > DAY_IN_MILLI_SECONDS) {
                pelnora.showToast(pelnora.getString(R.string.dates_deff_exceeded));
            } else if (fromCalendar.getTimeInMillis() >= toCalendar.getTimeInMillis()) {
                pelnora.showToast(pelnora.getString(R.string.invalid_currant_search));
            } else {
                mFilterLayout.setVisibility(View.GONE);
                TraceUtils.logE("Search Filter", "Search Filter with  from: " + strFromDate + " to " + strToDate);
                // The scroll listener's page state is reset before page 1 is requested, so lazy
                // loading starts again from the new result set.
                mRecycScollListener.resetValue();
                getData(1, strFromDate, strToDate, 100);
                // The trimmed mobile filter text goes in as the third argument, which the event
                // records under "ICICD".
                logEventSIMTaggingStockInHistory(strFromDate, strToDate, mCustomerMobileFilterET.getText().toString().trim());
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments mTypes keeps -1; with arguments but no "type" key it becomes 1.
        if (getArguments() != null) {
            mTypes = getArguments().getInt("type", 1);
        }
        View view = inflater.inflate(R.layout.nt_fragment_sim_tagging_history, container, false);

        mainLytt = view.findViewById(R.id.mainLytt);

        mIvSearch = view.findViewById(R.id.ib_search);
        mIvSearch.setOnClickListener(this);
        mFilterLayout = view.findViewById(R.id.filter_ll);
        mFilterLayout.setVisibility(View.GONE);
        mCountTV = view.findViewById(R.id.tv_count);
        view.findViewById(R.id.otpSubmission).setOnClickListener(this);

        mRvTaggingHistory = view.findViewById(R.id.rv_tagging_history);
        mRvTaggingHistory.setNestedScrollingEnabled(false);
        mLinearLayoutManager = new LinearLayoutManager(pelnora, RecyclerView.VERTICAL, false);
        mRvTaggingHistory.setLayoutManager(mLinearLayoutManager);
        mAdapter = new SIM4GTaggingHistoryAdapter(pelnora, "bparty");
        // Must run before setAdapter and before any data arrives so rows are bound in the DSF mode
        // from the start.
        if (mTypes == 2)
            mAdapter.setDSFTagging();
        mRvTaggingHistory.setAdapter(mAdapter);

        mRecycScollListener = new RecyclerOnScrollListener(mLinearLayoutManager) {
            @Override
            public void onLoadMoreData(int recordShown) {
                // recordShown is the page count the listener reports. With mCount 35, page 3 gives
                // 30 < 35 so page 4 is requested, and page 4 gives 40 and stops. The current field
                // texts are used, so later pages keep the active date filter.
                if (recordShown * 10 < mCount) {
                    int currentPage = recordShown + 1;
                    getData(currentPage, mPeriodFromDateET.getText().toString(), mPeriodToDateET.getText().toString(), 101);
                }
            }

            @Override
            @SuppressLint("RestrictedApi")
            public void onScrolled() {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        };

        mRvTaggingHistory.addOnScrollListener(mRecycScollListener);


        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.or_red, R.color.or_red, R.color.or_red, R.color.or_red, R.color.or_red);
        // A pull-to-refresh first sets the filters back to their defaults, so it drops any filter
        // the user entered before reloading page 1.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mFilterLayout.setVisibility(View.GONE);
            resetData();
            getData(1, mPeriodFromDateET.getText().toString(), mPeriodToDateET.getText().toString(), 100);
        });
        mCustomerMobileFilterET = view.findViewById(R.id.CustomerPhoneEditText);
        //Date picker
        mPeriodFromDateET = view.findViewById(R.id.FromDateEditText);
        mPeriodToDateET = view.findViewById(R.id.ToDateEditText);

        try {
            // The default range is today and the six days before it; both ends are kept so
            // resetData can restore them.
            Calendar calendar1 = Calendar.getInstance();
            Calendar calendar = (Calendar) calendar1.clone();
            calendar.add(Calendar.DAY_OF_MONTH, -6);
            mDefaultFromTime = mSimpleDateFormat.format(calendar.getTime());
            mDefaultEndTime = mSimpleDateFormat.format(calendar1.getTime());
            mPeriodFromDateET.setText(mDefaultFromTime);
            mPeriodToDateET.setText(mDefaultEndTime);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        mPeriodFromDateET.setTag("from");
        mPeriodToDateET.setTag("to");
        mPeriodFromDateET.setOnClickListener(this);
        mPeriodToDateET.setOnClickListener(this);


        // The first load happens here with code 100, once every view it touches has been found.
        getData(1, mPeriodFromDateET.getText().toString(), mPeriodToDateET.getText().toString(), 100);

        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "4G SIM Tagging Stock In/Out History Page", "", "", "",
                "Stock In/Out", "", "4G SIM Tagging Stock In/Out History Page", "", "", "");

        return view;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
        // Builds yyyy-MM-dd from the picker values, adding 1 to the zero-based month and
        // zero-padding month and day; month index 2 and day 5 give "-03-05".
        @SuppressLint("DefaultLocale") String updatedDate = i + "-" + (i1 + 1 > 9 ? i1 + 1 : "0" + (i1 + 1)) + "-" + (i2 > 9 ? i2 : "0" + (i2));
        Date date;
        // Today is formatted and parsed back so it is midnight, like the picked date, and the day
        // difference in printDifference is then a whole number.
        String CurrentDate = mSimpleDateFormat.format(new Date());
        try {

            date = mSimpleDateFormat.parse(CurrentDate);

            printDifference(mSimpleDateFormat.parse(updatedDate), date, updatedDate, datePicker);
        } catch (ParseException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Stops the refresh spinner for every failed request. Only a failed full load (100) empties
     * the list and shows the no-data view; a failed next page keeps the rows already shown.
     */
    @Override
    public void onError(String errorMsg, int reqCode, int transCode) {
        super.onError(errorMsg, reqCode, transCode);
        try {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
            TraceUtils.logE("Response", "Response: " + errorMsg);
            if (reqCode == 100) {
                mAdapter.setmSIM4G_items(null);
                mAdapter.notifyDataSetChanged();
                pelnora.showNoDataView(R.mipmap.ic_warning, pelnora.getString(R.string.no_data), mainLytt);
            }
            pelnora.showToast(errorMsg);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * The spinner is stopped before parsing so it cannot stay on when the reply fails to parse.
     */
    @Override
    public void onFinish(Object genericResp, int reqCode) {
        super.onFinish(genericResp, reqCode);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        if (reqCode == 100) {
            try {
                JSONObject jsonObject = new JSONObject(genericResp.toString());
                // The count is read before the status check, so a failed reply without "count"
                // also resets the shown total and the paging limit to 0.
                if (jsonObject.has("count"))
                    mCount = jsonObject.optLong("count");
                else mCount = 0;
                mCountTV.setText(pelnora.getString(R.string.result_count_msg, "" + mCount));
                if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                    if (jsonObject.has("trans")) {
                        JSONArray listArray = jsonObject.getJSONArray("trans");
                        if (listArray.length() > 0) {
                            // A successful full load replaces the adapter's array instead of
                            // appending to it.
                            mAdapter.setmSIM4G_items(listArray);
                            mAdapter.notifyDataSetChanged();
                            mainLytt.setVisibility(View.GONE);
                        } else {
                            String strMsg = jsonObject.optString("status_desc");
                            // A status_desc of "success" (or the "sucess" spelling) is not shown
                            // as the empty message; the no-data text is used in its place, as it
                            // is when the description is empty.
                            if (strMsg.equalsIgnoreCase("success") || strMsg.equalsIgnoreCase("sucess")) {
                                strMsg = pelnora.getString(R.string.no_data);
                            }
                            pelnora.showNoDataView(R.mipmap.ic_warning, TextUtils.isEmpty(strMsg) ? pelnora.getString(R.string.no_data) : strMsg, mainLytt);
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        String strMsg = jsonObject.optString("status_desc");
                        if (strMsg.equalsIgnoreCase("success") || strMsg.equalsIgnoreCase("sucess")) {
                            strMsg = pelnora.getString(R.string.no_data);
                        }
                        pelnora.showNoDataView(R.mipmap.ic_warning, TextUtils.isEmpty(strMsg) ? pelnora.getString(R.string.no_data) : strMsg, mainLytt);
                        mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    String strMsg = jsonObject.optString("status_desc");
                    if (strMsg.equalsIgnoreCase("success") || strMsg.equalsIgnoreCase("sucess")) {
                        strMsg = pelnora.getString(R.string.no_data);
                    }
                    pelnora.showNoDataView(R.mipmap.ic_warning, TextUtils.isEmpty(strMsg) ? pelnora.getString(R.string.no_data) : strMsg, mainLytt);
                    mAdapter.clear();
                    mAdapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        } else if (reqCode == 101) {
            try {
                updateHistoryLazyLoadingRecords(genericResp);
            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        }
    }

    /**
     * Reloads only when shown again and only when the "refreshtagginghistory" flag is set. The
     * flag is cleared before the reload, so each time it is set causes a single reload with the
     * default filters.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && pelnora != null) {
            if (AppPreferences.getInstance(pelnora).getBooleanFromStore("refreshtagginghistory")) {
                AppPreferences.getInstance(pelnora).addBooleanToStore("refreshtagginghistory", false);
                resetData();
                getData(1, mPeriodFromDateET.getText().toString(), mPeriodToDateET.getText().toString(), 100);
            }
        }
    }

    /**
     * Accepts a picked date only when it is not after today: a date one day ahead gives a
     * difference of -1 day and shows invalid_date. An accepted date is written into the field
     * stored in the picker's tag only if it is on or after the fixed lower bound; an earlier date
     * shows invalid_stock_date.
     */
    public void printDifference(Date startDate, Date endDate, final String updatedDate, final DatePicker datePicker) {
        long diff = endDate.getTime() - startDate.getTime();
        if ((diff / (24 * 60 * 60 * 1000)) >= 0) {
            if (datePicker.getTag() != null) {

                try {

                    long minDate = mSimpleDateFormat.parse("2017-10-01").getTime();
                    long currantDate = mSimpleDateFormat.parse(updatedDate).getTime();

                    Calendar minCalendar = Calendar.getInstance();
                    minCalendar.setTime(new Date(minDate));

                    Calendar currantCalendar = Calendar.getInstance();
                    currantCalendar.setTime(new Date(currantDate));

                    if (currantCalendar.getTimeInMillis() >= minCalendar.getTimeInMillis())
                        ((TextView) datePicker.getTag()).setText(updatedDate);
                    else
                        pelnora.showToast(R.string.invalid_stock_date);

                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }
        } else {
            pelnora.showToast(pelnora.getString(R.string.invalid_date));
        }
    }

    /**
     * Every list load passes through here. reqCode is handed to HTTPPostTask and comes back to
     * onFinish or onError, which choose between replacing (100) and appending (101).
     */
    private void getData(int pageNo, String pFromDate, String pToDate, int reqCode) {
        try {
            // Hides any earlier no-data view so it does not stay visible over the results of this
            // load.
            mainLytt.setVisibility(View.GONE);
            /**************HEADER*****************/
            Item headers = (Item) ProjectHeaders.getInstance().getHeaders(pelnora).clone();

            // The stored access key is used twice: as the X-IMI-OAUTH header and as the input to
            // the signature salt below.
            String strKey = AppPreferences.getInstance(pelnora).getFromStore("X-IMI-ACCESSKEY");
            headers.setAttribute("X-IMI-OAUTH", strKey);
            headers.setAttribute("X-IMI-LANG", pelnora.getLCode());
            headers.setAttribute("X-IMI-FORWARDIP", Utils.getLocalIpAddress());

            ODPRC4 odprc = new ODPRC4("RC4_KEY_PLACEHOLDER");
            /**************HEADER*****************/

            /**************BODY*****************/
            JSONObject object = new JSONObject();
            object.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            object.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            object.put("sdate", pFromDate);
            object.put("edate", pToDate);
            object.put("page", "" + pageNo);
            object.put("type", "" + mTypes);
            // Page and page size are sent as strings, not JSON numbers, and every request asks for
            // 20 records.
            object.put("pagesize", "20");
            object.put("iccid", "");

            // "bparty" is sent only when the mobile field has text, and then in encrypted form.
            if (mCustomerMobileFilterET.getText().toString().trim().length() > 0) {
                object.put("bparty", odprc.encrypt(mCustomerMobileFilterET.getText().toString()));
            }


            MixUpValue mixApp = new MixUpValue();
            String curTime = Utils.getCurrentDate();

            String salt = mixApp.getValues(strKey);

            // The signature covers the exact body text, the salt and curTime. The same curTime
            // goes out in X-IMI-DT and the same object.toString() is posted, so changing the body
            // after this line would no longer match the signature.
            String bodyAndSalt = "REQBODY=" + object + "&SALT=" + salt + "&DT=" + curTime;
            String signature = mixApp.encryption(bodyAndSalt);


            headers.setAttribute("X-IMI-SIGNATURE", signature);
            headers.setAttribute("X-IMI-DT", curTime);

            HTTPPostTask objHttpPostPlan = new HTTPPostTask(pelnora, this);
            objHttpPostPlan.setContentType("application/json");
            // No progress dialog is shown; the swipe-refresh spinner is the only loading indicator
            // this fragment turns off.
            objHttpPostPlan.disableProgress();
            objHttpPostPlan.setHeaders(headers);
            objHttpPostPlan.userRequest(pelnora.getString(R.string.service_market_place_base_web), reqCode, "dsftaggingtransdsftaggingtrans", object.toString());

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Sends the search filter values and the stored dealer type as one analytics event; a failure
     * is only logged and never blocks the search.
     */
    private void logEventSIMTaggingStockInHistory(String pFromDate, String pToDate, String iccid) {
        try {
            JSONObject eventValue = new JSONObject();
            eventValue.put("action", "4G Sim Tagging Stock In/Out History Filter");
            eventValue.put("fromDate", pFromDate);
            eventValue.put("toDate", pToDate);
            eventValue.put("ICICD", iccid);
            eventValue.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
            AppAnalytic.getInstance(pelnora).logEventView(pelnora, "4G Sim Tagging Stock In/Out History", eventValue);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Puts the date fields back to the defaults from onCreateView, clears the mobile filter and
     * resets paging. It does not load anything, so callers follow it with getData(1, ..., 100).
     */
    public void resetData() {
        try {
            mPeriodFromDateET.setText(mDefaultFromTime);
            mPeriodToDateET.setText(mDefaultEndTime);
            mCustomerMobileFilterET.setText("");
            mRecycScollListener.resetValue();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }
}
