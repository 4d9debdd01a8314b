/*
 * Lets a dealer tag a SIM by its mobile number, typed or read from a scanned code, and submits it
 * as a stock-in request. A tap on the scan icon launches the scanner and writes the cleaned result
 * into the number field. A tap on submit runs doTag, which validates and normalizes the number and
 * sends it with request id 100. The response comes back through onFinish, which shows a success or
 * failure dialog and clears the field. The number field is the only state shared between the scan,
 * submit and result paths.
 */
package com.pelnora.dealer.app.fragments.dsf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.dialogfragments.SPTaggingDialog;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DSFScanSIM extends Parent implements View.OnClickListener, IResponseHandler {

    /**
     * Filled by typing or scanning; doTag reads it, and onFinish reads it again for the dialog
     * before clearing it.
     */
    private EditText etIndosatNumber;
    private LinearLayout mainLyt;

    /**
     * Stores the given type in the arguments under the "type" key, so it survives fragment
     * re-creation.
     */
    public static DSFScanSIM newInstance(int type) {
        DSFScanSIM fragment = new DSFScanSIM();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dsf_scan_sim, null);
        etIndosatNumber = view.findViewById(R.id.etIndosatNumber);
        mainLyt = view.findViewById(R.id.mainLyt);

        view.findViewById(R.id.btnSubmit).setOnClickListener(this);
        view.findViewById(R.id.ivScan).setOnClickListener(this);
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "4G SIM Tagging Stock In Scan SIM Page", "", "", "", "", "", "4G SIM Tagging Stock In Scan SIM Page", "", "", "");

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivScan:
                // The scanner opens only when checkPermission returns 1; any other value leaves
                // this tap with no further effect here.
                int permcamera = pelnora.checkPermission(Manifest.permission.CAMERA, 2022);
                if (permcamera == 1) {
                    Intent intent = pelnora.getFullScannerIntent(false);
                    pelnora.activityLauncher.launch(intent, result -> {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            TraceUtils.logE("SCAN RESULTS", "SCAN RESULT: " + result.getData().getStringExtra("content"));
                            try {
                                String content = result.getData().getStringExtra("content");
                                // A scanned "08123456789" becomes "8123456789" because only the
                                // first "0" is removed, so doTag's prefix check sees the number
                                // without it.
                                if (content != null && content.startsWith("0")) {
                                    content = content.replaceFirst("0", "");  // drop the leading 0
                                }
                                // An empty or missing scan clears the field and shows the
                                // invalid-code popup, so a number from an earlier scan is not
                                // submitted by mistake.
                                if (!TextUtils.isEmpty(content)) {
                                    etIndosatNumber.setText(content);
                                } else {
                                    etIndosatNumber.setText("");
                                    pelnora.showokPopUp(getString(R.string.message), getString(R.string.error_qrcode_invalid), null);
                                }
                            } catch (Exception e) {
                                TraceUtils.logException(e);
                            }
                        }
                    });
                }
                break;
            case R.id.btnSubmit:
                doTag();
                break;
        }
    }

    /**
     * Checks run in order (empty, shorter than 9 characters, no matching prefix), and the first
     * failure shows a popup and returns before any request is built.
     */
    private void doTag() {
        try {
            String number = etIndosatNumber.getText().toString().trim();
            if (number.length() == 0) {
                pelnora.showokPopUp(getString(R.string.message), getString(R.string.number_hint), "");
                return;
            }

            if (number.length() < 9) {
                pelnora.showokPopUp(getString(R.string.message), getString(R.string.valid_number), "");
                return;
            }
            boolean isIndosat = false;
            // The first entry of Constants.mobileNomatch that the number starts with accepts it.
            // If "8123456789" matched, it is sent as "628123456789". A number that already begins
            // with "62" must itself match an entry, or it is rejected.
            for (int i = 0; i < Constants.mobileNomatch.length; i++) {
                if (number.startsWith(Constants.mobileNomatch[i])) {
                    // prefix the country code when missing
                    if (!number.startsWith("62"))
                        number = "62" + number;
                    isIndosat = true;
                    break;
                }
            }
            if (!isIndosat) {
                pelnora.showokPopUp(getString(R.string.message), getString(R.string.valid_number), "");
                return;
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            // Only the normalized number goes through ODPRC4.encrypt. The user id and the empty
            // role id are sent as they are.
            jsonObject.put("usermsisdn", new ODPRC4("RC4_KEY_PLACEHOLDER").encrypt(number));
            jsonObject.put("roleid", "");
            // The id 100 is the value onFinish checks to recognise this request's response.
            AppHandler.getInstance().getData(pelnora, this, 100, "dsfdostockin", jsonObject.toString(), true);
            // The analytics event is logged right after the request is sent, not when a response
            // arrives, and it receives the normalized number.
            logEventSIMTaggingStockInScanSim(number);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void logEventSIMTaggingStockInScanSim(String taggedICCD) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "4G Sim Tagging StockIn Scan Sim Number Search");
            jsonObject.put("ICICD", taggedICCD);
            jsonObject.put("dealertype", AppPreferences.getInstance(pelnora).getFromStore("dealertype"));
            AppAnalytic.getInstance(pelnora).logEventView(pelnora, "4G Sim Tagging StockIn Scan Sim", jsonObject);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onFinish(Object result, int callbackId, boolean b) {
        // Responses with any other callback id are ignored.
        if (callbackId == 100) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                // Only a status_code of "0" counts as success. A missing status_code gives an
                // empty string and takes the failure branch.
                if ("0".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("title", R.string.simtagging_sucess);
                    bundle.putString("message", "");
                    bundle.putInt("colorId", R.color.sucess);
                    bundle.putInt("iconId", R.drawable.success_ring);
                    // The bundle reads the field before it is cleared below, so the dialog shows
                    // the number as entered, without the 62 prefix added for the request.
                    bundle.putString("number", etIndosatNumber.getText().toString());
                    bundle.putString("subheading", pelnora.getString(R.string.sucess));
                    SPTaggingDialog.newInstance(bundle).show(pelnora.getSupportFragmentManager(), "dialog");
                    etIndosatNumber.setText("");
                    // The stored flag lets other screens know the tagging history should be
                    // reloaded.
                    AppPreferences.getInstance(pelnora).addBooleanToStore("refreshtagginghistory", true);
                } else {
                    // On failure the error view is also placed in mainLyt, and the dialog carries
                    // the server's status_desc as its message.
                    pelnora.showNoDataView(R.drawable.error_ring, pelnora.getString(R.string.error), mainLyt);

                    Bundle bundle = new Bundle();
                    bundle.putInt("title", R.string.simtagging_failed);
                    bundle.putString("message", jsonObject.optString("status_desc"));
                    bundle.putInt("colorId", R.color.error);
                    bundle.putInt("iconId", R.drawable.error_ring);
                    bundle.putString("number", etIndosatNumber.getText().toString());
                    bundle.putString("subheading", pelnora.getString(R.string.sucess));
                    SPTaggingDialog.newInstance(bundle).show(pelnora.getSupportFragmentManager(), "dialog");
                    etIndosatNumber.setText("");
                }
            } catch (JSONException e) {
                TraceUtils.logException(e);
            }
        }
    }

    @Override
    public void onError(String message, int requestCode, int errorCode) {
        try {
            // Concatenating with "" turns a null message into the text "null", so the toast never
            // receives null.
            pelnora.showToast(message + "");
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
}
