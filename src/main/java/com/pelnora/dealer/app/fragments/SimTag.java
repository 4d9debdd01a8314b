/*
 * Shows tagging cards chosen by the stored dealer type and opens the matching tagging flow when a
 * card is tapped. onCreateView asks for a page popup banner with request id 5. Through setupView
 * it also asks for voucher eligibility with request id 1 for distributor, asp and csp dealers.
 * onFinish routes each response by its id. A banner flagged for display is shown as a dialog and
 * dismissed after the interval it carries, and the eligibility result is written into shared
 * Constants fields.
 */
package com.pelnora.dealer.app.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.databinding.FragmentSimTagBinding;
import com.pelnora.dealer.app.dialogfragments.HomeBannerDialog;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class SimTag extends Parent implements View.OnClickListener {

    /**
     * Assigned in onCreateView before setupView runs; setupView reaches every card through it.
     */
    FragmentSimTagBinding binding;

    private void getVoucherTagEligibility() {
        try {
            JSONObject object = new JSONObject();
            object.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            object.put("roleid", "100110");

            // Request id 1 is routed by onFinish to parseVoucherTagEligibility.
            AppHandler.getInstance().getData(pelnora, this, 1, "getVoucherTagEligibility", object.toString(), false);

        } catch (Exception e) {
            TraceUtils.logException(e);

        }
    }

    public static SimTag newInstance(int id) {
        SimTag fragment = new SimTag();
        Bundle b = new Bundle();
        b.putInt("tabId", id);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Acts only on status_code "0". getJSONObject throws when data is missing or is not an object;
     * that JSONException is logged, and no dialog appears.
     */
    private void parsePopupBanner(Object response) {
        try {
            JSONObject object = new JSONObject(response.toString());
            String strStatusCode = object.optString("status_code");
            if (strStatusCode.equalsIgnoreCase("0")) {
                JSONObject data = object.getJSONObject("data");
                if (data != null) {
                    HomeBannerDialog homeBannerDialog = new HomeBannerDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("fileName", data.optString("filename"));
                    bundle.putString("imageUrl", data.optString("imageurl"));
                    bundle.putString("data", data.toString());
                    bundle.putString("screen_name", "SimTag");
                    homeBannerDialog.setArguments(bundle);

                    // The dialog is shown only when showhomepopup is "T" in any case; otherwise it
                    // is built but never shown.
                    if (data.optString("showhomepopup").equalsIgnoreCase("T")) {
                        homeBannerDialog.show(getParentFragmentManager(), "Home Banner");

                        // interval is in seconds: 5 becomes a 5000 ms delay, and a missing value
                        // gives 0, which posts the dismissal with no delay. isAdded skips a dialog
                        // that is already closed, and dismissAllowingStateLoss avoids an exception
                        // after the activity state is saved.
                        int interval = data.optInt("interval");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (homeBannerDialog.isAdded()) {
                                    homeBannerDialog.dismissAllowingStateLoss();
                                }
                            }
                        }, interval * 1000);
                    }
                }
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);

        }
    }

    /**
     * Code "0" sets the eligible status and scanning on; anything else sets both off. status_desc
     * is kept either way, in fields other screens share through Constants.
     */
    private void parseVoucherTagEligibility(Object response) {
        try {
            JSONObject object = new JSONObject(response.toString());
            String strStatusCode = object.optString("status_code");
            if (strStatusCode.equalsIgnoreCase("0")) {
                Constants.getInstance().VOUCHER_TAGGING_ELIGIBILITY_STATUS = Constants.getInstance().VOUCHER_TAGGING_ELIGIBILITY;
                Constants.getInstance().SCAN_VOUCHER_STATUS = true;
            } else {
                Constants.getInstance().VOUCHER_TAGGING_ELIGIBILITY_STATUS = Constants.getInstance().VOUCHER_TAGGING_NOT_ELIGIBILITY;
                Constants.getInstance().SCAN_VOUCHER_STATUS = false;
            }
            Constants.getInstance().VOUCHER_STATUS = object.optString("status_desc");
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    /**
     * The dealer-type checks are separate ifs, so one value can match more than one. An exact sp
     * match passes the last two checks: it gets the voucher card, relabelled with
     * fixed_line_wla_tagging, plus the SP tagging card. A value equal to sp only when case is
     * ignored gets just the SP tagging card.
     */
    private void setupView() {

        if (AppPreferences.getInstance(pelnora).getFromStore("dealertype").equals(getString(R.string.distributor))) {
            binding.cardSpTagging.setVisibility(View.VISIBLE);
            binding.cardSpTagging.setOnClickListener(this);
            // Eligibility is requested only for distributor, asp and csp dealers.
            getVoucherTagEligibility();
            binding.cardVoucherTagging.setVisibility(View.VISIBLE);
            binding.cardVoucherTagging.setOnClickListener(this);
            binding.card4gTagging.setVisibility(View.GONE);
            binding.card4gTagging.setOnClickListener(this);

        }

        if (AppPreferences.getInstance(pelnora).getFromStore("dealertype").equals(getString(R.string.asp))) {
            binding.cardSpTagging.setVisibility(View.VISIBLE);
            binding.cardSpTagging.setOnClickListener(this);
            getVoucherTagEligibility();
            binding.cardVoucherTagging.setVisibility(View.VISIBLE);
            binding.cardVoucherTagging.setOnClickListener(this);

        }

        if (AppPreferences.getInstance(pelnora).getFromStore("dealertype").equals(getString(R.string.csp))) {
            binding.cardSpTagging.setVisibility(View.VISIBLE);
            binding.cardSpTagging.setOnClickListener(this);
            getVoucherTagEligibility();
            binding.cardVoucherTagging.setVisibility(View.VISIBLE);
            binding.cardVoucherTagging.setOnClickListener(this);

        }
        if (AppPreferences.getInstance(pelnora).getFromStore("dealertype").equals(getString(R.string.sp))) {
            binding.cardVoucherTagging.setVisibility(View.VISIBLE);
            binding.tvAchievementProgram.setText(R.string.fixed_line_wla_tagging);
            binding.cardVoucherTagging.setOnClickListener(this);

        }
        if (AppPreferences.getInstance(pelnora).getFromStore("dealertype").equalsIgnoreCase(pelnora.getString(R.string.sp))) {
            binding.cardSpTagging.setVisibility(View.VISIBLE);
            binding.cardSpTagging.setOnClickListener(this);

        }

    }

    @Override
    public void onClick(View view) {
        // Every launch receives an empty string and this 0.
        Integer AppOpen = 0;
        switch (view.getId()) {

            case R.id.cardSpTagging:
                pelnora.launchSpTag("", AppOpen);
                break;
            case R.id.cardVoucherTagging:
                // Uses the same exact sp comparison that relabelled this card in setupView. Those
                // dealers go to launchFWATagging, and all others go to voucher tagging.
                if (AppPreferences.getInstance(pelnora).getFromStore("dealertype").equals(getString(R.string.sp))) {
                    pelnora.launchFWATagging("", AppOpen);
                } else {
                    pelnora.launchVoucherTag("", AppOpen);
                }
                break;

            case R.id.card4gTagging:
                pelnora.launch4gTag("", AppOpen);
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.changeLanguage(pelnora);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sim_tag, container, false);
        pelnora.onFragmentInteraction(2, getString(R.string.subscriber_registation), null, false, true);
        // Request id 5 is routed by onFinish to parsePopupBanner. It is sent before setupView
        // issues the eligibility request.
        AppHandler.getInstance().getPopupBannerByPage(pelnora, 5, "simtagging", this);
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Sim Tag Page", "", "", "", "", "", "Sim Tag Page", "", "", "");

        setupView();
        return binding.getRoot();
    }

    @Override
    public void onError(String errorMessage, int req_id, int errorCode) {
        super.onError(errorMessage, req_id, errorCode);
        // The parent handles every error first; only codes other than -1000 produce a toast.
        if (errorCode != -1000) {
            pelnora.showToast("" + errorMessage);
        }
    }

    @Override
    public void onFinish(Object response, int req_id, boolean val) {
        super.onFinish(response, req_id, val);
        // Ids 1 and 5 match the eligibility and banner requests; any other id gets only the
        // parent's handling.
        switch (req_id) {
            case 1:
                parseVoucherTagEligibility(response);
                break;
            case 5:
                parsePopupBanner(response);
                break;

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show do not rebuild the view, so the host title is restored whenever the
        // fragment becomes visible.
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.subscriber_registation), null, false, true);
        }
    }

}
