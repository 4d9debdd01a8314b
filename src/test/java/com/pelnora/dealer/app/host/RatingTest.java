package com.pelnora.dealer.app.host;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.dialogfragments.InAppRatingFeedbackDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

@RunWith(AndroidJUnit4.class)
public class RatingTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void aLowRatingNeedsAComment() {
        Pelnora host = Host.home("081200000153", null);
        AppRun.prefs().addToStoreinteger("app_rating_popup_isactivie", 0);
        AppHandler.getInstance().getInAppRatingPopUp(host);
        AppRun.waitFor(host, "How do you like the app?");
        View dialog = ((InAppRatingFeedbackDialog) host.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().getWindow().getDecorView();
        RecyclerView ratings = dialog.findViewById(R.id.rvRating);
        AppRun.until(() -> ratings.getLayoutManager().findViewByPosition(1) != null);
        ratings.getLayoutManager().findViewByPosition(1).performClick();
        AppRun.until(() -> dialog.findViewById(R.id.moreInfo).getVisibility() == View.VISIBLE);
        dialog.findViewById(R.id.bt_submit).performClick();
        AppRun.waitFor(host, "Please tell us what we can do better.");
        ((TextView) dialog.findViewById(R.id.etComment)).setText("Menus are hard to find");
        dialog.findViewById(R.id.bt_submit).performClick();
        AppRun.waitFor(host, "Thank you for your feedback.");
        assertEquals("2", ServerStandIn.last("SubmitInAppRating").fields.optString("rating"));
    }
}
