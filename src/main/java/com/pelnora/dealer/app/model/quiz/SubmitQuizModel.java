/*
 * Holds a whole quiz submission: user id, role id and the list of SubmitQuizListModel answers. It
 * can be serialized by Gson under the annotated keys, or turned into JSON text by toString, which
 * relies on each answer's own toString.
 */
package com.pelnora.dealer.app.model.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SubmitQuizModel {

    @Expose
    @SerializedName("userid")
    private String submitQuiz_userid;

    @Expose
    @SerializedName("roleid")
    private String submitQuiz_roleid;

    @Expose
    @SerializedName("list")
    private ArrayList<SubmitQuizListModel> submitQuiz_list;

    public SubmitQuizModel(String submitQuiz_userid, String submitQuiz_roleid, ArrayList<SubmitQuizListModel> submitQuiz_list) {
        this.submitQuiz_userid = submitQuiz_userid;
        this.submitQuiz_roleid = submitQuiz_roleid;
        this.submitQuiz_list = submitQuiz_list;
    }

    public ArrayList<SubmitQuizListModel> getSubmitQuiz_list() {
        return submitQuiz_list;
    }

    public String getSubmitQuiz_roleid() {
        return submitQuiz_roleid;
    }

    public String getSubmitQuiz_userid() {
        return submitQuiz_userid;
    }

    public void setSubmitQuiz_list(ArrayList<SubmitQuizListModel> submitQuiz_list) {
        this.submitQuiz_list = submitQuiz_list;
    }

    public void setSubmitQuiz_roleid(String submitQuiz_roleid) {
        this.submitQuiz_roleid = submitQuiz_roleid;
    }

    public void setSubmitQuiz_userid(String submitQuiz_userid) {
        this.submitQuiz_userid = submitQuiz_userid;
    }

    @Override
    public String toString() {
        // The list part comes from ArrayList.toString, which wraps each answer's toString output
        // in brackets, separated by ", ". Two answers give "list":[{...}, {...}], an empty list
        // gives [] and a null list gives null.
        return "{\"userid\":\""+submitQuiz_userid+"\", \"roleid\":\""+submitQuiz_roleid+"\", \"list\":"+submitQuiz_list+"}";
    }
}
