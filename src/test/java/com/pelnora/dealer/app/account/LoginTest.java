package com.pelnora.dealer.app.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.LoginOptions;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.dialogfragments.CommonWhatsappDialog;
import com.pelnora.dealer.app.dialogfragments.OTPValidationDialog;
import com.pelnora.dealer.app.dialogfragments.RegistrationAlertDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import stubs.server.ServerStandIn;

/** Logging in (LoginOptions): number and OTP, or user and password; a wrong entry shows the code's message. */
@RunWith(AndroidJUnit4.class)
public class LoginTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Before
    public void device() {
        // One test sets down to true, and this flag is static, so without this reset the failure
        // would carry into any test that runs after it.
        ServerStandIn.down = false;
        // a device has an id; Robolectric's is empty until set
        Settings.Secure.putString(ApplicationProvider.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a1b2d4e6f70");
    }

    /**
     * Starts LoginOptions directly instead of through Splash, so these tests begin with no launch
     * step and no saved-session check.
     */
    private static FragmentActivity login() {
        return (FragmentActivity) AppRun.start(new Intent(ApplicationProvider.getApplicationContext(), LoginOptions.class));
    }

    private static void loggedIn(FragmentActivity login) {
        // The expected key carries the number 6281234567890, which is the typed 81234567890 with
        // 62 put in front.
        assertEquals(Pelnora.class.getName(), AppRun.nextActivity(login).getComponent().getClassName());
        assertEquals("stand-in-session-6281234567890", AppRun.prefs().getFromStore("X-IMI-ACCESSKEY"));
        assertEquals("DLR0012345", AppRun.prefs().getFromStore("dealercode"));
    }

    @Test
    public void numberAndOtpLogInFromTheStart() {
        // Empties the saved key so no session exists, and the test then expects Splash's next
        // activity to be LoginOptions.
        AppRun.prefs().addToStore("X-IMI-ACCESSKEY", "");
        Intent first = AppRun.nextActivity(AppRun.launch());
        assertEquals(LoginOptions.class.getName(), first.getComponent().getClassName());
        FragmentActivity login = (FragmentActivity) AppRun.start(first);
        // The four-digit "8123" is rejected in the app with an Info dialog, before the full number
        // is tried.
        askOtp(login, "8123");
        AppRun.waitFor(login, "Info", "Enter a valid mobile number or dealer code", "OK");
        View root = askOtp(login, "81234567890");
        AppRun.waitFor(login, "The OTP was sent to your WhatsApp or by SMS.");
        AppRun.until(() -> root.findViewById(R.id.otp_layout).getVisibility() == View.VISIBLE);
        // A wrong code is sent first, then 123456 is accepted. The same root is reused, because
        // the OTP fields stay on that screen.
        AppRun.type(root, R.id.et_otp, "111111");
        AppRun.click(root, R.id.tv_submit_otp);
        AppRun.waitFor(login, "The OTP is wrong. Please try again.");
        AppRun.type(root, R.id.et_otp, "123456");
        AppRun.click(root, R.id.tv_submit_otp);
        loggedIn(login);
        assertEquals("6281234567890", ServerStandIn.last("validateotp").fields.optString("msisdn"));
    }

    @Test
    public void userAndPasswordLogIn() {
        FragmentActivity login = login();
        // Only the password is typed again after the error; the number stays in its field.
        View root = passwordLogin(login, "81234567890", "wrong1");
        AppRun.waitFor(login, "The mobile number or password is wrong.");
        AppRun.type(root, R.id.et_login_user_password, "secret1");
        AppRun.click(root, R.id.bt_login);
        loggedIn(login);
    }

    @Test
    public void anUnreachableServerShowsTheAppsMessage() {
        FragmentActivity login = login();
        // The flag is set after the screen has started, so requests made while the screen starts
        // are still answered normally.
        ServerStandIn.down = true;
        passwordLogin(login, "81234567890", "secret1");
        // This message comes as a toast, not a dialog, so it is polled through AppRun.toast
        // instead of waitFor.
        AppRun.until(() -> "Something went wrong. Please try again later.".equals(AppRun.toast()));
    }

    @Test
    public void aNewDeviceLogsInWithAnEmailOtp() {
        FragmentActivity login = login();
        View root = passwordLogin(login, "81200002300", "secret1");
        AppRun.waitFor(login, "This is a new device. Enter the OTP sent to dealer@example.com.");
        AppRun.type(root, R.id.et_otpUserLogin, "123456");
        AppRun.click(root, R.id.btnSubmitOTPUserLogin);
        loggedIn(login);
    }

    @Test
    public void anEnrolledDeviceShowsTheFingerprintButton() {
        // Makes the shadowed BiometricManager report that it can authenticate with a strong
        // biometric.
        ShadowBiometricManager sensor = Shadow.extract(ApplicationProvider.getApplicationContext().getSystemService(BiometricManager.class));
        sensor.setCanAuthenticate(true);
        sensor.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        // the user id a login saved: the number, encrypted
        AppRun.prefs().addToStore("userid", new ODPRC4("RC4_KEY_PLACEHOLDER").encrypt("6281200001002"));
        FragmentActivity login = login();
        View scan = login.findViewById(R.id.iv_scan_biometric);
        // The button's visibility is polled because it is only shown after the screen checks the
        // sensor and the saved userid.
        AppRun.until(() -> scan.getVisibility() == View.VISIBLE);
        scan.performClick();
        AppRun.until(() -> org.robolectric.shadows.ShadowBiometricPrompt.getCurrentPrompt() != null);
        assertEquals("Log in with fingerprint", org.robolectric.shadows.ShadowBiometricPrompt.getCurrentPrompt().getTitle().toString());
        assertEquals("Touch the fingerprint sensor to log in", org.robolectric.shadows.ShadowBiometricPrompt.getCurrentPrompt().getSubtitle().toString());
        // No credentials are typed: the saved userid alone leads to the distributor's dealer code
        // and dealer type checked below.
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertEquals(Pelnora.class.getName(), AppRun.nextActivity(login).getComponent().getClassName());
        assertEquals("DST0001002", AppRun.prefs().getFromStore("dealercode"));
        assertEquals(login.getString(R.string.distributor), AppRun.prefs().getFromStore("dealertype"));
    }

    private static View passwordLogin(FragmentActivity login, String number, String password) {
        View root = login.getWindow().getDecorView();
        // Switches the screen to the user-and-password form before typing. It returns the decor
        // view so callers can retype and submit again.
        AppRun.click(root, R.id.bt_login_username_or_msisdn);
        AppRun.type(root, R.id.et_login_user_mobileno_, number);
        AppRun.type(root, R.id.et_login_user_password, password);
        AppRun.click(root, R.id.bt_login);
        return root;
    }

    private static View askOtp(FragmentActivity login, String number) {
        View root = login.getWindow().getDecorView();
        AppRun.type(root, R.id.et_mobileno_or_dealer, number);
        AppRun.click(root, R.id.btnGetOtp);
        return root;
    }

    @Test
    public void statusCodesOfTheNumber() {
        FragmentActivity login = login();
        // An unregistered number shows a RegistrationAlertDialog. Its OK button starts an activity
        // whose Screen extra is registerScreen.
        askOtp(login, "81299999999");
        AppRun.waitFor(login, "This number is not registered as a dealer.");
        AppRun.click(AppRun.dialog(login, RegistrationAlertDialog.class), R.id.btnOk);
        assertEquals("registerScreen", AppRun.nextActivity(login).getStringExtra("Screen"));
        askOtp(login, "81200002358");
        AppRun.waitFor(login, "Your registration is being reviewed.");
        // This number gets past the OTP request, and it is only validating the OTP that reports
        // the account as blocked.
        View root = askOtp(login, "81200002310");
        AppRun.until(() -> root.findViewById(R.id.otp_layout).getVisibility() == View.VISIBLE);
        AppRun.type(root, R.id.et_otp, "123456");
        AppRun.click(root, R.id.tv_submit_otp);
        AppRun.waitFor(login, "This account is blocked. Please contact us on WhatsApp.");
    }

    @Test
    public void anExpiredMpinIsChangedWithAnOtp() {
        FragmentActivity login = login();
        askOtp(login, "81200002359");
        AppRun.waitFor(login, "Your MPIN has expired.");
        AppRun.click(AppRun.dialog(login, RegistrationAlertDialog.class), R.id.btnOk);
        // Fetches the intent the app started after OK and starts that activity here, so the MPIN
        // change form can be driven.
        FragmentActivity change = (FragmentActivity) AppRun.start(AppRun.nextActivity(login));
        View form = change.getWindow().getDecorView();
        AppRun.type(form, R.id.et_currentMpin, "123456");
        AppRun.type(form, R.id.et_newMpin, "654321");
        // The confirmation differs by one digit, so the mismatch check runs before any OTP is
        // asked.
        AppRun.type(form, R.id.et_confirmMpin, "654320");
        AppRun.click(form, R.id.btn_change_submit);
        AppRun.waitFor(change, "The new MPIN and the confirmed MPIN do not match.");
        AppRun.type(form, R.id.et_confirmMpin, "654321");
        AppRun.click(form, R.id.btn_change_submit);
        AppRun.waitFor(change, "Enter the 6-digit OTP");
        View otp = AppRun.dialog(change, OTPValidationDialog.class);
        AppRun.type(otp, R.id.et_otpvalidation, "123456");
        AppRun.click(otp, R.id.tv_OTPvalidateSubmit);
        AppRun.waitFor(change, "Your MPIN has been changed.");

        // the MPIN rules, and a new MPIN by SMS from there
        AppRun.click(form, R.id.tv_mpin_rules);
        View rules = AppRun.dialog(change, RegistrationAlertDialog.class);
        // The rules dialog shows how many resends are left, here three.
        AppRun.waitFor(change, "MPIN rules", "Close", "Resend MPIN (3 left)");
        AppRun.click(rules, R.id.resendMPinBut);
        AppRun.waitFor(change, "Your MPIN was reset. The new MPIN was sent to your number by SMS.");
        // The mpinreset request carries the userid encrypted. Decrypting it with ODPRC4 under this
        // key gives the full number with 62.
        assertEquals("6281200002359", new ODPRC4("ODP_ENC_KEY_PLACEHOLDER").decrypt(ServerStandIn.last("mpinreset").fields.optString("userid")));
    }

    @Test
    public void aForgottenPasswordIsResetByEmail() {
        FragmentActivity login = login();
        AppRun.click(login.getWindow().getDecorView(), R.id.bt_forgotPassword_login_username);
        FragmentActivity forgot = (FragmentActivity) AppRun.start(AppRun.nextActivity(login));
        View form = forgot.getWindow().getDecorView();
        // An address with no part after the last dot is rejected before any request is sent.
        AppRun.type(form, R.id.et_pelnora_email, "sp0001001@example");
        AppRun.click(form, R.id.btn_submit);
        AppRun.waitFor(forgot, "Please enter a valid e-mail address.");
        AppRun.type(form, R.id.et_pelnora_email, "sp0001001@example.com");
        AppRun.click(form, R.id.btn_submit);
        AppRun.waitFor(forgot, "A link to reset your password was sent to your e-mail.");
        // The ResetPassword request carries the e-mail address in its username field.
        assertEquals("sp0001001@example.com", ServerStandIn.last("ResetPassword").fields.optString("username"));
        AppRun.click(AppRun.dialog(forgot, CommonWhatsappDialog.class), R.id.tvPositiveBut);
        Intent back = AppRun.nextActivity(forgot);
        assertEquals(LoginOptions.class.getName(), back.getComponent().getClassName());
        // The way back is LoginOptions again, started with Screen set to ForgotPassword.
        assertEquals("ForgotPassword", back.getStringExtra("Screen"));
    }
}
