/*
 * Lists voucher tag sell-in history page by page for a from/to date range and an optional number
 * filter. intiView sets the range to the last 60 days, installs the adapter with a shimmer
 * placeholder and requests page 1; scrolling to the bottom asks for the next page, and the search
 * button restarts from page 1 with the current filter. Every request uses task code 1, so onFinish
 * routes replies to parseVoucherTagSellInHistory, which appends rows to historyList. pageNo and
 * historyList are the shared paging state: search, date changes and becoming visible reset them
 * together, and pageNo is stepped back when a page comes back empty.
 */
package com.pelnora.dealer.app.fragments.voucherTagging;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.VoucherSellInHistoryAdapter;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.controls.Triangle;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listens to its own clicks and picked dates; unlike the survey screen, no list row callback is
 * wired here.
 */
public class VoucherHistory extends Parent implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private View view;
    /**
     * Shared by the default range, date checks and request fields, so sdate and edate always go
     * out as yyyy-MM-dd.
     */
    public SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Computed once in intiView; setUserVisibleHint restores the to field to this value.
     */
    private String defaultEndTime;
    private CustomEditText customerMobileFilterET;
    /**
     * Computed once in intiView as 60 days before today; setUserVisibleHint restores the from
     * field to this value.
     */
    private String defaultFromTime;
    private CustomTextView periodToDateET, periodFromDateET;
    public CustomTextView tvSearch;
    /**
     * Rows asked for per page, sent as pagesize.
     */
    public int pageSize = 10;
    /**
     * Last page requested; getVoucherTagSellInHistory increments it before each request, so 0
     * means nothing has been requested since the last reset.
     */
    private int pageNo = 0;
    /**
     * Accumulates rows across pages; each reply appends to it and the whole list is handed to the
     * adapter again.
     */
    private final ArrayList<JSONObject> historyList = new ArrayList<>();
    public AppCompatImageView ivFilter;
    private MaterialCardView mcvFilter;
    public VoucherSellInHistoryAdapter sellInHistoryAdapter;
    private CustomRecyclerview_Revamped rvSellInHistory;
    private CustomTextView tvCount;
    public NestedScrollView nsv_voucher_injection;
    private Triangle iv_triangle;
    /**
     * Used only to encrypt the number filter before it is sent.
     */
    public ODPRC4 odpRC4 = new ODPRC4("YOUR_RC4_KEY");

    public VoucherHistory() {
        // Required empty public constructor
    }

    public static VoucherHistory newInstance() {
        VoucherHistory fragment = new VoucherHistory();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_voucher_history, container, false);
        intiView();
        return view;
    }

    private void intiView() {
        rvSellInHistory = view.findViewById(R.id.rv_sell_in);
        nsv_voucher_injection = view.findViewById(R.id.nsv_voucher_injection);
        ivFilter = view.findViewById(R.id.ivFilter);
        ivFilter.setOnClickListener(this);
        tvCount = view.findViewById(R.id.tv_count);
        mcvFilter = view.findViewById(R.id.mcvFilter);
        tvSearch = view.findViewById(R.id.tvSearch);
        iv_triangle = view.findViewById(R.id.iv_triangle);

        customerMobileFilterET = view.findViewById(R.id.etCustomerMobile);
        periodFromDateET = view.findViewById(R.id.periodFromTV);
        periodToDateET = view.findViewById(R.id.periodToTV);

        mcvFilter.setVisibility(View.GONE);
        // These string tags sit on the text views; the pickers opened from them carry the tapped
        // view itself as their tag instead.
        periodFromDateET.setTag("from");
        periodToDateET.setTag("to");

        try {
            Calendar calendar = Calendar.getInstance();
            // The clone keeps calendar at today while cal moves 60 days back, giving the default
            // range; the from picker uses the same two bounds.
            Calendar cal = (Calendar) calendar.clone();
            cal.add(Calendar.DAY_OF_MONTH, -60);
            defaultFromTime = simpleDateFormat.format(cal.getTime());
            defaultEndTime = simpleDateFormat.format(calendar.getTime());
            periodFromDateET.setText(defaultFromTime);
            periodToDateET.setText(defaultEndTime);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

        tvSearch.setOnClickListener(this);
        periodFromDateET.setOnClickListener(this);
        periodToDateET.setOnClickListener(this);

        sellInHistoryAdapter = new VoucherSellInHistoryAdapter();
        rvSellInHistory.setAdapter(sellInHistoryAdapter);
        sellInHistoryAdapter.setShowShimmer(true, 7);

        // pageNo is still 0 on the first build, so page 1 is requested here; if the view is
        // rebuilt later while pageNo is above 0, no request is made.
        if (pageNo == 0) getVoucherTagSellInHistory();

        // Loads the next page when a downward scroll reaches the bottom: the last child's height
        // minus the viewport height is the largest scrollY. Example: content 2000 px tall in an
        // 800 px viewport loads more once scrollY reaches 1200; upward moves never load.
        nsv_voucher_injection.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (v.getChildAt(v.getChildCount() - 1) != null) {
                if ((scrollY > oldScrollY)) {
                    if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) {
                        getVoucherTagSellInHistory();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        Calendar calendar;
        int year, month, day;
        DatePickerDialog datePickerDialog;
        switch (v.getId()) {
            case R.id.ivFilter:
                // Hiding the panel also hides the triangle pointer and showing it shows the
                // pointer; tvSearch is raised above its siblings first.
                tvSearch.bringToFront();
                if (mcvFilter.getVisibility() == View.VISIBLE) {
                    iv_triangle.setVisibility(View.GONE);
                    pelnora.collapseLayout(mcvFilter);
                } else {
                    iv_triangle.setVisibility(View.VISIBLE);
                    pelnora.expand(mcvFilter);
                }
                break;
            // The from picker is bounded to the last 60 days up to today, matching the default
            // range.
            case R.id.periodFromTV:
                calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_MONTH, -60);
                datePickerDialog = new DatePickerDialog(pelnora, R.style.DatePickerDialogStyle, this, year, month, day);
                datePickerDialog.getDatePicker().setTag(v);
                datePickerDialog.getDatePicker().setMinDate(cal.getTimeInMillis());
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                datePickerDialog.show();
                break;

            case R.id.periodToTV:
                calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                // The to picker's lower bound is two calendar months back plus one day, which does
                // not always equal 60 days, so the two pickers can allow slightly different
                // earliest dates.
                Calendar cl = Calendar.getInstance();
                cl.add(Calendar.MONTH, -2);
                cl.add(Calendar.DAY_OF_MONTH, 1);
                datePickerDialog = new DatePickerDialog(pelnora, R.style.DatePickerDialogStyle, this, year, month, day);
                datePickerDialog.getDatePicker().setTag(v);
                datePickerDialog.getDatePicker().setMinDate(cl.getTimeInMillis());
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                datePickerDialog.show();
                break;
            case R.id.tvSearch:
                // Search restarts paging: pageNo 0 becomes page 1 in the request and the list is
                // emptied so the reply replaces earlier rows.
                pageNo = 0;
                historyList.clear();
                pelnora.collapseLayout(mcvFilter);
                getVoucherTagSellInHistory();
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Zero-based month gets +1 and both parts are padded to two digits; month index 0 gives
        // "01", day 9 gives "09".
        String selectedDate = year + "-" + (month < 9 ? "0" + (month + 1) : (month + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
        String myDate = simpleDateFormat.format(new Date());
        try {
            Date date1 = simpleDateFormat.parse(myDate);
            Date date2 = simpleDateFormat.parse(selectedDate);
            printDifference(date2, date1, selectedDate, view);
            // Paging state is reset but no request is sent here; the next search or bottom-scroll
            // load starts again from page 1.
            pageNo = 0;
            historyList.clear();
        } catch (ParseException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Same check as the survey screen: a future picked date gives a negative whole-day count and
     * the invalid-date toast, a date before the fixed earliest date gives the !FROM_DATE! toast,
     * and otherwise the date is written into the TextView held in the picker's tag.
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
                    Date select_date = simpleDateFormat.parse("2017-10-01");

                    Date f_select_date = simpleDateFormat.parse(date);

                    java.util.Calendar c_select_date = java.util.Calendar.getInstance();
                    c_select_date.setTime(select_date);

                    java.util.Calendar c_f_select_date = java.util.Calendar.getInstance();
                    c_f_select_date.setTime(f_select_date);
                    if (c_f_select_date.getTimeInMillis() >= c_select_date.getTimeInMillis()) {
                        ((TextView) datePicker.getTag()).setText(date);
                    } else {
                        String message = pelnora.getString(R.string.validate_activity_date).replaceAll("!FROM_DATE!", "2017-10-01");
                        pelnora.showToast(message);
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }
        } else {
            pelnora.showToast(pelnora.getString(R.string.invalid_date));
        }

    }

    private void getVoucherTagSellInHistory() {
        try {
            iv_triangle.setVisibility(View.GONE);
            // pageNo is bumped before the request, so the first call after a reset asks for page
            // 1; if building the request fails, pageNo stays advanced.
            pageNo++;
            // The shimmer stays on until parseVoucherTagSellInHistory turns it off.
            sellInHistoryAdapter.setShowShimmer(true, 7);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            jsonObject.put("sdate", periodFromDateET.getText().toString());
            jsonObject.put("edate", periodToDateET.getText().toString());
            jsonObject.put("pagesize", pageSize);
            jsonObject.put("page", pageNo);
            // The voucher key is sent only when the field has text, and then as encrypted text
            // rather than the typed value.
            if (customerMobileFilterET.getText().toString().length() > 0)
                jsonObject.put("voucher", odpRC4.encrypt(customerMobileFilterET.getText().toString()));
            AppHandler.getInstance().getData(pelnora, VoucherHistory.this, 1,
                    "getVoucherTagSellInHistory", jsonObject.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void parseVoucherTagSellInHistory(Object responseObj) {
        try {
            sellInHistoryAdapter.setShowShimmer(false, 7);
            // The reply's string form is parsed; a malformed reply or missing trans array lands in
            // the catch and is only logged, with the shimmer already off.
            JSONObject object = new JSONObject(responseObj.toString());
            String countValue = object.optString("count");
            // Single-digit non-zero counts get a leading zero: "5" becomes "05", while "0", "12"
            // and an empty count are shown as they are.
            if (countValue.length() == 1 && !object.optString("count").equalsIgnoreCase("0")) {
                countValue = "0" + object.optString("count");
            }
            tvCount.setText(String.format("%s %s", pelnora.getResources().getString(R.string.label_total_count), countValue));

            if (object.optString("status_code").equalsIgnoreCase("0")) {

                JSONArray array = object.getJSONArray("trans");

                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        historyList.add(jsonObject);
                    }
                    sellInHistoryAdapter.setItems(historyList);
                    sellInHistoryAdapter.notifyDataSetChanged();
                } else {
                    // An empty page undoes the increment so the next bottom scroll asks for the
                    // same page again. Example: page 3 comes back empty, pageNo returns to 2, and
                    // the next load requests 3.
                    pageNo = pageNo - 1;
                    showNoData(pelnora.getString(R.string.no_data_available));
                }
            } else {
                // A non-zero status shows the reply's status_desc, and pageNo is not stepped back
                // in this case.
                showNoData(object.optString("status_desc"));
            }

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Rows are refreshed only when message is non-empty; in every case the scroll view is
     * stretched to fill its parent and the icon and message are passed to the recycler's no-record
     * setters.
     */
    private void showNoData(String message) {
        if (!TextUtils.isEmpty(message)) {
            sellInHistoryAdapter.setShowShimmer(false, 7);
            sellInHistoryAdapter.setItems(historyList);
            sellInHistoryAdapter.notifyDataSetChanged();
        }
        nsv_voucher_injection.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rvSellInHistory.setNoRecordImage(R.drawable.ic_info);
        rvSellInHistory.setNoRecordMessages(new String[]{message});
    }

    @Override
    public void onFinish(Object responseObj, int taskCode, boolean isCached) {
        // Only task code 1 is handled, and the isCached flag is not used.
        switch (taskCode) {
            case 1:
                parseVoucherTagSellInHistory(responseObj);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, scroll position, filter panel, date range and number
        // filter go back to their defaults and page 1 is reloaded into an empty list. If this runs
        // before onCreateView has bound the views, the resulting null reference exception is
        // caught and logged.
        if (isVisibleToUser) {
            try {
                nsv_voucher_injection.scrollTo(0, 0);
                mcvFilter.setVisibility(View.GONE);
                iv_triangle.setVisibility(View.GONE);
                periodFromDateET.setText(defaultFromTime);
                periodToDateET.setText(defaultEndTime);
                customerMobileFilterET.setText("");
                pageNo = 0;
                historyList.clear();
                getVoucherTagSellInHistory();
            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        }
    }

}
