/*
 * Opens the site mapping screen and follows a site from the list to its directions and its
 * performance cards, checking the shown text and the GetSitePerformance request. The last test
 * scrolls the card list until rows are reused. A RecyclerView binds new cards into views that held
 * other cards, so a card with an empty list must clear the figures such a view still holds.
 */
package com.pelnora.dealer.app.fieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** The mapped sites, directions to one, and a site's performance for the first month. */
@RunWith(AndroidJUnit4.class)
public class SiteMappingTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void sitesAreListedAndASitesPerformanceOpens() {
        Pelnora pelnora = Field.pelnora();
        pelnora.launchSiteMapping();
        AppRun.waitFor(pelnora, "Senen tower");
        assertTrue(Field.texts(pelnora).contains("Sites : 2"));

        AppRun.tapText(pelnora, "Direction");
        // Direction starts another activity instead of a screen of the app. The data of the next
        // started intent is a driving-route link to the first site's coordinates.
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=-6.1659,106.8340&travelmode=driving",
                shadowOf(pelnora).getNextStartedActivity().getDataString());

        AppRun.tapText(pelnora, "Performance");
        AppRun.waitFor(pelnora, "Data revenue");
        String shown = Field.texts(pelnora);
        assertTrue(shown, shown.contains("April 2024") && shown.contains("80%"));
        // The request names the first site, so Performance acts on the top row of the list.
        assertEquals("SITE-0101", ServerStandIn.last("GetSitePerformance").fields.optString("siteid"));
        assertEquals("td", ServerStandIn.last("GetSitePerformance").fields.optString("monthid"));
    }

    @Test
    public void aPerformanceCardShowsARowForEachEntryOfItsList() {
        Pelnora pelnora = Field.pelnora();
        pelnora.launchSiteMapping();
        AppRun.waitFor(pelnora, "Senen tower");
        AppRun.tapText(pelnora, "Performance");
        AppRun.waitFor(pelnora, "Data revenue");
        String shown = Field.texts(pelnora);
        // Both percentages belong to one card, which shows a row for each entry of its list.
        assertTrue(shown, shown.contains("80%") && shown.contains("95%"));
    }

    /** A card whose list is empty shows no figures, also when its row showed another card's figures before the list scrolled. */
    @Test
    public void aCardWithAnEmptyListShowsNoOtherCardsFigures() {
        Pelnora pelnora = Field.pelnora();
        pelnora.launchSiteMapping();
        AppRun.waitFor(pelnora, "Senen tower");
        AppRun.tapText(pelnora, "Performance");
        AppRun.waitFor(pelnora, "Data revenue");
        // Tapping the month label loads another set of figures, and 94% shows that they have
        // arrived.
        AppRun.tapText(pelnora, "April 2024");
        AppRun.waitFor(pelnora, "94%");
        RecyclerView cards = pelnora.findViewById(R.id.rvSiteMappingPerformance);
        AppRun.until(() -> {
            // Scrolling 40 pixels per check until position 7 is bound makes the list reuse row
            // views, so card 7 is shown in a view that held another card's figures.
            cards.scrollBy(0, 40);
            return cards.findViewHolderForAdapterPosition(7) != null;
        });
        String shown = AppRun.texts(cards.findViewHolderForAdapterPosition(7).itemView);
        // The absence of any percent sign means no figure survived from the reused row.
        assertTrue(shown, shown.contains("Site visits") && !shown.contains("%"));
    }
}
