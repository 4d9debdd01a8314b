/*
 * Follows eSIM selling from the eSIM menu. One test sells a number and mails its QR code; another
 * sells a stock number with a data package. A third finds a past sale in the history and mails it
 * again. Sales share one chain of dialogs: e-mail validation with an OTP, then a confirmation
 * dialog, after which the request fields are checked. Wrong input is tried before right input in
 * each dialog, so the error messages are seen along the way.
 */
package com.pelnora.dealer.app.selling;

import com.pelnora.dealer.app.AppRun;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.dialogfragments.ESimConfirmationDialog;
import com.pelnora.dealer.app.dialogfragments.EmailValidationDialog;
import com.pelnora.dealer.app.dialogfragments.PaymentReceiptDialog;
import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.fragments.esim.DetailTransactionV1;
import com.pelnora.dealer.app.fragments.esim.ESIMHistory;
import com.pelnora.dealer.app.fragments.esim.ESimMain;
import com.pelnora.dealer.app.fragments.esim.ESimMenu;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** An eSIM number is sold; the customer's e-mail is validated by OTP and gets the QR code. */
@RunWith(AndroidJUnit4.class)
public class ESimTest {
    /**
     * Starts the server once for the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void anESimIsSentToTheCustomersEmail() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchESIM();
        // The menu's eSIM entry leads to the number list.
        AppRun.click(AppRun.waitScreen(host, ESimMenu.class), R.id.llESim);
        View screen = AppRun.waitScreen(host, ESimMain.class);
        AppRun.waitFor(host, "6285500011122", "6285500011133", "Rp 100.000", "Expiry date:", "Sell");
        // both rows show as the page opens; the dealer sells one without a search
        View other = Selling.waitProductButton(screen, R.id.btnSellOut, "6285500011122");
        // Both buttons are found so the test can wait until both rows have been sized.
        View sell = Selling.waitProductButton(screen, R.id.btnSellOut, "6285500011133");
        // A zero height means a row is not laid out yet; waiting for both sizes means the list has
        // laid out both rows before the second is clicked.
        AppRun.until(() -> sell.getHeight() > 0 && other.getHeight() > 0);
        sell.performClick();

        View email = AppRun.dialog(host, EmailValidationDialog.class);
        // An address without a domain is refused with a message.
        AppRun.type(email, R.id.etEmailValidationEmail, "customer@");
        AppRun.click(email, R.id.tvEmailValidationSendOtpBtn);
        AppRun.waitFor(host, "Enter a valid e-mail address.");
        AppRun.type(email, R.id.etEmailValidationEmail, "customer@example.com");
        AppRun.click(email, R.id.tvEmailValidationSendOtpBtn);
        AppRun.waitFor(host, "We sent an OTP to your e-mail address.");
        // A wrong code goes first, then the right one, so both the error and the success of the
        // OTP step run.
        AppRun.type(email, R.id.etOTPValidation, "9999");
        AppRun.click(email, R.id.tvOTPValidationSubmitBtn);
        AppRun.waitFor(host, "The OTP is wrong.");
        AppRun.type(email, R.id.etOTPValidation, "1234");
        AppRun.click(email, R.id.tvOTPValidationSubmitBtn);

        // The right code leads to the confirmation dialog, which shows the validated address.
        View confirm = AppRun.dialog(host, ESimConfirmationDialog.class);
        AppRun.waitFor(host, "customer@example.com");
        AppRun.click(confirm, R.id.tvOk);
        AppRun.waitFor(host, "The eSIM QR code was sent to the customer's e-mail.");
        assertEquals("customer@example.com", ServerStandIn.last("esim_sendqrinmail").fields.optString("useremail"));
        // The sold number is the clicked row's, not the other row's.
        assertEquals("6285500011133", ServerStandIn.last("esim_sendqrinmail").fields.optString("esimmsisdn"));
    }

    /** SP Zero: a number from stock is sold with a data package; the customer's e-mail is validated first. */
    @Test
    public void anSpZeroNumberIsSoldWithAPackage() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchESIM();
        AppRun.click(AppRun.waitScreen(host, ESimMenu.class), R.id.llESim);
        View screen = AppRun.waitScreen(host, ESimMain.class);
        TabLayout tabs = screen.findViewById(R.id.tabLayoutESimMain);
        // the tabs are rebuilt as the categories arrive; the user taps SP Zero once it stays
        AppRun.until(() -> {
            // Tab 1 is selected only once there are two tabs, and again on each try in case a
            // rebuild reset it; the loop ends when SP Zero's number prompt is on screen.
            if (tabs.getTabCount() == 2) tabs.getTabAt(1).select();
            return AppRun.shown(host).contains("Choose an eSIM number");
        });
        // a number with no expiry date shows beside the one with it
        AppRun.waitFor(host, "6285500022211", "6285500022233", "Freedom Internet 25GB");
        // Tapping the number chooses it before the package's activate button is pressed.
        AppRun.tapText(screen, "6285500022211");
        Selling.waitProductButton(screen, R.id.tvActivate, "DP25").performClick();

        View email = AppRun.dialog(host, EmailValidationDialog.class);
        AppRun.type(email, R.id.etEmailValidationEmail, "buyer@example.org");
        AppRun.click(email, R.id.tvEmailValidationSendOtpBtn);
        AppRun.waitFor(host, "We sent an OTP to your e-mail address.");
        AppRun.type(email, R.id.etOTPValidation, "1234");
        AppRun.click(email, R.id.tvOTPValidationSubmitBtn);

        View confirm = AppRun.dialog(host, ESimConfirmationDialog.class);
        AppRun.waitFor(host, "buyer@example.org", "6285500022211", "Freedom Internet 25GB");
        // The payment is picked through the account spinner, passed by id.
        Selling.pay(confirm, R.id.mSpinnerAccount);
        // A four-digit MPIN is refused with a message; the six-digit one then goes through.
        AppRun.type(confirm, R.id.et_mpin, "1234");
        AppRun.click(confirm, R.id.tvOk);
        AppRun.waitFor(host, "Please enter your MPIN.");
        AppRun.type(confirm, R.id.et_mpin, "123456");
        AppRun.click(confirm, R.id.tvOk);
        AppRun.waitFor(host, "The data package was activated for the customer.");
        // The package's name, code and the chosen number all go out with the data reload request.
        assertEquals("Freedom Internet 25GB", ServerStandIn.last("datareload").fields.optString("productname"));
        assertEquals("DP25", ServerStandIn.last("datareload").fields.optString("dnmcode"));
        assertEquals("6285500022211", ServerStandIn.last("datareload").fields.optString("usermsisdn"));
    }

    @Test
    public void aSentESimIsFoundInTheHistoryAndItsQrCodeSentAgain() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchESIM();
        AppRun.click(AppRun.waitScreen(host, ESimMenu.class), R.id.llESimHistory);
        View history = AppRun.waitScreen(host, ESIMHistory.class);
        AppRun.waitFor(host, "eSIM Prepaid 30GB", "6285500011133", "Failed");
        // A number matching no sale shows this message instead of rows.
        AppRun.type(history, R.id.et_msisdn, "777");
        AppRun.waitFor(host, "No eSIM transactions for this number.");
        // A shorter part of the number brings the sale back, so its reference can be tapped.
        AppRun.type(history, R.id.et_msisdn, "0855");
        AppRun.tapText(history, "R20261201001");

        View detail = AppRun.waitScreen(host, DetailTransactionV1.class);
        AppRun.waitFor(host, "Transaction details", "customer@example.com", "Sent", "Resend QR code", "Receipt");
        // The detail request carries the transaction id checked here.
        assertEquals("ES20261201001", ServerStandIn.last("esim_gettransdetails").fields.optString("transid"));
        AppRun.click(detail, R.id.receipt_btn);
        AppRun.dialog(host, PaymentReceiptDialog.class);
        // The receipt dialog opens over the detail screen, and its texts are waited for before the
        // detail's other button is used.
        AppRun.waitFor(host, "6285500011122", "eSIM Prepaid 30GB");
        AppRun.click(detail, R.id.resend_btn);
        View email = AppRun.dialog(host, EmailValidationDialog.class);
        // On a resend the dialog is submitted without a new address or OTP being typed.
        AppRun.click(email, R.id.tvOTPValidationSubmitBtn);
        AppRun.waitFor(host, "The eSIM QR code was sent to the customer's e-mail.");
        // The resend request is marked with its type and reuses the address from the sale.
        assertEquals("resend", ServerStandIn.last("esim_sendqrinmail").fields.optString("type"));
        assertEquals("customer@example.com", ServerStandIn.last("esim_sendqrinmail").fields.optString("useremail"));
    }
}
