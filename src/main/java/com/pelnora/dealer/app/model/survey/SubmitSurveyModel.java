/*
 * Builds the survey submission payload: a user id, a role id and a list of SubmitSurveyListModel
 * rows. Gson maps them to "userid", "roleid" and "list". toString assembles the same shape by
 * hand, relying on each row's own toString for the list.
 */
package com.pelnora.dealer.app.model.survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SubmitSurveyModel {


    @SerializedName("list")
    @Expose
    private ArrayList<SubmitSurveyListModel> submitSurvey_list;
    @SerializedName("roleid")
    @Expose
    private String submitSurvey_roleid;

    /**
     * Parameters run userid, roleid, list, which is not the order the fields are declared in. Both
     * ids are Strings, so passing them swapped still compiles.
     */
    public SubmitSurveyModel(String submitSurvey_userid, String submitSurvey_roleid,ArrayList<SubmitSurveyListModel> submitSurvey_list) {
        this.submitSurvey_list = submitSurvey_list;
        this.submitSurvey_roleid = submitSurvey_roleid;
        this.submitSurvey_userid = submitSurvey_userid;
    }

    /**
     * Declared after the constructor, but Gson still maps it to "userid", because field position
     * does not matter.
     */
    @SerializedName("userid")
    @Expose
    private String submitSurvey_userid;

    public ArrayList<SubmitSurveyListModel> getSubmitSurvey_list() {
        return submitSurvey_list;
    }

    public String getSubmitSurvey_roleid() {
        return submitSurvey_roleid;
    }

    public String getSubmitSurvey_userid() {
        return submitSurvey_userid;
    }

    public void setSubmitSurvey_list(ArrayList<SubmitSurveyListModel> submitSurvey_list) {
        this.submitSurvey_list = submitSurvey_list;
    }

    public void setSubmitSurvey_roleid(String submitSurvey_roleid) {
        this.submitSurvey_roleid = submitSurvey_roleid;
    }

    public void setSubmitSurvey_userid(String submitSurvey_userid) {
        this.submitSurvey_userid = submitSurvey_userid;
    }

    @Override
    public String toString() {
        // ArrayList.toString wraps the rows in brackets, joined by ", ". So userid "7", roleid "2"
        // and one row give {"userid":"7", "roleid":"2", "list":[{"templateid":...}]}. A null list
        // prints as "list":null.
        return "{\"userid\":\""+submitSurvey_userid +"\", \"roleid\":\""+submitSurvey_roleid +"\", \"list\":"+submitSurvey_list +"}";
    }
}
