package com.pelnora.dealer.app.vouchers;

import com.pelnora.dealer.app.AppRun;

import android.view.View;

import androidx.test.ext.junit.runners.AndroidJUnit4;
import androidx.viewpager.widget.ViewPager;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.rfgaemtns.voucherInjection.VoucherInjectionMain;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** Job 19: the e-voucher tab of voucher injection shows the dealer's stock summary. */
@RunWith(AndroidJUnit4.class)
public class EVoucherTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void theDealerSeesHisEVoucherStock() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchVoucher();
        View screen = AppRun.waitScreen(host, VoucherInjectionMain.class);
        ((ViewPager) screen.findViewById(R.id.viewPagerVJ)).setCurrentItem(1);
        AppRun.waitFor(host, "E-voucher stock");
        AppRun.waitFor(host, ": 120");
        AppRun.waitFor(host, "Voucher Data 5 GB");
    }
}
