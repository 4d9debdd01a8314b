package com.pelnora.dealer.app.fieldwork;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.test.core.app.ApplicationProvider;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test helper for the field work jobs: Pelnora after a DSF's login, the shown texts, the device's location and camera. */
final class Field {
    private Field() {}

    /** Pelnora as LoginOptions starts it, with the session prefs it saves (and the check-in radius Splash saves from checkHeader). */
    static Pelnora pelnora() {
        // Clears the recorded requests so a test's last() sees only the calls made after this
        // point.
        stubs.server.ServerStandIn.clearRequests();
        AppPreferences prefs = AppRun.prefs();
        prefs.addToStore("userid", "6281234567890");
        prefs.addToStore("roleid", "100110");
        prefs.addToStore("X-IMI-ACCESSKEY", "stand-in-session-6281234567890");
        // 200 is the check-in radius the refusals quote as "200 metres".
        prefs.addToStoreinteger("promoter_simstockout_radius", 200);
        return (Pelnora) AppRun.start(new Intent(ApplicationProvider.getApplicationContext(), Pelnora.class)
                .putExtra("Screen", "homeScreen"));
    }

    /** The device, with location and camera allowed and GPS on, reports that it is here. */
    static void deviceAt(double latitude, double longitude) {
        Application app = ApplicationProvider.getApplicationContext();
        // The permissions are granted on every call, so a test may call this before or after
        // Pelnora starts.
        AppRun.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        // Only the listeners registered at this call get the fix. That is why tests call this
        // again once a screen's map is up.
        shadowOf(lm).simulateLocation(here);
    }

    static String texts(Pelnora pelnora) {
        // Reads the texts under host_container only, where the screens are shown.
        return AppRun.texts(pelnora.findViewById(R.id.host_container));
    }

    /** Lets the main looper run (answers, posted callbacks) for a while. */
    static void idle(long millis) {
        // Waits by wall-clock time while until() keeps the main looper running.
        long end = System.currentTimeMillis() + millis;
        AppRun.until(() -> System.currentTimeMillis() > end);
    }
}
