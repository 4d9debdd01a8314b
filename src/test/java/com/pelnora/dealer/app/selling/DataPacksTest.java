/*
 * Drives the data packs screen from launchDatapacks as a logged-in dealer. It checks number
 * validation, activating a package or a customer offer with an MPIN, and how search, sort and
 * favourites requests reach the stub server. An activation runs from the screen to a confirmation
 * dialog, then through Selling.pay and MPIN entry, and finally reads the datareload or
 * CVMDataReloadV1 fields the stub recorded. The last test builds a RecyclerView around
 * DataPackageAdapter by hand to check its shimmer placeholder rows.
 */
package com.pelnora.dealer.app.selling;

import com.pelnora.dealer.app.AppRun;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.DataPackageAdapter;
import com.pelnora.dealer.app.dialogfragments.HotPromoActivateDialog;
import com.pelnora.dealer.app.dialogfragments.SalesPackActivationDialog;
import com.pelnora.dealer.app.dialogfragments.SalesPackActivationOldDialog;
import com.pelnora.dealer.app.fragments.DataPacksV1;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** The dealer activates a data package for a customer's number. */
@RunWith(AndroidJUnit4.class)
public class DataPacksTest {
    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class; the catalogue, searches and activations all go to this stub.
        ServerStandIn.start();
    }

    @Test
    public void aPackageIsActivatedForTheCustomer() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchDatapacks("", "");
        View screen = AppRun.waitScreen(host, DataPacksV1.class);
        // Both package names are waited for, so the list has fully loaded before any order, search
        // or sort is tried.
        AppRun.waitFor(host, "Freedom Internet 10GB");
        AppRun.waitFor(host, "Unlimited Apps 30 days");
        // Ordering with no number typed must be refused with the too-short message.
        AppRun.waitView(screen, R.id.btnOnlineOrder).performClick();
        AppRun.waitFor(host, "The mobile number is too short.");

        // a package of the All tab, sold at its amount
        AppRun.type(screen, R.id.et_mobile_number, "81234567891");
        // waitProductButton finds the order button of the DPU30 row, whose amount 75000 is what
        // must reach the server.
        Selling.waitProductButton(screen, R.id.btnOnlineOrder, "DPU30").performClick();
        View confirm = AppRun.dialog(host, SalesPackActivationDialog.class);
        AppRun.waitFor(host, "Unlimited Apps 30 days");
        // Selling.pay runs on the confirmation dialog before the MPIN is typed and btn_submit is
        // clicked.
        Selling.pay(confirm);
        AppRun.type(confirm, R.id.et_mpin, "123456");
        AppRun.click(confirm, R.id.btn_submit);
        AppRun.waitFor(host, "The data package was activated for the customer.");
        assertEquals("DPU30", ServerStandIn.last("datareload").fields.optString("dnmcode"));
        assertEquals("75000", ServerStandIn.last("datareload").fields.optString("amount"));
        assertEquals("6281234567891", ServerStandIn.last("datareload").fields.optString("usermsisdn"));
    }

    /** A search whose request fails leaves the next search free to go to the server. */
    @Test
    public void aSearchAfterAFailedOneIsSent() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchDatapacks("", "");
        View screen = AppRun.waitScreen(host, DataPacksV1.class);
        AppRun.waitFor(host, "Freedom Internet 10GB");
        AppRun.waitFor(host, "Unlimited Apps 30 days");
        // down makes the stub fail this search. The finally resets it even if the wait fails,
        // because the flag is static and later tests need a working stub.
        ServerStandIn.down = true;
        try {
            AppRun.type(screen, R.id.et_prduct_name_price_pack, "Freedom");
            AppRun.waitFor(host, "No product available.");
        } finally {
            ServerStandIn.down = false;
        }
        // The second search must still be sent, and the search word recorded by the stub proves it
        // was.
        AppRun.type(screen, R.id.et_prduct_name_price_pack, "Unlimited");
        AppRun.until(() -> "Unlimited".equals(ServerStandIn.last("productGetAllProductsByCategory").fields.optString("search")));
    }

    /** A sort chosen while the other sort's request is still out goes to the server. */
    @Test
    public void aSortChosenWhileAnotherIsOutIsSent() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchDatapacks("", "");
        View screen = AppRun.waitScreen(host, DataPacksV1.class);
        AppRun.waitFor(host, "Freedom Internet 10GB");
        AppRun.waitFor(host, "Unlimited Apps 30 days");
        // The two sort boxes are clicked back to back, so the lowest-price choice is made while
        // the highest-price request may still be outstanding.
        AppRun.click(screen, R.id.cbhighestPrice);
        AppRun.click(screen, R.id.cblowestPrice);
        // All recorded requests are scanned rather than only the last, so the asc FAVOURITE
        // request counts even if another request was recorded after it.
        AppRun.until(() -> ServerStandIn.requests().stream().anyMatch(r -> "productGetAllProductsByCategory".equals(r.key)
                && "FAVOURITE".equals(r.fields.optString("type")) && "asc".equals(r.fields.optString("sortorder"))));
    }

    /** A favourites reply without a list still lets the search's data packages load. */
    @Test
    public void favouritesWithoutAListStillLoadTheDataPackages() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchDatapacks("", "");
        View screen = AppRun.waitScreen(host, DataPacksV1.class);
        AppRun.waitFor(host, "Freedom Internet 10GB");
        AppRun.waitFor(host, "Unlimited Apps 30 days");
        // The wait requires the last category request to be the DATA PACKAGE one carrying Nothing,
        // which shows the search went on past the favourites reply.
        AppRun.type(screen, R.id.et_prduct_name_price_pack, "Nothing");
        AppRun.until(() -> "DATA PACKAGE".equals(ServerStandIn.last("productGetAllProductsByCategory").fields.optString("type"))
                && "Nothing".equals(ServerStandIn.last("productGetAllProductsByCategory").fields.optString("search")));
    }

    /** Data packs with the customer's own offers: they pop up for the typed number, and one is activated with the MPIN. */
    @Test
    public void aCustomerOfferIsActivated() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchDatapacks("", "");
        View screen = AppRun.waitScreen(host, DataPacksV1.class);
        AppRun.waitFor(host, "Freedom Internet 10GB");
        // Typing this full number alone brings up the offers dialog. Unlike the package order,
        // this number is sent exactly as typed, with no prefix added.
        AppRun.type(screen, R.id.et_mobile_number, "81234567893");
        View offers = AppRun.dialog(host, HotPromoActivateDialog.class);
        AppRun.waitFor(host, "Offers for this customer", "Promo Reload Rp 25.000");
        AppRun.tapText(offers, "Promo Internet 15GB");
        View confirm = AppRun.dialog(host, SalesPackActivationOldDialog.class);
        AppRun.waitFor(host, "The offer will be activated on this number", "81234567893");
        // This overload of pay is given the account spinner id used by the older confirmation
        // dialog.
        Selling.pay(confirm, R.id.mSpinnerAccount);
        AppRun.type(confirm, R.id.et_mpin, "123456");
        // The older dialog confirms with tv_ok rather than btn_submit.
        AppRun.click(confirm, R.id.tv_ok);
        AppRun.waitFor(host, "The promo package was activated for the customer.");
        assertEquals("CVMD15", ServerStandIn.last("CVMDataReloadV1").fields.optString("dnmcode"));
        assertEquals("81234567893", ServerStandIn.last("CVMDataReloadV1").fields.optString("usermsisdn"));
        assertEquals("123456", ServerStandIn.last("CVMDataReloadV1").fields.optString("mpin"));
    }

    /** Shimmer rows shown again take the rows the list recycled, and a further shimmer row still gets a view of its own. */
    @Test
    public void shimmerShownAgainGivesEachRowItsOwnView() {
        Pelnora host = AppRun.loggedIn("dealer");
        // The list is built outside any screen and attached with addContentView so that it is laid
        // out and its children can be counted.
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // Without an item animator, removed rows leave at once, so the child count follows the
        // adapter without animation frames in between.
        list.setItemAnimator(null);
        DataPackageAdapter adapter = new DataPackageAdapter(host);
        list.setAdapter(adapter);
        host.addContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Two rows, then none, then three. The third show can take the two recycled views but
        // needs one new view, and the count of 3 checks that each row got a view.
        adapter.showShimmer(2);
        AppRun.until(() -> list.getChildCount() == 2);
        adapter.hideShimmer();
        AppRun.until(() -> list.getChildCount() == 0);
        adapter.showShimmer(3);
        AppRun.until(() -> list.getChildCount() == 3);
    }
}
