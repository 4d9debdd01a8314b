package com.pelnora.dealer.app.selling;

import com.pelnora.dealer.app.AppRun;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.dialogfragments.SalesPackActivationDialog;
import com.pelnora.dealer.app.rfgaemtns.DataPacksV1;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** Job 14: the dealer activates a data package for a customer's number. */
@RunWith(AndroidJUnit4.class)
public class DataPacksTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void aPackageIsActivatedForTheCustomer() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchDatapacks("", "");
        View screen = AppRun.waitScreen(host, DataPacksV1.class);
        AppRun.waitFor(host, "Freedom Internet 10GB");
        AppRun.waitFor(host, "Unlimited Apps 30 days");
        Selling.waitView(screen, R.id.btnOnlineOrder).performClick();
        AppRun.waitFor(host, "The mobile number is too short.");

        AppRun.type(screen, R.id.et_mobile_number, "81234567891");
        Selling.waitView(screen, R.id.btnOnlineOrder).performClick();
        View confirm = AppRun.dialog(host, SalesPackActivationDialog.class);
        Selling.pay(confirm);
        AppRun.type(confirm, R.id.et_mpin, "123456");
        AppRun.click(confirm, R.id.btn_submit);
        AppRun.waitFor(host, "The data package was activated for the customer.");
        assertEquals("DP10", ServerStandIn.last("datareload").fields.optString("dnmcode"));
        assertEquals("6281234567891", ServerStandIn.last("datareload").fields.optString("usermsisdn"));
    }
}
