/*
 * Displays a previously submitted NPWP registration in read-only form, with an approved or
 * rejected panel chosen from a stored status number. onCreateView inflates the layout, binds the
 * views in initUI and sends request type 1. Its reply, routed by onFinish, fills the category and
 * subcategory spinners through showData and then sends request type 2 for the saved registration
 * details. That second reply goes through onShowPreviousData, which picks spinner positions by
 * matching server keys, fills the text fields and collects attachment entries for the document
 * list. The buttons either go back with the back key or move on to pre-registration.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.CustomSpinnerArrayAdapter;
import com.pelnora.dealer.app.adapters.NPWPSupportDocumentAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.npwpmodel.UploadNPWPModel;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment built on Parent, which supplies the activity field and the onFinish and onError
 * callbacks that the two chained network requests report to. It also serves as the click listener
 * for the three buttons bound in initUI.
 */
public class NPWPApprovedRejectedRegisterStatus extends Parent implements View.OnClickListener {
    // -----------------------------------------------------------------------------------------
    // INSTANCE FIELDS
    // -----------------------------------------------------------------------------------------
    private LinearLayout category_layout_status;
    private AppCompatSpinner category_spinner_status;
    /**
     * Spinner labels and their server keys, built in showData from the same JSON array, so index i
     * in one list always matches index i in the other. Index 0 is the local "Select" entry with
     * key "0". Both lists stay null until a type 1 reply with a "category" schema item has been
     * parsed.
     */
    private ArrayList<String> mCategoryOptionList_status;
    private ArrayList<String> mCategoryOptionListID_status;

    private LinearLayout sub_category_layout_status;
    private AppCompatSpinner sub_category_spinner_status;
    /**
     * Parallel label and key lists for the subcategory spinner, built the same way as the category
     * lists from the schema item whose id is "idsubcatg", with the same "Select"/"0" entry at
     * index 0.
     */
    private ArrayList<String> mSubCategoryOptionList_status;
    private ArrayList<String> mSubCategoryOptionListID_status;

    private LinearLayout sub_category_other_layout_status;
    private CustomEditText sub_category_other_status;
    private LinearLayout registration_progress_status_layout_status;
    private LinearLayout npwp_number_layout_status;
    private CustomEditText npwp_number_status;
    private LinearLayout name_layout_status;
    /**
     * tvRejectedReasons_status receives the server's rejection reason in onShowPreviousData.
     * outletId_status and outletName_status show the orgid and orgname values from the same
     * response.
     */
    private CustomEditText name_status, outletId_status, outletName_status, tvRejectedReasons_status;
    private LinearLayout address_layout_status;
    private CustomEditText address_status;
    private LinearLayout position_layout_status;
    private CustomEditText position_status;
    private LinearLayout email_layout_status;
    private CustomEditText email_status;
    private LinearLayout contact_number_layout_status;
    private CustomEditText contact_number_status;

    private LinearLayout tnc_1_layout_status;
    private AppCompatCheckBox tnc_1_status;
    private LinearLayout tnc_2_layout_status;
    private AppCompatCheckBox tnc_2_status;
    private LinearLayout tnc_3_layout_status;
    private AppCompatCheckBox tnc_3_status;

    private LinearLayout tnc_1_1_layout_status;
    private AppCompatCheckBox tnc_1_1_status;
    private LinearLayout tnc_1_2_layout_status;
    private AppCompatCheckBox tnc_1_2_status;
    private LinearLayout tnc_1_3_layout_status;
    private AppCompatCheckBox tnc_1_3_status;

    private CustomTextView btnUpload_status, tnc_3_txt_status, btnSubmit_status, btnReturn_status;

    private LinearLayout supporting_document_layout_status;
    private LinearLayout upload_document_layout_status;
    private RecyclerView rvDocuments_status;
    /**
     * Attachment entries shown in rvDocuments_status. onShowPreviousData appends to this list
     * without clearing it first, so entries from several loads would pile up. The only clear is in
     * onClick for the submit button.
     */
    private final ArrayList<UploadNPWPModel> mImageList_status = new ArrayList<>();

    private NPWPSupportDocumentAdapter npwpSupportDocumentAdapter;
    private LinearLayout llre_Registration_layout_status;
    private LinearLayout llRejected_status;
    private LinearLayout llApproved_status;
    private CardView reregistercard_status;
    /**
     * Root view inflated in onCreateView. initUI binds fields from it, and onShowPreviousData
     * still looks up the rejected-reason views in it directly, so it must be set before either of
     * them runs.
     */
    private View statusView;


    /**
     * Binds the layout views to fields and registers this fragment as click listener for upload,
     * submit and return. It then sets the panels from the stored status. It needs statusView and
     * activity to be ready, which is why it is called from onCreateView right after inflation.
     */
    private void initUI() {
        category_layout_status = statusView.findViewById(R.id.category_layout);
        sub_category_layout_status = statusView.findViewById(R.id.sub_category_layout);
        sub_category_other_layout_status = statusView.findViewById(R.id.sub_category_other_layout);
        npwp_number_layout_status = statusView.findViewById(R.id.npwp_number_layout);
        name_layout_status = statusView.findViewById(R.id.name_layout);
        address_layout_status = statusView.findViewById(R.id.address_layout);
        position_layout_status = statusView.findViewById(R.id.position_layout);
        email_layout_status = statusView.findViewById(R.id.email_layout);
        contact_number_layout_status = statusView.findViewById(R.id.contact_number_layout);
        tnc_1_layout_status = statusView.findViewById(R.id.tnc_1_layout);
        tnc_2_layout_status = statusView.findViewById(R.id.tnc_2_layout);
        tnc_3_layout_status = statusView.findViewById(R.id.tnc_3_layout);

        tnc_1_1_layout_status = statusView.findViewById(R.id.tnc_1_1_layout);
        tnc_1_2_layout_status = statusView.findViewById(R.id.tnc_1_2_layout);
        tnc_1_3_layout_status = statusView.findViewById(R.id.tnc_1_3_layout);

        supporting_document_layout_status = statusView.findViewById(R.id.supporting_document_layout);

        upload_document_layout_status = statusView.findViewById(R.id.upload_document_layout);
        registration_progress_status_layout_status = statusView.findViewById(R.id.registration_progress_status_layout);
        llre_Registration_layout_status = statusView.findViewById(R.id.llre_Registration_layout);
        llRejected_status = statusView.findViewById(R.id.llRejected);
        llApproved_status = statusView.findViewById(R.id.llApproved);
        category_spinner_status = statusView.findViewById(R.id.category_spinner);
        sub_category_spinner_status = statusView.findViewById(R.id.sub_category_spinner);
        sub_category_other_status = statusView.findViewById(R.id.sub_category_other);
        npwp_number_status = statusView.findViewById(R.id.npwp_number);
        name_status = statusView.findViewById(R.id.name);
        address_status = statusView.findViewById(R.id.address);
        position_status = statusView.findViewById(R.id.position);
        email_status = statusView.findViewById(R.id.email);
        contact_number_status = statusView.findViewById(R.id.contact_number);

        outletId_status = statusView.findViewById(R.id.outletId);
        outletName_status = statusView.findViewById(R.id.outletName);
        tvRejectedReasons_status = statusView.findViewById(R.id.tvRejectedReasons);
        tnc_1_status = statusView.findViewById(R.id.tnc_1);
        tnc_2_status = statusView.findViewById(R.id.tnc_2);
        tnc_3_status = statusView.findViewById(R.id.tnc_3);

        tnc_1_1_status = statusView.findViewById(R.id.tnc_1_1);
        tnc_1_2_status = statusView.findViewById(R.id.tnc_1_2);
        tnc_1_3_status = statusView.findViewById(R.id.tnc_1_3);

        btnUpload_status = statusView.findViewById(R.id.btnUpload);
        tnc_3_txt_status = statusView.findViewById(R.id.tnc_3_txt);
        btnSubmit_status = statusView.findViewById(R.id.btnSubmit);
        btnReturn_status = statusView.findViewById(R.id.btnReturn);
        rvDocuments_status = statusView.findViewById(R.id.rvDocuments);
        reregistercard_status = statusView.findViewById(R.id.reregistercard);

        btnUpload_status.setOnClickListener(this);
        btnSubmit_status.setOnClickListener(this);
        btnReturn_status.setOnClickListener(this);


        // The status comes from preferences, not from the network replies. 2 shows the approved
        // panel and hides submit. 3 shows the rejected panel and submit, so the user can start a
        // new registration. Any other value, including a missing entry, leaves all three views as
        // the layout defines them.
        int userStatus = AppPreferences.getInstance(activity).getIntegerFromStore("npwpRegisterStatus");
        if (userStatus == 2) {
            btnSubmit_status.setVisibility(View.GONE);
            llApproved_status.setVisibility(View.VISIBLE);
            llRejected_status.setVisibility(View.GONE);

        } else if (userStatus == 3) {
            btnSubmit_status.setVisibility(View.VISIBLE);
            llRejected_status.setVisibility(View.VISIBLE);
            llApproved_status.setVisibility(View.GONE);
        }

    }

    /**
     * Takes no arguments and sets no Bundle. Everything the screen shows comes from AppPreferences
     * and the two requests.
     */
    public static NPWPApprovedRejectedRegisterStatus newInstance() {
        return new NPWPApprovedRejectedRegisterStatus();
    }

    private void onClear() {
        npwp_number_status.setText("");
    }

    /**
     * Matches the server category key against the key list, ignoring case, and selects the spinner
     * position with the same index. Example: enum keys "5" and "7" give IDs ["0","5","7"], so
     * category "7" selects position 2. The loop runs to the end, so the last match wins. With no
     * match, the current selection stays.
     */
    private void onGetCategory(String category) {

        for (int i = 0; i < mCategoryOptionListID_status.size(); i++) {
            if (category.equalsIgnoreCase(mCategoryOptionListID_status.get(i))) {
                category_spinner_status.setSelection(i);
            }
        }
    }

    /**
     * Asks for the saved registration using the npwp_number held in preferences. The 2 passed here
     * is the request type that onFinish uses to route the reply to onParseGetPreviousRegistration.
     * JSON or lookup exceptions are only logged, so no request goes out in that case.
     */
    private void onGetPreviousRegisterData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("npwp_number", AppPreferences.getInstance(activity).getFromStore("npwp_number"));
            AppHandler.getInstance().getData(activity, this, 2, "getRegistrationFormDetails", jsonObject.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Asks for the registration form schema for the stored userid and roleid as request type 1.
     * onFinish parses that reply and then sends request type 2.
     */
    private void onGetReRegisterData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            jsonObject.put("roleid", AppPreferences.getInstance(activity).getFromStore("roleid"));
            AppHandler.getInstance().getData(activity, this, 1, "getRegistrationForm", jsonObject.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Same index lookup as onGetCategory, but against the subcategory key list. It relies on
     * showData having built that list from an "idsubcatg" schema item first.
     */
    private void onGetSubCategory(String sub_category) {

        for (int i = 0; i < mSubCategoryOptionListID_status.size(); i++) {
            if (sub_category.equalsIgnoreCase(mSubCategoryOptionListID_status.get(i))) {
                sub_category_spinner_status.setSelection(i);
            }
        }
    }

    /**
     * Reads NPWPDetailsList with optString and parses the text again as a JSONArray. A missing
     * list yields an empty string, which makes the JSONArray constructor throw. That exception is
     * caught and logged, and no toast is shown. Only the first element of a non-empty array is
     * displayed.
     */
    private void onParseGetPreviousRegistration(final Object object) {
        try {
            JSONObject jsonObject = new JSONObject(object.toString());
            String status_code = jsonObject.optString("status_code");
            // optString turns a numeric 200 into the text "200", so the check holds whether the
            // server sends the code as a number or as a string.
            if (status_code.equalsIgnoreCase("200")) {
                String NPWPDetailsList = jsonObject.optString("NPWPDetailsList");
                JSONArray jsonArray = new JSONArray(NPWPDetailsList);
                if (jsonArray.length() > 0) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                    onShowPreviousData(jsonObject1);
                } else {
                    activity.showToast("NPWP Registration Details are empty!");
                }
            } else {
                String status_desc = jsonObject.optString("status_desc");
                activity.showToast(status_desc);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Parses the form schema reply. On status "200", the "data" object is passed to showData.
     * Without "data", getJSONObject throws, the exception is logged, and the spinners keep no
     * adapter. Other status codes show the server's status_desc as a toast.
     */
    private void onParseGetRegistration(final Object object) {
        try {
            JSONObject jsonObject = new JSONObject(object.toString());
            String status_code = jsonObject.optString("status_code");
            if (status_code.equalsIgnoreCase("200")) {
                JSONObject jsonObject1 = new JSONObject(object.toString());
                JSONObject data = jsonObject1.getJSONObject("data");
                showData(data);
            } else {
                String status_desc = jsonObject.optString("status_desc");
                activity.showToast(status_desc);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Copies one saved registration into the read-only fields. optString returns an empty string
     * for a missing key and the text "null" for a JSON null, and comparing with a null argument
     * gives false. So the checks that decide are the ones against the literal "null" and against
     * emptiness.
     */
    private void onShowPreviousData(JSONObject jsonObject) {
        // The category is looked up unless its value is "null". A missing key passes "" to
        // onGetCategory, which matches no key, so the selection stays at "Select".
        if (jsonObject.optString("category").equalsIgnoreCase(null) || !jsonObject.optString("category").equalsIgnoreCase("null")) {
            onGetCategory(jsonObject.optString("category"));
        }
        // Reduces to an emptiness test. A missing or empty subcategory hides the whole subcategory
        // row. Any other value, including "null", goes to onGetSubCategory.
        if (jsonObject.optString("subcategory").equalsIgnoreCase(null) || !jsonObject.optString("subcategory").equalsIgnoreCase(null) && jsonObject.optString("subcategory").isEmpty()) {
            sub_category_layout_status.setVisibility(View.GONE);
        } else {
            onGetSubCategory(jsonObject.optString("subcategory"));
        }
        // Example with no othersubcatg key: the value is "", so this block sets empty text and
        // shows the row, and the next check hides it again. The row ends up visible only for a
        // non-empty value other than "null".
        if (jsonObject.optString("othersubcatg").equalsIgnoreCase(null) || !jsonObject.optString("othersubcatg").equalsIgnoreCase("null")) {
            sub_category_other_status.setText(jsonObject.optString("othersubcatg"));
            sub_category_other_layout_status.setVisibility(View.VISIBLE);
        }
        if (jsonObject.optString("othersubcatg").equalsIgnoreCase("")) {
            sub_category_other_layout_status.setVisibility(View.GONE);
        }
        if (jsonObject.optString("npwp_number").equalsIgnoreCase(null) || !jsonObject.optString("npwp_number").equalsIgnoreCase("null")) {
            npwp_number_status.setText(jsonObject.optString("npwp_number"));
        }
        if (jsonObject.optString("orgid").equalsIgnoreCase(null) || !jsonObject.optString("orgid").equalsIgnoreCase("null")) {
            outletId_status.setText(jsonObject.optString("orgid"));
        }
        if (jsonObject.optString("orgname").equalsIgnoreCase(null) || !jsonObject.optString("orgname").equalsIgnoreCase("null")) {
            outletName_status.setText(jsonObject.optString("orgname"));
        }
        if (!jsonObject.optString("name").equalsIgnoreCase("null")) {
            name_status.setText(jsonObject.optString("name"));
        } else if (jsonObject.optString("name").equalsIgnoreCase(null)) {
            name_status.setText(jsonObject.optString("name"));
        }
        if (jsonObject.optString("address").equalsIgnoreCase(null) || !jsonObject.optString("address").equalsIgnoreCase("null")) {
            address_status.setText(jsonObject.optString("address"));
        }
        // Whenever the reason is not "null", its text is stored and both the reason field and its
        // enclosing layout are set to GONE in the same step.
        if (jsonObject.optString("reason").equalsIgnoreCase(null) || !jsonObject.optString("reason").equalsIgnoreCase("null")) {
            tvRejectedReasons_status.setText(jsonObject.optString("reason"));
            statusView.findViewById(R.id.tvRejectedReasons).setVisibility(View.GONE);
            statusView.findViewById(R.id.tvRejectedReasons_layout).setVisibility(View.GONE);
        }
        if (jsonObject.optString("position").equalsIgnoreCase(null) || !jsonObject.optString("position").equalsIgnoreCase("null")) {
            position_status.setText(jsonObject.optString("position"));
        }
        if (jsonObject.optString("emailid").equalsIgnoreCase(null) || !jsonObject.optString("emailid").equalsIgnoreCase("null")) {
            email_status.setText(jsonObject.optString("emailid"));
        }
        if (jsonObject.optString("contact_number").equalsIgnoreCase(null) || !jsonObject.optString("contact_number").equalsIgnoreCase("null")) {
            contact_number_status.setText(jsonObject.optString("contact_number"));
        }
        // The SPPKP attachment is listed only when category, subcategory and attachment_sppkp are
        // all non-empty. Each other attachment needs only its own value to be non-empty. Entries
        // are appended in this fixed order, which is the order the list shows them.
        if ((!jsonObject.optString("category").isEmpty() || jsonObject.optString("category").equalsIgnoreCase(null)) && (!jsonObject.optString("subcategory").isEmpty() || jsonObject.optString("subcategory").equalsIgnoreCase(null)) && !jsonObject.optString("attachment_sppkp").isEmpty()) {
            mImageList_status.add(new UploadNPWPModel("attachment_sppkp", jsonObject.optString("attachment_sppkp")));
        }
        if (!jsonObject.optString("attachment_npwp").isEmpty()) {
            mImageList_status.add(new UploadNPWPModel("attachment_npwp", jsonObject.optString("attachment_npwp")));
        }
        if (!jsonObject.optString("attachment_ktp").isEmpty()) {
            mImageList_status.add(new UploadNPWPModel("attachment_ktp", jsonObject.optString("attachment_ktp")));
        }
        if (!jsonObject.optString("attachment_skb").isEmpty()) {
            mImageList_status.add(new UploadNPWPModel("attachment_skb", jsonObject.optString("attachment_skb")));
        }
        if (!jsonObject.optString("attach_surat_tp_0_5").isEmpty()) {
            mImageList_status.add(new UploadNPWPModel("attach_surat_tp_0_5", jsonObject.optString("attach_surat_tp_0_5")));
        }
        if (!jsonObject.optString("attach_kartu").isEmpty()) {
            mImageList_status.add(new UploadNPWPModel("attach_kartu", jsonObject.optString("attach_kartu")));
        }
        if (!jsonObject.optString("attach_surat_tp_0").isEmpty()) {
            mImageList_status.add(new UploadNPWPModel("attach_surat_tp_0", jsonObject.optString("attach_surat_tp_0")));
        }

        // A new adapter is made on every call over the same shared list. The upload section is
        // shown only when at least one attachment entry exists.
        npwpSupportDocumentAdapter = new NPWPSupportDocumentAdapter(activity, mImageList_status);
        rvDocuments_status.setAdapter(npwpSupportDocumentAdapter);
        if (mImageList_status.size() > 0) {
            upload_document_layout_status.setVisibility(View.VISIBLE);
        } else {
            upload_document_layout_status.setVisibility(View.GONE);
        }
    }

    /**
     * Scans the schema array for the "category" and "idsubcatg" items and turns each item's enum
     * into a disabled spinner. Each spinner gets a local "Select" entry with key "0" placed ahead
     * of the server options. Every enum object must have "value" and "key". A missing one throws
     * JSONException, which stops the scan and is logged, so later schema items are not handled.
     */
    private void showData(JSONObject object) {
        try {
            JSONArray cat_p = null, cat_r = null;
            JSONArray schema = object.getJSONArray("schema");
            for (int i = 0; i < schema.length(); i++) {
                JSONObject schema_item = schema.getJSONObject(i);
                if (schema_item.optString("id").equalsIgnoreCase("category")) {
                    JSONArray cat = new JSONArray();
                    JSONObject response_code1 = new JSONObject("{\"key\":\"0\",\"order\":\"0\",\"value\":\"Select\",\"linkid\":\"\",\"linkvisible\":\"true\"}");
                    cat.put(response_code1);
                    cat_p = schema_item.getJSONArray("enum");
                    for (int j = 0; j < cat_p.length(); j++) {
                        cat.put(cat_p.getJSONObject(j));
                    }

                    mCategoryOptionList_status = new ArrayList<>();
                    mCategoryOptionListID_status = new ArrayList<>();
                    for (int j = 0; j < cat.length(); j++) {
                        JSONObject itemObj = cat.getJSONObject(j);
                        String strItem = itemObj.getString("value");
                        mCategoryOptionList_status.add(strItem);
                    }
                    for (int j = 0; j < cat.length(); j++) {
                        JSONObject itemObj = cat.getJSONObject(j);
                        String strItem = itemObj.getString("key");
                        mCategoryOptionListID_status.add(strItem);
                    }
                    CustomSpinnerArrayAdapter adapter = new CustomSpinnerArrayAdapter(activity);
                    adapter.setItems(mCategoryOptionList_status);
                    // The prompt is the schema id text itself ("category" here). The spinner is
                    // disabled because this screen only shows what was already submitted.
                    category_spinner_status.setPrompt(schema_item.optString("id"));
                    category_spinner_status.setBackgroundResource(R.drawable.bg_spinner_arrow);
                    category_spinner_status.setAdapter(adapter);
                    category_spinner_status.setEnabled(false);
                }
                if (schema_item.optString("id").equalsIgnoreCase("idsubcatg")) {
                    JSONArray cat = new JSONArray();
                    JSONObject response_code1 = new JSONObject("{\"key\":\"0\",\"order\":\"0\",\"value\":\"Select\",\"linkid\":\"\",\"linkvisible\":\"true\"}");
                    cat.put(response_code1);
                    cat_r = schema_item.getJSONArray("enum");
                    for (int j = 0; j < cat_r.length(); j++) {
                        cat.put(cat_r.getJSONObject(j));
                    }

                    mSubCategoryOptionList_status = new ArrayList<>();
                    mSubCategoryOptionListID_status = new ArrayList<>();
                    for (int j = 0; j < cat.length(); j++) {
                        JSONObject itemObj = cat.getJSONObject(j);
                        String strItem = itemObj.getString("value");
                        mSubCategoryOptionList_status.add(strItem);
                    }
                    for (int j = 0; j < cat.length(); j++) {
                        JSONObject itemObj = cat.getJSONObject(j);
                        String strItem = itemObj.getString("key");
                        mSubCategoryOptionListID_status.add(strItem);
                    }
                    CustomSpinnerArrayAdapter adapter = new CustomSpinnerArrayAdapter(activity);
                    adapter.setItems(mSubCategoryOptionList_status);
                    sub_category_spinner_status.setPrompt(schema_item.optString("id"));
                    sub_category_spinner_status.setBackgroundResource(R.drawable.bg_spinner_arrow);
                    sub_category_spinner_status.setAdapter(adapter);
                    // Starts at the "Select" entry without the selection animation.
                    // onShowPreviousData may change the position later.
                    sub_category_spinner_status.setSelection(0, false);
                    sub_category_spinner_status.setEnabled(false);
                }

            }

        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes this screen's re-registration title string to the activity. The same call is
        // repeated in onHiddenChanged.
        activity.onFragmentInteraction(2, getString(R.string.npwp_re_registration), "", false, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnUpload:
                break;
            case R.id.btnSubmit:
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
                activity.launchNPWPPreRegistration();
                mImageList_status.clear();
                break;
            case R.id.btnReturn:
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs one analytics screen view each time the fragment is created, using the same screen
        // label in both name positions.
        AppAnalytic.getInstance(activity).logScreenViewWithData(activity, "NPWP ApprovedRejectedRegisterStatus Screen", "", "", "", "", "", "NPWP ApprovedRejectedRegisterStatus Screen", "", "", "");
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before inflation so the layout is inflated after whatever language change Utils
        // applies.
        Utils.changeLanguage(activity);
        statusView = inflater.inflate(R.layout.npwp_approved_rejected_register_status, container, false);
        initUI();
        // Order matters. Request type 1 builds the category and subcategory option lists.
        // onGetCategory and onGetSubCategory, run from the type 2 response, can only pick a
        // spinner position once those lists exist, so type 2 is asked when type 1 has answered.
        onGetReRegisterData();
        return statusView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onError(String message, int requestType, int errorCode) {
        super.onError(message, requestType, errorCode);
    }

    @Override
    public void onFinish(Object object, int requestType) {
        try {
            if (requestType == 1) {
                onParseGetRegistration(object);
                onGetPreviousRegisterData();
            } else if (requestType == 2) {
                onParseGetPreviousRegistration(object);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            activity.onFragmentInteraction(2, getString(R.string.npwp_re_registration), "", false, true);
    }
}
