/*
 * Starts the home activity as a dealer with a saved session and checks what it shows and what it
 * opens. Each test goes through home(), which writes the user id, access key and footer menu into
 * preferences before the activity starts, so they are present when it starts. The local server is
 * started once for the whole class.
 */
package com.pelnora.dealer.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.fragments.Suggestions;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

@RunWith(AndroidJUnit4.class)
public class PelnoraTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    /** Starts Pelnora as LoginOptions does, with a saved session. */
    private static Pelnora home(String pushdata) {
        Context ctx = ApplicationProvider.getApplicationContext();
        AppPreferences prefs = AppRun.prefs();
        prefs.addToStore("userid", "081234567890");
        prefs.addToStore("X-IMI-ACCESSKEY", "saved-key");
        // Footer entries are a JSON array of title and linkurl objects; the first test looks for
        // the "Account" title on screen, so that entry must stay.
        prefs.addToStore("footermenu", "[{\"title\":\"Home\",\"linkurl\":\"dealer##REDIRECT##HOME\"},"
                + "{\"title\":\"Account\",\"linkurl\":\"dealer##REDIRECT##PROFILE\"}]");
        Intent intent = new Intent(ctx, Pelnora.class).putExtra("Screen", "homeScreen");
        // Without pushdata the extra is left out entirely rather than set to null; with it, the
        // extra is a JSON string whose linkurl is a redirect deep link.
        if (pushdata != null) intent.putExtra("pushdata", pushdata);
        return (Pelnora) AppRun.start(intent);
    }

    @Test
    public void homeShowsTheServersMenuAndTheSavedFooter() {
        Pelnora host = home(null);
        // Waits for a label that only the server's menu answer supplies, so the text checks below
        // run after that answer has been rendered.
        AppRun.until(() -> AppRun.texts(host.getWindow().getDecorView()).contains("Voucher injection"));
        String shown = AppRun.texts(host.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Reload") && shown.contains("Account"));
        // The last recorded gethomepagemenu request confirms the menu came from that call.
        assertEquals("gethomepagemenu", ServerStandIn.last("gethomepagemenu").key);
    }

    @Test
    public void aDeeplinkInPushdataOpensItsScreen() {
        Pelnora host = home("{\"linkurl\":\"dealer##REDIRECT##FEEDBACK\"}");
        // The FEEDBACK redirect in pushdata is expected to end with a Suggestions fragment in
        // host_container; until() keeps polling until it does.
        AppRun.until(() -> host.getSupportFragmentManager().findFragmentById(R.id.host_container) instanceof Suggestions);
    }
}
