/*
 * Runs self-registration from its list of partner types through the outlet and agent forms,
 * against the local server, with Robolectric shadows supplying the location, the gallery result
 * and the date picker. register() starts the host with Screen=registerScreen, and each test picks
 * a list entry by adapter position: 1 for the outlet form, 0 for the agent form. The agent flow
 * has four step fragments in order. The registration request is already recorded when the fourth
 * appears, so its fields are checked before the OTP is typed. locationFix runs before the host
 * starts so the location buttons have a fix to take.
 */
package com.pelnora.dealer.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.UserLocation;
import com.pelnora.dealer.app.dialogfragments.PhotoOptionBottomSheetSIM;
import com.pelnora.dealer.app.fragments.agent.AgentRegistrationFormSetp1;
import com.pelnora.dealer.app.fragments.agent.AgentRegistrationFormSetp2;
import com.pelnora.dealer.app.fragments.agent.AgentRegistrationFormSetp3;
import com.pelnora.dealer.app.fragments.agent.AgentRegistrationFormSetp4;
import com.pelnora.dealer.app.fragments.agent.OutletRegistration;
import com.pelnora.dealer.app.fragments.agent.OutletRegistrationForm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ServerStandIn;

import static org.robolectric.Shadows.shadowOf;

/** Self-registration, started as LoginOptions starts it (Pelnora with Screen=registerScreen). */
@RunWith(AndroidJUnit4.class)
public class SelfRegistrationTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    /** The phone's location fix, which the address steps take when their location button is tapped. */
    private static void locationFix(double latitude, double longitude) {
        Application app = ApplicationProvider.getApplicationContext();
        // Both location permissions are granted on the application so the forms can read a
        // location without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        // The GPS provider is enabled and then given the fix as its latest location.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf(lm).simulateLocation(here);
        // clearLocationAPI is called on the UserLocation singleton after the new fix is set, since
        // that singleton lives on across tests.
        UserLocation.getInstance().clearLocationAPI();
    }

    private static Pelnora register() {
        return (Pelnora) AppRun.start(new Intent(ApplicationProvider.getApplicationContext(), Pelnora.class).putExtra("Screen", "registerScreen"));
    }

    @Test
    public void anOutletRegistersWithItsAddressAndLocation() {
        // The latitude given here is expected back in the submitted form.
        locationFix(-6.2088, 106.8456);
        Pelnora host = register();
        View list = AppRun.waitScreen(host, OutletRegistration.class);
        AppRun.waitFor(host, "Join as a partner");
        assertTrue(AppRun.shown(host).contains("Outlet retail"));

        RecyclerView rv = list.findViewById(R.id.rv);
        // Adapter position 1 is the outlet retail entry; the row must be laid out for
        // findViewHolderForAdapterPosition to return it, which the waits above allow for.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        View form = AppRun.waitScreen(host, OutletRegistrationForm.class);
        // The province spinner is filled from the server; a count above 1 means entries beyond the
        // first line have loaded.
        AppRun.until(() -> ((Spinner) form.findViewById(R.id.sp_province_outletRetail)).getCount() > 1);
        AppRun.type(form, R.id.et_mobile_outletRetail, "081234567890");
        AppRun.type(form, R.id.et_ownername_outletRetail, "Budi Santoso");
        AppRun.type(form, R.id.et_outletname_outletRetail, "Toko Maju Jaya");
        // Item 1 is picked at each level, from province down to subdistrict.
        AppRun.pickSpinnerItem(form.findViewById(R.id.sp_province_outletRetail), 1);
        AppRun.pickSpinnerItem(form.findViewById(R.id.sp_city_outletRetail), 1);
        AppRun.pickSpinnerItem(form.findViewById(R.id.sp_subdistrict_outletRetail), 1);
        AppRun.type(form, R.id.et_address_outletRetail, "Jl. Merdeka 1");
        // Tapping the location button takes the fix set by locationFix; its latitude is asserted
        // in the request below.
        AppRun.click(form, R.id.rl_location_outletRetail);
        AppRun.click(form, R.id.btn_submit_outletRetail);

        AppRun.waitFor(host, "Thank you. Your outlet registration was received");
        ServerStandIn.Received sent = ServerStandIn.last("RegistrationOutletRetail");
        // The province and subdistrict go out as short codes, not as the names shown in the
        // spinners.
        assertEquals("JB", sent.fields.optString("province"));
        assertEquals("CBL", sent.fields.optString("subdistrict"));
        assertEquals("-6.2088", sent.fields.optString("latitude"));
        // regtype marks the request as an outlet registration.
        assertEquals("outletreg", sent.fields.optString("regtype"));
    }

    /** An agent (MOBO) gives his data and address, a photo of his ID card from the gallery, and the OTP sent to his e-mail. */
    @Test
    public void anAgentRegistersWithHisIdPhotoAndAnEmailOtp() {
        locationFix(-7.2575, 112.7521);
        Pelnora host = register();
        View list = AppRun.waitScreen(host, OutletRegistration.class);
        AppRun.waitFor(host, "Outlet retail");
        ((RecyclerView) list.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Position 0 of the list opens the first step of the agent form.
        View agent = AppRun.waitScreen(host, AgentRegistrationFormSetp1.class);
        AppRun.type(agent, R.id.et_first_nameMOBO, "Sari");
        AppRun.type(agent, R.id.et_last_nameMOBO, "Dewi");
        AppRun.type(agent, R.id.et_mobileMOBO, "081311112222");
        AppRun.type(agent, R.id.et_emailMOBO, "sari.dewi@example.com");
        AppRun.type(agent, R.id.et_owner_name_at_agentMOBO, "Sari Dewi");
        AppRun.type(agent, R.id.et_outlet_nameMOBO, "Sari Cell");
        AppRun.click(agent, R.id.tv_dobMOBO);
        // The date field opens a platform DatePickerDialog, which getLatestDialog fetches so the
        // date can be set without tapping the calendar.
        DatePickerDialog dob = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month in updateDate is zero-based, so 4 is the fifth month, as the dob expected
        // below shows.
        dob.updateDate(1992, 4, 17);
        dob.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the date-set callback run and fill the field before the next
        // step is requested.
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.click(agent, R.id.btn_data_nextMOBO);

        View address = AppRun.waitScreen(host, AgentRegistrationFormSetp2.class);
        // Province item 2 here; the request below expects the matching codes for province, city
        // and subdistrict.
        AppRun.pickSpinnerItem(address.findViewById(R.id.sp_provinceAgentMOBO), 2);
        AppRun.pickSpinnerItem(address.findViewById(R.id.sp_cityAgentMOBO), 1);
        AppRun.pickSpinnerItem(address.findViewById(R.id.sp_sub_districtAgentMOBO), 1);
        AppRun.type(address, R.id.etAddressAgentMOBO, "Jl. Pahlawan 7");
        AppRun.click(address, R.id.ivlocationAgentMOBO);
        AppRun.click(address, R.id.btnIDProfsNextAgentMOBO);

        View photos = AppRun.waitScreen(host, AgentRegistrationFormSetp3.class);
        // Submitting without an ID photo is refused, which shows the photo is required.
        AppRun.click(photos, R.id.btnSubmitAgentMOBO);
        AppRun.waitFor(host, "Please upload a photo of your ID card.");
        AppRun.click(photos, R.id.ll_ID_photo_container);
        View options = AppRun.dialog(host, PhotoOptionBottomSheetSIM.class);
        AppRun.waitFor(host, "Take photo", "Choose from gallery");
        AppRun.click(options, R.id.btnGallery);
        // A 64x40 JPEG is registered under a media URI and returned as the result of the gallery
        // intent that the bottom sheet's gallery button started.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A3003");
        shadowOf(host.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(host).receiveResult(AppRun.nextActivity(host), Activity.RESULT_OK, new Intent().setData(picked));
        // The placeholder hides once the picture has been taken in, and only after that is submit
        // tapped again.
        AppRun.until(() -> photos.findViewById(R.id.ll_ID_photo_placeholder).getVisibility() == View.GONE);
        AppRun.click(photos, R.id.btnSubmitAgentMOBO);

        View otp = AppRun.waitScreen(host, AgentRegistrationFormSetp4.class);
        // The registration request is already recorded when the OTP step shows, so the third step
        // sent it before moving on.
        ServerStandIn.Received sent = ServerStandIn.last("AgentMOBORegistration");
        assertEquals("081311112222", sent.fields.optString("msisdn"));
        assertEquals("17-May-1992", sent.fields.optString("dob"));
        assertEquals("JT", sent.fields.optString("province"));
        assertEquals("SBY", sent.fields.optString("city"));
        assertEquals("GBG", sent.fields.optString("subdistrict"));
        assertEquals("-7.2575", sent.fields.optString("latitude"));
        // ktppic holds the file id the server gave the uploaded ID photo.
        assertEquals("F1001", sent.fields.optString("ktppic"));
        AppRun.type(otp, R.id.et_otpAgentMOBO, "123456");
        AppRun.click(otp, R.id.btnSubmitOTPAgentMOBO);
        AppRun.waitFor(host, "Registration received");
    }

    @Test
    public void theFormsRefuseMissingOrWrongData() {
        Pelnora host = register();
        View list = AppRun.waitScreen(host, OutletRegistration.class);
        AppRun.waitFor(host, "Outlet retail");
        ((RecyclerView) list.findViewById(R.id.rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        View form = AppRun.waitScreen(host, OutletRegistrationForm.class);
        // No locationFix is called in this test, and the refusals below come from the typed
        // fields.
        AppRun.click(form, R.id.rl_location_outletRetail);
        AppRun.type(form, R.id.et_mobile_outletRetail, "0812");
        AppRun.click(form, R.id.btn_submit_outletRetail);
        // A four-digit number is below the nine-digit minimum named in the message.
        AppRun.waitFor(host, "Please enter a valid mobile number of at least 9 digits.");
        AppRun.type(form, R.id.et_mobile_outletRetail, "081111111111");
        AppRun.type(form, R.id.et_ownername_outletRetail, "Budi");
        AppRun.click(form, R.id.btn_submit_outletRetail);
        // With the number and owner filled in, the next missing field, the outlet name, is
        // reported.
        AppRun.waitFor(host, "Please enter the outlet name.");

        // the agent form: its next button waits for a full number, then the fields are checked in order
        host.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        list = AppRun.waitScreen(host, OutletRegistration.class);
        ((RecyclerView) list.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        View agent = AppRun.waitScreen(host, AgentRegistrationFormSetp1.class);
        AppRun.type(agent, R.id.et_mobileMOBO, "0812");
        // The next button stays disabled while the number is incomplete, so no field checks run
        // yet.
        assertFalse(agent.findViewById(R.id.btn_data_nextMOBO).isEnabled());
        AppRun.type(agent, R.id.et_first_nameMOBO, "Budi");
        AppRun.type(agent, R.id.et_last_nameMOBO, "Santoso");
        AppRun.type(agent, R.id.et_mobileMOBO, "081234567890");
        AppRun.type(agent, R.id.et_emailMOBO, "budi@");
        AppRun.click(agent, R.id.btn_data_nextMOBO);
        // The address has no domain, so the e-mail check fails after the name and number have
        // passed.
        AppRun.waitFor(host, "Please enter a valid e-mail address.");
    }
}
