/*
 * A fragment that shows a program's terms page in a WebView, then a list of prizes the dealer can
 * tick, and sends the ticked prizes as a registration. onCreateView calls initUI, which reads the
 * tncUrl and programCode arguments, loads the terms, shows the terms layout and asks the server
 * for prizes with request code 1. onFinish sends the code 1 reply to
 * parseSultanPrizesByProgramCode, which fills the shared Constants sultanProgramList and attaches
 * the adapter; ticking prizes calls back into onSelectedPrizeList. Register sends request code 2,
 * and its reply opens a result dialog whose OK goes back.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing.onlinetradeprogram.registrationprogram.programs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.OnlineRegistrationProgramSultanAdapter;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.dialogfragments.OnlineRegistrationProgramAlertDialog;
import com.pelnora.dealer.app.model.online_trade_program.registration_program.program.RegisterProgram;
import com.pelnora.dealer.app.model.online_trade_program.registration_program.program.sultan.SultanProgramPrizeCodeListModel;
import com.pelnora.dealer.app.model.online_trade_program.registration_program.program.sultan.SultanProgramPrizeCodeModel;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, adapter callback and dialog callback, so every button, selection
 * and dialog event arrives in the methods below.
 */
public class Sultan extends Parent implements View.OnClickListener, OnlineRegistrationProgramAlertDialog.IDialogCallbacks, IDialogCallbacks, OnlineRegistrationProgramSultanAdapter.ActionCallBack {

    private View mSultanProgramView;
    private CustomRecyclerview_Revamped rv_sultan_register_lists;
    private CustomTextView btnAgree, btnRegister;
    private LinearLayout ll_sultan_tc_layout;
    private LinearLayout ll_register;
    private WebView wv_desc_sultan;
    private String title;
    private String tncUrlSultan = "";
    private String programCodeSultan = "";
    /**
     * A value of 0 picks the program title and any other value picks the detail title; it is kept
     * under "mode" in the saved state so it survives recreation.
     */
    int mode;

    public Sultan(int mode) {
        this.mode = mode;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mode", mode);
    }

    /**
     * The no-argument constructor leaves mode at 0 unless onCreateView finds a saved "mode" to
     * restore.
     */
    public Sultan() {

    }

    /**
     * No arguments bundle is set here, so initUI leaves tncUrlSultan and programCodeSultan at
     * their "" defaults.
     */
    public static Sultan newInstance() {
        Sultan fragment = new Sultan();
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only a recreated fragment has saved state; its stored mode replaces the one from the
        // constructor, with the current mode as the fallback.
        if (savedInstanceState != null) {
            mode = savedInstanceState.getInt("mode", mode);
        }
        mSultanProgramView = inflater.inflate(R.layout.fragment_sultan_program, container, false);
        title = mode == 0 ? getString(R.string.title_revamped_sultan_program) : getString(R.string.title_revamped_sultan_program_detail);
        // The same call is repeated in onHiddenChanged, so the title comes back when the fragment
        // is shown again.
        pelnora.onFragmentInteraction(2, title, null, false, true);
        initUI();
        return mSultanProgramView;
    }

    private void initUI() {
        // A missing key makes getString return null, which is why tncUrlSultan is checked for null
        // before it is loaded.
        if (getArguments() != null) {
            tncUrlSultan = getArguments().getString("tncUrl");
            programCodeSultan = getArguments().getString("programCode");
        }
        ll_sultan_tc_layout = mSultanProgramView.findViewById(R.id.ll_sultan_tc_layout);
        ll_register = mSultanProgramView.findViewById(R.id.ll_register);
        wv_desc_sultan = mSultanProgramView.findViewById(R.id.wv_desc_sultan);
        btnAgree = mSultanProgramView.findViewById(R.id.btn_sultan_agree);
        btnAgree.setOnClickListener(this);
        btnRegister = mSultanProgramView.findViewById(R.id.btn_sultan_register);
        btnRegister.setOnClickListener(this);
        rv_sultan_register_lists = mSultanProgramView.findViewById(R.id.rv_sultan_program_list);


        wv_desc_sultan.getSettings().setBuiltInZoomControls(true);
        wv_desc_sultan.getSettings().setDisplayZoomControls(false);
        wv_desc_sultan.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        wv_desc_sultan.setScrollbarFadingEnabled(false);
        wv_desc_sultan.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Initial scale 1, together with overview mode and a wide viewport, starts the page zoomed
        // out so its full width fits the view.
        wv_desc_sultan.setInitialScale(1);
        wv_desc_sultan.getSettings().setJavaScriptEnabled(true);
        wv_desc_sultan.getSettings().setLoadWithOverviewMode(true);
        wv_desc_sultan.getSettings().setUseWideViewPort(true);
        wv_desc_sultan.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        wv_desc_sultan.setScrollbarFadingEnabled(false);
        WebSettings settings = wv_desc_sultan.getSettings();
        defaultWebviewSetting(wv_desc_sultan, settings);

        if (tncUrlSultan != null) {
            wv_desc_sultan.loadUrl(tncUrlSultan);
        }
        // Terms are shown first and the register area stays hidden until Agree or Register is
        // pressed; the prize request is sent now, so the list can be ready behind the terms.
        onHandleSultan(View.VISIBLE, View.GONE);
        getPrizesByProgramCodeSultan();
    }

    /**
     * The first argument sets the terms layout's visibility and the second sets the register
     * layout's.
     */
    private void onHandleSultan(int tnc, int claimList) {
        ll_sultan_tc_layout.setVisibility(tnc);
        ll_register.setVisibility(claimList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Agree only switches the layouts and logs an analytics event that includes the stored
            // dealertype; a JSONException from building the event is logged and the switch still
            // stands.
            case R.id.btn_sultan_agree:
                onHandleSultan(View.GONE, View.VISIBLE);
                try {
                    JSONObject object = new JSONObject();
                    object.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
                    AppAnalytic.getInstance(pelnora).logEventView(pelnora, "I Agree Baseline Registration", object);
                } catch (JSONException e) {
                    TraceUtils.logException(e);
                }
                break;
            case R.id.btn_sultan_register:
                onHandleSultan(View.GONE, View.VISIBLE);
                registerSultanProgram();
                pelnora.rLogEventAnalytics("Action Clicked", "{button':'Sell Now ','action':'Click','registartionstatus':'registered'}");
                break;
        }
    }

    private void getPrizesByProgramCodeSultan() {
        // The shared list is emptied as this program's prizes are asked for, so an earlier
        // program's prizes never remain, whether the reply has prizes, none, or fails.
        Constants.getInstance().sultanProgramList.clear();
        try {
            JSONObject jsonObjectRequest = new JSONObject();
            jsonObjectRequest.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            // The role id is a fixed value and is also sent in registerSultanProgram.
            jsonObjectRequest.put("roleid", "100110");
            jsonObjectRequest.put("code", programCodeSultan);
            // Request code 1 makes onFinish pass the reply to parseSultanPrizesByProgramCode.
            AppHandler.getInstance().getData(pelnora, this, 1, "getPrizesByProgramCode", jsonObjectRequest.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void parseSultanPrizesByProgramCode(Object response) {
        SultanProgramPrizeCodeModel sultanProgramPrizeCodeModel = new Gson().fromJson(String.valueOf(response), SultanProgramPrizeCodeModel.class);
        // A status_code of "0" means success; any other code shows the server's status_desc as the
        // empty-list message.
        if (sultanProgramPrizeCodeModel.getStatus_code().equalsIgnoreCase("0")) {
            if (sultanProgramPrizeCodeModel.getList() != null && sultanProgramPrizeCodeModel.getList().size() > 0) {
                for (int i = 0; i < sultanProgramPrizeCodeModel.getList().size(); i++) {
                    // Each prize is copied into a new list model with its checked flag set to
                    // false, so nothing starts out selected.
                    Constants.getInstance().sultanProgramList.add(new SultanProgramPrizeCodeListModel(sultanProgramPrizeCodeModel.getList().get(i).getId(), sultanProgramPrizeCodeModel.getList().get(i).getPrizeName(), sultanProgramPrizeCodeModel.getList().get(i).getType(),
                            sultanProgramPrizeCodeModel.getList().get(i).getQty(),
                            sultanProgramPrizeCodeModel.getList().get(i).getCode(), false));
                }
            }
        } else {
            showNoData(sultanProgramPrizeCodeModel.getStatus_desc());
        }
        // The adapter is built and attached whatever the status was, and this fragment becomes its
        // action callback so ticks reach onSelectedPrizeList.
        OnlineRegistrationProgramSultanAdapter obj = new OnlineRegistrationProgramSultanAdapter(pelnora);
        rv_sultan_register_lists.setAdapter(obj);
        obj.setActionCallBack(this);
    }


    private void registerSultanProgram() {
        try {
            // Emptied first so prizes chosen on an earlier Register tap are not sent again.
            Constants.getInstance().registerProgramList.clear();
            for (int i = 0; i < Constants.getInstance().sultanProgramList.size(); i++) {
                if (Constants.getInstance().sultanProgramList.get(i).isCheckedValue()) {
                    // Only ticked prizes are added, each as its id followed by "~0".
                    Constants.getInstance().registerProgramList.add(new RegisterProgram(Constants.getInstance().sultanProgramList.get(i).getId() + "~0"));
                }
            }

            // Selected "id~0" entries joined with '|' and without brackets or spaces
            String prizeIdQuantity_Replace = Constants.getInstance().registerProgramList.toString().replaceAll("[\\s\\[\\]]", "").replaceAll(",", "|");
            JSONObject jsonObjectRequest = new JSONObject();
            jsonObjectRequest.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObjectRequest.put("roleid", "100110");
            jsonObjectRequest.put("code", programCodeSultan);
            jsonObjectRequest.put("prizeidqtys", prizeIdQuantity_Replace);
            // Request code 2 makes onFinish pass the reply to parseRegisterProgram.
            AppHandler.getInstance().getData(pelnora, this, 2, "registerProgram", jsonObjectRequest.toString(), true);

            // The analytics event is logged as soon as the request is sent, before any reply
            // arrives and whatever it turns out to be.
            logEventBaselineProgram(programCodeSultan, prizeIdQuantity_Replace);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void logEventBaselineProgram(String code, String idQuantity) {
        try {
            JSONObject object = new JSONObject();
            object.put("action", "Register Baseline Prize and Quantity");
            object.put("programCode", code);
            object.put("prizeIdQuantity", idQuantity);
            object.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
            AppAnalytic.getInstance(pelnora).logEventView(pelnora, "Register Baseline Prize", object);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    /**
     * Success needs status_code to be present and equal to "0"; a missing code goes to the failure
     * dialog. Both dialogs use request code 122, so onOK handles either one, and only a success
     * clears the shared claim lists.
     */
    private void parseRegisterProgram(Object response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject.has("status_code") && "0".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.successful_icon, 0, jsonObject.optString("status_desc"), "", 122, getString(R.string.common_popup_button_ok), "", R.color.neg_btn_bg_color, 1, this, null, true, false, "");
                Constants.getInstance().claimModeList.clear();
                Constants.getInstance().claimPrizeListId.clear();
                pelnora.rLogEventAnalytics("Registration Program Success", "{'page':'Registration Program','popupPage':'Successfull','button':'Done','action':'Pop-up Displayed','notificationType':'Successfull Registration'}");
            } else {
                // The failure dialog shows a generic message, with the server's status_desc below
                // it and the downstream error code read from the reply.
                pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.unsuccessful_icon, 0, getString(R.string.something_went_wrong), jsonObject.optString("status_desc"), 122, getString(R.string.common_popup_button_ok), "", R.color.member_pending, 1, this, null, true, false, Utils.getDownStreamErrorCode(jsonObject, "isdownstreamdesc"));
                pelnora.rLogEventAnalytics("Registration Program Failed", "{'page':'Registration Program','popupPage':'Failed','button':'Try Again','action':'Pop-up Displayed','notificationType':'Failed Registration'}");
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onFinish(Object response, int requestCode) {
        super.onFinish(response, requestCode);
        if (requestCode == 1) {
            parseSultanPrizesByProgramCode(response);
        } else if (requestCode == 2) {
            parseRegisterProgram(response);
        }
    }

    @Override
    public void onError(String error, int requestCode, int errorResponseCode) {
        super.onError(error, requestCode, errorResponseCode);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            pelnora.onFragmentInteraction(2, title, null, false, true);
    }

    @Override
    public void onOK(int requestCode, Object tag) {
        // Only the result dialogs use 122; key code 4 is Android's back key, sent with a null
        // event, so closing either dialog leaves this screen.
        if (requestCode == 122) {
            pelnora.onKeyDown(4, null);
        }
    }

    @Override
    public void onCancel(int requestCode, Object tag) {

    }

    @Override
    public void onSelectedPrizeList() {
        // The loop enables the button at the first ticked prize and stops there, and each unticked
        // prize before it disables the button. For flags [false, true] it disables, then enables.
        // An empty list leaves the button as it was.
        for (int i = 0; i < Constants.getInstance().sultanProgramList.size(); i++) {
            if (Constants.getInstance().sultanProgramList.get(i).isCheckedValue()) {
                btnRegister.setEnabled(true);
                break;
            } else {
                btnRegister.setEnabled(false);
            }
        }

    }

    private void showNoData(String message) {
        rv_sultan_register_lists.setNoRecordImage(R.drawable.no_data_banner);
        // A null or empty server message falls back to the default no-data string.
        rv_sultan_register_lists.setNoRecordMessages(new String[]{TextUtils.isEmpty(message) ? pelnora.getString(R.string.No_data_found_retailer) : message});
    }
}
