package com.pelnora.dealer.app.callbacks;

/**
 * Receives location fixes and failures, plus changes to GPS settings and whether location is
 * enabled.
 */
public interface ILocationCallback {
    public void onLocationChange(double lat, double lng, double acc, Object obj);
    public void onLocationFailed(Object obj);
    public void gpsSetting(int requestCode);
    public void locationEnabled(boolean enabled);
}
