/*
 * Shows a form that registers a retail outlet. It loads a preview image, fetches province, city
 * and sub-district lists from the server in a chain, keeps the latest location fix from
 * UserLocation, checks the fields and posts them as JSON. Every request goes through AppHandler
 * with a request id (1 province, 2 city, 3 sub-district, 4 registration), and onFinish routes each
 * reply by that id to a parser. Each spinner is backed by a display list and a parallel value
 * list, both with a placeholder at index 0, so one selected position indexes both. A successful
 * registration opens a dialog whose OK button leads to WhatsApp, or to its store page when the app
 * is missing.
 */
package com.pelnora.dealer.app.fragments.agent;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.CustomSpinner1ArrayAdapter;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.UserLocation;
import com.pelnora.dealer.app.dialogfragments.CommonWhatsappDialog;
import com.pelnora.dealer.app.dialogfragments.PhotoOptionBottomSheetSIM;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click, spinner, network-reply, location and dialog listener, so every
 * callback lands in one of the methods below and is told apart by view id, request id or flag.
 */
public class OutletRegistrationForm extends Parent implements View.OnClickListener,IResponseHandler, AdapterView.OnItemSelectedListener, UserLocation.OnLocationRefresh , IDialogCallbacks {
    View rootView;
    String title;
    /**
     * Both come from the arguments set in newInstance. imageUrl feeds the preview image and
     * regType is sent unchanged as "regtype" in the registration payload.
     */
    String imageUrl,regType;

    private Spinner sp_provinceOutletRetail,sp_cityOutletRetail,sp_sub_districtOutletRetail;
    private ImageView ivlocationOutletRetail;
    private TextView btnSubmitOutletRetail,tvlatitudeOutletRetail,tvlongitudeOutletRetail;
    private EditText et_mobileOutletRetail, etOwnerNameOutletRetail;
    private EditText etOutletNameOutletRetail;
    private EditText etAddressOutletRetail;
    private PhotoOptionBottomSheetSIM dialog;
    private ImageView ivOutletRetail;
    /**
     * Each holds a "val" entry from the matching value list. They stay empty until a
     * non-placeholder row is picked, and the submit checks reject an empty one.
     */
    public String selectedProvince="", selectedCity="", selectedSubDistrict="";
    /**
     * Key lists are shown in the spinners and value lists are what gets submitted. Both start with
     * the same placeholder, so spinner position p maps to server row p-1. For example, a reply
     * with 3 provinces gives lists of size 4, and position 2 picks the second row's val.
     */
    private List<String> provinceListKey,provinceListVal,cityListKey,cityListVal,sub_districtListKey,sub_districtListVal;
    /**
     * 0.0 for both marks that no fix has arrived yet. The location button refuses to fill the
     * coordinate views while both are still 0.0.
     */
    private double mUserCurrent_Longitude=0.0,mUserCurrent_Latitude=0.0;
    CustomSpinner1ArrayAdapter cityAdapter,subDistrictAdapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes this screen's title to the host activity. onHiddenChanged repeats the call
        // whenever the fragment is shown again.
        activity.onFragmentInteraction(1,this.title,null,false,false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.rl_location_outletRetail:
                // The location button copies the last fix held in the fields into the two
                // coordinate views and enables the submit view. When no fix has arrived it shows
                // the location error and changes nothing.
                if (mUserCurrent_Latitude == 0.0 && mUserCurrent_Longitude == 0.0) {
                    activity.showokPopUp(getString(R.string.err), getString(R.string.rfr_outret_err_location), "");
                    break;
                }
                tvlatitudeOutletRetail.setText(String.valueOf(mUserCurrent_Latitude));
                tvlongitudeOutletRetail.setText(String.valueOf(mUserCurrent_Longitude));
                btnSubmitOutletRetail.setEnabled(true);
                break;
            case R.id.btn_submit_outletRetail:
                // The checks run in a fixed order and the first failure shows its popup and
                // returns. Only one error shows at a time: with an empty mobile number and an
                // empty owner name, only the mobile error appears.
                JSONObject jobjParent = new JSONObject();
                String mobileno = et_mobileOutletRetail.getText().toString().trim();
                if (TextUtils.isEmpty(mobileno)) {
                    activity.showokPopUp(getString(R.string.err), getString(R.string.rfr_outret_err_mobile), "");
                    return;
                }
                // Length is measured after trimming. "12345678" (8 characters) is rejected and
                // "123456789" (9) passes.
                if (mobileno.length() < 9) {
                    activity.showokPopUp(getString(R.string.err), getString(R.string.rfr_outret_err_validmobile), "");
                    return;
                }
                if (TextUtils.isEmpty(etOwnerNameOutletRetail.getText().toString().trim())) {
                    activity.showokPopUp(getString(R.string.err), getString(R.string.rfr_outret_err_ownername), "");
                    return;
                }
                if (TextUtils.isEmpty(etOutletNameOutletRetail.getText().toString().trim())) {
                    activity.showokPopUp(getString(R.string.err), getString(R.string.rfr_outret_err_outletname), "");
                    return;
                }
                // These three values are set only in onItemSelected. Picking a province or city
                // clears the levels below it, so a new province needs a new city and sub-district
                // before this point is passed.
                if (TextUtils.isEmpty(selectedProvince)) {
                    activity.showokPopUp(getString(R.string.err), getString(R.string.str_plz_select_tv_Province), "");
                    return;
                }
                if (TextUtils.isEmpty(selectedCity)) {
                    activity.showokPopUp(getString(R.string.err), getString(R.string.str_plz_select_tv_city), "");
                    return;
                }
                if (TextUtils.isEmpty(selectedSubDistrict)) {
                    activity.showokPopUp(getString(R.string.err), getString(R.string.str_plz_select_tv_subdistirct), "");
                    return;
                }
                if (TextUtils.isEmpty(etAddressOutletRetail.getText().toString().trim())) {
                    activity.showokPopUp(getString(R.string.err), getString(R.string.rfr_outret_err_address), "");
                    return;
                }
                // Only latitude is checked. Both coordinate views are filled together by the
                // location button, so a non-empty latitude means longitude was set too. The button
                // fills them only once a fix has arrived.
                if (TextUtils.isEmpty(tvlatitudeOutletRetail.getText().toString().trim())) {
                    activity.showokPopUp(getString(R.string.err), getString(R.string.rfr_outret_err_location), "");
                    return;
                }
                // userid and roleid go out as empty strings. The coordinates are sent as the text
                // of the views, not as numbers. A JSONException is only logged, and the request is
                // still sent with whatever was put before the failure.
                try {
                    jobjParent.put("userid", "");
                    jobjParent.put("roleid", "");
                    jobjParent.put("msisdn", mobileno);
                    jobjParent.put("ownername", etOwnerNameOutletRetail.getText().toString().trim());
                    jobjParent.put("outletname", etOutletNameOutletRetail.getText().toString().trim());
                    jobjParent.put("province", selectedProvince);
                    jobjParent.put("city", selectedCity);
                    jobjParent.put("subdistrict", selectedSubDistrict);
                    jobjParent.put("address", etAddressOutletRetail.getText().toString().trim());
                    jobjParent.put("latitude", tvlatitudeOutletRetail.getText().toString().trim());
                    jobjParent.put("longitude", tvlongitudeOutletRetail.getText().toString().trim());
                    jobjParent.put("regtype", regType);
                } catch (JSONException e) {
                    TraceUtils.logException(e);
                }
                // Writes the full payload, including the mobile number and owner name, to the
                // trace log.
                TraceUtils.logE("OutletRetail submit form", "" + jobjParent);
                registrationOutletRetail(jobjParent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments come from newInstance. Without them, title, imageUrl and regType stay
        // null.
        Bundle bundle = this.getArguments();
        if(bundle != null)
        {
            this.title = bundle.getString("title");
            this.imageUrl=bundle.getString("imgurl");
            this.regType=bundle.getString("regtype");

        }
        // Records a screen-view analytics event each time the fragment is created.
        AppAnalytic.getInstance(activity)
                .logScreenViewWithData(activity, "Outlet Registration page",
                        "", "", "", "", "", "Outlet Registration page", "", "", "");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.outlet_registration_form,container,false);
        // Registers this fragment as a location observer on the shared UserLocation instance, and
        // onDetach removes it. The province request starts here, and its reply later sets the
        // province spinner's adapter in parseProvinceList.
        UserLocation.getInstance().setActivity(activity).setAddressRequired(false).addObserver(this).initUserLocation();
        getProvinceList();
        ivOutletRetail= (ImageView) rootView.findViewById(R.id.iv_outletRetail);
        et_mobileOutletRetail =(EditText)rootView.findViewById(R.id.et_mobile_outletRetail);
        etOwnerNameOutletRetail=(EditText)rootView.findViewById(R.id.et_ownername_outletRetail);
        etOutletNameOutletRetail=(EditText)rootView.findViewById(R.id.et_outletname_outletRetail);
        tvlatitudeOutletRetail=(TextView)rootView.findViewById(R.id.tv_latitude_outletRetail);
        tvlongitudeOutletRetail=(TextView)rootView.findViewById(R.id.tv_longitude_outletRetail);
        etAddressOutletRetail=(EditText)rootView.findViewById(R.id.et_address_outletRetail);

        ivlocationOutletRetail=(ImageView) rootView.findViewById(R.id.rl_location_outletRetail);
        ivlocationOutletRetail.setOnClickListener(this);
        btnSubmitOutletRetail=(TextView)rootView.findViewById(R.id.btn_submit_outletRetail);
        btnSubmitOutletRetail.setOnClickListener(this);

        sp_provinceOutletRetail=(Spinner)rootView.findViewById(R.id.sp_province_outletRetail);
        // Only the province spinner gets its listener here. The city and sub-district spinners get
        // theirs in parseCityList and parseSubdistrictList, once a real list has arrived.
        sp_provinceOutletRetail.setOnItemSelectedListener(this);
        // The city spinner starts with just the placeholder, so it shows that entry until a
        // province is picked and the city reply arrives.
        cityListKey=new ArrayList<>();
        cityListVal=new ArrayList<>();
        cityListKey.add(getString(R.string.upper_city));
        cityListVal.add(getString(R.string.upper_city));
        cityAdapter=new CustomSpinner1ArrayAdapter(activity,1);
        cityAdapter.setItems(cityListKey);
        sp_cityOutletRetail=(Spinner)rootView.findViewById(R.id.sp_city_outletRetail);
        sp_cityOutletRetail.setAdapter(cityAdapter);

        sub_districtListKey=new ArrayList<>();
        sub_districtListVal=new ArrayList<>();
        sub_districtListKey.add(getString(R.string.upper_subdistirct));
        sub_districtListVal.add(getString(R.string.upper_subdistirct));
        subDistrictAdapter=new CustomSpinner1ArrayAdapter(activity,1);
        subDistrictAdapter.setItems(sub_districtListKey);
        sp_sub_districtOutletRetail=(Spinner)rootView.findViewById(R.id.sp_subdistrict_outletRetail);
        sp_sub_districtOutletRetail.setAdapter(subDistrictAdapter);
        // Makes this card visible when the view is built.
        rootView.findViewById(R.id.card_outletRetail_ssi).setVisibility(View.VISIBLE);
        // Uses the image path from the arguments.
        displayPreviewImage(ivOutletRetail,imageUrl);
        return rootView;
    }


    /**
     * Packs the three values into the argument bundle under the keys that onCreate reads back.
     */
    public static OutletRegistrationForm newInstance(String title, String imageUrl, String regType) {
        OutletRegistrationForm frag = new OutletRegistrationForm();
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("imgurl", imageUrl);
        data.putString("regtype", regType);
        frag.setArguments(data);
        return frag;
    }

    /**
     * Glide loads the path or URL into the view. The same placeholder drawable is shown while
     * loading and when the load fails.
     */
    private void displayPreviewImage(ImageView ivIcon, String imgPath) {
        TraceUtils.logE("Load IMAGE filepath",imgPath);
        Glide.with(activity)
                .load(imgPath)
                .placeholder(R.drawable.ic_placeimage)
                .error(R.drawable.ic_placeimage)
                .into(ivIcon);
    }




    @Override
    public void locationRefresh(JSONObject jsonObject, String error) {
        // Each update overwrites the previous fix. The error argument is not read, and the
        // location button uses whatever values are stored when it is tapped.
        mUserCurrent_Latitude = jsonObject.optDouble("latitude");
        mUserCurrent_Longitude = jsonObject.optDouble("longitude");
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters from the shared UserLocation instance so it no longer calls back into a
        // detached fragment.
        UserLocation.getInstance().setActivity(activity).removeObserver(this);
    }

    @Override
    public void onError(String e, int requestId, int flag) {
        // Network errors are handled only by the Parent implementation.
        super.onError(e,requestId,flag);
    }

    @Override
    public void onFinish(Object response, int id) {
        // The ids match those passed to AppHandler.getData in the request methods below. Any
        // exception thrown by a parser is logged and not rethrown.
        try {
            if(id==1){
                parseProvinceList(response);
            }
            else if(id==2){
                parseCityList(response);
            }
            else if(id==3){
                parseSubdistrictList(response);
            }
            else if(id==4){
                parseRegistrationOutletRetail(response);
            }

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void parseRegistrationOutletRetail(Object response) {
        try {
            JSONObject jobjParent = new JSONObject(response.toString());
            // A status_code of "0" counts as success. The "data" object is handed to the dialog
            // with request id 121, and onOK receives it back. A missing "data" makes getJSONObject
            // throw, which the catch below logs.
            if(jobjParent.optString("status_code").equalsIgnoreCase("0")){
                JSONObject jobjData=jobjParent.getJSONObject("data");
                if(jobjData!=null){
                    showWhatsappDailog(jobjData,jobjData.optString("message"),activity.getResources().getString(R.string.str_opt_help),121);
                }
            }
            else if(jobjParent.optString("status_code").equalsIgnoreCase("2261")){
                activity.showokPopUp(getString(R.string.err),jobjParent.optString("status_desc"),"");
            }
            else{
                activity.showokPopUp(getString(R.string.err),jobjParent.optString("status_desc"),"");
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    private void parseProvinceList(Object response) {
        try {
            JSONObject jobjParent = new JSONObject(response.toString());
            if(jobjParent.optString("status_code").equalsIgnoreCase("0")){
                if(jobjParent.has("list")){
                    JSONArray jsonArray=jobjParent.getJSONArray("list");
                    // The province lists are replaced only inside this success branch. Once they
                    // have content, the adapter is set. In any other case the province spinner
                    // keeps whatever adapter it already had.
                    provinceListKey=new ArrayList<>();
                    provinceListVal=new ArrayList<>();
                    provinceListKey.add(getString(R.string.upper_province));
                    provinceListVal.add(getString(R.string.upper_province));
                    if(jsonArray!=null && jsonArray.length()>0){
                        int num=jsonArray.length();
                        for(int i=0;i<num;i++){
                            // getString throws when a row lacks "key" or "val", which aborts the
                            // whole loop before the adapter is set.
                            provinceListKey.add(jsonArray.getJSONObject(i).getString("key"));//show in spinner
                            provinceListVal.add(jsonArray.getJSONObject(i).getString("val"));//selected key
                        }
                        CustomSpinner1ArrayAdapter provinceAdapter=new CustomSpinner1ArrayAdapter(activity,1);
                        provinceAdapter.setItems(provinceListKey);
                        sp_provinceOutletRetail.setAdapter(provinceAdapter);
                    }
                }
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }
    private void parseCityList(Object response) {
        try {
            JSONObject jobjParent = new JSONObject(response.toString());
            // The city lists are rebuilt, with the placeholder at index 0, before the status is
            // checked. Even a failed reply leaves the lists and the adapter reset to the
            // placeholder.
            cityListKey=new ArrayList<>();
            cityListVal=new ArrayList<>();
            cityListKey.add(getString(R.string.upper_city));
            cityListVal.add(getString(R.string.upper_city));
            cityAdapter.setItems(cityListKey);
            sp_cityOutletRetail.setAdapter(cityAdapter);
            // Only a successful reply with at least one row adds cities after the placeholder and
            // attaches the city listener.
            if(jobjParent.optString("status_code").equalsIgnoreCase("0")){
                if(jobjParent.has("list")){
                    JSONArray jsonArray=jobjParent.getJSONArray("list");
                    if(jsonArray!=null && jsonArray.length()>0){
                        int num=jsonArray.length();
                        for(int i=0;i<num;i++){
                            cityListKey.add(jsonArray.getJSONObject(i).getString("key"));//show in spinner
                            cityListVal.add(jsonArray.getJSONObject(i).getString("val"));//selected key
                        }
                        cityAdapter.setItems(cityListKey);
                        sp_cityOutletRetail.setAdapter(cityAdapter);
                        // The listener is attached after the adapter is set. Any selection
                        // callback for the placeholder position 0 is ignored by the position check
                        // in onItemSelected.
                        sp_cityOutletRetail.setOnItemSelectedListener(this);

                        // Resets the sub-district spinner to the placeholder alone, so
                        // sub-districts from the previous city do not stay next to the new city
                        // list.
                        sub_districtListKey=new ArrayList<>();
                        sub_districtListVal=new ArrayList<>();
                        sub_districtListKey.add(getString(R.string.upper_subdistirct));
                        sub_districtListVal.add(getString(R.string.upper_subdistirct));
                        subDistrictAdapter.setItems(sub_districtListKey);
                        sp_sub_districtOutletRetail.setAdapter(subDistrictAdapter);
                    }
                }
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }
    private void parseSubdistrictList(Object response) {
        try {
            JSONObject jobjParent = new JSONObject(response.toString());
            // Unlike the city parser, this one replaces the sub-district lists only on a
            // successful reply with at least one row. Otherwise the current list stays as it is.
            if(jobjParent.optString("status_code").equalsIgnoreCase("0")){
                if(jobjParent.has("list")){
                    JSONArray jsonArray=jobjParent.getJSONArray("list");
                    if(jsonArray!=null && jsonArray.length()>0){
                        int num=jsonArray.length();
                        sub_districtListKey=new ArrayList<>();
                        sub_districtListVal=new ArrayList<>();
                        sub_districtListKey.add(getString(R.string.upper_subdistirct));
                        sub_districtListVal.add(getString(R.string.upper_subdistirct));
                        for(int i=0;i<num;i++){
                            // Rows are added after the placeholder, as the lists are rebuilt
                            // above for each reply.
                            sub_districtListKey.add(jsonArray.getJSONObject(i).getString("key"));//show in spinner
                            sub_districtListVal.add(jsonArray.getJSONObject(i).getString("val"));//selected key
                        }
                        subDistrictAdapter.setItems(sub_districtListKey);
                        sp_sub_districtOutletRetail.setAdapter(subDistrictAdapter);
                        sp_sub_districtOutletRetail.setOnItemSelectedListener(this);
                    }
                }
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }


    @Override
    public void onGPSSettings(int flag) {
        // Only flag 2 produces a toast. Every other flag is ignored.
        if(flag==2){
            activity.showToast(R.string.user_location_toast_msg);
        }
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        // Re-sends the title when the fragment becomes visible again, as onActivityCreated does on
        // first display.
        super.onHiddenChanged(hidden);
        if(!hidden) {
            activity.onFragmentInteraction(1,this.title,null,false,false);
        }
    }




    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the placeholder. Picking it is ignored, so the stored selection for that
        // spinner keeps its earlier value.
        if (position > 0) {
            if(parent.getId()==R.id.sp_province_outletRetail){
                if (sp_provinceOutletRetail.getSelectedItemPosition()!= 0) {
                    selectedProvince=provinceListVal.get(sp_provinceOutletRetail.getSelectedItemPosition());
                    // Picking a province starts the city request. parseCityList then rebuilds both
                    // the city and sub-district lists. selectedCity and selectedSubDistrict are
                    // cleared here, so no value from the previous province remains.
                    selectedCity="";
                    selectedSubDistrict="";
                    getCityList(selectedProvince);
                }
            }
            if(parent.getId()==R.id.sp_city_outletRetail){
                // The selected position indexes cityListVal directly, because the key and value
                // lists share the placeholder offset.
                selectedCity=cityListVal.get(sp_cityOutletRetail.getSelectedItemPosition());
                // Changing the city asks for a fresh sub-district list. The reply replaces the
                // current sub-district lists, because parseSubdistrictList resets them.
                selectedSubDistrict="";
                getSubdistrictList(selectedProvince,selectedCity);
            }
            if(parent.getId()==R.id.sp_subdistrict_outletRetail){
                // Picking a sub-district only stores its value and sends no request.
                selectedSubDistrict=sub_districtListVal.get(sp_sub_districtOutletRetail.getSelectedItemPosition());
            }
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Request id 1 sends the reply to parseProvinceList. The body carries only the empty userid
     * and roleid.
     */
    private void getProvinceList(){
        try {
            JSONObject jobjParent = new JSONObject();
            jobjParent.put("userid", "");
            jobjParent.put("roleid", "");
            AppHandler.getInstance().getData(activity, this, 1, "GetProvinceList", jobjParent.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
    /**
     * The parameter has the same name as the field it is called with. It carries the province's
     * "val" entry, and request id 2 sends the reply to parseCityList.
     */
    private void getCityList(String selectedProvince) {
        try {
            JSONObject jobjParent = new JSONObject();
            jobjParent.put("userid", "");
            jobjParent.put("roleid", "");
            jobjParent.put("province", selectedProvince);
            AppHandler.getInstance().getData(activity, this, 2, "GetCityList", jobjParent.toString(), true);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
    /**
     * Sends both parent values, because the sub-district list depends on the province and city
     * together. Request id 3 sends the reply to parseSubdistrictList.
     */
    private void getSubdistrictList(String selectedProvince, String selectedCity) {
        try {
            JSONObject jobjParent = new JSONObject();
            jobjParent.put("userid", "");
            jobjParent.put("roleid", "");
            jobjParent.put("province", selectedProvince);
            jobjParent.put("city", selectedCity);
            AppHandler.getInstance().getData(activity, this, 3, "GetSubdistrictList", jobjParent.toString(), true);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void registrationOutletRetail(JSONObject jobjParent) {
        // Request id 4 sends the reply to parseRegistrationOutletRetail.
        AppHandler.getInstance().getData(activity, this, 4, "RegistrationOutletRetail", jobjParent.toString(), true);
    }
    /**
     * Most arguments are blanks or zeros. The message, the button text and requestId change
     * between calls. The JSON set with setObject comes back as the object argument of onOK, and
     * requestId comes back as its flag.
     */
    private void showWhatsappDailog(JSONObject jobjParent,String message, String whatsappButTxt, int flag) {
        Bundle args= new Bundle();
        args.putString("message",message);
        args.putInt("messageColor",R.color.black);
        args.putString("title","");
        args.putInt("titleColor",R.color.black);
        args.putString("positiveBut","");
        args.putString("negativeBut","");
        args.putString("whatsappButTxt",whatsappButTxt);
        args.putString("CloseButTxt","");
        args.putInt("drawableId",0);
        args.putInt("drawableStatusId",0);
        args.putString("productList","");
        args.putInt("requestId", flag);
        CommonWhatsappDialog signout = CommonWhatsappDialog.newInstance(args);
        signout.setIDialogListener(this);
        signout.setObject(jobjParent);
        signout.show(activity.getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onOK(int flag, Object object) {
        // Rebuilds a JSONObject from the string form of the object the dialog returns, which is
        // the registration "data" set in showWhatsappDailog.
        JSONObject jsonObject= null;
        try {
            jsonObject = new JSONObject(String.valueOf(object));
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
        // 121: registration done, open WhatsApp; 122: WhatsApp missing, open the store
        if(flag==121){
            // Checks whether the WhatsApp package is installed before choosing between the chat
            // link and the install prompt.
            boolean appInstall = activity.appInstalledOrNot("com.whatsapp");
            TraceUtils.logE("onOK ","onOK"+appInstall);
            if (appInstall) {
                String msg=jsonObject.optString("wamsg");
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                // The link is built from the reply's "wa_number" and "wamsg" fields. Setting the
                // package directs the intent to the WhatsApp app itself.
                String url = "https://api.whatsapp.com/send?phone=" +jsonObject.optString("wa_number")+ "&text=" + msg;
                sendIntent.setPackage("com.whatsapp");
                sendIntent.setData(Uri.parse(url));
                startActivity(sendIntent);
            } else {
                // Shows the dialog again with the "nowamsg" text, the install button label and
                // flag 122, so the next OK opens the store branch below.
                showWhatsappDailog((JSONObject) object,jsonObject.optString("nowamsg"),activity.getResources().getString(R.string.str_opt_Install_whatsapp),122);
            }
        }
        else if(flag==122){
            try {
                // Tries the store app first. If no activity handles that URI, it falls back to the
                // store's web page in a browser.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")));
            }
        }
    }
    @Override
    public void onCancel(int requestType, Object object) {

    }

}
