/*
 * Lists the user's hotspot request statuses and lets the user read a rejection reason. initUI
 * binds the views, wires swipe-to-refresh to getHotSpotRequestStatus and fires the first fetch,
 * which posts to "getHotspotRequestStatus" with request code 1. onFinish stops the refresh spinner
 * and, for code 1, passes the response to parseHotSpotRequestStatus. That method maps the Gson
 * model into mRequestStatusList, toggles the status card or the no-data view, and attaches a fresh
 * adapter. The adapter calls back into rejectStatusAlert, which opens a bottom dialog showing the
 * rejection text.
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
import com.pelnora.dealer.app.adapters.HotSpotRequestStatusAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.dialogfragments.BottomBaseDialog;
import com.pelnora.dealer.app.dialogfragments.HotSpotRequestStatusAlertDialog;
import com.pelnora.dealer.app.model.HotSpotModel;
import com.pelnora.dealer.app.model.HotSpotModelPendingRequestedModel;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class RequestStatus extends Parent implements HotSpotRequestStatusAdapter.StatusActionCallback {
    private View requestStatusView;
    private CustomRecyclerview_Revamped rvRequestStatusList;
    private CustomSwipeToRefresh mSwipeRefreshLayout;
    /**
     * One final list is shared by every adapter built here. It is cleared and refilled only when a
     * non-empty list arrives; otherwise the previous items stay and are bound again.
     */
    private final ArrayList<HotSpotModelPendingRequestedModel> mRequestStatusList = new ArrayList<>();
    private LinearLayout mainLyt;
    private View cv_requestStatus;
    public CustomTextView tv_approvalStatus;

    private void getHotSpotRequestStatus() {
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            jsonObject.put("roleid", "100110");
            AppHandler.getInstance().getData(activity,RequestStatus.this,1,"getHotspotRequestStatus",jsonObject.toString(),false);
        }catch (Exception ex){
            TraceUtils.logException(ex);
        }

    }

    private void initUI() {
        rvRequestStatusList =  requestStatusView.findViewById(R.id.rvRequestStatusList);
        mainLyt = requestStatusView.findViewById(R.id.mainLyt);
        cv_requestStatus = requestStatusView.findViewById(R.id.cv_status);
        tv_approvalStatus = requestStatusView.findViewById(R.id.tv_approvalStatus);
        tv_approvalStatus.setText(activity.getResources().getString(R.string.approval_status));
        mSwipeRefreshLayout = requestStatusView.findViewById(R.id.swipeRefreshLayout);
        // The same white colour is given for every step of the refresh spinner's colour scheme.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.whiteColor, R.color.whiteColor, R.color.whiteColor, R.color.whiteColor, R.color.whiteColor);
        // Each swipe repeats the same request; onFinish and onError both stop the spinner and
        // re-enable swiping.
        mSwipeRefreshLayout.setOnRefreshListener(this::getHotSpotRequestStatus);
        getHotSpotRequestStatus();
    }

    public static RequestStatus newInstance() {
        return new RequestStatus();
    }

    private void parseHotSpotRequestStatus(Object response){
        Gson gson = new Gson();
        HotSpotModel mHotSpotAppRequestsModel = gson.fromJson(String.valueOf(response), HotSpotModel.class);
        // Status "0" with a non-empty list clears and refills the items, shows the card and hides
        // mainLyt. Status "0" with a null or empty list leaves the items and visibility as they
        // were. Any other code hides the card and shows the no-data view in mainLyt, using the
        // server's description or, if it is empty, the "no requests raised" text.
        if(mHotSpotAppRequestsModel.getHotSpot_status_code().equalsIgnoreCase("0")){
            if(mHotSpotAppRequestsModel.getHotSpot_list()!=null && !mHotSpotAppRequestsModel.getHotSpot_list().isEmpty()){
                mRequestStatusList.clear();
                cv_requestStatus.setVisibility(View.VISIBLE);
                for (int i=0; i< mHotSpotAppRequestsModel.getHotSpot_list().size(); i++){
                    // Each server item is copied field by field. The approved date is passed
                    // twice, once as returned and once concatenated with "", so a null date
                    // reaches the second argument as the text "null".
                    mRequestStatusList.add(new HotSpotModelPendingRequestedModel(mHotSpotAppRequestsModel.getHotSpot_list().get(i).getApprovedDate(),""+mHotSpotAppRequestsModel.getHotSpot_list().get(i).getApprovedDate(), mHotSpotAppRequestsModel.getHotSpot_list().get(i).getHotspotid(), mHotSpotAppRequestsModel.getHotSpot_list().get(i).getName(),mHotSpotAppRequestsModel.getHotSpot_list().get(i).getStatus(),mHotSpotAppRequestsModel.getHotSpot_list().get(i).getRemarks()));
                }
                mainLyt.setVisibility(View.GONE);
            }
        }else {
            cv_requestStatus.setVisibility(View.GONE);
            activity.showNoDataView(R.drawable.no_requests_yet, !TextUtils.isEmpty(mHotSpotAppRequestsModel.getHotSpot_status_desc()) ? mHotSpotAppRequestsModel.getHotSpot_status_desc() : activity.getString(R.string.no_requests_raised), mainLyt);
        }
        // A new adapter is attached on every parsed response, including the error branch, so the
        // list always shows the current contents of mRequestStatusList.
        HotSpotRequestStatusAdapter mHotSpotAppRequestsAdapter = new HotSpotRequestStatusAdapter(activity, mRequestStatusList);
        rvRequestStatusList.setAdapter(mHotSpotAppRequestsAdapter);
        mHotSpotAppRequestsAdapter.setStatusActionCallback(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        requestStatusView = inflater.inflate(R.layout.fragment_ht_app_request, container, false);
        activity.onFragmentInteraction(2,getString(R.string.approval_status_view), "", false, true);
        initUI();
        AppAnalytic.getInstance(activity).logScreenViewWithData(activity,"Request Status","","","","","","Request Status","","","");
        return requestStatusView;
    }

    @Override
    public void onError(String error, int requestCode, int errorCode) {
        super.onError(error, requestCode, errorCode);
        // Swiping is re-enabled after a failure so the user can retry.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onFinish(Object response, int requestCode) {
        super.onFinish(response, requestCode);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        // Only request code 1 is parsed; other codes just stop the spinner.
        if (requestCode==1){
            parseHotSpotRequestStatus(response);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            activity.onFragmentInteraction(2,getString(R.string.approval_status_view), "", false, true);
        }
    }

    @Override
    public void rejectStatusAlert(String status) {
        // The bundle describes a red "rejected" dialog whose message is the status text handed
        // over by the adapter. It carries a close label for the negative button and an empty
        // positive label.
        Bundle bundle = new Bundle();
        bundle.putInt("drawableId", R.drawable.outline_cancel);
        bundle.putString("title", getString(R.string.rejected));
        bundle.putInt("type", 1);
        bundle.putInt("messageColorId",R.color.colorRed);
        bundle.putString("message", status);
        bundle.putInt("requestId", 1);
        bundle.putString("positiveBut", "");
        bundle.putString("negativeBut", getString(R.string.close));
        bundle.putBoolean("showclose", false);
        bundle.putInt("titleColor", R.color.colorRed);
        bundle.putInt("buttonOrientationType", 2);
        BottomBaseDialog alertDialog=HotSpotRequestStatusAlertDialog.newInstance(bundle);
        // The dialog is shown with its class name as the fragment tag.
        alertDialog.show(activity.getSupportFragmentManager(), alertDialog.getClass().getName());
    }
}
