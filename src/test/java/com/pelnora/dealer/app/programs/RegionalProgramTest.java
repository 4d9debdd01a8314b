package com.pelnora.dealer.app.programs;

import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.rfgaemtns.onlinetrademarketing.regionalprogram.CurrentProgramFragment;
import com.pelnora.dealer.app.rfgaemtns.onlinetrademarketing.regionalprogram.RegionalProgramFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** Job 43: an eligible dealer reads the regional program and can't register without agreeing to its terms. */
@RunWith(AndroidJUnit4.class)
public class RegionalProgramTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void registeringAsksForTheTermsFirst() {
        AppRun.prefs().addToStore("OPLOAS_status_code", "");
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchRegionalPrograms();
        AppRun.waitFor(host, "Java Reload Race", "Sell 300 reloads a month to earn an incentive.");
        View current = current(host);
        current.findViewById(R.id.btnNext).performClick();
        AppRun.waitFor(host, "Terms and conditions", "Incentives are paid after the month is closed.");

        current.findViewById(R.id.btnRegister).performClick();
        AppRun.waitFor(host, "Please agree to the terms and conditions first.");
        assertNull(ServerStandIn.last("registerOPLAS"));
    }

    /** The current program page of the regional program screen on top (the eligibility answer opens it again). */
    private static View current(Pelnora host) {
        View[] found = new View[1];
        AppRun.until(() -> {
            Fragment top = host.getSupportFragmentManager().findFragmentById(R.id.host_container);
            if (top instanceof RegionalProgramFragment && top.isAdded())
                for (Fragment f : top.getChildFragmentManager().getFragments())
                    if (f instanceof CurrentProgramFragment && f.getView() != null
                            && f.getView().findViewById(R.id.ll_OPLOAS2_layout).getVisibility() == View.VISIBLE)
                        found[0] = f.getView();
            return found[0] != null;
        });
        return found[0];
    }
}
