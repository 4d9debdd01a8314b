/*
 * Fetches the user's koin status from the "GetKoinStatusNew" service and shows the active and
 * expired counts, the current-month and total expired figures, and a history list. onCreateView
 * inflates the layout with a running shimmer placeholder, sets up the list and sends the request
 * under code 200. The answer comes back through onFinish, which hides the shimmer, fills the text
 * views and hands the first data entry's list to KoinInfoHistoryAdapter. Status 904 sends the user
 * to login instead, and clicks on the adapter's "get more koin" view open a fresh
 * KoinInfoFragment.
 */
package com.pelnora.dealer.app.fragments.koin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.KoinInfoHistoryAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class InfoSummary extends Parent implements View.OnClickListener {

    private KoinInfoHistoryAdapter koinInfoHistoryAdapter = null;
    private LinearLayoutManager transaction_layoutManager = null;
    private RecyclerView rvKoinInfoHistory = null;
    private TextView availableCoinsTV = null;
    private TextView expiredCoinsTV = null;
    /**
     * Shows curmonthexpired from the first object of the second data entry's list; tvUpdated
     * beside it shows totalexpired from the same object.
     */
    private TextView tv_expired = null;
    private TextView tvUpdated = null;
    /**
     * Animated from view creation until a code-200 response arrives, when llInfoSummary takes its
     * place.
     */
    private ShimmerFrameLayout shimmerLayoutInfoSummary = null;
    private LinearLayout llInfoSummary = null;
    /**
     * Container the no-data view is drawn into when there is nothing to show.
     */
    private LinearLayout mainLyt = null;

    public static InfoSummary newInstance() {
        return new InfoSummary();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.frag_info_summary, container, false);

        shimmerLayoutInfoSummary = view.findViewById(R.id.shimmer_view_lyt);
        shimmerLayoutInfoSummary.startShimmer();
        llInfoSummary = view.findViewById(R.id.ll_info_summary);
        mainLyt = view.findViewById(R.id.main_lyt);

        transaction_layoutManager = new LinearLayoutManager(pelnora);

        availableCoinsTV = view.findViewById(R.id.tv_available_coins);

        expiredCoinsTV = view.findViewById(R.id.tv_expired_coins);
        tvUpdated = view.findViewById(R.id.tv_expired_coins_up);
        tv_expired = view.findViewById(R.id.tv_expired_up);

        rvKoinInfoHistory = view.findViewById(R.id.rv_koin_rewards);
        rvKoinInfoHistory.setNestedScrollingEnabled(false);
        rvKoinInfoHistory.setLayoutManager(transaction_layoutManager);
        rvKoinInfoHistory.setItemAnimator(new DefaultItemAnimator());
        getKoinStatus();
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Koin Reward Info and Summary Page",
                "", "", "",
                getString(R.string.summary), "",
                "Koin Reward Info and Summary Page", "", "", "");

        koinInfoHistoryAdapter = new KoinInfoHistoryAdapter(pelnora);
        // Routes clicks from views inside the list items to onClick below, where only
        // tv_get_more_koin is acted on.
        koinInfoHistoryAdapter.setOnClickListener(this);
        rvKoinInfoHistory.setAdapter(koinInfoHistoryAdapter);


        return view;
    }

    @Override
    public void onFinish(Object outputData, int responseType) {
        super.onFinish(outputData, responseType);
        try {
            final JSONObject jo = new JSONObject(outputData.toString());
            // The 904 check runs before the request code is looked at, so it applies to any
            // response; status_desc is passed on to the login screen.
            if ("904".equalsIgnoreCase(jo.optString("status_code"))) {
                pelnora.launchLoginActivity(jo.optString("status_desc"));

            } else if (responseType == 200) { // koin status request
                // The shimmer is hidden and the summary shown before the status code is checked,
                // so this happens on the failure paths below too.
                llInfoSummary.setVisibility(View.VISIBLE);
                shimmerLayoutInfoSummary.stopShimmer();
                shimmerLayoutInfoSummary.setVisibility(View.GONE);
                JSONObject rootObject = new JSONObject(outputData.toString());


                // Status "0" means success; each count is shown with the koins string appended,
                // e.g. activecnt 12 is shown as 12 followed by that string.
                if (rootObject.optString("status_code").equalsIgnoreCase("0")) {

                    expiredCoinsTV.setText(rootObject.optString("expiredcnt") + " " + pelnora.getString(R.string.koins));
                    availableCoinsTV.setText(rootObject.optString("activecnt") + " " + pelnora.getString(R.string.koins));

                    // A missing data key makes opt return null, so toString throws here and the
                    // catch below only logs it.
                    JSONArray data = new JSONArray(rootObject.opt("data").toString());

                    if (data.length() > 0) {
                        // The first entry's list feeds the history adapter. A one-element array
                        // makes optString(1) return an empty string, which JSONObject cannot
                        // parse; the catch then leaves the list filled but the expired figures
                        // unset.
                        JSONObject singleData = new JSONObject(data.optString(0));

                        koinInfoHistoryAdapter.setItems(singleData.optJSONArray("list"));
                        koinInfoHistoryAdapter.notifyDataSetChanged();

                        JSONObject singleData2 = new JSONObject(data.optString(1));

                        JSONArray array = new JSONArray(singleData2.optString("list"));

                        TraceUtils.logE("LIST!", array.toString());

                        JSONObject singleData3 = new JSONObject(array.optString(0));

                        tv_expired.setText(singleData3.optString("curmonthexpired"));
                        tvUpdated.setText(singleData3.optString("totalexpired"));
                        // Returning skips both no-data calls that follow.
                        return;
                    }
                    // Reached when status is "0" but data is empty; execution then continues into
                    // the next call as well.
                    pelnora.showNoDataView(R.drawable.subscriber, pelnora.getString(R.string.empty), mainLyt);
                }
                // Also reached when status is not "0"; shows the server's description if
                // Utils.getStatusDesc finds one, otherwise the empty-state text.
                pelnora.showNoDataView(R.drawable.subscriber,
                        (!TextUtils.isEmpty(Utils.getStatusDesc(rootObject)) ?
                                Utils.getStatusDesc(rootObject) : pelnora.getString(R.string.empty)), mainLyt);

            }
        } catch (Exception e) {
            // If the body itself is not JSON, the exception is only logged and the shimmer keeps
            // running.
            TraceUtils.logException(e);
        }


    }

    @Override
    public void onFinish(Object outputData, int responseType, boolean flag) {
        super.onFinish(outputData, responseType, flag);
    }

    @Override
    public void onError(String errorMessage, int requestCode, int responseCode) {
        super.onError(errorMessage, requestCode, responseCode);
        // Network or server errors only raise a toast; the shimmer placeholder is not stopped
        // here.
        pelnora.showToast(errorMessage);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clicks on any other view do nothing.
            case R.id.tv_get_more_koin:
                pelnora.swiftFragment(new KoinInfoFragment(), "koinInfo");
                break;
        }
    }

    /**
     * Builds the request body with the stored userid and empty convid and roleid, then asks
     * AppHandler for GetKoinStatusNew under request code 200, the value onFinish matches as
     * responseType.
     */
    private void getKoinStatus() {

        try {

            JSONObject params = new JSONObject();
            params.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            params.put("convid", "");
            params.put("roleid", "");

            AppHandler.getInstance().getData(pelnora, this, 200,
                    "GetKoinStatusNew", params.toString(), false);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }


}
