/*
 * Feeds FCM messages, built as Bundles, into MyFirebaseMessagingService.onMessageReceived set up
 * by Robolectric, and reads what NotificationManager's shadow holds. The first test follows the
 * notification's content intent: it must target Deeplinking, which then starts Pelnora on the
 * inbox Notification screen with the tab its deeplinkurl names. The last test hands push data
 * straight to DeeplinkHandler on a running host, then a banner link, and checks the banner's tab
 * is the one shown.
 */
package com.pelnora.dealer.app.inbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.messaging.RemoteMessage;
import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Deeplinking;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.DeeplinkHandler;
import com.pelnora.dealer.app.fragments.inbox.Notification;
import com.pelnora.dealer.app.services.MyFirebaseMessagingService;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;

import stubs.server.ServerStandIn;

/** Push: a message from FCM is shown as a notification; its tap goes through Deeplinking to the screen it names. */
@RunWith(AndroidJUnit4.class)
@Config(qualifiers = Ui.SCREEN)
public class PushTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void pushOpensTheInboxTabItNames() {
        Application app = ApplicationProvider.getApplicationContext();
        // POST_NOTIFICATIONS is granted on the shadow application before the message arrives, so
        // the service may post it.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Ui.pelnora();
        Bundle message = new Bundle();
        message.putString("from", "YOUR_FCM_SENDER_ID");
        message.putString("transid", "PUSH77");
        message.putString("title", "Cashback received");
        message.putString("message", "You received a cashback of Rp 12.500.");
        // The last ##-separated part names the inbox tab: cashback gives index 1 below, and info
        // gives index 2 in the last test.
        message.putString("deeplinkurl", "app##REDIRECT##Inbox##cashback");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));

        // get(0) takes the first posted notification; the title is read from its extras.
        android.app.Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Cashback received", shown.extras.getString(android.app.Notification.EXTRA_TITLE));
        // Receiving the push also reports it through updatepushmessagestatus with the message's
        // transid; that call is asynchronous, hence the poll.
        AppRun.until(() -> ServerStandIn.last("updatepushmessagestatus") != null);
        assertEquals("PUSH77", ServerStandIn.last("updatepushmessagestatus").fields.optString("transid"));

        // The PendingIntent's saved intent is what a tap would fire; starting it runs Deeplinking,
        // whose next activity is the host.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Deeplinking.class.getName(), tap.getComponent().getClassName());
        Activity deeplinking = AppRun.start(tap);
        Pelnora pelnora = (Pelnora) AppRun.start(AppRun.nextActivity(deeplinking));
        // The awaited text is longer than the push message, so it comes from the inbox content the
        // server returns, not from the notification.
        AppRun.waitFor(pelnora, "You received a cashback of Rp 12.500 for April.");
        ViewPager2 pages = AppRun.waitScreen(pelnora, Notification.class).findViewById(R.id.vp_notification);
        assertEquals(1, pages.getCurrentItem()); // the cashback tab, the second
    }

    @Test
    public void anImagePushWhoseImageCantBeHadIsShownAsText() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Bundle message = new Bundle();
        message.putString("from", "YOUR_FCM_SENDER_ID");
        message.putString("transid", "PUSH78");
        message.putString("title", "New program");
        message.putString("message", "Join this month's program.");
        message.putString("type", "image");
        message.putString("imagepath", ServerStandIn.start() + "/images/program.png"); // not served
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The image can't be fetched, yet one notification is still posted with the push title;
        // the count is polled because the post comes after the fetch has been tried.
        AppRun.until(() -> shadowOf(manager).size() == 1);
        assertEquals("New program", shadowOf(manager).getAllNotifications().get(0).extras.getString(android.app.Notification.EXTRA_TITLE));
    }

    @Test
    public void aLinkAfterASurveyPushOpensTheTabItNames() throws Exception {
        Pelnora pelnora = Ui.pelnora();
        // a survey's push, handed to the running host as its tap does
        DeeplinkHandler.getInstance(pelnora).handle(new Intent().putExtra("pushdata", new JSONObject()
                .put("url", "app##REDIRECT##Inbox##info").put("uniqueid", "T200").put("code", "OUTLET-DISPLAY").toString()));
        // The survey's uniqueid and code open the outlet survey form, rather than the inbox tab
        // its url names.
        AppRun.waitFor(pelnora, "Is the price board up to date?");
        // then a banner that names the inbox's info tab, and no survey
        DeeplinkHandler.getInstance(pelnora).handleBannerClick(new JSONObject().put("linkurl", "app##REDIRECT##Inbox##info"), 1);
        // After the banner link the Notification fragment is awaited, and its pager shows the info
        // tab the banner named.
        ViewPager2 pages = AppRun.waitScreen(pelnora, Notification.class).findViewById(R.id.vp_notification);
        assertEquals(2, pages.getCurrentItem()); // the info tab, the third
    }
}
