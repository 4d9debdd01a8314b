package com.pelnora.dealer.app.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubs.server.ServerStandIn;

/** Job 49: an outlet survey form from Pelnora.launchOutletSurvey: a mandatory answer is required, then the form is sent. */
@RunWith(AndroidJUnit4.class)
@Config(qualifiers = Ui.SCREEN)
public class OutletSurveyTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void outletSurveyFormNeedsItsMandatoryAnswer() {
        Pelnora pelnora = Ui.pelnora();
        pelnora.launchOutletSurvey("T200", "OUTLET-DISPLAY", "Outlet display check");
        Ui.see(pelnora, "Is the price board up to date?");
        assertEquals("v1", ServerStandIn.last("getSurveyDetail").fields.optString("version"));

        AppRun.tapText(Ui.screen(pelnora), "Submit");
        AppRun.until(() -> Ui.dialogs(pelnora).contains("Please answer all mandatory questions."));
        assertEquals(null, ServerStandIn.last("submitSurveyDet"));

        Ui.type(Ui.screen(pelnora), "#0", "4");
        AppRun.tapText(Ui.screen(pelnora), "Yes");
        AppRun.tapText(Ui.screen(pelnora), "Submit");
        AppRun.until(() -> Ui.dialogs(pelnora).contains("Thank you, your survey is submitted."));
        String sent = ServerStandIn.last("submitSurveyDet").body;
        assertTrue(sent, sent.contains("\"optionval\":\"4\"") && sent.contains("\"optionid\":\"221\""));
        // back on the outlet surveys, with their two tabs
        Ui.see(pelnora, "Survey history");
    }

    @Test
    public void aReopenedFormIsBuiltFromTheSavedSurvey() {
        Pelnora pelnora = Ui.pelnora();
        pelnora.launchOutletSurvey("T201", "OUTLET-DISPLAY", "Outlet display check (June)");
        Ui.see(pelnora, "Is the price board up to date?");
        pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        AppRun.until(() -> !AppRun.texts(Ui.screen(pelnora)).contains("Is the price board up to date?"));

        pelnora.launchOutletSurvey("T201", "OUTLET-DISPLAY", "Outlet display check (June)");
        Ui.see(pelnora, "How many posters are on display? *");
        Ui.see(pelnora, "Is the price board up to date?");
        long asked = ServerStandIn.requests().stream().filter(r -> "getSurveyDetail".equals(r.key)).count();
        assertEquals(1, asked);
    }
}
