/*
 * Gson model that holds a field's validation rules, here only a Required object from the
 * "required" key.
 */
package com.pelnora.dealer.app.npwpmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Validation {

    @SerializedName("required")
    @Expose
    private Required required;

    public Required getRequired() {
        return required;
    }

    public void setRequired(Required required) {
        this.required = required;
    }
}
