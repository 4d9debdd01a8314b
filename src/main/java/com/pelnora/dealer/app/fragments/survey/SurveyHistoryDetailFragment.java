/*
 * Shows the answers of one submitted survey. initUI reads the "survey_details" parcelable, shows
 * its name and posts a request to the server through AppHandler with request code 1. onFinish
 * routes that code to parseSurveyHistoryDetails, which decodes the JSON with Gson, rebuilds the
 * shared Constants.getInstance().surveyHistoryDetailList row by row and sets a new adapter on the
 * recycler view. The back button forwards a back key press to the host activity.
 */
package com.pelnora.dealer.app.fragments.survey;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.SurveyHistoryDetailAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.customview.CustomRecyclerview;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.survey.SurveyHistoryDetailListModel;
import com.pelnora.dealer.app.model.survey.SurveyHistoryDetailModel;
import com.pelnora.dealer.app.model.survey.SurveyHistoryListModel;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONObject;

public class SurveyHistoryDetailFragment extends Parent implements View.OnClickListener {
    private View mSurveyHistoryDetailView;
    private LinearLayout mainLyt;
    private CustomRecyclerview rvSurveyHistoryDetailList;
    public CustomTextView tv_survey_name, btnBack;

    /**
     * Builds the request body from the stored user id, a fixed role id, and the survey's template
     * id and code. Request code 1 must match the check in onFinish. If building the JSON throws,
     * the error is logged and no request is sent.
     */
    private void getSurveyHistoryDetails(String mSurveyHistorydId, String mSurveyHistoryCode) {
        try {
            // Hides the main layout while the request is in flight.
            mainLyt.setVisibility(View.GONE);
            JSONObject obj = new JSONObject();
            obj.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            obj.put("roleid", "100110");
            obj.put("templateid", mSurveyHistorydId);
            obj.put("code", mSurveyHistoryCode);
            AppHandler.getInstance().getData(activity, this, 1, "getSubmittedSurveyDet", obj.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void initUI() {
        tv_survey_name = mSurveyHistoryDetailView.findViewById(R.id.tv_survey_name);
        mainLyt=mSurveyHistoryDetailView.findViewById(R.id.main_lyt);
        btnBack = mSurveyHistoryDetailView.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        rvSurveyHistoryDetailList = mSurveyHistoryDetailView.findViewById(R.id.rv_survey_detail_history_list);
        rvSurveyHistoryDetailList.setLinearLayoutManager(activity, rvSurveyHistoryDetailList, RecyclerView.VERTICAL, false, 0, 0, mSurveyHistoryDetailView.findViewById(R.id.blankview));
        // Without this argument no request is made, so the title stays empty and the list is never
        // filled.
        if (getArguments() != null && getArguments().getParcelable("survey_details") != null) {
            SurveyHistoryListModel surveyDetails = getArguments().getParcelable("survey_details");
            tv_survey_name.setText(surveyDetails.getSurveyHistory_name());
            getSurveyHistoryDetails(surveyDetails.getSurveyHistory_id(), surveyDetails.getSurveyHistory_code());
        }
    }

    public static SurveyHistoryDetailFragment newInstance() {
        return new SurveyHistoryDetailFragment();
    }

    /**
     * Clears the shared list before refilling it, so each response replaces the rows from an
     * earlier one instead of adding to them.
     */
    private void parseSurveyHistoryDetails(Object response) {
        Gson gson = new Gson();
        SurveyHistoryDetailModel surveyHisDetModel = gson.fromJson(String.valueOf(response), SurveyHistoryDetailModel.class);
        Constants.getInstance().surveyHistoryDetailList.clear();
        // Status code "0" means success. Any other code shows the no-data view with the server's
        // description, or the no-history string when that description is empty.
        if (surveyHisDetModel.getSurveyHistory_status_code().equalsIgnoreCase("0")) {
            if (surveyHisDetModel.getSurveyHistory_list() != null && surveyHisDetModel.getSurveyHistory_list().size() > 0) {
                // Declared outside the loop, so a row that matches no branch keeps the previous
                // row's values, or the empty strings when it is the first row.
                String selctType = "", editTextType = "";
                for (int i = 0; i < surveyHisDetModel.getSurveyHistory_list().size(); i++) {
                    // Answer type "1" is free text, which gets selection code "0".
                    if (surveyHisDetModel.getSurveyHistory_list().get(i).getSurveyHistoryAnsType().equalsIgnoreCase("1")) {
                        editTextType = "Edit_text";
                        selctType = "0";
                    } else if (surveyHisDetModel.getSurveyHistory_list().get(i).getSurveyHistoryAnsType().equalsIgnoreCase("2") &&
                            surveyHisDetModel.getSurveyHistory_list().get(i).getSurveyHistorySelectionType().equalsIgnoreCase("1") &&
                            surveyHisDetModel.getSurveyHistory_list().get(i).getSurveyHistoryEnableoptionInput().equalsIgnoreCase("0")) {
                        // Answer type "2" with single selection and no option input becomes a
                        // radio group with code "1".
                        editTextType = "Radio_group";
                        selctType = "1";
                    } else if (surveyHisDetModel.getSurveyHistory_list().get(i).getSurveyHistoryAnsType().equalsIgnoreCase("2") &&
                            surveyHisDetModel.getSurveyHistory_list().get(i).getSurveyHistorySelectionType().equalsIgnoreCase("2") &&
                            surveyHisDetModel.getSurveyHistory_list().get(i).getSurveyHistoryEnableoptionInput().equalsIgnoreCase("0")) {
                        // Answer type "2" with multiple selection and no option input becomes a
                        // checkbox list with code "2".
                        editTextType = "Checkbox";
                        selctType = "2";
                    } else if (surveyHisDetModel.getSurveyHistory_list().get(i).getSurveyHistoryAnsType().equalsIgnoreCase("2") &&
                            surveyHisDetModel.getSurveyHistory_list().get(i).getSurveyHistorySelectionType().equalsIgnoreCase("2") &&
                            surveyHisDetModel.getSurveyHistory_list().get(i).getSurveyHistoryEnableoptionInput().equalsIgnoreCase("1") &&
                            surveyHisDetModel.getSurveyHistory_list().get(i).getSurveyHistoryUnitType().equalsIgnoreCase("1") ||
                            surveyHisDetModel.getSurveyHistory_list().get(i).getSurveyHistoryUnitType().equalsIgnoreCase("2") ||
                            surveyHisDetModel.getSurveyHistory_list().get(i).getSurveyHistoryUnitType().equalsIgnoreCase("3")) {
                        // Option rows that carry unit inputs become several edit texts with code
                        // "3".
                        editTextType = "multiple_edit_text";
                        selctType = "3";
                    }
                    // Each row carries its own question id from element i; the label is numbered
                    // from one, e.g. i = 0 gives the questionnaire prefix, then "1", then the dot
                    // text.
                    Constants.getInstance().surveyHistoryDetailList.add(new SurveyHistoryDetailListModel(surveyHisDetModel.getSurveyHistory_list().get(i).getSurveyHistoryQuestionId(), surveyHisDetModel.getSurveyHistory_list().get(i).getSurveyHistoryQuestion(), surveyHisDetModel.getSurveyHistory_list().get(i).getSurveyHistoryAnsType(), surveyHisDetModel.getSurveyHistory_list().get(i).getSurveyHistorySelectionType(), surveyHisDetModel.getSurveyHistory_list().get(i).getSurveyHistoryEnableoptionInput(), surveyHisDetModel.getSurveyHistory_list().get(i).getSurveyHistoryUnitType(), surveyHisDetModel.getSurveyHistory_list().get(i).getSurveyHistoryOptions(), selctType, editTextType, activity.getResources().getString(R.string.questionaire_list) + (i + 1) + activity.getResources().getString(R.string.dot) + " "));
                    // The back button becomes visible only once at least one row has been added.
                    btnBack.setVisibility(View.VISIBLE);
                }
                mainLyt.setVisibility(View.GONE);
            }
        } else {
            activity.showNoDataView(R.drawable.ic_no_data, (!TextUtils.isEmpty(surveyHisDetModel.getSurveyHistory_status_desc()) ? surveyHisDetModel.getSurveyHistory_status_desc() : activity.getString(R.string.no_history_available)), mainLyt);
        }
        // Runs on both the success and the error path and replaces any adapter set earlier. The
        // adapter gets only the activity, while the parsed rows stay in the shared list filled
        // above.
        SurveyHistoryDetailAdapter adapter = new SurveyHistoryDetailAdapter(activity);
        rvSurveyHistoryDetailList.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity.onFragmentInteraction(2, getString(R.string.history), "", false, true);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            // Passes a null KeyEvent, so the activity's onKeyDown must handle a back press without
            // an event object.
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppAnalytic.getInstance(activity).logScreenViewWithData(activity,
                "Survey History Details page", "", "", "", "", "",
                "Survey History Details page", "", "", "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mSurveyHistoryDetailView = inflater.inflate(R.layout.fragment_survey_history_detail, container, false);
        initUI();
        return mSurveyHistoryDetailView;
    }

    @Override
    public void onError(String errorMsg, int requestCode, int errorCode) {
        // Only delegates, so a failed request leaves the main layout hidden as set in
        // getSurveyHistoryDetails.
        super.onError(errorMsg, requestCode, errorCode);
    }

    @Override
    public void onFinish(Object responseData, int requestCode) {
        super.onFinish(responseData, requestCode);
        // Only the details request uses code 1; any other request code is ignored here after the
        // parent handles it.
        if (requestCode == 1) {
            parseSurveyHistoryDetails(responseData);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Restores the history title each time the fragment becomes visible again.
            activity.onFragmentInteraction(2, getString(R.string.history), "", false, true);
        }
    }
}
