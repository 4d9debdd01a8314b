/*
 * Maps a program list response: status_code and status_desc as strings, and a list array whose
 * elements become ProgramDataList entries.
 */
package com.pelnora.dealer.app.model.online_trade_program.registration_program.program.programlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProgramList {
    @Expose
    @SerializedName("status_code")
    private String status_code;

    @Expose
    @SerializedName("status_desc")
    private String status_desc;
    @Expose
    @SerializedName("list")
    private ArrayList<ProgramDataList> list;



    /**
     * Returns the held list rather than a copy, so changes the caller makes show here; it is null
     * when the JSON had no list key.
     */
    public ArrayList<ProgramDataList> getList() {
        return list;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setList(ArrayList<ProgramDataList> list) {
        this.list = list;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }
}
