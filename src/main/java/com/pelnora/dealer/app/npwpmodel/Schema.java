/*
 * Gson model of one form field definition: id, title, type, control, order and visibility. It also
 * holds nested control data, validation rules, a list of Enum options and a comma of ids under
 * "cascadingids". Every value is read from the JSON key named in its @SerializedName.
 */
package com.pelnora.dealer.app.npwpmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Schema {

    @SerializedName("cascadingids")
    @Expose
    private String cascadingids;
    @SerializedName("control")
    @Expose
    private String control;
    @SerializedName("controldata")
    @Expose
    private Controldata controldata;
    /**
     * "default" is a Java keyword, so the key is mapped onto defaultValue; being an int, it reads
     * as 0 when the key is absent.
     */
    @SerializedName("default")
    @Expose
    private int defaultValue;
    /**
     * Read from the JSON key "enum" and left null when the key is missing, so callers must check
     * before iterating.
     */
    @SerializedName("enum")
    @Expose
    private List<Enum> enums = null;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Like Enum.order, this is a string, so numeric sorting needs parsing.
     */
    @SerializedName("order")
    @Expose
    private String order;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("validation")
    @Expose
    private Validation validation;
    @SerializedName("visible")
    @Expose
    private String visible;

    public String getCascadingids() {
        return cascadingids;
    }

    public String getControl() {
        return control;
    }

    public Controldata getControldata() {
        return controldata;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public List<Enum> getEnums() {
        return enums;
    }

    public String getId() {
        return id;
    }

    public String getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public Validation getValidation() {
        return validation;
    }

    public String getVisible() {
        return visible;
    }

    public void setCascadingids(String cascadingids) {
        this.cascadingids = cascadingids;
    }

    public void setControl(String control) {
        this.control = control;
    }

    public void setControldata(Controldata controldata) {
        this.controldata = controldata;
    }

    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setEnums(List<Enum> enums) {
        this.enums = enums;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValidation(Validation validation) {
        this.validation = validation;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }
}
