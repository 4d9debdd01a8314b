/*
 * Holds one answer option of a survey question, filled from JSON by Gson and carrying two extra
 * values that have no JSON key. The five annotated fields use the lowercase keys shown. The
 * no-argument constructor lets Gson build empty instances, and the six-argument constructor lets
 * code build one directly. The accessors only store and return references, with no checks.
 */
package com.pelnora.dealer.app.model.survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PendingSurveyHistoryOptionsModel {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("option")
    @Expose
    private String option;
    @SerializedName("isselected")
    @Expose
    private int isSelected;
    @SerializedName("selectedval")
    @Expose
    private String selectedVal;
    @SerializedName("optiontype")
    @Expose
    private String optiontype;
    private String questionid,mInputAnswer;

    public PendingSurveyHistoryOptionsModel() {
    }

    public String getId() {
        return id;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public String getOption() {
        return option;
    }

    public String getOptionType() {
        return optiontype;
    }

    public String getQuestionid() {
        return questionid;
    }

    public String getSelectedVal() {
        return selectedVal;
    }

    public String getmInputAnswer() {
        return mInputAnswer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setOptionType(String optiontype) {
        this.optiontype = optiontype;
    }

    public void setQuestionid(String questionid) {
        this.questionid = questionid;
    }

    public void setSelectedVal(String selectedVal) {
        this.selectedVal = selectedVal;
    }

    public void setmInputAnswer(String mInputAnswer) {
        this.mInputAnswer = mInputAnswer;
    }

    /**
     * Sets every field except questionid, which stays null until setQuestionid is called.
     */
    public PendingSurveyHistoryOptionsModel(String id, String option, int isSelected, String selectedVal, String optiontype, String mInputAnswer) {
        this.id = id;
        this.option = option;
        this.isSelected = isSelected;
        this.selectedVal = selectedVal;
        this.optiontype = optiontype;
        this.mInputAnswer = mInputAnswer;

    }

}
