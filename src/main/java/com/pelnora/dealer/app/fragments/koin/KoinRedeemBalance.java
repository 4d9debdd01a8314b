/*
 * Redeems a dealer's Koin coins into balance in three server round trips, all answered through
 * onFinish and told apart by request id. On opening, the screen asks for the Koin status (id 200)
 * and shows a shimmer placeholder until the reply fills in the read-only current balance. When
 * Redeem is tapped and the fields pass their checks, NPWP registration is checked first (id 1008),
 * and only a successful reply sends the redeem request (id 100). The redeem request carries the
 * coin count and the encrypted PIN. A failed NPWP check shows a dialog whose OK button opens the
 * NPWP registration check flow.
 */
package com.pelnora.dealer.app.fragments.koin;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class KoinRedeemBalance extends Parent implements View.OnClickListener, IResponseHandler, IDialogCallbacks {


    private View koinView;
    private TextView redeemTV;
    private LinearLayout llKoinReward;
    private ShimmerFrameLayout shimmerLayoutKoinReward;
    private EditText currentBalanceET, numberOfCoinsET, moboPinET;
    /**
     * Character counts of the coins and PIN fields, kept by the text watchers and read by
     * enableButton; both start at 0, so the Redeem button is turned on only after the user types
     * in both fields.
     */
    private Integer coinsLength = 0, pinLength = 0;
    /**
     * One instance is shared by both encrypt calls in parseCheckNPWPRegistration, so the logged
     * and the sent PIN values come from the same cipher object.
     */
    ODPRC4 cipher = new ODPRC4("RC4_KEY_PLACEHOLDER");

    /**
     * Only the Redeem view is handled; any exception while checking the fields is logged rather
     * than thrown back to the click dispatch.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.tvRedeem:
                    // Fields are checked in screen order and only the first empty one is reported;
                    // input that is only whitespace counts as empty because of trim().
                    if (currentBalanceET.getText().toString().trim().length() == 0) {
                        activity.showokPopUp(getString(R.string.failure_msg), getString(R.string.crnt_bal_cant_be_empty), "");
                    } else if (numberOfCoinsET.getText().toString().trim().length() == 0) {
                        activity.showokPopUp(getString(R.string.failure_msg), getString(R.string.no_coins_cant_be_empty), "");
                    } else if (moboPinET.getText().toString().trim().length() == 0) {
                        activity.showokPopUp(getString(R.string.failure_msg), getString(R.string.koin_blank_pin_error), "");
                    } else {
                        // Passing the checks does not redeem yet; it starts the NPWP check, whose
                        // reply in onFinish decides whether the redeem request is sent.
                        checkNPWPRegistration();
                    }
                    break;
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Utils.changeLanguage(activity);
        // Inflated without attaching to the container; the fragment framework attaches the
        // returned view.
        koinView = inflater.inflate(R.layout.koin_redeem_balance, container, false);
        // Sets the host's title to the Koin reward string; onHiddenChanged repeats this call so
        // the title comes back when the fragment is shown again.
        activity.onFragmentInteraction(2, getString(R.string.koin_reward), "", false, true);

        llKoinReward = koinView.findViewById(R.id.llKoinReward);
        shimmerLayoutKoinReward = koinView.findViewById(R.id.shimmer_view_container_KoinReward);
        // The shimmer runs until the status reply or its error arrives; both the id 200 branch of
        // onFinish and onError stop it and show llKoinReward.
        shimmerLayoutKoinReward.startShimmer();
        currentBalanceET = koinView.findViewById(R.id.etCurrentBalance);
        numberOfCoinsET = koinView.findViewById(R.id.etNumberOfCoins);
        moboPinET = koinView.findViewById(R.id.etMoBoPin);
        redeemTV = koinView.findViewById(R.id.tvRedeem);
        redeemTV.setOnClickListener(this);
        // Sent before the watchers are attached, but the reply can only be handled after
        // onCreateView returns, so all views are already bound when it arrives.
        getKoinStatus();

        moboPinET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence pin, int i, int i1, int i2) {
                // Stores the length, not the value, so any three characters count; for example
                // "123" gives 3 and passes the check in enableButton.
                pinLength = pin.length();
                enableButton();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        numberOfCoinsET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence coins, int i, int i1, int i2) {

                // Same length rule as the PIN: "50" gives 2 and keeps the button off, while "500"
                // gives 3.
                coinsLength = coins.length();
                enableButton();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        AppAnalytic.getInstance(activity).logScreenViewWithData(activity, "Koin Redeem Balance page",
                "", "",
                "", "",
                "", "Koin Redeem Balance page",
                "", "", "");

        return koinView;
    }

    @Override
    public void onFinish(Object data, int id) {
        super.onFinish(data, id);
    }

    /**
     * Every reply is checked for status 904 before its id is looked at, so a 904 on any request
     * sends the user to login with the server's status_desc.
     */
    @Override
    public void onFinish(Object data, int id, boolean isCachedData) {
        super.onFinish(data, id, isCachedData);
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            String responseCode = jsonObject.optString("status_code");
            if ("904".equalsIgnoreCase(responseCode)) {
                activity.launchLoginActivity(jsonObject.optString("status_desc"));
            } else {
                // Id 100 is the redeem reply; status_code "0" shows the server's resultdesc and
                // clears the form.
                if (id == 100) {
                    JSONObject main = new JSONObject(data.toString());
                    if (main.has("status_code") && "0".equalsIgnoreCase(main.optString("status_code"))) {
                        JSONObject object = main.optJSONObject("data");
                        activity.showokPopUp(getString(R.string.sucess_msg), object.optString("resultdesc"), "");
                        currentBalanceET.setText("");
                        // Clearing these two fields fires their watchers, setting both lengths to
                        // 0 and turning the button off again.
                        numberOfCoinsET.setText("");
                        moboPinET.setText("");
                    } else {
                        activity.showokPopUp(getString(R.string.faliure_message), main.optString("status_desc"), "");
                    }
                } else if (id == 1008) {
                    // Id 1008 is the NPWP check reply; parseCheckNPWPRegistration decides between
                    // redeeming and showing the error dialog.
                    parseCheckNPWPRegistration(data);
                } else if (id == 200) {
                    // The layout is revealed before the status is read, so the form appears even
                    // when the server reports a failure.
                    shimmerLayoutKoinReward.stopShimmer();
                    shimmerLayoutKoinReward.setVisibility(View.GONE);
                    llKoinReward.setVisibility(View.VISIBLE);
                    JSONObject response = new JSONObject(data.toString());
                    if (response.optString("status_code").equalsIgnoreCase("0")) {
                        // The balance comes from the top-level "activecnt" field, not from a
                        // nested data object as in the redeem reply, and the field is then locked
                        // against editing.
                        currentBalanceET.setText(response.optString("activecnt"));
                        currentBalanceET.setEnabled(false);
                    } else {
                        activity.showokPopUp(getString(R.string.faliure_message), response.optString("status_desc"), "");
                    }
                }
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onError(String message, int requestCode, int errorCode) {
        try {
            // Only the status request drives the shimmer, so only a failure with id 200 has to
            // hide it; other failures just show the toast.
            if (requestCode == 200) {
                shimmerLayoutKoinReward.stopShimmer();
                shimmerLayoutKoinReward.setVisibility(View.GONE);
                llKoinReward.setVisibility(View.VISIBLE);
            }
            activity.showToast("" + message);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            activity.onFragmentInteraction(2, getString(R.string.koin_reward), "", false, true);
        }
    }

    @Override
    public void onOK(int eventId, Object obj) {
        // Event 108 is the id passed to the failure dialog in parseCheckNPWPRegistration, so its
        // OK button leads to the NPWP registration check.
        switch (eventId) {
            case 108:
                activity.launchNPWPRegistrationCheck();
                break;
        }
    }

    @Override
    public void onCancel(int eventId, Object obj) {

    }

    private void enableButton() {
        // Both counts must be at least 3; the background and the enabled state are changed
        // together so the button's look matches whether it can be tapped.
        if (pinLength > 2 && coinsLength > 2) {
            redeemTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.rounded_red_button));
            redeemTV.setEnabled(true);
        } else {
            redeemTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.rounded_error_button));
            redeemTV.setEnabled(false);
        }
    }

    private void getKoinStatus() {
        try {
            JSONObject jobj = new JSONObject();
            // Only the stored userid is filled; roleid and convid are sent as empty strings.
            jobj.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            jobj.put("roleid", "");
            jobj.put("convid", "");
            AppHandler.getInstance().getData(activity, this, 200, "GetKoinStatus", jobj.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /*
     * Checks NPWP registration; on success the redeem request is sent.
     */
    private void checkNPWPRegistration() {
        try {
            JSONObject jobj = new JSONObject();
            // Unlike the status and redeem requests, this one sends the stored roleid.
            jobj.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            jobj.put("roleid", AppPreferences.getInstance(activity).getFromStore("roleid"));
            AppHandler.getInstance().getData(activity, this, 1008, "CheckNPWPRegistration", jobj.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void parseCheckNPWPRegistration(Object response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            // The values are read from the fields again when the reply comes in, so any edits made
            // while the check was running are the ones sent.
            if (Utils.isStatusSuccess(jsonObject)) {
                logEventRedeemBalance(currentBalanceET.getText().toString().trim(), numberOfCoinsET.getText().toString().trim(), cipher.encrypt(moboPinET.getText().toString().trim()));
                onKoinRedeemBalance(numberOfCoinsET.getText().toString().trim(), cipher.encrypt(moboPinET.getText().toString().trim()));
            } else {
                String status_desc = Utils.getStringFromJSON(jsonObject, "status_desc", "");
                // status_desc is split on the pipe character into a title and a body; for example
                // "Title|Body" gives title "Title" and description "Body".
                String[] split = status_desc.split("\\|");
                String title = "";
                String description = "";
                if (split != null) {
                    title = Utils.getArrayIndexValue(split, 0);
                    description = Utils.getArrayIndexValue(split, 1);
                }
                String errorCode = Utils.getDownStreamErrorCode(jsonObject, "isdownstreamdesc");
                // Event id 108 and this fragment as callback route the dialog's OK press to onOK.
                activity.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_error, 0, title, description, 108, getString(R.string.try_again), null, R.color.colorPrimary, 1, this, null, false, false, errorCode);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void onKoinRedeemBalance(String coins, String mpin) {
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            jobj.put("roleid", "");
            jobj.put("mpin", mpin);
            jobj.put("coins", coins);
            // Sent with request id 100, which onFinish uses to show the result and clear the form.
            AppHandler.getInstance().getData(activity, this, 100, "RedeemToBalance", jobj.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Logs an analytics event with the current balance, the coin count and the stored dealertype.
     */
    private void logEventRedeemBalance(String balance, String noOfCoins, String pin) {
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("action", "Koin Reward Redeem");
            jobj.put("currentBalance", balance);
            jobj.put("numberOfKoin", noOfCoins);
            jobj.put("dealertype", AppPreferences.getInstance(activity).getFromStore("dealertype"));
            AppAnalytic.getInstance(activity).logEventView(activity,"Koin Reward Redeem Balance Filter",jobj);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
}
