/*
 * Describes one question in a survey history detail: its id, text, answer type, selection type,
 * mandatory flag, option-input flag, unit type, and its options as SurveyHistoryOptionsModel items
 * under "options". Gson fills these eight values from the matching keys. inputType, type and
 * mQuestionNumber have no JSON annotation and are set through the constructor or setters. Every
 * scalar is a String, so any meaning of the flag and type values is decided by the code that reads
 * them.
 */
package com.pelnora.dealer.app.model.survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SurveyHistoryDetailListModel {

    /**
     * Question id, read from the "questionid" key.
     */
    @SerializedName("questionid")
    @Expose
    private String surveyHistoryQuestionId;
    @SerializedName("question")
    @Expose
    private String surveyHistoryQuestion;
    @SerializedName("anstype")
    @Expose
    private String surveyHistoryAnsType;
    @SerializedName("selectiontype")
    @Expose
    private String surveyHistorySelectionType;
    /**
     * Not a constructor parameter. Only Gson or setSurveyHistoryMandatory fills it, so an object
     * built with the constructor has it null.
     */
    @SerializedName("mandatory")
    @Expose
    private String surveyHistoryMandatory;
    @SerializedName("enableoptioninput")
    @Expose
    private String surveyHistoryEnableoptionInput;
    @SerializedName("unittype")
    @Expose
    private String surveyHistoryUnitType;
    /**
     * The list is stored as given, not copied. A list changed by the caller after construction is
     * changed here too.
     */
    @SerializedName("options")
    @Expose
    private ArrayList<SurveyHistoryOptionsModel> surveyHistoryOptions;

    /**
     * Takes every mapped value except mandatory, then the three unmapped Strings. inputType, type
     * and mQuestionNumber are all Strings, so swapping them compiles without any warning.
     */
    public SurveyHistoryDetailListModel(String surveyHistoryQuestionId, String surveyHistoryQuestion, String surveyHistoryAnsType, String surveyHistorySelectionType, String surveyHistoryEnableoptionInput, String surveyHistoryUnitType, ArrayList<SurveyHistoryOptionsModel> surveyHistoryOptions,String inputType,String type, String mQuestionNumber) {
        this.surveyHistoryQuestionId = surveyHistoryQuestionId;
        this.surveyHistoryQuestion = surveyHistoryQuestion;
        this.surveyHistoryAnsType = surveyHistoryAnsType;
        this.surveyHistorySelectionType = surveyHistorySelectionType;
        this.surveyHistoryEnableoptionInput = surveyHistoryEnableoptionInput;
        this.surveyHistoryUnitType = surveyHistoryUnitType;
        this.surveyHistoryOptions = surveyHistoryOptions;
        this.inputType = inputType;
        this.type = type;
        this.mQuestionNumber = mQuestionNumber;
    }

    private String inputType;
    private String type;
    /**
     * The question number is kept as a String, so any numbering or ordering of questions has to
     * parse it first.
     */
    private String mQuestionNumber;

    public String getInputType() {
        return inputType;
    }

    public String getSurveyHistoryAnsType() {
        return surveyHistoryAnsType;
    }

    public String getSurveyHistoryEnableoptionInput() {
        return surveyHistoryEnableoptionInput;
    }

    public String getSurveyHistoryMandatory() {
        return surveyHistoryMandatory;
    }

    /**
     * Returns the stored list itself, which is null when the JSON had no "options" key.
     */
    public ArrayList<SurveyHistoryOptionsModel> getSurveyHistoryOptions() {
        return surveyHistoryOptions;
    }

    public String getSurveyHistoryQuestion() {
        return surveyHistoryQuestion;
    }

    public String getSurveyHistoryQuestionId() {
        return surveyHistoryQuestionId;
    }

    public String getSurveyHistorySelectionType() {
        return surveyHistorySelectionType;
    }

    public String getSurveyHistoryUnitType() {
        return surveyHistoryUnitType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public void setSurveyHistoryAnsType(String surveyHistoryAnsType) {
        this.surveyHistoryAnsType = surveyHistoryAnsType;
    }

    public void setSurveyHistoryEnableoptionInput(String surveyHistoryEnableoptionInput) {
        this.surveyHistoryEnableoptionInput = surveyHistoryEnableoptionInput;
    }

    public void setSurveyHistoryMandatory(String surveyHistoryMandatory) {
        this.surveyHistoryMandatory = surveyHistoryMandatory;
    }

    public void setSurveyHistoryOptions(ArrayList<SurveyHistoryOptionsModel> surveyHistoryOptions) {
        this.surveyHistoryOptions = surveyHistoryOptions;
    }

    public void setSurveyHistoryQuestion(String surveyHistoryQuestion) {
        this.surveyHistoryQuestion = surveyHistoryQuestion;
    }

    public void setSurveyHistoryQuestionId(String surveyHistoryQuestionId) {
        this.surveyHistoryQuestionId = surveyHistoryQuestionId;
    }

    public void setSurveyHistorySelectionType(String surveyHistorySelectionType) {
        this.surveyHistorySelectionType = surveyHistorySelectionType;
    }

    public void setSurveyHistoryUnitType(String surveyHistoryUnitType) {
        this.surveyHistoryUnitType = surveyHistoryUnitType;
    }

    /**
     * Returns whatever was passed to the constructor or setType; Gson never fills it under a
     * "type" key.
     */
    public String getType() {
        return type;
    }

    public String getmQuestionNumber() {
        return mQuestionNumber;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setmQuestionNumber(String mQuestionNumber) {
        this.mQuestionNumber = mQuestionNumber;
    }
}
