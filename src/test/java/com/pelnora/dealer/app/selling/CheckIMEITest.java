/*
 * Checks an IMEI two ways: scanned through the camera, and typed by hand. Both press the check
 * button and wait for the server's answer. A known number shows a device model and status; an
 * unknown one shows a message.
 */
package com.pelnora.dealer.app.selling;

import com.pelnora.dealer.app.AppRun;

import android.Manifest;
import android.view.View;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.fragments.CheckIMEI;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** A scanned or typed IMEI shows the device's model and status. */
@RunWith(AndroidJUnit4.class)
public class CheckIMEITest {
    /**
     * Starts the server once for the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void aScannedImeiShowsTheDevice() {
        // Only the scanning test grants the camera permission; the typed test never opens the
        // scanner.
        AppRun.grantPermissions(Manifest.permission.CAMERA);
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchCheckIMEI();
        View screen = AppRun.waitScreen(host, CheckIMEI.class);
        AppRun.click(screen, R.id.ivScanIMEI);
        // scannerResult hands the host a scanned 15-digit value, which the screen then checks when
        // the button is pressed; the null second argument is passed as it stands.
        AppRun.scannerResult(host, "353456789012345", null);
        AppRun.click(screen, R.id.btn_check_imei);
        AppRun.waitFor(host, "Samsung Galaxy A15");
        AppRun.waitFor(host, "Registered");
    }

    @Test
    public void anUnknownImeiShowsTheServersMessage() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchCheckIMEI();
        View screen = AppRun.waitScreen(host, CheckIMEI.class);
        AppRun.type(screen, R.id.et_customer_imei, "111111111111111");
        AppRun.click(screen, R.id.btn_check_imei);
        // An unknown number shows the server's message instead of a device.
        AppRun.waitFor(host, "This IMEI is not registered.");
    }
}
