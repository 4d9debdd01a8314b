package com.pelnora.dealer.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.test.ext.junit.runners.AndroidJUnit4;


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
    }

    private static String next(Activity splash) {
        Intent next = AppRun.nextActivity(splash);
        assertEquals("homeScreen", next.getStringExtra("Screen"));
        return next.getComponent().getClassName();
    }

    @Test
    public void withoutSessionSplashChecksTheHeaderAndGoesToLogin() {
        Activity splash = AppRun.launch();
        assertEquals(Splash.class, splash.getClass());
        assertEquals(LoginOptions.class.getName(), next(splash));
        assertEquals("checkHeader", ServerStandIn.requests().get(ServerStandIn.requests().size() - 1).key);
    }

    @Test
    public void whenTheServerCantBeReachedSplashGoesToLogin() {
        ServerStandIn.down = true;
        assertEquals(LoginOptions.class.getName(), next(AppRun.launch()));
    }

    @Test
    public void withASavedSessionAnExpiredHeaderStillGoesHome() {
        AppRun.prefs()
                .addToStore("X-IMI-ACCESSKEY", "saved-key");
        assertEquals(Pelnora.class.getName(), next(AppRun.launch()));
    }
}
