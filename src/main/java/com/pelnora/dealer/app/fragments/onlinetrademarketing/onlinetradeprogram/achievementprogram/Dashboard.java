/*
 * Shows the achievement detail rows of one program, chosen by the program code in its arguments.
 * onCreateView restores count, derives the title and calls initUI. When arguments exist, initUI
 * reads name, code and description, creates the adapter with a shimmer, and sends request code 1
 * with the code. onFinish passes that reply to parseAchievementProgramByProgramCode, which copies
 * each row into the list, writes the updated-on line and hands the list to the adapter. A non-zero
 * status or an empty list shows the no-data message instead.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing.onlinetradeprogram.achievementprogram;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.AchievementListAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.jawara_nonstop.JawaraNonStopIncentiveDetails;
import com.pelnora.dealer.app.model.jawara_nonstop.JawaraNonStopIncentiveList;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class Dashboard extends Parent {
    /**
     * Filled only on a successful, non-empty reply, and always the object passed to the adapter.
     */
    private final ArrayList<JawaraNonStopIncentiveList> mAchievementNonStopIncentiveList = new ArrayList<>();
    private CustomTextView tvAchievementUpdatedTill;
    private CustomRecyclerview_Revamped rv_dashboard_list;
    private View view;
    private AchievementListAdapter nonStopListAdapter;
    private String programName, programDesc, programCode, mTitle;
    private String title;
    /**
     * 0 selects the online trade promo title, and any other value selects digikarya, as in the
     * fragment that opens this one.
     */
    int count;

    public Dashboard(int count) {
        this.count = count;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateView rather than onCreate, before the title is derived from it.
        outState.putInt("count", count);
    }

    /**
     * roleid is a fixed value and code is the program code from the arguments. The reply returns
     * to onFinish as request code 1.
     */
    private void getAchievementProgramByProgramCode(String code) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(hostActivity).getFromStore("userid"));
            jsonObject.put("roleid", "100110");
            jsonObject.put("code", code);
            AppHandler.getInstance().getData(hostActivity, this,
                    1, "GetAchievementProgByProgCodeV1", jsonObject.toString(), true);
        } catch (Exception exception) {
            TraceUtils.logException(exception);
        }
    }

    private void initUI() {
        tvAchievementUpdatedTill = view.findViewById(R.id.tvAchievementUpdatedTill);
        rv_dashboard_list = view.findViewById(R.id.rv_dashboard_list);
        // Without arguments, no adapter is created and no request is sent, so the list stays
        // empty.
        if (getArguments() != null) {
            programName = getArguments().getString("programName");
            programCode = getArguments().getString("programCode");
            programDesc = getArguments().getString("programDesc");
            mTitle = programName + " " + getResources().getString(R.string.program_detail);
            nonStopListAdapter = new AchievementListAdapter(hostActivity);
            rv_dashboard_list.setAdapter(nonStopListAdapter);
            nonStopListAdapter.setShowShimmer(true, 2);
            getAchievementProgramByProgramCode(programCode);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            count = savedInstanceState.getInt("count", count);
        }
        view = inflater.inflate(R.layout.activity_dashboard, container, false);
        title = count == 0 ? getString(R.string.online_trade_promo) : getString(R.string.digikarya);
        hostActivity.onFragmentInteraction(2, title, "", false, true);
        initUI();
        AppAnalytic.getInstance(hostActivity).logScreenViewWithData(hostActivity, title + " Achievement Program Page", "",
                "", "", "Achievement", "", "", "", "", "");
        return view;
    }

    @Override
    public void onError(String error, int requestCode, int errorCode) {
        super.onError(error, requestCode, errorCode);
    }

    @Override
    public void onFinish(Object output, int requestCode) {
        super.onFinish(output, requestCode);
        switch (requestCode) {
            case 1:
                // A malformed reply is logged instead of crashing. Because the shimmer is switched
                // off only at the end of the parse, it stays on if the exception comes earlier.
                try {
                    parseAchievementProgramByProgramCode(output);
                } catch (Exception exception) {
                    TraceUtils.logException(exception);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-sends the title to the host each time this fragment is shown again.
        if (!hidden) {
            hostActivity.onFragmentInteraction(2, title, "", false, true);
        }
    }

    private void parseAchievementProgramByProgramCode(Object response) {
        JawaraNonStopIncentiveDetails jawaraNonStopIncentiveObject = new Gson().fromJson(String.valueOf(response), JawaraNonStopIncentiveDetails.class);
        // Status "0" counts as success. The list is cleared only on this path, so on failure
        // setItems receives whatever the list already held.
        if (jawaraNonStopIncentiveObject.getJawara_nonstop_status_code().equalsIgnoreCase("0")) {
            if (jawaraNonStopIncentiveObject.getJawara_nonstop_list() != null && jawaraNonStopIncentiveObject.getJawara_nonstop_list().size() > 0) {
                mAchievementNonStopIncentiveList.clear();
                for (int i = 0; i < jawaraNonStopIncentiveObject.getJawara_nonstop_list().size(); i++) {
                    mAchievementNonStopIncentiveList.add(new JawaraNonStopIncentiveList(""
                            + jawaraNonStopIncentiveObject.getJawara_nonstop_list().get(i).getTitle(), jawaraNonStopIncentiveObject.
                            getJawara_nonstop_list().get(i).getHdrname(), jawaraNonStopIncentiveObject.getJawara_nonstop_list().get(i).getHdrdesc(),
                            jawaraNonStopIncentiveObject.getJawara_nonstop_list().get(i).getValue(), jawaraNonStopIncentiveObject.getJawara_nonstop_list().get(i).getList()));
                }
                // The updated-on value is shown only when rows arrived, formatted by
                // getCustomDateFormat after the achievement_updated_till label.
                tvAchievementUpdatedTill.setText((String.format("%s %s", hostActivity.getResources().getString(R.string.achievement_updated_till), getCustomDateFormat(jawaraNonStopIncentiveObject.getJawara_nonstop_updatedon()))));
            } else {
                showNoData(jawaraNonStopIncentiveObject.getJawara_nonstop_status_desc());
            }
        } else {
            showNoData(jawaraNonStopIncentiveObject.getJawara_nonstop_status_desc());
        }
        nonStopListAdapter.setItems(mAchievementNonStopIncentiveList);
        // after setItems: the adapter's list is null until then, and turning the shimmer off
        // makes the list's observer count it
        nonStopListAdapter.setShowShimmer(false, 2);
    }

    /**
     * An empty or null status description falls back to the default no-data string, passed as a
     * one-element array.
     */
    private void showNoData(String message) {
        rv_dashboard_list.setNoRecordImage(R.drawable.no_data_available);
        rv_dashboard_list.setNoRecordMessages(new String[]{TextUtils
                .isEmpty(message) ? hostActivity.getString(R.string.no_data_available) : message});
    }

    /**
     * Builds the fragment with count 0 and no arguments. Per initUI, it sends no request until
     * arguments are set.
     */
    public static Dashboard newInstance() {
        return new Dashboard();
    }

    public Dashboard() {
    }
}
