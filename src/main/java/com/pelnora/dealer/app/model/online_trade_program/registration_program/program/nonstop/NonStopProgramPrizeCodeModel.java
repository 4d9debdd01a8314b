/*
 * Maps a JSON response of status_code, status_desc and a list array into
 * NonStopProgramPrizeCodeListModel items, the same layout as the Jawara prize response.
 */
package com.pelnora.dealer.app.model.online_trade_program.registration_program.program.nonstop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NonStopProgramPrizeCodeModel {
    @Expose
    @SerializedName("status_code")
    private String status_code;

    @Expose
    @SerializedName("status_desc")
    private String status_desc;



    @Expose
    @SerializedName("list")
    private ArrayList<NonStopProgramPrizeCodeListModel> list;

    /**
     * Returns the list reference itself; it is null when the response lacks a list key, so check
     * it before iterating.
     */
    public ArrayList<NonStopProgramPrizeCodeListModel> getList() {
        return list;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setList(ArrayList<NonStopProgramPrizeCodeListModel> list) {
        this.list = list;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }
}
