/*
 * Walks the feedback flow: the ticket list, choosing an issue kind, the refusal of an empty
 * description, and the body of the feedback request that is sent. Ui.screen, Ui.dialogs and
 * Ui.type reach the shown screen, its dialog texts, and a field found by its shown text.
 */
package com.pelnora.dealer.app.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubs.server.ServerStandIn;

/** Feedback tickets from Pelnora.launchFeedback, and a new issue raised from them. */
@RunWith(AndroidJUnit4.class)
@Config(qualifiers = Ui.SCREEN)
public class FeedbackTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void ticketsAreListedAndANewIssueIsSent() {
        // Clearing the recorded requests first means a feedback request from an earlier test
        // cannot satisfy the null check below.
        ServerStandIn.clearRequests();
        Pelnora pelnora = Ui.pelnora();
        pelnora.launchFeedback();
        AppRun.waitFor(pelnora, "ISS-1001");
        AppRun.tapText(Ui.screen(pelnora), "Report an issue");
        AppRun.waitFor(pelnora, "Choose the kind of issue");
        AppRun.waitFor(pelnora, "Application");
        // The test taps only Network and never picks a subcategory, yet the sent body must carry
        // No signal as the subcategory.
        AppRun.tapText(Ui.screen(pelnora), "Network");
        AppRun.waitFor(pelnora, "Describe the issue");

        AppRun.tapText(Ui.screen(pelnora), "Submit");
        AppRun.until(() -> Ui.dialogs(pelnora).contains("Please describe your issue."));
        // The refusal happens on the device: no feedback request exists after the empty submit.
        assertEquals(null, ServerStandIn.last("feedback"));

        Ui.type(Ui.screen(pelnora), "Describe the issue", "No signal since this morning");
        AppRun.tapText(Ui.screen(pelnora), "Submit");
        AppRun.until(() -> Ui.dialogs(pelnora).contains("Your ticket ISS-1002 is created."));
        String sent = ServerStandIn.last("feedback").body;
        assertTrue(sent, sent.contains("\"category\":\"Network\"") && sent.contains("\"subcategory\":\"No signal\""));
    }

    /** An issue of a kind with no subcategories is sent too. */
    @Test
    public void anIssueOfAKindWithoutSubcategoriesIsSent() {
        // No requests are cleared here, because the check reads only the last feedback body and
        // this test's submit replaces it.
        Pelnora pelnora = Ui.pelnora();
        pelnora.launchFeedback();
        AppRun.waitFor(pelnora, "ISS-1001");
        AppRun.tapText(Ui.screen(pelnora), "Report an issue");
        AppRun.waitFor(pelnora, "Other");
        AppRun.tapText(Ui.screen(pelnora), "Other");
        AppRun.waitFor(pelnora, "Describe the issue");
        Ui.type(Ui.screen(pelnora), "Describe the issue", "The shop's QR code is missing");
        AppRun.tapText(Ui.screen(pelnora), "Submit");
        AppRun.until(() -> Ui.dialogs(pelnora).contains("Your ticket ISS-1002 is created."));
        assertTrue(ServerStandIn.last("feedback").body.contains("\"category\":\"Other\""));
    }
}
