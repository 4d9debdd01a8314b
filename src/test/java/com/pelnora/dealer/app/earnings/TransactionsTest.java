/*
 * Checks the transaction history screen opened by Pelnora.launchTrans(1): the list and its
 * summary, the search, the type and status filter, and the e-mail report. Each test reads the last
 * GetMyTransactionsV1, SendReportV1 or GetReportDownloadHistory request ServerStandIn recorded to
 * see what the screen sent. It reads the rows or texts shown to see how the screen used the
 * answer. The period the list and the report send is td.
 */
package com.pelnora.dealer.app.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.dialogfragments.TransactionFilterDialog;
import com.pelnora.dealer.app.dialogfragments.TransactionReportEmailDialog;
import com.pelnora.dealer.app.dialogfragments.TransactionReportStatusDialog;
import com.pelnora.dealer.app.fragments.TransactionReportStatus;
import com.pelnora.dealer.app.fragments.TransactionsV1;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** The transaction history from Pelnora.launchTrans, with its summary; a search needs a text; the filter by type and
 * status; the report by e-mail and its status. */
@RunWith(AndroidJUnit4.class)
public class TransactionsTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void todaysTransactionsAreListed() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchTrans(1);
        View screen = AppRun.waitScreen(host, TransactionsV1.class);
        AppRun.waitFor(host, "Pulsa 50.000", "6281298765432", "Success", "125.000 IDR");
        assertEquals("td", ServerStandIn.last("GetMyTransactionsV1").fields.optString("period"));
        // the summary: a type with its sub-type, then each further type on its own row
        AppRun.click(screen, R.id.iv_summary);
        // texts joins the summary's texts with newlines. The sub-type row is indented with six
        // spaces, and a type with no sales still shows 0 IDR and a count of 0.
        String summary = AppRun.texts(screen.findViewById(R.id.llSummaryDetails));
        assertEquals("Reload\n50.000 IDR\nTransactions 1\n      Pulsa reload\n50.000 IDR\nTransactions 1\n"
                + "Data package\n75.000 IDR\nTransactions 1\nVoucher\n0 IDR\nTransactions 0\n", summary);
    }

    @Test
    public void searchNeedsATextAndSendsIt() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchTrans(1);
        View screen = AppRun.waitScreen(host, TransactionsV1.class);
        AppRun.waitFor(host, "Pulsa 50.000");
        // Searching with an empty field only shows a prompt.
        screen.findViewById(R.id.iv_search).performClick();
        AppRun.waitFor(host, "Enter Search Criteria");

        ((TextView) screen.findViewById(R.id.etTnxProductPrice)).setText("6281298765432");
        screen.findViewById(R.id.iv_search).performClick();
        // The typed number is sent as search and the period stays td, so a search narrows the same
        // period instead of changing it.
        AppRun.until(() -> "6281298765432".equals(ServerStandIn.last("GetMyTransactionsV1").fields.optString("search")));
        assertEquals("td", ServerStandIn.last("GetMyTransactionsV1").fields.optString("period"));
    }

    @Test
    public void filterByTypeAndStatus() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchTrans(1);
        View screen = AppRun.waitScreen(host, TransactionsV1.class);
        // The list must show the Pulsa row first, so that its absence later comes from the filter.
        Pages.row(screen, R.id.rv_pos_transactionsv1, "Pulsa 50.000");

        AppRun.click(screen, R.id.iv_filter);
        View filter = AppRun.dialog(host, TransactionFilterDialog.class);
        AppRun.waitFor(host, "All types", "Top up", "Data package", "Voucher", "MOBO balance top-up", "Success", "Failed", "Both", "Apply");
        // Data package and Failed are picked, then positiveBut applies both at once.
        AppRun.click(filter, R.id.package_dataBut);
        AppRun.click(filter, R.id.failureBut);
        AppRun.click(filter, R.id.positiveBut);

        // The data package button is sent as transtype datareload, and the failed button as
        // transstatus failed.
        AppRun.until(() -> "datareload".equals(ServerStandIn.last("GetMyTransactionsV1").fields.optString("transtype")));
        assertEquals("failed", ServerStandIn.last("GetMyTransactionsV1").fields.optString("transstatus"));
        // the answer replaces the day's list: only the failed data package
        AppRun.until(() -> {
            String rows = AppRun.texts(screen.findViewById(R.id.rv_pos_transactionsv1));
            return rows.contains("Data 10GB 30 days") && rows.contains("Failed") && !rows.contains("Pulsa 50.000");
        });
        // The other data package row, which is not a failed one, must be gone as well.
        assertFalse(AppRun.texts(screen.findViewById(R.id.rv_pos_transactionsv1)).contains("Data 25GB 30 days"));
    }

    @Test
    public void reportByEmailAndItsStatus() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchTrans(1);
        View screen = AppRun.waitScreen(host, TransactionsV1.class);
        Pages.row(screen, R.id.rv_pos_transactionsv1, "Pulsa 50.000");

        AppRun.click(screen, R.id.iv_download);
        View email = AppRun.dialog(host, TransactionReportEmailDialog.class);
        AppRun.waitFor(host, "Send transaction report");
        // Submitting with no address only shows a toast; the same dialog is then used for the
        // second try.
        AppRun.click(email, R.id.tv_report_submit);
        AppRun.until(() -> "Enter your e-mail address.".equals(AppRun.toast()));
        AppRun.type(email, R.id.et_report_email, "dewi.lestari@example.com");
        AppRun.click(email, R.id.tv_report_submit);

        View status = AppRun.dialog(host, TransactionReportStatusDialog.class);
        AppRun.waitFor(host, "Your transaction report is being prepared and will be sent to your e-mail address.");
        ServerStandIn.Received report = ServerStandIn.last("SendReportV1");
        assertEquals("dewi.lestari@example.com", report.fields.optString("emailid"));
        // The report is asked for with the same period as the list.
        assertEquals("td", report.fields.optString("period"));

        AppRun.click(status, R.id.tv_check_report_status);
        AppRun.waitScreen(host, TransactionReportStatus.class);
        // The status screen lists each report with its state and time.
        AppRun.waitFor(host, "Transaction report", "In progress", "Failed", "02 May 2024 17:45");
        assertEquals("100110", ServerStandIn.last("GetReportDownloadHistory").fields.optString("roleid"));
    }
}
