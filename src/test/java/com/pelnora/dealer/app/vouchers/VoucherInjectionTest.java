package com.pelnora.dealer.app.vouchers;

import com.pelnora.dealer.app.AppRun;

import static org.junit.Assert.assertEquals;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.rfgaemtns.voucherInjection.VoucherInjectionMain;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** Job 18: voucher injection opens on its transaction tab with the server's voucher products. */
@RunWith(AndroidJUnit4.class)
public class VoucherInjectionTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void theDealerSeesTheVoucherProducts() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchVoucher();
        AppRun.waitScreen(host, VoucherInjectionMain.class);
        AppRun.waitFor(host, "Voucher Data");
        AppRun.waitFor(host, "Voucher Data 2 GB");
        assertEquals("VOUCHER INJECTION", ServerStandIn.last("getProductTypes").fields.optString("type"));
    }
}
