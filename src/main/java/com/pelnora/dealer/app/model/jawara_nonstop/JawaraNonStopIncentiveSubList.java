/*
 * Holds one row nested under an incentive entry: nine String values read by Gson from the JSON
 * keys in @SerializedName. The two-argument constructor fills only key and val, for rows built in
 * code, and the getters and setters pass values through unchanged.
 */
package com.pelnora.dealer.app.model.jawara_nonstop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JawaraNonStopIncentiveSubList {

    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("val")
    @Expose
    private String val;

    /**
     * This field and the ones below it stay null when the row comes from the constructor, and also
     * when Gson finds no matching key.
     */
    @SerializedName("ach")
    @Expose
    private String ach;

    @SerializedName("com")
    @Expose
    private String com;

    /**
     * Stored as text like every field here, so any arithmetic needs the caller to parse it first.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("remaining")
    @Expose
    private String remaining;

    @SerializedName("prize")
    @Expose
    private String prize;

    @SerializedName("hit")
    @Expose
    private String hit;

    @SerializedName("addlrule")
    @Expose
    private String addlrule;

    /**
     * A row made here has null ach, com, amount, remaining, prize, hit and addlrule until their
     * setters run, so code reading them must allow null.
     */
    public JawaraNonStopIncentiveSubList(String key, String val) {
        this.key = key;
        this.val = val;
    }

    public String getAch() {
        return ach;
    }

    public String getAddlrule() {
        return addlrule;
    }

    public String getAmount() {
        return amount;
    }

    public String getCom() {
        return com;
    }

    public String getHit() {
        return hit;
    }

    public String getKey() {
        return key;
    }

    public String getPrize() {
        return prize;
    }

    public String getRemaining() {
        return remaining;
    }

    public String getVal() {
        return val;
    }

    public void setAch(String ach) {
        this.ach = ach;
    }

    public void setAddlrule(String addlrule) {
        this.addlrule = addlrule;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public void setHit(String hit) {
        this.hit = hit;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public void setRemaining(String remaining) {
        this.remaining = remaining;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
