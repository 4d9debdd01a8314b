package com.pelnora.dealer.app.fieldwork;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.common.UserLocation;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** Job 36: the live tracking run posts where the device reports the DSF to be. */
@RunWith(AndroidJUnit4.class)
public class LiveTrackingTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void trackingPostsTheDevicesLocation() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-6.1659);
        here.setLongitude(106.834);
        shadowOf(lm).simulateLocation(here);

        Pelnora pelnora = Field.pelnora();
        // as the DSF's location map starts it: following the device's location, without an address
        UserLocation.getInstance().clearLocationAPI();
        UserLocation.getInstance().setActivity(pelnora).setAddressRequired(false).initUserLocation();
        AppRun.until(() -> pelnora.getCurrentLatitude() != 0);
        // what DSFLiveTrackingService's run does
        pelnora.getDSFLiveLocationTracking();
        AppRun.until(() -> ServerStandIn.last("dsfLiveLocation") != null);
        assertEquals(-6.1659, ServerStandIn.last("dsfLiveLocation").fields.optDouble("latitude"), 1e-6);
        assertEquals(106.834, ServerStandIn.last("dsfLiveLocation").fields.optDouble("longitude"), 1e-6);
    }
}
