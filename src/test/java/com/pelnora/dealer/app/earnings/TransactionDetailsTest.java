package com.pelnora.dealer.app.earnings;

import com.pelnora.dealer.app.AppRun;

import android.view.View;
import android.widget.TextView;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.rfgaemtns.TransactionsV1;
import com.pelnora.dealer.app.rfgaemtns.inbox.NotificationDetails;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** Job 47: a transaction's details from the history; the selling price typed gives the margin. */
@RunWith(AndroidJUnit4.class)
public class TransactionDetailsTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void detailsShowTheMarginOfTheSellingPrice() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchTrans(1);
        View list = AppRun.waitScreen(host, TransactionsV1.class);
        AppRun.waitFor(host, "Pulsa 50.000");
        list.findViewById(R.id.llSummaryItem).performClick();

        View details = AppRun.waitScreen(host, NotificationDetails.class);
        AppRun.waitFor(host, "TRX240514001", "Rp 50.500");
        ((TextView) details.findViewById(R.id.selling_price)).setText("52000");
        AppRun.waitFor(host, "Rp 2.000");
    }
}
