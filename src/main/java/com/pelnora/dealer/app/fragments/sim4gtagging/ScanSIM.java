/*
 * Lets a user tag one SIM by ICCID, either typed in or filled by a camera scan, as a stock-in or
 * stock-out action chosen by the type argument. doTag checks the field, encrypts the ICCID with
 * ODPRC4 and sends it through AppHandler under request id 100. For that id, onFinish shows a
 * success or error bottom dialog and clears the field either way. A success also stores
 * refreshtagginghistory as true in AppPreferences; request errors only produce a toast.
 */
package com.pelnora.dealer.app.fragments.sim4gtagging;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanSIM extends Parent implements View.OnClickListener, IResponseHandler {

    private EditText eticcidnumber;
    private CustomTextView tv_submit_reg;
    /**
     * Stays -1 until onCreateView reads the arguments. 1 selects the stock-in endpoint; any other
     * value selects stock out.
     */
    private int mType = -1;

    private void doTag() {
        try {
            String iccid = eticcidnumber.getText().toString().trim();
            // The value is checked after trimming, so input made only of spaces is refused with a
            // popup and nothing is sent.
            if (iccid.length() == 0) {
                pelnora.showokPopUp(getString(R.string.error), getString(R.string.sim4g_enter_iccid), "");
                return;
            }

            JSONObject requestBody = new JSONObject();

            requestBody.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));

            // Only the ICCID is encrypted; userid is sent as stored.
            ODPRC4 rc4Crypt = new ODPRC4("RC4_KEY_PLACEHOLDER");
            requestBody.put("iccid", rc4Crypt.encrypt(iccid));

            // roleid is always sent as an empty string here.
            requestBody.put("roleid", "");

            // Id 100 is the only id onFinish handles. mType == 1 picks sim4gdostockin and anything
            // else picks sim4gdostockout, so the -1 default goes to stock out.
            AppHandler.getInstance().getData(pelnora, this, 100,
                    mType == 1 ? "sim4gdostockin" : "sim4gdostockout", requestBody.toString(),
                    true);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public static ScanSIM newInstance(int type) {
        ScanSIM scanSIM = new ScanSIM();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        scanSIM.setArguments(bundle);
        return scanSIM;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit_reg:
                doTag();
                break;

            case R.id.iv_scan:
                // The scanner opens only when checkPermission returns 1; any other result ends the
                // click here.
                if (pelnora.checkPermission(Manifest.permission.CAMERA, 2022) == 1) {
                    Intent intent = pelnora.getFullScannerIntent(false);
                    pelnora.activityLauncher.launch(intent, result -> {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            TraceUtils.logE("SCAN RESULTS", "SCAN RESULT: "
                                    + result.getData().getStringExtra("content"));
                            try {
                                String qrCode = result.getData().getStringExtra("content");
                                // A non-empty scan fills the field and restyles the submit button.
                                // An empty result clears the field and shows the invalid-ICCID
                                // popup. A scan never submits by itself.
                                if (!TextUtils.isEmpty(qrCode)) {
                                    eticcidnumber.setText(qrCode);
                                    tv_submit_reg.setBackground(
                                            ContextCompat.getDrawable(pelnora,
                                                    2131230979));
                                } else {
                                    eticcidnumber.setText("");
                                    pelnora.showokPopUp(getString(R.string.error),
                                            getString(R.string.scan_valid_iccid), null);
                                }
                            } catch (Exception e) {
                                TraceUtils.logException(e);
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // If arguments exist but have no type, 1 is used; with no arguments at all, mType
            // stays -1.
            mType = getArguments().getInt("type", 1);
        }
        View v = inflater.inflate(R.layout.fragment_scan_sim, null);
        eticcidnumber = v.findViewById(R.id.eticcidnumber);
        tv_submit_reg = v.findViewById(R.id.tv_submit_reg);
        tv_submit_reg.setOnClickListener(this);
        v.findViewById(R.id.iv_scan).setOnClickListener(this);

        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Scan SIM Page", "",
                "", "", "", "",
                "Scan SIM Page", "", "", "");
        return v;
    }

    @Override
    public void onError(String text, int requestId, int status) {
        try {
            // The "" + prefix turns a null text into the string "null" before it reaches
            // showToast.
            pelnora.showToast("" + text);
        } catch (Exception e1) {
            TraceUtils.logException(e1);
        }
    }

    @Override
    public void onFinish(Object results, int requestId, boolean isCachedData) {
        if (requestId == 100) {
            try {
                JSONObject jsonObject = new JSONObject(results.toString());
                // Success means status_code "0". The dialog reads the ICCID from the field before
                // the line below clears it.
                if ("0".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                    pelnora.showBottomValidationDialog(2131231257, 2131100532,
                            getString(R.string.scan_done_successfully),
                            null, eticcidnumber.getText().toString(), getString(R.string.iccid),
                            -1, getString(2131952530), "", 0, 1,
                            null, null,
                            false);
                    eticcidnumber.setText("");
                    // This preference flag is set only on success, never on the error branch.
                    AppPreferences.getInstance(pelnora).addBooleanToStore("refreshtagginghistory",
                            true);
                } else {
                    // The server's status_desc is shown as the error detail, alongside the entered
                    // ICCID.
                    pelnora.showBottomValidationDialog(R.drawable.error_icon, 2131100520, getString(R.string.sp_dotag_error),
                            jsonObject.optString("status_desc"),
                            eticcidnumber.getText().toString(), getString(R.string.iccid),
                            -1, getString(2131952530), "", 0, 1,
                            null, null,
                            false);
                    eticcidnumber.setText("");
                }
            } catch (JSONException e) {
                TraceUtils.logException(e);
            }
        }
    }
}
