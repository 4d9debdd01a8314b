package com.pelnora.dealer.app.fieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubs.server.ServerStandIn;

/** Job 34: the DSF's attendance plan for a chosen month and year */
@RunWith(AndroidJUnit4.class)
@Config(qualifiers = "w400dp-h1600dp")
public class AttendanceTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void planShowsTheChosenMonthsDays() {
        Pelnora pelnora = Field.pelnora();
        pelnora.launchAttendance(1, 1);
        AppRun.until(() -> ServerStandIn.last("getDSFAttendancePlanMonths") != null
                && ((Spinner) pelnora.findViewById(R.id.sp_year)).getCount() > 1);
        ((Spinner) pelnora.findViewById(R.id.sp_month)).setSelection(1);
        ((Spinner) pelnora.findViewById(R.id.sp_year)).setSelection(1);
        Field.see(pelnora, "Holiday");
        String shown = Field.texts(pelnora);
        assertTrue(shown, shown.contains("Mon") && shown.contains("Working Day") && shown.contains("14"));
        assertEquals("05", ServerStandIn.last("getDSFAttendancePlan").fields.optString("month"));
        assertEquals("2024", ServerStandIn.last("getDSFAttendancePlan").fields.optString("year"));
    }

    @Test
    public void historyListsTheVisits() {
        Pelnora pelnora = Field.pelnora();
        pelnora.launchAttendance(2, 0);
        Field.see(pelnora, "Warung Sinar");
        String shown = Field.texts(pelnora);
        assertTrue(shown, shown.contains("Visits : 2") && shown.contains("V-3001 (Plan) ") && shown.contains("SITE-0102 Senen tower") && shown.contains("Today"));
        assertEquals("td", ServerStandIn.last("GetCheckInHistoryV1").fields.optString("period"));
    }

    @Test
    public void visitsViewShowsTheDaysPresent() {
        Pelnora pelnora = Field.pelnora();
        pelnora.launchAttendance(3, 1);
        Field.see(pelnora, "9/11");
        String shown = Field.texts(pelnora);
        assertTrue(shown, shown.contains("Present this month") && shown.contains("20/22"));
        assertTrue(ServerStandIn.last("GetAttendance").fields.optString("sdate").endsWith("-01"));
    }

    @Test
    public void hotspotRequestsAreListedByState() {
        Pelnora pelnora = Field.pelnora();
        pelnora.launchAttendance(5, 2);
        Field.see(pelnora, "Senen market gate");
        assertTrue(Field.texts(pelnora).contains("REQ-5002"));
        AppRun.tapText(pelnora, "Request status");
        Field.see(pelnora, "Approved after a site check.");
        assertTrue(Field.texts(pelnora).contains("Cikini corner"));
    }
}
