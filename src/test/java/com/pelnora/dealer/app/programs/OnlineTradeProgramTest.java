/*
 * Exercises program screens reached through Pelnora's launch methods while logged in as a dealer.
 * These are the claim incentive list and its monthly summary, an achievement dashboard, and the
 * registration status. Each test picks a spinner entry or ticks a row, then waits for the stub's
 * reply texts to render. It then reads the fields of the last request the stub recorded under a
 * key, to see what the screen asked for or sent. The rotation test also follows the activity
 * across recreate(), because the old instance's views are gone afterwards.
 */
package com.pelnora.dealer.app.programs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.onlinetradeprogram.achievementprogram.Dashboard;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubs.server.ServerStandIn;

/** The online trade program from Pelnora's launch methods: claim incentives, their summary, an achievement and the registration status. */
@RunWith(AndroidJUnit4.class)
@Config(qualifiers = "w400dp-h1600dp")
public class OnlineTradeProgramTest {
    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class; every screen here loads its data from this stub.
        ServerStandIn.start();
    }

    @Test
    public void claimingSendsTheTickedIncentive() {
        Pelnora host = AppRun.loggedIn("dealer");
        // The two ints choose the screen: (0, 2) lands on the claim list, while (0, 1) in the
        // summary test lands on the monthly summary.
        host.launchSultanClaimIncentive(0, 2);
        // Position 1 of the program spinner makes the screen fetch getClaimIncentive for that
        // program, and the recorded code SLT24-05 is checked below.
        AppRun.pickSpinnerItem(AppRun.waitView(host.getWindow().getDecorView(), R.id.sp_program_list), 1);
        AppRun.waitFor(host, "Reload bonus", "Data pack bonus", "250000");
        assertEquals("SLT24-05", ServerStandIn.last("getClaimIncentive").fields.optString("code"));
        // nothing ticked yet: there is nothing to claim
        View claim = host.findViewById(R.id.btnClaim);
        assertFalse(claim.isEnabled());

        RecyclerView rows = ((CustomRecyclerview_Revamped) host.findViewById(R.id.rv_claim_Incentive_lists)).getRecyclerView();
        // The holder at position 1 exists only once the adapter has bound and laid out its rows,
        // so the test waits for it before clicking its checkbox.
        AppRun.until(() -> rows.findViewHolderForAdapterPosition(1) != null);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cbClaimStatus).performClick();
        // Ticking that row is what enables Claim. The click then opens a confirmation where Claim
        // now must be tapped before updateClaimStatus is sent with the row's prize id J502.
        AppRun.until(claim::isEnabled);
        claim.performClick();
        AppRun.tapText(host, "Claim now");
        AppRun.waitFor(host, "Claimed successfully");
        assertEquals("J502", ServerStandIn.last("updateClaimStatus").fields.optString("prizeids"));
    }

    @Test
    public void theSummaryShowsAMonthsClaimsByPrize() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchSultanClaimIncentive(0, 1);
        // Position 2 of the month spinner asks getIncentiveSummary for month 202404, which renders
        // as April 2024 with a single Smartphone claim.
        AppRun.pickSpinnerItem(AppRun.waitView(host.getWindow().getDecorView(), R.id.sp_claim_incentive_month_list), 2);
        AppRun.waitFor(host, "April 2024", "Count 1", "SLT24-P2", "Smartphone");
        assertEquals("202404", ServerStandIn.last("getIncentiveSummary").fields.optString("month"));
        // a month without a claim
        AppRun.pickSpinnerItem(AppRun.waitView(host.getWindow().getDecorView(), R.id.sp_claim_incentive_month_list), 3);
        AppRun.waitFor(host, "No claims were made this month.");
    }

    @Test
    public void anAchievementShowsItsTargets() {
        Pelnora host = AppRun.loggedIn("dealer");
        // launchTradeMarket(0) opens the program list. The Achievements tab lists Non Stop 2024,
        // and tapping it replaces the list with the Dashboard fragment.
        host.launchTradeMarket(0);
        AppRun.waitFor(host, "Sultan Jawara");
        AppRun.tapText(host, "Achievements");
        AppRun.tapText(host, "Non Stop 2024");
        AppRun.waitScreen(host, Dashboard.class);
        // All four texts are waited for together, so the reward, the target and the update date
        // have rendered before the requested code NST24 is checked.
        AppRun.waitFor(host, "Rp 400.000", "Reload target", "200", "Updated till 31-May-2024");
        assertEquals("NST24", ServerStandIn.last("GetAchievementProgByProgCodeV1").fields.optString("code"));
    }

    @Test
    public void theRegistrationStatusListsAMonthsRegistrations() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchSultanJawaraRegistrationProgram(0, 2);
        // The same spinner reference is used for both picks, so the second pick changes the month
        // on the screen that is still shown.
        Spinner months = AppRun.waitView(host.getWindow().getDecorView(), R.id.monthspinner);
        AppRun.pickSpinnerItem(months, 1);
        AppRun.waitFor(host, "Registrations: 2", "Motorbike", "Smartphone", "Active");
        assertEquals("202405", ServerStandIn.last("getProgramRegStatusByMonth").fields.optString("month"));
        // a month without a registration
        AppRun.pickSpinnerItem(months, 2);
        AppRun.waitFor(host, "You did not register for a program this month.");
    }

    /** The headphone program's status, after the system rebuilds the screen (a rotation), still asks for the headphone program. */
    @Test
    public void aRebuiltRegistrationStatusKeepsItsProgram() {
        Pelnora host = AppRun.loggedIn("dealer");
        // (1, 2) opens the headphone program's status; the assertion at the end shows that the
        // first argument selects the program.
        host.launchSultanJawaraRegistrationProgram(1, 2);
        AppRun.waitView(host.getWindow().getDecorView(), R.id.monthspinner);
        // recreate() destroys the activity and builds a new one. The test therefore waits until
        // getPelnoraActivity returns a different instance and uses that instance from here on.
        host.recreate();
        AppRun.until(() -> Pelnora.getPelnoraActivity() != host);
        Pelnora again = Pelnora.getPelnoraActivity();
        AppRun.pickSpinnerItem(AppRun.waitView(again.getWindow().getDecorView(), R.id.monthspinner), 1);
        AppRun.waitFor(again, "Registrations: 2");
        // The type field must equal the headphone program's string resource, which shows that the
        // rebuilt screen kept the program passed at launch.
        assertEquals(again.getString(R.string.headphone_registration_program), ServerStandIn.last("getProgramRegStatusByMonth").fields.optString("type"));
    }
}
