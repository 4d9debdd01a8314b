/*
 * Holds a user id and a role id as strings, which Gson maps from userid and roleid and the
 * constructor sets.
 */
package com.pelnora.dealer.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MonthModel {
    @Expose
    @SerializedName("userid")
    private String userid;

    @Expose
    @SerializedName("roleid")
    private String roleid;

    public MonthModel(String userid, String roleid) {
        this.userid = userid;
        this.roleid = roleid;
    }

    public String getRoleid() {
        return roleid;
    }

    public String getUserid() {
        return userid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        // Builds JSON-like text by concatenation, e.g. userid 7 and roleid 2 give {"userid":"7",
        // "roleid":"2", }, and a null field prints as null inside the quotes.
        return "{\"userid\":\"" + userid + "\", \"roleid\":\"" + roleid + "\", }";
    }
}
