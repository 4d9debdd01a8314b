/*
 * Holds the response to a survey history detail request: a status code and description, a count,
 * and the list of question entries. Gson fills these from "status_code", "status_desc", "count"
 * and "list". Only the implicit no-argument constructor exists, so each field starts as null or 0
 * until it is parsed or set.
 */
package com.pelnora.dealer.app.model.survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SurveyHistoryDetailModel {

    @SerializedName("list")
    @Expose
    private ArrayList<SurveyHistoryDetailListModel> surveyHistory_list;
    @SerializedName("status_code")
    @Expose
    private String surveyHistory_status_code;
    @SerializedName("status_desc")
    @Expose
    private String surveyHistory_status_desc;
    /**
     * Read separately from the list, and nothing here checks it against the list size.
     */
    @SerializedName("count")
    @Expose
    private int surveyHistory_count;

    public int getSurveyHistory_count() {
        return surveyHistory_count;
    }

    /**
     * Returns null when the response had no "list" key, so callers iterating it need a null check.
     */
    public ArrayList<SurveyHistoryDetailListModel> getSurveyHistory_list() {
        return surveyHistory_list;
    }

    public String getSurveyHistory_status_code() {
        return surveyHistory_status_code;
    }

    public String getSurveyHistory_status_desc() {
        return surveyHistory_status_desc;
    }

    public void setSurveyHistory_count(int surveyHistory_count) {
        this.surveyHistory_count = surveyHistory_count;
    }

    public void setSurveyHistory_list(ArrayList<SurveyHistoryDetailListModel> surveyHistory_list) {
        this.surveyHistory_list = surveyHistory_list;
    }

    public void setSurveyHistory_status_code(String surveyHistory_status_code) {
        this.surveyHistory_status_code = surveyHistory_status_code;
    }

    public void setSurveyHistory_status_desc(String surveyHistory_status_desc) {
        this.surveyHistory_status_desc = surveyHistory_status_desc;
    }

}
