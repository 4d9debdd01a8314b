package com.pelnora.dealer.app.tagging;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.UserLocation;
import com.pelnora.dealer.app.rfgaemtns.SimTag;
import com.pelnora.dealer.app.rfgaemtns.sptaggingsellout.SellOutTagging;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** Job 28: an SP dealer sees its sell-in history and stocks out SIMs at the hotspot it is checked in at. */
@RunWith(AndroidJUnit4.class)
public class SPTaggingTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    /** From the tagging hub's SP card, as an SP dealer standing at its hotspot: sell-in history, then stock-out's number entry. */
    private static Pelnora atStockOut() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-6.1745);
        here.setLongitude(106.8412);
        shadowOf(lm).simulateLocation(here);
        UserLocation.getInstance().clearLocationAPI();
        Pelnora host = AppRun.loggedIn(app.getString(R.string.sp));
        host.launchSimTag();
        AppRun.waitScreen(host, SimTag.class).findViewById(R.id.cardSpTagging).performClick();
        TabLayout tabs = AppRun.waitScreen(host, SellOutTagging.class).findViewById(R.id.tlSellOutTagging);
        tabs.getTabAt(1).view.performClick();
        AppRun.waitFor(host, "Perdana 4G 10GB", "TRX-20261214-0031");
        tabs.getTabAt(2).view.performClick();
        AppRun.waitFor(host, "Pasar Senen", "HS-JKT-0142");
        host.findViewById(R.id.tvEnterNumber).performClick();
        return host;
    }

    @Test
    public void aScannedSimIsStockedOut() {
        Pelnora host = atStockOut();
        host.findViewById(R.id.ivScan).performClick();
        shadowOf(host).receiveResult(AppRun.nextActivity(host), Activity.RESULT_OK,
                new Intent().putExtra("content", "08561234567|8962012345678901234"));
        AppRun.waitFor(host, "8962012345678901234");
        host.findViewById(R.id.tvNext).performClick();
        AppRun.waitFor(host, host.getString(R.string.stockout), "8561234567");
    }

    @Test
    public void aShortNumberOrASimNotInStockIsRefused() {
        Pelnora host = atStockOut();
        TextView number = host.findViewById(R.id.etIndosatNumber);
        number.setText("85612");
        host.findViewById(R.id.tvNext).performClick();
        AppRun.waitFor(host, host.getString(R.string.invimonumber));
        number.setText("8561239999");
        host.findViewById(R.id.tvNext).performClick();
        AppRun.waitFor(host, host.getString(R.string.outofstock), "This SIM is not in your stock.");
    }
}
