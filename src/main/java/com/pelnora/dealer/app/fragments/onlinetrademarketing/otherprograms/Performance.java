/*
 * Shows a program's performance figures for a month the user picks. The view setup wires two
 * recycler lists, each with its own adapter, then requests the month list (request code 2). That
 * reply fills the month spinner and requests details for the first month returned (request code
 * 1). onFinish and onError route each reply by that code. The details reply is split into the two
 * lists, or the lists give way to a no-data view. Every request first turns on shimmer
 * placeholders through showView, so the adapters must exist before any request is sent.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing.otherprograms;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.MonthAdapter;
import com.pelnora.dealer.app.adapters.OtherProgramsPerformanceAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.online_trade_program.achievement_history.AchievementHistoryModel;
import com.pelnora.dealer.app.model.online_trade_program.achievement_history.AchievementHistoryMonthListModel;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Performance extends Parent implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private LinearLayout mainLyt;
    /**
     * The first recycler shows items from groups with an empty "hdrname"; the second shows items
     * from groups that have one.
     */
    private CustomRecyclerview_Revamped rv_parameterUnit_value, rv_parameter_unit_value;

    public CustomTextView tvUpdatedTillDate;
    private Spinner sp_kro_performance_month_list;
    private View performanceView;
    /**
     * Month value taken from the spinner entry the user last picked; sent as "month" in the
     * details request.
     */
    public String selectedClaimIncentiveMonth = "";
    String programName, programCode ;
    /**
     * Final and reused: cleared and refilled on each month reply, with index 0 kept as the "select
     * month" placeholder.
     */
    private final ArrayList<AchievementHistoryMonthListModel> performanceMonthList = new ArrayList<>();
    /**
     * Replaced with fresh lists on every details reply, so each response fully replaces the shown
     * rows.
     */
    private ArrayList<JSONObject> items_performance,items_performance1;
    private OtherProgramsPerformanceAdapter otherProgramsPerformanceAdapter,otherProgramsPerformanceAdapter1;
    private CustomSwipeToRefresh mperformanceSwipeRefreshLayout;
    private CustomTextView tv_claim_incentive;
    private LinearLayout ll_parameterUnit_value,ll_parameter_unit_value;
    /**
     * Parent fragment, cast in onCreateView; used only to shrink its layout height when details
     * fail.
     */
    OtherProgramPerformanceClaimIncentive claimIncentiveFragment;
    public CustomTextView tvTotalClaimCount;
    public Performance() {
    }

    /**
     * Sends the details request under code 1; an empty month leaves the key out of the payload.
     * Any exception is only logged, so the shimmer started by showView stays on.
     */
    private void getOtherProgramDetails(String code, String month) {
        try {
            showView();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", "100110");
            jsonObject.put("code", code);
            if(!month.isEmpty())
                jsonObject.put("month", month);
            // Code 1 is what onFinish and onError use to route this reply.
            AppHandler.getInstance().getData(pelnora, this, 1, "GetOtherProgramDetails", jsonObject.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);

        }

    }

    private void getOtherProgramMonths() {
        try {
            showView();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", "100110");
            // Code 2 sends the reply to parseMonthList, which then chains the first details
            // request.
            AppHandler.getInstance().getData(pelnora, this, 2, "GetOtherProgramMonths", jsonObject.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    private void initUI() {

        mainLyt = performanceView.findViewById(R.id.mainLyt);
        ll_parameterUnit_value = performanceView.findViewById(R.id.ll_parameterUnit_value);
        ll_parameter_unit_value = performanceView.findViewById(R.id.ll_parameter_unit_value);
        tvTotalClaimCount = performanceView.findViewById(R.id.tvTotalClaimCount);
        tvUpdatedTillDate = performanceView.findViewById(R.id.tvUpdatedTillDate);
        sp_kro_performance_month_list = performanceView.findViewById(R.id.sp_kro_performance_month_list);
        tv_claim_incentive = performanceView.findViewById(R.id.tv_claim_incentive);
        rv_parameterUnit_value = performanceView.findViewById(R.id.rv_parameterUnit_value);
        rv_parameter_unit_value = performanceView.findViewById(R.id.rv_parameter_unit_value);
        mperformanceSwipeRefreshLayout = performanceView.findViewById(R.id.performanceSwipeRefreshLayout);
        mperformanceSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
        // Pull-to-refresh reloads the months, not only the details, so the spinner is rebuilt and
        // details are fetched again.
        mperformanceSwipeRefreshLayout.setOnRefreshListener(
                this::getOtherProgramMonths
        );

        // The boolean passed to each adapter is the only difference between the two lists.
        otherProgramsPerformanceAdapter = new OtherProgramsPerformanceAdapter(false);

        rv_parameterUnit_value.setAdapter(otherProgramsPerformanceAdapter);
        otherProgramsPerformanceAdapter1 = new OtherProgramsPerformanceAdapter(true);

        rv_parameter_unit_value.setAdapter(otherProgramsPerformanceAdapter1);

        // Must come after both adapters are created, because showView calls setShowShimmer on
        // them.
        getOtherProgramMonths();

    }

    /**
     * Stores the name and code under "name" and "code", which onCreate reads back.
     */
    public static Performance newInstance(String programName,String programCode) {
        Performance performanceClaimIncentive = new Performance();
        Bundle bundle = new Bundle();
        bundle.putString("name", programName);
        bundle.putString("code", programCode);
        performanceClaimIncentive.setArguments(bundle);
        return performanceClaimIncentive;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no arguments were set, programName and programCode stay null and the title becomes
        // "null/...".
        Bundle bundle = getArguments();
        if (bundle != null) {
            programName  = bundle.getString("name");
            programCode = bundle.getString("code") ;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        performanceView = inflater.inflate(R.layout.fragment_otherprogram_performance_claim_incentive, container, false);
        // Sets the host's title to the program name plus the performance string.
        pelnora.onFragmentInteraction(2, programName+"/" + pelnora.getString(R.string.performance), "", false, true);
        initUI();
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, programName+" Page", "", "", "", "Performance", "",
                programName+" Page", "", "", "");
        // Done after initUI has already sent the first request; this field is only read when a
        // details reply fails.
        claimIncentiveFragment = (OtherProgramPerformanceClaimIncentive) getParentFragment();

        return performanceView;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Re-sends the same title when the fragment is shown again, since a hidden fragment's
            // view is not recreated.
            pelnora.onFragmentInteraction(2, programName+"/" + pelnora.getString(R.string.performance), "", false, true);
        }
    }

    @Override
    public void onClick(View v) {
    }



    @Override
    public void onError(String error, int code, int errorCode) {
        super.onError(error, code, errorCode);
        // Shimmer is only stopped for the details request; a failed month request leaves it
        // running.
        if (code == 1) {
            otherProgramsPerformanceAdapter.setShowShimmer(false,3);
            otherProgramsPerformanceAdapter1.setShowShimmer(false,4);
        }
        // Runs for both codes so the user can pull to retry.
        mperformanceSwipeRefreshLayout.setRefreshing(false);
        mperformanceSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onFinish(Object getData, int code, boolean isCachedData) {
        super.onFinish(getData, code, isCachedData);
        switch (code) {
            case 1:
                parseOtherProgramDetails(getData);
                break;
            case 2:
                parseMonthList(getData);
                break;
        }

    }


    /**
     * Builds the spinner entries from a Gson-parsed reply. Only status "0" with a non-empty list
     * adds entries and triggers a details request.
     */
    private void parseMonthList(Object getData) {
        Gson gson = new Gson();
        AchievementHistoryModel model = gson.fromJson(String.valueOf(getData), AchievementHistoryModel.class);
        performanceMonthList.clear();
        if (model.getStatus_code().equalsIgnoreCase("0") && model.getList() != null
                && model.getList().size() > 0) {
            // Placeholder at position 0, so month i of the reply sits at spinner position i + 1.
            performanceMonthList.add(new AchievementHistoryMonthListModel(
                    pelnora.getResources().getString(R.string.select_month),
                    pelnora.getResources().getString(R.string.select_month)));
            for (int i = 0; i < model.getList().size(); i++) {
                performanceMonthList.add(new AchievementHistoryMonthListModel(
                        model.getList().get(i).getMonth(),
                        model.getList().get(i).getMonthname()));
            }
            // Loads the first month returned at once; that month sits at spinner position 1, which
            // setSelection below shows.
            getOtherProgramDetails(programCode,String.valueOf(model.getList().get(0).getMonth()));
        }
        MonthAdapter SpinnerAdapter = new MonthAdapter(pelnora, performanceMonthList);
        // The listener is attached before the adapter, so selection changes from here on reach
        // onItemSelected.
        sp_kro_performance_month_list.setOnItemSelectedListener(this);
        sp_kro_performance_month_list.setAdapter(SpinnerAdapter);
        sp_kro_performance_month_list.setSelection(1,true);
    }

    /**
     * Handles the details reply. Status "0" with a "list" key fills the lists. "904" sends the
     * user to login. Any other status shows a no-data view in place of the lists.
     */
    private void parseOtherProgramDetails(Object getData) {
        try {
            // Done first so the refresh indicator stops whatever the status turns out to be.
            mperformanceSwipeRefreshLayout.setRefreshing(false);
            mperformanceSwipeRefreshLayout.setEnabled(true);
            JSONObject jsonObject = new JSONObject(getData.toString());
            items_performance = new ArrayList<>();
            items_performance1 = new ArrayList<>();
            // Shimmer is switched off before the real rows are set below.
            otherProgramsPerformanceAdapter.setShowShimmer(false,3);
            otherProgramsPerformanceAdapter1.setShowShimmer(false,4);
            if (jsonObject.optString("status_code").equalsIgnoreCase("0") && jsonObject.has("list")) {
                // The "updatedon" value is appended to the localized "updated till date" label.
                tvUpdatedTillDate.setText(String.format("%s %s", pelnora.getResources().getString(R.string.updatedtilldate),
                        jsonObject.optString("updatedon")));

                JSONArray jsonArray = jsonObject.optJSONArray("list");
                if (jsonArray.length() > 0) {
                    // For example, groups [{hdrname:"", list:[a,b]}, {hdrname:"X", list:[c]}] give
                    // items_performance [a,b] and items_performance1 [c].
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        // groups without a header go to the first list, the rest to the second
                        if (jsonObject1.optString("hdrname").equals("")) {
                            JSONArray jsonArray1 = jsonObject1.optJSONArray("list");
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                items_performance.add(jsonObject2);
                            }
                        }else
                        {
                            JSONArray jsonArray1 = jsonObject1.optJSONArray("list");
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                items_performance1.add(jsonObject2);
                            }
                        }
                    }
                }  else {
                    // An empty group list hides the date and shows the no-data view with
                    // "status_desc", or the no_deals text when that is empty. Unlike the failure
                    // branch, the two list sections stay visible here.
                    tvUpdatedTillDate.setVisibility(View.GONE);
                    mainLyt.setVisibility(View.VISIBLE);
                    pelnora.showNoDataView(R.drawable.ic_nodata_placeholder, TextUtils.isEmpty(jsonObject.optString("status_desc")) ? pelnora.getString(R.string.no_deals) : jsonObject.optString("status_desc"), mainLyt);

                }


            } else if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                // Status "904" passes the server's description to the login screen.
                pelnora.launchLoginActivity(jsonObject.optString("status_desc"));

            } else {
                ll_parameterUnit_value.setVisibility(View.GONE);
                ll_parameter_unit_value.setVisibility(View.GONE);
                tvUpdatedTillDate.setVisibility(View.GONE);
                mainLyt.setVisibility(View.VISIBLE);
                pelnora.showNoDataView(R.drawable.ic_nodata_placeholder, TextUtils.isEmpty(jsonObject.optString("status_desc")) ? pelnora.getString(R.string.no_deals) : jsonObject.optString("status_desc"), mainLyt);
                // The parent shrinks to fit the no-data view instead of the full list layout.
                claimIncentiveFragment.setLayoutHeightWRAP_CONTENT();
            }
            // Runs on every branch that parses, so a failed or "904" reply sets the adapters to
            // the empty lists made above.
            otherProgramsPerformanceAdapter.setItems(items_performance);
            otherProgramsPerformanceAdapter1.setItems(items_performance1);
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }




    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the placeholder and sends no request.
        if (position > 0) {
            switch (parent.getId()) {
                case R.id.sp_kro_performance_month_list:
                    selectedClaimIncentiveMonth = performanceMonthList.get(position).getMonth();
                    break;
            }
            // Runs after the switch for any positive position; for this fragment's spinner, the
            // switch has just set the month.
            getOtherProgramDetails(programCode,selectedClaimIncentiveMonth);

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Shows the shimmer in both lists and hides the no-data container; called before every
     * request. The second arguments are 3 and 4.
     */
    private void showView() {
        otherProgramsPerformanceAdapter.setShowShimmer(true,3);
        otherProgramsPerformanceAdapter1.setShowShimmer(true,4);
        mainLyt.setVisibility(View.GONE);
        // Restores the list sections that a failed details reply hid.
        ll_parameterUnit_value.setVisibility(View.VISIBLE);
        ll_parameter_unit_value.setVisibility(View.VISIBLE);
    }
}
