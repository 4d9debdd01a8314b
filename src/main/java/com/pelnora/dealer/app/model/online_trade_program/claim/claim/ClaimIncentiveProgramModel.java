/*
 * Wraps the response listing claimable incentive programs. Gson fills the status code, the status
 * description and a list of ClaimIncentiveProgramListModel entries from their JSON keys.
 */
package com.pelnora.dealer.app.model.online_trade_program.claim.claim;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ClaimIncentiveProgramModel {
    @Expose
    @SerializedName("status_desc")
    private String status_desc;

    @Expose
    @SerializedName("status_code")
    private String status_code;

    /**
     * This is left null when the JSON lacks "list", so iterating it without a null check throws.
     * getList shares this list rather than copying it.
     */
    @Expose
    @SerializedName("list")
    private ArrayList<ClaimIncentiveProgramListModel> list;

    public ClaimIncentiveProgramModel() {
    }

    public ArrayList<ClaimIncentiveProgramListModel> getList() {
        return list;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setList(ArrayList<ClaimIncentiveProgramListModel> list) {
        this.list = list;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }
}
