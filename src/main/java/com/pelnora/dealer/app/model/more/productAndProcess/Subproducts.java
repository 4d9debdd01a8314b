/*
 * Pairs a subproduct name with its "pdf" value, both Strings read by Gson or passed to the
 * constructor; the getters and setters pass them through unchanged.
 */
package com.pelnora.dealer.app.model.more.productAndProcess;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Subproducts {
    @SerializedName("pdf")
    @Expose
    private String pdf;

    @SerializedName("name")
    @Expose
    private String name;

    public Subproducts(String pdf, String name) {
        this.pdf = pdf;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getPdf() {
        return pdf;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }
}
