/*
 * Loads the user's tagging incentive summary as soon as the view is created and lists it as rows
 * of metrics. getSummaryData builds a signed POST with a JSON body of userid and roleid and sends
 * it through HTTPPostTask with request code 103. The reply arrives in the two-argument onFinish,
 * and showSummary turns its "kpis" array into a header row plus one row per entry inside
 * llIncentives. tvUpdate and llIncentives are found in onCreateView before the request starts, and
 * showSummary depends on both.
 */
package com.pelnora.dealer.app.fragments.sptagging;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppFonts;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Item;
import com.pelnora.dealer.app.common.MixUpValue;
import com.pelnora.dealer.app.common.ProjectHeaders;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.tasks.HTTPPostTask;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaggingIncentive extends Parent implements IResponseHandler {
    private TextView tvUpdate;
    private LinearLayout llIncentives;

    public static TaggingIncentive newInstance() {
        return new TaggingIncentive();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tagging_incentive_layout, container, false);
        tvUpdate = rootView.findViewById(R.id.tv_updated_on);
        llIncentives = rootView.findViewById(R.id.ll_incentives);
        // The request starts here, after both views are found, because showSummary writes into
        // them when the reply arrives.
        getSummaryData();
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Tagging Incentives Page", "", "", "", "", "", "Tagging Incentives Page", "", "", "");
        return rootView;
    }

    private void getSummaryData() {
        try {
            // Works on a clone of the shared project headers, then adds the auth, language,
            // forwarded IP, signature and date attributes for this request.
            Item headers = (Item) ProjectHeaders.getInstance().getHeaders(pelnora).clone();
            String accessKey = AppPreferences.getInstance(pelnora).getFromStore("X-IMI-ACCESSKEY");
            headers.setAttribute("X-IMI-OAUTH", accessKey);
            headers.setAttribute("X-IMI-LANG", pelnora.getLCode());
            headers.setAttribute("X-IMI-FORWARDIP", Utils.getLocalIpAddress());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            MixUpValue mixUpValue = new MixUpValue();
            String dt = Utils.getCurrentDate();
            // The signature covers "REQBODY=" plus the JSON body, "&SALT=" plus
            // getValues(accessKey), and "&DT=" plus dt. It is computed after both fields are
            // added, and the body is not changed afterwards, so the signed text matches the body
            // that is sent.
            headers.setAttribute("X-IMI-SIGNATURE", mixUpValue.encryption("REQBODY=" + jsonObject + "&SALT=" + mixUpValue.getValues(accessKey) + "&DT=" + dt));
            // The dt sent here is the same value used inside the signature, read once from
            // getCurrentDate.
            headers.setAttribute("X-IMI-DT", dt);
            HTTPPostTask task = new HTTPPostTask(pelnora, this);
            task.setContentType("application/json");
            task.setHeaders(headers);
            task.userRequest(pelnora.getString(R.string.dealerurl), 103, "incetivessummary", jsonObject.toString());
        } catch (Exception e) {
            // Any failure while building or sending is only logged; the list then stays empty.
            TraceUtils.logException(e);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onFinish(Object response, int requestCode) {
        super.onFinish(response, requestCode);
        try {
            showSummary(response);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    private void showSummary(Object response) throws JSONException {
        // Old rows are cleared first, so a repeated reply does not duplicate the list. If parsing
        // then fails, the list stays empty.
        llIncentives.removeAllViews();
        JSONObject jsonObject = new JSONObject(response.toString());
        // Rows are drawn only when status_code is "0" and "kpis" exists. Otherwise the list stays
        // empty and the update date is left as it was.
        if (jsonObject.optString("status_code").equalsIgnoreCase("0") && jsonObject.has("kpis")) {
            JSONArray jsonArray = jsonObject.getJSONArray("kpis");
            if (jsonArray.length() > 0) {
                // The update date comes from the first KPI entry only.
                tvUpdate.setText(pelnora.getString(R.string.updates_on, jsonArray.getJSONObject(0).optString("date")));
                // The header row uses the same item layout with only the text colours changed, so
                // its text comes from the layout itself.
                View headerView = View.inflate(pelnora, R.layout.tagging_incentive_item, null);
                ((TextView) headerView.findViewById(R.id.tv_metric)).setTextColor(ContextCompat.getColor(pelnora, R.color.errorRed));
                ((TextView) headerView.findViewById(R.id.tv_month_to_date_sales)).setTextColor(ContextCompat.getColor(pelnora, R.color.light_text));
                ((TextView) headerView.findViewById(R.id.tv_last_month_to_date_sales)).setTextColor(ContextCompat.getColor(pelnora, R.color.light_text));
                ((TextView) headerView.findViewById(R.id.tv_last_month_sales)).setTextColor(ContextCompat.getColor(pelnora, R.color.light_text));
                ((TextView) headerView.findViewById(R.id.tv_growth)).setTextColor(ContextCompat.getColor(pelnora, R.color.light_text));
                llIncentives.addView(headerView);
                // One row per KPI entry, shown in array order. Missing fields show as empty text
                // because optString is used.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject summaryObject = jsonArray.getJSONObject(i);
                    View llItemView = View.inflate(pelnora, R.layout.tagging_incentive_item, null);
                    ((TextView) llItemView.findViewById(R.id.tv_metric)).setText(summaryObject.optString("name"));
                    ((TextView) llItemView.findViewById(R.id.tv_month_to_date_sales)).setText(summaryObject.optString("mtdtxt"));
                    ((TextView) llItemView.findViewById(R.id.tv_month_to_date_sales)).setTypeface(AppFonts.getInstance(pelnora).getOnlyPelnoraHeavy(), Typeface.BOLD);
                    ((TextView) llItemView.findViewById(R.id.tv_last_month_to_date_sales)).setText(summaryObject.optString("lmtdtxt"));
                    ((TextView) llItemView.findViewById(R.id.tv_last_month_to_date_sales)).setTypeface(AppFonts.getInstance(pelnora).getOnlyPelnoraHeavy(), Typeface.BOLD);
                    ((TextView) llItemView.findViewById(R.id.tv_last_month_sales)).setText(summaryObject.optString("lmtxt"));
                    ((TextView) llItemView.findViewById(R.id.tv_last_month_sales)).setTypeface(AppFonts.getInstance(pelnora).getOnlyPelnoraHeavy(), Typeface.BOLD);
                    ((TextView) llItemView.findViewById(R.id.tv_growth)).setText(summaryObject.optString("growthtxt"));
                    ((TextView) llItemView.findViewById(R.id.tv_growth)).setTypeface(AppFonts.getInstance(pelnora).getOnlyPelnoraHeavy(), Typeface.BOLD);
                    llIncentives.addView(llItemView);
                }
            }
        }
    }

    @Override
    public void onError(String error, int requestCode, int statusCode) {
        // Errors are passed straight to the parent handler; the list is not touched.
        super.onError(error, requestCode, statusCode);
    }


}
