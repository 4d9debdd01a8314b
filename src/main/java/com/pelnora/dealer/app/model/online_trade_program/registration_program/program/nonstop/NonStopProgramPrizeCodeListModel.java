/*
 * Describes one prize entry read from the JSON keys qty, type, prizename and id, the same keys as
 * the Jawara list item, plus three values held only on the object: an added quantity, a prize
 * id-and-quantity string and a checked flag. All of them are strings except the flag.
 */
package com.pelnora.dealer.app.model.online_trade_program.registration_program.program.nonstop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NonStopProgramPrizeCodeListModel {
    @Expose
    @SerializedName("qty")
    private String qty;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("prizename")
    private String prizename;

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * This field, prizeIdQty and isCheckedValue carry no JSON annotation and are filled by the
     * constructor or setters.
     */
    private String addNewQuantity;
    private String prizeIdQty;

    private boolean isCheckedValue;

    /**
     * Sets every field except prizeIdQty, which stays null until setPrizeIdQty is called.
     */
    public NonStopProgramPrizeCodeListModel(String qty, String type, String prizename, String id, String addNewQuantity, boolean isCheckedValue) {
        this.qty = qty;
        this.type = type;
        this.prizename = prizename;
        this.id = id;
        this.isCheckedValue = isCheckedValue;
        this.addNewQuantity = addNewQuantity;
    }

    public String getAddNewQuantity() {
        return addNewQuantity;
    }

    public String getId() {
        return id;
    }

    public String getPrizeIdQty() {
        return prizeIdQty;
    }

    public String getPrizename() {
        return prizename;
    }

    public String getQty() {
        return qty;
    }

    public String getType() {
        return type;
    }

    /**
     * The getter and setter use the CheckedValue name, unlike isChecked on the Jawara item.
     */
    public boolean isCheckedValue() {
        return isCheckedValue;
    }

    public void setAddNewQuantity(String addNewQuantity) {
        this.addNewQuantity = addNewQuantity;
    }

    public void setCheckedValue(boolean checkedValue) {
        isCheckedValue = checkedValue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrizeIdQty(String prizeIdQty) {
        this.prizeIdQty = prizeIdQty;
    }

    public void setPrizename(String prizename) {
        this.prizename = prizename;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setType(String type) {
        this.type = type;
    }
}
