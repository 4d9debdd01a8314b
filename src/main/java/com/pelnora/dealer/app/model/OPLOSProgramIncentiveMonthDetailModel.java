/*
 * Holds the parsed JSON for a monthly incentive program: header texts, a status code and
 * description, and a nested list of sections. Gson fills each field from the JSON key in its
 * @SerializedName, and the @Expose marks take effect only when the Gson instance is built to
 * exclude unmarked fields. Each section is an OPLOSProgramIncentiveMonthListDetailModel, which
 * holds its own list of OPLOSProgramIncentiveMonthOverviewDetailModel rows, so callers walk two
 * list levels.
 */
package com.pelnora.dealer.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OPLOSProgramIncentiveMonthDetailModel {

    /**
     * Stays null when the JSON has no list key, and getList then returns null, so callers must
     * check it before looping.
     */
    @SerializedName("list")
    @Expose
    private ArrayList<OPLOSProgramIncentiveMonthListDetailModel> list;
    @SerializedName("programsubtitle")
    @Expose
    private String programsubtitle;
    @SerializedName("programtitle")
    @Expose
    private String programtitle;
    @SerializedName("status_code")
    @Expose
    private String status_code;
    @SerializedName("status_desc")
    @Expose
    private String status_desc;
    @SerializedName("subtitle")
    @Expose
    private String subtitle;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("updatedon")
    @Expose
    private String updatedon;

    /**
     * Returns the stored ArrayList itself, not a copy, so any change a caller makes to it also
     * shows up in this model.
     */
    public ArrayList<OPLOSProgramIncentiveMonthListDetailModel> getList() {
        return list;
    }

    public String getProgramsubtitle() {
        return programsubtitle;
    }

    public String getProgramtitle() {
        return programtitle;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedon() {
        return updatedon;
    }

    public void setList(ArrayList<OPLOSProgramIncentiveMonthListDetailModel> list) {
        this.list = list;
    }

    public void setProgramsubtitle(String programsubtitle) {
        this.programsubtitle = programsubtitle;
    }

    public void setProgramtitle(String programtitle) {
        this.programtitle = programtitle;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedon(String updatedon) {
        this.updatedon = updatedon;
    }
}
