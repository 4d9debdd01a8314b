/*
 * Shows a dealer's achievement history, filtered by month and program, in two spinners above a
 * list. Three requests go out through AppHandler, and their results come back through onFinish by
 * request type: 1 fills the month spinner, 2 fills the program spinner for a month, and 3 fills
 * the achievement list for one month and program code. The spinner choices are kept in the shared
 * fields mSelectedMonth and mSelectedProgramCode. On first load, two flags let the parse methods
 * restore the positions passed in the fragment arguments. Each user selection in a spinner sends
 * the next request down that chain.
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

import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.AchievementHistoryMonthAdapter;
import com.pelnora.dealer.app.adapters.AchievementListAdapter;
import com.pelnora.dealer.app.adapters.ProgramAchievementHistoryTypeAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.jawara_nonstop.JawaraNonStopIncentiveDetails;
import com.pelnora.dealer.app.model.jawara_nonstop.JawaraNonStopIncentiveList;
import com.pelnora.dealer.app.model.online_trade_program.achievement_history.AchievementHistoryModel;
import com.pelnora.dealer.app.model.online_trade_program.achievement_history.AchievementHistoryMonthListModel;
import com.pelnora.dealer.app.model.online_trade_program.achievement_history.program.ProgramByMonthListModel;
import com.pelnora.dealer.app.model.online_trade_program.achievement_history.program.ProgramByMonthResponseModel;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Listens to both spinners through one onItemSelected and tells them apart by view id; also
 * handles the filter and cancel clicks.
 */
public class AchievementHistoryOverview extends Parent implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    private View mAchievementHistoryView;
    private CustomRecyclerview_Revamped rv_program_lists;
    private Spinner sp_month_lists, sp_program_type;
    private CustomTextView tvUpdatedTillDate, tvTitleDashboard;
    /**
     * The month starts empty so that getAchievementPrograms and onItemSelected can call isEmpty on
     * it before any month is chosen or passed in.
     */
    public String mSelectedMonth = "", mSelectedProgramCode, mSelectedProgramType;
    private String programName;

    /**
     * Index 0 always holds a placeholder "select" row, because onItemSelected uses the spinner
     * position directly as the index into this list.
     */
    private final ArrayList<AchievementHistoryMonthListModel> monthHistoryList = new ArrayList<>();
    /**
     * Same layout as the month list: row 0 is the "select program" placeholder and real programs
     * start at index 1.
     */
    private final ArrayList<ProgramByMonthListModel> programByMonthList = new ArrayList<>();
    private final ArrayList<JawaraNonStopIncentiveList> mAchievementHistoryList = new ArrayList<>();
    private AchievementListAdapter listAdapter;

    /**
     * Spinner positions read from the arguments; a missing key gives 0, which points at the
     * placeholder row.
     */
    private int monthSelectedPosition = 0, programTypeSelectedPosition = 0;
    /**
     * Both flags stay true until the user changes a spinner; while true, the parse methods set the
     * spinner back to the argument position.
     */
    private boolean monthSelection = true, programTypeSelection = true;

    private LinearLayout filterLayout;

    public static AchievementHistoryOverview newInstance() {
        return new AchievementHistoryOverview();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAchievementHistoryView = inflater.inflate(R.layout.frag_achievement_history_overview, container, false);
        // The same header call is repeated in onHiddenChanged, so the title comes back when the
        // fragment is shown again.
        activity.onFragmentInteraction(2, getString(R.string.app_achievement_history_overview), null, false, true);
        initUI();

        //log screen view for analytics
        AppAnalytic.getInstance(activity).logScreenViewWithData(activity, "Online Trade Marketing Achievement History Overview Page", "", "", "", "", "", "", "", "", "");
        return mAchievementHistoryView;
    }

    private void initUI() {
        sp_month_lists = mAchievementHistoryView.findViewById(R.id.sp_month_lists);
        sp_program_type = mAchievementHistoryView.findViewById(R.id.sp_program_type);
        tvTitleDashboard = mAchievementHistoryView.findViewById(R.id.tvTitleDashboard);
        tvUpdatedTillDate = mAchievementHistoryView.findViewById(R.id.tvUpdatedTillDate);
        rv_program_lists = mAchievementHistoryView.findViewById(R.id.rv_program_lists);
        mAchievementHistoryView.findViewById(R.id.iv_filter).setOnClickListener(this);
        mAchievementHistoryView.findViewById(R.id.tvCancel).setOnClickListener(this);

        filterLayout = mAchievementHistoryView.findViewById(R.id.filter_layout);
        // The filter panel starts hidden and is opened or closed by iv_filter in onClick.
        filterLayout.setVisibility(View.GONE);

        listAdapter = new AchievementListAdapter(activity);
        rv_program_lists.setAdapter(listAdapter);
        // The shimmer stays on until request type 3 either finishes in parseAchievementHistoryList
        // or fails in onError.
        listAdapter.setShowShimmer(true, 2);

        // onParseData must come after tvTitleDashboard is found, because it sets that view's text.
        // It also runs before getAchievementPrograms, so a month passed in the arguments is
        // included in the program request.
        onParseData();
        getMonthsByProgram();
        getAchievementPrograms();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the placeholder row, so choosing it does nothing.
        if (position > 0) {
            if (parent.getId() == R.id.sp_month_lists) {
                mSelectedMonth = monthHistoryList.get(position).getMonth();
                // Example: the arguments give monthPosition 2, and restoring the spinner fires
                // with position 2, so the program spinner still restores its argument position. If
                // the user then picks month 3, the flag is cleared and the program spinner is no
                // longer restored.
                if (position != monthSelectedPosition) {
                    programTypeSelection = false;
                }
                // Asks for the new month's programs; the reply clears the program code again and
                // rebuilds the program spinner.
                getAchievementPrograms();
                monthSelection = false;
                mSelectedProgramCode = "";
                onHandleData(View.VISIBLE, View.VISIBLE, View.VISIBLE);
                logEventSelectOverviewMonth_Program("Achievement History Overview Select Month", "selectedMonthName", monthHistoryList.get(position).getMonthname());
            } else if (parent.getId() == R.id.sp_program_type) {
                mSelectedProgramType = programByMonthList.get(position).getName();
                mSelectedProgramCode = programByMonthList.get(position).getCode();
                tvTitleDashboard.setText(mSelectedProgramType);
                programTypeSelection = false;
                // The detail request needs both values, so picking a program before any month is
                // set only updates the title.
                if (!mSelectedMonth.isEmpty() && !mSelectedProgramCode.isEmpty()) {
                    getAchievementHistoryDetailByMonth(mSelectedMonth, mSelectedProgramCode);
                }
                logEventSelectOverviewMonth_Program("Achievement History Overview Select Program", "programTitle", programByMonthList.get(position).getName());
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        // Toggles the filter panel with the activity's animated expand and collapse helpers.
        if (v.getId() == R.id.iv_filter) {
            if (filterLayout.getVisibility() == View.VISIBLE) {
                activity.collapseLayout(filterLayout);
            } else {
                activity.expand(filterLayout);
            }
        } else if (v.getId() == R.id.tvCancel) {
            // Cancel hides the panel straight away, without the collapse animation.
            if (filterLayout.getVisibility() == View.VISIBLE) {
                filterLayout.setVisibility(View.GONE);
            }
        }
    }

    private void onHandleData(int tvTitleVisibility, int tvUpdatedTillDateVisibility, int rvProgramVisibility) {
        tvTitleDashboard.setVisibility(tvTitleVisibility);
        tvUpdatedTillDate.setVisibility(tvUpdatedTillDateVisibility);
        rv_program_lists.setVisibility(rvProgramVisibility);
    }

    private void onParseData() {
        // Arguments come from whoever opens this fragment; when present, the detail list is
        // requested at once, without waiting for the spinners.
        if (getArguments() != null) {
            mSelectedMonth = getArguments().getString("month");
            mSelectedProgramCode = getArguments().getString("programCode");
            monthSelectedPosition = getArguments().getInt("monthPosition");
            programTypeSelectedPosition = getArguments().getInt("programPosition");
            programName = getArguments().getString("programType");
            tvTitleDashboard.setText(programName);
            getAchievementHistoryDetailByMonth(mSelectedMonth, mSelectedProgramCode);
        }
    }

    @Override
    public void onError(String error, int reqType, int status) {
        super.onError(error, reqType, status);
        // Only the detail request clears the shimmer here; other request failures are left to the
        // parent's handling.
        if (reqType == 3) {
            listAdapter.setShowShimmer(false, 2);
        }
    }

    @Override
    public void onFinish(Object result, int reqType) {
        super.onFinish(result, reqType);
        // Any exception thrown while parsing a response is logged and not rethrown, so the views
        // keep whatever state the parse had reached.
        try {
            switch (reqType) {
                case 1:
                    parseMonth(result);
                    break;
                case 2:
                    parseProgramsListByMonth(result);
                    break;
                case 3:
                    parseAchievementHistoryList(result);
                    break;
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void parseAchievementHistoryList(Object result) {
        listAdapter.setShowShimmer(false, 2);
        // The raw result is turned into a String and mapped with Gson onto the detail model.
        JawaraNonStopIncentiveDetails response = new Gson().fromJson(String.valueOf(result), JawaraNonStopIncentiveDetails.class);
        // Cleared first so that each detail response replaces the previous rows instead of adding
        // to them.
        mAchievementHistoryList.clear();

        // A status code of "0" counts as success; any other code shows the server's status
        // description as the no-data message.
        if (response.getJawara_nonstop_status_code().equalsIgnoreCase("0")) {
            if (response.getJawara_nonstop_list() != null && response.getJawara_nonstop_list().size() > 0) {
                for (int i = 0; i < response.getJawara_nonstop_list().size(); i++) {
                    mAchievementHistoryList.add(new JawaraNonStopIncentiveList("" + response.getJawara_nonstop_list().get(i).getTitle(),
                            response.getJawara_nonstop_list().get(i).getHdrname(),
                            response.getJawara_nonstop_list().get(i).getHdrdesc(),
                            response.getJawara_nonstop_list().get(i).getValue(),
                            response.getJawara_nonstop_list().get(i).getList()));
                }
                // Joins the "updated till" label with the update date, formatted by the inherited
                // getCustomDateFormat.
                tvUpdatedTillDate.setText(String.format("%s %s", activity.getResources().getString(R.string.updated_till), getCustomDateFormat(response.getJawara_nonstop_updatedon())));
                onHandleData(View.VISIBLE, View.VISIBLE, View.VISIBLE);
            } else {
                // The title and date are hidden, but the list stays visible so its no-record image
                // and message can show.
                onHandleData(View.GONE, View.GONE, View.VISIBLE);
                showNoData(response.getJawara_nonstop_status_desc());
            }
        } else {
            onHandleData(View.GONE, View.GONE, View.VISIBLE);
            showNoData(response.getJawara_nonstop_status_desc());
        }
        // Runs on every path, so an empty or failed response also clears the rows shown before.
        listAdapter.setItems(mAchievementHistoryList);
    }

    private void parseMonth(Object result) {
        AchievementHistoryModel response = new Gson().fromJson(String.valueOf(result), AchievementHistoryModel.class);
        // The month list is rebuilt only on success with at least one month; otherwise the old
        // list, which may be empty, is handed to a new adapter.
        if (response.getStatus_code().equalsIgnoreCase("0") && response.getList() != null && response.getList().size() > 0) {
            monthHistoryList.clear();
            monthHistoryList.add(new AchievementHistoryMonthListModel(activity.getResources().getString(R.string.select), activity.getResources().getString(R.string.select)));
            for (int i = 0; i < response.getList().size(); i++) {
                monthHistoryList.add(new AchievementHistoryMonthListModel(response.getList().get(i).getMonth(), response.getList().get(i).getMonthname()));
            }
        }
        AchievementHistoryMonthAdapter onlineTradeProgramMonthAdapter = new AchievementHistoryMonthAdapter(activity, monthHistoryList);
        // The listener is attached before the adapter and the selection are set, so restoring the
        // position below triggers onItemSelected and loads that month's programs.
        sp_month_lists.setOnItemSelectedListener(this);
        sp_month_lists.setAdapter(onlineTradeProgramMonthAdapter);
        // Only true until the first month event, so later month responses do not jump back to the
        // argument position.
        if (monthSelection) {
            sp_month_lists.setSelection(monthSelectedPosition);
        }
    }

    private void parseProgramsListByMonth(Object result) {
        ProgramByMonthResponseModel response = new Gson().fromJson(String.valueOf(result), ProgramByMonthResponseModel.class);
        // Cleared on every program response, so a detail request waits for a fresh program
        // selection in the new list.
        mSelectedProgramCode = "";
        mSelectedProgramType = "";
        programByMonthList.clear();
        // The placeholder is added before the status check, so the spinner has at least this row
        // even when the request fails.
        programByMonthList.add(new ProgramByMonthListModel(activity.getResources().getString(R.string.select_program), activity.getResources().getString(R.string.select_program), activity.getResources().getString(R.string.select_program), activity.getResources().getString(R.string.select_program)));
        if (response.getStatus_code().equalsIgnoreCase("0")) {
            if (response.getList() != null && response.getList().size() > 0) {
                for (int i = 0; i < response.getList().size(); i++) {
                    programByMonthList.add(new ProgramByMonthListModel(response.getList().get(i).getName(), response.getList().get(i).getCode(), response.getList().get(i).getProgramDesc(), response.getList().get(i).getProgramType()));
                }
            }
        } else {
            tvTitleDashboard.setText("");
        }
        ProgramAchievementHistoryTypeAdapter onlineTradeProgramListAdapter = new ProgramAchievementHistoryTypeAdapter(activity, programByMonthList);
        sp_program_type.setOnItemSelectedListener(this);
        sp_program_type.setAdapter(onlineTradeProgramListAdapter);
        // Example: with programPosition 1 from the arguments and no user change yet, the first
        // real program is selected, which fires onItemSelected and loads its details.
        if (programTypeSelection) {
            sp_program_type.setSelection(programTypeSelectedPosition);
        }
        sp_program_type.setBackgroundResource(R.drawable.spinner_border);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only when the fragment becomes visible again is the activity header set back to this
        // screen's title.
        if (!hidden) {
            activity.onFragmentInteraction(2, getString(R.string.app_achievement_history_overview), null, false, true);
        }
    }

    // get months listing
    private void getMonthsByProgram() {
        try {
            JSONObject object = new JSONObject();
            // The request body is a JSON string carrying the stored user id; request type 1 sends
            // the reply to parseMonth.
            object.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            object.put("roleid", "100110");
            AppHandler.getInstance().getData(activity, this, 1, "getMonthsByProgram", object.toString(), true);
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    // get months wise program listing
    private void getAchievementPrograms() {
        try {
            JSONObject object = new JSONObject();
            object.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            object.put("roleid", "100110");
            // With no month chosen or passed in, the month key is left out of the request
            // entirely.
            if (!mSelectedMonth.isEmpty()) {
                object.put("month", mSelectedMonth);
            }
            AppHandler.getInstance().getData(activity, this, 2, "getAchievementPrograms", object.toString(), true);
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    // get Achievement History Detail By Program Code
    private void getAchievementHistoryDetailByMonth(String month, String code) {
        try {
            JSONObject object = new JSONObject();
            object.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            object.put("roleid", "100110");
            object.put("month", month);
            object.put("code", code);
            // Request type 3 sends the reply to parseAchievementHistoryList and its failures to
            // the shimmer branch of onError.
            AppHandler.getInstance().getData(activity, this, 3, "GetAchievementProgByMonthAndProgCodeV1", object.toString(), true);
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    // log event select month and program type
    private void logEventSelectOverviewMonth_Program(String eventName, String param, String value) {
        try {
            JSONObject object = new JSONObject();
            object.put("action", eventName);
            object.put(param, value);
            // Both month and program picks log under one event name; the action field and the
            // given parameter tell them apart, and the stored dealer type goes with them.
            object.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
            AppAnalytic.getInstance(activity).logEventView(activity, "Achievement History Overview Select Month and Program", object);
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    private void showNoData(String errorDescription) {
        // Falls back to the generic "no records found" text when the server sends an empty or null
        // description.
        rv_program_lists.setNoRecordImage(R.drawable.ic_program);
        rv_program_lists.setNoRecordMessages(new String[]{TextUtils.isEmpty(errorDescription) ? activity.getString(R.string.no_records_found) : errorDescription});
    }
}
