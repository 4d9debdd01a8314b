/*
 * Covers the other programs list opened by launchOtherPrograms. It tests the gamification entry
 * with its mission search, a KRO program's performance and claim pages, and the same KRO program
 * for an account whose stub reply has no months. The tests click views by id, set a ViewPager page
 * directly and pick spinner items. They then read back the last request the stub recorded per key.
 * The mission helper finds the mission page among the child fragments of whatever fragment fills
 * host_container.
 */
package com.pelnora.dealer.app.programs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.otherprograms.Gamification;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.otherprograms.Mission;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.otherprograms.OtherProgramPerformanceClaimIncentive;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.otherprograms.OtherPrograms;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.otherprograms.Performance;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** The gamification program from Pelnora.launchOtherPrograms lists its missions; a search needs a keyword. */
@RunWith(AndroidJUnit4.class)
public class OtherProgramsTest {
    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class; all screens here load from it.
        ServerStandIn.start();
    }

    @Test
    public void missionsAreListedAndSearchedByKeyword() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchOtherPrograms();
        AppRun.waitScreen(host, OtherPrograms.class);
        AppRun.waitFor(host, "Weekly missions", "KRO performance 2024");
        // Clicking this program's checkbox is what opens the gamification screen with its
        // missions.
        host.findViewById(R.id.cb_otherProgram).performClick();

        AppRun.waitScreen(host, Gamification.class);
        AppRun.waitFor(host, "Sell 50 reloads", "Sell 50 reloads this week.", "500 Koin");
        View mission = mission(host);
        // A search with the keyword box still empty only shows a warning.
        mission.findViewById(R.id.iv_searchNameMission).performClick();
        AppRun.waitFor(host, "Please enter a keyword to search.");

        ((TextView) mission.findViewById(R.id.et_searchNameMission)).setText("reload");
        mission.findViewById(R.id.iv_searchNameMission).performClick();
        // After reload is typed, the stub must record GetMissionData with that search word, and
        // the search asks for page 1.
        AppRun.until(() -> "reload".equals(ServerStandIn.last("GetMissionData").fields.optString("search")));
        assertEquals(1, ServerStandIn.last("GetMissionData").fields.optInt("page"));
    }

    @Test
    public void aKroProgramShowsItsPerformanceAndClaimsAMonth() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchOtherPrograms();
        AppRun.waitScreen(host, OtherPrograms.class);
        // Tapping the program title opens the combined performance and claim screen, whose first
        // page shows the May 2024 figures.
        AppRun.tapText(host, "KRO performance 2024");
        AppRun.waitScreen(host, OtherProgramPerformanceClaimIncentive.class);
        AppRun.waitFor(host, "May 2024", "Reloads", "212");
        // Position 2 of the month spinner requests 202404 through GetOtherProgramDetails, and its
        // figure 305 and update date replace the May numbers.
        AppRun.pickSpinnerItem(AppRun.waitView(host.getWindow().getDecorView(), R.id.sp_kro_performance_month_list), 2);
        AppRun.waitFor(host, "Updated till 30-04-2024", "305");
        assertEquals("202404", ServerStandIn.last("GetOtherProgramDetails").fields.optString("month"));

        ((ViewPager) host.findViewById(R.id.viewpagerKRO)).setCurrentItem(1);
        AppRun.waitFor(host, "March 2024", "150000");
        View claim = host.findViewById(R.id.btnClaim);
        assertFalse(claim.isEnabled());
        RecyclerView months = ((CustomRecyclerview_Revamped) host.findViewById(R.id.rv_claim_Incentive_lists)).getRecyclerView();
        // Row 0 must be bound before its checkbox can be ticked. The tick enables claim, and
        // confirming with Yes sends updateClaimStatus with the month's prize id and the program
        // code.
        AppRun.until(() -> months.findViewHolderForAdapterPosition(0) != null);
        months.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_claim_status).performClick();
        AppRun.until(claim::isEnabled);
        claim.performClick();
        AppRun.tapText(host, "Yes");
        AppRun.waitFor(host, "Success");
        assertEquals("K2404", ServerStandIn.last("updateClaimStatus").fields.optString("prizeids"));
        assertEquals("KRO24", ServerStandIn.last("updateClaimStatus").fields.optString("code"));
    }

    /** The server gives no months for the KRO program: the month picker is still set up, empty. */
    @Test
    public void aKroProgramWithoutMonthsLeavesTheMonthPickerEmpty() {
        // Logging in under this number, instead of the default used above, gives the account whose
        // stub reply carries no months.
        Pelnora host = AppRun.loggedIn("6281200004623", "dealer");
        host.launchOtherPrograms();
        AppRun.waitScreen(host, OtherPrograms.class);
        AppRun.tapText(host, "KRO performance 2024");
        Spinner months = AppRun.fragmentView(host, Performance.class).findViewById(R.id.sp_kro_performance_month_list);
        // A non-null adapter shows the picker was set up even with no months to show, and the
        // count of 0 shows it stayed empty.
        AppRun.until(() -> months.getAdapter() != null);
        assertEquals(0, months.getCount());
    }

    private static View mission(Pelnora host) {
        // host_container holds the fragment on top, and the mission page is one of its children,
        // so the loop returns the view of the first Mission child found.
        Fragment top = host.getSupportFragmentManager().findFragmentById(R.id.host_container);
        for (Fragment f : top.getChildFragmentManager().getFragments())
            if (f instanceof Mission) return f.getView();
        // Throwing AssertionError makes a missing mission page fail the test with a clear message
        // instead of returning a null view.
        throw new AssertionError("no mission page");
    }
}
