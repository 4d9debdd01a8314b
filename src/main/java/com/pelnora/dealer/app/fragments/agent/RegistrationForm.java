/*
 * Runs the two self-registration flows, outlet retail and agent MOBO, inside one fragment, and
 * shows only the flow whose label matches the title argument. The outlet retail flow is a single
 * form that is checked and sent in one request. The agent flow moves through panels in this order:
 * personal data, address, ID photos, OTP, then a status panel. It builds up one JSON object step
 * by step and sends it before the OTP is checked. All server calls go through the same handler
 * with a numeric request id, and onFinish routes each reply to its parser by that id. The
 * province, city and sub-district spinners chain their loads, and both flows share the same
 * selected-value fields.
 */
package com.pelnora.dealer.app.fragments.agent;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.CustomSpinner1ArrayAdapter;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.callbacks.IDownloadCallback;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.common.Item;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.common.UserLocation;
import com.pelnora.dealer.app.controls.CustomCheckBox;
import com.pelnora.dealer.app.customview.OTPEditText;
import com.pelnora.dealer.app.dialogfragments.CommonWhatsappDialog;
import com.pelnora.dealer.app.dialogfragments.ImageShowDialog;
import com.pelnora.dealer.app.dialogfragments.PhotoOptionBottomSheetSIM;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.fragments.personalData.CameraPreview;
import com.pelnora.dealer.app.fragments.personalData.ICameraResult;
import com.pelnora.dealer.app.tasks.FileUploader;
import com.pelnora.dealer.app.utils.TraceUtils;

import filepicker.callback.FilePickerCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object receives several kinds of callback: view clicks, spinner changes, the date picker,
 * location updates, camera and gallery results, upload progress and dialog buttons. Because of
 * this, each handler tells its sources apart by view id, request id or state code.
 */
public class RegistrationForm extends Parent implements View.OnClickListener, IResponseHandler,
        DatePickerDialog.OnDateSetListener,
        AdapterView.OnItemSelectedListener,
        UserLocation.OnLocationRefresh,
        ICameraResult, IDownloadCallback,
        IDialogCallbacks, FilePickerCallback {

    /**
     * The inflated layout, kept so that later callbacks, such as the upload handler, can look up
     * placeholder views by id.
     */
    View rootView;
    private TextView btnSubmitOutletRetail, btnIDProfsNextAgentMOBO, btnAddressDataNextAgentMOBO, btnSubmitAgentMOBO, btnSubmitOTPAgentMOBO,
            tvDOBAgentMOBO, tvTermsnConditionsAgentMOBO, resendOTPTvAgentMOBO, tvTitleRegistrationStatusAgentMOBO, tvDescRegistrationStatusAgentMOBO, tvErrorAgentMOBO;
    private EditText etFirstNameAgentMOBO, etLastNameAgentMOBO, etEmailAgentMOBO, et_mobileAgentMOBO, etOwnerNameAgentMOBO, etOutletNameAgentMOBO,
            etAddressAgentMOBO, et_mobileOutletRetail, etOwnerNameOutletRetail, etOutletNameOutletRetail;
    private EditText etAddressOutletRetail;
    private CustomCheckBox cbAgentMOBO;
    /**
     * One adapter instance backs both city spinners, and another backs both sub-district spinners.
     * Calling setItems on one of them therefore changes what both flows show.
     */
    CustomSpinner1ArrayAdapter cityAdapter, subDistrictAdapter;
    private ImageView ivCalendar, ivlocationAgentMOBO, ivAgentMOBO, ivOutletRetail, ivlocationOutletRetail;
    private Spinner sp_provinceOutletRetail, sp_cityOutletRetail, sp_sub_districtOutletRetail;
    private Spinner sp_provinceAgentMOBO, sp_cityAgentMOBO, sp_sub_districtAgentMOBO;
    private TextView tvlatitudeAgentMOBO, tvlongitudeAgentMOBO, tvlatitudeOutletRetail, tvlongitudeOutletRetail;
    private AppCompatImageView iv_ID_photo, iv_SelfiWithId;
    private LinearLayout ll_IdPhoto, ll_selfi_with_id;
    private OTPEditText et_otpAgentMOBO;
    String imageUrl;
    private LinearLayout llAgentMOBO, llPersonalDataAgentMOBO, llAddressDataAgentMOBO, llIDProfsAgentMOBO, llOTPAgentMOBO, llRegistrationStatusAgentMOBO;
    /**
     * These selections are shared by the outlet retail and agent flows. Each holds the server
     * value from the matching value list, not the label that is shown, and is empty until a real
     * entry is picked.
     */
    public String selectedProvince = "";
    public String selectedCity = "";
    public String selectedSubDistrict = "";
    /**
     * The lists come in key and value pairs that run in parallel. Keys are the labels given to the
     * spinners and values are what gets sent to the server. Index 0 of each pair is the "select
     * ..." prompt, so a spinner position maps straight to the same index in the value list.
     */
    private List<String> provinceListKey, provinceListVal, cityListKey, cityListVal, sub_districtListKey, sub_districtListVal;
    /**
     * The last coordinates from the location observer. The pair 0,0 means no fix has arrived yet,
     * and the location buttons refuse to fill the fields in that case.
     */
    private double mUserCurrent_Longitude = 0, mUserCurrent_Latitude = 0;
    String screenTitle;
    /**
     * The agent request under construction. It is created when the personal-data step passes, the
     * address step adds its fields, photo uploads add the ids of the uploaded pictures, and the
     * ID-proof submit button sends it.
     */
    JSONObject registrationData;
    /**
     * Server file paths of the uploaded pictures. idPhotoPath must be set before the agent submit
     * is allowed, and a non-null selfiePhotoPath enables the submit button on the next preview.
     */
    String selfiePhotoPath, idPhotoPath;
    // "0" while an ID photo is being captured, "1" for the selfie with ID
    String pendingPhotoType;
    private TextView btnMainBackAgentMOBO, btnAddressDataBackAgentMOBO, btnIDProfsBackAgentMOBO, btnPersonalDataBackAgentMOBO;
    /**
     * The photo option sheet that is open, kept so the camera and gallery handlers can dismiss it
     * before moving on.
     */
    private PhotoOptionBottomSheetSIM dialog;

    public RegistrationForm() {
    }

    /**
     * Passes the screen title and header image URL as arguments. onCreate reads them back, and the
     * title decides which flow onCreateView shows.
     */
    public static RegistrationForm newInstance(String title, String imgUrl) {
        RegistrationForm fragment = new RegistrationForm();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("imgurl", imgUrl);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, screenTitle stays null, and the title comparisons in onCreateView
        // would then fail with an exception.
        Bundle bundle = getArguments();
        if (bundle != null) {
            screenTitle = bundle.getString("title");
            imageUrl = bundle.getString("imgurl");
        }
        AppAnalytic.getInstance(pelnora).logScreenView(pelnora, "OutletRegistration");
    }

    /**
     * Binds every view for both flows, starts location tracking and asks for the province list. At
     * the end it makes visible only the flow whose label equals screenTitle; if neither label
     * matches, both stay as the layout declares them.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_registration_form, container, false);
        // Registers this fragment as a location observer, which feeds locationRefresh. onDetach
        // removes the same registration.
        UserLocation.getInstance().setActivity(pelnora).setAddressRequired(false).addObserver(this).initUserLocation();
        setHasOptionsMenu(true);
        // The province request is sent before the views are bound. The reply arrives later through
        // onFinish and fills both province spinners.
        getProvinceList();
        ivOutletRetail = (ImageView) rootView.findViewById(R.id.ivOutletRetail);
        et_mobileOutletRetail = (EditText) rootView.findViewById(R.id.et_mobileOutletRetail);
        etOwnerNameOutletRetail = (EditText) rootView.findViewById(R.id.etOwnerNameOutletRetail);
        etOutletNameOutletRetail = (EditText) rootView.findViewById(R.id.etOutletNameOutletRetail);
        tvlatitudeOutletRetail = (TextView) rootView.findViewById(R.id.tvlatitudeOutletRetail);
        tvlongitudeOutletRetail = (TextView) rootView.findViewById(R.id.tvlongitudeOutletRetail);
        etAddressOutletRetail = (EditText) rootView.findViewById(R.id.etAddressOutletRetail);
        ivlocationOutletRetail = (ImageView) rootView.findViewById(R.id.ivlocationOutletRetail);
        ivlocationOutletRetail.setOnClickListener(this);
        btnSubmitOutletRetail = (TextView) rootView.findViewById(R.id.btnSubmitOutletRetail);
        btnSubmitOutletRetail.setOnClickListener(this);

        sp_provinceOutletRetail = (Spinner) rootView.findViewById(R.id.sp_provinceOutletRetail);
        sp_provinceOutletRetail.setOnItemSelectedListener(this);
        sp_provinceAgentMOBO = (Spinner) rootView.findViewById(R.id.sp_provinceAgentMOBO);
        sp_provinceAgentMOBO.setOnItemSelectedListener(this);

        // The city and sub-district lists start with just their prompt entry, so the spinners show
        // a placeholder until a province is chosen.
        cityListKey = new ArrayList<>();
        cityListVal = new ArrayList<>();
        cityListKey.add(getString(R.string.select_city));
        cityListVal.add(getString(R.string.select_city));
        sp_cityOutletRetail = (Spinner) rootView.findViewById(R.id.sp_cityOutletRetail);
        sp_cityAgentMOBO = (Spinner) rootView.findViewById(R.id.sp_cityAgentMOBO);
        cityAdapter = new CustomSpinner1ArrayAdapter(pelnora, 1);
        cityAdapter.setItems(cityListKey);
        sp_cityOutletRetail.setAdapter(cityAdapter);
        // The city spinners get no item listener here. Their selection events only start once
        // parseCityList has loaded a real list, and the same holds for the sub-district spinners
        // in parseSubdistrictList.
        sp_cityAgentMOBO.setAdapter(cityAdapter);

        sub_districtListKey = new ArrayList<>();
        sub_districtListVal = new ArrayList<>();
        sub_districtListKey.add(getString(R.string.select_sub_district));
        sub_districtListVal.add(getString(R.string.select_sub_district));
        subDistrictAdapter = new CustomSpinner1ArrayAdapter(pelnora, 1);
        subDistrictAdapter.setItems(sub_districtListKey);
        sp_sub_districtOutletRetail = (Spinner) rootView.findViewById(R.id.sp_sub_districtOutletRetail);
        sp_sub_districtAgentMOBO = (Spinner) rootView.findViewById(R.id.sp_sub_districtAgentMOBO);
        sp_sub_districtOutletRetail.setAdapter(subDistrictAdapter);
        sp_sub_districtAgentMOBO.setAdapter(subDistrictAdapter);

        ivAgentMOBO = (ImageView) rootView.findViewById(R.id.ivAgentMOBO);
        llAgentMOBO = (LinearLayout) rootView.findViewById(R.id.llAgentMOBO);
        llPersonalDataAgentMOBO = (LinearLayout) rootView.findViewById(R.id.llPersonalDataAgentMOBO);
        etFirstNameAgentMOBO = (EditText) rootView.findViewById(R.id.etFirstNameAgentMOBO);
        etLastNameAgentMOBO = (EditText) rootView.findViewById(R.id.etLastNameAgentMOBO);
        etEmailAgentMOBO = (EditText) rootView.findViewById(R.id.etEmailAgentMOBO);
        et_mobileAgentMOBO = (EditText) rootView.findViewById(R.id.et_mobileAgentMOBO);
        // The watcher keeps the next button enabled only while the mobile number is longer than 8
        // characters, which matches the minimum of 9 that the click handler checks.
        addTextChangeListner(et_mobileAgentMOBO);
        tvDOBAgentMOBO = (TextView) rootView.findViewById(R.id.tvDOBAgentMOBO);
        tvDOBAgentMOBO.setOnClickListener(this);
        tvDOBAgentMOBO.setTag("dob");
        etOwnerNameAgentMOBO = (EditText) rootView.findViewById(R.id.etOwnerNameAgentMOBO);
        etOutletNameAgentMOBO = (EditText) rootView.findViewById(R.id.etOutletNameAgentMOBO);
        btnAddressDataNextAgentMOBO = (TextView) rootView.findViewById(R.id.btnAddressDataNextAgentMOBO);
        btnAddressDataNextAgentMOBO.setOnClickListener(this);
        llAddressDataAgentMOBO = (LinearLayout) rootView.findViewById(R.id.llAddressDataAgentMOBO);
        etAddressAgentMOBO = (EditText) rootView.findViewById(R.id.etAddressAgentMOBO);
        tvlatitudeAgentMOBO = (TextView) rootView.findViewById(R.id.tvlatitudeAgentMOBO);
        tvlongitudeAgentMOBO = (TextView) rootView.findViewById(R.id.tvlongitudeAgentMOBO);
        ivlocationAgentMOBO = (ImageView) rootView.findViewById(R.id.ivlocationAgentMOBO);
        ivlocationAgentMOBO.setOnClickListener(this);
        cbAgentMOBO = (CustomCheckBox) rootView.findViewById(R.id.cbAgentMOBO);
        // The ID-proof next button is tied to the terms checkbox, so the address step can only go
        // on once the box is ticked.
        cbAgentMOBO.setOnCheckedChangeListener((compoundButton, b) -> {
            btnIDProfsNextAgentMOBO.setEnabled(b);

        });
        tvTermsnConditionsAgentMOBO = (TextView) rootView.findViewById(R.id.tvTermsnConditionsAgentMOBO);
        tvTermsnConditionsAgentMOBO.setOnClickListener(this);
        btnIDProfsNextAgentMOBO = (TextView) rootView.findViewById(R.id.btnIDProfsNextAgentMOBO);
        btnIDProfsNextAgentMOBO.setOnClickListener(this);
        // Sets the starting enabled state from the checkbox, because the listener above only fires
        // when the box changes.
        btnIDProfsNextAgentMOBO.setEnabled(cbAgentMOBO.isChecked());
        llIDProfsAgentMOBO = (LinearLayout) rootView.findViewById(R.id.llIDProfsAgentMOBO);
        btnPersonalDataBackAgentMOBO = (TextView) rootView.findViewById(R.id.btnPersonalDataBackAgentMOBO);
        btnPersonalDataBackAgentMOBO.setOnClickListener(this);
        ll_IdPhoto = (LinearLayout) rootView.findViewById(R.id.ll_IdPhoto);
        ll_IdPhoto.setOnClickListener(this);
        iv_ID_photo = (AppCompatImageView) rootView.findViewById(R.id.iv_ID_photo);
        iv_ID_photo.setOnClickListener(this);
        iv_SelfiWithId = (AppCompatImageView) rootView.findViewById(R.id.iv_SelfiWithId);
        iv_SelfiWithId.setOnClickListener(this);
        ll_selfi_with_id = (LinearLayout) rootView.findViewById(R.id.ll_selfi_with_id);
        ll_selfi_with_id.setOnClickListener(this);
        btnSubmitAgentMOBO = (TextView) rootView.findViewById(R.id.btnSubmitAgentMOBO);
        btnSubmitAgentMOBO.setOnClickListener(this);
        btnAddressDataBackAgentMOBO = (TextView) rootView.findViewById(R.id.btnAddressDataBackAgentMOBO);
        btnAddressDataBackAgentMOBO.setOnClickListener(this);
        llOTPAgentMOBO = (LinearLayout) rootView.findViewById(R.id.llOTPAgentMOBO);
        et_otpAgentMOBO = (OTPEditText) rootView.findViewById(R.id.et_otpAgentMOBO);
        addTextChangeListner(et_otpAgentMOBO);
        tvErrorAgentMOBO = (TextView) rootView.findViewById(R.id.tvErrorAgentMOBO);
        resendOTPTvAgentMOBO = (TextView) rootView.findViewById(R.id.resendOTPTvAgentMOBO);
        resendOTPTvAgentMOBO.setOnClickListener(this);
        btnSubmitOTPAgentMOBO = (TextView) rootView.findViewById(R.id.btnSubmitOTPAgentMOBO);
        btnSubmitOTPAgentMOBO.setOnClickListener(this);
        btnIDProfsBackAgentMOBO = (TextView) rootView.findViewById(R.id.btnIDProfsBackAgentMOBO);
        btnIDProfsBackAgentMOBO.setOnClickListener(this);
        llRegistrationStatusAgentMOBO = (LinearLayout) rootView.findViewById(R.id.llRegistrationStatusAgentMOBO);
        btnMainBackAgentMOBO = (TextView) rootView.findViewById(R.id.btnMainBackAgentMOBO);
        btnMainBackAgentMOBO.setOnClickListener(this);
        tvTitleRegistrationStatusAgentMOBO = (TextView) rootView.findViewById(R.id.tvTitleRegistrationStatusAgentMOBO);
        tvDescRegistrationStatusAgentMOBO = (TextView) rootView.findViewById(R.id.tvDescRegistrationStatusAgentMOBO);
//        For Outletretail selection
        if (screenTitle.equals(getString(R.string.lbl_outlet_retail))) {
            // Outlet retail mode hides the whole agent container and loads the header image into
            // the outlet image view.
            rootView.findViewById(R.id.ll_outletretail).setVisibility(View.VISIBLE);
            llAgentMOBO.setVisibility(View.GONE);
            displayPreviewImage(null, ivOutletRetail, imageUrl);
        }
//        For AgentMOBO selection
        if (screenTitle.equals(getString(R.string.lbl_agent_mobo))) {
            // Agent mode starts on the personal-data panel. The later panels are shown one by one
            // by the click and response handlers.
            rootView.findViewById(R.id.ll_outletretail).setVisibility(View.GONE);
            llAgentMOBO.setVisibility(View.VISIBLE);
            llPersonalDataAgentMOBO.setVisibility(View.VISIBLE);

            displayPreviewImage(null, ivAgentMOBO, imageUrl);
        }

        return rootView;
    }

    /**
     * One watcher method serves both the OTP field and the mobile field, and it uses the edited
     * view's id to choose which button to toggle.
     */
    private void addTextChangeListner(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The OTP submit button is enabled only at exactly 6 characters. For example, 5 or
                // 7 characters leave it disabled.
                if (editText.getId() == R.id.et_otpAgentMOBO) {
                    if (et_otpAgentMOBO.getText().toString().length() == 6) {
                        btnSubmitOTPAgentMOBO.setEnabled(true);
                    } else {
                        btnSubmitOTPAgentMOBO.setEnabled(false);
                    }
                } else if (editText.getId() == R.id.et_mobileAgentMOBO) {
                    // For example, "81234567" (8 characters) keeps the button disabled, and
                    // "812345678" (9 characters) enables it.
                    if (et_mobileAgentMOBO.getText().toString().length() > 8) {
                        btnAddressDataNextAgentMOBO.setEnabled(true);
                    } else {
                        btnAddressDataNextAgentMOBO.setEnabled(false);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen's title to the host activity when the activity is created.
        // onHiddenChanged sends the same report again when the fragment is shown after being
        // hidden.
        pelnora.onFragmentInteraction(1, screenTitle, null, false, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(1, screenTitle, null, false, false);
        }
    }


    /**
     * Loads an image from a URL or path into the given view with Glide. It uses the profile
     * drawable as the placeholder and when loading fails. If a layout is passed, typically the
     * "tap to add" placeholder, it is hidden. This is also where the agent submit button becomes
     * enabled, once a selfie path exists.
     */
    private void displayPreviewImage(LinearLayout layout, ImageView ivImage, String filePath) {
        TraceUtils.logE("Load IMAGE filepath", filePath);
        // This check runs on every preview, including the header image. The button therefore turns
        // on at the first preview that follows a successful selfie upload.
        if (selfiePhotoPath != null) {
            btnSubmitAgentMOBO.setEnabled(true);
        }
        if (layout != null)
            layout.setVisibility(View.GONE);

        Glide.with(pelnora)
                .load(filePath)
                .placeholder(R.drawable.ic_profile_image)
                .error(R.drawable.ic_profile_image)
                .into(ivImage);
    }


    @Override
    public void onError(String description, int requestCode, int errorCode) {
        super.onError(description, requestCode, errorCode);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes the observer that onCreateView added, so location updates stop reaching a
        // detached fragment.
        UserLocation.getInstance().setActivity(pelnora).removeObserver(this);
    }

    /**
     * Asks the server whether the email and number are already registered (request id 7). The
     * reply is only used to show an error popup; the form has already moved to the address panel
     * by then.
     */
    private void checkUserDetailsExist(String email, String msisdn) {
        try {
            JSONObject jsonReq = new JSONObject();
            jsonReq.put("userid", "");
            jsonReq.put("roleid", "");
            jsonReq.put("email", email);
            jsonReq.put("msisdn", msisdn);
            AppHandler.getInstance().getData(pelnora, this, 7, "CheckUserDetailsExist", jsonReq.toString(), true);
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Each request builder below puts its fields into a JSON body with empty userid and roleid. It
     * then hands the body to AppHandler with a request id that onFinish uses to pick the parser: 1
     * provinces, 2 cities, 3 sub-districts, 4 outlet registration, 5 agent registration, 6 terms
     * text, 7 user check, 8 OTP validation, 9 OTP resend.
     */
    private void getProvinceList() {
        try {
            JSONObject jsonReq = new JSONObject();
            jsonReq.put("userid", "");
            jsonReq.put("roleid", "");
            AppHandler.getInstance().getData(pelnora, this, 1, "GetProvinceList", jsonReq.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void getCityList(String province) {
        try {
            JSONObject jsonReq = new JSONObject();
            jsonReq.put("userid", "");
            jsonReq.put("roleid", "");
            jsonReq.put("province", province);
            AppHandler.getInstance().getData(pelnora, this, 2, "GetCityList", jsonReq.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * The province is sent together with the city, so the request depends on selectedProvince
     * still matching the chosen city.
     */
    private void getSubdistrictList(String selectedProvince, String city) {
        try {
            JSONObject jsonReq = new JSONObject();
            jsonReq.put("userid", "");
            jsonReq.put("roleid", "");
            jsonReq.put("province", selectedProvince);
            jsonReq.put("city", city);
            AppHandler.getInstance().getData(pelnora, this, 3, "GetSubdistrictList", jsonReq.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Sends the finished outlet retail request with id 4. The success reply opens the WhatsApp
     * dialog in parseRegistrationOutletRetail.
     */
    private void registrationOutletRetail(JSONObject request) {
        AppHandler.getInstance().getData(pelnora, this, 4, "RegistrationOutletRetail", request.toString(), true);
    }

    /**
     * Sends the accumulated agent data with id 5. On success the form moves to the OTP panel.
     */
    private void registrationAgentMOBO(JSONObject request) {
        AppHandler.getInstance().getData(pelnora, this, 5, "AgentMOBORegistration", request.toString(), true);
    }

    /**
     * The email and OTP reach this method already encrypted by the OTP submit handler, and are
     * sent under "emailid" and "otp".
     */
    private void getValidateAgentRegistration(String email, String otp) {
        try {
            JSONObject jsonReq = new JSONObject();
            jsonReq.put("userid", "");
            jsonReq.put("roleid", "");
            jsonReq.put("emailid", email);
            jsonReq.put("otp", otp);
            AppHandler.getInstance().getData(pelnora, this, 8, "ValidateAgentRegistration", jsonReq.toString(), true);
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * The resend request sends the email in plain text, unlike the validation request.
     */
    private void resendOtp(String email) {
        try {
            JSONObject jsonReq = new JSONObject();
            jsonReq.put("userid", "");
            jsonReq.put("roleid", "");
            jsonReq.put("emailid", email);
            AppHandler.getInstance().getData(pelnora, this, 9, "sendotp", jsonReq.toString(), true);
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    private void getAgentRegTncText() {
        try {
            JSONObject jsonReq = new JSONObject();
            jsonReq.put("userid", "");
            jsonReq.put("roleid", "");
            AppHandler.getInstance().getData(pelnora, this, 6, "GetAgentRegTncText", jsonReq.toString(), true);
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }


    @Override
    public void onFinish(Object returnObject, int requestId) {
        // Each parser is wrapped so that an exception while handling one reply is only logged and
        // cannot break the callback. Ids that are not listed are ignored.
        switch (requestId) {
            case 1:
                try {
                    parseProvinceList(returnObject);
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
                break;
            case 2:
                try {
                    parseCityList(returnObject);
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
                break;
            case 3:
                try {
                    parseSubdistrictList(returnObject);
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
                break;
            case 4:
                try {
                    parseRegistrationOutletRetail(returnObject);
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
                break;
            case 5:
                try {
                    parseRegistrationAgentMOBO(returnObject);
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
                break;
            case 6:
                try {
                    parseAgentRegTncText(returnObject);
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
                break;
            case 7:
                try {
                    parseCheckUserDetailsExist(returnObject);
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
                break;
            case 8:
                try {
                    parseValidateAgentRegistration(returnObject);
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
                break;
            case 9:
                try {
                    parseResendOtp(returnObject);
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
                break;

        }
    }

    /**
     * A status_code of "0" means the user is new, and nothing is done. Any other code, "2261"
     * included, shows the server's status_desc as an error.
     */
    private void parseCheckUserDetailsExist(Object returnObject) {
        try {
            JSONObject jsonmain = new JSONObject(returnObject.toString());
            if (jsonmain.optString("status_code").equalsIgnoreCase("0")) {

            } else if (jsonmain.optString("status_code").equalsIgnoreCase("2261")) {
                pelnora.showokPopUp(getString(R.string.error), jsonmain.optString("status_desc"), "");
            } else {
                pelnora.showokPopUp(getString(R.string.error), jsonmain.optString("status_desc"), "");
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Hides any earlier OTP error first. On success it shows a bottom message with the server
     * text, and otherwise a popup.
     */
    private void parseResendOtp(Object returnObject) {
        try {
            tvErrorAgentMOBO.setVisibility(View.GONE);
            JSONObject jsonmain = new JSONObject(returnObject.toString());
            if (jsonmain.optString("status_code").equalsIgnoreCase("0")) {
                pelnora.showBottomCommonMessageDialog(R.drawable.ic_tick_mark, 0, getString(R.string.success), jsonmain.optString("status_desc"), -1, getString(R.string.ok), "", 0, 1, null, null, false);
            } else {
                pelnora.showokPopUp(getString(R.string.error), jsonmain.optString("status_desc"), "");
            }

        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }


    /**
     * A code of "0" replaces the OTP panel and the whole agent container with the status panel.
     * Its title and description come from the reply's "data" object. Any other code only makes the
     * inline OTP error visible.
     */
    private void parseValidateAgentRegistration(Object returnObject) {
        try {
            tvErrorAgentMOBO.setVisibility(View.GONE);
            JSONObject jsonmain = new JSONObject(returnObject.toString());
            if (jsonmain.optString("status_code").equalsIgnoreCase("0")) {
                llOTPAgentMOBO.setVisibility(View.GONE);
                llAgentMOBO.setVisibility(View.GONE);
                llRegistrationStatusAgentMOBO.setVisibility(View.VISIBLE);
                // getJSONObject throws when "data" is missing. The throw is caught below, and the
                // panels have already been switched by then.
                JSONObject obj = jsonmain.getJSONObject("data");
                if (obj != null) {
                    tvTitleRegistrationStatusAgentMOBO.setText(obj.getString("title"));
                    tvDescRegistrationStatusAgentMOBO.setText(obj.getString("desc"));
                }
            } else {
                tvErrorAgentMOBO.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Rebuilds the province lists with the prompt at index 0 followed by the server entries. It
     * sets a new adapter on both province spinners. If the list is empty, the lists are replaced
     * but the spinners keep their old adapter.
     */
    private void parseProvinceList(Object returnObject) {

        try {
            JSONObject jsonmain = new JSONObject(returnObject.toString());
            if (jsonmain.optString("status_code").equalsIgnoreCase("0")) {
                if (jsonmain.has("list")) {
                    JSONArray jsonArray = jsonmain.getJSONArray("list");
                    provinceListKey = new ArrayList<>();
                    provinceListVal = new ArrayList<>();
                    provinceListKey.add(getString(R.string.select_province));
                    provinceListVal.add(getString(R.string.select_province));
                    // For example, a list of [{key:"North",val:"N1"}] gives keys ["Select
                    // province","North"] and values ["Select province","N1"], so position 1
                    // resolves to "N1".
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            provinceListKey.add(jsonArray.getJSONObject(i).getString("key"));
                            provinceListVal.add(jsonArray.getJSONObject(i).getString("val"));
                        }
                        CustomSpinner1ArrayAdapter provinceAdapter = new CustomSpinner1ArrayAdapter(pelnora, 1);
                        provinceAdapter.setItems(provinceListKey);
                        sp_provinceOutletRetail.setAdapter(provinceAdapter);
                        sp_provinceAgentMOBO.setAdapter(provinceAdapter);
                    }
                }
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * A new province's cities replace the list in the shared city adapter. The city and
     * sub-district selections are cleared and the sub-district list goes back to just its prompt,
     * so that a sub-district left over from the previous province can't be submitted.
     */
    private void parseCityList(Object returnObject) {
        try {
            JSONObject jsonmain = new JSONObject(returnObject.toString());
            if (jsonmain.optString("status_code").equalsIgnoreCase("0")) {
                if (jsonmain.has("list")) {
                    JSONArray jsonArray = jsonmain.getJSONArray("list");
                    // An empty city list leaves everything as it was, including any earlier city
                    // and sub-district selections.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        cityListKey = new ArrayList<>();
                        cityListVal = new ArrayList<>();
                        cityListKey.add(getString(R.string.select_city));
                        cityListVal.add(getString(R.string.select_city));
                        selectedCity = "";
                        selectedSubDistrict = "";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            cityListKey.add(jsonArray.getJSONObject(i).getString("key"));
                            cityListVal.add(jsonArray.getJSONObject(i).getString("val"));
                        }
                        cityAdapter.setItems(cityListKey);
                        sp_cityOutletRetail.setAdapter(cityAdapter);
                        sp_cityAgentMOBO.setAdapter(cityAdapter);
                        // The city listeners are attached here, after real entries exist, so a
                        // city selection can only trigger a sub-district load once a city list has
                        // arrived.
                        sp_cityOutletRetail.setOnItemSelectedListener(this);
                        sp_cityAgentMOBO.setOnItemSelectedListener(this);
                        sub_districtListKey = new ArrayList<>();
                        sub_districtListVal = new ArrayList<>();
                        sub_districtListKey.add(getString(R.string.select_sub_district));
                        sub_districtListVal.add(getString(R.string.select_sub_district));
                        subDistrictAdapter.setItems(sub_districtListKey);
                        sp_sub_districtOutletRetail.setAdapter(subDistrictAdapter);
                        sp_sub_districtAgentMOBO.setAdapter(subDistrictAdapter);
                    }
                }
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Same pattern as the city parser, one level down. It clears selectedSubDistrict, refills the
     * shared adapter and attaches the sub-district listeners the first time a list arrives.
     */
    private void parseSubdistrictList(Object returnObject) {
        try {
            JSONObject jsonmain = new JSONObject(returnObject.toString());
            if (jsonmain.optString("status_code").equalsIgnoreCase("0")) {
                if (jsonmain.has("list")) {
                    JSONArray jsonArray = jsonmain.getJSONArray("list");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        sub_districtListKey = new ArrayList<>();
                        sub_districtListVal = new ArrayList<>();
                        sub_districtListKey.add(getString(R.string.select_sub_district));
                        sub_districtListVal.add(getString(R.string.select_sub_district));
                        selectedSubDistrict = "";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            sub_districtListKey.add(jsonArray.getJSONObject(i).getString("key"));
                            sub_districtListVal.add(jsonArray.getJSONObject(i).getString("val"));
                        }
                        subDistrictAdapter.setItems(sub_districtListKey);
                        sp_sub_districtOutletRetail.setAdapter(subDistrictAdapter);
                        sp_sub_districtAgentMOBO.setAdapter(subDistrictAdapter);
                        sp_sub_districtOutletRetail.setOnItemSelectedListener(this);
                        sp_sub_districtAgentMOBO.setOnItemSelectedListener(this);
                    }
                }
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }


    /**
     * On success, the "data" object is handed to the WhatsApp dialog under request code 121, and
     * onOK reads its fields when the user taps the WhatsApp button. Failure codes show
     * status_desc.
     */
    private void parseRegistrationOutletRetail(Object returnObject) {
        try {
            JSONObject jsonmain = new JSONObject(returnObject.toString());
            if (jsonmain.optString("status_code").equalsIgnoreCase("0")) {
                JSONObject obj = jsonmain.getJSONObject("data");
                if (obj != null) {
                    showWhatsappDailog(obj, obj.optString("message")
                            , pelnora.getResources().getString(R.string.look_sharp_what), 121);
                }
            } else if (jsonmain.optString("status_code").equalsIgnoreCase("2261")) {
                pelnora.showokPopUp(getString(R.string.error), jsonmain.optString("status_desc"), "");
            } else {
                pelnora.showokPopUp(getString(R.string.error), jsonmain.optString("status_desc"), "");
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Success hides the ID-proof panel, shows the OTP panel and clears the OTP field. Clearing the
     * field also disables the OTP submit button through the text watcher.
     */
    private void parseRegistrationAgentMOBO(Object returnObject) {
        try {
            JSONObject jsonmain = new JSONObject(returnObject.toString());
            if (jsonmain.optString("status_code").equalsIgnoreCase("0")) {
                llIDProfsAgentMOBO.setVisibility(View.GONE);
                llOTPAgentMOBO.setVisibility(View.VISIBLE);
                et_otpAgentMOBO.setText("");

            } else {
                pelnora.showokPopUp(getString(R.string.error), jsonmain.optString("status_desc"), "");
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Shows the server's terms title and text in a close-only dialog. A reply with a non-zero code
     * is ignored silently.
     */
    private void parseAgentRegTncText(Object returnObject) {
        try {
            JSONObject jsonmain = new JSONObject(returnObject.toString());
            if (jsonmain.optString("status_code").equalsIgnoreCase("0")) {
                showTandCDailog(jsonmain.optString("desc"), jsonmain.optString("title"), 123);
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Turns "dd-MM-yyyy" into day, short month name and year. For example, "05-01-1990" becomes
     * "05-Jan-1990" in an English locale. The month name follows the default locale, and input
     * that fails to parse returns an empty string.
     */
    @Override
    public String getCustomDateFormat(String date) {
        String currentData = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
            SimpleDateFormat formatterYear = new SimpleDateFormat("dd");
            SimpleDateFormat formatterMonthName = new SimpleDateFormat("MMM");
            SimpleDateFormat formatterDate = new SimpleDateFormat("yyyy");
            Date dateTime = formatter.parse(date);
            String y = formatterYear.format(dateTime);
            String mn = formatterMonthName.format(dateTime);
            String yd = formatterDate.format(dateTime);
            currentData = y + "-" + mn + "-" + yd;
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        return currentData;
    }

    @Override
    public void onGPSSettings(int status) {
        // Only status 2 is acted on; it shows a toast asking for GPS. All other statuses are
        // ignored.
        if (status == 2) {
            pelnora.showToast(R.string.enable_gps_to_proceed);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivlocationAgentMOBO: {
                // Coordinates of exactly 0,0 are treated as "no fix yet", and the fields stay
                // empty.
                if (mUserCurrent_Latitude == 0.0 && mUserCurrent_Longitude == 0.0) {
                    pelnora.showokPopUp(getString(R.string.error), getString(R.string.get_your_current_location), "");
                    break;
                }
                tvlatitudeAgentMOBO.setText(String.valueOf(mUserCurrent_Latitude));
                tvlongitudeAgentMOBO.setText(String.valueOf(mUserCurrent_Longitude));
            }
            break;
            case R.id.ivlocationOutletRetail: {
                if (mUserCurrent_Latitude == 0.0 && mUserCurrent_Longitude == 0.0) {
                    pelnora.showokPopUp(getString(R.string.error), getString(R.string.get_your_current_location), "");
                    break;
                }
                tvlatitudeOutletRetail.setText(String.valueOf(mUserCurrent_Latitude));
                tvlongitudeOutletRetail.setText(String.valueOf(mUserCurrent_Longitude));
                // The outlet retail submit button only becomes enabled after a location has been
                // filled in here.
                btnSubmitOutletRetail.setEnabled(true);
            }
            break;

            // Checks the personal-data panel field by field and stops at the first failure with
            // its own message. The order is first name, last name, mobile (present, at least 9
            // characters), email (present, matching the platform email pattern), birth date, owner
            // name and outlet name.
            case R.id.btnAddressDataNextAgentMOBO: {
                if (TextUtils.isEmpty(etFirstNameAgentMOBO.getText().toString().trim())) {
                    pelnora.showokPopUp(getString(R.string.error), getString(R.string.error_first_name), "");
                } else if (TextUtils.isEmpty(etLastNameAgentMOBO.getText().toString().trim())) {
                    pelnora.showokPopUp(getString(R.string.error), getString(R.string.error_last_name), "");
                } else {
                    String mobile_no = et_mobileAgentMOBO.getText().toString().trim();
                    if (TextUtils.isEmpty(mobile_no)) {
                        pelnora.showokPopUp(getString(R.string.error), getString(R.string.error_mobile_number_empty), "");
                    } else if (mobile_no.length() < 9) {
                        pelnora.showokPopUp(getString(R.string.error), getString(R.string.error_mobile_number), "");
                    } else {

                        String email = etEmailAgentMOBO.getText().toString().trim();
                        if (TextUtils.isEmpty(email)) {
                            pelnora.showokPopUp(getString(R.string.error), getString(R.string.error_emailid_empty), "");
                        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                            pelnora.showokPopUp(getString(R.string.error), getString(R.string.error_emailid), "");
                        } else {

                            if (TextUtils.isEmpty(tvDOBAgentMOBO.getText().toString().trim())) {
                                pelnora.showokPopUp(getString(R.string.error), getString(R.string.error_dob_required), "");
                            } else if (TextUtils.isEmpty(etOwnerNameAgentMOBO.getText().toString().trim())) {
                                pelnora.showokPopUp(getString(R.string.error), getString(R.string.error_outlet_owner_name_required), "");
                            } else if (TextUtils.isEmpty(etOutletNameAgentMOBO.getText().toString().trim())) {
                                pelnora.showokPopUp(getString(R.string.error), getString(R.string.error_shop_name_required), "");
                            } else {
                                // The existence check is asynchronous, and the panel switches
                                // right away. A duplicate user only produces a popup later and
                                // does not block the next step.
                                checkUserDetailsExist(email, mobile_no);
                                llPersonalDataAgentMOBO.setVisibility(View.GONE);
                                llAddressDataAgentMOBO.setVisibility(View.VISIBLE);
                                // registrationData is created again on each pass, so going back
                                // and pressing next again drops any address fields and photo ids
                                // added earlier.
                                registrationData = new JSONObject();
                                try {
                                    registrationData.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
                                    registrationData.put("roleid", "");
                                    registrationData.put("firstname", etFirstNameAgentMOBO.getText().toString().trim());
                                    registrationData.put("lastname", etLastNameAgentMOBO.getText().toString().trim());
                                    registrationData.put("email", email);
                                    registrationData.put("msisdn", mobile_no);
                                    registrationData.put("dob", tvDOBAgentMOBO.getText().toString().trim());
                                    registrationData.put("ownername", etOwnerNameAgentMOBO.getText().toString().trim());
                                    registrationData.put("outletname", etOutletNameAgentMOBO.getText().toString().trim());
                                } catch (JSONException e) {
                                    TraceUtils.logException(e);
                                }
                                TraceUtils.logE("AgentMobo PersonalData form", registrationData + "");
                            }
                        }
                    }
                }
            }
            break;
            // Needs an uploaded ID photo. The button itself only becomes enabled after a selfie
            // preview, so in practice both photos are needed.
            case R.id.btnSubmitAgentMOBO: {
                if (TextUtils.isEmpty(idPhotoPath)) {
                    pelnora.showokPopUp(getString(R.string.error), getString(R.string.select_photo_of_id), "");
                } else {
                    registrationAgentMOBO(registrationData);
                    TraceUtils.logE("AgentMobo IDProfs form", registrationData + "");
                }
            }
            break;
            // Checks the address panel in this order: province, city, sub-district, address text,
            // and latitude (filled by the location button). It then adds them and a fixed "tnc" of
            // "1" to registrationData. The button can only be pressed while the terms box is
            // ticked.
            case R.id.btnIDProfsNextAgentMOBO: {
                if (TextUtils.isEmpty(selectedProvince) || TextUtils.isEmpty(selectedProvince)) {
                    pelnora.showokPopUp(getString(R.string.error), getString(R.string.select_province), "");
                } else if (TextUtils.isEmpty(selectedCity) || TextUtils.isEmpty(selectedCity)) {
                    pelnora.showokPopUp(getString(R.string.error), getString(R.string.select_city), "");
                } else if (TextUtils.isEmpty(selectedSubDistrict) || TextUtils.isEmpty(selectedSubDistrict)) {
                    pelnora.showokPopUp(getString(R.string.error), getString(R.string.select_sub_district), "");
                } else if (TextUtils.isEmpty(etAddressAgentMOBO.getText().toString().trim())) {
                    pelnora.showokPopUp(getString(R.string.error), getString(R.string.loyalty_merchant_enter_address), "");
                } else if (TextUtils.isEmpty(tvlatitudeAgentMOBO.getText().toString().trim())) {
                    pelnora.showokPopUp(getString(R.string.error), getString(R.string.error_location_required), "");
                } else {
                    try {
                        registrationData.put("province", selectedProvince);
                        registrationData.put("city", selectedCity);
                        registrationData.put("subdistrict", selectedSubDistrict);
                        registrationData.put("address", etAddressAgentMOBO.getText().toString().trim());
                        registrationData.put("latitude", tvlatitudeAgentMOBO.getText().toString().trim());
                        registrationData.put("longitude", tvlongitudeAgentMOBO.getText().toString().trim());
                        registrationData.put("tnc", "1");
                    } catch (JSONException e) {
                        TraceUtils.logException(e);
                    }
                    // Moving to the ID-proof panel is what makes the photo uploads possible. Their
                    // handler writes into registrationData, which was created on the earlier step.
                    llAddressDataAgentMOBO.setVisibility(View.GONE);
                    llIDProfsAgentMOBO.setVisibility(View.VISIBLE);

                    TraceUtils.logE("AgentMobo AddressData form", registrationData + "");
                }
            }
            break;
            // Outlet retail is checked in one pass. The mobile number must have at least 9
            // characters and start with one of the prefixes in Constants.msisdnMatch, then come
            // owner, outlet, the three location selections, address and latitude. Only when every
            // check passes is the request sent.
            case R.id.btnSubmitOutletRetail: {
                JSONObject requestObj = new JSONObject();
                String mobile_no = et_mobileOutletRetail.getText().toString().trim();
                if (TextUtils.isEmpty(mobile_no)) {
                    pelnora.showokPopUp(getString(R.string.error), getString(R.string.error_mobile_number_empty), "");
                } else if (mobile_no.length() < 9) {
                    pelnora.showokPopUp(getString(R.string.error), getString(R.string.error_mobile_number), "");
                } else {
                    boolean bln = false;
                    // Stops at the first prefix that matches. A number that matches none of them
                    // gets the same message as one that is too short.
                    for (int i = 0; i < Constants.msisdnMatch.length; i++) {
                        if (mobile_no.startsWith(Constants.msisdnMatch[i])) {
                            bln = true;
                            break;
                        }
                    }
                    if (!bln)
                        pelnora.showokPopUp(getString(R.string.error), getString(R.string.error_mobile_number), "");
                    else if (TextUtils.isEmpty(etOwnerNameOutletRetail.getText().toString().trim())) {
                        pelnora.showokPopUp(getString(R.string.error), getString(R.string.error_outlet_owner_name_required), "");
                    } else if (TextUtils.isEmpty(etOutletNameOutletRetail.getText().toString().trim())) {
                        pelnora.showokPopUp(getString(R.string.error), getString(R.string.error_shop_name_required), "");
                    } else if (TextUtils.isEmpty(selectedProvince) || TextUtils.isEmpty(selectedProvince)) {
                        pelnora.showokPopUp(getString(R.string.error), getString(R.string.select_province), "");
                    } else if (TextUtils.isEmpty(selectedCity) || TextUtils.isEmpty(selectedCity)) {
                        pelnora.showokPopUp(getString(R.string.error), getString(R.string.select_city), "");
                    } else if (TextUtils.isEmpty(selectedSubDistrict) || TextUtils.isEmpty(selectedSubDistrict)) {
                        pelnora.showokPopUp(getString(R.string.error), getString(R.string.select_sub_district), "");
                    } else if (TextUtils.isEmpty(etAddressOutletRetail.getText().toString().trim())) {
                        pelnora.showokPopUp(getString(R.string.error), getString(R.string.loyalty_merchant_enter_address), "");
                    } else if (TextUtils.isEmpty(tvlatitudeOutletRetail.getText().toString().trim())) {
                        pelnora.showokPopUp(getString(R.string.error), getString(R.string.error_location_required), "");
                    } else {
                        try {
                            requestObj.put("userid", "");
                            requestObj.put("roleid", "");
                            requestObj.put("msisdn", mobile_no);
                            requestObj.put("ownername", etOwnerNameOutletRetail.getText().toString().trim());
                            requestObj.put("outletname", etOutletNameOutletRetail.getText().toString().trim());
                            requestObj.put("province", selectedProvince);
                            requestObj.put("city", selectedCity);
                            requestObj.put("subdistrict", selectedSubDistrict);
                            requestObj.put("address", etAddressOutletRetail.getText().toString().trim());
                            requestObj.put("latitude", tvlatitudeOutletRetail.getText().toString().trim());
                            requestObj.put("longitude", tvlongitudeOutletRetail.getText().toString().trim());
                        } catch (JSONException e) {
                            TraceUtils.logException(e);
                        }
                        TraceUtils.logE("OutletRetail submit form", requestObj + "");
                        // Only reached once every check has passed. A JSON error while building
                        // the request is logged, and whatever was built is still sent.
                        registrationOutletRetail(requestObj);
                    }
                }
            }
            break;
            // Needs a 6-character OTP. The email from the personal-data field and the OTP are both
            // encrypted with ODPRC4 before they go to the validation request.
            case R.id.btnSubmitOTPAgentMOBO: {
                ODPRC4 odprc4;
                // The cipher is built on every tap, before the OTP checks run.
                odprc4 = new ODPRC4("RC4_KEY_PLACEHOLDER");
                String otp = et_otpAgentMOBO.getText().toString();
                if (TextUtils.isEmpty(otp)) {
                    pelnora.showokPopUp(getString(R.string.error), getString(R.string.error_otp_empty), "");
                } else if (otp.length() < 6) {
                    pelnora.showokPopUp(getString(R.string.error), getString(R.string.error_otp_length), "");
                } else {
                    String emailid = etEmailAgentMOBO.getText().toString().trim();
                    getValidateAgentRegistration(odprc4.encrypt(emailid), odprc4.encrypt(otp));
                }
            }
            break;
            // The back buttons each hide one panel and show the one before it. This one goes from
            // ID proofs back to address. The panels are only toggled, so the values already
            // entered stay in their fields.
            case R.id.btnAddressDataBackAgentMOBO:
                llIDProfsAgentMOBO.setVisibility(View.GONE);
                llAddressDataAgentMOBO.setVisibility(View.VISIBLE);
                break;
            // Goes back from the address panel to personal data. Pressing next again rebuilds
            // registrationData from scratch.
            case R.id.btnPersonalDataBackAgentMOBO:
                llAddressDataAgentMOBO.setVisibility(View.GONE);
                llPersonalDataAgentMOBO.setVisibility(View.VISIBLE);
                break;
            // Goes back from the OTP panel to ID proofs, so the registration can be submitted
            // again.
            case R.id.btnIDProfsBackAgentMOBO:
                llOTPAgentMOBO.setVisibility(View.GONE);
                llIDProfsAgentMOBO.setVisibility(View.VISIBLE);
                break;
            case R.id.btnMainBackAgentMOBO:
                // Sends a back key event to the host activity to leave the screen from the status
                // panel.
                pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null);
                break;

            // Opens a date picker that starts on today and does not allow future dates. The picker
            // is tagged with the birth date view's id so that onDateSet can tell which field to
            // fill.
            case R.id.tvDOBAgentMOBO: {
                final Calendar c = Calendar.getInstance();
                int currentYear = c.get(Calendar.YEAR);
                int currentMonth = c.get(Calendar.MONTH);
                int currentDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datepickerDialog = new DatePickerDialog(pelnora, R.style.datepicker, this, currentYear, currentMonth, currentDay);
                datepickerDialog.getDatePicker().setTag(tvDOBAgentMOBO.getId());
                datepickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datepickerDialog.show();
            }
            break;
            // Fetches the terms text each time. The dialog appears when the id 6 reply arrives.
            case R.id.tvTermsnConditionsAgentMOBO:
                getAgentRegTncText();
                break;
            // Resends the OTP to the email in the personal-data field, and refuses if that field
            // is empty.
            case R.id.resendOTPTvAgentMOBO: {
                String emailid = etEmailAgentMOBO.getText().toString().trim();
                if (TextUtils.isEmpty(emailid)) {
                    pelnora.showokPopUp(getString(R.string.error), getString(R.string.error_emailid_empty), "");
                } else {
                    resendOtp(emailid);
                }
            }
            break;
            // Opens the photo option sheet with this fragment as its listener. Its buttons then
            // come back to this method as btnCamera and btnGallery.
            case R.id.ll_IdPhoto: {
                dialog = new PhotoOptionBottomSheetSIM();
                dialog.setOnclickListener(this);
                // Only the button labels are changed. The btnGallery id still opens the gallery
                // picker and btnCamera still opens the camera.
                dialog.setGalleryButtonName(getString(R.string.remove));
                dialog.setCameraButtonName(getString(R.string.try_again));
                dialog.show(pelnora.getSupportFragmentManager(), PhotoOptionBottomSheetSIM.class.getName());
            }
            break;
            // pendingPhotoType must be set before capture, because the upload completion handler
            // uses it to decide which preview and which field receive the result.
            case R.id.btnCamera: {
                if (dialog != null) {
                    dialog.dismiss();
                }
                dialog = null;
                pendingPhotoType = "0";
                pelnora.swiftFragment(CameraPreview.newInstance(RegistrationForm.this, "0"), "camerapreview");
            }
            break;
            // Launches the gallery with request code 322. The chosen file comes back through
            // onResult.
            case R.id.btnGallery: {
                if (dialog != null) {
                    dialog.dismiss();
                }
                dialog = null;
                pendingPhotoType = "0";
                pelnora.launchGalleryNew(322, null, this, true, false);
            }
            break;
            // The selfie skips the option sheet and goes straight to the camera, tagged "1".
            case R.id.ll_selfi_with_id: {
                pendingPhotoType = "1";
                pelnora.swiftFragment(CameraPreview.newInstance(RegistrationForm.this, "1"), "camerapreview");
            }
            break;
            // Tapping a preview shows the uploaded image full size from its stored server path.
            case R.id.iv_ID_photo: {
                ImageShowDialog.getInstance().showDialog(pelnora, pelnora.getSupportFragmentManager(), idPhotoPath, "TAG");
            }
            break;
            case R.id.iv_SelfiWithId: {
                ImageShowDialog.getInstance().showDialog(pelnora, pelnora.getSupportFragmentManager(), selfiePhotoPath, "TAG");
            }
            break;
        }
    }

    @Override
    public void locationRefresh(JSONObject userLocation, String status) {
        // Caches the coordinates only. They are copied into the form fields when a location button
        // is tapped.
        mUserCurrent_Latitude = userLocation.optDouble("latitude");
        mUserCurrent_Longitude = userLocation.optDouble("longitude");
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is always the prompt entry, so picking it changes nothing, and any earlier
        // selection stays in place.
        if (position > 0) {
            if (parent.getId() == R.id.sp_provinceOutletRetail) {
                if (sp_provinceOutletRetail.getSelectedItemPosition() != 0) {
                    // The chosen position indexes the value list, which runs parallel to the
                    // labels. The value becomes the shared selectedProvince and starts the city
                    // load, whose reply resets the city and sub-district selections.
                    selectedProvince = provinceListVal.get(sp_provinceOutletRetail.getSelectedItemPosition());
                    getCityList(selectedProvince);
                }
            }
            if (parent.getId() == R.id.sp_provinceAgentMOBO) {
                if (sp_provinceAgentMOBO.getSelectedItemPosition() != 0) {
                    selectedProvince = provinceListVal.get(sp_provinceAgentMOBO.getSelectedItemPosition());
                    getCityList(selectedProvince);
                }
            }
            // A city selection stores the city value and asks for sub-districts, using whatever
            // province is currently in selectedProvince.
            if (parent.getId() == R.id.sp_cityOutletRetail) {
                selectedCity = cityListVal.get(sp_cityOutletRetail.getSelectedItemPosition());
                getSubdistrictList(selectedProvince, selectedCity);
            }
            if (parent.getId() == R.id.sp_cityAgentMOBO) {
                selectedCity = cityListVal.get(sp_cityAgentMOBO.getSelectedItemPosition());
                getSubdistrictList(selectedProvince, selectedCity);
            }
            // Sub-district is the last level, so choosing one only records its value.
            if (parent.getId() == R.id.sp_sub_districtOutletRetail) {
                selectedSubDistrict = sub_districtListVal.get(sp_sub_districtOutletRetail.getSelectedItemPosition());
            }
            if (parent.getId() == R.id.sp_sub_districtAgentMOBO) {
                selectedSubDistrict = sub_districtListVal.get(sp_sub_districtAgentMOBO.getSelectedItemPosition());
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Builds "dd-MM-yyyy" from the 0-based picker month. For example, day 5, month 0, year
        // 1990 becomes "05-01-1990". Month 8 becomes "09" and month 9 becomes "10", which is why
        // the check is month < 9.
        String selectedDate = (day < 10 ? "0" + day : day) + "-" + (month < 9 ? "0" + (month + 1) : (month + 1)) + "-" + year;
        // The picker's tag was set to the birth date view's id when it was opened. That tag
        // decides which field receives the date, formatted by getCustomDateFormat.
        if ((view.getTag().toString()).equalsIgnoreCase(String.valueOf(tvDOBAgentMOBO.getId()))) {
            tvDOBAgentMOBO.setText(getCustomDateFormat(selectedDate));
        }

    }

    @Override
    public void getResult(Intent data) {
        startUploading(data);
    }

    @Override
    public void onResult(int requestCode, int status, Intent data, Object responseObject) {
        TraceUtils.logE("result IMAGE", "requestId" + requestCode + "status " + status + " intent response  " + data + "  returnObject  " + responseObject);
        startUploading(data);
    }


    private void startUploading(Intent data) {
        try {
            // Reads the "filePath" extra and uploads that file as "imageuploadv1". Progress and
            // the result come back through onStateChange, and a missing Intent only shows an error
            // toast.
            if (data == null) {
                pelnora.showToast(R.string.error_unknown);
            } else {
                String filepath = data.getStringExtra("filePath");
                File file = new File(filepath);
                TraceUtils.logE("COMPRESSED IMAGE", filepath + "file----221122-------" + file.getAbsolutePath() + "===========" + file.length());
                // The upload headers are filled from stored preferences plus the mobile number
                // typed in the personal-data panel.
                String authToken = AppPreferences.getInstance(pelnora).getFromStore("X-IMI-ACCESSKEY");

                Item item = new Item();
                item.setAttribute("X-IMICMS-TID", AppPreferences.getInstance(pelnora).getFromStore("X-IMICMS-TID"));
                item.setAttribute("X-IMICMS-IMG-EXT", "jpeg");
                item.setAttribute("X-IMICMS-IMG-NAME", "fileName");
                item.setAttribute("X-IMI-OAUTH", authToken);
                item.setAttribute("x-imi-reg-msisdn", et_mobileAgentMOBO.getText().toString().trim());
                FileUploader fileUploader = new FileUploader(pelnora, this);
                fileUploader.setHeaders(item);


                fileUploader.userRequest("imageuploadv1", filepath);


            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onStateChange(int stateCode, int arg1, int arg2, Object object) {
        try {
            // Handles upload progress from FileUploader by state code. -1 shows the object's text
            // as a toast, 0 and 1 are only logged, and 2 carries the JSON result that gets applied
            // to the form.
            switch (stateCode) {
                case -1: {
                    try {
                        if (object != null) {
                            pelnora.showToast(object.toString());
                        }

                        TraceUtils.logE("UPLAOD IMAGE -1", object.toString());
                    } catch (Exception e) {
                        TraceUtils.logE("UPLAOD IMAGE", e.getMessage());
                    }
                } break;
                case 0: {
                    try {
                        TraceUtils.logE("UPLAOD IMAGE SUCCESS", object.toString());
                    } catch (Exception e) { TraceUtils.logE("UPLAOD IMAGE", e.getMessage()); }
                } break;
                case 1: {
                    try {
                        TraceUtils.logE("UPLAOD IMAGE 1", object.toString());
                    } catch (Exception e) { TraceUtils.logE("UPLAOD IMAGE", e.getMessage()); }
                } break;
                // The result's "filepath" feeds the preview and the stored path, and its "id" is
                // written into registrationData. pendingPhotoType decides the slot: "0" is the ID
                // photo ("ktppic") and "1" is the selfie ("ktpholdpic").
                case 2: {
                    try {
                        TraceUtils.logE("UPLAOD IMAGE SUCCESS 2", object.toString());

                        JSONObject jsonObject = (JSONObject) object;
                        if (pendingPhotoType.equals("0")) {
                            idPhotoPath = jsonObject.optString("filepath");
                            displayPreviewImage(rootView.findViewById(R.id.ll_IdPhotoPlaceholder), iv_ID_photo, jsonObject.optString("filepath"));
                            // This write expects registrationData to exist. That holds on the
                            // normal path, because the photo panel only appears after the
                            // personal-data step has created it.
                            registrationData.put("ktppic", jsonObject.optString("id"));
                        } else if (pendingPhotoType.equals("1")) {
                            selfiePhotoPath = jsonObject.optString("filepath");
                            displayPreviewImage(rootView.findViewById(R.id.ll_selfi_with_id_placeholder), iv_SelfiWithId, jsonObject.optString("filepath"));
                            registrationData.put("ktpholdpic", jsonObject.optString("id"));
                        } else {
                            // Any other pendingPhotoType value, including null, drops the result.
                            // A null value would make the equals call above throw, and the catch
                            // below logs it.
                            return;
                        }
                    } catch (Exception e) {
                        TraceUtils.logE("UPLAOD IMAGE", e.getMessage());
                    }
                } break;
            }
        } catch (Exception e) {
            TraceUtils.logE("UPLAOD IMAGE", e.getMessage());
        }
    }

    /**
     * Shows the terms in the shared dialog with only a close button. No dialog listener is set, so
     * closing it never reaches onOK.
     */
    private void showTandCDailog(String termNcondition, String title, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("message", termNcondition);
        bundle.putInt("messageColor", R.color.black);
        bundle.putString("title", title);
        bundle.putInt("titleColor", R.color.black);
        bundle.putString("productList", "");
        bundle.putString("positiveBut", "");
        bundle.putString("negativeBut", "");
        bundle.putString("whatsappButTxt", "");
        bundle.putString("CloseButTxt", pelnora.getResources().getString(R.string.close_dialog));
        bundle.putInt("drawableId", 0);
        bundle.putInt("drawableStatusId", 0);
        bundle.putInt("requestId", requestCode);
        CommonWhatsappDialog dialog = CommonWhatsappDialog.newInstance(bundle);
        dialog.setObject(null);
        dialog.show(pelnora.getSupportFragmentManager(), "dialog");
    }


    /**
     * Shows the shared dialog with a WhatsApp-style button. It sets this fragment as listener and
     * attaches the JSON object, which onOK receives as its data when the button is tapped.
     */
    private void showWhatsappDailog(JSONObject object, String message, String wamessage, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putInt("messageColor", R.color.black);
        bundle.putString("title", "");
        bundle.putInt("titleColor", R.color.black);
        bundle.putString("productList", "");
        bundle.putString("positiveBut", "");
        bundle.putString("negativeBut", "");
        bundle.putString("whatsappButTxt", wamessage);
        bundle.putString("CloseButTxt", "");
        bundle.putInt("drawableId", 0);
        bundle.putInt("drawableStatusId", 0);
        bundle.putInt("requestId", requestCode);
        CommonWhatsappDialog dialog = CommonWhatsappDialog.newInstance(bundle);
        dialog.setIDialogListener(this);
        dialog.setObject(object);
        dialog.show(pelnora.getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onOK(int requestID, Object data) {
        // Parses the dialog data as JSON. For code 121 this is the "data" object from the outlet
        // registration reply.
        JSONObject json = null;
        try {
            json = new JSONObject(String.valueOf(data));
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }

        // Code 121 is the success dialog after outlet registration. If WhatsApp is not installed,
        // the dialog is shown again with the "nowamsg" text and code 122. Otherwise WhatsApp is
        // opened with the server's number and message, and the host relaunches.
        if (requestID == 121) {
            boolean isAppInstalled = pelnora.appInstalledOrNot("com.whatsapp");
            TraceUtils.logE("onOK ", "onOK" + isAppInstalled);
            if (!isAppInstalled) {
                showWhatsappDailog ((JSONObject) data, json.optString("nowamsg"),
                        pelnora.getResources().getString(R.string.download), 122);
            } else {
                Intent sendIntent=new Intent("android.intent.action.VIEW");
                // Builds a WhatsApp send link from the "wa_number" and "wamsg" fields. The intent
                // is limited to the WhatsApp package so the link opens in that app.
                String url = "https://api.whatsapp.com/send?phone="+json.optString("wa_number")+"&text="+ json.optString("wamsg");
                sendIntent.setPackage("com.whatsapp");
                sendIntent.setData(Uri.parse(url));
                startActivity(sendIntent);
                pelnora.reLaunch();
            }
        } else if (requestID == 122) {
            // Code 122 is the "download" dialog shown when WhatsApp is missing. Tapping it only
            // relaunches the host.
            pelnora.reLaunch();
        }
    }

    /**
     * Cancel is ignored for every request code.
     */
    @Override
    public void onCancel(int requestID, Object data) {

    }
}
