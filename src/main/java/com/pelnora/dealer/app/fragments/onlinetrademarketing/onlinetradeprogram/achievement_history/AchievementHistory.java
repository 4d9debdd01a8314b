/*
 * Shows a month picker and, for the month chosen, a list of programs, and opens a program overview
 * when a program is tapped. initUI finds the views, attaches the list adapter and sends request 1
 * for the months. onFinish sends each response to a parser by request id. The month parser fills
 * the spinner with a placeholder entry followed by the months from the server. Picking any entry
 * after the placeholder sends request 2 for that month, and its Gson-parsed list fills the
 * recycler. mainLyt holds the no-data view and is hidden whenever a request starts. The card mcvAh
 * fills the parent while loading or empty, and wraps its content once data is shown.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing.onlinetradeprogram.achievement_history;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.AchievementHistoryProgramAdapter;
import com.pelnora.dealer.app.adapters.CustomSpinnerAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.model.online_trade_program.achievement_history.program.ProgramByMonthListModel;
import com.pelnora.dealer.app.model.online_trade_program.achievement_history.program.ProgramByMonthResponseModel;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class AchievementHistory extends Parent implements AdapterView.OnItemSelectedListener, View.OnClickListener, AchievementHistoryProgramAdapter.AchievementActionCallback {

    private LinearLayout mainLyt;
    private MaterialCardView mcvAh;
    private View mAchievementView;
    private LinearLayout ll_program_list;
    private Spinner sp_month_history_list;
    private CustomRecyclerview_Revamped rv_program_history_list;
    /**
     * Reused across months. It is cleared on every program response and then handed to the
     * adapter.
     */
    private final ArrayList<ProgramByMonthListModel> programByMonthList = new ArrayList<>();
    /**
     * Stays empty until a month other than the placeholder is picked, and is passed on to the
     * overview screen.
     */
    public String mSelectedMonth = "";
    public int mSelectedMonthPosition;
    /**
     * Index 0 is always the placeholder, so a spinner position is also an index into this array.
     */
    private JSONArray monthHistoryArray = new JSONArray();
    private AchievementHistoryProgramAdapter achievementHistoryProgramAdapter;

    public static AchievementHistory newInstance() {
        return new AchievementHistory();
    }

    /**
     * Needs mAchievementView to be inflated already. The adapter and mainLyt must be set before
     * getMonthsByProgram, which uses both of them.
     */
    private void initUI() {
        mainLyt = mAchievementView.findViewById(R.id.mainLyt);
        mcvAh = mAchievementView.findViewById(R.id.mcvAh);
        ll_program_list = mAchievementView.findViewById(R.id.ll_program_list);
        sp_month_history_list = mAchievementView.findViewById(R.id.sp_month_history_list);
        rv_program_history_list = mAchievementView.findViewById(R.id.rv_program_history_list);
        achievementHistoryProgramAdapter = new AchievementHistoryProgramAdapter(pelnora);
        rv_program_history_list.setAdapter(achievementHistoryProgramAdapter);
        getMonthsByProgram();
        onHandleAchievementHistory(View.VISIBLE);
        // The card fills the parent while the first request runs. onFinish sets it back to wrap
        // content.
        mcvAh.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    private void onHandleAchievementHistory(int value) {
        ll_program_list.setVisibility(value);
    }

    /*
        userid
        roleid: 100110
    */
    private void getMonthsByProgram() {
        try {
            // Shows 2 shimmer rows until a parser turns them off.
            achievementHistoryProgramAdapter.setShowShimmer(true, 2);
            mainLyt.setVisibility(View.GONE);
            JSONObject jo = new JSONObject();
            jo.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            // The same fixed role id is sent with both requests.
            jo.put("roleid", "100110");
            AppHandler appHandler = AppHandler.getInstance();
            // Request id 1 is what onFinish uses to send the response to parseMonth.
            appHandler.getData(pelnora, this, 1, "getMonthsByProgram", jo.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /*
        userid
        roleid: 100110
        month: selected month, sent only when not empty
    */
    private void getProgramsByMonth(String month) {
        try {
            achievementHistoryProgramAdapter.setShowShimmer(true, 2);
            mainLyt.setVisibility(View.GONE);
            JSONObject jo = new JSONObject();
            jo.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jo.put("roleid", "100110");

            // The month comes from optString, which gives an empty string when the key is missing,
            // and in that case the key is left out of the request.
            if (!month.isEmpty())
                jo.put("month", month);

            AppHandler appHandler = AppHandler.getInstance();
            // Request id 2 sends the response to parseProgramsListByMonth.
            appHandler.getData(pelnora, this, 2, "getAchievementPrograms", jo.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Utils.changeLanguage(pelnora);
        mAchievementView = inflater.inflate(R.layout.fragment_achievement_history, container, false);
        pelnora.onFragmentInteraction(2, getString(R.string.title_online_trade_market), null, false, true);

        // Must follow the inflate, because initUI looks its views up in mAchievementView.
        initUI();

        //logging analytics
        AppAnalytic newAnalytics = AppAnalytic.getInstance(pelnora);
        newAnalytics.logScreenViewWithData(pelnora, "Program Achievement History Page", "", "", "",
                "", "", "Program Achievement History Page", "", "", "");

        return mAchievementView;
    }

    @Override
    public void onError(String error, int i, int i1) {
        super.onError(error, i, i1);
    }

    /**
     * Resets the card to wrap content before parsing, so any no-data path inside the parsers can
     * set it back to match parent. Request ids other than 1 and 2 are ignored.
     */
    @Override
    public void onFinish(Object result, int requestId, boolean isCachedData) {
        super.onFinish(result, requestId, isCachedData);
        mainLyt.setVisibility(View.GONE);
        mcvAh.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        try {
            switch (requestId) {
                case 1:
                    parseMonth(result);
                    break;
                case 2:
                    parseProgramsListByMonth(result);
                    break;
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * The month list is rebuilt only when status_code is "0" and the list is not empty. For
     * example, 3 months from the server give a spinner of 4 entries with the placeholder at 0.
     * Otherwise monthHistoryArray keeps its earlier contents, and the spinner is still rebound to
     * it.
     */
    private void parseMonth(Object result) throws JSONException {
        achievementHistoryProgramAdapter.setShowShimmer(false, 2);
        JSONObject jsonObject = new JSONObject(result.toString());
        // optString returns an empty string for a missing status_code, so a response without one
        // takes the error branch.
        if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
            JSONArray arrayList = jsonObject.optJSONArray("list");
            if (arrayList != null && arrayList.length() > 0) {
                monthHistoryArray = new JSONArray();

                JSONObject selectTopList = new JSONObject();
                selectTopList.put("monthname", pelnora.getString(R.string.achievement_select_month));

                monthHistoryArray.put(selectTopList);
                for (int i = 0; i < arrayList.length(); i++) {
                    monthHistoryArray.put(arrayList.optJSONObject(i));
                }
            } else {
                showNoDataView("");
            }
            mcvAh.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            showNoDataView(Utils.getStatusDesc(jsonObject));
        }

        // The spinner shows the "monthname" field of each element, including the placeholder.
        CustomSpinnerAdapter sp_adapter = new CustomSpinnerAdapter(pelnora, "monthname");
        sp_adapter.setItems(monthHistoryArray);
        // The listener is set before the adapter. A selection callback for position 0 is then
        // ignored by the check in onItemSelected.
        sp_month_history_list.setOnItemSelectedListener(this);
        sp_month_history_list.setAdapter(sp_adapter);
    }

    private void parseProgramsListByMonth(final Object result) {
        // Turns the shimmer off on every path, including a failed parse.
        achievementHistoryProgramAdapter.setShowShimmer(false, 2);
        // A null or unparsable result leaves model null and shows the no-data view.
        ProgramByMonthResponseModel model = null;
        try {
            model = new Gson().fromJson(String.valueOf(result), ProgramByMonthResponseModel.class);
        } catch (JsonParseException e) {
            TraceUtils.logException(e);
        }
        // Cleared before any branch runs, so a failed or empty response also removes the rows of
        // the previous month.
        programByMonthList.clear();
        if (model == null) {
            showNoDataView("");
        } else if ("0".equalsIgnoreCase(model.getStatus_code())) {
            if (model.getList() != null && model.getList().size() > 0) {
                for (int i = 0; i < model.getList().size(); i++) {
                    // Copies only the name, code, description and type of each item into a new
                    // list model.
                    programByMonthList.add(new ProgramByMonthListModel(
                            model.getList().get(i).getName(),
                            model.getList().get(i).getCode(),
                            model.getList().get(i).getProgramDesc(),
                            model.getList().get(i).getProgramType())
                    );
                }
                mcvAh.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                showNoDataView("");
            }
        } else {
            showNoDataView(model.getStatus_desc());
        }
        // Runs on every path, so an empty list replaces any rows still on screen.
        achievementHistoryProgramAdapter.setItems(programByMonthList);
        achievementHistoryProgramAdapter.setAchievementActionCallback(this);
    }

    /**
     * Hides the list and stretches the card to full height. An empty message falls back to the
     * default no-records string, which is shown inside mainLyt.
     */
    private void showNoDataView(String errorMessage) {
        onHandleAchievementHistory(View.GONE);
        mcvAh.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        pelnora.showNoDataView(R.drawable.error_search_mobile, TextUtils.isEmpty(errorMessage) ?
                pelnora.getString(R.string.there_is_no_records) : errorMessage, mainLyt);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Position 0 is the placeholder and is skipped. The id check limits the handling to the
        // month spinner. For example, position 2 reads monthHistoryArray[2], which is the second
        // month from the server.
        if (position > 0 && parent.getId() == R.id.sp_month_history_list) {
            try {
                // The "month" value is what the request sends, and "monthname" is only used for
                // logging.
                mSelectedMonth = monthHistoryArray.optJSONObject(position).optString("month");
                mSelectedMonthPosition = position;
                // Shows the list container again in case an earlier no-data result hid it.
                ll_program_list.setVisibility(View.VISIBLE);
                getProgramsByMonth(mSelectedMonth);

                logEventSelectMonth_Program("Achievement History Select Month",
                        "selectedMonthName", monthHistoryArray.optJSONObject(position).optString("monthname"));

            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.title_online_trade_market), null, false, true);
        }
    }

    @Override
    public void onGetProgramTitle(String programName, String programCode, String programDesc, String programType, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("month", mSelectedMonth);
        bundle.putInt("monthPosition", mSelectedMonthPosition);
        // The adapter position is 0-based, so it is stored as a 1-based number; adapter position 0
        // is sent as 1.
        bundle.putInt("programPosition", position + 1);
        bundle.putString("programCode", programCode);

        // The program type is found by comparing the program description with localized strings,
        // so it depends on the current language; a description that matches none leaves
        // programType unset.
        if (programDesc.equalsIgnoreCase(pelnora.getResources().getString(R.string.online_trade_marketing_sultan_jawara))) {
            bundle.putString("programType", pelnora.getResources().getString(R.string.achievement_type_sultan));
        } else if (programDesc.equalsIgnoreCase(pelnora.getResources().getString(R.string.online_trade_marketing_pinoy_title))) {
            bundle.putString("programType", pelnora.getResources().getString(R.string.achievement_type_pinoy));
        } else if (programDesc.equalsIgnoreCase(pelnora.getResources().getString(R.string.retail_book_outlet_loyalty))) {
            bundle.putString("programType", pelnora.getResources().getString(R.string.achievement_type_olp));
        }

        // Logs the program name under the key "ProgramTitle".
        logEventSelectMonth_Program("Achievement History Select Program",
                "ProgramTitle", programName);

        // Opens the overview with the bundle above, so that screen gets the month, both positions,
        // the code and the type when one was found.
        pelnora.swiftFragment(AchievementHistoryOverview.newInstance(), pelnora.getResources().getString(R.string.view_overview), bundle);
    }


    /*
        To onLog Analytics event View
    * */
    private void logEventSelectMonth_Program(String action, String logType, String logyType) {
        // The event carries the action, a single pair whose key is logType and whose value is
        // logyType, and the stored dealer type.
        try {
            JSONObject eventData = new JSONObject();
            eventData.put("action", action);
            eventData.put(logType, logyType);
            eventData.put("dealertype", AppPreferences.getInstance(pelnora).getFromStore("dealertype"));
            AppAnalytic newAnalytics = AppAnalytic.getInstance(pelnora);
            newAnalytics.logEventView(pelnora, "Achievement History Select Month and Program", eventData);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
}
