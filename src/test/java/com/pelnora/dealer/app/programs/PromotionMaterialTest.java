/*
 * Opens the promotion material list, waits for two materials, taps the first row and checks its
 * details screen and the id sent for it. waitScreen returns the list screen's view, from which the
 * RecyclerView is taken.
 */
package com.pelnora.dealer.app.programs;

import com.pelnora.dealer.app.AppRun;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.programmaterial.PromotionMaterial;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.programmaterial.PromotionMaterialDetailInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** The promotion material list from Pelnora.launchProgramMaterial; a tap opens the material's details. */
@RunWith(AndroidJUnit4.class)
public class PromotionMaterialTest {
    /**
     * Starts the server once for the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void tappingAMaterialShowsItsDetails() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchProgramMaterial();
        RecyclerView list = AppRun.waitScreen(host, PromotionMaterial.class).findViewById(R.id.rvProgramMaterialList);
        AppRun.waitFor(host, "Ramadan Bonus Reload", "Data Week Flyer");

        // The row texts were waited for above, so the first row is bound; its holder would be null
        // otherwise.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRun.waitScreen(host, PromotionMaterialDetailInfo.class);
        AppRun.waitFor(host, "Bonus up to 10%", "Reload 100.000 or more in Ramadan and get up to 10% bonus balance.");
        // The first row's id goes out with the details request as a string.
        assertEquals("11", ServerStandIn.last("GetMatProDetails").fields.optString("id"));
    }
}
