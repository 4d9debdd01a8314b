package com.pelnora.dealer.app.tagging;

import com.pelnora.dealer.app.AppRun;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.rfgaemtns.SimTag;
import com.pelnora.dealer.app.rfgaemtns.voucherTagging.VoucherTagging;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** Jobs 27 and 30: the tagging hub's cards follow the dealer type; voucher tagging shows the summary. */
@RunWith(AndroidJUnit4.class)
public class VoucherTaggingTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void theDistributorOpensVoucherTaggingFromTheHub() {
        Pelnora host = AppRun.loggedIn(androidx.test.core.app.ApplicationProvider.getApplicationContext().getString(R.string.distributor));
        host.launchSimTag();
        AppRun.waitScreen(host, SimTag.class);
        AppRun.waitFor(host, "Sp tagging");
        AppRun.waitFor(host, "Voucher tagging");
        AppRun.waitScreen(host, SimTag.class).findViewById(R.id.cardVoucherTagging).performClick();
        AppRun.waitScreen(host, VoucherTagging.class);
        AppRun.waitFor(host, "Vouchers tagged");
        AppRun.waitFor(host, "Rp 21.000");
    }

    @Test
    public void anSpDealersHubOffersFwaTaggingInPlaceOfVoucherTagging() {
        Pelnora host = AppRun.loggedIn(androidx.test.core.app.ApplicationProvider.getApplicationContext().getString(R.string.sp));
        host.launchSimTag();
        AppRun.waitScreen(host, SimTag.class);
        AppRun.waitFor(host, "Sp tagging");
        AppRun.waitFor(host, host.getString(R.string.fixed_line_wla_tagging));
        org.junit.Assert.assertFalse(AppRun.shown(host).contains("Voucher tagging"));
    }
}
