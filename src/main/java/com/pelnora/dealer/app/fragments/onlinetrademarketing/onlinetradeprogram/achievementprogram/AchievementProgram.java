/*
 * Lists the signed-in user's achievement programs inside a parent Program fragment and opens a
 * Dashboard for the program the user picks. onCreateView derives the title from count, then initUI
 * shows a loading shimmer and sends request code 1. onFinish passes that reply to
 * parseAchievementPrograms, which fills the shared list, gives it to the adapter, registers this
 * fragment as the adapter's callback and resizes the parent's card. A tap comes back through
 * onGetProgramName, which swaps in a Dashboard with the same count and then logs two analytics
 * events. count is saved and restored so the title survives recreation.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing.onlinetradeprogram.achievementprogram;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.AchievementHistoryProgramListAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.model.online_trade_program.achievement_history.program.ProgramByMonthListModel;
import com.pelnora.dealer.app.model.online_trade_program.achievement_history.program.ProgramByMonthResponseModel;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.onlinetradeprogram.achievementprogram.program.Program;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class AchievementProgram extends Parent implements
        AchievementHistoryProgramListAdapter.ActionCallBack {
    /**
     * Cleared and refilled on each parse, and this same list object is the one passed to the
     * adapter's setItems.
     */
    private final ArrayList<ProgramByMonthListModel> achievementProgramList = new ArrayList<>();
    /**
     * Parent fragment, cast in onCreateView; parseAchievementPrograms calls setCardHeight on it,
     * so it must be set before any response is parsed.
     */
    Program programFragment;
    private View achievementProgramView;
    private CustomRecyclerview_Revamped rv_achievement_program_list;
    private LinearLayout mainLyt;
    private AchievementHistoryProgramListAdapter achievementHistoryProgramAdapter;
    private String title;
    /**
     * Selects the title: 0 gives the online trade promo string, and any other value gives the
     * digikarya string. It is also passed on to the Dashboard this fragment opens.
     */
    private int count;

    public AchievementProgram(int count) {
        this.count = count;
    }

    /**
     * The request's type field carries title, so onCreateView must set title before initUI calls
     * this method. The reply arrives in onFinish under request code 1, and any exception while
     * building the body is only logged.
     */
    private void getAchievementPrograms() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(hostActivity).getFromStore("userid"));
            jsonObject.put("roleid", "100110");
            jsonObject.put("type", title);
            AppHandler.getInstance().getData(hostActivity, this,
                    1, "getAchievementPrograms", jsonObject.toString(), false);
        } catch (Exception exception) {
            TraceUtils.logException(exception);
        }
    }

    /**
     * Looks up the views, sends the program request, then attaches a new adapter that shows two
     * shimmer placeholders until a reply or an error arrives.
     */
    private void initUI() {
        rv_achievement_program_list = achievementProgramView.findViewById(R.id.rv_achievement_program_list);
        mainLyt = achievementProgramView.findViewById(R.id.mainLyt);
        getAchievementPrograms();
        achievementHistoryProgramAdapter = new AchievementHistoryProgramListAdapter(hostActivity);
        rv_achievement_program_list.setAdapter(achievementHistoryProgramAdapter);
        achievementHistoryProgramAdapter.setShowShimmer(true, 2);
    }

    /**
     * An empty or null message falls back to the default no-data string, passed as a one-element
     * array.
     */
    private void showNoData(String message) {
        rv_achievement_program_list.setNoRecordImage(R.drawable.no_data_available);
        rv_achievement_program_list.setNoRecordMessages(new String[]{TextUtils
                .isEmpty(message) ? hostActivity.getString(R.string.no_data_available) : message});
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is recreated, the no-argument constructor leaves count at 0, so the
        // saved value is read back here to keep the title unchanged.
        if (savedInstanceState != null) {
            count = savedInstanceState.getInt("count", count);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("count", count);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        achievementProgramView = inflater.inflate(R.layout.activity_achievement_program, container, false);
        // For example, count 1 (or any nonzero value) yields the digikarya title, and the same
        // string is sent as the request type.
        title = count == 0 ? getString(R.string.online_trade_promo) : getString(R.string.digikarya);
        hostActivity.onFragmentInteraction(2, title, "", false, true);
        initUI();
        // Runs after initUI has sent the request. The cast fails unless this fragment is nested in
        // a Program.
        programFragment = (Program) getParentFragment();
        AppAnalytic.getInstance(hostActivity).logScreenViewWithData(hostActivity, title + " Achievement Program Page", "",
                "", "", "Program", "", title + " Achievement Program Page", "", "", "");
        return achievementProgramView;
    }

    @Override
    public void onError(String error, int requestCode, int errorCode) {
        super.onError(error, requestCode, errorCode);
        // Clears the shimmer so the placeholders do not stay on screen after a failed request.
        achievementHistoryProgramAdapter.setShowShimmer(false, 2);
    }

    @Override
    public void onFinish(Object output, int requestCode) {
        super.onFinish(output, requestCode);
        switch (requestCode) {
            case 1:
                parseAchievementPrograms(output);
                break;

            default:
                break;
        }
    }

    @Override
    public void onGetProgramName(String programName, String programCode, String programDescription, String programType) {
        Bundle args = new Bundle();
        args.putString("programName", programName);
        args.putString("programDesc", programDescription);
        args.putString("programCode", programCode);
        hostActivity.swiftFragment(new Dashboard(count), getString(R.string.achievements), args);
        logEventAchievementProgram(programName, programDescription, programCode, programType);
        // The event property is a JSON literal with single quotes. A program name that contains a
        // quote makes it unparsable, and rLogEventAnalytics then logs the exception instead of
        // sending the event.
        rLogEventAnalytics("Registration Program Clicked", "{'program name':'" + programName + "',"
                + "'button':'Daftar','action':'Click','registrationStatus':'registered'}");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-sends the title to the host each time this fragment becomes visible again.
        if (!hidden) {
            hostActivity.onFragmentInteraction(2, title, "", false, true);
        }
    }

    public void parseAchievementPrograms(Object response) {
        // mainLyt is hidden first and only handed to showNoDataView on a non-zero status or an
        // empty or null list.
        mainLyt.setVisibility(View.GONE);
        achievementHistoryProgramAdapter.setShowShimmer(false, 2);
        ProgramByMonthResponseModel mResponse = new Gson().fromJson(String.valueOf(response), ProgramByMonthResponseModel.class);
        // Cleared before refilling, so a repeated response replaces the rows instead of appending
        // duplicates.
        achievementProgramList.clear();
        // Status "0" is treated as success. Each row is copied into a new model holding only name,
        // code, description and type.
        if (mResponse.getStatus_code().equalsIgnoreCase("0")) {
            if (mResponse.getList() != null && mResponse.getList().size() > 0) {
                for (int i = 0; i < mResponse.getList().size(); i++) {
                    achievementProgramList.add(new ProgramByMonthListModel(mResponse.getList().get(i)
                            .getName(), mResponse.getList().get(i).getCode(), mResponse.getList().get(i)
                            .getProgramDesc(), mResponse.getList().get(i).getProgramType()
                    ));
                }
            } else {
                hostActivity.showNoDataView(R.drawable.no_data_available, !TextUtils
                        .isEmpty(mResponse.getStatus_desc()) ? mResponse.getStatus_desc()
                        : hostActivity.getString(R.string.no_data_available), mainLyt);
                programFragment.setCardHeight(100);
            }
            // Card height trace: a list of two or more rows gives 100, and a single row gives 62.
            // An empty list first gets 100 in the branch above, then 62 here. A null list skips
            // this block and keeps 100.
            if (mResponse.getList() != null) {
                if (mResponse.getList().size() <= 1) {
                    programFragment.setCardHeight(62);
                } else if (mResponse.getList().size() >= 1) {
                    programFragment.setCardHeight(100);
                }
            }
        } else {
            hostActivity.showNoDataView(R.drawable.no_data_available, !TextUtils
                    .isEmpty(mResponse.getStatus_desc()) ? mResponse.getStatus_desc()
                    : hostActivity.getString(R.string.no_data_available), mainLyt);
            programFragment.setCardHeight(100);
        }
        // Runs on every path, so a failed or empty reply still hands the adapter the just-cleared
        // list.
        achievementHistoryProgramAdapter.setItems(achievementProgramList);
        achievementHistoryProgramAdapter.setActionCallBack(this);
    }

    /* Logs an analytics event, only while the material promo flow is active. */
    private void rLogEventAnalytics(String eventName, String eventProperty) {
        try {
            if (hostActivity.isMaterialPromoFlow()) {
                TraceUtils.logE("eventName", "eventName: " + eventName + "eventProperty: " + new JSONObject(eventProperty));
                AppAnalytic.getInstance(hostActivity).logEventAnalytics(hostActivity, eventName,
                        new JSONObject(eventProperty));
            }
        } catch (Exception exception) {
            TraceUtils.logException(exception);
        }
    }

    private void logEventAchievementProgram(String programName, String programDescription, String programCode, String programType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "Select Achievement Program Outlet");
            jsonObject.put("programName", programName);
            jsonObject.put("programDesc", programDescription);
            jsonObject.put("programCode", programCode);
            jsonObject.put("programType", programType);
            jsonObject.put("dealertype", AppPreferences.getInstance(getActivity()).
                    getFromStore("dealertype"));
            AppAnalytic.getInstance(hostActivity).logEventView(hostActivity, "Outlet Program Achievement", jsonObject);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Builds the fragment with count 0, which gives the online trade promo title.
     */
    public static AchievementProgram newInstance() {
        return new AchievementProgram();
    }

    public AchievementProgram() {
    }
}
