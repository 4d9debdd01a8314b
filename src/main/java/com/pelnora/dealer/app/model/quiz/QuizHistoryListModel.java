/*
 * Holds one row of quiz history, read from JSON through Gson and passed between Android components
 * as a Parcel. The @SerializedName keys map short JSON names such as "ach_score" and "submitdate"
 * onto the prefixed fields. Getters and setters read or replace one field each. writeToParcel and
 * the Parcel constructor must keep the same six-field order, because a Parcel gives values back
 * purely by position.
 */
package com.pelnora.dealer.app.model.quiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizHistoryListModel implements Parcelable {

    @Expose
    @SerializedName("id")
    private String quizHistory_id;

    @Expose
    @SerializedName("code")
    private String quizHistory_code;

    @Expose
    @SerializedName("name")
    private String quizHistory_name;

    /**
     * Target and achieved scores are plain ints, so if the JSON has no such key they stay at 0
     * rather than null.
     */
    @Expose
    @SerializedName("target_score")
    private int quizHistory_target_score;

    @Expose
    @SerializedName("ach_score")
    private int quizHistory_ach_score;

    /**
     * The submit date is kept as the raw JSON string, and nothing here parses or validates it.
     */
    @Expose
    @SerializedName("submitdate")
    private String quizHistory_submitDate;

    /**
     * Builds a row in code. Gson does not need this constructor, because it sets the fields
     * directly by reflection under the annotated keys.
     */
    public QuizHistoryListModel(String quizHistory_id, String quizHistory_code, String quizHistory_name, int quizHistory_target_score, int quizHistory_ach_score, String quizHistory_submitDate) {
        this.quizHistory_id = quizHistory_id;
        this.quizHistory_code = quizHistory_code;
        this.quizHistory_name = quizHistory_name;
        this.quizHistory_target_score = quizHistory_target_score;
        this.quizHistory_ach_score = quizHistory_ach_score;
        this.quizHistory_submitDate = quizHistory_submitDate;
    }

    public int getQuizHistory_ach_score() {
        return quizHistory_ach_score;
    }

    public String getQuizHistory_code() {
        return quizHistory_code;
    }

    public String getQuizHistory_id() {
        return quizHistory_id;
    }

    public String getQuizHistory_name() {
        return quizHistory_name;
    }

    public String getQuizHistory_submitDate() {
        return quizHistory_submitDate;
    }

    public int getQuizHistory_target_score() {
        return quizHistory_target_score;
    }

    public void setQuizHistory_ach_score(int quizHistory_ach_score) {
        this.quizHistory_ach_score = quizHistory_ach_score;
    }

    public void setQuizHistory_code(String quizHistory_code) {
        this.quizHistory_code = quizHistory_code;
    }

    public void setQuizHistory_id(String quizHistory_id) {
        this.quizHistory_id = quizHistory_id;
    }

    public void setQuizHistory_name(String quizHistory_name) {
        this.quizHistory_name = quizHistory_name;
    }

    public void setQuizHistory_submitDate(String quizHistory_submitDate) {
        this.quizHistory_submitDate = quizHistory_submitDate;
    }

    public void setQuizHistory_target_score(int quizHistory_target_score) {
        this.quizHistory_target_score = quizHistory_target_score;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(quizHistory_id);
        parcel.writeString(quizHistory_code);
        parcel.writeString(quizHistory_name);
        parcel.writeInt(quizHistory_target_score);
        parcel.writeInt(quizHistory_ach_score);
        parcel.writeString(quizHistory_submitDate);
    }

    /**
     * Android looks up this public static CREATOR by name to rebuild single rows, or arrays of
     * rows, from a Parcel.
     */
    public static final Parcelable.Creator<QuizHistoryListModel> CREATOR = new Parcelable.Creator<QuizHistoryListModel>() {
        @Override
        public QuizHistoryListModel createFromParcel(Parcel parcel) {
            return new QuizHistoryListModel(parcel);
        }

        @Override
        public QuizHistoryListModel[] newArray(int size) {
            return new QuizHistoryListModel[size];
        }
    };

    /**
     * Reads back in exactly writeToParcel's order. Swapping the two readInt calls, for example,
     * would silently give a row with its target and achieved scores exchanged.
     */
    protected QuizHistoryListModel(Parcel parcel) {
        quizHistory_id  = parcel.readString();
        quizHistory_code  = parcel.readString();
        quizHistory_name  = parcel.readString();
        quizHistory_target_score  = parcel.readInt();
        quizHistory_ach_score  = parcel.readInt();
        quizHistory_submitDate  = parcel.readString();
    }
}
