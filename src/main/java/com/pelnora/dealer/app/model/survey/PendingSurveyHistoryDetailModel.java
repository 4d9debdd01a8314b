/*
 * Maps the JSON response for one survey's detail: status code and description, count, the
 * template's id, code and name, and the list of PendingSurveyHistoryDetailListModel questions.
 * Gson fills the fields by reflection under the annotated keys, and the constructor exists for
 * building an instance in code. The constructor covers only status, count and list, so on that
 * path the three template fields stay null until their setters run.
 */
package com.pelnora.dealer.app.model.survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PendingSurveyHistoryDetailModel {

    @Expose
    @SerializedName("status_code")
    private String pendingSurvey_status_code;

    @Expose
    @SerializedName("status_desc")
    private String pendingSurvey_status_desc;

    /**
     * The count is stored as sent, and nothing here ties it to the size of the list.
     */
    @Expose
    @SerializedName("count")
    private int pendingSurvey_count;

    @Expose
    @SerializedName("list")
    private ArrayList<PendingSurveyHistoryDetailListModel> pendingSurvey_list;

    /**
     * The top-level JSON key "id" is read into this template id field, alongside "templatecode"
     * and "templatename".
     */
    @Expose
    @SerializedName("id")
    private String pendingSurveyTemplateId;

    @Expose
    @SerializedName("templatecode")
    private String pendingSurveyTemplateCode;

    @Expose
    @SerializedName("templatename")
    private String pendingSurveyTemplateName;

    /**
     * Stores the passed list by reference, so changes the caller makes to it afterwards are
     * visible through getPendingSurvey_list.
     */
    public PendingSurveyHistoryDetailModel(String pendingSurvey_status_code, String pendingSurvey_status_desc, int pendingSurvey_count, ArrayList<PendingSurveyHistoryDetailListModel> pendingSurvey_list) {
        this.pendingSurvey_status_code = pendingSurvey_status_code;
        this.pendingSurvey_status_desc = pendingSurvey_status_desc;
        this.pendingSurvey_count = pendingSurvey_count;
        this.pendingSurvey_list = pendingSurvey_list;
    }

    public String getPendingSurveyTemplateCode() {
        return pendingSurveyTemplateCode;
    }

    public String getPendingSurveyTemplateId() {
        return pendingSurveyTemplateId;
    }

    public String getPendingSurveyTemplateName() {
        return pendingSurveyTemplateName;
    }

    public int getPendingSurvey_count() {
        return pendingSurvey_count;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made by the caller change this model's
     * list.
     */
    public ArrayList<PendingSurveyHistoryDetailListModel> getPendingSurvey_list() {
        return pendingSurvey_list;
    }

    public String getPendingSurvey_status_code() {
        return pendingSurvey_status_code;
    }

    public String getPendingSurvey_status_desc() {
        return pendingSurvey_status_desc;
    }

    public void setPendingSurveyTemplateCode(String pendingSurveyTemplateCode) {
        this.pendingSurveyTemplateCode = pendingSurveyTemplateCode;
    }

    public void setPendingSurveyTemplateId(String pendingSurveyTemplateId) {
        this.pendingSurveyTemplateId = pendingSurveyTemplateId;
    }

    public void setPendingSurveyTemplateName(String pendingSurveyTemplateName) {
        this.pendingSurveyTemplateName = pendingSurveyTemplateName;
    }

    public void setPendingSurvey_count(int pendingSurvey_count) {
        this.pendingSurvey_count = pendingSurvey_count;
    }

    public void setPendingSurvey_list(ArrayList<PendingSurveyHistoryDetailListModel> pendingSurvey_list) {
        this.pendingSurvey_list = pendingSurvey_list;
    }

    public void setPendingSurvey_status_code(String pendingSurvey_status_code) {
        this.pendingSurvey_status_code = pendingSurvey_status_code;
    }

    public void setPendingSurvey_status_desc(String pendingSurvey_status_desc) {
        this.pendingSurvey_status_desc = pendingSurvey_status_desc;
    }
}
