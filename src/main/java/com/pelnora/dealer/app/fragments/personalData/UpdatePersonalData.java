/*
 * Shows a user's personal data form loaded from a server, lets the user edit and submit it with
 * supporting documents, and shows its workflow status. onCreateView binds the views, requests the
 * data under request code 2, and seeds five document slots in the shared Constants singleton.
 * onFinish sends code 2 replies to parsePersonalData and code 1 replies, from submitPersonalData,
 * to parseUpdatePersonalData. Document state lives in Constants: upload_personal_arrayList holds
 * five fixed slots (selfie, working letter, KTP, NPWP, BPJS), and supportedPersonalDocument
 * rebuilds uploaded_List from the slots that have a file path. personalDataValueDisabled switches
 * editing on or off for the whole form, driven by the loaded status and the edit button.
 */
package com.pelnora.dealer.app.fragments.personalData;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.PersonalDataDocumentAdapter;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.customview.NewCustomRecyclerview;
import com.pelnora.dealer.app.dialogfragments.MessageDialog;
import com.pelnora.dealer.app.dialogfragments.SelectAllNotificationDialog;
import com.pelnora.dealer.app.model.updatePersonalData.SubmitPersonalData;
import com.pelnora.dealer.app.model.updatePersonalData.UploadPersonalModel;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;
import com.pelnora.dealer.app.utils.ValidationRules;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener, date-set listener and dialog callback, so one instance
 * dispatches all of these by view id or request code.
 */
public class UpdatePersonalData extends Parent implements View.OnClickListener, DatePickerDialog.OnDateSetListener, IDialogCallbacks {

    private final String isMandatoryToAnswer;
    private View updatePersonalDataView;
    private CustomEditText tvOrganizationId, tvFullName, tvIdNumber, tvDateOfBirth, tvWorkingStartDate, tvPhoneNumber, tvIMKASPhoneNumber, tvNPWPNumber, tvBPJSNumber, tvEmergencyContactNumber;
    private CustomTextView btnSubmit, btnUpload;
    private NewCustomRecyclerview rvUploadedDocument;
    private LinearLayout llUploadedDocument, llPendingApproval;
    private CheckBox tncBox;
    private LinearLayout rl_supportDocument,llRejected_status,llApproved_status;
    private View view_supportDocument;
    private PersonalDataDocumentAdapter personalDataDocumentAdapter;
    private NestedScrollView nsv_update_personal_data;
    private CustomTextView tvEdit;
    private LinearLayout llPersonalData, ll_tnc;
    private  final SimpleDateFormat simpleDateFormat =  new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private CustomTextView doument_edit, tnc_3_txt;
    /**
     * Holds the "status" value of the last loaded record, -1 before any load; 0 opens the form for
     * editing, while 1 hands the display over to the wfstatus and wfstatuscolor fields.
     */
    private  int  mStatus = -1;

    private CustomTextView tvPendingApproval,tvRejected,tvApproved;

   public UpdatePersonalData(){
       isMandatoryToAnswer = "";
   }

    /**
     * Enables or disables eight fields together; organisation id and phone number are never
     * toggled here. v shows or hides the submit, upload, document-edit and terms controls. It ends
     * with supportedPersonalDocument, which recomputes the upload button text and the visibility
     * of the document and placeholder sections, so any visibility set on rl_supportDocument before
     * this call is overwritten.
     */
    private void clickAction(boolean d, int v){
        tvFullName.setEnabled(d);
        tvIdNumber.setEnabled(d);
        tvDateOfBirth.setEnabled(d);
        tvWorkingStartDate.setEnabled(d);
        tvIMKASPhoneNumber.setEnabled(d);
        tvNPWPNumber.setEnabled(d);
        tvBPJSNumber.setEnabled(d);
        tvEmergencyContactNumber.setEnabled(d);

        btnSubmit.setVisibility(v);
        btnUpload.setVisibility(v);
        doument_edit.setVisibility(v);
        ll_tnc.setVisibility(v);
        supportedPersonalDocument();
    }

    /**
     * Every registered view is dispatched by id in onClick; llRejected_status is registered only
     * later, by parsePersonalData, and only when the rejection can be viewed.
     */
    private void clickListener() {
        tvDateOfBirth.setTag("dob");
        tvWorkingStartDate.setTag("startDate");
        btnUpload.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvDateOfBirth.setOnClickListener(this);
        tvWorkingStartDate.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        doument_edit.setOnClickListener(this);
    }

    /**
     * Opens a picker that starts at today and is capped at the current time, so a future birth
     * date cannot be chosen. Its tag is the date-of-birth field's id, which onDateSet compares
     * against to decide which field receives the date.
     */
    private void dobCalenderView() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dp = new DatePickerDialog(pelnora, R.style.AlertDialogTheme, this, year, month, day);
        dp.getDatePicker().setTag(tvDateOfBirth.getId());
        dp.getDatePicker().setMaxDate(System.currentTimeMillis());
        dp.show();
    }

    /**
     * Requests the stored user's record under request code 2; the reply reaches onFinish, which
     * passes it to parsePersonalData. A failure while building the request body is only logged.
     */
    private void getPersonalData() {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", "100110");

            AppHandler.getInstance().getData(pelnora, this, 2,
                    "GetDSFPersonalDataV1", jsonObject.toString(),
                    true);


        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    /**
     * Binds all views, hides the three status banners until a response picks one, and sets up NPWP
     * input. The early supportedPersonalDocument call reads whatever the shared
     * upload_personal_arrayList holds at this point, because onCreateView seeds the empty slots
     * only after init.
     */
    private void init() {
        nsv_update_personal_data = (NestedScrollView) updatePersonalDataView.findViewById(R.id.nsv_update_personal_data);
        llPersonalData = (LinearLayout) updatePersonalDataView.findViewById(R.id.llPersonalData);
        tvOrganizationId = updatePersonalDataView.findViewById(R.id.tvOrganizationId);
        tvFullName = updatePersonalDataView.findViewById(R.id.tvFullName);
        tvIdNumber = updatePersonalDataView.findViewById(R.id.tvIdNumber);
        tvDateOfBirth = updatePersonalDataView.findViewById(R.id.tvDateOfBirth);
        tvWorkingStartDate = updatePersonalDataView.findViewById(R.id.tvWorkingStartDate);
        tvPhoneNumber = updatePersonalDataView.findViewById(R.id.tvPhoneNumber);
        tvIMKASPhoneNumber = updatePersonalDataView.findViewById(R.id.tvIMKASPhoneNumber);
        tvNPWPNumber = updatePersonalDataView.findViewById(R.id.tvNPWPNumber);
        tvBPJSNumber = updatePersonalDataView.findViewById(R.id.tvBPJSNumber);
        tvEmergencyContactNumber = updatePersonalDataView.findViewById(R.id.tvEmergencyContactNumber);

        btnSubmit = updatePersonalDataView.findViewById(R.id.btnSubmit);
        btnUpload = updatePersonalDataView.findViewById(R.id.btnUpload);

        rvUploadedDocument = updatePersonalDataView.findViewById(R.id.rvUploadedDocument);
        personalDataDocumentAdapter = new PersonalDataDocumentAdapter(pelnora);
        rvUploadedDocument.setAdapter(personalDataDocumentAdapter);
        llUploadedDocument = updatePersonalDataView.findViewById(R.id.llUploadedDocument);

        tncBox = updatePersonalDataView.findViewById(R.id.tncBox);
        rl_supportDocument = updatePersonalDataView.findViewById(R.id.rl_supportDocument);
        ll_tnc = updatePersonalDataView.findViewById(R.id.ll_tnc);
        tvEdit = updatePersonalDataView.findViewById(R.id.tvEdit);
        doument_edit = updatePersonalDataView.findViewById(R.id.doument_edit);
        tnc_3_txt = updatePersonalDataView.findViewById(R.id.tnc_3_txt);

        llApproved_status = updatePersonalDataView.findViewById(R.id.llApproved_status);
        llPendingApproval = updatePersonalDataView.findViewById(R.id.llPendingApproval);
        llRejected_status = updatePersonalDataView.findViewById(R.id.llRejected_status);

        tvPendingApproval = updatePersonalDataView.findViewById(R.id.tvPendingApproval);
        tvApproved = updatePersonalDataView.findViewById(R.id.tvApproved);
        tvRejected = updatePersonalDataView.findViewById(R.id.tvRejected);

        llApproved_status.setVisibility(View.GONE);
        llPendingApproval.setVisibility(View.GONE);
        llRejected_status.setVisibility(View.GONE);

        supportedPersonalDocument();


        //set dots and hyphen
        tvNPWPNumber.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        // Replacing the key listener after setting the input type limits accepted characters to
        // digits, dots and hyphens.
        tvNPWPNumber.setKeyListener(DigitsKeyListener.getInstance("0123456789.-"));

        tvNPWPNumber.addTextChangedListener(new TextWatcher() {
            int lastLength = 0;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Recorded before each edit so afterTextChanged can tell growth from deletion;
                // deleting back across a separator therefore never adds it again.
                lastLength = tvNPWPNumber.getText().toString().length();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                int curLength = s.length();
                // The append re-enters this watcher, but by then lastLength is the length just
                // reached (e.g. 2) and the new length (3) is not a trigger, so only one separator
                // is added. A paste that jumps past a trigger length adds none.
                if(lastLength < curLength && (curLength == 2 || curLength == 6 || curLength == 10 || curLength == 16)) {
                    s.append(".");
                }
                if(lastLength < curLength && curLength  == 12) {
                    s.append("-");
                }
            }
        });
    }

    /**
     * Creates the fragment with no arguments; all state comes from the server call and the shared
     * Constants lists.
     */
    public static UpdatePersonalData newInstance() {
        UpdatePersonalData updatePersonalData = new UpdatePersonalData();
        return updatePersonalData;
    }

    /**
     * Fills the form from the first record in "list" when status_code is "0", and otherwise toasts
     * status_desc. On success it also clears the shared refresh flag, chooses editability and the
     * status banner, writes the record's five document ids and pictures into slots 0 to 4 of
     * upload_personal_arrayList, and rebuilds uploaded_List. Any exception, including a missing
     * slot, is only logged and leaves the form partly filled.
     */
    private void parsePersonalData(Object response) {
        try{

            // Scrolls back to the top so a reload shows the form from its start.
            nsv_update_personal_data.scrollTo(0, 0);
            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject.has("status_code") &&
                    "0".equalsIgnoreCase(jsonObject.optString("status_code"))) {

                // Cleared on success, so onHiddenChanged rebuilds the document list instead of
                // fetching again until other code sets the flag.
                Constants.getInstance().isRefreshUpdatePersonalData = false;
                JSONArray personalList = jsonObject.getJSONArray("list");
                // An empty list leaves nothing to show, so a generic error toast is shown and the
                // form is hidden.
                if(personalList.length() > 0) {
                    JSONObject personalObject = personalList.getJSONObject(0);
                    tvFullName.setText(personalObject.optString("fullname"));
                    tvOrganizationId.setText(personalObject.optString("orgid"));
                    tvIdNumber.setText(personalObject.optString("idnumber"));
                    tvDateOfBirth.setText(personalObject.optString("dateofbirth"));
                    tvWorkingStartDate.setText(personalObject.optString("startworkingdate"));
                    tvPhoneNumber.setText(personalObject.optString("phoneno"));
                    tvIMKASPhoneNumber.setText(personalObject.optString("imkasphoneno"));
                    tvNPWPNumber.setText(personalObject.optString("npwpnumber"));
                    tvBPJSNumber.setText(personalObject.optString("bpjsnumber"));
                    tvEmergencyContactNumber.setText(personalObject.optString("emergencycntnum"));
                    tnc_3_txt.setText(personalObject.optString("tnc"));

                    mStatus = personalObject.optInt("status");
                    // Status 0 makes every field editable with no edit button; the VISIBLE set on
                    // the placeholder section here is recomputed by supportedPersonalDocument
                    // inside that call.
                    if(mStatus == 0){
                        rl_supportDocument.setVisibility(View.VISIBLE);
                        personalDataValueDisabled(R.drawable.custom_et, true, View.GONE);

                    }else if(mStatus == 1){

                        // With status 1 the fields stay read-only. wfstatus 1 or 2 hides the edit
                        // button, while 0 or 3 shows it with the alternative field background so
                        // tvEdit can unlock the form. Any other wfstatus leaves editability as it
                        // was.
                        if(personalObject.optInt("wfstatus") == 1  || personalObject.optInt("wfstatus") == 2){
                            personalDataValueDisabled(R.drawable.custom_et, false, View.GONE);
                        }else if(personalObject.optInt("wfstatus") == 0 || personalObject.optInt("wfstatus") == 3){
                            personalDataValueDisabled(R.drawable.custom_et_update_personal_data, false, View.VISIBLE);
                        }

                        // Colour G, Y or R shows exactly one banner, labelled with wfstatustxt;
                        // any other colour leaves the banners as init or an earlier load left
                        // them.
                        if(personalObject.optString("wfstatuscolor").equals("G")){
                            llApproved_status.setVisibility(View.VISIBLE);
                            llPendingApproval.setVisibility(View.GONE);
                            llRejected_status.setVisibility(View.GONE);
                            tvApproved.setText(personalObject.optString("wfstatustxt"));

                        }else if(personalObject.optString("wfstatuscolor").equals("Y")){
                            llApproved_status.setVisibility(View.GONE);
                            llPendingApproval.setVisibility(View.VISIBLE);
                            llRejected_status.setVisibility(View.GONE);
                            tvPendingApproval.setText(personalObject.optString("wfstatustxt"));
                        }else if(personalObject.optString("wfstatuscolor").equals("R")){
                            llApproved_status.setVisibility(View.GONE);
                            llPendingApproval.setVisibility(View.GONE);
                            llRejected_status.setVisibility(View.VISIBLE);
                            // The rejection reason is kept in the banner's tag for onClick to
                            // show; the banner becomes clickable only when wfstatus is 3.
                            llRejected_status.setTag(personalObject.optString("reason"));
                            tvRejected.setText(personalObject.optString("wfstatustxt"));

                            if(personalObject.optInt("wfstatus") == 3){
                                llRejected_status.setOnClickListener(this);
                            }
                        }
                    }



                    // The slot order here (selfie, working letter, KTP, NPWP, BPJS) must match
                    // uploadDocumentList, because set() replaces by index and needs all five slots
                    // to exist. The picture value is passed as both file name and file path, so a
                    // slot counts as uploaded whenever its picture field passes isValidString.
                    Constants.getInstance().upload_personal_arrayList.set(0, new UploadPersonalModel(Constants.getInstance().UPLOAD_SELFIE_IMAGE, personalObject.optString("personalid"), personalObject.optString("personalpic"), personalObject.optString("personalpic")));
                    Constants.getInstance().upload_personal_arrayList.set(1, new UploadPersonalModel(Constants.getInstance().UPLOAD_WORKING_LETTER_IMAGE, personalObject.optString("workingid"), personalObject.optString("workingletterpic"), personalObject.optString("workingletterpic")));
                    Constants.getInstance().upload_personal_arrayList.set(2, new UploadPersonalModel(Constants.getInstance().UPLOAD_KTP_IMAGE, personalObject.optString("ktpid"), personalObject.optString("ktppic"), personalObject.optString("ktppic")));
                    Constants.getInstance().upload_personal_arrayList.set(3, new UploadPersonalModel(Constants.getInstance().UPLOAD_NPWP_IMAGE, personalObject.optString("npwpid"), personalObject.optString("npwppic"), personalObject.optString("npwppic")));
                    Constants.getInstance().upload_personal_arrayList.set(4, new UploadPersonalModel(Constants.getInstance().UPLOAD_BJPS_IMAGE, personalObject.optString("bpjsid"), personalObject.optString("bpjspic"), personalObject.optString("bpjspic")));
                    supportedPersonalDocument();
                    llPersonalData.setVisibility(View.VISIBLE);
                }else {
                    pelnora.showToast(pelnora.getResources().getString(R.string.something_went_wrong));
                    llPersonalData.setVisibility(View.GONE);
                }

            }else{
                pelnora.showToast(jsonObject.optString("status_desc"));
            }

        }catch (Exception e){
            TraceUtils.logException(e);
        }

    }

    /**
     * Handles the submit reply. On status_code "0" it shows a success sheet with status_desc, or a
     * default message when that is empty, with this fragment as the callback. Every other code,
     * 2317 included, shows status_desc in the alert built by imkasValidation.
     */
    private void parseUpdatePersonalData(Object response) {
        try{
            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject.has("status_code") &&
                    "0".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                Bundle bundle = new Bundle();
                 bundle.putString("description",jsonObject.optString("status_desc"));
                String msg = !TextUtils.isEmpty(jsonObject.optString("status_desc")) ? jsonObject.optString("status_desc") :
                        pelnora.getString(R.string.your_data_has_been_successfully_updated);
                pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_updating_succ_done, 0, msg, null, 1, pelnora.getString(R.string.alert_ok), null, R.color.colorAccent,
                        2, this, null, true, false, "");

            }
            else if("2317".equalsIgnoreCase(jsonObject.optString("status_code"))){
                imkasValidation(jsonObject.optString("status_desc"));
            }else{
                imkasValidation(jsonObject.optString("status_desc"));
            }
        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }

    /**
     * Applies one background to the eight toggled fields, then passes x to clickAction. True
     * enables them and shows the submit, upload, document-edit and terms controls; false disables
     * and hides them. v sets only the edit button: the edit button calls (custom_et, true, GONE),
     * which unlocks the form and hides the button itself.
     */
    private void personalDataValueDisabled(@DrawableRes int drawableRes, boolean x, int v){
        tvFullName.setBackground(pelnora.getResources().getDrawable(drawableRes));
        tvIdNumber.setBackground(pelnora.getResources().getDrawable(drawableRes));
        tvDateOfBirth.setBackground(pelnora.getResources().getDrawable(drawableRes));
        tvWorkingStartDate.setBackground(pelnora.getResources().getDrawable(drawableRes));
        tvIMKASPhoneNumber.setBackground(pelnora.getResources().getDrawable(drawableRes));
        tvNPWPNumber.setBackground(pelnora.getResources().getDrawable(drawableRes));
        tvBPJSNumber.setBackground(pelnora.getResources().getDrawable(drawableRes));
        tvEmergencyContactNumber.setBackground(pelnora.getResources().getDrawable(drawableRes));

        if(!x){
            clickAction(x, View.GONE);
        }else{
            clickAction(x, View.VISIBLE);
        }
        tvEdit.setVisibility(v);

    }

    /**
     * NPWP and BPJS documents are optional, so their ids default to empty strings. They are read
     * by matching their titles in the filtered uploaded list, and only when present there.
     */
    private void submitPersonalData() {
        try{
            String npwp_id ="";
            String bpjs_id ="";
            for(int i = 0; i < Constants.getInstance().uploaded_List.size(); i++){
                String title = Constants.getInstance().uploaded_List.get(i).getTitle();
                String docId = Constants.getInstance().uploaded_List.get(i).getId();
                if(Constants.getInstance().UPLOAD_NPWP_IMAGE.equalsIgnoreCase(title) && ValidationRules.isValidString(docId)){
                    npwp_id = docId;
                }else if(Constants.getInstance().UPLOAD_BJPS_IMAGE.equalsIgnoreCase(title) && ValidationRules.isValidString(docId)){
                    bpjs_id = docId;
                }
            }
            // Indices 0 to 2 hold the selfie, working letter and KTP ids only because
            // validatePersonalData checked those titles at those positions, so this must run after
            // validation. Arguments follow the SubmitPersonalData constructor order, not the form
            // order.
            SubmitPersonalData personalData = new SubmitPersonalData(
                    Constants.getInstance().uploaded_List.get(0).getId(),
                    Constants.getInstance().uploaded_List.get(1).getId(),
                    Constants.getInstance().uploaded_List.get(2).getId(),
                    npwp_id,
                    bpjs_id,
                    tvBPJSNumber.getText().toString().trim(),
                    tvNPWPNumber.getText().toString().trim(),
                    tvEmergencyContactNumber.getText().toString().trim(),
                    tvIMKASPhoneNumber.getText().toString().trim() ,
                    tvPhoneNumber.getText().toString().trim(),
                    tvWorkingStartDate.getText().toString().trim(),
                    tvDateOfBirth.getText().toString().trim(),
                    tvIdNumber.getText().toString().trim(),
                    tvFullName.getText().toString().trim(),
                    tvOrganizationId.getText().toString().trim(),
                    "100110",
                    AppPreferences.getInstance(pelnora).getFromStore("userid")
            );

            // Serialized with Gson and sent under request code 1, so the reply comes back through
            // onFinish to parseUpdatePersonalData.
            AppHandler.getInstance().getData(pelnora, this, 1,
                    "SubmitDSFPersonalDataV1", new Gson().toJson(personalData),
                    true);
        }catch (Exception e){
            TraceUtils.logException(e);

        }

    }

    /**
     * Rebuilds uploaded_List from the slots whose file path passes isValidString, keeping slot
     * order but closing gaps: with only the selfie and KTP set, the list is [selfie, KTP] and KTP
     * sits at index 1. A non-empty result switches the button to edit-document wording and shows
     * the list instead of the placeholder. The adapter is notified afterwards.
     */
    private void supportedPersonalDocument() {
        Constants.getInstance().uploaded_List.clear();
        for(int i = 0; i < Constants.getInstance().upload_personal_arrayList.size(); i++){
            if(ValidationRules.isValidString(Constants.getInstance().upload_personal_arrayList.get(i).getFilepath())) {
                Constants.getInstance().uploaded_List.add(new UploadPersonalModel(Constants.getInstance().upload_personal_arrayList.get(i).getTitle(), Constants.getInstance().upload_personal_arrayList.get(i).getId(), Constants.getInstance().upload_personal_arrayList.get(i).getFileName(), Constants.getInstance().upload_personal_arrayList.get(i).getFilepath()));
            }
        }

        if(Constants.getInstance().uploaded_List.size() > 0) {
            btnUpload.setText(pelnora.getResources().getString(R.string.edit_document));
            llUploadedDocument.setVisibility(View.VISIBLE);
            rl_supportDocument.setVisibility(View.GONE);
        }
        else {
            btnUpload.setText(pelnora.getResources().getString(R.string.btn_upload_document));
            llUploadedDocument.setVisibility(View.GONE);
            rl_supportDocument.setVisibility(View.VISIBLE);
        }
        personalDataDocumentAdapter.notifyDataSetChanged();
    }

    /**
     * Resets the shared slots to five empty entries, in the fixed order that parsePersonalData's
     * indexed writes and the title checks depend on.
     */
    private void uploadDocumentList(){
        Constants.getInstance().upload_personal_arrayList.clear();

        Constants.getInstance().upload_personal_arrayList.add(new UploadPersonalModel(Constants.getInstance().UPLOAD_SELFIE_IMAGE, "", "", ""));
        Constants.getInstance().upload_personal_arrayList.add(new UploadPersonalModel(Constants.getInstance().UPLOAD_WORKING_LETTER_IMAGE, "", "", ""));
        Constants.getInstance().upload_personal_arrayList.add(new UploadPersonalModel(Constants.getInstance().UPLOAD_KTP_IMAGE, "", "", ""));
        Constants.getInstance().upload_personal_arrayList.add(new UploadPersonalModel(Constants.getInstance().UPLOAD_NPWP_IMAGE, "", "", ""));
        Constants.getInstance().upload_personal_arrayList.add(new UploadPersonalModel(Constants.getInstance().UPLOAD_BJPS_IMAGE, "", "", ""));
    }

    /**
     * Asks the activity to switch to the upload screen under the upload-document title.
     */
    private void uploadPersonalDocument() {
      pelnora.swiftFragment(UploadPersonalDataDocument.newInstance(), pelnora.getResources().getString(R.string.upload_document));
    }

    /**
     * Checks the fields in form order and stops at the first failure, with a toast for each case.
     * The BPJS number is checked only when entered, and the NPWP number is not checked. The
     * documents must have the selfie, working letter and KTP at the head of uploaded_List. The
     * terms box is checked last.
     */
    private boolean validatePersonalData() {

        if (!ValidationRules.isValidString(tvFullName.getText().toString().trim())) {
            pelnora.showToast(pelnora.getResources().getString(R.string.err_please_enter_fullname));
            return false;
        }
        if (!ValidationRules.isValidString(tvIdNumber.getText().toString().trim())) {
            pelnora.showToast(pelnora.getResources().getString(R.string.err_please_enter_idnumber));
            return false;
        }
        if (!ValidationRules.isValidIdNumber(tvIdNumber.getText().toString().trim())) {
            pelnora.showToast(pelnora.getResources().getString(R.string.err_please_enter_vaild_idnumber));
            return false;
        }
        if (!ValidationRules.isValidString(tvDateOfBirth.getText().toString().trim())) {
            pelnora.showToast(pelnora.getResources().getString(R.string.err_select_dob));
            return false;
        }

        if (!ValidationRules.isValidString(tvWorkingStartDate.getText().toString().trim())) {
            pelnora.showToast(pelnora.getResources().getString(R.string.select_start_work_date));
            return false;
        }

        if (!ValidationRules.isValidString(tvIMKASPhoneNumber.getText().toString().trim())) {
            pelnora.showToast(pelnora.getResources().getString(R.string.err_enter_imkas_number));
            return false;
        }

        if (!ValidationRules.isValidMobileNumber(tvIMKASPhoneNumber.getText().toString().trim())) {
            pelnora.showToast(pelnora.getResources().getString(R.string.err_please_enter_vaild_imkas_number));
            return false;
        }

        if (tvBPJSNumber.getText().toString().trim().length() > 0 && !ValidationRules.isValidBPJSNumber(tvBPJSNumber.getText().toString().trim())) {
            pelnora.showToast(pelnora.getResources().getString(R.string.err_please_enter_vaild_bpjs_number));
            return false;
        }

        if (!ValidationRules.isValidString(tvEmergencyContactNumber.getText().toString().trim())) {
            pelnora.showToast(getString(R.string.err_please_enter_emergency_number));
            return false;
        }

        if (!ValidationRules.isValidMobileNumber(tvEmergencyContactNumber.getText().toString().trim())) {
            pelnora.showToast(getString(R.string.err_please_enter_vaild_number));
            return false;
        }

        if (Constants.getInstance().uploaded_List.size() == 0) {
            pelnora.showToast(pelnora.getResources().getString(R.string.uplaod_personal_doc_msg));
            return false;
        }
        // Because uploaded_List keeps slot order, matching titles at indices 0 to 2 prove that all
        // three mandatory documents are present; [selfie, KTP, NPWP] fails because index 1 is KTP.
        if(!(Constants.getInstance().uploaded_List.size() >= 3 && Constants.getInstance().uploaded_List.get(0).getTitle().equalsIgnoreCase(Constants.getInstance().UPLOAD_SELFIE_IMAGE) && Constants.getInstance().uploaded_List.get(1).getTitle().equalsIgnoreCase(Constants.getInstance().UPLOAD_WORKING_LETTER_IMAGE) && Constants.getInstance().uploaded_List.get(2).getTitle().equalsIgnoreCase(Constants.getInstance().UPLOAD_KTP_IMAGE))){
            pelnora.showToast(pelnora.getResources().getString(R.string.uplaod_personal_doc_msg));
            return false;
        }

        if (!tncBox.isChecked()) {
            pelnora.showToast(pelnora.getResources().getString(R.string.check_tnc));
            return false;
        }

        return true;

    }

    /**
     * Same picker as for date of birth, but the tag is the field itself; onDateSet sends any tag
     * that differs from the date-of-birth id to this field.
     */
    private void workingStartDateView() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dp = new DatePickerDialog(pelnora, R.style.AlertDialogTheme, this, year, month, day);
        dp.getDatePicker().setTag(tvWorkingStartDate);
        dp.getDatePicker().setMaxDate(System.currentTimeMillis());
        dp.show();
    }


    /**
     * Sets the title to the upload-document string; onHiddenChanged sets the update-personal-data
     * title when the fragment is shown again.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pelnora.onFragmentInteraction(2, getString(R.string.upload_document), null, false, true);
    }

    /**
     * Request code 1 ends this flow by highlighting the first footer tab and clearing the back
     * stack; other codes are ignored.
     */
    @Override
    public void onCancel(int requestCode, Object object) {
        if(requestCode == 1){
            pelnora.highlightFooterTab(0);
            pelnora.clearFragmentBackStack();
        }
    }

    /**
     * Upload and document-edit both open the upload screen. The rejected banner shows the reason
     * stored in its tag, which parsePersonalData sets before registering this listener. The edit
     * button re-enables the form and hides itself.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSubmit) {
            if (validatePersonalData()) {
                 submitPersonalData();
            }

        } else if (id == R.id.btnUpload) {
            uploadPersonalDocument();
        }
        else if(id == R.id.doument_edit){
            uploadPersonalDocument();
        }
        else if (id == R.id.tvDateOfBirth) {
            dobCalenderView();
        } else if (id == R.id.tvWorkingStartDate) {
            workingStartDateView();
        }
        else if(id == R.id.llRejected_status){
            Bundle bundle = new Bundle();
            bundle.putString("title",  getString(R.string.verify_acc_tab_title_rejected));
            bundle.putString("message", llRejected_status.getTag().toString());
            bundle.putBoolean("showcancel", false);
            MessageDialog messageDialog = MessageDialog.newInstance(bundle);
            messageDialog.show(pelnora.getSupportFragmentManager(), "dialog");
        }
        else if(id == R.id.tvEdit){
            personalDataValueDisabled(R.drawable.custom_et, true, View.GONE);
        }
    }

    /**
     * Order matters: init binds the views that clickListener and the response parser use, and then
     * the personal data request is sent. The five empty slots are seeded after the request is
     * issued, and parsePersonalData's indexed writes need them.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Utils.changeLanguage(pelnora);
        updatePersonalDataView = inflater.inflate(R.layout.fragment_update_personal_data, container, false);
        init();
        clickListener();
        getPersonalData();
        uploadDocumentList();
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Update Personal Data", "", "", "", "","",
                "Update Personal Data","", "", "");
        return updatePersonalDataView;
    }

    /**
     * Builds a dd-MM-yyyy string before passing it to getCustomDateFormat. monthOfYear is
     * zero-based, so a value below 9 is padded after adding one: 5 March 2001 arrives as (2001, 2,
     * 5) and becomes "05-03-2001", while October (9) becomes "10" with no padding.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String day = dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "";
        String month = monthOfYear < 9 ? "0" + (monthOfYear + 1) : (monthOfYear + 1) + "";
        String date = day + "-" + month + "-" + year;
        // The date-of-birth picker's tag is that field's id as an Integer, so the string
        // comparison matches it; the working-start picker's tag is a view and never matches.
        if (view.getTag().toString().equalsIgnoreCase(String.valueOf(tvDateOfBirth.getId()))) {
            tvDateOfBirth.setText(getCustomDateFormat(date));
        } else {
            tvWorkingStartDate.setText(getCustomDateFormat(date));
        }
    }

    /**
     * Adds nothing to the parent's error handling.
     */
    @Override
    public void onError(String errorMessage, int requestCode, int errorCode) {
        super.onError(errorMessage, requestCode, errorCode);
    }

    /**
     * super runs first; then request code 1 is the submit reply and 2 is the personal data load.
     */
    @Override
    public void onFinish(Object object, int requestCode) {
        super.onFinish(object, requestCode);
        if (requestCode == 1) {
            parseUpdatePersonalData(object);
        }else if(requestCode == 2){
            parsePersonalData(object);
        }
    }

    /**
     * When shown again, it resets the title, then fetches again if the shared refresh flag is set.
     * Otherwise it only rebuilds the document list from the shared slots, so documents changed
     * elsewhere appear without a server call.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            pelnora.onFragmentInteraction(2, getString(R.string.update_personal_data), null, false, true);
            if(Constants.getInstance().isRefreshUpdatePersonalData){
                getPersonalData();
            }else{
                supportedPersonalDocument();
            }
        }
    }

    /**
     * Same exit as onCancel: request code 1 highlights the first footer tab and clears the back
     * stack.
     */
    @Override
    public void onOK(int requestCode, Object object) {
        if(requestCode == 1){
            pelnora.highlightFooterTab(0);
            pelnora.clearFragmentBackStack();

        }
    }


    /**
     * Shows the description in an alert with the error title and an orange title colour. OK goes
     * in the negative button, the positive button is empty, the request id is 121 and no object is
     * attached.
     */
    public void imkasValidation(String description) {
        Bundle b = new Bundle();

        b.putString("message", description);
        b.putString("title", pelnora.getString(R.string.err_alert));
        b.putInt("titleColor", R.color.orange);
        b.putString("positiveBut", "");
        b.putString("negativeBut", pelnora.getResources().getString(R.string.alert_ok));
        b.putInt("requestId", 121);

        SelectAllNotificationDialog selectAllNotificationDialog = SelectAllNotificationDialog.newInstance(b);
        selectAllNotificationDialog.setObject(null);
        selectAllNotificationDialog.show(pelnora.getSupportFragmentManager(), "dialog");

    }
}
