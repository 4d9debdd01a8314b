/*
 * Shows the dealer's income: a total, a disclaimer and a list of KPI rows fetched from the
 * GetMyIncome service. onCreateView builds the list, starts a shimmer placeholder and calls
 * getDashboardData. The reply arrives in onFinish or onError, which stop the shimmer or refresh
 * spinner and fill or hide the views. Pull-to-refresh repeats the same request after bringing the
 * shimmer back, and the inflated layout is kept in a field because onFinish looks up views from it
 * later.
 */
package com.pelnora.dealer.app.fragments.income;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.PerformanceAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class InnerIncomeFragment extends Parent implements View.OnClickListener {

    /**
     * Root view kept so onFinish can find the total, disclaimer and empty-text views after
     * onCreateView has returned.
     */
    private View layout;
    private ShimmerFrameLayout sfShimmerIncome;
    private LinearLayout mainLyt;
    private LinearLayout llMainIncome;
    private CustomSwipeToRefresh mSwipeRefreshLayout;
    private CustomTextView tv_update;
    private PerformanceAdapter adapter;
    private String upatedOnText;
    private TextView emptyTV;



    public static InnerIncomeFragment newInstance(MyIncome myIncome) {

        InnerIncomeFragment fragment = new InnerIncomeFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        layout = inflater.inflate(R.layout.fragment_normal_income, container, false);
        RecyclerView mRecyclerView = layout.findViewById(R.id.recycelerview);
        // Sets the host's title to the income string; onHiddenChanged repeats this whenever the
        // fragment becomes visible again.
        pelnora.onFragmentInteraction(2, getString(R.string.income), "", false, true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(pelnora, LinearLayoutManager.VERTICAL, false));

        sfShimmerIncome = layout.findViewById(R.id.sf_shimmer_income);
        sfShimmerIncome.startShimmer();
        llMainIncome = layout.findViewById(R.id.llMainIncome);
        mainLyt = layout.findViewById(R.id.mainLyt);
        emptyTV = layout.findViewById(R.id.emptyTV);
        tv_update = layout.findViewById(R.id.tv_update);
        tv_update.setVisibility(View.GONE);
        // Label text read once, so each reply only has to append today's date to it.
        upatedOnText = getString(R.string.trx_updated_on);

        adapter = new PerformanceAdapter(pelnora, true);
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout = layout.findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark, R.color.colorPrimaryDark, R.color.colorPrimaryDark, R.color.colorPrimaryDark);
        // A refresh hides the content and shows the shimmer again before asking, so the same
        // handling in onFinish restores the view when the reply comes.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sfShimmerIncome.startShimmer();
                sfShimmerIncome.setVisibility(View.VISIBLE);
                llMainIncome.setVisibility(View.GONE);
                getDashboardData(2);
            }
        });

        // First load starts as soon as the view exists; the content stays behind the shimmer until
        // onFinish hides it.
        getDashboardData(1);

        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "My Income Page", "", "", "", getString(R.string.view_income), "", "My Income Page", "", "", "");



        return layout;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    public void onClick(View v) {
    }

    /**
     * Encrypts the stored dealer code with ODPRC4 and posts it to GetMyIncome under request code
     * 1. mainLyt, the container later handed to showNoDataView, is hidden while the request is
     * out.
     */
    public void getDashboardData(int method) {
        try {

            mainLyt.setVisibility(View.GONE);
            ODPRC4 mObjRC4 = new ODPRC4("RC4_KEY_PLACEHOLDER");
            String dealerCode = mObjRC4.encrypt(AppPreferences.getInstance(pelnora).getFromStore("dealercode"));

            JSONObject param = new JSONObject();
            param.put("dealercode", dealerCode);
            AppHandler.getInstance().getData(pelnora, this, 1, "GetMyIncome", param.toString(), false);


        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    @Override
    public void onError(String message, int serviceType, int httpResponseCode) {
        super.onError(message, serviceType, httpResponseCode);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        // Any code except -1000 is shown to the user as a toast; with -1000 only the spinner
        // stops.
        if (httpResponseCode != -1000) {
            pelnora.showToast(message);
        }
        emptyTV.setVisibility(View.GONE);
        mainLyt.setVisibility(View.VISIBLE);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onFinish(Object responseObj, int method) {
        try {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
            tv_update.setVisibility(View.GONE);
            // The updated-on text gets today's date on every reply, but tv_update is kept hidden.
            tv_update.setText(upatedOnText + " " + Utils.getCurrentDate());
            sfShimmerIncome.stopShimmer();
            sfShimmerIncome.setVisibility(View.GONE);
            llMainIncome.setVisibility(View.VISIBLE);


            // Total and disclaimer are filled whenever the reply carries them, before the status
            // code is checked, so they also show on a non-zero status. The total is shown as sent
            // with " IDR" appended.
            JSONObject object = new JSONObject(responseObj.toString());
            if (object.has("totalIncome")) {
                ((TextView) layout.findViewById(R.id.txt_totalIncome)).setText(object.optString("totalIncome") + " IDR");
            }
            if (object.has("disclimer")) {
                ((TextView) layout.findViewById(R.id.txt_disclimer)).setText(object.optString("disclimer"));
            }
            if (object.optString("status_code").equalsIgnoreCase("0")) {
                // getJSONArray throws if kpis is missing; the catch logs it and the list stays as
                // it was.
                JSONArray jsonArray = object.getJSONArray("kpis");
                // An empty kpis array leaves the previous rows in the adapter, so a refresh that
                // returns nothing keeps the old list on screen.
                if (jsonArray.length() > 0) {
                    adapter.setItems(jsonArray);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Status 904 sends the user to the login screen with the server's message instead
                // of showing data.
                if ("904".equalsIgnoreCase(object.optString("status_code"))) {
                    pelnora.launchLoginActivity(object.optString("status_desc"));
                } else {
                    // Other failures show the no-data view inside mainLyt with status_desc, or the
                    // default no-data string when that is blank. emptyTV gets the same text but
                    // stays hidden.
                    emptyTV.setVisibility(View.GONE);
                    pelnora.showNoDataView(R.raw.no_data_v2,
                            TextUtils.isEmpty(object.optString("status_desc")) ? pelnora.getString(R.string.status_nodatafound) : object.optString("status_desc"),
                            mainLyt);
                    ((TextView) layout.findViewById(R.id.emptyTV))
                            .setText(TextUtils.isEmpty(object.optString("status_desc")) ? getString(R.string.status_nodatafound) : object.optString("status_desc"));
                }
            }


        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Restores the same income title as onCreateView each time the fragment is shown again.
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.income), "", false, true);
        }
    }
}
