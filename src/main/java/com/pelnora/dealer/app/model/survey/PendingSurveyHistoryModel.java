/*
 * Maps the JSON envelope of the pending-survey history response: status code and description,
 * count, and the list of PendingSurveyHistoryListModel entries. The class has only the implicit
 * no-argument constructor, so Gson fills it, and callers read or replace fields through the
 * getters and setters.
 */
package com.pelnora.dealer.app.model.survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PendingSurveyHistoryModel {

    @Expose
    @SerializedName("status_code")
    private String pendingSurveyHistory_status_code;

    @Expose
    @SerializedName("status_desc")
    private String pendingSurveyHistory_status_desc;

    /**
     * The count is stored as sent and is not checked against the list size.
     */
    @Expose
    @SerializedName("count")
    private int pendingSurveyHistory_count;

    /**
     * This is null when the response has no "list" key. The getter returns this list itself rather
     * than a copy.
     */
    @Expose
    @SerializedName("list")
    private ArrayList<PendingSurveyHistoryListModel> pendingSurveyHistory_list;

    public int getPendingSurveyHistory_count() {
        return pendingSurveyHistory_count;
    }

    public ArrayList<PendingSurveyHistoryListModel> getPendingSurveyHistory_list() {
        return pendingSurveyHistory_list;
    }

    public String getPendingSurveyHistory_status_code() {
        return pendingSurveyHistory_status_code;
    }

    public String getPendingSurveyHistory_status_desc() {
        return pendingSurveyHistory_status_desc;
    }

    public void setPendingSurveyHistory_count(int pendingSurveyHistory_count) {
        this.pendingSurveyHistory_count = pendingSurveyHistory_count;
    }

    public void setPendingSurveyHistory_list(ArrayList<PendingSurveyHistoryListModel> pendingSurveyHistory_list) {
        this.pendingSurveyHistory_list = pendingSurveyHistory_list;
    }

    public void setPendingSurveyHistory_status_code(String pendingSurveyHistory_status_code) {
        this.pendingSurveyHistory_status_code = pendingSurveyHistory_status_code;
    }

    public void setPendingSurveyHistory_status_desc(String pendingSurveyHistory_status_desc) {
        this.pendingSurveyHistory_status_desc = pendingSurveyHistory_status_desc;
    }


}
