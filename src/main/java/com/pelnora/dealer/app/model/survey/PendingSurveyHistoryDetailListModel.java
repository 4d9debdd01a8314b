/*
 * Describes one survey question, mapped from JSON by Gson: its text, answer type, selection type,
 * unit, mandatory flag and option list. Besides the eight annotated JSON fields, it carries four
 * fields with no @Expose: input type, type, question number and selected answer options. A Gson
 * instance built to require @Expose skips those four. The two constructors set different groups of
 * fields, so which fields start out null depends on which constructor built the object.
 */
package com.pelnora.dealer.app.model.survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PendingSurveyHistoryDetailListModel {

    @Expose
    @SerializedName("questionid")
    private String surveyQuestionid;

    @Expose
    @SerializedName("question")
    private String surveyQuestion;

    @Expose
    @SerializedName("anstype")
    private String surveyAnstype;

    /**
     * Selection type, option-input flag, unit type and mandatory are all kept as raw strings, and
     * nothing in this class interprets their values.
     */
    @Expose
    @SerializedName("selectiontype")
    private String surveySelectiontype;

    @Expose
    @SerializedName("enableoptioninput")
    private String surveyEnableoptioninput;

    @Expose
    @SerializedName("unittype")
    private String surveyUnittype;

    /**
     * These are the options as sent in JSON. selectedAnswerOptions is a separate list that this
     * class never fills from, or checks against, this one.
     */
    @Expose
    @SerializedName("options")
    private ArrayList<PendingSurveyHistoryOptionsModel> surveyOptions;

    @Expose
    @SerializedName("mandatory")
    private String surveyMandatory;

    /**
     * These three strings have no JSON annotation. They are set by the first constructor or by
     * their setters, and getType and setType read and write surveyType.
     */
    private String surveyInputType;
    private String surveyType;
    private String surveyQuestionNumber;

    /**
     * Declared as List rather than ArrayList. It stays null until setSelectedAnswerOptions is
     * called, and it is stored by reference, so later changes to the passed list show up here.
     */
    private List<PendingSurveyHistoryOptionsModel> selectedAnswerOptions;

    /**
     * Sets the six scalar question fields, the options list and the three local strings. It leaves
     * surveyMandatory null until setSurveyMandatory or Gson sets it.
     */
    public PendingSurveyHistoryDetailListModel(String surveyQuestionid, String surveyQuestion, String surveyAnstype, String surveySelectiontype, String surveyEnableoptioninput, String surveyUnittype, ArrayList<PendingSurveyHistoryOptionsModel> surveyOptions, String surveyInputType, String surveyType, String surveyQuestionNumber) {
        this.surveyQuestionid = surveyQuestionid;
        this.surveyQuestion = surveyQuestion;
        this.surveyAnstype = surveyAnstype;
        this.surveySelectiontype = surveySelectiontype;
        this.surveyEnableoptioninput = surveyEnableoptioninput;
        this.surveyUnittype = surveyUnittype;
        this.surveyOptions = surveyOptions;
        this.surveyInputType = surveyInputType;
        this.surveyType = surveyType;
        this.surveyQuestionNumber = surveyQuestionNumber;
    }

    public List<PendingSurveyHistoryOptionsModel> getSelectedAnswerOptions() {
        return selectedAnswerOptions;
    }

    public String getSurveyAnstype() {
        return surveyAnstype;
    }

    public String getSurveyEnableoptioninput() {
        return surveyEnableoptioninput;
    }

    public String getSurveyInputType() {
        return surveyInputType;
    }

    public String getSurveyMandatory() {
        return surveyMandatory;
    }

    public ArrayList<PendingSurveyHistoryOptionsModel> getSurveyOptions() {
        return surveyOptions;
    }

    public String getSurveyQuestion() {
        return surveyQuestion;
    }

    public String getSurveyQuestionNumber() {
        return surveyQuestionNumber;
    }

    public String getSurveyQuestionid() {
        return surveyQuestionid;
    }

    public String getSurveySelectiontype() {
        return surveySelectiontype;
    }

    public String getSurveyUnittype() {
        return surveyUnittype;
    }

    public String getType() {
        return surveyType;
    }

    public void setSelectedAnswerOptions(List<PendingSurveyHistoryOptionsModel> selectedAnswerOptions) {
        this.selectedAnswerOptions = selectedAnswerOptions;
    }

    public void setSurveyAnstype(String surveyAnstype) {
        this.surveyAnstype = surveyAnstype;
    }

    public void setSurveyEnableoptioninput(String surveyEnableoptioninput) {
        this.surveyEnableoptioninput = surveyEnableoptioninput;
    }

    public void setSurveyInputType(String surveyInputType) {
        this.surveyInputType = surveyInputType;
    }

    public void setSurveyMandatory(String surveyMandatory) {
        this.surveyMandatory = surveyMandatory;
    }

    public void setSurveyOptions(ArrayList<PendingSurveyHistoryOptionsModel> surveyOptions) {
        this.surveyOptions = surveyOptions;
    }

    public void setSurveyQuestion(String surveyQuestion) {
        this.surveyQuestion = surveyQuestion;
    }

    public void setSurveyQuestionNumber(String surveyQuestionNumber) {
        this.surveyQuestionNumber = surveyQuestionNumber;
    }

    public void setSurveyQuestionid(String surveyQuestionid) {
        this.surveyQuestionid = surveyQuestionid;
    }

    public void setSurveySelectiontype(String surveySelectiontype) {
        this.surveySelectiontype = surveySelectiontype;
    }

    public void setSurveyUnittype(String surveyUnittype) {
        this.surveyUnittype = surveyUnittype;
    }

    public void setType(String surveyType) {
        this.surveyType = surveyType;
    }

    /**
     * Sets the eight annotated fields, including surveyMandatory. It leaves surveyInputType,
     * surveyType, surveyQuestionNumber and selectedAnswerOptions null.
     */
    public PendingSurveyHistoryDetailListModel(String surveyQuestionid, String surveyQuestion, String surveyAnstype, String surveySelectiontype, String surveyEnableoptioninput, String surveyUnittype, ArrayList<PendingSurveyHistoryOptionsModel> surveyOptions, String surveyMandatory) {
        this.surveyQuestionid = surveyQuestionid;
        this.surveyQuestion = surveyQuestion;
        this.surveyAnstype = surveyAnstype;
        this.surveySelectiontype = surveySelectiontype;
        this.surveyEnableoptioninput = surveyEnableoptioninput;
        this.surveyUnittype = surveyUnittype;
        this.surveyOptions = surveyOptions;
        this.surveyMandatory = surveyMandatory;
    }
}
