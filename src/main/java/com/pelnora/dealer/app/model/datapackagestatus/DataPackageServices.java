/*
 * Describes one package in the "Services" array: its name, its activation and end dates, and the
 * quotas it carries as a nested list of DataPackageQuotas.
 */
package com.pelnora.dealer.app.model.datapackagestatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DataPackageServices {

    /**
     * Both dates stay the raw JSON strings, so comparing or formatting them needs parsing first.
     */
    @SerializedName("enddate")
    @Expose
    private String enddate;

    @SerializedName("activationdate")
    @Expose
    private String activationdate;

    @SerializedName("packagename")
    @Expose
    private String packagename;

    @SerializedName("quotas")
    @Expose
    private ArrayList<DataPackageQuotas> quotas;

    public String getActivationdate() {
        return activationdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getPackagename() {
        return packagename;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it show in this object; it is
     * null when the reply had no "quotas" key.
     */
    public ArrayList<DataPackageQuotas> getQuotas() {
        return quotas;
    }

    public void setActivationdate(String activationdate) {
        this.activationdate = activationdate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setQuotas(ArrayList<DataPackageQuotas> quotas) {
        this.quotas = quotas;
    }
}
