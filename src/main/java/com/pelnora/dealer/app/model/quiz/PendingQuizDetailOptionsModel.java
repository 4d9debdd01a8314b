/*
 * Maps one answer option of a pending quiz question (id, text and selected flag) and adds two
 * client fields: the typed answer and the id of the owning question. PendingQuizDetailListModel
 * holds lists of these options, both for the offered options and for the selected answers.
 */
package com.pelnora.dealer.app.model.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PendingQuizDetailOptionsModel {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("option")
    private String option;
    /**
     * Kept as the int the server sends. A missing key leaves it at 0.
     */
    @Expose
    @SerializedName("isselected")
    private int isselected;

    private String mInputAnswer;
    private String questionid;

    public String getId() {
        return id;
    }

    public int getIsselected() {
        return isselected;
    }

    public String getOption() {
        return option;
    }

    public String getQuestionid() {
        return questionid;
    }

    public String getmInputAnswer() {
        return mInputAnswer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsselected(int isselected) {
        this.isselected = isselected;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setQuestionid(String questionid) {
        this.questionid = questionid;
    }

    public void setmInputAnswer(String mInputAnswer) {
        this.mInputAnswer = mInputAnswer;
    }
}
