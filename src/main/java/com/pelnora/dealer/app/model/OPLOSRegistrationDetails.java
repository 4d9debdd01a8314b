/*
 * Wraps the parsed registration details: a status code, a status description and a list of
 * OPLOSRegistrationDetailsList entries, each field mapped by Gson from the JSON key in its
 * annotation. A key missing from the JSON leaves its field null, and that includes the list.
 */
package com.pelnora.dealer.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OPLOSRegistrationDetails {

    @SerializedName("list")
    @Expose
    private ArrayList<OPLOSRegistrationDetailsList> list;
    @SerializedName("status_code")
    @Expose
    private String status_code;
    @SerializedName("status_desc")
    @Expose
    private String status_desc;

    /**
     * Returns the stored list itself rather than a copy, and callers should check it for null
     * before looping.
     */
    public ArrayList<OPLOSRegistrationDetailsList> getList() {
        return list;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setList(ArrayList<OPLOSRegistrationDetailsList> list) {
        this.list = list;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    @Override
    public String toString() {
        return "OPLOSRegistrationDetails{" +
                "status_desc='" + status_desc + '\'' +
                ", status_code='" + status_code + '\'' +
                ", list=" + list +
                '}';
    }
}
