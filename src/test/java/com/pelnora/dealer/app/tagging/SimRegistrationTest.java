package com.pelnora.dealer.app.tagging;

import com.pelnora.dealer.app.AppRun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.rfgaemtns.TOSMobile;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** Job 23: SIM registration starts with the customer's number, checked, then an OTP sent to it, of at least 4 digits. */
@RunWith(AndroidJUnit4.class)
public class SimRegistrationTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void aShortNumberIsRefusedAndAValidOneGetsAnOtp() {
        Pelnora host = AppRun.loggedIn("dealer");
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        host.checkLocationPermission(101);
        View screen = AppRun.waitScreen(host, TOSMobile.class);

        ((EditText) screen.findViewById(R.id.et_mobile_number)).setText("0812");
        screen.findViewById(R.id.tv_sendotp).performClick();
        AppRun.waitFor(host, host.getString(R.string.pls_enter_valid_mobile_no));

        ServerStandIn.clearRequests();
        ((EditText) screen.findViewById(R.id.et_mobile_number)).setText("081234567891");
        screen.findViewById(R.id.tv_sendotp).performClick();
        AppRun.waitFor(host, "The OTP was sent to the customer");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.otpLayout).getVisibility());
        assertEquals(1, ServerStandIn.requests().stream().filter(r -> "pushotpcust".equals(r.key)).count());

        ((EditText) screen.findViewById(R.id.tosOtpEdiText)).setText("12");
        screen.findViewById(R.id.tv_proceed).performClick();
        AppRun.waitFor(host, "The OTP must have at least 4 digits");
    }
}
