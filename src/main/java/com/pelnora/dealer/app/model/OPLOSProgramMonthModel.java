/*
 * Wraps the parsed month list: a status code and description next to the list of
 * OPLOSProgramMonthListModel entries. Gson fills all three fields from the JSON keys in the
 * annotations, and any key missing from the JSON leaves its field null.
 */
package com.pelnora.dealer.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OPLOSProgramMonthModel {

    @SerializedName("list")
    @Expose
    private ArrayList<OPLOSProgramMonthListModel> list;
    @SerializedName("status_code")
    @Expose
    private String status_code;
    @SerializedName("status_desc")
    @Expose
    private String status_desc;

    public ArrayList<OPLOSProgramMonthListModel> getList() {
        return list;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setList(ArrayList<OPLOSProgramMonthListModel> list) {
        this.list = list;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    /**
     * Nests each entry's own toString inside the list output, so logging this object prints every
     * entry.
     */
    @Override
    public String toString() {
        return "OPLOASProgramMonthModel{" +
                "list=" + list +
                ", status_desc='" + status_desc + '\'' +
                ", status_code='" + status_code + '\'' +
                '}';
    }
}
