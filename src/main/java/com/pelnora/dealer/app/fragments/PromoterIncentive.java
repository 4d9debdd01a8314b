/*
 * Shows a table of promoter incentive KPIs. onCreateView binds the views and sends one request
 * under code 103 with the stored userid and roleid, and onFinish hands any reply to showSummary.
 * showSummary rebuilds the rows in llIncentives from the kpis array and writes the first entry's
 * date into tvUpdate. When the status is not 0 or the array is empty, it falls back to the host's
 * no-data view and a toast. Parse failures are only logged, leaving the screen as it was.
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

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromoterIncentive extends Parent implements IResponseHandler {

    private LinearLayout mainLyt;
    private TextView tvUpdate;
    private LinearLayout llIncentives;

    public PromoterIncentive() {
    }

    public static PromoterIncentive newInstance() {
        PromoterIncentive fragment = new PromoterIncentive();
        return fragment;
    }

    private void getIncentives() {
        try {
            // Hidden before each request so an earlier error view does not stay over new results.
            mainLyt.setVisibility(View.GONE);
            JSONObject motiveObj = new JSONObject();
            motiveObj.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            motiveObj.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            AppHandler.getInstance().getData(pelnora, this, 103, "getpromoterincentive", motiveObj.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Utils.changeLanguage(pelnora);
        View v = inflater.inflate(R.layout.promoter_incentive, container, false);
        // Sends the title to the host using the product_process string resource.
        pelnora.onFragmentInteraction(2, getString(R.string.product_process), "", false, true);
        mainLyt = v.findViewById(R.id.mainLinearLayout);
        tvUpdate = v.findViewById(R.id.tvUpdate);
        llIncentives = v.findViewById(R.id.llIncentives);
        // Sent only after the three views are bound, because showSummary writes into them.
        getIncentives();
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "PromoterIncentive page", "", "", "", "", "", "PromoterIncentive page", "", "", "");
        return v;
    }


    @Override
    public void onFinish(Object response, int request_code) {
        super.onFinish(response, request_code);
        try {
            showSummary(response);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void showSummary(Object response) throws JSONException {
        // Old rows are removed first so a repeated response replaces the table instead of adding
        // to it.
        llIncentives.removeAllViews();
        JSONObject obj = new JSONObject(response.toString());
        // Success needs status_code "0", compared as text ignoring case, and a kpis key;
        // getJSONArray throws if kpis is not an array, and onFinish catches that.
        if (obj.optString("status_code").equalsIgnoreCase("0") && obj.has("kpis")) {
            JSONArray incentives = obj.getJSONArray("kpis");
            if (incentives.length() > 0) {
                // Only the first KPI's date is shown; with three rows, the date of index 0 is
                // used.
                tvUpdate.setText(pelnora.getString(R.string.incentives_updated_at, incentives.getJSONObject(0).optString("date")));

                View table = View.inflate(pelnora, R.layout.incentive_list_row, null);
                for (int i = 0; i < incentives.length(); i++) {
                    JSONObject incentive = incentives.getJSONObject(i);
                    // Each KPI gets a newly inflated row filled with its name, mtd, lmtd, lm and
                    // growth; optString gives empty text for a missing key.
                    table = View.inflate(pelnora, R.layout.incentive_list_row, null);
                    TextView tvMeasure = table.findViewById(R.id.tvMeasure);
                    tvMeasure.setText(incentive.optString("name"));
                    ((TextView) table.findViewById(R.id.tvMTD)).setText(incentive.optString("mtd"));
                    ((TextView) table.findViewById(R.id.tvLMTD)).setText(incentive.optString("lmtd"));
                    ((TextView) table.findViewById(R.id.tvLM)).setText(incentive.optString("lm"));
                    ((TextView) table.findViewById(R.id.tvGrowth)).setText(incentive.optString("growth"));
                    // Odd indices get the light background, so with four KPIs rows 1 and 3 are
                    // shaded, which makes alternating stripes.
                    if (i % 2 != 0) {
                        table.setBackgroundColor(getResources().getColor(R.color.white_f2));
                    }
                    llIncentives.addView(table);
                    mainLyt.setVisibility(View.GONE);
                }
            } else {
                // The no-data view shows status_desc when present and the generic text otherwise,
                // while the toast shows status_desc as it is, even when empty.
                pelnora.showNoDataView(R.drawable.ic_no_record, !TextUtils.isEmpty(obj.optString("status_desc")) ? obj.optString("status_desc") : pelnora.getString(R.string.no_data_msg), mainLyt);
                pelnora.showToast(obj.optString("status_desc"));
            }
        } else {
            pelnora.showNoDataView(R.drawable.ic_no_record, !TextUtils.isEmpty(obj.optString("status_desc")) ? obj.optString("status_desc") : pelnora.getString(R.string.no_data_msg), mainLyt);
            pelnora.showToast(obj.optString("status_desc"));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.product_process), "", false, true);
        }
    }

    @Override
    public void onError(String error_message, int requestCode, int errorCode) {
        // Adds nothing beyond the superclass, so here a failed request leaves the table and the
        // no-data view as they were.
        super.onError(error_message, requestCode, errorCode);
    }
}
