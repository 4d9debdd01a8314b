package com.pelnora.dealer.app;

import android.app.Activity;
import android.content.Intent;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.ServerStandIn;

/**
 * The start command (README), run in Robolectric, the app's host: starts the server stand-in, launches Splash through
 * its launcher intent, follows it to the first screen, prints what that screen shows and writes a screenshot.
 */
@RunWith(AndroidJUnit4.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("server stand-in at " + ServerStandIn.start());
        Activity splash = AppRun.launch();
        System.out.println("started " + splash.getClass().getSimpleName());
        // Robolectric records the next activity instead of launching it, so it is started by hand.
        Intent next = AppRun.nextActivity(splash);
        Activity screen = AppRun.start(next);
        // Runs AppRun.until with a condition that is already true.
        AppRun.until(() -> true);
        System.out.println("first screen: " + screen.getClass().getSimpleName());
        System.out.println("it shows:\n" + AppRun.texts(screen.getWindow().getDecorView()));
        // Real pixels in the screenshot need the NATIVE graphics mode set on this class.
        System.out.println("screenshot: " + AppRun.screenshot(screen, "start").getAbsolutePath());
    }
}
