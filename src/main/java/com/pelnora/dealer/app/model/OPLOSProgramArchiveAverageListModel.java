/*
 * One program entry with a title, program id and start and end dates, all kept as strings exactly
 * as Gson reads them from enddate, startdate, title and programid; nothing here parses or compares
 * the dates.
 */
package com.pelnora.dealer.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OPLOSProgramArchiveAverageListModel {

    @Expose
    @SerializedName("enddate")
    private String enddate;

    @Expose
    @SerializedName("startdate")
    private String startdate;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("programid")
    private String programid;

    /**
     * Parameters run endDate, startDate, title, programID, so the end date comes first; all four
     * are strings, so a swapped call still compiles.
     */
    public OPLOSProgramArchiveAverageListModel(String endDate, String startDate, String title, String programID) {
        this.enddate = endDate;
        this.startdate = startDate;
        this.title = title;
        this.programid = programID;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getProgramid() {
        return programid;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getTitle() {
        return title;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setProgramid(String programid) {
        this.programid = programid;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an unset field prints as 'null'.
        return "OPLOASProgramArchiveAverageListModel{" +
                "enddate='" + enddate + '\'' +
                ", startdate='" + startdate + '\'' +
                ", title='" + title + '\'' +
                ", programid='" + programid + '\'' +
                '}';
    }
}
