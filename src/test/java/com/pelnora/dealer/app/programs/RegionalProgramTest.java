/*
 * Tests the regional program screen from launchRegionalPrograms: reading the current program and
 * its terms, registering with and without agreeing, and browsing the archive by year. Each test
 * first stores the same OPLOAS_status_code preference before logging in. The current helper then
 * waits for a visible current program page inside the RegionalProgramFragment on top. Results are
 * checked through the last request the stub recorded under registerOPLAS, getOPLASProgramByYear or
 * getOPLASRegionalIncentiveByMonth.
 */
package com.pelnora.dealer.app.programs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.regionalprogram.CurrentProgramFragment;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.regionalprogram.RegionalProgramArchiveFragment;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.regionalprogram.RegionalProgramFragment;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ServerStandIn;

/** An eligible dealer reads the regional program and can't register without agreeing to its terms. */
@RunWith(AndroidJUnit4.class)
@Config(qualifiers = "w400dp-h1600dp")
public class RegionalProgramTest {
    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class; the eligibility, program and archive data come from this
        // stub.
        ServerStandIn.start();
    }

    @Test
    public void registeringAsksForTheTermsFirst() {
        // Clearing the recorded requests first means a null registerOPLAS at the end can only mean
        // this test sent none.
        ServerStandIn.clearRequests();
        // Every test here stores the same value before logging in, so each one starts from the
        // same stored status.
        AppRun.prefs().addToStore("OPLOAS_status_code", "");
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchRegionalPrograms();
        AppRun.waitFor(host, "Java Reload Race", "Sell 300 reloads a month to earn an incentive.");
        View current = current(host);
        // Next moves from the program description to its terms, which are waited for before
        // register is tried.
        current.findViewById(R.id.btnNext).performClick();
        AppRun.waitFor(host, "Terms and conditions", "Incentives are paid after the month is closed.");

        // Register without ticking the terms must only warn, and no registerOPLAS request may be
        // recorded.
        current.findViewById(R.id.btnRegister).performClick();
        AppRun.waitFor(host, "Please agree to the terms and conditions first.");
        assertNull(ServerStandIn.last("registerOPLAS"));
    }

    @Test
    public void agreeingRegistersForTheProgram() {
        AppRun.prefs().addToStore("OPLOAS_status_code", "");
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchRegionalPrograms();
        View current = current(host);
        current.findViewById(R.id.btnNext).performClick();
        ((CompoundButton) current.findViewById(R.id.tnc)).setChecked(true);
        current.findViewById(R.id.btnRegister).performClick();
        AppRun.waitFor(host, "Registration successful", "You are registered for the regional program.");
        assertEquals("RP2405", ServerStandIn.last("registerOPLAS").fields.optString("programid"));
    }

    @Test
    public void theArchiveShowsAnOldProgramsIncentive() {
        AppRun.prefs().addToStore("OPLOAS_status_code", "");
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchRegionalPrograms();
        // Called only to wait until the current program page is up; the view it returns is not
        // used.
        current(host);
        ViewPager pages = AppRun.screen(host, RegionalProgramFragment.class).getView().findViewById(R.id.vpRegionalprogram);
        // Page 1 of the regional pager is the archive, listing programs by year.
        pages.setCurrentItem(1);
        AppRun.waitFor(host, "Program 2023");
        // the year's box, beside its title
        ((View) AppRun.viewWithText(host.getWindow().getDecorView(), "Program 2023").getParent()).findViewById(R.id.cb_selected).performClick();
        // Ticking the 2023 box makes the screen request that year's programs, and the recorded
        // year is checked below.
        AppRun.waitFor(host, "Sumatra Reload Cup", "Jul'23-Sep'23");
        assertEquals("2023", ServerStandIn.last("getOPLASProgramByYear").fields.optString("year"));

        // Tapping an archived program opens the archive fragment, which asks for that program's
        // monthly incentives by program id RP2307.
        AppRun.tapText(host, "Sumatra Reload Cup");
        AppRun.waitScreen(host, RegionalProgramArchiveFragment.class);
        AppRun.waitFor(host, "Regional program archive", "Sep 2023", "410", "Rp 350.000");
        assertEquals("RP2307", ServerStandIn.last("getOPLASRegionalIncentiveByMonth").fields.optString("programid"));
    }

    /** A year without programs, picked after one with, shows none of the other year's programs. */
    @Test
    public void aYearWithoutProgramsShowsNoneOfTheYearBefore() {
        AppRun.prefs().addToStore("OPLOAS_status_code", "");
        // This number, unlike the default login, gives the account whose 2024 year has no
        // programs.
        Pelnora host = AppRun.loggedIn("6281200004624", "dealer");
        host.launchRegionalPrograms();
        current(host);
        ViewPager pages = AppRun.screen(host, RegionalProgramFragment.class).getView().findViewById(R.id.vpRegionalprogram);
        pages.setCurrentItem(1);
        AppRun.waitFor(host, "Program 2023");
        ((View) AppRun.viewWithText(host.getWindow().getDecorView(), "Program 2023").getParent()).findViewById(R.id.cb_selected).performClick();
        // 2023 is loaded first, so its Sumatra Reload Cup is on screen before the empty year is
        // picked.
        AppRun.waitFor(host, "Sumatra Reload Cup");

        ((View) AppRun.viewWithText(host.getWindow().getDecorView(), "Program 2024").getParent()).findViewById(R.id.cb_selected).performClick();
        // the year's request shows a progress dialog until its answer is handled
        Dialog loading = ShadowDialog.getLatestDialog();
        AppRun.until(() -> !loading.isShowing());
        // A further 500 ms of main-looper idling lets work posted after the dialog closes run
        // before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("2024", ServerStandIn.last("getOPLASProgramByYear").fields.optString("year"));
        // Only the requested year and the absence of 2023's program are checked; nothing is
        // asserted about what the empty year shows.
        assertFalse(AppRun.shown(host).contains("Sumatra Reload Cup"));
    }

    /** The current program page of the regional program screen on top (the eligibility answer opens it again). */
    private static View current(Pelnora host) {
        // A one-element array lets the lambda hand the found view out, because a lambda may only
        // capture effectively final locals.
        View[] found = new View[1];
        AppRun.until(() -> {
            Fragment top = host.getSupportFragmentManager().findFragmentById(R.id.host_container);
            // Only an added RegionalProgramFragment on top counts. Among its children, only a
            // CurrentProgramFragment with a created view and a visible ll_OPLOAS2_layout counts,
            // so a hidden or not-yet-built page keeps the wait going.
            if (top instanceof RegionalProgramFragment && top.isAdded())
                for (Fragment f : top.getChildFragmentManager().getFragments())
                    if (f instanceof CurrentProgramFragment && f.getView() != null
                            && f.getView().findViewById(R.id.ll_OPLOAS2_layout).getVisibility() == View.VISIBLE)
                        found[0] = f.getView();
            // The loop does not stop at a match, so if several children match, the last one in the
            // list wins; once found[0] is set it stays set.
            return found[0] != null;
        });
        return found[0];
    }
}
