/*
 * Wraps the platform LocationManager for an activity: it checks location permission, listens to
 * the GPS and network providers, and fans each fix out to weakly held ILocationCallback observers.
 * A fix either goes straight to observers with zero accuracy and a null address, or, when address
 * resolution is on, goes to FetchAddressIntentService. That service's reply returns on the main
 * thread through AddressResultReceiver. A provider-change receiver registered in the constructor
 * reports the GPS on/off state to observers. Callers add observers, call initialize to start, and
 * call stop or stopLocationServices to remove the listener, stop the address service and
 * unregister the receiver.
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
import android.os.Looper;
import android.os.ResultReceiver;
import android.provider.Settings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.pelnora.dealer.app.BaseActivity;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.ILocationCallback;
import com.pelnora.dealer.app.common.PermissionManager;
import com.pelnora.dealer.app.services.FetchAddressIntentService;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LocationAPINewV1 implements PermissionManager.PermissionAskListener, LocationListener {
    private PermissionManager permissionManager;
    /**
     * Last known fix read in getLocation and returned from it; it stays null until a provider has
     * a cached location.
     */
    private Location mLocation;
    /**
     * Stored by getLocation so stop and stopLocationServices can remove this listener; while it is
     * null they skip removeUpdates.
     */
    private LocationManager mLocationManager;
    private final BaseActivity mActivity;
    /**
     * Created on the first address request and reused for every later one, so all replies go to
     * the same receiver.
     */
    private AddressResultReceiver mResultReceiver;

    // whether the address is resolved for each location update
    private boolean isAddressRequired;

    // Minimum distance between location updates in Meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 0;

    // The minimum time between location updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 0;

    /**
     * Observers are held weakly, so one can be collected without being removed. Every dispatch
     * loop skips cleared references, and hasTrackObserver prunes them.
     */
    private final List<WeakReference<ILocationCallback>> mLocationObservers;

    /**
     * Request code compared in onActivityResult; results with any other code are ignored there.
     */
    private final int requestCheckSettings = 9;

    /**
     * Fires on any provider switch but reports the GPS provider's state, not that of the provider
     * that changed.
     */
    private final BroadcastReceiver mGpsSwitchStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive (Context context, Intent intent) {
            // Guards the matches call below, which would throw on a null action.
            if (intent.getAction() == null) {
                return;
            }
            if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                updateGPSStatus();
            }
        }
    };


    /**
     * The receiver is registered here, so it stays attached to the activity until stop,
     * stopLocationServices or clearEnableLocationBroadcast unregisters it.
     */
    public LocationAPINewV1 (BaseActivity activity) {
        isAddressRequired = false;

        mLocationObservers = new ArrayList<>();
        mActivity = activity;

        registerEnableLocationBroadcast();
    }

    /**
     * Created with a main-looper handler, so results arrive on the UI thread.
     */
    private class AddressResultReceiver extends ResultReceiver {
        AddressResultReceiver (Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult (int resultCode, Bundle resultData) {
            try {
                switch (resultCode) {
                    case 0:
                        Location location = resultData.getParcelable("location");
                        // A success reply without a location reaches no observer, neither as a fix
                        // nor as an error.
                        if (location != null) {
                            String address = resultData.getString("address");

                            for (WeakReference<ILocationCallback> observer : mLocationObservers) {
                                if (observer.get() != null) {

                                    // Accuracy is passed as 0 here; the resolved address string
                                    // fills the last argument.
                                    observer.get().onLocationChange(location.getLatitude(), location.getLongitude(), 0D, address);
                                }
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
            } catch (Exception e) {
                TraceUtils.logException(e);

                updateLocationError(resultData.getString("message"));
            }
        }
    }


    /**
     * The request code is not checked, so any granted request from PermissionManager starts
     * location retrieval.
     */
    @Override
    public void onPermissionGranted (int requestCode) {
        // location permission
        getLocation();

    }


    /**
     * Created lazily and then reused for every permission check.
     */
    private PermissionManager getPermissionManager () {
        if (permissionManager == null)
            permissionManager = new PermissionManager();
        return permissionManager;
    }

    private void checkPermissions () {
        // When shouldAskPermission is true, fine and coarse location are requested under code 6001
        // and work resumes in onPermissionGranted. Otherwise getLocation runs at once.
        if (getPermissionManager().shouldAskPermission()) {
            String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            getPermissionManager().checkPermission(mActivity, perms, this, 6001);
        } else {
            getLocation();
        }
    }

    private void checkGPS () {
        // The alert is posted to the UI thread, whatever thread calls checkGPS.
        mActivity.runOnUiThread(() -> showSettingsAlert());
    }


    private void registerEnableLocationBroadcast () {
        try {
            // Unregistering first keeps repeated calls from registering the same receiver twice.
            // On the very first call there is nothing to unregister, and
            // clearEnableLocationBroadcast catches and logs that exception.
            clearEnableLocationBroadcast();
            mActivity.registerReceiver(mGpsSwitchStateReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    /**
     * Same backward scan as UserLocation.hasObserver: prunes cleared references and returns -1
     * when absent.
     */
    private int hasTrackObserver (ILocationCallback observer) {
        // Scanning from the end lets index i be removed without shifting indices still to visit.
        // Example: with [A, cleared, B] and A requested, i=2 is B (no match), i=1 is removed, and
        // i=0 returns 0.
        for (int i = mLocationObservers.size() - 1; i >= 0; i--) {
            ILocationCallback obs = mLocationObservers.get(i).get();

            if (obs == null) {
                mLocationObservers.remove(i);
            } else if (obs == observer) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Checks only the GPS provider, so network location being on still yields false.
     */
    private boolean isLocationEnabled () {
        LocationManager manager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }

        return false;
    }


    /**
     * Function to show settings alert dialog
     */
    private void showSettingsAlert () {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity, R.style.DialogTheme);
        alertDialog.setTitle(R.string.string_470);
        // Setting Dialog Message
        alertDialog.setMessage(R.string.string_109);

        // On pressing Settings button
        alertDialog.setPositiveButton(R.string.btn_setting, new DialogInterface.OnClickListener() {
            public void onClick (DialogInterface dialog, int which) {
                // On a finishing activity the dismiss is skipped, but settings still open and
                // observers are still notified.
                if (dialog != null && !mActivity.isFinishing()) {
                    dialog.dismiss();
                }

                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mActivity.startActivity(intent);
                // Observers get gpsSetting(1) once the settings screen is launched. Whether
                // location was really switched on reaches them later through locationEnabled from
                // the provider-change receiver.
                for (WeakReference<ILocationCallback> item : mLocationObservers) {
                    if (item.get() != null) {

                        item.get().gpsSetting(1);
                    }
                }
            }
        });

        // on pressing cancel button
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick (DialogInterface dialog, int which) {
                if (dialog != null && mActivity != null && !mActivity.isFinishing()) {
                    dialog.dismiss();
                }

                // gpsSetting(2) tells observers the user declined to open settings.
                for (WeakReference<ILocationCallback> item : mLocationObservers) {
                    if (item.get() != null) {
                        item.get().gpsSetting(2);
                    }
                }
            }
        });

        // Showing Alert Message
        if (!mActivity.isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Sends the fix and the shared receiver to FetchAddressIntentService. The answer arrives later
     * in AddressResultReceiver.onReceiveResult, not here.
     */
    private void startAddressService (Location location) {
        try {
            if (mResultReceiver == null) {
                // The main-looper handler makes onReceiveResult run on the UI thread, whichever
                // thread the service replies from.
                mResultReceiver = new AddressResultReceiver(new Handler(Looper.getMainLooper()));
            }

            Intent addressIntent = new Intent(mActivity, FetchAddressIntentService.class);
            addressIntent.putExtra("RECEIVER", mResultReceiver);
            addressIntent.putExtra("LOCATION", location);

            mActivity.startService(addressIntent);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void stopAddressService () {
        try {
            // An explicit intent for the same service class, so stopService targets the instance
            // that startAddressService started.
            Intent addressIntent = new Intent(mActivity, FetchAddressIntentService.class);

            mActivity.stopService(addressIntent);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    private void updateGPSStatus () {
        // isLocationEnabled is queried afresh for each live observer.
        for (WeakReference<ILocationCallback> observer : mLocationObservers) {
            if (observer.get() != null) {
                observer.get().locationEnabled(isLocationEnabled());
            }
        }
    }

    private void updateLocation (Location location) {
        try {
            // The null guard maps a missing fix to 0,0 for direct delivery; the address path
            // passes the location on unchanged.
            double lat = location != null ? location.getLatitude() : 0D;
            double lng = location != null ? location.getLongitude() : 0D;

            // With address resolution on, observers hear nothing directly; the fix reaches them
            // only after the service replies. Without a Geocoder a toast is shown, and observers
            // get neither a fix nor an error.
            if (isAddressRequired) {
                boolean isGeoCoder = Geocoder.isPresent();

                if (isGeoCoder) {
                    startAddressService(location);
                } else {
                    mActivity.showToast(mActivity.getString(R.string.string_374));
                }
            } else {
                for (WeakReference<ILocationCallback> observer : mLocationObservers) {
                    if (observer.get() != null) {
                        observer.get().onLocationChange(lat, lng, 0D, null);
                    }
                }
            }

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void updateLocationError (String err) {
        // Also used by AddressResultReceiver, so observers cannot tell a geocoding failure from a
        // settings refusal except by the message text.
        for (WeakReference<ILocationCallback> observer : mLocationObservers) {
            if (observer.get() != null) {
                observer.get().onLocationFailed(err);
            }
        }
    }


    public void addTrackObserver (ILocationCallback callback) {
        // The identity lookup makes adding the same instance twice a no-op, and it prunes cleared
        // entries first.
        if (hasTrackObserver(callback) == -1) {
            mLocationObservers.add(new WeakReference<>(callback));
        }
    }

    public void clearEnableLocationBroadcast () {
        try {
            // Unregistering a receiver that is not registered throws, so repeated stop calls only
            // log here.
            mActivity.unregisterReceiver(mGpsSwitchStateReceiver);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    /**
     * Registers this object for each enabled provider with zero time and distance thresholds, so
     * every fix they produce reaches onLocationChanged. A cached fix is pushed to observers at
     * once and returned. Exceptions, such as a SecurityException when permission is missing, are
     * logged, and the previous mLocation is returned.
     */
    @SuppressLint("MissingPermission")
    public Location getLocation () {
        try {
            mLocationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
            if (mLocationManager != null) {
                // getting GPS status
                boolean isGPSEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                // getting network status
                boolean isNetworkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                // With both providers off, the settings alert is posted and a GPS listener is
                // registered anyway; no cached fix is read in this branch.
                if (!isGPSEnabled && !isNetworkEnabled) {
                    checkGPS();
                    mLocationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                } else {
                    // tell the observers that tracking starts
                    for (WeakReference<ILocationCallback> item : mLocationObservers) {
                        if (item.get() != null) {
                            item.get().gpsSetting(0);
                        }
                    }

                    if (isGPSEnabled) {
                        mLocationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);

                        mLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    }

                    // Runs after the GPS block, so when both providers are on the network's last
                    // known fix replaces the GPS one, even with a null.
                    if (isNetworkEnabled) {
                        mLocationManager.requestLocationUpdates(
                                LocationManager.NETWORK_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);

                        mLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }

                    // With no cached fix, observers hear nothing until the first
                    // onLocationChanged.
                    if (mLocation != null) {
                        updateLocation(mLocation);
                    }
                }

            }

        } catch (Exception e) {
            TraceUtils.logException(e);
        }

        return mLocation;
    }


    /**
     * Pushes the current GPS state first, then runs checkPermissions whatever the Play services
     * check returns.
     */
    public void initialize () {
        try {
            // Reports the GPS state before any permission prompt or settings alert can appear.
            updateGPSStatus();

            int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mActivity);
            if (code == ConnectionResult.SUCCESS) {
                checkPermissions();
            } else {
                checkPermissions();
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        // Only request code 9 is handled; any other code is ignored.
        if (requestCode == requestCheckSettings) {
            switch (resultCode) {
                // RESULT_OK reports location as enabled without checking the provider again.
                case Activity.RESULT_OK:
                    // All required changes were successfully made
                    for (WeakReference<ILocationCallback> item : mLocationObservers) {
                        if (item.get() != null) {
                            item.get().locationEnabled(true);
                        }
                    }

                    break;
                case Activity.RESULT_CANCELED:
                    // The user was asked to change settings, but chose not to
                    updateLocationError(mActivity.getString(R.string.string_374));
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onLocationChanged (Location location) {

        // Null fixes are dropped so that updateLocation's 0,0 fallback is never reached from here.
        if (location != null)
            updateLocation(location);
    }

    @Override
    public void onStatusChanged (String s, int i, Bundle bundle) {
    }

    /**
     * When any provider turns on, getLocation runs again, refreshing the cached fix and sending
     * gpsSetting(0) again.
     */
    @Override
    public void onProviderEnabled (String s) {
        // location permission
        getLocation();
    }

    @Override
    public void onProviderDisabled (String s) {
    }

    public void removeTrackObserver (ILocationCallback callback) {
        // Reuses the pruning lookup, so removing an unknown callback only clears dead references.
        int index = hasTrackObserver(callback);

        if (index != -1) mLocationObservers.remove(index);
    }

    public void setIsAddressRequired (boolean addressRequired) {
        // Takes effect from the next fix. Replies already requested from the service still arrive
        // through the receiver.
        this.isAddressRequired = addressRequired;
    }

    /**
     * Stop using GPS listener
     * Calling this function will stop using GPS in your app
     */
    public void stop (ILocationCallback callback) {
        // Both stop and stopLocationServices remove the location listener.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }

        removeTrackObserver(callback);
        stopAddressService();
        clearEnableLocationBroadcast();
    }

    /**
     * Leaves every observer registered; only the listener, the receiver and the address service
     * are stopped.
     */
    public void stopLocationServices () {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
        clearEnableLocationBroadcast();
        stopAddressService();
    }
}
