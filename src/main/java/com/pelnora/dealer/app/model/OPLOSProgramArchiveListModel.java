/*
 * A key/value string pair that Gson reads from key and val, plus a selection flag; the accessors
 * getKeys, getValue, setKeys and setValue work on the key and val fields.
 */
package com.pelnora.dealer.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OPLOSProgramArchiveListModel {
    @Expose
    @SerializedName("val")
    private String val;

    @Expose
    @SerializedName("key")
    private String key;

    /**
     * This field has no Gson annotations; only the constructor and setSelected set it, and
     * toString leaves it out.
     */
    private boolean isSelected;



    /**
     * The key comes first and then the value, matching the getKeys and getValue names rather than
     * the field declaration order.
     */
    public OPLOSProgramArchiveListModel(String keys, String vals, boolean isSelected) {
        this.key = keys;
        this.val = vals;
        this.isSelected = isSelected;
    }

    public String getKeys() {
        return key;
    }

    public String getValue() {
        return val;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setKeys(String keys) {
        this.key = keys;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setValue(String value) {
        this.val = value;
    }

    @Override
    public String toString() {
        return "OPLOASProgramArchiveListModel{" +
                "vals='" + val + '\'' +
                ", keys='" + key + '\'' +
                '}';
    }
}
