/*
 * Checks the in-app web screen InternalWeb. The tests cover the address it loads for the loan
 * agent, the partner page and a push link, the server's message when the loan agent is closed, and
 * a file chooser result reaching the page's callback. Host.home starts the app for a mobile
 * number, with an optional push payload as the second argument. The helper loaded reads the last
 * URL recorded by the WebView shadow.
 */
package com.pelnora.dealer.app.host;

import com.pelnora.dealer.app.AppRun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.fragments.InternalWeb;

import org.robolectric.shadows.ShadowActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

@RunWith(AndroidJUnit4.class)
public class WebLinksTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    /**
     * This reads Robolectric's WebView shadow, so it reports the last address passed in for
     * loading, not a page that was fetched.
     */
    private static String loaded(InternalWeb web) {
        return shadowOf((WebView) web.getView().findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void loanAgentOpensTheServersPageUnderItsTitle() {
        // A null payload leaves the app on its home screen until a launch call opens a screen.
        Pelnora host = Host.home("081200000001", null);
        host.launchLoanAgent();
        InternalWeb web = AppRun.screen(host, InternalWeb.class);
        assertEquals("https://loan.example/agent?ref=dealer", loaded(web));
        AppRun.waitFor(host, "Loan agent");
    }

    @Test
    public void myXperienceOpensThePartnerPageForTheUsersNumber() {
        Pelnora host = Host.home("081200000001", null);
        host.launchMyXperience();
        // The user's number is appended to the partner address, so the URL follows the number
        // given to Host.home.
        assertEquals("https://partner-web.example/home?mobile=081200000001", loaded(AppRun.screen(host, InternalWeb.class)));
    }

    @Test
    public void anHttpsPushLinkIsLoggedAndOpened() {
        // With a linkurl in the push payload, the app opens InternalWeb by itself without a launch
        // call, and it also reports the link to the server.
        Pelnora host = Host.home("081200000001", "{\"linkurl\":\"https://prepaid.example/register\"}");
        InternalWeb web = AppRun.screen(host, InternalWeb.class);
        assertEquals("https://prepaid.example/register", loaded(web));
        com.pelnora.dealer.app.AppRun.until(() -> ServerStandIn.last("LogPrepaidRegistration") != null);
        assertEquals("https://prepaid.example/register", ServerStandIn.last("LogPrepaidRegistration").fields.optString("url"));
    }

    @Test
    public void aClosedLoanAgentShowsTheServersMessage() {
        // This number gets a closed answer from ServerStandIn, so the test expects no page, only
        // the server's message.
        Pelnora host = Host.home("081200000054", null);
        host.launchLoanAgent();
        AppRun.waitFor(host, "Loan agent is not open for your outlet.");
    }

    @Test
    public void aPicturePickedForTheWebPageReachesIt() {
        Pelnora host = Host.home("081200000001", null);
        host.launchLoanAgent();
        WebView page = AppRun.screen(host, InternalWeb.class).getView().findViewById(R.id.webView);
        // the page's file input asks for a picture; the user picks one in the chooser
        Uri[][] given = new Uri[1][];
        // The test calls the chooser the way the page's file input would, with a callback that
        // stores the picked URIs in the one-slot array.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> given[0] = uris, null);
        ShadowActivity.IntentForResult chooser = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // A RESULT_OK answer carrying a data URI must reach the callback as an array whose first
        // entry is that URI.
        shadowOf(host).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/42")));
        assertEquals("content://media/external/images/media/42", given[0][0].toString());
    }
}
