/*
 * Drives the dealer sign-in screen, which offers three ways in: a mobile or dealer number with an
 * SMS OTP, a username and password that can turn into an emailed OTP step, and a biometric prompt
 * whose hashed key is sent to the server. Click handlers and text watchers check the input and
 * switch panels. Helper methods then build JSON bodies, and for most calls signed X-IMI headers,
 * and post them through one of two HTTPPostTask classes with a numeric request id. Replies come
 * back to onSuccess or onFinish, which branch on that id. Every successful login saves the profile
 * into AppPreferences, may show a forced-update dialog, and then opens the Pelnora home screen.
 */
package com.pelnora.dealer.app;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selvifen.utilsmodule.RootUtils;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.callbacks.IResponseCallback;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Item;
import com.pelnora.dealer.app.common.MixUpValue;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.common.ProjectHeaders;
import com.pelnora.dealer.app.common.SMSReceiver;
import com.pelnora.dealer.app.common.UserLocation;
import com.pelnora.dealer.app.customview.OTPEditText;
import com.pelnora.dealer.app.dialogfragments.AppUpdateDialog;
import com.pelnora.dealer.app.requesthandler.HTTPPostTask;
import com.pelnora.dealer.app.fragments.agent.ForgotPassword;
import com.pelnora.dealer.app.utils.BiometricPromptManager;
import com.pelnora.dealer.app.utils.ClickSecurityHelper;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the callback target for every request and dialog it starts. Calls made with
 * requesthandler.HTTPPostTask.initRequest (ids 2, 1009, 1010) are answered in onSuccess. Calls
 * made with tasks.HTTPPostTask.userRequest (ids 4, 5, 10, 11, 12) are answered in onFinish. Dialog
 * buttons come back to onOK with the request id the dialog was opened with. A new request or
 * dialog therefore needs an id that no branch already uses.
 */
public class LoginOptions extends BaseActivity implements View.OnClickListener, UserLocation.OnLocationRefresh, IResponseHandler, SMSReceiver.SMSCallback, AppUpdateDialog.IUpdateCallback, IDialogCallbacks, IResponseCallback {
    /**
     * Dialog id for the "not registered" reply (status 2357) and the WhatsApp dialogs; onOK opens
     * the registration screen of Pelnora when it sees this id.
     */
    private final int REGISTERED_REDIRECTION_REQUEST_ID = 111;
    /**
     * Dialog id for the status 2359 reply; onOK opens ForgotPassword in change_mpin mode for the
     * number in tempMobileNumber.
     */
    private final int MPIN_CHANGE_REQUEST_ID = 113;
    /**
     * Sent with the remind-me-later call when the user skips an optional update; onSuccess
     * deliberately does nothing with its reply.
     */
    private final int FORCE_UPDATE_REQUEST_ID = 1008;
    /**
     * The reply to biometricLogin arrives in onSuccess under this id and is handed to
     * parseBiometricLogin.
     */
    private final int BIOMETRIC_LOGIN_REQUEST_ID = 1009;
    /**
     * The reply to biometricGetStatus arrives in onSuccess under this id; parseBiometricGetStatus
     * uses it to show or hide the scan icon.
     */
    private final int BIOMETRIC_GET_STATUS_REQUEST_ID = 1010;
    /**
     * Id of the rooted-device dialog opened from the biometric icon; onOK finishes the activity
     * when it sees this id.
     */
    private final int ROOTED_CHECK_REQUEST_ID = 1011;
    /**
     * Request code for the system enrollment screen that handleBiometricEnrollment starts.
     */
    private static final int BIOMETRIC_ENROLLMENT_REQUEST_CODE = 100;

    private RelativeLayout rlUserLogin, mobileNumberDealerLayout;
    private LinearLayout otpLayout, llUserLogin;
    private TextView tvError;
    private TextView tvFetchInfo;
    private TextView bt_login_username_or_msisdn;
    private EditText otpEdiText;
    private View loginControlsLayout;

    private EditText et_mobileno_or_dealer;
    private EditText et_prefix;
    private ImageView iv_getOTPmobileDealer;
    private TextView btnGetOtp;

    private LinearLayout ll_loginUsingUserNamePass;
    private LinearLayout ll_loginUsingMsisdnOtp;
    private EditText et_login_user_mobileno_;
    private EditText et_login_user_password;
    private ImageView iv_showPassword;
    private TextView bt_login;

    /**
     * The number typed in the mobile field. getOTPForMobileOrDealer overwrites it with the
     * prefixed form, and that form then goes into analytics and the change-MPIN intent.
     */
    private String tempMobileNumber;
    /**
     * The msisdn the server returned when the OTP request succeeded. Resend and validate send this
     * value, not the typed text. Any edit to the mobile field empties it.
     */
    private String tempMsisdnForOTP;

    private TextView tv_submit_otp;
    private TextView btnSubmitOTPUserLogin, tvErrorUserLogin, tvEmailSendMessage;
    private OTPEditText et_otpUserLogin;
    /**
     * Stay at 0.0 until locationRefresh records the first fix; both are sent with the OTP
     * validation requests.
     */
    private double mUserCurrent_Longitude = 0.0;
    private double mUserCurrent_Latitude = 0.0;
    /**
     * emailId and tmpRoleId are filled only from a status 2300 reply to the password login. The
     * email-OTP panel relies on them for its resend and validate calls.
     */
    private String emailId = null;
    private String tmpRoleId = null;
    /**
     * True while the password is masked; each tap on iv_showPassword flips it along with the input
     * type and icon.
     */
    private boolean show = true;

    private BiometricPromptManager promptManager;
    private ImageView ivScanBiometric;
    /**
     * At most one receiver is registered at a time: each new OTP request unregisters the previous
     * one first, and onDestroy unregisters the last.
     */
    private SMSReceiver mSMSReceiver;


    /**
     * The first three setup stages each sit in their own try block and return on failure. A
     * failure there leaves the method before setContentView, so no layout is inflated. The last
     * block only logs its exception, so a failure midway leaves the views wired up to that point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Full-screen mode is requested before any content is set.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //init user location
            UserLocation.getInstance()
                    .setActivity(this)
                    .addObserver(this)
                    .initUserLocation();

        } catch (Exception e) {
            TraceUtils.logException(e);
            return;
        }

        try {
            // Seeds language "2" when nothing is stored. Later reads then find a value, and the
            // request helpers send "2" in X-IMI-LANG.
            if (AppPreferences.getInstance(LoginOptions.this).getFromStore("language").length() == 0)
                AppPreferences.getInstance(LoginOptions.this).addToStore("language", "2");
        } catch (Exception e) {
            TraceUtils.logException(e);
            return;
        }

        try {
            promptManager = new BiometricPromptManager(this);

            // The biometric status call is made only on API 28 or later and only when the device
            // reports it can authenticate. Otherwise the scan icon keeps its layout visibility.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                int canAuthenticate = promptManager.canAuthenticateWithBiometrics();
                if (canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS) {
                    biometricGetStatus();
                }
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
            return;
        }

        try {
            TraceUtils.logE("==== language check ====", AppPreferences.getInstance(LoginOptions.this).getFromStore("language"));

            // A stored "2" selects locale code "in" and any other value selects "en". It is
            // applied before setContentView so the inflated views take strings from that locale.
            changeLanguage(AppPreferences.getInstance(LoginOptions.this).getFromStore("language").equalsIgnoreCase("2") ? "in" : "en");
            // Every time this screen is created, any stored X-IMI-ACCESSKEY is removed.
            AppPreferences.getInstance(LoginOptions.this).removeFromStore("X-IMI-ACCESSKEY");
            setContentView(R.layout.activity_login_options);
            ivScanBiometric = findViewById(R.id.iv_scan_biometric);

            iv_getOTPmobileDealer = (ImageView) findViewById(R.id.iv_getOTPmobileDealer);
            et_mobileno_or_dealer = (EditText) findViewById(R.id.et_mobileno_or_dealer);
            et_login_user_mobileno_ = (EditText) findViewById(R.id.et_login_user_mobileno_);
            et_login_user_password = (EditText) findViewById(R.id.et_login_user_password);
            et_prefix = (EditText) findViewById(R.id.et_prefix);
            otpEdiText = (EditText) findViewById(R.id.et_otp);
            btnGetOtp = findViewById(R.id.btnGetOtp);
            tv_submit_otp = (TextView) findViewById(R.id.tv_submit_otp);

            ll_loginUsingMsisdnOtp = (LinearLayout) findViewById(R.id.ll_loginUsingMsisdnOtp);
            ll_loginUsingUserNamePass = (LinearLayout) findViewById(R.id.ll_loginUsingUserNamePass);

            bt_login_username_or_msisdn = (TextView) findViewById(R.id.bt_login_username_or_msisdn);
            bt_login_username_or_msisdn.setOnClickListener(this);
            iv_showPassword = (ImageView) findViewById(R.id.iv_showPassword);
            iv_showPassword.setOnClickListener(this);
            bt_login = (TextView) findViewById(R.id.bt_login);
            bt_login.setOnClickListener(this);
            TextView bt_forgotPassword_login_username = (TextView) findViewById(R.id.bt_forgotPassword_login_username);
            bt_forgotPassword_login_username.setOnClickListener(this);
            TextView bt_register_now_login_username = (TextView) findViewById(R.id.bt_register_now_login_username);
            bt_register_now_login_username.setOnClickListener(this);


            TextView tv_resendOtp = (TextView) findViewById(R.id.tv_resendOtp);
            otpLayout = (LinearLayout) findViewById(R.id.otp_layout);
            tvError = (TextView) findViewById(R.id.tv_err);
            tvFetchInfo = (TextView) findViewById(R.id.tv_infoFetch);
            mobileNumberDealerLayout = (RelativeLayout) findViewById(R.id.mobile_number_dealer_layout);

            tv_resendOtp.setOnClickListener(this);
            // The mobile field gets both an editor-action listener and a text watcher. The OTP,
            // password and email-OTP fields share the same watcher factory, which branches on the
            // view id.
            setOnEditorActionListner(et_mobileno_or_dealer);
            otpEdiText.setOnEditorActionListener(otpEditorActionListener);
            iv_getOTPmobileDealer.setOnClickListener(this);
            btnGetOtp.setOnClickListener(this);
            tv_submit_otp.setOnClickListener(this);
            addTextChangeListner(et_mobileno_or_dealer);
            addTextChangeListner(otpEdiText);
            addTextChangeListner(et_login_user_password);

            AppAnalytic.getInstance(LoginOptions.this).logScreenViewWithData(LoginOptions.this, "Login_page", "", "", "", "", "", "Login_page", "", "", "");
            AppAnalytic.getInstance(this).logEventLaunch(this);

            // Starting state: login controls and the mobile-entry row are visible and the OTP row
            // is hidden until an OTP request succeeds.
            loginControlsLayout = findViewById(R.id.login_controls_layout);
            loginControlsLayout.setVisibility(View.VISIBLE);
            mobileNumberDealerLayout.setVisibility(View.VISIBLE);
            otpLayout.setVisibility(View.GONE);
            // A "ForgotPassword" Screen extra switches to the other login panel by simulating a
            // tap, which runs the same onClick branch a real tap would.
            if (getIntent().hasExtra("Screen") && getIntent().getStringExtra("Screen").equals("ForgotPassword"))
                bt_login_username_or_msisdn.performClick();


            rlUserLogin = (RelativeLayout) findViewById(R.id.rlUserLogin);
            llUserLogin = (LinearLayout) findViewById(R.id.llUserLogin);
            et_otpUserLogin = (OTPEditText) findViewById(R.id.et_otpUserLogin);
            // This watcher restyles btnSubmitOTPUserLogin as the emailed OTP is typed.
            addTextChangeListner(et_otpUserLogin);
            tvErrorUserLogin = (TextView) findViewById(R.id.tv_err_user_login);
            TextView tv_resendOtpUserLogin = (TextView) findViewById(R.id.tv_resendOtpUserLogin);
            tv_resendOtpUserLogin.setOnClickListener(this);
            btnSubmitOTPUserLogin = (TextView) findViewById(R.id.btnSubmitOTPUserLogin);
            btnSubmitOTPUserLogin.setOnClickListener(this);
            TextView tv_loginUsingMobileNo = (TextView) findViewById(R.id.tv_loginUsingMobileNo);
            tv_loginUsingMobileNo.setOnClickListener(this);
            tvEmailSendMessage = (TextView) findViewById(R.id.tv_emailSendMessage);


            // The root check runs again on every tap of the scan icon. On a rooted device the
            // dialog is opened with ROOTED_CHECK_REQUEST_ID, whose OK closes the screen. Otherwise
            // the biometric prompt opens and a biometric login attempt is logged.
            new ClickSecurityHelper().secureClick(ivScanBiometric, view -> {
                if (RootUtils.INSTANCE.isDeviceRooted(LoginOptions.this)) {
                    showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_biometric,
                            2131099695,
                            getString(R.string._biometric_login),
                            getString(R.string.message_dailog_rooted_login),
                            ROOTED_CHECK_REQUEST_ID,
                            getString(R.string.alert_ok),
                            null,
                            2131100520,
                            1,
                            LoginOptions.this,
                            new JSONObject(),
                            false,
                            false,
                            "");
                } else {
                    showBiometricPrompt();
                    AppAnalytic.getInstance(LoginOptions.this).logEventLogin(LoginOptions.this, "null", "biometric");
                }
                TraceUtils.logE("", " Real click detected!");
            });

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Changes the JVM default locale and then pushes a new Configuration that carries only that
     * locale into the app resources. Strings loaded after this call come from the chosen language.
     */
    private void changeLanguage(String code) {
        TraceUtils.logE("==== language ====", code);
        Resources resources = getResources();
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * True makes the whole login controls block VISIBLE and false makes it GONE.
     */
    private void enableLoginInputs(boolean bValue) {
        int enableFlag = bValue ? View.VISIBLE : View.GONE;
        loginControlsLayout.setVisibility(enableFlag);
    }

    /**
     * Receives OTP text from SMSReceiver. Setting it fires the et_otp watcher, so a 6-character
     * code turns the submit button to its enabled style.
     */
    @Override
    public void OnMessageReceived(String message) {
        otpEdiText.setText(message);
    }

    /**
     * Only the DONE action on the mobile field does anything. If the OTP row is showing, DONE
     * submits the OTP, but only when it has exactly 6 characters. Otherwise DONE requests an OTP
     * as if the icon were tapped.
     */
    public void setOnEditorActionListner(final EditText editText) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                try {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (editText.getId() == R.id.et_mobileno_or_dealer) {
                            if (otpLayout.getVisibility() == View.VISIBLE) {
                                if (otpEdiText.getText().toString().length() == 6)
                                    tv_submit_otp.callOnClick();
                            } else {
                                iv_getOTPmobileDealer.callOnClick();
                            }
                        }
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
                // Returning true marks every editor action as handled, so the framework's default
                // action handling is skipped for this field.
                return true;
            }
        });
    }

    /**
     * Fires on the Enter key or the DONE action once the OTP has more than 3 characters. The
     * submit handler still rejects anything under 6: with 4 digits, for example, the click runs
     * and shows the "at least 6" popup. Returning false lets the default handling continue.
     */
    TextView.OnEditorActionListener otpEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            try {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    if (otpEdiText.getText().length() > 3) {
                        tv_submit_otp.setVisibility(View.VISIBLE);
                        tv_submit_otp.callOnClick();
                    }
                }
            } catch (Exception e) {
                TraceUtils.logException(e);
            }
            return false;
        }
    };

    /**
     * Adds one watcher per field. Only afterTextChanged does work, and it picks its branch from
     * the id of the field it was attached to.
     */
    private void addTextChangeListner(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    if (editText.getId() == R.id.et_mobileno_or_dealer) {
                        // Enabled style needs more than 8 trimmed characters: 8 digits keep the
                        // disabled drawable and the 9th switches it. Once shown, the button is
                        // never hidden by this watcher.
                        if (et_mobileno_or_dealer.getText().toString().trim().length() > 8) {
                            btnGetOtp.setVisibility(View.VISIBLE);
                            btnGetOtp.setBackground(ContextCompat.getDrawable(getApplicationContext(),R.drawable.corner_button));
                        } else {
                            btnGetOtp.setBackground(ContextCompat.getDrawable(getApplicationContext(),R.drawable.corner_btn_disable));
                        }

                        // Any edit to the number returns the screen to the request stage. It hides
                        // the OTP row and clears the OTP, which fires that field's own watcher. It
                        // also empties tempMsisdnForOTP, so requestValidateOTP returns early until
                        // a new OTP request succeeds.
                        mobileNumberDealerLayout.setVisibility(View.VISIBLE);
                        otpLayout.setVisibility(View.GONE);
                        otpEdiText.setText("");
                        tempMsisdnForOTP = "";
                        tv_submit_otp.setVisibility(View.GONE);
                        tvError.setVisibility(View.GONE);
                    } else if (editText.getId() == R.id.et_otp) {
                        // Exactly 6 characters gives the enabled style; 5 or 7 both show the
                        // disabled drawable.
                        if (otpEdiText.getText().toString().length() == 6)
                            tv_submit_otp.setBackground(ContextCompat.getDrawable(getApplicationContext(),R.drawable.corner_button));
                        else
                            tv_submit_otp.setBackground(ContextCompat.getDrawable(getApplicationContext(),R.drawable.corner_btn_disable));
                    }

                    // Same exactly-6 rule for the emailed OTP field.
                    if (editText.getId() == R.id.et_otpUserLogin) {
                        if (et_otpUserLogin.getText().toString().length() == 6)
                            btnSubmitOTPUserLogin.setBackground(ContextCompat.getDrawable(getApplicationContext(),R.drawable.corner_button));
                        else
                            btnSubmitOTPUserLogin.setBackground(ContextCompat.getDrawable(getApplicationContext(),R.drawable.corner_btn_disable));
                    }


                    if (editText.getId() == R.id.et_login_user_password) {
                        // Enabled style needs a password longer than 5 and a username or number
                        // longer than 8 trimmed characters. A long password with a short number
                        // leaves the current style as it is. Only password edits run this check,
                        // so editing the number alone changes nothing.
                        if (et_login_user_password.getText().toString().trim().length() > 5) {
                            if (et_login_user_mobileno_.getText().toString().trim().length() > 8) {
                                bt_login.setBackground(ContextCompat.getDrawable(getApplicationContext(),R.drawable.corner_button));
                            }
                        } else {
                            bt_login.setBackground(ContextCompat.getDrawable(getApplicationContext(),R.drawable.corner_btn_disable));
                        }
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }

            }
        });
    }

    /**
     * Dispatches every registered view by id. Each branch validates its own input and returns
     * after a popup on the first failure. The outer catch logs anything unexpected.
     */
    @Override
    public void onClick(View v) {
        try {

            if (v.getId() == R.id.iv_getOTPmobileDealer) {

                // The field is read fresh on each tap, before getOTPForMobileOrDealer adds the
                // prefix, so repeated taps never stack the prefix twice.
                tempMobileNumber = et_mobileno_or_dealer.getText().toString();

                // Once the OTP row is visible, the same icon acts as the submit button.
                if (otpLayout.getVisibility() == View.VISIBLE) {
                    tv_submit_otp.callOnClick();
                } else {

                    otpEdiText.setText("");

                    if (TextUtils.isEmpty(tempMobileNumber)) {
                        showokPopUp(R.drawable.ic_infomsg, getString(R.string.alert_info), getString(R.string.l_register_enter_mobile_number_prefix));
                        return;
                    } else if (tempMobileNumber.length() < 9) {
                        showokPopUp(R.drawable.ic_infomsg, getString(R.string.alert_info), getString(R.string.l_numbvalm));
                        return;
                    }
                    // The old receiver is unregistered before a new one is created, so repeated
                    // requests never leave two OTP listeners active.
                    if (mSMSReceiver != null)
                        mSMSReceiver.unregisterBroadcastForOTP();
                    mSMSReceiver = new SMSReceiver(LoginOptions.this, LoginOptions.this);
                    mSMSReceiver.registerBroadcastForOTP(6);

                    // Sends the OTP request (id 2); the reply decides whether the OTP row appears.
                    getOTPForMobileOrDealer();
                    AppAnalytic.getInstance(LoginOptions.this).logEventLogin(LoginOptions.this, tempMobileNumber, "otp");
                    try {
                        JSONObject logArgs = new JSONObject();
                        logArgs.put("dealertype", AppPreferences.getInstance(LoginOptions.this).getFromStore("dealertype"));
                        AppAnalytic.getInstance(LoginOptions.this).logEventView(this, "Requested OTP", logArgs);

                    } catch (JSONException e) {
                        TraceUtils.logException(e);
                    }


                }

            } else if (v.getId() == R.id.btnGetOtp) {
                // btnGetOtp has no logic of its own; it replays the icon's click branch.
                iv_getOTPmobileDealer.performClick();
            } else if (v.getId() == R.id.bt_login) {


                // Checks run in this order: number empty, number shorter than 9, password empty,
                // password shorter than 6. Only input that passes all four reaches
                // requestUserLogin.
                String userMobileNumber = et_login_user_mobileno_.getText().toString();

                if (TextUtils.isEmpty(userMobileNumber)) {
                    showokPopUp(R.drawable.ic_infomsg, getString(R.string.alert_info), getString(R.string.l_register_enter_mobile_number_prefix));
                    TraceUtils.logE("userMobileNumber empty: ", userMobileNumber + " password: " + getString(R.string.l_register_enter_mobile_number_prefix));
                    return;
                } else if (userMobileNumber.length() < 9) {
                    showokPopUp(R.drawable.ic_infomsg, getString(R.string.alert_info), getString(R.string.l_numbm));
                    TraceUtils.logE("userMobileNumber 9: ", userMobileNumber + " password: " + getString(R.string.l_numbm));
                    return;
                }
                String password = et_login_user_password.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    showokPopUp(R.drawable.ic_infomsg, getString(R.string.alert_info), getString(R.string.l_register_password));
                    TraceUtils.logE("password empty: ", password + " password: " + getString(R.string.l_register_password));
                    return;
                } else if (password.length() < 6) {
                    showokPopUp(R.drawable.ic_infomsg, getString(R.string.alert_info), getString(R.string.l_register_invalid_password));
                    TraceUtils.logE("password < 6: ", " password: " + getString(R.string.l_register_invalid_password));
                    return;
                }
                TraceUtils.logE("User name: ", userMobileNumber);
                requestUserLogin(userMobileNumber, password);
                AppAnalytic.getInstance(LoginOptions.this).logEventLogin(LoginOptions.this, userMobileNumber, "password");


            } else if (v.getId() == R.id.iv_showPassword) {
                // Masked to visible uses TYPE_TEXT_VARIATION_VISIBLE_PASSWORD. Visible to masked
                // restores TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD.
                if (show) {
                    iv_showPassword.setBackgroundResource(0);
                    iv_showPassword.setBackgroundResource(R.drawable.ic_show_password);
                    et_login_user_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Changing the input type moves the cursor, so it is put back at the end of
                    // the text.
                    et_login_user_password.setSelection(et_login_user_password.getText().length());
                    show = false;
                } else {
                    iv_showPassword.setBackgroundResource(0);
                    iv_showPassword.setBackgroundResource(R.drawable.ic_hide_password);
                    et_login_user_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    et_login_user_password.setSelection(et_login_user_password.getText().length());
                    show = true;
                }
            } else if (v.getId() == R.id.bt_forgotPassword_login_username) {
                startActivity(new Intent(LoginOptions.this, ForgotPassword.class));

            } else if (v.getId() == R.id.bt_register_now_login_username) {
                Intent registerMobileNumber = new Intent(LoginOptions.this, Pelnora.class);
                registerMobileNumber.putExtra("Screen", "registerScreen");
                startActivity(registerMobileNumber);

            } else if (v.getId() == R.id.bt_login_username_or_msisdn) {
                // Going to the password panel also hides the OTP row and its submit button. Going
                // back to the OTP panel shows btnGetOtp again, so the user starts from the request
                // stage.
                if (ll_loginUsingMsisdnOtp.getVisibility() == View.VISIBLE) {
                    ll_loginUsingMsisdnOtp.setVisibility(View.GONE);
                    ll_loginUsingUserNamePass.setVisibility(View.VISIBLE);
                    bt_login_username_or_msisdn.setText(getString(R.string.l_login_login_msisdn));
                    otpLayout.setVisibility(View.GONE);
                    tv_submit_otp.setVisibility(View.GONE);
                } else {
                    btnGetOtp.setVisibility(View.VISIBLE);
                    ll_loginUsingMsisdnOtp.setVisibility(View.VISIBLE);
                    ll_loginUsingUserNamePass.setVisibility(View.GONE);
                    bt_login_username_or_msisdn.setText(getString(R.string.l_login_login_username));
                }
            } else if (v.getId() == R.id.tv_resendOtp) {
                // Resends to the server-returned tempMsisdnForOTP as request id 5 and logs the
                // resend.
                resendOTPForMobileOrDealer();
                try {
                    JSONObject logArgs = new JSONObject();
                    logArgs.put("dealertype", AppPreferences.getInstance(LoginOptions.this).getFromStore("dealertype"));
                    AppAnalytic.getInstance(this).logEventView(this, "Requested " + "Resend_Otp", logArgs);
                } catch (JSONException e) {
                    TraceUtils.logException(e);
                }
            } else if (v.getId() == R.id.tv_loginUsingMobileNo) {
                // Leaves the email-OTP panel and shows the username and password panel again.
                rlUserLogin.setVisibility(View.VISIBLE);
                llUserLogin.setVisibility(View.GONE);

            } else if (v.getId() == R.id.tv_resendOtpUserLogin) {
                // Resending needs the email saved from the 2300 reply. Without it the user is told
                // to generate a new OTP, and the field is cleared only after a resend is actually
                // sent.
                if (TextUtils.isEmpty(emailId)) {
                    showokPopUp(R.drawable.ic_infomsg, getString(R.string.alert_info), getString(R.string.l_otp_expired_generate_again));
                } else {
                    resendOtp();
                    et_otpUserLogin.setText("");
                }
            } else if (v.getId() == R.id.btnSubmitOTPUserLogin) {
                // Validates the emailed OTP (empty, then shorter than 6). Both the email and the
                // OTP are passed through ODPRC4.encrypt before getValidateOTP builds request id
                // 12.
                ODPRC4 odprc4 = new ODPRC4("RC4_KEY_PLACEHOLDER");
                String otp = et_otpUserLogin.getText().toString();
                if (TextUtils.isEmpty(otp)) {
                    showokPopUp(R.drawable.ic_infomsg, getString(R.string.alert_info), getString(R.string.l_register_enter_valid_otp));
                    return;
                } else if (otp.length() < 6) {
                    showokPopUp(R.drawable.ic_infomsg, getString(R.string.alert_info), getString(R.string.l_otp_must_be_atleast_6));
                    return;
                } else
                    getValidateOTP(odprc4.encrypt(emailId), odprc4.encrypt(otp));
            } else if (v.getId() == R.id.tv_submit_otp) {
                // Validates the SMS OTP (empty, then shorter than 6) before requestValidateOTP.
                // That method also needs a non-empty tempMsisdnForOTP to send anything.
                String otp = otpEdiText.getText().toString();
                if (TextUtils.isEmpty(otp)) {
                    showokPopUp(R.drawable.ic_infomsg, getString(R.string.alert_info), getString(R.string.l_register_enter_valid_otp));
                    return;
                } else if (otp.length() < 6) {
                    showokPopUp(R.drawable.ic_infomsg, getString(R.string.alert_info), getString(R.string.l_otp_must_be_atleast_6));
                    return;
                }

                requestValidateOTP(otp);
                try {
                    JSONObject logArgs = new JSONObject();
                    logArgs.put("dealertype", AppPreferences.getInstance(LoginOptions.this).getFromStore("dealertype"));
                    AppAnalytic.getInstance(this).logEventView(this, "Validate OTP", logArgs);
                } catch (JSONException e) {
                    TraceUtils.logException(e);
                }
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    @Override
    public void lauchExternalBrowser(String url) {
        try {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(webIntent);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Shared by the password, email-OTP and biometric logins; the type argument is only the label
     * sent to analytics. Nothing happens unless status_code is "0": no prefs are written and no
     * navigation follows.
     */
    private void saveUserDetails(Object response, String type) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject.has("status_code") && "0".equalsIgnoreCase(jsonObject.optString("status_code"))) {

                ODPRC4 odprc4 = new ODPRC4("RC4_KEY_PLACEHOLDER");
                // userid is stored as the value returned by ODPRC4.encrypt for the msisdn. The
                // plain msisdn is kept under its own key a few lines later.
                String userID = odprc4.encrypt(jsonObject.optString("msisdn"));
                AppAnalytic.getInstance(LoginOptions.this).setCustomKeys("msisdn", jsonObject.optString("msisdn"));

                AppPreferences.getInstance(LoginOptions.this).addToStore("userid", userID);
                AppPreferences.getInstance(LoginOptions.this).addToStore("roleid", jsonObject.optString("roleid"));
                AppPreferences.getInstance(LoginOptions.this).addToStore("oauth", jsonObject.optString("oauth"));
                AppPreferences.getInstance(LoginOptions.this).addToStore("dealercode", jsonObject.optString("code"));
                AppPreferences.getInstance(LoginOptions.this).addToStore("dealername", jsonObject.optString("name"));
                AppPreferences.getInstance(LoginOptions.this).addToStore("dealertype", jsonObject.optString("utype"));
                AppPreferences.getInstance(LoginOptions.this).addToStore("dealercategory", jsonObject.optString("catg"));
                AppPreferences.getInstance(LoginOptions.this).addToStore("msisdn", jsonObject.optString("msisdn"));
                AppPreferences.getInstance(LoginOptions.this).addToStore("email", jsonObject.optString("email"));
                AppPreferences.getInstance(LoginOptions.this).addToStore("supmsisdn", jsonObject.optString("supmsisdn"));
                AppPreferences.getInstance(LoginOptions.this).addToStore("profilePhoto", jsonObject.optString("pic"));
                AppPreferences.getInstance(LoginOptions.this).addToStore("fname", jsonObject.optString("fname"));
                // dealerinfo keeps the whole response as JSON text, so fields without their own
                // key can still be read from it later.
                AppPreferences.getInstance(LoginOptions.this).addToStore("dealerinfo", jsonObject.toString());
                AppPreferences.getInstance(LoginOptions.this).addToStore("usertransdatefilterdiff", jsonObject.optString("usertransdatefilterdiff"));
                AppPreferences.getInstance(LoginOptions.this).addToStore("maxvoucherinjectionlimit", jsonObject.optString("maxvoucherinjectionlimit"));
                AppPreferences.getInstance(LoginOptions.this).addToStore("footermenu", jsonObject.optString("footermenu"));
                // These four keys fall back to "0" when the response lacks them; the keys above
                // use optString, which stores an empty string for a missing key.
                AppPreferences.getInstance(LoginOptions.this).addToStore("scanninglibrary", Utils.getStringFromJSON(jsonObject, "scanninglibrary", "0"));
                AppPreferences.getInstance(LoginOptions.this).addToStore("imkas_sdk_flag", Utils.getStringFromJSON(jsonObject, "imkas_sdk_flag", "0"));
                AppPreferences.getInstance(LoginOptions.this).addToStore("SpecialCharsToRestrict", Utils.getStringFromJSON(jsonObject, "SpecialCharsToRestrict", "0"));
                AppPreferences.getInstance(LoginOptions.this).addToStore("hotpromotimeinterval", Utils.getStringFromJSON(jsonObject, "hotpromotimeinterval", "0"));

                TraceUtils.logE("", "Login page:  Login object " + jsonObject);

                // forceupdate is stored whenever an update object is present. If it is "true" and
                // no update dialog has been shown in this process, the dialog opens and the method
                // returns before startPelnora, and onUserAction takes over. Once the static flag
                // is set, later logins go straight to home.
                if (jsonObject.has("update")) {
                    JSONObject jsonObjectUpdate = jsonObject.getJSONObject("update");
                    AppPreferences.getInstance(this).addToStore("forceupdate", jsonObjectUpdate.optString("forceupdate"));
                    if (jsonObjectUpdate.optString("forceupdate").equalsIgnoreCase("true")) {
                        if (!AppUpdateDialog.networkPopupDisplayed) {
                            showUpdateDialog(jsonObjectUpdate.optString("showskip"), jsonObjectUpdate.toString());
                            logEventForLogin("Force Update", "New version released", "yes");
                            logEventForLogin("Force Update", "Force Update Dialog popup", "yes");
                            return;
                        }
                    }
                }


                // Navigation happens before the success event is logged; the type tells analytics
                // which login path succeeded.
                startPelnora();
                AppAnalytic.getInstance(LoginOptions.this).logEventLoginSuccess(LoginOptions.this, type, "login");
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    //    FORCE UPDATE
    public void showUpdateDialog(String skipTxt, String json) {
        // The static flag is set before the dialog is shown, so another login reply arriving
        // meanwhile does not stack a second update dialog.
        AppUpdateDialog.networkPopupDisplayed = true;
        Bundle bundle = new Bundle();
        bundle.putString("showskip", skipTxt);
        bundle.putString("jsonObject", json);
        AppUpdateDialog mUpdateDialog = AppUpdateDialog.newInstance(bundle);
        mUpdateDialog.setIUpdateCallback(this);
        mUpdateDialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Close or cancel with showskip "true" sends the remind-me-later call (id 1008) and continues
     * to home. With any other showskip value the screen just finishes. Update opens the store page
     * for this package and also finishes.
     */
    @Override
    public void onUserAction(String showSkip, int viewId) {
        if (viewId == R.id.ivClose || viewId == R.id.tvUpdateCancel) {
            if (showSkip.equalsIgnoreCase("true")) {
                AppHandler.getInstance().getRemindMeLater(LoginOptions.this, FORCE_UPDATE_REQUEST_ID, true, this);
                startPelnora();
                logEventForLogin("Force Update", "Updated Clicked Cancel_Skip", "yes");
            } else {
                finish();
            }
        } else if (viewId == R.id.tvUpdateOk) {
            lauchExternalBrowser("market://details?id=" + getPackageName());
            logEventForLogin("Force Update", "Selected Force Update", "yes");
            finish();
        }
    }


    /**
     * Opens Pelnora on its home screen and finishes this activity, so Back from home does not
     * return to the login form.
     */
    public void startPelnora() {
        Intent intent = new Intent(LoginOptions.this, Pelnora.class);
        intent.putExtra("Screen", "homeScreen");
        startActivity(intent);
        finish();
    }


    /**
     * Clears the OTP field, then posts a signed resendOTP request (id 5). It uses the msisdn the
     * server returned, not the typed text.
     */
    private void resendOTPForMobileOrDealer() {
        try {
            otpEdiText.setText("");
            String languageOption = AppPreferences.getInstance(this).getFromStore("language").trim();
            if (TextUtils.isEmpty(languageOption))
                languageOption = "2";
            // The same millisecond timestamp goes into X-IMI-OAUTH and, through getValues, into
            // the SALT part of the signature. Both must come from this one value.
            String esystem = "" + System.currentTimeMillis();
            Item headers = (Item) ProjectHeaders.getInstance().getHeaders(LoginOptions.this).clone();
            headers.setAttribute("X-IMI-OAUTH", esystem);
            headers.setAttribute("X-IMI-LANG", languageOption);
            headers.setAttribute("X-IMI-FORWARDIP", Utils.getLocalIpAddress());

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("msisdn", tempMsisdnForOTP);
            jsonObject.put("type", "login");
            String dt = Utils.getCurrentDate();

            // The signed text is "REQBODY=" plus the JSON, then "&SALT=" plus every other
            // timestamp digit, then "&DT=" plus the date that is also sent in X-IMI-DT. The JSON
            // must be complete before this line, or the body no longer matches the signature.
            String signatureBody = "REQBODY=" + jsonObject + "&SALT=" + getValues(esystem) + "&DT=" + dt;
            headers.setAttribute("X-IMI-SIGNATURE", new MixUpValue().encryption(signatureBody));
            headers.setAttribute("X-IMI-DT", dt);

            com.pelnora.dealer.app.tasks.HTTPPostTask httpPostTask = new com.pelnora.dealer.app.tasks.HTTPPostTask(LoginOptions.this, this);
            httpPostTask.setContentType("application/json");
            httpPostTask.setHeaders(headers);
            httpPostTask.userRequest(getString(R.string.project_id), 5, "resendOTP", jsonObject.toString());

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Logs one "Login Activity" event with the action, one caller-chosen key and value, and the
     * stored dealertype.
     */
    private void logEventForLogin(String eventType, String key, String value) {
        try {
            JSONObject logArgs = new JSONObject();
            logArgs.put("action", eventType);
            logArgs.put(key, value);
            logArgs.put("dealertype", AppPreferences.getInstance(LoginOptions.this).getFromStore("dealertype"));
            AppAnalytic.getInstance(LoginOptions.this).logEventView(this, "Login Activity", logArgs);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }


    /**
     * Builds the OTP request from the prefix field's hint with "+" stripped, put in front of the
     * typed number: hint "+12" and "345678901" become "12345678901". The prefixed number then goes
     * through ODPRC4.encrypt and is sent as searchkey.
     */
    private void getOTPForMobileOrDealer() {
        try {
            tempMobileNumber = et_prefix.getHint().toString().trim().replaceAll("\\+", "") + tempMobileNumber;//replace used to remove + from string
            String dt = tempMobileNumber;
            ODPRC4 odprc4 = new ODPRC4("RC4_KEY_PLACEHOLDER");
            dt = odprc4.encrypt(dt);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("searchkey", dt);
            jsonObject.put("version", "v1");

            // Uses the requesthandler task with request id 2 and no signature headers; its reply
            // is handled in onSuccess.
            HTTPPostTask httpPostTask = new HTTPPostTask(this, this);
            httpPostTask.initRequest("", 2, "mobileOrDealerLogin", jsonObject.toString());
            // Analytics records the prefixed number, not the value sent to the server.
            AppAnalytic.getInstance(this).logEventGenerateOtp(LoginOptions.this, tempMobileNumber, "OTP");
        } catch (Exception e) {
            TraceUtils.logException(e);
        }


    }

    /**
     * Handles replies from the requesthandler task. The result is cast straight to JSONObject, so
     * any other type ends in the catch block and is only logged.
     */
    @Override
    public void onSuccess(int requestId, Object result, boolean fromCache) {
        try {
            JSONObject jsonObject = (JSONObject) result;

            // Reply to the OTP request from getOTPForMobileOrDealer.
            if (requestId == 2) {
                logEventForLogin("Request OTP", "request_status", jsonObject.optString("status_desc"));
                TraceUtils.logE("", "Request OTP=======-------======");
                if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                    // On success the server's msisdn is kept for validate and resend, Get OTP is
                    // hidden, and the OTP row with its submit button appears.
                    showBottomMessageDialog(R.drawable.ic_idea, "", getString(R.string.otp_send_success_by_whatsapp_or_sms), 5, "", "", this, null, true);
                    tempMsisdnForOTP = jsonObject.optString("msisdn");
                    btnGetOtp.setVisibility(View.GONE);
                    otpLayout.setVisibility(View.VISIBLE);
                    tv_submit_otp.setVisibility(View.VISIBLE);
                } else if ("2357".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                    if ("p".equalsIgnoreCase(jsonObject.optString("error_type")))
                        showRegistrationAlertDialog(0, Utils.getJSONString(jsonObject, "error_title"), Utils.getJSONString(jsonObject, "status_desc"), REGISTERED_REDIRECTION_REQUEST_ID, getString(R.string.l_signup), "", getString(R.string.l_forgot_password_cancel), "", 0, this, null, false);
                    AppAnalytic.getInstance(LoginOptions.this).logEventLoginFail(this, tempMobileNumber, Utils.getJSONString(jsonObject, "error_title"));
                } else if ("2358".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                    // This dialog uses id 112, which onOK has no branch for.
                    if ("p".equalsIgnoreCase(jsonObject.optString("error_type")))
                        showRegistrationAlertDialog(0, Utils.getJSONString(jsonObject, "error_title"), Utils.getJSONString(jsonObject, "status_desc"), 112, "", "", getString(R.string.l_forgot_password_cancel), "", 0, this, null, false);
                    AppAnalytic.getInstance(LoginOptions.this).logEventLoginFail(this, tempMobileNumber, Utils.getJSONString(jsonObject, "error_title"));
                } else if ("2359".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                    // Proceeding from this dialog reaches onOK with MPIN_CHANGE_REQUEST_ID, which
                    // opens the change-MPIN screen.
                    if ("p".equalsIgnoreCase(jsonObject.optString("error_type")))
                        showRegistrationAlertDialog(0, Utils.getJSONString(jsonObject, "error_title"), Utils.getJSONString(jsonObject, "status_desc"), MPIN_CHANGE_REQUEST_ID, getString(R.string.l_proceed), "", getString(R.string.l_forgot_password_cancel), "", 0, this, null, false);
                    AppAnalytic.getInstance(LoginOptions.this).logEventLoginFail(this, tempMobileNumber, Utils.getJSONString(jsonObject, "error_title"));
                } else {
                    showokPopUp(R.drawable.ic_infomsg, getString(R.string.alert_info), jsonObject.optString("status_desc"));
                    AppAnalytic.getInstance(LoginOptions.this).logEventLoginFail(this, tempMobileNumber, "error_message (" + jsonObject.optString("status_desc") + ")");
                }

            } else if (requestId == FORCE_UPDATE_REQUEST_ID) {
                // nothing to handle for the remind-me-later response
            } else if (requestId == BIOMETRIC_LOGIN_REQUEST_ID) {
                parseBiometricLogin(result);
            } else if (requestId == BIOMETRIC_GET_STATUS_REQUEST_ID) {
                parseBiometricGetStatus(result);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Any error from the requesthandler task is shown as a plain popup with the error text.
     */
    @Override
    public void onError(int requestId, String error, int error_code, Object resultHashMap) {
        showokPopUp(R.drawable.ic_infomsg, getString(R.string.alert_info), error);
    }

    /**
     * Reacts only to the dialog ids this screen opens with navigation or exit. showokPopUp uses
     * -1, so its OK falls through every branch.
     */
    @Override
    public void onOK(int requestId, Object result) {
        try {
            if (requestId == REGISTERED_REDIRECTION_REQUEST_ID) {
                Intent registerMobileNumber = new Intent(LoginOptions.this, Pelnora.class);
                registerMobileNumber.putExtra("Screen", "registerScreen");
                startActivity(registerMobileNumber);
            } else if (requestId == MPIN_CHANGE_REQUEST_ID) {
                Intent intent = new Intent(LoginOptions.this, ForgotPassword.class);
                intent.putExtra("display_screen", "change_mpin");
                // Sends the prefixed number. Clearing the mobile field fires its watcher, which
                // also resets the OTP stage behind the new screen.
                intent.putExtra("msisdn", tempMobileNumber);
                et_mobileno_or_dealer.setText("");
                startActivity(intent);
            } else if (requestId == ROOTED_CHECK_REQUEST_ID){
                finish();
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onCancel(int requestId, Object result) {

    }

    private void restartApplication() {
        Intent appIntent = new Intent(LoginOptions.this, LoginOptions.class);
        appIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(appIntent);
    }

    /**
     * Unregisters the OTP receiver and releases the shared UserLocation instance: its location
     * API, this observer and the instance itself.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mSMSReceiver != null)
                mSMSReceiver.unregisterBroadcastForOTP();
            UserLocation.getInstance().clearLocationAPI();
            UserLocation.getInstance().removeObserver(this);
            UserLocation.getInstance().onDistory();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    @Override
    public void onGPSSettings(int status) {

    }

    /**
     * Updates arrive on another thread and are moved to the UI thread. Only the first fix is kept,
     * because the observer removes itself after recording it.
     */
    @Override
    public void locationRefresh(JSONObject location, String type) {
        runOnUiThread(() -> {
            try {
                mUserCurrent_Latitude = location.optDouble("latitude");
                mUserCurrent_Longitude = location.optDouble("longitude");
                UserLocation.getInstance().removeObserver(this);
            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        });
    }

    /**
     * Any granted entry counts as granted, and an empty result array counts as denied. Request
     * code 6001 is forwarded to UserLocation. On denial, the rationale check decides between the
     * two toast texts.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            boolean locationGranted = false;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    locationGranted = true;
                    break;
                }
            }
            //location services
            if (requestCode == 6001) {
                // If request is cancelled, the result arrays are empty.
                UserLocation.getInstance().setActivity(this).onRequestPermissionsResult(requestCode, locationGranted);
                if (!locationGranted) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        showToast(getString(R.string.message_location_permission));
                    } else {
                        showToast(getString(R.string.message_location_permission_denial_alret));
                    }
                }
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    /**
     * Does nothing while the activity is finishing. If adjusting the toast's view throws, the
     * inner catch logs it and the finally block still shows the toast.
     */
    @Override
    public void showToast(String message) {

        try {
            if (!isFinishing()) {
                Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
                try {
                    TextView msg = (TextView) toast.getView().findViewById(android.R.id.message);
                    msg.setText(message);
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(msg);
                    toast.show();
                } catch (Exception e) {
                    TraceUtils.logException(e);
                } finally {
                    toast.show();
                }
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Builds the signed UserLogin request (id 10) and returns silently if the id is empty. The
     * username and password are both passed through ODPRC4.encrypt before going into the body
     * together with the device id.
     */
    private void requestUserLogin(String userId, String password) {

        try {
            if (TextUtils.isEmpty(userId)) {
                return;
            }

            String languageOption = AppPreferences.getInstance(this).getFromStore("language").trim();

            if (TextUtils.isEmpty(languageOption))
                languageOption = "2";
            String esystem = "" + System.currentTimeMillis();
            Item headers = (Item) ProjectHeaders.getInstance().getHeaders(LoginOptions.this).clone();
            headers.setAttribute("X-IMI-OAUTH", esystem);
            headers.setAttribute("X-IMI-LANG", languageOption);
            headers.setAttribute("X-IMI-FORWARDIP", Utils.getLocalIpAddress());

            ODPRC4 odprc4 = new ODPRC4("RC4_KEY_PLACEHOLDER");
            JSONObject jsonObject = new JSONObject();
            userId = odprc4.encrypt(userId);
            password = odprc4.encrypt(password);


            jsonObject.put("username", userId);
            jsonObject.put("password", password);
            jsonObject.put("deviceid", Utils.getDeviceId(LoginOptions.this));

            String dt = Utils.getCurrentDate();
            String signatureBody = "REQBODY=" + jsonObject + "&SALT=" + getValues(esystem) + "&DT=" + dt;

            headers.setAttribute("X-IMI-SIGNATURE", new MixUpValue().encryption(signatureBody));
            headers.setAttribute("X-IMI-DT", dt);

            com.pelnora.dealer.app.tasks.HTTPPostTask httpPostTask = new com.pelnora.dealer.app.tasks.HTTPPostTask(LoginOptions.this, this);
            httpPostTask.setContentType("application/json");
            httpPostTask.setHeaders(headers);
            // The reply comes back to onFinish under id 10 and is handed to parseUserLogin.
            httpPostTask.userRequest(getString(R.string.project_id), 10, "UserLogin", jsonObject.toString());
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    /**
     * Keeps the characters at odd 1-based positions, that is indexes 0, 2, 4 and so on. "123456"
     * gives "135", "1234567" gives "1357", and an empty key gives "". The result is the SALT in
     * every signature.
     */
    private String getValues(String key) {
        int l = key.length();
        String str = "";
        for (int i = 1; i <= l; i++) {
            if (i % 2 != 0) {
                str = str + key.charAt(i - 1);
            }
        }
        return str;
    }

    @Override
    public void onFinish(Object result, int requestId) {

    }

    /**
     * A failure from the tasks client shows the login controls again and reports the error as a
     * toast.
     */
    @Override
    public void onError(String error, int requestCode, int errorCode) {
        enableLoginInputs(true);
        showToast(error);
    }

    /**
     * Handles replies from the tasks client. The result is parsed from its toString, so either a
     * JSON object or JSON text is accepted.
     */
    @Override
    public void onFinish(Object result, int requestId, boolean isCache) {
        try {
            // On success this branch shows the server's own status_desc, whereas onSuccess shows a
            // fixed string. Either way the fetch-info text becomes visible and the error line is
            // cleared.
            if (requestId == 2) {
                JSONObject jsonObject = new JSONObject(result.toString());
                tvError.setVisibility(View.GONE);
                tvFetchInfo.setVisibility(View.VISIBLE);
                logEventForLogin("Request OTP", "request_status", jsonObject.optString("status_desc"));
                if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                    showBottomMessageDialog(R.drawable.ic_idea, "", jsonObject.optString("status_desc"), 5, "", "", this, null, true);
                    tempMsisdnForOTP = jsonObject.optString("msisdn");
                    btnGetOtp.setVisibility(View.GONE);
                    otpLayout.setVisibility(View.VISIBLE);
                    tv_submit_otp.setVisibility(View.VISIBLE);
                } else {
                    showokPopUp(R.drawable.ic_infomsg, getString(R.string.alert_info), jsonObject.optString("status_desc"));
                }
            } else if (requestId == 3) {
                JSONObject jsonObject = new JSONObject(result.toString());
                if (jsonObject.has("status_code") && "0".equalsIgnoreCase(jsonObject.optString("status_code"))) {

                    showToast(jsonObject.optString("status_desc"));

                } else {
                    showokPopUp(R.drawable.ic_infomsg, getString(R.string.alert_info), jsonObject.optString("status_desc"));
                }

            } else if (requestId == 4) {
                JSONObject jsonObject = new JSONObject(result.toString());
                logEventForLogin("Validate OTP", "status", jsonObject.optString("status_desc"));
                if (jsonObject.has("status_code") && "0".equalsIgnoreCase(jsonObject.optString("status_code"))) {

                    rLogEventAnalytics("Home Screen View", "{'page':'Home','button':'Login','action':'Click','loginStatus':'Not Logged In'}");

                    tvError.setVisibility(View.GONE);
                    if (jsonObject.has("status_code") && "0".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                        // When the returned dealer code differs from the stored one, the listed
                        // cached files are deleted first. A different dealer therefore never sees
                        // the previous dealer's cached lists or dashboards.
                        if (!AppPreferences.getInstance(LoginOptions.this).getFromStore("dealercode").equalsIgnoreCase(jsonObject.optString("code"))) {
                            try {

                                String[] filesToBeClear = new String[]{"complaintscategory1", "complaintscategory2", "products1", "products2", "performancedata1", "performancedata2", "gethomedashboard1", "gethomedashboard2"};
                                for (String file : filesToBeClear) {
                                    // Each file name is the decimal text of the String hash of its
                                    // label, so only files stored under those hashed names are
                                    // removed.
                                    String fileName = String.valueOf(file.hashCode());
                                    TraceUtils.logE("ENC", "ENC: " + fileName);
                                    deleteFile(fileName);
                                }
                            } catch (Exception e) {
                                TraceUtils.logException(e);
                            }
                        }
                        ODPRC4 odprc4 = new ODPRC4("RC4_KEY_PLACEHOLDER");
                        String userID = odprc4.encrypt(Utils.getJSONString(jsonObject, "msisdn"));
                        AppAnalytic.getInstance(LoginOptions.this).setCustomKeys("msisdn", Utils.getJSONString(jsonObject, "msisdn"));

                        // Stores the same keys as saveUserDetails and also empties emailTmp; a
                        // change to one copy needs the same change in the other.
                        AppPreferences.getInstance(LoginOptions.this).addToStore("userid", userID);
                        AppPreferences.getInstance(LoginOptions.this).addToStore("roleid", jsonObject.optString("roleid"));
                        AppPreferences.getInstance(LoginOptions.this).addToStore("oauth", jsonObject.optString("oauth"));
                        AppPreferences.getInstance(LoginOptions.this).addToStore("dealercode", jsonObject.optString("code"));
                        AppPreferences.getInstance(LoginOptions.this).addToStore("dealername", jsonObject.optString("name"));
                        AppPreferences.getInstance(LoginOptions.this).addToStore("dealertype", jsonObject.optString("utype"));
                        AppPreferences.getInstance(LoginOptions.this).addToStore("dealercategory", jsonObject.optString("catg"));
                        AppPreferences.getInstance(LoginOptions.this).addToStore("msisdn", jsonObject.optString("msisdn"));
                        AppPreferences.getInstance(LoginOptions.this).addToStore("email", jsonObject.optString("email"));
                        AppPreferences.getInstance(LoginOptions.this).addToStore("emailTmp", "");
                        AppPreferences.getInstance(LoginOptions.this).addToStore("supmsisdn", jsonObject.optString("supmsisdn"));
                        AppPreferences.getInstance(LoginOptions.this).addToStore("profilePhoto", jsonObject.optString("pic"));
                        AppPreferences.getInstance(LoginOptions.this).addToStore("fname", jsonObject.optString("fname"));
                        AppPreferences.getInstance(LoginOptions.this).addToStore("dealerinfo", jsonObject.toString());
                        AppPreferences.getInstance(LoginOptions.this).addToStore("usertransdatefilterdiff", jsonObject.optString("usertransdatefilterdiff"));
                        AppPreferences.getInstance(LoginOptions.this).addToStore("maxvoucherinjectionlimit", jsonObject.optString("maxvoucherinjectionlimit"));
                        AppPreferences.getInstance(LoginOptions.this).addToStore("footermenu", jsonObject.optString("footermenu"));
                        AppPreferences.getInstance(LoginOptions.this).addToStore("scanninglibrary", Utils.getStringFromJSON(jsonObject, "scanninglibrary", "0"));
                        AppPreferences.getInstance(LoginOptions.this).addToStore("imkas_sdk_flag", Utils.getStringFromJSON(jsonObject, "imkas_sdk_flag", "0"));
                        AppPreferences.getInstance(LoginOptions.this).addToStore("SpecialCharsToRestrict", Utils.getStringFromJSON(jsonObject, "SpecialCharsToRestrict", "0"));
                        AppPreferences.getInstance(LoginOptions.this).addToStore("hotpromotimeinterval", Utils.getStringFromJSON(jsonObject, "hotpromotimeinterval", "0"));

                        TraceUtils.logE("", "Login page:  Login object " + jsonObject);

                        // Same forced-update check as in saveUserDetails, but in its own try. If
                        // the update object cannot be read, startPelnora still runs.
                        try {
                            if (jsonObject.has("update")) {
                                JSONObject jsonObjectUpdate = jsonObject.getJSONObject("update");
                                AppPreferences.getInstance(this).addToStore("forceupdate", jsonObjectUpdate.optString("forceupdate"));
                                if (jsonObjectUpdate.optString("forceupdate").equalsIgnoreCase("true")) {
                                    if (!AppUpdateDialog.networkPopupDisplayed) {
                                        showUpdateDialog(jsonObjectUpdate.optString("showskip"), jsonObjectUpdate.toString());
                                        logEventForLogin("Force Update", "New version released", "yes");
                                        logEventForLogin("Force Update", "Force Update Dialog popup", "yes");
                                        return;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            TraceUtils.logException(e);
                        }

                        startPelnora();
                        AppAnalytic.getInstance(LoginOptions.this).logEventLoginSuccess(LoginOptions.this, "otp", "login");
                    }
                } else if ("2310".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                    showWhatsappDailog("", 0, jsonObject.optString("status_desc"), 2131099695, getString(R.string.alert_ok), 2131100520, "", "", "", 0, R.drawable.ic_whatsapp, null, null, REGISTERED_REDIRECTION_REQUEST_ID);
                    AppAnalytic.getInstance(LoginOptions.this).logEventLoginFail(this, tempMobileNumber, "error_message (" + jsonObject.optString("status_desc") + ")");
                } else {
                    // Other failures are shown inline in tvError rather than in a popup, so the
                    // user can correct the OTP in place.
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText(jsonObject.optString("status_desc"));
                    AppAnalytic.getInstance(LoginOptions.this).logEventLoginFail(this, tempMobileNumber, "error_message (" + jsonObject.optString("status_desc") + ")");
                }

            } else if (requestId == 5) {
                JSONObject jsonObject = new JSONObject(result.toString());
                tvError.setVisibility(View.GONE);
                tvFetchInfo.setVisibility(View.VISIBLE);
                logEventForLogin("Resend OTP", "otp_status", jsonObject.optString("status_desc"));
                if (jsonObject.has("status_code") && "0".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                    showBottomMessageDialog(R.drawable.ic_idea, "", jsonObject.optString("status_desc"), 5, "", "", this, null, true);
                } else {
                    showokPopUp(R.drawable.ic_infomsg, getString(R.string.alert_info), jsonObject.optString("status_desc"));
                }
            } else if (requestId == 10) {
                parseUserLogin(result);
            } else if (requestId == 11) {
                parseResendOtp(result);
            } else if (requestId == 12) {
                parseValidateOTP(result);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    /**
     * The username is read from the field again here and used only for failure analytics.
     */
    private void parseUserLogin(Object response) {

        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            String userMobileNumber = et_login_user_mobileno_.getText().toString();
            logEventForLogin("Validate UserName Password", "status", jsonObject.optString("status_desc"));
            if (jsonObject.has("status_code") && "0".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                tvError.setVisibility(View.GONE);
                saveUserDetails(response, "password");

            } else if ("2300".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                rlUserLogin.setVisibility(View.GONE);
                llUserLogin.setVisibility(View.VISIBLE);
                tvEmailSendMessage.setText(jsonObject.optString("status_desc"));
                et_otpUserLogin.setText("");
                emailId = jsonObject.optString("email");
                tmpRoleId = jsonObject.optString("roleid");
                AppAnalytic.getInstance(LoginOptions.this).logEventLoginFail(this, userMobileNumber, "error_message (" + jsonObject.optString("status_desc") + ")");
            } else if ("2310".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                showWhatsappDailog("", 0, jsonObject.optString("status_desc"), 2131099695, getString(R.string.alert_ok), 2131100520, "", "", "", 0, R.drawable.ic_whatsapp, null, null, REGISTERED_REDIRECTION_REQUEST_ID);
                AppAnalytic.getInstance(LoginOptions.this).logEventLoginFail(this, userMobileNumber, "error_message (" + jsonObject.optString("status_desc") + ")");
            } else {
                showokPopUp(R.drawable.ic_infomsg, getString(R.string.alert_info), jsonObject.optString("status_desc"));
                AppAnalytic.getInstance(LoginOptions.this).logEventLoginFail(this, userMobileNumber, "error_message (" + jsonObject.optString("status_desc") + ")");
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    /**
     * Reply to the email-OTP validation (id 12). Only status "0" saves the profile through
     * saveUserDetails; anything else is a popup. Only a JSONException is caught here.
     */
    private void parseValidateOTP(Object response) {

        try {
            tvErrorUserLogin.setVisibility(View.GONE);
            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                rLogEventAnalytics("Home Screen View", "{'page':'Home','button':'Login','action':'Click','loginStatus':'Not Logged In'}");

                saveUserDetails(response, "otp");
            } else {
                tvErrorUserLogin.setVisibility(View.GONE);
                showokPopUp(R.drawable.ic_infomsg, getString(R.string.alert_info), jsonObject.optString("status_desc"));
                AppAnalytic.getInstance(LoginOptions.this).logEventLoginFail(this, "null", "error_message (" + jsonObject.optString("status_desc") + ")");
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }

    }

    /**
     * Success shows the OTP-sent title and failure the info title, both with the server's message.
     */
    private void parseResendOtp(Object response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            logEventForLogin("parseResendOtp", "status", jsonObject.optString("status_desc"));
            if (jsonObject.has("status_code") && "0".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                showokPopUp(R.drawable.ic_successmsg, getString(R.string.l__otp_success), jsonObject.optString("status_desc"));
            } else {
                showokPopUp(R.drawable.ic_infomsg, getString(R.string.alert_info), jsonObject.optString("status_desc"));
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    /**
     * Sends nothing unless an OTP request succeeded since the number was last edited. The msisdn
     * goes as returned by the server, the OTP passes through ODPRC4.encrypt, and the current
     * coordinates and device id are added.
     */
    private void requestValidateOTP(String otp) {
        try {
            if (TextUtils.isEmpty(tempMsisdnForOTP)) {
                return;
            }
            String languageOption = AppPreferences.getInstance(this).getFromStore("language").trim();
            if (TextUtils.isEmpty(languageOption))
                languageOption = "2";

            String esystem = "" + System.currentTimeMillis();
            Item headers = (Item) ProjectHeaders.getInstance().getHeaders(LoginOptions.this).clone();
            headers.setAttribute("X-IMI-OAUTH", esystem);
            headers.setAttribute("X-IMI-LANG", languageOption);
            headers.setAttribute("X-IMI-FORWARDIP", Utils.getLocalIpAddress());

            ODPRC4 odprc4 = new ODPRC4("RC4_KEY_PLACEHOLDER");
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("msisdn", tempMsisdnForOTP);
            jsonObject.put("otp", odprc4.encrypt(otp));
            jsonObject.put("type", "login");
            jsonObject.put("deviceid", Utils.getDeviceId(LoginOptions.this));
            jsonObject.put("latitude", mUserCurrent_Latitude);
            jsonObject.put("longitude", mUserCurrent_Longitude);

            String dt = Utils.getCurrentDate();
            // The signature is computed after the last field is put, so the signed REQBODY matches
            // the body that is sent.
            String signatureBody = "REQBODY=" + jsonObject + "&SALT=" + getValues(esystem) + "&DT=" + dt;

            headers.setAttribute("X-IMI-SIGNATURE", new MixUpValue().encryption(signatureBody));
            headers.setAttribute("X-IMI-DT", dt);

            com.pelnora.dealer.app.tasks.HTTPPostTask httpPostTask = new com.pelnora.dealer.app.tasks.HTTPPostTask(LoginOptions.this, this);
            httpPostTask.setContentType("application/json");
            httpPostTask.setHeaders(headers);
            httpPostTask.userRequest(getString(R.string.project_id), 4, "validateotp", jsonObject.toString());
            TraceUtils.logE("requestValidateOTP ", " " + jsonObject + " ");
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Both arguments are already encrypted by the caller. userid is sent empty, and roleid comes
     * from the 2300 reply. The reply returns as id 12 to parseValidateOTP.
     */
    private void getValidateOTP(String emailId, String otp) {

        try {
            String languageOption = AppPreferences.getInstance(LoginOptions.this).getFromStore("language").trim();

            if (TextUtils.isEmpty(languageOption))
                languageOption = "2";
            String esystem = "" + System.currentTimeMillis();
            Item headers = (Item) ProjectHeaders.getInstance().getHeaders(LoginOptions.this).clone();

            headers.setAttribute("X-IMI-OAUTH", esystem);

            headers.setAttribute("X-IMI-LANG", languageOption);
            headers.setAttribute("X-IMI-FORWARDIP", Utils.getLocalIpAddress());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", "");
            jsonObject.put("roleid", tmpRoleId);
            jsonObject.put("emailid", emailId);
            jsonObject.put("otp", otp);
            jsonObject.put("deviceid", Utils.getDeviceId(LoginOptions.this));
            jsonObject.put("type", "devicecheck");
            jsonObject.put("latitude", mUserCurrent_Latitude);
            jsonObject.put("longitude", mUserCurrent_Longitude);


            String dt = Utils.getCurrentDate();
            String signatureBody = "REQBODY=" + jsonObject + "&SALT=" + getValues(esystem) + "&DT=" + dt;

            headers.setAttribute("X-IMI-SIGNATURE", new MixUpValue().encryption(signatureBody));
            headers.setAttribute("X-IMI-DT", dt);

            com.pelnora.dealer.app.tasks.HTTPPostTask httpPostTask = new com.pelnora.dealer.app.tasks.HTTPPostTask(LoginOptions.this, this);
            httpPostTask.setContentType("application/json");
            httpPostTask.setHeaders(headers);
            httpPostTask.userRequest(getString(R.string.project_id), 12, "selfregValidateOTP", jsonObject.toString());
            TraceUtils.logE("selfregValidateOTP ", " " + jsonObject + " ");

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Asks the server to send the emailed OTP again for the saved email, passed through
     * ODPRC4.encrypt, as type devicecheck; the reply (id 11) goes to parseResendOtp.
     */
    private void resendOtp() {

        try {

            String languageOption = AppPreferences.getInstance(LoginOptions.this).getFromStore("language").trim();

            if (TextUtils.isEmpty(languageOption))
                languageOption = "2";

            String esystem = "" + System.currentTimeMillis();
            Item headers = (Item) ProjectHeaders.getInstance().getHeaders(LoginOptions.this).clone();

            headers.setAttribute("X-IMI-OAUTH", esystem);

            headers.setAttribute("X-IMI-LANG", languageOption);
            headers.setAttribute("X-IMI-FORWARDIP", Utils.getLocalIpAddress());
            ODPRC4 odpRC4 = new ODPRC4("RC4_KEY_PLACEHOLDER");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("email", odpRC4.encrypt(emailId));
            jsonObject.put("type", "devicecheck");

            String dt = Utils.getCurrentDate();
            String signatureBody = "REQBODY=" + jsonObject + "&SALT=" + getValues(esystem) + "&DT=" + dt;

            headers.setAttribute("X-IMI-SIGNATURE", new MixUpValue().encryption(signatureBody));
            headers.setAttribute("X-IMI-DT", dt);

            com.pelnora.dealer.app.tasks.HTTPPostTask httpPostTask = new com.pelnora.dealer.app.tasks.HTTPPostTask(LoginOptions.this, this);
            httpPostTask.setContentType("application/json");
            httpPostTask.setHeaders(headers);
            httpPostTask.userRequest(getString(R.string.project_id), 11, "selfregSendotp", jsonObject.toString());
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Opens a one-button info dialog with request id -1, which no onOK branch matches, so OK only
     * dismisses it.
     */
    public void showokPopUp(int icon, String title, String message) {
        showBottomCommonMessageDialog(icon, 0, title, message, -1, getString(R.string.alert_ok), "", 0, 1, this, null, false, "");
    }

    /**
     * org.json accepts single-quoted strings, so the single-quoted literals passed by callers
     * parse as normal JSON objects.
     */
    public void rLogEventAnalytics(String eventName, String jsonStg) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStg);
            AppAnalytic.getInstance(LoginOptions.this).logEventAnalytics(LoginOptions.this, eventName, jsonObject);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Success, as judged by Utils.isStatusSuccess, saves the profile with type "biometric";
     * anything else shows the server message and logs a failure.
     */
    public void parseBiometricLogin(Object response) {

        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            if (Utils.isStatusSuccess(jsonObject)) {
                saveUserDetails(response, "biometric");
            } else {
                showokPopUp(R.drawable.ic_infomsg, getString(R.string.alert_info), jsonObject.optString("status_desc"));
                AppAnalytic.getInstance(LoginOptions.this).logEventLoginFail(this, "null", "error_message (" + jsonObject.optString("status_desc") + ")");
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }


    /**
     * Success shows the scan icon and stores isBiometricEnabled as true. Status 2486 stores false
     * and leaves the icon alone. Any other status changes nothing.
     */
    public void parseBiometricGetStatus(Object response) {

        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            if (Utils.isStatusSuccess(jsonObject)) {
                ivScanBiometric.setVisibility(View.VISIBLE);
                AppPreferences.getInstance(this).addBooleanToStore("isBiometricEnabled", true);
                return;
            }
            if ("2486".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                AppPreferences.getInstance(this).addBooleanToStore("isBiometricEnabled", false);
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Calls biometricGetStatus API to check biometric status
     * Called from onCreate
     */
    public void biometricGetStatus() {

        // Sends the userid and roleid saved by the last successful login, plus the device id
        // passed through ODPRC4.encrypt, without signature headers.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(this).getFromStore("userid"));
            jsonObject.put("roleid", AppPreferences.getInstance(this).getFromStore("roleid"));
            String deviceId = Utils.getDeviceId(LoginOptions.this);
            ODPRC4 odprc4 = new ODPRC4("RC4_KEY_PLACEHOLDER");
            deviceId= odprc4.encrypt(deviceId);
            jsonObject.put("deviceid", deviceId);

            HTTPPostTask httpPostTask = new HTTPPostTask(this, this);
            httpPostTask.initRequest("", BIOMETRIC_GET_STATUS_REQUEST_ID, "biometricGetStatus", jsonObject.toString());
            TraceUtils.logE("biometricLogin", "biometricGetStatus " + jsonObject);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Sends the stored userid and roleid, the device id passed through ODPRC4.encrypt, and the
     * token hash passed through ODPRC4.encrypt as data. The reply arrives in onSuccess under
     * BIOMETRIC_LOGIN_REQUEST_ID.
     */
    public void biometricLogin(String data) {

        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("userid", AppPreferences.getInstance(this).getFromStore("userid"));
            jsonObject.put("roleid", AppPreferences.getInstance(this).getFromStore("roleid"));
            String deviceId = Utils.getDeviceId(LoginOptions.this);
            ODPRC4 odprc4 = new ODPRC4("RC4_KEY_PLACEHOLDER");
            deviceId= odprc4.encrypt(deviceId);
            jsonObject.put("deviceid", deviceId);
            ODPRC4 odprc4Data = new ODPRC4("RC4_KEY_PLACEHOLDER");
            data = odprc4Data.encrypt(data);
            jsonObject.put("data", data);

            HTTPPostTask httpPostTask = new HTTPPostTask(this, this);
            httpPostTask.initRequest("", BIOMETRIC_LOGIN_REQUEST_ID, "biometricLogin", jsonObject.toString());
            TraceUtils.logE("biometricLogin", "biometricLogin " + jsonObject);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void showBiometricPrompt() {
        // The result lambda feeds handleBiometricResult, which turns a successful prompt into the
        // biometricLogin call.
        promptManager.showBiometricPrompt(
                getString(R.string.biometric_title),
                getString(R.string.biometric_subtitle),
                result -> handleBiometricResult(result));

    }

    /**
     * Only a successful prompt reaches the server. Its key is hashed first, and an empty hash
     * means hashing failed. Not-enrolled results also open the enrollment settings before the
     * message.
     */
    private void handleBiometricResult(BiometricPromptManager.BiometricResult result) {
        if (result instanceof BiometricPromptManager.BiometricResult.AuthenticationSuccess) {
            String token = ((BiometricPromptManager.BiometricResult.AuthenticationSuccess) result).getKey();
            String hashToken = generateTokenHash(token);
            if (!hashToken.isEmpty()) {
                handleSuccessfulAuthentication(hashToken);
            } else {
                TraceUtils.logE("BiometricAuth", "Failed to generate token hash");
            }

        } else if (result instanceof BiometricPromptManager.BiometricResult.AuthenticationFailed) {
            showErrorMassage(getString(R.string.biometric_status_authentication_failed));
        } else if (result instanceof BiometricPromptManager.BiometricResult.AuthenticationError) {
            String error = ((BiometricPromptManager.BiometricResult.AuthenticationError) result).getError();
            showErrorMassage(error);
        } else if (result instanceof BiometricPromptManager.BiometricResult.BiometricNotEnrolled) {
            handleBiometricEnrollment();
            showErrorMassage(getString(R.string.biometric_status_not_enrolled));
        } else if (result instanceof BiometricPromptManager.BiometricResult.BiometricUnavailable) {
            showErrorMassage(getString(R.string.biometric_status_unavailable));
        } else {
            showErrorMassage(getString(R.string.biometric_status_hardware_unavailable));
        }
    }

    //  method for handling successful authentication
    private void handleSuccessfulAuthentication(String token) {
        // Guards again against an empty token and shows the authentication-failed popup instead of
        // sending a request.
        if (!TextUtils.isEmpty(token))
            biometricLogin(token);
        else
            showokPopUp(R.drawable.ic_infomsg, getString(R.string.alert_info), getString(R.string.biometric_status_authentication_failed));

    }

    //    Generate hash for token using SHA-256
    private String generateTokenHash(String token) {
        // Returns the SHA-256 of the UTF-8 token as 64 lowercase hex characters, two per byte:
        // 0x0a becomes "0a" and the byte -1 becomes "ff". Any failure returns "", which the caller
        // checks.
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] encodedHash = digest.digest(token.getBytes(StandardCharsets.UTF_8));
            StringBuilder hexString = new StringBuilder();

            for (byte b : encodedHash) {
                String hex = String.format("%02x", b);
                hexString.append(hex);
            }

            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            TraceUtils.logE("BiometricAuth", "SHA-256 algorithm not found: " + e.getMessage());
            return "";
        } catch (Exception e) {
            TraceUtils.logE("BiometricAuth", "Error generating hash: " + e.getMessage());
            return "";
        }
    }

    // Opens the system settings to enroll a biometric or device credential
    private void handleBiometricEnrollment() {
        // Only API 30 and later get the enrollment screen, which allows strong biometrics or the
        // device credential; on older versions nothing is launched.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            Intent enrollIntent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
            enrollIntent.putExtra(
                    Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                    BiometricManager.Authenticators.BIOMETRIC_STRONG |
                            BiometricManager.Authenticators.DEVICE_CREDENTIAL);
            startActivityForResult(enrollIntent, BIOMETRIC_ENROLLMENT_REQUEST_CODE);
        }
    }

    private void showErrorMassage(String errorMessage) {
    }
}
