/*
 * Looks up a device by IMEI: the user types or scans a code, and the check button sends it to the
 * "getimeidetails" endpoint through AppHandler with request code 1. The reply comes back in
 * onFinish or onError under that same code. A status_code of "0" clears the input, shows model,
 * IMEI and a colour-coded status through parseIMEI, and sets the "refreshtagginghistory" flag. Any
 * other status shows a bottom alert with status_desc. A text watcher enables the button from 12
 * characters and hides the result panel for shorter input, so the order in which input is cleared
 * and results are shown matters.
 */
package com.pelnora.dealer.app.fragments;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckIMEI extends Parent implements View.OnClickListener {
    private View mView;
    private CustomEditText et_customer_imei;
    private CustomTextView tvModel, tvImei, tvStatus, btn_check_imei;
    private LinearLayout mainLyt, llScanStatus;
    private MaterialCardView cardView;

    private void getIMEI() {
        try {
            JSONObject postdata = new JSONObject();
            ODPRC4 rc4 = new ODPRC4("RC4_KEY_PLACEHOLDER");
            // userid and roleid come from AppPreferences and are sent along with the entered code.
            postdata.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid") );
            postdata.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid") );
            postdata.put("code", rc4.encrypt(et_customer_imei.getText().toString().trim()));
            postdata.put("code", et_customer_imei.getText().toString().trim());
            // Request code 1 is what onFinish and onError match to route this reply.
            AppHandler.getInstance().getData(pelnora, CheckIMEI.this,
                    1, "getimeidetails", postdata.toString(), true);
        } catch (Exception ignored) {
            TraceUtils.logException(ignored);
        }
    }

    public static CheckIMEI newInstance() {
        return new CheckIMEI();
    }

    /**
     * Hides mainLyt first. The success branch fills the three text views and shrinks the card to
     * wrap its content. Otherwise the card fills its parent and mainLyt holds a no-data view with
     * status_desc, or a fallback message when that is empty. A missing "data" object raises
     * JSONException, which is logged.
     */
    private void parseIMEI(Object body) {
        try {
            mainLyt.setVisibility(View.GONE);
            JSONObject jsonObject = new JSONObject(body.toString());
            if (jsonObject.has("status_code") && "0".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                tvModel.setText(jsonObjectData.optString("model"));
                tvImei.setText(jsonObjectData.optString("imei"));
                tvStatus.setText(jsonObjectData.optString("statustxt"));
                // Only G, R and B set a colour. Any other value leaves the colour from the
                // previous result.
                if(jsonObjectData.optString("statuscolor").equals("G")){
                    tvStatus.setTextColor(pelnora.getResources().getColor(R.color.CheckIMEI_G));
                }else if(jsonObjectData.optString("statuscolor").equals("R")){
                    tvStatus.setTextColor(pelnora.getResources().getColor(R.color.CheckIMEI_R));
                } else if(jsonObjectData.optString("statuscolor").equals("B")){
                    tvStatus.setTextColor(pelnora.getResources().getColor(R.color.CheckIMEI_B));
                }
                llScanStatus.setVisibility(View.VISIBLE);
                cardView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
            } else {
                llScanStatus.setVisibility(View.GONE);
                cardView.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
                pelnora.showNoDataView(R.drawable.ic_box, (!TextUtils.isEmpty(jsonObject.optString("status_desc")) ? jsonObject.optString("status_desc") : pelnora.getString(R.string.no_data_found)), mainLyt);

            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try{
            pelnora.onFragmentInteraction(2, getString(R.string.menu_check_ime), null, false, true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivScanIMEI:
                // The scanner launches only if camera permission is already granted; otherwise the
                // host asks for it with code 2022, and the user must tap again.
                if (pelnora.checkPermission(Manifest.permission.CAMERA, 2022) == 1) {
                    pelnora.activityLauncher.launch(pelnora.getFullScannerIntent(false), activityResult -> {
                        if (activityResult.getResultCode() == Activity.RESULT_OK) {
                            TraceUtils.logE("SCAN RESULTS", "SCAN RESULT: " + activityResult.getData().getStringExtra("content"));
                            String scanText = activityResult.getData().getStringExtra("content");
                            if (!TextUtils.isEmpty(scanText)) {
                                // The button is enabled after setText, so it ends up enabled even
                                // if the watcher disabled it for a short scan, such as a
                                // 5-character code.
                                et_customer_imei.setText(scanText);
                                btn_check_imei.setEnabled(true);
                            } else {
                                et_customer_imei.setText("");
                                pelnora.showokPopUp(getString(R.string.success),
                                        getString(R.string.invalid_barcode), null);
                            }
                        }
                    });
                }
                break;
            case R.id.btn_check_imei:
                getIMEI();
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.changeLanguage(pelnora);

        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.checkimei_new, container, false);
        initUI();

        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora,
                "CheckIMEI page", "", "", "", "", "", "CheckIMEI page", "", "", "");

        return mView;
    }

    @Override
    public void onError(String message, int requestCode, int errorCode) {
        super.onError(message, requestCode, errorCode);
        switch (requestCode) {

            case 1:
                mainLyt.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onFinish(Object response, int requestCode, boolean isCachedData) {
        super.onFinish(response, requestCode, isCachedData);
        switch (requestCode) {
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    TraceUtils.logE("==== check imei ==== response ", jsonObject.toString());
                    if ("0".equalsIgnoreCase(jsonObject.optString("status_code"))){
                        // The input is cleared before parseIMEI on purpose. The watcher reacts to
                        // the empty text by hiding llScanStatus, and parseIMEI then shows it
                        // again. In the reverse order the new result would be hidden at once.
                        et_customer_imei.setText("");
                        parseIMEI(response);
                        AppPreferences.getInstance(pelnora).addBooleanToStore("refreshtagginghistory", true);

                        break;
                    }else{
                        pelnora.showBottomCommonMessageDialog(R.drawable.ic_circle_reject, R.color.CheckIMEI_R, getString(R.string.alert),
                                jsonObject.optString("status_desc"), 111, getString(R.string.txt_ok),
                                "", R.color.CheckIMEI_R, 1, null, null, false, "");

                        // Clearing the input already hides the panel through the watcher; the
                        // explicit hide below also covers the case where the text was already
                        // empty.
                        et_customer_imei.setText("");
                        llScanStatus.setVisibility(View.GONE);
                        break;

                    }

                } catch (JSONException e) {
                    TraceUtils.logException(e);
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2,getString(R.string.menu_check_ime), null, false, true);

        }
    }

    public void initUI() {
        // The card starts out wrapping its content; parseIMEI sets it to fill its parent when no
        // data comes back.
        cardView = mView.findViewById(R.id.cv_imei_tag_history);
        cardView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        mainLyt = mView.findViewById(R.id.container_lyt);
        et_customer_imei = mView.findViewById(R.id.et_customer_imei);
        mView.findViewById(R.id.ivScanIMEI).setOnClickListener(this);
        btn_check_imei = mView.findViewById(R.id.btn_check_imei);
        btn_check_imei.setOnClickListener(this);
        tvModel = mView.findViewById(R.id.tvModel);
        tvImei = mView.findViewById(R.id.tvImei);
        tvStatus = mView.findViewById(R.id.tvStatus);
        llScanStatus = mView.findViewById(R.id.ll_fault_facullety);

        et_customer_imei.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, a 15-digit IMEI enables the button, while 11 characters disable it
                // and hide any earlier result. The 3-character and shorter branches do the same
                // thing.
                if(editable.length()>=12){
                    btn_check_imei.setEnabled(true);
                }else if(editable.length()>=3){
                    btn_check_imei.setEnabled(false);
                    llScanStatus.setVisibility(View.GONE);
                }else{
                    btn_check_imei.setEnabled(false);
                    llScanStatus.setVisibility(View.GONE);
                }
            }
        });
    }
}
