/*
 * Lets the user enter a phone number, sends it to the simcardstatus service and shows the
 * status_desc from the reply in a text view. newInstance puts the tab title in the arguments
 * Bundle, and onCreateView reads it back and wires the check button. onClick builds and sends the
 * request. The reply from AppHandler comes back through onFinish under REQ_STATUS.
 */
package com.pelnora.dealer.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONObject;

/**
 * Status tab of SimRegistration: looks up a number's registration with simcardstatus and shows
 * the server's answer. The title argument heads the tab.
 */
public class SimCardStatus extends Parent implements View.OnClickListener {

    /**
     * Request code handed to AppHandler and checked in onFinish, so replies to any other request
     * are ignored here.
     */
    private static final int REQ_STATUS = 1;

    private EditText etMsisdn;
    private TextView tvResult;

    /**
     * The title goes into the arguments Bundle rather than a field, so onCreateView can read it
     * again after the fragment is recreated.
     */
    public static SimCardStatus newInstance(String title) {
        SimCardStatus fragment = new SimCardStatus();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sim_card_status, container, false);
        if (getArguments() != null) {
            ((TextView) view.findViewById(R.id.tv_sim_status_title)).setText(getArguments().getString("title"));
        }
        etMsisdn = view.findViewById(R.id.et_sim_status_msisdn);
        tvResult = view.findViewById(R.id.tv_sim_status_result);
        view.findViewById(R.id.btn_sim_status_check).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Surrounding whitespace is trimmed, so input of only spaces counts as empty, shows the
        // error toast and sends nothing.
        String msisdn = etMsisdn.getText().toString().trim();
        if (msisdn.isEmpty()) {
            pelnora.showToast(getString(R.string.err_sim_status_msisdn));
            return;
        }
        try {
            JSONObject body = new JSONObject();
            body.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            body.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            // Only the number is encrypted with ODPRC4 before sending; userid and roleid go as
            // they are stored.
            body.put("msisdn", new ODPRC4("RC4_KEY_PLACEHOLDER").encrypt(msisdn));
            AppHandler.getInstance().getData(pelnora, this, REQ_STATUS, "simcardstatus", body.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onFinish(Object response, int requestCode) {
        super.onFinish(response, requestCode);
        if (requestCode != REQ_STATUS) {
            return;
        }
        try {
            // String.valueOf turns a null response into the text "null", which JSONObject rejects,
            // so that case ends in the catch and leaves the result view untouched.
            JSONObject object = new JSONObject(String.valueOf(response));
            if ("904".equals(object.optString("status_code"))) {
                pelnora.launchLoginActivity(object.optString("status_desc"));
            } else {
                // Any status code other than 904, success or failure, shows status_desc as sent; a
                // missing field shows an empty string.
                tvResult.setText(object.optString("status_desc"));
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
}
