/*
 * Wraps the claim summary response. Besides the status code and description, it carries the
 * server's last update time and a list of ClaimSummaryMonthlyModel rows, all read by Gson from the
 * annotated keys.
 */
package com.pelnora.dealer.app.model.online_trade_program.claim.summary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ClaimSummaryModel {
    @Expose
    @SerializedName("status_desc")
    private String status_desc;

    @Expose
    @SerializedName("status_code")
    private String status_code;

    /**
     * The time is kept as an unparsed string from "lastupdatetime". The capitalized field name
     * does not affect parsing, because the annotation fixes the key.
     */
    @Expose
    @SerializedName("lastupdatetime")
    private String LastUpdateTime;

    @Expose
    @SerializedName("list")
    private ArrayList<ClaimSummaryMonthlyModel> list;

    public ClaimSummaryModel() {
    }

    public String getLastUpdateTime() {
        return LastUpdateTime;
    }

    public ArrayList<ClaimSummaryMonthlyModel> getList() {
        return list;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment reaches the field
     * without needing this.
     */
    public void setLastUpdateTime(String lastUpdateTime) {
        LastUpdateTime = lastUpdateTime;
    }

    public void setList(ArrayList<ClaimSummaryMonthlyModel> list) {
        this.list = list;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }
}
