/*
 * Holds one answer in a quiz submission: the template id, the question id and the chosen option
 * id. Its toString renders those three as a JSON object, which SubmitQuizModel's toString places
 * inside its list.
 */
package com.pelnora.dealer.app.model.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitQuizListModel {

    @Expose
    @SerializedName("templateid")
    private String submitQuiz_templateid;

    @Expose
    @SerializedName("questionid")
    private String submitQuiz_questionid;

    @Expose
    @SerializedName("optionid")
    private String submitQuiz_optionid;

    public SubmitQuizListModel(String submitQuiz_templateid, String submitQuiz_questionid, String submitQuiz_optionid) {
        this.submitQuiz_templateid = submitQuiz_templateid;
        this.submitQuiz_questionid = submitQuiz_questionid;
        this.submitQuiz_optionid = submitQuiz_optionid;
    }

    public String getSubmitQuiz_optionid() {
        return submitQuiz_optionid;
    }

    public String getSubmitQuiz_questionid() {
        return submitQuiz_questionid;
    }

    public String getSubmitQuiz_templateid() {
        return submitQuiz_templateid;
    }

    public void setSubmitQuiz_optionid(String submitQuiz_optionid) {
        this.submitQuiz_optionid = submitQuiz_optionid;
    }

    public void setSubmitQuiz_questionid(String submitQuiz_questionid) {
        this.submitQuiz_questionid = submitQuiz_questionid;
    }

    public void setSubmitQuiz_templateid(String submitQuiz_templateid) {
        this.submitQuiz_templateid = submitQuiz_templateid;
    }

    @Override
    public String toString() {
        return "{\"templateid\":\""+submitQuiz_templateid+"\", \"questionid\":\""+submitQuiz_questionid+"\", \"optionid\":\""+submitQuiz_optionid+"\"}";
    }
}
