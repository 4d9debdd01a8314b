/*
 * Holds one entry of a month list as three strings, key, val and extval, which Gson reads from the
 * JSON keys of the same names; the constructor builds an entry by hand.
 */
package com.pelnora.dealer.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OPLOSProgramMonthListModel {

    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("val")
    @Expose
    private String val;
    @SerializedName("extval")
    @Expose
    private String extval;

    /**
     * Arguments go in key, val, extval order, and all three are plain strings, so the compiler
     * cannot catch two values passed in swapped order.
     */
    public OPLOSProgramMonthListModel(String key, String val, String extval) {
        this.key = key;
        this.val = val;
        this.extval = extval;
    }

    public String getExtval() {
        return extval;
    }

    public String getKey() {
        return key;
    }

    public String getVal() {
        return val;
    }

    public void setExtval(String extval) {
        this.extval = extval;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setVal(String val) {
        this.val = val;
    }

    @Override
    public String toString() {
        return "OPLOASProgramMonthListModel{" +
                "val='" + val + '\'' +
                ", key='" + key + '\'' +
                '}';
    }
}
