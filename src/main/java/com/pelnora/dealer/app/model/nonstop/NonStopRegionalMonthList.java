/*
 * One month row for the non-stop regional list, with field names matching the JSON keys monthname,
 * incentive, month and isclaimed one to one; every value is a String.
 */
package com.pelnora.dealer.app.model.nonstop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NonStopRegionalMonthList {

    @SerializedName("monthname")
    @Expose
    private String monthname;

    @SerializedName("incentive")
    @Expose
    private String incentive;

    @SerializedName("month")
    @Expose
    private String month;

    /**
     * Kept as a raw string rather than a boolean, so callers compare its text.
     */
    @SerializedName("isclaimed")
    @Expose
    private String isclaimed;

    /**
     * Sets all four fields in argument order (monthname, incentive, month, isclaimed); swapping
     * month and monthname compiles silently since both are String.
     */
    public NonStopRegionalMonthList(String monthname, String incentive, String month, String isclaimed) {
        this.monthname = monthname;
        this.incentive = incentive;
        this.month = month;
        this.isclaimed = isclaimed;
    }

    public String getIncentive() {
        return incentive;
    }

    public String getIsclaimed() {
        return isclaimed;
    }

    public String getMonth() {
        return month;
    }

    public String getMonthname() {
        return monthname;
    }

    public void setIncentive(String incentive) {
        this.incentive = incentive;
    }

    public void setIsclaimed(String isclaimed) {
        this.isclaimed = isclaimed;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setMonthname(String monthname) {
        this.monthname = monthname;
    }
}
