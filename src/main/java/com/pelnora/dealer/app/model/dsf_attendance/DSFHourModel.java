/*
 * Holds one hour value as a string, set at construction and changeable through the setter.
 */
package com.pelnora.dealer.app.model.dsf_attendance;

public class DSFHourModel {

    public DSFHourModel(String mHour) {
        this.mHour = mHour;
    }

    private String mHour;

    public String getmHour() {
        return mHour;
    }

    public void setmHour(String mHour) {
        this.mHour = mHour;
    }
}
