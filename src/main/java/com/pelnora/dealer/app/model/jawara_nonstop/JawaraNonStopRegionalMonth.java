/*
 * Wraps the regional month response: a status code and description plus a list of
 * JawaraRegionalMonthList rows under the "list" key, filled by Gson.
 */
package com.pelnora.dealer.app.model.jawara_nonstop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class JawaraNonStopRegionalMonth {

    @SerializedName("status_code")
    @Expose
    private String status_code;

    @SerializedName("status_desc")
    @Expose
    private String status_desc;

    /**
     * Left null when the JSON has no "list" key, so check it before iterating; the setter replaces
     * the reference without copying.
     */
    @SerializedName("list")
    @Expose
    private ArrayList<JawaraRegionalMonthList> list;


    public ArrayList<JawaraRegionalMonthList> getList() {
        return list;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setList(ArrayList<JawaraRegionalMonthList> list) {
        this.list = list;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }
}
