/*
 * Maps a prize description object from JSON: quota, status, id and total target as int, name,
 * description, created date and target unit as text, and cut-offs and assigned programs as string
 * lists. The date stays a raw string with no parsing here. An absent int key leaves its field at 0
 * and an absent text or list key leaves it null, so callers cannot tell a missing number from a
 * real zero.
 */
package com.pelnora.dealer.app.model.online_trade_program.registration_program.program.jawara;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JawaraProgramPrizeDisplay {
    @Expose
    @SerializedName("remainingQuota")
    private int remainingQuota;

    @Expose
    @SerializedName("status")
    private int status;

    /**
     * Cut-off values are kept as strings in their JSON order; the getter and setter share the list
     * reference rather than copying it.
     */
    @Expose
    @SerializedName("cutOffs")
    private List<String> cutOffs;

    @Expose
    @SerializedName("prizeId")
    private int prizeId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("createdDate")
    private String createdDate;

    @Expose
    @SerializedName("targetUnit")
    private String targetUnit;

    /**
     * Like cutOffs, a string list held by reference.
     */
    @Expose
    @SerializedName("assignedToPrograms")
    private List<String> assignedToPrograms;

    @Expose
    @SerializedName("totalTarget")
    private int totalTarget;

    public List<String> getAssignedToPrograms() {
        return assignedToPrograms;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public List<String> getCutOffs() {
        return cutOffs;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public int getPrizeId() {
        return prizeId;
    }

    /**
     * Returned as sent; nothing here checks it against totalTarget or keeps it non-negative.
     */
    public int getRemainingQuota() {
        return remainingQuota;
    }

    public int getStatus() {
        return status;
    }

    public String getTargetUnit() {
        return targetUnit;
    }

    public int getTotalTarget() {
        return totalTarget;
    }

    public void setAssignedToPrograms(List<String> assignedToPrograms) {
        this.assignedToPrograms = assignedToPrograms;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCutOffs(List<String> cutOffs) {
        this.cutOffs = cutOffs;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrizeId(int prizeId) {
        this.prizeId = prizeId;
    }

    public void setRemainingQuota(int remainingQuota) {
        this.remainingQuota = remainingQuota;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTargetUnit(String targetUnit) {
        this.targetUnit = targetUnit;
    }

    public void setTotalTarget(int totalTarget) {
        this.totalTarget = totalTarget;
    }
}
