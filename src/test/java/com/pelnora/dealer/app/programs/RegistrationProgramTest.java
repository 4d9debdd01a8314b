/*
 * Checks registration for the Sultan program opened by launchSultanJawaraRegistrationProgram(1,
 * 0). After agreeing, the register button stays disabled until a prize is ticked, and the sent
 * prizeidqtys carries that prize. The second test ticks a prize, goes back, and reopens the
 * program while the stub is down. It then checks that the later registration sends an empty prize
 * list.
 */
package com.pelnora.dealer.app.programs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.onlinetradeprogram.registrationprogram.programs.Sultan;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** Registering for the Sultan program from Pelnora.launchSultanJawaraRegistrationProgram, with the prize picked. */
@RunWith(AndroidJUnit4.class)
public class RegistrationProgramTest {
    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class; the program list, prizes and registration all go to this
        // stub.
        ServerStandIn.start();
    }

    @Test
    public void registeringNeedsAPrizeAndSendsIt() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchSultanJawaraRegistrationProgram(1, 0);
        AppRun.waitFor(host, "Sultan 2024");
        // Tapping the title opens the Sultan fragment, whose view waitScreen returns for the id
        // lookups that follow.
        host.findViewById(R.id.tvProgramTitle).performClick();

        View sultan = AppRun.waitScreen(host, Sultan.class);
        // Agreeing shows the prize list, and register is checked to be still disabled before any
        // prize is ticked.
        sultan.findViewById(R.id.btn_sultan_agree).performClick();
        AppRun.waitFor(host, "Motorbike", "Smartphone");
        View register = sultan.findViewById(R.id.btn_sultan_register);
        assertFalse(register.isEnabled());

        RecyclerView prizes = ((CustomRecyclerview_Revamped) sultan.findViewById(R.id.rv_sultan_program_list)).getRecyclerView();
        // Ticking the box of row 1 enables register, and the request then carries the expected
        // P2~0.
        prizes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_prize_name).performClick();
        AppRun.until(register::isEnabled);
        register.performClick();
        AppRun.waitFor(host, "You are registered for Sultan 2024.");
        assertEquals("P2~0", ServerStandIn.last("registerProgram").fields.optString("prizeidqtys"));
    }

    @Test
    public void aProgramWhosePrizesFailToLoadRegistersNoEarlierPrize() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchSultanJawaraRegistrationProgram(1, 0);
        AppRun.waitFor(host, "Sultan 2024");
        host.findViewById(R.id.tvProgramTitle).performClick();
        View first = AppRun.waitScreen(host, Sultan.class);
        first.findViewById(R.id.btn_sultan_agree).performClick();
        AppRun.waitFor(host, "Motorbike", "Smartphone");
        RecyclerView prizes = ((CustomRecyclerview_Revamped) first.findViewById(R.id.rv_sultan_program_list)).getRecyclerView();
        prizes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_prize_name).performClick();
        // Back, sent with a null event, returns to the program list and leaves the first visit's
        // prize tick behind.
        host.onKeyDown(KeyEvent.KEYCODE_BACK, null);

        // the program is opened again, and its prizes can't be loaded this time
        AppRun.waitFor(host, "Sultan 2024");
        // With down set, the stub fails the prize request and the load error appears; down is
        // reset before the reopened screen is used.
        ServerStandIn.down = true;
        host.findViewById(R.id.tvProgramTitle).performClick();
        AppRun.waitFor(host, "The data could not be loaded. Please try again.");
        ServerStandIn.down = false;
        View sultan = AppRun.waitScreen(host, Sultan.class);
        sultan.findViewById(R.id.btn_sultan_agree).performClick();
        // Requests are cleared so the registerProgram awaited next can only come from this click.
        ServerStandIn.clearRequests();
        sultan.findViewById(R.id.btn_sultan_register).performClick();
        AppRun.until(() -> ServerStandIn.last("registerProgram") != null);
        // An empty prizeidqtys shows that the prize ticked on the first visit was not sent from
        // the second.
        assertEquals("", ServerStandIn.last("registerProgram").fields.optString("prizeidqtys"));
    }
}
