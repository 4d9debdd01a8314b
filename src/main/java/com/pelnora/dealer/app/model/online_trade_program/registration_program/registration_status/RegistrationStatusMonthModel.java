/*
 * Maps a registration-status response: status_code and status_desc strings plus the "list" array
 * parsed into RegistrationStatusMonthListModel items. It has the same envelope shape as
 * SultanProgramPrizeCodeModel and holds no logic.
 */
package com.pelnora.dealer.app.model.online_trade_program.registration_program.registration_status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RegistrationStatusMonthModel {

    @Expose
    @SerializedName("list")
    private ArrayList<RegistrationStatusMonthListModel> list;

    @Expose
    @SerializedName("status_code")
    private String status_code;

    @Expose
    @SerializedName("status_desc")
    private String status_desc;

    /**
     * Returns the list as held, so a caller that edits it edits this model too. It stays null if
     * the response omits "list".
     */
    public ArrayList<RegistrationStatusMonthListModel> getList() {
        return list;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setList(ArrayList<RegistrationStatusMonthListModel> list) {
        this.list = list;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }
}
