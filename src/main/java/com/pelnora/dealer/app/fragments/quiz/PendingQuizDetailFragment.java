/*
 * Shows the questions of one pending quiz, gathers the chosen options and submits them. The list
 * row picked on the previous screen arrives as the "quiz_details" parcelable. initUI shows that
 * quiz's name and window and requests its questions under request code 1. Answers go through
 * onClick, onValidation, the QuizDetailRequestParams task and then submitQuizHistory under request
 * code 2, and onFinish routes each reply by that code. The questions, the flat answers and the
 * grouped request all live in shared lists on Constants. A successful submit shows the score
 * dialog and broadcasts a refresh that the pending quiz list fragment listens for.
 */
package com.pelnora.dealer.app.fragments.quiz;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.QuizPendingDetailAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.customview.CustomRecyclerview;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.dialogfragments.QuizAlertDialog;
import com.pelnora.dealer.app.model.quiz.PendingQuizDetailListModel;
import com.pelnora.dealer.app.model.quiz.PendingQuizDetailModel;
import com.pelnora.dealer.app.model.quiz.PendingQuizListModel;
import com.pelnora.dealer.app.model.quiz.SubmitQuizListModel;
import com.pelnora.dealer.app.model.quiz.SubmitQuizModel;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingQuizDetailFragment extends Parent implements View.OnClickListener, QuizAlertDialog.IDialogCallbacks {

    private CustomRecyclerview rvPendingQuizDetailList;
    private CustomTextView btnSubmit;
    private FragmentManager childFragmentManager;
    private View mQuizDetailView;
    public CustomTextView tv_participate_window, tv_quiz_Name;
    /**
     * Result of the latest validation pass; it is a field, so it keeps its value between submit
     * clicks.
     */
    boolean hasValidAnswers = false;
    /**
     * Id of the quiz template being answered, copied from the arguments in initUI and stamped on
     * every flattened answer.
     */
    private String mTemplateId = "";

    public PendingQuizDetailFragment() {
    }

    /**
     * Builds the getQuizDetail body from the stored user id, a fixed role id, the template id and
     * the quiz code. Request code 1 makes onFinish send the reply to parseQuizHistory. A failure
     * while building the request is only logged, so no questions load.
     */
    private void getQuizDetails(String quizId, String code) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(hostActivity).getFromStore("userid"));
            jsonObject.put("roleid", "100110");
            jsonObject.put("templateid", quizId);
            jsonObject.put("code", code);
            AppHandler.getInstance().getData(hostActivity, this, 1, "getQuizDetail", jsonObject.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void initUI() {

        tv_quiz_Name = mQuizDetailView.findViewById(R.id.tv_quiz_Name);
        tv_participate_window = mQuizDetailView.findViewById(R.id.tv_participate_window);

        // Without the parcelable no request is made and mTemplateId stays empty.
        if (getArguments() != null && getArguments().getParcelable("quiz_details") != null) {
            PendingQuizListModel quizModel = getArguments().getParcelable("quiz_details");
            tv_quiz_Name.setText(quizModel.getpQuiz_name());
            tv_participate_window.setText(quizModel.getpQuiz_participation_window());
            getQuizDetails(quizModel.getpQuiz_id(), quizModel.getpQuiz_code());
            mTemplateId = quizModel.getpQuiz_id();
        }

        rvPendingQuizDetailList = mQuizDetailView.findViewById(R.id.rv_pending_quiz_detail_list);
        // The last argument is the layout's empty-state view, handed to the custom recycler view
        // along with the vertical orientation.
        rvPendingQuizDetailList.setLinearLayoutManager(hostActivity, rvPendingQuizDetailList, LinearLayoutManager.VERTICAL, false, 0, 0, mQuizDetailView.findViewById(R.id.pendingQuizDetailHistory_list_vl_empty));

        btnSubmit = mQuizDetailView.findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
    }

    public static PendingQuizDetailFragment newInstance() {
        return new PendingQuizDetailFragment();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            onValidation();
        }
    }

    /**
     * Rebuilds submitQuizList from scratch. Every question must have at least one selected option,
     * and each selected option must carry a non-empty input answer. The pass stops at the first
     * gap. Example: with answers on the first two of three questions, their options are added,
     * then the third sets hasValidAnswers false and the toast is shown instead of a submit.
     */
    private void onValidation() {

        Constants.getInstance().submitQuizList.clear();

        // The label lets a missing input answer in the inner loop abandon all questions at once;
        // the outer else needs only a plain break.
        questionLoop:
        for (int i = 0; i < Constants.getInstance().pendingQuizDetailList.size(); i++) {
            if (Constants.getInstance().pendingQuizDetailList.get(i).getSelectedAnswerOptions() != null && Constants.getInstance().pendingQuizDetailList.get(i).getSelectedAnswerOptions().size() > 0) {
                for (int j = 0; j < Constants.getInstance().pendingQuizDetailList.get(i).getSelectedAnswerOptions().size(); j++) {
                    if (Constants.getInstance().pendingQuizDetailList.get(i).getSelectedAnswerOptions().get(j).getmInputAnswer() != null && !Constants.getInstance().pendingQuizDetailList.get(i).getSelectedAnswerOptions().get(j).getmInputAnswer().isEmpty()) {
                        Constants.getInstance().submitQuizList.add(new SubmitQuizListModel(mTemplateId, Constants.getInstance().pendingQuizDetailList.get(i).getSelectedAnswerOptions().get(j).getQuestionid(), Constants.getInstance().pendingQuizDetailList.get(i).getSelectedAnswerOptions().get(j).getId()));
                        hasValidAnswers = true;
                    } else {
                        hasValidAnswers = false;
                        break questionLoop;
                    }
                }
            } else {
                hasValidAnswers = false;
                break;
            }
        }

        // Only a fully valid pass starts the grouping task; partial entries left in submitQuizList
        // after a failed pass are not sent.
        if (hasValidAnswers) {
            new QuizDetailRequestParams().execute();
        } else {
            hostActivity.showToast("Please enter the value");
        }

    }

    /**
     * Turns the flat list, which has one entry per selected option, into one entry per question
     * whose option id is a sorted, comma separated list. It then calls submitQuizHistory on the
     * main thread.
     */
    private class QuizDetailRequestParams extends AsyncTask<Void, Void, Void> {
        JSONArray answersArray;
        HashMap<String, String> answersByQuestion = new HashMap<>();
        JSONArray requestArray = new JSONArray();

        @Override
        protected Void doInBackground(Void... version) {

            Type listType = new TypeToken<ArrayList<SubmitQuizListModel>>() {
            }.getType();
            Gson gson = new Gson();
            answersArray = new JSONArray();
            try {
                // Round trip through Gson so the entries can be read by JSON key. The keys
                // questionid, templateid and optionid read below must match how
                // SubmitQuizListModel serializes. A parse failure leaves the array empty, and
                // nothing is grouped.
                answersArray = new JSONArray(gson.toJson(Constants.getInstance().submitQuizList, listType));
            } catch (JSONException e) {
                TraceUtils.logException(e);
            }
            // collect the option ids of each question into one comma separated value
            for (int i = 0; i < answersArray.length(); i++) {
                String qnsId = answersArray.optJSONObject(i).optString("questionid"), ansId = answersArray.optJSONObject(i).optString("templateid"), optionId = answersArray.optJSONObject(i).optString("optionid");
                // For entry i, the inner loop appends the option id of every other entry with the
                // same question and template. The map keeps one value per question id, and later
                // entries of that question overwrite earlier ones with the same set in another
                // order. Example: entries (q1,3), (q1,12), (q2,5) store q1 as "3,12", then "12,3",
                // and store q2 as "5".
                for (int j = 0; j < answersArray.length(); j++) {
                    if (j != i && qnsId.equalsIgnoreCase(answersArray.optJSONObject(j).optString("questionid")) && ansId.equalsIgnoreCase(answersArray.optJSONObject(j).optString("templateid")) && !optionId.equalsIgnoreCase(answersArray.optJSONObject(j).optString("optionid"))) {
                        optionId += "," + answersArray.optJSONObject(j).optString("optionid");
                    }
                    // The put sits inside the inner loop so that a question with a single option,
                    // where j never differs from i, is still stored.
                    answersByQuestion.put(qnsId, optionId);
                }
            }
            for (Map.Entry<String, String> answers : answersByQuestion.entrySet()) {
                JSONObject object = new JSONObject();
                try {
                    // Every entry carries mTemplateId, so the first entry's template id stands for
                    // all of them; the map has entries only when the array does.
                    object.put("templateid", answersArray.optJSONObject(0).optString("templateid"));
                    object.put("questionid", answers.getKey());
                    String commaSeperatedString = answers.getValue();
                    // Sorting makes the order independent of which entry wrote last. The sort is
                    // on strings, so "12,3" stays "12,3" while "5,2" becomes "2,5".
                    // Arrays.toString gives "[2, 5]", and the replaces strip it back to "2,5".
                    String[] commaSeperatedStringArray = commaSeperatedString.split(",");
                    Arrays.sort(commaSeperatedStringArray);
                    commaSeperatedString = Arrays.toString(commaSeperatedStringArray);
                    commaSeperatedString = commaSeperatedString.replace("[", "").replace("]", "").replaceAll(" ", "");
                    object.put("optionid", commaSeperatedString);
                } catch (JSONException e) {
                    TraceUtils.logException(e);
                }
                requestArray.put(object);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void version) {
            super.onPostExecute(version);
            Constants.getInstance().requestSubmitQuizList.clear();

            try {
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<SubmitQuizListModel>>() {
                }.getType();
                // requestArray uses the same keys as SubmitQuizListModel, so it deserializes into
                // that model type; the cleared list is replaced by a new list rather than
                // refilled.
                Constants.getInstance().requestSubmitQuizList = gson.fromJson(String.valueOf(requestArray), listType);
                submitQuizHistory();
            } catch (Exception e) {
                TraceUtils.logException(e);
            }

        }
    }

    /**
     * Refills pendingQuizDetailList from the getQuizDetail reply only when status_code is "0" and
     * the list is non-empty; otherwise the list stays cleared. The adapter is recreated in both
     * cases.
     */
    private void parseQuizHistory(Object response) {
        PendingQuizDetailModel pendingQuizListModel = new Gson().fromJson(String.valueOf(response), PendingQuizDetailModel.class);
        Constants.getInstance().pendingQuizDetailList.clear();
        // Declared outside the loop, so a question whose types match neither branch keeps the
        // labels of the question before it, or empty strings if it comes first.
        String option_text = "", ans_type_name = "";
        if (pendingQuizListModel.getPendingQuiz_status_code().equalsIgnoreCase("0") && pendingQuizListModel.getPendingQuiz_list() != null && pendingQuizListModel.getPendingQuiz_list().size() > 0) {
            for (int i = 0; i < pendingQuizListModel.getPendingQuiz_list().size(); i++) {
                // Answer type "2" with selection type "1" becomes a single-choice radio group, and
                // with selection type "2" a multi-choice checkbox; option_text holds the matching
                // code.
                if (pendingQuizListModel.getPendingQuiz_list().get(i).getQuizAnstype().equalsIgnoreCase("2") && pendingQuizListModel.getPendingQuiz_list().get(i).getQuizSelectiontype().equalsIgnoreCase("1")) {
                    ans_type_name = "Radio_group";
                    option_text = "1";
                } else if (pendingQuizListModel.getPendingQuiz_list().get(i).getQuizAnstype().equalsIgnoreCase("2") && pendingQuizListModel.getPendingQuiz_list().get(i).getQuizSelectiontype().equalsIgnoreCase("2")) {
                    ans_type_name = "Checkbox";
                    option_text = "2";
                }

                // The last argument is a heading prefix built from the question and of string
                // resources around the 1-based position, so the third question gets 3.
                Constants.getInstance().pendingQuizDetailList.add(new PendingQuizDetailListModel(pendingQuizListModel.getPendingQuiz_list().get(i).getQuizQuestionid(), pendingQuizListModel.getPendingQuiz_list().get(i).getQuizQuestion(), pendingQuizListModel.getPendingQuiz_list().get(i).getQuizAnstype(), pendingQuizListModel.getPendingQuiz_list().get(i).getQuizSelectiontype(), pendingQuizListModel.getPendingQuiz_list().get(i).getQuizMarks(), pendingQuizListModel.getPendingQuiz_list().get(i).getQuizParticipation_window(), pendingQuizListModel.getPendingQuiz_list().get(i).getQuizOptions(), option_text, ans_type_name, hostActivity.getResources().getString(R.string.question) + (i + 1) + hostActivity.getResources().getString(R.string.of) + " "));

                // Submit appears once at least one question is parsed and is not hidden again
                // here.
                btnSubmit.setVisibility(View.VISIBLE);
            }
        }
        QuizPendingDetailAdapter quizPendingDetailAdapter = new QuizPendingDetailAdapter(hostActivity);
        rvPendingQuizDetailList.setAdapter(quizPendingDetailAdapter);
    }

    @Override
    public void onError(String message, int requestCode, int errorCode) {
        super.onError(message, requestCode, errorCode);
    }

    @Override
    public void onFinish(Object response, int requestType) {
        super.onFinish(response, requestType);

        // Request codes match those passed to AppHandler: 1 from getQuizDetails and 2 from
        // submitQuizHistory.
        switch (requestType) {
            case 1:
                parseQuizHistory(response);
                break;
            case 2:
                parseSubmitSurveyHistory(response);
                break;
        }
    }

    /**
     * On status_code "0", shows the target and achieved scores in the dialog. It then broadcasts
     * the refresh action with pending_quiz_refresh "1", which PendingQuizFragment's receiver
     * answers by reloading the list. Any other status shows status_desc as a toast, and parse
     * failures are only logged.
     */
    private void parseSubmitSurveyHistory(Object response) {
        try {
            JSONObject object = new JSONObject(response.toString());
            if (object.has("status_code") && "0".equalsIgnoreCase(object.optString("status_code"))) {
                onQuizAlert(object.optString("target_score"), object.optString("ach_score"));

                Intent intent = new Intent();
                intent.setAction("com.pelnora.dealer.app.fragments.quiz");
                intent.putExtra("pending_quiz_refresh", "1");
                // requireNonNull throws when the fragment has no activity by the time the reply
                // arrives; the exception lands in the catch below.
                LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity())).sendBroadcast(intent);
            } else
                hostActivity.showToast(object.optString("status_desc"));
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Sends the grouped answers with the stored user id and the same fixed role id under request
     * code 2; the body is whatever SubmitQuizModel.toString produces.
     */
    private void submitQuizHistory() {

        try {
            SubmitQuizModel submitQuizModel = new SubmitQuizModel(AppPreferences.getInstance(hostActivity).getFromStore("userid"), "100110", Constants.getInstance().requestSubmitQuizList);
            AppHandler.getInstance().getData(hostActivity, this, 2, "SubmitQuizDetail", submitQuizModel.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Restores the toolbar title when the fragment is shown again after being hidden.
            hostActivity.onFragmentInteraction(2, getString(2131952796), "", false, true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        childFragmentManager = getChildFragmentManager();
        AppAnalytic.getInstance(hostActivity).logScreenViewWithData(hostActivity, "Pending Quiz Details", "", "", "", "", "", "Pending Quiz Details", "", "", "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mQuizDetailView = inflater.inflate(R.layout.fragment_quiz_pending_detail, container, false);
        hostActivity.onFragmentInteraction(2, getString(2131952796), "", false, true);
        initUI();
        return mQuizDetailView;
    }

    /**
     * Replaces the child container with the given fragment and its arguments, and does nothing
     * when that fragment is already added and visible.
     */
    private void swiftFragments(Parent fragment, String title, Bundle bundle) {
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        if (fragment.isAdded() && fragment.isVisible()) {
            return;
        }
        fragment.setArguments(bundle);
        transaction.replace(R.id.fg_container, fragment, title);
        transaction.show(fragment);
        transaction.commit();
    }

    /**
     * The dialog reports back through onOK because this fragment is passed to it as the callback.
     */
    public void onQuizAlert(String target_score, String ach_score) {
        Bundle bundle = new Bundle();
        bundle.putString("yourScore", ach_score);
        bundle.putString("totalScore", target_score);
        QuizAlertDialog quizAlertDialog = QuizAlertDialog.newInstance(bundle, this);
        quizAlertDialog.show(requireActivity().getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onOK(int tag, Object data) {
        // Only tag 100 relaunches the quiz screen through the host activity; other tags are
        // ignored.
        if (tag == 100) {
            hostActivity.launchQuiz(1);
        }
    }


}
