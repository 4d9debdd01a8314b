/*
 * Drives the achievement history screen of a logged-in dealer down two paths, each ending on a
 * dashboard screen and a check of the month the app sent. Each test logs in afresh and opens the
 * history. It then waits for the month rows and taps one. Finally it waits for the target screen's
 * texts and reads a field of the last recorded request of the named kind.
 */
package com.pelnora.dealer.app.programs;

import com.pelnora.dealer.app.AppRun;

import static org.junit.Assert.assertEquals;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.fragments.JossDashboardFragment;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.jawara.JawaraDashboard;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** The Sultan achievement history from Pelnora.launchAchievementHistory; a month opens its incentives. */
@RunWith(AndroidJUnit4.class)
public class AchievementHistoryTest {
    /**
     * Runs once before any test of the class, so both tests share one started server and its
     * record of requests.
     */
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void aMonthShowsItsIncentives() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchAchievementHistory();
        // Both month texts are waited for so the list has loaded first; findViewById then returns
        // the first matching arrow, the one on the top month.
        AppRun.waitFor(host, "May 2024", "April 2024");
        host.findViewById(R.id.lyt_arrow_iv).performClick();

        AppRun.waitScreen(host, JossDashboardFragment.class);
        AppRun.waitFor(host, "Reload incentive", "Target", "320");
        // The month is sent as six digits, year first, matching the tapped row.
        assertEquals("202405", ServerStandIn.last("getincentivesbymonth").fields.optString("month"));
    }

    @Test
    public void aJawaraMonthShowsItsDashboard() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchAchievementHistory();
        ((ViewPager) AppRun.waitView(host.getWindow().getDecorView(), R.id.Hotline_ViewPager_Topup)).setCurrentItem(1);
        // The pager was moved to its second page, where the Jawara month list lives; waitView
        // waits for that list to appear.
        RecyclerView months = AppRun.waitView(host.getWindow().getDecorView(), R.id.rv_jawara_regional_month_list);
        // A row has a view holder only once the adapter is set and the row is laid out, so
        // clicking earlier would hit a null holder.
        AppRun.until(() -> months.getAdapter() != null && months.findViewHolderForAdapterPosition(1) != null);
        months.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cvROW).performClick();

        AppRun.waitScreen(host, JawaraDashboard.class);
        AppRun.waitFor(host, "Rp 275.000", "Monthly target", "210");
        // Position 1 is the second row, and its month goes out one month before the first test's.
        assertEquals("202404", ServerStandIn.last("getJawaraIncentiveDetailsByMonth").fields.optString("month"));
    }
}
