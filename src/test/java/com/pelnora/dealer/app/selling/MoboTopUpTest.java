/*
 * Tests the MOBO balance top-up screen against ServerStandIn in its two payment paths, e-wallet
 * and bank virtual account, plus its history tab with the invoice download. Each test opens
 * TopUpBalance as a logged-in dealer and walks amount choice, payment method and payment. It then
 * checks the totals on screen and the fields of the last request of a given name that the server
 * recorded. In every case the amount sent to the server is the total with the admin fee added, not
 * the top-up amount alone.
 */
package com.pelnora.dealer.app.selling;

import com.pelnora.dealer.app.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.dialogfragments.MoboPaymentDetailsDialog;
import com.pelnora.dealer.app.dialogfragments.TermsAndConditions;
import com.pelnora.dealer.app.fragments.mobo.InternalWebView1;
import com.pelnora.dealer.app.fragments.mobo.TopUpBalance;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** The dealer tops up the MOBO balance from an e-wallet or by a bank virtual account, and finds the invoice in the history. */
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
        AppRun.waitFor(host, "Top up from an e-wallet", "Top up by bank virtual account");
        // rlTopUpSaldo2 is the e-wallet option; choosing it brings up the amount tiles and the
        // free amount field.
        AppRun.click(screen, R.id.rlTopUpSaldo2);
        AppRun.waitFor(host, "Choose a top-up amount", "Rp 250.000");
        // 5000 leaves Next disabled and 75000 enables it. The test shows only those two outcomes,
        // not where the limit lies.
        AppRun.type(screen, R.id.et_amount, "5000");
        assertFalse(screen.findViewById(R.id.tv_next).isEnabled());

        // an amount of the dealer's own, no amount tile chosen
        AppRun.type(screen, R.id.et_amount, "75000");
        AppRun.click(screen, R.id.tv_next);
        AppRun.waitFor(host, "Choose how to pay", "DANA");
        // waitView waits for the e-wallet row to be present before it is clicked.
        AppRun.waitView(screen, R.id.ll_ewallet).performClick();
        AppRun.waitFor(host, "DANA account");
        // A four-digit account is refused with a message, and the 12-digit one passes. It is sent
        // as sofid exactly as typed, leading zero kept.
        AppRun.type(screen, R.id.et_enter_account, "0812");
        AppRun.click(screen, R.id.tv_next_to_pay);
        AppRun.waitFor(host, "The account number must have at least 9 digits.");
        AppRun.type(screen, R.id.et_enter_account, "081234567899");
        AppRun.click(screen, R.id.tv_next_to_pay);
        // Worked total: 75000 plus admin fee 1125 gives 76125, the amount later asserted on
        // initiatePayment.
        AppRun.waitFor(host, "Top-up amount", "75000", "Admin fee", "1125", "Total to pay", "76125");
        AppRun.click(screen, R.id.tv_pay_now);
        AppRun.waitFor(host, "Payment received", "The e-wallet confirmed your payment. Your MOBO balance was topped up.",
                "Amount paid", "76125", "INV-20261213-001");
        assertEquals("76125", ServerStandIn.last("initiatePayment").fields.optString("amount"));
        assertEquals("081234567899", ServerStandIn.last("initiatePayment").fields.optString("sofid"));
    }

    @Test
    public void theBalanceIsToppedUpByVirtualAccount() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchTopupMOBOBalance();
        View screen = AppRun.waitScreen(host, TopUpBalance.class);
        AppRun.waitFor(host, "Top up by bank virtual account", "Rp 1.000.000");
        // Tapping the Rp 500.000 tile picks the amount without typing; Next then leads to the bank
        // list.
        AppRun.tapText(screen, "Rp 500.000");
        AppRun.click(screen, R.id.tv_next);
        AppRun.waitFor(host, "Virtual account", "BCA", "Mandiri");
        AppRun.tapText(screen, "Mandiri");
        // 500000 plus fee 4500 gives 504500, the amount asserted on initiateVirtualPayment.
        AppRun.waitFor(host, "Top-up amount", "500000", "4500", "504500");
        // Pay now stays disabled until the terms are accepted. Here they are accepted through the
        // terms dialog's button; aTypedAmountIsPaidByVirtualAccount uses the cbPayVATnC checkbox
        // instead.
        assertFalse(screen.findViewById(R.id.tv_pay_now).isEnabled());
        AppRun.click(screen, R.id.tvPayVATnC);
        AppRun.waitFor(host, "Virtual account terms");
        AppRun.click(AppRun.dialog(host, TermsAndConditions.class), R.id.TnCBut);
        // Pay now becomes enabled only after the dialog's button is handled, so the test waits for
        // it rather than checking at once.
        AppRun.until(() -> screen.findViewById(R.id.tv_pay_now).isEnabled());
        AppRun.click(screen, R.id.tv_pay_now);
        AppRun.waitFor(host, "Payment received", "The bank confirmed your payment. Your MOBO balance was topped up.",
                "Rp 504.500", "INV-VA-20261213-002", "Merchant ID", "PLN-DLR0012345");
        assertEquals("504500", ServerStandIn.last("initiateVirtualPayment").fields.optString("amount"));
        assertEquals("VA-MANDIRI", ServerStandIn.last("initiateVirtualPayment").fields.optString("sofid"));
        // Choosing Mandiri both sets sofid VA-MANDIRI on the payment and fetches the step-by-step
        // text with wtype Mandiri.
        assertEquals("Mandiri", ServerStandIn.last("GetVAStepByStepText").fields.optString("wtype"));
    }

    @Test
    public void aTypedAmountIsPaidByVirtualAccount() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchTopupMOBOBalance();
        View screen = AppRun.waitScreen(host, TopUpBalance.class);
        AppRun.waitFor(host, "Or enter another amount", "Rp 1.000.000");
        // No bank is tapped on this path, yet the payment below goes out with sofid VA-BCA.
        AppRun.type(screen, R.id.et_amount, "250000");
        AppRun.click(screen, R.id.tv_next);
        // 250000 plus fee 4000 gives 254000.
        AppRun.waitFor(host, "Top-up amount", "250000", "4000", "254000");
        AppRun.click(screen, R.id.cbPayVATnC);
        AppRun.click(screen, R.id.tv_pay_now);
        AppRun.waitFor(host, "Payment received", "Rp 254000", "INV-VA-20261213-003");
        assertEquals("254000", ServerStandIn.last("initiateVirtualPayment").fields.optString("amount"));
        assertEquals("VA-BCA", ServerStandIn.last("initiateVirtualPayment").fields.optString("sofid"));
    }

    @Test
    public void theHistoryOpensATopUpsInvoice() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchTopupMOBOBalance();
        View screen = AppRun.waitScreen(host, TopUpBalance.class);
        TabLayout tabs = screen.findViewById(R.id.tlTopUpBalance);
        // The tabs can appear after the screen does, so the test waits for both before selecting
        // the history tab at index 1.
        AppRun.until(() -> tabs.getTabCount() == 2);
        tabs.getTabAt(1).select();
        AppRun.waitFor(host, "Rp 500.000", "BCA", "Failed");
        AppRun.waitView(screen, R.id.tvDetailsBtn);
        // the second row: the virtual-account top-up
        java.util.List<View> invoices = new java.util.ArrayList<>();
        // collect walks only visible views, in layout order, so index 1 is the second row's
        // details button, the virtual-account top-up.
        collect(screen, R.id.tvDetailsBtn, invoices);
        invoices.get(1).performClick();
        View details = AppRun.dialog(host, MoboPaymentDetailsDialog.class);
        AppRun.waitFor(host, "Top-up successful", "Rp 504.000", "VA-BCA", "INV-VA-20261208-001", "Download invoice");
        // The invoice link is requested with the row's invoice and transaction ids, and
        // InternalWebView1 then loads a URL ending in the invoice id.
        AppRun.click(details, R.id.tvMoboPaymentDetailsInvoice);
        View page = AppRun.waitScreen(host, InternalWebView1.class);
        assertEquals("INV-VA-20261208-001", ServerStandIn.last("gettopuppdflinkv1").fields.optString("invoiceid"));
        assertEquals("VA20261208001", ServerStandIn.last("gettopuppdflinkv1").fields.optString("transid"));
        WebView web = page.findViewById(R.id.webView);
        // The WebView shadow records the last URL the view was asked to load; the test waits until
        // there is one.
        AppRun.until(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/invoice/INV-VA-20261208-001"));
    }

    /**
     * Collects views with the given id depth first, each parent before its children. A view that
     * is not shown is skipped along with its whole subtree, so buttons on hidden pages are never
     * collected and the list follows the layout order.
     */
    private static void collect(View v, int id, java.util.List<View> out) {
        if (!v.isShown()) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), id, out);
    }
}
