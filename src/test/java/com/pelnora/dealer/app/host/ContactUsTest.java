/*
 * Checks the host's contact and live chat buttons against ServerStandIn. The contact dialog must
 * list numbers and dial one, and chat must load the configured chat address in the in-app web
 * screen. For the second login number, both buttons show the server's messages instead.
 */
package com.pelnora.dealer.app.host;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppSettings;
import com.pelnora.dealer.app.dialogfragments.ContactUsDialog;
import com.pelnora.dealer.app.fragments.InternalWeb;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

@RunWith(AndroidJUnit4.class)
public class ContactUsTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void contactUsListsTheNumbersAndDialsOne() {
        // This number gets the normal answers; the number in the last test gets the offline ones.
        Pelnora host = Host.home("081200000001", null);
        host.findViewById(R.id.host_contact_us).performClick();
        AppRun.waitFor(host, "0800 1234 567");
        AppRun.waitFor(host, "Dealer care");
        // The dialog is found by its tag "ContactUs"; getDialog() gives the shown dialog, whose
        // views are searched.
        ContactUsDialog dialog = (ContactUsDialog) host.getSupportFragmentManager().findFragmentByTag("ContactUs");
        // The call icon only exists once the entries are drawn, so the test waits for it before
        // reading it.
        AppRun.until(() -> dialog.getDialog().findViewById(R.id.iv_call_btn) != null);
        // the entry's icon is what the user taps
        assertEquals(View.VISIBLE, dialog.getDialog().findViewById(R.id.iv_call_btn).getVisibility());
        dialog.getDialog().findViewById(R.id.iv_call_btn).performClick();
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled number has its spaces removed: "0800 1234 567" becomes tel:08001234567.
        assertEquals("tel:08001234567", dial.getDataString());
    }

    @Test
    public void chatOpensTheWebChatWhenAgentsAreOnline() {
        Pelnora host = Host.home("081200000001", null);
        host.findViewById(R.id.host_live_chat).performClick();
        InternalWeb web = AppRun.screen(host, InternalWeb.class);
        // The expected address is read from AppSettings under livechatv1, so the test follows
        // whatever the settings hold.
        assertEquals(AppSettings.getInstance().getPropertyValue("livechatv1"),
                shadowOf((WebView) web.getView().findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void offlineChatAndMissingContactsShowTheServersMessage() {
        Pelnora host = Host.home("081200000053", null);
        host.findViewById(R.id.host_live_chat).performClick();
        AppRun.waitFor(host, "Our agents are offline. Chat is open 08:00-20:00.");
        host.findViewById(R.id.host_contact_us).performClick();
        AppRun.waitFor(host, "Contact details are not available now.");
    }
}
