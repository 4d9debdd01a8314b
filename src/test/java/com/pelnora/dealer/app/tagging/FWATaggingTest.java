/*
 * Tests FWA tagging for an SP dealer against ServerStandIn. open() logs in with the sp role string
 * and goes from SimTag's voucher card to FWATaggingFragment; sellIn() switches that hub to its
 * sell-in tab and returns the scan page. One test feeds a number and ICCID in as the camera
 * activity's result, tags the line and finds it through the history filter. The other walks three
 * typed numbers, each refused at a different stage.
 */
package com.pelnora.dealer.app.tagging;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.fragments.SimTag;
import com.pelnora.dealer.app.fragments.dsf.*;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import stubs.server.ServerStandIn;

/** An SP dealer opens FWA tagging from the hub, sees the summary, tags a line and finds it in the history. */
@RunWith(AndroidJUnit4.class)
@Config(qualifiers = "w360dp-h800dp")  // a phone's screen: the history list gets room under the nested tabs
public class FWATaggingTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void aScannedLineIsTaggedAndFoundInTheHistory() {
        Pelnora host = open();
        AppRun.waitFor(host, "FWA tagging", "Summary", "Sell-in", "Lines tagged", "27", "Tagging incentive", "Rp 135.000");
        View scan = sellIn(host);
        // The camera permission is granted before the scan icon is tapped, so the scan activity is
        // started and nextActivity has an intent to answer.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scan.findViewById(R.id.iv_scan).performClick();
        // The result's content is number|ICCID. The number is shown afterwards without its leading
        // 0, as 85612345678.
        shadowOf(host).receiveResult(AppRun.nextActivity(host), Activity.RESULT_OK,
                new Intent().putExtra("content", "085612345678|8962011234567890123"));
        scan.findViewById(R.id.tv_submit_reg).performClick();
        AppRun.waitFor(host, host.getString(R.string.scan_done_successfully), "85612345678");
        ((TabLayout) AppRun.fragmentView(host, FWATaggingSPSellINFragment.class).findViewById(R.id.tlInOut)).getTabAt(1).select();
        // The history fragment sits under the second tab of the sell-in page's own tlInOut tabs,
        // selected just above, which are nested inside the hub's tabs.
        View history = AppRun.fragmentView(host, FWATaggingHistoryFragment.class);
        // The filter panel is opened first so the mobile field can be filled. The match is listed
        // as 6285612345678 with its tag date.
        history.findViewById(R.id.ivContentFilter).performClick();
        ((TextView) history.findViewById(R.id.customerMobileFilterET)).setText("85612345678");
        history.findViewById(R.id.ivSearch).performClick();
        AppRun.waitFor(host, "6285612345678", host.getString(R.string.date_is, "13 Dec 2026 10:42"));
    }

    @Test
    public void aWrongOrUnknownOrTakenNumberIsRefused() {
        Pelnora host = open();
        View scan = sellIn(host);
        TextView number = scan.findViewById(R.id.et_indosat_number);
        number.setText("81234567890");  // no Indosat prefix: refused on the phone
        scan.findViewById(R.id.tv_submit_reg).performClick();
        AppRun.waitFor(host, host.getString(R.string.validation), host.getString(R.string.mobno_length_validn_msg));
        number.setText("85712345678");  // the server's validation: not an FWA line
        scan.findViewById(R.id.tv_submit_reg).performClick();
        AppRun.waitFor(host, "This number is not a registered FWA line");
        number.setText("85512345678");  // an FWA line, but the tag itself fails
        scan.findViewById(R.id.tv_submit_reg).performClick();
        AppRun.waitFor(host, host.getString(R.string.sp_dotag_error), "This line is already tagged to another outlet");
    }

    private static Pelnora open() {
        // The role name is read from the app's resources, not typed as a literal.
        Pelnora host = AppRun.loggedIn(ApplicationProvider.getApplicationContext().getString(R.string.sp));
        host.launchSimTag();
        // cardVoucherTagging is the hub card that leads to FWATaggingFragment.
        AppRun.waitScreen(host, SimTag.class).findViewById(R.id.cardVoucherTagging).performClick();
        AppRun.waitScreen(host, FWATaggingFragment.class);
        return host;
    }

    /** Taps the hub's sell-in tab; returns the scan page. */
    private static View sellIn(Pelnora host) {
        ((TabLayout) AppRun.fragmentView(host, FWATaggingFragment.class).findViewById(R.id.tl_sim4_gtagging)).getTabAt(1).select();
        // The scan page is a child fragment of the hub, so it is found by class.
        return AppRun.fragmentView(host, FWATaggingScanSIMFragment.class);
    }
}
