package com.pelnora.dealer.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One overview row under a header of a month's incentive detail: a label and its value.
 */
public class OPLOSProgramIncentiveMonthOverviewDetailModel {

    /**
     * Filled only by Gson from "key" and "val"; there are no setters.
     */
    @SerializedName("key")
    private String key;
    @SerializedName("val")
    private String val;

    public String getKey() {
        return key;
    }

    public String getVal() {
        return val;
    }
}
