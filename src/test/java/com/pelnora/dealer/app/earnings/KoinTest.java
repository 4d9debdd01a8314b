/*
 * Follows Koin from the income screen's Koin tab and from the redeem screen. It covers the info
 * summary, the received list filtered by channel, and the redeemed list limited to a date range
 * whose bounds the screen checks. It also covers redeeming Koin to the MOBO balance. Tabs are
 * switched by selecting TabLayout tabs directly, and dates are set through the DatePickerDialog
 * each field opens. ServerStandIn's last request of each kind shows what the screens sent. Which
 * redeem path runs depends only on the logged-in user: the default user has no NPWP, while the
 * user logged in by id in the last test has one.
 */
package com.pelnora.dealer.app.earnings;

import com.pelnora.dealer.app.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.fragments.koin.InfoSummary;
import com.pelnora.dealer.app.fragments.koin.KoinInfoFragment;
import com.pelnora.dealer.app.fragments.koin.KoinInfoTransactionHistory;
import com.pelnora.dealer.app.fragments.koin.KoinRedeemBalance;
import com.pelnora.dealer.app.fragments.koin.KoinReward;
import com.pelnora.dealer.app.fragments.koin.ReceivedKoinInfo;
import com.pelnora.dealer.app.fragments.koin.RedeemTransactionHistory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import stubs.server.ServerStandIn;

/** Koin from the income screen's Koin tab: the Koin info, the Koin received by channel and redeemed in a period; redeeming Koin to the MOBO balance (NPWP registration first, then the MOBO PIN). */
@RunWith(AndroidJUnit4.class)
public class KoinTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void koinInfoAndKoinReceivedByChannel() {
        Pelnora host = AppRun.loggedIn("dealer");
        // The arguments 3, 0 open the Koin tab, whose KoinReward view holds the Koin info link.
        host.launchIncome(3, 0);
        View tab = AppRun.fragmentView(host, KoinReward.class);
        AppRun.waitFor(host, "Koin info", "Redeem to MOBO balance");
        AppRun.click(tab, R.id.tvKoinInfo);

        View info = AppRun.waitScreen(host, KoinInfoFragment.class);
        View summary = AppRun.fragmentView(host, InfoSummary.class);
        // The summary loads after the screen opens, so its available balance is awaited before the
        // other figures are checked.
        AppRun.until(() -> "1250 Koins".equals(Pages.text(summary, R.id.tv_available_coins)));
        AppRun.waitFor(host, "Available Koin", "300 Koins", "30 Jun 2024", "500");

        ((TabLayout) info.findViewById(R.id.tl_koin_info)).getTabAt(1).select();
        View received = AppRun.fragmentView(host, ReceivedKoinInfo.class);
        // The unfiltered received list must show the Pulsa row first, so that its later absence
        // comes from the channel filter.
        Pages.row(received, R.id.listReport, "Pulsa 50.000");
        AppRun.click(received, R.id.filter);
        Spinner channel = received.findViewById(R.id.receivedFilterBy);
        AppRun.until(() -> channel.getCount() == 3);
        channel.setSelection(2);
        AppRun.until(() -> channel.getSelectedItemPosition() == 2);
        AppRun.click(received, R.id.txtSearch);
        // Channel position 2 is sent as channeltype datapack.
        AppRun.until(() -> "datapack".equals(ServerStandIn.last("getKoinReceivedInfo").fields.optString("channeltype")));
        AppRun.until(() -> {
            String rows = AppRun.texts(received.findViewById(R.id.listReport));
            return rows.contains("Data 25GB 30 days") && !rows.contains("Pulsa 50.000");
        });
        // The count reflects the filtered answer, which has one row.
        assertEquals("Count 1", Pages.text(received, R.id.koinCountTV));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void koinRedeemedInAPeriod() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchIncome(3, 0);
        AppRun.click(AppRun.fragmentView(host, KoinReward.class), R.id.tvKoinInfo);
        View info = AppRun.waitScreen(host, KoinInfoFragment.class);
        ((TabLayout) info.findViewById(R.id.tl_koin_info)).getTabAt(1).select();
        ((TabLayout) AppRun.fragmentView(host, KoinInfoTransactionHistory.class).findViewById(R.id.tl_transaction_history)).getTabAt(1).select();
        // The inner tab's second entry is the redeem history; before any search it shows that no
        // Koin were redeemed.
        View redeemed = AppRun.fragmentView(host, RedeemTransactionHistory.class);
        AppRun.waitFor(host, "No Koin were redeemed in this period.");

        AppRun.click(redeemed, R.id.ivClose);
        // Month 8 counts from 0, giving a day in 2017 before the earliest date the screen allows,
        // so the date is refused.
        pickDate(redeemed, R.id.selectFromDate, 2017, 8, 30);
        assertEquals("Koin are shown from 2017-10-01 onwards.", AppRun.toast());
        // Tomorrow is computed at run time, so the future-date check holds on any day the test
        // runs.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(redeemed, R.id.selectToDate, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals("Choose a date that is not after today.", AppRun.toast());

        // Month 4 counts from 0 and is sent as 05; the range from the 8th to the 14th covers seven
        // days, within what the screen accepts.
        pickDate(redeemed, R.id.selectFromDate, 2024, 4, 8);
        pickDate(redeemed, R.id.selectToDate, 2024, 4, 14);
        AppRun.click(redeemed, R.id.ivSearch);
        AppRun.until(() -> "2024-05-08".equals(ServerStandIn.last("getKoinRedeemInfo").fields.optString("sdate")));
        assertEquals("2024-05-14", ServerStandIn.last("getKoinRedeemInfo").fields.optString("edate"));
        // Both redeem rows of the answer must be listed, with their count of 2 shown below.
        Pages.row(redeemed, R.id.rvTransactionHistory, "KRD240510001");
        Pages.row(redeemed, R.id.rvTransactionHistory, "KRD240514002");
        AppRun.waitFor(host, "500\nKOIN", "14 May 2024 16:05", "Count 2");
    }

    /** Picks a date (month from 0) in the date picker that the field opens. */
    private static void pickDate(View screen, int field, int year, int month, int day) {
        AppRun.click(screen, field);
        // The picker is taken as the latest dialog shown, so it must be the one the click just
        // opened.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date is set on the picker and confirmed with its positive button, so the screen
        // receives it through the dialog as it would from a user.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets work posted by the click finish, such as a toast or a field
        // update, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void redeemWithoutNpwpAsksForTheRegistration() {
        // Requests from earlier tests are cleared, so the null check below sees only this test's
        // RedeemToBalance.
        ServerStandIn.clearRequests();
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchKoinRedeemBalance();
        View form = AppRun.waitScreen(host, KoinRedeemBalance.class);
        // The balance loads after the screen opens, so the test waits for 1250 before filling the
        // form.
        com.pelnora.dealer.app.AppRun.until(() -> "1250".contentEquals(((TextView) form.findViewById(R.id.etCurrentBalance)).getText()));

        ((TextView) form.findViewById(R.id.etNumberOfCoins)).setText("500");
        ((TextView) form.findViewById(R.id.etMoBoPin)).setText("123456");
        // Redeeming first checks the NPWP registration; with none, the flow must stop before
        // RedeemToBalance is sent.
        form.findViewById(R.id.tvRedeem).performClick();
        AppRun.waitFor(host, "NPWP not registered", "Register your NPWP first.");
        assertEquals("6281234567890", ServerStandIn.last("CheckNPWPRegistration").fields.optString("userid"));
        assertNull(ServerStandIn.last("RedeemToBalance"));
    }

    @Test
    public void redeemWithNpwpNeedsTheMoboPin() {
        // This user has an NPWP, so the redeem request is sent and the PIN is judged.
        Pelnora host = AppRun.loggedIn("6281277788899", "dealer");
        host.launchKoinRedeemBalance();
        View form = AppRun.waitScreen(host, KoinRedeemBalance.class);
        AppRun.until(() -> "1250".equals(Pages.text(form, R.id.etCurrentBalance)));

        AppRun.type(form, R.id.etNumberOfCoins, "300");
        AppRun.type(form, R.id.etMoBoPin, "654321");
        AppRun.click(form, R.id.tvRedeem);
        AppRun.waitFor(host, "Redeem failed", "The MOBO PIN is wrong.");
        // The wrong PIN still reaches the server, so the refusal comes from its answer.
        assertEquals("654321", ServerStandIn.last("RedeemToBalance").fields.optString("mpin"));

        AppRun.type(form, R.id.etMoBoPin, "123456");
        AppRun.click(form, R.id.tvRedeem);
        AppRun.waitFor(host, "Redeem successful", "Your Koin were redeemed to your MOBO balance.");
        ServerStandIn.Received redeem = ServerStandIn.last("RedeemToBalance");
        assertEquals("300", redeem.fields.optString("coins"));
        assertEquals("123456", redeem.fields.optString("mpin"));
        assertEquals("6281277788899", redeem.fields.optString("userid"));
        // A successful redeem clears the number of Koin field.
        assertEquals("", Pages.text(form, R.id.etNumberOfCoins));
    }
}
