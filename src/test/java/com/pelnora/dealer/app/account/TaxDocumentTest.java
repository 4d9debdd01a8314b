/*
 * Walks the tax document screen. A tax type chosen in the first spinner fills the month spinner. A
 * month plus the download button then either reports that the month's document is not ready or
 * starts the download. ServerStandIn records that download request with the chosen month and tax
 * type.
 */
package com.pelnora.dealer.app.account;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.fragments.TaxDocumentFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** Tax documents; a type and a month give the document, which DownloadManager fetches. */
@RunWith(AndroidJUnit4.class)
public class TaxDocumentTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void aMonthsDocumentIsDownloadedOrItsAbsenceShown() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.swiftFragment(new TaxDocumentFragment(), "TaxDocumentFragment");
        View screen = AppRun.waitScreen(host, TaxDocumentFragment.class);
        AppRun.waitFor(host, "Select tax type");
        // Position 1 skips the Select tax type prompt at position 0.
        AppRun.pickSpinnerItem(screen.findViewById(R.id.spTaxType), 1);
        AppRun.waitFor(host, "Select month");
        // Three entries means the prompt plus two months; position 2 has no document yet and
        // position 1 has one.
        AppRun.until(() -> ((Spinner) screen.findViewById(R.id.spTaxDocMonths)).getCount() == 3);
        AppRun.pickSpinnerItem(screen.findViewById(R.id.spTaxDocMonths), 2);
        AppRun.click(screen, R.id.btnDownload);
        AppRun.waitFor(host, "The document for this month is not ready yet.");

        AppRun.pickSpinnerItem(screen.findViewById(R.id.spTaxDocMonths), 1);
        AppRun.click(screen, R.id.btnDownload);
        AppRun.waitFor(host, "Your tax document is being downloaded.");
        // Month position 1 reaches the server as monthid 202601, and tax type position 1 as
        // taxtype PPH21.
        assertEquals("202601", ServerStandIn.last("DownloadTaxDoc").fields.optString("monthid"));
        assertEquals("PPH21", ServerStandIn.last("DownloadTaxDoc").fields.optString("taxtype"));
    }
}
