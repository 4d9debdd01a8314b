/*
 * Launches the splash screen against the local server under different session and server states,
 * and checks which activity it starts next. The next() helper reads the intent the splash started,
 * requires its Screen extra to be homeScreen, and returns the target class name. Tests change
 * shared state (the server's down flag, the saved access key and the user id), so the @After
 * method resets all three. Every test then starts with no session and a reachable server.
 */
package com.pelnora.dealer.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.dialogfragments.AppUpdateDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

@RunWith(AndroidJUnit4.class)
public class SplashTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @After
    public void up() {
        ServerStandIn.down = false;
        AppRun.prefs().addToStore("X-IMI-ACCESSKEY", "");
        AppRun.prefs().addToStore("userid", "");
    }

    private static String next(Activity splash) {
        Intent next = AppRun.nextActivity(splash);
        // Every route out of the splash, to login or to home, must carry Screen=homeScreen, so a
        // route that drops the extra fails here.
        assertEquals("homeScreen", next.getStringExtra("Screen"));
        return next.getComponent().getClassName();
    }

    @Test
    public void withoutSessionSplashChecksTheHeaderAndGoesToLogin() {
        Activity splash = AppRun.launch();
        assertEquals(Splash.class, splash.getClass());
        assertEquals(LoginOptions.class.getName(), next(splash));
        // The header check has to be the last recorded request, so nothing else was sent between
        // it and opening login.
        assertEquals("checkHeader", ServerStandIn.requests().get(ServerStandIn.requests().size() - 1).key);
    }

    @Test
    public void whenTheServerCantBeReachedSplashGoesToLogin() {
        // With the down flag set, calls to the server fail, and login is still the expected
        // target.
        ServerStandIn.down = true;
        assertEquals(LoginOptions.class.getName(), next(AppRun.launch()));
    }

    @Test
    public void withASavedSessionAnExpiredHeaderStillGoesHome() {
        AppRun.prefs()
                .addToStore("X-IMI-ACCESSKEY", "saved-key");
        // A saved access key alone is enough for the splash to choose the home activity instead of
        // login.
        assertEquals(Pelnora.class.getName(), next(AppRun.launch()));
    }

    /** A later update offered at the start; "Later" is remembered and the login opens once. */
    @Test
    public void aLaterUpdateAtTheStartIsRememberedAndLoginOpensOnce() {
        // a user who logged out earlier: the number stays, the session doesn't
        AppRun.prefs().addToStore("userid", "6281200009001");
        // An empty access key with a saved user id is the logged-out state; that user id is
        // expected again in the remind-later request below.
        AppRun.prefs().addToStore("X-IMI-ACCESSKEY", "");
        FragmentActivity splash = (FragmentActivity) AppRun.launch();
        AppRun.waitFor(splash, "A new version is available", "Later");
        View prompt = AppRun.dialog(splash, AppUpdateDialog.class);
        // Declining the update lets the splash go on to login while the remind-later call is still
        // in flight.
        AppRun.click(prompt, R.id.tvUpdateCancel);
        assertEquals(LoginOptions.class.getName(), next(splash));
        AppRun.until(() -> ServerStandIn.last("isRemindMeLater") != null);
        assertEquals("6281200009001", ServerStandIn.last("isRemindMeLater").fields.optString("userid"));
        // the answer to isRemindMeLater comes and goes without opening the login a second time
        long settled = System.currentTimeMillis() + 1500;
        AppRun.until(() -> System.currentTimeMillis() > settled);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private static View updatePromptAtLogin(FragmentActivity login) {
        View root = login.getWindow().getDecorView();
        // Switches the login screen to the number-and-password form before it is filled.
        AppRun.click(root, R.id.bt_login_username_or_msisdn);
        // The number is typed without its leading 0; the answer to this login is expected to raise
        // the update prompt waited for below.
        AppRun.type(root, R.id.et_login_user_mobileno_, "81200009001");
        AppRun.type(root, R.id.et_login_user_password, "secret1");
        AppRun.click(root, R.id.bt_login);
        AppRun.waitFor(login, "Update the app for the latest features.");
        return AppRun.dialog(login, AppUpdateDialog.class);
    }

    private static FragmentActivity login() {
        return (FragmentActivity) AppRun.start(new Intent(ApplicationProvider.getApplicationContext(), LoginOptions.class));
    }

    /** The update prompt of a login answer; "Later" goes on to the home, "Update" opens the store. */
    @Test
    public void theUpdatePromptAtLoginGoesHomeOrToTheStore() {
        // Clearing recorded requests makes the later wait for isRemindMeLater match only a request
        // sent by this test.
        ServerStandIn.clearRequests();
        FragmentActivity login = login();
        AppRun.click(updatePromptAtLogin(login), R.id.tvUpdateCancel);
        assertEquals(Pelnora.class.getName(), AppRun.nextActivity(login).getComponent().getClassName());
        AppRun.until(() -> ServerStandIn.last("isRemindMeLater") != null);

        // A fresh login activity is needed because the first one has already moved on to home.
        FragmentActivity again = login();
        AppRun.click(updatePromptAtLogin(again), R.id.tvUpdateOk);
        Intent store = AppRun.nextActivity(again);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.pelnora.dealer.app", store.getDataString());
        // Opening the store also finishes the login activity, so the user does not land back on
        // the prompt.
        assertTrue(again.isFinishing());
    }
}
