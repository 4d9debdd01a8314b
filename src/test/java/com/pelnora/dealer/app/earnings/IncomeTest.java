/*
 * Drives the income screens of a logged-in dealer through Pelnora.launchIncome and checks both the
 * screens and the requests that ServerStandIn records. Each test logs in again, opens its page,
 * waits for rows or texts to appear, and then acts through AppRun. Request fields are read with
 * ServerStandIn.last under a request name, so the checks follow the latest call of that name. The
 * cash back tests cover the type spinner, the limit on the date range, the e-mail report dialog
 * and the report status screen.
 */
package com.pelnora.dealer.app.earnings;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.dialogfragments.TransactionReportEmailDialog;
import com.pelnora.dealer.app.dialogfragments.TransactionReportStatusDialog;
import com.pelnora.dealer.app.fragments.TransactionReportStatus;
import com.pelnora.dealer.app.fragments.income.MyCashback;
import com.pelnora.dealer.app.fragments.income.MyCashbackV1;
import com.pelnora.dealer.app.fragments.income.MyIncome;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** Income from Pelnora.launchIncome: the commission page; the cash back list filtered by dates and type, its report by e-mail and the report's status. */
@RunWith(AndroidJUnit4.class)
public class IncomeTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void incomeShowsTheCommissionKpis() {
        Pelnora host = AppRun.loggedIn("dealer");
        // In these tests, (1, 0) leads to MyIncome, (2, 2) to MyCashback and (2, 1) to
        // MyCashbackV1.
        host.launchIncome(1, 0);
        AppRun.waitScreen(host, MyIncome.class);
        AppRun.waitFor(host, "1.250.000 IDR", "Reload commission", "Commission from reloads", "10.5%");
    }

    /**
     * Counts whole calendar days back from the current time, and Calendar carries across month and
     * year ends. Locale.US keeps the digits ASCII, so the text can be compared with the request
     * fields.
     */
    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    @Test
    public void cashbackTransferHistoryShowsTheCountOfTheReply() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchIncome(2, 2);
        View page = AppRun.fragmentView(host, MyCashback.class);
        Pages.row(page, R.id.myCashBackListView, "Pulsa 50.000");
        assertEquals("Total 2", Pages.text(page, R.id.myCashBackCountTV));
    }

    @Test
    public void cashbackTypeFilterGoesBackToAllTypes() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchIncome(2, 1);
        View page = AppRun.fragmentView(host, MyCashbackV1.class);
        Pages.row(page, R.id.rvMyincome, "Pulsa 50.000");
        AppRun.click(page, R.id.ivSearchBar);
        Spinner type = page.findViewById(R.id.sp_cash_back_list);
        // The spinner fills after the page loads, so the test waits for all three entries before
        // picking one.
        AppRun.until(() -> type.getCount() == 3);
        type.setSelection(2);
        AppRun.until(() -> type.getSelectedItemPosition() == 2);
        AppRun.click(page, R.id.tvSearch);
        // The latest list request carries cbtype "datapack" once entry 2 is searched, and the
        // filtered list then drops the "Pulsa 50.000" row.
        AppRun.until(() -> "datapack".equals(ServerStandIn.last("GetCashbackReceivedInfoV1").fields.optString("cbtype")));
        AppRun.until(() -> !AppRun.texts(page.findViewById(R.id.rvMyincome)).contains("Pulsa 50.000"));

        // the first entry, all types, is picked again: the list is no longer filtered by type
        AppRun.click(page, R.id.ivSearchBar);
        type.setSelection(0);
        AppRun.until(() -> type.getSelectedItemPosition() == 0);
        AppRun.click(page, R.id.tvSearch);
        AppRun.until(() -> AppRun.texts(page.findViewById(R.id.rvMyincome)).contains("Pulsa 50.000"));
        // After entry 0 is picked, the request sends an empty cbtype, and the unfiltered row comes
        // back.
        assertEquals("", ServerStandIn.last("GetCashbackReceivedInfoV1").fields.optString("cbtype"));
    }

    @Test
    public void cashbackReportPopupAsksWithTheUsersRole() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchIncome(2, 1);
        View page = AppRun.fragmentView(host, MyCashbackV1.class);
        Pages.row(page, R.id.rvMyincome, "Pulsa 50.000");
        AppRun.click(page, R.id.ivShareWithEmail);
        AppRun.dialog(host, TransactionReportEmailDialog.class);
        // The popup request must send the roleid stored in preferences, whatever its value is for
        // this login.
        assertEquals(AppRun.prefs().getFromStore("roleid"), ServerStandIn.last("SendCashbackReportPopup").fields.optString("roleid"));
    }

    @Test
    public void cashbackFilteredByDatesAndTypeIsReportedByEmail() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchIncome(2, 1);
        View page = AppRun.fragmentView(host, MyCashbackV1.class);
        Pages.row(page, R.id.rvMyincome, "Pulsa 50.000");

        AppRun.click(page, R.id.ivSearchBar);
        Spinner type = page.findViewById(R.id.sp_cash_back_list);
        AppRun.until(() -> type.getCount() == 3);
        type.setSelection(2);
        // more than a week: the screen says so and asks nothing
        AppRun.type(page, R.id.myCashBackPeriodFromDateET, daysAgo(9));
        AppRun.type(page, R.id.myCashBackPeriodToDateET, daysAgo(1));
        AppRun.click(page, R.id.tvSearch);
        AppRun.until(() -> "Choose a period of at most one week.".equals(AppRun.toast()));

        // Moving the start to 5 days ago gives a 4-day span with the same end date, which the page
        // accepts and sends.
        AppRun.type(page, R.id.myCashBackPeriodFromDateET, daysAgo(5));
        AppRun.click(page, R.id.tvSearch);
        AppRun.until(() -> "datapack".equals(ServerStandIn.last("GetCashbackReceivedInfoV1").fields.optString("cbtype")));
        ServerStandIn.Received list = ServerStandIn.last("GetCashbackReceivedInfoV1");
        assertEquals(daysAgo(5), list.fields.optString("sdate"));
        assertEquals(daysAgo(1), list.fields.optString("edate"));
        AppRun.until(() -> {
            String rows = AppRun.texts(page.findViewById(R.id.rvMyincome));
            return rows.contains("Data 25GB 30 days") && !rows.contains("Pulsa 50.000");
        });

        AppRun.click(page, R.id.ivShareWithEmail);
        View email = AppRun.dialog(host, TransactionReportEmailDialog.class);
        AppRun.waitFor(host, "Send cash back report", "budi.santoso@example.com");
        // An address with no dot after the domain is rejected with a toast, and the dialog stays
        // open for the corrected address.
        AppRun.type(email, R.id.et_report_email, "budi.santoso@example");
        AppRun.click(email, R.id.tv_report_submit);
        AppRun.until(() -> "Enter a valid e-mail address.".equals(AppRun.toast()));
        AppRun.type(email, R.id.et_report_email, "ani.wijaya@example.co.id");
        AppRun.click(email, R.id.tv_report_submit);

        View status = AppRun.dialog(host, TransactionReportStatusDialog.class);
        AppRun.waitFor(host, "Your cash back report is being prepared and will be sent to your e-mail address.");
        // The report request repeats the filter the list used, with the same type and start date
        // as the earlier list request.
        ServerStandIn.Received report = ServerStandIn.last("SendCashbackReportV1");
        assertEquals("ani.wijaya@example.co.id", report.fields.optString("emailid"));
        assertEquals("datapack", report.fields.optString("cbtype"));
        assertEquals(daysAgo(5), report.fields.optString("sdate"));

        AppRun.click(status, R.id.tv_check_report_status);
        AppRun.waitScreen(host, TransactionReportStatus.class);
        AppRun.waitFor(host, "Cash back report", "In progress", "Sent");
        // String.valueOf(opt) passes whether page was sent as the number 1 or the string "1".
        assertEquals("1", String.valueOf(ServerStandIn.last("GetCashbackReportStatus").fields.opt("page")));
    }
}
