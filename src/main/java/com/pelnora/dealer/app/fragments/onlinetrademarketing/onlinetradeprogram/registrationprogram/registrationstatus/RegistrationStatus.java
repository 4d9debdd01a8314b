/*
 * Shows a dealer's registration status for one program, split into TARGET and BASELINE lists for a
 * month picked from a spinner. Loading starts with request code 1, whose reply fills the month
 * spinner. Picking any entry after the placeholder sends request code 2 with that month and the
 * program title. onFinish routes each reply by its code to a parser. The status parser fills two
 * field lists, hands them to two adapters, sets each section's visibility and sets the parent
 * fragment's card height. Pull-to-refresh and becoming visible both re-request the months and hide
 * both sections until a month is chosen again.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing.onlinetradeprogram.registrationprogram.registrationstatus;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.MonthAdapter;
import com.pelnora.dealer.app.adapters.RegistrationProgramMonthlyBaseLineStatusAdapter;
import com.pelnora.dealer.app.adapters.RegistrationProgramMonthlyTargetStatusAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.online_trade_program.achievement_history.AchievementHistoryModel;
import com.pelnora.dealer.app.model.online_trade_program.achievement_history.AchievementHistoryMonthListModel;
import com.pelnora.dealer.app.model.online_trade_program.registration_program.registration_status.RegistrationStatusMonthListModel;
import com.pelnora.dealer.app.model.online_trade_program.registration_program.registration_status.RegistrationStatusMonthModel;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.onlinetradeprogram.registrationprogram.RegistrationProgram;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class RegistrationStatus extends Parent implements AdapterView.OnItemSelectedListener {


    /**
     * Chooses the program title in onCreateView: 0 gives the first registration-program string and
     * any other value gives the second. It is saved under "variant" and read back, so a fragment
     * recreated through the no-arg constructor keeps the choice.
     */
    int variant = 0;
    private View registrationStatusView;
    private LinearLayout ll_target, ll_baseline, ll_target_header, ll_baseline_header, mainLyt;
    private AppCompatSpinner sp_month_list;
    /**
     * Month code of the last spinner pick past the placeholder; it stays "" until such a pick is
     * made.
     */
    public String selectedMonth = "";
    public CustomTextView tvTotalCount;
    private CustomRecyclerview_Revamped rv_monthly_target_list, rv_monthly_baseline_lists;
    private RegistrationProgramMonthlyBaseLineStatusAdapter baseLineStatusAdapter;
    private RegistrationProgramMonthlyTargetStatusAdapter targetStatusAdapter;
    private RegistrationProgram parentFragment;
    private String title;
    private CustomSwipeToRefresh mSummarySwipeRefreshLayout;

    /**
     * TARGET rows from the latest code 2 reply. It is cleared before every parse and on refresh,
     * then passed to targetStatusAdapter.
     */
    private final ArrayList<RegistrationStatusMonthListModel> monthlyTargetStatusArrayList = new ArrayList<>();
    /**
     * BASELINE rows, kept the same way as the TARGET list and passed to baseLineStatusAdapter.
     */
    private final ArrayList<RegistrationStatusMonthListModel> monthlyBaseLineStatusArrayList = new ArrayList<>();
    /**
     * Spinner entries. Index 0 is a placeholder whose month and name are both the "select month"
     * string; later entries follow the reply's order.
     */
    private final ArrayList<AchievementHistoryMonthListModel> summaryMonthList = new ArrayList<>();

    /**
     * Used when the caller picks the program; variant 0 and the no-arg constructor give the same
     * title.
     */
    public RegistrationStatus(int variant) {
        this.variant = variant;
    }

    public RegistrationStatus() {

    }

    /**
     * Always builds variant 0 unless saved state later restores another value.
     */
    public static RegistrationStatus newInstance() {
        return new RegistrationStatus();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreateView.
        outState.putInt("variant", variant);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restored before the title is derived from it; the default argument keeps the current
        // value when the key is absent.
        if (savedInstanceState != null) {
            variant = savedInstanceState.getInt("variant", variant);
        }
        registrationStatusView = inflater.inflate(R.layout.fragment_registration_status,
                container, false);

        // The title drives the header, the analytics screen name and the "type" field of every
        // code 2 request, so it is set before any month can be picked.
        title = variant == 0 ? getString(R.string.apple_registration_program) : getString(R.string.headphone_registration_program);
        activity.onFragmentInteraction(2, title, "", false, true);
        initUI();
        // The cast requires this fragment to sit inside RegistrationProgram. The field is read
        // only when a status reply arrives, so assigning it after initUI starts the month request
        // is enough.
        parentFragment = (RegistrationProgram) getParentFragment();

        AppAnalytic.getInstance(activity).logScreenViewWithData(activity, title + " Registration Status Page", "", "", "", "Registration Status", "", title + " Registration Status Page", "", "", "");

        return registrationStatusView;
    }

    /**
     * Binds views, wires refresh and creates both adapters before requesting months, because
     * getMonthsByProgram calls showView, which needs the adapters.
     */
    private void initUI() {
        tvTotalCount = registrationStatusView.findViewById(R.id.totalCount);
        sp_month_list = registrationStatusView.findViewById(R.id.monthspinner);
        rv_monthly_target_list = registrationStatusView.findViewById(R.id.rv_requestLists);
        rv_monthly_baseline_lists = registrationStatusView.findViewById(R.id.rv_offerslists);
        mainLyt = registrationStatusView.findViewById(R.id.main);

        ll_baseline = registrationStatusView.findViewById(R.id.baseline);
        ll_target = registrationStatusView.findViewById(R.id.target);
        ll_target_header = registrationStatusView.findViewById(R.id.target_list_header);
        ll_baseline_header = registrationStatusView.findViewById(R.id.baseline_list_header);

        mSummarySwipeRefreshLayout = registrationStatusView.findViewById(R.id.swiperefresh);
        mSummarySwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        mSummarySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // getMonthsByProgram first shows the target section with shimmer. The
                        // calls below then hide every part of both sections, including the
                        // recycler views, so the previous month's rows stay hidden until a new
                        // month is picked.
                        getMonthsByProgram();
                        monthlyTargetStatusArrayList.clear();
                        monthlyBaseLineStatusArrayList.clear();

                        onHandleTargetTypeData(View.GONE, View.GONE, View.GONE);
                        onHandleBaselineTypeData(View.GONE, View.GONE, View.GONE);
                        tvTotalCount.setVisibility(View.GONE);
                    }
                }
        );

        targetStatusAdapter = new RegistrationProgramMonthlyTargetStatusAdapter(activity);
        rv_monthly_target_list.setAdapter(targetStatusAdapter);

        baseLineStatusAdapter = new RegistrationProgramMonthlyBaseLineStatusAdapter(activity);
        rv_monthly_baseline_lists.setAdapter(baseLineStatusAdapter);

        getMonthsByProgram();

    }


    /**
     * Only the baseline recycler gets the no-record image and message; an empty or null msg falls
     * back to the no_data_found string.
     */
    private void showNoData(String msg) {
        rv_monthly_baseline_lists.setNoRecordImage(R.drawable.ic_no_data_mobile_2);
        rv_monthly_baseline_lists.setNoRecordMessages(new String[]{TextUtils.isEmpty(msg) ? activity.getString(R.string.no_data_found) : msg});
    }


    @Override

    public void onError(String errorMessage, int requestCode, int errorCode) {
        super.onError(errorMessage, requestCode, errorCode);
        // Stops the refresh animation and re-enables the swipe on failure, matching the success
        // path.
        mSummarySwipeRefreshLayout.setRefreshing(false);
        mSummarySwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onFinish(Object response, int requestCode, boolean flag) {
        super.onFinish(response, requestCode, flag);
        mSummarySwipeRefreshLayout.setRefreshing(false);
        mSummarySwipeRefreshLayout.setEnabled(true);
        // Codes match those passed to AppHandler.getData: 1 is the month list and 2 is the status
        // for a month. Any other code is ignored.
        switch (requestCode) {
            case 1:
                parseMonthList(response);
                break;

            case 2:
                parseRegStatusObject(response);

                break;

        }
    }


    /**
     * Request code 1 carries the stored userid and a fixed roleid. showView(true) puts both
     * adapters into shimmer mode while waiting. Exceptions while building or sending are only
     * logged.
     */
    private void getMonthsByProgram() {
        try {
            showView(true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            jsonObject.put("roleid", "100110");
            AppHandler.getInstance().getData(activity, this, 1, "getMonthsByProgram", jsonObject.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Request code 2 adds the program title as "type", so the server reply matches the current
     * variant.
     */
    private void getProgramRegStatusByMonth(String month) {
        try {
            showView(true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            jsonObject.put("roleid", "100110");
            jsonObject.put("type", title);
            // An empty month leaves the key out of the request instead of sending "".
            if (!month.isEmpty())
                jsonObject.put("month", month);

            AppHandler.getInstance().getData(activity, this, 2, "getProgramRegStatusByMonth", jsonObject.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * true shimmers both adapters with a count of 2 and shows all three target views. false hides
     * the target container and header but keeps its recycler visible. The baseline section is not
     * touched here.
     */
    private void showView(Boolean enabled) {
        targetStatusAdapter.setShowShimmer(enabled, 2);
        baseLineStatusAdapter.setShowShimmer(enabled, 2);
        if (enabled) {
            onHandleTargetTypeData(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        } else {
            onHandleTargetTypeData(View.GONE, View.GONE, View.VISIBLE);
        }

    }

    /**
     * The reply is parsed with Gson. Only status_code "0" with a non-empty list rebuilds the
     * entries. For example, 3 months give 4 spinner entries, with the placeholder at position 0.
     * Any other reply keeps the old entries but still installs a new adapter.
     */
    private void parseMonthList(Object value) {
        showView(false);
        final Gson gson = new Gson();
        AchievementHistoryModel posM = gson.fromJson(String.valueOf(value), AchievementHistoryModel.class);
        if (posM.getStatus_code().equalsIgnoreCase("0")) {
            if (posM.getList() != null && posM.getList().size() > 0) {
                summaryMonthList.clear();
                summaryMonthList.add(new AchievementHistoryMonthListModel(activity.getResources().getString(R.string.select_month), activity.getResources().getString(R.string.select_month)));

                for (int i = 0; i < posM.getList().size(); i++) {
                    summaryMonthList.add(new AchievementHistoryMonthListModel(posM.getList().get(i).getMonth(),
                            posM.getList().get(i).getMonthname()));
                }
            }
            // Hides the main layout whenever the status is "0", even when the month list was
            // empty.
            mainLyt.setVisibility(View.GONE);

        }
        MonthAdapter customAdapter = new MonthAdapter(activity, summaryMonthList);
        // The listener is attached before the adapter. The selection lands on position 0, the
        // placeholder, which onItemSelected ignores.
        sp_month_list.setOnItemSelectedListener(this);
        sp_month_list.setAdapter(customAdapter);

    }

    /**
     * Turns off shimmer and empties both lists before parsing, so a failed or empty reply leaves
     * no rows from the previous month.
     */
    private void parseRegStatusObject(Object value) {

        final Gson gson = new Gson();
        RegistrationStatusMonthModel response = gson.fromJson(String.valueOf(value), RegistrationStatusMonthModel.class);

        targetStatusAdapter.setShowShimmer(false, 2);
        baseLineStatusAdapter.setShowShimmer(false, 2);
        monthlyTargetStatusArrayList.clear();
        monthlyBaseLineStatusArrayList.clear();
        if (response.getStatus_code().equalsIgnoreCase("0")) {

            if (response.getList() != null && response.getList().size() > 0) {

                for (int i = 0; i < response.getList().size(); i++) {
                    // Type matching ignores case. A row whose type is neither TARGET nor BASELINE
                    // goes into neither list but still counts toward the total shown below.
                    if (response.getList().get(i).getType().equalsIgnoreCase("TARGET")) {
                        monthlyTargetStatusArrayList.add(new RegistrationStatusMonthListModel(
                                response.getList().get(i).getType(),
                                response.getList().get(i).getTarget(),
                                response.getList().get(i).getStatus(),
                                response.getList().get(i).getPrizename(),
                                response.getList().get(i).getDesc(),
                                response.getList().get(i).getName(),
                                response.getList().get(i).getCode(),
                                response.getList().get(i).getRegDate(),
                                response.getList().get(i).getQty()
                        ));
                    }
                    if (response.getList().get(i).getType().equalsIgnoreCase("BASELINE")) {
                        monthlyBaseLineStatusArrayList.add(new RegistrationStatusMonthListModel(
                                response.getList().get(i).getType(),
                                response.getList().get(i).getTarget(),
                                response.getList().get(i).getStatus(),
                                response.getList().get(i).getPrizename(),
                                response.getList().get(i).getDesc(),
                                response.getList().get(i).getName(),
                                response.getList().get(i).getCode(),
                                response.getList().get(i).getRegDate(),
                                response.getList().get(i).getQty()
                        ));
                    }
                }
                // The count uses the full reply size. For example, 2 TARGET, 1 BASELINE and 1
                // other row show 4.
                tvTotalCount.setText(activity.getResources().getString(R.string.rec_counts) + response.getList().size());
                mainLyt.setVisibility(View.GONE);
                tvTotalCount.setVisibility(View.VISIBLE);

                // A single row gives card height 62. Because the first branch already takes sizes
                // of 1 or less, the second is reached only for 2 or more rows and gives 100. Size
                // 0 cannot get here because the outer check excludes it.
                if (response.getList().size() <= 1) {
                    parentFragment.setCardHeight(62);
                } else if (response.getList().size() >= 1) {
                    parentFragment.setCardHeight(100);
                }
            } else {
                // An empty list gets the same handling as a non-"0" status: the count is hidden,
                // the baseline recycler shows status_desc or the fallback, the card height is 100
                // and the activity's no-data view is shown in mainLyt.
                tvTotalCount.setVisibility(View.GONE);
                showNoData(response.getStatus_desc());
                parentFragment.setCardHeight(100);
                activity.showNoDataView(R.drawable.ic_no_data_mobile_2, !TextUtils.isEmpty(response.getStatus_desc()) ?
                        response.getStatus_desc() : activity.getString(R.string.no_data_found), mainLyt);
            }
        } else {
            tvTotalCount.setVisibility(View.GONE);
            showNoData(response.getStatus_desc());
            parentFragment.setCardHeight(100);
            activity.showNoDataView(R.drawable.ic_no_data_mobile_2, !TextUtils.isEmpty(response.getStatus_desc()) ?
                    response.getStatus_desc() : activity.getString(R.string.no_data_found), mainLyt);
        }
        // Both adapters are always given their lists, so an empty list clears the rows shown
        // before.
        targetStatusAdapter.setItems(monthlyTargetStatusArrayList);
        baseLineStatusAdapter.setItems(monthlyBaseLineStatusArrayList);

        // A non-empty section shows its container, header and recycler. An empty section hides its
        // container and header but leaves the recycler visible.
        if (monthlyTargetStatusArrayList.size() > 0) {
            onHandleTargetTypeData(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        } else onHandleTargetTypeData(View.GONE, View.GONE, View.VISIBLE);

        if (monthlyBaseLineStatusArrayList.size() > 0) {
            onHandleBaselineTypeData(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        } else onHandleBaselineTypeData(View.GONE, View.GONE, View.VISIBLE);

        // This repeats the states the two empty branches above already set, so the final
        // visibility is the same with or without it.
        if (monthlyTargetStatusArrayList.size() == 0 && monthlyBaseLineStatusArrayList.size() == 0) {
            onHandleTargetTypeData(View.GONE, View.GONE, View.VISIBLE);
            onHandleBaselineTypeData(View.GONE, View.GONE, View.VISIBLE);
        }

    }

    /**
     * The arguments are View visibility constants, in order: the section container, its header and
     * its recycler.
     */
    private void onHandleTargetTypeData(int ll_target_visibility, int ll_target_header_visibility, int rv_monthly_target_list_visibility) {
        ll_target.setVisibility(ll_target_visibility);
        ll_target_header.setVisibility(ll_target_header_visibility);
        rv_monthly_target_list.setVisibility(rv_monthly_target_list_visibility);
    }

    private void onHandleBaselineTypeData(int ll_baseline_visibility, int ll_baseline_header_visibility, int rv_monthly_baseline_list_visibility) {
        ll_baseline.setVisibility(ll_baseline_visibility);
        ll_baseline_header.setVisibility(ll_baseline_header_visibility);
        rv_monthly_baseline_lists.setVisibility(rv_monthly_baseline_list_visibility);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-sends the title to the activity with the same arguments as onCreateView when the
        // fragment is shown again after being hidden.
        if (!hidden) {
            activity.onFragmentInteraction(2, title, "", false, true);

        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Repeats the refresh sequence each time the page becomes visible. The try block logs any
        // exception, so a call made before onCreateView binds the views does not propagate.
        if (isVisibleToUser) {
            try {
                getMonthsByProgram();
                monthlyTargetStatusArrayList.clear();
                monthlyBaseLineStatusArrayList.clear();
                onHandleTargetTypeData(View.GONE, View.GONE, View.GONE);
                onHandleBaselineTypeData(View.GONE, View.GONE, View.GONE);
                tvTotalCount.setVisibility(View.GONE);
            } catch (Exception e) {
                TraceUtils.logException(e);
            }

        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the placeholder and sends nothing. selectedMonth changes only when the
        // event comes from the month spinner; from any other source the previous value is sent.
        if (!(position <= 0)) {
            if (parent.getId() == R.id.monthspinner) {
                selectedMonth = summaryMonthList.get(position).getMonth();
            }
            getProgramRegStatusByMonth(selectedMonth);
            // Logs the display name of the chosen month, not the month code sent in the request.
            logEventRegistrationStatusMonth(summaryMonthList.get(position).getMonthname());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Sends an analytics event with the month name and the stored dealertype. JSON or analytics
     * exceptions are only logged.
     */
    private void logEventRegistrationStatusMonth(String monthName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "Registration Status Select Month");
            jsonObject.put("monthName", monthName);
            jsonObject.put("dealertype", AppPreferences.getInstance(activity).getFromStore("dealertype"));
            AppAnalytic.getInstance(activity).logEventView(activity, "Registration Status", jsonObject);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
}
