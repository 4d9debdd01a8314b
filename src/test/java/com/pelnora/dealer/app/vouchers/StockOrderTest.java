/*
 * Drives stock ordering under Robolectric on a phone-sized screen: the catalogue in
 * StockOrderMain, the cart in StockOrderCart, and order tracking with DetailOrderTracking. Tests
 * reach screens either through launchStockOrder and clicks, or by putting a fragment straight in
 * with swiftFragment. They check shown text, toasts and the JSON of requests that ServerStandIn
 * recorded. Two tests rebuild a screen, once by recreating the activity and once by giving
 * DetailOrderTracking only its arguments, to check that cancelling and the cart count still work
 * afterwards.
 */
package com.pelnora.dealer.app.vouchers;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.test.ext.junit.runners.AndroidJUnit4;
import com.google.android.material.tabs.TabLayout;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.dialogfragments.BottomMessageSuccessOrFailDialog;
import com.pelnora.dealer.app.dialogfragments.OrderConfirmationDialog;
import com.pelnora.dealer.app.fragments.stockorder.DetailOrderTracking;
import com.pelnora.dealer.app.fragments.stockorder.StockOrderCart;
import com.pelnora.dealer.app.fragments.stockorder.StockOrderMain;
import com.pelnora.dealer.app.fragments.stockorder.StockOrderTrackingFragment;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubs.server.ServerStandIn;

/** The dealer orders stock from the catalogue through the cart, and tracks and cancels an order. */
// a phone-sized screen, where the lists show more than their first row
@Config(qualifiers = "w360dp-h780dp")
@RunWith(AndroidJUnit4.class)
public class StockOrderTest {
    /**
     * Runs once before the first test, so every screen in the class finds the server running.
     */
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void aCatalogueProductIsAddedAndTheCartOrdered() throws Exception {
        // the dealer's cart as it was before anything was added to it
        ServerStandIn.clearRequests();
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchStockOrder();
        View screen = AppRun.waitScreen(host, StockOrderMain.class);
        AppRun.waitFor(host, "Bundles", "All catalogue", "Starter Bundle 10");
        // The badge reads 2, the lines the cart already holds, before anything is added.
        AppRun.until(() -> "2".equals(((TextView) screen.findViewById(R.id.tvCartCount)).getText().toString()));

        // the catalogue tab, its first category; add the second starter pack
        ((TabLayout) screen.findViewById(R.id.tabOrderStock)).getTabAt(1).select();
        AppRun.waitFor(host, "Starter Packs", "Vouchers", "Starter Pack 12 GB");
        View row = AppRun.waitView(screen, R.id.bundle_title, "Starter Pack 12 GB");
        ((View) row.getParent()).findViewById(R.id.btn_add).performClick();
        // Confirming sends AddStockToCart, whose product is a nested object carrying prd_id
        // "SP12".
        AppRun.click(AppRun.dialog(host, OrderConfirmationDialog.class), R.id.tv_confirm);
        AppRun.waitFor(host, "Added to cart", "The product was added to your cart.");
        assertEquals("SP12", ServerStandIn.last("AddStockToCart").fields.getJSONObject("product").optString("prd_id"));

        // OK leads to the cart, which now holds the added product
        AppRun.waitView(AppRun.dialog(host, BottomMessageSuccessOrFailDialog.class), R.id.tvOk).performClick();
        View cart = AppRun.waitScreen(host, StockOrderCart.class);
        // The cart now holds both packs, for a total of Rp 395.000.
        AppRun.waitFor(host, "My cart", "Starter Pack 5 GB", "Starter Pack 12 GB", "Rp 395.000");

        // a row already at the cart's limit takes no more
        View packRow = (View) AppRun.waitView(cart, R.id.txtSOProdName, "Starter Pack 5 GB").getParent().getParent();
        packRow.findViewById(R.id.imgBtnPlusSO).performClick();
        // That row is already at 10, so plus only brings up the toast "Max qty 10".
        AppRun.until(() -> "Max qty 10".equals(AppRun.toast()));

        AppRun.waitView(cart, R.id.tvOrder, "Order").performClick();
        AppRun.waitFor(host, "Order placed", "Your order was placed.");
        // The products field is a JSON array held as a string, so it is parsed before it is
        // checked.
        JSONArray ordered = new JSONArray(ServerStandIn.last("PlaceOrder").fields.optString("products"));
        // Three lines go out: SP5 first with qty still at 10, since plus added nothing, and the
        // new SP12 last with qty 1.
        assertEquals(3, ordered.length());
        assertEquals("SP5", ordered.getJSONObject(0).optString("prd_id"));
        assertEquals(10, ordered.getJSONObject(0).optInt("qty"));
        assertEquals("SP12", ordered.getJSONObject(2).optString("prd_id"));
        assertEquals(1, ordered.getJSONObject(2).optInt("qty"));
    }

    @Test
    public void anOrderIsTrackedAndCancelled() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchStockOrder();
        View screen = AppRun.waitScreen(host, StockOrderMain.class);
        // Tracking opens from an icon on the main screen.
        AppRun.click(screen, R.id.trackOrderIV);
        View tracking = AppRun.waitScreen(host, StockOrderTrackingFragment.class);
        // an order the server sends without a status colour is listed too
        AppRun.waitFor(host, "Order tracking", "SO-20261201-0017", "Delivered", "SO-20261125-0008", "Cancelled");

        ((View) AppRun.waitView(tracking, R.id.itemTitle, "SO-20261213-0042").getParent()).performClick();
        View details = AppRun.waitScreen(host, DetailOrderTracking.class);
        AppRun.waitFor(host, "Order ID: SO-20261213-0042", "Status: Waiting for approval", "Starter Pack 5 GB");
        // Cancelling sends CancelOrder with that order id as orderid.
        AppRun.waitView(details, R.id.tvCancelOrder, "Cancel order").performClick();
        AppRun.waitFor(host, "Order SO-20261213-0042 was cancelled.");
        assertEquals("SO-20261213-0042", ServerStandIn.last("CancelOrder").fields.optString("orderid"));
    }

    @Test
    public void aSearchedCartStillOrdersEveryItem() throws Exception {
        ServerStandIn.clearRequests();
        Pelnora host = AppRun.loggedIn("dealer");
        // The cart is put in directly, without going through the catalogue.
        host.swiftFragment(StockOrderCart.newInstance(), "StockOrderCart");
        View cart = AppRun.waitScreen(host, StockOrderCart.class);
        AppRun.waitFor(host, "Starter Pack 5 GB", "Starter Bundle 10");
        // the search leaves only the pack shown; the order still takes the whole cart, as ids and quantities
        AppRun.type(cart, R.id.etSearch, "Pack");
        AppRun.waitView(cart, R.id.tvOrder, "Order").performClick();
        AppRun.waitFor(host, "Your order was placed.");
        JSONArray ordered = new JSONArray(ServerStandIn.last("PlaceOrder").fields.optString("products"));
        // The exact JSON shows that each line keeps only prd_id and qty, and that both ids go out,
        // including the one the search hid.
        assertEquals("[{\"prd_id\":\"SP5\",\"qty\":10},{\"prd_id\":\"B01\",\"qty\":1}]", ordered.toString());
    }

    @Test
    public void aDetailRebuiltByTheSystemCancelsAndGoesBack() {
        Pelnora host = AppRun.loggedIn("dealer");
        // as the system rebuilds the screen after a restart: its arguments kept, no parent list
        Bundle args = new Bundle();
        // The only argument given is the order id.
        args.putString("orderid", "SO-20261213-0042");
        host.swiftFragment(new DetailOrderTracking(), "DetailOrderTracking", args);
        View details = AppRun.waitScreen(host, DetailOrderTracking.class);
        AppRun.waitView(details, R.id.tvCancelOrder, "Cancel order").performClick();
        // OK on the result dialog is what should take the screen back.
        AppRun.waitView(AppRun.dialog(host, BottomMessageSuccessOrFailDialog.class), R.id.tvOk).performClick();
        // Going back here means the host container holds another fragment, even though no tracking
        // list was ever shown.
        AppRun.until(() -> !(host.getSupportFragmentManager().findFragmentById(R.id.host_container) instanceof DetailOrderTracking));
    }

    @Test
    public void aBundleAddedAfterARebuildCountsInTheCart() {
        ServerStandIn.clearRequests();
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchStockOrder();
        AppRun.waitScreen(host, StockOrderMain.class);
        AppRun.waitFor(host, "Voucher Bundle 20");
        // the system rebuilds the screen (a rotation); the bundle is added there
        host.recreate();
        // Waits until the static accessor returns an activity other than the old host.
        AppRun.until(() -> Pelnora.getPelnoraActivity() != host);
        Pelnora again = Pelnora.getPelnoraActivity();
        View screen = AppRun.waitScreen(again, StockOrderMain.class);
        // The rebuilt screen shows the cart count of 2 again.
        AppRun.until(() -> "2".equals(((TextView) screen.findViewById(R.id.tvCartCount)).getText().toString()));
        View row = AppRun.waitView(screen, R.id.bundle_title, "Voucher Bundle 20");
        ((View) row.getParent()).findViewById(R.id.btn_add).performClick();
        AppRun.click(AppRun.dialog(again, OrderConfirmationDialog.class), R.id.tv_confirm);
        AppRun.waitFor(again, "The product was added to your cart.");
        // The add made on the rebuilt screen raises its own badge from 2 to 3.
        AppRun.until(() -> "3".equals(((TextView) screen.findViewById(R.id.tvCartCount)).getText().toString()));
    }
}
