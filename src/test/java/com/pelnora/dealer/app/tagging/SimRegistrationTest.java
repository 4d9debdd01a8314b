/*
 * Drives the dealer app through SIM registration and SIM status lookups, typing into screens with
 * AppRun and then checking the fields ServerStandIn recorded for each request. Every test starts
 * from open, which logs in an SP dealer, grants fine location and follows a link, so the server
 * started once in server() must already answer. Registration goes from the terms screen through
 * OTP push, OTP validation and user status check to the registration dialog and form. Status opens
 * straight on the status page.
 */
package com.pelnora.dealer.app.tagging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.Spinner;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.dialogfragments.SimRegistrationDialog;
import com.pelnora.dealer.app.fragments.SimCardRegistration;
import com.pelnora.dealer.app.fragments.SimCardStatus;
import com.pelnora.dealer.app.fragments.SimRegistration;
import com.pelnora.dealer.app.fragments.TOSMobile;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/**
 * SIM registration (link SIMREG) checks the customer's number with an OTP sent to it, asks whether the number
 * is registered, and on the dealer's Register opens the registration form; SIM status (link SIMSTATUS) looks a number up.
 */
@RunWith(AndroidJUnit4.class)
public class SimRegistrationTest {
    /**
     * Runs once for the class, so all three tests share one ServerStandIn; the assertions rely on
     * last giving the most recent request of that name.
     */
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    /** An SP dealer (a type SimRegistration gives its pages) at the terms screen, the location allowed. */
    private static Pelnora open(String link) {
        Pelnora host = AppRun.loggedIn(ApplicationProvider.getApplicationContext().getString(R.string.sp));
        // Granted on the application's shadow before the link is followed, so the screens the link
        // opens find location already allowed.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Tagging.link(host, link);
        return host;
    }

    @Test
    public void aCustomersSimIsRegisteredAfterTheirOtp() {
        Pelnora host = open("SIMREG");
        View terms = AppRun.waitScreen(host, TOSMobile.class);
        AppRun.type(terms, R.id.et_mobile_number, "0856 1234 5678");
        AppRun.click(terms, R.id.tv_sendotp);
        AppRun.waitFor(host, "The OTP was sent to the customer's number.");
        // The number typed as 0856 1234 5678 reaches pushotpcust as 6285612345678, with the spaces
        // gone and the leading 0 replaced by 62.
        assertEquals("6285612345678", ServerStandIn.last("pushotpcust").fields.optString("msisdn"));

        AppRun.type(terms, R.id.tosOtpEdiText, "123456");
        AppRun.click(terms, R.id.tv_proceed);
        // The dialog is fetched before its message is awaited, and that message carries the same
        // normalised number, 6285612345678.
        View dialog = AppRun.dialog(host, SimRegistrationDialog.class);
        AppRun.waitFor(host, "This number is not registered yet.", "6285612345678");
        // Proceeding sends two requests: validateotpcust with the typed OTP, and checkuserstatus
        // with the normalised number.
        assertEquals("123456", ServerStandIn.last("validateotpcust").fields.optString("otp"));
        assertEquals("6285612345678", ServerStandIn.last("checkuserstatus").fields.optString("msisdn"));
        // The positive button is looked up within ll_neg_pos; clicking it is the dealer's Register
        // choice that leads to the registration form.
        dialog.findViewById(R.id.ll_neg_pos).findViewById(R.id.btn_positive_button).performClick();

        AppRun.waitScreen(host, SimRegistration.class);
        View form = AppRun.fragmentView(host, SimCardRegistration.class);
        Spinner idType = form.findViewById(R.id.sp_sim_id_type);
        // The ID-type spinner fills after the form appears, so the test waits for its four entries
        // before selecting index 1.
        AppRun.until(() -> idType.getCount() == 4);
        AppRun.type(form, R.id.et_sim_msisdn, "085612345678");
        idType.setSelection(1);
        AppRun.type(form, R.id.et_sim_id_number, "3174012345678901");
        AppRun.type(form, R.id.et_sim_full_name, "Siti Rahmawati");
        AppRun.click(form, R.id.btn_sim_register);
        AppRun.waitFor(host, "The SIM is registered to the customer.");
        JSONObject sent = ServerStandIn.last("simregistration").fields;
        // Unlike the OTP requests, simregistration gets msisdn exactly as typed, 085612345678, and
        // spinner index 1 is sent as idtype KTP.
        assertEquals("085612345678", sent.optString("msisdn"));
        assertEquals("KTP", sent.optString("idtype"));
        assertEquals("3174012345678901", sent.optString("idnumber"));
        assertEquals("Siti Rahmawati", sent.optString("name"));
    }

    @Test
    public void anotherOperatorsNumberAShortOtpOrAWrongOneIsRefused() {
        Pelnora host = open("SIMREG");
        View terms = AppRun.waitScreen(host, TOSMobile.class);
        // 081234567890 is refused with the operator message before any OTP is sent, while the next
        // number, 085712345678, is accepted.
        AppRun.type(terms, R.id.et_mobile_number, "081234567890");
        AppRun.click(terms, R.id.tv_sendotp);
        AppRun.waitFor(host, "This is not an Indosat number.");

        AppRun.type(terms, R.id.et_mobile_number, "085712345678");
        AppRun.click(terms, R.id.tv_sendotp);
        AppRun.waitFor(host, "The OTP was sent to the customer's number.");
        // A two-digit OTP fails the app's length check with err_otp_length; a six-digit one that
        // doesn't match gets the server's wrong-OTP message.
        AppRun.type(terms, R.id.tosOtpEdiText, "12");
        AppRun.click(terms, R.id.tv_proceed);
        AppRun.waitFor(host, host.getString(R.string.err_otp_length));
        AppRun.type(terms, R.id.tosOtpEdiText, "654321");
        AppRun.click(terms, R.id.tv_proceed);
        AppRun.waitFor(host, "The customer's OTP is wrong. Please try again.");
    }

    @Test
    public void aNumbersRegistrationIsLookedUp() {
        Pelnora host = open("SIMSTATUS");
        AppRun.waitScreen(host, SimRegistration.class);
        View status = AppRun.fragmentView(host, SimCardStatus.class);
        // Checking with the number field empty only raises the err_sim_status_msisdn toast, which
        // is polled through AppRun.toast rather than read from on-screen text.
        AppRun.click(status, R.id.btn_sim_status_check);
        AppRun.until(() -> host.getString(R.string.err_sim_status_msisdn).equals(AppRun.toast()));
        AppRun.type(status, R.id.et_sim_status_msisdn, "085600000001");
        AppRun.click(status, R.id.btn_sim_status_check);
        // The result shows the sim_status title with the registration detail, and simcardstatus
        // receives the number unchanged, 085600000001.
        AppRun.waitFor(host, host.getString(R.string.sim_status), "Registered on 02 Dec 2026 with a KTP.");
        assertEquals("085600000001", ServerStandIn.last("simcardstatus").fields.optString("msisdn"));
    }
}
