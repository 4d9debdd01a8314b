/*
 * Lets a dealer tag a voucher: the number is scanned with the camera scanner or typed in, then
 * sent encrypted to the getVoucherTagSellIn service, and the reply is shown in a bottom dialog.
 * Clicks on the scan icon and the submit button both go through onClick. The scan callback fills
 * the number field and reveals submit, and the submit path reads that same field. The service
 * reply returns through onFinish under request code 1. A successful tag passes REQ_CODE_APP_RATING
 * to its dialog so that onOK can open the in-app rating prompt. If SCAN_VOUCHER_STATUS is off when
 * the view is built, the screen is shown disabled with a not-eligible banner.
 */
package com.pelnora.dealer.app.fragments.voucherTagging;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.dialogfragments.ScanVoucherNumberDialog;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class VoucherScan extends Parent implements View.OnClickListener, ScanVoucherNumberDialog.IDialogCallbacks,
        IDialogCallbacks {

    private View view;
    private CustomEditText scanVoucherNumber;
    private RelativeLayout rlVoucherNumberLayout;
    private CustomTextView tvSubmit;
    /**
     * Request code handed to the success dialog together with this fragment as callback; onOK
     * compares against it before opening the in-app rating prompt, and the failure dialog passes
     * -1 so it never matches.
     */
    public static final int REQ_CODE_APP_RATING = 2314;
    public LinearLayout llNotEligible;

    @Override
    public void onClick(View view) {
        // Both the submit text view and the scan icon register this fragment as their listener, so
        // the view id decides which flow runs; any other id is ignored.
        int id = view.getId();
        if (id == R.id.tv_submit) {
            getVoucherTagSellIn();
        } else if (id == R.id.iv_scan) {
            scanVoucherSellIn();
        }
    }

    @Override
    @androidx.annotation.Nullable
    public View onCreateView(@NonNull android.view.LayoutInflater layoutInflater, @androidx.annotation.Nullable
            ViewGroup viewGroup, @androidx.annotation.Nullable Bundle bundle) {
        // initView needs this inflated view to find its children, so the view must be stored
        // before initView is called.
        this.view = layoutInflater.inflate(R.layout.fragment_voucher_scan, viewGroup, false);
        initView();
        return this.view;
    }

    @Override
    public void onFinish(Object obj, int i, boolean z) {
        super.onFinish(obj, i, z);
        // Request code 1 is the one getVoucherTagSellIn uses, so only the tagging reply is handled
        // here; other codes are left to the parent class.
        if (i == 1) {
            try {
                JSONObject jSONObject = new JSONObject(obj.toString());
                // Any reply without status_code, or with a value other than "0", counts as a
                // failure, and the server's status_desc text is shown as the reason.
                if (!jSONObject.has("status_code") || !"0".equalsIgnoreCase(jSONObject.optString("status_code"))) {
                    // The voucher number is read from the field as the dialog is built, so the
                    // dialog shows it even though the field is cleared right after.
                    this.hostActivity.showBottomValidationDialog(R.drawable.ic_cross,
                            R.color.status_failed, getString(R.string.not_tagged),
                            jSONObject.optString("status_desc"), this.scanVoucherNumber.getText().toString(),
                            getString(R.string.clear), -1, getString(R.string.label_ok), "", 0,
                            1, null, null, false);
                    // The field is emptied after either outcome so the next voucher starts blank;
                    // the return keeps the success dialog from also being shown.
                    clearVoucherNumber();
                    return;
                }
                // Passing this fragment and REQ_CODE_APP_RATING means that pressing OK on this
                // dialog calls onOK with that code.
                this.hostActivity.showBottomValidationDialog(R.drawable.ic_checkbox_selected, R.color.status_success,
                        getString(R.string.congratulation), null, this.scanVoucherNumber.getText().toString(),
                        getString(R.string.clear), REQ_CODE_APP_RATING, getString(R.string.label_ok),
                        "", 0, 1, this, null, false);
                clearVoucherNumber();
            } catch (JSONException e) {
                TraceUtils.logException(e);
            }
        }
    }

    private void getVoucherTagSellIn() {
        try {
            // Input that is only whitespace is rejected here, but the value sent below is the
            // untrimmed text, so a number with surrounding spaces is sent as typed.
            if (Objects.requireNonNull(this.scanVoucherNumber.getText()).toString().trim().length() == 0) {
                this.hostActivity.showokPopUp(getString(R.string.alert), getString(R.string.validation_voucher_number), "");
                return;
            }
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("userid", AppPreferences.getInstance(this.hostActivity).getFromStore("userid"));
            jSONObject.put("roleid", AppPreferences.getInstance(this.hostActivity).getFromStore("roleid"));
            // The voucher number travels under the iccid key, encrypted with ODPRC4 rather than as
            // plain text.
            jSONObject.put("iccid", new ODPRC4("RC4_KEY_PLACEHOLDER").encrypt(this.scanVoucherNumber.getText().toString()));
            // Request code 1 ties the reply to the branch in onFinish.
            AppHandler.getInstance().getData(this.hostActivity, this, 1, "getVoucherTagSellIn", jSONObject.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Shared by the scan, cancel and disabled paths: it sets the field background, the submit
     * visibility and the field text in one step, and always restores the normal blue submit button
     * background.
     */
    private void resetVoucherScan(Drawable drawable, int i, String str) {
        this.rlVoucherNumberLayout.setBackground(drawable);
        this.tvSubmit.setVisibility(i);
        this.scanVoucherNumber.setText(str);
        this.tvSubmit.setBackground(ContextCompat.getDrawable(this.hostActivity, R.drawable.shape_custom_blue_small_button));
    }

    public static VoucherScan newInstance() {
        return new VoucherScan();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void initView() {
        this.scanVoucherNumber = this.view.findViewById(R.id.et_voucher_number);
        this.rlVoucherNumberLayout = this.view.findViewById(R.id.rl_layout_voucher_number);
        this.tvSubmit = this.view.findViewById(R.id.tv_submit);
        this.llNotEligible = this.view.findViewById(R.id.ll_not_eligible);
        AppCompatImageView appCompatImageView = this.view.findViewById(R.id.iv_scan);
        // The listener is set before the eligibility check, because on Android setting a click
        // listener makes a view clickable again; the setClickable(false) below only holds because
        // it runs afterwards.
        appCompatImageView.setOnClickListener(this);
        // When voucher scanning is not allowed, submit is hidden, the not-eligible banner is
        // shown, the scan icon stops responding and the hint turns grey.
        if (!Constants.getInstance().SCAN_VOUCHER_STATUS) {
            resetVoucherScan(this.hostActivity.getResources().getDrawable(R.drawable.bcg_voucher_tag), View.GONE, "");
            this.llNotEligible.setVisibility(View.VISIBLE);
            appCompatImageView.setClickable(false);
            this.scanVoucherNumber.setHintTextColor(this.hostActivity.getResources().getColor(R.color.grey));
        }
        this.tvSubmit.setOnClickListener(this);
    }

    private void clearVoucherNumber() {
        this.scanVoucherNumber.setText("");
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void scanVoucherSellIn() {
        // The field is cleared and submit hidden before scanning, so a cancelled or failed scan
        // never leaves an old number ready to submit.
        resetVoucherScan(this.hostActivity.getResources().getDrawable(R.drawable.bcg_voucher_tag), View.GONE, "");
        // The scanner only starts when checkPermission for the camera returns 1; 2022 is the
        // request code given with that check.
        if (this.hostActivity.checkPermission("android.permission.CAMERA", 2022) == 1) {
            this.hostActivity.activityLauncher.launch(this.hostActivity.getFullScannerIntent(true), result -> {
                // -1 is Activity.RESULT_OK, so a cancelled scan changes nothing beyond the reset
                // done above.
                if (result.getResultCode() == -1) {
                    TraceUtils.logE("SCAN RESULTS", "SCAN RESULT: " + result.getData().getStringExtra("content"));
                    try {
                        String contentResult = result.getData().getStringExtra("content");
                        // Drop one leading zero from the scanned code
                        if (contentResult.startsWith("0")) {
                            // Only one zero goes: "0123" becomes "123", while "00123" becomes
                            // "0123".
                            contentResult = contentResult.replaceFirst("0", "");
                        }
                        // A scan that yields an empty code, or the literal text "null", shows a
                        // barcode error and keeps submit hidden.
                        if (TextUtils.isEmpty(contentResult) || contentResult.equalsIgnoreCase("null")) {
                            resetVoucherScan(this.hostActivity.getResources().getDrawable(R.drawable.bcg_voucher_tag), View.GONE, "");
                            this.hostActivity.showokPopUp(getString(R.string.alert), getString(R.string.error_barcode), null);
                            return;
                        }
                        // A usable code is placed in the field and submit is shown, so the user
                        // confirms it by tapping submit rather than having it sent at once.
                        resetVoucherScan(this.hostActivity.getResources().getDrawable(R.drawable.bcg_voucher_tag),
                                View.VISIBLE, contentResult);
                    } catch (Exception e) {
                        TraceUtils.logException(e);
                    }
                }
            });
        }
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onCancel(int i) {
        // Only a cancel reported with code 1 resets the scan area; other codes are ignored.
        if (i == 1) {
            resetVoucherScan(this.hostActivity.getResources().getDrawable(R.drawable.bcg_voucher_tag), View.GONE, "");
        }
    }

    @Override
    public void onOK(int i, Object obj) {
        // Reached when OK is pressed on the success dialog, which is the only dialog here that
        // passes this code.
        if (REQ_CODE_APP_RATING == i) {
            AppHandler.getInstance().getInAppRatingPopUp(this.hostActivity);
        }
    }

    @Override
    public void onCancel(int requestCode, Object object) {

    }
    
}
