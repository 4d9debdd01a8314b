/*
 * Gson model of one injection transaction: an amount, name, id and date, plus a nested list of
 * InjectionHistoryListModel entries. Several JSON keys map to Java names that differ from them:
 * "reloadamount" to reloadAmount, "transid" to tid and "transdate" to transDate. The constructor
 * fills every field at once, and the setters change single fields afterwards.
 */
package com.pelnora.dealer.app.model.voucherinjection.injectionhistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InjectionHistoryTransModel {

    @SerializedName("list")
    @Expose
    private ArrayList<InjectionHistoryListModel> list;
    @SerializedName("reloadamount")
    @Expose
    private String reloadAmount;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The JSON key "transid" is stored here under the name tid; the getter and setter use the same
     * name.
     */
    @SerializedName("transid")
    @Expose
    private String tid;
    @SerializedName("transdate")
    @Expose
    private String transDate;


    public InjectionHistoryTransModel(ArrayList<InjectionHistoryListModel> list, String reloadAmount, String name, String tid, String transDate) {
        this.list = list;
        this.reloadAmount = reloadAmount;
        this.name = name;
        this.tid = tid;
        this.transDate = transDate;
    }

    public ArrayList<InjectionHistoryListModel> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getReloadAmount() {
        return reloadAmount;
    }

    public String getTid() {
        return tid;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setList(ArrayList<InjectionHistoryListModel> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReloadAmount(String reloadAmount) {
        this.reloadAmount = reloadAmount;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }


}
