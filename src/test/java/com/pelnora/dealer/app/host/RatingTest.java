/*
 * Checks the in-app rating popup on the home screen: choosing a star, picking a category and a
 * suggestion, and what reaches the server as SubmitInAppRating. ratingPopup sets the stored popup
 * value, asks AppHandler to show the popup, and returns the dialog's decor view, which each test
 * searches for its views. Requests are cleared first so ServerStandIn.last sees only what this
 * test sent. A star is picked by row position, and position n is sent as rating n plus 1: position
 * 1 sends 2, position 4 sends 5.
 */
package com.pelnora.dealer.app.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.dialogfragments.InAppRatingFeedbackDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

@RunWith(AndroidJUnit4.class)
public class RatingTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void aLowRatingIsSentWithTheChosenSuggestion() {
        ServerStandIn.clearRequests();
        Pelnora host = Host.home("081200000153", null);
        View dialog = ratingPopup(host);
        RecyclerView ratings = dialog.findViewById(R.id.rvRating);
        // Rows of rvRating exist only after layout, so the row is polled for before the click;
        // position 1 is the second star, sent below as rating 2.
        AppRun.until(() -> ratings.getLayoutManager().findViewByPosition(1) != null);
        ratings.getLayoutManager().findViewByPosition(1).performClick();
        // moreInfo turns visible after a low rating; submitting before a category is chosen shows
        // the prompt, and the null check proves nothing was sent.
        AppRun.until(() -> dialog.findViewById(R.id.moreInfo).getVisibility() == View.VISIBLE);
        dialog.findViewById(R.id.bt_submit).performClick();
        AppRun.waitFor(host, "Please tell us what we can do better.");
        assertNull(ServerStandIn.last("SubmitInAppRating"));

        RecyclerView categories = dialog.findViewById(R.id.rvCategory);
        // The categories come from the server; position 1 is Menus, which the request below shows
        // as categoryid 2.
        AppRun.waitFor(host, "Speed", "Menus");
        categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_nominal).performClick();
        // the suggestions of that category, several side by side
        AppRun.waitFor(host, "Menus are hard to find", "Too many steps");
        // Suggestions are requested with both the chosen category and the rating, so the pair 2
        // and 2 is checked on that request.
        assertEquals("2", ServerStandIn.last("GetInAppRatingSuggestions").fields.optString("categoryid"));
        assertEquals("2", ServerStandIn.last("GetInAppRatingSuggestions").fields.optString("rating"));
        RecyclerView suggestions = dialog.findViewById(R.id.rvSuggestion);
        // the second: "Too many steps"
        suggestions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_nominal).performClick();
        // Tapping a suggestion copies its text into etComment; submit then sends the suggestion as
        // id 22, with that text as impression_text.
        assertEquals("Too many steps", ((TextView) dialog.findViewById(R.id.etComment)).getText().toString());
        dialog.findViewById(R.id.bt_submit).performClick();
        AppRun.waitFor(host, "Thank you for your feedback.");
        ServerStandIn.Received sent = ServerStandIn.last("SubmitInAppRating");
        assertEquals("2", sent.fields.optString("rating"));
        assertEquals("2", sent.fields.optString("categoryid"));
        assertEquals("22", sent.fields.optString("suggestion"));
        assertEquals("Too many steps", sent.fields.optString("impression_text"));
    }

    @Test
    public void aTopRatingIsSentForTheUser() {
        ServerStandIn.clearRequests();
        Pelnora host = Host.home("081200000153", null);
        View dialog = ratingPopup(host);
        RecyclerView ratings = dialog.findViewById(R.id.rvRating);
        // Position 4 is the fifth star; this rating is submitted with no category step in between.
        AppRun.until(() -> ratings.getLayoutManager().findViewByPosition(4) != null);
        ratings.getLayoutManager().findViewByPosition(4).performClick();
        dialog.findViewById(R.id.bt_submit).performClick();
        // No thank-you text is awaited here, so the request itself is polled for.
        AppRun.until(() -> ServerStandIn.last("SubmitInAppRating") != null);
        ServerStandIn.Received sent = ServerStandIn.last("SubmitInAppRating");
        assertEquals("5", sent.fields.optString("rating"));
        // The userid is the number Host.home logged in with, sent as typed, leading zero included.
        assertEquals("081200000153", sent.fields.optString("userid"));
    }

    /** The rating popup the home screen asks for, once it shows. */
    private static View ratingPopup(Pelnora host) {
        // Puts app_rating_popup_isactivie at 0 before the popup is asked for, so both tests start
        // from the same stored value.
        AppRun.prefs().addToStoreinteger("app_rating_popup_isactivie", 0);
        AppHandler.getInstance().getInAppRatingPopUp(host);
        AppRun.waitFor(host, "How do you like the app?");
        // The dialog fragment is found by the tag dialog; its window's decor view holds rvRating,
        // rvCategory, rvSuggestion, etComment and bt_submit.
        return ((InAppRatingFeedbackDialog) host.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().getWindow().getDecorView();
    }
}
