/*
 * Wraps a single signal type string that is set at construction and can be replaced through its
 * setter; it has no JSON mapping annotations.
 */
package com.pelnora.dealer.app.model;

public class HotSpotSignalStrengthModel {
    private String mSignalType;

    public HotSpotSignalStrengthModel(String mSignalType) {
        this.mSignalType = mSignalType;
    }

    public String getmSignalType() {
        return mSignalType;
    }

    public void setmSignalType(String mSignalType) {
        this.mSignalType = mSignalType;
    }
}
