/*
 * Opens the product and process screen, waits for a product and the sub product prompt, then picks
 * a sub product from the spinner and checks that an internal web screen opens with its document
 * title.
 */
package com.pelnora.dealer.app.programs;

import com.pelnora.dealer.app.AppRun;

import android.widget.Spinner;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.fragments.InternalWeb;
import com.pelnora.dealer.app.fragments.ProductProcess;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** Products and processes from Pelnora.launchProductProcess; picking a sub product opens its document. */
@RunWith(AndroidJUnit4.class)
public class ProductProcessTest {
    /**
     * Starts the server once for the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void pickingASubProductOpensItsDocument() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchProductProcess();
        AppRun.waitScreen(host, ProductProcess.class);
        AppRun.waitFor(host, "Prepaid starter packs", "Select sub product");

        ((Spinner) host.findViewById(R.id.rv_sub_product_process_lists_id)).setSelection(1);
        // Changing the spinner's selection is enough to open the document screen; nothing is
        // clicked.
        AppRun.waitScreen(host, InternalWeb.class);
        AppRun.waitFor(host, "Starter pack guide");
    }
}
