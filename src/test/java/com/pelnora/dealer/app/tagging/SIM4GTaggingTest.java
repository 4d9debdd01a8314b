package com.pelnora.dealer.app.tagging;

import com.pelnora.dealer.app.AppRun;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.rfgaemtns.sim4gtagging.SIM4GTagging;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** Job 31: 4G SIM tagging (opened as its deeplink opens it) shows the month's tagging and incentive KPIs. */
@RunWith(AndroidJUnit4.class)
public class SIM4GTaggingTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void theSummaryShowsTheServersKpis() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launch4gTag("", 0);
        AppRun.waitScreen(host, SIM4GTagging.class);
        AppRun.waitFor(host, "4G SIMs tagged");
        AppRun.waitFor(host, "Rp 84.000");
    }
}
