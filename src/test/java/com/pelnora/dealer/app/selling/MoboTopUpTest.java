package com.pelnora.dealer.app.selling;

import com.pelnora.dealer.app.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.rfgaemtns.mobo.TopUpBalance;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** Job 24: the dealer tops up the MOBO balance from an e-wallet and waits for the payment. */
@RunWith(AndroidJUnit4.class)
public class MoboTopUpTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void theBalanceIsToppedUpFromAnEWallet() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchTopupMOBOBalance();
        View screen = AppRun.waitScreen(host, TopUpBalance.class);
        AppRun.waitFor(host, "Rp 50.000");
        AppRun.type(screen, R.id.et_amount, "5000");
        assertFalse(screen.findViewById(R.id.tv_next).isEnabled());

        Selling.waitView(screen, R.id.tv_nominal).performClick();
        AppRun.click(screen, R.id.tv_next);
        AppRun.waitFor(host, "DANA");
        Selling.waitView(screen, R.id.ll_ewallet).performClick();
        AppRun.type(screen, R.id.et_enter_account, "0812");
        AppRun.click(screen, R.id.tv_next_to_pay);
        AppRun.waitFor(host, "The account number must have at least 9 digits.");
        AppRun.type(screen, R.id.et_enter_account, "081234567899");
        AppRun.click(screen, R.id.tv_next_to_pay);
        AppRun.click(screen, R.id.tv_pay_now);
        AppRun.waitFor(host, "Your MOBO balance was topped up with Rp 50.000.");
        assertEquals("50750", ServerStandIn.last("initiatePayment").fields.optString("amount"));
    }
}
