/*
 * Shows a map screen that finds the device's position and lets the user send it back to another
 * part of the app as a broadcast. When the view is created, it asks for fine location permission,
 * starts LocationAPI tracking and checks that a GPS or network provider is on, then asks for the
 * map asynchronously. Once onMapReady stores the map, initiateLocation reads the fused client's
 * last known location and passes it to onLocationChanged, which records lat and lon, redraws a
 * single marker and zooms to it. Tapping the mark label broadcasts those coordinates and simulates
 * a back press.
 */
package com.pelnora.dealer.app.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.LocationAPI;
import com.pelnora.dealer.app.utils.TraceUtils;

/**
 * Implements LocationListener so that the fused last location and listener-style updates both go
 * through one handler, onLocationChanged.
 */
public class MyLocationOLD extends Parent implements
        LocationListener,
        OnMapReadyCallback,
        View.OnClickListener {

    private View layout;
    private TextView markLocationTV;
    /**
     * Last coordinates written by onLocationChanged. They stay 0 until a location arrives, which
     * is why onClick checks currentLocation instead of these.
     */
    private double lat = 0, lon = 0;

    /**
     * Null until the first location arrives; onClick treats null as meaning that lat and lon are
     * not real yet.
     */
    private LatLng currentLocation;

    /**
     * Created in onCreateView, so initiateLocation must not run before the view exists.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationAPI locationAPI;
    MapView mapView;
    /**
     * Assigned only in onMapReady. Until then it is null, and onLocationChanged fails at clear(),
     * which its catch block logs.
     */
    GoogleMap googleMap;

    /**
     * Re-reads the last known location after a permission grant.
     */
    protected synchronized void refreshLocation() {
        initiateLocation();
    }

    /**
     * Shows the dialog only when both the GPS and network providers report disabled. An exception
     * from either query is logged, and that provider counts as disabled because its flag keeps its
     * false default.
     */
    private void checkGPSEnabled() {
        LocationManager lm = (LocationManager) pelnora.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            TraceUtils.logException(ex);

        }

        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }

        if (!gps_enabled && !network_enabled) {

            AlertDialog.Builder dialog = new AlertDialog.Builder(pelnora);
            dialog.setMessage("GPS network not enabled");
            // The positive button opens the system location source settings screen.
            dialog.setPositiveButton("Open location settings", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {

                    Intent myIntent = new Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    pelnora.startActivity(myIntent);

                }
            });

            // The negative button only dismisses the dialog.
            dialog.setNegativeButton(pelnora.getString(R.string.x_sl_retry_cancel), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {


                }
            });

            dialog.show();
        }
    }

    /**
     * On M and above, checkPermission starts a request and the method returns when fine location
     * is not granted yet; onRequestPermissionsResult later comes back here through
     * refreshLocation. A null last location, when none is cached, is ignored, so the map stays
     * without a marker.
     */
    private void initiateLocation() {
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int hasACCESS_COARSE_LOCATION = checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, 100);
                if (hasACCESS_COARSE_LOCATION != 1) {
                    return;
                }

                // Binding the listener to the activity means it is removed automatically when that
                // activity stops.
                mFusedLocationClient.getLastLocation().addOnSuccessListener(pelnora, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null)
                            onLocationChanged(location);
                    }
                });

            } else {
                mFusedLocationClient.getLastLocation().addOnSuccessListener(pelnora, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null)
                            onLocationChanged(location);
                    }
                });
            }
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    /**
     * Builds a new LocationAPI on every call and registers pelnora as its observer. Calls from
     * onCreateView and from each permission grant therefore replace the instance held in the
     * field.
     */
    private void showUserLocation() {
        locationAPI = new LocationAPI(pelnora);
        locationAPI.initialize();
        locationAPI.addTrackObserver(pelnora);
        locationAPI.getLocation();
    }

    /**
     * Returns 1 when the permission is already granted. Otherwise it starts a request with
     * requestCode and returns 0, and the answer arrives later in onRequestPermissionsResult. Both
     * rationale branches make the same request, so no explanation is shown to the user here.
     */
    public int checkPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(pelnora, permission) == PackageManager.PERMISSION_GRANTED) {
            return 1;
        } else if (ContextCompat.checkSelfPermission(pelnora, permission) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(permission)) {
                requestPermissions(new String[]{permission}, requestCode);
            } else {
                requestPermissions(new String[]{permission}, requestCode);
            }
            return 0;
        }
        return -1;
    }

    /**
     * Hides the keyboard and the toolbar; onHiddenChanged repeats these calls whenever the
     * fragment is shown again.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pelnora.hideSoftKeyboard();

        pelnora.onFragmentInteraction(0, "null", null, false, true);
        pelnora.hideToolbar(true);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_mylocation_mark:

                // Ignores taps until a location has arrived, so the broadcast does not carry the
                // 0,0 defaults.
                if (currentLocation == null) {
                    break;
                }

                Intent i = new Intent();
                i.setAction("com.pelnora.dealer.app.my.location");

                i.putExtra("latitude", lat);
                i.putExtra("longitude", lon);
                // A receiver registered for this action gets latitude and longitude as double
                // extras.
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(i);
                pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null);

                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the maps library early; onCreateView repeats this with pelnora before
        // mapView.onCreate.
        MapsInitializer.initialize(getContext());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_layout_my_location, container, false);

        setHasOptionsMenu(true);
        mapView = (MapView) layout.findViewById(R.id.mapView);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(pelnora);

        MapsInitializer.initialize(pelnora);
        // MapView needs its lifecycle passed on by hand: onCreate here, then onResume, onPause and
        // onSaveInstanceState below.
        mapView.onCreate(savedInstanceState);

        markLocationTV = (TextView) layout.findViewById(R.id.tv_mylocation_mark);
        markLocationTV.setOnClickListener(this);

        // Below M, permissions are granted at install time, so only the provider check runs;
        // LocationAPI tracking is not started on that path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, 100) == 1) {
                showUserLocation();
                checkGPSEnabled();
            }
        } else {
            checkGPSEnabled();
        }

        // The map arrives later in onMapReady, which turns on the location layer and starts the
        // first location read.
        mapView.getMapAsync(this);

        if (mapView != null && googleMap != null) {

            GoogleMapOptions options = new GoogleMapOptions();
            options.liteMode(true).mapToolbarEnabled(false);

            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            googleMap.getUiSettings().setMapToolbarEnabled(false);

        }

        return layout;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {


            pelnora.onFragmentInteraction(0, "null", null, false, true);
            pelnora.hideToolbar(true);
        }

    }

    /**
     * Stores the coordinates first, then clears every earlier marker, adds one marker titled You
     * are here and jumps the camera to zoom 18 without animation. If the map is still null, the
     * stored coordinates remain and the error is only logged.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onLocationChanged(Location location) {

        try {
            currentLocation = new LatLng(location.getLatitude(), location.getLongitude());

            lat = location.getLatitude();
            lon = location.getLongitude();

            googleMap.clear();


            MarkerOptions options1 = new MarkerOptions();
            options1.position(currentLocation);
            options1.title("You are here");
            googleMap.addMarker(options1);

            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 18.0f));

        } catch (Exception ex) {
            TraceUtils.logE("Log", "" + ex);
        }
    }

    /**
     * Stores the map before the permission check, so that a later grant can enable the location
     * layer through the googleMap field. Without fine location permission on M and above it
     * returns without asking, relying on the request already made in onCreateView. Otherwise it
     * turns on the location button, compass and traffic, then reads the last location.
     */
    @Override
    public void onMapReady(GoogleMap googleMap1) {
        googleMap = googleMap1;
        if(googleMap1 != null) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int hasACCESS_COARSE_LOCATION = ContextCompat.checkSelfPermission(pelnora, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
                if (hasACCESS_COARSE_LOCATION != 1) {
                    return;
                }
                googleMap1.setMyLocationEnabled(true);
            } else {
                googleMap.setMyLocationEnabled(true);
            }
            googleMap1.getUiSettings().setMyLocationButtonEnabled(true);

            googleMap1.getUiSettings().setCompassEnabled(true);

            googleMap1.setTrafficEnabled(true);

            initiateLocation();



        }

    }

    /**
     * Pauses the map view before the fragment itself pauses.
     */
    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    /**
     * Provider and status callbacks are required by LocationListener but do nothing; provider
     * state is only checked in checkGPSEnabled.
     */
    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // A grant for request code 100 repeats tracking, the provider check and a location read,
        // and enables the map controls if the map is ready. A denial, or an empty result array
        // from a cancelled request, shows a toast and leaves the screen through a simulated back
        // press, whatever the request code.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {

                case 100:
                    showUserLocation();
                    checkGPSEnabled();

                    refreshLocation();

                    if (googleMap != null) {
                        googleMap.setMyLocationEnabled(true);
                        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                        googleMap.getUiSettings().setMapToolbarEnabled(false);
                    }

                    break;
            }
        } else {
            pelnora.showToast(getString(R.string.x_location_needed));
            pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes saved state to the map view so that mapView.onCreate can restore it when the
        // fragment is recreated.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
