/*
 * Opens the transaction list, taps the Pulsa row and checks the details screen. The details
 * request must carry the row's transaction id, and a typed selling price updates the margin shown.
 * Printing shows a receipt with that selling price and sends it to the server with the product
 * name.
 */
package com.pelnora.dealer.app.earnings;

import com.pelnora.dealer.app.AppRun;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.dialogfragments.PaymentReceiptDialog;
import com.pelnora.dealer.app.fragments.TransactionsV1;
import com.pelnora.dealer.app.fragments.inbox.NotificationDetails;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** A transaction's details from a tap on its row; the selling price typed gives the margin and the receipt's total. */
@RunWith(AndroidJUnit4.class)
public class TransactionDetailsTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void detailsShowTheMarginAndTheReceiptTheSellingPrice() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchTrans(1);
        View list = AppRun.waitScreen(host, TransactionsV1.class);
        Pages.row(list, R.id.rv_pos_transactionsv1, "Pulsa 50.000").performClick();

        View details = AppRun.waitScreen(host, NotificationDetails.class);
        AppRun.waitFor(host, "TRX240514001", "Rp 50.500", "6281298765432");
        assertEquals("TRX240514001", ServerStandIn.last("GetTransItemDetails").fields.optString("transid"));
        // The margin updates from the typed price alone, without any button press.
        AppRun.type(details, R.id.selling_price, "52000");
        AppRun.waitFor(host, "Rp 2.000");

        AppRun.click(details, R.id.print);
        AppRun.dialog(host, PaymentReceiptDialog.class);
        AppRun.waitFor(host, "Budi Santoso", "Pulsa 50.000", "TRX240514001", "Rp 52.000", "Printed on", "Download", "Share", "Print");
        // The print request can arrive after the receipt dialog shows, so the test waits for it
        // before reading its fields.
        AppRun.until(() -> ServerStandIn.last("OnPrintClick") != null);
        // The selling price is sent as typed, without the thousands dots the receipt shows.
        assertEquals("52000", ServerStandIn.last("OnPrintClick").fields.optString("sellingprice"));
        assertEquals("Pulsa 50.000", ServerStandIn.last("OnPrintClick").fields.optString("productname"));
    }
}
