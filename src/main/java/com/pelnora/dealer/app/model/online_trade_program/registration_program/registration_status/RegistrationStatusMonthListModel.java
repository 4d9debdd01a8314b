/*
 * A plain holder read through getters only. Gson fills it by the @SerializedName keys, and the
 * constructor fills it for rows made in code.
 */
package com.pelnora.dealer.app.model.online_trade_program.registration_program.registration_status;

import com.google.gson.annotations.SerializedName;

/**
 * One registered prize of a month's registration status (Gson row, also built by hand): status 1
 * marks it active.
 */
public class RegistrationStatusMonthListModel {

    @SerializedName("type")
    private String type;
    @SerializedName("target")
    private String target;
    /**
     * This is a primitive int, so a row without "status" reads as 0, which is not the active value
     * 1.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("prizename")
    private String prizename;
    @SerializedName("desc")
    private String desc;
    @SerializedName("name")
    private String name;
    @SerializedName("code")
    private String code;
    /**
     * The JSON key "regdate" differs from the field name, so the annotation, not the name, fixes
     * the mapping.
     */
    @SerializedName("regdate")
    private String regDate;
    @SerializedName("qty")
    private String qty;

    /**
     * Eight of the nine parameters are Strings, so swapping two of them, say name and code, still
     * compiles. Keep the declared order.
     */
    public RegistrationStatusMonthListModel(String type, String target, int status, String prizename, String desc,
                                            String name, String code, String regDate, String qty) {
        this.type = type;
        this.target = target;
        this.status = status;
        this.prizename = prizename;
        this.desc = desc;
        this.name = name;
        this.code = code;
        this.regDate = regDate;
        this.qty = qty;
    }

    public String getType() {
        return type;
    }

    public String getTarget() {
        return target;
    }

    public int getStatus() {
        return status;
    }

    public String getPrizename() {
        return prizename;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getQty() {
        return qty;
    }
}
