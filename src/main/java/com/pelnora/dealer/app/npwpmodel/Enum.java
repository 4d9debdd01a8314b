/*
 * Gson model of one option in an enum list: key, value, display order and link id and visibility,
 * all held as strings. Inside this package the name Enum refers to this class rather than
 * java.lang.Enum, which is how Schema's List<Enum> resolves.
 */
package com.pelnora.dealer.app.npwpmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Enum {

    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("linkid")
    @Expose
    private String linkid;
    @SerializedName("linkvisible")
    @Expose
    private String linkvisible;
    /**
     * Kept as text, so any numeric ordering has to parse it.
     */
    @SerializedName("order")
    @Expose
    private String order;
    @SerializedName("value")
    @Expose
    private String value;

    public String getKey() {
        return key;
    }

    public String getLinkid() {
        return linkid;
    }

    public String getLinkvisible() {
        return linkvisible;
    }

    public String getOrder() {
        return order;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    public void setLinkvisible(String linkvisible) {
        this.linkvisible = linkvisible;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
