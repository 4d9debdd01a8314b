package com.pelnora.dealer.app.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubs.server.ServerStandIn;

/** Job 46: the inbox from Pelnora.launchNotifications, a sell-in approval from it, and the bell's unread count. */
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
        Ui.see(pelnora, "Sell-in approval request");
        String list = AppRun.texts(Ui.screen(pelnora));
        assertTrue(list, list.contains("Reload successful") && list.contains("Transactions"));
        assertEquals("transactions", ServerStandIn.last("getinboxList").fields.optString("type"));

        Ui.tap(Ui.screen(pelnora), "Sell-in approval request");
        Ui.see(pelnora, "SI-240514-501");
        assertTrue(AppRun.texts(Ui.screen(pelnora)).contains("Perdana 10GB"));
        Ui.tap(Ui.screen(pelnora), "Approve");
        AppRun.until(() -> Ui.dialogs(pelnora).contains("The sell-in is approved."));
        assertEquals("1", ServerStandIn.last("SellinApproveReject").fields.optString("action"));
    }

    @Test
    public void bellShowsTheUnreadCountAndOpensTheInbox() {
        Pelnora pelnora = Ui.pelnora();
        TextView bell = pelnora.findViewById(R.id.host_noti_count);
        AppRun.until(() -> "3".contentEquals(bell.getText()));
        bell.performClick();
        Ui.see(pelnora, "Sell-in approval request");
    }
}
