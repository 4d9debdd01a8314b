/*
 * Lists the user's hotspots that are waiting for approval. initUI binds the views and sends the
 * request, and a swipe-to-refresh sends the same request again, both with request code 1. onFinish
 * stops the spinner and parses the Gson reply into mPendingApprovalList, and parsing always
 * installs a fresh adapter over that list. A non-"0" status shows a no-data view with the server's
 * message, or a default one when the server sends none. onError also stops the spinner, so the
 * user can swipe again.
 */
package com.pelnora.dealer.app.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.HotSpotPendingApprovalAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.HotSpotModel;
import com.pelnora.dealer.app.model.HotSpotModelPendingRequestedModel;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class PendingApproval extends Parent {

    /**
     * Root of the inflated layout; every lookup in initUI goes through it, so it must be set
     * first.
     */
    private View pendingApprovalView;
    private CustomRecyclerview_Revamped rvPendingApprovalList;
    private LinearLayout mainLyt;
    private View llPendingApproval;
    private CustomSwipeToRefresh mSwipeRefreshLayout;
    public CustomTextView tv_approvalStatus;

    private final ArrayList<HotSpotModelPendingRequestedModel> mPendingApprovalList = new ArrayList<>();

    /**
     * Must run after the view is inflated; it also sends the first request.
     */
    private void initUI() {

        rvPendingApprovalList = pendingApprovalView.findViewById(R.id.rvPendingApproval);
        mainLyt = pendingApprovalView.findViewById(R.id.main_lyt);
        llPendingApproval = pendingApprovalView.findViewById(R.id.llPendingApprovalList);

        tv_approvalStatus = pendingApprovalView.findViewById(R.id.tv_approvalStatus);
        tv_approvalStatus.setText(pelnora.getResources().getString(R.string.approval_status));

        mSwipeRefreshLayout = pendingApprovalView.findViewById(R.id.mSwipeRefreshPendingRequest);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimary, R.color.colorPrimary,
                R.color.colorPrimary, R.color.colorPrimary);
        // A swipe reuses the initial request, so the reply goes through the same parse path.
        mSwipeRefreshLayout.setOnRefreshListener(this::getHotSpotPendingApproval);

        getHotSpotPendingApproval();
    }

    private void getHotSpotPendingApproval() {

        try {
            JSONObject obj = new JSONObject();
            obj.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            obj.put("roleid", "100110");

            // The reply is handled in onFinish under request code 1.
            AppHandler.getInstance().getData(pelnora, this, 1, "getHotspotPendingApproval", obj.toString(), false);


        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        pendingApprovalView = inflater.inflate(R.layout.pending_approval_view, container, false);
        // Must run after onAttach, since pelnora is set there.
        pelnora.onFragmentInteraction(2, getString(R.string.HotSpot), "", false, true);
        initUI();
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Pending Approval", "", "", "", "", "", "Pending Approval", "", "", "");
        return pendingApprovalView;
    }

    @Override
    public void onError(String message, int requestCode, int responseCode) {
        super.onError(message, requestCode, responseCode);
        // Stops the spinner and re-enables swiping so the user can retry after a failure.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onFinish(Object response, int requestCode) {
        super.onFinish(response, requestCode);
        // mainLyt is hidden on every reply; only the error branch of the parse passes it to
        // showNoDataView.
        mainLyt.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);

        if (requestCode == 1) {
            try {
                parseHotSpotPendingApproval(response);
            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        }
    }

    private void parseHotSpotPendingApproval(Object response) {
        // A response that is not valid JSON, or one without a status code, throws here; onFinish catches it.
        HotSpotModel hotSpotModel = new Gson().fromJson(String.valueOf(response), HotSpotModel.class);
        // Clearing on every parse keeps repeated refreshes from duplicating rows, and an error
        // status leaves the list empty.
        mPendingApprovalList.clear();
        if (hotSpotModel.getHotSpot_status_code().equalsIgnoreCase("0")) {

            // With status "0" and an empty list, the list stays empty.
            if (hotSpotModel.getHotSpot_list() != null && hotSpotModel.getHotSpot_list().size() > 0) {
                llPendingApproval.setVisibility(View.VISIBLE);
                mainLyt.setVisibility(View.GONE);
                for (int i = 0; i < hotSpotModel.getHotSpot_list().size(); i++) {
                    // Each row gets the request date, approved date, id, name and status, with an
                    // empty string for the last field.
                    mPendingApprovalList.add(new HotSpotModelPendingRequestedModel(hotSpotModel.getHotSpot_list().get(i).getRequestdate(), hotSpotModel.getHotSpot_list().get(i).getApprovedDate(), hotSpotModel.getHotSpot_list().get(i).getHotspotid(), hotSpotModel.getHotSpot_list().get(i).getName(), hotSpotModel.getHotSpot_list().get(i).getStatus(), ""));
                }
            }
        } else {
            // Uses the server's status description when it is non-empty and the nohotspot string
            // otherwise; TextUtils.isEmpty also treats null as empty.
            pelnora.showNoDataView(R.drawable.ic_error_no_hotspot, !TextUtils.isEmpty(hotSpotModel.getHotSpot_status_desc()) ? hotSpotModel.getHotSpot_status_desc() : pelnora.getString(R.string.nohotspot), mainLyt);
        }

        // A new adapter is set on every parse, including error replies, so the list always shows
        // the current contents, even when empty.
        HotSpotPendingApprovalAdapter pendingApprovalAdapter = new HotSpotPendingApprovalAdapter(pelnora, mPendingApprovalList);
        rvPendingApprovalList.setAdapter(pendingApprovalAdapter);

    }

    /**
     * Takes no arguments; all data comes from the request sent when the view is created.
     */
    public static PendingApproval newInstance() {
        return new PendingApproval();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Restores the host title when this fragment is shown again after being hidden.
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.HotSpot), "", false, true);
        }
    }
}
