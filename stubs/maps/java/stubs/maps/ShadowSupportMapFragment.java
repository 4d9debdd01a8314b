/*
 * Stand-in for the map view that Google Play services puts in a SupportMapFragment on a device: the fragment's view is
 * an empty frame (nothing is drawn), and getMapAsync answers, on the main thread once the call has returned, with one
 * GoogleMap for the fragment whose delegate is StandInMap's. Registered for every run in
 * src/test/resources/robolectric.properties.
 */
package stubs.maps;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SupportMapFragment.class)
public class ShadowSupportMapFragment {
    private StandInMap standIn;

    @Implementation
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new FrameLayout(inflater.getContext());
        view.setClickable(true);
        return view;
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        if (standIn == null) standIn = new StandInMap();
        standIn.answer(callback);
    }

    /** How many markers the app has on this fragment's map. */
    public int markers() {
        return standIn == null ? 0 : standIn.markers();
    }

    /** The user taps the index-th marker on this fragment's map (in the order they were added). */
    public void tapMarker(int index) throws RemoteException {
        if (standIn == null) throw new AssertionError("the app asked for no map here");
        standIn.tapMarker(index);
    }
}
