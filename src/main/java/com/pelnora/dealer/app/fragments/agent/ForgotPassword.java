/*
 * Runs two account screens in one activity, chosen by the "display_screen" extra: an email-based
 * password reset and an MPIN change confirmed by OTP. Each server call builds a JSON body,
 * encrypts the identifying fields with ODPRC4, and posts it through HTTPPostTask with a numeric
 * request id. onSuccess routes ids 1 to 6 to their parse methods. Those methods open dialogs whose
 * own request ids (121, 1008, 1009, 1010) come back through onOK, which starts the next step. The
 * MPIN change therefore runs in this order: onClick, SendOTP, the OTP dialog, validateOtp, then
 * requestChangePin, with the encrypted PINs held in fields between the calls.
 */
package com.pelnora.dealer.app.fragments.agent;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.pelnora.dealer.app.BaseActivity;
import com.pelnora.dealer.app.LoginOptions;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.callbacks.IResponseCallback;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.dialogfragments.CommonWhatsappDialog;
import com.pelnora.dealer.app.dialogfragments.OTPValidationDialog;
import com.pelnora.dealer.app.requesthandler.HTTPPostTask;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, HTTP response callback and dialog callback, so button taps,
 * server replies and dialog confirmations all arrive at this one instance.
 */
public class ForgotPassword extends BaseActivity implements View.OnClickListener, IResponseCallback, IDialogCallbacks {

    private CustomEditText etEmailId;
    private TextView tvTitleHeading;
    private ImageView ivBackArrow;
    private TextView btnResetPassword;
    private Bundle bundle;
    private EditText et_outlet_msissdn, et_currentMpin, et_newMpin, et_confirmMpin;
    /**
     * Kept from parseSendOTP so that parseValidateOTP can close the same dialog once the OTP is
     * accepted.
     */
    OTPValidationDialog otpDialog;
    /**
     * Phone number sent as userid or msisdn in every MPIN request; it is set from the extra in
     * onCreate and read again from the field on each MPIN button tap.
     */
    private String outlet_msissdn;
    /**
     * These hold the current and new MPIN from the submit tap until requestChangePin runs; after
     * validation they hold the encrypted form, not the typed digits.
     */
    private String et_currentMpinTxt;
    private String et_newMpinTxt;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        etEmailId = findViewById(R.id.et_pelnora_email);
        addTextChangeListner(etEmailId);
        btnResetPassword = findViewById(R.id.btn_submit);
        btnResetPassword.setOnClickListener(this);
        ivBackArrow = findViewById(R.id.iv_back_arrow);
        MaterialCardView forgotPasswordContainer = findViewById(R.id.forgot_password_container);
        MaterialCardView changePasswordContainer = findViewById(R.id.change_password_container);
        ivBackArrow.setOnClickListener(this);
        tvTitleHeading = findViewById(R.id.tv_title_heading);
        // Without extras neither branch below runs, so both containers keep the visibility set in
        // the layout and the heading is never set.
        bundle = getIntent().getExtras();



        findViewById(R.id.btn_change_submit).setOnClickListener(this);
        findViewById(R.id.tv_mpin_rules).setOnClickListener(this);
        et_outlet_msissdn = findViewById(R.id.et_outlet_msissdn);
        et_currentMpin = findViewById(R.id.et_currentMpin);
        et_newMpin = findViewById(R.id.et_newMpin);
        et_confirmMpin = findViewById(R.id.et_confirmMpin);

        if (bundle != null) {
            if (bundle.getString("display_screen").equalsIgnoreCase("change_mpin")) {
                outlet_msissdn = bundle.getString("msisdn");
                TraceUtils.logE("msisdn","msisdn "+outlet_msissdn);

                // An empty msisdn leaves the field editable so the user can type the number; a
                // non-empty one is shown and locked.
                if(!outlet_msissdn.equalsIgnoreCase(""))
                {
                    et_outlet_msissdn.setText(outlet_msissdn);
                    et_outlet_msissdn.setEnabled(false);
                    et_outlet_msissdn.setClickable(false);
                }
                tvTitleHeading.setText(getString(R.string.mpin_change));
                forgotPasswordContainer.setVisibility(View.GONE);
                changePasswordContainer.setVisibility(View.VISIBLE);
            } else {
                tvTitleHeading.setText(getString(R.string.forget_password));
                forgotPasswordContainer.setVisibility(View.VISIBLE);
                changePasswordContainer.setVisibility(View.GONE);
            }
        }


        // Logs the screen view with only the screen name filled in.
        AppAnalytic.getInstance(ForgotPassword.this).logScreenViewWithData(ForgotPassword.this, "Forgot password page",
                "", "", "", "", "",
                "Forgot password page", "", "",
                "");

    }

    private void addTextChangeListner(EditText etEditText) {
        etEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etEditText.getId() == R.id.et_pelnora_email) {
                    if (etEmailId.getText().toString().length() > 6) {
                        btnResetPassword.setEnabled(true);
                    } else {
                        btnResetPassword.setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * Request id 1 makes onSuccess pass the reply to parseResetPassword; only the username is
     * encrypted.
     */
    private void getResetPassword(String email) {
        try {
            ODPRC4 odprc4 = new ODPRC4("ODP_ENC_KEY_PLACEHOLDER");
            JSONObject dataObj = new JSONObject();
            dataObj.put("username", odprc4.encrypt(email));

            HTTPPostTask ht = new HTTPPostTask(ForgotPassword.this, ForgotPassword.this);
            ht.disableValidation();
            ht.initRequest("", 1, "ResetPassword", dataObj.toString());

        } catch (Exception e) {
            TraceUtils.logException(e);

        }
    }

    /**
     * Asks the server to send an OTP for the MPIN change as request id 2; it reads outlet_msissdn,
     * so onClick must set that field first.
     */
    private void SendOTP() {
        try {
            ODPRC4 odprc4 = new ODPRC4("ODP_ENC_KEY_PLACEHOLDER");
            JSONObject dataObj = new JSONObject();
            dataObj.put("userid", odprc4.encrypt(outlet_msissdn));
            dataObj.put("roleid", "");
            dataObj.put("version", "v1");
            dataObj.put("type", "mpin");

            HTTPPostTask ht = new HTTPPostTask(ForgotPassword.this, ForgotPassword.this);
            ht.disableValidation();
            ht.initRequest("", 2, "SendOTP", dataObj.toString());

        } catch (Exception e) {
            TraceUtils.logException(e);

        }
    }

    /**
     * Sends the typed OTP and the msisdn, both encrypted, as request id 3; each field gets its own
     * fresh ODPRC4 instance.
     */
    private void validateOtp(String otpEntered) {
        try {
            JSONObject dataObj = new JSONObject();
            dataObj.put("otp", new ODPRC4("ODP_ENC_KEY_PLACEHOLDER").encrypt(otpEntered));
            dataObj.put("type", "mpin");
            dataObj.put("msisdn", new ODPRC4("ODP_ENC_KEY_PLACEHOLDER").encrypt(outlet_msissdn));
            dataObj.put("version", "v1");

            HTTPPostTask ht = new HTTPPostTask(ForgotPassword.this, ForgotPassword.this);
            ht.disableValidation();
            ht.initRequest("", 3, "verifyotp", dataObj.toString());

        } catch (Exception e) {
            TraceUtils.logException(e);


        }
    }

    /**
     * Request id 4, sent only after the OTP check passes. The two PIN arguments go out unchanged
     * because onClick already encrypted them; only the userid is encrypted here.
     */
    private void requestChangePin(String et_currentPinTxt, String et_newPinTxt) {
        try {
            ODPRC4 odprc4 = new ODPRC4("ODP_ENC_KEY_PLACEHOLDER");
            JSONObject dataObj = new JSONObject();
            dataObj.put("userid", odprc4.encrypt(outlet_msissdn));
            dataObj.put("roleid", "");
            dataObj.put("mpin", et_currentPinTxt);
            dataObj.put("newmpin", et_newPinTxt);
            dataObj.put("version", "v1");

            HTTPPostTask ht = new HTTPPostTask(ForgotPassword.this, ForgotPassword.this);
            ht.disableValidation();
            ht.initRequest("", 4, "changempin", dataObj.toString());

        } catch (Exception e) {
            TraceUtils.logException(e);

        }
    }

    /**
     * Request id 5 fetches the MPIN help text for the number currently held in outlet_msissdn.
     */
    private void getMPinHelpText() {
        try {

            JSONObject dataObj = new JSONObject();
            dataObj.put("userid", new ODPRC4("ODP_ENC_KEY_PLACEHOLDER").encrypt(outlet_msissdn));
            dataObj.put("roleid", "");

            HTTPPostTask ht = new HTTPPostTask(ForgotPassword.this, ForgotPassword.this);
            ht.disableValidation();
            ht.initRequest("", 5, "getmpinhelptext", dataObj.toString());

        } catch (Exception e) {
            TraceUtils.logException(e);

        }
    }

    /**
     * Request id 6, reached from onOK after the help-text dialog is confirmed; it sends an empty
     * mpin with the encrypted userid.
     */
    private void getMPINReset() {
        try {

            JSONObject dataObj = new JSONObject();
            dataObj.put("userid", new ODPRC4("ODP_ENC_KEY_PLACEHOLDER").encrypt(outlet_msissdn));
            dataObj.put("roleid", "");
            dataObj.put("mpin", "");
            dataObj.put("version", "v1");

            HTTPPostTask ht = new HTTPPostTask(ForgotPassword.this, ForgotPassword.this);
            ht.disableValidation();
            ht.initRequest("", 6, "mpinreset", dataObj.toString());

        } catch (Exception e) {
            TraceUtils.logException(e);

        }
    }

    /**
     * Routes each reply by the id that was given to initRequest; ids outside 1 to 6 are ignored.
     */
    @Override
    public void onSuccess(int aRequestId, Object aResponsedata, boolean fromCache)
            throws JSONException {
        TraceUtils.logE(" onSuccess ", aResponsedata.toString() + "  aRequestId " + aRequestId);

        if (aRequestId == 1) {
            parseResetPassword(aResponsedata);
        } else if (aRequestId == 2) {
            parseSendOTP(aResponsedata);
        } else if (aRequestId == 3) {
            parseValidateOTP(aResponsedata);
        } else if (aRequestId == 4) {
            parseRequestChangeMPin(aResponsedata);
        } else if (aRequestId == 5) {
            parseMPinHelpText(aResponsedata);
        }
        else if (aRequestId == 6) {
            parseMPINReset(aResponsedata);
        }

    }

    private void parseResetPassword(Object aResponsedata) {
        try {
            JSONObject responseDataObj = new JSONObject(aResponsedata.toString());
            TraceUtils.logE(" ResetPassword ", responseDataObj.toString());
            // "0" is the only success code. A missing status_code reads as "" through optString
            // and so takes the failure branch.
            if (responseDataObj.optString("status_code").equalsIgnoreCase("0")) {
                TraceUtils.logE(" ResetPassword success", responseDataObj.toString());
                // On success this activity is passed as callback with request id 121, so
                // confirming the dialog leads onOK to open LoginOptions. The failure dialog below
                // has no callback and only closes.
                showWhatsappDailog("", 0, responseDataObj.optString("status_desc"), R.color.googlecolor, getString(R.string.ok), R.color.greenery, "", "", "", 0, R.drawable.ic_action_ok, ForgotPassword.this, null, 121);

            } else {
                TraceUtils.logE(" ResetPassword falied", responseDataObj.toString());
                showWhatsappDailog("", 0, responseDataObj.optString("status_desc"), R.color.googlecolor, getString(R.string.ok), R.color.greenery, "", "", "", 0, 2131231088, null, null, 111);

            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void parseSendOTP(Object aResponsedata) {
        try {
            JSONObject responseDataObj = new JSONObject(aResponsedata.toString());
            if (responseDataObj.optString("status_code").equalsIgnoreCase("0")) {

                // The OTP dialog gets an empty object; the entered OTP comes back in onOK's data
                // instead.
                JSONObject jsonObject = new JSONObject();
                Bundle bundle = new Bundle();
                bundle.putString("title", responseDataObj.optString("title"));
                bundle.putString("desc", responseDataObj.optString("desc"));
                bundle.putString("showCancel", getString(R.string.cancel));
                // onOK watches for 1008 and then reads the entered OTP from the dialog data under
                // the key "mpin".
                bundle.putInt("requestId", 1008);
                otpDialog = OTPValidationDialog.Companion.newInstance(bundle);
                otpDialog.show(getSupportFragmentManager(), "dialog");
                otpDialog.setIDialogListener(ForgotPassword.this);
                otpDialog.setObject(jsonObject);


            } else {

                showokPopUp(R.drawable.ic_action_inprogress, getString(R.string.mpin_reset), responseDataObj.optString("status_desc"));
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void parseValidateOTP(Object aResponsedata) {

        try {
            JSONObject responseDataObj = new JSONObject(aResponsedata.toString());
            if (responseDataObj.optString("status_code").equalsIgnoreCase("0")) {

                // Closes the OTP dialog first, then sends the change request using the encrypted
                // PINs saved in onClick.
                otpDialog.closeDialog();
                requestChangePin(et_currentMpinTxt, et_newMpinTxt);
            }
            else {
                showokPopUp(R.drawable.ic_action_inprogress, getString(R.string.mpin_reset), responseDataObj.optString("status_desc"));
                // After a rejected OTP all three PIN fields are cleared, so the user must type
                // them again and tap submit, which requests a new OTP.
                et_currentMpin.setText("");
                et_newMpin.setText("");
                et_confirmMpin.setText("");
            }

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Unlike the other parsers, this one lets a malformed reply throw JSONException out through
     * onSuccess. Both outcomes clear the three PIN fields after the dialog is shown, and the
     * failure dialog also carries the downstream error code read with the "isdownstreamdesc" key.
     */
    private void parseRequestChangeMPin(Object aResponsedata) throws JSONException {
        JSONObject responseDataObj = new JSONObject(aResponsedata.toString());

        if (responseDataObj.optString("status_code").equalsIgnoreCase("0")) {
            showBottomCommonMessageDialog(R.drawable.ic_action_done, 0,

                    getString(R.string.success),
                    responseDataObj.optString("status_desc"),
                    -1,
                    getString(R.string.ok),
                    "",
                    R.color.black, 1, null, null,false,"");

        } else {
            showBottomCommonMessageDialog(R.drawable.ic_action_inprogress, R.color.googlecolor,

                    getString(R.string.failed),
                    responseDataObj.optString("status_desc"),
                    -1,
                    getString(R.string.ok),
                    "",
                    R.color.greenery, 1, null, null,false, Utils.getDownStreamErrorCode(responseDataObj,"isdownstreamdesc"));
        }

        et_currentMpin.setText("");
        et_newMpin.setText("");
        et_confirmMpin.setText("");
    }

    private void parseMPinHelpText(Object aResponsedata) {
        try {
            JSONObject responseDataObj = new JSONObject(aResponsedata.toString());
            if (responseDataObj.optString("status_code").equalsIgnoreCase("0")) {
                // With id 1009 and this activity as callback, confirming the dialog reaches onOK,
                // which calls getMPINReset. Title, desc and resendcount come from "data"; a
                // missing "data" throws JSONException, which is caught and logged, so no dialog
                // appears.
                showRegistrationAlertDialog(0,
                        Utils.getJSONString(responseDataObj.getJSONObject("data"), "title"),
                        Utils.getJSONString(responseDataObj.getJSONObject("data"), "desc"),
                        1009,
                        "",
                        "",
                        getString(R.string.close),
                        Utils.getJSONString(responseDataObj.getJSONObject("data"), "resendcount"),
                        0,
                        ForgotPassword.this, null, false);
            } else {
                showokPopUp(R.drawable.ic_action_inprogress, getString(R.string.mpin_reset), responseDataObj.optString("status_desc"));
            }

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Success uses id 1010 so that confirming it makes onOK go back; failure uses -1, which onOK
     * ignores.
     */
    private void parseMPINReset(Object aResponsedata) throws JSONException {
        JSONObject responseDataObj = new JSONObject(aResponsedata.toString());


        if (responseDataObj.optString("status_code").equalsIgnoreCase("0")) {
            showBottomCommonMessageDialog(R.drawable.ic_action_done, 0,
                    getString(R.string.success),
                    responseDataObj.optString("status_desc"),
                    1010,
                    getString(R.string.ok),
                    "",
                    R.color.black, 1, null, null,false,"");

        } else {
            showBottomCommonMessageDialog(R.drawable.ic_action_inprogress, R.color.googlecolor,
                    getString(R.string.failed),
                    responseDataObj.optString("status_desc"),
                    -1,
                    getString(R.string.ok),
                    "",
                    R.color.greenery, 1, null, null,false,"");
        }

    }

    @Override
    public void onError(int aRequestId, String aErrorDesc, int aErrorCode, Object responseResult) {

        // Only error code -1000 shows a dialog; any other failure leaves the screen as it was.
        if (aErrorCode == -1000)
            showBottomMessageDialog(R.drawable.oops_logo,
                    getString(R.string.dialog_title_oops),
                    getString(R.string.error_data),
                    -1000,
                    getString(R.string.ok),
                    "",
                    ForgotPassword.this,
                    null,
                    false);
    }

    /**
     * Builds the argument bundle for CommonWhatsappDialog with only an OK button, the given status
     * icon and the given request id, and no callback object.
     */
    private void showTandCDailog(String message, String leftTitle, int leftIcon, int requestId) {
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putInt("messageColor", R.color.googlecolor);
        bundle.putString("title", leftTitle);
        bundle.putInt("titleColor", 0);
        bundle.putString("positiveBut", getString(R.string.ok));
        bundle.putInt("positiveButColor", R.color.greenery);
        bundle.putString("negativeBut", "");
        bundle.putString("whatsappButTxt", "");
        bundle.putString("CloseButTxt", "");
        bundle.putInt("drawableId", 0);
        bundle.putInt("drawableStatusId", leftIcon);
        bundle.putString("productList", "");
        bundle.putInt("requestId", requestId);
        CommonWhatsappDialog commonWhatsappDialog = CommonWhatsappDialog.newInstance(bundle);
        commonWhatsappDialog.setObject(null);
        commonWhatsappDialog.show(getSupportFragmentManager(), "dialog");

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String email = etEmailId.getText().toString();
                // Checks run in order: empty first, then the email pattern, and only a value that
                // passes both is sent.
                if (TextUtils.isEmpty(email)) {
                    showokPopUp(R.drawable.ic_action_inprogress, getString(R.string.mpin_reset), getString(R.string.employeeidcannotempty));
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    showokPopUp(R.drawable.ic_action_inprogress, getString(R.string.mpin_reset), getString(R.string.forget_password_validation));
                } else {
                    getResetPassword(email);
                }
                break;

            case R.id.iv_back_arrow:
                onBackPressed();
                break;
            case R.id.btn_change_submit:
                // Reading the field covers the case where the number was typed by hand because no
                // msisdn came in the extras.
                outlet_msissdn = et_outlet_msissdn.getText().toString().trim();



                et_currentMpinTxt = et_currentMpin.getText().toString().trim();
                // Each PIN must be at least six characters after trimming, and length is not
                // capped here, so "1234567" passes. Empty and short current or new PINs share one
                // message.
                if (TextUtils.isEmpty(et_currentMpinTxt)) {
                    showokPopUp(R.drawable.ic_action_inprogress, getString(R.string.mpin_reset), getString(R.string.empty_currentmpin));
                } else if (et_currentMpinTxt.length() < 6) {
                    showokPopUp(R.drawable.ic_action_inprogress, getString(R.string.mpin_reset), getString(R.string.empty_currentmpin));
                }
                else {
                    et_newMpinTxt = et_newMpin.getText().toString().trim();
                    if (TextUtils.isEmpty(et_newMpinTxt)) {
                        showokPopUp(R.drawable.ic_action_inprogress, getString(R.string.mpin_reset), getString(R.string.empty_currentmpin));
                    }
                    else if (et_newMpinTxt.length() < 6) {
                        showokPopUp(R.drawable.ic_action_inprogress, getString(R.string.mpin_reset), getString(R.string.empty_currentmpin));
                    }
                    else {
                        String et_reEnterNewPinTxt = et_confirmMpin.getText().toString().trim();

                        if (TextUtils.isEmpty(et_reEnterNewPinTxt))
                            showokPopUp(R.drawable.ic_action_inprogress, getString(R.string.mpin_reset), getString(R.string.mpin_reentermempty));
                        else if (et_reEnterNewPinTxt.length() < 6) {
                            showokPopUp(R.drawable.ic_action_inprogress, getString(R.string.mpin_reset), getString(R.string.mpin_reenternotsixdigit));
                        }
                        else if (et_currentMpinTxt.equalsIgnoreCase(et_newMpinTxt)) {
                            showokPopUp(R.drawable.ic_action_inprogress, getString(R.string.mpin_reset), getString(R.string.mpin_oldnewsame));
                        }
                        else if (!et_newMpinTxt.equalsIgnoreCase(et_reEnterNewPinTxt)) {
                            showokPopUp(R.drawable.ic_action_inprogress, getString(R.string.mpin_reset), getString(R.string.New_Password_Not_Matching));
                        }
                        else {
                            // The encrypted values overwrite the plain ones so requestChangePin
                            // can send them as they are after the OTP round trip. A later tap
                            // reads the boxes again, so the values never pile up.
                            String et_new_pin_encrypted_txt,et_current_pin_encrypted_txt;
                            ODPRC4 odprc4 = new ODPRC4("ODP_ENC_KEY_PLACEHOLDER");
                            et_current_pin_encrypted_txt = odprc4.encrypt(et_currentMpinTxt);
                            et_new_pin_encrypted_txt = odprc4.encrypt(et_newMpinTxt);
                            et_currentMpinTxt = et_current_pin_encrypted_txt;
                            et_newMpinTxt = et_new_pin_encrypted_txt;

                            SendOTP();
                        }
                    }
                }
                break;
            case R.id.tv_mpin_rules:
                // Read here too because getMPinHelpText sends this number, and the user may have
                // typed it rather than received it in the extras.
                outlet_msissdn = et_outlet_msissdn.getText().toString().trim();
                getMPinHelpText();
                break;

        }
    }

    /**
     * Plain message dialog with request id -1 and no callback, used for every local validation
     * error and for failed server replies.
     */
    public void showokPopUp(int icon, String title, String Desc) {


        showBottomCommonMessageDialog(icon, 0, title,
                Desc,
                -1,
                getString(R.string.ok),
                "",
                0, 1, null, null, false, "");


    }

    /**
     * Receives confirmations from the dialogs this activity opened and continues the flow chosen
     * by their request id; other ids, such as 111 from a failed reset, do nothing.
     */
    @Override
    public void onOK(int aRequestId, Object aData) {
        TraceUtils.logE("onOK", "onOK aRequestId : " + aRequestId + " object : " + aData);


        try {

            if (aRequestId == 121) {
                startActivity(new Intent(ForgotPassword.this, LoginOptions.class).putExtra("Screen", "ForgotPassword"));

            } else if (aRequestId == 1008) {
                // The OTP dialog returns its data as a JSON string; a missing "mpin" key gives an
                // empty string, and that is still sent to validateOtp.
                JSONObject mJObject = new JSONObject(String.valueOf(aData));
                String mpin = mJObject.optString("mpin");
                validateOtp(mpin);
                TraceUtils.logE("onOK", "onOK mpin received");

            } else if (aRequestId == 1009) {
                getMPINReset();
                TraceUtils.logE("onOK", "onOK getMPINReset : ");

            } else if (aRequestId == 1010) {
                onBackPressed();

            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }

    }

    /**
     * Cancelling any dialog does nothing, so leaving the OTP dialog ends the change flow with the
     * encrypted PINs still stored in the fields.
     */
    @Override
    public void onCancel(int aRequestId, Object aData) {
    }
}
