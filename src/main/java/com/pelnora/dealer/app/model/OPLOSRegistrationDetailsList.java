/*
 * Describes one registration entry: a program id, titles, descriptions, a start and an end date,
 * and a string stored under the list key. Gson reads every field from the JSON key named in its
 * annotation, and each value is kept as a raw string with no parsing or checks. The class has only
 * getters and setters, so any date comparison or id lookup happens in the code that uses it.
 */
package com.pelnora.dealer.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OPLOSRegistrationDetailsList {

    @SerializedName("desc")
    @Expose
    private String desc;
    /**
     * Held as text exactly as received, so comparing or sorting by date needs parsing by the
     * caller; a missing key leaves it null.
     */
    @SerializedName("enddate")
    @Expose
    private String enddate;
    /**
     * Unlike the list fields in the other models, this one is a String, so Gson can fill it only
     * from a JSON string or primitive value; an array under this key would fail to parse.
     */
    @SerializedName("list")
    @Expose
    private String list;
    @SerializedName("programid")
    @Expose
    private String programid;
    @SerializedName("regdesc")
    @Expose
    private String regdesc;
    @SerializedName("regtitle")
    @Expose
    private String regtitle;
    @SerializedName("startdate")
    @Expose
    private String startdate;
    @SerializedName("subtitle")
    @Expose
    private String subtitle;
    @SerializedName("title")
    @Expose
    private String title;

    public String getDesc() {
        return desc;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getList() {
        return list;
    }

    public String getProgramid() {
        return programid;
    }

    public String getRegdesc() {
        return regdesc;
    }

    public String getRegtitle() {
        return regtitle;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setList(String list) {
        this.list = list;
    }

    public void setProgramid(String programid) {
        this.programid = programid;
    }

    public void setRegdesc(String regdesc) {
        this.regdesc = regdesc;
    }

    public void setRegtitle(String regtitle) {
        this.regtitle = regtitle;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Every field is wrapped in quotes, so a null field prints as null between the quotes.
     */
    @Override
    public String toString() {
        return "OPLOSRegistrationDetailsList{" +
                "desc='" + desc + '\'' +
                ", regdesc='" + regdesc + '\'' +
                ", regtitle='" + regtitle + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", title='" + title + '\'' +
                ", programid='" + programid + '\'' +
                ", startdate='" + startdate + '\'' +
                ", enddate='" + enddate + '\'' +
                ", list='" + list + '\'' +
                '}';
    }
}
