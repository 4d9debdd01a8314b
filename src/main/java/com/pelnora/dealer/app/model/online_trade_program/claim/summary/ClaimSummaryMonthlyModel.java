/*
 * Holds one row of the claim summary, giving a code and name with a total amount and an available
 * amount. All four come as strings from the JSON keys "code", "name", "amount" and "avlamount".
 */
package com.pelnora.dealer.app.model.online_trade_program.claim.summary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClaimSummaryMonthlyModel {
    @Expose
    @SerializedName("code")
    private String claimSummaryCode;

    @Expose
    @SerializedName("name")
    private String claimSummaryName;

    /**
     * Both amounts are Strings, so Gson accepts a JSON number or text here without numeric checks;
     * a number such as 1500 arrives as "1500". Any arithmetic needs the caller to parse them
     * first, and a missing key leaves null.
     */
    @Expose
    @SerializedName("amount")
    private String claimSummaryAmount;

    @Expose
    @SerializedName("avlamount")
    private String claimSummaryAvlAmount;

    /**
     * The parameter order matches the field order: code, name, amount, available amount.
     */
    public ClaimSummaryMonthlyModel(String claimSummaryCode, String claimSummaryName, String claimSummaryAmount, String claimSummaryAvlAmount) {
        this.claimSummaryCode = claimSummaryCode;
        this.claimSummaryName = claimSummaryName;
        this.claimSummaryAmount = claimSummaryAmount;
        this.claimSummaryAvlAmount = claimSummaryAvlAmount;
    }

    public String getClaimSummaryAmount() {
        return claimSummaryAmount;
    }

    public String getClaimSummaryAvlAmount() {
        return claimSummaryAvlAmount;
    }

    public String getClaimSummaryCode() {
        return claimSummaryCode;
    }

    public String getClaimSummaryName() {
        return claimSummaryName;
    }

    public void setClaimSummaryAmount(String claimSummaryAmount) {
        this.claimSummaryAmount = claimSummaryAmount;
    }

    public void setClaimSummaryAvlAmount(String claimSummaryAvlAmount) {
        this.claimSummaryAvlAmount = claimSummaryAvlAmount;
    }

    public void setClaimSummaryCode(String claimSummaryCode) {
        this.claimSummaryCode = claimSummaryCode;
    }

    public void setClaimSummaryName(String claimSummaryName) {
        this.claimSummaryName = claimSummaryName;
    }
}
