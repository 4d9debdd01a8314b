/*
 * Describes one quota inside a service entry, as Gson fills it from an element of the "quotas"
 * array: its name, expiry date, unit and remaining amount.
 */
package com.pelnora.dealer.app.model.datapackagestatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataPackageQuotas {

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * The expiry date is kept as the raw JSON string and is not parsed here.
     */
    @SerializedName("expirydate")
    @Expose
    private String expirydate;

    @SerializedName("quotaunit")
    @Expose
    private String quotaunit;

    /**
     * The remaining amount also stays text, so any arithmetic needs its own conversion and should
     * take quotaunit into account.
     */
    @SerializedName("remainingquota")
    @Expose
    private String remainingquota;

    public String getExpirydate() {
        return expirydate;
    }

    public String getName() {
        return name;
    }

    public String getQuotaunit() {
        return quotaunit;
    }

    public String getRemainingquota() {
        return remainingquota;
    }

    public void setExpirydate(String expirydate) {
        this.expirydate = expirydate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuotaunit(String quotaunit) {
        this.quotaunit = quotaunit;
    }

    public void setRemainingquota(String remainingquota) {
        this.remainingquota = remainingquota;
    }
}
