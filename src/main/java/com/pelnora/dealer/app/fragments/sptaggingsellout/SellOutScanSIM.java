/*
 * Lets a dealer tag a SIM for stock-in or stock-out: a number is typed or read from a camera scan,
 * checked and normalized, then sent with the ICCID, both passed through ODPRC4.encrypt, to a
 * backend action chosen by mType and the stored dealer type. The scan callback fills the number
 * field and the ICCID label and tag, the submit button runs doTag, and the reply comes back in
 * onFinish under request tag 100, which shows a result dialog and clears the inputs. The view
 * fields are shared by these callbacks and set to null in onDestroyView, so the asynchronous paths
 * check isAdded and the fields before touching them.
 */
package com.pelnora.dealer.app.fragments.sptaggingsellout;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SellOutScanSIM extends Parent implements View.OnClickListener, IResponseHandler, IDialogCallbacks {

    /**
     * Request code given to the success dialog along with this fragment as its callback; onOK and
     * onCancel here do nothing with it.
     */
    public static final int REQ_CODE_APP_RATING = 2314;
    private EditText etIndosatNumber;
    private CustomTextView tv_iccid, tv_submit_reg;
    /**
     * A value of 1 selects the stock-in actions in doTag and any other value the stock-out ones;
     * it stays 1 when the fragment has no arguments.
     */
    private int mType = 1;

    public SellOutScanSIM() {

    }

    /**
     * The tag is reset to an empty string rather than null because doTag calls toString on it when
     * building the request.
     */
    private void clearFields() {
        etIndosatNumber.setText("");
        tv_iccid.setText("");
        tv_iccid.setTag("");
    }

    /**
     * Validates the number, normalizes it, builds the JSON body and posts it under request tag
     * 100; the answer is handled in onFinish.
     */
    private void doTag() {

        try {
            String mobNo = etIndosatNumber.getText().toString().trim();
            if (mobNo.length() == 0) {
                hostActivity.showokPopUp(getString(R.string.app_name), getString(R.string.indosnum_indosat_missing), "");
                return;
            } else {
                // Nine digits is the minimum, the same threshold the text watcher uses to enable
                // the submit button.
                if (mobNo.length() < 9) {
                    hostActivity.showokPopUp(getString(R.string.app_name), getString(R.string.indosnum_indosat_min), "");
                    return;
                } else {
                    boolean isvalidno = false;

                    // The number must start with one of the Constants.mobileNomatch prefixes; a
                    // miss shows the same minimum-length message as a short number.
                    for (int i = 0; i < Constants.mobileNomatch.length; i++) {

                        if (mobNo.startsWith(Constants.mobileNomatch[i])) {
                            isvalidno = true;
                            break;
                        }
                    }

                    if (isvalidno) {

                        // The "62" country prefix is added only when absent, so "812345678"
                        // becomes "62812345678" if it passed the prefix check, while a number
                        // already starting with "62" is sent unchanged.
                        if (!mobNo.startsWith("62")) {
                            mobNo = "62" + mobNo;
                        }
                    } else {
                        hostActivity.showokPopUp(getString(R.string.app_name), getString(R.string.indosnum_indosat_min), "");
                        return;
                    }

                }
            }

            ODPRC4 r4 = new ODPRC4("<RC4_KEY>");
            JSONObject jObj = new JSONObject();
            jObj.put("userid", AppPreferences.getInstance(hostActivity).getFromStore("userid"));
            jObj.put("usermsisdn",
                    r4.encrypt(mobNo));
            jObj.put("iccid",
                    r4.encrypt(tv_iccid.getTag().toString().trim()));
            jObj.put("roleid",
                    AppPreferences.getInstance(hostActivity).getFromStore("roleid"));

            // Distributor, authorized dealer and alto_outlet share the same two actions, while
            // consultant uses the dsf ones; a dealer type matching none of these sends no request,
            // yet the analytics event below is still logged.
            if (AppPreferences.getInstance(hostActivity).getFromStore("dealertype")
                    .equalsIgnoreCase(hostActivity.getString(R.string.distributor))) {
                AppHandler.getInstance().getData(hostActivity, this, 100,
                        mType == 1 ? "dostockinV1" : "selloutdoStockOut", jObj.toString(), true);

            }
            if (AppPreferences.getInstance(hostActivity).getFromStore("dealertype")
                    .equalsIgnoreCase(hostActivity.getString(R.string.consultant))) {
                AppHandler.getInstance().getData(hostActivity, this, 100,
                        mType == 1 ? "dsfdostockin" : "dsfdostockout",
                        jObj.toString(), true);
            }
            if (AppPreferences.getInstance(hostActivity).getFromStore("dealertype")
                    .equalsIgnoreCase(hostActivity.getString(R.string.authorizeddealer))) {
                AppHandler.getInstance().getData(hostActivity, this, 100,
                        mType == 1 ? "dostockinV1" : "selloutdoStockOut", jObj.toString(), true);
            }
            if (AppPreferences.getInstance(hostActivity).getFromStore("dealertype")
                    .equalsIgnoreCase(hostActivity.getString(R.string.alto_outlet))) {
                AppHandler.getInstance().getData(hostActivity, this, 100,
                        mType == 1 ? "dostockinV1" : "selloutdoStockOut", jObj.toString(), true);
            }
            logEventSPTaggingSPSellINScanSim(mobNo);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void logEventSPTaggingSPSellINScanSim(String mobileNo) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "SP Tagging SP Sell IN Scan Sim  Search");
            jsonObject.put("ICICD", mobileNo);
            jsonObject.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
            AppAnalytic.getInstance(hostActivity).logEventView(hostActivity, "SP Tagging SP Sell IN Scan Sim", jsonObject);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * The type is kept in the arguments so mType is restored in onCreate when the fragment is
     * recreated.
     */
    public static SellOutScanSIM newInstance(int type) {
        SellOutScanSIM signFragment = new SellOutScanSIM();
        Bundle args = new Bundle();
        args.putInt("type", type);
        signFragment.setArguments(args);
        return signFragment;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_scan:

                // The scanner starts only when checkPermission returns 1; otherwise the click has
                // no further effect here.
                if (hostActivity.checkPermission(android.Manifest.permission.CAMERA, 2022) == 1) {
                    Intent i = hostActivity.getFullScannerIntent(false);
                    hostActivity.activityLauncher.launch(i, result -> {
                        // The result can arrive after the fragment is detached, so it is ignored
                        // unless the fragment is still added.
                        if (isAdded() && result != null && result.getData() != null) {


                            try {
                                String msisdnORICCID = result.getData().getStringExtra("content");
                                // Only the first character is removed, because replaceFirst hits
                                // the leading "0" that startsWith just confirmed, so "0812|X"
                                // becomes "812|X".
                                if (msisdnORICCID != null  && msisdnORICCID.startsWith("0"))
                                    msisdnORICCID = msisdnORICCID.replaceFirst("0", "");
                                if (!TextUtils.isEmpty(msisdnORICCID) && !"null".equalsIgnoreCase(msisdnORICCID)) {

                                    // The scan text is split on "|": "812|X" gives the number
                                    // "812" and the ICCID "X"; with no pipe, or more than two
                                    // parts, the ICCID label is hidden and its tag emptied.
                                    String arrMsisdnIccid[] = msisdnORICCID.split("\\|");

                                    etIndosatNumber.setText(arrMsisdnIccid[0]);

                                    tv_iccid.setVisibility(arrMsisdnIccid.length == 2 ? View.VISIBLE : View.GONE);
                                    tv_iccid.setText(arrMsisdnIccid.length == 2 ? getString(R.string.iccid) + " "
                                                    + arrMsisdnIccid[1]
                                            : "");
                                    tv_iccid.setTag(arrMsisdnIccid.length == 2 ? arrMsisdnIccid[1] : "");
                                    // The number field's tag keeps the whole scanned string, pipe
                                    // included, after the leading zero is stripped.
                                    etIndosatNumber.setTag(msisdnORICCID);

                                    tv_submit_reg.setBackground(ContextCompat.getDrawable(requireContext(),R.drawable.bg_green_gradient_btn));

                                } else {
                                    // A blank result, or the literal text "null", clears every
                                    // field and reports an invalid barcode.
                                    clearFields();

                                    hostActivity.showokPopUp(getString(R.string.app_name),
                                            getString(R.string.invalid_barcode), null);
                                    return;
                                }
                            } catch (Exception e) {
                                TraceUtils.logException(e);
                                return;
                            }
                        }
                    });


                }

                break;
            case R.id.tv_submit_reg:

                doTag();

                break;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default of 1 applies when the bundle exists but has no "type" entry.
        if (getArguments() != null) {

            mType = getArguments().getInt("type", 1);
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sp_scan_sim, null);

        etIndosatNumber = (EditText) v.findViewById(R.id.et_indosatno);
        etIndosatNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Submit is enabled only from nine characters on, matching the minimum checked in
                // doTag.
                tv_submit_reg.setEnabled(s.length() >= 9);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tv_iccid = (CustomTextView) v.findViewById(R.id.tv_iccid);

        tv_submit_reg = (CustomTextView) v.findViewById(R.id.tv_submit_reg);
        tv_submit_reg.setOnClickListener(this);
        v.findViewById(R.id.iv_scan).setOnClickListener(this);


        AppAnalytic.getInstance(hostActivity).logScreenViewWithData(hostActivity, "SP Tagging SP Sell IN Scan Sim Page", "", "",
                "", "", "", "SP Tagging SP Sell IN Scan Sim Page", "", "", "");

        return v;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the views lets onFinish tell, by these null checks, that the layout is gone
        // before a late reply arrives.
        etIndosatNumber = null;
        tv_iccid = null;
        tv_submit_reg = null;
    }

    @Override
    public void onError(String error, int tag, int errorCode) {
        super.onError(error, tag, errorCode);
        try {
            // The empty-string concatenation keeps a null error from reaching showToast as null.
            hostActivity.showToast("" + error);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onFinish(Object response, int tag, boolean isCached) {
        if (tag == 100) {
            // A reply arriving after onDestroyView finds these fields null and is dropped without
            // showing a dialog.
            if (!isAdded() || etIndosatNumber == null || tv_iccid == null) {
                return;
            }
            try {
                JSONObject jObj = new JSONObject(response.toString());

                // A status_code of "0" counts as success; anything else, including a missing code,
                // takes the failure branch and shows status_desc.
                if ("0".equalsIgnoreCase(jObj.optString("status_code"))) {
                    // The number is read into the dialog before the fields are cleared below, so
                    // this order must be kept.
                    hostActivity.showBottomValidationDialog(R.drawable.wow_yes, R.color.green, getString(R.string.success_user), null,
                            etIndosatNumber.getText().toString(), getString(R.string.ok_got_it),REQ_CODE_APP_RATING,
                            getString(R.string.cancel_lbl), "", 0, 1, this, null, false);
                    etIndosatNumber.setText("");
                    tv_iccid.setText("");
                    tv_iccid.setTag("");
                    // Sets a stored flag after a successful tag so a history screen can refresh
                    // itself.
                    AppPreferences.getInstance(hostActivity).addBooleanToStore("refreshtagginghistory", true);
                } else {


                    // The failure dialog gets request code -1 and no callback, so closing it
                    // triggers nothing in this fragment.
                    hostActivity.showBottomValidationDialog(R.drawable.wait, R.color.dingy_grey,
                            getString(R.string.sorry_user),
                            jObj.optString("status_desc"), etIndosatNumber.getText().toString(),
                            getString(R.string.ok_got_it),-1, getString(R.string.cancel_lbl), "", 0, 1, null, null, false);
                    etIndosatNumber.setText("");
                    tv_iccid.setText("");
                    tv_iccid.setTag("");


                }
            } catch (JSONException e) {
                TraceUtils.logException(e);
            }
        }
    }

    /**
     * Both dialog callbacks are empty, so the success dialog's buttons only close it.
     */
    @Override
    public void onOK(int request, Object data) {

    }

    @Override
    public void onCancel(int request, Object data) {

    }
}
