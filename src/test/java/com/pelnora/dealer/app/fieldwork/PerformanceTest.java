/*
 * Opens the performance and incentive screens of the Pelnora host against ServerStandIn, and
 * checks the texts shown and the month sent in the report request.
 */
package com.pelnora.dealer.app.fieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** The DSF's performance report for the first month or the server's word for a month without one; the promoter's incentive table. */
@RunWith(AndroidJUnit4.class)
public class PerformanceTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void performanceShowsTheFirstMonthsReport() {
        Pelnora pelnora = Field.pelnora();
        pelnora.launchPerformance();
        AppRun.waitFor(pelnora, "Outlet visits");
        String shown = Field.texts(pelnora);
        assertTrue(shown, shown.contains("May 2024") && shown.contains("Total incentive Rp 1.250.000") && shown.contains("Updated on 14 May 2024") && shown.contains("80%"));
        // The report month is sent as year and month together: May 2024 becomes "202405".
        assertEquals("202405", ServerStandIn.last("getDsfDashboardReport").fields.optString("month"));
    }

    @Test
    public void incentiveShowsOneRowAKpi() {
        Pelnora pelnora = Field.pelnora();
        pelnora.launchIncentive();
        AppRun.waitFor(pelnora, "Incentives updated at 14 May 2024");
        String shown = Field.texts(pelnora);
        // Negative figures keep their sign in the table, as "-5%" shows.
        assertTrue(shown, shown.contains("Perdana sold") && shown.contains("-5%"));
    }

    @Test
    public void aMonthWithoutAReportShowsTheServersMessage() {
        Pelnora pelnora = Field.pelnora();
        pelnora.launchPerformance();
        AppRun.waitFor(pelnora, "Outlet visits");
        // Tapping another month asks for its report, so April 2024 is sent as "202404".
        AppRun.tapText(pelnora, "April 2024");
        AppRun.waitFor(pelnora, "No report for April 2024 yet.");
        // The earlier month's rows must be gone once the server's message is shown, so old figures
        // are not left under the new month.
        assertFalse(Field.texts(pelnora).contains("Outlet visits"));
        assertEquals("202404", ServerStandIn.last("getDsfDashboardReport").fields.optString("month"));
    }
}
