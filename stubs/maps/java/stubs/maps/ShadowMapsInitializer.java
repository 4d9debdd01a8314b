/*
 * Stand-in for Google Play services' maps module as MapsInitializer loads it on a device: initializing hands
 * CameraUpdateFactory and BitmapDescriptorFactory their factories (StandInMap's, which draw nothing) and succeeds.
 * Registered for every run in src/test/resources/robolectric.properties.
 */
package stubs.maps;

import android.content.Context;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MapsInitializer.class)
public class ShadowMapsInitializer {
    @Implementation
    protected static synchronized int initialize(Context context, MapsInitializer.Renderer renderer, OnMapsSdkInitializedCallback callback) {
        CameraUpdateFactory.zza(StandInMap.cameraUpdates());
        BitmapDescriptorFactory.zza(StandInMap.markerIcons());
        // The requested renderer is ignored and the callback always hears LEGACY. Play services
        // reports the renderer it actually loaded.
        if (callback != null) callback.onMapsSdkInitialized(MapsInitializer.Renderer.LEGACY);
        return 0;  // ConnectionResult.SUCCESS
    }
}
