/*
 * Shows a settings screen with six rows. Four rows hand off to the host activity: change MPIN,
 * reset MPIN, QR code and user credentials. Two rows fetch text from the server, the terms request
 * with id 108 and the privacy request with id 109, each carrying the stored userid and roleid.
 * onFinish routes each answer to its parser, which shows the terms dialog or privacy page, or
 * sends the user to login on status "904". Every handled click also logs an analytics event.
 */
package com.pelnora.dealer.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.databinding.FragmentSettingsBinding;
import com.pelnora.dealer.app.dialogfragments.TermsAndConditions;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class Settings extends Parent implements View.OnClickListener {

    public static Settings newInstance() {
        Settings settings = new Settings();
        Bundle bundle = new Bundle();
        settings.setArguments(bundle);
        return settings;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.changeLanguage(pelnora);
        FragmentSettingsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
        pelnora.onFragmentInteraction(2, getString(R.string.label_settings), "", false, true);
        binding.llChangeMPIN.setOnClickListener(this);
        binding.llRestMPIN.setOnClickListener(this);
        binding.llQRCode.setOnClickListener(this);
        binding.llUserCredential.setOnClickListener(this);
        binding.llTermsConditions.setOnClickListener(this);
        binding.llPrivacyPolicy.setOnClickListener(this);
        AppAnalytic.getInstance(pelnora)
                .logScreenViewWithData(pelnora, "Settings page", "", "", "", "", "", "Settings page",
                        "", "", "");
        return binding.getRoot();
    }

    /**
     * Status "0" opens the terms dialog with title, text and agreed date, "904" goes to login, and
     * any other status does nothing visible; an unparsable response is only logged.
     */
    private void parseUserTermsConditions(Object response) {
        try {
            JSONObject jObj = new JSONObject(response.toString());
            if (jObj.optString("status_code").equalsIgnoreCase("0")) {
                showTandCDailog(jObj.optString("title"), jObj.optString("desc"), jObj.optString("aggreddate"));
            } else if ("904".equalsIgnoreCase(jObj.optString("status_code"))) {
                pelnora.launchLoginActivity(jObj.optString("status_desc"));
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * On success, as judged by Utils.isStatusSuccess, the "data" string goes to the host's privacy
     * page; otherwise only status "904" has an effect.
     */
    private void parsePrivacyPolicy(Object response) {
        try {
            JSONObject jObj = new JSONObject(response.toString());
            if (Utils.isStatusSuccess(jObj)) {
                pelnora.launchPrivacyPolicy(Utils.getJSONString(jObj, "data"));
            } else if ("904".equalsIgnoreCase(jObj.optString("status_code"))) {
                pelnora.launchLoginActivity(Utils.getStatusDesc(jObj));
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Both action button labels are empty and only the close label is filled; TermsAndConditions
     * reads these bundle keys.
     */
    private void showTandCDailog(String title, String description, String agreedDate) {

        Bundle bundle = new Bundle();
        bundle.putString("message", description);
        bundle.putInt("messageColor", R.color.body_text_1);
        bundle.putString("title", title);
        bundle.putString("positiveBut", "");
        bundle.putString("negativeBut", "");
        bundle.putString("agreedDate", agreedDate);
        bundle.putString("CloseButTxt", pelnora.getResources().getString(R.string.close));
        bundle.putInt("drawableId", 0);
        bundle.putInt("drawableStatusId", 0);

        bundle.putInt("requestId", 123);

        TermsAndConditions termsAndConditions = TermsAndConditions.newInstance(bundle);
        termsAndConditions.setObject(null);
        termsAndConditions.show(pelnora.getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onFinish(Object res, int reqID) {
        // The parent's handling runs first; then ids 108 and 109 go to their parsers and other ids
        // are left to the parent.
        super.onFinish(res, reqID);
        if (108 == reqID) {
            parseUserTermsConditions(res);
        } else if (109 == reqID) {
            parsePrivacyPolicy(res);
        }
    }

    /**
     * Request id 108 must match the check in onFinish, or the answer is never parsed.
     */
    private void getUserTermsConditions() {
        try {
            JSONObject jObj = new JSONObject();
            jObj.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jObj.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            AppHandler.getInstance().getData(pelnora, this, 108, "GetUserTermsConditions", jObj.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    /**
     * Request id 109 must match the check in onFinish, or the answer is never parsed.
     */
    private void getPrivacyPolicy() {
        try {
            JSONObject jObj = new JSONObject();
            jObj.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jObj.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            AppHandler.getInstance().getData(pelnora, this, 109, "PrivacyPolicy", jObj.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Each branch acts first and then logs; an exception in the action skips the event log and is
     * only recorded by TraceUtils.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.ll_change_MPIN) {
                pelnora.swiftFragment(MPINReset.newInstance(), "mpinReset");
                logEventMore("Change MPIN Clicked");
            } else if (v.getId() == R.id.ll_rest_MPIN) {
                pelnora.resetMPIN();
                logEventMore("Reset MPIN Clicked");
            } else if (v.getId() == R.id.ll_qr_code) {
                pelnora.launchQRCode();
                logEventMore("QR Code Clicked");
            } else if (v.getId() == R.id.ll_user_credential) {
                pelnora.launchUserCredentials();
                logEventMore("User Credentials");
            } else if (v.getId() == R.id.ll_terms_conditions) {
                getUserTermsConditions();
                logEventMore("User Terms & Conditions");
            } else if (v.getId() == R.id.ll_privacy_policy) {
                getPrivacyPolicy();
                logEventMore("Privacy Policy");
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Resets the host's title to the settings label when this fragment is shown again,
        // matching onCreateView.
        super.onHiddenChanged(hidden);
       if (!hidden)
            pelnora.onFragmentInteraction(2, getString(R.string.label_settings), "", false, true);
    }

    /**
     * Builds the event payload from the action name, a fixed page name and the stored dealer type;
     * a failure here is only logged.
     */
    private void logEventMore(String name) {
        try {
            JSONObject jObj = new JSONObject();
            jObj.put("action", name);
            jObj.put("page", "Settings page");
            jObj.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
            AppAnalytic.getInstance(pelnora).logEventView(pelnora, "More Screen ", jObj);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
}
