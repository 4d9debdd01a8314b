/*
 * Holds one month entry, keeping the "month" value beside its display name "monthname", both as
 * raw strings from the JSON.
 */
package com.pelnora.dealer.app.model.online_trade_program.achievement_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AchievementHistoryMonthListModel {
    @Expose
    @SerializedName("month")
    private String month;

    @Expose
    @SerializedName("monthname")
    private String monthname;

    /**
     * There is no no-argument constructor, so Gson builds instances without running this one. It
     * serves code that creates entries by hand.
     */
    public AchievementHistoryMonthListModel(String month, String monthname) {
        this.month = month;
        this.monthname = monthname;
    }

    public String getMonth() {
        return month;
    }

    public String getMonthname() {
        return monthname;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setMonthname(String monthname) {
        this.monthname = monthname;
    }
}
