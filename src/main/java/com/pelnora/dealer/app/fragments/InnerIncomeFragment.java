/*
 * Fetches the dealer's income from GetMyIncome and shows the total, a disclaimer and a list of KPI
 * rows. Each request is built from the project headers plus the access key, language, local IP, a
 * date stamp and a signature computed over the JSON body, the salted key and that same date. The
 * dealer code is encrypted with ODPRC4 before it goes into the body. The first load runs with a
 * progress indicator and a swipe-to-refresh reload runs without one. onFinish and onError both
 * stop the refresh spinner.
 */
package com.pelnora.dealer.app.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.PerformanceAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Item;
import com.pelnora.dealer.app.common.MixUpValue;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.common.ProjectHeaders;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.tasks.HTTPPostTask;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class InnerIncomeFragment extends Parent implements View.OnClickListener {

    private MyIncome myIncome;
    private PerformanceAdapter adapter;
    private CustomTextView tv_update;
    private String upatedOnText;
    private View layout;
    private CustomSwipeToRefresh mSwipeRefreshLayout;
    private TextView emptyTV;
    private LinearLayout mainLyt;

    /**
     * The parent is passed in directly rather than through the arguments Bundle.
     */
    public static InnerIncomeFragment newInstance(MyIncome myIncome) {
        InnerIncomeFragment fragment = new InnerIncomeFragment();
        fragment.setArguments(new Bundle());
        fragment.setParentFragment(myIncome);
        return fragment;
    }

    private void setParentFragment(MyIncome myIncome) {
        this.myIncome = myIncome;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * A loadMode of 2 suppresses the progress indicator for refreshes, since the swipe spinner
     * already shows progress; 1 keeps it.
     */
    public void getDashboardData(final int loadMode) {
        try {
            // The content is hidden until a response arrives; onError makes it visible again.
            mainLyt.setVisibility(View.GONE);
            Item mItem = ((Item) ProjectHeaders.getInstance().getHeaders(activity).clone());
            AppPreferences appPreferences = AppPreferences.getInstance(activity);
            String accessKey = appPreferences.getFromStore("X-IMI-ACCESSKEY");
            mItem.setAttribute("X-IMI-OAUTH", accessKey);
            mItem.setAttribute("X-IMI-LANG", activity.getLCode());
            mItem.setAttribute("X-IMI-FORWARDIP", Utils.getLocalIpAddress());

            ODPRC4 Opr = new ODPRC4("YOUR_RC4_KEY");
            String encString = Opr.encrypt(appPreferences.getFromStore("dealercode"));

            JSONObject reqBody = new JSONObject();
            reqBody.put("dealercode", encString);
            MixUpValue mixUpValue = new MixUpValue();
            // The same dt goes into both the signature and X-IMI-DT, so the two agree.
            String dt = Utils.getCurrentDate();
            // The signed text has the form REQBODY=<json>&SALT=<salted key>&DT=<dt>, and the body
            // is the same JSON that is sent below.
            mItem.setAttribute("X-IMI-SIGNATURE", mixUpValue.encryption(new StringBuilder().
                    append("REQBODY").append("=").append(reqBody).
                    append("&SALT").append("=").append(mixUpValue.getValues(accessKey)).
                    append("&DT").append("=").append(dt).toString()));
            mItem.setAttribute("X-IMI-DT", dt);
            HTTPPostTask mTask = new HTTPPostTask(activity, InnerIncomeFragment.this);
            mTask.setContentType("application/json");
            if (loadMode == 2) {
                mTask.disableProgress();
            }
            mTask.setHeaders(mItem);
            // Request code 1 comes back as tranID in onFinish, which does not check it.
            mTask.userRequest(getString(R.string.AppBaseURL), 1, "GetMyIncome", reqBody.toString());
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        layout = inflater.inflate(R.layout.frag_inner_income, container, false);
        setHasOptionsMenu(true);
        RecyclerView recyclerView = layout.findViewById(R.id.rfg_perfm_dashb_income_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity,
                RecyclerView.VERTICAL, false));
        mainLyt = layout.findViewById(R.id.lyt_main);
        emptyTV = layout.findViewById(R.id.emptyTV);
        tv_update = layout.findViewById(R.id.tv_update);
        tv_update.setVisibility(View.GONE);
        // The prefix is read once here and used for the update line in onFinish.
        upatedOnText = getString(R.string.updated_on);
        adapter = new PerformanceAdapter(activity, true);
        // A no-op listener, so tapping a KPI row does nothing.
        adapter.setOnClickListener(noOpClickListener);
        recyclerView.setAdapter(adapter);

        mSwipeRefreshLayout = layout.findViewById(R.id.swipeRefreshLayout);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.def_accent_light, R.color.def_accent_light, R.color.def_accent_light, R.color.def_accent_light, R.color.def_accent_light);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDashboardData(2);
            }
        });
        // Data is fetched every time the view is created.
        getDashboardData(1);
        AppAnalytic.getInstance(activity).logScreenView(activity, " Income Page");
        return layout;
    }

    View.OnClickListener noOpClickListener = view -> {
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the income title in the host activity; onHiddenChanged repeats this when the
        // fragment is shown again.
        activity.onFragmentInteraction(2, getString(R.string.frag_my_income), "", false, true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onError(String message, int requestCode, int errorCode) {
        super.onError(message, requestCode, errorCode);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);

        // Error code -1000 is passed through without a toast, while every other code shows the
        // message.
        if (errorCode != -1000)

            activity.showToast(message + "");

        emptyTV.setVisibility(View.GONE);
        mainLyt.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish(Object result, int tranID) {

        try {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
            // The update text is filled in but the view stays hidden.
            tv_update.setVisibility(View.GONE);
            tv_update.setText(upatedOnText + " " + Utils.getCurrentDate());

            // A null result throws here and is caught and logged below.
            JSONObject response = new JSONObject(result.toString());
            // The total and the disclaimer are shown whenever they are present, whatever the
            // status code. For example, totalIncome "1500" is shown as "1500 IDR".
            if (response.has("totalIncome")) {
                ((TextView) layout.findViewById(R.id.tv_value)).setText(
                        new StringBuilder().append(response.optString("totalIncome")).append(" IDR").toString());
            }
            if (response.has("disclimer")) {
                ((TextView) layout.findViewById(R.id.tv_discimer)).setText(response.optString("disclimer"));
            }


            // On status "0", a missing kpis array makes getJSONArray throw, which is caught. An
            // empty array leaves the adapter's previous rows in place.
            if (response.optString("status_code").equalsIgnoreCase("0")) {

                final JSONArray kpis = response.getJSONArray("kpis");
                if (kpis.length() > 0) {
                    adapter.setItems(kpis);
                    adapter.notifyDataSetChanged();
                }
            } else if ("904".equalsIgnoreCase(response.optString("status_code"))) {
                activity.launchLoginActivity(response.optString("status_desc"));
            } else {


                emptyTV.setVisibility(View.GONE);
                // Falls back to the generic no-result message when status_desc is empty.
                activity.showNoDataView(R.drawable.no_records, !TextUtils.isEmpty(response.optString("status_desc")) ?
                        response.optString("status_desc") : activity.getString(R.string.err_msg_no_result), mainLyt);
                emptyTV.setText(!TextUtils.isEmpty(response.optString("status_desc")) ?
                        response.optString("status_desc") : getString(R.string.err_msg_no_result));

            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When a hide/show transaction reveals this fragment, its title is restored in the
        // activity.
        if (!hidden) {
            activity.onFragmentInteraction(2, getString(R.string.frag_my_income), "", false, true);
        }
    }
}
