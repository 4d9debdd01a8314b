/*
 * Maps the pending-quiz detail response: a count, the "list" of PendingQuizDetailListModel
 * questions, and status code and description strings. The Java field names carry a pendingQuiz_
 * prefix, but @SerializedName binds them to the plain JSON keys count, list, status_code and
 * status_desc. Renaming the Java fields therefore does not change the JSON they read.
 */
package com.pelnora.dealer.app.model.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PendingQuizDetailModel {

    /**
     * The count is read from the JSON, not computed from the list, so it can differ from the list
     * size. As an int, it is 0 when the key is missing.
     */
    @Expose
    @SerializedName("count")
    private int pendingQuiz_count;
    @Expose
    @SerializedName("list")
    private ArrayList<PendingQuizDetailListModel> pendingQuiz_list;
    @Expose
    @SerializedName("status_code")
    private String pendingQuiz_status_code;
    @Expose
    @SerializedName("status_desc")
    private String pendingQuiz_status_desc;

    public int getPendingQuiz_count() {
        return pendingQuiz_count;
    }

    public ArrayList<PendingQuizDetailListModel> getPendingQuiz_list() {
        return pendingQuiz_list;
    }

    public String getPendingQuiz_status_code() {
        return pendingQuiz_status_code;
    }

    public String getPendingQuiz_status_desc() {
        return pendingQuiz_status_desc;
    }

    public void setPendingQuiz_count(int pendingQuiz_count) {
        this.pendingQuiz_count = pendingQuiz_count;
    }

    public void setPendingQuiz_list(ArrayList<PendingQuizDetailListModel> pendingQuiz_list) {
        this.pendingQuiz_list = pendingQuiz_list;
    }

    public void setPendingQuiz_status_code(String pendingQuiz_status_code) {
        this.pendingQuiz_status_code = pendingQuiz_status_code;
    }

    public void setPendingQuiz_status_desc(String pendingQuiz_status_desc) {
        this.pendingQuiz_status_desc = pendingQuiz_status_desc;
    }
}
