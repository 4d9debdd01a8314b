/*
 * Maps the quiz-history detail response: a count, the "list" of QuizHistoryDetailListModel
 * questions, and status code and description strings. The fields carry a quizHistory_ prefix, but
 * @SerializedName binds them to the plain keys count, list, status_code and status_desc. The class
 * declares no constructor, so Gson builds it with the implicit no-argument one.
 */
package com.pelnora.dealer.app.model.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuizHistoryDetailModel {

    /**
     * The count is read as sent, not counted from the list, so it can differ from the list size.
     * It is 0 if the key is missing.
     */
    @Expose
    @SerializedName("count")
    private int quizHistory_count;
    @Expose
    @SerializedName("list")
    private ArrayList<QuizHistoryDetailListModel> quizHistory_list;
    @Expose
    @SerializedName("status_code")
    private String quizHistory_status_code;
    @Expose
    @SerializedName("status_desc")
    private String quizHistory_status_desc;

    public int getQuizHistory_count() {
        return quizHistory_count;
    }

    public ArrayList<QuizHistoryDetailListModel> getQuizHistory_list() {
        return quizHistory_list;
    }

    public String getQuizHistory_status_code() {
        return quizHistory_status_code;
    }

    public String getQuizHistory_status_desc() {
        return quizHistory_status_desc;
    }

    public void setQuizHistory_count(int quizHistory_count) {
        this.quizHistory_count = quizHistory_count;
    }

    public void setQuizHistory_list(ArrayList<QuizHistoryDetailListModel> quizHistory_list) {
        this.quizHistory_list = quizHistory_list;
    }

    public void setQuizHistory_status_code(String quizHistory_status_code) {
        this.quizHistory_status_code = quizHistory_status_code;
    }

    public void setQuizHistory_status_desc(String quizHistory_status_desc) {
        this.quizHistory_status_desc = quizHistory_status_desc;
    }
}
