/*
 * Maps a JSON response with status_code, status_desc and a list array whose elements become
 * JawaraProgramPrizeCodeListModel items; the status code is kept as a string, not a number.
 */
package com.pelnora.dealer.app.model.online_trade_program.registration_program.program.jawara;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class JawaraProgramPrizeCodeModel {
    @Expose
    @SerializedName("status_code")
    private String status_code;

    @Expose
    @SerializedName("status_desc")
    private String status_desc;

    @Expose
    @SerializedName("list")
    private ArrayList<JawaraProgramPrizeCodeListModel> list;

    /**
     * Returns the held list itself, so edits by the caller change this object; it is null when the
     * response had no list key.
     */
    public ArrayList<JawaraProgramPrizeCodeListModel> getList() {
        return list;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setList(ArrayList<JawaraProgramPrizeCodeListModel> list) {
        this.list = list;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }
}
