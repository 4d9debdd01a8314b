/*
 * Represents one question from the pending-quiz detail response together with its answer options,
 * and also carries client-side state for answering it. Seven fields are bound to JSON keys:
 * question id, text, answer type, selection type, marks, participation window and options. Input
 * type, quiz type, question number and the selected answers are not annotated and are set by code.
 * PendingQuizDetailModel holds these questions in its "list", and each option is a
 * PendingQuizDetailOptionsModel.
 */
package com.pelnora.dealer.app.model.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PendingQuizDetailListModel {

    @Expose
    @SerializedName("questionid")
    private String quizQuestionid;
    @Expose
    @SerializedName("question")
    private String quizQuestion;
    @Expose
    @SerializedName("anstype")
    private String quizAnstype;
    @Expose
    @SerializedName("selectiontype")
    private String quizSelectiontype;
    @Expose
    @SerializedName("marks")
    private String quizMarks;
    @Expose
    @SerializedName("participation_window")
    private String quizParticipation_window;
    /**
     * This is null when the JSON has no "options" key. getQuizOptions returns this same list, not
     * a copy.
     */
    @Expose
    @SerializedName("options")
    private ArrayList<PendingQuizDetailOptionsModel> quizOptions;

    private String quizInputType;
    private String quizType;
    private String quizQuestionNumber;
    /**
     * The constructor does not set this field, so it starts out null. Callers must check for null,
     * or call setSelectedAnswerOptions, before adding answers to it.
     */
    private ArrayList<PendingQuizDetailOptionsModel> selectedAnswerOptions; //Selected Answers

    /**
     * Sets every field except selectedAnswerOptions. Gson does not call this when parsing, because
     * it is not a no-argument constructor, so parsed instances do not get their unannotated fields
     * from here.
     */
    public PendingQuizDetailListModel(String quizQuestionid, String quizQuestion, String quizAnstype, String quizSelectiontype, String quizMarks, String quizParticipation_window, ArrayList<PendingQuizDetailOptionsModel> quizOptions, String quizInputType, String quizType, String quizQuestionNumber) {
        this.quizQuestionid = quizQuestionid;
        this.quizQuestion = quizQuestion;
        this.quizAnstype = quizAnstype;
        this.quizSelectiontype = quizSelectiontype;
        this.quizMarks = quizMarks;
        this.quizParticipation_window = quizParticipation_window;
        this.quizOptions = quizOptions;
        this.quizInputType = quizInputType;
        this.quizType = quizType;
        this.quizQuestionNumber = quizQuestionNumber;
    }

    public String getQuizAnstype() {
        return quizAnstype;
    }

    public String getQuizInputType() {
        return quizInputType;
    }

    public String getQuizMarks() {
        return quizMarks;
    }

    public ArrayList<PendingQuizDetailOptionsModel> getQuizOptions() {
        return quizOptions;
    }

    public String getQuizParticipation_window() {
        return quizParticipation_window;
    }

    public String getQuizQuestion() {
        return quizQuestion;
    }

    public String getQuizQuestionNumber() {
        return quizQuestionNumber;
    }

    public String getQuizQuestionid() {
        return quizQuestionid;
    }

    public String getQuizSelectiontype() {
        return quizSelectiontype;
    }

    public String getQuizType() {
        return quizType;
    }

    public ArrayList<PendingQuizDetailOptionsModel> getSelectedAnswerOptions() {
        return selectedAnswerOptions;
    }

    public void setQuizAnstype(String quizAnstype) {
        this.quizAnstype = quizAnstype;
    }

    public void setQuizInputType(String quizInputType) {
        this.quizInputType = quizInputType;
    }

    public void setQuizMarks(String quizMarks) {
        this.quizMarks = quizMarks;
    }

    public void setQuizOptions(ArrayList<PendingQuizDetailOptionsModel> quizOptions) {
        this.quizOptions = quizOptions;
    }

    public void setQuizParticipation_window(String quizParticipation_window) {
        this.quizParticipation_window = quizParticipation_window;
    }

    public void setQuizQuestion(String quizQuestion) {
        this.quizQuestion = quizQuestion;
    }

    public void setQuizQuestionNumber(String quizQuestionNumber) {
        this.quizQuestionNumber = quizQuestionNumber;
    }

    public void setQuizQuestionid(String quizQuestionid) {
        this.quizQuestionid = quizQuestionid;
    }

    public void setQuizSelectiontype(String quizSelectiontype) {
        this.quizSelectiontype = quizSelectiontype;
    }

    public void setQuizType(String quizType) {
        this.quizType = quizType;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show up
     * here.
     */
    public void setSelectedAnswerOptions(ArrayList<PendingQuizDetailOptionsModel> selectedAnswerOptions) {
        this.selectedAnswerOptions = selectedAnswerOptions;
    }
}
