/*
 * Same shape as JawaraNonStopRegionalMonth: a status code, a description and a list of
 * NonStopRegionalMonthList rows under "list", filled by Gson.
 */
package com.pelnora.dealer.app.model.nonstop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NonStopRegionalMonth {

    @SerializedName("status_code")
    @Expose
    private String status_code;

    @SerializedName("status_desc")
    @Expose
    private String status_desc;

    /**
     * Null when the "list" key is absent; getList returns the stored reference, so edits to it
     * change this object's data.
     */
    @SerializedName("list")
    @Expose
    private ArrayList<NonStopRegionalMonthList> list;


    public ArrayList<NonStopRegionalMonthList> getList() {
        return list;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setList(ArrayList<NonStopRegionalMonthList> list) {
        this.list = list;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }
}
