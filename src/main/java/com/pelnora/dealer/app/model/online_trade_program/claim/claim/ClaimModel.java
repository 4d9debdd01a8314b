/*
 * Holds one claim entry. Gson fills the joined prize id, type, amount, existing status, claim date
 * and prize name from their JSON keys, while two extra booleans hold state that the annotations do
 * not cover. The booleans get their values only through the constructor and setters, unless Gson
 * matches them by field name as described below.
 */
package com.pelnora.dealer.app.model.online_trade_program.claim.claim;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClaimModel {
    @Expose
    @SerializedName("joinprizeid")
    private String joinPrizeId;

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Because the amount is an int, a missing key leaves 0. A JSON value with a fraction, such as
     * 12.5, or one beyond int range makes Gson fail the whole parse rather than just this field.
     */
    @Expose
    @SerializedName("claimamount")
    private int claimAmount;

    /**
     * This is the server's raw string under the key "status". It is separate from the boolean
     * claimStatus below, and nothing in this class keeps the two in step.
     */
    @Expose
    @SerializedName("status")
    private String claimExistStatus;

    @Expose
    @SerializedName("claimdate")
    private String  claimDate;

    @Expose
    @SerializedName("prizename")
    private String claimPrizeName;
    private boolean claimStatus,newClaimCheck;

    /**
     * The argument order differs from the field order: the prize name comes first and the two
     * flags last. Calls must follow this signature, because several neighbouring Strings can be
     * swapped without a compile error.
     */
    public ClaimModel(String claimPrizeName, String joinPrizeId, String type, String claimDate, int claimAmount, String claimExistStatus, boolean claimStatus, boolean newClaimCheck) {
        this.joinPrizeId = joinPrizeId;
        this.type = type;
        this.claimPrizeName = claimPrizeName;
        this.claimDate = claimDate;
        this.claimAmount = claimAmount;
        this.claimExistStatus = claimExistStatus;
        this.claimStatus = claimStatus;
        this.newClaimCheck = newClaimCheck;
    }

    public int getClaimAmount() {
        return claimAmount;
    }

    public String getClaimDate() {
        return claimDate;
    }

    public String getClaimExistStatus() {
        return claimExistStatus;
    }

    public String getClaimPrizeName() {
        return claimPrizeName;
    }

    public String getJoinPrizeId() {
        return joinPrizeId;
    }

    public String getType() {
        return type;
    }

    public boolean isClaimStatus() {
        return claimStatus;
    }

    public boolean isNewClaimCheck() {
        return newClaimCheck;
    }

    public void setClaimAmount(int claimAmount) {
        this.claimAmount = claimAmount;
    }

    public void setClaimDate(String claimDate) {
        this.claimDate = claimDate;
    }

    public void setClaimExistStatus(String claimExistStatus) {
        this.claimExistStatus = claimExistStatus;
    }

    public void setClaimPrizeName(String claimPrizeName) {
        this.claimPrizeName = claimPrizeName;
    }

    public void setClaimStatus(boolean claimStatus) {
        this.claimStatus = claimStatus;
    }

    public void setJoinPrizeId(String joinPrizeId) {
        this.joinPrizeId = joinPrizeId;
    }

    public void setNewClaimCheck(boolean newClaimCheck) {
        this.newClaimCheck = newClaimCheck;
    }

    public void setType(String type) {
        this.type = type;
    }
}
