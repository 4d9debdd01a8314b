/*
 * Maps one program entry from JSON: terms link, status, type, start and end, plus code,
 * description and name stored under longer field names. Every value, the dates included, is a
 * plain string with no parsing or validation here. Instances come either from JSON or from the
 * eight-argument constructor.
 */
package com.pelnora.dealer.app.model.online_trade_program.registration_program.program.programlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgramDataList {
    @Expose
    @SerializedName("tncurl")
    private String tncurl;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Start and end are kept as given; nothing here checks that start comes before end.
     */
    @Expose
    @SerializedName("end")
    private String end;

    @Expose
    @SerializedName("start")
    private String start;

    /**
     * The JSON key code maps to programDataCode, and desc and name below are renamed the same way,
     * so their getters carry the programData prefix.
     */
    @Expose
    @SerializedName("code")
    private String programDataCode;

    @Expose
    @SerializedName("desc")
    private String programDataDesc;

    @Expose
    @SerializedName("name")
    private String programDataName;

    /**
     * The last three arguments come in the order description, name, code, which differs from the
     * field order; for example, passing "Desc", "Name", "C1" there makes getProgramDataCode()
     * return C1.
     */
    public ProgramDataList(String tncurl, String status, String type, String end, String start, String programDataDesc, String programDataName, String programDataCode) {
        this.tncurl = tncurl;
        this.status = status;
        this.type = type;
        this.end = end;
        this.start = start;
        this.programDataCode = programDataCode;
        this.programDataDesc = programDataDesc;
        this.programDataName = programDataName;
    }

    public String getEnd() {
        return end;
    }

    public String getProgramDataCode() {
        return programDataCode;
    }

    public String getProgramDataDesc() {
        return programDataDesc;
    }

    public String getProgramDataName() {
        return programDataName;
    }

    public String getStart() {
        return start;
    }

    public String getStatus() {
        return status;
    }

    public String getTncurl() {
        return tncurl;
    }

    public String getType() {
        return type;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setProgramDataCode(String programDataCode) {
        this.programDataCode = programDataCode;
    }

    public void setProgramDataDesc(String programDataDesc) {
        this.programDataDesc = programDataDesc;
    }

    public void setProgramDataName(String programDataName) {
        this.programDataName = programDataName;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTncurl(String tncurl) {
        this.tncurl = tncurl;
    }

    public void setType(String type) {
        this.type = type;
    }
}
