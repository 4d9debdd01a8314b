/*
 * Checks the frontliner status screen against ServerStandIn: an operator and a status are picked
 * in spinners, and the change is sent, refused by the server, or refused on screen when no status
 * is chosen. The change helper does the picking and waits after each spinner step, because the
 * screen reacts to selections and resets its spinners. Real spinner selection is switched on for
 * the class and off afterwards.
 */
package com.pelnora.dealer.app.host;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.fragments.FrontlinerStatus;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

@RunWith(AndroidJUnit4.class)
public class FrontlinerTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
        // spinners report a selection as a device does: once, after layout (the screen resets its spinners)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @AfterClass
    public static void spinners() {
        // Cleared after the class so later test classes get the default spinner behaviour again.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Picks an operator and then each status in turn (positions as the spinners show them) and sends the change. */
    private static void change(Pelnora host, View screen, int operator, int... statuses) {
        Spinner operators = screen.findViewById(R.id.operatorIdSP);
        // Waits for three operator entries before selecting, so the position given exists.
        AppRun.until(() -> operators.getAdapter() != null && operators.getAdapter().getCount() == 3);
        operators.setSelection(operator);
        AppRun.until(() -> operators.getSelectedItemPosition() == operator);
        // The operator label becoming visible shows the screen has handled the operator choice
        // before a status is picked.
        AppRun.until(() -> screen.findViewById(R.id.operator_tntv).getVisibility() == View.VISIBLE);
        for (int status : statuses) {
            ((Spinner) screen.findViewById(R.id.statusSP)).setSelection(status);
            // Each status waits at least 500 ms and until the change button is visible, giving the
            // spinner time to report its selection after layout.
            long settled = System.currentTimeMillis() + 500;
            AppRun.until(() -> System.currentTimeMillis() > settled && screen.findViewById(R.id.changeTV).getVisibility() == View.VISIBLE);
        }
        // Tapped only after the last status, so with statuses 2 then 0 the screen holds position 0
        // when the change is sent.
        screen.findViewById(R.id.changeTV).performClick();
    }

    @Test
    public void anOperatorsStatusIsShownAndChanged() {
        Pelnora host = Host.home("081200000001", null);
        host.launchFrontlinerStatus();
        View screen = AppRun.screen(host, FrontlinerStatus.class).getView();
        change(host, screen, 1, 2);
        // Status position 2 is shown as "Active" and sent as fstatus "04" for operator OPR001.
        assertEquals("Active", ((android.widget.TextView) screen.findViewById(R.id.operatorStatusTV)).getText().toString());
        AppRun.waitFor(host, "Frontliner status changed.");
        assertEquals("04", ServerStandIn.last("updatefrontlinerstatus").fields.optString("fstatus"));
        assertEquals("OPR001", ServerStandIn.last("updatefrontlinerstatus").fields.optString("oprid"));
    }

    @Test
    public void aRefusedChangeShowsTheServersMessage() {
        Pelnora host = Host.home("081200000001", null);
        host.launchFrontlinerStatus();
        View screen = AppRun.screen(host, FrontlinerStatus.class).getView();
        change(host, screen, 2, 3);
        AppRun.waitFor(host, "A suspended frontliner can't be closed.");
    }

    @Test
    public void aChangeWithoutAStatusIsRefused() {
        Pelnora host = Host.home("081200000001", null);
        host.launchFrontlinerStatus();
        // Taken before the change, so the comparison below shows that no new request was recorded.
        ServerStandIn.Received before = ServerStandIn.last("updatefrontlinerstatus");
        // Status 2 is picked and then 0, which the screen treats as no status chosen.
        change(host, AppRun.screen(host, FrontlinerStatus.class).getView(), 1, 2, 0);
        AppRun.waitFor(host, "Please select a status.");
        assertEquals(before, ServerStandIn.last("updatefrontlinerstatus"));
    }
}
