/*
 * Shows a program's terms in a WebView, then a register layout that lists the program's prizes,
 * for the program code given in the fragment arguments. Creating the view shows the terms layout
 * and at once requests the prize list as apiCode 1. Replies come back through onFinish or onError
 * and are routed by apiCode. Prizes are held in the shared jawaraProgramList of the Constants
 * singleton, and the list adapter reports selection changes through onSelectedPrizeList, which
 * enables the register button. Registering, as apiCode 2, joins the checked entries into one
 * string and shows the server's reply in a dialog.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing.onlinetradeprogram.registrationprogram.programs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.OnlineRegistrationProgramJawaraAdapter;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.dialogfragments.OnlineRegistrationProgramAlertDialog;
import com.pelnora.dealer.app.model.online_trade_program.registration_program.program.RegisterProgram;
import com.pelnora.dealer.app.model.online_trade_program.registration_program.program.jawara.JawaraProgramPrizeCodeListModel;
import com.pelnora.dealer.app.model.online_trade_program.registration_program.program.jawara.JawaraProgramPrizeCodeModel;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONObject;

public class Jawara extends Parent implements View.OnClickListener,
        OnlineRegistrationProgramAlertDialog.IDialogCallbacks,
        OnlineRegistrationProgramJawaraAdapter.ActionCallBack {

    private CustomTextView btnAgree, btnRegister;
    private WebView wv_desc;
    private View mJawaraProgramView;
    private LinearLayout ll_jawara_tc_layout, ll_register;
    private CustomRecyclerview_Revamped rv_jawara_register_lists;
    /**
     * Both fields default to empty; newInstance sets no arguments, so they change only when the
     * caller supplies them. Bundle.getString returns null for a missing key, so either field may
     * end up null.
     */
    private String tncUrlJawara = "";
    private String programCodeJawara = "";


    public static Jawara newInstance() {
        return new Jawara();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mJawaraProgramView = inflater.inflate(R.layout.fragment_register_program_jawara, container, false);
        initUI();
        return mJawaraProgramView;
    }

    private void initUI() {

        if (getArguments() != null) {
            tncUrlJawara = getArguments().getString("tncUrl");
            programCodeJawara = getArguments().getString("programCode");
        }

        ll_jawara_tc_layout = mJawaraProgramView.findViewById(R.id.ll_jawara_tc_layout);
        ll_register = mJawaraProgramView.findViewById(R.id.ll_jawara_register_layout);

        wv_desc = mJawaraProgramView.findViewById(R.id.wv_jawara_desc);

        btnAgree = mJawaraProgramView.findViewById(R.id.btn_jawara_take_int);
        btnAgree.setOnClickListener(this);


        btnRegister = mJawaraProgramView.findViewById(R.id.btn_jawara_register);
        btnRegister.setOnClickListener(this);


        rv_jawara_register_lists = mJawaraProgramView.findViewById(R.id.rv_jawara_register_lists);

        WebSettings webSettings = wv_desc.getSettings();
        defaultWebviewSetting(wv_desc, webSettings);
        // A null URL from a missing key is not loaded, so the WebView stays blank.
        if (tncUrlJawara != null) {
            wv_desc.loadUrl(tncUrlJawara);
        }

        // Starts on the terms layout with the register layout hidden.
        onHandleJawara(View.VISIBLE, View.GONE);
        //callApi
        getPrizesByProgramCodeJawara();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Sets the toolbar title once the activity exists; any failure is only logged.
            activity.onFragmentInteraction(2, getString(R.string.jawara_promotion), null, false, true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons switch from the terms layout to the register layout; only the register
        // button also sends the request.
        switch (v.getId()) {
            case R.id.btn_jawara_take_int: {
                onHandleJawara(View.GONE, View.VISIBLE);
                break;
            }
            case R.id.btn_jawara_register:
                onHandleJawara(View.GONE, View.VISIBLE);
                registerJawaraProgram();
                break;
        }
    }

    private void onHandleJawara(int tcVisibility, int registerVisibility) {
        ll_jawara_tc_layout.setVisibility(tcVisibility);
        ll_register.setVisibility(registerVisibility);
    }

    /**
     * Send register program request
     */
    private void registerJawaraProgram() {
        try {
            /*Prizeidqtys: 1323~30|1322~40|1321~50*/

            String requestJawaraList = "";
            // The list is cleared first so entries from an earlier press are not sent twice.
            Constants.getInstance().registerProgramList.clear();
            for (int i = 0; i < Constants.getInstance().jawaraProgramList.size(); i++) {
                // Only checked prizes are sent. An empty quantity is sent as 0, so a checked prize
                // with no quantity gives id~0.
                if (Constants.getInstance().jawaraProgramList.get(i).isChecked()) {
                    if (Constants.getInstance().jawaraProgramList.get(i).getAddNewQty().isEmpty()) {
                        Constants.getInstance().registerProgramList.add(new RegisterProgram(Constants.getInstance().jawaraProgramList.get(i).getId() + "~" + "0"));
                    } else {
                        Constants.getInstance().registerProgramList.add(new RegisterProgram(Constants.getInstance().jawaraProgramList.get(i).getId() + "~" + Constants.getInstance().jawaraProgramList.get(i).getAddNewQty()));
                    }
                }
            }

            // Flattens the list's text form into one string by removing all whitespace and square
            // brackets and turning each comma into a pipe. The regex runs over the whole text, so
            // spaces or commas inside an entry's own text are changed as well.
            requestJawaraList = Constants.getInstance().registerProgramList.toString().replaceAll("[\\s\\[\\]]", "").replaceAll(",", "|");
            JSONObject object = new JSONObject();
            object.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            object.put("roleid", "100110");
            object.put("code", programCodeJawara);
            object.put("prizeidqtys", requestJawaraList);
            // apiCode 2 tags this request so that onFinish and onError send the reply to
            // parseRegisterProgram.
            AppHandler.getInstance().getData(activity, this, 2, "registerProgram", object.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Get prizes
     */
    private void getPrizesByProgramCodeJawara() {
        try {
            JSONObject object = new JSONObject();
            object.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            object.put("roleid", "100110");
            object.put("code", programCodeJawara);
            // apiCode 1 tags this request so that the reply goes to
            // parseJawaraPrizesByProgramCode.
            AppHandler.getInstance().getData(activity, this, 1, "getPrizesByProgramCode", object.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onError(String errorMessage, int apiCode, int statusCode) {
        super.onError(errorMessage, apiCode, statusCode);
        // On failure each parser receives null, so the prize list still ends up empty and shows a
        // no-data message.
        switch (apiCode) {
            case 1: {
                parseJawaraPrizesByProgramCode(null);
                break;
            }
            case 2: {
                parseRegisterProgram(null);
                break;
            }
        }
    }

    @Override
    public void onFinish(Object data, int apiCode) {
        super.onFinish(data, apiCode);
        switch (apiCode) {
            case 1: {
                parseJawaraPrizesByProgramCode(data);
                break;
            }
            case 2: {
                parseRegisterProgram(data);
                break;
            }
        }
    }


    /**
     * Parsing Jawara prizes list
     */
    private void parseJawaraPrizesByProgramCode(Object data) {
        // On error data is null; String.valueOf turns it into the text null, which Gson reads as a
        // JSON null and returns null. The no-data branch with the default message is then taken.
        JawaraProgramPrizeCodeModel jawaraProgramPrizeCodeModel = new Gson().fromJson(String.valueOf(data), JawaraProgramPrizeCodeModel.class);
        // The shared list is emptied on every reply so entries from an earlier program never
        // remain.
        Constants.getInstance().jawaraProgramList.clear();
        // A status_code of 0 counts as success; any other code shows the server's status_desc.
        if (jawaraProgramPrizeCodeModel != null && "0".equalsIgnoreCase(jawaraProgramPrizeCodeModel.getStatus_code())) {
            if (jawaraProgramPrizeCodeModel.getList() != null && jawaraProgramPrizeCodeModel.getList().size() > 0) {
                for (int i = 0; i < jawaraProgramPrizeCodeModel.getList().size(); i++) {
                    // Each prize is copied into a fresh entry with an empty added quantity and an
                    // unchecked state.
                    Constants.getInstance().jawaraProgramList.add(new JawaraProgramPrizeCodeListModel(jawaraProgramPrizeCodeModel.getList().get(i).getQtyJawara(), jawaraProgramPrizeCodeModel.getList().get(i).getTypeJawara(), jawaraProgramPrizeCodeModel.getList().get(i).getPrizeNameJawara(), jawaraProgramPrizeCodeModel.getList().get(i).getId(), "", false));
                }
            } else {
                showNoData(null);
            }
        } else {
            showNoData(jawaraProgramPrizeCodeModel != null ? jawaraProgramPrizeCodeModel.getStatus_desc() : null);
        }
        // A new adapter is set on every reply, failures included, and the callback links its
        // selection changes to onSelectedPrizeList.
        OnlineRegistrationProgramJawaraAdapter onlineRegistrationProgramJawaraAdapter = new OnlineRegistrationProgramJawaraAdapter(activity);
        rv_jawara_register_lists.setAdapter(onlineRegistrationProgramJawaraAdapter);
        onlineRegistrationProgramJawaraAdapter.setActionCallBack(this);
    }

    /**
     * Parsing register response
     */
    private void parseRegisterProgram(Object data) {
        try {
            // When called from onError, data is null, so toString throws inside the try; the
            // exception is only logged and no dialog appears.
            JSONObject jsonObject = new JSONObject(data.toString());
            Bundle args = new Bundle();
            args.putString("remark", jsonObject.optString("status_desc"));
            args.putString("status_code", jsonObject.optString("status_code"));
            // The dialog receives the server's status_desc as remark, along with status_code, and
            // reports its result back through onOK.
            OnlineRegistrationProgramAlertDialog onlineRegistrationProgramAlertDialog = new OnlineRegistrationProgramAlertDialog();
            onlineRegistrationProgramAlertDialog.show(requireActivity().getSupportFragmentManager(), "");
            onlineRegistrationProgramAlertDialog.setIDialogListener(this);
            onlineRegistrationProgramAlertDialog.setArguments(args);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Show no data layout
     */
    private void showNoData(String message) {
        rv_jawara_register_lists.setNoRecordImage(R.drawable.no_data);
        // A null or empty message falls back to the generic no-data text.
        rv_jawara_register_lists.setNoRecordMessages(new String[]{TextUtils.isEmpty(message) ? activity.getString(R.string.no_data) : message});
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-sends the toolbar title each time the fragment becomes visible again.
        if (!hidden) {
            activity.onFragmentInteraction(2, getString(R.string.jawara_promotion), null, false, true);
        }
    }

    @Override
    public void onOK(int requestCode, Object object) {
        switch (requestCode) {
            // Request code 200 from the dialog triggers the activity's back-key handling to leave
            // this screen.
            case 200: {
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
                break;
            }
        }
    }

    @Override
    public void onSelectedPrizeList() {
        TraceUtils.logE("Request", Constants.getInstance().jawaraProgramList.toString());
        // The register button is enabled as soon as any prize is checked, and the loop stops
        // there. If none is checked the button ends disabled, and an empty list leaves it
        // unchanged.
        for (int i = 0; i < Constants.getInstance().jawaraProgramList.size(); i++) {
            if (Constants.getInstance().jawaraProgramList.get(i).isChecked()) {
                btnRegister.setEnabled(true);
                return;
            } else {
                btnRegister.setEnabled(false);
            }

        }

    }
}
