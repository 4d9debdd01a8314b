package com.pelnora.dealer.app.selling;

import com.pelnora.dealer.app.AppRun;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.dialogfragments.SalesPackActivationDialog;
import com.pelnora.dealer.app.rfgaemtns.HotPromoFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** Job 15: the customer's personal offers are looked up by number and one is activated. */
@RunWith(AndroidJUnit4.class)
public class HotPromoTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void anOfferIsActivated() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchHotPromo();
        View screen = AppRun.waitScreen(host, HotPromoFragment.class);
        AppRun.type(screen, R.id.reg_msisdn_number, "81234567891");
        AppRun.click(screen, R.id.tv_submit_reg);
        AppRun.waitFor(host, "Promo Reload Rp 20.000");
        AppRun.waitView(screen, R.id.action).performClick();
        View confirm = AppRun.dialog(host, SalesPackActivationDialog.class);
        Selling.pay(confirm);
        AppRun.type(confirm, R.id.et_mpin, "123456");
        AppRun.click(confirm, R.id.btn_submit);
        AppRun.waitFor(host, "The promo reload was sent to the customer.");
        assertEquals("CVMR20", ServerStandIn.last("cvmtopupreload").fields.optString("dnmcode"));
    }

    @Test
    public void aShortOrUnknownNumberGetsNoOffers() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchHotPromo();
        View screen = AppRun.waitScreen(host, HotPromoFragment.class);
        AppRun.type(screen, R.id.reg_msisdn_number, "8123");
        AppRun.click(screen, R.id.tv_submit_reg);
        AppRun.waitFor(host, "Please enter the customer's mobile number.");
        AppRun.type(screen, R.id.reg_msisdn_number, "81299999999");
        AppRun.click(screen, R.id.tv_submit_reg);
        AppRun.waitFor(host, "There are no offers for this number today.");
    }
}
