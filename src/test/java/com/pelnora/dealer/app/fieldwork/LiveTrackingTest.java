package com.pelnora.dealer.app.fieldwork;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import androidx.startup.InitializationProvider;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubs.server.ServerStandIn;

/** Job 36: after login the host schedules the live tracking work, whose run posts where the device is; logging out stops it. */
@RunWith(AndroidJUnit4.class)
public class LiveTrackingTest {
    private static final String WORK = "DSFLiveTrackingWork";

    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    private static WorkInfo.State state() throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(ApplicationProvider.getApplicationContext()).getWorkInfosForUniqueWork(WORK).get();
        return infos.isEmpty() ? null : infos.get(infos.size() - 1).getState();
    }

    @Test
    public void trackingPostsTheDevicesLocationUntilTheSessionEnds() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-6.1659);
        here.setLongitude(106.834);
        shadowOf(lm).simulateLocation(here);
        // as the manifest's androidx.startup provider does when the process starts (Robolectric doesn't run providers)
        if (!WorkManager.isInitialized())
            Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // no schedule left from an earlier session in this process
        WorkManager.getInstance(app).cancelUniqueWork(WORK).getResult().get();

        // the DSF logs in: the host schedules the work
        Pelnora pelnora = Field.pelnora();
        AppRun.until(() -> {
            try {
                return state() == WorkInfo.State.ENQUEUED;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // what a run of DSFLiveTrackingService does (Robolectric reports no network to WorkManager's constraint);
        // no screen has started the location updates
        pelnora.getDSFLiveLocationTracking();
        AppRun.until(() -> ServerStandIn.last("dsfLiveLocation") != null);
        assertEquals(-6.1659, ServerStandIn.last("dsfLiveLocation").fields.optDouble("latitude"), 1e-6);
        assertEquals(106.834, ServerStandIn.last("dsfLiveLocation").fields.optDouble("longitude"), 1e-6);
        assertEquals("6281234567890", ServerStandIn.last("dsfLiveLocation").fields.optString("userid"));

        pelnora.launchLoginActivity("");
        AppRun.until(() -> {
            try {
                return state() == WorkInfo.State.CANCELLED;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
