/*
 * Lets a user tag a mobile number, typed or scanned, by sending it to the "dotagging" request and
 * showing the outcome in a dialog. A tap on the tag button runs doTag, which checks and normalises
 * the number, encrypts it with ODPRC4 and calls AppHandler.getData with request code 100. The
 * reply comes back through onFinish, which only handles code 100. The scan button opens the full
 * scanner and writes its result into the same EditText that doTag reads, so both paths share that
 * field.
 */
package com.pelnora.dealer.app.fragments.sptagging;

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
import androidx.annotation.Nullable;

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

public class TagSP extends Parent implements View.OnClickListener, IResponseHandler {
    /**
     * Single input shared by the scan result, doTag and onFinish, which reads it for the dialog
     * and then clears it.
     */
    private EditText indosatNumberET;


    public static TagSP newInstance() {
        return new TagSP();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tag:
                doTag();
                break;
            case R.id.iv_scan:
                // The scanner is launched only when checkPermission returns 1; any other result
                // skips the scan for this tap.
                if (pelnora.checkPermission(Manifest.permission.CAMERA, 2022) == 1) {
                    Intent intent = pelnora.getFullScannerIntent(false);
                    pelnora.activityLauncher.launch(intent, result -> {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            TraceUtils.logE("SCAN RESULTS", "SCAN RESULT: " + result.getData().getStringExtra("content"));
                            try {
                                String result1 = result.getData().getStringExtra("content");
                                // Only one leading zero is removed, e.g. "0812345678" becomes
                                // "812345678", so the number matches the form doTag expects.
                                if (result1.startsWith("0"))
                                    result1 = result1.replaceFirst("0", "");
                                // An empty result or the literal text "null" counts as a failed
                                // scan: the field is cleared and a popup is shown.
                                if (!TextUtils.isEmpty(result1) && !result1.equalsIgnoreCase("null"))
                                    indosatNumberET.setText(result1);
                                else {
                                    indosatNumberET.setText("");
                                    pelnora.showokPopUp(getString(R.string.mesgBoxTitle), getString(R.string.msgforscanfailed), null);
                                }
                            } catch (Exception e) {
                                TraceUtils.logException(e);
                            }
                        }
                    });
                }
                break;
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tag_sp_item, null);
        indosatNumberET = rootView.findViewById(R.id.et_indosat_number);
        rootView.findViewById(R.id.tv_tag).setOnClickListener(this);
        rootView.findViewById(R.id.iv_scan).setOnClickListener(this);
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Tag SP Page", "", "", "","",
                "",  "Tag SP  Page", "", "","");
        return rootView;
    }

    @Override
    public void onError(String error, int requestCode, int statusCode) {
        try {
            pelnora.showToast(error + "");
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    @Override
    public void onFinish(Object response, int requestCode, boolean fromCache) {
        // 100 is the request code doTag passes to getData; replies with other codes are ignored.
        if (requestCode == 100) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                // A status_code of "0" is success; any other value, including a missing one, takes
                // the error branch with the server's status_desc.
                if ("0".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                    AppHandler.getInstance().getInAppRatingPopUp(pelnora);
                    Bundle bundle = new Bundle();
                    bundle.putInt("title", R.string.status);
                    bundle.putString("message", jsonObject.optString("status_desc"));
                    bundle.putInt("colorId", R.color.color_green);
                    bundle.putInt("iconId", R.drawable.succ);
                    // The number is read into the bundle before the field is cleared two lines
                    // later, so the dialog shows the number that was tagged.
                    bundle.putString("number",indosatNumberET.getText().toString());
                    SPTaggingDialog.newInstance(bundle).show(pelnora.getSupportFragmentManager(), "dialog");
                    indosatNumberET.setText("");
                    // Only a successful tag sets the refreshtagginghistory flag in preferences.
                    AppPreferences.getInstance(pelnora).addBooleanToStore("refreshtagginghistory",true);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("title", R.string.error);
                    bundle.putString("message", jsonObject.optString("status_desc"));
                    bundle.putInt("colorId", R.color.errorRed);
                    bundle.putInt("iconId", R.drawable.err);
                    bundle.putString("number",indosatNumberET.getText().toString());
                    SPTaggingDialog.newInstance(bundle).show(pelnora.getSupportFragmentManager(), "dialog");
                     indosatNumberET.setText("");
                }
            } catch (JSONException e) {
                TraceUtils.logException(e);
            }
        }
    }


    private void doTag() {
        try {
            String indosatNumber = indosatNumberET.getText().toString().trim();

            // Checks run in order: empty input, then fewer than 9 characters, then the prefix
            // list. Each failure shows a popup and sends no request.
            if (indosatNumber.length() == 0)
                pelnora.showokPopUp(getString(R.string.mesgBoxTitle), getString(R.string.err_enter_num),"");
            else if (indosatNumber.length() < 9)
                pelnora.showokPopUp(getString(R.string.mesgBoxTitle), getString(R.string.err_inv_indo_number),"");
            else {
                boolean valmsg = false;
                // The loop does not stop at the first match; valmsg only goes from false to true,
                // so several matching prefixes give the same result.
                for (int cnt = 0; cnt < Constants.mobileNomatch.length; cnt++) {
                    if (indosatNumber.startsWith(Constants.mobileNomatch[cnt]))
                        valmsg = true;
                }
                if (valmsg) {
                    // The "62" prefix is added only after the prefix check, so the check sees the
                    // number as typed. For example, an accepted "812345678" is sent as
                    // "62812345678".
                    if (!indosatNumber.startsWith("62")) {
                        indosatNumber = "62" + indosatNumber;
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
                    // Only the normalised number is encrypted; userid is sent as stored.
                    jsonObject.put("usermsisdn", new ODPRC4("RC4_KEY_PLACEHOLDER").encrypt(indosatNumber));
                    jsonObject.put("roleid", "");
                    AppHandler.getInstance().getData(pelnora, this, 100, "dotagging", jsonObject.toString(), false);

                } else {
                    pelnora.showokPopUp(getString(R.string.mesgBoxTitle), getString(R.string.err_inv_indo_number),"");
                }

            }

        } catch (Exception e) {
            // Any failure while building the request, such as a JSONException, is only logged, and
            // nothing is sent.
            TraceUtils.logException(e);
        }
    }
}
