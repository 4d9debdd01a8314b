/*
 * Gets the device location for the hosting activity and reports it to registered callbacks, either
 * as raw coordinates or, when address lookup is on, after a round trip through
 * FetchAddressIntentService. Control runs from initialize to checkPermissions, then either through
 * a permission prompt that calls back onPermissionGranted or straight to getLocation. getLocation
 * registers this object as a LocationListener on each enabled provider and pushes any last-known
 * fix through updateLocation. A provider-change receiver registered in the constructor reports GPS
 * on/off state, and every notification path reads the shared observer list. Observers added after
 * initialize miss the status update sent at its start.
 */
package com.pelnora.dealer.app.controls;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.Settings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.ILocationCallback;
import com.pelnora.dealer.app.common.PermissionManager;
import com.pelnora.dealer.app.services.FetchAddressIntentService;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Location helper bound to one Pelnora activity: asks for location permission, listens on the GPS
 * and network providers and fans results out to weakly held ILocationCallback observers. Observers
 * are never kept alive by this class, so a caller must hold its own reference.
 */
public class LocationAPINew implements PermissionManager.PermissionAskListener, LocationListener {

    /**
     * Hosting activity, used as the Context for system services, receivers, the address service
     * and dialogs, and for its showToast helper.
     */
    private final Pelnora mActivity;
    /**
     * Cleared references are pruned only inside hasTrackObserver; every broadcast loop skips them
     * with a null check instead.
     */
    private final List<WeakReference<ILocationCallback>> mLocationObservers = new ArrayList<>();
    /**
     * Created lazily by getPermissionManager.
     */
    private PermissionManager permissionManager;
    /**
     * Reassigned on every getLocation call; stop uses it to unregister this listener.
     */
    private LocationManager mLocationManager;
    /**
     * Most recent last-known fix; when both providers are enabled, the network value is read
     * second and replaces the GPS value.
     */
    private Location mLocation;
    /**
     * When true, fixes go to the address service, and observers hear from AddressResultReceiver
     * instead of updateLocation.
     */
    private boolean isAddressRequired = false;

    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 0; // 0 meters
    /**
     * Zero time and zero distance ask providers for every update they produce.
     */
    private static final long MIN_TIME_BW_UPDATES = 0; // 0 ms
    /**
     * Built on the first address request and reused for every later one.
     */
    private AddressResultReceiver mResultReceiver;
    /**
     * Only this request code is handled in onActivityResult; any other code is ignored.
     */
    private final int requestCheckSettings = 0x9;


    //region constructor

    public LocationAPINew(Pelnora activity) {
        mActivity = activity;
        // Listening for provider changes starts as soon as the object exists; stop or
        // stopLocationServices must be called to unregister the receiver.
        registerEnableLocationBroadcast();
    }

    //endregion

    //region methods

    private void checkPermissions() {
        // If no prompt is needed, location is fetched at once; otherwise the manager gets this
        // object as its listener and onPermissionGranted later calls getLocation.
        if (getPermissionManager().shouldAskPermission()) {
            String[] permissions = {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };

            // The request code 6001 is passed through; onPermissionGranted ignores the code it
            // receives.
            getPermissionManager().checkPermission(mActivity, permissions, this, 6001);
        } else getLocation();
    }

    private PermissionManager getPermissionManager() {
        if (permissionManager == null) permissionManager = new PermissionManager();
        return permissionManager;
    }

    /**
     * Walks backwards so removing a cleared reference at index i does not shift entries not yet
     * visited. Matching is by identity, not equals, and the result is the index or -1.
     */
    private int hasTrackObserver(ILocationCallback gpsTrackCallback) {
        for (int i = mLocationObservers.size() - 1; i >= 0; --i) {
            WeakReference<ILocationCallback> weakReference = mLocationObservers.get(i);
            ILocationCallback observer = weakReference.get();
            if (observer == null)
                mLocationObservers.remove(i);
            else {
                if (observer == gpsTrackCallback) return i;
            }
        }
        return -1;
    }

    /**
     * Checks the GPS provider only, so a device with just network location on reports false; a
     * null manager also gives false.
     */
    private boolean isLocationEnabled() {
        boolean gps_enabled = false;
        LocationManager lm = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return gps_enabled;
    }

    private void registerEnableLocationBroadcast() {
        try {

            // Unregistering first stops a second registration of the same receiver. On the first
            // call nothing is registered yet, so the exception from unregisterReceiver is caught
            // and logged.
            clearEnableLocationBroadcast();
            IntentFilter filter = new IntentFilter();
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
            mActivity.registerReceiver(mGpsSwitchStateReceiver, filter);
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    /**
     * Repeated calls only log the exception thrown when the receiver is not registered.
     */
    public void clearEnableLocationBroadcast() {
        try {


            mActivity.unregisterReceiver(mGpsSwitchStateReceiver);
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }

    }

    /**
     * Together with getLocation this yields the gpsSetting codes: 0 when a provider is on, 1 when
     * the user picks the settings button, 2 when the user declines.
     */
    private void showSettingsAlert() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity, R.style.AlertDialogTheme);
        // Setting Dialog Title
        alertDialog.setTitle(R.string.gps_settings);
        // Setting Dialog Message
        alertDialog.setMessage(R.string.gps_not_enabled);
        // On pressing the positive button, open the location settings
        alertDialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Skips dismissing when the activity is finishing.
                if (dialog != null && !mActivity.isFinishing()) {
                    dialog.dismiss();
                }
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mActivity.startActivity(intent);
                // Observers get 1 right after the settings screen is launched, before the user has
                // changed anything there.
                for (WeakReference<ILocationCallback> weakReference : mLocationObservers) {
                    if (weakReference.get() != null)
                        weakReference.get().gpsSetting(1);
                }
            }
        });
        // On pressing the "No" button
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Dismisses only while the activity is still alive, the same check the positive
                // button makes.
                if (dialog != null && mActivity != null && !mActivity.isFinishing()) {
                    dialog.dismiss();
                }
                for (WeakReference<ILocationCallback> weakReference : mLocationObservers) {
                    if (weakReference.get() != null)
                        weakReference.get().gpsSetting(2);
                }
            }
        });
        // Showing Alert Message
        if (!mActivity.isFinishing()) {
            // Show is skipped on a finishing activity, where a dialog window cannot be attached.
            alertDialog.show();
        }
    }

    /**
     * Sends the fix and the shared receiver to the service; replies arrive in
     * AddressResultReceiver.onReceiveResult keyed by "location", "address" and "message".
     */
    private void startAddressService(Location location) {
        try {
            if (mResultReceiver == null)
                mResultReceiver = new AddressResultReceiver(null);

            Intent intent = new Intent(mActivity, FetchAddressIntentService.class);
            intent.putExtra("RECEIVER", mResultReceiver);
            intent.putExtra("LOCATION", location);
            mActivity.startService(intent);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Stop is requested even if the service is not running; errors are only logged.
     */
    private void stopAddressService() {
        try {
            Intent intent = new Intent(mActivity, FetchAddressIntentService.class);
            mActivity.stopService(intent);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Calls isLocationEnabled once per observer, so each call reads the current GPS provider
     * state.
     */
    private void updateGPSStatus() {
        for (WeakReference<ILocationCallback> weakReference : mLocationObservers) {
            if (weakReference.get() != null)
                weakReference.get().locationEnabled(isLocationEnabled());
        }
    }

    /**
     * A null location would map to 0.0, 0.0, but the callers shown pass only non-null fixes.
     */
    private void updateLocation(Location location) {
        try {
            double latitude = 0.0, longitude = 0.0;

            if (location != null) {
                latitude = location.getLatitude();
            }
            if (location != null) {
                longitude = location.getLongitude();
            }


            // Without a Geocoder, address mode shows a toast and returns, so observers get neither
            // coordinates nor a failure callback.
            if (isAddressRequired) {
                if (!Geocoder.isPresent()) {
                    mActivity.showToast(mActivity.getString(R.string.geo_location_not_available));
                    return;
                }
                startAddressService(location);
            } else {
                // In raw mode the third argument is always 0.0 and the address null; only
                // AddressResultReceiver supplies an address.
                for (WeakReference<ILocationCallback> weakReference : mLocationObservers) {
                    if (weakReference.get() != null)
                        weakReference.get().onLocationChange(latitude, longitude, 0.0, null);
                }
            }
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    /**
     * Passes the same message to every live observer.
     */
    private void updateLocationError(String message) {
        for (WeakReference<ILocationCallback> weakReference : mLocationObservers) {
            if (weakReference.get() != null)
                weakReference.get().onLocationFailed(message);
        }
    }

    /**
     * A callback already present by identity is not added twice; the lookup also prunes cleared
     * references.
     */
    public void addTrackObserver(ILocationCallback gpsTrackCallback) {
        int idx = hasTrackObserver(gpsTrackCallback);
        if (idx == -1) {
            WeakReference<ILocationCallback> weakReference = new WeakReference<>(gpsTrackCallback);
            mLocationObservers.add(weakReference);
        }
    }

    /**
     * GPS status is pushed to current observers before any permission or location work starts.
     */
    public void initialize() {
        try {
            updateGPSStatus();

            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(mActivity);
            // Both branches call checkPermissions, so the Play Services result does not change the
            // flow.
            if (resultCode == ConnectionResult.SUCCESS) {
                checkPermissions();
            } else {
                checkPermissions();
            }

        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    /**
     * Stop using GPS listener
     * Calling this function will stop using GPS in your app
     */
    public void stop(ILocationCallback callback) {
        // Unregisters this listener from every provider, since removeUpdates is called with the
        // listener itself. Other observers stay in the list but get no further fixes.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(LocationAPINew.this);
        }
        removeTrackObserver(callback);
        stopAddressService();
        clearEnableLocationBroadcast();
    }

    /**
     * Leaves the location listener registered and the observer list unchanged; only the receiver
     * and the address service are stopped.
     */
    public void stopLocationServices() {
        clearEnableLocationBroadcast();
        stopAddressService();
    }

    /**
     * Removes by identity, using the same lookup as addTrackObserver.
     */
    public void removeTrackObserver(ILocationCallback gpsTrackCallback) {
        int idx = hasTrackObserver(gpsTrackCallback);
        if (idx != -1)
            mLocationObservers.remove(idx);
    }

    /**
     * Read by updateLocation, so the change applies from the next fix.
     */
    public void setIsAddressRequired(boolean required) {
        isAddressRequired = required;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Null fixes are dropped here, before updateLocation.
        if (location != null) updateLocation(location);
    }

    /**
     * Disabling is reported only through the provider-change receiver's updateGPSStatus.
     */
    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * Reruns the full provider check, so every enabled provider gets registered again and any
     * last-known fix is pushed.
     */
    @Override
    public void onProviderEnabled(String provider) {
        getLocation();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * Must be forwarded by the activity. RESULT_OK reports locationEnabled(true) without
     * rechecking providers, RESULT_CANCELED reports a failure, and other result codes do nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case requestCheckSettings:
                switch (resultCode) {
                    case Activity.RESULT_OK: {
                        for (WeakReference<ILocationCallback> weakReference : mLocationObservers) {
                            if (weakReference.get() != null)
                                weakReference.get().locationEnabled(true);
                        }
                        break;
                    }
                    case Activity.RESULT_CANCELED:
                        updateLocationError(mActivity.getString(R.string.geo_location_not_available));
                        break;
                }
                break;
        }
    }

    /**
     * Runs on every provider-change broadcast while registered, from construction until
     * clearEnableLocationBroadcast.
     */
    private final BroadcastReceiver mGpsSwitchStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Only the provider-change action triggers a status refresh.
            if (intent.getAction() != null && intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                updateGPSStatus();
            }
        }
    };

    public void checkGPS() {
        // Posting to the UI thread lets checkGPS be called from any thread, since the dialog must
        // be built on the UI thread.
        mActivity.runOnUiThread(this::showSettingsAlert);
    }

    /**
     * Non-static inner class, so replies can reach the outer observer list directly.
     */
    private class AddressResultReceiver extends ResultReceiver {

        AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            try {
                switch (resultCode) {
                    // Code 0 with a location in the bundle reports coordinates plus address; code
                    // 0 without one reports nothing. Every other code reports the bundle's
                    // "message" as a failure.
                    case 0:
                        Location location = resultData.getParcelable("location");
                        if (location != null) {
                            String resultAddress = resultData.getString("address");
                            for (WeakReference<ILocationCallback> weakReference : mLocationObservers) {
                                if (weakReference.get() != null)
                                    weakReference.get().onLocationChange(location.getLatitude(), location.getLongitude(), 0.0, resultAddress);
                            }
                        }
                        break;
                    case 1:
                        updateLocationError(resultData.getString("message"));
                        break;
                    default:
                        updateLocationError(resultData.getString("message"));
                        break;
                }
            } catch (Exception ex) {
                // After logging, observers still get a failure using the bundle's message.
                TraceUtils.logException(ex);
                updateLocationError(resultData.getString("message"));
            }
        }
    }

    //endregion

    //region impl methods

    @SuppressLint("MissingPermission")
    public Location getLocation() {
        try {
            // The manager is fetched again on each call and kept for stop.
            mLocationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);

            if (mLocationManager != null) {

                // Getting GPS status
                boolean isGPSEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                // Getting network status
                boolean isNetworkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                // With neither provider on, the user is asked to open settings. A GPS listener is
                // still registered, which lets onProviderEnabled fire later and rerun getLocation.
                if (!isGPSEnabled && !isNetworkEnabled) {
                    checkGPS();
                    mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                } else {
                    // At least one provider is on, so observers get code 0.
                    for (WeakReference<ILocationCallback> weakReference : mLocationObservers) {
                        if (weakReference.get() != null)
                            weakReference.get().gpsSetting(0);
                    }
                    if (isGPSEnabled) {
                        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);

                        // When GPS is on, its last-known fix is read here, and the network block
                        // below may then overwrite it.
                        mLocation = mLocationManager
                                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    }
                    if (isNetworkEnabled) {
                        mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);

                        // Overwrites any GPS fix even with null. For example, if GPS has a fix but
                        // the network has none, mLocation ends null and nothing is pushed.
                        mLocation = mLocationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                    // The fix is pushed to observers, or to the address service, before it is
                    // returned.
                    if (mLocation != null) {
                        updateLocation(mLocation);
                        return mLocation;
                    }
                }

            }
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }

        // Without a fresh last-known fix this returns whatever mLocation held; when no provider is
        // on, that can be a value from an earlier call.
        return mLocation;
    }

    /**
     * The request code is ignored; any grant leads to getLocation.
     */
    @Override
    public void onPermissionGranted(int reqCode) {
        this.getLocation();
    }

    //endregion
}
