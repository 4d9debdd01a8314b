/*
 * Gson-mapped response holding a list of OPLOSProgramArchiveAverageListModel entries with
 * status_code, status_desc and an updatedon string; the accessors store and return the list and
 * strings without copying or checks.
 */
package com.pelnora.dealer.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OPLOSProgramArchiveAverageModel {

    @Expose
    @SerializedName("list")
    private ArrayList<OPLOSProgramArchiveAverageListModel> list;

    @Expose
    @SerializedName("status_code")
    private String status_code;

    @Expose
    @SerializedName("status_desc")
    private String status_desc;

    /**
     * Stays the raw string from the updatedon key, and no date parsing happens here.
     */
    @Expose
    @SerializedName("updatedon")
    private String updatedon;

    public ArrayList<OPLOSProgramArchiveAverageListModel> getList() {
        return list;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getUpdatedon() {
        return updatedon;
    }

    public void setList(ArrayList<OPLOSProgramArchiveAverageListModel> list) {
        this.list = list;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public void setUpdatedon(String updatedon) {
        this.updatedon = updatedon;
    }
}
