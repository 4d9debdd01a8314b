/*
 * Wraps Android location services for a BaseActivity and passes results to ILocationCallback
 * observers held by weak reference. A caller adds observers, optionally sets the address and
 * notification flags, then calls initialize. That call pushes the GPS on/off state, asks for
 * location permissions when PermissionManager says to, and reaches getLocation either directly or
 * from onPermissionGranted. getLocation registers this object with LocationManager for each
 * enabled provider and also starts the fused provider client. Every fix from either source goes
 * through updateLocation, which reports coordinates at once or hands the fix to FetchAddress and
 * reports them with an address when AddressResultReceiver gets the result.
 */
package com.pelnora.dealer.app.controls;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.pelnora.dealer.app.BaseActivity;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.ILocationCallback;
import com.pelnora.dealer.app.common.APIStrings;
import com.pelnora.dealer.app.common.PermissionManager;
import com.pelnora.dealer.app.services.FetchAddress;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LocationAPI implements PermissionManager.PermissionAskListener, LocationListener {
    /**
     * Observers are held weakly so this object does not keep them alive; cleared entries are
     * skipped on each dispatch and pruned by hasTrackObserver.
     */
    private final List<WeakReference<ILocationCallback>> mLocationObservers = new ArrayList<>();
    private final BroadcastReceiver mGpsSwitchStateReceiver;
    private boolean isAddressRequired = false;
    private boolean addNotificationAlso = false;
    /**
     * Last fix read from LocationManager.getLastKnownLocation in getLocation; fixes arriving later
     * through onLocationChanged or the fused client are passed on but not stored here.
     */
    private Location mLocation;
    private LocationManager mLocationManager;
    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 0;
    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 5 * 60 * 1000; // in milliseconds (i.e. 5 minutes)
    /**
     * Created lazily on the first address lookup and reused for all later ones.
     */
    private AddressResultReceiver mResultReceiver;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * The fused callback currently registered, kept so stopFusedLocationUpdates can remove it; it
     * is not cleared after removal.
     */
    private LocationCallback locationCallback;

    private final BaseActivity mActivity;
    private PermissionManager permissionManager;
    /**
     * Request code matched in onActivityResult; results with any other code are ignored there.
     */
    private final int requestCheckSettings = 9;

    public LocationAPI(BaseActivity activity) {
        // The receiver is built before registerEnableLocationBroadcast runs, because registration
        // needs a non-null receiver instance.
        mGpsSwitchStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only provider on/off changes matter; any other action, or a missing one, is
                // dropped before observers are told.
                if (intent.getAction() == null || !intent.getAction().matches("android.location.PROVIDERS_CHANGED"))
                    // This is not what we need
                    return;
                // This is what we need  -  find out what happened and react accordingly
                updateGPSStatus();
            }
        };

        this.mActivity = activity;
        // The order matters: the receiver is registered first, then the fused client is created,
        // so every later call to getLocation or startFusedLocationUpdates finds
        // fusedLocationClient already set.
        registerEnableLocationBroadcast();
        initFusedLocationProvider();
    }

    /**
     * Only read by checkPermissions, so it must be set before initialize to add the notification
     * permission to the request.
     */
    public void addNotificationAlso(boolean isNotification) {
        this.addNotificationAlso = isNotification;
    }

    private void checkGPS() {
        // Posted to the UI thread because showSettingsAlert builds and shows a dialog, while
        // getLocation can be reached from provider callbacks and other paths.
        mActivity.runOnUiThread(LocationAPI.this::showSettingsAlert);
    }

    private PermissionManager getPermissionManager() {
        if (permissionManager == null) {
            permissionManager = new PermissionManager();
        }
        return permissionManager;
    }

    /**
     * Identity, not equals, decides duplicates, so adding the same object twice keeps a single
     * entry.
     */
    public void addTrackObserver(ILocationCallback observer) {
        int pos = hasTrackObserver(observer);
        if (pos == -1) {
            mLocationObservers.add(new WeakReference<>(observer));
        }
    }

    private int hasTrackObserver(ILocationCallback observer) {
        // Walks backwards so removing a cleared reference at index i does not shift the entries
        // still to be visited. For example, with entries [A, cleared, B] and observer A, index 2
        // (B) is checked, index 1 is removed, then A is found at index 0.
        for (int i = mLocationObservers.size() - 1; i >= 0; i--) {
            ILocationCallback curObserver = mLocationObservers.get(i).get();
            if (curObserver == null) {
                mLocationObservers.remove(i);
            } else if (curObserver == observer) {
                return i;
            }
        }
        return -1;
    }

    @SuppressLint("MissingPermission")
    public Location getLocation() {
        try {
            // The manager is fetched again on every call and kept in the field so stop can later
            // remove this listener from it.
            mLocationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);

            if (mLocationManager == null) {
                return mLocation;
            }

            // getting GPS status
            boolean isGPSEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            boolean isNetworkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With both providers off, the settings dialog is shown, but GPS updates are still
            // requested so fixes start arriving once the user turns it on; the observers are not
            // given a fix on this path.
            if (!isGPSEnabled && !isNetworkEnabled) {
                // no network provider is enabled
                checkGPS();
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                mLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } else {
                // Code 0 tells observers a provider is on; showSettingsAlert sends 1 when the user
                // opens settings and 2 when the user declines.
                for (int i = 0; i < mLocationObservers.size(); i++) {
                    WeakReference<ILocationCallback> curObserver = mLocationObservers.get(i);
                    if (curObserver.get() != null)
                        curObserver.get().gpsSetting(0);
                }

                if (isGPSEnabled) {
                    mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    mLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }

                // When both providers are on, the network last-known fix is read second and
                // replaces the GPS one, so mLocation ends up holding the network fix, or null if
                // it has none.
                if (isNetworkEnabled) {
                    mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    mLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }

                // Fused Provider
                startFusedLocationUpdates();

                // Only a cached fix is sent here; live fixes come later through onLocationChanged
                // and the fused callback.
                if (mLocation != null) {
                    updateLocation(mLocation);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing location permission when updates are requested, is
            // logged, and whatever mLocation held before is returned, possibly null.
            TraceUtils.logException(e);
        }

        return mLocation;
    }

    @Override
    public void onProviderEnabled(String provider) {
        // Turning a provider on re-runs the full setup, so its updates get registered and
        // observers get gpsSetting(0).
        getLocation();
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // Null fixes are ignored here, unlike the fused path, which passes a null fix on to
        // updateLocation.
        if (location != null) {
            updateLocation(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    private void registerEnableLocationBroadcast() {
        try {
            // let's filter our intents:
            clearEnableLocationBroadcast();
            // From Android 13 (TIRAMISU) a runtime-registered receiver must declare whether it is
            // exported, so the flag is passed only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mActivity.registerReceiver(mGpsSwitchStateReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION), Context.RECEIVER_EXPORTED);
            } else {
                mActivity.registerReceiver(mGpsSwitchStateReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public void clearEnableLocationBroadcast() {
        try {
            // The receiver was registered on the activity, so it is unregistered there.
            mActivity.unregisterReceiver(mGpsSwitchStateReceiver);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public void initialize() {

        try {
            // Observers get the GPS state before any permission prompt, so they can react even if
            // permission is never granted.
            updateGPSStatus();
            int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mActivity);

            // Both outcomes of the Play services check lead to checkPermissions; the status does
            // not change the flow.
            if (status == ConnectionResult.SUCCESS) {
                checkPermissions();
            } else {
                checkPermissions();
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void checkPermissions() {
        // When no prompt is needed, location is read at once; otherwise getLocation runs only from
        // onPermissionGranted after the user answers.
        if (getPermissionManager().shouldAskPermission()) {
            String[] permissions;

            // POST_NOTIFICATIONS exists as a runtime permission only from Android 13, so it is
            // added only there and only when addNotificationAlso is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && addNotificationAlso) {
                permissions = new String[3];
                permissions[0] = Manifest.permission.ACCESS_FINE_LOCATION;
                permissions[1] = Manifest.permission.ACCESS_COARSE_LOCATION;
                permissions[2] = Manifest.permission.POST_NOTIFICATIONS;
            } else {
                permissions = new String[2];
                permissions[0] = Manifest.permission.ACCESS_FINE_LOCATION;
                permissions[1] = Manifest.permission.ACCESS_COARSE_LOCATION;
            }

            getPermissionManager().checkPermission(mActivity, permissions, this, 6001);
        } else {
            getLocation();
        }
    }

    private void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(mActivity);

        // Setting Dialog Title
        alertDialog.setTitle(APIStrings.getInstance().getStrFrmJson(mActivity, "gine", R.string.pelnora_info));

        // Setting Dialog Message
        alertDialog.setMessage(APIStrings.getInstance().getStrFrmJson(mActivity, "ptog", R.string.pelnora_plz_go_to_settings));

        // On pressing Settings button
        alertDialog.setPositiveButton(R.string.pelnora_settings, (dialog, which) -> {
            if (dialog != null && !mActivity.isFinishing()) {
                dialog.dismiss();
            }

            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            mActivity.startActivity(intent);

            for (int i = 0; i < mLocationObservers.size(); i++) {
                WeakReference<ILocationCallback> curObserver = mLocationObservers.get(i);
                if (curObserver.get() != null)
                    curObserver.get().gpsSetting(1);
            }

        });

        // on pressing cancel button
        alertDialog.setNegativeButton("No", (dialog, which) -> {
            if (dialog != null && mActivity != null && !mActivity.isFinishing()) {
                dialog.dismiss();
            }

            for (int i = 0; i < mLocationObservers.size(); i++) {
                WeakReference<ILocationCallback> curObserver = mLocationObservers.get(i);
                if (curObserver.get() != null)
                    curObserver.get().gpsSetting(2);
            }
        });

        // Showing Alert Message
        AlertDialog dialog = alertDialog.create();
        // The button colours are set in the show listener because an AlertDialog's buttons are
        // only available once it is shown.
        dialog.setOnShowListener(d -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(mActivity, R.color.pelnora_red));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(mActivity, R.color.pelnora_red));

        });
        // Showing a dialog on a finishing activity would fail, so the dialog is skipped then and
        // observers get no gpsSetting answer.
        if (!mActivity.isFinishing())
            dialog.show();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        getLocation();
    }

    /**
     * Uses the same identity lookup as addTrackObserver, which also prunes cleared references
     * along the way.
     */
    public void removeTrackObserver(ILocationCallback observer) {
        int pos = hasTrackObserver(observer);
        if (pos != -1) {
            mLocationObservers.remove(pos);
        }
    }

    public void setIsAddressRequired(boolean isAddressRequired) {
        this.isAddressRequired = isAddressRequired;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case requestCheckSettings:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        for (int i = 0; i < mLocationObservers.size(); i++) {
                            WeakReference<ILocationCallback> curObserver = mLocationObservers.get(i);
                            if (curObserver.get() != null)
                                curObserver.get().locationEnabled(true);
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        // A cancelled settings request is reported to observers as a failure
                        // through onLocationFailed.
                        updateLocationError(APIStrings.getInstance().getStrFrmJson(mActivity, "pegfyps", R.string.pelnora_plz_go_to_settings));
                        break;
                }
                break;
        }
    }

    private void startAddressService(Location location) {
        try {
            // A null handler means the receiver runs onReceiveResult on whichever thread sends the
            // result.
            if (mResultReceiver == null)
                mResultReceiver = new AddressResultReceiver(null);
            // Start fetching the address for the location
            FetchAddress fetchAddress = new FetchAddress(mActivity, location, mResultReceiver);
            fetchAddress.fetchAddress();
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    private void updateLocation(@Nullable Location location) {
        try {
            // A null fix is reported as latitude 0, longitude 0 when no address is required.
            double lat = 0, lng = 0;
            if (location != null) {
                lat = location.getLatitude();
            }
            if (location != null) {
                lng = location.getLongitude();
            }

            if (isAddressRequired) {
                // Without a Geocoder backend only a toast is shown, and observers get neither a
                // fix nor a failure for this update.
                if (!Geocoder.isPresent()) {
                    mActivity.showToast(APIStrings.getInstance().getStrFrmJson(mActivity, "pegfyps", R.string.pelnora_plz_go_to_settings));
                } else {
                    startAddressService(location);
                }
            } else {
                for (int i = 0; i < mLocationObservers.size(); i++) {
                    WeakReference<ILocationCallback> curObserver = mLocationObservers.get(i);
                    if (curObserver.get() != null)
                        curObserver.get().onLocationChange(lat, lng, 0, null);
                }
            }
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    private void updateLocationError(String message) {
        for (int i = 0; i < mLocationObservers.size(); i++) {
            WeakReference<ILocationCallback> curObserver = mLocationObservers.get(i);
            if (curObserver.get() != null)
                curObserver.get().onLocationFailed(message);
        }
    }

    /**
     * Full teardown: the LocationManager listener is removed (if getLocation ever ran), the
     * observer is dropped, the provider-change receiver is unregistered, and fused updates end.
     */
    public void stop(ILocationCallback observer) {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(LocationAPI.this);
        }

        removeTrackObserver(observer);
        clearEnableLocationBroadcast();
        stopFusedLocationUpdates();
    }

    /**
     * Unlike stop, this leaves LocationManager updates and all observers in place and only ends
     * the broadcast and fused parts.
     */
    public void stopLocationServices() {
        clearEnableLocationBroadcast();
        stopFusedLocationUpdates();
    }

    private void updateGPSStatus() {
        for (int i = 0; i < mLocationObservers.size(); i++) {
            WeakReference<ILocationCallback> curObserver = mLocationObservers.get(i);
            if (curObserver.get() != null)
                curObserver.get().locationEnabled(isLocationEnabled());
        }
    }

    /**
     * Only the GPS provider counts here, so locationEnabled(false) is sent even when network
     * location is on.
     */
    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private class AddressResultReceiver extends ResultReceiver {
        AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            try {
                switch (resultCode) {
                    // Result 0 carries a Location under "location" and an address string under
                    // "address"; if the location is missing, nothing is reported at all.
                    case 0:
                        Location location = resultData.getParcelable("location");
                        if (location != null) {
                            String address = resultData.getString("address");
                            for (int i = 0; i < mLocationObservers.size(); i++) {
                                WeakReference<ILocationCallback> curObserver = mLocationObservers.get(i);
                                if (curObserver.get() != null)
                                    curObserver.get().onLocationChange(location.getLatitude(), location.getLongitude(), 0, address);
                            }
                        }
                        break;
                    // Code 1 and every other code are handled the same way, passing the "message"
                    // string to onLocationFailed.
                    case 1:
                        updateLocationError(resultData.getString("message"));
                        break;
                    default:
                        updateLocationError(resultData.getString("message"));
                        break;
                }
            } catch (Exception ex) {
                TraceUtils.logException(ex);
                // The failure message is read from the same bundle after logging, so observers
                // still get onLocationFailed.
                updateLocationError(resultData.getString("message"));
            }
        }
    }

    @SuppressLint("MissingPermission")
    public void initFusedLocationProvider() {
        // Must run before startFusedLocationUpdates or stopFusedLocationUpdates, which call
        // through this field without a null check; the constructor makes sure of this.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(mActivity);
    }

    private void requestNewLocationData() {

        // Asks for a high-accuracy fix every 60 seconds, with the fastest interval set to the same
        // value so updates are not delivered more often than that.
        LocationRequest mLocationRequest =
                LocationRequest.create()
                        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                        .setInterval(60000L)
                        .setFastestInterval(60000L);
        LocationCallback mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(@NonNull LocationResult locationResult) {
                Location lastLocation = locationResult.getLastLocation();
                // The last location of a batch may be null; updateLocation then reports 0, 0 or
                // starts an address lookup with it.
                updateLocation(lastLocation);
            }
        };

        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            // Keep the callback so the updates can be removed later
            stopFusedLocationUpdates();
            locationCallback = mLocationCallback;
            fusedLocationClient.requestLocationUpdates(
                    mLocationRequest, mLocationCallback,
                    null);
        }


    }

    @SuppressLint("MissingPermission")
    private void startFusedLocationUpdates() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            // Binding the listener to the activity makes the Task drop it when the activity stops,
            // so a late result does not reach a stopped screen.
            fusedLocationClient.getLastLocation().addOnSuccessListener(mActivity, location -> {
                if (location != null) {
                    updateLocation(location);
                } else
                    requestNewLocationData();
            });
        }
    }

    private void stopFusedLocationUpdates() {
        // Nothing is removed if no fused request was ever started, for example when permission was
        // missing.
        if (locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }
}
