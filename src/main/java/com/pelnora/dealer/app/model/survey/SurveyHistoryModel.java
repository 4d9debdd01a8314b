/*
 * Holds the response to a survey history list request: a status code and description, a count, the
 * list of SurveyHistoryListModel entries and an updated-date string. Gson fills these from
 * "status_code", "status_desc", "count", "list" and "updateddate". Only the implicit constructor
 * and plain accessors exist, so unparsed fields stay null or 0.
 */
package com.pelnora.dealer.app.model.survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SurveyHistoryModel {

    @SerializedName("list")
    @Expose
    private ArrayList<SurveyHistoryListModel> survey_list;
    @SerializedName("status_code")
    @Expose
    private String survey_status_code;
    @SerializedName("status_desc")
    @Expose
    private String survey_status_desc;
    /**
     * Defaults to 0 when the key is missing, and nothing here compares it with the list size.
     */
    @SerializedName("count")
    @Expose
    private int survey_count;
    /**
     * Kept as the raw string from the response; no date parsing happens here.
     */
    @SerializedName("updateddate")
    @Expose
    private String survey_updateddate;

    public int getSurvey_count() {
        return survey_count;
    }

    /**
     * Returns the stored list itself, which is null if "list" was absent.
     */
    public ArrayList<SurveyHistoryListModel> getSurvey_list() {
        return survey_list;
    }

    public String getSurvey_status_code() {
        return survey_status_code;
    }

    public String getSurvey_status_desc() {
        return survey_status_desc;
    }

    public String getSurvey_updateddate() {
        return survey_updateddate;
    }

    public void setSurvey_count(int survey_count) {
        this.survey_count = survey_count;
    }

    public void setSurvey_list(ArrayList<SurveyHistoryListModel> survey_list) {
        this.survey_list = survey_list;
    }

    public void setSurvey_status_code(String survey_status_code) {
        this.survey_status_code = survey_status_code;
    }

    public void setSurvey_status_desc(String survey_status_desc) {
        this.survey_status_desc = survey_status_desc;
    }

    public void setSurvey_updateddate(String survey_updateddate) {
        this.survey_updateddate = survey_updateddate;
    }
}
