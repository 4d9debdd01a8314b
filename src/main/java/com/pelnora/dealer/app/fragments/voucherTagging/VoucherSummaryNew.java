/*
 * Shows two tables of voucher-tagging figures, a summary and an incentive summary, each loaded by
 * its own service call as the view is created. Both calls use this fragment as response handler
 * and are told apart by request code, 1 for the summary and 2 for incentives, which onFinish uses
 * to choose the target layout and title. A shimmer placeholder runs until the first response is
 * drawn, and the screen view is reported to analytics.
 */
package com.pelnora.dealer.app.fragments.voucherTagging;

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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppFonts;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoucherSummaryNew extends Parent implements IResponseHandler {

    /**
     * llmain1 wraps both tables and stays hidden until the first response arrives; ll_Summary and
     * ll_Incentives are refilled by their own responses.
     */
    private LinearLayout llmain1, ll_Incentives, ll_Summary;


    /**
     * Loading placeholder; it is stopped and hidden by whichever response is handled first.
     */
    ShimmerFrameLayout shimmerLayout;

    public static VoucherSummaryNew newInstance() {
        return new VoucherSummaryNew();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voucher_summary_new, container, false);

        shimmerLayout = view.findViewById(R.id.shimmer_layout);
        shimmerLayout.startShimmer();

        llmain1 = (LinearLayout) view.findViewById(R.id.ll_main);
        ll_Incentives = (LinearLayout) view.findViewById(R.id.ll_incentives);
        ll_Summary = (LinearLayout) view.findViewById(R.id.ll_Summary);

        // Both requests go out at once with nothing ordering them, so either table may be filled
        // first.
        getVoucherTagSummary();
        getVoucherTagIncentiveSummary();


        AppAnalytic.getInstance(hostActivity).logScreenViewWithData(hostActivity,"Voucher Tagging Summary page","","","","summary",""
        ,"Voucher Tagging Summary page","","","");
        return view;


    }

    private void getVoucherTagSummary() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(hostActivity).getFromStore("userid"));
            jsonObject.put("roleid", AppPreferences.getInstance(hostActivity).getFromStore("roleid"));
            // Request code 1 sends this reply to the summary table in onFinish.
            AppHandler.getInstance().getData(hostActivity, this, 1, "getVoucherTagSummary", jsonObject.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void getVoucherTagIncentiveSummary() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(hostActivity).getFromStore("userid"));
            jsonObject.put("roleid", AppPreferences.getInstance(hostActivity).getFromStore("roleid"));
            // Request code 2 sends this reply to the incentives table in onFinish.
            AppHandler.getInstance().getData(hostActivity, this, 2, "getVoucherTagIncentiveSummary", jsonObject.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onError(String errorMessage, int reqCode, int errorCode) {
        super.onError(errorMessage, reqCode, errorCode);
    }

    @Override
    public void onFinish(Object response, int reqCode) {
        try {
            // A parse or rendering failure in either table is only logged, leaving that table as
            // far as it had been built.
            if (reqCode == 1) {
                showSummary(response, ll_Summary, R.string.voucher_summary);
            } else if (reqCode == 2) {
                showSummary(response, ll_Incentives, R.string.voucher_incentives);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    /* Renders the KPI rows of a summary or incentives response into the given layout */
    private void showSummary(Object response, LinearLayout ll_option, int title_string) throws JSONException {
        // The target layout is emptied first, so a repeated response replaces the rows instead of
        // adding to them.
        ll_option.removeAllViews();
        llmain1.setVisibility(View.VISIBLE);

        // The placeholder is removed before the status is checked, so a failed or empty reply
        // still ends loading and just leaves that table blank.
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);

        JSONObject jResponse = new JSONObject(response.toString());
        TraceUtils.logE("showSummary", "showSummary " + jResponse);
        String status_code = jResponse.optString("status_code");
        // Rows are drawn only when status_code is "0" and a non-empty kpis array is present; any
        // other reply leaves the emptied layout blank.
        if (status_code.equalsIgnoreCase("0")) {
            if (jResponse.has("kpis")) {
                JSONArray jSummaryArray = jResponse.getJSONArray("kpis");
                if (jSummaryArray.length() > 0) {

                    // The header row reuses the row layout with a blue background and shows only
                    // the title in its tv_summary field.
                    View view3Child1 = View.inflate(hostActivity, R.layout.layout_old, null);
                    view3Child1.setBackground(ContextCompat.getDrawable(hostActivity, R.drawable.shape_target_rect_blue_layout));
                    TextView tv_3Child1 = view3Child1.findViewById(R.id.tv_summary);
                    tv_3Child1.setText(title_string);
                    ll_option.addView(view3Child1);

                    // Each KPI object becomes one row: name goes in the first column, and mtdtxt,
                    // lmtdtxt, lmtxt and growthtxt fill the four value columns in bold. Missing
                    // keys show as empty text because optString is used.
                    for (int k = 0; k < jSummaryArray.length(); k++) {
                        JSONObject jsonObject = jSummaryArray.getJSONObject(k);

                        View view3Child2 = View.inflate(hostActivity, R.layout.layout_old, null);
                        TextView tvParam = view3Child2.findViewById(R.id.tv_summary);
                        tvParam.setTextColor(ContextCompat.getColor(hostActivity, R.color.text_color));
                        TextView tvMTD = view3Child2.findViewById(R.id.tv_mtd);
                        tvMTD.setTextColor(ContextCompat.getColor(hostActivity, R.color.text_color));
                        TextView tvLMTD = view3Child2.findViewById(R.id.tv_lmtd);
                        tvLMTD.setTextColor(ContextCompat.getColor(hostActivity, R.color.text_color));
                        TextView tvLM = view3Child2.findViewById(R.id.tv_lm);
                        tvLM.setTextColor(ContextCompat.getColor(hostActivity, R.color.text_color));
                        TextView tvGrowth = view3Child2.findViewById(R.id.tv_growth);
                        tvGrowth.setTextColor(ContextCompat.getColor(hostActivity, R.color.text_color));
                        // Rows with odd indexes get a light grey background, so in a three-KPI
                        // list only the second row (k = 1) is shaded, striping the table.
                        if (k % 2 != 0) {
                            view3Child2.setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.lightgrey));
                        }
                        tvParam.setText(jsonObject.optString("name"));
                        tvMTD.setText(jsonObject.optString("mtdtxt"));
                        tvMTD.setTypeface(AppFonts.getInstance(hostActivity).getOnlyPelnoraHeavy(), Typeface.BOLD);
                        tvLMTD.setText(jsonObject.optString("lmtdtxt"));
                        tvLMTD.setTypeface(AppFonts.getInstance(hostActivity).getOnlyPelnoraHeavy(), Typeface.BOLD);
                        tvLM.setText(jsonObject.optString("lmtxt"));
                        tvLM.setTypeface(AppFonts.getInstance(hostActivity).getOnlyPelnoraHeavy(), Typeface.BOLD);
                        tvGrowth.setText(jsonObject.optString("growthtxt"));
                        tvGrowth.setTypeface(AppFonts.getInstance(hostActivity).getOnlyPelnoraHeavy(), Typeface.BOLD);
                        ll_option.addView(view3Child2);
                    }

                    // The note layout's root view is itself the TextView, which is why the
                    // inflated view is cast directly.
                    View thirdNote = View.inflate(hostActivity, R.layout.layout_old_note, null);
                    TextView tv_3NoteMsg = (TextView) thirdNote;
                    // The last-updated date is taken only from the first KPI; dates on later KPIs
                    // are ignored.
                    String dateString = jSummaryArray.getJSONObject(0).optString("date");
                    tv_3NoteMsg.setText(hostActivity.getString(R.string.last_updated, dateString));
                    ll_option.addView(thirdNote);
                }
            }
        }
    }
}
