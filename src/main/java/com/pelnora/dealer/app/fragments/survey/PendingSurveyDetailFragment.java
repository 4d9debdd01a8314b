/*
 * Shows the questions of one pending survey and submits the user's answers. initUI reads the
 * "survey_details" argument, shows the survey name and requests its questions with request id 1.
 * onFinish routes that reply to parseSurveyHistory, which refills the shared
 * Constants.surveyHistoryDetailLists and attaches a SurveyPendingDetailAdapter. The Submit button
 * runs onValidation, which rebuilds Constants.submitSurveyList from the selected answer options
 * and, only if every answer is filled, sends it with request id 2. A success reply closes the
 * screen, shows a dialog and broadcasts the refresh that PendingSurveyFragment's receiver listens
 * for.
 */
package com.pelnora.dealer.app.fragments.survey;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.SurveyPendingDetailAdapter;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.customview.CustomRecyclerview;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.survey.PendingSurveyHistoryDetailListModel;
import com.pelnora.dealer.app.model.survey.PendingSurveyHistoryDetailModel;
import com.pelnora.dealer.app.model.survey.PendingSurveyHistoryListModel;
import com.pelnora.dealer.app.model.survey.SubmitSurveyListModel;
import com.pelnora.dealer.app.model.survey.SubmitSurveyModel;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONObject;

public class PendingSurveyDetailFragment extends Parent implements View.OnClickListener, IDialogCallbacks {
    
    
    public CustomTextView btnSubmit;
    /**
     * Outcome of the last onValidation pass, and the only thing that decides whether
     * submitSurveyHistory runs; each checked answer overwrites it, and the loop breaks as soon as
     * it turns false.
     */
    boolean allAnswersFilled = false;
    /**
     * Id of the survey template, copied from the argument model and stamped on every
     * SubmitSurveyListModel; it stays "" when the fragment is opened without a "survey_details"
     * argument.
     */
    private String mTemplateId = "";

    private View mPendingSurveyDetailView;
    private CustomRecyclerview rvPendingSurveyHistoryDetailList;
    private LinearLayout mainLyt;
    public CustomTextView tv_survey_date;


    public PendingSurveyDetailFragment() {
    }

    /**
     * Posts user id (from preferences), the fixed role id, template id and code under request id
     * 1, which onFinish routes to parseSurveyHistory; a JSON build failure is only logged, so no
     * request is sent and the list stays empty.
     */
    private void getSurveyDetail(String surveyid,String surveycode){
        try {
            JSONObject object = new JSONObject();
            object.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            object.put("roleid", "100110");
            object.put("templateid", surveyid);
            object.put("code", surveycode);
            AppHandler.getInstance().getData(pelnora,  this, 1, "getSurveyDetail", object.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora,
                "Pending Survey Details page", "", "", "", "", "", "Pending Survey  Details page", "", "", "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mPendingSurveyDetailView = inflater.inflate(R.layout.fragment_pendingsurvey_details, container, false);

        initUI();

        return mPendingSurveyDetailView;
    }

    private void initUI() {
        tv_survey_date = mPendingSurveyDetailView.findViewById(R.id.tv_survey_date);
        mainLyt = mPendingSurveyDetailView.findViewById(R.id.mainlyt);
        rvPendingSurveyHistoryDetailList = mPendingSurveyDetailView.findViewById(R.id.rvPendingSurveyHistoryDetailList);
        rvPendingSurveyHistoryDetailList.setLinearLayoutManager(pelnora, rvPendingSurveyHistoryDetailList,
                LinearLayoutManager.VERTICAL, false, 0, 0,
                mPendingSurveyDetailView.findViewById(2131363497));

        // Without the argument no request is made, the title text is left as in the layout and
        // mTemplateId stays "".
        if (getArguments() != null && getArguments().getParcelable("survey_details") != null) {
            PendingSurveyHistoryListModel surveyDetail = getArguments().getParcelable("survey_details");
            tv_survey_date.setText(surveyDetail.getPendingSurveyName());
            getSurveyDetail(surveyDetail.getPendingSurveyId(), surveyDetail.getPendingSurveyCode());
            // onValidation reads this when it builds each submitted answer, so it must be set
            // before the user can submit.
            mTemplateId = surveyDetail.getPendingSurveyId();
        }
        
         // Clicks go to onClick; parseSurveyHistory later makes this button visible once at least
         // one question has been parsed.
         btnSubmit = mPendingSurveyDetailView.findViewById(R.id.btnSubmit);
         btnSubmit.setOnClickListener(this);
    }

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment PendingSurveyDetailFragment.
     */
    public static PendingSurveyDetailFragment newInstance() {
        return new PendingSurveyDetailFragment();
    }

    @Override
    public void onClick(View v) {
        // Only the Submit button is registered with this listener, so any other id falls through
        // and does nothing.
        switch (v.getId()){
            case R.id.btnSubmit:
                onValidation();
                break;

        }

    }

    /**
     * Walks the shared question list in order, requires each question to have a non-empty selected
     * option list and each option to have a non-empty input answer, and appends every filled
     * option as (answer, option id, question id, template id). Example: question 1 has two filled
     * options and question 2 has one empty option, so two entries are added, then the flag turns
     * false, both loops break and a toast shows instead of a request.
     */
    private void onValidation() {

        // Cleared first so repeated taps on Submit don't carry entries from an earlier, partly
        // valid pass into the request.
        Constants.getInstance().submitSurveyList.clear();
        for (int i = 0; i < Constants.getInstance().surveyHistoryDetailLists.size(); i++) {
            // every question needs at least one answer, and every answer needs a value
            if (Constants.getInstance().surveyHistoryDetailLists.get(i).getSelectedAnswerOptions() != null && Constants.getInstance().surveyHistoryDetailLists.get(i).getSelectedAnswerOptions().size() > 0) {
                for (int j = 0; j < Constants.getInstance().surveyHistoryDetailLists.get(i).getSelectedAnswerOptions().size(); j++) {
                    if (Constants.getInstance().surveyHistoryDetailLists.get(i).getSelectedAnswerOptions().get(j).getmInputAnswer() == null
                            || Constants.getInstance().surveyHistoryDetailLists.get(i).getSelectedAnswerOptions().get(j).getmInputAnswer().isEmpty()) {
                        allAnswersFilled = false;
                        break;
                    } else {
                        Constants.getInstance().submitSurveyList.add(new SubmitSurveyListModel(Constants.getInstance().surveyHistoryDetailLists.get(i).getSelectedAnswerOptions().get(j).getmInputAnswer(),
                                Constants.getInstance().surveyHistoryDetailLists.get(i).getSelectedAnswerOptions().get(j).getId(),
                                Constants.getInstance().surveyHistoryDetailLists.get(i).getSelectedAnswerOptions().get(j).getQuestionid(), mTemplateId));
                        allAnswersFilled = true;
                    }
                }
                // stop at the first question with an empty answer
                if (!allAnswersFilled) {
                    break;
                }
            } else {
                allAnswersFilled = false;
                break;

            }
        }
        // Only a pass that never hit a missing or empty answer reaches the network call.
        if (allAnswersFilled) {
            submitSurveyHistory();
        } else {
            pelnora.showToast("Please enter the value");
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the screen title through the host; onHiddenChanged repeats it so the title comes
        // back when this fragment is shown again.
        pelnora.onFragmentInteraction(2, getString(R.string.pending_surveys_details), "", false,true);
    }

    /*------------------Server Call and Response---------------------*/

    @Override
    public void onError(String error, int requestCode, int responseCode) {
        super.onError(error, requestCode, responseCode);

    }

    /**
     * Any reply hides mainLyt first; request id 1 is the question list and 2 is the submit result,
     * matching the ids passed to getData.
     */
    @Override
    public void onFinish(Object output, int REQ_ID) {
        super.onFinish(output,REQ_ID);
        mainLyt.setVisibility(View.GONE);

        if (REQ_ID == 1) {
            //survey detail response
            parseSurveyHistory(output);
        } else if (REQ_ID == 2) {
            //submit survey response

            parseSubmitSurveyHistory(output);
        }
    }

    /**
     * Status code "0" means success: the host handles a back key press, a success dialog shows
     * status_desc, and a local refresh broadcast is sent. Any other status only toasts
     * status_desc. A reply that is not valid JSON is only logged, so the user sees nothing.
     */
    private void parseSubmitSurveyHistory(Object output) {
        try {

            JSONObject object = new JSONObject(output.toString());

            if (object.has("status_code") && "0".equalsIgnoreCase(object.optString("status_code"))) {


                // go back
                pelnora.onKeyDown(KeyEvent.KEYCODE_BACK,null);
                // The action must match the filter registered in
                // PendingSurveyFragment.onGetSurveyDetails, and its receiver reloads only when
                // this extra equals "1".
                Intent intent = new Intent();
                intent.setAction("com.pelnora.dealer.app.fragments.survey");
                intent.putExtra("pending_survey_refresh", "1");
                // This fragment is the dialog callback, so the user's button press reaches onOK or
                // onCancel.
                pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.img_success_tick, 0, object.optString("status_desc"), null, 1, pelnora.getString(R.string.ok), null, R.color.daily_activity_title_color, 2, this, null, false, false, "");
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached; the catch below would then only log it and no refresh would be
                // broadcast.
                LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent);

            } else {
                pelnora.showToast(object.optString("status_desc"));
            }


        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Parses the reply with Gson, clears the shared question list and, on status "0", maps each
     * question's answer type, selection type, option-input flag and unit type to an inputType and
     * widget label. Example: answer type "2", selection type "1", option input "0" gives inputType
     * "1" and "Radio_group". Each question is then copied into the shared list that onValidation
     * later reads. On any other status a no-data view is shown. An adapter is attached in either
     * case.
     */
    private void parseSurveyHistory(Object output) {
        PendingSurveyHistoryDetailModel pendingSurveyHistoryDetailModel = new Gson().fromJson(String.valueOf(output), PendingSurveyHistoryDetailModel.class);
        Constants.getInstance().surveyHistoryDetailLists.clear();

        String inputType = "";
        String buttonTitle = "";

        if (pendingSurveyHistoryDetailModel.getPendingSurvey_status_code().equalsIgnoreCase("0")) {
            if (pendingSurveyHistoryDetailModel.getPendingSurvey_list() != null && pendingSurveyHistoryDetailModel.getPendingSurvey_list().size() > 0) {
                for (int i = 0; i < pendingSurveyHistoryDetailModel.getPendingSurvey_list().size(); i++) {

                    // check type
                    if (pendingSurveyHistoryDetailModel.getPendingSurvey_list().get(i).getSurveyAnstype().equalsIgnoreCase("1")) {
                        inputType = "0";
                        buttonTitle = "Edit_text";
                    } else if (pendingSurveyHistoryDetailModel.getPendingSurvey_list().get(i).getSurveyAnstype().equalsIgnoreCase("2") &&
                            pendingSurveyHistoryDetailModel.getPendingSurvey_list().get(i).getSurveySelectiontype().equalsIgnoreCase("1") &&
                            pendingSurveyHistoryDetailModel.getPendingSurvey_list().get(i).getSurveyEnableoptioninput().equalsIgnoreCase("0")) {
                        inputType = "1";
                        buttonTitle = "Radio_group";
                    } else if (pendingSurveyHistoryDetailModel.getPendingSurvey_list().get(i).getSurveyAnstype().equalsIgnoreCase("2") &&
                            pendingSurveyHistoryDetailModel.getPendingSurvey_list().get(i).getSurveySelectiontype().equalsIgnoreCase("2") &&
                            pendingSurveyHistoryDetailModel.getPendingSurvey_list().get(i).getSurveyEnableoptioninput().equalsIgnoreCase("0")) {
                        inputType = "2";
                        buttonTitle = "Checkbox";
                    } else if ((pendingSurveyHistoryDetailModel.getPendingSurvey_list().get(i).getSurveyAnstype().equalsIgnoreCase("2") &&
                            pendingSurveyHistoryDetailModel.getPendingSurvey_list().get(i).getSurveySelectiontype().equalsIgnoreCase("2") &&
                            pendingSurveyHistoryDetailModel.getPendingSurvey_list().get(i).getSurveyEnableoptioninput().equalsIgnoreCase("1") &&
                            pendingSurveyHistoryDetailModel.getPendingSurvey_list().get(i).getSurveyUnittype().equalsIgnoreCase("1"))
                            || pendingSurveyHistoryDetailModel.getPendingSurvey_list().get(i).getSurveyUnittype().equalsIgnoreCase("2")
                            || pendingSurveyHistoryDetailModel.getPendingSurvey_list().get(i).getSurveyUnittype().equalsIgnoreCase("3")) {
                        inputType = "3";
                        buttonTitle = "multiple_edit_text";
                    }

                    // question Number
                    String questionNumber = pelnora.getResources().getString(R.string.question) + (i + 1) + pelnora.getResources().getString(R.string.of) + " ";
                    Constants.getInstance().surveyHistoryDetailLists.add(new PendingSurveyHistoryDetailListModel(pendingSurveyHistoryDetailModel.getPendingSurvey_list().get(i).getSurveyQuestionid(),
                            pendingSurveyHistoryDetailModel.getPendingSurvey_list().get(i).getSurveyQuestion(),
                            pendingSurveyHistoryDetailModel.getPendingSurvey_list().get(i).getSurveyAnstype(),
                            pendingSurveyHistoryDetailModel.getPendingSurvey_list().get(i).getSurveySelectiontype(),
                            pendingSurveyHistoryDetailModel.getPendingSurvey_list().get(i).getSurveyEnableoptioninput(),
                            pendingSurveyHistoryDetailModel.getPendingSurvey_list().get(i).getSurveyUnittype(),
                            pendingSurveyHistoryDetailModel.getPendingSurvey_list().get(i).getSurveyOptions(), inputType, buttonTitle, questionNumber));

                    // Only runs inside the loop, so the button stays in its layout state when the
                    // list is empty or the status is not "0".
                    btnSubmit.setVisibility(View.VISIBLE);
                    mainLyt.setVisibility(View.GONE);
                }
            }
        } else {
            // Prefers the server's status_desc and falls back to the no_data string when it is
            // empty.
            pelnora.showNoDataView(R.drawable.ic_nodata,
                    !TextUtils.isEmpty(pendingSurveyHistoryDetailModel.getPendingSurvey_status_desc()) ? pendingSurveyHistoryDetailModel.getPendingSurvey_status_desc() : pelnora.getString(R.string.no_data), mainLyt);
        }
        // The adapter is given only the context, never the parsed list, and is attached even after
        // a failed status.
        SurveyPendingDetailAdapter surveyPendingDetailAdapter = new SurveyPendingDetailAdapter(pelnora);
        rvPendingSurveyHistoryDetailList.setAdapter(surveyPendingDetailAdapter);
    }

    /**
     * Sends the user id, the same fixed role id and the list built by onValidation under request
     * id 2; the request body is SubmitSurveyModel.toString(), so its format comes from that model.
     */
    private void submitSurveyHistory() {
        try {

            SubmitSurveyModel submitSurveyModel = new SubmitSurveyModel(AppPreferences.getInstance(pelnora).getFromStore("userid")
                    , "100110", Constants.getInstance().submitSurveyList);

            AppHandler.getInstance().getData(pelnora,  this, 2, "submitSurveyDet", submitSurveyModel.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }


    /**
     * Both dialog handlers are empty, so closing the success dialog triggers nothing further here.
     */
    @Override
    public void onOK(int i, Object o) {

    }

    @Override
    public void onCancel(int i, Object o) {

    }

    /**
     * Restores this screen's title whenever it becomes visible again after being hidden behind
     * another fragment.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.pending_surveys_details), "", false,true);
        }
    }
}
