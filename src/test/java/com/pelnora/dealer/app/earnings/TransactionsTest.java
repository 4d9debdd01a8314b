package com.pelnora.dealer.app.earnings;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.rfgaemtns.TransactionsV1;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** Job 47: the transaction history from Pelnora.launchTrans, with its summary; a search needs a text. */
@RunWith(AndroidJUnit4.class)
public class TransactionsTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void todaysTransactionsAreListed() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchTrans(1);
        AppRun.waitScreen(host, TransactionsV1.class);
        AppRun.waitFor(host, "Pulsa 50.000", "6281298765432", "Success", "125.000 IDR");
        assertEquals("td", ServerStandIn.last("GetMyTransactionsV1").fields.optString("period"));
    }

    @Test
    public void searchNeedsATextAndSendsIt() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchTrans(1);
        View screen = AppRun.waitScreen(host, TransactionsV1.class);
        AppRun.waitFor(host, "Pulsa 50.000");
        screen.findViewById(R.id.iv_search).performClick();
        AppRun.waitFor(host, "Enter Search Criteria");

        ((TextView) screen.findViewById(R.id.etTnxProductPrice)).setText("6281298765432");
        screen.findViewById(R.id.iv_search).performClick();
        AppRun.until(() -> "6281298765432".equals(ServerStandIn.last("GetMyTransactionsV1").fields.optString("search")));
        assertEquals("td", ServerStandIn.last("GetMyTransactionsV1").fields.optString("period"));
    }
}
