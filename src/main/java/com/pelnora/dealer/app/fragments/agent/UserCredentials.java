/*
 * Runs a fragment screen that registers or changes the user's email address, then either confirms
 * it with a one-time code or asks for a new password. onCreateView picks the starting panel and
 * the request type from the stored "emailTmp" and "email" values. Each button click checks the
 * entered text, passes it through encryptor.encrypt and sends a JSON request through AppHandler
 * with a numeric code. Replies come back through onFinish, which sends each code to its parse
 * method to update the panels or show a dialog. Both type and encryptor are set in onCreateView,
 * and the click handlers read them.
 */
package com.pelnora.dealer.app.fragments.agent;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.customview.OTPEditText;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so one onClick serves all five clickable views wired in onCreateView;
 * onFinish and onError are overrides that receive the replies to the requests this class sends.
 */
public class UserCredentials extends Parent implements View.OnClickListener {
    /**
     * Assigned in onCreateView, not in the constructor or onCreate; every email and code this
     * screen sends goes through its encrypt method first.
     */
    ODPRC4 encryptor;
    /**
     * Either "submit" when no address is stored, or "changeemail" when one is; set once in
     * onCreateView and sent as the "type" field of the register, validate and resend requests.
     */
    private String type;
    private LinearLayout llChangeEmail, llRegisterEmail, llOTPVerification;
    private TextView btnChangeEmail, btnCreateNewPasswordLogin, btnRegisterEmail, btnSubmitOTPUserCredentials,
            resendOTPTvUserCredentials, tvErrorUserCredentials;
    private EditText etChangeEmailId, etRegisterEmailId;
    private OTPEditText et_OTPUserCredentials;

    /**
     * Takes no arguments, because the screen builds its state from stored preferences rather than
     * from a Bundle.
     */
    public static UserCredentials newInstance() {
        UserCredentials fragment = new UserCredentials();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes the create_user string to pelnora.onFragmentInteraction; onHiddenChanged repeats
        // the same call whenever the fragment is shown again.
        pelnora.onFragmentInteraction(2, pelnora.getString(R.string.create_user), null, false, false);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged once per fragment creation, not on each view rebuild or unhide.
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "User Credentials page", "", "", "", "", "",
                "User Credentials page", "", "", "");

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_user_credentials, container, false);

        // Built here, so a new encryptor is made each time the view is recreated.
        encryptor = new ODPRC4("RC4_KEY_PLACEHOLDER");
        llChangeEmail = rootView.findViewById(R.id.llChangeEmail);
        llRegisterEmail = rootView.findViewById(R.id.llRegisterEmail);
        llOTPVerification = rootView.findViewById(R.id.llOTPVerification);
        etChangeEmailId = rootView.findViewById(R.id.etChangeEmailId);
        btnChangeEmail = rootView.findViewById(R.id.btnChangeEmail);
        btnChangeEmail.setOnClickListener(this);
        btnCreateNewPasswordLogin = rootView.findViewById(R.id.btnCreateNewPasswordLogin);
        btnCreateNewPasswordLogin.setOnClickListener(this);
        btnRegisterEmail = rootView.findViewById(R.id.btnRegisterEmailId);
        btnRegisterEmail.setOnClickListener(this);
        etRegisterEmailId = rootView.findViewById(R.id.etRegisterEmailId);
        // Both fields get the same watcher, which gates their buttons: the register button needs
        // more than 6 characters and the submit button exactly 6.
        addTextChangeListner(etRegisterEmailId);
        et_OTPUserCredentials = rootView.findViewById(R.id.et_OTPUserCredentials);
        addTextChangeListner(et_OTPUserCredentials);
        tvErrorUserCredentials = rootView.findViewById(R.id.tv_ErrorUserCredentials);
        resendOTPTvUserCredentials = rootView.findViewById(R.id.reTvUserCredentials);
        resendOTPTvUserCredentials.setOnClickListener(this); //resend otp
        btnSubmitOTPUserCredentials = rootView.findViewById(R.id.btnsubmitUserCredentials);
        btnSubmitOTPUserCredentials.setOnClickListener(this);

        if (!AppPreferences.getInstance(pelnora).getFromStore("emailTmp").equals("")) {
            llChangeEmail.setVisibility(View.VISIBLE);
            llRegisterEmail.setVisibility(View.GONE);
            type = "changeemail";
            etChangeEmailId.setText(AppPreferences.getInstance(pelnora).getFromStore("emailTmp"));
            // Disabled so the change panel only shows the current address; btnChangeEmail swaps to
            // the register panel when the user wants to type a new one.
            etChangeEmailId.setEnabled(false);
            etChangeEmailId.setClickable(false);
        } else {
            if (AppPreferences.getInstance(pelnora).getFromStore("email").equals("")) {
                llChangeEmail.setVisibility(View.GONE);
                llRegisterEmail.setVisibility(View.VISIBLE);
                type = "submit";
            } else {
                llChangeEmail.setVisibility(View.VISIBLE);
                llRegisterEmail.setVisibility(View.GONE);
                type = "changeemail";
                etChangeEmailId.setText(AppPreferences.getInstance(pelnora).getFromStore("email"));
                etChangeEmailId.setEnabled(false);
                etChangeEmailId.setClickable(false);
            }

        }


        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, pelnora.getString(R.string.create_user), null,
                    false, false);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case checks its input and returns early with a popup on bad input, so no request is
        // sent; only input that passes reaches the request methods.
        switch (v.getId()) {
            case R.id.reTvUserCredentials:
                // Reads the register field, not the change field, and checks only that it is
                // non-empty, not its format, before asking for a new code.
                String email = etRegisterEmailId.getText().toString().trim();
                {
                    if (TextUtils.isEmpty(email)) {
                        pelnora.showokPopUp(getString(R.string.label_error), getString(R.string.validate_email), "");
                        return;
                    } else {
                        resendOTP(encryptor.encrypt(email));
                    }
                }
                break;
            case R.id.btnChangeEmail:
                // Only swaps panels and relabels the register button with the update string; type
                // is left as it was, so the next RegisterEmail request still carries
                // "changeemail".
                llChangeEmail.setVisibility(View.GONE);
                llRegisterEmail.setVisibility(View.VISIBLE);
                btnRegisterEmail.setText(pelnora.getResources().getString(R.string.update));
                break;
            case R.id.btnRegisterEmailId:
                String email_id = etRegisterEmailId.getText().toString().trim();
                {
                    if (TextUtils.isEmpty(email_id)) {
                        pelnora.showokPopUp(getString(R.string.label_error), getString(R.string.validate_email), "");
                        return;
                    } else if (!Patterns.EMAIL_ADDRESS.matcher(email_id).matches()) {
                        pelnora.showokPopUp(getString(R.string.label_error), getString(R.string.enter_valid_email), "");
                        return;
                    } else {
                        registerEmail(encryptor.encrypt(email_id));
                    }
                }
                break;
            case R.id.btnCreateNewPasswordLogin:
                // Uses the read-only change field, which holds the stored address, and sends it as
                // the username of a password reset.
                String email_id_value = etChangeEmailId.getText().toString().trim();
                {
                    if (TextUtils.isEmpty(email_id_value)) {
                        pelnora.showokPopUp(getString(R.string.label_error), getString(R.string.validate_email), "");
                        return;
                    } else if (!Patterns.EMAIL_ADDRESS.matcher(email_id_value).matches()) {
                        pelnora.showokPopUp(getString(R.string.label_error), getString(R.string.enter_valid_email), "");
                        return;
                    } else {
                        createNewPassword(encryptor.encrypt(email_id_value));
                    }
                }
                break;
            case R.id.btnsubmitUserCredentials:
                // Not trimmed, unlike the email fields. A code shorter than 6 characters is
                // rejected here, on top of the watcher that keeps the button disabled unless the
                // length is exactly 6.
                final String otp = et_OTPUserCredentials.getText().toString();
                {
                    if (TextUtils.isEmpty(otp)) {
                        pelnora.showokPopUp(getString(R.string.label_error), getString(R.string.otp_validation), "");
                        return;

                    } else if (otp.length() < 6) {
                        pelnora.showokPopUp(getString(R.string.label_error), getString(R.string.incorrect_otp), "");
                        return;
                    } else {

                        // Reuses the email variable from the resend case. The code is checked
                        // against whatever the register field holds now, so editing that field
                        // after the code was sent changes the address being validated.
                        email = etRegisterEmailId.getText().toString().trim();
                        {
                            if (TextUtils.isEmpty(email)) {
                                pelnora.showokPopUp(getString(R.string.label_error), getString(R.string.validate_email), "");
                                return;
                            } else {
                                getValidateOTP(encryptor.encrypt(email), encryptor.encrypt(otp));
                            }
                        }
                    }
                }
        }
    }
    //registering email
    private void registerEmail(String email) {
        // Request code 1 sends the reply to parseRegisterEmail through onFinish. A JSONException
        // from put is only logged, so no request goes out and the user sees no message.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("emailid", email);
            jsonObject.put("type", type);
            AppHandler.getInstance().getDataWithoutValidation(pelnora, this, 1, "RegisterEmail",
                    jsonObject.toString(), true);

        } catch (JSONException ex) {
            TraceUtils.logException(ex);
        }
    }


    // enables the matching button once enough text has been entered

    private void addTextChangeListner(final EditText editText) {

        // One watcher class serves both fields. afterTextChanged tells them apart by view id and
        // reads the field directly, so an EditText with any other id changes no button.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editText.getId() == R.id.etRegisterEmailId) {
                    if (etRegisterEmailId.getText().toString().length() > 6) {

                        btnRegisterEmail.setEnabled(true);

                    } else {

                        btnRegisterEmail.setEnabled(false);
                    }
                } else if (editText.getId() == R.id.et_OTPUserCredentials) {
                    // Exactly 6 characters: 5 or 7 both leave the submit button disabled.
                    if (et_OTPUserCredentials.getText().toString().length() == 6) {

                        btnSubmitOTPUserCredentials.setEnabled(true);

                    } else {

                        btnSubmitOTPUserCredentials.setEnabled(false);
                    }
                }
            }
        });
    }


    @Override
    public void onError(String msg, int requestCode, int errorCode) {
        // Adds nothing to Parent's handling, so failures for all four request codes are handled
        // there.
        super.onError(msg, requestCode, errorCode);
    }

    private void parseRegisterEmail(Object response) {
        try {
            TraceUtils.logE("result response", response.toString());
            JSONObject data = new JSONObject(response.toString());

            // Status "0" means the code was sent. The register button is hidden and the OTP panel
            // appears with its input cleared; clearing fires the watcher at length 0, which
            // disables submit.
            if (data.optString("status_code").equalsIgnoreCase("0")) {
                btnRegisterEmail.setVisibility(View.GONE);
                llOTPVerification.setVisibility(View.VISIBLE);
                et_OTPUserCredentials.setText("");

            } else if (data.optString("status_code").equalsIgnoreCase("2261")) {
                pelnora.showokPopUp(getString(R.string.label_error), data.optString("status_desc"), "");

            } else {
                pelnora.showokPopUp(getString(R.string.label_error), data.optString("status_desc"), "");
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    private void parseResendOTP(Object response) {
        try {
            final JSONObject data = new JSONObject(response.toString());
            // On success the panels change as after registration, and a confirmation dialog shows
            // the reply's status_desc.
            if (data.optString("status_code").equalsIgnoreCase("0")) {
                btnRegisterEmail.setVisibility(View.GONE);
                llOTPVerification.setVisibility(View.VISIBLE);
                et_OTPUserCredentials.setText("");
                pelnora.showBottomCommonMessageDialog(R.drawable.ic_thumb_up_blue_24dp, 0,
                        getString(R.string.message), data.optString("status_desc"), -1,
                        getString(R.string.ok), "", 0, 1,
                        null, null, false, "");
            } else if (data.optString("status_code").equalsIgnoreCase("2261")) {
                pelnora.showokPopUp(getString(R.string.label_error), data.optString("status_desc"), "");

            } else {
                pelnora.showokPopUp(getString(R.string.label_error), data.optString("status_desc"), "");
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    private void parseValidateOTP(Object response) {
        try {
            // Hidden before parsing so an earlier failure is cleared; it becomes visible again
            // only when the status is not "0".
            tvErrorUserCredentials.setVisibility(View.GONE);
            final JSONObject data = new JSONObject(response.toString());
            if (data.optString("status_code").equalsIgnoreCase("0")) {
                // getJSONObject throws if "data" is missing. That lands in the catch, so the
                // address is not stored and the screen stays open.
                JSONObject object = data.getJSONObject("data");
                // Stores the verified address as emailTmp, so the next onCreateView opens in
                // change mode with it shown read-only.
                AppPreferences.getInstance(pelnora).addToStore("emailTmp", etRegisterEmailId.getText().toString().trim());
                pelnora.showWhatsappDailog(object.optString("title"),
                        R.color.blue_shade2, object.optString("desc"), R.color.colorText, getString(R.string.ok),
                        R.color.transparentWhite, "", "", "", 0, R.drawable.ic_checked_bg, null, null, 111);
                // After the success dialog, control is handed back through pelnora.onKeyDown to
                // leave this screen.
                pelnora.onKeyDown(4, null);

            } else {
                pelnora.showWhatsappDailog("", 0, data.optString("status_desc"), R.color.colorText, getString(R.string.ok),
                        R.color.transparentWhite,
                        "", "", "", 0, R.drawable.ic_cross, null, null, 111);
                tvErrorUserCredentials.setVisibility(View.VISIBLE);

            }


        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    private void parseCreateNewPassword(Object response) {
        try {
            TraceUtils.logE("result response", response.toString());
            JSONObject data = new JSONObject(response.toString());


            SpannableStringBuilder builder = new SpannableStringBuilder();

            // Success here is judged by Utils.isStatusSuccess, not by the status_code string check
            // the other parsers use.
            if (Utils.isStatusSuccess(data)) {

                builder.setSpan(
                        new ForegroundColorSpan(Color.RED),
                        builder.length(),
                        builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );

                builder.append(
                        data.optString("title")
                                + "\n");
                builder.setSpan(
                        new ForegroundColorSpan(Color.BLACK),
                        builder.length(),
                        builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );

                builder.append(
                        Utils.getStatusDesc(data));
                String title = data.optString("title");
                String desc = Utils.getStatusDesc(data);
                // The dialog shows this HTML string: the title in the first font color followed by
                // two breaks, then the description in the second.
                String htmlmeessage = "<font color='#ED1C24'>" + title + "<br><br>" + "</font>" + "<font color='#000000'>" + desc + "</font>";
                // Saves the address the reset was requested for as emailTmp, so the next visit
                // opens in change mode again.
                AppPreferences.getInstance(pelnora).addToStore("emailTmp", etChangeEmailId.getText().toString().trim());
                pelnora.showWhatsappDailog("", 0, htmlmeessage, 0, getString(R.string.ok),
                        R.color.transparentWhite, "", "", "", 0, R.drawable.ic_checked_bg, null, null, 111);

                pelnora.onKeyDown(4, null);

            } else {
                // On failure the screen stays open and shows the description from
                // Utils.getStatusDesc with the cross icon.
                pelnora.showWhatsappDailog("", 0, Utils.getStatusDesc(data), R.color.colorText, getString(R.string.ok),
                        R.color.transparentWhite,
                        "", "", "", 0, R.drawable.ic_cross, null, null, 111);


            }

        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onFinish(Object response, int screenId) {
        try {
            // The codes match those sent by registerEmail (1), getValidateOTP (2), resendOTP (3)
            // and createNewPassword (4), and any other code is ignored. The outer catch also stops
            // a runtime failure in a parser, such as a null response, from escaping the callback.
            switch (screenId) {
                case 1:
                    parseRegisterEmail(response);
                    break;
                case 2:
                    parseValidateOTP(response);
                    break;
                case 3:
                    parseResendOTP(response);
                    break;
                case 4:
                    parseCreateNewPassword(response);
                    break;
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void getValidateOTP(String email, String otp) {
        // Both arguments come from onClick already passed through encryptor.encrypt, and type is
        // sent alongside so this request carries the same mode as RegisterEmail.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("emailid", email);
            jsonObject.put("otp", otp);
            jsonObject.put("type", type);
            AppHandler.getInstance().getDataWithoutValidation(pelnora, this, 2, "selfregValidateOTP",
                    jsonObject.toString(), true);
        } catch (JSONException ex) {
            TraceUtils.logException(ex);
        }
    }


    private void createNewPassword(String email) {
        // Sends the encrypted address under "username" with a fixed "version" of "v1" and no type
        // field; the reply goes to parseCreateNewPassword.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("username", email);
            jsonObject.put("version", "v1");
            AppHandler.getInstance().getDataWithoutValidation(pelnora, this, 4, "ResetPassword",
                    jsonObject.toString(), true);

        } catch (JSONException ex) {
            TraceUtils.logException(ex);
        }
    }

    private void resendOTP(String email) {
        // Uses the key "email", where the register and validate requests use "emailid"; request
        // code 3 sends the reply to parseResendOTP.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("email", email);
            jsonObject.put("type", type);
            AppHandler.getInstance().getDataWithoutValidation(pelnora, this, 3, "selfregSendotp",
                    jsonObject.toString(), true);

        } catch (JSONException ex) {
            TraceUtils.logException(ex);
        }
    }


}
