/*
 * Shows the signed-in user's cashback records as a paged list. The list is filtered by a period
 * tab, a custom date range of at most a week, a mobile-number search and a cashback type chosen in
 * a spinner. onCreateView wires the views and starts two requests: the first page for the default
 * period and the list of cashback types. Every server reply comes back through onFinish or
 * onError, where the request id picks the parser, and page-1 list replies rebuild the numbered
 * page strip whose taps call getPage. getData saves the last query in requestParams, which getPage
 * and the arrow buttons read back, so paging only works after a getData call. A report can also be
 * e-mailed through two dialogs, using the same filters.
 */
package com.pelnora.dealer.app.fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.CashBackProgramAdapter;
import com.pelnora.dealer.app.adapters.MyCashbackAdapterV1;
import com.pelnora.dealer.app.adapters.PaginationAdapter;
import com.pelnora.dealer.app.adapters.ViewPagerAdapter;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.common.Item;
import com.pelnora.dealer.app.common.MixUpValue;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.common.ProjectHeaders;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.dialogfragments.TransactionReportEmailDialog;
import com.pelnora.dealer.app.dialogfragments.TransactionReportStatusDialog;
import com.pelnora.dealer.app.helper.RecyclerOnScrollListener;
import com.pelnora.dealer.app.model.dsf_attendance.DSFMonthsListModel;
import com.pelnora.dealer.app.tasks.HTTPPostTask;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for clicks, date picks, spinner picks, network replies, both report
 * dialogs and page-strip taps, so each callback below is reached through one of these interfaces.
 */
public class MyCashbackV1 extends Parent implements View.OnClickListener, DatePickerDialog.OnDateSetListener, IResponseHandler, AdapterView.OnItemSelectedListener, TransactionReportEmailDialog.IDialogCallbacks, TransactionReportStatusDialog.IDialogCallbacks, PaginationAdapter.PaginationActionCallback {
    /**
     * Static, so these references hold the views of whichever instance last ran onCreateView; the
     * two date texts carry the filter's from and to values in yyyy-MM-dd form.
     */
    public static CustomTextView myCashBackPeriodFromDateET;
    public static CustomTextView myCashBackPeriodToDateET;
    public static CustomEditText customerMobileFilterET;
    /**
     * Mobile search field; parseCashBackInfo empties it after every list reply, and sendReport
     * copies its text into the report's search value.
     */
    public static CustomEditText et_cbr_phoneno_program;
    /**
     * Tab titles in display order; position i must line up with Constants.periodTabVal at index i,
     * the value sent as period when tab i is picked.
     */
    public String[] periodTabValue;
    /**
     * Copy of the last getData body. Its page entry holds the page strip position (0 after each
     * getData) and seletedPageNo holds the 1-based page number; getPage and the arrow buttons read
     * filters and position from it.
     */
    JSONObject requestParams;
    View rootView;
    RecyclerView.LayoutManager defaultLayoutManager;
    PaginationAdapter paginationAdapter;
    LinearLayoutManager paginationLayoutManager;
    private long count = 0;
    private ProgressBar progressBar;
    private CustomSwipeToRefresh mSwipeRefreshLayout;
    /**
     * Defaults for the date filter, today minus six days and today, restored by resetData.
     */
    private String defaultFromTime, defaultEndTime;
    private MyCashbackAdapterV1 myCashbackAdapter;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerOnScrollListener recycScollListener;
    private LinearLayout myCashBackFilterLayout, mainLyt;
    /**
     * Fixed to Locale.US so formatted and parsed strings use plain ASCII digits whatever the
     * device locale, matching the text built in onDateSet.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private FloatingActionButton myCashBackGoTopIV;
    private TextView myCashBackEmptyTV;
    /**
     * Period value of the active tab; it is sent by the first load and replaced in onTabSelected.
     */
    private String selectedTabVal = "td";
    private final ODPRC4 odpRC4 = new ODPRC4("RC4_KEY_PLACEHOLDER");
    /**
     * mSelectedCashBack is the spinner's value, empty for the placeholder. mFromDate and mToDate
     * hold the applied custom range, and an empty mFromDate means the tab period is in force.
     */
    public String mSelectedCashBack = "", mFromDate = "", mToDate = "";
    private ImageView filterIV, searchIV, sendReportIv, reportStatusIv;
    private RecyclerView rvMyincome;
    private NestedScrollView nsvCashBack;
    private TextView ivSearch;
    /**
     * Spinner rows: a placeholder at index 0 followed by the key/value pairs from the cashback
     * types reply.
     */
    private final ArrayList<DSFMonthsListModel> cashBackList = new ArrayList<>();
    private AppCompatSpinner sp_cash_back_list;
    private MyIncome myIncome;
    private int transactionType;

    private TabLayout tl_topup = null;
    private ViewPager vpTransactions;
    private ArrayList<String> monthTabs;
    private ViewPagerAdapter adapter = null;
    private TextView leftArrowPage, rightArrowPage;
    private RecyclerView recyclerViewPagination;
    /**
     * Page labels "1" to "n" built by setPageNo from the reply count; the arrow checks compare
     * against its size.
     */
    private ArrayList<String> pageList = null;


    /**
     * Sends a list query whose reply arrives under id reqType, then records that query for paging.
     * Both content views are hidden until the reply decides what to show.
     */
    private void getData(int pageIndex, String fromDate, String ToDate, String tabValue, String mobileNumber, String cbType, int reqType) {
        try {
            mainLyt.setVisibility(View.GONE);
            myCashBackEmptyTV.setVisibility(View.GONE);
            JSONObject requestBody = new JSONObject();
            requestBody.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            requestBody.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            requestBody.put("sdate", fromDate);
            requestBody.put("edate", ToDate);
            requestBody.put("period", tabValue);
            requestBody.put("search", mobileNumber);
            requestBody.put("page", pageIndex + "");
            // Page size is fixed at 10, the same divisor setPageNo uses to count pages.
            requestBody.put("pagesize", "10");
            requestBody.put("bparty", "");
            requestBody.put("cbtype", cbType);
            AppHandler.getInstance().getData(pelnora, this, reqType, "GetCashbackReceivedInfoV1", requestBody.toString(), true);
            // Overwritten only after sending, so the server gets the real page index. The stored
            // copy says strip position 0, and seletedPageNo carries the page number. Copying
            // through the JSON string means later edits to requestParams by getPage leave
            // requestBody alone.
            requestBody.put("page", "0");
            requestBody.put("seletedPageNo", pageIndex + "");
            requestParams = new JSONObject(String.valueOf(requestBody));
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Same list query as getData, but the page number arrives in the pageSize string and
     * requestParams is left untouched. getPage calls it with reply id 110 and stores the new
     * position itself, so the strip built from the first reply stays in place.
     */
    private void getDataV1(String fromDate, String ToDate, String tabValue, String mobileNumber, String cbType, String pageSize, int reqType) {
        try {
            mainLyt.setVisibility(View.GONE);
            myCashBackEmptyTV.setVisibility(View.GONE);
            JSONObject requestBody = new JSONObject();
            requestBody.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            requestBody.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            requestBody.put("sdate", fromDate);
            requestBody.put("edate", ToDate);
            requestBody.put("period", tabValue);
            requestBody.put("search", mobileNumber);
            requestBody.put("page", pageSize + "");
            requestBody.put("pagesize", "10");
            requestBody.put("bparty", "");
            requestBody.put("cbtype", cbType);
            AppHandler.getInstance().getData(pelnora, this, reqType, "GetCashbackReceivedInfoV1", requestBody.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void getTransStatus(int reqType) {

        try {
            // Headers start from a clone of the project headers, then get the stored access key,
            // language, local IP and the signature fields for this call.
            Item headers = (Item) ProjectHeaders.getInstance().getHeaders(pelnora).clone();
            String xImiAccesskey = AppPreferences.getInstance(pelnora).getFromStore("X-IMI-ACCESSKEY");
            headers.setAttribute("X-IMI-OAUTH", xImiAccesskey);
            headers.setAttribute("X-IMI-LANG", pelnora.getLCode());
            headers.setAttribute("X-IMI-FORWARDIP", Utils.getLocalIpAddress());
            JSONObject jObject = new JSONObject();
            jObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jObject.put("roleid", "100110");

            MixUpValue mixUpValue = new MixUpValue();
            String dt = Utils.getCurrentDate();
            // The signature input joins the body JSON, a value MixUpValue derives from the access
            // key, and the current date string. The same dt is sent as X-IMI-DT, so both must come
            // from this one value.
            String str = "REQBODY=" + jObject + "&SALT=" + mixUpValue.getValues(xImiAccesskey) + "&DT=" + dt;

            String headerSignature = mixUpValue.encryption(str);
            headers.setAttribute("X-IMI-SIGNATURE", headerSignature);
            headers.setAttribute("X-IMI-DT", dt);

            HTTPPostTask httpPostTask = new HTTPPostTask(pelnora, this);
            httpPostTask.setContentType("application/json");
            // Runs without a progress indicator; the reply arrives under reqType (103 from
            // onCreateView) and fills the cashback type spinner.
            httpPostTask.disableProgress();
            httpPostTask.setHeaders(headers);
            httpPostTask.userRequest(pelnora.getString(R.string.json_url), reqType, "getCashbackTypes", jObject.toString());

        } catch (Exception e) {

            TraceUtils.logException(e);
        }

    }

    /**
     * Records an applied date-range search in analytics, with the dealer type read from
     * preferences.
     */
    private void logEventMyCashBack(String fromDate, String ToDate, String cashBackType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "MyIncome Cash Back Filter");
            jsonObject.put("fromDate", fromDate);
            jsonObject.put("toDate", ToDate);
            jsonObject.put("channelType", cashBackType);
            jsonObject.put("dealertype", AppPreferences.getInstance(pelnora).getFromStore("dealertype"));
            AppAnalytic.getInstance(pelnora).logEventView(pelnora, "Cash Back Received and Transferred Filter", jsonObject);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Factory that stores the transaction type and the parent MyIncome directly on the new
     * instance rather than through arguments.
     */
    public static MyCashbackV1 newInstance(int transactionType, MyIncome myIncome) {
        MyCashbackV1 mCashBackReceivedNTransferredFragment = new MyCashbackV1();
        mCashBackReceivedNTransferredFragment.setTransactionType(transactionType);
        mCashBackReceivedNTransferredFragment.setParentFragment(myIncome);
        return mCashBackReceivedNTransferredFragment;
    }

    /**
     * Handles a list reply for id 100 (updatePageSize true) or 110 (false). A non-empty list
     * replaces the adapter's rows and returns early, keeping them on screen; every other path
     * falls through to the tail, which sets the empty message and clears the adapter. A count that
     * is not an integer throws NumberFormatException, which is not a JSONException and so leaves
     * this method for onFinish's catch.
     */
    private void parseCashBackInfo(Object response, Boolean updatePageSize) {
        et_cbr_phoneno_program.setText("");
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response.toString());
            // The strip is shown first and hidden again below whenever there is nothing to page.
            rootView.findViewById(R.id.lyt_pagination).setVisibility(View.VISIBLE);

            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                // Scrolls back to the top so a new page starts at its first row.
                nsvCashBack.scrollTo(0, 0);
                if (updatePageSize) {
                    if (jsonObject.optString("count").length() > 0) {
                        // Only fresh queries rebuild the strip, so count "25" gives labels 1 to 3.
                        // Page taps (id 110) keep the existing strip.
                        setPageNo(Integer.parseInt(jsonObject.optString("count")));
                    }
                }
                JSONArray jCountryCashBackArray = pelnora.getJSONArray(jsonObject, "list");

                if (jCountryCashBackArray.length() > 0) {
                    myCashbackAdapter.setMyCashBackItems(jCountryCashBackArray);
                    myCashbackAdapter.notifyDataSetChanged();
                    myCashBackEmptyTV.setVisibility(View.GONE);
                    mainLyt.setVisibility(View.GONE);
                    return;
                } else {
                    myCashBackEmptyTV.setVisibility(View.GONE);
                    mainLyt.setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.lyt_pagination).setVisibility(View.GONE);
                    // Empty list: the no-data view, placed inside mainLyt, shows status_desc or
                    // the we_are_sorry string.
                    pelnora.showNoDataView(R.drawable.nosearchitem, !TextUtils.isEmpty(jsonObject.optString("status_desc")) ? jsonObject.optString("status_desc") : pelnora.getString(R.string.we_are_sorry), mainLyt);
                }
            } else if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                // Status 904 hands over to the login screen with the server's message.
                pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
            } else {
                myCashBackEmptyTV.setVisibility(View.GONE);
                mainLyt.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.lyt_pagination).setVisibility(View.GONE);
                pelnora.showNoDataView(R.drawable.nosearchitem, !TextUtils.isEmpty(jsonObject.optString("status_desc")) ? jsonObject.optString("status_desc") : pelnora.getString(R.string.we_are_sorry), mainLyt);
            }

            // Reached for an empty list, a 904 or a failure status; the old rows are cleared so
            // they do not stay beside the no-data view.
            myCashBackEmptyTV.setText(!TextUtils.isEmpty(jsonObject.optString("status_desc")) ? jsonObject.optString("status_desc") : pelnora.getString(R.string.we_are_sorry));
            myCashbackAdapter.clear();
            myCashbackAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Reply to the send request (id 106). Success opens the status dialog with the whole reply;
     * otherwise the server's status_desc is shown as a toast.
     */
    private void parseSendReport(Object response) {
        try {

            JSONObject mainObject = new JSONObject(response.toString());
            if (mainObject.optString("status_code").equalsIgnoreCase("0")) {
                showTransactionReportStatusDialog(mainObject);
            } else {
                pelnora.showToast(mainObject.optString("status_desc"));
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Reply to the popup request (id 105). Only a success reply that has a data key opens the
     * e-mail dialog; any other reply is dropped without a message.
     */
    private void parseSendReportPopup(Object response) {
        try {

            JSONObject mainObject = new JSONObject(response.toString());
            if (mainObject.optString("status_code").equalsIgnoreCase("0")) {
                if (mainObject.has("data")) {
                    JSONObject dataObject = mainObject.optJSONObject("data");
                    showTransactionReportEmailDialog(dataObject);
                }
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Reply id 103. On success with a list, cashBackList is rebuilt with the placeholder first, so
     * spinner position p maps to list row p-1. The adapter is set even when the reply fails, and
     * the spinner then shows whatever cashBackList already held.
     */
    private void parseTransactionStatus(Object response) {

        try {

            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                if (jsonObject.has("list")) {

                    JSONArray list = jsonObject.optJSONArray("list");

                    cashBackList.clear();
                    // Index 0 is a placeholder whose key and value are both the select string.
                    cashBackList.add(new DSFMonthsListModel(pelnora.getResources().getString(R.string.select), pelnora.getResources().getString(R.string.select)));
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject dsfListObject = list.getJSONObject(i);
                        cashBackList.add(new DSFMonthsListModel(dsfListObject.optString("key"), dsfListObject.optString("val")));
                    }
                }
            }

            CashBackProgramAdapter spTypeAdapter = new CashBackProgramAdapter(pelnora, cashBackList);
            sp_cash_back_list.setOnItemSelectedListener(this);
            sp_cash_back_list.setAdapter(spTypeAdapter);

        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Checks a picked date and writes it into the text view stored as the picker's tag. onDateSet
     * passes the picked date as startDate and today as endDate, so elapsedDays counts from the
     * picked day up to today. A day after today shows the date_validation toast. An earlier day
     * must also be on or after a fixed earliest date, or the history message appears with
     * !FROM_DATE! replaced by that date.
     */
    private void printDifference(Date startDate, Date endDate, String date, DatePicker datePicker) {
        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        // Integer division truncates toward zero, so picked yesterday gives 1, picked today gives
        // 0, and a day a full 24 hours ahead gives -1.
        long elapsedDays = different / daysInMilli;

        if (elapsedDays >= 0) {
            if (datePicker.getTag() != null) {
                try {
                    Date fromDate = simpleDateFormat.parse("2017-10-01");
                    Date toDate = simpleDateFormat.parse(date);

                    Calendar calendarNew = Calendar.getInstance();
                    calendarNew.setTime(fromDate);

                    Calendar calendarOld = Calendar.getInstance();
                    calendarOld.setTime(toDate);

                    long timeNew = calendarOld.getTimeInMillis();
                    long timeOld = calendarNew.getTimeInMillis();

                    long diff = timeNew - timeOld;
                    // diff is the picked day minus the earliest date, so picking the earliest date
                    // itself is accepted.
                    if (diff >= 0) {
                        ((TextView) datePicker.getTag()).setText(date);
                    } else {
                        String message = pelnora.getString(R.string.hirstory_message).replaceAll("!FROM_DATE!", "2017-10-01");
                        pelnora.showToast(message);
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }
        } else {
            pelnora.showToast(pelnora.getString(R.string.date_validation));
        }

    }

    /**
     * Puts the from/to texts back to the defaults set in onCreateView and resets the list's scroll
     * listener. It does not clear mFromDate, so callers clear it themselves.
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

    /**
     * Builds the e-mail report request from the current filters and sends it with reply id 106,
     * which parseSendReport handles. It is reached from onSubmit with the address returned by the
     * e-mail dialog.
     */
    private void sendReport(String emailId) {
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            requestBody.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            requestBody.put("mpin", "");
            requestBody.put("emailid", emailId);
            requestBody.put("bparty", "");
            // An empty mFromDate means no custom range is in effect. The report then uses
            // the selected period tab; otherwise it uses the applied date range with an empty
            // period.
            if (mFromDate.equals("")) {
                requestBody.put("period", selectedTabVal);
                requestBody.put("sdate", "");
                requestBody.put("edate", "");
            } else {
                requestBody.put("period", "");
                requestBody.put("sdate", mFromDate);
                requestBody.put("edate", mToDate);
            }
            // parseCashBackInfo empties this field after each list reply, so it holds text only if
            // the user typed since then.
            if (et_cbr_phoneno_program.getText().toString().length() > 0) {
                requestBody.put("search", et_cbr_phoneno_program.getText().toString());
            } else {
                requestBody.put("search", "");
            }
            requestBody.put("transtype", "cashback");
            // Empty when the spinner is on its placeholder.
            requestBody.put("cbtype", mSelectedCashBack);
            AppHandler.getInstance().getData(pelnora, this, 106, "SendCashbackReportV1", requestBody.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    /**
     * First step of the report flow: asks for the popup data with reply id 105, after which
     * parseSendReportPopup opens the e-mail dialog.
     */
    private void sendReportPopup() {
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            requestBody.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            AppHandler.getInstance().getData(pelnora, this, 105, "SendCashbackReportPopup", requestBody.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void setParentFragment(MyIncome fragment) {
        this.myIncome = fragment;
    }

    /**
     * Smooth-scrolls the page strip one item past newPos in the arrow's direction, so the
     * neighbour of the page just tapped comes into view. SNAP_TO_ANY moves the strip only as far
     * as needed to bring the target into view.
     */
    private void setRecyclerViewToCenter(int newPos, Boolean backward) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(pelnora) {
            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_ANY;
            }
        };


        if (!backward) {
            // Forward stops when newPos equals pageList.size(). For example, with 5 pages newPos 3
            // targets position 4, while newPos 5 does nothing.
            if (((pageList.size() - 1) - (newPos - 1)) == 0) {
                return;
            }
            smoothScroller.setTargetPosition(newPos + 1);

        } else {
            // Backward stops at position 0, since nothing comes before it.
            if ((newPos) == 0) {
                return;
            }
            smoothScroller.setTargetPosition(newPos - 1);
        }
        paginationLayoutManager.startSmoothScroll(smoothScroller);
    }

    private void setTransactionType(int TransactionType) {
        this.transactionType = TransactionType;
    }

    /**
     * The dialog reports back through this fragment's onSubmit and onCancel.
     */
    private void showTransactionReportEmailDialog(JSONObject dataObject) {
        TransactionReportEmailDialog frag = new TransactionReportEmailDialog();
        frag.show(getFragmentManager(), "home");
        frag.setJsonReportObject(dataObject);
        frag.setIDialogListener(this);
    }

    /**
     * Shows the send reply; its callbacks land in onCheckReportStatus and onCancelReportStatus.
     */
    private void showTransactionReportStatusDialog(JSONObject mainObject) {
        TransactionReportStatusDialog frag = new TransactionReportStatusDialog();
        frag.show(getFragmentManager(), "");
        frag.setJsonReportObject(mainObject);
        frag.setIDialogListener(this);
    }

    /**
     * Handles reply id 101 by appending each row of a successful reply to the adapter's existing
     * array and redrawing. An empty list or a non-zero status leaves the list unchanged, and JSON
     * errors go to the caller.
     */
    private void updateLazyLoadingRecords(Object response) throws JSONException {
        JSONObject jsonObject;
        jsonObject = new JSONObject(response.toString());
        if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
            JSONArray jCountryCashBackArray = pelnora.getJSONArray(jsonObject, "list");
            if (jCountryCashBackArray.length() > 0) {
                for (int i = 0; i < jCountryCashBackArray.length(); i++) {
                    myCashbackAdapter.getMyCashBackItems().put(jCountryCashBackArray.getJSONObject(i));
                }
                myCashbackAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Called from the page strip with the tapped position (0-based) and its label pageNo
     * (1-based). It re-sends the stored query for that page with reply id 110, so
     * parseCashBackInfo swaps the rows without rebuilding the strip. For example, with 3 pages,
     * tapping "3" at position 2 shows the left arrow and hides the right one, since
     * pageList.size()-1 = 2 = 3-1.
     */
    @Override
    public void getPage(int postion, String pageNo) {

        getDataV1(requestParams.optString("sdate"), requestParams.optString("edate"), requestParams.optString("period"), requestParams.optString("search"), requestParams.optString("cbtype"), pageNo, 110);
        if (postion == 0) {
            leftArrowPage.setVisibility(View.INVISIBLE);
        } else {
            leftArrowPage.setVisibility(View.VISIBLE);
        }


        if ((pageList.size() - 1) == Integer.parseInt(pageNo) - 1) {
            rightArrowPage.setVisibility(View.INVISIBLE);
        } else {
            rightArrowPage.setVisibility(View.VISIBLE);
        }
        try {
            // The position goes under page and the label under seletedPageNo, and the arrow
            // handlers read both back as strings.
            requestParams.put("page", postion);
            requestParams.put("seletedPageNo", pageNo);
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen to the host with the my_income string; onHiddenChanged repeats this
        // when the fragment is shown again.
        pelnora.onFragmentInteraction(2, getString(R.string.my_income), "", false, true);
    }

    @Override
    public void onCancel(int reqId, Object data) {
    }

    @Override
    public void onCancelReportStatus(int reqId, Object data) {
    }

    /**
     * Called from the status dialog and opens the same report status screen as the status icon in
     * onClick.
     */
    @Override
    public void onCheckReportStatus(int reqId, Object data) {
        pelnora.launchReportStatus(getString(R.string.transaction_report_status), getString(R.string.income_report));
    }

    @Override
    public void onClick(View view) {
        try {
            pelnora.hideSoftKeyboard();
            String moblieNo;
            switch (view.getId()) {
                // Scroll-to-top button: it hides itself and smooth-scrolls the list to row 0.
                case R.id.iv_goto_to_top:
                    myCashBackGoTopIV.hide();
                    if (linearLayoutManager != null) {
                        linearLayoutManager.smoothScrollToPosition(rvMyincome, null, 0);
                    }
                    break;

                case R.id.tv_transaction_rpt_status_mycashback:
                    pelnora.launchReportStatus(getString(R.string.transaction_report_status), getString(R.string.income_report));
                    break;

                case R.id.iv_send_mail_img_mycashback:
                    sendReportPopup();
                    break;

                case R.id.iv_filter_mycashback:
                    // Keeps the search button drawn above the sliding filter panel. The panel and
                    // the list container are shown alternately.
                    ivSearch.bringToFront();
                    if (myCashBackFilterLayout.getVisibility() == View.VISIBLE) {
                        pelnora.collapseLayout(myCashBackFilterLayout);
                        mainLyt.setVisibility(View.VISIBLE);
                    } else {
                        mainLyt.setVisibility(View.GONE);
                        pelnora.expand(myCashBackFilterLayout);
                    }
                    break;
                // Applies the custom range. The from-time is set to 00:00:00 and the to-time to
                // 23:59:59 of their days, so a range counts whole days. For example, day 1 to day
                // 7 gives 6 days 23:59:59 and passes, while day 1 to day 8 gives 7 days 23:59:59,
                // more than a week, and is refused. Text that does not parse throws
                // ParseException, which is caught at the bottom.
                case R.id.mab_filter_mycashback:
                    String pickedFromDate = myCashBackPeriodFromDateET.getText().toString();
                    String pickedToDate = myCashBackPeriodToDateET.getText().toString();
                    Date startDt = simpleDateFormat.parse(pickedFromDate);
                    Date endDt = simpleDateFormat.parse(pickedToDate);

                    Calendar calendarDateOne = Calendar.getInstance();
                    calendarDateOne.setTime(startDt);
                    calendarDateOne.set(Calendar.HOUR, 0);
                    calendarDateOne.set(Calendar.MINUTE, 0);
                    calendarDateOne.set(Calendar.SECOND, 0);

                    Calendar calendarDateTwo = Calendar.getInstance();
                    calendarDateTwo.setTime(endDt);
                    calendarDateTwo.set(Calendar.HOUR, 23);
                    calendarDateTwo.set(Calendar.MINUTE, 59);
                    calendarDateTwo.set(Calendar.SECOND, 59);

                    Date apiDate1 = calendarDateTwo.getTime();
                    Date apiDate2 = calendarDateOne.getTime();
                    long diff = apiDate1.getTime() - apiDate2.getTime();

                    // 7*24*60*60*1000 = 604,800,000 fits in an int, so the limit is exact when
                    // compared with the long diff.
                    if (diff > (7 * 24 * 60 * 60 * 1000)) {
                        pelnora.showToast(pelnora.getString(R.string.date_diff_week));

                    } else if (calendarDateOne.getTimeInMillis() >= calendarDateTwo.getTimeInMillis()) {
                        // Start at or after end; with the end at 23:59:59, this only happens when
                        // the to-date is an earlier day.
                        pelnora.showToast(pelnora.getString(R.string.date_dialog_msg));

                    } else {
                        pelnora.collapseLayout(myCashBackFilterLayout);
                        mFromDate = pickedFromDate;
                        mToDate = pickedToDate;
                        TraceUtils.logE("Search Filter", "Search Filter with  from: " + mFromDate + " to " + mToDate);
                        recycScollListener.resetValue();
                        // Page 1 with empty period and search: the date range and the spinner
                        // value define the query, and the strip is rebuilt from the reply.
                        getData(1, mFromDate, mToDate, "", "", mSelectedCashBack, 100);
                        logEventMyCashBack(mFromDate, mToDate, mSelectedCashBack);
                    }
                    break;

                case R.id.et_cbr_from_date_myincome:
                case R.id.et_cbr_to_date_myincome:
                    // Both date fields open a picker at today's date. The clicked field becomes
                    // the picker's tag so printDifference knows which text to fill.
                    Calendar calendarMin = Calendar.getInstance();
                    int mYear1Min = calendarMin.get(Calendar.YEAR);
                    int mMonth1Min = calendarMin.get(Calendar.MONTH);
                    int mDay1Min = calendarMin.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog dialog = new DatePickerDialog(pelnora, R.style.DialogTheme, this, mYear1Min, mMonth1Min, mDay1Min);
                    dialog.getDatePicker().setTag(view);
                    dialog.show();
                    break;

                case R.id.tv_left_arrow:
                    leftArrowPage.setVisibility(View.VISIBLE);
                    // page holds the strip position of the current page: 0 after getData, or the
                    // tapped position after getPage.
                    int currentPage = Integer.parseInt(requestParams.optString("page"));


                    if ((currentPage) == 0) {
                        leftArrowPage.setVisibility(View.INVISIBLE);
                    } else {
                        leftArrowPage.setVisibility(View.VISIBLE);
                        // The target is the adapter's item id for the current position, less two.
                        // Its page label is tapped only if that holder is laid out, because
                        // findViewHolderForAdapterPosition returns null otherwise and the arrow
                        // then does nothing.
                        int leftPostion = (((int) paginationAdapter.getItemId(Integer.parseInt(requestParams.optString("page"))) - 1) - 1);
                        TraceUtils.logE("=====page size------", pageList.size() + "----getItemId ---- " + leftPostion + " ---- page index---- " + requestParams.optString("page") + " ---- current page No---- " + requestParams.optString("seletedPageNo"));
                        if ((recyclerViewPagination.findViewHolderForAdapterPosition(leftPostion)) != null) {
                            (recyclerViewPagination.findViewHolderForAdapterPosition(leftPostion)).itemView.findViewById(R.id.txtGamePage).performClick();
                            setRecyclerViewToCenter(leftPostion, true);

                        }
                    }
                    break;
                case R.id.tv_right_arrow:
                    leftArrowPage.setVisibility(View.VISIBLE);
                    // The right arrow stops when the current page number is the last label.
                    // Otherwise it taps the holder at the adapter's item id for the current
                    // position, if that holder is laid out.
                    if (((pageList.size() - 1) == (Integer.parseInt(requestParams.optString("seletedPageNo")) - 1))) {
                        rightArrowPage.setVisibility(View.INVISIBLE);
                    } else {
                        rightArrowPage.setVisibility(View.VISIBLE);
                        int rightPostion = (int) paginationAdapter.getItemId(Integer.parseInt(requestParams.optString("page")));
                        TraceUtils.logE("=====page size------", pageList.size() + "----getItemId----- " + (int) paginationAdapter.getItemId(Integer.parseInt(requestParams.optString("page"))) + " ---- page index---- " + requestParams.optString("page") + " ---- current page No---- " + requestParams.optString("seletedPageNo"));

                        if ((recyclerViewPagination.findViewHolderForAdapterPosition(rightPostion)) != null) {
                            (recyclerViewPagination.findViewHolderForAdapterPosition(rightPostion)).itemView.findViewById(R.id.txtGamePage).performClick();
                            setRecyclerViewToCenter(rightPostion, false);
                        }
                    }
                    break;

                case R.id.iv_mbl_num_mycashback:

                    moblieNo = et_cbr_phoneno_program.getText().toString();

                    if (moblieNo.isEmpty()) {
                        // An empty search shows a popup instead of sending a request.
                        pelnora.showokPopUp(getString(R.string.search_filter), "Please Enter" + getString(R.string.mobile_number), "");
                    } else {
                        // A mobile search drops the dates and cashback type but keeps the current
                        // period. It starts at page 1 and the page strip is rebuilt for the
                        // search result.
                        getData(1, "", "", requestParams.optString("period"), moblieNo, "", 100);

                    }
                    break;

            }
        } catch (Exception e) {

            TraceUtils.logException(e);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates the income layout and wires every control. The list, filter and paging views
        // must exist before the getData call at the end, because its reply writes to them.
        rootView = inflater.inflate(R.layout.fragment_my_income, container, false);

        periodTabValue = new String[]{getString(R.string.today), getString(R.string.this_week), getString(R.string.this_month), getString(R.string.lastmonth), getString(R.string.last_six_months)};
        tl_topup = rootView.findViewById(R.id.tl_tab);
        setHasOptionsMenu(true);

        nsvCashBack = rootView.findViewById(R.id.nsvTopupHistory);
        nsvCashBack.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    if (scrollY > oldScrollY) {
                        int totalItems = v.getChildAt(v.getChildCount() - 1).getMeasuredHeight();
                        int mScrollViewHeight = v.getMeasuredHeight();
                    }
                }
            }
        });

        tl_topup.setTabMode(TabLayout.MODE_SCROLLABLE);

        vpTransactions = (ViewPager) rootView.findViewById(R.id.pagerTabs);
        vpTransactions.setOffscreenPageLimit(0);


        leftArrowPage = (TextView) rootView.findViewById(R.id.tv_left_arrow);
        rightArrowPage = (TextView) rootView.findViewById(R.id.tv_right_arrow);
        leftArrowPage.setOnClickListener(this);
        rightArrowPage.setOnClickListener(this);

        // One SampleFragment per title gives the ViewPager a page for each tab. The list itself
        // lives in this fragment, and tabs only change selectedTabVal and reload.
        monthTabs = new ArrayList<>(Arrays.asList(periodTabValue));
        adapter = new ViewPagerAdapter(getChildFragmentManager());

        for (int i = 0; i < monthTabs.size(); i++) {
            SampleFragment frag = new SampleFragment();
            adapter.addFrag(frag, monthTabs.get(i));
        }
        vpTransactions.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The custom setupWithViewPager below builds the styled tab views and attaches the reload
        // listener.
        setupWithViewPager(vpTransactions);


        recyclerViewPagination = (RecyclerView) rootView.findViewById(R.id.list_pages);

        defaultLayoutManager = new LinearLayoutManager(pelnora);
        recyclerViewPagination.setLayoutManager(defaultLayoutManager);
        // The horizontal manager replaces defaultLayoutManager on the page strip, and
        // setRecyclerViewToCenter scrolls it.
        paginationLayoutManager = new LinearLayoutManager(pelnora, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewPagination.setLayoutManager(paginationLayoutManager);


        mainLyt = (LinearLayout) rootView.findViewById(R.id.lyt_container_mycashback);
        et_cbr_phoneno_program = (CustomEditText) rootView.findViewById(R.id.et_mbl_num_mycashback);
        ivSearch = (TextView) rootView.findViewById(R.id.mab_filter_mycashback);
        searchIV = (ImageView) rootView.findViewById(R.id.iv_mbl_num_mycashback);
        searchIV.setOnClickListener(this);

        sendReportIv = (ImageView) rootView.findViewById(R.id.iv_send_mail_img_mycashback);
        sendReportIv.setOnClickListener(this);

        reportStatusIv = (ImageView) rootView.findViewById(R.id.tv_transaction_rpt_status_mycashback);
        reportStatusIv.setOnClickListener(this);

        myCashBackFilterLayout = (LinearLayout) rootView.findViewById(R.id.filter_ly_mycashback);
        // The filter panel starts collapsed; the filter icon toggles it.
        myCashBackFilterLayout.setVisibility(View.GONE);

        ivSearch.setOnClickListener(this);


        rvMyincome = (RecyclerView) rootView.findViewById(R.id.rv_mycashback);
        myCashBackEmptyTV = (TextView) rootView.findViewById(R.id.tv_empty_msg_mycashback);
        sp_cash_back_list = rootView.findViewById(R.id.sp_cash_back_list);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_mycashback);
        rootView.findViewById(R.id.iv_filter_mycashback).setOnClickListener(this);
        linearLayoutManager = new LinearLayoutManager(pelnora, LinearLayoutManager.VERTICAL, false);
        rvMyincome.setLayoutManager(linearLayoutManager);
        myCashbackAdapter = new MyCashbackAdapterV1(pelnora);
        rvMyincome.setAdapter(myCashbackAdapter);
        // Clicks from the adapter are routed to this fragment's onClick as well.
        myCashbackAdapter.setOnClickListener(this);

        myCashBackGoTopIV = (FloatingActionButton) rootView.findViewById(R.id.iv_goto_to_top);
        myCashBackGoTopIV.setOnClickListener(this);

        // Scroll listener for the list. onLoadMoreData has no body, so new rows come only through
        // the page strip; the other overrides drive the go-to-top button.
        recycScollListener = new RecyclerOnScrollListener(linearLayoutManager) {


            @Override
            public void onLoadMoreData(int currentPage) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Dragging hides the go-to-top button; super is still called so the base listener
                // keeps its own state.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    myCashBackGoTopIV.hide();

                }

                super.onScrollStateChanged(recyclerView, newState);
            }

            @SuppressLint("RestrictedApi")
            @Override
            public void onScrolled() {
                // Each scroll shows the button and posts a hide 1500 ms later on this thread's
                // looper. Many scroll events queue many hides.
                myCashBackGoTopIV.setVisibility(View.VISIBLE);
                final Handler handler = new Handler();
                handler.postDelayed(() -> myCashBackGoTopIV.hide(), 1500);
            }


        };

        rvMyincome.addOnScrollListener(recycScollListener);


        //Swipe down to Refresh
        mSwipeRefreshLayout = (CustomSwipeToRefresh) rootView.findViewById(R.id.srl_mycashback);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.blue, R.color.blue, R.color.blue,
                R.color.blue);
        // Pull-to-refresh drops any filter. It resets the date texts, clears mFromDate so reports
        // use the tab period, and reloads page 1 of the current tab; onFinish or onError later
        // stops the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            pelnora.collapseLayout(myCashBackFilterLayout);
            resetData();
            mFromDate = "";
            getData(1, "", "", selectedTabVal, "", "", 100);
            showProgress(false);
        });


        //FILTERR
        myCashBackPeriodFromDateET = (CustomTextView) rootView.findViewById(R.id.et_cbr_from_date_myincome);
        myCashBackPeriodToDateET = (CustomTextView) rootView.findViewById(R.id.et_cbr_to_date_myincome);
        customerMobileFilterET = (CustomEditText) rootView.findViewById(R.id.et_mobileno);
        try {
            //todate
            Calendar calendarDateMax = Calendar.getInstance();
            //fromdate
            Calendar calendarDateMin = (Calendar) calendarDateMax.clone();
            // Default range is today and the six days before it, seven days that fit the filter's
            // one-week limit.
            calendarDateMin.add(Calendar.DAY_OF_MONTH, -6);
            defaultFromTime = simpleDateFormat.format(calendarDateMin.getTime());
            defaultEndTime = simpleDateFormat.format(calendarDateMax.getTime());
            myCashBackPeriodFromDateET.setText(defaultFromTime);
            myCashBackPeriodToDateET.setText(defaultEndTime);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

        myCashBackPeriodFromDateET.setTag("from");
        myCashBackPeriodToDateET.setTag("to");
        myCashBackPeriodFromDateET.setOnClickListener(this);
        myCashBackPeriodToDateET.setOnClickListener(this);


        // The first load uses the current tab value with reply id 100; the cashback types come
        // back under id 103.
        getData(1, "", "", selectedTabVal, "", "", 100);
        getTransStatus(103);

        AppAnalytic.getInstance(pelnora).logScreenView(pelnora, "Cash Back Received and Transferred Page");
        return rootView;
    }

    @Override
    public void onDateSet(DatePicker datePicker, final int year, final int monthOfYear, final int dayOfMonth) {
        // monthOfYear is 0-based, so 8 becomes "09" and 9 becomes "10". Days below 10 get a
        // leading zero, giving yyyy-MM-dd text that simpleDateFormat parses back.
        String dateSelect = year + "-" + ((monthOfYear > 8) ? (monthOfYear + 1) : ("0" + (monthOfYear + 1))) + "-" + ((dayOfMonth > 9) ? dayOfMonth : ("0" + dayOfMonth));
        // Today is formatted and parsed again so it sits at midnight, like the picked date.
        String later = simpleDateFormat.format(new Date());
        try {
            Date startDt = simpleDateFormat.parse(later);
            Date endDt = simpleDateFormat.parse(dateSelect);
            // Argument order is picked date, then today; printDifference treats them as start and
            // end.
            printDifference(endDt, startDt, dateSelect, datePicker);
        } catch (ParseException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Stops the refresh spinner for any failed request. Only a failed list load (id 100) empties
     * the rows and shows the no-data view.
     */
    @Override
    public void onError(String error, int reqId, int code) {
        super.onError(error, reqId, code);
        try {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
            TraceUtils.logE("Response", "Response: " + error);
            showProgress(false);
            if (reqId == 100) {
                myCashbackAdapter.setMyCashBackItems(null);
                myCashbackAdapter.notifyDataSetChanged();
                myCashBackEmptyTV.setVisibility(View.GONE);
                pelnora.showNoDataView(R.drawable.nosearchitem, pelnora.getString(R.string.we_are_sorry), mainLyt);
                myCashBackEmptyTV.setText(pelnora.getString(R.string.we_are_sorry));
            }

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Every reply first ends the refresh state and is checked for status 904, which sends the user
     * to login whatever the request id. The id then picks the parser: 100 and 110 are list pages
     * (only 100 rebuilds the strip), 101 appends rows, 103 fills the spinner, and 105 and 106
     * drive the report dialogs. Other ids are ignored, and a reply that is not JSON object text
     * stops at the catch.
     */
    @Override
    public void onFinish(Object data, int reqId) {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        try {
            JSONObject mainObject = new JSONObject(data.toString());
            if("904".equalsIgnoreCase(mainObject.optString("status_code"))){
                pelnora.launchLoginActivity(mainObject.optString("status_desc"));
                return;

            }
            Boolean updatePageSize;
            switch (reqId) {
                case 100:
                    updatePageSize = true;
                    parseCashBackInfo(data, updatePageSize);
                    break;
                case 101:
                    updateLazyLoadingRecords(data);
                    break;
                case 103:
                    parseTransactionStatus(data);
                    break;
                case 105:
                    parseSendReportPopup(data);
                    break;
                case 106:
                    parseSendReport(data);
                    break;
                case 110:
                    updatePageSize = false;
                    parseCashBackInfo(data, updatePageSize);

                    break;
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Re-announces the screen to the host whenever it becomes visible again, as onActivityCreated
     * does on first show.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.my_income), "", false, true);
        }
    }

    /**
     * Only updates mSelectedCashBack. Nothing is fetched until the date filter is applied or a
     * report is sent, and both of those read it.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long itemId) {
        // Position 0 is the placeholder. Choosing it again clears mSelectedCashBack.
        if (position > 0) {
            if (parent.getId() == R.id.sp_cash_back_list) {
                mSelectedCashBack = cashBackList.get(position).getVal();
            }
        } else if (parent.getId() == R.id.sp_cash_back_list) {
            mSelectedCashBack = "";
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Called by the e-mail dialog. Ids 101 and 102 only show a toast; any other id treats data as
     * the e-mail address and sends the report with the current filters.
     */
    @Override
    public void onSubmit(int reqId, Object data) {
        if (reqId == 101) {
            pelnora.showToast(pelnora.getResources().getString(R.string.request_sent));
        } else if (reqId == 102) {
            pelnora.showToast(pelnora.getResources().getString(R.string.report_send_success));
        } else {
            sendReport(data.toString());
        }
    }

    /**
     * Builds labels 1 to n, where n is count divided by 10 rounded up, and installs a fresh
     * PaginationAdapter, replacing any earlier strip. Count 25 gives 2.5, truncated to 2 plus 1
     * for the fraction, so 3 pages. Count 20 gives exactly 2, and count 0 gives an empty strip.
     */
    public void setPageNo(int count) {
        pageList = new ArrayList<String>();
        int totalPages = 0;
        double countval = (double) count / 10;
        totalPages = (int) (countval);
        if (countval % 1 != 0) {
            totalPages = totalPages + 1;
        }
        for (int i = 1; i <= totalPages; i++) {
            pageList.add(String.valueOf(i));
        }
        paginationAdapter = new PaginationAdapter(pelnora);
        paginationAdapter.setItems(pageList);
        paginationAdapter.notifyDataSetChanged();
        recyclerViewPagination.setAdapter(paginationAdapter);
        paginationAdapter.setPaginationActionCallback(this);
    }

    /**
     * Replaces all tabs with custom text views titled from the pager adapter. Only the first tab,
     * added while the layout is empty, gets white text and the corner shape, matching how
     * onTabSelected styles a selected tab.
     */
    public void setTabsFromPagerAdapter(@NonNull PagerAdapter adapter) {
        this.tl_topup.removeAllTabs();

        int adapterCount = adapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            TextView tabOne = (TextView) View.inflate(pelnora, R.layout.tab_text, null);
            tabOne.setGravity(Gravity.CENTER);
            tabOne.setText(adapter.getPageTitle(i));
            if (tl_topup.getTabCount() == 0) {
                tabOne.setTextColor(ContextCompat.getColor(pelnora, R.color.white));
                tabOne.setBackgroundResource(R.drawable.tab_shape_right_corner);
            } else {
                tabOne.setBackgroundResource(R.drawable.tab_shape_center);
            }
            this.tl_topup.addTab(this.tl_topup.newTab().setCustomView(tabOne));
        }

    }

    /**
     * Links tabs and pager both ways and adds the listener that styles tabs and reloads data. The
     * tabs are built before any listener is added, so creating them sends no request; the first
     * load is the explicit call in onCreateView. Throws if the pager has no adapter.
     */
    public void setupWithViewPager(@NonNull final ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }

        setTabsFromPagerAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tl_topup));
        this.tl_topup.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        this.tl_topup.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    TextView tv = (TextView) tab.getCustomView();
                    tv.setTextColor(ContextCompat.getColor(pelnora, R.color.white));
                    // The tab position indexes Constants.periodTabVal, so that array needs at
                    // least as many entries as there are tabs. An index past its end throws and is
                    // caught below, leaving the old period.
                    ArrayList<String> tabValue = new ArrayList(Arrays.asList(Constants.periodTabVal));
                    selectedTabVal = String.valueOf(tabValue.get(tab.getPosition()));
                    // Picking a tab cancels any custom range, so later reports use this tab's
                    // period, and the list reloads from page 1.
                    mFromDate = "";
                    getData(1, "", "", selectedTabVal, "", "", 100);
                    if (tab.getPosition() == 0) {
                        tab.getCustomView().setBackgroundResource(R.drawable.tab_shape_right_corner);
                    } else if (tab.getPosition() == tl_topup.getTabCount() - 1) {
                        tab.getCustomView().setBackgroundResource(R.drawable.tab_shape_right_corner);
                    } else {
                        tab.getCustomView().setBackgroundResource(R.drawable.tab_shape_right_corner);
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }

            }

            // Restores the colorPrimary text and centre shape on the tab being left.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    TextView tv = (TextView) tab.getCustomView();
                    tv.setTextColor(ContextCompat.getColor(pelnora, R.color.colorPrimary));
                    if (tab.getPosition() == 0) {
                        tab.getCustomView().setBackgroundResource(R.drawable.tab_shape_center);

                    } else if (tab.getPosition() == tl_topup.getTabCount() - 1) {
                        tab.getCustomView().setBackgroundResource(R.drawable.tab_shape_center);
                    } else {
                        tab.getCustomView().setBackgroundResource(R.drawable.tab_shape_center);
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }
        });

        if (adapter.getCount() > 0) {
            int curItem = viewPager.getCurrentItem();
            this.tl_topup.getSelectedTabPosition();
        }
    }

    /**
     * Shows or hides the list's progress bar; the refresh handler calls it with false.
     */
    public void showProgress(boolean flag) {
        progressBar.setVisibility(flag ? View.VISIBLE : View.GONE);
    }
}
