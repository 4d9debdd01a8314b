/*
 * Tests 4G SIM tagging, reached by the link SIMTAG##4GSIM, against ServerStandIn. open() follows
 * the link. stock() selects the stock-in or stock-out tab and waits for the matching StockInOut
 * child fragment to have its scan page. historyOf() finds the History fragment nested under that
 * page. One test scans a SIM in and then filters the history by ICCID; the other submits an empty
 * ICCID and one the server says is not in stock.
 */
package com.pelnora.dealer.app.tagging;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.dialogfragments.BottomMessageValidationDialog;
import com.pelnora.dealer.app.fragments.sim4gtagging.History;
import com.pelnora.dealer.app.fragments.sim4gtagging.SIM4GTagging;
import com.pelnora.dealer.app.fragments.sim4gtagging.StockInOut;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import stubs.server.ServerStandIn;

/** 4G SIM tagging (link SIMTAG##4GSIM): the month's KPIs, a scanned SIM stocked in and found in the history. */
@RunWith(AndroidJUnit4.class)
public class SIM4GTaggingTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    private static Pelnora open() {
        Pelnora host = AppRun.loggedIn("dealer");
        Tagging.link(host, "SIMTAG##4GSIM");
        AppRun.waitScreen(host, SIM4GTagging.class);
        return host;
    }

    /** Taps the hub's stock-in (1) or stock-out (2) tab; returns that tab's page once its scan page is in. */
    private static View stock(Pelnora host, int type) {
        ((TabLayout) AppRun.waitScreen(host, SIM4GTagging.class).findViewById(R.id.tl_sim4_gtagging)).getTabAt(type).select();
        // A one-element array carries the found view out of the lambda, which can capture only
        // effectively final locals.
        View[] page = new View[1];
        AppRun.until(() -> {
            // Each pass rereads the fragments nested under host_container's fragment. The type
            // argument picks stock-in or stock-out, and a page counts only once its view has
            // tv_submit_reg, the sign that its scan page is built.
            for (Fragment f : host.getSupportFragmentManager().findFragmentById(R.id.host_container).getChildFragmentManager().getFragments())
                if (f instanceof StockInOut && f.getArguments().getInt("type") == type && f.getView() != null
                        && f.getView().findViewById(R.id.tv_submit_reg) != null) page[0] = f.getView();
            // If several fragments match, page keeps the last one's view.
            return page[0] != null;
        });
        return page[0];
    }

    @Test
    public void aScannedSimIsStockedInAndFoundInTheHistory() {
        Pelnora host = open();
        AppRun.waitFor(host, "4G SIM tagging", "Summary", "Stock in", "Stock out");
        AppRun.waitFor(host, "4G SIMs tagged", "MTD", "Growth", "Incentive summary", "Rp 84.000", "Last updated on 13 Dec 2026");

        View in = stock(host, 1);
        // Tagging.scan feeds the ICCID in as a scan result, and the page is polled until the ICCID
        // shows before submitting.
        Tagging.scan(host, in.findViewById(R.id.iv_scan), "8962011234567890555");
        AppRun.until(() -> AppRun.texts(in).contains("8962011234567890555"));
        AppRun.click(in, R.id.tv_submit_reg);
        // The result appears in BottomMessageValidationDialog; waiting for the dialog comes before
        // its texts are read.
        AppRun.dialog(host, BottomMessageValidationDialog.class);
        AppRun.waitFor(host, host.getString(R.string.scan_done_successfully), "ICCID", "8962011234567890555");
        assertEquals("8962011234567890555", ServerStandIn.last("sim4gdostockin").fields.optString("iccid"));

        ((TabLayout) in.findViewById(R.id.tl_scan_manual)).getTabAt(1).select();
        // The history is a child fragment built after the tab is selected, so historyOf polls for
        // it.
        View history = historyOf(in);
        AppRun.until(() -> AppRun.texts(history).contains("8962011234567890123"));
        // Unfiltered, the history lists two transactions. Filtering by ICCID ...124 drops ...123
        // and leaves one, and the filter goes out as sim4gtaggingtrans with type 1, the stock-in
        // tab's type.
        AppRun.waitFor(host, "Transactions: 2", "Date: 13 Dec 2026 10:42");
        AppRun.click(history, R.id.btn_filter);
        AppRun.type(history, R.id.filter_et_iccid, "8962011234567890124");
        AppRun.click(history, R.id.iv_search);
        // Waiting for ...123 to disappear keeps the count check below from reading the unfiltered
        // list.
        AppRun.until(() -> !AppRun.texts(history).contains("8962011234567890123"));
        AppRun.waitFor(host, "Transactions: 1", "8962011234567890124");
        assertEquals("8962011234567890124", ServerStandIn.last("sim4gtaggingtrans").fields.optString("iccid"));
        assertEquals("1", ServerStandIn.last("sim4gtaggingtrans").fields.optString("type"));
    }

    @Test
    public void anEmptyIccidOrASimNotInStockIsRefused() {
        Pelnora host = open();
        View out = stock(host, 2);
        AppRun.click(out, R.id.tv_submit_reg);
        AppRun.waitFor(host, host.getString(R.string.sim4g_enter_iccid));
        AppRun.type(out, R.id.eticcidnumber, "8962021111111111111");
        AppRun.click(out, R.id.tv_submit_reg);
        AppRun.waitFor(host, host.getString(R.string.sp_dotag_error), "This SIM is not in your stock.");
        // The refused ICCID was still sent as sim4gdostockout, so this refusal comes from the
        // server's answer.
        assertEquals("8962021111111111111", ServerStandIn.last("sim4gdostockout").fields.optString("iccid"));
    }

    private static View historyOf(View stockPage) {
        View[] found = new View[1];
        // The assignment inside the condition keeps the latest lookup, which is non-null once the
        // condition holds.
        AppRun.until(() -> (found[0] = find(stockPage)) != null);
        return found[0];
    }

    /** The history page under a stock tab's page (its child fragment). */
    private static View find(View stockPage) {
        // FragmentManager.findFragment gives the fragment that owns the stock page's view, and
        // History is searched among its children.
        Fragment page = androidx.fragment.app.FragmentManager.findFragment(stockPage);
        List<Fragment> children = page.getChildFragmentManager().getFragments();
        // Returns null while the History fragment or its view is not yet created; historyOf
        // retries until it is.
        for (Fragment f : children) if (f instanceof History && f.getView() != null) return f.getView();
        return null;
    }
}
