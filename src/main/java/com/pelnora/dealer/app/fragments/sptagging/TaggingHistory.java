/*
 * Shows a user's tagging transaction history as a paged list, plus a summary panel of KPI figures.
 * onCreateView fills the date fields with a seven-day default range, then fires a page-1 list
 * request (type 100) and a summary request (type 103). HTTPPostTask reports back through onFinish
 * or onError with the same type code. onFinish then replaces the list (100), appends a further
 * page (101) or fills the summary (103). The filter panel checks the mobile number and date span
 * before querying again, and the date picker result passes through onDateSet, atemptToCompare and
 * printDifference before it is written into the field that was tapped. State shared between these
 * paths is count from the last page-1 response, which gates paging, and the default dates, which
 * resetData restores.
 */
package com.pelnora.dealer.app.fragments.sptagging;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.SPTaggingHistoryAdapter;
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

/**
 * One object acts as click listener, date-picker callback and response handler, so each request's
 * int type code (100 list, 101 next page, 103 summary) is the only thing telling responses apart
 * in onFinish and onError.
 */
public class TaggingHistory extends Parent implements View.OnClickListener, DatePickerDialog.OnDateSetListener,IResponseHandler {
    private TextView emptyTV,countTV,tvUpdate;
    private LinearLayout filterLayout;
    private ImageView ivSearch;
    private FloatingActionButton goTopIV;
    private CustomSwipeToRefresh mSwipeRefreshLayout;
    private EditText customerMobileFilterET;
    private CustomTextView periodFromDateET,periodToDateET;
    /**
     * One formatter both builds and parses every yyyy-MM-dd string: field text, request dates and
     * picker results. Locale.US keeps the digits ASCII whatever the device locale is.
     */
    private final SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Computed once in onCreateView, so resetData always restores the range as of the day the view
     * was created, not the current day.
     */
    private String defaultFromTime,defaultEndTime;
    private ProgressBar progressBar;
    /**
     * Total record count from the last type-100 response; the scroll listener compares against it
     * before asking for another page. A response without "count" sets it to 0, which stops further
     * paging.
     */
    private long count=0;
    private Spinner statusSpinner;
    private View summarylayout;

    private RecyclerView rvTaggingHistory;
    private SPTaggingHistoryAdapter adapter;
    private RecyclerOnScrollListener recycScollListener;
    private LinearLayoutManager linearLayoutManager;

    /**
     * No arguments are passed, so the fragment reads everything it needs from preferences and its
     * own fields.
     */
    public static TaggingHistory newInstance() {
        return new TaggingHistory();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Casts the host context to the app's activity type; attaching to any other host throws
        // ClassCastException here. Every later call through pelnora depends on this assignment.
        pelnora = (Pelnora)context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.taggng_history_layout, container, false);
        tvUpdate = view.findViewById(R.id.idle_layout_update_view_id);
        summarylayout=view.findViewById(R.id.summary_layout);

        ivSearch=view.findViewById(R.id.search_iv);
        ivSearch.setOnClickListener(this);

        filterLayout=view.findViewById(R.id.filter_layout);
        // The filter panel starts hidden; the search icon toggles it, and a successful Apply or a
        // swipe refresh hides it again.
        filterLayout.setVisibility(View.GONE);
        emptyTV=view.findViewById(R.id.empty_tv);
        countTV= view.findViewById(R.id.count_tv);
        progressBar= view.findViewById(R.id.pb);
        statusSpinner= view.findViewById(R.id.status_sp);

        view.findViewById(R.id.apply_button).setOnClickListener(this);
        goTopIV = view.findViewById(R.id.go_top_button);
        goTopIV.setOnClickListener(this);

        rvTaggingHistory= view.findViewById(R.id.taggin_trans_rv);
        rvTaggingHistory.setNestedScrollingEnabled(false);
        linearLayoutManager = new LinearLayoutManager(pelnora,LinearLayoutManager.VERTICAL,false);
        rvTaggingHistory.setLayoutManager(linearLayoutManager);
        // The adapter starts empty and gets its items from the first type-100 response.
        adapter=new SPTaggingHistoryAdapter(pelnora);
        rvTaggingHistory.setAdapter(adapter);

        recycScollListener = new RecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMoreData(int currentPage) {
                // Asks for the next page only while currentPage*10 is below count. For example,
                // with count 35 and currentPage 3, 30 < 35, so page 4 is requested with type 101
                // and its rows are appended rather than replacing the list.
                if(currentPage*10< count) {
                    // Reads the current date-field text, so paging keeps the active filter range;
                    // the mobile and status filters are read inside getData.
                    getData(currentPage+1,TaggingHistory.this.periodFromDateET.getText().toString(),
                            TaggingHistory.this.periodToDateET.getText().toString(),101);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Hides the go-top button as soon as the user starts dragging, so it doesn't cover
                // rows during a manual scroll.
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    goTopIV.setVisibility(View.GONE);
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            @SuppressLint("RestrictedApi")
            public void onScrolled() {
                goTopIV.setVisibility(View.VISIBLE);
                // Each scroll shows the button and posts its own hide 1500 ms later, so the button
                // vanishes about 1.5 s after the latest scroll.
                new Handler().postDelayed(() -> goTopIV.setVisibility(View.GONE), 1500);
            }
        };
        rvTaggingHistory.addOnScrollListener(recycScollListener);

        mSwipeRefreshLayout= view.findViewById(R.id.refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.red,R.color.red,R.color.red,R.color.red,R.color.red);
        // A pull-to-refresh drops all filters back to their defaults and reloads page 1 as a fresh
        // list (type 100).
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            filterLayout.setVisibility(View.GONE);
            resetData();
            getData(1,periodFromDateET.getText().toString(),
                    periodToDateET.getText().toString(),100);
            // getData has just shown the progress bar; hiding it at once leaves the swipe spinner
            // as the only indicator until onFinish or onError stops it.
            showProgress(false);
        });

        customerMobileFilterET= view.findViewById(R.id.mobile_no_edittext);
        periodFromDateET= view.findViewById(R.id.from_date_actv);
        periodToDateET= view.findViewById(R.id.to_date_actv);
        // The default range covers today and the six days before it, seven calendar days in all:
        // if today is the 10th, the range starts on the 4th.
        try {
            Calendar calender = Calendar.getInstance();
            Calendar weekdate = (Calendar) calender.clone();
            weekdate.add(Calendar.DAY_OF_MONTH, -6);
            defaultFromTime=simpleDateFormat.format(weekdate.getTime());
            defaultEndTime=simpleDateFormat.format(calender.getTime());
            periodFromDateET.setText(defaultFromTime);
            periodToDateET.setText(defaultEndTime);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        periodFromDateET.setTag("from");
        periodToDateET.setTag("to");
        // Both date fields open a DatePickerDialog through onClick instead of taking typed input.
        periodFromDateET.setOnClickListener(this);
        periodToDateET.setOnClickListener(this);

        // The list and summary requests are independent and may complete in either order, since
        // onFinish dispatches on type alone.
        getData(1,periodFromDateET.getText().toString(),
                periodToDateET.getText().toString(),100);
        getSummaryData();
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora,"Tagging History Page","","","","","","Tagging History Page","","","");
        return view;
    }

    @Override
    public void onClick(View view) {
        // Any exception in a branch, including a ParseException from bad date text, is logged and
        // the click is dropped without feedback.
        try {
            pelnora.hideSoftKeyboard();
            switch (view.getId()) {
                case R.id.go_top_button:
                    goTopIV.setVisibility(View.GONE);
                    if (linearLayoutManager != null)
                        linearLayoutManager.smoothScrollToPosition(rvTaggingHistory,null,0);
                    break;
                case R.id.apply_button:
                    pelnora.hideSoftKeyboard();
                    String mobileNumber=customerMobileFilterET.getText().toString().trim();
                    // An empty mobile field skips validation entirely, so the search runs without
                    // a number filter.
                    if (mobileNumber.length()!=0) {
                        // Fewer than 9 characters is rejected before the prefix check.
                        if (mobileNumber.length() < 9) {
                            pelnora.showokPopUp(getString(R.string.app_name), getString(R.string.mobilenovalidationmessage), "");
                            return;
                        } else {
                            boolean fals = false;
                            // The number must start with one of the prefixes in
                            // Constants.mobileNomatch; if none match, a popup is shown and no
                            // request is sent.
                            for (int i=0; i < Constants.mobileNomatch.length; i++) {
                                String instat = Constants.mobileNomatch[i];
                                if (mobileNumber.startsWith(instat)) {
                                    fals = true;
                                    break;
                                }
                            }
                            if (!fals) {
                                pelnora.showokPopUp(getString(R.string.app_name), getString(R.string.mobilenovalidationmessage), "");
                                return;
                            }
                        }
                    }

                    String fromTime = periodFromDateET.getText().toString();
                    String endTime = periodToDateET.getText().toString();
                    // Both fields must hold yyyy-MM-dd text; anything else throws here and ends up
                    // in the catch at the bottom.
                    Date dFromTime = simpleDateFormat.parse(fromTime);
                    Date dEndTime = simpleDateFormat.parse(endTime);

                    Calendar fromTimedCalendar = Calendar.getInstance();
                    fromTimedCalendar.setTime(dFromTime);
                    // The start date gets 0 in its hour, minute and second fields, and the end
                    // date gets 23, 59 and 59, before the span between them is measured.
                    fromTimedCalendar.set(Calendar.HOUR, 0);
                    fromTimedCalendar.set(Calendar.MINUTE, 0);
                    fromTimedCalendar.set(Calendar.SECOND, 0);

                    Calendar endTimeCalendar = Calendar.getInstance();
                    endTimeCalendar.setTime(dEndTime);
                    endTimeCalendar.set(Calendar.HOUR, 23);
                    endTimeCalendar.set(Calendar.MINUTE, 59);
                    endTimeCalendar.set(Calendar.SECOND, 59);

                    long difference = endTimeCalendar.getTime().getTime() - fromTimedCalendar.getTime().getTime();

                    // The length check runs before the order check, so an over-long range shows
                    // the week message even when the dates are also reversed.
                    if (difference>604800000L) {//604800000 is one week
                        pelnora.showToast(pelnora.getString(R.string.week_restriction_msg));
                    } else if (fromTimedCalendar.getTimeInMillis() >= endTimeCalendar.getTimeInMillis()) {
                        pelnora.showToast(pelnora.getString(R.string.fromdate_todate_error_msg));
                    } else {
                        filterLayout.setVisibility(View.GONE);
                        TraceUtils.logE("Search Filter", "Search Filter with  from: " + fromTime + " to " + endTime);
                        // Resets the scroll listener's page counter so paging restarts from page 1
                        // for the new filter.
                        recycScollListener.resetValue();
                        getData(1, fromTime, endTime, 100);
                    }
                    break;
                case R.id.from_date_actv:
                case R.id.to_date_actv:
                    // The picker always opens on today's date, not on the value currently in the
                    // tapped field.
                    Calendar dCalendar = Calendar.getInstance();
                    int year1;
                    int month1;
                    int date1;
                    year1 = dCalendar.get(Calendar.YEAR);
                    month1 = dCalendar.get(Calendar.MONTH);
                    date1 = dCalendar.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog dialogg = new DatePickerDialog(pelnora, R.style.MyDatePickerDialogTheme, this, year1, month1, date1);
                    // Tags the picker with the tapped field; printDifference reads this tag back
                    // to know which field receives the chosen date.
                    dialogg.getDatePicker().setTag(view);
                    dialogg.show();
                    break;
                case R.id.search_iv:
                    // Brings the icon to the front so the filter panel, once shown, doesn't cover
                    // it.
                    ivSearch.bringToFront();
                    if (filterLayout.getVisibility() == View.VISIBLE)
                        filterLayout.setVisibility(View.GONE);
                    else
                        filterLayout.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Builds and sends one signed list request. page is 1-based, the dates are yyyy-MM-dd strings,
     * and type decides whether onFinish replaces the list (100) or appends to it (101).
     */
    private void getData(int page,String fromdate,String todate, int type) {
        try {
            emptyTV.setVisibility(View.GONE);
            // The progress bar stays visible until onFinish or onError hides it.
            showProgress(true);
            // Works on a clone of the shared header set, so the per-request OAUTH, signature and
            // date values are set on the clone.
            Item headerItem = (Item) ProjectHeaders.getInstance().getHeaders(pelnora).clone();
            String acKey =   AppPreferences.getInstance(pelnora).getFromStore( "X-IMI-ACCESSKEY" );

            headerItem.setAttribute("X-IMI-OAUTH", acKey);
            headerItem.setAttribute("X-IMI-LANG",pelnora.getLCode());

            headerItem.setAttribute("X-IMI-FORWARDIP", Utils.getLocalIpAddress());
            ODPRC4 rc4 = new ODPRC4("RC4_KEY_PLACEHOLDER");
            JSONObject reqBodyJson = new JSONObject();

            reqBodyJson.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            reqBodyJson.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));

            reqBodyJson.put("sdate",fromdate);
            reqBodyJson.put("edate",todate);
            // The page number is sent as a string, and every request asks for a page size of 20.
            reqBodyJson.put("page",page+"");
            reqBodyJson.put("pagesize","20");

            if (customerMobileFilterET.getText().toString().trim().length()>0) {
                // The number typed in the field is prefixed with "62", encrypted with ODPRC4 and
                // sent under both keys; without a filter, both keys are sent as empty strings.
                reqBodyJson.put("submsisdn",rc4.encrypt("62"+customerMobileFilterET.getText().toString()));
                reqBodyJson.put("bparty",rc4.encrypt("62"+customerMobileFilterET.getText().toString()));
            } else {
                reqBodyJson.put("submsisdn","");
                reqBodyJson.put("bparty","");
            }

            // Spinner position 1 sends status "3", position 2 sends "1", and any other position,
            // including the default 0, sends an empty status.
            if (statusSpinner.getSelectedItemPosition()==1)
                reqBodyJson.put("status","3");
            else if (statusSpinner.getSelectedItemPosition()==2)
                reqBodyJson.put("status","1");
            else
                reqBodyJson.put("status","");


            MixUpValue saltId = new MixUpValue();
            String currentDate = Utils.getCurrentDate();
            // The signature covers the exact serialized body, a salt derived from the access key
            // and the current date. reqBodyJson must not change after this line, because the body
            // sent below is serialized from the same object.
            String mixupValue = "REQBODY=" + reqBodyJson + "&SALT=" + saltId.getValues(acKey) + "&DT=" + currentDate;
            headerItem.setAttribute("X-IMI-SIGNATURE", saltId.encryption(mixupValue));
            // The same date string that went into the signature is sent as a header alongside it.
            headerItem.setAttribute("X-IMI-DT", currentDate);
            HTTPPostTask requestTask = new HTTPPostTask(pelnora, this);
            requestTask.setContentType("application/json");
            // The task's own progress UI is turned off; this fragment's progress bar shows loading
            // instead.
            requestTask.disableProgress();
            requestTask.setHeaders(headerItem);
            // type is handed back unchanged as the type or requestType argument of onFinish and
            // onError.
            requestTask.userRequest(pelnora.getString(R.string.base_url), type,
                    "taggingtrans", reqBodyJson.toString());
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    //Tagging Summary API call
    private void getSummaryData(){
        // Sends the summary request with the same header and signing steps as getData. The body
        // holds only userid and roleid, nothing is encrypted, and the response comes back as type
        // 103.
        try {
            Item headerItem = (Item) ProjectHeaders.getInstance().getHeaders(pelnora).clone();
            String acKey =   AppPreferences.getInstance(pelnora).getFromStore( "X-IMI-ACCESSKEY" );

            headerItem.setAttribute("X-IMI-OAUTH", acKey);
            headerItem.setAttribute("X-IMI-LANG",pelnora.getLCode());

            headerItem.setAttribute("X-IMI-FORWARDIP", Utils.getLocalIpAddress());

            JSONObject reqBodyJson = new JSONObject();

            reqBodyJson.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            reqBodyJson.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));

            MixUpValue saltId = new MixUpValue();
            String currentDate = Utils.getCurrentDate();
            String mixupValue = "REQBODY=" + reqBodyJson + "&SALT=" + saltId.getValues(acKey) + "&DT=" + currentDate;
            headerItem.setAttribute("X-IMI-SIGNATURE", saltId.encryption(mixupValue));
            headerItem.setAttribute("X-IMI-DT", currentDate);
            HTTPPostTask requestTask = new HTTPPostTask(pelnora, this);
            requestTask.setContentType("application/json");
            requestTask.disableProgress();
            requestTask.setHeaders(headerItem);
            requestTask.userRequest(pelnora.getString(R.string.base_url), 103,
                    "taggingsummary", reqBodyJson.toString());
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void showSummary(Object object) throws JSONException {
        // The panel is made visible before the status is checked, so a failed summary still shows
        // the panel with whatever text it already held.
        summarylayout.setVisibility(View.VISIBLE);
        JSONObject responseJson = new JSONObject(object.toString());
        String statusCode=responseJson.optString("status_code");
        if (statusCode.equalsIgnoreCase("0")){
            if (responseJson.has("kpis")){
                JSONArray jsonArray=responseJson.getJSONArray("kpis");
                // A rep dealer type expects at least two KPI objects and hides the drf rows; any
                // other type expects at least four. If the array is shorter, getJSONObject throws
                // and the exception reaches onFinish's catch, leaving earlier rows filled and
                // later ones unchanged.
                if (AppPreferences.getInstance(pelnora).getFromStore( "dealertype").equals(getString(R.string.rep))){
                    summarylayout.findViewById(R.id.drf_first).setVisibility(View.GONE);
                    summarylayout.findViewById(R.id.drf_second).setVisibility(View.GONE);

                    // Each KPI object fills one row of four cells from mtdtxt, lmtdtxt, lmtxt and
                    // growthtxt in that order; optString puts an empty string in a cell whose key
                    // is missing.
                    JSONObject firstObject= jsonArray.getJSONObject(0);
                    ((TextView)summarylayout.findViewById(R.id.rep_one)).setText(firstObject.optString("mtdtxt"));
                    ((TextView)summarylayout.findViewById(R.id.rep_two)).setText(firstObject.optString("lmtdtxt"));
                    ((TextView)summarylayout.findViewById(R.id.rep_three)).setText(firstObject.optString("lmtxt"));
                    ((TextView)summarylayout.findViewById(R.id.rep_four)).setText(firstObject.optString("growthtxt"));

                    JSONObject secondObject= jsonArray.getJSONObject(1);
                    ((TextView)summarylayout.findViewById(R.id.sp_one)).setText(secondObject.optString("mtdtxt"));
                    ((TextView)summarylayout.findViewById(R.id.sp_two)).setText(secondObject.optString("lmtdtxt"));
                    ((TextView)summarylayout.findViewById(R.id.sp_three)).setText(secondObject.optString("lmtxt"));
                    ((TextView)summarylayout.findViewById(R.id.sp_four)).setText(secondObject.optString("growthtxt"));
                }else {
                    JSONObject drfObject= jsonArray.getJSONObject(0);
                    ((TextView)summarylayout.findViewById(R.id.drf_one)).setText(drfObject.optString("mtdtxt"));
                    ((TextView)summarylayout.findViewById(R.id.drf_two)).setText(drfObject.optString("lmtdtxt"));
                    ((TextView)summarylayout.findViewById(R.id.drf_three)).setText(drfObject.optString("lmtxt"));
                    ((TextView)summarylayout.findViewById(R.id.drf_four)).setText(drfObject.optString("growthtxt"));

                    JSONObject repObject= jsonArray.getJSONObject(1);
                    ((TextView)summarylayout.findViewById(R.id.first_value)).setText(repObject.optString("mtdtxt"));
                    ((TextView)summarylayout.findViewById(R.id.second_value)).setText(repObject.optString("lmtdtxt"));
                    ((TextView)summarylayout.findViewById(R.id.third_value)).setText(repObject.optString("lmtxt"));
                    ((TextView)summarylayout.findViewById(R.id.fourth_value)).setText(repObject.optString("growthtxt"));

                    // In this branch the third and fourth objects reuse the rep_ and sp_ rows that
                    // the first two objects fill in the other branch.
                    JSONObject spObject= jsonArray.getJSONObject(2);
                    ((TextView)summarylayout.findViewById(R.id.rep_one)).setText(spObject.optString("mtdtxt"));
                    ((TextView)summarylayout.findViewById(R.id.rep_two)).setText(spObject.optString("lmtdtxt"));
                    ((TextView)summarylayout.findViewById(R.id.rep_three)).setText(spObject.optString("lmtxt"));
                    ((TextView)summarylayout.findViewById(R.id.rep_four)).setText(spObject.optString("growthtxt"));

                    JSONObject spObject_total= jsonArray.getJSONObject(3);
                    ((TextView)summarylayout.findViewById(R.id.sp_one)).setText(spObject_total.optString("mtdtxt"));
                    ((TextView)summarylayout.findViewById(R.id.sp_two)).setText(spObject_total.optString("lmtdtxt"));
                    ((TextView)summarylayout.findViewById(R.id.sp_three)).setText(spObject_total.optString("lmtxt"));
                    ((TextView)summarylayout.findViewById(R.id.sp_four)).setText(spObject_total.optString("growthtxt"));
                }
            }
        }
    }

    @Override
    public void onFinish(Object object, int type) {
        super.onFinish(object, type);
        // Runs for every response type, summary included, so any completed request stops the swipe
        // spinner.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        showProgress(false);
        try {
            // validates that the response is JSON before dispatching
            new JSONObject(object.toString());
            // A type-100 response replaces the whole list and resets count, unlike type 101, which
            // only appends.
            if (type == 100) {
                JSONObject jsonObject = new JSONObject(object.toString());
                String statusDesc;
                if (jsonObject.has("count")) {
                    count = jsonObject.optLong("count");
                } else {
                    count = 0;
                }
                // The count label is updated even when the response carries no rows, showing 0 in
                // that case.
                countTV.setText(pelnora.getString(R.string.count_msg,count+""));

                String statusCode = jsonObject.optString("status_code");
                boolean isInfoExits=false;
                if (statusCode.equalsIgnoreCase("0")) {
                    if (jsonObject.has("trans")) {
                        JSONArray json_trans = jsonObject.getJSONArray("trans");
                        if (json_trans.length() > 0) {
                            isInfoExits=true;
                            // The last-update line shows transdate from the first row of the page.
                            tvUpdate.setText(pelnora.getString(R.string.data_last_update_msg,
                                    json_trans.getJSONObject(0).optString("transdate")));
                            // The adapter receives the new array in place of the previous one.
                            adapter.setSPTItems(json_trans);
                            adapter.notifyDataSetChanged();
                            emptyTV.setVisibility(View.GONE);
                        }
                    }
                }

                // Covers a non-zero status, a missing "trans" key and an empty array alike. The
                // server's status_desc is shown, except that "success" or "sucess" is swapped for
                // the no-data text, as is an empty description.
                if(!isInfoExits){
                    statusDesc = jsonObject.optString("status_desc");
                    if (statusDesc.equalsIgnoreCase("success")||statusDesc.equalsIgnoreCase("sucess"))
                        statusDesc=pelnora.getString(R.string.nodatafound);
                    emptyTV.setVisibility(View.VISIBLE);
                    emptyTV.setText(TextUtils.isEmpty(statusDesc)? pelnora.getString(R.string.nodatafound) :statusDesc);
                    // Clears previously shown rows, so stale results never sit under the empty
                    // message.
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                }
            }else if (type==101){//for pagination
                // Pagination responses only append rows; count and the update line keep their
                // page-1 values.
                updateLazyLoadingRecords(object);
            }else if (type == 103) {//for tagging summary
                showSummary(object);
            }
        } catch (final Exception e1) {
            TraceUtils.logException(e1);
        }
    }

    @Override
    public void onError(String message, int requestType, int errorCode) {
        super.onError(message, requestType, errorCode);
        try {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
            TraceUtils.logE("Response", "Response: " + message);
            showProgress(false);
            // Only a failed page-1 load clears the list. A failed page or summary request keeps
            // what is shown and only raises the toast below.
            if (requestType==100) {
                adapter.setSPTItems(null);
                adapter.notifyDataSetChanged();
                emptyTV.setVisibility(View.VISIBLE);
                emptyTV.setText(pelnora.getString(R.string.nodatafound));
            }
            pelnora.showToast(message);
        } catch (final Exception e1) {
            TraceUtils.logException(e1);
        }
    }

    /**
     * Appends each row of a type-101 response to the adapter's existing array through getSPTItems,
     * so it relies on an earlier page-1 load having set that array. A non-zero status or an empty
     * page is ignored without any message.
     */
    private void updateLazyLoadingRecords(Object object) throws JSONException {
        JSONObject jsonObject=new JSONObject(object.toString());
        String statusCode=jsonObject.optString("status_code");
        if (statusCode.equalsIgnoreCase("0")) {
            if(jsonObject.has("trans")){
                JSONArray json_trans=jsonObject.getJSONArray("trans");
                if(json_trans.length()>0){
                    for(int i=0;i<json_trans.length();i++)
                        adapter.getSPTItems().put(json_trans.getJSONObject(i));
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * startDate is the picked date and endDate is today, both at midnight after parsing. Integer
     * division gives whole days: picking yesterday gives 86400000 / 86400000 = 1 and is accepted,
     * picking today gives 0 and is accepted, and picking tomorrow gives -1 and shows the to-date
     * toast.
     */
    public void printDifference(Date startDate, Date endDate,String endDateStr,DatePicker datePicker) {
        long diff = endDate.getTime() - startDate.getTime();
        long diffDays = diff / (24 * 60 * 60 * 1000);
        if (diffDays >= 0) {
            if(datePicker.getTag()!=null) {
                try {
                    // The picked date is also compared with a fixed earliest date; anything before
                    // it is refused with the selectdate toast, and the field is left unchanged.
                    Date sDate = simpleDateFormat.parse("2017-10-01");
                    Date endDate1 = simpleDateFormat.parse(endDateStr);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(sDate);
                    Calendar endCal = Calendar.getInstance();
                    endCal.setTime(endDate1);
                    long timeStampFrom = cal.getTimeInMillis();
                    long timeStampEnd = endCal.getTimeInMillis();

                    // Writes into whichever field onClick stored as the picker's tag. The order of
                    // from and to is checked later, only when Apply is pressed.
                    if (timeStampEnd >= timeStampFrom)
                        ((TextView) datePicker.getTag()).setText(endDateStr);
                    else
                        pelnora.showToast(R.string.selectdate);
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }
        } else {
            pelnora.showToast(pelnora.getString(R.string.todate_gerater));
        }
    }

    /**
     * Only restores the filter controls and the paging counter; callers must follow it with
     * getData to reload, as the refresh listener and onHiddenChanged do.
     */
    public void resetData() {
        try {
            periodFromDateET.setText(defaultFromTime);
            periodToDateET.setText(defaultEndTime);
            customerMobileFilterET.setText("");
            statusSpinner.setSelection(0);
            recycScollListener.resetValue();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        // When the fragment becomes visible again and the stored refreshtagginghistory flag is
        // true, the flag is cleared first so the reload runs once. Filters are then reset and page
        // 1 is reloaded; the summary is not requested again.
        if (!isHidden && pelnora!=null){
            boolean isRequestRefresh= AppPreferences.getInstance(pelnora).getBooleanFromStore("refreshtagginghistory");
            if (isRequestRefresh) {
                AppPreferences.getInstance(pelnora).addBooleanToStore("refreshtagginghistory",false);
                resetData();
                getData(1,periodFromDateET.getText().toString(),
                        periodToDateET.getText().toString(),100);
            }
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // month is zero-based, so it is shifted by one and zero-padded for indexes 0 to 8. Month
        // index 2 with day 5 gives "-03-05", and month index 9 gives "-10".
        String selectedDateZ = year + "-" + (month < 9 ? ("0" + (month + 1)) : (month + 1))
                + "-" + (day < 10 ? ("0" + day) : day);
        // Formatting and then parsing today drops the time of day, so the difference in
        // printDifference comes out in whole days.
        String todaysDate = simpleDateFormat.format(new java.util.Date());
        atemptToCompare(datePicker, selectedDateZ, todaysDate);
    }

    private void atemptToCompare(DatePicker datePicker, String selectedDateZ, String todaysDateZ) {
        Date eDate;
        Date sDate;
        try {
            // A ParseException from either string is logged, and the picked date is then discarded
            // without feedback.
            eDate = simpleDateFormat.parse(todaysDateZ);
            sDate = simpleDateFormat.parse(selectedDateZ);
            printDifference(sDate, eDate, selectedDateZ, datePicker);
        } catch (ParseException e) {
            TraceUtils.logException(e);
        }
    }

    public void showProgress(boolean flag) {
        // Shared by getData, the refresh listener, onFinish and onError; a single bar covers both
        // list and summary requests.
        progressBar.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // This Activity overload assigns the same field as the Context overload, so pelnora is set
        // whichever overload the framework calls.
        pelnora = (Pelnora) activity;
    }
}
