/*
 * One month row of the regional month list, read from the keys monthname, incentive, month and
 * isclaimed, with all four kept as String.
 */
package com.pelnora.dealer.app.model.jawara_nonstop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JawaraRegionalMonthList {

    @SerializedName("monthname")
    @Expose
    private String monthName;

    @SerializedName("incentive")
    @Expose
    private String incentives;

    @SerializedName("month")
    @Expose
    private String months;

    /**
     * Kept as the raw string rather than a boolean, so callers compare its text themselves.
     */
    @SerializedName("isclaimed")
    @Expose
    private String isClaimed;

    /**
     * Arguments run monthName, incentives, months, isClaimed; all are String, so a swapped order
     * still compiles.
     */
    public JawaraRegionalMonthList(String monthName, String incentives, String months, String isClaimed) {
        this.monthName = monthName;
        this.incentives = incentives;
        this.months = months;
        this.isClaimed = isClaimed;
    }

    public String getIncentives() {
        return incentives;
    }

    public String getIsClaimed() {
        return isClaimed;
    }

    public String getMonthName() {
        return monthName;
    }

    public String getMonths() {
        return months;
    }

    public void setIncentives(String incentives) {
        this.incentives = incentives;
    }

    public void setIsClaimed(String isClaimed) {
        this.isClaimed = isClaimed;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public void setMonths(String months) {
        this.months = months;
    }
}
