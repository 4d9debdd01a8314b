/*
 * Maps a prize-code response: a status code and a status description next to the "list" array of
 * SultanProgramPrizeCodeListModel entries. It has no logic, only Gson-bound fields. status_code is
 * held as a String, so any check against it must be a string comparison.
 */
package com.pelnora.dealer.app.model.online_trade_program.registration_program.program.sultan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SultanProgramPrizeCodeModel {

    @Expose
    @SerializedName("list")
    private ArrayList<SultanProgramPrizeCodeListModel> list;
    @Expose
    @SerializedName("status_code")
    private String status_code;
    @Expose
    @SerializedName("status_desc")
    private String status_desc;

    /**
     * Returns the list this model holds, not a copy, so edits made through it change this
     * response. It is null when the JSON has no "list" key.
     */
    public ArrayList<SultanProgramPrizeCodeListModel> getList() {
        return list;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setList(ArrayList<SultanProgramPrizeCodeListModel> list) {
        this.list = list;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }
}
