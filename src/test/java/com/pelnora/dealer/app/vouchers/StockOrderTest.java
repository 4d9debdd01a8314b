package com.pelnora.dealer.app.vouchers;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.dialogfragments.OrderConfirmationDialog;
import com.pelnora.dealer.app.rfgaemtns.stockorder.StockOrderMain;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** Job 26: the dealer orders a stock bundle and it goes to the cart. */
@RunWith(AndroidJUnit4.class)
public class StockOrderTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void theDealerAddsABundleToTheCart() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchStockOrder();
        View screen = AppRun.waitScreen(host, StockOrderMain.class);
        AppRun.waitFor(host, "Starter Bundle 10");
        AppRun.until(() -> "1".equals(((TextView) screen.findViewById(R.id.tvCartCount)).getText().toString()));

        RecyclerView bundles = ((CustomRecyclerview_Revamped) screen.findViewById(R.id.rvBundling)).getRecyclerView();
        bundles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_add).performClick();
        AppRun.waitFor(host, "Starter Pack 5 GB");
        AppRun.dialog(host, OrderConfirmationDialog.class).findViewById(R.id.tv_confirm).performClick();
        AppRun.waitFor(host, "The bundle was added to your cart");
        assertEquals("bundle", ServerStandIn.last("AddStockToCart").fields.optString("catalogue_type"));
    }
}
