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
        Pelnora host = Selling.loggedIn();
        host.launchESIM();
        Selling.click(Selling.waitScreen(host, ESimMenu.class), R.id.llESim);
        View screen = Selling.waitScreen(host, ESimMain.class);
        AppRun.waitFor(host, "6285500011122");
        Selling.waitView(screen, R.id.btnSellOut).performClick();

        View email = Selling.dialog(host, EmailValidationDialog.class);
        Selling.type(email, R.id.etEmailValidationEmail, "customer@");
        Selling.click(email, R.id.tvEmailValidationSendOtpBtn);
        AppRun.waitFor(host, "Enter a valid e-mail address.");
        Selling.type(email, R.id.etEmailValidationEmail, "customer@example.com");
        Selling.click(email, R.id.tvEmailValidationSendOtpBtn);
        AppRun.waitFor(host, "We sent an OTP to your e-mail address.");
        Selling.type(email, R.id.etOTPValidation, "9999");
        Selling.click(email, R.id.tvOTPValidationSubmitBtn);
        AppRun.waitFor(host, "The OTP is wrong.");
        Selling.type(email, R.id.etOTPValidation, "1234");
        Selling.click(email, R.id.tvOTPValidationSubmitBtn);

        View confirm = Selling.dialog(host, ESimConfirmationDialog.class);
        AppRun.waitFor(host, "customer@example.com");
        Selling.click(confirm, R.id.tvOk);
        AppRun.waitFor(host, "The eSIM QR code was sent to the customer's e-mail.");
        assertEquals("customer@example.com", ServerStandIn.last("esim_sendqrinmail").fields.optString("useremail"));
    }

    @Test
    public void theHistoryListsSentESims() {
        Pelnora host = Selling.loggedIn();
        host.launchESIM();
        Selling.click(Selling.waitScreen(host, ESimMenu.class), R.id.llESimHistory);
        Selling.waitScreen(host, ESIMHistory.class);
        AppRun.waitFor(host, "eSIM Prepaid 30GB");
    }
}
