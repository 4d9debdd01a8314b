/*
 * Represents one answered question from the quiz-history detail response together with its
 * options. It mirrors PendingQuizDetailListModel field for field under a quizHistory prefix and
 * adds a "target" value from the JSON. It has no selected-answer list; the chosen options come
 * from the isselected value of each QuizHistoryDetailOptionsModel. Input type, quiz type and
 * question number are not annotated and are filled through the constructor or the setters.
 * QuizHistoryDetailModel holds these questions in its "list".
 */
package com.pelnora.dealer.app.model.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuizHistoryDetailListModel {

    @Expose
    @SerializedName("questionid")
    private String quizHistoryQuestionId;
    @Expose
    @SerializedName("question")
    private String quizHistoryQuestion;
    @Expose
    @SerializedName("anstype")
    private String quizHistoryAnstype;
    @Expose
    @SerializedName("selectiontype")
    private String quizHistorySelectionType;
    /**
     * Marks and target are both kept as the strings the server sends. They must be parsed before
     * any arithmetic, and Integer.parseInt throws on an empty or non-numeric value.
     */
    @Expose
    @SerializedName("marks")
    private String quizHistoryMarks;
    @Expose
    @SerializedName("target")
    private String quizHistoryTarget;
    @Expose
    @SerializedName("participation_window")
    private String quizHistoryParticipation_window;
    /**
     * This is null when the response has no "options" key. The getter returns this list itself,
     * not a copy.
     */
    @Expose
    @SerializedName("options")
    private ArrayList<QuizHistoryDetailOptionsModel> quizHistoryOptions;

    private String quizHistoryInputType;
    private String quizHistoryType;
    private String quizHistoryQuestionNumber;

    /**
     * Sets all eleven fields in parameter order. Most parameters are Strings, so swapping two of
     * them still compiles but stores the values in the wrong fields. Note that target sits between
     * marks and participation_window. Gson does not call this constructor when parsing.
     */
    public QuizHistoryDetailListModel(String quizHistoryQuestionId, String quizHistoryQuestion, String quizHistoryAnstype, String quizHistorySelectionType, String quizHistoryMarks, String quizHistoryTarget, String quizHistoryParticipation_window, ArrayList<QuizHistoryDetailOptionsModel> quizHistoryOptions, String quizHistoryInputType, String quizHistoryType, String quizHistoryQuestionNumber) {
        this.quizHistoryQuestionId = quizHistoryQuestionId;
        this.quizHistoryQuestion = quizHistoryQuestion;
        this.quizHistoryAnstype = quizHistoryAnstype;
        this.quizHistorySelectionType = quizHistorySelectionType;
        this.quizHistoryMarks = quizHistoryMarks;
        this.quizHistoryTarget = quizHistoryTarget;
        this.quizHistoryParticipation_window = quizHistoryParticipation_window;
        this.quizHistoryOptions = quizHistoryOptions;
        this.quizHistoryInputType = quizHistoryInputType;
        this.quizHistoryType = quizHistoryType;
        this.quizHistoryQuestionNumber = quizHistoryQuestionNumber;
    }

    public String getQuizHistoryAnstype() {
        return quizHistoryAnstype;
    }

    public String getQuizHistoryInputType() {
        return quizHistoryInputType;
    }

    public String getQuizHistoryMarks() {
        return quizHistoryMarks;
    }

    public ArrayList<QuizHistoryDetailOptionsModel> getQuizHistoryOptions() {
        return quizHistoryOptions;
    }

    public String getQuizHistoryParticipation_window() {
        return quizHistoryParticipation_window;
    }

    public String getQuizHistoryQuestion() {
        return quizHistoryQuestion;
    }

    public String getQuizHistoryQuestionId() {
        return quizHistoryQuestionId;
    }

    public String getQuizHistoryQuestionNumber() {
        return quizHistoryQuestionNumber;
    }

    public String getQuizHistorySelectionType() {
        return quizHistorySelectionType;
    }

    public String getQuizHistoryTarget() {
        return quizHistoryTarget;
    }

    public String getQuizHistoryType() {
        return quizHistoryType;
    }

    public void setQuizHistoryAnstype(String quizHistoryAnstype) {
        this.quizHistoryAnstype = quizHistoryAnstype;
    }

    public void setQuizHistoryInputType(String quizHistoryInputType) {
        this.quizHistoryInputType = quizHistoryInputType;
    }

    public void setQuizHistoryMarks(String quizHistoryMarks) {
        this.quizHistoryMarks = quizHistoryMarks;
    }

    public void setQuizHistoryOptions(ArrayList<QuizHistoryDetailOptionsModel> quizHistoryOptions) {
        this.quizHistoryOptions = quizHistoryOptions;
    }

    public void setQuizHistoryParticipation_window(String quizHistoryParticipation_window) {
        this.quizHistoryParticipation_window = quizHistoryParticipation_window;
    }

    public void setQuizHistoryQuestion(String quizHistoryQuestion) {
        this.quizHistoryQuestion = quizHistoryQuestion;
    }

    public void setQuizHistoryQuestionId(String quizHistoryQuestionId) {
        this.quizHistoryQuestionId = quizHistoryQuestionId;
    }

    public void setQuizHistoryQuestionNumber(String quizHistoryQuestionNumber) {
        this.quizHistoryQuestionNumber = quizHistoryQuestionNumber;
    }

    public void setQuizHistorySelectionType(String quizHistorySelectionType) {
        this.quizHistorySelectionType = quizHistorySelectionType;
    }

    public void setQuizHistoryTarget(String quizHistoryTarget) {
        this.quizHistoryTarget = quizHistoryTarget;
    }

    public void setQuizHistoryType(String quizHistoryType) {
        this.quizHistoryType = quizHistoryType;
    }
}
