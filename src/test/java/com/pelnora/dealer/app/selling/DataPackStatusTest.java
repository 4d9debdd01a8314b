/*
 * Looks up a customer's number on the data package status screen. A typed number shows its
 * validity and a package with its quota. An empty field is refused with a message.
 */
package com.pelnora.dealer.app.selling;

import com.pelnora.dealer.app.AppRun;

import android.view.View;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.fragments.DataPackStatus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** A customer's number shows the number's state and the packages injected to it. */
@RunWith(AndroidJUnit4.class)
public class DataPackStatusTest {
    /**
     * Starts the server once for the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void aNumberShowsItsPackages() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchDataPackageStatus();
        View screen = AppRun.waitScreen(host, DataPackStatus.class);
        AppRun.type(screen, R.id.et_customer_msisdn, "81234567891");
        AppRun.click(screen, R.id.btnSearch);
        // Each text is waited for on its own, so a failure names the one that did not appear.
        AppRun.waitFor(host, "365 days");
        AppRun.waitFor(host, "Freedom Internet 10GB");
        AppRun.waitFor(host, "7.5 GB");
    }

    @Test
    public void anEmptyNumberIsRefused() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchDataPackageStatus();
        View screen = AppRun.waitScreen(host, DataPackStatus.class);
        // Search is pressed with the number field left empty.
        AppRun.click(screen, R.id.btnSearch);
        AppRun.waitFor(host, "Please enter the mobile number");
    }
}
