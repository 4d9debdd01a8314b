/*
 * Shows a paged list of cash back records for the signed-in dealer, filtered either by a period
 * tab or by a date range, cash back type and search text. Each fetch builds a JSON body from the
 * stored user and role ids and sends it through AppHandler with a request id. onFinish routes each
 * reply by that id to a parse method that fills the adapter, the pagination control, the type
 * spinner or a report dialog. lastRequest keeps the filters of the most recent first-page load, so
 * page changes and the share button can repeat them. Emailing a report takes two requests: one
 * fetches data for an email dialog, and that dialog's onSubmit sends the report with the current
 * filters.
 */
package com.pelnora.dealer.app.fragments.income;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.CashBackProgramAdapter;
import com.pelnora.dealer.app.adapters.MyCashbackAdapterV1;
import com.pelnora.dealer.app.adapters.ViewPagerAdapter;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.controls.pagination.PaginationControl;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.dialogfragments.TransactionReportEmailDialog;
import com.pelnora.dealer.app.dialogfragments.TransactionReportStatusDialog;
import com.pelnora.dealer.app.model.dsf_attendance.DSFMonthsListModel;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.fragments.SampleFragment;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for clicks, date picks, spinner picks, network replies and both report
 * dialogs, so each callback below branches on a view id, a request id or a dialog type.
 */
public class MyCashbackV1 extends Parent implements View.OnClickListener, DatePickerDialog.OnDateSetListener, IResponseHandler, AdapterView.OnItemSelectedListener, TransactionReportEmailDialog.IDialogCallbacks, TransactionReportStatusDialog.IDialogCallbacks {

    /**
     * Inflated in onCreateView; initView finds every view through it, so it must be set before
     * initView runs.
     */
    View rootView;
    /**
     * Every date on this screen passes through this year-month-day pattern: the defaults, the
     * picker output and the text read back by the search button. A field holding text in any other
     * form makes parse throw in onClick.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private RecyclerView rvMyincome;
    private LinearLayout mainLyt, myCashBackFilterLayout;
    private MyCashbackAdapterV1 myCashbackAdapter;
    private PaginationControl paginationControl;
    /**
     * Tab titles only. onTabSelected turns a tab's position into a period code by indexing
     * Constants.periodTabVal, so the order of this array decides which code each title sends.
     */
    public String[] periodTabValue;
    private CustomSwipeToRefresh mSwipeRefreshLayout;
    private AppCompatSpinner sp_cash_back_list;
    private TabLayout tabLayout = null;

    public static CustomEditText etCbrPhoneNoProgram;
    private TextView ivSearch;
    private ProgressBar progressBar;

    /**
     * Hold the date range text that the search button reads; printDifference writes a picked date
     * into whichever of the two was tapped.
     */
    public static CustomTextView myCashBackPeriodFromDateET;
    public static CustomTextView myCashBackPeriodToDateET;

    /**
     * Today and six days before, computed once in initView; resetData writes them back into the
     * date fields on pull to refresh.
     */
    private String defaultFromTime, defaultEndTime;
    /**
     * Period code sent with tab-based loads. It starts as "td" for the first load and is replaced
     * by the Constants.periodTabVal entry of each newly selected tab.
     */
    private String selectedTabVal = "td";
    /**
     * mFromDate and mToDate are copied from the date fields whenever the search button is pressed;
     * sendReport treats an empty mFromDate as the sign to send the tab period instead of dates.
     * mSelectedCashBack holds the spinner's val and is empty for the All entry.
     */
    public String mSelectedCashBack = "", mFromDate = "", mToDate = "";
    /**
     * Spinner entries with the All entry at index 0, so a spinner position is also an index into
     * this list in onItemSelected.
     */
    private final ArrayList<DSFMonthsListModel> cashBackList = new ArrayList<>();
    // Copy of the last list request, with the requested page kept under "seletedPageNo"
    JSONObject lastRequest;

    public MyCashbackV1() {

    }

    /**
     * Puts the adapter back into its loading placeholder state before a fresh request replaces the
     * rows.
     */
    private void addShimmerForAdapter() {
        myCashbackAdapter.setShowShimmer(true);
    }

    /**
     * Requests one page of the list and then records its filters in lastRequest. The body is
     * serialized into the call before page is overwritten, so the server sees the real page while
     * the saved copy does not. Example: getData(1, "", "", "td", "", "", 100) sends page "1" and
     * stores page "0" with seletedPageNo "1".
     */
    private void getData(int pageNo, String fromDate, String toDate, String selectedTabVal, String searchText, String cbType, int request_id) {
        try {
            // Hides the no-data area so an earlier empty result does not stay on screen while the
            // new one loads.
            mainLyt.setVisibility(View.GONE);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            jsonObject.put("sdate", fromDate);
            jsonObject.put("edate", toDate);
            jsonObject.put("period", selectedTabVal);
            jsonObject.put("search", searchText);
            jsonObject.put("page", pageNo + "");
            // Ten rows per page, the same figure setPageNo divides by to count pages.
            jsonObject.put("pagesize", "10");
            jsonObject.put("bparty", "");
            jsonObject.put("cbtype", cbType);
            AppHandler.getInstance().getData(pelnora, this, request_id, "GetCashbackReceivedInfoV1", jsonObject.toString(), false);
            // These edits come after the request string was built, so they change only the copy
            // kept in lastRequest.
            jsonObject.put("page", "0");
            jsonObject.put("seletedPageNo", pageNo + "");
            // Round-trips through a string so lastRequest is a separate object and later edits to
            // jsonObject cannot reach it.
            lastRequest = new JSONObject(String.valueOf(jsonObject));
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Same body as getData, but the page arrives as a string and lastRequest is left alone, so
     * paging and the share-button search reuse the saved filters without replacing them. Every
     * call here passes id 110, whose reply parseCashBackInfo handles without rebuilding the page
     * control.
     */
    private void getDataV1(String fromDate, String toDate, String selectedTabVal, String searchText, String cbType, String seletedPage, int request_id) {
        try {
            mainLyt.setVisibility(View.GONE);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            jsonObject.put("sdate", fromDate);
            jsonObject.put("edate", toDate);
            jsonObject.put("period", selectedTabVal);
            jsonObject.put("search", searchText);
            jsonObject.put("page", seletedPage + "");
            jsonObject.put("pagesize", "10");
            jsonObject.put("bparty", "");
            jsonObject.put("cbtype", cbType);
            AppHandler.getInstance().getData(pelnora, this, request_id, "GetCashbackReceivedInfoV1", jsonObject.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Asks for the cash back types under request id 103; parseTransactionStatus turns the reply
     * into spinner entries.
     */
    private void getTransStatus(int request_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            AppHandler.getInstance().getData(pelnora, this, request_id, "getCashbackTypes", jsonObject.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    /**
     * Builds the whole screen and starts its first two requests. The tab strip comes from a
     * ViewPager of placeholder SampleFragment pages, one per title, which exist to drive the
     * TabLayout. The list loads with the default period code and no dates, and the type spinner is
     * filled when its reply arrives.
     */
    private void initView() {
        periodTabValue = new String[]{
                getString(R.string.today),
                getString(R.string.this_week), getString(R.string.last_month),
                getString(R.string.this_month), getString(R.string.last_year)
        };

        tabLayout = rootView.findViewById(R.id.sliding_tabs);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        ViewPager pager = rootView.findViewById(R.id.viewpager);
        // ViewPager raises any limit below one to one, so this leaves the default of one page kept
        // on each side.
        pager.setOffscreenPageLimit(0);

        List<String> tabs = new ArrayList<>(Arrays.asList(periodTabValue));
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < tabs.size(); i++) {
            SampleFragment tabFragment = new SampleFragment();
            viewPagerAdapter.addFrag(tabFragment, tabs.get(i));

        }
        pager.setAdapter(viewPagerAdapter);
        viewPagerAdapter.notifyDataSetChanged();
        // Must follow setAdapter, because setupWithViewPager throws when the pager has no adapter.
        setupWithViewPager(pager);

        mainLyt = rootView.findViewById(R.id.mainLyt);
        etCbrPhoneNoProgram = rootView.findViewById(R.id.etCbrPhoneNoProgram);
        ivSearch = rootView.findViewById(R.id.tvSearch);

        ImageView ivShareExternal = rootView.findViewById(R.id.ivShareExternal);
        ImageView ivShareInTab = rootView.findViewById(R.id.ivShareWithEmail);
        ImageView ivCheckStatus = rootView.findViewById(R.id.ivCheckStatus);
        myCashBackFilterLayout = rootView.findViewById(R.id.myCashBackFilterLayout);
        myCashBackFilterLayout.setVisibility(View.GONE);

        ivSearch.setOnClickListener(this);
        ivShareExternal.setOnClickListener(this);
        ivCheckStatus.setOnClickListener(this);
        ivShareInTab.setOnClickListener(this);
        rvMyincome = rootView.findViewById(R.id.rvMyincome);
        sp_cash_back_list = rootView.findViewById(R.id.sp_cash_back_list);
        progressBar = rootView.findViewById(R.id.progressBar);

        rootView.findViewById(R.id.ivSearchBar).setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(pelnora, LinearLayoutManager.VERTICAL, false);
        rvMyincome.setLayoutManager(linearLayoutManager);
        myCashbackAdapter = new MyCashbackAdapterV1(pelnora);
        rvMyincome.setAdapter(myCashbackAdapter);
        // The list shows its placeholder until the first reply arrives.
        myCashbackAdapter.setShowShimmer(true);

        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        // Pull to refresh closes the filter panel, puts the default dates back in the fields and
        // reloads page one of the current tab with no dates, search or type.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            pelnora.collapseLayout(myCashBackFilterLayout);
            myCashbackAdapter.clear();
            addShimmerForAdapter();
            resetData();
            getData(1, "", "", selectedTabVal, "", "", 100);
            showProgress(false);

        });

        myCashBackPeriodFromDateET = rootView.findViewById(R.id.myCashBackPeriodFromDateET);
        myCashBackPeriodToDateET = rootView.findViewById(R.id.myCashBackPeriodToDateET);

        // The default range is today and the six days before it, seven calendar days in all, which
        // passes the one-week check in onClick. If today is the 10th, the fields start at the 4th
        // and the 10th.
        try {
            Calendar cal = Calendar.getInstance();
            Calendar calSev = (Calendar) cal.clone();
            calSev.add(Calendar.DATE, -6);

            defaultFromTime = simpleDateFormat.format(calSev.getTime());
            defaultEndTime = simpleDateFormat.format(cal.getTime());

            myCashBackPeriodFromDateET.setText(defaultFromTime);
            myCashBackPeriodToDateET.setText(defaultEndTime);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }

        myCashBackPeriodFromDateET.setTag("from");
        myCashBackPeriodToDateET.setTag("to");
        myCashBackPeriodFromDateET.setOnClickListener(this);
        myCashBackPeriodToDateET.setOnClickListener(this);

        // The ids matter: 100 makes onFinish rebuild the page control from the reply's count, and
        // 103 sends the reply to the spinner parser.
        getData(1, "", "", selectedTabVal, "", "", 100);
        getTransStatus(103);
        paginationControl = rootView.findViewById(R.id.paginationControl);

        AppAnalytic.getInstance(pelnora).logScreenViewWithData(
                pelnora, "Cash Back Received and Transferred Page",
                "", "", "",
                getString(R.string.menu_my_income), "",
                "", "", "", ""
        );
    }

    /**
     * Sends one analytics event with the applied filter and the stored dealer type; a failure is
     * only logged.
     */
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
     * Builds a new fragment through the no-argument constructor and hands it the transaction type
     * and parent through its private setters.
     */
    public static MyCashbackV1 newInstance(int trasnsactionType, MyIncome myIncome) {
        MyCashbackV1 myCashbackV1 = new MyCashbackV1();
        myCashbackV1.setTransactionType(trasnsactionType);
        myCashbackV1.setParentFragment(myIncome);
        return myCashbackV1;
    }

    /**
     * Handles list replies. A status_code of "0" with a non-empty list fills the adapter; an empty
     * list or any other status shows the no-data view with the server's description, and a
     * session-expiry reply goes to login instead. isPaging is true only for request 100, so only
     * first-page loads rebuild the page control from count. A count that is not a number throws
     * NumberFormatException, which this JSONException catch does not take, so it reaches the catch
     * in onFinish.
     */
    private void parseCashBackInfo(Object response, Boolean isPaging) {
        // The search field is emptied on every list reply, including the reply to a search typed
        // into it.
        etCbrPhoneNoProgram.setText("");
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            // Shown before the status is known; showNoData hides it again when the reply has no
            // rows.
            paginationControl.setVisibility(View.VISIBLE);
            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                if (isPaging && Utils.getJSONString(jsonObject, "count").length() > 0) {
                    int totalRecords = Integer.parseInt(jsonObject.optString("count"));
                    setPageNo(totalRecords);
                }

                JSONArray jsonArray = pelnora.getJSONArray(jsonObject, "list");
                if (jsonArray.length() > 0) {
                    myCashbackAdapter.setMyCashBackItems(jsonArray);
                    myCashbackAdapter.setShowShimmer(false);
                    mainLyt.setVisibility(View.GONE);

                } else {
                    showNoData(Utils.getStatusDesc(jsonObject));
                }
            } else {
                if (Utils.is904SessionExpire(jsonObject)) {
                    pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject));
                    return;
                }
                showNoData(Utils.getStatusDesc(jsonObject));
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Opens the email dialog with the reply's data object when status_code is "0" and data is
     * present; any other reply is dropped without a message.
     */
    private void parseSendReportPopup(Object response) {

        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                if (jsonObject.has("data")) {
                    showTransactionReportEmailDialog(jsonObject.optJSONObject("data"));
                }
            }

        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }


    /**
     * On success the whole reply goes to the status dialog; otherwise the server's status_desc is
     * shown as a toast.
     */
    private void parseSendReport(Object response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                showTransactionReportStatusDialog(jsonObject);
            } else {
                pelnora.showToast(jsonObject.optString("status_desc"));
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    /**
     * Rebuilds the type spinner. On success the list is cleared and refilled with All first, then
     * one entry per key and val pair, so the type at index i of the reply sits at spinner position
     * i + 1. On any other status the list keeps its old entries, but the adapter is still rebuilt
     * from it.
     */
    private void parseTransactionStatus(Object response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject.optString("status_code").equalsIgnoreCase("0") && jsonObject.has("list")) {

                JSONArray listArray = jsonObject.optJSONArray("list");
                cashBackList.clear();
                cashBackList.add(new DSFMonthsListModel(pelnora.getResources().getString(R.string.all),
                        pelnora.getResources().getString(R.string.all)));
                for (int i = 0; i < listArray.length(); i++) {
                    JSONObject statusObject = listArray.getJSONObject(i);
                    cashBackList.add(new DSFMonthsListModel(statusObject.optString("key"), statusObject.optString("val")));
                }
            }

            CashBackProgramAdapter channelsAdapter = new CashBackProgramAdapter(pelnora, cashBackList);
            sp_cash_back_list.setOnItemSelectedListener(this);
            sp_cash_back_list.setAdapter(channelsAdapter);
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }


    /**
     * Routes a tap by view id after hiding the keyboard. A parse error or other exception in any
     * branch is logged, and that tap then has no further effect.
     */
    @Override
    public void onClick(View view) {
        try {
            pelnora.hideSoftKeyboard();
            int id = view.getId();
            if (id == R.id.tvSearch) {
                // The range is read as typed; text that does not parse as year-month-day throws
                // here and ends the branch.
                mFromDate = myCashBackPeriodFromDateET.getText().toString();
                mToDate = myCashBackPeriodToDateET.getText().toString();
                Date mDateFrom = simpleDateFormat.parse(mFromDate);
                Date mDateTo = simpleDateFormat.parse(mToDate);
                Calendar calFrom = Calendar.getInstance();
                calFrom.setTime(mDateFrom);
                // The start is set to the first second of its day and the end to the last second
                // of its day. A one-day range with the same from and to dates therefore spans
                // 86,399,000 ms and passes both checks below.
                calFrom.set(Calendar.HOUR, 0);
                calFrom.set(Calendar.MINUTE, 0);
                calFrom.set(Calendar.SECOND, 0);
                Calendar calTo = Calendar.getInstance();
                calTo.setTime(mDateTo);
                calTo.set(Calendar.HOUR, 23);
                calTo.set(Calendar.MINUTE, 59);
                calTo.set(Calendar.SECOND, 59);

                Date d1 = calTo.getTime();
                Date d2 = calFrom.getTime();
                long diff = d1.getTime() - d2.getTime();

                // at most one week between the two dates
                if (diff > 604800000) {
                    // With the start at 00:00:00 and the end at 23:59:59, a range from the 1st to
                    // the 7th gives 604,799,000 ms and is allowed; a range ending on the 8th gives
                    // 691,199,000 ms and shows this toast.
                    pelnora.showToast(pelnora.getString(R.string.date_limit_byone_week));
                } else if (calFrom.getTimeInMillis() >= calTo.getTimeInMillis()) {
                    // Reached only when the end day is before the start day; equal dates pass
                    // because the end was moved to the end of its day.
                    pelnora.showToast(pelnora.getString(R.string.start_date_never_greater_than_end_date_msg));
                } else {
                    pelnora.collapseLayout(myCashBackFilterLayout);
                    TraceUtils.logE("Search Filter", "Search Filter with  from: " + mFromDate + " to " + mToDate);
                    myCashbackAdapter.clear();
                    addShimmerForAdapter();
                    // A date search sends an empty period with page 1 and the chosen type, and
                    // getData makes these filters the new lastRequest.
                    getData(1, mFromDate, mToDate, "", "", mSelectedCashBack, 100);
                    logEventMyCashBack(mFromDate, mToDate, mSelectedCashBack);
                }

            } else if (id == R.id.ivSearchBar) {

                // Toggles the filter panel. The no-data area is hidden while the panel is open and
                // shown again when the panel closes.
                ivSearch.bringToFront();
                if (myCashBackFilterLayout.getVisibility() == View.VISIBLE) {
                    pelnora.collapseLayout(myCashBackFilterLayout);
                    mainLyt.setVisibility(View.VISIBLE);
                } else {
                    mainLyt.setVisibility(View.GONE);
                    pelnora.expand(myCashBackFilterLayout);
                }
            } else if (id == R.id.myCashBackPeriodToDateET || id == R.id.myCashBackPeriodFromDateET) {
                // The picker opens on today. The tapped field travels as the DatePicker's tag, so
                // printDifference knows which field to fill.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(pelnora, R.style.DialogTheme, this, mYear, mMonth, mDay);
                datePickerDialog.getDatePicker().setTag(view);
                datePickerDialog.show();
            } else if (id == R.id.ivCheckStatus) {
                pelnora.launchReportStatus(getString(R.string.check_report_status), getString(R.string.check_my_report_status_msg));
            } else if (id == R.id.ivShareWithEmail)
                sendReportPopup();
            else if (id == R.id.ivShareExternal) {

                // Share-external needs a number in the search field and shows an alert without
                // one. With a number, it searches using the saved tab period and the selected
                // page, with no dates or type. The 110 reply replaces the rows but keeps the page
                // control.
                String searchVal = etCbrPhoneNoProgram.getText().toString();
                if (searchVal.isEmpty()) {
                    pelnora.showokPopUp(getString(R.string.alert), "Please Enter" + getString(R.string.resource_mobile_number), "");
                } else {
                    getDataV1("", "", lastRequest.optString("period"), searchVal, "", lastRequest.optString("seletedPageNo"), 110);
                }
            }

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation must come first because initView looks up views through rootView.
        rootView = inflater.inflate(R.layout.activity_my_cash_back_v1, container, false);
        pelnora.onFragmentInteraction(2, getString(R.string.income), "", false, true);
        initView();
        return rootView;
    }

    /**
     * Builds a zero-padded date from the picker's zero-based month, then passes it and today to
     * printDifference. Month 2 and day 5 give "-03-05"; month 9 gives "10", because only months 0
     * to 8 need a leading zero.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        String curDate = year + "-" + (month < 9 ? "0" + (month + 1) : month + 1) + "-" + (day < 10 ? "0" + day : day);
        String currentDate = simpleDateFormat.format(new Date());
        try {
            Date date1 = simpleDateFormat.parse(currentDate);
            Date fromDate = simpleDateFormat.parse(curDate);
            printDifference(fromDate, date1, curDate, view);
        } catch (ParseException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Every failure stops the refresh spinner and hides the progress bar. Only a failed first-page
     * load (100) empties the list and shows the no-data view; failed page, type or report requests
     * leave the screen as it was.
     */
    @Override
    public void onError(String error, int request_type, int StatusCode) {
        super.onError(error, request_type, StatusCode);
        try {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
            TraceUtils.logE("Response", "Response: " + error);
            showProgress(false);
            if (request_type == 100) {
                myCashbackAdapter.setMyCashBackItems(null);
                myCashbackAdapter.setShowShimmer(false);
                pelnora.showNoDataView(R.drawable.odr_ic_no_data, pelnora.getString(R.string.no_data_to_display), mainLyt);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    /**
     * The refresh spinner is reset before parsing, so a reply that fails to parse still leaves it
     * stopped. Any reply flagged as session expired goes to login before dispatch, whatever its
     * request id.
     */
    @Override
    public void onFinish(Object response, int request_type) {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            if (Utils.is904SessionExpire(jsonObject)) {
                pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
                return;
            }

            // Request ids: 100 is a first page that rebuilds pages, 110 is a page or search that
            // keeps them, 103 is cash back types, 105 is email dialog data, 106 is the send
            // result, and 101 appends rows to the current list.
            switch (request_type) {
                case 100:
                    parseCashBackInfo(response, true);
                    break;

                case 105:
                    parseSendReportPopup(response);
                    break;

                case 106:
                    parseSendReport(response);
                    break;

                case 103:
                    parseTransactionStatus(response);
                    break;

                case 110:
                    parseCashBackInfo(response, false);
                    break;

                case 101:
                    updateLazyLoadingRecords(response);
                    break;

            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    /**
     * Announces the screen title again when the fragment becomes visible, the same call made in
     * onCreateView.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            pelnora.onFragmentInteraction(2, getString(R.string.income), "", false, true);
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the "All" entry. Picking it clears mSelectedCashBack.
        if (position > 0 && parent.getId() == R.id.sp_cash_back_list) {
            // Both branches check the spinner id, so a selection from any other AdapterView leaves
            // mSelectedCashBack unchanged.
            mSelectedCashBack = cashBackList.get(position).getVal();
        } else if (parent.getId() == R.id.sp_cash_back_list) {
            mSelectedCashBack = "";
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Restores only the date fields. mFromDate and mToDate keep their values, so a later
     * sendReport still uses the last searched range.
     */
    private void resetData() {
        try {
            myCashBackPeriodFromDateET.setText(defaultFromTime);
            myCashBackPeriodToDateET.setText(defaultEndTime);
        } catch (Exception e1) {
            TraceUtils.logException(e1);
        }

    }

    /**
     * First step of emailing a report: asks the server for the dialog's data under id 105, and
     * parseSendReportPopup opens the dialog.
     */
    private void sendReportPopup() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            AppHandler.getInstance().getData(pelnora, this, 105, "SendCashbackReportPopup", jsonObject.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Second step, called from onSubmit with the typed address. While mFromDate is empty the
     * report covers the current tab period; once a date search has run it covers that range and
     * sends an empty period. The search text and the spinner's type are read when the report is
     * sent, not taken from lastRequest.
     */
    private void sendReport(String emailData) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            jsonObject.put("mpin", "");
            jsonObject.put("emailid", emailData);
            jsonObject.put("bparty", "");

            if (mFromDate.equals("")) {
                jsonObject.put("period", selectedTabVal);
                jsonObject.put("sdate", "");
                jsonObject.put("edate", "");
            } else {
                jsonObject.put("period", "");
                jsonObject.put("sdate", mFromDate);
                jsonObject.put("edate", mToDate);
            }

            if (etCbrPhoneNoProgram.getText().toString().length() > 0)
                jsonObject.put("search", etCbrPhoneNoProgram.getText().toString());
            else
                jsonObject.put("search", "");
            jsonObject.put("transtype", "cashback");
            jsonObject.put("cbtype", mSelectedCashBack);
            AppHandler.getInstance().getData(pelnora, this, 106, "SendCashbackReportV1", jsonObject.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Appends each row of a 101 reply, in order, to the JSONArray the adapter already holds. A
     * failed or empty reply changes nothing and leaves the placeholder state as it was.
     */
    private void updateLazyLoadingRecords(Object response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response.toString());
        if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
            JSONArray jsonArray = pelnora.getJSONArray(jsonObject, "list");
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    myCashbackAdapter.getMyCashBackItems().put(jsonArray.getJSONObject(i));
                }
                myCashbackAdapter.setShowShimmer(false);
            }
        }
    }


    @Override
    public void onCancel(int type, Object data) {
    }

    /**
     * Types 101 and 102 mean the address typed in the dialog is not valid or is empty, and nothing
     * is sent. Any other type treats data as the email to send the report to.
     */
    @Override
    public void onSubmit(int type, Object data) {
        if (type == 101) {
            pelnora.showToast(pelnora.getResources().getString(R.string.select_start_date));
            return;
        }
        if (type == 102) {
            pelnora.showToast(pelnora.getResources().getString(R.string.select_end_date));
            return;
        }
        sendReport(data.toString());
    }

    /**
     * The status dialog's check action opens the same report status screen as the toolbar's
     * check-status button.
     */
    @Override
    public void onCheckReportStatus(int type, Object data) {
        pelnora.launchReportStatus(getString(R.string.check_report_status), getString(R.string.check_my_report_status_msg));
    }

    @Override
    public void onCancelReportStatus(int type, Object data) {
    }

    private void setParentFragment(MyIncome myIncome) {
    }

    private void setTransactionType(int transType) {
    }

    /**
     * Shows the no-data view in mainLyt with the given message, or the default text when the
     * message is null or empty, and hides pagination and clears the rows. The null check covers a
     * call made before initView creates the adapter.
     */
    private void showNoData(String message) {
        mainLyt.setVisibility(View.VISIBLE);
        paginationControl.setVisibility(View.GONE);
        if (myCashbackAdapter != null) {
            myCashbackAdapter.clear();
            myCashbackAdapter.setShowShimmer(false);
        }
        pelnora.showNoDataView(R.drawable.odr_ic_no_data, TextUtils.isEmpty(message) ? pelnora.getString(R.string.no_data_to_display) : message, mainLyt);
    }

    /**
     * The dialog is shown first and handed its data and listener right after; show commits the
     * fragment transaction asynchronously, so both are set before the dialog's own lifecycle runs.
     */
    private void showTransactionReportStatusDialog(JSONObject jsonObject) {
        TransactionReportStatusDialog transactionReportStatusDialog = new TransactionReportStatusDialog();
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        transactionReportStatusDialog.show(fragmentManager, "");
        transactionReportStatusDialog.setJsonReportObject(jsonObject);
        transactionReportStatusDialog.setIDialogListener(this);
    }

    private void showTransactionReportEmailDialog(JSONObject jsonObject) {
        TransactionReportEmailDialog transactionReportDialog = new TransactionReportEmailDialog();
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        transactionReportDialog.show(fragmentManager, "home");
        transactionReportDialog.setJsonReportObject(jsonObject);
        transactionReportDialog.setIDialogListener(this);
    }

    /**
     * Checks a picked date. different is today minus the pick, so a negative diffDays means a
     * future date and shows a toast. A pick on or before today is compared with the fixed earliest
     * date in pstartDate: picks on or after it are written into the tapped field, and earlier
     * picks show a toast naming that date. Picking tomorrow gives about -86,400,000 ms and
     * diffDays of -1; picking today gives 0 and is accepted.
     */
    private void printDifference(Date startDate, Date endDate, String curDate, DatePicker view) {

        long different = endDate.getTime() - startDate.getTime();
        long diffDays = different / (24 * 60 * 60 * 1000);

        if (diffDays >= 0) {
            // The tag is the TextView set in onClick; without it the pick is dropped.
            if (view.getTag() != null) {
                try {

                    String pstartDate = "2017-10-01";
                    Date date3 = simpleDateFormat.parse(pstartDate);
                    Date date4 = simpleDateFormat.parse(curDate);

                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.setTime(date3);
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.setTime(date4);

                    long milliseconds1 = calendar1.getTimeInMillis();
                    long milliseconds2 = calendar2.getTimeInMillis();

                    if (milliseconds2 >= milliseconds1) {
                        ((TextView) view.getTag()).setText(curDate);
                    } else {
                        // The message's !FROM_DATE! placeholder is replaced with the earliest
                        // allowed date.
                        String edata = pelnora.getString(R.string.cashback_startdate_msg).replaceAll("!FROM_DATE!", pstartDate);
                        pelnora.showToast(edata);
                    }

                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }
        } else {
            pelnora.showToast(pelnora.getString(R.string.cashback_valid_date_msg));
        }
    }

    /**
     * Rebuilds the page control from the total record count, rounding up: 25 records make (25 + 9)
     * / 10 = 3 pages, 10 make 1 and 0 make 0.
     */
    public void setPageNo(int recordCounter) {

        // ten records per page
        int noOfPages = (recordCounter + 9) / 10;
        // Each page pick clears the rows and requests that page with id 110, so the control built
        // here stays in place while the user pages.
        paginationControl.setup(noOfPages, new PaginationControl.PageChangeCallback() {
            @Override
            public void onPageSelected(int page) {
                myCashbackAdapter.clear();
                addShimmerForAdapter();
                // The page asked for with the filters of the last list request (dates, search,
                // cash back type), as TransactionsV1 does.
                getDataV1(lastRequest.optString("sdate"), lastRequest.optString("edate"), lastRequest.optString("period"), lastRequest.optString("search"), lastRequest.optString("cbtype"), String.valueOf(page), 110);
            }
        });

    }

    /**
     * Replaces all tabs with one custom TextView per page title. The first tab gets the selected
     * look, white text with the left-border background, because tabCount is still 0 when it is
     * built; the others get the accent right-border background that onTabUnselected also applies.
     */
    public void setTabsFromPagerAdapter(@NonNull PagerAdapter adapter) {
        tabLayout.removeAllTabs();
        final int adapterCount = adapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            TextView textView = (TextView) View.inflate(pelnora, R.layout.tabs_item, null);
            textView.setGravity(Gravity.CENTER);
            textView.setText(adapter.getPageTitle(i));
            if (tabLayout.getTabCount() == 0) {
                textView.setTextColor(ContextCompat.getColor(pelnora, R.color.white));
                textView.setBackgroundResource(R.drawable.rectangle_white_left_border);
            } else if (i == adapterCount - 1) {
                textView.setBackgroundResource(R.drawable.rectangle_accent_border_right);
            } else
                textView.setBackgroundResource(R.drawable.rectangle_accent_border_right);
            tabLayout.addTab(tabLayout.newTab().setCustomView(textView));
        }

    }

    /**
     * Links the pager and the tabs in both directions, then adds the listener that restyles tabs
     * and reloads the list. The tabs are created before any listener is attached, so the first
     * tab's automatic selection starts no request; the first load comes from initView instead.
     */
    public void setupWithViewPager(@NonNull ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException(
                    "ViewPager does not have a PagerAdapter set");
        }
        setTabsFromPagerAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Looks up the tab's position in Constants.periodTabVal and loads page 1 of that
                // period with no dates, search or type, which also makes it the new lastRequest. A
                // position beyond that array throws before the request is sent, and the exception
                // is logged.
                try {
                    ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(pelnora, R.color.white));
                    List<String> tabs = new ArrayList<>(Arrays.asList(Constants.periodTabVal));
                    selectedTabVal = String.valueOf(tabs.get(tab.getPosition()));

                    myCashbackAdapter.clear();
                    addShimmerForAdapter();
                    getData(1, "", "", selectedTabVal, "", "", 100);

                    if (tab.getPosition() == 0)
                        tab.getCustomView().setBackgroundResource(R.drawable.rectangle_white_left_border);
                    else if (tab.getPosition() == tabLayout.getTabCount() - 1)
                        tab.getCustomView().setBackgroundResource(R.drawable.rectangle_white_left_border);
                    else
                        tab.getCustomView().setBackgroundResource(R.drawable.rectangle_white_left_border);
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Puts the unselected look back: black text and the accent right-border
                // background.
                try {
                    ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(pelnora, R.color.black));

                    if (tab.getPosition() == 0)
                        tab.getCustomView().setBackgroundResource(R.drawable.rectangle_accent_border_right);
                    else if (tab.getPosition() == tabLayout.getTabCount() - 1)
                        tab.getCustomView().setBackgroundResource(R.drawable.rectangle_accent_border_right);
                    else
                        tab.getCustomView().setBackgroundResource(R.drawable.rectangle_accent_border_right);
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Toggles only visibility; the bar is not tied to any request's progress.
     */
    public void showProgress(boolean isShow) {
        progressBar.setVisibility((isShow) ? View.VISIBLE : View.GONE);
    }
}
