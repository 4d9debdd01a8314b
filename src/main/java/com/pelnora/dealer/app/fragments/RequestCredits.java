/*
 * Collects a credit amount and an MPIN from the dealer, checks them, and sends a "requestcredits"
 * call through AppHandler with this fragment as listener and request code 1. Two text watchers
 * keep isAmount and isMpin in step with the fields and colour the submit button, but the click is
 * gated only by onClick's own checks. requestCredits hides mainLyt, builds the JSON body with the
 * encrypted MPIN and stored user id, and then logs an analytics event. The reply arrives in
 * onFinish, which navigates back and shows a success dialog on status "0", opens login on "904",
 * or toasts the server's description otherwise.
 */
package com.pelnora.dealer.app.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONObject;

public class RequestCredits extends Parent implements View.OnClickListener {

    /**
     * Set by the text watchers: each is true while its field holds more than three characters, and
     * only when both are true does the button turn blue. They change the button's look only;
     * onClick re-reads the fields itself.
     */
    private Boolean isMpin=false,isAmount=false;
    CustomTextView submitButton;
    private EditText et_amount;
    private EditText et_mpin;
    private LinearLayout mainLyt;

    /**
     * Hides mainLyt, then sends a "Requesting Credit" event with the amount and the stored dealer
     * type. Any exception is logged and swallowed, so a failed event never disturbs the request
     * already sent.
     */
    private void logEventRequestCredit(String amount, String mpin) {
        mainLyt.setVisibility(View.GONE);
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action","Requesting Credit");
            jsonObject.put("airtime_allocation",amount);

            jsonObject.put("dealertype", AppPreferences.getInstance(activity).getFromStore("dealertype"));
            AppAnalytic.getInstance(activity).logEventView(activity,"Requesting Credit",jsonObject);
        }catch (Exception ex){
            TraceUtils.logException(ex);
        }

    }

    /**
     * Attaches an empty Bundle as the fragment's arguments.
     */
    public static RequestCredits newInstance() {
        RequestCredits fragment = new RequestCredits();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        // Checks run in order and stop at the first failure with one warning popup: amount
        // non-empty after trimming, then MPIN non-empty, then at least six characters. Example:
        // amount "500" and MPIN "1234" pass the first two checks and get the six-digit warning.
        String amount = et_amount.getText().toString().trim();
        if(amount.isEmpty()) {
            activity.showokPopUp(getString(R.string.warning), getString(R.string.please_enter_credit_amount_required), "");
        }else {
            String mpin = et_mpin.getText().toString().trim();
            if(TextUtils.isEmpty(mpin)) {
                activity.showokPopUp(getString(R.string.warning), getString(R.string.please_enter_mpin_req), "");
            }else if(mpin.length() <6) {
                activity.showokPopUp(getString(R.string.warning), getString(R.string.mpin_must_be_6_digit), "");
            }else {
                requestCredits(mpin, amount);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Utils.changeLanguage(activity);

        View view = inflater.inflate(R.layout.request_credits, container, false);
        // Tells the host activity which title to show; onHiddenChanged repeats this call so the
        // title comes back when the fragment is shown again.
        activity.onFragmentInteraction(2,getString(R.string.req_credits_txt), null, false, true);
        view.findViewById(R.id.btn_submit).setOnClickListener(this);
        mainLyt= view.findViewById(R.id.mainLyt);
        submitButton = view.findViewById(R.id.btn_submit);
        et_amount = view.findViewById(R.id.et_amount);
        et_mpin = view.findViewById(R.id.et_mpin);
        AppAnalytic.getInstance(activity).logScreenViewWithData(activity,"Request Credits page","","","","","","Request Credits page","","","");

        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing "1000" gives length 4, so isAmount becomes true and the button
                // turns blue only if isMpin is already true. Deleting back to "100" sets the
                // button gray whatever the MPIN field holds.
                if (s.length() > 3) {
                    isAmount = true;
                    if (isAmount && isMpin) {
                        submitButton.setBackground(activity.getDrawable(R.drawable.button_blue));
                    }
                } else {
                    isAmount = false;
                    submitButton.setBackground(activity.getDrawable(R.drawable.button_gray));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_mpin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the amount watcher: more than three characters sets isMpin, and
                // blue needs both flags.
                if (s.length() > 3) {
                    isMpin = true;
                    if (isAmount && isMpin) {
                        submitButton.setBackground(activity.getDrawable(R.drawable.button_blue));
                    }
                } else {
                    isMpin = false;
                    submitButton.setBackground(activity.getDrawable(R.drawable.button_gray));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    @Override
    public void onError(String error, int requestCode, int errorCode) {
        super.onError(error, requestCode, errorCode);
    }

    @Override
    public void onFinish(Object response, int requestCode) {
        super.onFinish(response, requestCode);
        try {
            // The response is parsed from its toString form; a reply that is not JSON throws, is
            // only logged, and the user sees no message.
            JSONObject jsonObject = new JSONObject(response.toString());
            // Status "0" is success: back navigation runs first, then the success dialog shows the
            // server's status_desc.
            if (jsonObject.has("status_code") && "0".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
                activity.showBottomCommonMessageDialog(R.drawable.outline_success, R.color.colorgreen, getString(R.string.thank_you), jsonObject.optString("status_desc"), -1, getString(R.string.ok), "", R.color.colorgreen, 1, null,null,false,"");

            } else if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                activity.launchLoginActivity(jsonObject.optString("status_desc"));
            } else {
                activity.showToast(jsonObject.optString("status_desc"));
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            activity.onFragmentInteraction(2,getString(R.string.req_credits_txt), null, false, true);
        }
    }

    public void requestCredits(String mpin, String amount) {
        mainLyt.setVisibility(View.GONE);
        try {
            // The MPIN is encrypted with ODPRC4 before it goes into the body, while amount and
            // user id are sent as plain strings and roleid is left empty.
            ODPRC4 cryptLib = new ODPRC4("ENCRYPTION_KEY_PLACEHOLDER");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mpin", cryptLib.encrypt(mpin));
            jsonObject.put("roleid", "");
            jsonObject.put("amount", amount);
            jsonObject.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            // Request code 1 with this fragment as callback routes the reply to onFinish or
            // onError. The analytics event follows the call, so if building the body throws,
            // neither the request nor the event happens.
            AppHandler.getInstance().getData(activity, RequestCredits.this, 1, "requestcredits", jsonObject.toString(), false);
            logEventRequestCredit(amount, mpin);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

}
