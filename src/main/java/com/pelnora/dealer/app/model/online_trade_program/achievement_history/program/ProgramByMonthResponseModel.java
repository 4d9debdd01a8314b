/*
 * Wraps the response listing programs for a month. Gson fills a status code and description plus a
 * list of ProgramByMonthListModel items from the matching JSON keys.
 */
package com.pelnora.dealer.app.model.online_trade_program.achievement_history.program;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProgramByMonthResponseModel {
    @Expose
    @SerializedName("status_desc")
    private String status_desc;

    /**
     * The code is kept as a String, so callers must compare it with equals rather than as a
     * number.
     */
    @Expose
    @SerializedName("status_code")
    private String status_code;

    /**
     * This is null when the response omits "list". getList returns this list itself, not a copy.
     */
    @Expose
    @SerializedName("list")
    private ArrayList<ProgramByMonthListModel> list;

    public ProgramByMonthResponseModel() {
    }

    public ArrayList<ProgramByMonthListModel> getList() {
        return list;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setList(ArrayList<ProgramByMonthListModel> list) {
        this.list = list;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }
}
