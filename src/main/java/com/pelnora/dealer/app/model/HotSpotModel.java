/*
 * Gson-mapped hotspot response whose JSON keys count, status_code, status_desc and list fill the
 * prefixed fields, with list entries parsed as HotSpotModelPendingRequestedModel. Accessors read
 * and write the fields directly, so the returned list is the stored one.
 */
package com.pelnora.dealer.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HotSpotModel {
    /**
     * A response without count leaves this int at 0.
     */
    @Expose
    @SerializedName("count")
    private int hotSpot_count;
    @Expose
    @SerializedName("status_code")
    private String hotSpot_status_code;
    @Expose
    @SerializedName("status_desc")
    private String hotSpot_status_desc;
    /**
     * A response without list leaves this null rather than empty.
     */
    @Expose
    @SerializedName("list")
    private ArrayList<HotSpotModelPendingRequestedModel> hotSpot_list;

    public int getHotSpot_count() {
        return hotSpot_count;
    }

    public ArrayList<HotSpotModelPendingRequestedModel> getHotSpot_list() {
        return hotSpot_list;
    }

    public String getHotSpot_status_code() {
        return hotSpot_status_code;
    }

    public String getHotSpot_status_desc() {
        return hotSpot_status_desc;
    }

    public void setHotSpot_count(int hotSpot_count) {
        this.hotSpot_count = hotSpot_count;
    }

    public void setHotSpot_list(ArrayList<HotSpotModelPendingRequestedModel> hotSpot_list) {
        this.hotSpot_list = hotSpot_list;
    }

    public void setHotSpot_status_code(String hotSpot_status_code) {
        this.hotSpot_status_code = hotSpot_status_code;
    }

    public void setHotSpot_status_desc(String hotSpot_status_desc) {
        this.hotSpot_status_desc = hotSpot_status_desc;
    }
}
