/*
 * Loads a program's claimable incentive list from the server into a recycler and lets the user
 * claim the selected prizes. getClaimIncentive sends request 1 after a delay, and onFinish hands
 * the reply to parseClaim, which fills the adapter and sets which sections show and the parent
 * fragment's height. onClaimIncentive, registered as the adapter's callback, enables the claim
 * button while any prize id is selected. The button opens a confirmation dialog with id 121. Its
 * OK runs updateClaimStatus (request 3), and parseUpdateClaim then shows a result dialog with id
 * 122 whose OK fetches the list again. Selected ids live in the shared Constants claimPrizeListId
 * list, which is cleared on every reload and after a successful claim.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing.otherprograms;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.OtherProgramsClaimIncentiveAdapter;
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
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")

public class ClaimIncentive extends Parent implements View.OnClickListener, IDialogCallbacks, OnlineRegistrationProgramAlertDialog.IDialogCallbacks, OtherProgramsClaimIncentiveAdapter.ActionCallBack {

    /**
     * Set from getParentFragment in onCreateView; parseClaim calls its height setters, so this
     * fragment has to be hosted as a child of OtherProgramPerformanceClaimIncentive.
     */
    OtherProgramPerformanceClaimIncentive performanceFragment;
    /**
     * Last count and value passed to onClaimIncentive; claimValue becomes the confirmation
     * dialog's title text.
     */
    int claimCount = 0, claimValue = 0;
    /**
     * Read from the "name" and "code" arguments in onCreate; programCode is sent as "code" in both
     * the list and the update request.
     */
    String programName, programCode;
    private LinearLayout mainLyt, ll_title_header, llNote, ll_card;
    private CustomRecyclerview_Revamped rvProgramList;
    private CustomRecyclerview_Revamped rv_claim_Incentive_lists;
    private CustomTextView btnClaim;
    private OtherProgramsClaimIncentiveAdapter claimAdapter;
    /**
     * Rebuilt as a new list on every parseClaim, then handed to the adapter, so it is empty
     * whenever the no-data view is shown.
     */
    private ArrayList<JSONObject> items_claim;
    private final ArrayList<ClaimIncentiveProgramListModel> claimIncentiveList = new ArrayList<>();
    private CustomSwipeToRefresh mClaimSwipeRefreshLayout;

    View rootView;
    public Toast toast;


    /**
     * Stores name and code in the arguments Bundle so they survive fragment re-creation; onCreate
     * reads them back under the same keys.
     */
    public static ClaimIncentive newInstance(String name, String code) {
        ClaimIncentive myFragment = new ClaimIncentive();

        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("code", code);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        if (args != null) {
            programName = args.getString("name");
            programCode = args.getString("code");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.nby_claim_incsentive_res2parent, container, false);
        // Sets the host's header to the program name; onHiddenChanged repeats this when the
        // fragment is shown again.
        pelnora.onFragmentInteraction(2, programName, "", false, true);
        initUI();

        AppAnalytic.getInstance(pelnora).
                logScreenViewWithData(pelnora, programName + " Page",
                        "",
                        "",
                        "",
                        "claim Incentive",
                        "",
                        programName + " Page",
                        "", "", "");

        // initUI has already scheduled the first request, but it is posted with a 5000 ms delay,
        // so this assignment is in place before parseClaim can use it.
        performanceFragment = (OtherProgramPerformanceClaimIncentive) getParentFragment();
        return rootView;
    }


    /**
     * The adapter is created before getClaimIncentive runs, because that method calls
     * setShowShimmer on it straight away.
     */
    private void initUI() {
        mainLyt = (LinearLayout) rootView.findViewById(R.id.mainLyt);
        rv_claim_Incentive_lists = rootView.findViewById(R.id.rv_claim_Incentive_lists);
        btnClaim = rootView.findViewById(R.id.btnClaim);
        llNote = rootView.findViewById(R.id.llNote);
        ll_title_header = rootView.findViewById(R.id.ll_title_header);
        ll_card = rootView.findViewById(R.id.ll_card);
        btnClaim.setOnClickListener(this);
        rvProgramList = rootView.findViewById(R.id.rvProgramList);
        mClaimSwipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        mClaimSwipeRefreshLayout.setColorSchemeResources(R.color.RED, R.color.RED, R.color.RED, R.color.RED, R.color.RED);
        mClaimSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refetches the list, drops any selection, and puts the screen back into
                // its loading state until parseClaim or onError runs.
                getClaimIncentive(programCode);
                Constants.getInstance().claimPrizeListId.clear();
                rvProgramList.setVisibility(View.GONE);
                onHandleData(View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
                mainLyt.setVisibility(View.GONE);
                rootView.findViewById(R.id.rlShimmer).setVisibility(View.VISIBLE);
            }
        });

        claimAdapter = new OtherProgramsClaimIncentiveAdapter(pelnora);
        rv_claim_Incentive_lists.setAdapter(claimAdapter);

        getClaimIncentive(programCode);

    }

    /**
     * Arguments in order: claim button, note, title header, card, claim list; each is a View
     * visibility constant.
     */
    private void onHandleData(int view, int view1, int view2, int view3, int view4) {

        btnClaim.setVisibility(view);
        llNote.setVisibility(view1);
        ll_title_header.setVisibility(view2);
        ll_card.setVisibility(view3);
        rv_claim_Incentive_lists.setVisibility(view4);

    }

    /**
     * Shows four shimmer rows and builds the request from the stored userid, a fixed roleid and
     * the code (added only when non-empty). A null code throws inside the try, where it is logged
     * and no request is sent.
     */
    private void getClaimIncentive(String code) {
        try {
            claimAdapter.setShowShimmer(true,4);
            final JSONObject request = new JSONObject();
            request.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            request.put("roleid", "100110");
            if (!code.isEmpty())
                request.put("code", code);

            // The call runs on the main looper 5000 ms later with request id 1, so the shimmer
            // stays at least that long; the reply arrives in onFinish or onError.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppHandler.getInstance().getData(pelnora, ClaimIncentive.this, 1, "GetOtherProgClaimIncentive", request.toString(), false);
                }
            }, 5000);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    @Override
    public void onError(String error, int requestId, int errorCode) {
        super.onError(error, requestId, errorCode);
        claimAdapter.setShowShimmer(false,4);
        rootView.findViewById(R.id.rlShimmer).setVisibility(View.GONE);
        mClaimSwipeRefreshLayout.setRefreshing(false);
        mClaimSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onFinish(Object result, int requestCode, boolean isCachedData) {
        // The refresh spinner is reset for every reply; requestCode 1 is the list fetch, 3 is the
        // claim update, and any other code is ignored.
        super.onFinish(result, requestCode, isCachedData);
        mClaimSwipeRefreshLayout.setRefreshing(false);
        mClaimSwipeRefreshLayout.setEnabled(true);
        switch (requestCode) {
            case 1:
                parseClaim(result);
                break;
            case 3:
                parseUpdateClaim(result);
        }

    }

    /**
     * Clears the selection first, since the rows are rebuilt. With status_code "0" and a "list"
     * key, all five sections show. A list of 3 objects gives 3 items and wrap-content height,
     * while an empty list shows the no-data view with match-parent height. Any other status hides
     * all five sections and shows the no-data view. The view's text is status_desc, or the default
     * no-record string when status_desc is empty.
     */
    private void parseClaim(Object result) {
        try {
            Constants.getInstance().claimPrizeListId.clear();
            claimAdapter.setShowShimmer(false,4);
            rootView.findViewById(R.id.rlShimmer).setVisibility(View.GONE);
            items_claim = new ArrayList<>();
            JSONObject objs = new JSONObject(result.toString());

            if (objs.optString("status_code").equalsIgnoreCase("0") && objs.has("list")) {

                JSONArray arryy = objs.optJSONArray("list");
                if (arryy.length() > 0) {
                    for (int o = 0; o < arryy.length(); o++) {
                        JSONObject obj = arryy.getJSONObject(o);
                        items_claim.add(obj);
                    }
                    performanceFragment.setLayoutHeightWRAP_CONTENT();
                } else {
                    performanceFragment.setLayoutHeightMATCH_PARENT();
                    mainLyt.setVisibility(View.VISIBLE);
                    pelnora.showNoDataView(R.drawable.no_record_plan, !TextUtils.isEmpty(objs.optString("status_desc")) ? objs.optString("status_desc") : pelnora.getString(R.string.no_record_found), mainLyt);
                }
                onHandleData(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
            } else {
                onHandleData(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                mainLyt.setVisibility(View.VISIBLE);
                pelnora.showNoDataView(R.drawable.no_record_plan, !TextUtils.isEmpty(objs.optString("status_desc")) ? objs.optString("status_desc") : pelnora.getString(R.string.no_record_found), mainLyt);
                performanceFragment.setLayoutHeightWRAP_CONTENT();
            }
            claimAdapter.setItems(items_claim);
            // The callback is set again after each load, so selection changes in the new rows
            // reach onClaimIncentive.
            claimAdapter.setActionCallBack(this);
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onIncentiveStatus(String code, String message) {
        if (code.equalsIgnoreCase("1") || code.equalsIgnoreCase("2")) {
            pelnora.showCustomToast(pelnora, message);
        }
    }

    /**
     * Both outcomes open a dialog with request id 122, so its OK refreshes the list whether the
     * claim succeeded or failed; the selection is cleared only on status_code "0".
     */
    private void parseUpdateClaim(Object result) {
        try {
            JSONObject jsonObject = new JSONObject(result.toString());
            if (jsonObject.has("status_code") && "0".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                pelnora.showBottomCommonMessageDialog(R.drawable.ic_success, 0, getString(R.string.success), "", 122, getString(R.string.str_okay), "", R.color.primary_material_dark, 1, this, null, false, "");
                Constants.getInstance().claimPrizeListId.clear();

            } else {
                pelnora.showBottomCommonMessageDialog(R.drawable.ic_message, 0, getString(R.string.str_failed), jsonObject.optString("status_desc"), 122, getString(R.string.str_okay), "", R.color.standard_red, 1, this, null, false, "");

            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void showNoData(String statusDesc) {
        rv_claim_Incentive_lists.setNoRecordImage(R.drawable.no_record_plan);
        String message = statusDesc;
        rv_claim_Incentive_lists.setNoRecordMessages(new String[]{TextUtils.isEmpty(message) ? pelnora.getString(R.string.no_record_found) : message});
    }

    /**
     * Sends the selected prizes as request 3. For example a list printing as "[12, 34]" loses its
     * spaces and brackets to give "12,34", then "12|34".
     */
    private void updateClaimStatus() {
        try {
            // Selected prize ids joined with "|"
            String cc = Constants.getInstance().claimPrizeListId.toString().replaceAll("[\\s\\[\\]]", "").replaceAll(",", "|");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", "100110");
            jsonObject.put("code", programCode);
            jsonObject.put("prizeids", cc);
            AppHandler.getInstance().getData(pelnora, this, 3, "updateClaimStatus", jsonObject.toString(), true);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onOK(int requestCode, Object obj) {
        if (requestCode == 122) {
            getClaimIncentive(programCode);//refresh view
            Constants.getInstance().claimPrizeListId.clear();
            onHandleData(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        }
        if (requestCode == 121) {
            updateClaimStatus();
        }
    }

    @Override
    public void onCancel(int requestCode, Object obj) {

    }

    //Outlet ClaimIncentive Click
    @Override
    public void onClaimIncentive(int count, int value) {
        // Strips whitespace and brackets from the list's text to test for any selection. "[]"
        // becomes "" and disables the button, while "[7]" becomes "7" and enables it.
        TraceUtils.logE("--------ClaimIncentive ---", Constants.getInstance().claimPrizeListId.toString());
        if (!Constants.getInstance().claimPrizeListId.toString().replaceAll("[\\s\\[\\]]", "").equals("")) {
            btnClaim.setEnabled(true);
        } else btnClaim.setEnabled(false);
        claimCount = count;
        claimValue = value;
    }

    @Override
    public void onClick(View v) {
        // Builds the ClaimIncentiveDialog arguments with claimValue as the title and requestId
        // 121. With this fragment as listener, the dialog's OK reaches onOK and runs
        // updateClaimStatus.
        switch (v.getId()) {
            case R.id.btnClaim:
                Bundle bundle = new Bundle();
                bundle.putString("title", String.valueOf(claimValue));
                bundle.putInt("messageColorId", 0);
                bundle.putString("message", null);
                bundle.putInt("requestId", 121);
                bundle.putString("positiveBut", pelnora.getString(R.string.str_yes));
                bundle.putString("negativeBut", pelnora.getString(R.string.str_NoBut));
                bundle.putBoolean("showclose", false);
                bundle.putInt("titleColor", 0);
                bundle.putInt("buttonOrientationType", 2);

                ClaimIncentiveDialog claimIncentiveDialog = ClaimIncentiveDialog.newInstance(bundle);
                claimIncentiveDialog.setIDialogListener(this);
                claimIncentiveDialog.setObject(null);
                claimIncentiveDialog.show(requireActivity().getSupportFragmentManager(), claimIncentiveDialog.getClass().getName());
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Restores the header when the fragment becomes visible again, since another fragment may
        // have changed it while this one was hidden.
        if (!hidden) {
            pelnora.onFragmentInteraction(2, programName, "", false, true);
        }
    }
}
