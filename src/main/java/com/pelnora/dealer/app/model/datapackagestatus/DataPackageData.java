/*
 * Holds the "data" object of a data-package status reply, which Gson fills with the subscriber
 * number, a result code and the list of service entries.
 */
package com.pelnora.dealer.app.model.datapackagestatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DataPackageData {

    @SerializedName("msisdn")
    @Expose
    private String msisdn;

    @SerializedName("resultcode")
    @Expose
    private String resultcode;

    /**
     * Gson matches JSON keys by exact case, so this field is filled only from a capitalized
     * "Services" key, and it stays null when that key is absent.
     */
    @SerializedName("Services")
    @Expose
    private ArrayList<DataPackageServices> Services;

    public String getMsisdn() {
        return msisdn;
    }

    public String getResultcode() {
        return resultcode;
    }

    public ArrayList<DataPackageServices> getServices() {
        return Services;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public void setServices(ArrayList<DataPackageServices> services) {
        Services = services;
    }
}
