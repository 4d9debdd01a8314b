/*
 * Shows two KPI tables for 4G SIM tagging: a summary fetched by a signed HTTP POST, and an
 * incentive summary fetched through AppHandler. Both requests start as soon as the view is
 * created. Each request carries its own id (103 and 104), and onFinish uses that id to send the
 * response to showSummary with the matching container and title. showSummary rebuilds its
 * container from scratch, so a repeated response replaces the rows rather than adding to them. The
 * layout fields must be bound before the requests start, because the callbacks write into them.
 */
package com.pelnora.dealer.app.fragments.sim4gtagging;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppFonts;
import com.pelnora.dealer.app.common.AppHandler;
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

public class SIM4GSummary extends Parent implements IResponseHandler {

    /**
     * Container for the rows built from the signed summary response, request id 103.
     */
    private LinearLayout llsummary;
    /**
     * Container for the incentive rows, request id 104.
     */
    private LinearLayout llIncentives;


    public static SIM4GSummary newInstance() {
        return new SIM4GSummary();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sim4g_summary, container, false);
        llIncentives = v.findViewById(R.id.ll_incentives);
        llsummary = v.findViewById(R.id.ll_report_summary);
        // Both requests start only after the containers are found, because onFinish writes into
        // llsummary and llIncentives.
        getSummaryData();
        getIncentiveSummaryData();


        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Tagging 4G Summary", "",
                "", "", "", "",
                "Tagging 4G Summary", "", "", "");
        return v;
    }

    private void getSummaryData() {
        try {
            // The attributes set below go onto the object returned by clone(), not onto the Item
            // that getHeaders returns.
            Item item = (Item) ProjectHeaders.getInstance().getHeaders(pelnora).clone();
            // The stored access key is used twice: as the X-IMI-OAUTH header, and through
            // mixUp.getValues as the salt in the signed string.
            String token = AppPreferences.getInstance(pelnora).getFromStore("X-IMI-ACCESSKEY");

            item.setAttribute("X-IMI-OAUTH", token);
            item.setAttribute("X-IMI-LANG", pelnora.getLCode());
            item.setAttribute("X-IMI-FORWARDIP", Utils.getLocalIpAddress());

            JSONObject requestBody = new JSONObject();
            requestBody.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            requestBody.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));

            MixUpValue mixUp = new MixUpValue();
            String currentDate = Utils.getCurrentDate();
            // The signed string joins the exact JSON body, the salt derived from the token and the
            // date. For example, the body {"userid":"u1","roleid":"r1"} gives
            // REQBODY={"userid":"u1","roleid":"r1"}&SALT=<salt>&DT=<currentDate>. The same
            // currentDate is sent in X-IMI-DT and the same body string is posted, so neither may
            // change between signing and sending.
            String sign = "REQBODY=" + requestBody + "&SALT=" + mixUp.getValues(token) + "&DT=" + currentDate;
            String signature = mixUp.encryption(sign);

            item.setAttribute("X-IMI-SIGNATURE", signature);
            item.setAttribute("X-IMI-DT", currentDate);

            HTTPPostTask httpPostTask = new HTTPPostTask(pelnora, this);
            httpPostTask.setContentType("application/json");
            httpPostTask.setHeaders(item);
            // Request id 103 links this response to the summary container in onFinish.
            httpPostTask.userRequest(pelnora.getString(R.string.pgrs), 103,
                    "sim4gtaggingsummary", requestBody.toString());

        } catch (Exception e) {
            // Any failure while building the headers or body is only logged, and the summary
            // container stays as it was.
            TraceUtils.logException(e);
        }
    }

    private void getIncentiveSummaryData() {
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            requestBody.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            // This call goes through AppHandler with no explicit headers or signature, unlike the
            // summary call. Id 104 sends the reply to the incentive container.
            AppHandler.getInstance().getData(pelnora, this, 104,
                    "sim4gincetivessummary", requestBody.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onFinish(Object results, int requestId) {
        try {
            // Responses with any other id are ignored. A parse error in either table is caught
            // here and logged.
            if (requestId == 103) {
                showSummary(results, llsummary, R.string.summary);
            } else if (requestId == 104) {
                showSummary(results, llIncentives, R.string.incentive_summary);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * The parameter llsummary shadows the field, so the method fills whichever container the
     * caller passes in.
     */
    private void showSummary(Object results, LinearLayout llsummary, int title) throws JSONException {
        // Because the container is cleared first, it ends up empty when status_code is not "0",
        // when kpis is missing, or when the array is empty.
        llsummary.removeAllViews();
        JSONObject jsonObject = new JSONObject(results.toString());

        // optString returns an empty string for a missing status_code, so a response without one
        // shows nothing.
        if (jsonObject.optString("status_code").equalsIgnoreCase("0") && jsonObject.has("kpis")) {
            JSONArray kpis = jsonObject.getJSONArray("kpis");
            if (kpis.length() > 0) {
                // The first row reuses the KPI row layout as a header with the title and its own
                // background. Only its name cell is filled.
                View inflate = View.inflate(pelnora, R.layout.row_kpi_summary,
                        null);
                inflate.setBackground(ContextCompat.getDrawable(pelnora,
                        2131231015));
                TextView tvName = inflate.findViewById(com.pelnora.dealer.app.R.id.tvName);
                tvName.setText(title);
                llsummary.addView(inflate);
                for (int index = 0; index < kpis.length(); index++) {
                    JSONObject item = kpis.getJSONObject(index);
                    View v = View.inflate(pelnora, R.layout.row_kpi_summary,
                            null);
                    TextView tvName1 = v.findViewById(com.pelnora.dealer.app.R.id.tvName);
                    TextView tvMtd = v.findViewById(com.pelnora.dealer.app.R.id.tvMtd);
                    TextView tvLMtd = v.findViewById(com.pelnora.dealer.app.R.id.tvLMtd);
                    TextView tvLM = v.findViewById(com.pelnora.dealer.app.R.id.tvLM);
                    TextView tvGrowth = v.findViewById(com.pelnora.dealer.app.R.id.tvGrowth);

                    tvName1.setTextColor(ContextCompat.getColor(pelnora, 2131099657));
                    tvMtd.setTextColor(ContextCompat.getColor(pelnora, 2131099657));
                    tvLMtd.setTextColor(ContextCompat.getColor(pelnora, 2131099657));
                    tvLM.setTextColor(ContextCompat.getColor(pelnora, 2131099657));
                    tvGrowth.setTextColor(ContextCompat.getColor(pelnora, 2131099657));

                    // Rows with an odd index get an alternate background. With three KPIs, the
                    // second row (index 1) is shaded, while the first and third keep the layout's
                    // default.
                    if (index % 2 != 0) {
                        v.setBackgroundColor(ContextCompat.getColor(pelnora,
                                2131099821));
                    }

                    // Missing fields show as empty text, because optString falls back to an empty
                    // string.
                    tvName1.setText(item.optString("name"));

                    tvMtd.setText(item.optString("mtd"));
                    tvMtd.setTypeface(AppFonts.getInstance(pelnora).getOnlyPelnoraHeavy(), Typeface.BOLD);

                    tvLMtd.setText(item.optString("lmtd"));
                    tvLMtd.setTypeface(AppFonts.getInstance(pelnora).getOnlyPelnoraHeavy(), Typeface.BOLD);

                    tvLM.setText(item.optString("lm"));
                    tvLM.setTypeface(AppFonts.getInstance(pelnora).getOnlyPelnoraHeavy(), Typeface.BOLD);

                    tvGrowth.setText(item.optString("growth"));
                    tvGrowth.setTypeface(AppFonts.getInstance(pelnora).getOnlyPelnoraHeavy(), Typeface.BOLD);

                    llsummary.addView(v);
                }

                View noteView = View.inflate(pelnora, R.layout.text_updated_note,
                        null);
                TextView tv = (TextView) noteView;
                // The last-updated note takes its date from the first KPI only; dates on later
                // entries are never read.
                tv.setText(pelnora.getString(R.string.last_updated_on_d,
                        kpis.getJSONObject(0).optString("date")));
                llsummary.addView(noteView);
            }
        }
    }


    @Override
    public void onError(String text, int requestId, int status) {
        // Error handling is left to Parent; neither container is touched here.
        super.onError(text, requestId, status);
    }
}
