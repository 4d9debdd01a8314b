/*
 * Checks the tagging hub opened by link SIMTAG and the distributor's voucher tagging, from the
 * summary through scanning a serial to the sell-in history. The hub helper resets two fields of
 * the Constants singleton before each login, because that state outlives a test in the same
 * process and the hub sets it again as it loads. scanPage reaches the scan page either by the
 * hub's voucher card or by the SIMTAG##VOUCHER link. Both paths must leave the eligibility status
 * equal to VOUCHER_TAGGING_ELIGIBILITY.
 */
package com.pelnora.dealer.app.tagging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.dialogfragments.BottomMessageValidationDialog;
import com.pelnora.dealer.app.fragments.SimTag;
import com.pelnora.dealer.app.fragments.voucherTagging.VoucherHistory;
import com.pelnora.dealer.app.fragments.voucherTagging.VoucherScan;
import com.pelnora.dealer.app.fragments.voucherTagging.VoucherTagging;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** Jobs 27 and 30: the tagging hub's cards follow the dealer type; a distributor tags a scanned voucher. */
@RunWith(AndroidJUnit4.class)
public class VoucherTaggingTest {
    /**
     * One ServerStandIn serves every test in the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    /**
     * Resolves a dealer-type string resource to the text AppRun.loggedIn takes as the dealer type.
     */
    private static String type(int name) {
        return ApplicationProvider.getApplicationContext().getString(name);
    }

    /** The hub (link SIMTAG) of a dealer of this type. */
    private static Pelnora hub(int dealerType) {
        // a new process: the voucher eligibility isn't known yet
        Constants.getInstance().VOUCHER_TAGGING_ELIGIBILITY_STATUS = Constants.getInstance().VOUCHER_TAGGING_ELIGIBILITY_RESET_STATUS;
        // Cleared too, so scanPage's wait on this flag can only pass once the newly opened hub
        // sets it.
        Constants.getInstance().SCAN_VOUCHER_STATUS = false;
        Pelnora host = AppRun.loggedIn(type(dealerType));
        Tagging.link(host, "SIMTAG");
        AppRun.waitScreen(host, SimTag.class);
        return host;
    }

    @Test
    public void eachDealerTypeTheHubKnowsSeesItsCards() {
        // Distributor, ASP and CSP each log in afresh and open a new hub, and each must show both
        // the SP tagging and Voucher tagging cards.
        for (int dealerType : new int[]{R.string.distributor, R.string.asp, R.string.csp}) {
            Pelnora host = hub(dealerType);
            AppRun.waitFor(host, "SP tagging", "Voucher tagging");
        }
        // An SP dealer sees SP and FWA tagging instead, and the Voucher tagging card must be
        // absent from everything AppRun.shown reports.
        Pelnora sp = hub(R.string.sp);
        AppRun.waitFor(sp, "SP tagging", "FWA tagging");
        assertFalse(AppRun.shown(sp).contains("Voucher tagging"));
    }

    /** A distributor's voucher tagging from the hub, or by its link SIMTAG##VOUCHER, on its sell-in tab's scan page. */
    private static Pelnora scanPage(boolean byLink) {
        Pelnora host;
        if (byLink) {
            // Only the eligibility is reset on this path, so the assertion after the screen opens
            // proves that the link queried it itself.
            Constants.getInstance().VOUCHER_TAGGING_ELIGIBILITY_STATUS = Constants.getInstance().VOUCHER_TAGGING_ELIGIBILITY_RESET_STATUS;
            host = AppRun.loggedIn(type(R.string.distributor));
            Tagging.link(host, "SIMTAG##VOUCHER");
        } else {
            host = hub(R.string.distributor);
            // the hub asks whether the dealer may tag vouchers as it opens
            AppRun.until(() -> Constants.getInstance().SCAN_VOUCHER_STATUS);
            // The card is clicked only after SCAN_VOUCHER_STATUS turns true, so the click can't
            // land before the hub's eligibility answer has come back.
            AppRun.waitScreen(host, SimTag.class).findViewById(R.id.cardVoucherTagging).performClick();
        }
        View tagging = AppRun.waitScreen(host, VoucherTagging.class);
        // the link asks the eligibility itself before it opens the screen
        assertEquals(Constants.getInstance().VOUCHER_TAGGING_ELIGIBILITY, Constants.getInstance().VOUCHER_TAGGING_ELIGIBILITY_STATUS);
        // The summary must load its figures, down to the Rp 21.000 amount, before tab 1, the
        // sell-in tab, is selected.
        AppRun.waitFor(host, "Summary", "Sell-in", "Vouchers tagged", "Rp 21.000");
        ((TabLayout) tagging.findViewById(R.id.tl_voucherTagging)).getTabAt(1).select();
        // Waits for the scan fragment to attach under the sell-in tab, so callers can fetch its
        // view straight away.
        AppRun.fragmentView(host, VoucherScan.class);
        return host;
    }

    @Test
    public void aScannedVoucherIsTaggedAndListed() {
        Pelnora host = scanPage(false);
        View scan = AppRun.fragmentView(host, VoucherScan.class);
        // the scanner reads the printed serial; the app drops its leading zero
        Tagging.scan(host, scan.findViewById(R.id.iv_scan), "04100777700003");
        // The field shows the 13 digits 4100777700003 taken from the 14 scanned, and the same
        // trimmed value is sent as iccid.
        AppRun.until(() -> AppRun.texts(scan).contains("4100777700003"));
        AppRun.click(scan, R.id.tv_submit);
        // Submitting opens a BottomMessageValidationDialog whose text carries the congratulation
        // and the tagged serial.
        AppRun.dialog(host, BottomMessageValidationDialog.class);
        AppRun.waitFor(host, "Congratulations!", "4100777700003");
        assertEquals("4100777700003", ServerStandIn.last("getVoucherTagSellIn").fields.optString("iccid"));

        ((TabLayout) AppRun.fragmentView(host, com.pelnora.dealer.app.fragments.voucherTagging.VoucherSellIn.class)
                .findViewById(R.id.tl_voucher_sell_in)).getTabAt(1).select();
        // Tab 1 of the sell-in's inner tabs is the history, and opening it requests the first
        // page, so page is sent as 1.
        View history = AppRun.fragmentView(host, VoucherHistory.class);
        AppRun.until(() -> AppRun.texts(history).contains("Voucher data 25GB"));
        assertEquals("1", ServerStandIn.last("getVoucherTagSellInHistory").fields.optString("page"));
    }

    @Test
    public void anEmptyOrUnknownVoucherIsRefused() {
        Pelnora host = scanPage(true);
        View scan = AppRun.fragmentView(host, VoucherScan.class);
        // With the serial empty, submitting shows validation_voucher_number; a typed 13-digit
        // serial that the server doesn't know brings the not_tagged title and its reply.
        AppRun.click(scan, R.id.tv_submit);
        AppRun.waitFor(host, host.getString(R.string.validation_voucher_number));
        AppRun.type(scan, R.id.et_voucher_number, "4100999900001");
        AppRun.click(scan, R.id.tv_submit);
        AppRun.waitFor(host, host.getString(R.string.not_tagged), "No voucher has this serial number.");
    }
}
