/*
 * Tests the RequestCredits screen against ServerStandIn. A valid amount and MPIN send a
 * requestcredits request, while an empty amount, a short MPIN and a wrong MPIN are each refused.
 * Both fields sit on the screen itself, with no dialog or account choice.
 */
package com.pelnora.dealer.app.selling;

import com.pelnora.dealer.app.AppRun;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.fragments.RequestCredits;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** The dealer asks the distributor for credit with an amount and the MPIN. */
@RunWith(AndroidJUnit4.class)
public class RequestCreditsTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void theRequestIsSent() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchRequestCredits();
        View screen = AppRun.waitScreen(host, RequestCredits.class);
        AppRun.type(screen, R.id.et_amount, "500000");
        AppRun.type(screen, R.id.et_mpin, "123456");
        AppRun.click(screen, R.id.btn_submit);
        AppRun.waitFor(host, "Your credit request was sent to your distributor.");
        // The amount reaches the server as typed, with no formatting.
        assertEquals("500000", ServerStandIn.last("requestcredits").fields.optString("amount"));
    }

    @Test
    public void theAmountAndMpinAreChecked() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchRequestCredits();
        View screen = AppRun.waitScreen(host, RequestCredits.class);
        // Submitting with both fields empty stops at the amount check.
        AppRun.click(screen, R.id.btn_submit);
        AppRun.waitFor(host, "Please enter the credit amount you need.");
        AppRun.type(screen, R.id.et_amount, "500000");
        AppRun.type(screen, R.id.et_mpin, "1234");
        AppRun.click(screen, R.id.btn_submit);
        AppRun.waitFor(host, "The MPIN must have 6 digits.");
        AppRun.type(screen, R.id.et_mpin, "654321");
        AppRun.click(screen, R.id.btn_submit);
        // The wrong-MPIN answer appears as a toast, not as screen text, so the test polls
        // AppRun.toast() for it.
        com.pelnora.dealer.app.AppRun.until(() -> "The MPIN is wrong.".equals(AppRun.toast()));
    }
}
