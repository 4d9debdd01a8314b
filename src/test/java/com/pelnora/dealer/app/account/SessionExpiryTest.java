/*
 * Checks that a 904 answer ends the session, whether it comes to a screen the user opens or to the
 * home screen's own calls. Each test logs a user in through AppRun and reads the next activity the
 * host starts, which must be LoginOptions. It also checks the server's message in the toast and
 * that the access key stored under X-IMI-ACCESSKEY is now empty.
 */
package com.pelnora.dealer.app.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.LoginOptions;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.common.AppPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** A 904 answer ends the session and goes back to LoginOptions with the server's message. */
@RunWith(AndroidJUnit4.class)
public class SessionExpiryTest {
    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class before any test, because every login and call in these tests
        // goes to ServerStandIn.
        ServerStandIn.start();
    }

    @Test
    public void anExpiredSessionGoesBackToLoginWithTheServersMessage() {
        // Logged in as expired, the QR code screen opened next is the call expected to end the
        // session.
        Pelnora host = AppRun.loggedIn("expired", "dealer");
        host.launchQRCode();
        Intent next = AppRun.nextActivity(host);
        assertEquals(LoginOptions.class.getName(), next.getComponent().getClassName());
        assertEquals("Your session has expired. Please log in again.", AppRun.toast());
        // Ending the session clears the stored access key, which getFromStore then returns as an
        // empty string.
        assertEquals("", AppPreferences.getInstance(ApplicationProvider.getApplicationContext()).getFromStore("X-IMI-ACCESSKEY"));
    }

    @Test
    public void anEndedSessionInTheHomesOwnCallsGoesBackToLogin() {
        // the home's menu, balance and bell count are answered 904 for this user
        Pelnora host = AppRun.loggedIn("6281200000904", "dealer");
        // No screen is launched here: the home's own calls alone must lead to LoginOptions.
        Intent next = AppRun.nextActivity(host);
        assertEquals(LoginOptions.class.getName(), next.getComponent().getClassName());
        assertEquals("Your session has ended. Please log in again.", AppRun.toast());
        assertEquals("", AppPreferences.getInstance(ApplicationProvider.getApplicationContext()).getFromStore("X-IMI-ACCESSKEY"));
    }
}
