package com.pelnora.dealer.app.earnings;

import com.pelnora.dealer.app.AppRun;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.rfgaemtns.income.MyIncome;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** Job 39: income from Pelnora.launchIncome, its commission page filled from GetMyIncome. */
@RunWith(AndroidJUnit4.class)
public class IncomeTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void incomeShowsTheCommissionKpis() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchIncome(1, 0);
        AppRun.waitScreen(host, MyIncome.class);
        AppRun.waitFor(host, "1.250.000 IDR", "Reload commission", "Commission from reloads", "10.5%");
    }
}
