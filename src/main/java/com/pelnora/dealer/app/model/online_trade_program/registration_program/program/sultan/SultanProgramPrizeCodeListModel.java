/*
 * Holds one prize entry (id, prize name, type, quantity, code) that Gson reads from JSON, plus a
 * selection flag the JSON mapping does not cover. SultanProgramPrizeCodeModel keeps these entries
 * under its "list" key. Code sets the flag through setCheckedValue after the entries exist.
 * Quantity is kept as text, so it must be parsed before any arithmetic.
 */
package com.pelnora.dealer.app.model.online_trade_program.registration_program.program.sultan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SultanProgramPrizeCodeListModel {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("prizename")
    private String prizeName;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("qty")
    private String qty;
    @Expose
    @SerializedName("code")
    private String code;

    private boolean isCheckedValue;

    /**
     * This constructor is for building entries by hand with the flag set up front. Gson does not
     * call it when parsing, because it only runs no-argument constructors.
     */
    public SultanProgramPrizeCodeListModel(String id, String prizeName, String type, String qty, String code, boolean isCheckedValue) {
        this.id = id;
        this.prizeName = prizeName;
        this.type = type;
        this.qty = qty;
        this.code = code;
        this.isCheckedValue = isCheckedValue;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public String getQty() {
        return qty;
    }

    public String getType() {
        return type;
    }

    public boolean isCheckedValue() {
        return isCheckedValue;
    }

    public void setCheckedValue(boolean checkedValue) {
        isCheckedValue = checkedValue;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setType(String type) {
        this.type = type;
    }
}
