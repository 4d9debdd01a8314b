/*
 * Drives the Hot Promo screen end to end against ServerStandIn. Each test logs in as a dealer,
 * opens HotPromoFragment, types a customer number and submits it, then checks what the screen
 * shows. Where a sale is made, it also checks the fields of the last request of that name the
 * server recorded. The server is started once for the class and shared by all three tests.
 */
package com.pelnora.dealer.app.selling;

import com.pelnora.dealer.app.AppRun;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.dialogfragments.SalesPackActivationDialog;
import com.pelnora.dealer.app.fragments.HotPromoFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubs.server.ServerStandIn;

/** The customer's personal offers are looked up by number and one is activated. */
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
        // The number is typed without a leading 62. The checks below show it reaching the confirm
        // dialog and the server as 6285512345678.
        AppRun.type(screen, R.id.reg_msisdn_number, "85512345678");
        AppRun.click(screen, R.id.tv_submit_reg);
        AppRun.waitFor(host, "Data offers", "Promo Internet 15GB");
        // The offer's action button is looked up by the product code CVMD15, the same code the
        // activation request must carry as dnmcode.
        Selling.waitProductButton(screen, R.id.action, "CVMD15").performClick();
        View confirm = AppRun.dialog(host, SalesPackActivationDialog.class);
        AppRun.waitFor(host, "6285512345678", "Promo Internet 15GB");
        // The paying account is chosen with Selling.pay before the MPIN is typed. ReloadTest shows
        // that submitting without an account is refused.
        Selling.pay(confirm);
        AppRun.type(confirm, R.id.et_mpin, "123456");
        AppRun.click(confirm, R.id.btn_submit);
        AppRun.waitFor(host, "The promo package was activated for the customer.");
        // last returns the most recent CVMDataReloadV1 request, so these asserts read this sale's
        // fields. The amount 42000 comes with the offer; nothing typed sets it.
        ServerStandIn.Received activation = ServerStandIn.last("CVMDataReloadV1");
        assertEquals("CVMD15", activation.fields.optString("dnmcode"));
        assertEquals("6285512345678", activation.fields.optString("usermsisdn"));
        assertEquals("42000", activation.fields.optString("amount"));
    }

    @Test
    public void aShortOrUnknownNumberGetsNoOffers() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchHotPromo();
        View screen = AppRun.waitScreen(host, HotPromoFragment.class);
        // A four-digit number is refused on the phone with a prompt. The 11-digit number then
        // passes that check, and the server's answer for it is that there are no offers.
        AppRun.type(screen, R.id.reg_msisdn_number, "8123");
        AppRun.click(screen, R.id.tv_submit_reg);
        AppRun.waitFor(host, "Please enter the customer's mobile number.");
        AppRun.type(screen, R.id.reg_msisdn_number, "81299999999");
        AppRun.click(screen, R.id.tv_submit_reg);
        AppRun.waitFor(host, "There are no offers for this number today.");
    }

    /**
     * The 1600dp-high screen matters because the order check below reads texts(screen): the
     * heading and both reload offers need to be laid out at the same time.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void offersAreSortedByPriceUnderTheirHeading() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchHotPromo();
        View screen = AppRun.waitScreen(host, HotPromoFragment.class);
        AppRun.type(screen, R.id.reg_msisdn_number, "81234567891");
        AppRun.click(screen, R.id.tv_submit_reg);
        AppRun.waitFor(host, "Reload offers", "Promo Reload Rp 20.000", "Promo Reload Rp 50.000");
        // The sort icon opens the sort choices, and hightolow reorders the offers by price.
        AppRun.click(screen, R.id.sort_icon);
        AppRun.click(screen, R.id.hightolow);
        AppRun.until(() -> {
            String shown = AppRun.texts(screen);
            // indexOf positions in the joined screen text give the on-screen order, with -1 for a
            // missing string. The heading must be present and come first, then Rp 50.000 above Rp
            // 20.000. A missing 50.000 row gives high = -1, which fails heading < high.
            int heading = shown.indexOf("Reload offers"), high = shown.indexOf("Promo Reload Rp 50.000"), low = shown.indexOf("Promo Reload Rp 20.000");
            return heading >= 0 && heading < high && high < low;
        });
    }
}
