/*
 * Runs a two-step phone check for the terms-of-service screen. The user types a mobile number and
 * receives a one-time code. When the code is confirmed, the screen asks the server for that
 * number's user status and offers a SIM registration dialog. Every server call is built the same
 * way: cloned common headers, language, access key, local IP and a signature over body, salt and
 * timestamp, sent by an HTTPPostTask that answers in onFinish or onError with a numeric request
 * id. onFinish chains the steps, and tempMobileNumber carries the number through all of them.
 */
package com.pelnora.dealer.app.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppLogRequests;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Item;
import com.pelnora.dealer.app.common.MixUpValue;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.common.ProjectHeaders;
import com.pelnora.dealer.app.dialogfragments.SimRegistrationDialog;
import com.pelnora.dealer.app.tasks.HTTPPostTask;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONObject;

/**
 * Acts both as the click listener for its own buttons and as the response handler for every
 * HTTPPostTask it starts, so each result comes back into this class and is told apart only by the
 * request id passed to userRequest.
 */
public class TOSMobile extends Parent implements View.OnClickListener, IResponseHandler {

    private EditText et_mobile_number, tosOtpEdiText;
    private TextView tv_proceed, tv_sendotp;
    private LinearLayout mainLyt, otpLayout;
    private View iv_getOTPmobileDealer;
    private RelativeLayout mobileNumberDealerLayout;
    /**
     * Starts empty and is set only when a send-OTP click gets a non-empty result from
     * formatAndCheckMobileNumber; validate, resend, status and the dialog all read this value, not
     * the current text of et_mobile_number.
     */
    private String tempMobileNumber = "";

    /**
     * Takes no arguments, because all input comes from the layout and from AppPreferences at
     * request time.
     */
    public static TOSMobile newInstance() {
        TOSMobile fragment = new TOSMobile();
        return fragment;
    }

    public TOSMobile() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.dealer_get_mobile_number, container, false);
        // Registers this fragment for options-menu callbacks from its host.
        setHasOptionsMenu(true);

        mainLyt = (LinearLayout) rootView.findViewById(R.id.mainLyt);
        tv_sendotp = (TextView) rootView.findViewById(R.id.tv_sendotp);
        tv_proceed = (TextView) rootView.findViewById(R.id.tv_proceed);

        tv_sendotp.setOnClickListener(this);
        tv_proceed.setOnClickListener(this);

        et_mobile_number = (EditText) rootView.findViewById(R.id.et_mobile_number);
        iv_getOTPmobileDealer = rootView.findViewById(R.id.iv_getOTPmobileDealer);

        mobileNumberDealerLayout = (RelativeLayout) rootView.findViewById(R.id.mobileNumberDealerLayout);
        otpLayout = (LinearLayout) rootView.findViewById(R.id.otpLayout);

        tosOtpEdiText = (EditText) rootView.findViewById(R.id.tosOtpEdiText);

        // Both fields share one listener that tells them apart by view id, so the Done key on the
        // number field acts like Send OTP and on the code field like Proceed.
        setOnEditorActionListner(et_mobile_number);
        setOnEditorActionListner(tosOtpEdiText);

        TextView tv_resndOTP = (TextView) rootView.findViewById(R.id.tv_resndOTP);
        tv_resndOTP.setOnClickListener(this);

        // Every new view starts in the number-entry state, with the code area hidden and the
        // number field editable.
        updateMobileNumberLayout(true);
        iv_getOTPmobileDealer.setOnClickListener(this);

        // Runs on each view creation, so returning to this screen logs the page request and screen
        // view again.
        AppLogRequests.getInstance().logRequest(pelnora, "tos_mobile_number_page", "", pelnora.getLCode());
        AppAnalytic.getInstance(pelnora).logScreenView(pelnora, "TOS Mobile Page");
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // Kept in its own try so that a failure in the host callback does not skip the
            // receiver registration below.
            pelnora.onFragmentInteraction(2, getString(R.string.term_service), "", false, true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }


        try {
            // Unregistering first means that creating the view again on the same fragment never
            // leaves the receiver registered twice.
            LocalBroadcastManager.getInstance(pelnora).unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

        // These two actions are exactly the ones broadcast by the dialog listener in
        // showSimRegistrationDialog.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pelnora.dealer.app.registersim");
        filter.addAction("com.pelnora.dealer.app.registersim.cancel");
        LocalBroadcastManager.getInstance(pelnora).registerReceiver(broadcastReceiver, filter);
    }

    private void setOnEditorActionListner(EditText edittext) {
        edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only IME_ACTION_DONE triggers a click; callOnClick goes through onClick, so the
                // same validation runs as for a tap.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    if (edittext.getId() == R.id.et_mobile_number) {
                        tv_sendotp.callOnClick();
                    }

                    if (edittext.getId() == R.id.tosOtpEdiText) {
                        tv_proceed.callOnClick();
                    }
                }
                // Returns true for every action id, so this listener consumes all editor actions
                // on both fields, not only Done.
                return true;
            }
        });
    }

    /**
     * true gives the entry state (Send OTP shown, number editable); false gives the code state
     * (code area and Proceed shown, number locked, edit icon shown).
     */
    private void updateMobileNumberLayout(boolean isShow) {
        if (isShow) {
            mobileNumberDealerLayout.setVisibility(View.VISIBLE);
            otpLayout.setVisibility(View.GONE);
            tv_proceed.setVisibility(View.GONE);
            tv_sendotp.setVisibility(View.VISIBLE);
            // INVISIBLE instead of GONE keeps the edit icon's space in the layout, so the number
            // row does not shift when the icon appears.
            iv_getOTPmobileDealer.setVisibility(View.INVISIBLE);
            et_mobile_number.setEnabled(true);
        } else {
            mobileNumberDealerLayout.setVisibility(View.VISIBLE);
            otpLayout.setVisibility(View.VISIBLE);
            et_mobile_number.setEnabled(false);
            tv_proceed.setVisibility(View.VISIBLE);
            tv_sendotp.setVisibility(View.GONE);
            iv_getOTPmobileDealer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {

        // The keyboard is closed before any branch, including branches that return early on bad
        // input.
        pelnora.closeKeyBoard(view);

        try {
            if (view.getId() == R.id.tv_sendotp) {

                // An empty result stops the flow with no request sent; tempMobileNumber is
                // overwritten even then, so a failed check clears the stored number.
                tempMobileNumber = pelnora.formatAndCheckMobileNumber(et_mobile_number.getText().toString());
                if (TextUtils.isEmpty(tempMobileNumber)) {
                    return;
                }
                getTOSOTPForMobile();

            } else if (view.getId() == R.id.tv_proceed) {
                String otpg = tosOtpEdiText.getText().toString();
                // Input checks run in order: empty text shows err_pin; otherwise, "123" (length 3)
                // shows err_otp_length; "1234" passes to requestValidateOTP.
                if (TextUtils.isEmpty(otpg)) {
                    pelnora.showokPopUp(getString(R.string.error), getString(R.string.err_pin), "");
                    return;
                }
                if (otpg.length() < 4) {
                    pelnora.showokPopUp(getString(R.string.error), getString(R.string.err_otp_length), "");
                    return;
                }
                requestValidateOTP(otpg);
            } else if (view.getId() == R.id.iv_getOTPmobileDealer) {
                // Only changes visibility back to the entry state; tempMobileNumber keeps the old
                // number until Send OTP succeeds again.
                updateMobileNumberLayout(true);
            } else if (view.getId() == R.id.tv_resndOTP) {
                // Resend uses the stored tempMobileNumber, not the number field.
                resendTOSOTPForMobileOrDealer();
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    @Override
    public void onError(String result, int requestType, int errorCode) {
        // Whatever the request, a failure replaces the content with the no-data view inside
        // mainLyt.
        super.onError(result, requestType, errorCode);
        try {
            pelnora.showNoDataView(R.drawable.no_data, pelnora.getString(R.string.no_data), mainLyt);
            // An errorCode of -1000 shows the no-data view but no toast; every other code also
            // toasts the result text.
            if (errorCode != -1000) {
                pelnora.showToast("" + result);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onFinish(Object result, int requestType) {
        try {
            // mainLyt is hidden first, so each failure branch below has to call showNoDataView to
            // show anything in it again.
            mainLyt.setVisibility(View.GONE);
            JSONObject jsobj = new JSONObject(result.toString());
            // A status_code of "904" from any request ends the screen via launchLoginActivity with
            // the server's status_desc, before the request id is looked at.
            if ("904".equalsIgnoreCase(jsobj.optString("status_code"))) {
                pelnora.launchLoginActivity(jsobj.optString("status_desc"));
                return;
            }

            TraceUtils.logE("Response: ", "Response: onFinish3: " + result);

            // request ids: 2 send OTP, 4 validate OTP, 5 resend OTP, 6 user status
            switch (requestType) {
                case 2:
                    JSONObject jsonObjLogin = new JSONObject(result.toString());
                    if (jsonObjLogin.optString("status_code").equalsIgnoreCase("0")) {
                        pelnora.showokPopUp(getString(R.string.success), jsonObjLogin.optString("status_desc"), null);
                        updateMobileNumberLayout(false);
                        return;
                    }

                    // Failure pattern shared by every case: no-data view with status_desc, or the
                    // no_data string when status_desc is empty, plus a toast of status_desc, which
                    // may be empty.
                    pelnora.showNoDataView(R.drawable.no_data,
                            (TextUtils.isEmpty(jsonObjLogin.optString("status_desc")) ? pelnora.getString(R.string.no_data) :
                                    jsonObjLogin.optString("status_desc")), mainLyt);
                    pelnora.showToast(jsonObjLogin.optString("status_desc"));
                    break;

                case 3:
                    JSONObject jsonObjLogin2 = new JSONObject(result.toString());
                    if (jsonObjLogin2.has("status_code")
                            && "0".equalsIgnoreCase(jsonObjLogin2.optString("status_code"))) {

                        pelnora.showokPopUp(getString(R.string.success), jsonObjLogin2.optString("status_desc"), null);
                        return;
                    }

                    pelnora.showNoDataView(R.drawable.no_data,
                            (TextUtils.isEmpty(jsonObjLogin2.optString("status_desc")) ? pelnora.getString(R.string.no_data) :
                                    jsonObjLogin2.optString("status_desc")), mainLyt);
                    pelnora.showToast(jsonObjLogin2.optString("status_desc"));
                    break;

                case 4:

                    JSONObject jsonObjLogin3 = new JSONObject(result.toString());
                    // Success here does not finish the flow: it starts the status request, whose
                    // answer arrives as case 6.
                    if ("0".equalsIgnoreCase(jsonObjLogin3.optString("status_code"))) {

                        getTOSUserStatus();
                        return;
                    }

                    pelnora.showNoDataView(R.drawable.no_data,
                            (TextUtils.isEmpty(jsonObjLogin3.optString("status_desc")) ? pelnora.getString(R.string.no_data) :
                                    jsonObjLogin3.optString("status_desc")), mainLyt);
                    pelnora.showToast(jsonObjLogin3.optString("status_desc"));
                    break;

                case 5:
                    JSONObject jsonObjLogin4 = new JSONObject(result.toString());
                    if (jsonObjLogin4.has("status_code")
                            && "0".equalsIgnoreCase(jsonObjLogin4.optString("status_code"))) {
                        pelnora.showokPopUp(getString(R.string.success), jsonObjLogin4.optString("status_desc"), null);
                        return;
                    }

                    pelnora.showNoDataView(R.drawable.no_data,
                            (TextUtils.isEmpty(jsonObjLogin4.optString("status_desc")) ? pelnora.getString(R.string.no_data) :
                                    jsonObjLogin4.optString("status_desc")), mainLyt);
                    pelnora.showToast(jsonObjLogin4.optString("status_desc"));
                    break;

                case 6:
                    JSONObject jsonObjStatus = new JSONObject(result.toString());
                    if ("0".equalsIgnoreCase(jsonObjStatus.optString("status_code"))) {
                        // The server's status_desc becomes the dialog's description text.
                        showSimRegistrationDialog(jsonObjStatus.optString("status_desc"));
                        return;
                    }

                    pelnora.showNoDataView(R.drawable.no_data,
                            (TextUtils.isEmpty(jsonObjStatus.optString("status_desc")) ? pelnora.getString(R.string.no_data) :
                                    jsonObjStatus.optString("status_desc")), mainLyt);
                    pelnora.showToast(jsonObjStatus.optString("status_desc"));
                    break;
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void getTOSOTPForMobile() {
        try {
            mainLyt.setVisibility(View.GONE);
            // Clears any earlier code so that an old OTP cannot be submitted against the new one
            // being sent.
            tosOtpEdiText.setText("");
            // Language defaults to "2" when the stored value is empty.
            String langcode = AppPreferences.getInstance(pelnora).getFromStore("language").trim();
            if (TextUtils.isEmpty(langcode)) {
                langcode = "2";
            }
            // Attributes are set on the clone() result rather than on the object returned by
            // getHeaders.
            Item headers = (Item) ProjectHeaders.getInstance().getHeaders(pelnora).clone();
            String key = AppPreferences.getInstance(pelnora).getFromStore("X-IMI-ACCESSKEY");
            headers.setAttribute("X-IMI-OAUTH", key);
            headers.setAttribute("X-IMI-LANG", langcode);
            headers.setAttribute("X-IMI-FORWARDIP", Utils.getLocalIpAddress());
            headers.setAttribute("Content-Type", "application/json");
            ODPRC4 oprc4 = new ODPRC4("RC4_KEY_PLACEHOLDER");
            // The number goes into the body only in the form returned by encrypt, under the key
            // msisdn.
            String mobileNo = oprc4.encrypt(tempMobileNumber);
            JSONObject userObj = new JSONObject();
            userObj.put("msisdn", mobileNo);
            String datetime = Utils.getCurrentDate();
            // The signed string joins the exact body JSON, the value pelnora.getValues returns for
            // the access key, and the timestamp, as REQBODY=...&SALT=...&DT=.... Changing the body
            // after this line would make the signature disagree with what is sent.
            String dirtyData = "REQBODY=" + userObj + "&SALT=" + pelnora.getValues(key) + "&DT=" + datetime;
            String hashcode = new MixUpValue().encryption(dirtyData);
            headers.setAttribute("X-IMI-SIGNATURE", hashcode);
            // The same datetime used in the signed string goes out as X-IMI-DT, so both must come
            // from this single getCurrentDate call.
            headers.setAttribute("X-IMI-DT", datetime);

            HTTPPostTask post = new HTTPPostTask(pelnora, this);
            post.setContentType("application/json");
            post.setHeaders(headers);
            // Request id 2 is the value onFinish switches on to show the code layout.
            post.userRequest(getString(R.string.pgrs), 2,
                    "pushotpcust", userObj.toString());
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void requestValidateOTP(String otpg) {
        mainLyt.setVisibility(View.GONE);
        try {
            // Guards on the field text, but the body itself is built from tempMobileNumber.
            if (TextUtils.isEmpty(et_mobile_number.getText().toString())) {
                return;
            }
            String langcode = AppPreferences.getInstance(pelnora).getFromStore("language").trim();
            if (TextUtils.isEmpty(langcode)) {
                langcode = "2";
            }
            Item headers = (Item) ProjectHeaders.getInstance().getHeaders(pelnora).clone();
            String key = AppPreferences.getInstance(pelnora).getFromStore("X-IMI-ACCESSKEY");
            headers.setAttribute("X-IMI-OAUTH", key);
            headers.setAttribute("X-IMI-LANG", langcode);
            headers.setAttribute("X-IMI-FORWARDIP", Utils.getLocalIpAddress());

            ODPRC4 oprc4 = new ODPRC4("RC4_KEY_PLACEHOLDER");
            JSONObject userObj = new JSONObject();
            String mobileNo = oprc4.encrypt(tempMobileNumber);
            // The number and the OTP are each passed through encrypt on the same ODPRC4 instance
            // before going into the body.
            String otp = oprc4.encrypt(otpg);

            int requestId;

            userObj.put("msisdn", mobileNo);
            userObj.put("otp", otp);
            String requestType = "validateotpcust";
            // Id 4 makes onFinish start getTOSUserStatus when the code is accepted.
            requestId = 4;

            String datetime = Utils.getCurrentDate();
            String dirtyData = "REQBODY=" + userObj + "&SALT=" + pelnora.getValues(key) + "&DT=" + datetime;
            String hashcode = new MixUpValue().encryption(dirtyData);
            headers.setAttribute("X-IMI-SIGNATURE", hashcode);
            headers.setAttribute("X-IMI-DT", datetime);

            HTTPPostTask post = new HTTPPostTask(pelnora, this);
            post.setContentType("application/json");
            post.setHeaders(headers);
            post.userRequest(getString(R.string.pgrs), requestId,
                    requestType, userObj.toString());
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void getTOSUserStatus() {
        mainLyt.setVisibility(View.GONE);
        try {
            String langcode = AppPreferences.getInstance(pelnora).getFromStore("language").trim();
            if (TextUtils.isEmpty(langcode)) {
                // Language defaults to "1" here, while the send, validate and resend requests
                // default to "2".
                langcode = "1";
            }
            Item headers = (Item) ProjectHeaders.getInstance().getHeaders(pelnora).clone();
            String key = AppPreferences.getInstance(pelnora).getFromStore("X-IMI-ACCESSKEY");
            headers.setAttribute("X-IMI-OAUTH", key);
            headers.setAttribute("X-IMI-LANG", langcode);
            headers.setAttribute("X-IMI-FORWARDIP", Utils.getLocalIpAddress());
            headers.setAttribute("Content-Type", "application/json");

            ODPRC4 oprc4 = new ODPRC4("RC4_KEY_PLACEHOLDER");

            String requestType = "checkuserstatus";
            String mobileNo = oprc4.encrypt(tempMobileNumber);
            JSONObject userObj = new JSONObject();
            userObj.put("msisdn", mobileNo);
            String datetime = Utils.getCurrentDate();
            String dirtyData = "REQBODY=" + userObj + "&SALT=" + pelnora.getValues(key) + "&DT=" + datetime;
            String hashcode = new MixUpValue().encryption(dirtyData);
            headers.setAttribute("X-IMI-SIGNATURE", hashcode);
            headers.setAttribute("X-IMI-DT", datetime);

            HTTPPostTask post = new HTTPPostTask(pelnora, this);
            post.setContentType("application/json");
            post.setHeaders(headers);
            // Id 6 routes the answer to case 6, which opens the SIM registration dialog on status
            // "0".
            post.userRequest(getString(R.string.pgrs), 6, requestType, userObj.toString());
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void resendTOSOTPForMobileOrDealer() {
        try {
            mainLyt.setVisibility(View.GONE);

            // Clears the code field so that the user types the newly sent code.
            tosOtpEdiText.setText("");

            String langcode = AppPreferences.getInstance(pelnora).getFromStore("language").trim();
            if (TextUtils.isEmpty(langcode)) {
                langcode = "2";
            }
            Item headers = (Item) ProjectHeaders.getInstance().getHeaders(pelnora).clone();
            String key = AppPreferences.getInstance(pelnora).getFromStore("X-IMI-ACCESSKEY");
            headers.setAttribute("X-IMI-OAUTH", key);
            headers.setAttribute("X-IMI-LANG", langcode);
            headers.setAttribute("X-IMI-FORWARDIP", Utils.getLocalIpAddress());

            ODPRC4 oprc4 = new ODPRC4("RC4_KEY_PLACEHOLDER");
            JSONObject userObj = new JSONObject();
            String mobileNo = oprc4.encrypt(tempMobileNumber);

            int requestId;

            userObj.put("msisdn", mobileNo);
            String requestType = "resendotpcust";
            // Id 5 only shows a success popup; the layout stays in the code-entry state.
            requestId = 5;

            String datetime = Utils.getCurrentDate();
            String dirtyData = "REQBODY=" + userObj + "&SALT=" + pelnora.getValues(key) + "&DT=" + datetime;
            String hashcode = new MixUpValue().encryption(dirtyData);
            headers.setAttribute("X-IMI-SIGNATURE", hashcode);
            headers.setAttribute("X-IMI-DT", datetime);

            HTTPPostTask post = new HTTPPostTask(pelnora, this);
            post.setContentType("application/json");
            post.setHeaders(headers);
            post.userRequest(getString(R.string.pgrs), requestId, requestType, userObj.toString());
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * The customer's number may be registered: the dialog's Register sends the registersim broadcast that
     * this screen waits for, its Cancel the registersim.cancel one.
     */
    private void showSimRegistrationDialog(String message) {
        // The dialog reads its text from these keys; the number passed on is the stored
        // tempMobileNumber.
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.sim_registration));
        bundle.putString("titleDescription", message);
        bundle.putString("indosat_number", tempMobileNumber);
        bundle.putString("positiveBut", getString(R.string.register_now));
        bundle.putString("negativeBut", getString(R.string.cancel));
        SimRegistrationDialog dialog = SimRegistrationDialog.newInstance(bundle);
        // The callbacks only send local broadcasts, and the navigation itself happens in
        // broadcastReceiver.
        dialog.setIDialogListener(new IDialogCallbacks() {
            @Override
            public void onOK(int requestCode, Object data) {
                LocalBroadcastManager.getInstance(pelnora).sendBroadcast(new Intent("com.pelnora.dealer.app.registersim"));
            }

            @Override
            public void onCancel(int requestCode, Object data) {
                LocalBroadcastManager.getInstance(pelnora).sendBroadcast(new Intent("com.pelnora.dealer.app.registersim.cancel"));
            }
        });
        // Uses the dialog's class name as the fragment tag.
        dialog.show(pelnora.getSupportFragmentManager(), dialog.getClass().getName());
    }

    /**
     * Registered in onActivityCreated and unregistered in onDestroy, so broadcasts sent after the
     * fragment is destroyed are not handled here.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if ("com.pelnora.dealer.app.registersim".equalsIgnoreCase(intent.getAction())) {
                    // The back stack is popped once before launchSimRegistration(1) is called.
                    pelnora.clearOneFragmentBackStack();
                    pelnora.launchSimRegistration(1);

                } else if ("com.pelnora.dealer.app.registersim.cancel".equalsIgnoreCase(intent.getAction())) {
                    //Do nothing
                }
            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        }
    };

    @Override
    public void onDestroy() {
        // The receiver stays registered for the whole fragment lifetime, even while the view is
        // hidden, and is removed only here.
        super.onDestroy();
        try {
            LocalBroadcastManager.getInstance(pelnora).unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again, this repeats the host call made in onActivityCreated with the
        // term_service string.
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.term_service), "", false, true);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
