/*
 * Describes one prize entry read from the JSON keys qty, type, prizename and id, plus two values
 * held only on the object: an added quantity string and a checked flag. All values except the flag
 * are strings, the quantity included, so any arithmetic needs parsing elsewhere.
 */
package com.pelnora.dealer.app.model.online_trade_program.registration_program.program.jawara;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JawaraProgramPrizeCodeListModel {
    @Expose
    @SerializedName("qty")
    private String qtyJawara;

    @Expose
    @SerializedName("type")
    private String typeJawara;

    @Expose
    @SerializedName("prizename")
    private String prizeNameJawara;

    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Not tied to a JSON key by annotation; set through the constructor or setAddNewQty.
     */
    private String addNewQty;


    /**
     * Selection flag; its getter is isChecked and its setter is setChecked, following the boolean
     * naming style.
     */
    private boolean isChecked;

    /**
     * Arguments follow field order: quantity, type, name, id, added quantity, checked flag.
     */
    public JawaraProgramPrizeCodeListModel(String qtyJawara, String typeJawara, String prizeNameJawara, String id, String addNewQty, boolean isChecked) {
        this.qtyJawara = qtyJawara;
        this.typeJawara = typeJawara;
        this.prizeNameJawara = prizeNameJawara;
        this.id = id;
        this.addNewQty = addNewQty;
        this.isChecked = isChecked;
    }

    public String getAddNewQty() {
        return addNewQty;
    }

    public String getId() {
        return id;
    }

    public String getPrizeNameJawara() {
        return prizeNameJawara;
    }

    public String getQtyJawara() {
        return qtyJawara;
    }

    public String getTypeJawara() {
        return typeJawara;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setAddNewQty(String addNewQty) {
        this.addNewQty = addNewQty;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrizeNameJawara(String prizeNameJawara) {
        this.prizeNameJawara = prizeNameJawara;
    }

    public void setQtyJawara(String qtyJawara) {
        this.qtyJawara = qtyJawara;
    }

    public void setTypeJawara(String typeJawara) {
        this.typeJawara = typeJawara;
    }
}
