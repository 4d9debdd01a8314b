/*
 * Gson-mapped response that carries a data array of key/value string pairs plus status_code and
 * status_desc; each pair is parsed into the nested KeyValueListData class.
 */
package com.pelnora.dealer.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KeyValModel {
    /**
     * The JSON key is data, but the accessors are named getList and setList; both work on this
     * field directly.
     */
    @Expose
    @SerializedName("data")
    private ArrayList<KeyValueListData> data;

    @Expose
    @SerializedName("status_code")
    private String status_code;

    @Expose
    @SerializedName("status_desc")
    private String status_desc;

    public ArrayList<KeyValueListData> getList() {
        return data;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setList(ArrayList<KeyValueListData> list) {
        this.data = list;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    /**
     * It is static so Gson can build it without an enclosing KeyValModel instance; key and val map
     * to the JSON keys of the same names.
     */
    public static class KeyValueListData {
        @Expose
        @SerializedName("key")
        private String key;

        @Expose
        @SerializedName("val")
        private String val;

        public KeyValueListData(String key, String val) {
            this.key = key;
            this.val = val;
        }

        public String getKey() {
            return key;
        }

        public String getVal() {
            return val;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }
}
