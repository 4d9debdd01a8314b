/*
 * Holds one incentive program that can be claimed. Gson maps the JSON keys "code", "name" and
 * "desc" onto fields with different names.
 */
package com.pelnora.dealer.app.model.online_trade_program.claim.claim;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClaimIncentiveProgramListModel {
    @Expose
    @SerializedName("code")
    private String claimIncentiveCode;

    @Expose
    @SerializedName("name")
    private String claimName;

    @Expose
    @SerializedName("desc")
    private String claimIncentiveDesc;

    /**
     * The parameters run description, name, code, which is the reverse of the field order. Because
     * all three are Strings, mixing up positions silently swaps the values.
     */
    public ClaimIncentiveProgramListModel(String claimIncentiveDesc, String claimName, String claimIncentiveCode) {
        this.claimIncentiveCode = claimIncentiveCode;
        this.claimName = claimName;
        this.claimIncentiveDesc = claimIncentiveDesc;
    }

    /**
     * The getters and setters read and write the fields directly with no checks. A null left by a
     * missing JSON key passes straight through to the caller.
     */
    public String getClaimIncentiveCode() {
        return claimIncentiveCode;
    }

    public String getClaimIncentiveDesc() {
        return claimIncentiveDesc;
    }

    public String getClaimName() {
        return claimName;
    }

    public void setClaimIncentiveCode(String claimIncentiveCode) {
        this.claimIncentiveCode = claimIncentiveCode;
    }

    public void setClaimIncentiveDesc(String claimIncentiveDesc) {
        this.claimIncentiveDesc = claimIncentiveDesc;
    }

    public void setClaimName(String claimName) {
        this.claimName = claimName;
    }
}
