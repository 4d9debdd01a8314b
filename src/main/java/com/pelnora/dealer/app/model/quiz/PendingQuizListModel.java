/*
 * Maps one pending quiz from a list response: id, code, name, target and achieved scores, assigned
 * date and participation window. Gson fills it from the JSON keys. It can also be written to an
 * Android Parcel and rebuilt from one, so it can travel in an Intent or Bundle. writeToParcel and
 * the Parcel constructor move the same seven fields in the same order, and CREATOR is how Android
 * reaches that constructor. PendingQuizModel holds these entries under "list".
 */
package com.pelnora.dealer.app.model.quiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PendingQuizListModel implements Parcelable {
    @Expose
    @SerializedName("id")
    private String pQuiz_id;
    @Expose
    @SerializedName("code")
    private String pQuiz_code;
    @Expose
    @SerializedName("name")
    private String pQuiz_name;
    /**
     * Both scores are ints, so a missing key leaves the score at 0.
     */
    @Expose
    @SerializedName("target_score")
    private int pQuiz_target_score;
    @Expose
    @SerializedName("ach_score")
    private int pQuiz_ach_score;
    @Expose
    @SerializedName("assigneddate")
    private String pQuiz_assigneddate;
    @Expose
    @SerializedName("participation_window")
    private String pQuiz_participation_window;

    /**
     * Sets all seven fields, for building an entry by hand. Gson does not call this when parsing,
     * because it is not a no-argument constructor.
     */
    public PendingQuizListModel(String pQuiz_id, String pQuiz_code, String pQuiz_name, int pQuiz_target_score, int pQuiz_ach_score, String pQuiz_assigneddate, String pQuiz_participation_window) {
        this.pQuiz_id = pQuiz_id;
        this.pQuiz_code = pQuiz_code;
        this.pQuiz_name = pQuiz_name;
        this.pQuiz_target_score = pQuiz_target_score;
        this.pQuiz_ach_score = pQuiz_ach_score;
        this.pQuiz_assigneddate = pQuiz_assigneddate;
        this.pQuiz_participation_window = pQuiz_participation_window;
    }

    public int getpQuiz_ach_score() {
        return pQuiz_ach_score;
    }

    public String getpQuiz_assigneddate() {
        return pQuiz_assigneddate;
    }

    public String getpQuiz_code() {
        return pQuiz_code;
    }

    public String getpQuiz_id() {
        return pQuiz_id;
    }

    public String getpQuiz_name() {
        return pQuiz_name;
    }

    public String getpQuiz_participation_window() {
        return pQuiz_participation_window;
    }

    public int getpQuiz_target_score() {
        return pQuiz_target_score;
    }

    public void setpQuiz_ach_score(int pQuiz_ach_score) {
        this.pQuiz_ach_score = pQuiz_ach_score;
    }

    public void setpQuiz_assigneddate(String pQuiz_assigneddate) {
        this.pQuiz_assigneddate = pQuiz_assigneddate;
    }

    public void setpQuiz_code(String pQuiz_code) {
        this.pQuiz_code = pQuiz_code;
    }

    public void setpQuiz_id(String pQuiz_id) {
        this.pQuiz_id = pQuiz_id;
    }

    public void setpQuiz_name(String pQuiz_name) {
        this.pQuiz_name = pQuiz_name;
    }

    public void setpQuiz_participation_window(String pQuiz_participation_window) {
        this.pQuiz_participation_window = pQuiz_participation_window;
    }

    public void setpQuiz_target_score(int pQuiz_target_score) {
        this.pQuiz_target_score = pQuiz_target_score;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pQuiz_participation_window);
        dest.writeString(this.pQuiz_assigneddate);
        dest.writeInt(this.pQuiz_ach_score);
        dest.writeInt(this.pQuiz_target_score);
        dest.writeString(this.pQuiz_name);
        dest.writeString(this.pQuiz_code);
        dest.writeString(this.pQuiz_id);
    }

    /**
     * Reads back what writeToParcel wrote, in the same order: two strings, then two ints, then
     * three strings. For example, a quiz with target 100 and achieved 80 writes 80 and then 100.
     * Reading 80 first into pQuiz_ach_score and 100 next into pQuiz_target_score restores both
     * values correctly.
     */
    protected PendingQuizListModel(Parcel in) {
        this.pQuiz_participation_window = in.readString();
        this.pQuiz_assigneddate = in.readString();
        this.pQuiz_ach_score = in.readInt();
        this.pQuiz_target_score = in.readInt();
        this.pQuiz_name = in.readString();
        this.pQuiz_code = in.readString();
        this.pQuiz_id = in.readString();
    }

    /**
     * Android looks up this public static final field by its name when unparceling the class. Its
     * single-object method delegates to the Parcel constructor.
     */
    public static final Creator<PendingQuizListModel> CREATOR = new Creator<PendingQuizListModel>() {
        @Override
        public PendingQuizListModel createFromParcel(Parcel source) {
            return new PendingQuizListModel(source);
        }

        // Creates an empty array of the requested size, which is used when a Parcel holds an array
        // of these objects.
        @Override
        public PendingQuizListModel[] newArray(int size) {
            return new PendingQuizListModel[size];
        }
    };
}
