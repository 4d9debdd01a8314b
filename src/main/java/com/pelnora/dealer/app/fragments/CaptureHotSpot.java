/*
 * Lets the user pick a map point for a hotspot and saves its latitude and longitude to preferences
 * when they confirm. onCreateView calls initUI, which sets up the MapView, checks the fine
 * location permission (asking with code 100 if needed), starts LocationAPI tracking and the GPS
 * check, asks for the map asynchronously and reads a preset point from the arguments. onMapReady
 * turns on the location layer and asks the fused client for the last fix, which goes to
 * onLocationChange, as do LocationAPI updates. onLocationChange draws one draggable marker. Map
 * clicks and marker drags rewrite the shared lat/lon fields, which onClick then stores before
 * closing the screen. The MapView lifecycle is forwarded from the fragment's own callbacks.
 */
package com.pelnora.dealer.app.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.ILocationCallback;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.controls.LocationAPI;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.fragments.promoter.attendance.CreateHotspotPrentNew;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

public class CaptureHotSpot extends Parent implements OnMapReadyCallback, ILocationCallback, View.OnClickListener {

    public CustomTextView tv_confirm;
    private MapView hotSpotMapView;
    private View captureHoSpotView;
    private GoogleMap googleMap;
    public LocationAPI mLocationAPI;
    private LatLng currentLocation;
    /**
     * A value of exactly 0,0 means no point has been chosen yet; onLocationChange takes the device
     * fix only in that state.
     */
    private double lat = 0, lon = 0;
    private FusedLocationProviderClient mHotSpotFusedLocationClient;
    private LocationCallback locationCallback;

    /**
     * Shows the dialog only when both the GPS and the network providers are off; a provider whose
     * check throws counts as disabled.
     */
    private void checkHotSpotGPSEnabled() {
        TraceUtils.logE("LocationAPI", "CaptureHotSpot: checkHotSpotGPSEnabled ");
        LocationManager lm = (LocationManager) pelnora.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;

        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

        if (!gps_enabled && !network_enabled) {
            // notify user
            AlertDialog.Builder dialog = new AlertDialog.Builder(pelnora,
                    R.style.myDialog);

            dialog.setMessage("GPS network not enabled");
            dialog.setPositiveButton("Open location settings",
                    (paramDialogInterface, paramInt) -> {
                        Intent myIntent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Opens the system location settings; the fragment does not re-check the
                        // providers when the user returns.
                        pelnora.startActivity(myIntent);
                    });

            dialog.setNegativeButton(pelnora.getString(R.string.cancel),
                    (paramDialogInterface, paramInt) -> {
                    });
            dialog.show();
        }
    }

    /**
     * Accepts either fine or coarse permission, and does nothing without one. The success listener
     * is bound to the activity, and a null last fix (none cached yet) is ignored, so no marker is
     * drawn from it.
     */
    private void hotspotInitiateLocation() {
        try {
            if (ContextCompat.checkSelfPermission(pelnora,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(pelnora,
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                mHotSpotFusedLocationClient.getLastLocation().addOnSuccessListener(pelnora, location -> {
                    if (location != null) {
                        TraceUtils.logE("LocationAPI",
                                "CaptureHotSpot: if VERSION_CODES.M hotspotInitiateLocation addOnSuccessListener");
                        // The altitude goes into the accuracy parameter, which onLocationChange
                        // does not read.
                        onLocationChange(location.getLatitude(), location.getLongitude(), location.getAltitude(), location);
                    }
                });
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void initUI(Bundle savedInstanceState) {
        hotSpotMapView = captureHoSpotView.findViewById(R.id.mv_capture_hotspot);
        tv_confirm = captureHoSpotView.findViewById(R.id.tvConfirm);
        tv_confirm.setOnClickListener(this);
        // A client is created here as well as in initFusedLocationProvider, so
        // hotspotInitiateLocation has one even before showUserLocation runs.
        mHotSpotFusedLocationClient = LocationServices.getFusedLocationProviderClient(pelnora);
        MapsInitializer.initialize(pelnora);
        hotSpotMapView.onCreate(savedInstanceState);
        // From API 23 the permission is checked at runtime. If it is not yet granted (result 0),
        // tracking and the GPS check wait for onRequestPermissionsResult with code 100. Below API
        // 23 only the GPS check runs here and LocationAPI tracking is not started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int locationPermission = checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                    100);
            if (locationPermission == 1) {
                showUserLocation();
                checkHotSpotGPSEnabled();
            }
            TraceUtils.logE("LocationAPI",
                    "CaptureHotSpot: if VERSION_CODES.M");
        } else {
            checkHotSpotGPSEnabled();

            TraceUtils.logE("LocationAPI",
                    "CaptureHotSpot: else VERSION_CODES.M");
        }
        // onMapReady is called later and is the only place googleMap is set. Until then, googleMap
        // is still null when this method runs.
        hotSpotMapView.getMapAsync(this);

        if (hotSpotMapView != null && googleMap != null) {

            GoogleMapOptions op = new GoogleMapOptions();
            op.liteMode(true).mapToolbarEnabled(false);
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            googleMap.getUiSettings().setMapToolbarEnabled(false);
        }
        // A preset point from the caller. A missing key reads as 0.0, so a caller that passes no
        // coordinates gets the device's fix instead.
        if (getArguments() != null) {
            lat = getArguments().getDouble("mLat");
            lon = getArguments().getDouble("mLng");
        }
    }

    public static CaptureHotSpot newInstance() {
        return new CaptureHotSpot();
    }

    /**
     * Registers this fragment as a LocationAPI observer so its fixes reach onLocationChange.
     * onDestroy uses a non-null mLocationAPI as the sign that this ran and must be undone.
     */
    private void showUserLocation() {
        TraceUtils.logE("LocationAPI",
                "CaptureHotSpot: showUserLocation ");
        if (mLocationAPI == null)
            mLocationAPI = new LocationAPI(pelnora);
        mLocationAPI.initialize();
        mLocationAPI.addTrackObserver(this);
        mLocationAPI.addNotificationAlso(true);
        initFusedLocationProvider();
    }

    private void stopFusedLocationUpdates() {
        mHotSpotFusedLocationClient.removeLocationUpdates(locationCallback);
    }

    // Returns 1 when already granted, 0 when the permission was requested
    public int checkPermission(String permission, int requestCode1) {
        if (ContextCompat.checkSelfPermission(pelnora, permission) == PackageManager.PERMISSION_GRANTED) {
            return 1;
        } else if (ContextCompat.checkSelfPermission(pelnora, permission) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(permission)) {
                requestPermissions(new String[]{permission},
                        requestCode1);
            } else {
                requestPermissions(new String[]{permission},
                        requestCode1);
            }
            return 0;
        }
        return -1;
    }

    /**
     * LocationAPI's status and failure callbacks are ignored; only onLocationChange acts on
     * location data.
     */
    @Override
    public void locationEnabled(boolean isGPSEnabled) {
    }

    @Override
    public void gpsSetting(int status) {
    }

    @Override
    public void onLocationFailed(Object errorMsg) {
    }

    /**
     * Replaces the client made in initUI with a fresh one for the same context.
     */
    public void initFusedLocationProvider() {
        mHotSpotFusedLocationClient = LocationServices.getFusedLocationProviderClient(pelnora);
    }

    protected synchronized void requestLastLocation() {
        hotspotInitiateLocation();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the host's header for this screen with the hotspot menu title; onCreateView and
        // onHiddenChanged repeat the call so it is also reapplied when the fragment is shown
        // again.
        pelnora.onFragmentInteraction(5,
                getString(R.string.menu_hotspot),
                "", false, true);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvConfirm) {
            TraceUtils.logE("LocationAPI",
                    "CaptureHotSpot: onClick confirm latitude" + lat + "longitude" + lon);
            // Both values are stored as strings. If the user confirms before any fix, click or
            // preset, both keys get "0.0".
            AppPreferences.getInstance(pelnora).addToStore(
                    "co_ordinatesLatitude", String.valueOf(lat));
            AppPreferences.getInstance(pelnora).addToStore(
                    "co_ordinatesLongitude", String.valueOf(lon));
            // Inside CreateHotspotPrentNew the parent removes this fragment. Anywhere else a back
            // key press is sent to the host.
            if (getParentFragment() instanceof CreateHotspotPrentNew) {
                ((CreateHotspotPrentNew) getParentFragment()).removeCaptureHotspotFragment();
            } else {
                pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        captureHoSpotView = inflater.inflate(R.layout.capture_hotspot_new, container, false);
        pelnora.onFragmentInteraction(5,
                getString(R.string.menu_hotspot),
                "", false, true);
        initUI(savedInstanceState);
        TraceUtils.logE("LocationAPI", "CaptureHotSpot: onCreateView");

        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora,
                "Capture Hot Spot", "", "", "", "", "",
                "Capture Hot Spot",  "", "", "");
        return captureHoSpotView;
    }

    @Override
    public void onDestroy() {
        // The map is destroyed before super. Location cleanup runs only when showUserLocation
        // created mLocationAPI, and any exception is logged so teardown goes on.
        if (hotSpotMapView != null)
            hotSpotMapView.onDestroy();
        super.onDestroy();
        try {
            if (mLocationAPI != null) {
                mLocationAPI.removeTrackObserver(this);
                mLocationAPI.stopLocationServices();
                stopFusedLocationUpdates();
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(5,
                    getString(R.string.menu_hotspot),
                    "", false, true);

        }
    }

    @Override
    public void onLocationChange(double lat, double lon, double accuracy, Object object) {
        try {
            if (this.lat == 0 && this.lon == 0) {
                currentLocation = new LatLng(lat, lon);
                this.lat = lat;
                this.lon = lon;
            } else {
                currentLocation = new LatLng(this.lat, this.lon);
            }

            TraceUtils.logE("LocationAPI", "CaptureHotSpot: onLocationChanged lat :" + this.lat + " lon :" + this.lon);
            // If a fix arrives before onMapReady has set googleMap, this call throws and the catch
            // below logs it, but the point has already been saved in the fields above.
            googleMap.clear();//Clear Existing Markers
            googleMap.addMarker(new MarkerOptions()
                    .position(currentLocation)
                    .icon(Utils.bitmapDescriptorFromVector(pelnora, R.drawable.ic_hotspot_marker))
                    .draggable(true)
            );
            // Zoom 18 shows the area around the point at close range.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 18));
            googleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
                @Override
                public void onMarkerDragStart(Marker marker) {
                }

                @Override
                public void onMarkerDrag(Marker marker) {
                }

                @Override
                public void onMarkerDragEnd(Marker marker) {
                    // Only the drop position is kept; the camera stays where it is.
                    CaptureHotSpot.this.lat = marker.getPosition().latitude;
                    CaptureHotSpot.this.lon = marker.getPosition().longitude;
                    currentLocation = marker.getPosition();
                }
            });
            // A tap moves the chosen point to the tapped spot, redraws the single marker there and
            // centres the map on it.
            googleMap.setOnMapClickListener(latLng -> {
                this.lat = latLng.latitude;
                this.lon = latLng.longitude;
                currentLocation = latLng;
                googleMap.clear();
                googleMap.addMarker(new MarkerOptions()
                        .position(currentLocation)
                        .icon(Utils.bitmapDescriptorFromVector(pelnora, R.drawable.ic_hotspot_marker))
                        .draggable(true)
                );
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 18));
            });
        } catch (Exception e) {
            TraceUtils.logE("Log", "" + e);
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // setMyLocationEnabled needs the permission. Without fine location on API 23+ nothing
        // happens here, and onRequestPermissionsResult turns on the layer later if the map is
        // ready by then.
        if (googleMap != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int locationPermission = ContextCompat.checkSelfPermission(pelnora,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
                if (locationPermission == 1) {
                    googleMap.setMyLocationEnabled(true);
                    googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                    googleMap.getUiSettings().setCompassEnabled(true);
                    googleMap.setTrafficEnabled(true);
                    hotspotInitiateLocation();
                }
            } else {
                googleMap.setMyLocationEnabled(true);
                googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                googleMap.getUiSettings().setCompassEnabled(true);
                googleMap.setTrafficEnabled(true);
                hotspotInitiateLocation();
            }
        }
    }

    @Override
    public void onPause() {
        TraceUtils.logE("LocationAPI",
                "CaptureHotSpot: onPause");
        if (hotSpotMapView != null)
            hotSpotMapView.onPause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the first result is read, since each request here asks for a single permission. An
        // empty array (request cancelled) counts as a denial.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            switch (requestCode) {
                case 100:
                    // Does the start-up steps that initUI skipped while permission was missing.
                    // The location layer is enabled here only if onMapReady has already set
                    // googleMap; otherwise onMapReady does it itself.
                    showUserLocation();
                    checkHotSpotGPSEnabled();
                    requestLastLocation();
                    if (googleMap != null) {
                        if (ContextCompat.checkSelfPermission(pelnora,
                                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                                ContextCompat.checkSelfPermission(pelnora,
                                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            googleMap.setMyLocationEnabled(true);
                            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                            googleMap.getUiSettings().setMapToolbarEnabled(false);
                        }
                    }
                    break;
                default:
                    break;
            }
        }  else {
            // Any denial, whatever the request code, shows a toast and leaves the screen through a
            // back key press.
            pelnora.showToast(getString(R.string.location_permission_denied));
            pelnora.onKeyDown(KeyEvent.KEYCODE_BACK,null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hotSpotMapView != null)
            hotSpotMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (hotSpotMapView != null)
            hotSpotMapView.onSaveInstanceState(outState);
    }
}
