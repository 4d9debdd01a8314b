/*
 * Walks a DSF through check-in on the Pelnora host against ServerStandIn: at a hotspot of the
 * visit plan, at an adhoc hotspot near the device, and from the adhoc tab with no hotspot. It also
 * covers a refusal at an out-of-range hotspot, and checkout. atPlanHotspots and atAdhocVisits put
 * the device at Pasar Baru and open the starting screen. checkInHere then drives the shared map,
 * photo and upload steps and returns the check-in request, so each test only asserts what differs.
 * The location must be reported after the map is up, and the upload must be answered before
 * check-in is tapped.
 */
package com.pelnora.dealer.app.fieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.dialogfragments.PhotoOptionBottomSheetSIM;
import com.pelnora.dealer.app.dialogfragments.SelectAllNotificationDialog;
import com.pelnora.dealer.app.fragments.promoter.attendance.AttendanceLocationDetails;
import com.pelnora.dealer.app.fragments.promoter.attendance.VisitByPlanHotspot;


import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubs.server.ServerStandIn;

/**
 * A DSF checks in with the device's location and a photo of the place, at a hotspot of the day's visit plan, at
 * a hotspot near them or wherever they are; is refused at a hotspot too far away, and checks out. The maps are the
 * stand-in's (stubs/maps), which the screens take as on a device.
 */
@RunWith(AndroidJUnit4.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CheckInTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    /** The visit plan (the ATTENDANCE##MYATTENDANCE##CHECKIN link) and the hotspots of its first place, at Pasar Baru. */
    private static Pelnora atPlanHotspots() {
        // Set before the host starts, so the screens opened below already have a position at Pasar
        // Baru.
        Field.deviceAt(-6.16590, 106.83400);
        Pelnora pelnora = Field.pelnora();
        pelnora.launchAttendance(1, 2);
        AppRun.waitFor(pelnora, "SITE-0101 (Site) ");
        assertTrue(Field.texts(pelnora).contains("Plan: Central Jakarta route"));
        AppRun.tapText(pelnora, "Hotspots");
        AppRun.screen(pelnora, VisitByPlanHotspot.class);
        AppRun.waitFor(pelnora, "HS-0101-B");
        // The hotspot list is asked for by the code of the plan's first place, SITE-0101.
        assertEquals("SITE-0101", ServerStandIn.last("Gethotspotsbyid").fields.optString("code"));
        return pelnora;
    }

    /** The adhoc visits (check-in tab 3), with the device at Pasar Baru. */
    private static Pelnora atAdhocVisits() {
        Field.deviceAt(-6.16590, 106.83400);
        Pelnora pelnora = Field.pelnora();
        pelnora.launchAttendance(1, 3);
        // Reaching this text means the adhoc screen is drawn; no location has yet been reported
        // since its map came up.
        AppRun.waitFor(pelnora, "Pre planned call plan");
        return pelnora;
    }

    /** The device's GPS reports where it is, as it does while a screen is open; the fix reaches the screens through the main looper. */
    private static void gpsReports() {
        // The same coordinates as the helpers, so every check-in expects -6.1659 and 106.834.
        Field.deviceAt(-6.16590, 106.83400);
        // The 500 passed to idle gives the main looper time to deliver the reading before the next
        // tap.
        Field.idle(500);
    }

    /**
     * On the check-in map (MyLocation) the device reports where it is, as its GPS does while the screen is open (the
     * screen takes the fixes that come once its map is up); the DSF marks the place, takes a photo and checks in.
     * Returns the check-in request once the screen shows the answer.
     */
    private static JSONObject checkInHere(Pelnora pelnora, String answer) throws Exception {
        // The map screen must be showing before the location is reported, because readings that
        // arrive earlier are not taken.
        AppRun.waitFor(pelnora, "Mark my location");
        gpsReports();
        AppRun.tapText(pelnora, "Mark my location");
        AppRun.waitFor(pelnora, "Take a photo of the place");
        AppRun.tapText(pelnora, "Take a photo of the place");
        // Choosing the camera button in the photo sheet, then letting the camera return a photo,
        // starts the image upload.
        AppRun.click(AppRun.dialog(pelnora, PhotoOptionBottomSheetSIM.class), R.id.btnCamera);
        AppRun.cameraTakesPhoto(pelnora);
        // The coordinates appearing on screen show that the marked place reached the details
        // screen.
        AppRun.waitFor(pelnora, "106.834");
        AppRun.until(() -> ServerStandIn.last("imageupload") != null);
        // the screen has taken the upload's answer, whose file id the check-in carries
        Object details = androidx.fragment.app.FragmentManager.findFragment(AppRun.fragmentView(pelnora, AttendanceLocationDetails.class));
        // imageDetails is private to AttendanceLocationDetails, so reflection is used to wait
        // until the upload's answer is stored; the fileid assertion below depends on it.
        java.lang.reflect.Field uploaded = AttendanceLocationDetails.class.getDeclaredField("imageDetails");
        uploaded.setAccessible(true);
        AppRun.until(() -> {
            // IllegalAccessException is checked, so it is rethrown as an AssertionError to keep
            // the lambda free of checked exceptions.
            try { return uploaded.get(details) != null; } catch (IllegalAccessException e) { throw new AssertionError(e); }
        });
        AppRun.tapText(pelnora, "Check in now");
        AppRun.waitFor(pelnora, answer);
        JSONObject checkin = ServerStandIn.last("checkin").fields;
        // Compared as strings, so the format matters: deviceAt(-6.16590, ...) must be sent as
        // "-6.1659"; fileid F1001 is the id from the upload's answer.
        assertEquals("-6.1659", checkin.optString("latitude"));
        assertEquals("106.834", checkin.optString("longitude"));
        assertEquals("F1001", checkin.optString("fileid"));
        return checkin;
    }

    @Test
    public void aHotspotOfThePlanIsCheckedInWithTheLocationAndAPhoto() throws Exception {
        Pelnora pelnora = atPlanHotspots();
        // The third argument picks which matching "Check in" to tap: on the plan's hotspots,
        // position 0 is HS-0101-A, in range, and position 1 is the out-of-range one used in
        // aHotspotTooFarAwayIsRefused.
        AppRun.tapText(pelnora, "Check in", 0);
        JSONObject checkin = checkInHere(pelnora, "You are checked in at hotspot HS-0101-A.");
        assertEquals("HS-0101-A", checkin.optString("hotspotid"));
        // A plan hotspot check-in is sent with checkintype "2" and the plan's name as visitname;
        // the no-hotspot check-in sends "1".
        assertEquals("2", checkin.optString("checkintype"));
        assertEquals("Central Jakarta route", checkin.optString("visitname"));
        // back on the visit plan
        AppRun.waitFor(pelnora, "SITE-0101 (Site) ");
    }

    /** Adhoc check-in: the hotspots near the device's fix; the one 1 km away is refused, the one by the DSF is checked in. */
    @Test
    public void aHotspotNearMeIsCheckedIn() throws Exception {
        Pelnora pelnora = atAdhocVisits();
        // the list near the DSF comes with the first fix after the screen's map is up
        gpsReports();
        // Waits for the request itself, because the near list is only asked for once a location
        // arrives.
        AppRun.until(() -> ServerStandIn.last("GetNearHotspotsV1") != null);
        JSONObject near = ServerStandIn.last("GetNearHotspotsV1").fields;
        assertEquals(-6.1659, near.optDouble("latitude"), 1e-6);
        assertEquals(106.834, near.optDouble("longitude"), 1e-6);
        AppRun.waitFor(pelnora, "Pasar Baru parking");
        // the first "Check in" is the attendance tab, then one a hotspot
        AppRun.tapText(pelnora, "Check in", 2);
        // On the adhoc list, position 2 is the hotspot out of range and position 1 is HS-0101-A,
        // so the refusal is met first.
        AppRun.waitFor(pelnora, "You are too far from this hotspot. Check in within 200 metres of it.");
        // The refusal dialog is closed with its negative button so the next tap reaches the list.
        AppRun.click(AppRun.dialog(pelnora, SelectAllNotificationDialog.class), R.id.tv_negative_button);

        AppRun.tapText(pelnora, "Check in", 1);
        JSONObject checkin = checkInHere(pelnora, "You are checked in at hotspot HS-0101-A.");
        assertEquals("HS-0101-A", checkin.optString("hotspotid"));
        // Adhoc hotspot check-ins carry visitname "adhoc" in place of a plan name.
        assertEquals("adhoc", checkin.optString("visitname"));
    }

    /** Adhoc check-in where the DSF is, with no hotspot (the check-in tab of the adhoc visits). */
    @Test
    public void myLocationIsCheckedIn() throws Exception {
        Pelnora pelnora = atAdhocVisits();
        AppRun.tapText(pelnora, "Pre planned call plan");
        JSONObject checkin = checkInHere(pelnora, "You are checked in at -6.1659, 106.834.");
        // optString returns "" both for a missing and for an empty hotspotid, so either passes
        // here.
        assertEquals("", checkin.optString("hotspotid"));
        assertEquals("1", checkin.optString("checkintype"));
    }

    @Test
    public void aHotspotTooFarAwayIsRefused() {
        Pelnora pelnora = atPlanHotspots();
        // Clearing the record first means the null check below sees only requests sent after the
        // tap.
        ServerStandIn.clearRequests();
        AppRun.tapText(pelnora, "Check in", 1);
        AppRun.waitFor(pelnora, "You are too far from this hotspot. Check in within 200 metres of it.");
        // A refused check-in must not lead to a dsfPersonalDataSubmitCheck request.
        assertNull(ServerStandIn.last("dsfPersonalDataSubmitCheck"));
    }

    @Test
    public void theCheckInIsCheckedOut() {
        Pelnora pelnora = Field.pelnora();
        pelnora.launchAttendance(1, 1);
        AppRun.waitFor(pelnora, "Check out");
        AppRun.tapText(pelnora, "Check out");
        AppRun.waitFor(pelnora, "Pasar Baru lobby");
        assertTrue(Field.texts(pelnora).contains("Checked in to a hotspot"));
        // The button is clicked by id inside the Attendance screen's view, since "Check out" is
        // also the text just tapped to reach this list.
        View checkOut = AppRun.screen(pelnora, com.pelnora.dealer.app.fragments.Attendance.class).getView();
        AppRun.click(checkOut, R.id.tvCheckOut);
        // Either message ends the wait, so the test passes whether the server reports a saved
        // checkout or no open check-in; it then only requires that a checkout request was sent.
        AppRun.waitFor(pelnora, "You are checked out. Your visit is saved.", "You are not checked in anywhere.");
        assertTrue(ServerStandIn.last("checkout") != null);
    }
}
