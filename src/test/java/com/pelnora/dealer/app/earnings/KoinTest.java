package com.pelnora.dealer.app.earnings;

import com.pelnora.dealer.app.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.rfgaemtns.koin.KoinRedeemBalance;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** Job 40: redeeming Koin from Pelnora.launchKoinRedeemBalance asks for the NPWP registration first. */
@RunWith(AndroidJUnit4.class)
public class KoinTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void redeemWithoutNpwpAsksForTheRegistration() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchKoinRedeemBalance();
        View form = AppRun.waitScreen(host, KoinRedeemBalance.class);
        com.pelnora.dealer.app.AppRun.until(() -> "1250".contentEquals(((TextView) form.findViewById(R.id.etCurrentBalance)).getText()));

        ((TextView) form.findViewById(R.id.etNumberOfCoins)).setText("500");
        ((TextView) form.findViewById(R.id.etMoBoPin)).setText("123456");
        form.findViewById(R.id.tvRedeem).performClick();
        AppRun.waitFor(host, "NPWP not registered", "Register your NPWP first.");
        assertEquals("6281234567890", ServerStandIn.last("CheckNPWPRegistration").fields.optString("userid"));
        assertNull(ServerStandIn.last("RedeemToBalance"));
    }
}
