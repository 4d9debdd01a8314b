/*
 * Final registration step: it checks the email OTP for the self-registration and shows the
 * outcome. The email is read from the registration JSON passed in from step 3. Resend (task 9) and
 * validate (task 8) both send encrypted values with empty userid and roleid and type "selfreg",
 * and onFinish routes each reply by task code. A successful validation swaps the OTP panel for a
 * status panel filled from the response. Status 1008 shows a popup, and other failures show a
 * dialog whose OK, with id 111, navigates back through onOK. A text watcher enables the submit
 * button only at exactly six characters.
 */
package com.pelnora.dealer.app.fragments.agent;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.customview.OTPEditText;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentRegistrationFormSetp4 extends Parent implements View.OnClickListener, IResponseHandler, IDialogCallbacks {

    View rootView;
    /**
     * email stays null if the JSON fails to parse or has no "email" key, and resend then shows a
     * validation popup instead of sending.
     */
    String title, imageUrl, savedJson, email = null;
    private ImageView ivAgentMOBO;


    /**
     * Used here only to read the email; nothing in this step modifies or forwards it.
     */
    JSONObject registrationJson;
    private TextView tvTitleRegistrationStatusAgentMOBO, tvDescRegistrationStatusAgentMOBO;

    private LinearLayout llAgentMOBO, llOTPAgentMOBO, llRegistrationStatusAgentMOBO;
    private TextView tvErrorAgentMOBO, resendOTPTvAgentMOBO, btnSubmitOTPAgentMOBO, btnMainBackAgentMOBO, btnIDProfsBackAgentMOBO;
    private OTPEditText et_otpAgentMOBO;

    public AgentRegistrationFormSetp4() {
        // Required empty public constructor
    }

    /**
     * Same argument layout as step 3, so the step 3 JSON, including its image ids, arrives here as
     * a string.
     */
    public static AgentRegistrationFormSetp4 newInstance(String title, String imgurl, JSONObject jsonObject) {
        AgentRegistrationFormSetp4 fragment = new AgentRegistrationFormSetp4();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("imgurl", imgurl);
        args.putString("jsonObjAgentMOBO", jsonObject.toString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            imageUrl = bundle.getString("imgurl");
            savedJson = bundle.getString("jsonObjAgentMOBO");
        }
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora,
                "OutletRegistration page", "", "", "", "", "", "OutletRegistration page", "", "", "");


    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.form_reg_agent_mobo_setp4, container, false);

        try {
            registrationJson = new JSONObject(savedJson);
            // getString throws when "email" is absent. The catch leaves email null, while
            // registrationJson is already set.
            email = registrationJson.getString("email");
            TraceUtils.logE("registration_form_setp4 email", email);
            TraceUtils.logE("registration_form_setp4 jsonObjAgentMOBO", String.valueOf(registrationJson));
        } catch (JSONException ex) {
            TraceUtils.logException(ex);
        }

        ivAgentMOBO = rootView.findViewById(R.id.iv_appLogoInLogin);

        llAgentMOBO = rootView.findViewById(R.id.llAgentMOBO);
        llOTPAgentMOBO = rootView.findViewById(R.id.llOTPAgentMOBO);
        et_otpAgentMOBO = rootView.findViewById(R.id.et_otpAgentMOBO);
        // The text is cleared before the watcher is attached, so this reset does not change the
        // button state.
        et_otpAgentMOBO.setText("");
        addTextChangeListner(et_otpAgentMOBO);
        tvErrorAgentMOBO = rootView.findViewById(R.id.tvErrorAgentMOBO);

        resendOTPTvAgentMOBO = rootView.findViewById(R.id.resendOTPTvAgentMOBO);
        resendOTPTvAgentMOBO.setOnClickListener(this);


        btnSubmitOTPAgentMOBO = rootView.findViewById(R.id.btnSubmitOTPAgentMOBO);
        btnSubmitOTPAgentMOBO.setOnClickListener(this);

        btnIDProfsBackAgentMOBO = rootView.findViewById(R.id.btnIDProfsBackAgentMOBO);
        btnIDProfsBackAgentMOBO.setOnClickListener(this);

        llRegistrationStatusAgentMOBO = rootView.findViewById(R.id.llRegistrationStatusAgentMOBO);
        btnMainBackAgentMOBO = rootView.findViewById(R.id.btnMainBackAgentMOBO);
        btnMainBackAgentMOBO.setOnClickListener(this);

        tvTitleRegistrationStatusAgentMOBO = rootView.findViewById(R.id.tvTitleRegistrationStatusAgentMOBO);
        tvDescRegistrationStatusAgentMOBO = rootView.findViewById(R.id.tvDescRegistrationStatusAgentMOBO);

        displayPreviewImage(ivAgentMOBO, imageUrl);

        return rootView;
    }

    private void displayPreviewImage(ImageView iv, String path) {
        TraceUtils.logE("Load IMAGE filepath", path);
        Glide.with(pelnora).load(path).placeholder(R.drawable.placeholder_for_card).error(R.drawable.placeholder_for_card).into(iv);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // The title is also set in onActivityCreated, so it appears both on first display and
            // when the fragment is shown again.
            pelnora.onFragmentInteraction(1, title, null, false, false);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pelnora.onFragmentInteraction(1, title, null, false, false);
    }

    @Override
    public void onError(String msg, int requestCode, int responseCode) {
        super.onError(msg, requestCode, responseCode);
    }

    @Override
    public void onFinish(Object data, int taskcode) {
        try {
            // Code 8 is the validation reply and 9 the resend reply. A parse failure is logged and
            // leaves the screen unchanged.
            if (taskcode == 8) {
                parseValidateAgentRegistration(data);
            } else if (taskcode == 9) {
                parseResendOtp(data);
            }
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.resendOTPTvAgentMOBO) {
            // Resend needs a stored email. Validation below does not check it and encrypts
            // whatever email holds.
            if (TextUtils.isEmpty(email)) {
                pelnora.showokPopUp((getString(R.string.popup_title_error)), getString(R.string.ad_email_validation), "");
            }else {
                ODPRC4 odprc4 = new ODPRC4("RC4_SECRET_KEY");
                resendOtp(odprc4.encrypt(email));
            }

        } else if (id == R.id.btnSubmitOTPAgentMOBO) {
            ODPRC4 odprc4 = new ODPRC4("RC4_SECRET_KEY");
            String otp = et_otpAgentMOBO.getText().toString();

            // Example: "" shows the empty-OTP message, "12345" shows invalid_otp, and "123456" is
            // sent. The check allows six or more characters, while the watcher only enables the
            // button at exactly six.
            if (TextUtils.isEmpty(otp)) {
                pelnora.showokPopUp((getString(R.string.popup_title_error)), getString(R.string.lbl_otp_validation), "");
            }else if (otp.length()<6){
                pelnora.showokPopUp((getString(R.string.popup_title_error)), getString(R.string.invalid_otp), "");
            }else {
                getValidateAgentRegistration(odprc4.encrypt(email), odprc4.encrypt(otp));
            }
        } else if (id == R.id.btnIDProfsBackAgentMOBO) {
            // The inner back button returns to the previous step, and the main back button on the
            // status panel relaunches the app.
            pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        } else if (id == R.id.btnMainBackAgentMOBO) {
            pelnora.reLaunch();
        }
    }

    /**
     * The email argument arrives already encrypted and is sent under "email".
     */
    private void resendOtp(String email) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", "");
            jsonObject.put("roleid", "");
            jsonObject.put("email", email);
            jsonObject.put("type", "selfreg");

            AppHandler.getInstance().getData(pelnora, this, 9, "selfregSendotp", jsonObject.toString(), true);
        } catch (JSONException ex) {
            TraceUtils.logException(ex);
        }

    }

    private void parseResendOtp(Object data) {
        try {
            // Any earlier error label is hidden before the reply is read.
            tvErrorAgentMOBO.setVisibility(View.GONE);

            JSONObject obj = new JSONObject(data.toString());
            if (obj.optString("status_code").equalsIgnoreCase("0")) {
                // The success dialog gets no callback, so its OK only closes it.
                pelnora.showBottomCommonMessageDialog(R.drawable.ic_application_sent, 0, getString(R.string.tx_sent), obj.optString("status_desc"), -1, getString(R.string.ok_btn_txt), "", 0, 1, null, null, false, "");
            } else {
                pelnora.showokPopUp((getString(R.string.popup_title_error)), obj.optString("status_desc"), "");
            }


        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Both arguments are already encrypted. The email goes under "emailid" here, unlike the
     * "email" key in resendOtp.
     */
    private void getValidateAgentRegistration(String email, String otpId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", "");
            jsonObject.put("roleid", "");
            jsonObject.put("emailid", email);
            jsonObject.put("otp", otpId);
            jsonObject.put("type", "selfreg");

            AppHandler.getInstance().getData(pelnora, this, 8, "ValidateAgentRegistration", jsonObject.toString(), true);

        } catch (JSONException ex) {
            TraceUtils.logException(ex);
        }
    }

    private void parseValidateAgentRegistration(Object data) {
        try {
            tvErrorAgentMOBO.setVisibility(View.GONE);

            JSONObject obj = new JSONObject(data.toString());
            // On success the OTP and form panels are hidden and the status panel shown, before the
            // data object is read.
            if (obj.optString("status_code").equalsIgnoreCase("0")) {
                llOTPAgentMOBO.setVisibility(View.GONE);
                llAgentMOBO.setVisibility(View.GONE);
                llRegistrationStatusAgentMOBO.setVisibility(View.VISIBLE);

                // getJSONObject throws when "data" is missing, so a missing "title" or "desc" is
                // caught below after the panels are already switched.
                JSONObject jsonObjData = obj.getJSONObject("data");
                if (jsonObjData != null) {
                    tvTitleRegistrationStatusAgentMOBO.setText(jsonObjData.getString("title"));
                    tvDescRegistrationStatusAgentMOBO.setText(jsonObjData.getString("desc"));
                }


            } else if (obj.optString("status_code").equalsIgnoreCase("1008")) {
                pelnora.showokPopUp((getString(R.string.popup_title_error)), obj.optString("status_desc"), "");
                tvErrorAgentMOBO.setVisibility(View.GONE);
            } else {
                tvErrorAgentMOBO.setVisibility(View.GONE);
                // Id 111 with this fragment as callback makes the dialog's OK reach onOK, which
                // goes back a step.
                pelnora.showBottomCommonMessageDialog(R.drawable.ic_badrequest, R.color.redColor, getString(R.string.error), obj.optString("status_desc"), 111, getString(R.string.ok_btn_txt), "", R.color.redColor, 1, this, null, false, "");

            }

        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * The button is enabled only while the field holds exactly six characters, so five or seven
     * both disable it.
     */
    private void addTextChangeListner(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the OTP field uses this watcher, so the switch has a single case.
                switch (editText.getId()) {
                    case R.id.et_otpAgentMOBO:
                        if (et_otpAgentMOBO.getText().toString().length()==6) {
                            btnSubmitOTPAgentMOBO.setEnabled(true);
                        } else {
                            btnSubmitOTPAgentMOBO.setEnabled(false);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onOK(int id, Object obj) {
        // Only the failure dialog from parseValidateAgentRegistration uses id 111, and it sends
        // the user back to the previous step.
        if (id == 111) {
            pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        }
    }

    @Override
    public void onCancel(int id, Object obj) {

    }
}
