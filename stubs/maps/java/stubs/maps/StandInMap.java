/*
 * Stand-in for the map that Google Play services draws on a device (the remote side of play-services-maps: the map,
 * its markers and UI settings, and the factories of camera updates and marker icons). The app's GoogleMap,
 * CameraUpdateFactory and BitmapDescriptorFactory are the real library classes; here their delegates draw nothing.
 * They take every call the app makes (markers, camera moves, the my-location layer, the info window adapter, click
 * listeners), keep what the app reads back (the camera, a marker's position, title, snippet and tag, what it turned
 * on) and ignore the rest. The shadows in this folder hand them to the app as Play services does; a test can tap a
 * marker as the user taps it on the screen.
 */
package stubs.maps;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzav;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import org.robolectric.RuntimeEnvironment;

final class StandInMap {
    /** What a delegate answers to a call; NONE leaves it to the default (what was set, else nothing). */
    private interface Answers {
        Object answer(String name, Object[] args);
    }

    private static final Object NONE = new Object();

    /** The delegate that the app's GoogleMap calls. */
    final IGoogleMapDelegate delegate;
    /** The markers on the map, in the order they were added. */
    private final List<zzaj> markers = new ArrayList<>();
    private zzav markerClicks;
    /** The app's GoogleMap over the delegate, made when the app first asks for the map. */
    private GoogleMap map;

    /** A new map, its camera at 0,0 at zoom 2 as a map starts. */
    StandInMap() {
        CameraPosition[] camera = {new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f)};
        IUiSettingsDelegate settings = delegate(IUiSettingsDelegate.class, (name, args) -> NONE);
        delegate = delegate(IGoogleMapDelegate.class, (name, args) -> switch (name) {
            case "getCameraPosition" -> camera[0];
            // Animations land at once here, and the callback passed to the animate calls is never
            // called. On a device, its onFinish is called when the camera arrives.
            case "moveCamera", "animateCamera", "animateCameraWithCallback", "animateCameraWithDurationAndCallback" -> {
                camera[0] = StandInMap.<UnaryOperator<CameraPosition>>unwrap(args[0]).apply(camera[0]);
                yield null;
            }
            case "addMarker" -> {
                zzaj marker = marker((MarkerOptions) args[0]);
                markers.add(marker);
                yield marker;
            }
            case "clear" -> { markers.clear(); yield null; }
            case "setOnMarkerClickListener" -> { markerClicks = (zzav) args[0]; yield null; }
            case "getUiSettings" -> settings;
            default -> NONE;
        });
    }

    /** Answers getMapAsync as Play services does once it has made the map: with its GoogleMap, on the main thread after the call returns. */
    void answer(OnMapReadyCallback callback) {
        MapsInitializer.initialize(RuntimeEnvironment.getApplication());
        if (map == null) map = new GoogleMap(delegate);
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** How many markers are on the map. */
    int markers() {
        return markers.size();
    }

    /**
     * The user taps the index-th marker on the map (in the order they were added): the app's marker click listener
     * hears it. What a device does after a listener that returns false (the info window, the camera) draws nothing here.
     */
    void tapMarker(int index) throws RemoteException {
        if (index >= markers.size()) throw new AssertionError("the map has " + markers.size() + " markers");
        if (markerClicks != null) markerClicks.zzb(markers.get(index));
    }

    /** A marker where the options put it. The names are the library's for Marker's getters and setters. */
    private zzaj marker(MarkerOptions options) {
        Object[] position = {options.getPosition()}, title = {options.getTitle()}, snippet = {options.getSnippet()};
        Object[] tag = {ObjectWrapper.wrap(null)};
        zzaj[] self = new zzaj[1];
        return self[0] = delegate(zzaj.class, (name, args) -> switch (name) {
            case "zzj" -> position[0];                      // getPosition
            case "zzw" -> { position[0] = args[0]; yield null; }  // setPosition
            case "zzm" -> title[0];                         // getTitle
            case "zzA" -> { title[0] = args[0]; yield null; }     // setTitle
            case "zzl" -> snippet[0];                       // getSnippet
            case "zzy" -> { snippet[0] = args[0]; yield null; }   // setSnippet
            case "zzi" -> tag[0];                           // getTag
            case "zzz" -> { tag[0] = args[0]; yield null; }       // setTag
            case "zzo" -> { markers.remove(self[0]); yield null; } // remove
            case "zzk" -> "m" + System.identityHashCode(self[0]);  // getId
            case "zzE" -> self[0] == args[0];               // equals
            case "zzg" -> System.identityHashCode(self[0]); // hashCode
            default -> NONE;
        });
    }

    /** Camera updates, each the move it makes from the camera where it is; a map with no size fits bounds by their centre. */
    static ICameraUpdateFactoryDelegate cameraUpdates() {
        return delegate(ICameraUpdateFactoryDelegate.class, (name, args) -> {
            UnaryOperator<CameraPosition> move = switch (name) {
                case "newCameraPosition" -> c -> (CameraPosition) args[0];
                case "newLatLng" -> c -> new CameraPosition((LatLng) args[0], c.zoom, c.tilt, c.bearing);
                case "newLatLngZoom" -> c -> new CameraPosition((LatLng) args[0], (Float) args[1], c.tilt, c.bearing);
                case "newLatLngBounds", "newLatLngBoundsWithSize" ->
                        c -> new CameraPosition(((LatLngBounds) args[0]).getCenter(), c.zoom, c.tilt, c.bearing);
                case "zoomTo" -> c -> new CameraPosition(c.target, (Float) args[0], c.tilt, c.bearing);
                // zoomByWithFocus ignores its focus point and keeps the target. A device zooms
                // around the focus, which moves the target.
                case "zoomBy", "zoomByWithFocus" -> c -> new CameraPosition(c.target, c.zoom + (Float) args[0], c.tilt, c.bearing);
                // Zoom is not clamped here, so zoomOut from the starting zoom of 2 gives 1 and
                // then goes lower. A device keeps the zoom within the map's minimum and maximum.
                case "zoomIn" -> c -> new CameraPosition(c.target, c.zoom + 1, c.tilt, c.bearing);
                case "zoomOut" -> c -> new CameraPosition(c.target, c.zoom - 1, c.tilt, c.bearing);
                default -> c -> c;
            };
            return ObjectWrapper.wrap(move);
        });
    }

    /** Marker icons: each holds what it was made from (a bitmap, a hue, a resource), and nothing draws it. */
    static zzk markerIcons() {
        return delegate(zzk.class, (name, args) -> ObjectWrapper.wrap(args == null ? "default marker" : args[0]));
    }

    @SuppressWarnings("unchecked")
    private static <T> T unwrap(Object wrapper) {
        return (T) ObjectWrapper.unwrap((IObjectWrapper) wrapper);
    }

    /**
     * A delegate of the given type: its answers first; then a setter of one value keeps it and the matching
     * getter or is-method gives it back (setMyLocationEnabled, isMyLocationEnabled); other calls are taken and
     * answer nothing (null, 0, false).
     */
    private static <T> T delegate(Class<T> type, Answers answers) {
        Map<String, Object> set = new HashMap<>();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                return switch (m.getName()) {
                    case "equals" -> proxy == args[0];
                    case "hashCode" -> System.identityHashCode(proxy);
                    default -> "stand-in " + type.getSimpleName();
                };
            }
            Object answer = answers.answer(m.getName(), args);
            if (answer != NONE) return answer;
            String name = m.getName();
            if (name.startsWith("set") && args != null && args.length == 1) set.put(name.substring(3), args[0]);
            Object kept = name.startsWith("is") ? set.get(name.substring(2)) : name.startsWith("get") ? set.get(name.substring(3)) : null;
            if (kept != null && (m.getReturnType().isPrimitive() || m.getReturnType().isInstance(kept))) return kept;
            return nothing(m);
        }));
    }

    private static Object nothing(Method m) {
        Class<?> r = m.getReturnType();
        if (r == boolean.class) return m.getName().startsWith("set");  // a setter that answers took it
        if (r == int.class) return 0;
        if (r == float.class) return 0f;
        if (r == double.class) return 0d;
        if (r == long.class) return 0L;
        return null;
    }
}
