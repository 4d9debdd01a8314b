package com.pelnora.dealer.app.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Wraps runtime permission checks and keeps the last listener so the caller's permission result
 * handler can fetch it with getPermissionAskListener.
 */
public class PermissionManager {


    private PermissionAskListener permissionAskListener;

    /**
     * Check and ask for permission
     *
     * @param appCompatActivity  Activity
     * @param permission         Permission String
     * @param callback           Listener to be called once permission granted
     * @param permissionCallback Permission request code number
     */
    public void checkPermission(AppCompatActivity appCompatActivity, String permission,
                                PermissionAskListener callback, int permissionCallback) {

        // Stored before the check so the caller's result handler can reach the same listener once
        // the system dialog answers.
        permissionAskListener = callback;

        // Already granted, or a build below M, calls the listener at once with the request code
        // instead of showing a dialog.
        if (shouldAskPermission(appCompatActivity, permission)) {
            ActivityCompat.requestPermissions(appCompatActivity, new String[]{permission}, permissionCallback);
        } else {
            if (callback != null)
                callback.onPermissionGranted(permissionCallback);
        }
    }


    /**
     * get listener
     *
     * @return Listener object to be called once permission granted
     */
    public PermissionAskListener getPermissionAskListener() {
        // Only the listener from the latest checkPermission call is kept; an earlier request still
        // pending loses its listener.
        return permissionAskListener;
    }

    /**
     * Permission check
     *
     * @return true if android build is >= 23 i.e. android M 6.0
     * and its required to ask for permission.
     * false, build is below 23 and doesn't require to ask for permission.
     */
    public boolean shouldAskPermission() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
    }

    /**
     * Checked permission isn't granted before
     *
     * @param context    Context
     * @param permission Permissions String
     * @return true for permission isn't granted before, false otherwise
     */
    private boolean shouldAskPermission(Context context, String permission) {
        boolean res = shouldAskPermission();
        if (res) {
            int permissionResult = ContextCompat.checkSelfPermission(context, permission);
            res = (permissionResult != PackageManager.PERMISSION_GRANTED);
        }
        return res;
    }

    /**
     * Checked permission isn't granted before
     *
     * @param context     Context
     * @param permissions Array of Permissions String
     * @return true if permission(s) isn't granted before, false otherwise
     */
    private boolean shouldAskPermission(Context context, String permissions[]) {
        // Any single missing permission is enough to request the whole array; the request then
        // asks for all of them, granted ones included.
        boolean res = shouldAskPermission();
        if (res) {
            for (String permission : permissions) {
                int permissionResult = ContextCompat.checkSelfPermission(context, permission);
                res = (permissionResult != PackageManager.PERMISSION_GRANTED);
                if (res) return true;
            }
        }
        return false;
    }

    /**
     * Check and ask for permission(s)
     *
     * @param appCompatActivity  Activity
     * @param permissions        String array of permission(s)
     * @param callback           Listener to be called once permission granted
     * @param permissionCallback Permission request code number
     */
    public void checkPermission(AppCompatActivity appCompatActivity, String permissions[],
                                PermissionAskListener callback, int permissionCallback) {

        permissionAskListener = callback;

        if (shouldAskPermission(appCompatActivity, permissions)) {
            ActivityCompat.requestPermissions(appCompatActivity, permissions, permissionCallback);
        } else {
            if (callback != null)
                callback.onPermissionGranted(permissionCallback);
        }
    }

    /**
     * Check and ask for permission(s)
     *
     * @param context            Context
     * @param fragment           Fragment
     * @param permissions        String array of permission(s)
     * @param callback           Listener to be called once permission granted
     * @param permissionCallback Permission request code number
     */
    public void checkPermission(Context context, Fragment fragment, String permissions[],
                                PermissionAskListener callback, int permissionCallback) {

        permissionAskListener = callback;

        if (shouldAskPermission(context, permissions)) {
            // Requesting through the fragment sends the result to that fragment's callback rather
            // than the activity's.
            fragment.requestPermissions(permissions, permissionCallback);
        } else {
            if (callback != null)
                callback.onPermissionGranted(permissionCallback);
        }
    }

    /**
     * Check and ask for permission
     *
     * @param context            Context
     * @param fragment           Fragment
     * @param permission         Permission String
     * @param callback           Listener to be called once permission granted
     * @param permissionCallback Permission request code number
     */
    public void checkPermission(Context context, Fragment fragment, String permission,
                                PermissionAskListener callback, int permissionCallback) {

        permissionAskListener = callback;

        if (shouldAskPermission(context, permission)) {
            fragment.requestPermissions(new String[]{permission}, permissionCallback);
        } else {
            if (callback != null)
                callback.onPermissionGranted(permissionCallback);
        }
    }

    public interface PermissionAskListener {
        void onPermissionGranted(int permissionCallback);
    }
}
