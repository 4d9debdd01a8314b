/*
 * Runs quizzes from Pelnora.launchQuiz: argument 1 lists pending quizzes and 2 the history, as the
 * titles the two tests wait for show. The pending test opens a quiz and is refused while nothing
 * is chosen. It then answers, and checks both the answers sent and the score shown.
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

/** A pending quiz from Pelnora.launchQuiz is answered and scored; the history tab lists past quizzes. */
@RunWith(AndroidJUnit4.class)
@Config(qualifiers = Ui.SCREEN)
public class QuizTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void pendingQuizIsAnsweredAndScored() {
        Pelnora pelnora = Ui.pelnora();
        pelnora.launchQuiz(1);
        AppRun.waitFor(pelnora, "Know your data packs");
        AppRun.tapText(Ui.screen(pelnora), "Know your data packs");
        AppRun.waitFor(pelnora, "Combo 10GB");

        AppRun.tapText(Ui.screen(pelnora), "Submit");
        // The empty submit is refused on the device, which the missing SubmitQuizDetail request
        // proves.
        AppRun.until(() -> Ui.dialogs(pelnora).contains("Please enter the value"));
        assertEquals(null, ServerStandIn.last("SubmitQuizDetail"));

        AppRun.tapText(Ui.screen(pelnora), "Combo 10GB");
        AppRun.tapText(Ui.screen(pelnora), "Prepaid numbers");
        // The three taps answer the quiz; the body must hold A1 and the comma-joined B1,B2, the
        // ids of the chosen options.
        AppRun.tapText(Ui.screen(pelnora), "Game vouchers");
        AppRun.tapText(Ui.screen(pelnora), "Submit");
        AppRun.until(() -> ServerStandIn.last("SubmitQuizDetail") != null);
        String sent = ServerStandIn.last("SubmitQuizDetail").body;
        assertTrue(sent, sent.contains("A1") && sent.contains("B1,B2"));
        // The score 20 comes back in the server's reply and is shown in a dialog.
        AppRun.until(() -> Ui.dialogs(pelnora).contains("20"));
    }

    @Test
    public void historyTabListsSubmittedQuizzes() {
        Pelnora pelnora = Ui.pelnora();
        pelnora.launchQuiz(2);
        AppRun.waitFor(pelnora, "April product quiz");
    }
}
