/*
 * Drives one screen of a regional incentive program: it picks which of five panels to show from a
 * status code saved in preferences, and fills them from four server requests. When the view is
 * built, the code is read; codes 2155 and 2156 go straight to the not-eligible panel, and any
 * other code first requests registration details. Every reply comes back through onFinish, which
 * picks a parser by request number: 1 for registration details, 2 for registering, 3 for the
 * program's months and 4 for one month's incentive detail. The registration parser stores the
 * program id in preferences, and the month, incentive and register requests all read it back from
 * there, so they depend on that earlier reply. Picking a month in the horizontal list calls back
 * into onGetMonth, which requests that month's detail.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing.regionalprogram;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.OPLOSProgramDetailListAdapter;
import com.pelnora.dealer.app.adapters.OPLOSProgramMonthListAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppFonts;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.controls.CustomCheckBox;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.dialogfragments.CurrentProgramAlertDialog;
import com.pelnora.dealer.app.dialogfragments.MessageDialog;
import com.pelnora.dealer.app.model.OPLOSProgramIncentiveMonthDetailModel;
import com.pelnora.dealer.app.model.OPLOSProgramIncentiveMonthListDetailModel;
import com.pelnora.dealer.app.model.OPLOSProgramMonthListModel;
import com.pelnora.dealer.app.model.OPLOSProgramMonthModel;
import com.pelnora.dealer.app.model.OPLOSRegistrationDetails;
import com.pelnora.dealer.app.model.OPLOSRegistrationDetailsList;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrentProgramFragment extends Parent implements View.OnClickListener, CurrentProgramAlertDialog.IDialogCallbacks, OPLOSProgramMonthListAdapter.ActionCallback {

    private View view;
    RegionalProgramFragment regionalProgramFragment;
    /**
     * Text fields shared by the registration, terms, program and not-eligible panels; the parsers
     * fill them after the matching reply arrives.
     */
    private CustomTextView btnNext, btnRegister, tv_title, tv_subtitle, tv_desc, emptyTV, tv_updated_date, tv_reg_title,
            tv_reg_desc, tv_program_title, tv_program_subtitle , tv_NotEligible_title, tv_NotEligible_subtitle;
    private LinearLayout ll_OPLOAS2_layout, ll_syarat_ketentuan_layout, ll_program_list_layout, ll_not_eligible_layout, card_current_program;
    private CustomCheckBox tnc;
    private CustomRecyclerview_Revamped rv_detail_list;
    private RecyclerView rv_month_list;
    /**
     * Backing list for the month adapter; it is refilled in place by each successful month reply.
     */
    private final ArrayList<OPLOSProgramMonthListModel> mProgramMonthList = new ArrayList<>();
    /**
     * Backing list for the detail adapter; it is cleared on every incentive reply that parses.
     */
    private final ArrayList<OPLOSProgramIncentiveMonthListDetailModel> mProgramDetailList = new ArrayList<>();
    private WebView wv_desc, wv_reg_desc;
    /**
     * Replaced in initUI by the stored value. That value then decides the panels in initUI, in
     * onHandleNextBtn and in populateProgram_TermsCondition_NotEligibility.
     */
    private String OPLOAS_status_code = "" ;


    public static CurrentProgramFragment newInstance() {
        return new CurrentProgramFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
       // onHiddenChanged repeats this call whenever the fragment is shown again, so both must stay
       // in step if the title changes.
       activity.onFragmentInteraction(2, getString(R.string.oploas_title), "", false, true);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_current_program, container, false);

        // Must be assigned before initUI, because initUI and the month parser call setCardHeight
        // on the parent.
        regionalProgramFragment = (RegionalProgramFragment)getParentFragment();
        initUI();

        AppAnalytic.getInstance(activity).logScreenViewWithData(activity,"Regional Program Page","", "", "", "Current Program","", "Regional Program Page", "", "", "");

        return view;
    }


    private void initUI() {
        btnNext = view.findViewById(R.id.btnNext);
        btnRegister = view.findViewById(R.id.btnRegister);
        btnNext.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        ll_OPLOAS2_layout = view.findViewById(R.id.ll_OPLOAS2_layout);
        ll_syarat_ketentuan_layout = view.findViewById(R.id.ll_syarat_ketentuan_layout);
        ll_program_list_layout = view.findViewById(R.id.ll_program_list_layout);
        ll_not_eligible_layout = view.findViewById(R.id.ll_not_eligible_layout);
        tnc = view.findViewById(R.id.tnc);
        rv_detail_list = view.findViewById(R.id.rv_detail_list);
        rv_month_list = view.findViewById(R.id.rv_month_list);
        // Months scroll sideways in a single row; the detail list keeps whatever layout its own
        // view sets.
        rv_month_list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        tv_updated_date = view.findViewById(R.id.tv_updated_date);

        card_current_program = view.findViewById(R.id.card_current_program);

        emptyTV = view.findViewById(R.id.emptyTV);

        tv_title = view.findViewById(R.id.tv_title);
        tv_subtitle = view.findViewById(R.id.tv_subtitle);
        tv_desc = view.findViewById(R.id.tv_desc);

        tv_reg_title = view.findViewById(R.id.tv_reg_title);
        tv_reg_desc = view.findViewById(R.id.tv_reg_desc);

        tv_program_title = view.findViewById(R.id.tv_program_title);
        tv_program_subtitle = view.findViewById(R.id.tv_program_subtitle);

        wv_desc = view.findViewById(R.id.wv_desc);
        wv_reg_desc = view.findViewById(R.id.wv_reg_desc);

        tv_NotEligible_title = view.findViewById(R.id.tv_NotEligible_title);
        tv_NotEligible_subtitle = view.findViewById(R.id.tv_NotEligible_subtitle);

        tv_NotEligible_title.setTypeface(AppFonts.getInstance(activity).getNotosanBold());
        tv_NotEligible_subtitle.setTypeface(AppFonts.getInstance(activity).getNotosanRegular());


        // Read once here. Later changes to the stored value are not seen until the view is built
        // again.
        OPLOAS_status_code = AppPreferences.getInstance(activity).getFromStore("OPLOAS_status_code");

        // A stored description fills the not-eligible subtitle and shrinks the parent card to 50,
        // whatever the status code is.
        if(AppPreferences.getInstance(activity).getFromStore("oplos_status_desc")!=null){

            tv_NotEligible_subtitle.setText(AppPreferences.getInstance(activity).getFromStore("oplos_status_desc"));
            regionalProgramFragment.setCardHeight(50);
        }

        // For these two codes no request is sent. Only the not-eligible panel and the program card
        // become visible (third and fourth values).
        if(OPLOAS_status_code.equalsIgnoreCase("2155")||OPLOAS_status_code.equalsIgnoreCase("2156")){

            onHandleCurrentProgram(View.GONE, View.GONE, View.VISIBLE,View.VISIBLE, View.GONE);

        }else{
            getOPLASRegistrationDetail();
        }


        // The register button follows the checkbox state, but onValidation still checks the box
        // again before registering.
        tnc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    btnRegister.setEnabled(b);

            }
        });



    }

    /**
     * Request 1. The role id is a fixed value used by all four requests. If building the body
     * throws, the error is only logged and no request is sent.
     */
    private void getOPLASRegistrationDetail() {
        try {

            JSONObject body = new JSONObject();
            body.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            body.put("roleid", "100110");

            //First call for getting registration details
            AppHandler.getInstance().getData(activity, this, 1,
                    "getOPLASRegistartionDetails", body.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }


    }

    /**
     * Request 3. The program id comes from preferences, where onParseRegistrationDetails stored
     * it.
     */
    private void getOPLASRegionalMonths() {
        try {

            JSONObject body = new JSONObject();
            body.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            body.put("roleid", "100110");
            body.put("programid", AppPreferences.getInstance(activity).getFromStore("oploas_programid"));


            AppHandler.getInstance().getData(activity, this, 3,
                    "getOPLASRegionalMonths", body.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }


    }

    /**
     * Request 4 for one month key. It is called both from onGetCurrentMonthValue and from the
     * month adapter's callback.
     */
    private void getOPLASRegionalIncentiveByMonth(String month) {
        try {

            JSONObject body = new JSONObject();
            body.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            body.put("roleid", "100110");
            body.put("programid", AppPreferences.getInstance(activity).getFromStore("oploas_programid"));
            body.put("month", month);

            AppHandler.getInstance().getData(activity, this, 4, "getOPLASRegionalIncentiveByMonth", body.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    /**
     * Request 2. onFinish shows the success dialog only when the reply's status_code is "0".
     */
    private void registerOPLASProgram() {
        try {

            JSONObject body = new JSONObject();
            body.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            body.put("roleid", "100110");
            body.put("programid", AppPreferences.getInstance(activity).getFromStore("oploas_programid"));

            AppHandler.getInstance().getData(activity, this, 2, "registerOPLAS", body.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                onHandleNextBtn();
                break;

            case R.id.btnRegister:
                onValidation();

                break;
        }
    }

    /**
     * The tick-box message is passed as the popup's title and the app name as its message, in the
     * order showOkPopUp takes them.
     */
    private void onValidation() {

        if (!tnc.isChecked())
            showOkPopUp(getString(R.string.oploas_select_tnc), activity.getResources().getString(R.string.app_name_dealer), false);
        else{
            registerOPLASProgram();
        }
    }

    /**
     * Code "0" swaps to the program list and loads months; "2153" shows the terms panel with the
     * card. Any other code makes Next do nothing.
     */
    private void onHandleNextBtn() {

        if(OPLOAS_status_code.equalsIgnoreCase("0")){
            onHandleCurrentProgram(View.GONE, View.GONE,  View.GONE, View.GONE,View.VISIBLE);
            getOPLASRegionalMonths();
        }else if (OPLOAS_status_code.equalsIgnoreCase("2153")){
            onHandleCurrentProgram(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE , View.GONE);
        }

    }

    private void onParseRegistrationDetails(Object data) {

        // The whole response is parsed with Gson from its string form. Only a "0" status_code
        // with at least one entry updates storage and the views. Anything else leaves the screen
        // as it was.
        OPLOSRegistrationDetails registrationDetailsList = new Gson().fromJson(String.valueOf(data), OPLOSRegistrationDetails.class);

        if (registrationDetailsList.getStatus_code().equalsIgnoreCase("0")
                && registrationDetailsList.getList() != null && registrationDetailsList.getList().size() > 0) {

            // Only the first entry of the list is kept, under nine preference keys; any further
            // entries are ignored.
            AppPreferences.getInstance(activity).addToStore("oploas_programid", registrationDetailsList.getList().get(0).getProgramid());
            AppPreferences.getInstance(activity).addToStore("oploas_title", registrationDetailsList.getList().get(0).getTitle());
            AppPreferences.getInstance(activity).addToStore("oploas_subtitle", registrationDetailsList.getList().get(0).getSubtitle());
            AppPreferences.getInstance(activity).addToStore("oploas_regtitle", registrationDetailsList.getList().get(0).getRegtitle());
            AppPreferences.getInstance(activity).addToStore("oploas_regdesc", registrationDetailsList.getList().get(0).getRegdesc());
            AppPreferences.getInstance(activity).addToStore("oploas_descd", registrationDetailsList.getList().get(0).getDesc());
            AppPreferences.getInstance(activity).addToStore("oploas_startdate", registrationDetailsList.getList().get(0).getStartdate());
            AppPreferences.getInstance(activity).addToStore("oploas_enddate", registrationDetailsList.getList().get(0).getEnddate());
            AppPreferences.getInstance(activity).addToStore("oploas_list", registrationDetailsList.getList().get(0).getList());


            if (registrationDetailsList.getList().get(0).getTitle() != null){
                tv_title.setText(registrationDetailsList.getList().get(0).getTitle());
                tv_program_title.setText(registrationDetailsList.getList().get(0).getTitle());
            }
            if (registrationDetailsList.getList().get(0).getSubtitle() != null) {
                // The subtitle is wrapped in spaced parentheses, so "Gold" shows as "( Gold )" in
                // both headers.
                tv_subtitle.setText(String.format("( %s )", registrationDetailsList.getList().get(0).getSubtitle()));
                tv_program_subtitle.setText(String.format("( %s )", registrationDetailsList.getList().get(0).getSubtitle()));
            }

            if (registrationDetailsList.getList().get(0).getDesc() != null){
                // The same HTML goes to two places: as formatted text into the text view and as a
                // page into the web view, loaded with no base URL.
                tv_desc.setText(Html.fromHtml(registrationDetailsList.getList().get(0).getDesc()));
                WebSettings settings = wv_desc.getSettings();
                defaultWebviewSetting(wv_desc, settings);
                wv_desc.loadDataWithBaseURL(null, registrationDetailsList.getList().get(0).getDesc(), "text/html", "ytf-8", null);

            }

            if (registrationDetailsList.getList().get(0).getRegtitle() != null){
                tv_reg_title.setText(registrationDetailsList.getList().get(0).getRegtitle());
            }

            if (registrationDetailsList.getList().get(0).getRegdesc() != null){
                // The registration description follows the same two-way path as the program
                // description above.
                tv_reg_desc.setText(Html.fromHtml(registrationDetailsList.getList().get(0).getRegdesc()));

                WebSettings settings = wv_reg_desc.getSettings();
                defaultWebviewSetting(wv_reg_desc, settings);
                wv_reg_desc.loadDataWithBaseURL(null, registrationDetailsList.getList().get(0).getRegdesc(), "text/html", "ytf-8", null);

            }

            // Panels are chosen only after every field is filled, so whichever panel appears
            // already holds the new data.
            populateProgram_TermsCondition_NotEligibility();

        }

    }

    /**
     * "2154" opens the program list and loads months; "0" and "2153" show the registration layout
     * and the card. Other codes leave visibility as it is.
     */
    private void populateProgram_TermsCondition_NotEligibility()
    {
        if(OPLOAS_status_code.equalsIgnoreCase("2154")){

            onHandleCurrentProgram(View.GONE, View.GONE,  View.GONE, View.GONE,View.VISIBLE);
            getOPLASRegionalMonths();
        }
        else if(OPLOAS_status_code.equalsIgnoreCase("0")||(OPLOAS_status_code.equalsIgnoreCase("2153")))
        {
            onHandleCurrentProgram(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE);


        }
    }

    private void registerSuccessAlert() {
        CurrentProgramAlertDialog dialog = new CurrentProgramAlertDialog();
        // The listener is set right after show, and its onOK leaves the screen by sending a back
        // key.
        dialog.show(requireActivity().getSupportFragmentManager(), "");
        dialog.setIDialogListener(this);
    }

    @Override
    public void onOK(int requestCode, Object data) {
        // A back key press is simulated on the hosting activity, so dismissing the success dialog
        // closes this screen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }

    @Override
    public void onError(String errorMessage, int reqCode, int errorCode) {
        super.onError(errorMessage, reqCode, errorCode);
    }

    @Override
    public void onFinish(Object data, int requestCode) {
        super.onFinish(data, requestCode);

        // The request number from the getData call picks the parser; numbers other than 1 to 4 are
        // ignored.
        if (requestCode == 1) {
            onParseRegistrationDetails(data);
        } else if(requestCode == 2) {
            try {
                // A reply that is not valid JSON is logged and skips the dialog, but it still
                // reaches the month parser below.
                JSONObject jsonObject = new JSONObject(data.toString());
                if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                    registerSuccessAlert();
                }
            } catch (JSONException e) {
                TraceUtils.logException(e);
            }
            // The registration reply is also handed to the month parser. It changes the month list
            // only if it parses as a month model with status "0".
            onParseOPLASRegionalMonths(data);
        } else if(requestCode == 3) {
            onParseOPLASRegionalMonths(data);
        }

        else if (requestCode == 4) {
            onParseOPLASIncentiveMonthDetails(data);

        }
    }


    // The fourth value applies to the program card, the fifth to the program list.
    private void onHandleCurrentProgram(int visibilityOne, int visibilityTwo, int visibilityThree, int visibilityFour, int visibilityFive) {

        // The first three values go to the registration layout, the terms layout and the
        // not-eligible layout, in that order.
        ll_OPLOAS2_layout.setVisibility(visibilityOne);
        ll_syarat_ketentuan_layout.setVisibility(visibilityTwo);
        ll_not_eligible_layout.setVisibility(visibilityThree);
        ll_program_list_layout.setVisibility(visibilityFive);

        card_current_program.setVisibility(visibilityFour);

    }

    private void onParseOPLASRegionalMonths(Object data) {
        try {
            // A reply that fails to parse, or has no list at the size check, throws into the catch
            // below and is only logged.
            OPLOSProgramMonthModel model = new Gson().fromJson(String.valueOf(data), OPLOSProgramMonthModel.class);
            if (model != null) {
                if (model.getStatus_code().equalsIgnoreCase("0")) {
                    if (model.getList() != null && model.getList().size() > 0) {

                        // Clearing happens only when the new list has entries, so an empty
                        // successful reply keeps the earlier months on screen.
                        mProgramMonthList.clear();

                        for (int i = 0; i < model.getList().size(); i++) {

                            mProgramMonthList.add(new OPLOSProgramMonthListModel(model.getList().get(i).getKey(), model.getList().get(i).getVal(),
                                    model.getList().get(i).getExtval()));
                        }

                    }

                    // Detail requests are sent before the adapter is attached; their replies
                    // arrive later through onFinish.
                    onGetCurrentMonthValue(mProgramMonthList);

                    // A new adapter is built on every successful reply, over the same shared list.
                    OPLOSProgramMonthListAdapter monthListAdapter = new OPLOSProgramMonthListAdapter(activity, mProgramMonthList);
                    rv_month_list.setAdapter(monthListAdapter);
                    monthListAdapter.setActionCallback(this);

                    // With 0 or 1 month the card is 65 high; with 2 or more the second branch sets
                    // 100.
                    if(model.getList().size()<=1){

                        //if count <= 1 change cardview height to 65

                        regionalProgramFragment.setCardHeight(65);

                    }else if(model.getList().size()>=1){

                        regionalProgramFragment.setCardHeight(100);
                    }


                } else {
                    // The server description is shown when it is not empty, otherwise the generic
                    // no-program text; the card is then set to 100.
                    activity.showToast(!TextUtils.isEmpty(model.getStatus_desc()) ? model.getStatus_desc() :
                            activity.getString(R.string.no_program_available), Toast.LENGTH_SHORT);
                    regionalProgramFragment.setCardHeight(100);

                }
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * A separate request is sent for each month marked "R". With two such months, two replies
     * arrive, and each clears and refills the detail list, so the last one to arrive is what stays
     * on screen.
     */
    private void onGetCurrentMonthValue(ArrayList<OPLOSProgramMonthListModel> mProgramMonthList) {
        for (int i = 0; i < mProgramMonthList.size(); i++) {
            if(mProgramMonthList.get(i).getExtval().equalsIgnoreCase("R")) {
                getOPLASRegionalIncentiveByMonth(mProgramMonthList.get(i).getKey());
            }
        }
    }

    private void onParseOPLASIncentiveMonthDetails(Object data) {
        try {


            OPLOSProgramIncentiveMonthDetailModel model = new Gson().fromJson(String.valueOf(data), OPLOSProgramIncentiveMonthDetailModel.class);
            if (model != null) {
                // Cleared before the status check, so a failed reply also drops the details shown
                // before.
                mProgramDetailList.clear();
                if (model.getStatus_code().equalsIgnoreCase("0")) {
                    if (model.getList() != null && model.getList().size() > 0) {


                        for (int i = 0; i < model.getList().size(); i++) {

                            mProgramDetailList.add(new OPLOSProgramIncentiveMonthListDetailModel(model.getList().get(i).getHdrname(), model.getList().get(i).getHdrdesc(),
                                    model.getList().get(i).getList()));
                        }
                    }


                    // The null test always passes, since the field is final and set at
                    // construction; only the size decides the branch.
                    if (mProgramDetailList != null && mProgramDetailList.size() > 0) {
                        rv_detail_list.setVisibility(View.VISIBLE);
                        emptyTV.setVisibility(View.GONE);
                        OPLOSProgramDetailListAdapter monthDetailAdapter = new OPLOSProgramDetailListAdapter(activity, mProgramDetailList);
                        rv_detail_list.setAdapter(monthDetailAdapter);
                        tv_updated_date.setVisibility(View.VISIBLE);
                        // Keeps the first ten characters of updatedon, so a value shaped like
                        // yyyy-MM-ddTHH:mm:ss shows as yyyy-MM-dd. A shorter value throws here,
                        // after the adapter is already set.
                        tv_updated_date.setText(String.format("%s %s", activity.getResources().getString(R.string.updated_on), model.getUpdatedon().substring(0, 10)));

                    } else {
                        // The recycler stays visible and emptyTV hidden; the no-data image and
                        // message go to the recycler through showNoData.
                        emptyTV.setVisibility(View.GONE);
                        rv_detail_list.setVisibility(View.VISIBLE);
                        tv_updated_date.setVisibility(View.GONE);
                        showNoData(model.getStatus_desc());
                    }


                } else {
                    // A non-zero status takes the same no-data path as an empty list, using the
                    // server's description.
                    emptyTV.setVisibility(View.GONE);
                    rv_detail_list.setVisibility(View.VISIBLE);

                    showNoData(model.getStatus_desc());
                    tv_updated_date.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * The message falls back to the no-program text when statusDesc is null or empty.
     */
    private void showNoData(String statusDesc) {
        rv_detail_list.setNoRecordImage(R.drawable.no_data);
        rv_detail_list.setNoRecordMessages(new String[]{
                !TextUtils.isEmpty(statusDesc) ? statusDesc :
                        activity.getString(R.string.no_program_available)});
    }

    @Override
    public void onGetMonth(String month, String extval) {
        // Only months marked "W" or "R" fetch details when picked; the match ignores case, and
        // other markers are ignored.
        if (extval.equalsIgnoreCase("W") || extval.equalsIgnoreCase("R")){
            getOPLASRegionalIncentiveByMonth(month);

        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to visible re-announces the screen title to the activity.
        if(!hidden){
            activity.onFragmentInteraction(2, getString(R.string.oploas_title), "", false, true);
        }
    }

    public void showOkPopUp(String title, String message, boolean cancelShow) {

        // Arguments go to MessageDialog under the keys "title", "message" and "showcancel".
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putBoolean("showcancel", cancelShow);

        MessageDialog dlg = MessageDialog.newInstance(args);

        dlg.show(activity.getSupportFragmentManager(), "dialog");
    }


}
