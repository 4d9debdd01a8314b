/*
 * Holds the parsed incentive-details response: a status code and description, an update stamp, and
 * a list of JawaraNonStopIncentiveList entries, each nesting its own JawaraNonStopIncentiveSubList
 * rows. Gson fills the fields from the JSON keys named in @SerializedName, so the Java field names
 * can change freely but the annotation strings must match the keys.
 */
package com.pelnora.dealer.app.model.jawara_nonstop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class JawaraNonStopIncentiveDetails {


    /**
     * All three header values are kept as String, and a key missing from the JSON leaves its field
     * null, so callers check before comparing.
     */
    @SerializedName("status_code")
    @Expose
    private String jawara_nonstop_status_code;

    @SerializedName("status_desc")
    @Expose
    private String jawara_nonstop_status_desc;

    @SerializedName("updatedon")
    @Expose
    private String jawara_nonstop_updatedon;

    /**
     * Null when the response has no "list" key; an empty JSON array gives an empty ArrayList
     * instead.
     */
    @SerializedName("list")
    @Expose
    private ArrayList<JawaraNonStopIncentiveList> jawara_nonstop_list;


    public ArrayList<JawaraNonStopIncentiveList> getJawara_nonstop_list() {
        return jawara_nonstop_list;
    }

    public String getJawara_nonstop_status_code() {
        return jawara_nonstop_status_code;
    }

    public String getJawara_nonstop_status_desc() {
        return jawara_nonstop_status_desc;
    }

    public String getJawara_nonstop_updatedon() {
        return jawara_nonstop_updatedon;
    }

    public void setJawara_nonstop_list(ArrayList<JawaraNonStopIncentiveList> jawara_nonstop_list) {
        this.jawara_nonstop_list = jawara_nonstop_list;
    }

    public void setJawara_nonstop_status_code(String jawara_nonstop_status_code) {
        this.jawara_nonstop_status_code = jawara_nonstop_status_code;
    }

    public void setJawara_nonstop_status_desc(String jawara_nonstop_status_desc) {
        this.jawara_nonstop_status_desc = jawara_nonstop_status_desc;
    }

    public void setJawara_nonstop_updatedon(String jawara_nonstop_updatedon) {
        this.jawara_nonstop_updatedon = jawara_nonstop_updatedon;
    }

    @Override
    public String toString() {
        // Prints each list entry through its own toString, which JawaraNonStopIncentiveList does
        // not override, so entries show as class name and hash; a null list prints as "null".
        return "JawaraIncentiveDetails{" +
                "status_code='" + jawara_nonstop_status_code + '\'' +
                ", status_desc='" + jawara_nonstop_status_desc + '\'' +
                ", updatedon='" + jawara_nonstop_updatedon + '\'' +
                ", list=" + jawara_nonstop_list +
                '}';
    }
}
