package com.pelnora.dealer.app.model.dsf_attendance;

import com.google.gson.annotations.SerializedName;

/**
 * One sales event of the events response: key and display value.
 */
public class SalesEventList {

    /**
     * Gson fills the same fields the constructor sets, from "key" and "val".
     */
    @SerializedName("key")
    private String key;
    @SerializedName("val")
    private String val;

    public SalesEventList(String key, String val) {
        this.key = key;
        this.val = val;
    }

    public String getKey() {
        return key;
    }

    public String getVal() {
        return val;
    }
}
