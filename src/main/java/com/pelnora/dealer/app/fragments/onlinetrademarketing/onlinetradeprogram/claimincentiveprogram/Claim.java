/*
 * Shows one claim tab of an incentive program: it loads the program months into a spinner, loads
 * the claimable prizes for the chosen month into a list, and sends the picked prizes as a claim.
 * Three server calls share one callback, onFinish, which routes replies by request id: 1 for
 * months, 2 for the prizes of a month and 3 for the claim update. The prize rows and the picked
 * prize IDs live in the shared Constants lists claimModeList and claimPrizeListId, which are
 * cleared before each reload so earlier picks are not sent. Dialog replies return through onOK,
 * with code 121 for the claim confirmation and 122 for the result message, which starts a fresh
 * load.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing.onlinetradeprogram.claimincentiveprogram;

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
import com.pelnora.dealer.app.adapters.ClaimAdapter;
import com.pelnora.dealer.app.adapters.ClaimIncentiveMonthAdapter;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.dialogfragments.ClaimIncentiveDialog;
import com.pelnora.dealer.app.dialogfragments.OnlineRegistrationProgramAlertDialog;
import com.pelnora.dealer.app.model.online_trade_program.claim.claim.ClaimIncentiveProgramListModel;
import com.pelnora.dealer.app.model.online_trade_program.claim.claim.ClaimIncentiveProgramModel;
import com.pelnora.dealer.app.model.online_trade_program.claim.claim.ClaimModel;
import com.pelnora.dealer.app.model.online_trade_program.claim.claim.ClaimResponseModel;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Serves as its own listener for the spinner, the claim button, adapter row events and both dialog
 * callback types, so every reply ends up in this one object.
 */
public class Claim extends Parent implements AdapterView.OnItemSelectedListener,
        View.OnClickListener, ClaimAdapter.ActionCallBack, IDialogCallbacks, OnlineRegistrationProgramAlertDialog.IDialogCallbacks {


    private CustomRecyclerview_Revamped rv_claim_Incentive_lists;
    private CustomTextView btnClaim;
    View rootView;
    private LinearLayout ll_title_header,ll_card;

    private String title;
    /**
     * Month code picked in the spinner. It is sent as "code" in the claim update, so it must be
     * set before a claim is sent.
     */
    public String selectedProgramMonth="";
    /**
     * claimCount and claimTotal hold the latest counts reported by the adapter through
     * onClaimIncentive; claimTotal becomes the title of the confirmation dialog.
     */
    int claimCount=0;
    int claimTotal=0;
    /**
     * 0 selects the short-term program title and any other value the long-term one. The title is
     * also sent as "type" with the month and prize requests.
     */
    int programType;
    /**
     * Backs the month spinner. When months are present, index 0 is a placeholder row and real
     * months start at index 1.
     */
    private final ArrayList<ClaimIncentiveProgramListModel> claimIncentiveList = new ArrayList<>();
    private AppCompatSpinner sp_program_list;
    private ClaimAdapter claimAdapter;
    private CustomSwipeToRefresh mClaimSwipeRefreshLayout;
    private LinearLayout mainLyt;
    /**
     * Set in onCreateView by casting the parent fragment, so this fragment must sit inside a
     * ClaimIncentiveProgram or the cast throws. Parsed replies use it to resize the card.
     */
    private ClaimIncentiveProgram parentFragment;

    /**
     * Used when the host picks the program kind directly. After recreation the no-arg constructor
     * runs instead, and saved state brings the value back.
     */
    public Claim(int programType) {
        this.programType = programType;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Needed because recreation goes through the no-arg constructor, which leaves programType
        // at 0; onCreateView reads the value back.
        outState.putInt("programType", programType);
    }


    /**
     * Uses the no-arg constructor, so programType stays 0 and the short-term title is used unless
     * saved state says otherwise.
     */
    public static Claim newInstance() {
        Claim fragment = new Claim();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The stored value wins; the current field value is only the fallback when the key is
        // absent.
        if (savedInstanceState != null) {
            programType = savedInstanceState.getInt("programType", programType);
        }
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.claim_incentive_fragment, container, false);
        // The title must be set before initUI, because initUI sends the first request and that
        // request carries the title as "type".
        title = getString(programType == 0 ? R.string.incentive_program : R.string.incentive_program_long_term);
        pelnora.onFragmentInteraction(2, title,  "", false, true);
        initUI();
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora,title+" Claim Incentive Program Page","","","",
                "Claim", "", title+" Claim Incentive Program Page", "", "","");
        // Assigned after initUI has already sent the first request. The reply handlers parseClaim
        // and parseIncentiveProgramClaim call setCardHeight on this field.
        parentFragment = (ClaimIncentiveProgram) getParentFragment();
        return rootView;
    }

    private void initUI() {
        mainLyt = (LinearLayout) rootView.findViewById(R.id.ll_card_view);
        sp_program_list = rootView.findViewById(R.id.sp_program_list);
        rv_claim_Incentive_lists = rootView.findViewById(R.id.rv_claim_Incentive_lists);
        btnClaim = rootView.findViewById(R.id.btnClaim);
        ll_title_header = rootView.findViewById(R.id.ll_title_header);
        ll_card = rootView.findViewById(R.id.ll_card);

        btnClaim.setOnClickListener(this);

        mClaimSwipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        mClaimSwipeRefreshLayout.setColorSchemeResources(R.color.color_primary_dark,
                R.color.color_primary_dark, R.color.color_primary_dark,
                R.color.color_primary_dark,R.color.color_primary_dark);
        // Pull to refresh reloads only the month list. The prize picks are dropped and the list
        // area is hidden until a month is chosen again, while the shimmer placeholder shows.
        mClaimSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getIncentivePrograms();
                Constants.getInstance().claimModeList.clear();
                Constants.getInstance().claimPrizeListId.clear();
                onHandleData( View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                mainLyt.setVisibility(View.GONE);
                rootView.findViewById(R.id.shimmerLyt).setVisibility(View.VISIBLE);
            }
        });

        claimAdapter = new ClaimAdapter(pelnora);
        claimAdapter.setActionCallBack(this);
        rv_claim_Incentive_lists.setAdapter(claimAdapter);
        // Shows two placeholder rows in the prize list until parseClaim turns the shimmer off.
        claimAdapter.setShowShimmer(true, 2);
        getIncentivePrograms();
    }

    /**
     * Request id 1, whose reply goes through onFinish to parseIncentiveProgramClaim. The role id
     * is the same fixed string in all three requests.
     */
    private void getIncentivePrograms() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            obj.put("roleid", "100110");
            obj.put("type", title);
            AppHandler.getInstance().getData(pelnora, this, 1,
                    "getIncentivePrograms", obj.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Request id 2. It hides the card, restarts the shimmer and shows the button, card and list
     * before the prize reply reaches parseClaim.
     */
    private void getClaimIncentive(String programMonth){
        try {
            mainLyt.setVisibility(View.GONE);
            claimAdapter.setShowShimmer(true, 2);
            onHandleData( View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE);
            JSONObject obj = new JSONObject();
            obj.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            obj.put("roleid", "100110");
            obj.put("type", title);
            // An empty month code leaves "code" out of the request entirely instead of sending an
            // empty value.
            if (!programMonth.isEmpty()) {
                obj.put("code", programMonth);
            }
            AppHandler.getInstance().getData(pelnora, this, 2,
                    "getClaimIncentive", obj.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Request id 3, sent only from onOK after the user confirms the dialog opened by the claim
     * button. The reply is handled by parseUpdateClaim.
     */
    private void updateClaimStatus() {
        try {
            // Turns the list's text form into a pipe-separated string. IDs 12 and 34 print as
            // "[12, 34]"; the first replace drops spaces and brackets to give "12,34", and the
            // second gives "12|34". An empty list yields an empty string.
            String claimPrizeListID = Constants.getInstance().claimPrizeListId.toString().replaceAll("[\\s\\[\\]]", "").replaceAll(",", "|");
            JSONObject obj = new JSONObject();
            obj.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            obj.put("roleid", "100110");
            obj.put("code", selectedProgramMonth);
            obj.put("prizeids", claimPrizeListID);
            AppHandler.getInstance().getData(pelnora, this, 3,
                    "updateClaimStatus", obj.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Sets this screen's title in the host again whenever the fragment is shown.
        if (!hidden)
            pelnora.onFragmentInteraction(2, title, "", false, true);
    }

    @Override
    public void onFinish(Object result, int requestId, boolean isCachedData) {
        super.onFinish(result, requestId, isCachedData);
        // Every reply, whatever its id, stops the refresh spinner and allows pulling again.
        mClaimSwipeRefreshLayout.setRefreshing(false);
        mClaimSwipeRefreshLayout.setEnabled(true);
        if (requestId==1){
            parseIncentiveProgramClaim(result);
        } else if (requestId==2){
            parseClaim(result);
        }else if (requestId==3){
            parseUpdateClaim(result);
        }
    }

    @Override
    public void onError(String response, int requestId, int errorCode) {
        super.onError(response, requestId, errorCode);
        // Errors only stop the refresh spinner. The shimmer and views stay as the request left
        // them.
        mClaimSwipeRefreshLayout.setRefreshing(false);
        mClaimSwipeRefreshLayout.setEnabled(true);
    }

    private void parseUpdateClaim(Object result) {
        try {
            JSONObject jsondata = new JSONObject(result.toString());
            // Only a status_code of "0" counts as success. A missing key falls to the failure
            // branch, which shows status_desc.
            if (jsondata.has("status_code") && "0".equalsIgnoreCase(jsondata.optString("status_code"))) {
                // Request code 122 routes the OK press to onOK, which reloads the months. The
                // shared picks are cleared here so they cannot be sent again.
                pelnora.showBottomCommonMessageDialog(
                        R.drawable.icon_user_success, 0,
                        getString(R.string.claimed_sucessfully), "", 122,
                        getString(R.string.ok), "", R.color.alert_popup_textcolor
                        , 1, this, null, false, "");

                Constants.getInstance().claimModeList.clear();
                Constants.getInstance().claimPrizeListId.clear();
            } else {
                pelnora.showBottomCommonMessageDialog(
                        R.drawable.icon_popup_failed, 0,
                        getString(R.string.failed), jsondata.optString("status_desc"), 122,
                        getString(R.string.ok), "", R.color.alert_popup_errorcolor
                        , 1, this, null, false, "");
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void parseClaim(Object result) {
        claimAdapter.setShowShimmer(false, 2);
        ClaimResponseModel catalougeResModel = new Gson().fromJson(String.valueOf(result), ClaimResponseModel.class);
        // The shared lists are rebuilt from this reply, and each new row starts with both boolean
        // flags false, so nothing is picked.
        Constants.getInstance().claimModeList.clear();
        Constants.getInstance().claimPrizeListId.clear();
        if (catalougeResModel.getStatus_code().equalsIgnoreCase("0")) {
            if ((catalougeResModel.getList() != null) && (catalougeResModel.getList().size() > 0)) {
                for (int i = 0; i < catalougeResModel.getList().size(); i++) {
                    Constants.getInstance().claimModeList.add(new ClaimModel(catalougeResModel.getList().get(i).getClaimPrizeName(),
                            catalougeResModel.getList().get(i).getJoinPrizeId(), catalougeResModel.getList().get(i).getType(),
                            catalougeResModel.getList().get(i).getClaimDate(), catalougeResModel.getList().get(i).getClaimAmount(),
                            catalougeResModel.getList().get(i).getClaimExistStatus(), false, false));
                }
                // The adapter is given the shared list that onClaimIncentive later scans for
                // checked rows.
                claimAdapter.setItems(Constants.getInstance().claimModeList);
                onHandleData( View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
            }
            // A success reply with a null list is treated like an empty one here. Zero or one
            // item gives a 65 percent card, more gives 78 percent.
            if (catalougeResModel.getList() == null || catalougeResModel.getList().size() <= 1) {
                parentFragment.setCardHeight(65);
            }else {
                if (catalougeResModel.getList().size() >= 1) {
                    parentFragment.setCardHeight(78);
                }
            }
        } else {
            // A non-zero status keeps the button and card visible but hides the list. The list's
            // empty-state view shows the reply's message, or a default, and the card takes full
            // height.
            onHandleData( View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE);
            showNoData(catalougeResModel.getStatus_desc());
            parentFragment.setCardHeight(100);
        }
    }

    private void parseIncentiveProgramClaim(Object result) {
        ClaimIncentiveProgramModel catalougeResModel = new Gson().fromJson(String.valueOf(result), ClaimIncentiveProgramModel.class);
        claimIncentiveList.clear();
        if (catalougeResModel.getStatus_code().equalsIgnoreCase("0")) {
            if ((catalougeResModel.getList() != null) && (catalougeResModel.getList().size() > 0)) {
                // The placeholder row is added only when months came back, so a success reply with
                // no months leaves the spinner with no rows at all.
                claimIncentiveList.add(new ClaimIncentiveProgramListModel(
                        pelnora.getResources().getString(R.string.select_month),
                        pelnora.getResources().getString(R.string.select_month),
                        pelnora.getResources().getString(R.string.select_month)));
                for (int i = 0; i < catalougeResModel.getList().size(); i++) {
                    claimIncentiveList.add(new ClaimIncentiveProgramListModel(catalougeResModel.getList().get(i).getClaimIncentiveDesc(),
                             catalougeResModel.getList().get(i).getClaimName(),catalougeResModel.getList().get(i).getClaimIncentiveCode()));
                }
                mainLyt.setVisibility(View.GONE);
            }
            // Every success sets a half-height card, with or without months.
            parentFragment.setCardHeight(50);
        } else {
            // On failure the shimmer is hidden and the no-data view fills mainLyt with
            // status_desc, or with a default when that is empty.
            rootView.findViewById(R.id.shimmerLyt).setVisibility(View.GONE);
            pelnora.showNoDataView(R.drawable.no_datafound_errror_popup,
                    !TextUtils.isEmpty(catalougeResModel.getStatus_desc()) ?
                            catalougeResModel.getStatus_desc()
                            : pelnora.getString(R.string.nodatafound), mainLyt);
            parentFragment.setCardHeight(100);
        }
        // The adapter and listener are attached in every case, so after a failure the spinner is
        // bound to an empty list.
        ClaimIncentiveMonthAdapter adapter = new ClaimIncentiveMonthAdapter(pelnora, claimIncentiveList);
        sp_program_list.setOnItemSelectedListener(this);
        sp_program_list.setAdapter(adapter);
        pelnora.hideSoftKeyboard();
    }

    /**
     * Maps arguments to views: button to the claim button, achiveLayout to the title header,
     * claimLayout to the card and incentiveList to the prize list.
     */
    private void onHandleData(int button, int label, int achiveLayout, int claimLayout, int incentiveList) {
        btnClaim.setVisibility(button);
        ll_title_header.setVisibility(achiveLayout);
        ll_card.setVisibility(claimLayout);
        rv_claim_Incentive_lists.setVisibility(incentiveList);
    }

    private void showNoData(String message) {
        rv_claim_Incentive_lists.setNoRecordImage(R.drawable.no_datafound_errror_popup);
        rv_claim_Incentive_lists.setNoRecordMessages(new String[]{
                TextUtils.isEmpty(message) ? pelnora.getString(R.string.nodatafound) : message});
    }

    @Override
    public void onClaimIncentive(int selectedCount, int totalClaims) {
        for (int i=0; i < Constants.getInstance().claimModeList.size(); i++) {
            if (Constants.getInstance().claimModeList.get(i).isNewClaimCheck()){
                btnClaim.setEnabled(true);
                break;
            }else {
                btnClaim.setEnabled(false);
            }
        }
        claimCount = selectedCount;
        claimTotal = totalClaims;
    }

    @Override
    public void onIncentiveStatus(String activeCheck, String message) {
        // Only the states "1" and "2" produce a toast; any other value is ignored.
        if (activeCheck.equalsIgnoreCase("1") || activeCheck.equalsIgnoreCase("2")) {
            pelnora.showCustomToast(pelnora, message);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the placeholder month, so picking it does nothing and keeps the previous
        // selection.
        if (position > 0) {
            switch (parent.getId()) {
                case R.id.sp_program_list:
                    selectedProgramMonth = claimIncentiveList.get(position).getClaimIncentiveCode();
                    Constants.getInstance().claimModeList.clear();
                    Constants.getInstance().claimPrizeListId.clear();
                    // Loading a month drops earlier picks and disables the button until
                    // onClaimIncentive reports a checked row.
                    getClaimIncentive(selectedProgramMonth);
                    btnClaim.setEnabled(false);
                    logEventClaimSelectMonth(claimIncentiveList.get(position).getClaimIncentiveCode());
                    break;
            }
        }
    }

    private void logEventClaimSelectMonth(String monthName) {
        try {
            JSONObject json = new JSONObject();
            json.put("action", "Outlet Program Claim Select Month");
            json.put("monthName", monthName);
            json.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
            AppAnalytic.getInstance(pelnora).logEventView(pelnora, "Outlet Program Claim Select Month", json);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClaim:
                Bundle b = new Bundle();
                // The dialog title carries the last total from the adapter as text. Request id 121
                // brings a confirm press back to onOK.
                b.putString("title", String.valueOf(claimTotal));
                b.putInt("messageColorId", 0);
                b.putString("message", null);
                b.putInt("requestId", 121);
                b.putString("positiveBut", pelnora.getString(R.string.claim_now));
                b.putString("negativeBut", pelnora.getString(R.string.cancel));
                b.putBoolean("showclose", false);
                b.putInt("titleColor", 0);
                b.putInt("buttonOrientationType", 2);
                ClaimIncentiveDialog fragobj = ClaimIncentiveDialog.newInstance(b);
                fragobj.setIDialogListener(this);
                fragobj.setObject(null);
                fragobj.show(requireActivity().getSupportFragmentManager(), fragobj.getClass().getName());
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onOK(int reqCode, Object data) {
        // Code 122 is the result message from parseUpdateClaim on both success and failure, so any
        // OK there reloads the months and hides the prize area.
        if (reqCode == 122) {
            getIncentivePrograms();
            Constants.getInstance().claimModeList.clear();
            Constants.getInstance().claimPrizeListId.clear();
            onHandleData( View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
        }
        // Code 121 comes from the claim confirmation dialog, and only its OK sends the claim.
        if (reqCode == 121) {
            updateClaimStatus();
        }
    }

    @Override
    public void onCancel(int reqCode, Object data) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reloads the months and clears the shared picks, the same reset as pull
        // to refresh but without showing the shimmer.
        if (isVisibleToUser ) {
            try {
                getIncentivePrograms();
                Constants.getInstance().claimModeList.clear();
                Constants.getInstance().claimPrizeListId.clear();
                onHandleData( View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        }
    }

    /**
     * Needed for recreation by the framework. programType starts at 0 and is restored from saved
     * state in onCreateView.
     */
    public Claim() {}
}
