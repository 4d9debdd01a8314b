/*
 * Gson-mapped response whose status_code, status_desc and list keys fill the OPLOS-prefixed
 * fields, with the list holding OPLOSProgramArchiveListModel key/value entries. Accessors hand
 * back and replace the stored objects directly.
 */
package com.pelnora.dealer.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OPLOSProgramArchiveModel {
    @Expose
    @SerializedName("status_code")
    private String OPLOS_status_code;
    @Expose
    @SerializedName("status_desc")
    private String OPLOS_status_desc;
    @Expose
    @SerializedName("list")
    private ArrayList<OPLOSProgramArchiveListModel> OPLOSProgramList;

    public ArrayList<OPLOSProgramArchiveListModel> getOPLOSProgramList() {
        return OPLOSProgramList;
    }

    public String getOPLOS_status_code() {
        return OPLOS_status_code;
    }

    public String getOPLOS_status_desc() {
        return OPLOS_status_desc;
    }

    public void setOPLOSProgramList(ArrayList<OPLOSProgramArchiveListModel> oPLOSProgramList) {
        OPLOSProgramList = oPLOSProgramList;
    }

    public void setOPLOS_status_code(String oPLOS_status_code) {
        OPLOS_status_code = oPLOS_status_code;
    }

    public void setOPLOS_status_desc(String oPLOS_status_desc) {
        OPLOS_status_desc = oPLOS_status_desc;
    }

    @Override
    public String toString() {
        // Printing the list calls each entry's toString, which shows key and val but not the
        // selection flag.
        return "OPLOASProgramArchiveModel{" +
                "list=" + OPLOSProgramList +
                ", status_desc='" + OPLOS_status_desc + '\'' +
                ", status_code='" + OPLOS_status_code + '\'' +
                '}';
    }
}
