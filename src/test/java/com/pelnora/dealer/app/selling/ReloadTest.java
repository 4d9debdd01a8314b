/*
 * Tests the reload screen TopUpReloadV1 against ServerStandIn. It covers selling a listed
 * denomination, the checks on number, account, MPIN and amount, a reload left pending, and a typed
 * amount on the second, dynamic tab. Sales go through SalesPackActivationDialog, where Selling.pay
 * picks the paying account and the MPIN is typed before submit. The tests then check the message
 * shown and the fields of the last request of that kind. Numbers are typed without the 62 the
 * server receives.
 */
package com.pelnora.dealer.app.selling;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.dialogfragments.BottomMessageSuccessOrFailDialog;
import com.pelnora.dealer.app.dialogfragments.SalesPackActivationDialog;
import com.pelnora.dealer.app.fragments.inbox.NotificationDetails;
import com.pelnora.dealer.app.fragments.reload.TopUpReloadV1;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** The dealer reloads a customer's number with a denomination, paying from a wallet with the MPIN. */
@RunWith(AndroidJUnit4.class)
public class ReloadTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void aDenominationIsSoldToTheCustomer() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchReload();
        View screen = AppRun.waitScreen(host, TopUpReloadV1.class);
        AppRun.waitFor(host, "Reload Rp 10.000");
        AppRun.type(screen, R.id.et_mobile_number, "81234567891");
        // The activate button sells the Rp 10.000 denomination, which reaches the server as
        // dnmcode RL10.
        AppRun.waitView(screen, R.id.tvActivate).performClick();
        View confirm = AppRun.dialog(host, SalesPackActivationDialog.class);
        Selling.pay(confirm);
        AppRun.type(confirm, R.id.et_mpin, "123456");
        AppRun.click(confirm, R.id.btn_submit);
        AppRun.waitFor(host, "The reload was sent to the customer.");
        // Worked example: 81234567891 as typed arrives as usermsisdn 6281234567891.
        assertEquals("6281234567891", ServerStandIn.last("topupreload").fields.optString("usermsisdn"));
        assertEquals("RL10", ServerStandIn.last("topupreload").fields.optString("dnmcode"));
    }

    @Test
    public void theNumberAccountMpinAndAmountAreChecked() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchReload();
        View screen = AppRun.waitScreen(host, TopUpReloadV1.class);
        AppRun.waitFor(host, "Reload Rp 10.000");
        // A four-digit number is refused before the confirm dialog opens.
        AppRun.type(screen, R.id.et_mobile_number, "8123");
        AppRun.waitView(screen, R.id.tvActivate).performClick();
        AppRun.waitFor(host, "Enter a mobile number of at least 10 digits without the country code.");

        AppRun.type(screen, R.id.et_mobile_number, "81234567891");
        AppRun.waitView(screen, R.id.tvActivate).performClick();
        View confirm = AppRun.dialog(host, SalesPackActivationDialog.class);
        // Submitting before Selling.pay is refused, because an account must be chosen first.
        AppRun.click(confirm, R.id.btn_submit);
        AppRun.waitFor(host, "Please select the account to pay from.");
        Selling.pay(confirm);
        // A four-digit MPIN fails the length check. 654321 has six digits, passes that check, and
        // is then refused as wrong.
        AppRun.type(confirm, R.id.et_mpin, "1234");
        AppRun.click(confirm, R.id.btn_submit);
        AppRun.waitFor(host, "The MPIN must have 6 digits.");
        AppRun.type(confirm, R.id.et_mpin, "654321");
        AppRun.click(confirm, R.id.btn_submit);
        AppRun.waitFor(host, "The MPIN is wrong.");

        // The second tab is where an amount is typed. 3000 is below the Rp 5.000 minimum, and the
        // message appears with no submit.
        TabLayout tabs = screen.findViewById(R.id.tl_topupreload);
        AppRun.until(() -> tabs.getTabCount() == 2);
        tabs.getTabAt(1).select();
        // type is handed the view waitView returned, so the field on the newly shown tab exists
        // before text goes in.
        AppRun.type(AppRun.waitView(screen, R.id.etReloadAmount), R.id.etReloadAmount, "3000");
        AppRun.waitFor(host, "Minimum reload amount is Rp 5.000");
    }

    @Test
    public void aPendingReloadOpensItsDetails() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchReload();
        View screen = AppRun.waitScreen(host, TopUpReloadV1.class);
        AppRun.waitFor(host, "Reload Rp 10.000");
        AppRun.type(screen, R.id.et_mobile_number, "81234567891");
        AppRun.waitView(screen, R.id.tvActivate).performClick();
        View confirm = AppRun.dialog(host, SalesPackActivationDialog.class);
        Selling.pay(confirm);
        // With MPIN 222222 the server answers with a pending status instead of success.
        AppRun.type(confirm, R.id.et_mpin, "222222");
        AppRun.click(confirm, R.id.btn_submit);
        AppRun.waitFor(host, "The reload is being processed by the network.");
        // tvStatus in the result dialog opens NotificationDetails for the pending transaction
        // TRX-PENDING-001.
        AppRun.click(AppRun.dialog(host, BottomMessageSuccessOrFailDialog.class), R.id.tvStatus);
        AppRun.waitScreen(host, NotificationDetails.class);
        AppRun.waitFor(host, "TRX-PENDING-001", "Pending", "Reload Rp 10.000", "6281234567891");
    }

    /** The Dynamic tab: a typed amount is priced and reloaded. */
    @Test
    public void aTypedAmountIsReloaded() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchReload();
        View screen = AppRun.waitScreen(host, TopUpReloadV1.class);
        AppRun.waitFor(host, "Reload Rp 10.000");
        AppRun.type(screen, R.id.et_mobile_number, "81234567892");
        TabLayout tabs = screen.findViewById(R.id.tl_topupreload);
        AppRun.until(() -> tabs.getTabCount() == 2);
        // Tabs can appear after the screen does, hence the wait for two before index 1, the
        // dynamic tab, is selected.
        tabs.getTabAt(1).select();
        AppRun.type(AppRun.waitView(screen, R.id.etReloadAmount), R.id.etReloadAmount, "50000");
        // Worked price: a typed 50000 shows denomination Rp 50.000 priced Rp 49.000. The
        // DynamicReload request later carries amount 50000 and code DYN50.
        AppRun.waitFor(host, "Denomination", "Rp 50.000", "Price", "Rp 49.000");
        AppRun.waitView(screen, R.id.tvPayNow).performClick();
        View confirm = AppRun.dialog(host, SalesPackActivationDialog.class);
        AppRun.waitFor(host, "Reload Rp 50.000");
        Selling.pay(confirm);
        AppRun.type(confirm, R.id.et_mpin, "123456");
        AppRun.click(confirm, R.id.btn_submit);
        AppRun.waitFor(host, "The reload was sent to the customer.");
        assertEquals("50000", ServerStandIn.last("DynamicReload").fields.optString("amount"));
        assertEquals("DYN50", ServerStandIn.last("DynamicReload").fields.optString("dnmcode"));
        assertEquals("6281234567892", ServerStandIn.last("DynamicReload").fields.optString("usermsisdn"));
    }
}
