/*
 * Maps the JSON envelope of a quiz history response: status code and description, count, updated
 * date, total score, and the list of QuizHistoryListModel rows. The class has only the implicit
 * no-argument constructor, so Gson fills it and callers read it through the getters.
 */
package com.pelnora.dealer.app.model.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuizHistoryModel {

    @Expose
    @SerializedName("status_code")
    private String status_code;

    @Expose
    @SerializedName("status_desc")
    private String status_desc;

    /**
     * count and total_score are stored as sent. Nothing here checks count against the list size,
     * or total_score against the rows' scores.
     */
    @Expose
    @SerializedName("count")
    private int count;

    @Expose
    @SerializedName("updateddate")
    private String updateddate;

    @Expose
    @SerializedName("total_score")
    private int total_score;

    /**
     * Stays null when the response has no "list" key, so callers must check for null before
     * iterating.
     */
    @Expose
    @SerializedName("list")
    private ArrayList<QuizHistoryListModel> list;

    public int getCount() {
        return count;
    }

    public ArrayList<QuizHistoryListModel> getList() {
        return list;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public int getTotal_score() {
        return total_score;
    }

    public String getUpdateddate() {
        return updateddate;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(ArrayList<QuizHistoryListModel> list) {
        this.list = list;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public void setUpdateddate(String updateddate) {
        this.updateddate = updateddate;
    }
}
