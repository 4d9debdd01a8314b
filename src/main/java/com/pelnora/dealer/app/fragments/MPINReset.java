/*
 * Changes the user's MPIN behind an OTP check, using three server round trips. onClick validates
 * the three fields, encrypts the current and new PINs into fields, and asks for an OTP (request
 * 2). A successful reply opens OTPValidationDialog with this fragment as its listener; its onOK
 * returns the entered OTP, which is encrypted and sent for verification (request 3). Only after
 * verification does requestChangePin send the stored encrypted PINs (request 1), so those fields
 * must keep their values across the whole sequence. All replies arrive in the two-argument
 * onFinish, which routes them by request id.
 */
package com.pelnora.dealer.app.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.dialogfragments.OTPValidationDialog;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class MPINReset extends Parent implements IResponseHandler, View.OnClickListener, IDialogCallbacks {

    /**
     * Hold the current and new PINs as entered. After a valid submit they hold the encrypted forms
     * that requestChangePin sends later.
     */
    private String et_currentMpinTxt, et_newMpinTxt;
    private EditText et_currentMpin,et_newMpin,et_confirmMpin;
    /**
     * Kept so that parseValidateOTP can close this same dialog once the OTP is accepted.
     */
    OTPValidationDialog otpValidationDialog;

    public static MPINReset newInstance() {
        return new MPINReset();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Utils.changeLanguage(pelnora);
        View v = inflater.inflate(R.layout.f_mpinreset, container, false);
        pelnora.onFragmentInteraction(2, pelnora.getString(R.string.change_mpin), null, false, true);
        v.findViewById(R.id.btnSubmit).setOnClickListener(this);
        et_currentMpin = (EditText) v.findViewById(R.id.et_currentMpin);
        et_newMpin = (EditText) v.findViewById(R.id.et_newMpin);
        et_confirmMpin = (EditText) v.findViewById(R.id.et_confirmMpin);

        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "MPIN Reset page", "", "", "", "", "", "MPIN Reset page", "", "", "");
        return v;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
        ODPRC4 encryption;
        // Checks run in order and stop at the first failure with a popup. Current, new and confirm
        // PINs must each be non-empty and at least six characters, then new must differ from
        // current and match confirm. For example, current "123456" with new and confirm "654321"
        // passes, while new "12345" stops at the length check.
        et_currentMpinTxt = et_currentMpin.getText().toString().trim();

        if (TextUtils.isEmpty(et_currentMpinTxt)) {
            pelnora.showokPopUp(getString(R.string.attention), getString(R.string.mpinrequired), "");
            return;
        } else if (et_currentMpinTxt.length() < 6) {
            pelnora.showokPopUp(getString(R.string.attention), getString(R.string.mpinshouldcontains), "");
            return;
        }

        et_newMpinTxt = et_newMpin.getText().toString().trim();

        if (TextUtils.isEmpty(et_newMpinTxt)) {
            pelnora.showokPopUp(getString(R.string.attention), getString(R.string.newmpinrequird), "");
            return;
        } else if (et_newMpinTxt.length() < 6) {
            pelnora.showokPopUp(getString(R.string.attention), getString(R.string.newmpinshouldcontains), "");
            return;
        }
        String conMPin = et_confirmMpin.getText().toString().trim();
        if (TextUtils.isEmpty(conMPin)) {
            pelnora.showokPopUp(getString(R.string.attention), getString(R.string.confirmmpinrequired), "");
            return;
        } else if (conMPin.length() < 6) {
            pelnora.showokPopUp(getString(R.string.attention), getString(R.string.confirmmpinshouldcontains), "");
            return;
        } else if (et_currentMpinTxt.equalsIgnoreCase(et_newMpinTxt)) {
            pelnora.showokPopUp(getString(R.string.attention), getString(R.string.currentandconfirmmpinshouldbenotsame), "");
            return;
        } else if (!et_newMpinTxt.equalsIgnoreCase(conMPin)) {
            pelnora.showokPopUp(getString(R.string.attention), getString(R.string.mpinsareshouldbesame), "");
            return;
        }
        // Both PINs are sent encrypted once the OTP has been validated
        encryption = new ODPRC4("ENCRYPTION_KEY_PLACEHOLDER");
        // Each submit re-reads the trimmed text from the inputs before encrypting it, so the
        // fields are never encrypted twice.
        et_currentMpinTxt = encryption.encrypt(et_currentMpinTxt);
        et_newMpinTxt = encryption.encrypt(et_newMpinTxt);
        SendOTP();

        // Analytics receive empty strings for all three PIN values; only the action and the dealer
        // type carry data.
        logEventResetMPIN("", "", "");

    }

    private void SendOTP() {
        try {
            JSONObject jsonObject = new JSONObject();
            // userid and roleid come from stored preferences, and type "mpin" marks this OTP as
            // being for the PIN change.
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            jsonObject.put("type", "mpin");
            AppHandler.getInstance().getData(pelnora, this, 2, "SendOTP", jsonObject.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void logEventResetMPIN(String cureentMPIN, String newMPIN, String confirmMPIN) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "Change MPIN");
            jsonObject.put("cureentMPIN", cureentMPIN);
            jsonObject.put("newMPIN", newMPIN);
            jsonObject.put("confirmMPIN", confirmMPIN);
            jsonObject.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
            AppAnalytic.getInstance(pelnora).logEventView(pelnora, "Change MPIN", jsonObject);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onError(String aErrorMessage, int aRequestId, int aStatusCode) {
        super.onError(aErrorMessage, aRequestId, aStatusCode);
    }

    private void requestChangePin(String currentPin, String newMPin) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("roleid", "");
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("mpin", currentPin);
            jsonObject.put("newmpin", newMPin);
            AppHandler.getInstance().getData(pelnora, this, 1, "changempin", jsonObject.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * On success a message dialog is shown and a back key event is sent to the host, which leaves
     * this screen. On failure all three inputs are cleared so the user starts again.
     */
    private void parseRequestChangeMPin(Object object) throws JSONException {
        JSONObject jsonObject = new JSONObject(object.toString());
        if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
            pelnora.showBottomCommonMessageDialog(R.drawable.no_internet, 0,
                    getString(R.string.chngedmpin), jsonObject.optString("status_desc"), -1,
                    getString(R.string.ok), "", R.color.colortextdarktheme, 1, null, null, false, "");
            pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null);

        } else {
            pelnora.showBottomCommonMessageDialog(R.drawable.error_cross, R.color.white,
                    getString(R.string.error1), jsonObject.optString("status_desc"), -1,
                    getString(R.string.ok), "", R.color.general_error_color, 1, null, null, false, Utils.getDownStreamErrorCode(jsonObject,"isdownstreamdesc"));
            et_currentMpin.setText("");
            et_newMpin.setText("");
            et_confirmMpin.setText("");
        }
    }

    private void validateOtp(String otp) {
        try {
            JSONObject jsonObject = new JSONObject();
            ODPRC4 encryption = new ODPRC4("ENCRYPTION_KEY_PLACEHOLDER");
            jsonObject.put("otp", encryption.encrypt(otp));
            jsonObject.put("type", "mpin");

            // If the dealer type equals the external_upper string, the self-registration OTP
            // endpoint is used with an emailid field. Any other type uses verifyotp with an msisdn
            // field. Both calls share request id 3.
            if (AppPreferences.getInstance(pelnora).getFromStore("dealertype").equals(getString(R.string.external_upper))) {
                jsonObject.put("emailid", "");
                AppHandler.getInstance().getData(pelnora, this, 3, "selfregValidateOTP", jsonObject.toString(), true);
            } else {
                jsonObject.put("msisdn", "");
                AppHandler.getInstance().getData(pelnora, this, 3, "verifyotp", jsonObject.toString(), true);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
    @Override
    public void onFinish(Object object, int aRequestId) {
        try {
            JSONObject jObj = new JSONObject(object.toString());
            // Status 904 is checked before routing, so a reply to any of the three requests can
            // send the user back to login.
            if ("904".equalsIgnoreCase(jObj.optString("status_code"))) {
                pelnora.launchLoginActivity(jObj.optString("status_desc"));
                return;
            }
            if (aRequestId == 1) {
                parseRequestChangeMPin(object);
            } else if (aRequestId == 2) {
                parseSendOTP(object);
            } else if (aRequestId == 3) {
                parseValidateOTP(object);
            }

        } catch (Throwable e) {
            TraceUtils.logThrowable(e);
        }
    }

    private void parseSendOTP(Object object) {
        try {
            JSONObject jObj = new JSONObject(object.toString());
            if (jObj.optString("status_code").equalsIgnoreCase("0")) {
                // An empty JSON object is attached to the dialog as its payload. The OTP itself
                // comes back through onOK.
                JSONObject jObject = new JSONObject();
                Bundle bundle = new Bundle();
                bundle.putString("title", jObj.optString("title"));
                bundle.putString("desc", jObj.optString("desc"));
                bundle.putString("showCancel", getString(R.string.close_upper));
                // 1008 is the id that onOK checks to recognise a confirmation from this dialog.
                bundle.putInt("requestId", 1008);
                otpValidationDialog = OTPValidationDialog.Companion.newInstance(bundle);
                otpValidationDialog.show(pelnora.getSupportFragmentManager(), "dialog");
                otpValidationDialog.setIDialogListener(this);
                otpValidationDialog.setObject(jObject);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
    private void parseValidateOTP(Object object) {
        try {
            JSONObject jObj = new JSONObject(object.toString());
            if (jObj.optString("status_code").equalsIgnoreCase("0")) {
                // The dialog is closed before the change request is sent. A rejected OTP instead
                // leaves the dialog open, shows the server's text and clears the inputs.
                otpValidationDialog.closeDialog();
                requestChangePin(et_currentMpinTxt, et_newMpinTxt);
            }
            else {
                pelnora.showokPopUp(pelnora.getString(R.string.attention), jObj.optString("status_desc"), null);
                et_currentMpin.setText("");
                et_newMpin.setText("");
                et_confirmMpin.setText("");
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, pelnora.getString(R.string.change_mpin), null, false, true);
        }
    }
    /**
     * This three-argument callback does nothing; replies for this screen are handled by the
     * two-argument onFinish.
     */
    @Override
    public void onFinish(Object object, int aRequestId, boolean arg2) {

    }
    /**
     * Cancelling the OTP dialog leaves the inputs and the encrypted fields as they are, and the
     * next submit overwrites them.
     */
    @Override
    public void onCancel(int aRequestId, Object object) {
    }
    @Override
    public void onOK(int aRequestId, Object object) {
        TraceUtils.logE("onOK", "onOK aRequestId : "+aRequestId);
        // The dialog returns JSON holding the entered OTP under the key "mpin". It is read here
        // and sent for verification.
        if (aRequestId == 1008){
            try {
                JSONObject jsonObject = new JSONObject(String.valueOf(object));
                validateOtp(jsonObject.optString("mpin"));
                TraceUtils.logE("onOK", "onOK mpin received");
            } catch (JSONException exception){
                TraceUtils.logException(exception);
            }
        }
    }
}
