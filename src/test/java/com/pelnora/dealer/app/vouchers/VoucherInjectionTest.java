/*
 * Tests the dealer's voucher injection screen end to end: scanning or typing serial numbers,
 * confirming an injection with an account and MPIN, and browsing the injection history. Each test
 * logs in as a dealer, reaches the screen through open(), acts through the AppRun helpers, and
 * waits for the texts it expects. Where a request matters, the test then reads the latest request
 * that ServerStandIn recorded under that operation name and checks its form fields.
 */
package com.pelnora.dealer.app.vouchers;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.view.View;
import android.widget.Spinner;

import androidx.test.ext.junit.runners.AndroidJUnit4;
import androidx.viewpager.widget.ViewPager;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.dialogfragments.BulkVoucherConfirmationDialog;
import com.pelnora.dealer.app.dialogfragments.VoucherTransactionActivationDialog;
import com.pelnora.dealer.app.fragments.voucherInjection.VJHistory;
import com.pelnora.dealer.app.fragments.voucherInjection.VoucherInjectionMain;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** The dealer scans voucher serial numbers and injects them with a voucher product, and follows the injections in the history. */
@RunWith(AndroidJUnit4.class)
public class VoucherInjectionTest {
    /**
     * Runs once for the whole class, so every test talks to the same ServerStandIn and its record
     * of received requests.
     */
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    /**
     * Grants camera and location up front so no permission prompt blocks the screen. It returns
     * only after the product name is shown, so callers never click before the product has loaded.
     */
    private static View open(Pelnora host) {
        AppRun.grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        host.launchVoucher();
        View screen = AppRun.waitScreen(host, VoucherInjectionMain.class);
        AppRun.waitFor(host, "Voucher Data 2 GB");
        return screen;
    }

    @Test
    public void scannedVouchersAreInjected() {
        Pelnora host = AppRun.loggedIn("dealer");
        View screen = open(host);

        // the bulk scan fills the empty serial fields with every code the camera saw
        AppRun.waitView(screen, R.id.tv_scan_barCode).performClick();
        // The scanner hands back the first code and then the pipe-separated list of every code
        // seen. "Added : 2" confirms that both serials were taken.
        AppRun.scannerResult(host, "4100123456789012", "4100123456789012 | 4100123456789029");
        AppRun.waitFor(host, "Added : 2");

        AppRun.waitView(screen, R.id.tvActivate).performClick();
        View confirm = AppRun.dialog(host, VoucherTransactionActivationDialog.class);
        AppRun.waitFor(host, "Voucher injection", "4100123456789029", "Voucher Data 2 GB");
        // Index 1 picks the second account entry in the spinner.
        AppRun.pickSpinnerItem((Spinner) confirm.findViewById(R.id.cb_sp_account), 1);
        AppRun.type(confirm, R.id.tv_input_mpin, "123456");
        AppRun.click(confirm, R.id.btn_positive);

        AppRun.waitFor(host, "Success", "The vouchers were injected.");
        ServerStandIn.Received sent = ServerStandIn.last("getBulkVoucherReload");
        // The serials travel as one field, in scan order, joined by "|" with no spaces.
        assertEquals("4100123456789012|4100123456789029", sent.fields.optString("usermsisdn"));
        assertEquals("VJ2", sent.fields.optString("dnmcode"));
        assertEquals("1", sent.fields.optString("type"));
    }

    @Test
    public void anInjectionNeedsASerialNumberAndTheWholeMpin() {
        Pelnora host = AppRun.loggedIn("dealer");
        View screen = open(host);

        AppRun.waitView(screen, R.id.tvActivate).performClick();
        // With no serial entered, Activate only shows a toast and no dialog opens. until keeps
        // polling until that toast text appears.
        AppRun.until(() -> "Enter at least one serial number".equals(AppRun.toast()));

        AppRun.type(AppRun.waitView(screen, R.id.et_serial_number), R.id.et_serial_number, "4100987654321098");
        AppRun.waitFor(host, "Added : 1");
        AppRun.waitView(screen, R.id.tvActivate).performClick();
        View confirm = AppRun.dialog(host, VoucherTransactionActivationDialog.class);
        AppRun.pickSpinnerItem((Spinner) confirm.findViewById(R.id.cb_sp_account), 1);
        // Only four of the six MPIN digits are entered, so submitting must fail with the length
        // message.
        AppRun.type(confirm, R.id.tv_input_mpin, "1234");
        AppRun.click(confirm, R.id.btn_positive);
        AppRun.waitFor(host, "The MPIN must have 6 digits.");
    }

    @Test
    public void theHistoryListsTheInjectionsAndARowShowsItsVouchers() {
        Pelnora host = AppRun.loggedIn("dealer");
        View screen = open(host);
        ((ViewPager) screen.findViewById(R.id.viewPagerVJ)).setCurrentItem(2);
        View history = AppRun.fragmentView(host, VJHistory.class);
        AppRun.waitFor(host, "Transactions : 3", "Bulk Id BLK-20261213-005", "Bulk Id BLK-20261213-004", "Bulk Id BLK-20261212-002");

        // the second row's details: its vouchers, one a line
        View row = (View) AppRun.waitView(history, R.id.tvBulkId, "Bulk Id BLK-20261213-004").getParent();
        row.findViewById(R.id.llBulkShowMore).performClick();
        // Waits for the serial inside this row, so the details are known to belong to
        // BLK-20261213-004 before the screen-wide checks.
        AppRun.until(() -> AppRun.texts(row).contains("4100123456789029"));
        AppRun.waitFor(host, "4100123456789012", "Injected", "13-12-2026 09:13");
        ServerStandIn.Received sent = ServerStandIn.last("BulkVoucherDetails");
        assertEquals("VJT-7781", sent.fields.optString("tid"));
        assertEquals("VJ2", sent.fields.optString("dnmcode"));
        assertEquals("1", sent.fields.optString("vtype"));

        // Stop on the running injection asks with the stop text
        ((View) AppRun.waitView(history, R.id.tvBulkId, "Bulk Id BLK-20261213-005").getParent()).findViewById(R.id.ivBulkStop).performClick();
        AppRun.waitFor(host, "Stop bulk voucher injection", "Stop this injection?");
        // Opening the stop dialog sends a request whose type is "stop".
        assertEquals("stop", ServerStandIn.last("GetBulkVoucherDetailsPopup").fields.optString("type"));
        // Cancelling closes the dialog without stopping the injection, so the search below runs on
        // the plain history list.
        AppRun.tapText(AppRun.dialog(host, BulkVoucherConfirmationDialog.class), "Cancel");

        // a search for an unknown bulk id says so
        AppRun.type(history, R.id.et_prduct_name_price_pack1, "BLK-99");
        AppRun.click(history, R.id.iv_search_name);
        AppRun.waitFor(host, "Transactions : 0", "No bulk injection matches your search.");
        // The search text goes to the server unchanged, in the search field.
        assertEquals("BLK-99", ServerStandIn.last("BulkVoucherHistoryv1").fields.optString("search"));
    }
}
