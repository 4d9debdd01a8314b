/*
 * Wraps the parsed month and year choices for attendance as lists of DSFMonthsListModel and
 * DSFYearsListModel, together with a status code and description. Gson fills each field from the
 * JSON key in its annotation.
 */
package com.pelnora.dealer.app.model.dsf_attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DSFAttendanceMonthYearModel {

    /**
     * The explicit null start changes nothing: when the JSON lacks the months or years key, the
     * getter still returns null, so callers must check.
     */
    @SerializedName("months")
    @Expose
    private ArrayList<DSFMonthsListModel> months=null;

    @SerializedName("status_code")
    @Expose
    private String status_code;

    @SerializedName("status_desc")
    @Expose
    private String status_desc;

    @SerializedName("years")
    @Expose
    private ArrayList<DSFYearsListModel> years=null;


    public ArrayList<DSFMonthsListModel> getMonths() {
        return months;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public ArrayList<DSFYearsListModel> getYears() {
        return years;
    }

    public void setMonths(ArrayList<DSFMonthsListModel> months) {
        this.months = months;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public void setYears(ArrayList<DSFYearsListModel> years) {
        this.years = years;
    }
}
