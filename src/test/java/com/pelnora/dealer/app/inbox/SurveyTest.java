/*
 * Drives the survey screens opened by launchSurvey against the ServerStandIn stub, which is
 * started once for the class and records each request under its key. Each survey test picks a
 * survey from the list, fills in or clears its inputs and taps Submit. It then checks two things:
 * the dialog text that appears, and the last submitSurveyDet request the stub recorded. A refused
 * submission shows up as that last request being null.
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

/** The NPS survey from Pelnora.launchSurvey: an unanswered survey is refused, an answered one is sent. */
@RunWith(AndroidJUnit4.class)
@Config(qualifiers = Ui.SCREEN)
public class SurveyTest {
    @BeforeClass
    public static void server() throws Exception {
        // Started before any test runs, because the survey lists and their questions are loaded
        // from this stub.
        ServerStandIn.start();
    }

    @Test
    public void pendingSurveyIsAnsweredAndSubmitted() {
        Pelnora pelnora = Ui.pelnora();
        // launchSurvey(1) gives the list these tests pick surveys from; the history test passes 2
        // instead.
        pelnora.launchSurvey(1);
        AppRun.waitFor(pelnora, "How likely are you to recommend us?");
        AppRun.tapText(Ui.screen(pelnora), "Survey");
        AppRun.waitFor(pelnora, "Which service do you use most?");

        // Submitting with nothing entered must raise the enter-the-value dialog and leave no
        // submitSurveyDet request at the stub.
        AppRun.tapText(Ui.screen(pelnora), "Submit");
        AppRun.until(() -> Ui.dialogs(pelnora).contains("Please enter the value"));
        assertEquals(null, ServerStandIn.last("submitSurveyDet"));

        // Once the input addressed as #0 holds 9 and the Data packs option is tapped, the same
        // Submit goes through.
        Ui.type(Ui.screen(pelnora), "#0", "9");
        AppRun.tapText(Ui.screen(pelnora), "Data packs");
        AppRun.tapText(Ui.screen(pelnora), "Submit");
        AppRun.until(() -> Ui.dialogs(pelnora).contains("Thank you, your survey is submitted."));
        String sent = ServerStandIn.last("submitSurveyDet").body;
        // The sent body is also the assertion message, so a failure prints what was actually sent
        // along with the missing value or option id.
        assertTrue(sent, sent.contains("\"optionval\":\"9\"") && sent.contains("\"optionid\":\"O122\""));
    }

    @Test
    public void aFreeTextQuestionWithoutOptionsTakesItsAnswer() {
        Pelnora pelnora = Ui.pelnora();
        pelnora.launchSurvey(1);
        AppRun.waitFor(pelnora, "Tell us what to improve");
        // The extra argument 1 picks a different Survey entry from the first test's tap: the one
        // that opens the improvement questions.
        AppRun.tapText(Ui.screen(pelnora), "Survey", 1);
        AppRun.waitFor(pelnora, "What should we improve?");

        // #0 takes a free-text answer with no options to choose from, and the text itself must
        // arrive as its optionval under question Q13.
        Ui.type(Ui.screen(pelnora), "#0", "More stock");
        Ui.type(Ui.screen(pelnora), "#1", "40");
        AppRun.tapText(Ui.screen(pelnora), "Submit");
        AppRun.until(() -> Ui.dialogs(pelnora).contains("Thank you, your survey is submitted."));
        String sent = ServerStandIn.last("submitSurveyDet").body;
        assertTrue(sent, sent.contains("\"optionval\":\"More stock\"") && sent.contains("\"questionid\":\"Q13\""));
    }

    @Test
    public void aClearedPercentAnswerIsAskedForAgain() {
        Pelnora pelnora = Ui.pelnora();
        pelnora.launchSurvey(1);
        AppRun.waitFor(pelnora, "Tell us what to improve");
        AppRun.tapText(Ui.screen(pelnora), "Survey", 1);
        AppRun.waitFor(pelnora, "What share of your sales are data packs?");

        Ui.type(Ui.screen(pelnora), "#0", "More stock");
        Ui.type(Ui.screen(pelnora), "#1", "40");
        // Typing an empty string over 40 clears the answer, and a cleared answer must be refused
        // just like one never given.
        Ui.type(Ui.screen(pelnora), "#1", "");
        AppRun.tapText(Ui.screen(pelnora), "Submit");
        AppRun.until(() -> Ui.dialogs(pelnora).contains("Please enter the value"));
        assertEquals(null, ServerStandIn.last("submitSurveyDet"));
    }

    @Test
    public void historyTellsWhenItWasUpdated() {
        Pelnora pelnora = Ui.pelnora();
        pelnora.launchSurvey(2);
        AppRun.waitFor(pelnora, "April satisfaction survey");
        // Only the rendered update time is checked here; no request is asserted.
        AppRun.waitFor(pelnora, "Updated till 2024-05-01 00:00:00");
    }
}
