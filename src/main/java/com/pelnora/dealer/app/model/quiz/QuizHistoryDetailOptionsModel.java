/*
 * Maps one option of a quiz-history question: its id, its option text and the server's selected
 * flag, bound by @SerializedName to the keys id, option and isselected. Unlike
 * PendingQuizDetailOptionsModel, it has no client-side fields.
 */
package com.pelnora.dealer.app.model.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizHistoryDetailOptionsModel {

    @Expose
    @SerializedName("id")
    private String quizId;
    @Expose
    @SerializedName("option")
    private String quizOption;
    /**
     * Kept as the int the server sends. A missing key leaves it at 0.
     */
    @Expose
    @SerializedName("isselected")
    private int quizIsselected;

    public String getQuizId() {
        return quizId;
    }

    public int getQuizIsselected() {
        return quizIsselected;
    }

    public String getQuizOption() {
        return quizOption;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public void setQuizIsselected(int quizIsselected) {
        this.quizIsselected = quizIsselected;
    }

    public void setQuizOption(String quizOption) {
        this.quizOption = quizOption;
    }
}
