/*
 * Fetches NonStop incentive rows for a month and lists them vertically, using the same
 * Jawara/NonStop model classes and adapter. onCreateView binds the views and sends one request:
 * the by-month endpoint with action id 2 when a selectedmonth argument is given, otherwise the
 * default endpoint with action id 1. onFinish hides mainLyt and passes either result to
 * parseNonStopIncentiveDetail. That method decodes it with Gson, replaces the shared rows on a
 * non-empty success and rebinds the adapter. On a non-zero status it shows a popup instead.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing.nonstop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.JawaraNonStopListAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.customview.CustomRecyclerview;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.jawara_nonstop.JawaraNonStopIncentiveDetails;
import com.pelnora.dealer.app.model.jawara_nonstop.JawaraNonStopIncentiveList;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class NonStopDashboard extends Parent {

    private View nonStopView;
    private CustomTextView tvUpdatedTill;
    private LinearLayout mainLyt;
    private CustomRecyclerview rv_NonStop_list;
    /**
     * Shared between the parser and each new adapter; its rows survive any response that fails or
     * returns an empty list.
     */
    private final ArrayList<JawaraNonStopIncentiveList> mNonStopIncentiveList = new ArrayList<>();


    public NonStopDashboard() {

    }

    /**
     * Sets no arguments, so unless some are added before onCreateView, the default, month-less
     * endpoint is used.
     */
    public static NonStopDashboard newInstance() {
        NonStopDashboard fragment = new NonStopDashboard();
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to visible sends the NonStop title; becoming hidden does nothing
        // here.
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.nonstop_dashboard), "", false, true);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppAnalytic.getInstance(pelnora)
                .logScreenViewWithData(pelnora, "NON Stop Dashboard", "", "", "", "", "", "NON Stop Dashboard", "", "", "");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        nonStopView = inflater.inflate(R.layout.nonstop_dashboard_layout, container, false);
        // Views must be bound first because onFinish and the parser write to mainLyt,
        // tvUpdatedTill and rv_NonStop_list.
        initUI();
        // Present arguments must carry selectedmonth; a missing key yields null, the isEmpty check
        // throws, and the exception is only logged, so nothing is fetched.
        if (getArguments() != null) {
            String selectedMonth = getArguments().getString("selectedmonth");
            getNonStopIncentiveDetailByMonth(selectedMonth);
        } else {
            getNonStopIncentiveDetailByMonth("");
        }
        return nonStopView;
    }

    /**
     * Body holds the stored userid and a fixed roleid. A month such as a selectedmonth value adds
     * a month field and action id 2; an empty month omits it and uses action id 1. Both ids lead
     * to the parser in onFinish.
     */
    private void getNonStopIncentiveDetailByMonth(String month) {
        try {
            JSONObject jObj_getPogress = new JSONObject();
            jObj_getPogress.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jObj_getPogress.put("roleid", "100110");
            if (!month.isEmpty()) {
                jObj_getPogress.put("month", month);
                AppHandler.getInstance().getData(pelnora, this, 2, "getNonStopIncentiveDetailsByMonth", jObj_getPogress.toString(), true);
            } else {
                AppHandler.getInstance().getData(pelnora, this, 1, "getNonStopIncentiveDetails", jObj_getPogress.toString(), true);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void initUI() {
        tvUpdatedTill = nonStopView.findViewById(R.id.tvUpdatedTill);
        // Container is looked up by mainLytNonStop, not mainLyt, so the layout must define that
        // id.
        mainLyt = nonStopView.findViewById(R.id.mainLytNonStop);
        rv_NonStop_list = nonStopView.findViewById(R.id.rv_NonStop_list);
        // Vertical, non-reversed layout; the nonstop_pagination view from this layout is passed in
        // as well.
        rv_NonStop_list.setLinearLayoutManager(pelnora,rv_NonStop_list,RecyclerView.VERTICAL,false,0, 0, nonStopView.findViewById(R.id.nonstop_pagination));
    }

    @Override
    public void onFinish(Object resultObj, int actionId) {
        super.onFinish(resultObj, actionId);
        // Hidden for every result, before the action id is checked.
        mainLyt.setVisibility(View.GONE);
        switch (actionId) {
            case 1:
            case 2:
                // A malformed body or a null status code throws inside the parser; the exception
                // is logged and the rows and adapter stay as they were.
                try {
                    parseNonStopIncentiveDetail(resultObj);
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
                break;
        }

    }

    /**
     * Success is a status code equal to "0", ignoring case. A non-empty list then replaces the
     * rows and sets the label, while a null or empty list leaves both alone. Any other code shows
     * an OK popup titled with oops_err_msg and the raw status description, without the
     * empty-description fallback the Jawara screen uses.
     */
    private void parseNonStopIncentiveDetail(Object resultObj) {

        JawaraNonStopIncentiveDetails jawaraNonStopIncentiveDetails = new Gson().fromJson(String.valueOf(resultObj), JawaraNonStopIncentiveDetails.class);
        if (jawaraNonStopIncentiveDetails.getJawara_nonstop_status_code().equalsIgnoreCase("0")) {
            if (jawaraNonStopIncentiveDetails.getJawara_nonstop_list() != null && jawaraNonStopIncentiveDetails.getJawara_nonstop_list().size() > 0) {
                mNonStopIncentiveList.clear();
                for (int i = 0; i < jawaraNonStopIncentiveDetails.getJawara_nonstop_list().size(); i++) {
                    // The title is concatenated with an empty string, so a null title is stored as
                    // the text "null".
                    mNonStopIncentiveList.add(
                            new JawaraNonStopIncentiveList(
                                    jawaraNonStopIncentiveDetails.getJawara_nonstop_list().get(i).getTitle()+"",
                                    jawaraNonStopIncentiveDetails.getJawara_nonstop_list().get(i).getHdrname(),
                                    jawaraNonStopIncentiveDetails.getJawara_nonstop_list().get(i).getHdrdesc(),
                                    jawaraNonStopIncentiveDetails.getJawara_nonstop_list().get(i).getValue(),
                                    jawaraNonStopIncentiveDetails.getJawara_nonstop_list().get(i).getList()
                            )
                    );
                }
                // Reached only after rows were copied, so the label keeps its earlier date when a
                // success carries no rows.
                tvUpdatedTill.setText(String.format("%s %s", pelnora.getResources().getString(R.string.updated_till), getCustomDateFormat(jawaraNonStopIncentiveDetails.getJawara_nonstop_updatedon())));

            }
        } else {
            pelnora.showokPopUp(getString(R.string.oops_err_msg), jawaraNonStopIncentiveDetails.getJawara_nonstop_status_desc(), "");
        }
        // A new adapter is bound on every parse, errors included. The list therefore shows the
        // current rows, which are empty if nothing was loaded before.
        JawaraNonStopListAdapter mAdapter = new JawaraNonStopListAdapter(pelnora, mNonStopIncentiveList);
        rv_NonStop_list.setAdapter(mAdapter);
    }

    @Override
    public void onError(String errorMessage, int errorCode, int actionId) {
        // Only delegates to the parent; this method does not hide mainLyt or touch the rows.
        super.onError(errorMessage, errorCode, actionId);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sends the NonStop title on first attach, as onHiddenChanged does when the fragment is
        // shown again.
        pelnora.onFragmentInteraction(2, getString(R.string.nonstop_dashboard), "", false, true);
    }
}
