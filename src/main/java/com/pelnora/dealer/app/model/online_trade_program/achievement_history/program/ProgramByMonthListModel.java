/*
 * Holds one program offered for a month, with its code, name, description and type exactly as the
 * JSON gives them.
 */
package com.pelnora.dealer.app.model.online_trade_program.achievement_history.program;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgramByMonthListModel {
    @Expose
    @SerializedName("code")
    private String code;

    /**
     * The JSON keys "desc" and "type" map onto fields with other names. Renaming these fields
     * leaves parsing unchanged, but changing the annotation values breaks it.
     */
    @Expose
    @SerializedName("desc")
    private String programDesc;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("type")
    private String programType;

    /**
     * Arguments come name first, unlike the field order. Callers must pass name, code, description
     * and type in that order, and since all four are Strings, a swap compiles without complaint.
     */
    public ProgramByMonthListModel(String name, String code, String programDesc, String programType) {
        this.code = code;
        this.programDesc = programDesc;
        this.name = name;
        this.programType = programType;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getProgramDesc() {
        return programDesc;
    }

    public String getProgramType() {
        return programType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgramDesc(String programDesc) {
        this.programDesc = programDesc;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }
}
