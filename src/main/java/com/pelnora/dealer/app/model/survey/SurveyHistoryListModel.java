/*
 * Holds one entry of the survey history list: id, code, name and submit date. Gson maps the fields
 * from JSON, and Android's Parcelable moves them between components. writeToParcel writes the four
 * strings in a fixed order, and the protected Parcel constructor reads them back in that same
 * order. CREATOR connects the reading side for the framework.
 */
package com.pelnora.dealer.app.model.survey;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SurveyHistoryListModel implements Parcelable {

    @SerializedName("id")
    @Expose
    private String surveyHistory_id;
    @SerializedName("code")
    @Expose
    private String surveyHistory_code;
    @SerializedName("name")
    @Expose
    private String surveyHistory_name;
    /**
     * The submit date is kept as the raw string from the JSON and is never parsed here.
     */
    @SerializedName("submitdate")
    @Expose
    private String surveyHistory_submitdate;

    public SurveyHistoryListModel(String surveyHistory_id, String surveyHistory_code, String surveyHistory_name, String surveyHistory_submitdate) {
        this.surveyHistory_id = surveyHistory_id;
        this.surveyHistory_code = surveyHistory_code;
        this.surveyHistory_name = surveyHistory_name;
        this.surveyHistory_submitdate = surveyHistory_submitdate;
    }

    public String getSurveyHistory_code() {
        return surveyHistory_code;
    }

    public String getSurveyHistory_id() {
        return surveyHistory_id;
    }

    public String getSurveyHistory_name() {
        return surveyHistory_name;
    }

    public String getSurveyHistory_submitdate() {
        return surveyHistory_submitdate;
    }

    public void setSurveyHistory_code(String surveyHistory_code) {
        this.surveyHistory_code = surveyHistory_code;
    }

    public void setSurveyHistory_id(String surveyHistory_id) {
        this.surveyHistory_id = surveyHistory_id;
    }

    public void setSurveyHistory_name(String surveyHistory_name) {
        this.surveyHistory_name = surveyHistory_name;
    }

    public void setSurveyHistory_submitdate(String surveyHistory_submitdate) {
        this.surveyHistory_submitdate = surveyHistory_submitdate;
    }

    /**
     * Android finds this public static field by the name CREATOR when recreating the object from a
     * Parcel. Renaming it or making it non-static breaks unparcelling.
     */
    public static final Creator<SurveyHistoryListModel> CREATOR = new Creator<SurveyHistoryListModel>() {
        @Override
        public SurveyHistoryListModel createFromParcel(Parcel in) {
            return new SurveyHistoryListModel(in);
        }

        @Override
        public SurveyHistoryListModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            return new SurveyHistoryListModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 signals that the parcel holds no file descriptors, since only strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, code, name, submitdate must match the reads below. A new field needs
        // a write here and a read there at the same position, or every later value shifts.
        dest.writeString(surveyHistory_id);
        dest.writeString(surveyHistory_code);
        dest.writeString(surveyHistory_name);
        dest.writeString(surveyHistory_submitdate);
    }
    protected SurveyHistoryListModel(Parcel in) {
        // Reads in the same order as writeToParcel. A null written with writeString comes back as
        // null, so null fields survive the round trip.
        surveyHistory_id = in.readString();
        surveyHistory_code = in.readString();
        surveyHistory_name = in.readString();
        surveyHistory_submitdate = in.readString();
    }
}
