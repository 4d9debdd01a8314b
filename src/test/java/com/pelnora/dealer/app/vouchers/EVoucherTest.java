/*
 * Drives the dealer's e-voucher screens under Robolectric. open() brings up the e-voucher tab of
 * voucher injection and waits for its stock, and each test goes on from there to sell, filter
 * stock out, buy or transfer. Actions go through a list row's action button found by rowAction,
 * then a confirmation dialog. Each test checks the text shown and the fields of the request that
 * ServerStandIn last recorded under a given name. checkDealer builds on open() to reach the
 * transfer screen with a receiving number already checked.
 */
package com.pelnora.dealer.app.vouchers;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.widget.NestedScrollView;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.dialogfragments.EVoucherConfirmationDialog;
import com.pelnora.dealer.app.dialogfragments.EVoucherFilterDialog;
import com.pelnora.dealer.app.dialogfragments.StockInOutDetailsDialog;
import com.pelnora.dealer.app.fragments.voucherInjection.EVoucher;
import com.pelnora.dealer.app.fragments.voucherInjection.EVoucherBuyStock;
import com.pelnora.dealer.app.fragments.voucherInjection.EVoucherStockIn;
import com.pelnora.dealer.app.fragments.voucherInjection.EVoucherStockOut;
import com.pelnora.dealer.app.fragments.voucherInjection.EVoucherStockTransferMain;
import com.pelnora.dealer.app.fragments.voucherInjection.EVoucherTransferStock;
import com.pelnora.dealer.app.fragments.voucherInjection.VoucherInjectionMain;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** The dealer's e-voucher stock: its summary and details, selling from stock in, the stock out by status, buying stock, transferring stock. */
@RunWith(AndroidJUnit4.class)
public class EVoucherTest {
    /**
     * Runs once before the first test, so every screen in the class finds the server running.
     */
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    /** Opens voucher injection on its e-voucher tab; returns that tab's view once its stock is listed. */
    private static View open(Pelnora host) {
        // Location permissions are granted before voucher injection is launched.
        AppRun.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        host.launchVoucher();
        ((ViewPager) AppRun.waitScreen(host, VoucherInjectionMain.class).findViewById(R.id.viewPagerVJ)).setCurrentItem(1);
        View tab = AppRun.fragmentView(host, EVoucher.class);
        // Waits for the summary count, its last-updated time and a stock-in row, so callers start
        // with the list already loaded.
        AppRun.waitFor(host, "E-voucher stock", ": 120", "Last updated : 13-12-2026 09:00", "Stock in", "Voucher Data 5 GB");
        return tab;
    }

    /** The action button of the list row whose title is this. */
    private static View rowAction(View root, String title) {
        // Finds the tvTitle view with this text, steps up to its parent and returns that parent's
        // tvActivatedtBtn. It works only where the title and the button share that direct parent.
        return ((View) AppRun.waitView(root, R.id.tvTitle, title).getParent()).findViewById(R.id.tvActivatedtBtn);
    }

    @Test
    public void anEVoucherIsSoldFromStockIn() {
        Pelnora host = AppRun.loggedIn("dealer");
        View tab = open(host);

        // The details dialog opens from the summary and is closed with back before the row actions
        // are tried.
        AppRun.waitView(tab, R.id.tv_eVoucherDetailsBtn).performClick();
        View details = AppRun.dialog(host, StockInOutDetailsDialog.class);
        AppRun.waitFor(host, "E-voucher stock details", "Available stock", "Last updated on : 13-12-2026 09:00");
        AppRun.click(details, R.id.backButton);

        // Selling Voucher Data 5 GB starts at a total of Rp 50.000 for one voucher.
        rowAction(AppRun.fragmentView(host, EVoucherStockIn.class), "Voucher Data 5 GB").performClick();
        View sell = AppRun.dialog(host, EVoucherConfirmationDialog.class);
        AppRun.waitFor(host, "Sell e-voucher", "Total : Rp 50.000");
        // A seven-digit number, "8129876", is refused with a message and the dialog stays open.
        AppRun.type(sell, R.id.et_msisdn, "8129876");
        AppRun.type(sell, R.id.et_mpin, "123456");
        AppRun.click(sell, R.id.positive_but);
        AppRun.waitFor(host, "Enter a valid mobile number.");

        AppRun.click(sell, R.id.ll_up);
        // a quantity typed over the one shown counts as the field then reads
        Editable qty = ((EditText) sell.findViewById(R.id.quantity_val)).getText();
        // Worked number: a typed quantity of 5 gives 5 × Rp 50.000 = Rp 250.000.
        qty.replace(0, qty.length(), "5");
        AppRun.waitFor(host, "Total : Rp 250.000");
        // With 2 and a full number, "81298765001", the request carries qty "2", dnmcode "EV5" and
        // type "EVOUCHER", and the success text repeats all three.
        qty.replace(0, qty.length(), "2");
        AppRun.type(sell, R.id.et_msisdn, "81298765001");
        AppRun.click(sell, R.id.positive_but);
        AppRun.waitFor(host, "E-voucher sold", "2 e-voucher(s) EV5 were sent to 81298765001.");
        ServerStandIn.Received sent = ServerStandIn.last("evSellOut");
        assertEquals("EV5", sent.fields.optString("dnmcode"));
        assertEquals("EVOUCHER", sent.fields.optString("type"));
        assertEquals("2", sent.fields.optString("qty"));

        // the search field is shown with the list, and a stock-in search with no match shows the screen's message
        AppRun.waitView(AppRun.fragmentView(host, EVoucherStockIn.class), R.id.etEVStockNameProduct);
        // The typed text goes out as the request's search field, and an empty result brings up the
        // screen's own message.
        AppRun.type(AppRun.fragmentView(host, EVoucherStockIn.class), R.id.etEVStockNameProduct, "zaki");
        AppRun.waitFor(host, "No data available.");
        assertEquals("zaki", ServerStandIn.last("evgetStockIn").fields.optString("search"));
    }

    @Test
    public void stockOutIsFilteredByStatusAndARowShowsItsDetails() {
        Pelnora host = AppRun.loggedIn("dealer");
        View tab = open(host);
        ((TabLayout) tab.findViewById(R.id.tabLayoutEVoucher)).getTabAt(1).select();
        View out = AppRun.fragmentView(host, EVoucherStockOut.class);
        AppRun.waitFor(host, "TRX-88120", "TRX-88117", "TRX-88102");

        // only the e-vouchers still on process
        AppRun.waitView(out, R.id.ivEVStockOutFilter).performClick();
        View filter = AppRun.dialog(host, EVoucherFilterDialog.class);
        // On process alone is sent as status "2". TRX-88120 drops out of the list while TRX-88117
        // stays.
        AppRun.click(filter, R.id.onProcessBut);
        AppRun.click(filter, R.id.tvApply);
        AppRun.until(() -> AppRun.texts(out).contains("TRX-88117") && !AppRun.texts(out).contains("TRX-88120"));
        assertEquals("2", ServerStandIn.last("evgetStockOut").fields.optString("status"));

        // A row's details are fetched by its transaction id, here TRX-88117, the row kept by the
        // filter.
        rowAction(out, "Voucher Data 5 GB").performClick();
        View details = AppRun.dialog(host, StockInOutDetailsDialog.class);
        AppRun.waitFor(host, "Voucher details", "7700012345690", "siti@example.com", "On process");
        assertEquals("TRX-88117", ServerStandIn.last("evgetStockOutDetails").fields.optString("tid"));
        AppRun.click(details, R.id.backButton);

        // a search with no match says so
        AppRun.type(out, R.id.etEVStockOutNameProduct, "zaki");
        // Stock out's no-match message differs from the one stock in shows.
        AppRun.waitFor(host, "No e-voucher matches your search.");
        assertEquals("zaki", ServerStandIn.last("evgetStockOut").fields.optString("search"));

        // every status but the ones in queue
        AppRun.waitView(out, R.id.ivEVStockOutFilter).performClick();
        filter = AppRun.dialog(host, EVoucherFilterDialog.class);
        // Select all followed by in queue sends "0,1,2", so in queue is the one status left out.
        AppRun.click(filter, R.id.selectAllBut);
        AppRun.click(filter, R.id.inQueueBut);
        AppRun.click(filter, R.id.tvApply);
        // Waits for a request whose search is empty, which tells this filter's request apart from
        // the earlier "zaki" one.
        AppRun.until(() -> ServerStandIn.last("evgetStockOut").fields.optString("search").isEmpty());
        assertEquals("0,1,2", ServerStandIn.last("evgetStockOut").fields.optString("status"));
    }

    @Test
    public void stockIsBought() {
        Pelnora host = AppRun.loggedIn("dealer");
        View tab = open(host);

        // Buy stock is its own screen and lists products with the same row layout that rowAction
        // reads.
        AppRun.waitView(tab, R.id.ll_eVoucherBuyStock).performClick();
        View buy = AppRun.waitScreen(host, EVoucherBuyStock.class);
        rowAction(buy, "E-Voucher Data 2 GB").performClick();
        View confirm = AppRun.dialog(host, EVoucherConfirmationDialog.class);
        AppRun.waitFor(host, "Buy e-voucher stock", "Rp 24.500");
        // Picking the second account in the spinner is sent as wtype "1".
        AppRun.pickSpinnerItem((Spinner) confirm.findViewById(R.id.spinner_account), 1);
        AppRun.type(confirm, R.id.quantity_val, "3");
        AppRun.type(confirm, R.id.et_mpin, "123456");
        AppRun.click(confirm, R.id.positive_but);

        // Confirm opens a summary first, "3 x Rp 24.500", and the purchase goes out only after its
        // Confirm header is clicked.
        View summary = AppRun.dialog(host, StockInOutDetailsDialog.class);
        AppRun.waitFor(host, "Confirm the purchase", "Quantity", "3 x Rp 24.500");
        AppRun.waitView(summary, R.id.tv2Hdr, "Confirm").performClick();
        AppRun.waitFor(host, "Stock bought", "3 e-voucher(s) EV2 were added to your stock.");
        ServerStandIn.Received sent = ServerStandIn.last("evbuystocksubmit");
        assertEquals("EV2", sent.fields.optString("dnmcode"));
        assertEquals("3", sent.fields.optString("qty"));
        assertEquals("1", sent.fields.optString("wtype"));
    }

    @Test
    public void stockIsTransferredToAnotherDealer() {
        Pelnora host = AppRun.loggedIn("dealer");
        // The first number, "8111100001", is checked and refused as not a registered dealer.
        View transfer = checkDealer(host, "8111100001");
        AppRun.waitFor(host, "This number is not a registered dealer.");

        // The same field is retyped with a registered number and checked again, which brings up
        // the receiving outlet and its id.
        AppRun.type(transfer, R.id.etTransferStockSerialNumber, "81298761234");
        AppRun.waitView(transfer, R.id.tv_transfer_stock_check_btn, "Check").performClick();
        AppRun.waitFor(host, "Toko Sinar Jaya", "OUT-40217");
        rowAction(transfer, "Voucher Data 2 GB").performClick();
        View confirm = AppRun.dialog(host, EVoucherConfirmationDialog.class);
        AppRun.waitFor(host, "Transfer e-voucher stock");
        AppRun.type(confirm, R.id.quantity_val, "4");
        AppRun.type(confirm, R.id.et_mpin, "123456");
        AppRun.click(confirm, R.id.positive_but);
        // Worked number: "81298761234" is shown as "6281298761234", with 62 put in front; the
        // request carries qty "4".
        AppRun.waitFor(host, "Stock transferred", "4 e-voucher(s) EV2 were transferred to 6281298761234 (OUT-40217).");
        assertEquals("4", ServerStandIn.last("evTransferStock").fields.optString("qty"));
    }

    @Test
    public void theStockToTransferIsSortedByPriceOnEveryPage() {
        Pelnora host = AppRun.loggedIn("dealer");
        View transfer = checkDealer(host, "81298761234");
        AppRun.waitFor(host, "Toko Sinar Jaya", "Voucher Data 2 GB");

        AppRun.click(transfer, R.id.ivEVStockOutFilter);
        // Highest price is sent as price_sort "2".
        AppRun.waitView(transfer, R.id.cbhighestPrice).performClick();
        AppRun.until(() -> ServerStandIn.last("evgetStockIn").fields.optString("price_sort").equals("2"));
        AppRun.waitFor(host, "Voucher Data 2 GB");
        // the next page, asked for as the list is scrolled to its end, comes in the same order; the rows stay
        ((NestedScrollView) transfer).scrollTo(0, 100_000);
        AppRun.until(() -> ServerStandIn.last("evgetStockIn").fields.optInt("page") == 2);
        assertEquals("2", ServerStandIn.last("evgetStockIn").fields.optString("price_sort"));
        AppRun.waitFor(host, "Voucher Data 2 GB", "Voucher Data 5 GB");
    }

    /** Opens the transfer screen and checks the given number as the receiving dealer. */
    private static View checkDealer(Pelnora host, String number) {
        // Goes through open(), then the transaction button, then the transfer screen's inner
        // EVoucherTransferStock fragment.
        AppRun.waitView(open(host), R.id.ll_eVoucherTransaction).performClick();
        AppRun.waitScreen(host, EVoucherStockTransferMain.class);
        View transfer = AppRun.fragmentView(host, EVoucherTransferStock.class);
        // Waits for the number field before typing, and returns the transfer root so callers can
        // check a second number.
        AppRun.type(AppRun.waitView(transfer, R.id.etTransferStockSerialNumber), R.id.etTransferStockSerialNumber, number);
        AppRun.waitView(transfer, R.id.tv_transfer_stock_check_btn, "Check").performClick();
        return transfer;
    }
}
