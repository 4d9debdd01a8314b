/*
 * Receives location results: coordinates with accuracy, a failure signal, a GPS setting status and
 * whether location is enabled.
 */
package com.pelnora.dealer.app.callbacks;

public interface ILocationCallback {
    public void onLocationChange(double lat, double lng, double acc, Object obj);
    public void onLocationFailed(Object obj);
    public void gpsSetting(int status);
    public void locationEnabled(boolean enabled);
}
