package com.pelnora.dealer.app.fragments.onlinetrademarketing.onlinetradeprogram.registrationprogram.programs;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.OnlineRegistrationProgramNonstopAdapter;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.dialogfragments.OnlineRegistrationProgramAlertDialog;
import com.pelnora.dealer.app.model.online_trade_program.registration_program.program.RegisterProgram;
import com.pelnora.dealer.app.model.online_trade_program.registration_program.program.nonstop.NonStopProgramPrizeCodeListModel;
import com.pelnora.dealer.app.model.online_trade_program.registration_program.program.nonstop.NonStopProgramPrizeCodeModel;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callbacks from the adapter (prize selection), the result dialog (OK/cancel) and AppHandler
 * (onFinish/onError) all land on this fragment.
 */
public class Nonstop extends Parent implements View.OnClickListener,
        OnlineRegistrationProgramAlertDialog.IDialogCallbacks, IDialogCallbacks, OnlineRegistrationProgramNonstopAdapter.ActionCallBack {
    private View mNonStopProgramView;
    private WebView wv_desc_nonstop;
    private CustomTextView btnAgree, btnRegister;
    private LinearLayout ll_nonstop_tc_layout, ll_register;
    private CustomRecyclerview_Revamped rv_nonstop_register_lists;
    /**
     * Both start empty but become null when arguments exist without these keys, because
     * Bundle.getString returns null for a missing key; hence the null check before loadUrl.
     */
    private String tncUrl="",programCode="";
    private String title;
    /**
     * Only the title depends on it: 0 selects the sign-up text and any other value the create
     * text.
     */
    int registrationMode;

    public static Nonstop newInstance() {
        return new Nonstop();
    }

    public Nonstop(int registrationMode) {
        this.registrationMode = registrationMode;
    }
    /**
     * The framework recreates fragments through this no-arg constructor, which leaves
     * registrationMode at 0, so the value saved in onSaveInstanceState is what keeps the right
     * title after recreation.
     */
    public Nonstop() {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateView under the same key.
        outState.putInt("registrationMode", registrationMode);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initUI() {
        if (getArguments() != null) {
            tncUrl = getArguments().getString("tncUrl");
            programCode = getArguments().getString("programCode");
        }


        // These lookups need mNonStopProgramView, so initUI must only run after the layout is
        // inflated in onCreateView.
        ll_nonstop_tc_layout = mNonStopProgramView.findViewById(R.id.ll_nonstop_tc_layout);
        ll_register = mNonStopProgramView.findViewById(R.id.ll_register);
        wv_desc_nonstop = mNonStopProgramView.findViewById(R.id.wv_desc_nonstop);
        btnAgree = mNonStopProgramView.findViewById(R.id.btnAgree);
        btnAgree.setOnClickListener(this);
        btnRegister = mNonStopProgramView.findViewById(R.id.btnRegister);
        btnRegister.setOnClickListener(this);
        rv_nonstop_register_lists = mNonStopProgramView.findViewById(R.id.rv_nonstop_register_lists);

        wv_desc_nonstop.getSettings().setBuiltInZoomControls(true);
        wv_desc_nonstop.getSettings().setDisplayZoomControls(false);
        wv_desc_nonstop.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        wv_desc_nonstop.setScrollbarFadingEnabled(false);
        wv_desc_nonstop.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The page starts fully zoomed out, and with overview mode and a wide viewport it is laid
        // out to fit the view width.
        wv_desc_nonstop.setInitialScale(1);
        wv_desc_nonstop.getSettings().setJavaScriptEnabled(true);
        wv_desc_nonstop.getSettings().setLoadWithOverviewMode(true);
        wv_desc_nonstop.getSettings().setUseWideViewPort(true);
        wv_desc_nonstop.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        wv_desc_nonstop.setScrollbarFadingEnabled(false);
        if (tncUrl!=null) {
            wv_desc_nonstop.loadUrl(tncUrl);
        }

        // The terms block is shown first and the register block hidden until the user agrees.
        onHandleNonStop(View.VISIBLE, View.GONE);

        // The prize request is sent on every view creation, so a recreated view reloads the list
        // and resets all selections.
        getPrizesByProgramCode();

    }

    /**
     * The two values are always passed as opposites in this class, so exactly one of the terms and
     * register blocks is visible.
     */
    private void onHandleNonStop(int checkBtn, int verify) {
        ll_nonstop_tc_layout.setVisibility(checkBtn);
        ll_register.setVisibility(verify);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A saved value wins over the one set by the constructor, and the field's current value is
        // the fallback when the key is absent.
        if (savedInstanceState != null) {
            registrationMode = savedInstanceState.getInt("registrationMode", registrationMode);
        }
        mNonStopProgramView = inflater.inflate(R.layout.fragment_nonstop_program, container, false);
        title = getString(registrationMode == 0 ? R.string.sign_up_text : R.string.create_text);
        activity.onFragmentInteraction(2, title, null, false, true);
        initUI();
        return mNonStopProgramView;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAgree:
                // Agreeing swaps the terms block for the register block; the analytics event
                // carries the stored dealer type.
                onHandleNonStop(View.GONE, View.VISIBLE);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("dealertype", AppPreferences.getInstance(activity).getFromStore("dealertype"));
                    AppAnalytic.getInstance(activity).logEventView(activity, "I Agree Target Registration",
                            jsonObject);
                } catch (JSONException ignored) {
                }

                break;
            case R.id.btnRegister:
                // The analytics event below is logged on every click, whether or not validation
                // passed.
                onHandleNonStop(View.GONE, View.VISIBLE);
                if (addQuantityValidation()) {
                    registerProgram();
                }

                rLogEventAnalytics("Action Clicked","{button':'Sell Now ','action':'Click','registartionstatus':'registered'}");
                break;
        }
    }

    /**
     * Returns false and shows a toast at the first checked prize with an empty quantity, returns
     * false silently when nothing is checked, and returns true only when at least one prize is
     * checked and every checked prize has a quantity. Example: [checked "2", unchecked ""] gives
     * true; [checked "", checked "3"] toasts and gives false.
     */
    private boolean addQuantityValidation(){
        boolean isFlagAvailable=false;
        for (int i = 0; i < Constants.getInstance().nonStopProgramList.size(); i++) {
            if (Constants.getInstance().nonStopProgramList.get(i).isCheckedValue()) {
                if (Constants.getInstance().nonStopProgramList.get(i).getAddNewQuantity().isEmpty()){
                    activity.showToast(getString(R.string.str_enter_quantity));
                    return false;
                }else {
                    isFlagAvailable=true;
                }

            }
        }
        return isFlagAvailable;
    }

    /**
     * Both the success and failure dialogs use request code 122, so pressing OK on either sends a
     * back key to the activity.
     */
    @Override
    public void onOK(int requestCode,Object data) {
        switch (requestCode) {
            case 122:
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
                break;
        }
    }

    @Override
    public void onCancel(int requestCode,Object data) {

    }

    private void registerProgram() {
        try {
            // Cleared first so entries from an earlier attempt are not submitted again.
            Constants.getInstance().registerProgramList.clear();
            for (int i = 0 ; i < Constants.getInstance().nonStopProgramList.size() ; i++) {
                if (Constants.getInstance().nonStopProgramList.get(i).isCheckedValue()) {
                    // After validation this branch is not reached from onClick, because every
                    // checked prize then has a quantity; it would write a quantity of 0.
                    if(Constants.getInstance().nonStopProgramList.get(i).getAddNewQuantity().isEmpty()){
                        Constants.getInstance().registerProgramList.add(new RegisterProgram(Constants.getInstance().nonStopProgramList.get(i).getId()+"~"+"0"));
                    }else {
                        Constants.getInstance().registerProgramList.add(new RegisterProgram(
                                Constants.getInstance().nonStopProgramList.get(i).getId()
                                        +"~"+Constants.getInstance().nonStopProgramList.get(i).getAddNewQuantity()));
                    }

                }
            }
            // Entries "id~qty" joined with '|', without spaces or brackets
            String prizeIdQuantities = Constants.getInstance().registerProgramList.toString().replaceAll("[\\s\\[\\]]","").replaceAll(",","|");
            // With the list's bracketed, comma-separated text form, "[A, B]" becomes "A|B"; any
            // spaces or commas inside an entry are also removed or replaced.
            JSONObject requestJsonObj = new JSONObject();
            requestJsonObj.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            requestJsonObj.put("roleid", "100110");
            requestJsonObj.put("code", programCode);
            requestJsonObj.put("prizeidqtys", prizeIdQuantities);

            AppHandler handler = AppHandler.getInstance();
            // Method id 2 routes the reply to parseRegisterProgram through onFinish or onError.
            handler.getData(activity, this, 2, "registerProgram", requestJsonObj.toString(), true);

            // The target-program event is logged as soon as the request is sent, not when the
            // reply arrives.
            logEventTargetProgram(programCode,prizeIdQuantities);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * The method id given to handler.getData selects the parser: 1 for the prize list, 2 for
     * registration.
     */
    @Override
    public void onFinish(Object response, int method) {
        super.onFinish(response, method);
        switch (method) {
            case 1:
                parsePrizesByProgramCode(response);
                break;
            case 2:
                parseRegisterProgram(response);
                break;

        }
    }
    private void parseRegisterProgram(Object response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            // Success needs status_code present and equal to "0" (case-insensitive); a missing or
            // other code shows the failure dialog with the downstream error code.
            if (jsonObject.has("status_code") && "0".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                activity.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_successfully_registered, 0, jsonObject.optString("status_desc"), "", 122, getString(R.string.ok), "", R.color.bottomsheet_success,1,this, null,true,false,"");

                // On success the claim mode and claim prize lists in Constants are also cleared.
                Constants.getInstance().claimModeList.clear();
                Constants.getInstance().claimPrizeListId.clear();
                rLogEventAnalytics("Registration Program Success","{'page':'Registration Program','popupPage':'Successfull','button':'Done','action':'View / Pop-up Displayed','notificationType':'Successfull Registration'}");
            }else {
                activity.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_error_sign_up, 0, jsonObject.optString("status_desc"), "", 122, getString(R.string.ok), "", R.color.bottomsheet_failed,1,this, null,true,false,Utils.getDownStreamErrorCode(jsonObject,"isdownstreamdesc"));
                rLogEventAnalytics("Registration Program Success Failed","{'page':'Registration Program','popupPage':'Failed','button':'Try Again','action':'View / Pop-up Displayed','notificationType':'Failed Registration'}");
            }
        }catch (Exception ex){
            TraceUtils.logException(ex);
        }
    }

    @Override
    public void onError(String errorMsg, int method, int statusCode) {
        super.onError(errorMsg, method, statusCode);
        switch (method) {
            case 1:
                parsePrizesByProgramCode(null);
                break;
            case 2:
                parseRegisterProgram(null);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The title is sent again whenever the fragment is shown after being hidden.
        if (!hidden) {
            activity.onFragmentInteraction(2, title, null, false, true);
        }
    }

    private void getPrizesByProgramCode() {
        try {
            JSONObject requestJsonObj = new JSONObject();
            requestJsonObj.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            requestJsonObj.put("roleid", "100110");
            requestJsonObj.put("code", programCode);

            AppHandler handler = AppHandler.getInstance();
            handler.getData(activity, this, 1, "getPrizesByProgramCode", requestJsonObj.toString(), false);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
    private void parsePrizesByProgramCode(Object response) {
        // On error the response is null, String.valueOf turns it into "null", and Gson returns
        // null for that, which leads to the no-data branch.
        NonStopProgramPrizeCodeModel programPrizeCodeModel = new Gson().fromJson(String.valueOf(response), NonStopProgramPrizeCodeModel.class);
        // Cleared before the status check, so a failed reply leaves the list empty instead of
        // keeping old rows.
        Constants.getInstance().nonStopProgramList.clear();

        if (programPrizeCodeModel != null && programPrizeCodeModel.getStatus_code().equalsIgnoreCase("0")){

            if (programPrizeCodeModel.getList() != null && programPrizeCodeModel.getList().size() > 0) {
                for (int i = 0; i < programPrizeCodeModel.getList().size(); i++) {
                    // Each row starts unchecked with an empty quantity, which onSelectedPrizeList
                    // and addQuantityValidation rely on.
                    Constants.getInstance().nonStopProgramList.add(new NonStopProgramPrizeCodeListModel(programPrizeCodeModel.getList().get(i).getQty(),
                            programPrizeCodeModel.getList().get(i).getType(),programPrizeCodeModel.getList().get(i).getPrizename(),
                            programPrizeCodeModel.getList().get(i).getId(),"",false));
                }
            }
        }else {
            showNoData(programPrizeCodeModel != null ? programPrizeCodeModel.getStatus_desc() : null);
        }
        // A new adapter is attached on every reply, success or failure, and its callback is set
        // after it is attached.
        OnlineRegistrationProgramNonstopAdapter adapter = new OnlineRegistrationProgramNonstopAdapter( activity);
        rv_nonstop_register_lists.setAdapter(adapter);
        adapter.setActionCallBack(this);


    }
    /**
     * Scans the shared list: each unchecked row disables the button and the first checked row
     * enables it and stops. Example: [unchecked, checked] disables and then enables; an empty list
     * leaves the button as it was.
     */
    @Override
    public void onSelectedPrizeList() {
        for (int i = 0; i < Constants.getInstance().nonStopProgramList.size(); i++) {
            if (Constants.getInstance().nonStopProgramList.get(i).isCheckedValue()) {
                btnRegister.setEnabled(true);
                return;
            } else {
                btnRegister.setEnabled(false);
            }
        }
    }

    /**
     * A null or empty message falls back to the "oops" string.
     */
    private void showNoData(String message) {
        rv_nonstop_register_lists.setNoRecordImage(R.drawable.ic_no_data_two);
        rv_nonstop_register_lists.setNoRecordMessages(new String[]{TextUtils.isEmpty(message) ? activity.getString(R.string.oops) : message});
    }

    /**
     * Events are sent only in the material promo flow; the properties text is parsed as JSON, and
     * a parse failure is caught and logged, so that event is not sent.
     */
    private void rLogEventAnalytics(String eventName, String eventProperties){
        try {
            if (activity.isMaterialPromoFlow()) {
                TraceUtils.logE("eventName","eventName: "+eventName+"eventProperty: "+new JSONObject(eventProperties));
                AppAnalytic.getInstance(activity).logEventAnalytics(activity,eventName,new JSONObject(eventProperties));

            }
        }catch (Exception ex){
            TraceUtils.logException(ex);
        }
    }
    /**
     * prizeId receives the joined "prize~quantity" string built in registerProgram.
     */
    private void logEventTargetProgram(String programCode,String prizeId){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action","Register Target Prize and Quantity");
            jsonObject.put("programCode",programCode);
            jsonObject.put("prizeIdQuantity",prizeId);
            jsonObject.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
            AppAnalytic.getInstance(activity).logEventView(activity, "Register Target Prize",
                    jsonObject);

        }catch (Exception ex){
            TraceUtils.logException(ex);
        }
    }

}
