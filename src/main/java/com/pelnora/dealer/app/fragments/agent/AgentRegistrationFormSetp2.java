/*
 * Runs the second step of an agent registration form. It collects province, city, sub-district,
 * street address and GPS coordinates, adds them to the JSON passed in from the previous step, and
 * hands that JSON to the third step. onCreate reads the arguments, and onCreateView builds the
 * spinners, asks for the province list and subscribes to location updates. Server replies come
 * back through onFinish, keyed by request code: 1 is provinces, 2 cities, 3 sub-districts and 6
 * the terms text. Choices cascade, so picking a province fetches its cities and picking a city
 * fetches its sub-districts, clearing the later choices each time.
 */
package com.pelnora.dealer.app.fragments.agent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.CustomSpinner1ArrayAdapter;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.UserLocation;
import com.pelnora.dealer.app.controls.CustomCheckBox;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgentRegistrationFormSetp2 extends Parent implements View.OnClickListener, IResponseHandler,
        AdapterView.OnItemSelectedListener, UserLocation.OnLocationRefresh {

    View rootView;
    /**
     * Parsed from savedJsonArgs in onCreateView; the same object gets the address fields added in
     * onClick and is passed on to step 3.
     */
    JSONObject addressDataJson;
    private ImageView ivAgentMOBO;
    private LinearLayout llAddressDataAgentMOBO;
    /**
     * These hold "val" entries from the lists; an empty string means nothing is chosen yet, and
     * onClick checks them in this order.
     */
    public String selectedProvince = "", selectedCity = "", selectedSubDistrict = "";
    private Spinner sp_provinceAgentMOBO, sp_cityAgentMOBO, sp_sub_districtAgentMOBO;
    private EditText etAddressAgentMOBO;
    private TextView tvlatitudeAgentMOBO, tvlongitudeAgentMOBO;
    private ImageView ivlocationAgentMOBO;
    /**
     * Updated only by locationRefresh; both still at 0.0 is read by the location icon handler as
     * having no fix yet.
     */
    private double mUserCurrent_Longitude = 0.0, mUserCurrent_Latitude = 0.0;
    /**
     * Key and val lists run in parallel: index 0 is the placeholder text in both, and index i+1
     * holds element i of the server list; the spinner shows keys while the selection stores vals.
     */
    private List<String> provinceListKey, provinceListVal;
    /**
     * Created once in onCreateView and reused by parseCityList, so the city spinner keeps one
     * adapter instance.
     */
    CustomSpinner1ArrayAdapter cityAdapter;
    private List<String> cityListKey, cityListVal;
    CustomSpinner1ArrayAdapter subDistrictAdapter;
    private List<String> sub_districtListKey, sub_districtListVal;
    private LinearLayout llIDProfsAgentMOBO;
    private CustomCheckBox cbAgentMOBO;
    private TextView tvTermsnConditionsAgentMOBO, btnIDProfsNextAgentMOBO, btnPersonalDataBackAgentMOBO;
    String imageUrl;
    String savedJsonArgs;
    String title;

    public AgentRegistrationFormSetp2() {
    }

    /**
     * Glide shows the upload icon while the image loads and again if loading fails, so a null or
     * bad path still shows an icon.
     */
    private void displayPreviewImage(ImageView previewImage, String fpath) {
        TraceUtils.logE("Load IMAGE filepath", fpath);
        Glide.with(activity).load(fpath)
                .placeholder(R.drawable.ic_agent_upload_image)
                .error(R.drawable.ic_agent_upload_image).into(previewImage);
    }

    /**
     * Uses request code 6, so onFinish sends the reply to parseAgentRegTncText; userid and roleid
     * go out empty.
     */
    private void getAgentRegTncText() {
        try {
            JSONObject jsonobj = new JSONObject();
            jsonobj.put("userid", "");
            jsonobj.put("roleid", "");
            AppHandler.getInstance().getData(activity, this, 6, "GetAgentRegTncText", jsonobj.toString(), true);
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Uses request code 2; the reply is parsed by parseCityList, which refills the city spinner.
     */
    private void getCityList(String Province) {
        try {
            JSONObject jsonobj = new JSONObject();
            jsonobj.put("userid", "");
            jsonobj.put("roleid", "");
            jsonobj.put("province", Province);
            AppHandler.getInstance().getData(activity, this, 2, "GetCityList", jsonobj.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Uses request code 1; the reply is parsed by parseProvinceList.
     */
    private void getProvinceList() {
        try {
            JSONObject jsonobj = new JSONObject();
            jsonobj.put("userid", "");
            jsonobj.put("roleid", "");
            AppHandler.getInstance().getData(activity, this, 1, "GetProvinceList", jsonobj.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Uses request code 3 and sends both the province and city vals that onItemSelected stored.
     */
    private void getSubdistrictList(String Province, String city) {
        try {
            JSONObject jsonobj = new JSONObject();
            jsonobj.put("userid", "");
            jsonobj.put("roleid", "");
            jsonobj.put("province", Province);
            jsonobj.put("city", city);
            AppHandler.getInstance().getData(activity, this, 3, "GetSubdistrictList", jsonobj.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Stores the JSON as a string because the Bundle only holds it as text; the three keys must
     * match the ones read back in onCreate.
     */
    public static AgentRegistrationFormSetp2 newInstance(String title, String imgUrl, JSONObject jsonObjAgentMOBO) {
        AgentRegistrationFormSetp2 fragment = new AgentRegistrationFormSetp2();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("imgurl", imgUrl);
        args.putString("jsonObjAgentMOBO", jsonObjAgentMOBO.toString());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the dialog only when status_code is "0"; optString gives "" for a missing code, so a
     * reply without one shows nothing.
     */
    private void parseAgentRegTncText(Object obj) {
        try {
            JSONObject jsonObj = new JSONObject(obj.toString());
            String statusCode = jsonObj.optString("status_code");

            if (statusCode.equalsIgnoreCase("0")) {
                String desc = jsonObj.optString("desc");
                String title = jsonObj.optString("title");
                activity.showWhatsappDailog(
                        title,
                        2131099695,
                        desc,
                        2131099695,
                        "", 0, "", "", activity.getResources().getString(R.string.ok),
                        0,
                        0,
                        null,
                        null,
                        123);
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Replaces both city lists with fresh placeholder-first lists. Example: a list of
     * [{"key":"A","val":"a"}] gives keys [placeholder, A] and vals [placeholder, a], so spinner
     * position 1 stores "a".
     */
    private void parseCityList(Object obj) {
        try {
            JSONObject jsonObj = new JSONObject(obj.toString());
            String status_code = jsonObj.optString("status_code");
            if (status_code.equalsIgnoreCase("0")) {
                cityListKey = new ArrayList<>();
                cityListVal = new ArrayList<>();
                cityListKey.add(getString(R.string.select_city));
                cityListVal.add(getString(R.string.select_city));
                if (jsonObj.has("list")) {
                    JSONArray jsonarray = jsonObj.getJSONArray("list");
                    // With an empty or missing list nothing below runs, so the spinner keeps its
                    // old adapter contents while the city fields already point at the new
                    // placeholder-only lists.
                    if (jsonarray != null && jsonarray.length() > 0) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            cityListKey.add(jsonarray.getJSONObject(i).getString("key"));
                            cityListVal.add(jsonarray.getJSONObject(i).getString("val"));
                        }
                        cityAdapter.setItems(cityListKey);
                        // Setting the adapter again puts the spinner back at position 0, the
                        // placeholder, which onItemSelected ignores.
                        sp_cityAgentMOBO.setAdapter(cityAdapter);
                        // The listener is attached here, once cities exist, and not in
                        // onCreateView.
                        sp_cityAgentMOBO.setOnItemSelectedListener(this);
                        // Reset the sub-district spinner to its placeholder
                        sub_districtListKey = new ArrayList<>();
                        sub_districtListVal = new ArrayList<>();
                        sub_districtListKey.add(getString(R.string.select_sub_district));
                        sub_districtListVal.add(getString(R.string.select_sub_district));
                        subDistrictAdapter.setItems(sub_districtListKey);
                        sp_sub_districtAgentMOBO.setAdapter(subDistrictAdapter);
                    }
                }
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Unlike city and sub-district, a new adapter is built on each reply; if the array is empty no
     * adapter is set and the province spinner stays as it was.
     */
    private void parseProvinceList(Object obj) {
        try {
            JSONObject jsonObj = new JSONObject(obj.toString());
            String status_code = jsonObj.optString("status_code");
            if (status_code.equalsIgnoreCase("0")) {
                if (jsonObj.has("list")) {
                    JSONArray jsonarray = jsonObj.getJSONArray("list");
                    provinceListKey = new ArrayList<>();
                    provinceListVal = new ArrayList<>();
                    provinceListKey.add(getString(R.string.select_province));
                    provinceListVal.add(getString(R.string.select_province));
                    if (jsonarray != null && jsonarray.length() > 0) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            provinceListKey.add(jsonarray.getJSONObject(i).getString("key"));
                            provinceListVal.add(jsonarray.getJSONObject(i).getString("val"));
                        }
                        CustomSpinner1ArrayAdapter adapter = new CustomSpinner1ArrayAdapter(activity, 1);
                        adapter.setItems(provinceListKey);
                        sp_provinceAgentMOBO.setAdapter(adapter);
                    }
                }
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }

    }

    /**
     * The lists are rebuilt only when the array has entries; otherwise the placeholder-only lists
     * that parseCityList set stay in place.
     */
    private void parseSubdistrictList(Object obj) {
        try {
            JSONObject jsonObj = new JSONObject(obj.toString());
            String status_code = jsonObj.optString("status_code");
            if (status_code.equalsIgnoreCase("0")) {
                if (jsonObj.has("list")) {
                    JSONArray jsonarray = jsonObj.getJSONArray("list");
                    if (jsonarray != null && jsonarray.length() > 0) {
                        sub_districtListKey = new ArrayList<>();
                        sub_districtListVal = new ArrayList<>();
                        sub_districtListKey.add(getString(R.string.select_sub_district));
                        sub_districtListVal.add(getString(R.string.select_sub_district));
                        for (int i = 0; i < jsonarray.length(); i++) {
                            sub_districtListKey.add(jsonarray.getJSONObject(i).getString("key"));
                            sub_districtListVal.add(jsonarray.getJSONObject(i).getString("val"));
                        }
                        subDistrictAdapter.setItems(sub_districtListKey);
                        sp_sub_districtAgentMOBO.setAdapter(subDistrictAdapter);
                        sp_sub_districtAgentMOBO.setOnItemSelectedListener(this);
                    }
                }
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Only caches the coordinates; they appear on screen when the location icon is tapped, and the
     * error argument is not read.
     */
    @Override
    public void locationRefresh(JSONObject locationObject, String error) {
        mUserCurrent_Latitude = locationObject.optDouble("latitude");
        mUserCurrent_Longitude = locationObject.optDouble("longitude");
    }

    /**
     * Sends the title to the host activity; onHiddenChanged repeats the call so the title comes
     * back when this fragment is shown again.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity.onFragmentInteraction(1, title, null, false, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Checks run in a fixed order and only the first missing item is reported. Example: a
            // province is chosen but no city, so the select_city alert shows and nothing is sent.
            case R.id.btnIDProfsNextAgentMOBO:
                if (TextUtils.isEmpty(selectedProvince)) {
                    activity.showokPopUp(getString(R.string.alert), getString(R.string.select_province), "");
                } else if (TextUtils.isEmpty(selectedCity)) {
                    activity.showokPopUp(getString(R.string.alert), getString(R.string.select_city), "");
                } else if (TextUtils.isEmpty(selectedSubDistrict)) {
                    activity.showokPopUp(getString(R.string.alert), getString(R.string.select_sub_district), "");
                } else if (TextUtils.isEmpty(etAddressAgentMOBO.getText().toString().trim())) {
                    activity.showokPopUp(getString(R.string.alert), getString(R.string.enter_address), "");
                } else if (TextUtils.isEmpty(tvlatitudeAgentMOBO.getText().toString().trim())) {
                    activity.showokPopUp(getString(R.string.alert), getString(R.string.get_your_current_location), "");
                } else {
                    // Writes into the object received from step 1, overwriting any keys it already
                    // had; "tnc" is fixed at "1" because Next is enabled only while the checkbox
                    // is checked.
                    try {
                        addressDataJson.put("province", selectedProvince);
                        addressDataJson.put("city", selectedCity);
                        addressDataJson.put("subdistrict", selectedSubDistrict);
                        addressDataJson.put("address", etAddressAgentMOBO.getText().toString().trim());
                        addressDataJson.put("latitude", tvlatitudeAgentMOBO.getText().toString().trim());
                        addressDataJson.put("longitude", tvlongitudeAgentMOBO.getText().toString().trim());
                        addressDataJson.put("tnc", "1");
                    } catch (JSONException e) {
                        TraceUtils.logException(e);
                    }
                    TraceUtils.logE("AgentMobo AddressData form", addressDataJson+"");
                    // Passes the same image path and the merged JSON on to step 3.
                    activity.swiftFragment(AgentRegistrationFormSetp3.newInstance(getString(R.string.agent_registration), imageUrl,
                            addressDataJson
                    ), getString(R.string.agent_registration));
                }
                break;
            case R.id.btnPersonalDataBackAgentMOBO:
                // Sends a back key with a null event to the host activity.
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
                break;
            case R.id.ivlocationAgentMOBO:
                // Both values still at their initial 0.0 means no location has arrived yet, so an
                // alert shows and the coordinate fields stay unchanged.
                if (mUserCurrent_Latitude == 0.0 && mUserCurrent_Longitude == 0.0) {
                    activity.showokPopUp(getString(R.string.alert), getString(R.string.get_your_current_location), "");
                    break;
                }
                tvlatitudeAgentMOBO.setText(String.valueOf(mUserCurrent_Latitude));
                tvlongitudeAgentMOBO.setText(String.valueOf(mUserCurrent_Longitude));
                break;
            case R.id.tvTermsnConditionsAgentMOBO:
                // The terms text is fetched from the server on every tap, not cached.
                getAgentRegTncText();
                break;
            default:
                break;
        }
    }

    /**
     * Runs before onCreateView, so title, imageUrl and savedJsonArgs are already set when the view
     * is built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            imageUrl = bundle.getString("imgurl");
            savedJsonArgs = bundle.getString("jsonObjAgentMOBO");
        }
        // Logs a screen view with only the page name filled in.
        AppAnalytic.getInstance(activity).logScreenViewWithData(activity, "OutletRegistration page", "", "", "",
                "", "", "OutletRegistration page", "", "", "");
    }

    /**
     * Builds the view: each spinner starts with a placeholder-only list, listeners are wired, and
     * the preview image is loaded.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_agentregistration_mobo_form_part_2, container, false);

        // Registers this fragment as a location observer; onDetach removes it, so the two calls
        // must stay paired.
        UserLocation.getInstance().setActivity(activity)
                .setAddressRequired(false)
                .addObserver(this).initUserLocation();


        getProvinceList();
        try {
            // If savedJsonArgs cannot be parsed, addressDataJson stays unset and the error is only
            // logged.
            JSONObject jsonObj = new JSONObject(savedJsonArgs);
            addressDataJson = jsonObj;
            TraceUtils.logE("registration_form_setp2 jsonObjAgentMOBO", addressDataJson+"");
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }

        sp_provinceAgentMOBO = rootView.findViewById(R.id.sp_provinceAgentMOBO);
        // The province listener is set up front, while the city and sub-district listeners are
        // attached only after their lists load.
        sp_provinceAgentMOBO.setOnItemSelectedListener(this);

        // Placeholder-only lists let the city and sub-district spinners show a prompt before any
        // reply arrives.
        cityListKey = new ArrayList<>();
        cityListVal = new ArrayList<>();
        cityListKey.add(getString(R.string.select_city));
        cityListVal.add(getString(R.string.select_city));
        sp_cityAgentMOBO = rootView.findViewById(R.id.sp_cityAgentMOBO);
        cityAdapter = new CustomSpinner1ArrayAdapter(activity, 1);
        cityAdapter.setItems(cityListKey);
        sp_cityAgentMOBO.setAdapter(cityAdapter);

        sub_districtListKey = new ArrayList<>();
        sub_districtListVal = new ArrayList<>();
        sub_districtListKey.add(getString(R.string.select_sub_district));
        sub_districtListVal.add(getString(R.string.select_sub_district));
        subDistrictAdapter = new CustomSpinner1ArrayAdapter(activity, 1);
        subDistrictAdapter.setItems(sub_districtListKey);
        sp_sub_districtAgentMOBO = rootView.findViewById(R.id.sp_sub_districtAgentMOBO);
        sp_sub_districtAgentMOBO.setAdapter(subDistrictAdapter);

        ivAgentMOBO = rootView.findViewById(R.id.ivAgentMOBO);
        llAddressDataAgentMOBO = rootView.findViewById(R.id.llAddressDataAgentMOBO);
        etAddressAgentMOBO = rootView.findViewById(R.id.etAddressAgentMOBO);
        tvlatitudeAgentMOBO = rootView.findViewById(R.id.tvlatitudeAgentMOBO);
        tvlongitudeAgentMOBO = rootView.findViewById(R.id.tvlongitudeAgentMOBO);
        ivlocationAgentMOBO = rootView.findViewById(R.id.ivlocationAgentMOBO);
        ivlocationAgentMOBO.setOnClickListener(this);
        cbAgentMOBO = rootView.findViewById(R.id.cbAgentMOBO);
        // The checkbox directly controls whether Next can be pressed.
        cbAgentMOBO.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                btnIDProfsNextAgentMOBO.setEnabled(true);
            } else {
                btnIDProfsNextAgentMOBO.setEnabled(false);
            }
        });
        tvTermsnConditionsAgentMOBO = rootView.findViewById(R.id.tvTermsnConditionsAgentMOBO);
        tvTermsnConditionsAgentMOBO.setOnClickListener(this);
        btnIDProfsNextAgentMOBO = rootView.findViewById(R.id.btnIDProfsNextAgentMOBO);
        btnIDProfsNextAgentMOBO.setOnClickListener(this);
        // Sets the starting enabled state to match the checkbox, because the listener above fires
        // only on later changes.
        btnIDProfsNextAgentMOBO.setEnabled(cbAgentMOBO.isChecked());
        llIDProfsAgentMOBO = rootView.findViewById(R.id.llIDProfsAgentMOBO);
        btnPersonalDataBackAgentMOBO = rootView.findViewById(R.id.btnPersonalDataBackAgentMOBO);
        btnPersonalDataBackAgentMOBO.setOnClickListener(this);

        // imageUrl comes from the arguments read in onCreate.
        displayPreviewImage(ivAgentMOBO, imageUrl);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes the observer that onCreateView added, so location updates stop after detach.
        UserLocation.getInstance().setActivity(activity).removeObserver(this);
    }

    @Override
    public void onError(String error, int requestCode, int errorCode) {
        super.onError(error, requestCode, errorCode);
    }

    @Override
    public void onFinish(Object obj, int requestCode) {
        try {
            if (requestCode == 1) {
                parseProvinceList(obj);
            } else if (requestCode == 2) {
                parseCityList(obj);
            } else if (requestCode == 3) {
                parseSubdistrictList(obj);
            } else if (requestCode == 6) {
                parseAgentRegTncText(obj);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onGPSSettings(int resultCode) {
        if (resultCode == 2) {
            activity.showToast(R.string.gps_disabled);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            activity.onFragmentInteraction(1, title, null, false, false);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position > 0) {
            if (parent.getId() == R.id.sp_provinceAgentMOBO) {
                if (sp_provinceAgentMOBO.getSelectedItemPosition() != 0) {
                    selectedProvince = provinceListVal.get(sp_provinceAgentMOBO.getSelectedItemPosition());
                    // Clearing the later choices makes onClick require them again once the new
                    // lists arrive.
                    selectedCity = "";
                    selectedSubDistrict = "";
                    getCityList(selectedProvince);
                }
            }
            if (parent.getId() == R.id.sp_cityAgentMOBO) {
                // Reads cityListVal, which parseCityList replaced at the same time as the spinner
                // contents, so positions line up.
                selectedCity = cityListVal.get(sp_cityAgentMOBO.getSelectedItemPosition());
                selectedSubDistrict = "";
                getSubdistrictList(selectedProvince, selectedCity);
            }

            if (parent.getId() == R.id.sp_sub_districtAgentMOBO) {
                // Last level of the cascade: it triggers no request and only stores the val.
                selectedSubDistrict = sub_districtListVal.get(sp_sub_districtAgentMOBO.getSelectedItemPosition());
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
