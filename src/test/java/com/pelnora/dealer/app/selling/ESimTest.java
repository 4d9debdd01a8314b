package com.pelnora.dealer.app.selling;

import com.pelnora.dealer.app.AppRun;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.dialogfragments.ESimConfirmationDialog;
import com.pelnora.dealer.app.dialogfragments.EmailValidationDialog;
import com.pelnora.dealer.app.rfgaemtns.esim.ESIMHistory;
import com.pelnora.dealer.app.rfgaemtns.esim.ESimMain;
import com.pelnora.dealer.app.rfgaemtns.esim.ESimMenu;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** Job 17: an eSIM number is sold; the customer's e-mail is validated by OTP and gets the QR code. */
@RunWith(AndroidJUnit4.class)
public class ESimTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void anESimIsSentToTheCustomersEmail() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchESIM();
        AppRun.click(AppRun.waitScreen(host, ESimMenu.class), R.id.llESim);
        View screen = AppRun.waitScreen(host, ESimMain.class);
        AppRun.waitFor(host, "6285500011122");
        Selling.waitView(screen, R.id.btnSellOut).performClick();

        View email = AppRun.dialog(host, EmailValidationDialog.class);
        AppRun.type(email, R.id.etEmailValidationEmail, "customer@");
        AppRun.click(email, R.id.tvEmailValidationSendOtpBtn);
        AppRun.waitFor(host, "Enter a valid e-mail address.");
        AppRun.type(email, R.id.etEmailValidationEmail, "customer@example.com");
        AppRun.click(email, R.id.tvEmailValidationSendOtpBtn);
        AppRun.waitFor(host, "We sent an OTP to your e-mail address.");
        AppRun.type(email, R.id.etOTPValidation, "9999");
        AppRun.click(email, R.id.tvOTPValidationSubmitBtn);
        AppRun.waitFor(host, "The OTP is wrong.");
        AppRun.type(email, R.id.etOTPValidation, "1234");
        AppRun.click(email, R.id.tvOTPValidationSubmitBtn);

        View confirm = AppRun.dialog(host, ESimConfirmationDialog.class);
        AppRun.waitFor(host, "customer@example.com");
        AppRun.click(confirm, R.id.tvOk);
        AppRun.waitFor(host, "The eSIM QR code was sent to the customer's e-mail.");
        assertEquals("customer@example.com", ServerStandIn.last("esim_sendqrinmail").fields.optString("useremail"));
    }

    @Test
    public void theHistoryListsSentESims() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchESIM();
        AppRun.click(AppRun.waitScreen(host, ESimMenu.class), R.id.llESimHistory);
        AppRun.waitScreen(host, ESIMHistory.class);
        AppRun.waitFor(host, "eSIM Prepaid 30GB");
    }
}
