/*
 * Lists the current user's pending surveys and opens one for answering. initUI sets up the list
 * and pull-to-refresh, then requests the surveys with request id 1; onFinish parses them into
 * pendingHistoryList and attaches a new SurveyPendingHistoryAdapter with this fragment as its
 * callback. Choosing an item runs onGetSurveyDetails, which registers a local broadcast receiver
 * and switches to PendingSurveyDetailFragment. After a successful submit that fragment broadcasts
 * a refresh, and the receiver reloads the list. The receiver is unregistered before each
 * registration and again in onDestroy and onDetach.
 */
package com.pelnora.dealer.app.fragments.survey;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.pelnora.dealer.app.adapters.SurveyPendingHistoryAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.customview.CustomRecyclerview;
import com.pelnora.dealer.app.model.survey.PendingSurveyHistoryListModel;
import com.pelnora.dealer.app.model.survey.PendingSurveyHistoryModel;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class PendingSurveyFragment extends Parent implements SurveyPendingHistoryAdapter.ActionCallBack{




    private View pendingSurveyView;
    private CustomSwipeToRefresh mSwipeRefreshLayout;
    private CustomRecyclerview rvPendingSurveyHistoryList;
    private LinearLayout card_pending_history;
    private LinearLayout mainLyt;

    /**
     * Cleared and refilled on every parse and handed to the new adapter through setItems.
     */
    private final ArrayList<PendingSurveyHistoryListModel> pendingHistoryList = new ArrayList<>();

    public PendingSurveyFragment() {
        // Required empty public constructor
    }

    /**
     * Runs before every registration so the receiver is never registered twice, and again on
     * teardown; any exception is only logged.
     */
    private void clearBroadcast() {
        // Unregister the refresh receiver
        try {
            LocalBroadcastManager.getInstance(pelnora).unregisterReceiver(hotspot_coordinate_receiver);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Shared by the first load, pull-to-refresh and the refresh broadcast. mainLyt is hidden until
     * a successful reply with items shows it again. The fixed role id matches the detail screen's
     * requests.
     */
    private void getPendingSurvey(){
        try {
            mainLyt.setVisibility(View.GONE);
            JSONObject object = new JSONObject();
            object.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            object.put("roleid", "100110");
            AppHandler.getInstance().getData(pelnora,  this, 1, "getPendingSurvey", object.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        pendingSurveyView = inflater.inflate(R.layout.fragment_pending_surveys, container, false);
        // The title is set on every view creation; onHiddenChanged covers the case where the view
        // is kept and only hidden.
        pelnora.onFragmentInteraction(2, getString(R.string.pending_surveys_history), "", false,true);

        initUI();

        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Pending Survey Page", "", "", "", "", "", "", "", "", "");
        return pendingSurveyView;
    }

    private void initUI() {
        rvPendingSurveyHistoryList = pendingSurveyView.findViewById(R.id.rvPendingSurveyHistoryList);
        rvPendingSurveyHistoryList.setLinearLayoutManager(pelnora, rvPendingSurveyHistoryList,
                LinearLayoutManager.VERTICAL, false, 0, 0,
                pendingSurveyView.findViewById(2131363495));

        mSwipeRefreshLayout = pendingSurveyView.findViewById(R.id.swipeContainer);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent,
                R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);

        // onFinish and onError both stop the spinner and re-enable swiping, so each pull ends in
        // one of them.
        mSwipeRefreshLayout.setOnRefreshListener(this::getPendingSurvey);

        card_pending_history = pendingSurveyView.findViewById(R.id.card_pending_history);
        mainLyt = pendingSurveyView.findViewById(R.id.mainLyt);

        // The list is fetched each time the view is created, not once per fragment instance.
        getPendingSurvey();
    }

    /**
     * Reloads only for the survey action with extra "pending_survey_refresh" equal to "1".
     * getStringExtra returns null when the extra is absent, and the resulting exception is caught
     * and logged without reloading.
     */
    private final BroadcastReceiver hotspot_coordinate_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            if (intent.getAction().equalsIgnoreCase("com.pelnora.dealer.app.fragments.survey")) {
                try {
                    if (intent.getStringExtra("pending_survey_refresh").equalsIgnoreCase("1")) {
                        getPendingSurvey();
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }
        }
    };

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment PendingSurveyFragment.
     */
    public static PendingSurveyFragment newInstance() {
        return new PendingSurveyFragment();
    }


    /*------------------Server Call and Response------------------------*/

    @Override
    public void onError(String error, int requestCode, int responseCode) {
        super.onError(error, requestCode, responseCode);

        // Re-enabled so the user can pull to retry after a failed request.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);

        // This tests the error code, not the request id: only error code 1 shows the empty view;
        // any other code only resets the refresh spinner.
        if (responseCode ==1)
        pelnora.showNoDataView(R.drawable.ic_nodata, pelnora.getString(R.string.no_data), mainLyt);
    }

    @Override
    public void onFinish(Object output, int REQ_ID) {
        super.onFinish(output, REQ_ID);

        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        // This fragment only issues request id 1, so other ids are ignored.
        switch (REQ_ID) {
            case 1:
                parsePendingSurvey(output);
                break;
        }



    }


    /**
     * Status "0" with a non-empty list shows the card and mainLyt and copies id, code, name and
     * assigned date into new list models. Status "0" with an empty list leaves both hidden or
     * unchanged and shows no no-data view. Any other status shows the no-data view. The adapter is
     * rebuilt in every case, so an empty or failed reply clears the old rows.
     */
    private void parsePendingSurvey(Object output) {
        PendingSurveyHistoryModel pendingSurveyHistoryModel = new Gson().fromJson(String.valueOf(output), PendingSurveyHistoryModel.class);
        pendingHistoryList.clear();

        if (pendingSurveyHistoryModel.getPendingSurveyHistory_status_code().equalsIgnoreCase("0")) {
            if (pendingSurveyHistoryModel.getPendingSurveyHistory_list() != null && pendingSurveyHistoryModel.getPendingSurveyHistory_list().size() > 0) {

                card_pending_history.setVisibility(View.VISIBLE);
                mainLyt.setVisibility(View.VISIBLE);



                for (int i = 0; i < pendingSurveyHistoryModel.getPendingSurveyHistory_list().size(); i++) {
                    pendingHistoryList.add(new PendingSurveyHistoryListModel(
                            pendingSurveyHistoryModel.getPendingSurveyHistory_list().get(i).getPendingSurveyId(),
                            pendingSurveyHistoryModel.getPendingSurveyHistory_list().get(i).getPendingSurveyCode(),
                            pendingSurveyHistoryModel.getPendingSurveyHistory_list().get(i).getPendingSurveyName(),
                            pendingSurveyHistoryModel.getPendingSurveyHistory_list().get(i).getPendingSurveyAssignedDate()));
                }
            }
        } else {
            // Unlike the detail screen, the server's status description is not shown; the message
            // always comes from the no_data string.
            String noDataMessage = pelnora.getString(R.string.no_data);
            pelnora.showNoDataView(R.drawable.ic_nodata,
                    TextUtils.isEmpty(noDataMessage) ? pelnora.getString(R.string.no_data) : noDataMessage, mainLyt);
        }

        // The callback is set after the adapter is attached; item taps reach onGetSurveyDetails.
        SurveyPendingHistoryAdapter surveyPendingHistoryAdapter = new SurveyPendingHistoryAdapter(pelnora, false);
        surveyPendingHistoryAdapter.setItems(pendingHistoryList);
        rvPendingSurveyHistoryList.setAdapter(surveyPendingHistoryAdapter);
        surveyPendingHistoryAdapter.setActionCallBack(this);

    }

    /**
     * Both onDestroy and onDetach unregister; a second call runs inside clearBroadcast's try, so
     * any exception from it is only logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearBroadcast();

    }



    @Override
    public void onDetach() {
        super.onDetach();
        clearBroadcast();
    }


    /**
     * Registers the refresh receiver just before leaving, so this fragment hears the detail
     * screen's success broadcast while it is hidden. The selected model goes under
     * "survey_details", the key PendingSurveyDetailFragment.initUI reads.
     */
    @Override
    public void onGetSurveyDetails(PendingSurveyHistoryListModel model) {
        clearBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pelnora.dealer.app.fragments.survey");
        LocalBroadcastManager.getInstance(pelnora).registerReceiver(hotspot_coordinate_receiver, filter);
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("survey_details", model);
        pelnora.swiftFragment(PendingSurveyDetailFragment.newInstance(), pelnora.getString(R.string.pending_surveys_details), mBundle);
    }


    /**
     * Restores the list title when returning from the detail screen.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.pending_surveys_history), "", false,true);
        }
    }
}
