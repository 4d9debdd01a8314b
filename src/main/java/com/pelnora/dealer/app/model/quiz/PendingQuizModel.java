/*
 * Maps the pending-quiz list response: a count, the "list" of PendingQuizListModel entries, and
 * status code and description strings. Unlike PendingQuizDetailModel, its Java field names match
 * the JSON keys. It also offers an all-fields constructor for building a response by hand.
 */
package com.pelnora.dealer.app.model.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PendingQuizModel {

    @Expose
    @SerializedName("count")
    private int count;
    @Expose
    @SerializedName("list")
    private ArrayList<PendingQuizListModel> list;
    @Expose
    @SerializedName("status_code")
    private String status_code;
    @Expose
    @SerializedName("status_desc")
    private String status_desc;

    /**
     * Gson does not call this when parsing, because it only runs no-argument constructors. The
     * list is stored exactly as passed, not copied.
     */
    public PendingQuizModel(int count, ArrayList<PendingQuizListModel> list, String status_code, String status_desc) {
        this.count = count;
        this.list = list;
        this.status_code = status_code;
        this.status_desc = status_desc;
    }

    public int getCount() {
        return count;
    }

    public ArrayList<PendingQuizListModel> getList() {
        return list;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(ArrayList<PendingQuizListModel> list) {
        this.list = list;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }
}
