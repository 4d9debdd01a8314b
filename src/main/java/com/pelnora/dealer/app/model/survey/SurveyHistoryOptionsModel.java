/*
 * Holds one option of a survey history question, as nested under "options" in
 * SurveyHistoryDetailListModel. Gson fills its five fields from "id", "option", "isselected",
 * "selectedval" and "optiontype". These are the same keys PendingSurveyHistoryOptionsModel reads,
 * but this class has no unmapped fields and no declared constructor.
 */
package com.pelnora.dealer.app.model.survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SurveyHistoryOptionsModel {

    @SerializedName("id")
    @Expose
    private String surveyHistory_id;
    @SerializedName("option")
    @Expose
    private String surveyHistory_option;
    /**
     * Kept as an int, so it reads 0 when the "isselected" key is missing. Any meaning of other
     * values is decided by callers.
     */
    @SerializedName("isselected")
    @Expose
    private int surveyHistory_isselected;
    @SerializedName("selectedval")
    @Expose
    private String surveyHistory_selectedval;
    /**
     * The option type is the raw string from the response.
     */
    @SerializedName("optiontype")
    @Expose
    private String surveyHistory_optionType;

    public String getSurveyHistory_id() {
        return surveyHistory_id;
    }


    /**
     * Returns the stored int unchanged; 0 may mean either a missing key or a sent 0.
     */
    public int getSurveyHistory_isselected() {
        return surveyHistory_isselected;
    }

    public String getSurveyHistory_option() {
        return surveyHistory_option;
    }

    public String getSurveyHistory_optionType() {
        return surveyHistory_optionType;
    }

    public String getSurveyHistory_selectedval() {
        return surveyHistory_selectedval;
    }

    public void setSurveyHistory_id(String surveyHistory_id) {
        this.surveyHistory_id = surveyHistory_id;
    }


    public void setSurveyHistory_isselected(int surveyHistory_isselected) {
        this.surveyHistory_isselected = surveyHistory_isselected;
    }

    public void setSurveyHistory_option(String surveyHistory_option) {
        this.surveyHistory_option = surveyHistory_option;
    }

    public void setSurveyHistory_optionType(String surveyHistory_optionType) {
        this.surveyHistory_optionType = surveyHistory_optionType;
    }

    public void setSurveyHistory_selectedval(String surveyHistory_selectedval) {
        this.surveyHistory_selectedval = surveyHistory_selectedval;
    }
}
