/*
 * Opens the inbox through Pelnora.launchNotifications and checks a sell-in approval, the deletion
 * of ticked messages, a DSE visit rating, the bell's unread count and a Yes/No visit question.
 * Each flow taps shown text, waits for the screen or a dialog to change, then reads the matching
 * request back from ServerStandIn by its key. The last test builds the rating dialog's arguments
 * itself and shows DSFSatisfactionRatingDialog directly. Its question set therefore does not come
 * from the inbox data.
 */
package com.pelnora.dealer.app.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.dialogfragments.DSFSatisfactionRatingDialog;
import com.pelnora.dealer.app.dialogfragments.SelectAllNotificationDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubs.server.ServerStandIn;

/** The inbox from Pelnora.launchNotifications, a sell-in approval from it, and the bell's unread count. */
@RunWith(AndroidJUnit4.class)
@Config(qualifiers = Ui.SCREEN)
public class InboxTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void inboxListsMessagesAndApprovesASellIn() {
        Pelnora pelnora = Ui.pelnora();
        pelnora.launchNotifications(1);
        AppRun.waitFor(pelnora, "Sell-in approval request");
        String list = AppRun.texts(Ui.screen(pelnora));
        // The wait was for the sell-in row; the other rows come from the same inbox answer and are
        // checked alongside it.
        assertTrue(list, list.contains("Reload successful") && list.contains("Transactions"));

        AppRun.tapText(Ui.screen(pelnora), "Sell-in approval request");
        AppRun.waitFor(pelnora, "SI-240514-501");
        assertTrue(AppRun.texts(Ui.screen(pelnora)).contains("Perdana 10GB"));
        AppRun.tapText(Ui.screen(pelnora), "Approve");
        // The dialog text proves the server answered the approval before the sent action is
        // checked.
        AppRun.until(() -> Ui.dialogs(pelnora).contains("The sell-in is approved."));
        assertEquals("1", ServerStandIn.last("SellinApproveReject").fields.optString("action"));
    }

    @Test
    public void tickedMessagesAreDeleted() {
        Pelnora pelnora = Ui.pelnora();
        pelnora.launchNotifications(1);
        AppRun.waitFor(pelnora, "Reload successful");
        // Delete switches the list into selection mode, and Select all appearing shows that it
        // did.
        AppRun.tapText(Ui.screen(pelnora), "Delete");
        AppRun.waitFor(pelnora, "Select all");
        RecyclerView rows = ((CustomRecyclerview_Revamped) pelnora.findViewById(R.id.rvInbox)).getRecyclerView();
        // Position 1 is the second message, and its view must be bound before its checkbox can be
        // clicked.
        AppRun.until(() -> rows.findViewHolderForAdapterPosition(1) != null);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_check).performClick();
        pelnora.findViewById(R.id.tv_select_all).performClick();
        View confirm = AppRun.dialog(pelnora, SelectAllNotificationDialog.class);
        assertTrue(AppRun.texts(confirm), AppRun.texts(confirm).contains("Delete the selected messages?"));
        AppRun.tapText(confirm, "Yes");
        // Only the last updateInboxItem request is checked, and it must name the ticked row's id.
        AppRun.until(() -> ServerStandIn.last("updateInboxItem") != null);
        assertEquals("9002", ServerStandIn.last("updateInboxItem").fields.optString("id"));
        assertEquals("3", ServerStandIn.last("updateInboxItem").fields.optString("status"));
    }

    @Test
    public void aDseVisitIsRated() {
        Pelnora pelnora = Ui.pelnora();
        pelnora.launchNotifications(1);
        AppRun.waitFor(pelnora, "Rate your DSE visit");
        AppRun.tapText(Ui.screen(pelnora), "Rate your DSE visit");
        View rating = AppRun.dialog(pelnora, DSFSatisfactionRatingDialog.class);
        // Waiting for all five texts together proves the dialog was filled from the DSEVisitRating
        // answer before that request is checked.
        AppRun.waitFor(pelnora, "Visit date", "12 May 2024 11:00", "Budi Santoso", "Submit", "Cancel");
        assertEquals("VISIT42", ServerStandIn.last("DSEVisitRating").fields.optString("transid"));

        AppRun.tapText(rating, "Submit");
        AppRun.until(() -> Ui.dialogs(pelnora).contains("Please select a rating."));
        // A submit without a rating is refused before any SubmitDSEVisitRating request is sent.
        assertEquals(null, ServerStandIn.last("SubmitDSEVisitRating"));

        AppRun.tapText(rating, "Good");
        // Picking Good reveals the suggestion choices, so the test waits for Friendly before
        // tapping it.
        AppRun.until(() -> AppRun.texts(rating).contains("Friendly"));
        AppRun.tapText(rating, "Friendly");
        AppRun.tapText(rating, "Submit");
        AppRun.until(() -> Ui.dialogs(pelnora).contains("Thank you for rating the visit."));
        // The labels go out as ids, not text: Good becomes rating "4" and Friendly becomes
        // suggestion "11".
        assertEquals("4", ServerStandIn.last("SubmitDSEVisitRating").fields.optString("rating"));
        assertEquals("11", ServerStandIn.last("SubmitDSEVisitRating").fields.optString("suggestion"));
        assertEquals("VISIT42", ServerStandIn.last("SubmitDSEVisitRating").fields.optString("transid"));
    }

    @Test
    public void bellShowsTheUnreadCountAndOpensTheInbox() {
        Pelnora pelnora = Ui.pelnora();
        TextView bell = pelnora.findViewById(R.id.host_noti_count);
        // The unread count is filled in after start, so it is polled. contentEquals compares the
        // string with the CharSequence that getText returns.
        AppRun.until(() -> "3".contentEquals(bell.getText()));
        bell.performClick();
        AppRun.waitFor(pelnora, "Sell-in approval request");
    }

    /** A visit whose first question is answered Yes or No (no comment field) is sent with that answer, no suggestion picked. */
    @Test
    public void aYesNoVisitQuestionIsSentWithoutASuggestion() throws Exception {
        Pelnora pelnora = Ui.pelnora();
        // The question's options list is empty, and Yes is tapped as its answer with no suggestion
        // picked.
        JSONObject question = new JSONObject().put("questionid", "1").put("question", "Did the DSE bring your order?")
                .put("anstype", "2").put("selectiontype", "1").put("mandatory", "0").put("options", new JSONArray());
        // The data has the shape of a DSEVisitRating answer: a title, a rating prompt with one
        // rating of rank "4" labelled Good, and the question list.
        JSONObject data = new JSONObject().put("title", "Rate the visit of DSE Rina")
                .put("ratinginfo", new JSONObject().put("qsn", "How satisfied are you with this visit?")
                        .put("ratings", new JSONArray().put(new JSONObject().put("rank", "4").put("text", "Good").put("image", ""))))
                .put("qsns", new JSONArray().put(question));
        // the bundle the inbox gives the dialog for a DSE visit's rating
        Bundle args = new Bundle();
        // The transid given here is the one the submit must send back.
        args.putString("transid", "VISIT43");
        args.putInt("requestId", 121);
        // rJSONObject carries the whole answer as a JSON string with status_code and data.
        args.putString("rJSONObject", new JSONObject().put("status_code", "0").put("data", data).toString());
        // The dialog is shown straight from these arguments, so no DSEVisitRating request is
        // involved.
        DSFSatisfactionRatingDialog.Companion.newInstance(args).show(pelnora.getSupportFragmentManager(), "dialog");
        View rating = AppRun.dialog(pelnora, DSFSatisfactionRatingDialog.class);
        AppRun.waitFor(pelnora, "Did the DSE bring your order?");

        AppRun.tapText(rating, "Good");
        AppRun.tapText(rating, "Yes");
        AppRun.tapText(rating, "Submit");
        AppRun.until(() -> Ui.dialogs(pelnora).contains("Thank you for rating the visit."));
        assertEquals("VISIT43", ServerStandIn.last("SubmitDSEVisitRating").fields.optString("transid"));
        // The answer is sent as the text Yes in the first and only entry of questions.
        assertEquals("Yes", ServerStandIn.last("SubmitDSEVisitRating").fields.getJSONArray("questions").getJSONObject(0).optString("text"));
    }
}
