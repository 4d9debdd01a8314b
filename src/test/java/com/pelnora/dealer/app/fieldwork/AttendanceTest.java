/*
 * Drives the attendance screen opened by Pelnora.launchAttendance. Its two numbers choose which
 * part opens: 1,1 is the month plan, 2,0 the visit history, 3,1 the days present, 4,0 the hotspot
 * master, 5,1 the new-hotspot form and 5,2 the hotspot requests. Each test builds its own activity
 * with Field.pelnora. The screens fill in from server answers, so tests wait with AppRun.until or
 * AppRun.waitFor instead of sleeping. They then check the shown text and read the matching request
 * back from ServerStandIn by its key. The hotspot tests place the device with Field.deviceAt and
 * count or tap markers through the shadow map classes.
 */
package com.pelnora.dealer.app.fieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.fragments.Attendance;
import com.pelnora.dealer.app.fragments.CaptureHotSpot;
import com.pelnora.dealer.app.fragments.CreateNew;
import com.pelnora.dealer.app.fragments.HotspotMaster;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import stubs.maps.ShadowMapView;
import stubs.maps.ShadowSupportMapFragment;
import stubs.server.ServerStandIn;

/** The DSF's attendance plan for a chosen month and year, the visit history and days present, the hotspots around them, a new hotspot and their hotspot requests */
@RunWith(AndroidJUnit4.class)
@Config(qualifiers = "w400dp-h1600dp")
public class AttendanceTest {
    /**
     * ServerStandIn is started once, before any test of the class runs, and every test reads its
     * recorded requests through last.
     */
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void planShowsTheChosenMonthsDays() {
        Pelnora pelnora = Field.pelnora();
        pelnora.launchAttendance(1, 1);
        // Both conditions are needed: the months request must have gone out, and the year spinner
        // must hold more than one entry because the next lines select index 1 in it.
        AppRun.until(() -> ServerStandIn.last("getDSFAttendancePlanMonths") != null
                && ((Spinner) pelnora.findViewById(R.id.sp_year)).getCount() > 1);
        ((Spinner) pelnora.findViewById(R.id.sp_month)).setSelection(1);
        ((Spinner) pelnora.findViewById(R.id.sp_year)).setSelection(1);
        // Holiday is part of the plan for the picked month, so its appearance means that plan's
        // rows are bound.
        AppRun.waitFor(pelnora, "Holiday");
        String shown = Field.texts(pelnora);
        assertTrue(shown, shown.contains("Mon") && shown.contains("Working Day") && shown.contains("14"));
        // Selecting index 1 in both spinners is what puts these month and year values into the
        // plan request, so a change in spinner order fails here.
        assertEquals("05", ServerStandIn.last("getDSFAttendancePlan").fields.optString("month"));
        assertEquals("2024", ServerStandIn.last("getDSFAttendancePlan").fields.optString("year"));
    }

    @Test
    public void monthWithoutPlanDropsTheMonthBeforesDays() {
        Pelnora pelnora = Field.pelnora();
        pelnora.launchAttendance(1, 1);
        // This test checks that the year spinner exists before it counts the spinner's entries.
        AppRun.until(() -> pelnora.findViewById(R.id.sp_year) != null && ((Spinner) pelnora.findViewById(R.id.sp_year)).getCount() > 1);
        ((Spinner) pelnora.findViewById(R.id.sp_month)).setSelection(1);
        ((Spinner) pelnora.findViewById(R.id.sp_year)).setSelection(1);
        AppRun.waitFor(pelnora, "Holiday");
        ((Spinner) pelnora.findViewById(R.id.sp_month)).setSelection(2);
        RecyclerView days = pelnora.findViewById(R.id.rvAttendanceList);
        // The wait needs both parts. The request for the new month proves that month was asked
        // for. The empty adapter proves the earlier month's rows were dropped, not left next to an
        // empty answer.
        AppRun.until(() -> "06".equals(ServerStandIn.last("getDSFAttendancePlan").fields.optString("month"))
                && days.getAdapter().getItemCount() == 0);
        assertFalse(Field.texts(pelnora).contains("Holiday"));
    }

    @Test
    public void historyListsTheVisits() {
        Pelnora pelnora = Field.pelnora();
        pelnora.launchAttendance(2, 0);
        AppRun.waitFor(pelnora, "Warung Sinar");
        String shown = Field.texts(pelnora);
        // The expected texts come from the history answer: a visit count, a visit id with its plan
        // marker, a site id with its name, and a day label.
        assertTrue(shown, shown.contains("Visits : 2") && shown.contains("V-3001 (Plan) ") && shown.contains("SITE-0102 Senen tower") && shown.contains("Today"));
        assertEquals("td", ServerStandIn.last("GetCheckInHistoryV1").fields.optString("period"));
    }

    @Test
    public void visitsViewShowsTheDaysPresent() {
        Pelnora pelnora = Field.pelnora();
        pelnora.launchAttendance(3, 1);
        AppRun.waitFor(pelnora, "9/11");
        String shown = Field.texts(pelnora);
        assertTrue(shown, shown.contains("Present this month") && shown.contains("20/22"));
        // Only the day suffix is checked, so the assertion does not depend on the month the test
        // runs in.
        assertTrue(ServerStandIn.last("GetAttendance").fields.optString("sdate").endsWith("-01"));
    }

    /** The hotspot master: the hotspots around the device's fix are markers on the map; a tapped one shows its details. */
    @Test
    public void hotspotMasterShowsAHotspotAroundMe() throws Exception {
        // A fix is set before launch and set again once the map is up, because the screen takes
        // only the fixes that arrive after its map exists.
        Field.deviceAt(-6.16590, 106.83400);
        Pelnora pelnora = Field.pelnora();
        pelnora.launchAttendance(4, 0);
        Attendance attendance = AppRun.screen(pelnora, Attendance.class);
        // The one-slot array lets the lambda store the found fragment, since a local variable
        // captured by a lambda must be effectively final.
        HotspotMaster[] master = new HotspotMaster[1];
        AppRun.until(() -> {
            // HotspotMaster is looked up among the child fragments of Attendance, not the
            // activity's fragments. It counts as found only once its view exists.
            for (Fragment f : attendance.getChildFragmentManager().getFragments())
                if (f instanceof HotspotMaster && f.getView() != null) master[0] = (HotspotMaster) f;
            return master[0] != null;
        });
        // the device's GPS reports again while the screen is open (it takes the fixes that come once its map is up)
        Field.deviceAt(-6.16590, 106.83400);
        AppRun.until(() -> ServerStandIn.last("gethotspotlist") != null);
        // The delta of 1e-6 allows for rounding of the coordinates as they go through JSON as
        // doubles.
        assertEquals(-6.1659, ServerStandIn.last("gethotspotlist").fields.optDouble("latitude"), 1e-6);
        assertEquals(106.834, ServerStandIn.last("gethotspotlist").fields.optDouble("longitude"), 1e-6);

        // Shadow.extract returns the test-side map fragment registered for the map's child
        // fragment. The test counts and taps markers through it.
        ShadowSupportMapFragment map = Shadow.extract(master[0].getChildFragmentManager().findFragmentById(R.id.map));
        // Two markers means both hotspots from the list answer were placed. Tapping the marker at
        // index 0 is then expected to show HS-0101-A.
        AppRun.until(() -> map.markers() == 2);
        map.tapMarker(0);
        AppRun.until(() -> AppRun.texts(master[0].getView()).contains("HS-0101-A"));
        String shown = AppRun.texts(master[0].getView());
        assertTrue(shown, shown.contains("Pasar Baru lobby") && shown.contains("10:00-13:00") && shown.contains("Strong"));
    }

    /** A new hotspot: its name, type and signal, and the place the device's fix marks on the map, sent for approval. */
    @Test
    public void newHotspotIsSentWithItsPlace() {
        Field.deviceAt(-6.18610, 106.82290);
        Pelnora pelnora = Field.pelnora();
        pelnora.launchAttendance(5, 1);
        View form = AppRun.fragmentView(pelnora, CreateNew.class);
        // Tapping create on an empty form must be refused with a toast, before any field is
        // filled.
        AppRun.tapText(form, "Create public Wi-Fi");
        assertEquals("Enter the hotspot name", AppRun.toast());
        AppRun.type(form, R.id.et_hotspot_name, "Thamrin bus stop");
        AppRun.type(form, R.id.et_crowded_time, "07:00-09:00");
        // Type index 4 is sent as "4", but signal index 2 is sent as "Medium". The type goes by
        // position and the signal by its label.
        AppRun.pickSpinnerItem(form.findViewById(R.id.sp_hotspot_type), 4);
        AppRun.pickSpinnerItem(form.findViewById(R.id.sp_signal_strength), 2);
        AppRun.tapText(form, "Tap to mark the hotspot location");

        // Marking the location opens CaptureHotSpot. The form's view is looked up again afterwards
        // rather than reusing the earlier reference.
        View capture = AppRun.fragmentView(pelnora, CaptureHotSpot.class);
        ShadowMapView map = Shadow.extract(capture.findViewById(R.id.mv_capture_hotspot));
        Field.deviceAt(-6.18610, 106.82290);
        // One marker appears once the capture map has taken the device's fix, and only then does
        // using the location have a point to return.
        AppRun.until(() -> map.markers() == 1);
        AppRun.tapText(capture, "Use this location");

        form = AppRun.fragmentView(pelnora, CreateNew.class);
        // The form's location text proves the captured point came back to the form before create
        // is tapped again.
        assertEquals("-6.1861, 106.8229", AppRun.<android.widget.TextView>waitView(form, R.id.tv_hotspot_location).getText().toString());
        AppRun.tapText(form, "Create public Wi-Fi");
        AppRun.waitFor(pelnora, "Hotspot Thamrin bus stop was sent for approval.");
        org.json.JSONObject sent = ServerStandIn.last("createNewHotspot").fields;
        assertEquals("Thamrin bus stop", sent.optString("name"));
        assertEquals("4", sent.optString("type"));
        assertEquals("Medium", sent.optString("signalstrength"));
        assertEquals("07:00-09:00", sent.optString("crowdedtime"));
        assertEquals(-6.1861, sent.optDouble("latitude"), 1e-6);
        assertEquals(106.8229, sent.optDouble("longitude"), 1e-6);
    }

    @Test
    public void hotspotRequestsAreListedByState() {
        Pelnora pelnora = Field.pelnora();
        // The first list shows REQ-5002. Request status switches to a second list whose entries
        // appear only after that tap.
        pelnora.launchAttendance(5, 2);
        AppRun.waitFor(pelnora, "Senen market gate");
        assertTrue(Field.texts(pelnora).contains("REQ-5002"));
        AppRun.tapText(pelnora, "Request status");
        AppRun.waitFor(pelnora, "Approved after a site check.");
        assertTrue(Field.texts(pelnora).contains("Cikini corner"));
    }
}
