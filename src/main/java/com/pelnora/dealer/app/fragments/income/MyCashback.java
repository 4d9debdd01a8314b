/*
 * Lists cash back transactions for a date range, fetched ten per page through AppHandler: received
 * for transaction type 10, transferred for any other type. onCreateView builds the list, fills a
 * default seven-day range, and requests page 1 under code 100 and the cash back type list under
 * code 103. Scrolling requests further pages under code 101, which are appended. onFinish routes
 * responses by these codes and sends the user to login on status 904. A filter panel holds the
 * dates, a mobile number and a type spinner; the search control validates the range before
 * reloading page 1, and pull-to-refresh restores the default dates and reloads.
 */
package com.pelnora.dealer.app.fragments.income;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.CashBackProgramAdapter;
import com.pelnora.dealer.app.adapters.MyCashbackAdapter;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppFonts;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.customview.CustomTypefaceSpan;
import com.pelnora.dealer.app.helper.RecyclerOnScrollListener;
import com.pelnora.dealer.app.model.dsf_attendance.DSFMonthsListModel;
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

public class MyCashback extends Parent implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener, IResponseHandler, AdapterView.OnItemSelectedListener {
    /**
     * Static, so each onCreateView of any instance points these at that instance's views; getData,
     * the click handler and the scroll and refresh callbacks all read them through these fields.
     */
    public static CustomTextView myCashBackPeriodFromDateET, myCashBackPeriodToDateET;
    public static CustomEditText customerMobileFilterET;
    /**
     * Total record count from the last page-1 response; it starts at 0 and gates load-more in the
     * scroll listener.
     */
    private long count = 0;
    /**
     * The pattern shared by the date fields, validation and request parameters; onDateSet builds
     * strings in the same yyyy-MM-dd form so they parse back.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private AppCompatSpinner sp_cash_back_list;
    /**
     * Default range strings computed once in onCreateView; resetData writes them back into the
     * date fields.
     */
    private String defaultFromTime, defaultEndTime;
    private CustomSwipeToRefresh mSwipeRefreshLayout;
    private LinearLayoutManager linearLayoutManager;
    private MyCashbackAdapter myCashbackAdapter;
    private RecyclerOnScrollListener recycScollListener;
    /**
     * mainLyt is the area handed to showNoDataView; getData hides it before every request, and
     * empty responses show it again.
     */
    private LinearLayout myCashBackFilterLayout, mainLyt;
    private RelativeLayout ivSearch;
    private TextView myCashBackCountTV;
    private String countTxt;
    /**
     * 10 selects the received endpoint in getData; the layout switch in onCreateView treats 11 as
     * the type with a reset button.
     */
    private int transactionType;
    private MyIncome myIncome;
    /**
     * Used only in getData, to transform the customer mobile number before it is sent.
     */
    private final ODPRC4 odpRC4 = new ODPRC4("RC4_KEY_PLACEHOLDER");
    /**
     * The val of the chosen cash back type, sent as cbtype; empty means no type filter.
     */
    public String mSelectedCashBack = "";
    /**
     * Spinner entries; after a successful type response, index 0 is a select placeholder.
     */
    private final ArrayList<DSFMonthsListModel> cashBackList = new ArrayList<>();
    public int mSelectedCashBackPosition;

    /**
     * Both values are stored only on fields. transactionType must be set before onCreateView,
     * which reads it to pick buttons, the adapter mode and the endpoint.
     */
    public static MyCashback newInstance(int transactionType, MyIncome myIncome) {
        MyCashback fragment = new MyCashback();
        fragment.setTransactionType(transactionType);
        fragment.setParentFragment(myIncome);
        return fragment;
    }

    private void setParentFragment(MyIncome myIncome) {
        this.myIncome = myIncome;
    }

    private void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_cashback, container, false);
        getPelnora().onFragmentInteraction(2, getString(R.string.cash_back_received_and_transferred), "", false, true);
        mainLyt = view.findViewById(R.id.mylstLyt);
        ivSearch = view.findViewById(R.id.ivSearch);
        myCashBackFilterLayout = view.findViewById(R.id.cashback_filter);
        myCashBackFilterLayout.setVisibility(View.GONE);
        ivSearch.setOnClickListener(this);
        RecyclerView myCashBackListView = view.findViewById(R.id.myCashBackListView);
        myCashBackCountTV = view.findViewById(R.id.myCashBackCountTV);
        countTxt = getPelnora().getString(R.string.adddashboardtxt);
        myCashBackCountTV.setText(countTxt + " " + count);
        sp_cash_back_list = view.findViewById(R.id.sp_cash_back_list);

        // Type 11 gets a reset control that is routed to the same search handler and hides the
        // apply label; other types show the apply label and no reset.
        if (11 == transactionType) {
            view.findViewById(R.id.applyTV).setVisibility(View.GONE);
            view.findViewById(R.id.reset).setOnClickListener(this);
            view.findViewById(R.id.resetIV).setVisibility(View.GONE);
            view.findViewById(R.id.reset).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.applyTV).setVisibility(View.VISIBLE);
            view.findViewById(R.id.resetIV).setVisibility(View.GONE);
            view.findViewById(R.id.reset).setVisibility(View.GONE);
        }
        view.findViewById(R.id.filterTV).setOnClickListener(this);
        linearLayoutManager = new LinearLayoutManager(getPelnora(), LinearLayoutManager.VERTICAL, false);
        myCashBackListView.setLayoutManager(linearLayoutManager);
        myCashbackAdapter = new MyCashbackAdapter(getPelnora(), transactionType);
        myCashBackListView.setAdapter(myCashbackAdapter);
        // Four shimmer placeholder rows stay until a page-1 response replaces or clears them.
        myCashbackAdapter.setShowShimmer(true, 4);
        myCashbackAdapter.setOnClickListener(this);
        recycScollListener = new RecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMoreData(int lastVisibleItemPosition) {
                // The listener's argument is used as the number of pages already loaded. With 10
                // rows per page, more are fetched only while count exceeds that many rows. For
                // example, count 25 and argument 2 gives 25 > 20, so page 3 is requested; at
                // argument 3, 25 > 30 fails and loading stops.
                if (count > lastVisibleItemPosition * 10) {
                    getData(lastVisibleItemPosition + 1, myCashBackPeriodFromDateET.getText().toString(),
                            myCashBackPeriodToDateET.getText().toString(), 101);
                }
            }

            @SuppressLint("RestrictedApi")
            @Override
            public void onScrolled() {
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        };
        myCashBackListView.addOnScrollListener(recycScollListener);


        mSwipeRefreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.blue_300,
                R.color.blue_300,
                R.color.blue_300,
                R.color.blue_300,
                R.color.blue_300);
        // Collapses the filter, shows the shimmer and restores the default dates and paging state,
        // then reloads page 1. The mobile filter and the chosen type are left as they are.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            getPelnora().collapseLayout(myCashBackFilterLayout);
            myCashbackAdapter.clear();
            myCashbackAdapter.setShowShimmer(true, 4);
            resetData();
            getData(1, myCashBackPeriodFromDateET.getText().toString(),
                    myCashBackPeriodToDateET.getText().toString(), 100);
        });
        // These static fields are assigned after the refresh and scroll callbacks were created;
        // those callbacks read them only later, when they fire.
        myCashBackPeriodFromDateET = view.findViewById(R.id.et_from_date);
        myCashBackPeriodToDateET = view.findViewById(R.id.et_to_date);
        customerMobileFilterET = view.findViewById(R.id.customerMobileET);
        try {
            Calendar fromCalendar = Calendar.getInstance();
            // From is six days before today and to is today, so the default range covers seven
            // calendar days and passes the seven-day check in onClick.
            fromCalendar.add(Calendar.DATE, -6);
            Calendar endCalendar = Calendar.getInstance();
            Date fromDate = fromCalendar.getTime();
            Date toDate = endCalendar.getTime();
            defaultFromTime = simpleDateFormat.format(fromDate);
            defaultEndTime = simpleDateFormat.format(toDate);
            myCashBackPeriodFromDateET.setText(defaultFromTime);
            myCashBackPeriodToDateET.setText(defaultEndTime);

        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
        myCashBackPeriodFromDateET.setTag("from");
        myCashBackPeriodToDateET.setTag("to");

        myCashBackPeriodFromDateET.setOnClickListener(this);
        myCashBackPeriodToDateET.setOnClickListener(this);
        // The first load uses code 100, so its response replaces the shimmer and sets count; the
        // type list loads alongside under code 103.
        getData(1,
                myCashBackPeriodFromDateET.getText().toString(),
                myCashBackPeriodToDateET.getText().toString(), 100);
        getTransStatus(103);

        AppAnalytic.getInstance(getPelnora()).logScreenViewWithData(getPelnora(), "Cash Back Received and Transferred Page", "", "",
                "", getString(R.string.in_my_income), "", "", "", "", "");

        return view;
    }

    /**
     * Builds the paged request from the date strings, the mobile filter and mSelectedCashBack.
     * TXN_CODE tells onFinish whether to replace the list (100) or append to it (101). Any empty
     * view is hidden first.
     */
    private void getData(int page, String from, String to, int TXN_CODE) {
        try {
            mainLyt.setVisibility(View.GONE);
            JSONObject data = new JSONObject();
            data.put("userid", AppPreferences.getInstance(getPelnora()).getFromStore("userid"));
            data.put("roleid", "100110");
            data.put("sdate", from);
            data.put("edate", to);
            data.put("page", "" + page);
            // Must stay in step with the factor 10 used in onLoadMoreData.
            data.put("pagesize", "10");
            if (customerMobileFilterET.getText().toString().trim().length() > 0) {
                // A non-blank number is prefixed with "62" and passed through odpRC4.encrypt; a
                // blank field sends an empty bparty.
                data.put("bparty", odpRC4.encrypt("62" + customerMobileFilterET.getText().toString()));
            } else {
                data.put("bparty", "");
            }
            data.put("cbtype", mSelectedCashBack);


            // Type 10 reads cashbackReceived; every other type reads cashbackTransferred.
            AppHandler.getInstance().getData(getPelnora(), this, TXN_CODE, transactionType == 10 ? "cashbackReceived" : "cashbackTransferred",
                    data.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void getTransStatus(int TXN_CODE) {
        try {
            JSONObject data = new JSONObject();
            data.put("userid", AppPreferences.getInstance(getPelnora()).getFromStore("userid"));
            data.put("roleid", "100110");
            AppHandler.getInstance().getData(getPelnora(), this, TXN_CODE, "getCashbackTypes", data.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Rebuilds the type spinner only when status_code is "0" and a list key is present; otherwise
     * the existing entries are rebound unchanged. Each item becomes a key/val entry behind the
     * leading placeholder.
     */
    private void parseTransactionStatus(Object result) {
        try {
            JSONObject jsonObject = new JSONObject(result.toString());
            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                if (jsonObject.has("list")) {
                    JSONArray dataArray = jsonObject.optJSONArray("list");
                    cashBackList.clear();

                    cashBackList.add(new DSFMonthsListModel(getPelnora().getResources().getString(R.string.select), getPelnora().getResources().getString(R.string.select)));
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject data = dataArray.getJSONObject(i);
                        cashBackList.add(new DSFMonthsListModel(data.optString("key"), data.optString("val")));
                    }
                }
            }
            CashBackProgramAdapter monthlistAdapter = new CashBackProgramAdapter(getPelnora(), cashBackList);
            sp_cash_back_list.setOnItemSelectedListener(this);
            sp_cash_back_list.setAdapter(monthlistAdapter);
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden first for every click, then the handler branches by view id;
        // failures anywhere are logged and not thrown.
        try {
            getPelnora().hideSoftKeyboard();
            Calendar c = Calendar.getInstance();
            int mYear = 0;
            int mMonth = 0;
            int mDay = 0;
            switch (view.getId()) {

                case R.id.filterTV:
                    try {
                        ivSearch.bringToFront();
                        // Opening the filter hides mainLyt, and closing it shows mainLyt again.
                        if (myCashBackFilterLayout.getVisibility() == View.VISIBLE) {
                            getPelnora().collapseLayout(myCashBackFilterLayout);
                            mainLyt.setVisibility(View.VISIBLE);
                        } else {
                            mainLyt.setVisibility(View.GONE);
                            getPelnora().expand(myCashBackFilterLayout);

                        }

                    } catch (Exception e) {
                        TraceUtils.logException(e);
                    }
                    break;

                // Both date fields open the same picker starting on today. The tapped view is
                // stored as the picker's tag so that printDifference knows which field to fill.
                case R.id.et_from_date:
                case R.id.et_to_date:
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getPelnora(), R.style.DatePickerDialogTheme, this, mYear, mMonth, mDay);
                    datePickerDialog.getDatePicker().setTag(view);
                    datePickerDialog.show();
                    break;
                case R.id.resetIV:
                case R.id.reset:
                // Validates the range before reloading; on either failure a toast is shown and the
                // current list stays.
                case R.id.ivSearch:
                    try {
                        String fromDateStr = myCashBackPeriodFromDateET.getText().toString();
                        String toDateStr = myCashBackPeriodToDateET.getText().toString();
                        Date formDate = simpleDateFormat.parse(fromDateStr);
                        Date toDate = simpleDateFormat.parse(toDateStr);
                        // From is moved to the start of its day and to near the end of its day, so
                        // the range counts whole days.
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.setTime(formDate);
                        calendar1.set(Calendar.HOUR, 0);
                        calendar1.set(Calendar.MINUTE, 0);
                        calendar1.set(Calendar.SECOND, 0);
                        Calendar calendar2 = Calendar.getInstance();
                        calendar2.setTime(toDate);
                        calendar2.set(Calendar.HOUR, 23);
                        calendar2.set(Calendar.MINUTE, 59);
                        calendar2.set(Calendar.SECOND, 59);

                        long diff = calendar2.getTime().getTime() - calendar1.getTime().getTime();
                        // longest allowed range: seven days in milliseconds
                        long seconds = 7 * 24 * 60 * 60 * 1000L;
                        // Example: from day 1 to day 7 gives just under seven days and passes,
                        // while to day 8 gives almost eight days and is rejected. A same-day range
                        // passes because from sits at the day's start and to at its end, so only a
                        // from later than to reaches the second toast.
                        if (diff > seconds) {
                            getPelnora().showToast(getPelnora().getString(R.string.date_validation));
                        } else if (calendar1.getTimeInMillis() >= calendar2.getTimeInMillis()) {
                            getPelnora().showToast(getPelnora().getString(R.string.toDateValidationMsg));
                        } else {
                            getPelnora().collapseLayout(myCashBackFilterLayout);
                            TraceUtils.logE("Search Filter", "Search Filter with  from: " + fromDateStr + " to " + toDateStr);
                            // Resets the scroll listener so that paging starts over from page 1
                            // after the list is cleared.
                            recycScollListener.resetValue();
                            myCashbackAdapter.clear();
                            myCashbackAdapter.setShowShimmer(true, 4);
                            getData(1, fromDateStr, toDateStr, 100);
                            logEventMyCashBack(fromDateStr, toDateStr, mSelectedCashBack);
                        }
                    } catch (Exception ex) {
                        TraceUtils.logException(ex);

                    }

                    break;
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Sends the filter dates and the cash back type, under channelType, with the stored dealer
     * type.
     */
    private void logEventMyCashBack(String fromDateStr, String toDateStr, String cashBackType) {

        try {
            JSONObject object = new JSONObject();
            object.put("action", "MyIncome Cash Back Filter");
            object.put("fromDate", fromDateStr);
            object.put("toDate", toDateStr);
            object.put("channelType", cashBackType);
            object.put("dealertype", AppPreferences.getInstance(getPelnora()).getFromStore("dealertype"));
            AppAnalytic.getInstance(getPelnora()).logEventView(getPelnora(), "Cash Back Received and Transferred Filter", object);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Restores the dates computed in onCreateView, not today's dates, and resets paging state.
     */
    private void resetData() {
        try {
            myCashBackPeriodFromDateET.setText(defaultFromTime);
            myCashBackPeriodToDateET.setText(defaultEndTime);
            recycScollListener.resetValue();


        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // month comes zero-based from the picker, hence month + 1. The padding keeps two-digit
        // fields: month 8 gives "09", month 9 gives "10", day 5 gives "05".
        String selectedDate = year + "-" + ((month < 9) ? ("0" + (month + 1)) : (month + 1)) + "-"
                + ((day < 10) ? ("0" + day) : (day));
        // Today is formatted and parsed back so that both dates sit at midnight and their
        // difference is a whole number of days.
        String currentDateStr = simpleDateFormat.format(new Date());
        try {
            Date currentDate = simpleDateFormat.parse(currentDateStr);

            Date fromDate = simpleDateFormat.parse(selectedDate);
            printDifference(fromDate, currentDate, selectedDate, datePicker);
        } catch (ParseException e) {
            TraceUtils.logException(e);
        }
    }


    /**
     * Dates after today are rejected with a toast. Otherwise the picked date is written into the
     * view held in the picker's tag only if it is not earlier than the fixed earliest date.
     * Earlier dates show date_reset_message with that date inserted in place of !FROM_DATE!.
     */
    private void printDifference(Date fromDate, Date toDate, String date, DatePicker datePicker) {
        long difference = toDate.getTime() - fromDate.getTime();
        // Whole-day differences divide exactly: a pick of tomorrow gives -1 and is refused, and
        // today gives 0 and is accepted.
        long days = difference / (24 * 60 * 60 * 1000);
        if (days >= 0) {
            if (datePicker.getTag() != null) {
                try {
                    Date fixedDate = simpleDateFormat.parse("2017-10-01");
                    Date returnDate = simpleDateFormat.parse(date);
                    Calendar cal1 = Calendar.getInstance();
                    cal1.setTime(fixedDate);
                    Calendar cal2 = Calendar.getInstance();
                    cal2.setTime(returnDate);
                    if (cal2.getTimeInMillis() >= cal1.getTimeInMillis()) {


                        ((TextView) datePicker.getTag()).setText(date);
                    } else {
                        String content = getPelnora().getString(R.string.date_reset_message);
                        content = content.replaceAll("!FROM_DATE!", "2017-10-01");
                        getPelnora().showToast(content);
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }
        } else {
            getPelnora().showToast(getPelnora().getString(R.string.current_date_validationTxt));
            return;
        }
    }


    @Override
    public void onError(String errorMessage, int TXN_CODE, int responseCode) {
        // Stops the refresh indicator for any failed request. Only a failed page-1 load (100)
        // empties the list and shows the empty view, so a failed append (101) keeps the rows
        // already shown.
        super.onError(errorMessage, TXN_CODE, responseCode);
        try {


            mSwipeRefreshLayout.setRefreshing(false);

            mSwipeRefreshLayout.setEnabled(true);
            TraceUtils.logE("Response", "Response: " + errorMessage);
            switch (TXN_CODE) {

                case 100:
                    myCashbackAdapter.setMyCashBackItems(null);
                    myCashbackAdapter.notifyDataSetChanged();
                    getPelnora().showNoDataView(R.drawable.app_icon_empty_view, getPelnora().getString(R.string.no_records_found), mainLyt);


                    break;
            }

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onFinish(Object result, int TXN_CODE) {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        try {
            JSONObject jsonObject = new JSONObject(result.toString());

            // Status 904 on any response goes to login with status_desc, ahead of the per-code
            // handling.
            if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))
            ) {
                getPelnora().launchLoginActivity(jsonObject.optString("status_desc"));
            } else {
                switch (TXN_CODE) {
                    case 100:
                        // count is taken even when status_code is not "0"; optLong gives 0 when
                        // the key is missing.
                        count = jsonObject.optLong("count");
                        SpannableStringBuilder ss = new SpannableStringBuilder(countTxt + " " + count);
                        // The regular typeface covers characters 0 to 5 and the heavy one runs
                        // from index 7 to the end, which emphasizes the number after the space
                        // when countTxt is six characters long.
                        ss.setSpan(new CustomTypefaceSpan("", AppFonts.getInstance(getPelnora()).getNotosanRegular()), 0, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        ss.setSpan(new CustomTypefaceSpan("", AppFonts.getInstance(getPelnora()).getPelnoraHeavy()), 7, ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        myCashBackCountTV.setText(ss);

                        // A non-empty list replaces the shimmer with the rows. An empty list or a
                        // non-zero status clears the adapter and shows status_desc, or the default
                        // text when status_desc is empty.
                        if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {

                            JSONArray cachbackList = getPelnora().getJSONArray(jsonObject, "list");
                            if (cachbackList.length() > 0) {
                                myCashbackAdapter.setShowShimmer(false, 4);
                                myCashbackAdapter.setMyCashBackItems(cachbackList);
                                myCashbackAdapter.notifyDataSetChanged();
                                mainLyt.setVisibility(View.GONE);
                            } else {

                                mainLyt.setVisibility(View.VISIBLE);
                                getPelnora().showNoDataView(R.drawable.app_icon_empty_view, TextUtils.isEmpty(jsonObject.optString("status_desc")) ? getPelnora().getString(R.string.no_records_found) : jsonObject.optString("status_desc"), mainLyt);

                                myCashbackAdapter.clear();
                                myCashbackAdapter.setShowShimmer(false, 4);
                                myCashbackAdapter.notifyDataSetChanged();
                            }
                        } else {
                            mainLyt.setVisibility(View.VISIBLE);
                            getPelnora().showNoDataView(R.drawable.app_icon_empty_view, TextUtils.isEmpty(jsonObject.optString("status_desc")) ? getPelnora().getString(R.string.no_records_found) : jsonObject.optString("status_desc"), mainLyt);

                            myCashbackAdapter.clear();
                            myCashbackAdapter.setShowShimmer(false, 4);
                            myCashbackAdapter.notifyDataSetChanged();

                        }

                        break;
                    case 101:
                        updateLazyLoadingRecords(result);
                        break;
                    case 103:
                        parseTransactionStatus(result);
                        break;
                }
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Appends every row of a successful page to the adapter's existing array and refreshes once;
     * an empty page or a non-zero status changes nothing.
     */
    private void updateLazyLoadingRecords(Object result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result.toString());
        if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
            JSONArray dataArray = getPelnora().getJSONArray(jsonObject, "list");
            if (dataArray.length() > 0) {
                for (int i = 0; i < dataArray.length(); i++) {
                    myCashbackAdapter.getMyCashBackItems().put(dataArray.getJSONObject(i));
                }
                myCashbackAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-issues the header call made in onCreateView when the page becomes visible again.
        if (!hidden) {
            getPelnora().onFragmentInteraction(2, getString(R.string.cash_back_received_and_transferred), "", false, true);
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        switch (adapterView.getId()) {
            case R.id.sp_cash_back_list:
                // Position 0 is the placeholder and clears the type filter. The choice takes
                // effect only on the next search, refresh or page load, not immediately.
                if (position > 0) {
                    mSelectedCashBack = cashBackList.get(position).getVal();
                    mSelectedCashBackPosition = position;
                } else {
                    mSelectedCashBack = "";
                    mSelectedCashBackPosition = 0;
                }


                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
