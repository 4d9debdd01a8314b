/*
 * Shows a sell-out tagging summary screen whose content depends on the dealer type kept in
 * AppPreferences. onCreateView inflates the layout, starts a shimmer placeholder and sends one or
 * two requests through AppHandler, each tagged with a request code, and onFinish routes each reply
 * by that code. Codes 103 and 104 fill KPI tables in the summary and incentive containers through
 * showSummary. Code 105 fills a single promoter card through showPromoterSummary and forwards the
 * reply to a SellOutTagging fragment found by tag. The two display paths set opposite visibilities
 * on the llmain1 and mcmain2 containers, and both stop and hide the shimmer.
 */
package com.pelnora.dealer.app.fragments.sptaggingsellout;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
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

/**
 * Implements IResponseHandler so that AppHandler hands replies back through onFinish and onError,
 * along with the request code given in each getData call.
 */
public class SellOutSummary extends Parent implements IResponseHandler {

    View rootView;
    ShimmerFrameLayout shimmerLayout;
    /**
     * Looked up by tag once in onCreateView. It may be null or a fragment of another type, and in
     * either case showPromoterSummary leaves it untouched.
     */
    Fragment taggingFragment;
    private TextView tvTotalStockStarterPack;
    private TextView tvTotalStockStarterPackTxt;
    private TextView tvTotalStockStarterPackBtn;
    private LinearLayout llProductStock;
    private LinearLayout mainLyt;
    private LinearLayout ll_Summary;
    private LinearLayout ll_Incentives;
    private LinearLayout llmain1;
    private MaterialCardView mcmain2;

    /**
     * Requests the incentive summary under code 104 with the stored user and role ids.
     * onCreateView skips this call for the sp dealer type, so sp dealers get no incentive table.
     */
    private void getIncentiveSummaryData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            AppHandler.getInstance().getData(pelnora, this, 104, "incetivessummary", jsonObject.toString(), false);
        } catch (Exception e) {
            // If building the body fails, the error is only logged and no request is sent, so
            // nothing reaches onFinish for code 104.
            TraceUtils.logException(e);
        }
    }

    /**
     * smp and dst dealers get taggingsummaryv1 under code 103, and sp dealers get taggingsummaryv2
     * under code 105. A stored type that matches none of the three strings sends no summary
     * request at all.
     */
    private void getSummaryData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            // The summary endpoint depends on the stored dealer type
            if (AppPreferences.getInstance(pelnora).getFromStore("dealertype").equalsIgnoreCase(pelnora.getString(R.string.smp)) || AppPreferences.getInstance(pelnora).getFromStore("dealertype").equalsIgnoreCase(pelnora.getString(R.string.dst)))
                AppHandler.getInstance().getData(pelnora, this, 103, "taggingsummaryv1", jsonObject.toString(), false);

            if (AppPreferences.getInstance(pelnora).getFromStore("dealertype").equalsIgnoreCase(pelnora.getString(R.string.sp)))
                AppHandler.getInstance().getData(pelnora, this, 105, "taggingsummaryv2", jsonObject.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    /**
     * Builds the fragment with no arguments, because all of its inputs are read from
     * AppPreferences when the view is created.
     */
    public static SellOutSummary newInstance() {
        SellOutSummary fragment = new SellOutSummary();
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sim4g_summary, container, false);
        shimmerLayout = rootView.findViewById(R.id.shimmerLayoutSummery);
        // The shimmer runs until a reply reaches showSummary or showPromoterSummary, which both
        // stop and hide it.
        shimmerLayout.startShimmer();
        llmain1 = rootView.findViewById(R.id.llmain1);
        mcmain2 = rootView.findViewById(R.id.mcmain2);
        ll_Incentives = rootView.findViewById(R.id.ll_incentives);
        mainLyt = rootView.findViewById(R.id.mainLytMyt);
        ll_Summary = rootView.findViewById(R.id.llsummary);
        llProductStock = rootView.findViewById(R.id.llProductStock);
        tvTotalStockStarterPack = rootView.findViewById(R.id.tvTotalStockStarterPack);
        tvTotalStockStarterPackTxt = rootView.findViewById(R.id.tvTotalStockStarterPackTxt);
        tvTotalStockStarterPackBtn = rootView.findViewById(R.id.tvTotalStockStarterPackBtn);
        // The button label is filled later from the linktxt field of a code 105 reply.
        tvTotalStockStarterPackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pelnora.swiftFragment(DetailsStockTaggingSp.newInstance(), "DetailsStockTaggingSp");
            }
        });

        // Non-sp dealers get both the summary request and the incentive request, so the 103 and
        // 104 replies can fill two tables on the same screen.
        getSummaryData();
        if (!AppPreferences.getInstance(pelnora).getFromStore("dealertype").equalsIgnoreCase(pelnora.getString(R.string.sp)))
            getIncentiveSummaryData();
        taggingFragment = getActivity().getSupportFragmentManager().findFragmentByTag(pelnora.getString(R.string.sellouttagging));

        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "SP Tagging Summary Page", "", "", "", "", "", "SP Tagging Summary Page", "", "", "");

        return rootView;
    }

    /**
     * Shows the promoter card by hiding mainLyt and llmain1 and showing mcmain2. The shimmer ends
     * before the reply is parsed, so a malformed reply leaves the card showing whatever text it
     * already had. Only status_code "0" together with a data object updates the views, and any
     * missing keys show as empty strings because of optString.
     */
    private void showPromoterSummary(Object object) throws JSONException {
        mainLyt.setVisibility(View.GONE);
        mcmain2.setVisibility(View.VISIBLE);
        llmain1.setVisibility(View.GONE);
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        JSONObject data = new JSONObject(object.toString());
        if (data.optString("status_code").equalsIgnoreCase("0") && data.has("data")) {

            JSONObject jsonObjectMain = data.getJSONObject("data");
            tvTotalStockStarterPack.setText(jsonObjectMain.optString("count"));
            tvTotalStockStarterPackTxt.setText(jsonObjectMain.optString("desc"));
            tvTotalStockStarterPackBtn.setText(jsonObjectMain.optString("linktxt"));
            // OR-ing the flag adds the underline while keeping the view's other paint flags.
            tvTotalStockStarterPackBtn.setPaintFlags(tvTotalStockStarterPackBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // The tagging fragment receives the whole reply, not just the inner data object, after
            // its card height is set to 30 and its note is hidden.
            if (taggingFragment != null) {
                if (taggingFragment instanceof SellOutTagging) {
                    ((SellOutTagging) taggingFragment).setCardHeight(30);
                    ((SellOutTagging) taggingFragment).hideNote();
                    ((SellOutTagging) taggingFragment).setProductDetails(data);
                }
            }
        }
    }


    /**
     * Fills one KPI table into the given container and titles it with resLbl. Only that container
     * is cleared, so the 103 and 104 replies can arrive in either order without erasing each
     * other, since both leave llmain1 visible. The container is cleared and the shimmer hidden
     * before parsing, so a failed parse or a non-zero status leaves the table empty.
     */
    private void showSummary(Object object, LinearLayout layout, int resLbl) throws JSONException {
        layout.removeAllViews();
        mainLyt.setVisibility(View.GONE);
        mcmain2.setVisibility(View.GONE);
        llmain1.setVisibility(View.VISIBLE);
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        JSONObject data = new JSONObject(object.toString());
        if (data.optString("status_code").equalsIgnoreCase("0") && data.has("kpis")) {
            JSONArray arr = data.getJSONArray("kpis");
            // With a kpis array of length 3, the container ends up with five children: the header,
            // three rows and the update note. An empty array adds nothing.
            if (arr.length() > 0) {
                View vHeader = View.inflate(pelnora, R.layout.row_kpi_summary, null);
                // The header reuses the row layout with its own background, and only its name cell
                // is set, to the label.
                vHeader.setBackground(ContextCompat.getDrawable(pelnora, 2131231015));
                TextView tvKPICHeaderTitle = vHeader.findViewById(R.id.tvName_0b6d);
                tvKPICHeaderTitle.setText(resLbl);
                layout.addView(vHeader);

                for (int i = 0; i < arr.length(); i++) {
                    JSONObject rowData = arr.getJSONObject(i);
                    View vBody = View.inflate(pelnora, R.layout.row_kpi_summary, null);
                    TextView tvKPITitle = ((TextView) vBody.findViewById(R.id.tvName_0b6d));
                    TextView tvKPITitle1 = ((TextView) vBody.findViewById(R.id.tvMtd));
                    TextView tvKPITitle2 = ((TextView) vBody.findViewById(R.id.tvLMtd));
                    TextView tvKPITitle3 = ((TextView) vBody.findViewById(R.id.tvLM));
                    TextView tvKPITitle4 = ((TextView) vBody.findViewById(R.id.tvGrowth));

                    tvKPITitle.setTextColor(ContextCompat.getColor(pelnora, 2131099657));
                    tvKPITitle1.setTextColor(ContextCompat.getColor(pelnora, 2131099657));
                    tvKPITitle2.setTextColor(ContextCompat.getColor(pelnora, 2131099657));
                    tvKPITitle3.setTextColor(ContextCompat.getColor(pelnora, 2131099657));
                    tvKPITitle4.setTextColor(ContextCompat.getColor(pelnora, 2131099657));

                    // Odd indexes (1, 3, 5, ...) get a second background colour, which stripes the
                    // table, while even rows keep the layout default.
                    if (i % 2 != 0)
                        vBody.setBackgroundColor(ContextCompat.getColor(pelnora, 2131099821));
                    tvKPITitle.setText(rowData.optString("name"));
                    tvKPITitle1.setText(rowData.optString("mtdtxt"));
                    tvKPITitle1.setTypeface(AppFonts.getInstance(pelnora).getOnlyPelnoraHeavy(), Typeface.BOLD);

                    tvKPITitle2.setText(rowData.optString("lmtdtxt"));
                    tvKPITitle2.setTypeface(AppFonts.getInstance(pelnora).getOnlyPelnoraHeavy(), Typeface.BOLD);

                    tvKPITitle3.setText(rowData.optString("lmtxt"));
                    tvKPITitle3.setTypeface(AppFonts.getInstance(pelnora).getOnlyPelnoraHeavy(), Typeface.BOLD);

                    tvKPITitle4.setText(rowData.optString("growthtxt"));
                    tvKPITitle4.setTypeface(AppFonts.getInstance(pelnora).getOnlyPelnoraHeavy(), Typeface.BOLD);

                    layout.addView(vBody);
                }

                View updatedSpace = View.inflate(pelnora, R.layout.text_updated_note, null);
                TextView tvUpdated = (TextView) updatedSpace;
                // Reading index 0 stays in range because the length was checked above. The date
                // shown comes from the first KPI only.
                tvUpdated.setText(pelnora.getString(R.string.last_updated_on_d, arr.getJSONObject(0).optString("date")));
                layout.addView(updatedSpace);
            }
        }
    }



    /**
     * Leaves the handling to Parent, and no view in this fragment is changed on error.
     */
    @Override
    public void onError(String msg, int requestCode, int errorCode) {
        super.onError(msg, requestCode, errorCode);
    }

    /**
     * Routes each reply by the request code passed to getData, and any other code is ignored.
     * Parsing errors are logged rather than rethrown, so one bad reply does not stop a later reply
     * from rendering its own table.
     */
    @Override
    public void onFinish(Object object, int code) {
        try {
            if (code == 103) {
                showSummary(object, ll_Summary, R.string.summary);
            } else if (code == 104) {
                showSummary(object, ll_Incentives, R.string.incentive_summary);
            } else if (code == 105) {
                showPromoterSummary(object);
            }

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
}
