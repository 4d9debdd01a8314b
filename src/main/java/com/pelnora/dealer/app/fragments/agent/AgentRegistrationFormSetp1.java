/*
 * Collects the first page of an agent registration form, checks it on the client, then asks the
 * server whether the email, mobile number and referral code are acceptable before moving on.
 * onCreate reads the title, preview image URL and registration type that newInstance stored as
 * arguments. onCreateView wires the fields, the date picker and the next button. Tapping next runs
 * the checks in order, sends request 7 through AppHandler and fills personalData. The reply
 * reaches parseCheckUserDetailsExist through onFinish, which either opens
 * AgentRegistrationFormSetp2 with personalData and the image URL or marks the field the server
 * rejected.
 */
package com.pelnora.dealer.app.fragments.agent;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppression covers onClick, which switches on view ids from R; those ids are not
 * compile-time constants in every build setup.
 */
@SuppressLint("NonConstantResourceId")
public class AgentRegistrationFormSetp1 extends Parent implements View.OnClickListener, IResponseHandler, DatePickerDialog.OnDateSetListener {

    /**
     * The title is sent to the host activity each time this page is created or shown again, so the
     * activity can show it.
     */
    String title;
    /**
     * imageUrl is loaded into the profile preview and passed on to step 2. regType is copied into
     * personalData unchanged.
     */
    String imageUrl,regType;
    /**
     * rootView is kept after inflation so the server-reply handler can look up the mobile layout
     * and referral field to highlight them.
     */
    View rootView;
    /**
     * personalData is rebuilt on every fully valid tap of next and is the object step 2 receives
     * when the server accepts the details.
     */
    JSONObject personalData;
    private ImageView ivAgentMOBO;
    private EditText etFirstNameAgentMOBO, etLastNameAgentMOBO, etEmailAgentMOBO, et_mobileAgentMOBO, etOwnerNameAgentMOBO,
            etReferralCodeAgentMOBO, etOutletNameAgentMOBO;
    private TextView tvDOBAgentMOBO, btnAddressDataNextAgentMOBO,tvReferralCodeErrorAgentMOBO;

    /**
     * The argument keys written here ("title", "imgurl", "regtype") must match the ones onCreate
     * reads back, or those fields stay null.
     */
    public static AgentRegistrationFormSetp1 newInstance(String title, String imgUrl, String regType) {
        AgentRegistrationFormSetp1 fragment = new AgentRegistrationFormSetp1();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("imgurl", imgUrl);
        args.putString("regtype", regType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onError(String message, int requestId, int errorCode) {
        super.onError(message, requestId, errorCode);
    }

    /**
     * Request id 7 is the id checkUserDetailsExist uses, so only that reply is parsed here. Any
     * exception while parsing is logged rather than thrown, which leaves the form on screen
     * unchanged.
     */
    @Override
    public void onFinish(Object jsonObject, int requestId) {
        try {
            switch (requestId) {
                case 7:
                    parseCheckUserDetailsExist(jsonObject);
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity.onFragmentInteraction(1, title, null, false, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was built without newInstance, the arguments are null and title,
        // imageUrl and regType stay null.
        Bundle bundleCCRTFormPage2 = getArguments();
        if (bundleCCRTFormPage2 != null) {
            title = bundleCCRTFormPage2.getString("title");
            imageUrl = bundleCCRTFormPage2.getString("imgurl");
            regType = bundleCCRTFormPage2.getString("regtype");
        }
        AppAnalytic.getInstance(activity).logScreenViewWithData(activity, "OutletRegistration page", "", "", "", "", "", "OutletRegistration page", "", "","");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every view reference below comes from this layout; onClick and the reply handler assume
        // they were set here first.
        rootView = inflater.inflate(R.layout.agent_add_form_setp_1, container, false);
        ivAgentMOBO = rootView.findViewById(R.id.iv_profile_pic_MOBO);

        etFirstNameAgentMOBO = rootView.findViewById(R.id.et_first_nameMOBO);
        etLastNameAgentMOBO = rootView.findViewById(R.id.et_last_nameMOBO);
        etEmailAgentMOBO = rootView.findViewById(R.id.et_emailMOBO);
        et_mobileAgentMOBO = rootView.findViewById(R.id.et_mobileMOBO);
        // The watcher attached here is the only thing that switches the next button on or off as
        // the user types.
        addTextChangeListner(et_mobileAgentMOBO);
        tvDOBAgentMOBO = rootView.findViewById(R.id.tv_dobMOBO);
        tvDOBAgentMOBO.setOnClickListener(this);
        // Nothing in this file reads this tag back; the picker identifies the field by the view id
        // it stores in onClick.
        tvDOBAgentMOBO.setTag("dob");
        etOwnerNameAgentMOBO = rootView.findViewById(R.id.et_owner_name_at_agentMOBO);
        etReferralCodeAgentMOBO = rootView.findViewById(R.id.et_referral_codeMOBO);
        etOutletNameAgentMOBO = rootView.findViewById(R.id.et_outlet_nameMOBO);
        tvReferralCodeErrorAgentMOBO= rootView.findViewById(R.id.tv_referral_code_error);
        btnAddressDataNextAgentMOBO = rootView.findViewById(R.id.btn_data_nextMOBO);
        btnAddressDataNextAgentMOBO.setOnClickListener(this);

        displayPreviewImage(ivAgentMOBO, imageUrl);
        return rootView;
    }

    private void addTextChangeListner(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The length check uses the raw text, but onClick trims it. So eight digits plus a
            // trailing space enable the button, yet onClick still rejects the number as shorter
            // than 9.
            @Override
            public void afterTextChanged(Editable s) {
                // The next button is enabled only once the mobile number has more than 8 characters
                if (editText.getId() == R.id.et_mobileMOBO) {
                    if (et_mobileAgentMOBO.getText().toString().length() > 8){
                        btnAddressDataNextAgentMOBO.setEnabled(true);

                    }else {
                        btnAddressDataNextAgentMOBO.setEnabled(false);
                    }

                }
            }
        });
    }

    /**
     * Pages can be hidden and shown rather than recreated, so the title is sent to the activity
     * again whenever this one becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            activity.onFragmentInteraction(1, title, null, false, false);
        }
    }

    /**
     * The user id and role id are sent empty, and the referral code is encrypted with ODPRC4
     * before being sent. The boolean passed to getData is not explained by this file.
     */
    private void checkUserDetailsExist(String email, String mobileNo, String code) {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("userid", "");
            jsonObj.put("roleid", "");
            jsonObj.put("email", email);
            jsonObj.put("msisdn", mobileNo);
            jsonObj.put("code", new ODPRC4("RC4_KEY_PLACEHOLDER").encrypt(code));
            jsonObj.put("version", "v1");
            AppHandler.getInstance().getData(activity, this,
                    7, "CheckUserDetailsExist",
                    jsonObj.toString(), true);

        } catch (JSONException e) {
            TraceUtils.logException(e);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dobMOBO:
                Calendar mcurrentDate = Calendar.getInstance();
                int mYear = mcurrentDate.get(Calendar.YEAR);
                int mMonth = mcurrentDate.get(Calendar.MONTH);
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                // The dialog opens on today's date and reports the chosen date back to onDateSet
                // on this fragment.
                final DatePickerDialog nbEndDatePicker = new DatePickerDialog(activity, R.style.datepicker, this, mYear, mMonth, mDay);
                // The picker's tag holds the DOB view's int id; onDateSet compares it as a string
                // to confirm the date belongs to this field.
                nbEndDatePicker.getDatePicker().setTag(tvDOBAgentMOBO.getId());
                // Capping the picker at the current time stops a birth date in the future from
                // being picked.
                nbEndDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
                nbEndDatePicker.show();
                break;

            case R.id.btn_data_nextMOBO:
                // The checks run in a fixed order and stop at the first failure, so only one alert
                // is shown per tap. The referral code is the only field that is never checked here
                // and may be empty.
                if (TextUtils.isEmpty(etFirstNameAgentMOBO.getText().toString().trim())) {
                    activity.showokPopUp(getString(R.string.alert), getString(R.string.pls_enter_first_name), "");
                } else if (TextUtils.isEmpty(etLastNameAgentMOBO.getText().toString().trim())) {
                    activity.showokPopUp(getString(R.string.alert), getString(R.string.pls_enter_last_name), "");
                } else if (TextUtils.isEmpty(et_mobileAgentMOBO.getText().toString().trim())) {
                    activity.showokPopUp(getString(R.string.alert), getString(R.string.pls_enter_mobile_no), "");
                } else if (et_mobileAgentMOBO.getText().toString().trim().length() < 9) {
                    activity.showokPopUp(getString(R.string.alert), getString(R.string.pls_enter_valid_mobile_no), "");
                } else if (TextUtils.isEmpty(etEmailAgentMOBO.getText().toString().trim())) {
                    activity.showokPopUp(getString(R.string.alert), getString(R.string.pls_enter_email_id), "");
                } else if (!Patterns.EMAIL_ADDRESS.matcher(etEmailAgentMOBO.getText().toString().trim()).matches()) {
                    activity.showokPopUp(getString(R.string.alert), getString(R.string.pls_enter_valid_email_id), "");
                } else if (TextUtils.isEmpty(tvDOBAgentMOBO.getText().toString().trim())) {
                    activity.showokPopUp(getString(R.string.alert), getString(R.string.pls_select_dob), "");
                } else if (TextUtils.isEmpty(etOwnerNameAgentMOBO.getText().toString().trim())) {
                    activity.showokPopUp(getString(R.string.alert), getString(R.string.pls_enter_firm_name), "");
                } else if (TextUtils.isEmpty(etOutletNameAgentMOBO.getText().toString().trim())) {
                    activity.showokPopUp(getString(R.string.alert), getString(R.string.pls_enter_outlet_name), "");
                } else {
                    // The existence check is started before personalData is filled. Moving on to
                    // step 2 happens later, in parseCheckUserDetailsExist, once the server
                    // answers.
                    checkUserDetailsExist(etEmailAgentMOBO.getText().toString().trim(),
                            et_mobileAgentMOBO.getText().toString().trim(), etReferralCodeAgentMOBO.getText().toString().trim());
                    personalData = new JSONObject();
                    try {
                        personalData.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
                        personalData.put("roleid", "");
                        personalData.put("firstname", etFirstNameAgentMOBO.getText().toString().trim());
                        personalData.put("lastname", etLastNameAgentMOBO.getText().toString().trim());
                        personalData.put("email", etEmailAgentMOBO.getText().toString().trim());
                        personalData.put("msisdn", et_mobileAgentMOBO.getText().toString().trim());
                        personalData.put("dob", tvDOBAgentMOBO.getText().toString().trim());
                        personalData.put("ownername", etOwnerNameAgentMOBO.getText().toString().trim());
                        personalData.put("outletname", etOutletNameAgentMOBO.getText().toString().trim());
                        // The referral code is encrypted the same way as in checkUserDetailsExist,
                        // so step 2 receives the encrypted form and never the plain text.
                        personalData.put("code", new ODPRC4("RC4_KEY_PLACEHOLDER").encrypt(etReferralCodeAgentMOBO.getText().toString().trim()));
                        personalData.put("regtype", regType);
                    } catch (JSONException e) {
                        TraceUtils.logException(e);
                    }
                    TraceUtils.logE("AgentMobo PersonalData form", "" + personalData);
                }
                break;
        }
    }

    /**
     * The month from the picker starts at 0, hence the +1 and the check against 9 rather than 10.
     * For example, day 5 with month index 2 builds "05-03-" followed by the year, and
     * getCustomDateFormat then turns that into "05-Mar-" plus the year.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        String mSelectedDate = ((dayOfMonth < 10) ? new StringBuilder().append("0").append(dayOfMonth) : dayOfMonth) + "-"
                + (((month < 9) ? new StringBuilder().append("0").append(month + 1) : month+1)) + "-" + year;
        if (view.getTag().toString().equalsIgnoreCase(String.valueOf(tvDOBAgentMOBO.getId()))) {
            tvDOBAgentMOBO.setText(getCustomDateFormat(mSelectedDate));
        }
    }

    /**
     * The "dd-MM-yyyy" string is parsed and written back out as day, short month name and year.
     * The month name follows the device's default locale. If parsing fails, an empty string is
     * returned; that leaves the DOB field blank, and next then asks the user to select a date.
     */
    @Override
    @SuppressLint("SimpleDateFormat")
    public String getCustomDateFormat(String forDate) {
        try {
            String month;
            DateFormat dfDay = new SimpleDateFormat("dd-MM-yyyy");
            DateFormat dayFormat = new SimpleDateFormat("dd");
            DateFormat monthFormat = new SimpleDateFormat("MMM");
            DateFormat yearFormat = new SimpleDateFormat("yyyy");
            Date date = dfDay.parse(forDate);
            String day = dayFormat.format(date);
            month = monthFormat.format(date);
            String year = yearFormat.format(date);
            String formattedDate = day + "-" + month + "-" + year;
            return formattedDate;
        } catch (Exception ee) {
            TraceUtils.logException(ee);
            return "";
        }
    }

    /**
     * If the path is null or fails to load, Glide shows the default user image, both while loading
     * and on error.
     */
    private void displayPreviewImage(final ImageView iv, String path) {
        TraceUtils.logE("Load IMAGE filepath", path);
        Glide.with(activity).load(path).
                placeholder(R.drawable.user).error(R.drawable.user).into(iv);
    }

    /**
     * The branch is chosen by status_code. Only "0" moves on to step 2, and it passes personalData
     * as it was left by the last valid tap of next. Every other code keeps the user on this page.
     */
    private void parseCheckUserDetailsExist(Object object) {
        try {
            JSONObject jsonObject = new JSONObject(object.toString());
            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                activity.swiftFragment(AgentRegistrationFormSetp2.newInstance(getString(R.string.title_add_form_setp_2), imageUrl, personalData), getString(R.string.title_add_form_setp_2));
            } else if (jsonObject.optString("status_code").equalsIgnoreCase("2279")) {
                etEmailAgentMOBO.setBackgroundResource(R.drawable.bg_stroke_edittext_against_red);
                activity.showokPopUp(getString(R.string.alert), jsonObject.optString("status_desc"), "");
            } else if (jsonObject.optString("status_code").equalsIgnoreCase("2282")) {
                // For code 2282 the red outline goes on the mobile layout container, found through
                // rootView, and not on the EditText itself.
                rootView.findViewById(R.id.mobile_layoutMOBO).setBackgroundResource(R.drawable.bg_stroke_edittext_against_red);
                activity.showokPopUp(getString(R.string.alert), jsonObject.optString("status_desc"), "");
            }  else if (jsonObject.optString("status_code").equalsIgnoreCase("2261")) {
                rootView.findViewById(R.id.et_referral_codeMOBO).setBackgroundResource(R.drawable.bg_stroke_edittext_against_red);
                tvReferralCodeErrorAgentMOBO.setText(Utils.getStatusDesc(jsonObject));
                tvReferralCodeErrorAgentMOBO.setVisibility(View.VISIBLE);
            } else if (jsonObject.optString("status_code").equalsIgnoreCase("2369")) {
                rootView.findViewById(R.id.et_referral_codeMOBO).setBackgroundResource(R.drawable.bg_stroke_edittext_against_red);
                tvReferralCodeErrorAgentMOBO.setVisibility(View.VISIBLE);
                tvReferralCodeErrorAgentMOBO.setText(Utils.getStatusDesc(jsonObject));
            } else {
                activity.showokPopUp(getString(R.string.alert), jsonObject.optString("status_desc"), "");
            }

        } catch (JSONException exp) {
            TraceUtils.logException(exp);
        }
    }
}
