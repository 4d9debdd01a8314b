/*
 * Drives the SIM tagging screens under Robolectric as two kinds of logged-in user, a distributor
 * and an SP dealer, and checks both the text each screen shows and the requests ServerStandIn
 * recorded. Each test logs in through AppRun and reaches SellOutTagging, either from the SimTag
 * hub's SP card or by a link. It then clicks tabs and waits for given texts. atStockOut is the
 * shared setup for the stock-out tests: it grants permissions, feeds a GPS fix, and walks the
 * summary, sell-in and stock-out tabs before it opens number entry. Tests that assert on recorded
 * requests clear them first, because the server is started once for the whole class.
 */
package com.pelnora.dealer.app.tagging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.UserLocation;
import com.pelnora.dealer.app.fragments.SimTag;
import com.pelnora.dealer.app.fragments.sptaggingsellout.SellOutPromoterHistory;
import com.pelnora.dealer.app.fragments.sptaggingsellout.SellOutScanSIM;
import com.pelnora.dealer.app.fragments.sptaggingsellout.SellOutStockInOut;
import com.pelnora.dealer.app.fragments.sptaggingsellout.SellOutTagging;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** An SP dealer sees its stock, sell-in history and stocks out SIMs at its hotspot, or opens its sell-in by a link; a distributor tags SIMs it bought. */
@RunWith(AndroidJUnit4.class)
public class SPTaggingTest {
    /**
     * Runs once before the first test, so every login and screen load in the class finds the
     * server running.
     */
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    /** From the tagging hub's SP card, as an SP dealer standing at its hotspot: sell-in history, then stock-out's number entry. */
    private static Pelnora atStockOut() {
        Application app = ApplicationProvider.getApplicationContext();
        // Location and camera are granted up front, since the stock-out tab works from the
        // dealer's position and the scan button starts another activity whose result stands for a
        // scanned SIM.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        LocationManager lm = app.getSystemService(LocationManager.class);
        // Enables the GPS provider and pushes one fix through the shadow LocationManager, so the
        // stock-out tab has a position to work from when it loads.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-6.1745);
        here.setLongitude(106.8412);
        shadowOf(lm).simulateLocation(here);
        // UserLocation is one shared instance, and clearing it here keeps whatever an earlier test
        // left in it from standing in for the fix just simulated.
        UserLocation.getInstance().clearLocationAPI();
        // Cleared so that the assertNull checks below see only the requests this flow makes.
        ServerStandIn.clearRequests();
        Pelnora host = AppRun.loggedIn(app.getString(R.string.sp));
        host.launchSimTag();
        AppRun.waitScreen(host, SimTag.class).findViewById(R.id.cardSpTagging).performClick();
        TabLayout tabs = AppRun.waitScreen(host, SellOutTagging.class).findViewById(R.id.tlSellOutTagging);
        // an SP dealer's summary is the promoter's (taggingsummaryv2): its stock, and no incentive table
        AppRun.waitFor(host, "Summary", "Sell-in", "Stock out", "48", "Starter packs in your stock", "See stock details");
        // Neither the v1 summary nor the incentive summary is ever asked for when the user is an
        // SP dealer.
        assertNull(ServerStandIn.last("taggingsummaryv1"));
        assertNull(ServerStandIn.last("incetivessummary"));
        // The second tab is the sell-in history; its row is known by a product name and a
        // transaction id.
        tabs.getTabAt(1).view.performClick();
        AppRun.waitFor(host, "Perdana 4G 10GB", "TRX-20261214-0031");
        // The third tab is stock out, which shows the hotspot's name and code for the simulated
        // position.
        tabs.getTabAt(2).view.performClick();
        AppRun.waitFor(host, "Pasar Senen", "HS-JKT-0142");
        // Leaves the host on number entry, and each caller goes on from there with either a scan
        // or a typed number.
        host.findViewById(R.id.tvEnterNumber).performClick();
        return host;
    }

    /** A distributor (DST) from the hub's SP card: the tagging summary and incentive tables, then a scanned SIM's sell-in. */
    @Test
    public void aDistributorSeesItsSummaryAndTagsAScannedSim() {
        // Cleared so that the check that taggingsummaryv2 was never asked for sees only this
        // test's requests.
        ServerStandIn.clearRequests();
        Pelnora host = AppRun.loggedIn(ApplicationProvider.getApplicationContext().getString(R.string.distributor));
        // Reaches the hub through the link SIMTAG instead of launchSimTag, and the SP card then
        // leads to the same SellOutTagging screen.
        Tagging.link(host, "SIMTAG");
        AppRun.waitScreen(host, SimTag.class).findViewById(R.id.cardSpTagging).performClick();
        TabLayout tabs = AppRun.waitScreen(host, SellOutTagging.class).findViewById(R.id.tlSellOutTagging);
        // A distributor's summary shows lines tagged (27) and the tagging incentive (Rp 135.000).
        AppRun.waitFor(host, "Summary", "Sell-in", "Lines tagged", "27", "Tagging incentive", "Rp 135.000");
        // A distributor gets only Summary and Sell-in, with no stock-out tab.
        assertEquals(2, tabs.getTabCount());
        assertNull(ServerStandIn.last("taggingsummaryv2"));

        tabs.getTabAt(1).view.performClick();
        View scan = AppRun.fragmentView(host, SellOutScanSIM.class);
        // Scanned content is the number and the ICCID joined by '|'.
        Tagging.scan(host, scan.findViewById(R.id.iv_scan), "085712345678|8962011234567890777");
        // The submit waits until the ICCID is on the scan tab, which shows the scan was read.
        AppRun.until(() -> AppRun.texts(scan).contains("8962011234567890777"));
        AppRun.click(scan, R.id.tv_submit_reg);
        // Traced from the asserts: the scanned "085712345678" is shown as "85712345678" and sent
        // as usermsisdn "6285712345678", so the leading 0 is dropped and 62 is put in front.
        AppRun.waitFor(host, host.getString(R.string.success_user), "85712345678");
        assertEquals("6285712345678", ServerStandIn.last("dostockinV1").fields.optString("usermsisdn"));
        assertEquals("8962011234567890777", ServerStandIn.last("dostockinV1").fields.optString("iccid"));
    }

    /** A distributor's sell-in: its history tab hides the note the scan tab shows. */
    @Test
    public void aDistributorsSellInHistoryHidesTheNote() {
        Pelnora host = AppRun.loggedIn(ApplicationProvider.getApplicationContext().getString(R.string.distributor));
        Tagging.link(host, "SIMTAG");
        AppRun.waitScreen(host, SimTag.class).findViewById(R.id.cardSpTagging).performClick();
        TabLayout tabs = AppRun.waitScreen(host, SellOutTagging.class).findViewById(R.id.tlSellOutTagging);
        tabs.getTabAt(1).view.performClick();
        // The note is looked up on the host activity and is visible while the scan page is shown.
        View note = host.findViewById(R.id.tv_note);
        AppRun.until(() -> note.getVisibility() == View.VISIBLE);
        // SellOutStockInOut has its own inner tabs, and the second of them is the history.
        TabLayout inOut = AppRun.fragmentView(host, SellOutStockInOut.class).findViewById(R.id.tabs);
        inOut.getTabAt(1).view.performClick();
        // The check waits for the inner selection to land before it asserts that the note is gone.
        AppRun.until(() -> inOut.getSelectedTabPosition() == 1);
        assertEquals(View.GONE, note.getVisibility());
    }

    /** A link SIMTAG##SP##SELLIN##<n> (a banner's, a push message's) opens an SP dealer's two-page layout on its sell-in. */
    @Test
    public void theSellInLinkOpensAnSpDealersSellIn() {
        ServerStandIn.clearRequests();
        Pelnora host = AppRun.loggedIn(ApplicationProvider.getApplicationContext().getString(R.string.sp));
        // The link's parts name the hub, the SP card and the sell-in, and its last part picks the
        // page.
        Tagging.link(host, "SIMTAG##SP##SELLIN##2");
        TabLayout tabs = AppRun.waitScreen(host, SellOutTagging.class).findViewById(R.id.tlSellOutTagging);
        // The outer tab 1, Sell-in, is already selected without any click.
        AppRun.until(() -> tabs.getSelectedTabPosition() == 1);
        assertEquals(2, tabs.getTabCount());
        // Requires the sell-in container to be attached before the history page inside it is
        // looked for.
        AppRun.fragmentView(host, SellOutStockInOut.class);
        // the link's 2 opens the sell-in's second page: the SP dealer's sell-outs
        View history = AppRun.fragmentView(host, SellOutPromoterHistory.class);
        AppRun.until(() -> AppRun.texts(history).contains("Perdana 4G 10GB"));
        // the row's name field shows the product's name, its serial field the serial
        View row = ((ViewGroup) history.findViewById(R.id.rv_SellOutHistory)).getChildAt(0);
        assertEquals("Perdana 4G 10GB", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        // The history is asked for with period "td", and the v1 sell-in history is never
        // requested.
        assertEquals("td", ServerStandIn.last("GetSellOutHistory").fields.optString("period"));
        assertNull(ServerStandIn.last("getsellinhistoryv1"));
    }

    /**
     * The scan button starts another activity, and its RESULT_OK result carries "content" =
     * "08561234567|8962012345678901234", a number and an ICCID. The confirmation then shows
     * R.string.stockout with "8561234567", the number without its leading 0.
     */
    @Test
    public void aScannedSimIsStockedOut() {
        Pelnora host = atStockOut();
        host.findViewById(R.id.ivScan).performClick();
        // Delivers the result to the activity that the scan click started, as the scanner would.
        shadowOf(host).receiveResult(AppRun.nextActivity(host), Activity.RESULT_OK,
                new Intent().putExtra("content", "08561234567|8962012345678901234"));
        AppRun.waitFor(host, "8962012345678901234");
        host.findViewById(R.id.tvNext).performClick();
        AppRun.waitFor(host, host.getString(R.string.stockout), "8561234567");
    }

    @Test
    public void aShortNumberOrASimNotInStockIsRefused() {
        // Two refusals in a row on one screen: first a number that is too short, then a SIM that
        // the server reports as not in stock.
        Pelnora host = atStockOut();
        TextView number = host.findViewById(R.id.etIndosatNumber);
        // Five digits, "85612", brings up the invalid-number message.
        number.setText("85612");
        host.findViewById(R.id.tvNext).performClick();
        AppRun.waitFor(host, host.getString(R.string.invimonumber));
        // Ten digits, "8561239999", gets past that message and is refused as out of stock with the
        // server's own text.
        number.setText("8561239999");
        host.findViewById(R.id.tvNext).performClick();
        AppRun.waitFor(host, host.getString(R.string.outofstock), "This SIM is not in your stock.");
    }
}
