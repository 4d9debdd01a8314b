/*
 * Top-level reply to a data-package status request: Gson fills a status code, its description and
 * the nested DataPackageData, which in turn leads to the services and their quotas.
 */
package com.pelnora.dealer.app.model.datapackagestatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataPackageStatusModel {

    /**
     * Left null when the reply has no "data" key, so code that reads getData().getServices() must
     * check it first.
     */
    @SerializedName("data")
    @Expose
    private DataPackageData data;
    @SerializedName("status_code")
    @Expose
    private String status_code;
    @SerializedName("status_desc")
    @Expose
    private String status_desc;

    public DataPackageData getData() {
        return data;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setData(DataPackageData data) {
        this.data = data;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }
}
