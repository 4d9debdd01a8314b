/*
 * Describes one day of an attendance plan: the date, day, holiday flag and shift from the JSON,
 * plus two timing strings. Gson fills the four annotated fields, while the constructor sets all
 * six.
 */
package com.pelnora.dealer.app.model.dsf_attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DSFAttendancePlanListModel {

    @SerializedName("shift")
    @Expose
    private String shift;
    @SerializedName("isholiday")
    @Expose
    private String isholiday;
    @SerializedName("day")
    @Expose
    private String day;
    @SerializedName("date")
    @Expose
    private String date;
    private String shitTiming,outTime;

    /**
     * Arguments go in date, day, isholiday, shift order, then the two timing strings, which
     * differs from the order the fields are declared in; all six are strings, so a swap still
     * compiles.
     */
    public DSFAttendancePlanListModel(String date, String day, String isholiday, String shift, String shitTiming, String outTime) {
        this.shift = shift;
        this.isholiday = isholiday;
        this.day = day;
        this.date = date;
        this.shitTiming = shitTiming;
        this.outTime = outTime;
    }

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public String getIsholiday() {
        return isholiday;
    }

    public String getOutTime() {
        return outTime;
    }

    public String getShift() {
        return shift;
    }

    public String getShitTiming() {
        return shitTiming;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setIsholiday(String isholiday) {
        this.isholiday = isholiday;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public void setShitTiming(String shitTiming) {
        this.shitTiming = shitTiming;
    }
}
