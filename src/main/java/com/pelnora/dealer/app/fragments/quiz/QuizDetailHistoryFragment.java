/*
 * Shows the questions of one submitted quiz. The caller passes a QuizHistoryListModel under the
 * "quiz_details" argument. initUI shows its name and submit date, then sends a
 * getSubmittedQuizDetails request with request code 1. When onFinish receives that code,
 * parseSurveyHistoryDetails rebuilds the shared Constants quizHistoryDetailList from the response
 * and attaches a fresh QuizHistoryDetailAdapter, which is given only the host activity, not the
 * list. The back button clears the back stack and reopens QuizFragment on its history page.
 */
package com.pelnora.dealer.app.fragments.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.QuizHistoryDetailAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.customview.CustomRecyclerview;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.quiz.QuizHistoryDetailListModel;
import com.pelnora.dealer.app.model.quiz.QuizHistoryDetailModel;
import com.pelnora.dealer.app.model.quiz.QuizHistoryListModel;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONObject;

public class QuizDetailHistoryFragment extends Parent implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView; initUI looks up every child view through it.
     */
    private View mQuizHistoryDetailView;
    private CustomRecyclerview rvQuizHistoryDetailList;
    public CustomTextView tv_quiz_name, tv_participate_window, btnBack;

    /**
     * Sets no arguments, so the caller must add a "quiz_details" parcelable before the fragment is
     * shown. Without it, initUI fills no header and sends no request.
     */
    public static QuizDetailHistoryFragment newInstance() {
        QuizDetailHistoryFragment quizDetailHistoryFragment = new QuizDetailHistoryFragment();
        return quizDetailHistoryFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logs the screen view under the name "Quiz History Details" once per fragment instance,
        // with every other field empty.
        AppAnalytic.getInstance(hostActivity).logScreenViewWithData(hostActivity, "Quiz History Details",
                "", "", "",
                "", "", "Quiz History Details",
                "", "", "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mQuizHistoryDetailView = inflater.inflate(R.layout.quiz_detail_history_fragment, container, false);
        // Sets the host toolbar title for this screen; onHiddenChanged repeats the same call when
        // the fragment becomes visible again.
        hostActivity.onFragmentInteraction(2, getString(R.string.title_quiz_history_details), "", false, true);
        initUI();
        return mQuizHistoryDetailView;
    }

    private void initUI() {
        tv_quiz_name = (CustomTextView) mQuizHistoryDetailView.findViewById(R.id.tv_quiz_name);
        tv_participate_window = (CustomTextView) mQuizHistoryDetailView.findViewById(R.id.tv_participate_window);
        // Both checks are needed: a missing bundle or a missing parcel skips the header and the
        // request, so no adapter is ever attached.
        if (getArguments() != null && getArguments().getParcelable("quiz_details") != null) {
            QuizHistoryListModel pendingQuizListModel = getArguments().getParcelable("quiz_details");
            tv_quiz_name.setText(pendingQuizListModel.getQuizHistory_name());
            tv_participate_window.setText(pendingQuizListModel.getQuizHistory_submitDate());

            // The request is sent before btnBack and rvQuizHistoryDetailList are looked up below.
            // parseSurveyHistoryDetails uses both, so they must be assigned by the time the
            // response is handled.
            getQuizHistoryDetails(pendingQuizListModel.getQuizHistory_id(), pendingQuizListModel.getQuizHistory_code());
        }

        btnBack = (CustomTextView) mQuizHistoryDetailView.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);
        rvQuizHistoryDetailList = (CustomRecyclerview) mQuizHistoryDetailView.findViewById(R.id.rv_quiz_history_detail_list);
        // Vertical list; the custom_empty_layout view from the same layout is handed to the
        // recycler view together with the manager settings.
        rvQuizHistoryDetailList.setLinearLayoutManager(hostActivity, rvQuizHistoryDetailList, RecyclerView.VERTICAL, false, 0, 0,
                mQuizHistoryDetailView.findViewById(R.id.custom_empty_layout));
    }

    /**
     * Builds the JSON body from the stored user id, a fixed role id, and the quiz's template id
     * and code. Any exception while building or sending is logged and swallowed, so no request
     * goes out.
     */
    private void getQuizHistoryDetails(String templateid, String code) {
        try {
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("userid", AppPreferences.getInstance(hostActivity).getFromStore("userid"));
            jsonRequest.put("roleid", "100110");
            jsonRequest.put("templateid", templateid);
            jsonRequest.put("code", code);
            // Request code 1 ties the reply to the case 1 branch in onFinish.
            AppHandler.getInstance().getData(hostActivity, this, 1,
                    "getSubmittedQuizDetails",
                    jsonRequest.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onFinish(Object output, int requestCode) {
        super.onFinish(output, requestCode);
        // Only request code 1 is handled here; any other code reaches only the parent's onFinish.
        switch (requestCode) {
            case 1:
                parseSurveyHistoryDetails(output);
                break;
        }
    }

    @Override
    public void onError(String message, int requestCode, int errorCode) {
        super.onError(message, requestCode, errorCode);
    }

    private void parseSurveyHistoryDetails(Object output) {
        Gson gson = new Gson();
        // The response object is turned into its string form and parsed by Gson into a
        // QuizHistoryDetailModel.
        String Json = String.valueOf(output);
        QuizHistoryDetailModel quizHistoryDetailModel = gson.fromJson(Json, QuizHistoryDetailModel.class);

        // Cleared before filling, so rows from an earlier response never mix with this one. When
        // the status is not "0" or the question list is null or empty, it stays empty.
        Constants.getInstance().quizHistoryDetailList.clear();
        if (quizHistoryDetailModel.getQuizHistory_status_code().equalsIgnoreCase("0")) {
            if (quizHistoryDetailModel.getQuizHistory_list() != null && quizHistoryDetailModel.getQuizHistory_list().size() > 0) {
                // These two values are reset for each question, so a question matching neither
                // branch keeps them empty.
                String quizHistoryAnsType = "";
                String quizHistoryOptionType = "";

                for (int i = 0; i < quizHistoryDetailModel.getQuizHistory_list().size(); i++) {
                    quizHistoryAnsType = "";
                    quizHistoryOptionType = "";
                    // Only answer type "2" is mapped: selection type "1" gives Radio_group with
                    // ans type "1", and selection type "2" gives Checkbox with ans type "2". For
                    // example, answer type "2" with selection type "3" leaves both empty.
                    if (quizHistoryDetailModel.getQuizHistory_list().get(i).getQuizHistoryAnstype().equalsIgnoreCase("2") && quizHistoryDetailModel.getQuizHistory_list().get(i).getQuizHistorySelectionType().equalsIgnoreCase("1")) {
                        quizHistoryOptionType = "Radio_group";
                        quizHistoryAnsType = "1";
                    } else if (quizHistoryDetailModel.getQuizHistory_list().get(i).getQuizHistoryAnstype().equalsIgnoreCase("2") && quizHistoryDetailModel.getQuizHistory_list().get(i).getQuizHistorySelectionType().equalsIgnoreCase("2")) {
                        quizHistoryOptionType = "Checkbox";
                        quizHistoryAnsType = "2";
                    }

                    // The last argument is the row label: the questions string, the 1-based
                    // question number, the colon string and a space, so the entry at i = 2 is
                    // labelled with number 3.
                    Constants.getInstance().quizHistoryDetailList.add(new QuizHistoryDetailListModel(
                            quizHistoryDetailModel.getQuizHistory_list().get(i).getQuizHistoryQuestionId() ,
                            quizHistoryDetailModel.getQuizHistory_list().get(i).getQuizHistoryQuestion(),
                            quizHistoryDetailModel.getQuizHistory_list().get(i).getQuizHistoryAnstype(),
                            quizHistoryDetailModel.getQuizHistory_list().get(i).getQuizHistorySelectionType(),
                            quizHistoryDetailModel.getQuizHistory_list().get(i).getQuizHistoryMarks(),
                            quizHistoryDetailModel.getQuizHistory_list().get(i).getQuizHistoryTarget(),
                            quizHistoryDetailModel.getQuizHistory_list().get(i).getQuizHistoryParticipation_window(),
                            quizHistoryDetailModel.getQuizHistory_list().get(i).getQuizHistoryOptions(), quizHistoryAnsType, quizHistoryOptionType,
                            hostActivity.getResources().getString(R.string.questions) + (i + 1) + hostActivity.getResources().getString(R.string.colon) + " "));
                    // The back button becomes visible only once at least one question has been
                    // added.
                    btnBack.setVisibility(View.VISIBLE);
                }
            }
        }
        // A new adapter is attached on every handled response, even when the list is empty,
        // replacing whatever the list showed before.
        QuizHistoryDetailAdapter quizHistoryDetailAdapter = new QuizHistoryDetailAdapter(hostActivity);
        rvQuizHistoryDetailList.setAdapter(quizHistoryDetailAdapter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            hostActivity.onFragmentInteraction(2, getString(R.string.title_quiz_history_details), "", false, true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                // The back stack is cleared first, so this screen is not returned to. Position 2
                // makes QuizFragment select page index 1, the quiz history tab.
                hostActivity.clearFragmentBackStack();
                hostActivity.swiftFragment(QuizFragment.newInstance(2), hostActivity.getString(R.string.title_quiz_history));
                break;
        }
    }
}
