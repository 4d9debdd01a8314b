/*
 * Keeps the most recent fix from a single LocationAPINewV1 and fans callbacks out to registered
 * observers. The call order is setActivity, then addObserver, then initUserLocation. After that,
 * onLocationChange stores the position and posts it as JSON, and GPS-setting and permission
 * outcomes reach observers through onGPSSettings. onDistory detaches from the API and stops it,
 * but keeps the API for the next initUserLocation.
 */
package com.pelnora.dealer.app.common;

import com.pelnora.dealer.app.BaseActivity;
import com.pelnora.dealer.app.callbacks.ILocationCallback;
import com.pelnora.dealer.app.controls.LocationAPINewV1;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Process-wide holder of the last reported position that relays updates from LocationAPINewV1 to
 * weakly held observers.
 */
public class UserLocation implements ILocationCallback {


    /**
     * This is created once in initUserLocation and reused until clearLocationAPI sets it to null.
     */
    private LocationAPINewV1 locationAPI;

    /**
     * This is only read when locationAPI is first built.
     */
    private BaseActivity mActivity;
    /**
     * Observers are held weakly so a screen that never unregisters can still be collected; cleared
     * references are pruned in hasObserver.
     */
    private final List<WeakReference<OnLocationRefresh>> mObservers;

    /**
     * Lazily created and not synchronized, so getInstance is expected to be called from one
     * thread.
     */
    private static UserLocation userDetailsUpdates;

    /**
     * These fields are overwritten on every onLocationChange and read through the getters.
     */
    private double mLatitude;
    private double mLongitude;
    private String mAddress;
    /**
     * Defaults to true and is handed to the API in initUserLocation.
     */
    private boolean mAddressRequired;


    /**
     * Starts at 0,0 with an empty address, so callers cannot tell "no fix yet" from a real fix at
     * 0,0.
     */
    private UserLocation(){
        mAddress = "";
        mObservers = new ArrayList<>();

        mLatitude = 0D;
        mLongitude = 0D;
        mAddressRequired = true;
    }

    public static UserLocation getInstance() {
        // The first call creates the instance and every later call returns that same object.
        if (userDetailsUpdates == null) userDetailsUpdates = new UserLocation();

        return userDetailsUpdates;
    }


    /**
     * Walks backwards so removing a cleared reference does not shift indexes still to be visited;
     * returns -1 when absent.
     */
    private int hasObserver (OnLocationRefresh observer) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            final OnLocationRefresh obs = mObservers.get(i).get();
            if (obs == null) {
                mObservers.remove(i);
            } else if (obs == observer) {
                return i;
            }
        }

        return -1;
    }


    /**
     * Iterates without removing anything, since removal inside a for-each would throw
     * ConcurrentModificationException.
     */
    private void postUpdate (JSONObject data, String error) {
        // Entries whose referent has been cleared are skipped here, not removed; only hasObserver
        // prunes the list.
        for (WeakReference<OnLocationRefresh> item : new ArrayList<>(mObservers)) {
            if (item.get() != null) {
                item.get().locationRefresh(data, error);
            }
        }
    }


    public UserLocation addObserver (OnLocationRefresh observer) {
        // An observer that is already present is not added again, so repeated addObserver calls
        // stay at one entry.
        if (hasObserver(observer) == -1) {
            mObservers.add(new WeakReference<>(observer));
        }


        // Returns the static instance rather than this, so chaining assumes getInstance created
        // the object.
        return userDetailsUpdates;
    }


    public void  clearLocationAPI () {
        locationAPI = null;
    }

    public String getAddress () {
        return mAddress;
    }

    public double getLatitude () {
        return mLatitude;
    }

    public double getLongitude () {
        return mLongitude;
    }

    @Override
    public void gpsSetting (int status) {
        try {
            // This loop walks the live list, not a copy, so an observer that adds or removes
            // observers from this callback ends the loop with ConcurrentModificationException,
            // which is caught and logged.
            for (WeakReference<OnLocationRefresh> item : mObservers) {
                if (item.get() != null) {
                    item.get().onGPSSettings(status);
                }
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void locationEnabled (boolean state) {

    }

    /**
     * setActivity must run first; the API is built with whatever activity is held when it is first
     * created and kept after that.
     */
    public void initUserLocation () {
        try {
            if (locationAPI == null) locationAPI = new LocationAPINewV1(mActivity);
            // This registers the instance as a tracking observer on every init, matching the
            // removeTrackObserver in onDistory.
            locationAPI.addTrackObserver(this);
            // The flag is pushed on every call, so a later setAddressRequired takes effect at the
            // next init.
            locationAPI.setIsAddressRequired(mAddressRequired);
            locationAPI.initialize();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    /**
     * Leaves locationAPI set, so a later init reuses the same API; call clearLocationAPI to force
     * a new one.
     */
    public void onDistory () {
        try {
            if (locationAPI != null) {
                locationAPI.removeTrackObserver(this);
                locationAPI.stopLocationServices();
            }
        } catch(Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onLocationChange(double latitude, double longitude, double accuracy, Object address) {
        // The fields are updated before the JSON is built, so the getters show the new fix even if
        // building the JSON fails.
        mLatitude = latitude;
        mLongitude = longitude;
        // A null address becomes "" so the JSON always carries a string under "address".
        mAddress = address != null ? address.toString() : "";

        try {
            JSONObject data = new JSONObject();
            data.put("latitude",mLatitude);
            data.put("longitude",mLongitude);
            data.put("address",mAddress);
            // An empty error string marks a successful update for observers.
            postUpdate(data, "");
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    @Override
    public void onLocationFailed(Object errorMsg) {

    }

    /**
     * A denied request, or a grant before any API exists, is reported to observers as status 2,
     * the same value the dialog's "No" sends.
     */
    public void onRequestPermissionsResult (int requestCode, boolean status) {
        // A grant is forwarded with its requestCode only when an API exists to act on it.
        if (status && locationAPI != null) locationAPI.onPermissionGranted(requestCode);
        else {
            for (WeakReference<OnLocationRefresh> item : mObservers) {
                if (item.get() != null) {
                    item.get().onGPSSettings(2);
                }
            }
        }
    }

    public void removeObserver (OnLocationRefresh observer) {
        int index = hasObserver(observer);
        if (index != -1) {
            // This removes by the index that hasObserver returned, after its pruning pass, so the
            // index matches the current list.
            mObservers.remove(index);
        }
    }

    public UserLocation setActivity(BaseActivity activity) {
        mActivity = activity;
        // Returns the static instance, as addObserver does, which lets calls chain off
        // getInstance().
        return userDetailsUpdates;
    }

    public UserLocation setAddressRequired(boolean state) {
        mAddressRequired = state;

        // Unlike setActivity, this returns this.
        return this;
    }

    /**
     * onGPSSettings receives 0 when tracking starts, 1 when settings are opened, and 2 on refusal
     * or denied permission.
     */
    public interface OnLocationRefresh {
        /**
         * On success, data holds latitude, longitude and address and error is "".
         */
        void locationRefresh (JSONObject data, String error);

        void onGPSSettings (int status);
    }
}
