/*
 * Holds one entry of the pending-survey history list: id, code, name and four date strings. It is
 * mapped from JSON by Gson and passed between Android components as a Parcel. One constructor sets
 * only id, code, name and assigned date; the other sets all seven fields. writeToParcel and the
 * Parcel constructor share a field order that differs from the declaration order, so the two must
 * always be changed together.
 */
package com.pelnora.dealer.app.model.survey;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PendingSurveyHistoryListModel implements Parcelable{

    /**
     * The JSON keys "id", "code" and "name" land in the pendingSurvey-prefixed fields, and each is
     * kept as a string.
     */
    @Expose
    @SerializedName("id")
    private String pendingSurveyId;

    @Expose
    @SerializedName("code")
    private String pendingSurveyCode;

    @Expose
    @SerializedName("name")
    private String pendingSurveyName;

    /**
     * All four dates are kept as raw JSON strings. Nothing here parses them or checks that the
     * start date comes before the end date.
     */
    @Expose
    @SerializedName("assigneddate")
    private String pendingSurveyAssignedDate;

    @Expose
    @SerializedName("submitdate")
    private String pendingSurveySubmitDate;

    @Expose
    @SerializedName("startdate")
    private String pendingSurveyStartDate;

    @Expose
    @SerializedName("enddate")
    private String pendingSurveyEndDate;

    /**
     * Leaves the submit, start and end dates null. Parcel.writeString accepts null and readString
     * returns it as null, so such an object still survives a parcel round trip with those fields
     * null.
     */
    public PendingSurveyHistoryListModel(String pendingSurveyId, String pendingSurveyCode, String pendingSurveyName, String pendingSurveyAssignedDate) {
        this.pendingSurveyId = pendingSurveyId;
        this.pendingSurveyCode = pendingSurveyCode;
        this.pendingSurveyName = pendingSurveyName;
        this.pendingSurveyAssignedDate = pendingSurveyAssignedDate;
    }

    public String getPendingSurveyAssignedDate() {
        return pendingSurveyAssignedDate;
    }

    public String getPendingSurveyCode() {
        return pendingSurveyCode;
    }

    public String getPendingSurveyEndDate() {
        return pendingSurveyEndDate;
    }

    public String getPendingSurveyId() {
        return pendingSurveyId;
    }

    public String getPendingSurveyName() {
        return pendingSurveyName;
    }

    public String getPendingSurveyStartDate() {
        return pendingSurveyStartDate;
    }

    public String getPendingSurveySubmitDate() {
        return pendingSurveySubmitDate;
    }

    /**
     * Each setter replaces a single field. Nothing keeps the four dates consistent with one
     * another or with the parceled order.
     */
    public void setPendingSurveyAssignedDate(String pendingSurveyAssignedDate) {
        this.pendingSurveyAssignedDate = pendingSurveyAssignedDate;
    }

    public void setPendingSurveyCode(String pendingSurveyCode) {
        this.pendingSurveyCode = pendingSurveyCode;
    }

    public void setPendingSurveyEndDate(String pendingSurveyEndDate) {
        this.pendingSurveyEndDate = pendingSurveyEndDate;
    }

    public void setPendingSurveyId(String pendingSurveyId) {
        this.pendingSurveyId = pendingSurveyId;
    }

    public void setPendingSurveyName(String pendingSurveyName) {
        this.pendingSurveyName = pendingSurveyName;
    }

    public void setPendingSurveyStartDate(String pendingSurveyStartDate) {
        this.pendingSurveyStartDate = pendingSurveyStartDate;
    }

    public void setPendingSurveySubmitDate(String pendingSurveySubmitDate) {
        this.pendingSurveySubmitDate = pendingSurveySubmitDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All seven fields are written, in the order assigned date, name, code, id, submit date,
     * start date, end date.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(pendingSurveyAssignedDate);
        parcel.writeString(pendingSurveyName);
        parcel.writeString(pendingSurveyCode);
        parcel.writeString(pendingSurveyId);
        parcel.writeString(pendingSurveySubmitDate);
        parcel.writeString(pendingSurveyStartDate);
        parcel.writeString(pendingSurveyEndDate);
    }

    /**
     * Sets all seven fields.
     */
    public PendingSurveyHistoryListModel(String pendingSurveyId, String pendingSurveyCode, String pendingSurveyName, String pendingSurveyAssignedDate, String pendingSurveySubmitDate, String pendingSurveyStartDate, String pendingSurveyEndDate) {
        this.pendingSurveyId = pendingSurveyId;
        this.pendingSurveyCode = pendingSurveyCode;
        this.pendingSurveyName = pendingSurveyName;
        this.pendingSurveyAssignedDate = pendingSurveyAssignedDate;
        this.pendingSurveySubmitDate = pendingSurveySubmitDate;
        this.pendingSurveyStartDate = pendingSurveyStartDate;
        this.pendingSurveyEndDate = pendingSurveyEndDate;
    }

    /**
     * Android looks up this public static CREATOR by name when rebuilding one entry, or an array
     * of entries, from a Parcel. createFromParcel delegates to the protected Parcel constructor
     * below.
     */
    public static final Parcelable.Creator<PendingSurveyHistoryListModel> CREATOR = new Parcelable.Creator<PendingSurveyHistoryListModel>() {
        @Override
        public PendingSurveyHistoryListModel createFromParcel(Parcel parcel) {
            return new PendingSurveyHistoryListModel(parcel);
        }

        @Override
        public PendingSurveyHistoryListModel[] newArray(int size) {
            return new PendingSurveyHistoryListModel[size];
        }
    };

    /**
     * Must read in the same order writeToParcel writes: assigned date, name, code, id, submit
     * date, start date, end date. A mismatch
     * swaps values between fields without raising any error.
     */
    protected PendingSurveyHistoryListModel(Parcel parcel) {
        pendingSurveyAssignedDate  = parcel.readString();
        pendingSurveyName  = parcel.readString();
        pendingSurveyCode  = parcel.readString();
        pendingSurveyId  = parcel.readString();
        pendingSurveySubmitDate  = parcel.readString();
        pendingSurveyStartDate  = parcel.readString();
        pendingSurveyEndDate  = parcel.readString();
    }
}
