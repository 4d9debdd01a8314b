/*
 * Represents one answer row of a survey submission, linking an option id and value to a question
 * and a template. Gson maps the four fields to the keys shown, and toString writes the same four
 * keys by hand as a JSON object string.
 */
package com.pelnora.dealer.app.model.survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitSurveyListModel {

    @SerializedName("optionval")
    @Expose
    private String optionval;
    @SerializedName("optionid")
    @Expose
    private String optionid;
    @SerializedName("questionid")
    @Expose
    private String questionid;
    @SerializedName("templateid")
    @Expose
    private String templateid;

    /**
     * All four values must be given here, because no no-argument constructor is declared.
     */
    public SubmitSurveyListModel(String optionval,String optionid,String questionid,String templateid)
    {
        this.optionval= optionval;
        this.optionid= optionid;
        this.questionid= questionid;
        this.templateid= templateid;
    }

    public String getOptionid() {
        return optionid;
    }

    public String getOptionval() {
        return optionval;
    }

    public String getQuestionid() {
        return questionid;
    }

    public String getTemplateid() {
        return templateid;
    }

    public void setOptionid(String optionid) {
        this.optionid = optionid;
    }

    public void setOptionval(String optionval) {
        this.optionval = optionval;
    }

    public void setQuestionid(String questionid) {
        this.questionid = questionid;
    }

    public void setTemplateid(String templateid) {
        this.templateid = templateid;
    }

    @Override
    public String toString() {
        // Keys come out in the order templateid, questionid, optionid, optionval, each value in
        // quotes. A null value prints as the text null inside quotes: with optionid null the
        // output holds "optionid":"null".
        return "{\"templateid\":\""+templateid +"\", \"questionid\":\""+questionid +"\", \"optionid\":\""+optionid +"\", \"optionval\":\""+optionval +"\"}";
    }
}
