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
import com.pelnora.dealer.app.rfgaemtns.promoter.attendance.VisitByPlanHotspot;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubs.server.ServerStandIn;

/**
 * Job 34: a DSF checks in at a hotspot of the day's visit plan with the device's location and a photo of the place
 * (the map never answers here, as on a device without Play services), is refused at a hotspot too far away, and checks out.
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
        Field.deviceAt(-6.16590, 106.83400);
        Pelnora pelnora = Field.pelnora();
        pelnora.launchAttendance(1, 2);
        Field.see(pelnora, "SITE-0101 (Site) ");
        assertTrue(Field.texts(pelnora).contains("Plan: Central Jakarta route"));
        AppRun.tapText(pelnora, "Hotspots");
        AppRun.screen(pelnora, VisitByPlanHotspot.class);
        Field.see(pelnora, "HS-0101-B");
        assertEquals("SITE-0101", ServerStandIn.last("Gethotspotsbyid").fields.optString("code"));
        return pelnora;
    }

    @Test
    public void aHotspotOfThePlanIsCheckedInWithTheLocationAndAPhoto() throws Exception {
        Pelnora pelnora = atPlanHotspots();
        AppRun.tapText(pelnora, "Check in", 0);
        Field.see(pelnora, "Mark my location");
        AppRun.tapText(pelnora, "Mark my location");
        Field.see(pelnora, "Take a photo of the place");
        AppRun.tapText(pelnora, "Take a photo of the place");
        AppRun.click(AppRun.dialog(pelnora, PhotoOptionBottomSheetSIM.class), R.id.btnCamera);
        Field.cameraTakesPhoto(pelnora);
        Field.see(pelnora, "106.834");
        AppRun.until(() -> ServerStandIn.last("imageupload") != null);
        Field.idle(500);
        AppRun.tapText(pelnora, "Check in now");

        AppRun.waitFor(pelnora, "You are checked in at hotspot HS-0101-A.");
        JSONObject checkin = ServerStandIn.last("checkin").fields;
        assertEquals("-6.1659", checkin.optString("latitude"));
        assertEquals("106.834", checkin.optString("longitude"));
        assertEquals("HS-0101-A", checkin.optString("hotspotid"));
        assertEquals("F1001", checkin.optString("fileid"));
        assertEquals("2", checkin.optString("checkintype"));
        assertEquals("Central Jakarta route", checkin.optString("visitname"));
        // back on the visit plan
        Field.see(pelnora, "SITE-0101 (Site) ");
    }

    @Test
    public void aHotspotTooFarAwayIsRefused() {
        Pelnora pelnora = atPlanHotspots();
        ServerStandIn.clearRequests();
        AppRun.tapText(pelnora, "Check in", 1);
        AppRun.waitFor(pelnora, "You are too far from this hotspot. Check in within 200 metres of it.");
        assertNull(ServerStandIn.last("dsfPersonalDataSubmitCheck"));
    }

    @Test
    public void theCheckInIsCheckedOut() {
        Pelnora pelnora = Field.pelnora();
        pelnora.launchAttendance(1, 1);
        Field.see(pelnora, "Check out");
        AppRun.tapText(pelnora, "Check out");
        Field.see(pelnora, "Pasar Baru lobby");
        assertTrue(Field.texts(pelnora).contains("Checked in to a hotspot"));
        View checkOut = AppRun.screen(pelnora, com.pelnora.dealer.app.rfgaemtns.Attendance.class).getView();
        AppRun.click(checkOut, R.id.tvCheckOut);
        AppRun.waitFor(pelnora, "You are checked out. Your visit is saved.", "You are not checked in anywhere.");
        assertTrue(ServerStandIn.last("checkout") != null);
    }
}
