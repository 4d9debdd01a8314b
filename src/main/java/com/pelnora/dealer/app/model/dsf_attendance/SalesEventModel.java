/*
 * Wraps the parsed sales-event data: a status code, a status description and a list of
 * SalesEventList items, each field mapped by Gson from the JSON key in its annotation.
 */
package com.pelnora.dealer.app.model.dsf_attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SalesEventModel {

    @SerializedName("list")
    @Expose
    private ArrayList<SalesEventList> list;
    @SerializedName("status_code")
    @Expose
    private String status_code;
    @SerializedName("status_desc")
    @Expose
    private String status_desc;

    /**
     * Returns the stored list, not a copy, and a missing list key in the JSON leaves it null.
     */
    public ArrayList<SalesEventList> getList() {
        return list;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setList(ArrayList<SalesEventList> list) {
        this.list = list;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }
}
