package com.pelnora.dealer.app.common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;


/** The device's connection as the start screen asks for it: "none" when offline, else "wifi" or "mobile". */
public class NetworkInfoAPI {

    private Context mContext;

    /**
     * Must run before getConnectionType, or mContext is null.
     */
    public void initialize(Activity activity) {
        // The application context is kept rather than the activity.
        mContext = activity.getApplicationContext();
    }

    /* request names what is asked; "getConnectionInfo" is the only request there is */
    public String getConnectionType(String request) {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any other connected type, ethernet included, reports "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
