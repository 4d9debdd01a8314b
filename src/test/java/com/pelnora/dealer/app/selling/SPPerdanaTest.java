/*
 * Tests the SP Perdana screen against ServerStandIn. A dealer opens it under the title SP Perdana,
 * waits for the pack and its price, and activates it on a number, paying from an account with the
 * MPIN. The sale is then checked in the datareload request.
 */
package com.pelnora.dealer.app.selling;

import com.pelnora.dealer.app.AppRun;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.dialogfragments.SalesPackActivationDialog;
import com.pelnora.dealer.app.fragments.SPPerdana;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** A starter pack (SP Perdana) is activated on a new number. */
@RunWith(AndroidJUnit4.class)
public class SPPerdanaTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void aStarterPackIsActivated() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchSPPerdata("SP Perdana");
        View screen = AppRun.waitScreen(host, SPPerdana.class);
        // The pack's name and its price Rp 12.500 must both be loaded before the activate button
        // is used.
        AppRun.waitFor(host, "SP Perdana 5GB");
        AppRun.waitFor(host, "Rp 12.500");
        AppRun.type(screen, R.id.et_mobile_number, "85512345678");
        AppRun.waitView(screen, R.id.tvActivate).performClick();
        View confirm = AppRun.dialog(host, SalesPackActivationDialog.class);
        Selling.pay(confirm);
        AppRun.type(confirm, R.id.et_mpin, "123456");
        AppRun.click(confirm, R.id.btn_submit);
        AppRun.waitFor(host, "The data package was activated for the customer.");
        // The starter pack sale goes out as a datareload request with the pack's code SPP5.
        assertEquals("SPP5", ServerStandIn.last("datareload").fields.optString("dnmcode"));
    }
}
