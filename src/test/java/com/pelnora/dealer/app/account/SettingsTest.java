/*
 * Drives the settings and account screens of a logged-in dealer through AppRun and checks what the
 * screens show and what ServerStandIn received. Each test opens its screen through a Pelnora
 * launch method or swiftFragment, then types, clicks and waits for texts. The MPIN test fails on
 * purpose at each check, first a mismatched confirmation and then a wrong OTP, before giving valid
 * input. The e-mail test does the same with an address that has no domain suffix.
 */
package com.pelnora.dealer.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.dialogfragments.OTPValidationDialog;
import com.pelnora.dealer.app.fragments.MPINReset;
import com.pelnora.dealer.app.fragments.PrivacyPolicyWebView;
import com.pelnora.dealer.app.fragments.QRCodeScreen;
import com.pelnora.dealer.app.fragments.Settings;
import com.pelnora.dealer.app.fragments.agent.UserCredentials;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** Settings, MPIN change, QR code, user credentials, terms and privacy policy. */
@RunWith(AndroidJUnit4.class)
public class SettingsTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void settingsShowTheTermsThePrivacyPolicyAndTheQrCode() {
        Pelnora host = AppRun.loggedIn("dealer");
        // Settings is pushed directly as a fragment on the host, not through a launch method.
        host.swiftFragment(Settings.newInstance(), "Settings");
        View settings = AppRun.waitScreen(host, Settings.class);
        // The terms are read from the same settings view; no new screen is awaited before their
        // text.
        AppRun.click(settings, R.id.ll_terms_conditions);
        AppRun.waitFor(host, "You agree to use this app only for your own outlet.");
        // The privacy policy opens its own PrivacyPolicyWebView screen, whose text is then
        // awaited.
        AppRun.click(settings, R.id.ll_privacy_policy);
        AppRun.waitScreen(host, PrivacyPolicyWebView.class);
        AppRun.waitFor(host, "We keep your data safe.");

        host.launchQRCode();
        View qr = AppRun.waitScreen(host, QRCodeScreen.class);
        // The QR card becomes visible only after the code loads, so the test waits for it before
        // checking that the image holds a drawable.
        AppRun.until(() -> qr.findViewById(R.id.cv_scancode).getVisibility() == View.VISIBLE);
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_scancode)).getDrawable());
    }

    @Test
    public void changingTheMpinChecksThePinsAndTheOtp() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchMPINReset();
        View form = AppRun.waitScreen(host, MPINReset.class);
        AppRun.type(form, R.id.et_currentMpin, "123456");
        AppRun.type(form, R.id.et_newMpin, "654321");
        // The confirmation differs from the new MPIN in its last digit, so the form must stop
        // before any OTP is asked for.
        AppRun.type(form, R.id.et_confirmMpin, "654320");
        AppRun.click(form, R.id.btnSubmit);
        AppRun.waitFor(host, "The new MPIN and the confirmed MPIN do not match.");

        // Only the confirmation is retyped; the current and new MPIN typed above stay in the form.
        AppRun.type(form, R.id.et_confirmMpin, "654321");
        AppRun.click(form, R.id.btnSubmit);
        AppRun.waitFor(host, "Enter the 6-digit OTP");
        View otp = AppRun.dialog(host, OTPValidationDialog.class);
        // 111111 is expected to be refused and 123456 accepted; the same dialog view is reused for
        // the second try.
        AppRun.type(otp, R.id.et_otpvalidation, "111111");
        AppRun.click(otp, R.id.tv_OTPvalidateSubmit);
        AppRun.waitFor(host, "The OTP is wrong. Please try again.");

        AppRun.type(otp, R.id.et_otpvalidation, "123456");
        AppRun.click(otp, R.id.tv_OTPvalidateSubmit);
        AppRun.waitFor(host, "Your MPIN has been changed.");
        // The new MPIN must reach the server's changempin request in its newmpin field.
        assertEquals("654321", ServerStandIn.last("changempin").fields.optString("newmpin"));
    }

    @Test
    public void aLoginEmailIsRegisteredWithAnOtp() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchUserCredentials();
        View form = AppRun.waitScreen(host, UserCredentials.class);
        // An address with no dot after the @ is refused.
        AppRun.type(form, R.id.etRegisterEmailId, "budi@example");
        AppRun.click(form, R.id.btnRegisterEmailId);
        AppRun.waitFor(host, "Please enter a valid e-mail address.");
        AppRun.type(form, R.id.etRegisterEmailId, "budi@example.com");
        AppRun.click(form, R.id.btnRegisterEmailId);
        // A valid address makes the OTP section appear in the same form, and the OTP is typed only
        // once it is visible.
        AppRun.until(() -> form.findViewById(R.id.llOTPVerification).getVisibility() == View.VISIBLE);
        AppRun.type(form, R.id.et_OTPUserCredentials, "123456");
        AppRun.click(form, R.id.btnsubmitUserCredentials);
        AppRun.waitFor(host, "You can now log in with your e-mail and password.");
    }
}
