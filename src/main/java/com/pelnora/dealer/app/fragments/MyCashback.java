/*
 * Shows a paged list of cashback records for a date range. Records come from the
 * "cashbackReceived" endpoint when transactionType is 10 and from "cashbackTransferred" otherwise.
 * onCreateView builds the views, fills a default range of today minus six days through today, and
 * starts two requests: page 1 of records (id 100) and the cashback type list (id 103). Every reply
 * reaches onFinish, which routes by id: 100 replaces the list and total count, 101 appends a
 * scrolled-in page, and 103 fills the type spinner. Date pickers write into the date views, the
 * search action checks the range before reloading, and getData reads the current dates, mobile
 * filter and mSelectedCashBack afresh on each call.
 */
package com.pelnora.dealer.app.fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.CashBackProgramAdapter;
import com.pelnora.dealer.app.adapters.MyCashbackAdapter;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppFonts;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Item;
import com.pelnora.dealer.app.common.MixUpValue;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.common.ProjectHeaders;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.customview.CustomTypefaceSpan;
import com.pelnora.dealer.app.helper.RecyclerOnScrollListener;
import com.pelnora.dealer.app.model.dsf_attendance.DSFMonthsListModel;
import com.pelnora.dealer.app.tasks.HTTPPostTask;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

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
 * Acts as its own click, date-set, network-response and spinner-selection listener, so this one
 * instance receives each of those callbacks. newInstance sets transactionType before onCreateView
 * reads it.
 */
public class MyCashback extends Parent
        implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener, IResponseHandler, AdapterView.OnItemSelectedListener {

    /**
     * Static, so these views are shared by every instance of this class. Each onCreateView
     * overwrites them with its own views, and getData and the scroll listener read whichever views
     * were assigned last.
     */
    public static CustomTextView myCashBackPeriodFromDateET;
    public static CustomTextView myCashBackPeriodToDateET;
    public static CustomEditText customerMobileFilterET;
    private LinearLayout myCashBackFilterLayout;
    private RelativeLayout rlReportStatus;
    private LinearLayout mainLyt;
    private RelativeLayout ivSearch;
    private FloatingActionButton myCashBackGoTopIV;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Total record count from the latest page-1 reply. Paging stops once currentPage * 10 reaches
     * it, and it stays 0 until that reply arrives.
     */
    private long count = 0;
    private MyCashbackAdapter myCashbackAdapter;
    private ProgressBar progressBar;
    private RecyclerView rvMyincome;
    private TextView myCashBackEmptyTV;
    private TextView myCashBackCountTV;
    /**
     * Label text placed before the count. The fixed span offsets in onFinish line up with it when
     * it is six characters long.
     */
    private String countTxt;
    private RecyclerOnScrollListener recycScollListener;
    /**
     * Default range strings computed once in onCreateView. resetData restores these same strings,
     * so they are not recomputed if the day changes while the screen stays open.
     */
    private String defaultFromTime;
    private String defaultEndTime;
    private MyIncome myIncome;
    /**
     * Formats the default dates and parses every date text, so the date views must hold yyyy-MM-dd
     * text or parse throws.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private CustomSwipeToRefresh mSwipeRefreshLayout;
    private TextView tvReportStatus;
    /**
     * Encrypts the customer mobile filter before getData sends it as bparty.
     */
    private final ODPRC4 odpRC4 = new ODPRC4("RC4_KEY_PLACEHOLDER");
    /**
     * Cashback type value sent as cbtype. It is empty while the spinner sits on its placeholder at
     * position 0.
     */
    public String mSelectedCashBack = "";
    public int mSelectedCashBackPosition;
    /**
     * Set through newInstance. A value of 10 picks the received endpoint, 11 swaps the filter
     * controls for an explicit search button, and the value is also handed to the adapter.
     */
    private int transactionType;
    /**
     * Backing list for the type spinner. When parseTransactionStatus fills it, index 0 holds its
     * placeholder, so spinner positions map straight to list indexes.
     */
    private final ArrayList<DSFMonthsListModel> cashBackList = new ArrayList<>();

    private AppCompatSpinner sp_cash_back_list;

    /**
     * Tells the host activity which screen title to show once the activity exists. onHiddenChanged
     * repeats this when the fragment is shown again.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pelnora.onFragmentInteraction(2, getString(R.string.screen_my_income_cash_back), "", false, true);
    }

    @Override
    public void onClick(View v) {
        try {
            // Hides the keyboard first so an open mobile-number field does not cover the picker or
            // the results.
            pelnora.hideSoftKeyboard();
            switch (v.getId()) {
                case R.id.my_cashback_period_fromdate:
                case R.id.my_cashback_period_todate:
                    // The picker opens at today's date, not at the date already in the clicked
                    // field.
                    final Calendar c = Calendar.getInstance();
                    int mYear = c.get(Calendar.YEAR);
                    int mMonth = c.get(Calendar.MONTH);
                    int mDay = c.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog dpd = new DatePickerDialog(pelnora, R.style.DatePickerDialog, this, mYear, mMonth, mDay);
                    // The clicked date view rides on the picker as its tag. printDifference reads
                    // it back to know which field receives the chosen date.
                    dpd.getDatePicker().setTag(v);
                    dpd.show();
                    break;
                case R.id.iv_filter:
                    // Toggles between the filter panel and mainLyt. bringToFront keeps the search
                    // control above the expanding panel.
                    ivSearch.bringToFront();
                    if (myCashBackFilterLayout.getVisibility() == View.VISIBLE) {
                        pelnora.collapseLayout(myCashBackFilterLayout);
                        mainLyt.setVisibility(View.VISIBLE);
                    } else {
                        mainLyt.setVisibility(View.GONE);
                        pelnora.expand(myCashBackFilterLayout);
                    }
                    break;
                case R.id.tv_report_status:
                    pelnora.launchReportStatus(getString(R.string.cash_back), getString(R.string.report_status_cb));
                    break;
                case R.id.include_search_layout:
                case R.id.iv_go_search:
                case R.id.my_cashback_go_search_btn:
                    // Each of these three ids runs the same search, using the text in the two date
                    // views.
                    String frmDT = myCashBackPeriodFromDateET.getText().toString();
                    String toDT = myCashBackPeriodToDateET.getText().toString();

                    // A text that does not parse throws ParseException. The outer catch only logs
                    // it, so nothing is searched.
                    Date fromDt = simpleDateFormat.parse(frmDT);
                    Date toDt = simpleDateFormat.parse(toDT);

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(fromDt);
                    // Parsed dates sit at midnight (AM), so setting HOUR to 0 and 23 gives
                    // 00:00:00 on the first day and 23:59:59 on the last, and both days count in
                    // full.
                    calendar.set(Calendar.HOUR, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);

                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.setTime(toDt);
                    calendar1.set(Calendar.HOUR, 23);
                    calendar1.set(Calendar.MINUTE, 59);
                    calendar1.set(Calendar.SECOND, 59);

                    // Worked example: day D to day D+6 gives 6 days 23:59:59, which is 604,799,000
                    // ms. That is under the 604,800,000 limit, so it is accepted. D to D+7 gives
                    // 691,199,000 ms and is rejected, so at most seven calendar days pass. The
                    // 604,800,000 product fits in an int, so the limit does not overflow.
                    long timeDiff = calendar1.getTime().getTime() - calendar.getTime().getTime();

                    // 86400000 ms => One day
                    long sevenDaysMilli = 7 * 86400000;

                    // Searches are restricted to 7 days
                    if (timeDiff > sevenDaysMilli) {
                        pelnora.showToast(pelnora.getString(R.string.cash_back_period));
                    } else if (calendar.getTimeInMillis() >= calendar1.getTimeInMillis()) {
                        // Because the end time is 23:59:59, this only fires when the to-date is
                        // earlier than the from-date. A same-day range passes.
                        pelnora.showToast(pelnora.getString(R.string.toast_validate_todate));
                    } else {
                        // On a valid range, the code closes the filter and restarts paging via
                        // resetValue so page counting begins again. It then loads page 1 as id
                        // 100, which replaces the list.
                        pelnora.collapseLayout(myCashBackFilterLayout);

                        TraceUtils.logE("Search Filter", "Search Filter with  from: " + frmDT + " to " + toDT);
                        recycScollListener.resetValue();
                        getData(1, frmDT, toDT, 100);
                        // Logs the search, with the chosen cashback type as channelType.
                        logEventMyCashBack(frmDT, toDT, mSelectedCashBack);
                    }
                    break;
                case R.id.my_cashback_go_top_iv:
                    myCashBackGoTopIV.hide();
                    // Scrolls smoothly back to the first row. The button is hidden first so it
                    // does not sit over the list during the scroll.
                    if (linearLayoutManager != null) {
                        linearLayoutManager.smoothScrollToPosition(rvMyincome, null, 0);
                    }
                    break;
            }
        } catch (Exception ex) {
            // A failure in any branch, including a date parse error, is logged and leaves the
            // screen as it was.
            TraceUtils.logException(ex);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        View currentView = inflater.inflate(R.layout.activity_my_cashback, container, false);
        setHasOptionsMenu(true);
        mainLyt = currentView.findViewById(R.id.rl_recycler);
        ivSearch = currentView.findViewById(R.id.include_search_layout);
        rlReportStatus = currentView.findViewById(R.id.rl_template_download);

        tvReportStatus = currentView.findViewById(R.id.tv_report_status);
        tvReportStatus.setOnClickListener(this);

        myCashBackFilterLayout = currentView.findViewById(R.id.my_cashback_filter_layout);
        // The filter panel starts hidden, and iv_filter expands it.
        myCashBackFilterLayout.setVisibility(View.GONE);
        ivSearch.setOnClickListener(this);
        rvMyincome = currentView.findViewById(R.id.my_cashback_list);
        myCashBackEmptyTV = currentView.findViewById(R.id.my_cashback_empty);
        myCashBackCountTV = currentView.findViewById(R.id.my_cashback_count);
        countTxt = pelnora.getString(R.string.earning_count);
        sp_cash_back_list = currentView.findViewById(R.id.ccb_spinner);

        // transactionType is already set here because newInstance sets it before the fragment is
        // attached. With 11, my_cashback_layout is hidden and the dedicated search button is wired
        // up. Otherwise that button stays hidden and gets no listener.
        if (11 == transactionType) {
            currentView.findViewById(R.id.my_cashback_layout).setVisibility(View.GONE);
            currentView.findViewById(R.id.my_cashback_go_search_btn).setOnClickListener(this);
            currentView.findViewById(R.id.iv_go_search).setVisibility(View.GONE);
            currentView.findViewById(R.id.my_cashback_go_search_btn).setVisibility(View.VISIBLE);
            rlReportStatus.setVisibility(View.GONE);
        } else {
            currentView.findViewById(R.id.my_cashback_layout).setVisibility(View.VISIBLE);
            currentView.findViewById(R.id.iv_go_search).setVisibility(View.GONE);
            currentView.findViewById(R.id.my_cashback_go_search_btn).setVisibility(View.GONE);
        }


        progressBar = currentView.findViewById(R.id.data_progress_bar);
        currentView.findViewById(R.id.iv_filter).setOnClickListener(this);
        // RecyclerOnScrollListener is built on this same layout manager, so its page counting
        // follows what the RecyclerView shows.
        linearLayoutManager = new LinearLayoutManager(pelnora, RecyclerView.VERTICAL, false);
        rvMyincome.setLayoutManager(linearLayoutManager);
        myCashbackAdapter = new MyCashbackAdapter(pelnora, transactionType);
        rvMyincome.setAdapter(myCashbackAdapter);
        myCashbackAdapter.setOnClickListener(this);
        myCashBackGoTopIV = currentView.findViewById(R.id.my_cashback_go_top_iv);
        myCashBackGoTopIV.setOnClickListener(this);
        recycScollListener = new RecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMoreData(int currentPage) {
                // Each page holds 10 rows, the pagesize sent in getData. Worked example with count
                // 25: page 1 gives 10 < 25 and fetches page 2, and page 2 gives 20 < 25 and
                // fetches page 3. Page 3 gives 30, which is not below 25, so loading stops.
                // Replies use id 101 and are appended, with the dates taken from the views as they
                // read now.
                if (currentPage * 10 < count) {
                    getData(currentPage + 1, myCashBackPeriodFromDateET.getText().toString(),
                            myCashBackPeriodToDateET.getText().toString(), 101);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the go-to-top button hides as
                // soon as the user starts dragging.
                if (newState == 1) {
                    myCashBackGoTopIV.hide();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @SuppressLint("RestrictedApi")
            @Override
            public void onScrolled() {

                // Each scroll callback shows the button and queues its own hide 1.5 seconds later.
                // The button therefore stays up only while scroll callbacks keep coming.
                myCashBackGoTopIV.setVisibility(View.VISIBLE);
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    myCashBackGoTopIV.hide();
                }, 1500);

            }

        };
        rvMyincome.addOnScrollListener(recycScollListener);

        mSwipeRefreshLayout = currentView.findViewById(R.id.simpleSwipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.Pelnora_Red, R.color.Pelnora_Red, R.color.Pelnora_Red, R.color.Pelnora_Red, R.color.Pelnora_Red);
        // Pull-to-refresh restores the default dates, restarts paging and reloads page 1. The
        // mobile filter and the chosen cashback type stay as they are, because resetData does not
        // touch them.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            pelnora.collapseLayout(myCashBackFilterLayout);
            resetData();
            getData(1, myCashBackPeriodFromDateET.getText().toString(), myCashBackPeriodToDateET.getText().toString(),
                    100);
            // Only the progress bar is hidden here. The refresh indicator is stopped by onFinish
            // or onError when the reply arrives.
            showProgress(false);
        });
        // These must be assigned before the getData call below, which reads the date views and
        // customerMobileFilterET.
        myCashBackPeriodFromDateET = currentView.findViewById(R.id.my_cashback_period_fromdate);
        myCashBackPeriodToDateET = currentView.findViewById(R.id.my_cashback_period_todate);
        customerMobileFilterET = currentView.findViewById(R.id.edt_customer_mobile);

        try {
            Calendar now = Calendar.getInstance();

            Calendar calendar = (Calendar) now.clone();
            // Going back six days makes the default range seven calendar days including today, the
            // largest span the search check accepts.
            calendar.add(Calendar.DAY_OF_MONTH, -6);

            defaultFromTime = simpleDateFormat.format(calendar.getTime());
            defaultEndTime = simpleDateFormat.format(now.getTime());
            myCashBackPeriodFromDateET.setText(defaultFromTime);
            myCashBackPeriodToDateET.setText(defaultEndTime);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        myCashBackPeriodFromDateET.setTag("from");
        myCashBackPeriodToDateET.setTag("to");
        myCashBackPeriodFromDateET.setOnClickListener(this);
        myCashBackPeriodToDateET.setOnClickListener(this);
        // Loads page 1 as id 100, then the type list as id 103. Both replies come back through
        // onFinish in whatever order they arrive.
        getData(1, myCashBackPeriodFromDateET.getText().toString(), myCashBackPeriodToDateET.getText().toString(), 100);
        getTransStatus(103);
        AppAnalytic.getInstance(pelnora).logScreenView(pelnora, "Cash Back Received and Transferred Page");
        return currentView;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // month is 0-based, so month < 9 means the shown month is 1 to 9 and needs a leading zero.
        // For example, month 8 gives "09" and month 9 gives "10". Days below 10 get the same
        // padding.
        String selectedDate = year + "-" + (month < 9 ?
                "0" + (month + 1) : (month + 1)) + "-" + (day < 10 ? "0" + day : day);
        // Formatting and then parsing today drops the time of day, so both compared dates are
        // midnights and the check works per day.
        String currentDate = simpleDateFormat.format(new Date());
        try {
            Date date1 = simpleDateFormat.parse(currentDate);
            Date date2 = simpleDateFormat.parse(selectedDate);
            // Passes the selected date first and today second, so printDifference computes today
            // minus the selected date.
            printDifference(date2, date1, selectedDate, view);
        } catch (ParseException e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onError(String error, int transactionId, int requestCode) {
        super.onError(error, transactionId, requestCode);
        try {
            // Every failure stops the refresh indicator and progress bar. Only a failed page-1
            // request (id 100) clears the list and shows the empty state; a failed page load or
            // type list leaves the screen as it is.
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
            TraceUtils.logE("Response", "Response: " + error);
            showProgress(false);
            if (transactionId == 100) {
                // Passing null drops all rows before the no-data view is shown in mainLyt.
                myCashbackAdapter.setMyCashBackItems(null);
                myCashbackAdapter.notifyDataSetChanged();
                myCashBackEmptyTV.setVisibility(View.GONE);
                pelnora.showNoDataView(R.drawable.empty_my_cashback, pelnora.getString(R.string.empty_my_cashback), mainLyt);
                myCashBackEmptyTV.setText(pelnora.getString(R.string.empty_my_cashback));
            }
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    @Override
    public void onFinish(Object response, int transactionId) {
        // Runs for every reply, including the type list and page loads, so the refresh indicator
        // stops whichever request finishes.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);

        try {
            JSONObject jsonObj = new JSONObject(response.toString());
            // A status_code of 904 sends the user to login with the server's message and skips the
            // rest of the handling.
            if ("904".equalsIgnoreCase(jsonObj.optString("status_code"))) {
                pelnora.launchLoginActivity(jsonObj.optString("status_desc"));
                return;
            }
            switch (transactionId) {
                case 100:
                    // optLong yields 0 when count is missing, which also stops further paging.
                    count = jsonObj.optLong("count");
                    String eCount = "" + countTxt + " " + count;
                    SpannableStringBuilder sb = new SpannableStringBuilder(eCount);
                    // The span offsets are fixed: characters 0 to 5 get the regular font and 7 to
                    // the end the heavy one. With a six-character countTxt, index 6 is the space
                    // and the heavy font covers just the number.
                    sb.setSpan(new CustomTypefaceSpan("", AppFonts.getInstance(pelnora).getNotosanRegular()), 0, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    sb.setSpan(new CustomTypefaceSpan("", AppFonts.getInstance(pelnora).getPelnoraHeavy()), 7, sb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    myCashBackCountTV.setText(sb);

                    // Only status_code 0 with rows replaces the adapter contents. An empty list
                    // and any other status both clear the adapter and show the no-data view in
                    // mainLyt, preferring the server's status_desc over the default text.
                    if (jsonObj.optString("status_code").equalsIgnoreCase("0")) {
                        JSONArray jsonArray = pelnora.getJSONArray(jsonObj, "list");
                        if (jsonArray.length() > 0) {
                            myCashbackAdapter.setMyCashBackItems(jsonArray);
                            myCashbackAdapter.notifyDataSetChanged();
                            myCashBackEmptyTV.setVisibility(View.GONE);
                            // Rows are present, so mainLyt, which hosts the no-data view, is
                            // hidden.
                            mainLyt.setVisibility(View.GONE);
                        } else {
                            myCashBackEmptyTV.setVisibility(View.GONE);
                            mainLyt.setVisibility(View.VISIBLE);
                            pelnora.showNoDataView(R.drawable.empty_my_cashback,
                                    !TextUtils.isEmpty(jsonObj.optString("status_desc")) ? jsonObj.optString("status_desc")
                                            : pelnora.getString(R.string.empty_my_cashback), mainLyt);
                            myCashBackEmptyTV.setText(!TextUtils.isEmpty(jsonObj.optString("status_desc"))
                                    ? jsonObj.optString("status_desc") : pelnora.getString(R.string.empty_my_cashback));
                            myCashbackAdapter.clear();
                            myCashbackAdapter.notifyDataSetChanged();
                        }
                    } else {
                        myCashBackEmptyTV.setVisibility(View.GONE);
                        mainLyt.setVisibility(View.VISIBLE);
                        pelnora.showNoDataView(R.drawable.empty_my_cashback,
                                !TextUtils.isEmpty(jsonObj.optString("status_desc")) ? jsonObj.optString("status_desc")
                                        : pelnora.getString(R.string.empty_my_cashback), mainLyt);
                        myCashBackEmptyTV.setText(!TextUtils.isEmpty(jsonObj.optString("status_desc"))
                                ? jsonObj.optString("status_desc") : pelnora.getString(R.string.empty_my_cashback));
                        myCashbackAdapter.clear();
                        myCashbackAdapter.notifyDataSetChanged();
                    }
                    break;
                case 101:
                    // Page replies are appended to the rows already shown.
                    updateLazyLoadingRecords(response);
                    break;
                case 103:
                    // The type list reply fills the spinner.
                    parseTransactionStatus(response);
                    break;
            }

        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.screen_my_income_cash_back), "", false, true);
        }
    }

    /**
     * The type argument is used as the transaction id. A value of 100 routes the reply to a full
     * replace in onFinish, and 101 routes it to an append.
     */
    private void getData(int currPage, String fromDate, String endDate, int type) {
        try {
            // Hides the empty state before each request so a stale message does not stay on screen
            // while loading.
            mainLyt.setVisibility(View.GONE);
            myCashBackEmptyTV.setVisibility(View.GONE);
            JSONObject request = new JSONObject();
            request.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            request.put("roleid", "100110");
            request.put("sdate", fromDate);
            request.put("edate", endDate);
            request.put("page", "" + currPage);
            // This size must match the multiplier of 10 in onLoadMoreData, or paging would stop
            // early or ask past the end.
            request.put("pagesize", "10");

            if (customerMobileFilterET.getText().toString().trim().length() > 0) {
                // A non-blank entry is prefixed with "62" and the whole string is encrypted.
                String mEncryptNo = "62" + customerMobileFilterET.getText().toString();
                String encrpytedNo = odpRC4.encrypt(mEncryptNo);
                request.put("bparty", encrpytedNo);
            } else {
                // With no mobile filter, bparty is still sent, as an empty string.
                request.put("bparty", "");
            }

            // Empty when no cashback type is chosen.
            request.put("cbtype", mSelectedCashBack);

            // The endpoint is chosen by transactionType: only 10 asks for received cashback, and
            // every other value asks for transferred.
            AppHandler.getInstance().getData(pelnora, this, type, transactionType == 10 ? "cashbackReceived" :
                    "cashbackTransferred", request.toString(), true);
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }


    private void getTransStatus(int requestId) {
        try {

            // Unlike getData, which goes through AppHandler, this method builds the signed request
            // itself and posts it with HTTPPostTask.
            String url = pelnora.getString(R.string.urlCashbackList);

            // Headers start from the project-wide set returned by ProjectHeaders and add the
            // stored access key, the language code and the local IP.
            Item item = (Item) ProjectHeaders.getInstance().getHeaders(pelnora).clone();
            String accessKey = AppPreferences.getInstance(pelnora).getFromStore("X-IMI-ACCESSKEY");

            item.setAttribute("X-IMI-OAUTH", accessKey);
            item.setAttribute("X-IMI-LANG", pelnora.getLCode());
            String ip = Utils.getLocalIpAddress();
            item.setAttribute("X-IMI-FORWARDIP", ip);

            JSONObject requestObj = new JSONObject();
            requestObj.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            requestObj.put("roleid", "100110");

            MixUpValue mixUpValue = new MixUpValue();
            // The date is read once and used in both the signed text and the X-IMI-DT header, so
            // the two carry the same value.
            String date = Utils.getCurrentDate();
            // The signed text has the form REQBODY=<request JSON>&SALT=<value derived from the
            // access key>&DT=<date>. The same requestObj string is sent as the body, so the body
            // and the signed text match.
            String plainTxt = "REQBODY=" + requestObj + "&SALT=" + mixUpValue.getValues(accessKey) + "&DT=" + date;
            item.setAttribute("X-IMI-SIGNATURE", mixUpValue.encryption(plainTxt));
            item.setAttribute("X-IMI-DT", date);

            HTTPPostTask httpPostTask = new HTTPPostTask(pelnora, this);
            httpPostTask.setContentType("application/json");
            // Runs without a progress indicator. The reply returns to onFinish under requestId,
            // which onCreateView sets to 103.
            httpPostTask.disableProgress();
            httpPostTask.setHeaders(item);
            httpPostTask.userRequest(url, requestId, "getCashbackTypes", requestObj.toString());
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }


    /*analytics event for the cash back filter*/
    private void logEventMyCashBack(String fromDate, String toDate, String channelType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "MyIncome Cash Back Filter");
            jsonObject.put("fromDate", fromDate);
            jsonObject.put("toDate", toDate);
            jsonObject.put("channelType", channelType);
            jsonObject.put("dealertype", AppPreferences.getInstance(pelnora).getFromStore("dealertype"));

            AppAnalytic.getInstance(pelnora).logEventView(pelnora, "Cash Back Received and Transferred Filter", jsonObject);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * When status_code is 0 and list exists, rebuilds cashBackList: the placeholder first, then
     * one entry per key/val pair. In every other case the spinner is still bound, to whatever
     * cashBackList already holds.
     */
    private void parseTransactionStatus(Object response) {
        try {
            JSONObject jsonObj = new JSONObject(response.toString());
            if (jsonObj.optString("status_code").equalsIgnoreCase("0")) {
                if (jsonObj.has("list")) {
                    JSONArray listArray = jsonObj.optJSONArray("list");
                    cashBackList.clear();
                    // The placeholder uses the select_months text as both key and value. Its
                    // position 0 makes onItemSelected clear the filter, so this value is never
                    // sent.
                    cashBackList.add(new DSFMonthsListModel(pelnora.getResources().getString(R.string.select_months),
                            pelnora.getResources().getString(R.string.select_months)));
                    for (int loop = 0; loop < listArray.length(); loop++) {
                        JSONObject jsonObjchild = listArray.getJSONObject(loop);
                        cashBackList.add(new DSFMonthsListModel(jsonObjchild.optString("key"), jsonObjchild.optString("val")));
                    }
                }
            }
            // A new adapter is built on every reply, and the listener is attached before the
            // adapter is set.
            CashBackProgramAdapter monthsListAdapter = new CashBackProgramAdapter(pelnora, cashBackList);
            sp_cash_back_list.setOnItemSelectedListener(this);
            sp_cash_back_list.setAdapter(monthsListAdapter);

        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Appends each row of a page reply to the adapter's own JSONArray in place, then refreshes. A
     * non-zero status or an empty list leaves the rows unchanged, and a JSONException goes to the
     * catch in onFinish.
     */
    private void updateLazyLoadingRecords(Object response) throws JSONException {
        JSONObject jsonObj = new JSONObject(response.toString());
        if (jsonObj.optString("status_code").equalsIgnoreCase("0")) {
            JSONArray jsonArray = pelnora.getJSONArray(jsonObj, "list");
            if (jsonArray.length() > 0) {
                for (int loop = 0; loop < jsonArray.length(); loop++) {
                    JSONObject obj = jsonArray.getJSONObject(loop);
                    myCashbackAdapter.getMyCashBackItems().put(obj);
                }
                myCashbackAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Accepts the picked date only if it is not after today and not before the fixed minimum in
     * minDate. The accepted text is written into the view carried as the picker's tag.
     */
    private void printDifference(Date date1, Date date2, String selectedDate, DatePicker view) {
        //milliseconds
        long different = date2.getTime() - date1.getTime();
        // 86,400,000 fits in an int. Example: picking tomorrow gives -86,400,000, so
        // daysDifference is -1 and the from-date toast shows; picking today gives 0 and passes.
        long daysInMilli = 1000 * 60 * 60 * 24;
        long daysDifference = different / daysInMilli;
        if (daysDifference >= 0) {
            if (view.getTag() != null) {
                try {
                    String minDate = "2017-10-01";
                    Date defaultMinDate = simpleDateFormat.parse(minDate);
                    Date selDate = simpleDateFormat.parse(selectedDate);

                    // Here calendar holds the minimum date and defaultMinCal holds the selected
                    // one, so the check below accepts selections on or after the minimum.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(defaultMinDate);
                    Calendar defaultMinCal = Calendar.getInstance();
                    defaultMinCal.setTime(selDate);

                    if (defaultMinCal.getTimeInMillis() >= calendar.getTimeInMillis()) {
                        ((TextView) view.getTag()).setText(selectedDate);
                    } else {
                        // The !FROM_DATE! token in the message text is replaced by the minimum
                        // date.
                        String msg = pelnora.getString(R.string.period_select_error).replaceAll("!FROM_DATE!", "2017-10-01");
                        pelnora.showToast(msg);
                    }
                } catch (Exception ex) {
                    TraceUtils.logException(ex);
                }
            }
        } else
            pelnora.showToast(pelnora.getString(R.string.toast_validate_fromdate));
    }

    /**
     * Restores the default dates from view creation and resets the scroll listener's paging. The
     * mobile filter and the type selection stay as they are.
     */
    private void resetData() {
        try {
            myCashBackPeriodFromDateET.setText(defaultFromTime);
            myCashBackPeriodToDateET.setText(defaultEndTime);
            recycScollListener.resetValue();
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    /**
     * Toggles only the progress bar. The refresh indicator is handled separately in onFinish and
     * onError.
     */
    public void showProgress(boolean show) {
        progressBar.setVisibility((show) ? View.VISIBLE : View.GONE);
    }

    /**
     * Factory that stores pageType and the parent before the fragment is attached, since
     * onCreateView branches on transactionType and passes it to the adapter.
     */
    public static MyCashback newInstance(int pageType, MyIncome myIncome) {
        MyCashback fragment = new MyCashback();
        fragment.setTransactionType(pageType);
        fragment.setParentFragment(myIncome);
        return fragment;
    }

    private void setTransactionType(int pageType) {
        this.transactionType = pageType;
    }


    private void setParentFragment(MyIncome myIncome) {
        this.myIncome = myIncome;
    }


    /**
     * Only ccb_spinner is handled. A position above 0 stores that entry's val, while position 0,
     * the placeholder, clears mSelectedCashBack so no type filter is sent. The next getData call
     * reads the value, including page loads triggered by scrolling.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position > 0) {
            switch (parent.getId()) {
                case R.id.ccb_spinner:
                    mSelectedCashBack = cashBackList.get(position).getVal();
                    mSelectedCashBackPosition = position;
                    break;
            }
        } else if (parent.getId() == R.id.ccb_spinner) {
            mSelectedCashBack = "";
            mSelectedCashBackPosition = position;
        }
    }

    /**
     * When nothing is selected, the last chosen type stays in effect.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
