/*
 * Stand-in for the map that Google Play services draws in a MapView on a device: the view stays an empty frame
 * (onCreate draws nothing, where the library without Play services would put its "unavailable" message), and
 * getMapAsync answers, on the main thread once the call has returned, with one GoogleMap for the view whose delegate
 * is StandInMap's. The view's other lifecycle calls stay the library's (with no map of Play services they do nothing).
 * Registered for every run in src/test/resources/robolectric.properties.
 */
package stubs.maps;

import android.os.Bundle;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(MapView.class)
public class ShadowMapView extends ShadowViewGroup {
    private StandInMap standIn;

    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        if (standIn == null) standIn = new StandInMap();
        standIn.answer(callback);
    }

    /** How many markers the app has on this view's map. */
    public int markers() {
        return standIn == null ? 0 : standIn.markers();
    }
}
