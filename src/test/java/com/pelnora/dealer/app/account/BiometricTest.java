/*
 * Drives the fingerprint settings screen, with Robolectric's BiometricManager shadow deciding
 * whether the phone can authenticate. The open() helper pushes BiometricVerification into a
 * logged-in host and waits for its title, so each test starts on a rendered screen. The shadow
 * belongs to the shared system service, so each test sets the sensor answer itself before the host
 * is created instead of relying on the previous value.
 */
package com.pelnora.dealer.app.account;

import com.pelnora.dealer.app.AppRun;

import static org.junit.Assert.assertFalse;

import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.ToggleButton;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.dialogfragments.OTPValidationDialog;
import com.pelnora.dealer.app.dialogfragments.TermsAndConditionsV1;
import com.pelnora.dealer.app.fragments.BiometricVerification;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import stubs.server.ServerStandIn;

/** Fingerprint enrolment; the fingerprint sensor itself is a device. */
@RunWith(AndroidJUnit4.class)
public class BiometricTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    private static View open(Pelnora host) {
        host.swiftFragment(new BiometricVerification(), "BiometricVerification");
        // waitScreen returns the fragment's view, which the tests then query for the toggle.
        View screen = AppRun.waitScreen(host, BiometricVerification.class);
        AppRun.waitFor(host, "Log in with fingerprint");
        return screen;
    }

    @Test
    public void withoutASensorTheScreenSaysSoAndTheSwitchStaysOff() {
        ShadowBiometricManager sensor = Shadow.extract(ApplicationProvider.getApplicationContext().getSystemService(BiometricManager.class));
        // setCanAuthenticate(false) makes the shadow report the sensor as unusable, and the toggle
        // is expected to end up disabled.
        sensor.setCanAuthenticate(false);
        Pelnora host = AppRun.loggedIn("dealer");
        View screen = open(host);
        AppRun.waitFor(host, "Use the fingerprint registered on this phone to log in.");
        AppRun.waitFor(host, "Fingerprint login is not available on this device.");
        assertFalse(screen.findViewById(R.id.toggleButton).isEnabled());
    }

    @Test
    public void enrolmentAsksForTheTermsAndAnOtp() {
        ShadowBiometricManager sensor = Shadow.extract(ApplicationProvider.getApplicationContext().getSystemService(BiometricManager.class));
        sensor.setCanAuthenticate(true);
        Pelnora host = AppRun.loggedIn("dealer");
        View screen = open(host);
        ((ToggleButton) screen.findViewById(R.id.toggleButton)).setChecked(true);
        AppRun.waitFor(host, "Anyone whose fingerprint is registered on this phone can log in.");
        AppRun.click(AppRun.dialog(host, TermsAndConditionsV1.class), R.id.TnCBut);
        AppRun.waitFor(host, "Enter the OTP sent to your number.");
        View otp = AppRun.dialog(host, OTPValidationDialog.class);
        // The server refuses this OTP, so enrolment ends with the wrong-OTP message.
        AppRun.type(otp, R.id.et_otpvalidation, "111111");
        AppRun.click(otp, R.id.tv_OTPvalidateSubmit);
        AppRun.waitFor(host, "The OTP is wrong. Please try again.");
        // A refused OTP turns the toggle back off, so a failed enrolment does not leave the switch
        // showing on.
        assertFalse(((ToggleButton) screen.findViewById(R.id.toggleButton)).isChecked());
    }
}
