/*
 * Holds one parsed response listing the months available for achievement history. Gson fills the
 * status code, status description and list of month entries from the JSON keys named in the
 * annotations, and the getters hand them back unchanged.
 */
package com.pelnora.dealer.app.model.online_trade_program.achievement_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AchievementHistoryModel {
    @Expose
    @SerializedName("status_desc")
    private String status_desc;

    @Expose
    @SerializedName("status_code")
    private String status_code;

    /**
     * This stays null when the JSON has no "list" key. getList returns this same list rather than
     * a copy, so changes made through it change the model.
     */
    @Expose
    @SerializedName("list")
    private ArrayList<AchievementHistoryMonthListModel> list;

    public AchievementHistoryModel() {
    }

    public ArrayList<AchievementHistoryMonthListModel> getList() {
        return list;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setList(ArrayList<AchievementHistoryMonthListModel> list) {
        this.list = list;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }
}
