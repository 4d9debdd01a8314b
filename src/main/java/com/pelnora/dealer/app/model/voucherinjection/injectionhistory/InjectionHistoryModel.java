/*
 * Gson model of an injection-history reply: a count, status code and description, and a list of
 * transactions, each mapped by its @SerializedName key. @Expose only matters when Gson is set to
 * skip fields without it.
 */
package com.pelnora.dealer.app.model.voucherinjection.injectionhistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InjectionHistoryModel {

    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("status_code")
    @Expose
    private String status_code;
    @SerializedName("status_desc")
    @Expose
    private String status_desc;
    /**
     * Read from the JSON key "trans"; it stays null if the reply has no such key.
     */
    @SerializedName("trans")
    @Expose
    private ArrayList<InjectionHistoryTransModel> trans;

    public int getCount() {
        return count;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public ArrayList<InjectionHistoryTransModel> getTrans() {
        return trans;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public void setTrans(ArrayList<InjectionHistoryTransModel> trans) {
        this.trans = trans;
    }
}
