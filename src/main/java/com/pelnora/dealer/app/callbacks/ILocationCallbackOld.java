/*
 * Declares two callbacks: one for a location fix with accuracy and address, one for failure.
 */
package com.pelnora.dealer.app.callbacks;

public interface ILocationCallbackOld {

    void onLocationChange( double latitude, double longitude,  double accuracy, Object address);

    void onLocationFailed ();
}
