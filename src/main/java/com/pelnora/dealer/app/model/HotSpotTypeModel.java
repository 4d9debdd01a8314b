/*
 * Gson-mapped response whose list key holds HotSpotTypeListModel entries, alongside status_code
 * and status_desc strings. Accessors return and replace the fields directly, so callers share the
 * stored list, and a response without list leaves it null.
 */
package com.pelnora.dealer.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HotSpotTypeModel {
    @Expose
    @SerializedName("list")
    private ArrayList<HotSpotTypeListModel> list;

    @Expose
    @SerializedName("status_code")
    private String status_code;

    @Expose
    @SerializedName("status_desc")
    private String status_desc;

    public ArrayList<HotSpotTypeListModel> getList() {
        return list;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setList(ArrayList<HotSpotTypeListModel> list) {
        this.list = list;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }
}
