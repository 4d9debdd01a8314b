/*
 * Runs a registration form whose fields come from a server schema. On creation it either shows a
 * stored registration status or requests the form with request code 1, and showData turns each
 * schema entry into titles, hints, required markers and two spinners. Choosing a category splits
 * that option's comma-separated linkid into mLinkIdLists; onGetlinkIdListValues then rebuilds the
 * shared Constants.imageList, which the adapter displays and onSupportDocument inspects. The NPWP
 * or NIK number must pass a request 108 check before the detail fields and submit button unlock,
 * and btnSubmit runs onValidation, which sends the payload with request code 3. Server replies
 * arrive through onFinish, and dialog answers through onOK and onCancel.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.CustomSpinnerArrayAdapter;
import com.pelnora.dealer.app.adapters.NPWPSupportDocumentAdapter;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.controls.CustomCheckBox;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.dialogfragments.MessageDialog;
import com.pelnora.dealer.app.dialogfragments.NPWPReRegisterAlertDialog;
import com.pelnora.dealer.app.npwpmodel.UploadNPWPModel;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AppHandler.getData is passed this fragment as its callback, so every network reply lands in
 * onFinish or onError, keyed by the request code used when sending. onOK and onCancel serve both
 * the message dialogs and NPWPReRegisterAlertDialog, so their request codes must not collide.
 */
public class NPWPNewRegister extends Parent implements View.OnClickListener, NPWPReRegisterAlertDialog.IDialogCallbacks, IDialogCallbacks {


    /**
     * Root of the inflated layout. initUI, setEditTextEnable and showData all look views up
     * through it, so it must be assigned in onCreateView before any of them run.
     */
    private View view;
    private LinearLayout category_layout, sub_category_layout, sub_category_other_layout, npwp_number_layout,
            nik_number_layout, name_layout, name_2_layout, address_layout, position_layout, email_layout, contact_number_layout,
            tnc_1_layout, tnc_2_layout, tnc_3_layout, tnc_1_1_layout, tnc_1_2_layout, tnc_1_3_layout, supporting_document_layout,
            upload_document_layout, registration_progress_status_layout, llre_Registration_layout, llNikNumberHelp, llRejected;
    private AppCompatSpinner category_spinner, sub_category_spinner;
    private CustomEditText sub_category_other, npwp_number, nik_number, name, name_2, address, position, email, contact_number;
    private CustomCheckBox tnc_1, tnc_2, tnc_3, tnc_1_1, tnc_1_2, tnc_1_3;
    private CustomTextView checkNpwpTv, checkNikTv, btnUpload, doument_edit, tnc_3_txt, btnSubmit, btnReturn;
    private RecyclerView rvDocuments;
    private NPWPSupportDocumentAdapter documentAdapter;
    /**
     * Category options in spinner order, with a synthetic "Select" entry at index 0. A spinner
     * position can therefore be used directly as an index here.
     */
    public JSONArray dropDownOpt;
    /**
     * Tokens from the selected category's linkid, plus attachment ids that the checkboxes add or
     * remove. onGetlinkIdListValues reads only the six attachment ids from it; other tokens such
     * as tnc_1 or name_2 are ignored there.
     */
    public ArrayList<String> mLinkIdLists = new ArrayList<>();
    /**
     * Tokens of the current category's linkid. They are matched as whole entries to decide which
     * name and checkbox rows are visible.
     */
    public ArrayList<String> linkIdListValues = new ArrayList<>();
    /**
     * Set true once a real category (not "Select") is chosen in the category spinner.
     */
    public boolean isSelectPrimaryCategory = false, isSelectSecondCategory = false;
    /**
     * mSelectedCategory is "0" while nothing is chosen and afterwards holds the chosen option's
     * key; the click guards test for "0" or empty. mSelectedSubcategory stays "" until the
     * subcategory spinner reports a key, and showNikNumber resets it to "".
     */
    private String mSelectedCategory = "0", mSelectedSubcategory = "";
    /**
     * Three-state flags: -1 means not yet computed, 0 means some document has no image URL, and 1
     * means the checked entries have one.
     */
    private int isValidateImageList = -1, isValidateSupportImageList = -1, isValidateUploadImageList = -1;
    /**
     * The two tariff flags record whether the attach_surat_tp_0 and attach_surat_tp_0_5 entries
     * have an uploaded image. isCategoryUpdateAlert becomes 1 when a category change rebuilds the
     * documents and 0 when a change is undone. mPreviousCategory2 keeps the category value from
     * before the latest change so onCancel can restore it.
     */
    private int mTariff_0_5 = -1, mTariff_0_0 = -1, isCategoryUpdateAlert = -1, mPreviousCategory = -1, mPreviousCategory2 = -1;
    /**
     * NPWP text captured on each category selection, so it can be written back if the user cancels
     * the category change.
     */
    private String mPrevious_npwp_number = "";
    /**
     * File ids copied from Constants.imageList by onValidation and sent as the attachment fields
     * of the submit payload.
     */
    private String attachment_sppkp = "", attachment_ktp = "", attachment_npwp = "", attachment_skb = "", attach_surat_tp_0_5 = "",
            attach_surat_tp_0 = "", attach_kartu = "";
    /**
     * "1" or "0" text mirroring each checkbox, updated by its listener and sent as the tnc_*
     * fields.
     */
    private String mSelected_tnc_1 = "0", mSelected_tnc_2 = "0", mSelected_tnc_3 = "0", mSelected_tnc_1_1 = "0",
            mSelected_tnc_1_2 = "0", mSelected_tnc_1_3 = "0";
    /**
     * Server keys of the chosen options. The category keys "4" and "5" switch the form to NIK
     * mode, with NIK input and name_2; every other key uses NPWP input and name.
     */
    private String mSelectedCategorykeyValue = "", mSelectedSubcategoryKeyValue = "";
    private AppCompatTextView category_title,
            sub_category_title, sub_category_other_title, npwp_number_title, nik_number_title, npwp_number_help,
            nik_number_help, name_title, name_2_title, address_title, position_title, email_title, contact_number_title, nik_number_help1;
    private RelativeLayout rl_npwp_number, rl_nik_number;
    private ShimmerFrameLayout shimmerLayoutNPWPReg;
    private CardView reregistercard;
    private ImageView imgStatus;
    private CustomTextView tvRegistrationStatus;

    /**
     * Handles the request 108 reply. On success it unlocks the detail fields, hides the NIK help,
     * and prefills names and address from data.servicedata. Prefilled values are locked on a grey
     * background, and empty ones stay editable. It then locks the number inputs so a checked
     * number cannot be edited. A failed status shows the server's description in a failure sheet
     * instead.
     */
    private void ParseValidateNIKNumber(@NonNull Object response) {
        try {

            JSONObject object = new JSONObject(response.toString());
            if (Utils.isStatusSuccess(object)) {
                setEditTextEnable(true);
                hideError();
                // A reply without data.servicedata throws here and is only logged, leaving the
                // details unlocked but not prefilled.
                JSONObject json = object.getJSONObject("data").getJSONObject("servicedata");
                String vName = Utils.getJSONString(json, "name");
                // An empty name means nothing to prefill, so both name inputs stay open for
                // typing.
                if ("".equalsIgnoreCase(vName)) {
                    name.setEnabled(true);
                    name_2.setEnabled(true);
                    name.setBackgroundResource(R.drawable.edittext_selector);
                    name_2.setBackgroundResource(R.drawable.edittext_selector);
                } else {
                    // The name goes into both name and name_2 because the category decides which
                    // of the two is visible and submitted.
                    name.setText(vName);
                    name_2.setText(vName);
                    name.setEnabled(false);
                    name_2.setEnabled(false);
                    name.setBackgroundResource(R.drawable.edittext_selector_with_grey);
                    name_2.setBackgroundResource(R.drawable.edittext_selector_with_grey);
                }
                String vAddress = Utils.getJSONString(json, "address");
                if ("".equalsIgnoreCase(vAddress)) {
                    address.setEnabled(true);
                    address.setBackgroundResource(R.drawable.edittext_selector);
                } else {
                    address.setText(vAddress);
                    address.setEnabled(false);
                    address.setBackgroundResource(R.drawable.edittext_selector_with_grey);
                }
                // Locking the number fields also detaches the check buttons' listeners, so the
                // number cannot be re-checked until editEditable(true) runs on a category change
                // or form clear.
                editEditable(false);
            } else {
                pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_failure_alert, 0, getString(R.string.failure), Utils.getStatusDesc(object), -1, getString(R.string.ok), null, R.color.color_7f060368, 1, null, null, false, false, "");
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Wipes values a previous validation prefilled. It runs on every category choice so a name
     * checked under one category does not carry into another.
     */
    private void clearText() {
        name.setText("");
        name_2.setText("");
        address.setText("");
    }

    /**
     * true reopens the NPWP and NIK inputs and reattaches the check buttons to onClick; false
     * greys them and detaches the listeners so taps do nothing. Padding is zeroed after each
     * background change because a background drawable can carry its own padding, which Android
     * applies to the view.
     */
    private void editEditable(Boolean boolType) {
        if (boolType) {
            rl_npwp_number.setBackgroundResource(R.drawable.edittext_selector);
            rl_npwp_number.setPadding(0, 0, 0, 0);
            rl_nik_number.setBackgroundResource(R.drawable.edittext_selector);
            rl_nik_number.setPadding(0, 0, 0, 0);
            checkNpwpTv.setOnClickListener(this);
            checkNikTv.setOnClickListener(this);
        } else {
            rl_npwp_number.setBackgroundResource(R.drawable.edittext_selector_with_grey);
            rl_npwp_number.setPadding(0, 0, 0, 0);
            rl_nik_number.setBackgroundResource(R.drawable.edittext_selector_with_grey);
            rl_nik_number.setPadding(0, 0, 0, 0);
            checkNpwpTv.setOnClickListener(null);
            checkNikTv.setOnClickListener(null);

        }
        nik_number.setEnabled(boolType);
        npwp_number.setEnabled(boolType);
    }

    private void hideError() {
        llNikNumberHelp.setVisibility(View.GONE);
    }

    /**
     * Binds every view, starts the shimmer (stopped once the form or a stored status is shown),
     * wires the input, checkbox and click listeners, and attaches the document adapter to
     * Constants.imageList.
     */
    private void initUI() {
        shimmerLayoutNPWPReg = view.findViewById(R.id.shimmerLayoutNPWPReg);
        shimmerLayoutNPWPReg.startShimmer();
        imgStatus = view.findViewById(R.id.imgStatus);
        tvRegistrationStatus = view.findViewById(R.id.tvRegistrationStatus);
        category_layout = view.findViewById(R.id.category_layout);
        sub_category_layout = view.findViewById(R.id.sub_category_layout);
        sub_category_other_layout = view.findViewById(R.id.sub_category_other_layout);
        npwp_number_layout = view.findViewById(R.id.npwp_number_layout);
        nik_number_layout = view.findViewById(R.id.nik_number_layout);
        name_layout = view.findViewById(R.id.name_layout);
        name_2_layout = view.findViewById(R.id.name_2_layout);
        address_layout = view.findViewById(R.id.address_layout);
        position_layout = view.findViewById(R.id.position_layout);
        email_layout = view.findViewById(R.id.email_layout);
        contact_number_layout = view.findViewById(R.id.contact_number_layout);
        tnc_1_layout = view.findViewById(R.id.tnc_1_layout);
        tnc_2_layout = view.findViewById(R.id.tnc_2_layout);
        tnc_3_layout = view.findViewById(R.id.tnc_3_layout);
        tnc_1_1_layout = view.findViewById(R.id.tnc_1_1_layout);
        tnc_1_2_layout = view.findViewById(R.id.tnc_1_2_layout);
        tnc_1_3_layout = view.findViewById(R.id.tnc_1_3_layout);
        supporting_document_layout = view.findViewById(R.id.supporting_document_layout);
        upload_document_layout = view.findViewById(R.id.upload_document_layout);
        registration_progress_status_layout = view.findViewById(R.id.registration_progress_status_layout);
        llre_Registration_layout = view.findViewById(R.id.llre_Registration_layout);
        llNikNumberHelp = view.findViewById(R.id.ll_nik_number_help);
        llRejected = view.findViewById(R.id.ll_Rejected);
        rl_npwp_number = view.findViewById(R.id.rl_npwp_number);
        rl_nik_number = view.findViewById(R.id.rl_nik_number);
        category_title = view.findViewById(R.id.category_title);
        sub_category_title = view.findViewById(R.id.sub_category_title);
        sub_category_other_title = view.findViewById(R.id.sub_category_other_title);
        npwp_number_title = view.findViewById(R.id.npwp_number_title);
        nik_number_title = view.findViewById(R.id.nik_number_title);
        npwp_number_help = view.findViewById(R.id.npwp_number_help);
        nik_number_help = view.findViewById(R.id.nik_number_help);
        nik_number_help1 = view.findViewById(R.id.nik_number_help1);
        name_title = view.findViewById(R.id.name_title);
        name_2_title = view.findViewById(R.id.name_2_title);
        address_title = view.findViewById(R.id.address_title);
        position_title = view.findViewById(R.id.position_title);
        email_title = view.findViewById(R.id.email_title);
        contact_number_title = view.findViewById(R.id.contact_number_title);
        category_spinner = view.findViewById(R.id.category_spinner);
        sub_category_spinner = view.findViewById(R.id.sub_category_spinner);
        sub_category_other = view.findViewById(R.id.sub_category_other);
        npwp_number = view.findViewById(R.id.npwp_number);
        nik_number = view.findViewById(R.id.nik_number);
        name = view.findViewById(R.id.name);
        name_2 = view.findViewById(R.id.name_2);
        address = view.findViewById(R.id.address);
        position = view.findViewById(R.id.position);
        email = view.findViewById(R.id.email);
        contact_number = view.findViewById(R.id.contact_number);
        // Numeric keyboard, but the key listener below also admits dots and hyphens, so a
        // formatted NPWP can be typed.
        npwp_number.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        npwp_number.setKeyListener(DigitsKeyListener.getInstance("0123456789.-"));

        npwp_number.addTextChangedListener(new TextWatcher() {
            private int count = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Every change to the NIK text runs validateNikInput, which also relocks the detail
        // fields. Any edit therefore requires a fresh check before submitting.
        nik_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateNikInput(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tnc_1 = view.findViewById(R.id.tnc_1);
        tnc_2 = view.findViewById(R.id.tnc_2);
        tnc_3 = view.findViewById(R.id.tnc_3);
        tnc_1_1 = view.findViewById(R.id.tnc_1_1);
        tnc_1_2 = view.findViewById(R.id.tnc_1_2);
        tnc_1_3 = view.findViewById(R.id.tnc_1_3);
        checkNpwpTv = view.findViewById(R.id.checkNpwpTv);
        checkNikTv = view.findViewById(R.id.checkNikTv);
        btnUpload = view.findViewById(R.id.btnUpload);
        doument_edit = view.findViewById(R.id.doument_edit);
        tnc_3_txt = view.findViewById(R.id.tnc_3_txt);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        btnReturn = view.findViewById(R.id.btnReturn);
        rvDocuments = view.findViewById(R.id.rvDocuments);
        reregistercard = view.findViewById(R.id.reregistercard);
        checkNpwpTv.setOnClickListener(this);
        checkNikTv.setOnClickListener(this);
        btnUpload.setOnClickListener(this);
        doument_edit.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnReturn.setOnClickListener(this);
        // tnc_1 and tnc_2 exclude each other. Checking tnc_1 adds attachment_skb and unchecks
        // tnc_2; that change runs tnc_2's listener at once, which removes attach_surat_tp_0. Each
        // toggle ends by rebuilding Constants.imageList from mLinkIdLists.
        tnc_1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mLinkIdLists.add("attachment_skb");
                tnc_2.setChecked(false);
                if (mLinkIdLists.contains("attach_surat_tp_0") || mLinkIdLists.contains("attach_surat_tp_5")) {
                    mLinkIdLists.remove("attach_surat_tp_0");
                }
                mSelected_tnc_1 = "1";
            } else {
                mLinkIdLists.remove("attachment_skb");
                mSelected_tnc_1 = "0";
            }
            // The rebuild recreates every document entry with no image, so toggling this box
            // discards images already attached to any document.
            onGetlinkIdListValues();

        });

        // Mirror of tnc_1: checking adds attach_surat_tp_0 and drops attachment_skb, so at most
        // one of the two documents is requested.
        tnc_2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mLinkIdLists.add("attach_surat_tp_0");
                tnc_1.setChecked(false);
                mLinkIdLists.remove("attachment_skb");
                mSelected_tnc_2 = "1";
            } else {
                mLinkIdLists.remove("attach_surat_tp_0");
                mSelected_tnc_2 = "0";
            }
            onGetlinkIdListValues();
        });

        // tnc_3 only records its state. onValidation refuses to submit while it is unchecked.
        tnc_3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mSelected_tnc_3 = "1";
            } else {
                mSelected_tnc_3 = "0";
            }

        });

        // tnc_1_1 controls whether the attach_kartu document is requested.
        tnc_1_1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mLinkIdLists.add("attach_kartu");
                mSelected_tnc_1_1 = "1";
            } else {
                mLinkIdLists.remove("attach_kartu");
                mSelected_tnc_1_1 = "0";
            }
            onGetlinkIdListValues();
        });

        // tnc_1_2 and tnc_1_3 change only their submitted flags, not the document list.
        tnc_1_2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mSelected_tnc_1_2 = "1";
            } else {
                mSelected_tnc_1_2 = "0";
            }
        });

        tnc_1_3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mSelected_tnc_1_3 = "1";
            } else {
                mSelected_tnc_1_3 = "0";
            }
        });


        // The adapter shares Constants.imageList itself, so every rebuild must be followed by
        // onSupportDocument, which calls notifyDataSetChanged.
        documentAdapter = new NPWPSupportDocumentAdapter(pelnora, Constants.imageList);
        rvDocuments.setAdapter(documentAdapter);
        onSupportDocument();
        // The document section and tnc_3 stay hidden until a category is chosen; the category
        // listener shows them again.
        supporting_document_layout.setVisibility(View.GONE);
        tnc_3_layout.setVisibility(View.GONE);
    }

    /**
     * Sends one analytics view event under "NPWP Register", with the action, one key/value pair
     * and the stored dealertype. Failures are only logged.
     */
    private void logEventNPWPCategory(String action, String key, String value) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", action);
            jsonObject.put(key, value);
            jsonObject.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
            AppAnalytic.getInstance(pelnora).logEventView(pelnora, "NPWP Register", jsonObject);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public static NPWPNewRegister newInstance() {
        return new NPWPNewRegister();
    }

    /**
     * Used when the category changes to decide whether uploaded documents would be lost. If so,
     * onUpdateAlert asks before anything is cleared.
     */
    private int onCheckUploadListData() {
        for (int i = 0; i < Constants.imageList.size(); i++) {
            if (Constants.imageList.get(i).getmImageURL() != "null" && Constants.imageList.get(i).getmImageURL() != null && !Constants.imageList.get(i).getmImageURL().isEmpty()) {
                isValidateUploadImageList = 1;
            } else {
                isValidateUploadImageList = 0;
            }
        }
        return isValidateUploadImageList;
    }

    /**
     * Resets the form after a category reset or a confirmed category change. Number fields are
     * reopened, Constants.imageList is emptied and the document section refreshed. Unchecking the
     * boxes runs the listeners only for boxes that were checked, because a CompoundButton reports
     * only real state changes.
     */
    private void onClearData() {
        sub_category_spinner.setSelection(0);
        sub_category_other.setText("");
        rl_npwp_number.setBackgroundResource(R.drawable.edittext_selector);
        rl_npwp_number.setPadding(0, 0, 0, 0);
        npwp_number.setText("");
        nik_number.setText("");
        position.setText("");
        email.setText("");
        editEditable(true);
        contact_number.setText("");

        Constants.imageList.clear();
        onSupportDocument();
        tnc_1.setChecked(false);
        tnc_2.setChecked(false);
        tnc_3.setChecked(false);
        tnc_1_1.setChecked(false);
        tnc_1_2.setChecked(false);
        tnc_1_3.setChecked(false);
    }


    /**
     * Asks the host activity to show this screen's title, using the same call as onHiddenChanged.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pelnora.onFragmentInteraction(2, getString(R.string.npwp_registration), "", false, true);
    }

    /**
     * requestCode 1 returns the user to the first footer tab and empties the back stack.
     */
    @Override
    public void onCancel(int requestCode, Object obj) {
        if (requestCode == 1) {
            pelnora.highlightFooterTab(0);
            pelnora.clearFragmentBackStack();
        }
        // requestCode 200 undoes a category change the user declined: the NPWP text, the category
        // spinner and mSelectedCategory go back to their earlier values.
        if (requestCode == 200) {
            isCategoryUpdateAlert = 0;
            rl_npwp_number.setBackgroundResource(R.drawable.edittext_selector);
            rl_npwp_number.setPadding(0, 0, 0, 0);
            npwp_number.setText(mPrevious_npwp_number);
            category_spinner.setSelection(mPreviousCategory2);
            mSelectedCategory = String.valueOf(mPreviousCategory2);
        }
    }

    /**
     * Rebuilds Constants.imageList from mLinkIdLists with an empty image per known attachment id.
     * The list order is fixed here and does not follow the linkid order. Example: linkid
     * "attachment_npwp,tnc_1,attachment_ktp" gives the entries attachment_ktp and then
     * attachment_npwp, and tnc_1 is skipped.
     */
    private void onGetlinkIdListValues() {
        Constants.imageList.clear();
        // add the values which is need to be passed as parameters
        if (mLinkIdLists.contains("attachment_sppkp")) {
            Constants.imageList.add(new UploadNPWPModel("attachment_sppkp", null));
        }
        if (mLinkIdLists.contains("attachment_ktp")) {
            Constants.imageList.add(new UploadNPWPModel("attachment_ktp", null));
        }
        if (mLinkIdLists.contains("attachment_npwp")) {
            Constants.imageList.add(new UploadNPWPModel("attachment_npwp", null));
        }
        if (mLinkIdLists.contains("attachment_skb")) {
            Constants.imageList.add(new UploadNPWPModel("attachment_skb", null));
        }
        if (mLinkIdLists.contains("attach_surat_tp_0")) {
            Constants.imageList.add(new UploadNPWPModel("attach_surat_tp_0", null));
        }
        if (mLinkIdLists.contains("attach_kartu")) {
            Constants.imageList.add(new UploadNPWPModel("attach_kartu", null));
        }

    }

    /**
     * Each action that depends on a category is refused with a popup while mSelectedCategory is
     * "0" or empty. The NPWP check also needs a subcategory.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkNpwpTv:
                if (mSelectedCategory.isEmpty() || mSelectedCategory.equalsIgnoreCase("0")) {
                    showOkPopUp(getString(R.string.required), pelnora.getResources().getString(R.string.npwp_select_category), false);
                } else if (mSelectedSubcategory.isEmpty() || mSelectedSubcategory.equalsIgnoreCase("0")) {
                    showOkPopUp(getString(R.string.required), pelnora.getResources().getString(R.string.npwp_select_subcategory), false);
                } else {
                    // The length test counts every character, including dots and hyphens, so fewer
                    // than 16 characters of any kind is refused before the server is asked.
                    if (npwp_number.getText().length() < 16) {
                        TraceUtils.logE("npwp_number", " nik_number " + nik_number.toString().length());
                        showOkPopUp(getString(R.string.required), pelnora.getResources().getString(R.string.npwp_number_required_validation1), false);
                    } else {
                        // A long enough number is trimmed and sent for checking under the type
                        // "npwp"; the reply is handled by ParseValidateNIKNumber.
                        validateNIKNumber("npwp", npwp_number.getText().toString().trim());
                    }
                }
                break;

            case R.id.checkNikTv:
                if (mSelectedCategory.isEmpty() || mSelectedCategory.equalsIgnoreCase("0")) {
                    showOkPopUp(getString(R.string.required), pelnora.getResources().getString(R.string.npwp_select_category), false);
                } else {
                    if (nik_number.getText().length() < 16) {
                        TraceUtils.logE("npwp_number", " nik_number " + nik_number.toString().length());
                        showOkPopUp(getString(R.string.required), pelnora.getResources().getString(R.string.npwp_nik_number_required_validation1), false);
                    } else {
                        validateNIKNumber("nik", nik_number.getText().toString().trim());
                    }
                }
                break;

            // The upload button needs a category first, because the documents to upload come from
            // that category's linkid. The edit shortcut below skips this check.
            case R.id.btnUpload:
                if (mSelectedCategory.isEmpty() || mSelectedCategory.equalsIgnoreCase("0")) {
                    showOkPopUp(getString(R.string.required), pelnora.getResources().getString(R.string.npwp_select_category), false);
                } else {
                    pelnora.launchNPWPUploadDocuments();
                }
                break;

            case R.id.btnSubmit:
                onValidation();
                break;

            case R.id.doument_edit:
                pelnora.launchNPWPUploadDocuments();
                break;

            // Return sends a back key to the host activity, so it behaves like the system back
            // button.
            case R.id.btnReturn:
                pelnora.onKeyDown(KeyEvent.KEYCODE_BACK,null);
                break;
        }
    }

    /**
     * Logs the screen view once per fragment creation, separate from the category events.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "NPWP Registration Page", "", "", "", "", "", "NPWP Registration Page", "", "", "");
    }

    /**
     * The language is set before inflating so the layout's strings resolve in the chosen language.
     * initUI must run before validateUserRegisteredStatus, which stops the shimmer that initUI
     * finds.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Utils.changeLanguage(pelnora);
        view = inflater.inflate(R.layout.fragment_npwp_registration_new, container, false);
        initUI();
        validateUserRegisteredStatus();
        return view;
    }

    @Override
    public void onError(String errorMsg, int requestCode, int errorCode) {
        super.onError(errorMsg, requestCode, errorCode);
    }

    /**
     * Routes replies by request code: 1 is the form schema, 3 is the submit result and 108 is the
     * number check. Other codes are ignored.
     */
    @Override
    public void onFinish(Object output, int requestCode) {
        try {
            if (requestCode == 1) {
                onParseGetRegistration(output);
            } else if (requestCode == 3) {
                onParseSubmitRegistration(output);
            } else if (requestCode == 108) {
                ParseValidateNIKNumber(output);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Each time the fragment is shown again it resets the title and re-reads Constants.imageList,
     * so document changes made while it was hidden appear on the screen.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.npwp_registration), "", false, true);
            onSupportDocument();
        }
    }

    @Override
    public void onOK(int requestCode, Object obj) {
        if (requestCode == 1) {
            pelnora.highlightFooterTab(0);
            pelnora.clearFragmentBackStack();
        }
        // requestCode 100 confirms a category change. The form is cleared, mLinkIdLists is rebuilt
        // from the linkid of the dropDownOpt entry at the index given by mSelectedCategory, and
        // the documents and subcategory are reset.
        if (requestCode == 100) {
            onClearData();
            // Get the spinner Links
            try {
                isCategoryUpdateAlert = 1;
                mLinkIdLists = null;
                String linkIdValue = dropDownOpt.getJSONObject(Integer.parseInt(mSelectedCategory)).getString("linkid");
                // Example: linkid "attachment_ktp,tnc_1" splits into ["attachment_ktp", "tnc_1"].
                // The new ArrayList makes the list growable for the checkbox listeners, which a
                // bare Arrays.asList would not be.
                mLinkIdLists = new ArrayList<String>(Arrays.asList(linkIdValue.split(",")));

                // add the values which is need to be passed as parameters
                onGetlinkIdListValues();
                onSupportDocument();
                sub_category_spinner.setSelection(0);
            } catch (JSONException e) {
                TraceUtils.logException(e);
            }
        }

    }

    /**
     * Shows the re-register warning with this fragment as its listener, so the user's choice
     * returns through onOK or onCancel.
     */
    public void onUpdateAlert() {
        NPWPReRegisterAlertDialog dialog = new NPWPReRegisterAlertDialog();
        dialog.show(requireActivity().getSupportFragmentManager(), "");
        dialog.setIDialogListener(this);
    }

    /**
     * Handles request 1. The shimmer stops and the form container appears whatever the status;
     * only status_code "200" fills the form through showData, and any other status shows
     * status_desc as a toast.
     */
    private void onParseGetRegistration(Object object) {
        try {
            JSONObject jsonObject = new JSONObject(object.toString());
            shimmerLayoutNPWPReg.stopShimmer();
            shimmerLayoutNPWPReg.setVisibility(View.GONE);
            llre_Registration_layout.setVisibility(View.VISIBLE);
            if (jsonObject.optString("status_code").equalsIgnoreCase("200")) {
                JSONObject data = new JSONObject(object.toString()).getJSONObject("data");
                showData(data);
            } else {
                pelnora.showToast(jsonObject.optString("status_desc"));
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Handles request 3. Status "200" offers the in-app rating and then a success sheet that uses
     * the server's status_desc or, if that is empty, a local message. Status "2361" shows the
     * description in an alert, and any other status shows a toast.
     */
    private void onParseSubmitRegistration(Object object) {
        try {
            JSONObject jsonObject = new JSONObject(object.toString());
            if (jsonObject.optString("status_code").equalsIgnoreCase("200")) {
                AppHandler.getInstance().getInAppRatingPopUp(pelnora);
                String msg = !TextUtils.isEmpty(jsonObject.optString("status_desc")) ? jsonObject.optString("status_desc") : pelnora.getString(R.string.point_earned_msg_pos);
                pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.vector_success, 0, msg, null, 1, pelnora.getString(R.string.ok), null, R.color.color_7f06002f, 2, this, null, false, false,"");
            } else if ("2361".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                pelnora.showokPopUp(pelnora.getString(R.string.alert), Utils.getStatusDesc(jsonObject), null, null);
            } else {
                pelnora.showToast(jsonObject.optString("status_desc"));
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Copies the validated fields, adds the stored userid and roleid plus version "v1", and posts
     * them as submitRegistrationForm with request code 3.
     */
    private void onSubmitRegistration(JSONObject submitData) {
        try {
            JSONObject submitRequestData = new JSONObject(submitData.toString());
            submitRequestData.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            submitRequestData.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            submitRequestData.put("version", "v1");
            AppHandler.getInstance().getData(pelnora, this, 3, "submitRegistrationForm", submitRequestData.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Reads the image state of Constants.imageList to choose the upload button label and the
     * visible section. The tariff flags change only when an entry with that exact title is in the
     * list.
     */
    private void onSupportDocument() {
        for (int i = 0; i < Constants.imageList.size(); i++) {
            if (Constants.imageList.get(i).getmImageURL() != "null" && Constants.imageList.get(i).getmImageURL() != null && !Constants.imageList.get(i).getmImageURL().isEmpty()) {
                isValidateSupportImageList = 1;
            } else {
                isValidateSupportImageList = 0;
            }
            if (Constants.imageList.get(i).getmTitle().equalsIgnoreCase("attach_surat_tp_0")) {
                if (Constants.imageList.get(i).getmImageURL() != "null" && Constants.imageList.get(i).getmImageURL() != null && !Constants.imageList.get(i).getmImageURL().isEmpty()) {
                    mTariff_0_0 = 1;
                } else {
                    mTariff_0_0 = 0;
                }
            }
            if (Constants.imageList.get(i).getmTitle().equalsIgnoreCase("attach_surat_tp_0_5")) {
                if (Constants.imageList.get(i).getmImageURL() != "null" && Constants.imageList.get(i).getmImageURL() != null && !Constants.imageList.get(i).getmImageURL().isEmpty()) {
                    mTariff_0_5 = 1;
                } else {
                    mTariff_0_5 = 0;
                }
            }
        }
        // When the documents count as uploaded, or either tariff letter has an image, the button
        // reads as an edit action and the uploaded list replaces the supporting prompt. Otherwise
        // the prompt and upload label are shown.
        if (isValidateSupportImageList == 1) {
            btnUpload.setText(pelnora.getResources().getString(R.string.npwp_documents_upload_edit));
            supporting_document_layout.setVisibility(View.GONE);
            upload_document_layout.setVisibility(View.VISIBLE);
        } else if (mTariff_0_0 == 1 || mTariff_0_5 == 1) {
            btnUpload.setText(pelnora.getResources().getString(R.string.npwp_documents_upload_edit));
            supporting_document_layout.setVisibility(View.GONE);
            upload_document_layout.setVisibility(View.VISIBLE);
        } else {
            btnUpload.setText(pelnora.getResources().getString(R.string.npwp_documents_upload));
            supporting_document_layout.setVisibility(View.VISIBLE);
            upload_document_layout.setVisibility(View.GONE);
        }
        // Needed because the adapter holds the same list object that onGetlinkIdListValues clears
        // and refills.
        documentAdapter.notifyDataSetChanged();
    }

    /**
     * Copies attachment file ids, checks the documents, then checks the fields in a fixed order.
     * Only the first failure is shown as a popup. When every check passes, it builds the submit
     * payload and hands it to onSubmitRegistration.
     */
    private void onValidation() {
        try {

            // Matches each entry's title to its payload field. An id is overwritten only when the
            // list holds that title, so values from an earlier call stay for absent titles.
            for (int i = 0; i < Constants.imageList.size(); i++) {
                if (Constants.imageList.get(i).getmTitle().equalsIgnoreCase("attach_surat_tp_0")) {
                    attach_surat_tp_0 = Constants.imageList.get(i).getImageFileId();
                }
                if (Constants.imageList.get(i).getmTitle().equalsIgnoreCase("attach_surat_tp_0_5")) {
                    attach_surat_tp_0_5 = Constants.imageList.get(i).getImageFileId();
                }

                if (Constants.imageList.get(i).getmTitle().equalsIgnoreCase("attachment_sppkp")) {
                    attachment_sppkp = Constants.imageList.get(i).getImageFileId();
                }
                if (Constants.imageList.get(i).getmTitle().equalsIgnoreCase("attachment_skb")) {
                    attachment_skb = Constants.imageList.get(i).getImageFileId();
                }

                if (Constants.imageList.get(i).getmTitle().equalsIgnoreCase("attachment_ktp")) {
                    attachment_ktp = Constants.imageList.get(i).getImageFileId();
                }
                if (Constants.imageList.get(i).getmTitle().equalsIgnoreCase("attach_kartu")) {
                    attach_kartu = Constants.imageList.get(i).getImageFileId();
                }

                if (Constants.imageList.get(i).getmTitle().equalsIgnoreCase("attachment_npwp")) {
                    attachment_npwp = Constants.imageList.get(i).getImageFileId();
                }
            }


            // isValidateImageList ends at 1 only if every entry has an image URL. At the first
            // entry without one it becomes 0 and the loop stops. Example: three documents with the
            // second one empty give 0.
            for (int i = 0; i < Constants.imageList.size(); i++) {
                if (Constants.imageList.get(i).getmImageURL() != "null" && Constants.imageList.get(i).getmImageURL() != null && !Constants.imageList.get(i).getmImageURL().isEmpty()) {
                    isValidateImageList = 1;
                } else {
                    isValidateImageList = 0;
                    break;
                }
            }

            JSONObject submitData = new JSONObject();
            // The rules depend on the category: keys "4" and "5" need a 16-character NIK and
            // name_2, while other keys need a 16-character NPWP and name. Address, position,
            // contact number, tnc_3 and documents are required in every case.
            if (mSelectedCategory.isEmpty() || mSelectedCategory.equalsIgnoreCase("0")) {
                showOkPopUp(getString(R.string.required), pelnora.getResources().getString(R.string.npwp_select_category), false);
            } else if (mSelectedCategorykeyValue.equalsIgnoreCase("4") && nik_number.getText().length() < 16) {
                TraceUtils.logE("npwp_number", " nik_number " + nik_number.toString().length());
                showOkPopUp(getString(R.string.required), pelnora.getResources().getString(R.string.npwp_nik_number_required_validation1), false);
            } else if (mSelectedCategorykeyValue.equalsIgnoreCase("5") && nik_number.getText().length() < 16) {
                TraceUtils.logE("npwp_number", " nik_number " + nik_number.toString().length());
                showOkPopUp(getString(R.string.required), pelnora.getResources().getString(R.string.npwp_nik_number_required_validation1), false);
            } else if (!mSelectedCategorykeyValue.equalsIgnoreCase("4") && !mSelectedCategorykeyValue.equalsIgnoreCase("5") && npwp_number.getText().length() < 16) {
                TraceUtils.logE("npwp_number", " npwp_number " + npwp_number.toString().length());
                showOkPopUp(getString(R.string.required), pelnora.getResources().getString(R.string.npwp_nik_number_required_validation1), false);
            } else if (mSelectedCategorykeyValue.equalsIgnoreCase("4") && name_2.getText().toString().isEmpty()) {
                showOkPopUp(getString(R.string.required), pelnora.getResources().getString(R.string.establishment_name_required_validation), false);
            } else if (mSelectedCategorykeyValue.equalsIgnoreCase("5") && name_2.getText().toString().isEmpty()) {
                showOkPopUp(getString(R.string.required), pelnora.getResources().getString(R.string.establishment_name_required_validation), false);
            } else if (!mSelectedCategorykeyValue.equalsIgnoreCase("4") && !mSelectedCategorykeyValue.equalsIgnoreCase("5") && name.getText().toString().isEmpty()) {
                showOkPopUp(getString(R.string.required), pelnora.getResources().getString(R.string.name_required_validation), false);
            } else if (address.getText().toString().isEmpty()) {
                showOkPopUp(getString(R.string.required), pelnora.getResources().getString(R.string.address_required_validation), false);
            } else if (position.getText().toString().isEmpty()) {
                showOkPopUp(getString(R.string.required), pelnora.getResources().getString(R.string.position_required_validation), false);
            } else if (contact_number.getText().toString().isEmpty()) {
                showOkPopUp(getString(R.string.required), pelnora.getResources().getString(R.string.contact_number_required_validation), false);
            } else if (!tnc_3.isChecked()) {
                showOkPopUp(getString(R.string.required), pelnora.getResources().getString(R.string.npwp_check_tnc_1_validation), false);
            } else if (isValidateImageList == 0) {
                showOkPopUp(getString(R.string.required), pelnora.getResources().getString(R.string.npwp_check_documents_validation), false);
            } else {
                // Reached only after every check above passed, so the category key is a real
                // selection here.
                submitData.put("category", mSelectedCategorykeyValue);
                if (mSelectedSubcategory == "null" && mSelectedSubcategory == null && mSelectedSubcategory.isEmpty()) {
                    submitData.put("subcategory", 0);
                } else {
                    submitData.put("subcategory", mSelectedSubcategoryKeyValue);
                }

                // The free-text subcategory is sent only when it holds text other than spaces.
                if (!sub_category_other.getText().toString().trim().isEmpty()) {
                    submitData.put("othersubcatg", sub_category_other.getText().toString());
                }

                // The NPWP wins when it has text and is not the register_by_nik label. Otherwise a
                // NIK is sent under categories "4" or "5" with type "nik". With neither,
                // npwp_number gets the fixed fallback value and no type is set.
                if (!npwp_number.getText().toString().trim().isEmpty() && !npwp_number.getText().toString().equalsIgnoreCase(pelnora.getResources().getString(R.string.register_by_nik))) {
                    submitData.put("npwp_number", npwp_number.getText().toString().trim());
                    submitData.put("type", "NPWP");
                } else if (!nik_number.getText().toString().trim().isEmpty() && !nik_number.getText().toString().equalsIgnoreCase(pelnora.getResources().getString(R.string.register_by_nik))) {
                    if (mSelectedCategorykeyValue.equalsIgnoreCase("4")) {
                        submitData.put("npwp_number", nik_number.getText().toString().trim());
                        submitData.put("type", "nik");
                    } else if (mSelectedCategorykeyValue.equalsIgnoreCase("5")) {
                        submitData.put("npwp_number", nik_number.getText().toString().trim());
                        submitData.put("type","nik");
                    }
                } else {
                    submitData.put("npwp_number", "0000000000000000");
                }

                // The submitted name follows the category: name_2 for keys "4" and "5", name
                // otherwise. If the expected field is blank it falls back to name.
                if (mSelectedCategorykeyValue.equalsIgnoreCase("4") && !name_2.getText().toString().trim().isEmpty()) {
                    submitData.put("name", name_2.getText().toString());
                } else if (mSelectedCategorykeyValue.equalsIgnoreCase("5") && !name_2.getText().toString().trim().isEmpty()) {
                    submitData.put("name", name_2.getText().toString());
                } else if (!name.getText().toString().trim().isEmpty()) {
                    submitData.put("name", name.getText().toString());
                }

                // Optional text fields are left out of the payload when they are blank after
                // trimming.
                if (!address.getText().toString().trim().isEmpty()) {
                    submitData.put("address", address.getText().toString());
                }

                if (!position.getText().toString().trim().isEmpty()) {
                    submitData.put("position", position.getText().toString());
                }
                if (!email.getText().toString().trim().isEmpty()) {
                    submitData.put("emailid", email.getText().toString());
                }
                if (!contact_number.getText().toString().trim().isEmpty()) {
                    submitData.put("contact_number", contact_number.getText().toString());
                }
                // Every checkbox flag is sent as "1" or "0", whether or not its row is visible for
                // this category.
                submitData.put("tnc_1", mSelected_tnc_1);
                submitData.put("tnc_1_1", mSelected_tnc_1_1);
                submitData.put("tnc_1_2", mSelected_tnc_1_2);
                submitData.put("tnc_1_3", mSelected_tnc_1_3);
                submitData.put("tnc_2", mSelected_tnc_2);
                submitData.put("tnc_3", mSelected_tnc_3);

                if (attachment_sppkp != "null" || attachment_sppkp != null || !attachment_sppkp.isEmpty()) {
                    submitData.put("attachment_sppkp", attachment_sppkp);
                }
                if (attachment_ktp != "null" || attachment_ktp != null || !attachment_ktp.isEmpty()) {
                    submitData.put("attachment_ktp", attachment_ktp);
                }
                if (attachment_npwp != "null" || attachment_npwp != null || !attachment_npwp.isEmpty()) {
                    submitData.put("attachment_npwp", attachment_npwp);
                }
                if (attachment_skb != "null" || attachment_skb != null || !attachment_skb.isEmpty()) {
                    submitData.put("attachment_skb", attachment_skb);
                }
                if (attach_surat_tp_0_5 != "null" || attach_surat_tp_0_5 != null || !attach_surat_tp_0_5.isEmpty()) {
                    submitData.put("attach_surat_tp_0_5", attach_surat_tp_0_5);
                }
                if (attach_surat_tp_0 != "null" || attach_surat_tp_0 != null || !attach_surat_tp_0.isEmpty()) {
                    submitData.put("attach_surat_tp_0", attach_surat_tp_0);
                }
                if (attach_kartu != "null" || attach_kartu != null || !attach_kartu.isEmpty()) {
                    submitData.put("attach_kartu", attach_kartu);
                }
                TraceUtils.logE("onSubmitRegistration", "onSubmitRegistration" + submitData.toString());
                // Payload is complete here; onSubmitRegistration adds the user identity and sends
                // it.
                onSubmitRegistration(submitData);
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    // EditText enables false if the NIK\\NPWP not validated
    private void setEditTextEnable(Boolean enable) {
        // Greys and disables the detail inputs and the submit button, or restores them. showData
        // and each NIK edit call it with false, and only a successful number check calls it with
        // true, so submitting requires a passed check.
        if (enable) {
            view.findViewById(R.id.heade_txt).setVisibility(View.VISIBLE);
            name.setBackgroundResource(R.drawable.edittext_selector);
            name_2.setBackgroundResource(R.drawable.edittext_selector);
            address.setBackgroundResource(R.drawable.edittext_selector);
            position.setBackgroundResource(R.drawable.edittext_selector);
            email.setBackgroundResource(R.drawable.edittext_selector);
            contact_number.setBackgroundResource(R.drawable.edittext_selector);
        } else {
            view.findViewById(R.id.heade_txt).setVisibility(View.GONE);
            name.setBackgroundResource(R.drawable.edittext_selector_with_grey);
            name_2.setBackgroundResource(R.drawable.edittext_selector_with_grey);
            address.setBackgroundResource(R.drawable.edittext_selector_with_grey);
            position.setBackgroundResource(R.drawable.edittext_selector_with_grey);
            email.setBackgroundResource(R.drawable.edittext_selector_with_grey);
            contact_number.setBackgroundResource(R.drawable.edittext_selector_with_grey);
        }
        name.setEnabled(enable);
        name_2.setEnabled(enable);
        address.setEnabled(enable);
        position.setEnabled(enable);
        email.setEnabled(enable);
        contact_number.setEnabled(enable);
        btnSubmit.setEnabled(enable);
    }

    //update the Schema based on the id
    private void showData(@NonNull JSONObject data) {
        // Walks the schema array from the request 1 reply and configures one field per entry by
        // matching its id. Unknown ids are skipped. Details start locked until a number check
        // passes, and any malformed entry ends the walk with only a log.
        try {
            setEditTextEnable(false);
            JSONArray submitData = data.getJSONArray("schema");
            for (int i = 0; i < submitData.length(); i++) {
                JSONObject jsonObject = submitData.getJSONObject(i);

                if (jsonObject.optString("id").equalsIgnoreCase("category")) {
                    category_title.setText(jsonObject.optString("title"));
                    JSONObject jobjValidation = jsonObject.getJSONObject("validation");
                    JSONObject jsonObjReq = jobjValidation.getJSONObject("required");
                    // Each field's required marker appears only when validation.required.flag is
                    // the text "true", ignoring case.
                    if ("true".equalsIgnoreCase(Utils.getStringFromJSON(jsonObjReq, "flag", ""))) {
                        view.findViewById(R.id.main_spinner_required_tv).setVisibility(View.VISIBLE);
                    }

                    dropDownOpt = new JSONArray();
                    // The synthetic "Select" option has key "0" and an empty linkid, so position 0
                    // matches the "0" that mSelectedCategory uses for no selection.
                    JSONObject firstData = new JSONObject("{\"key\":\"0\",\"order\":\"0\",\"value\":\"Select\",\"linkid\":\"\",\"linkvisible\":\"true\"}");
                    dropDownOpt.put(firstData);
                    // Category options come from enumv1, while the subcategory below reads enum.
                    JSONArray jdropDownArry = jsonObject.getJSONArray("enumv1");


                    ArrayList<JSONObject> jsonValues = new ArrayList<>();
                    for (int n = 0; n < jdropDownArry.length(); n++) {
                        jsonValues.add(jdropDownArry.getJSONObject(n));
                    }

                    // Sorts ascending by the integer "order". Example: orders 3, 1, 2 come out as
                    // 1, 2, 3. If reading an order throws, the value not yet read stays 0, so that
                    // option sorts as order 0.
                    Collections.sort(jsonValues, new Comparator<JSONObject>() {
                        @Override
                        public int compare(final JSONObject lhs, final JSONObject rhs) {
                            int x = 0;
                            int y = 0;
                            try {
                                x = lhs.getInt("order");
                                y = rhs.getInt("order");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            return Integer.compare(x,y);
                        }
                    });

                    for (int j = 0; j < jsonValues.size(); j++) {
                        // Sorted options are appended after "Select", so index 0 stays the
                        // placeholder.
                        dropDownOpt.put(jsonValues.get(j));
                    }


                    ArrayList<String> values = new ArrayList<>();
                    for (int j = 0; j < dropDownOpt.length(); j++) {
                        values.add(dropDownOpt.getJSONObject(j).getString("value"));

                    }
                    CustomSpinnerArrayAdapter spinnerArrayAdapter = new CustomSpinnerArrayAdapter(pelnora);
                    spinnerArrayAdapter.setItems(values);
                    category_spinner.setPrompt(jsonObject.optString("id"));
                    category_spinner.setBackgroundResource(R.drawable.spinner_selector);
                    category_spinner.setAdapter(spinnerArrayAdapter);
                    category_spinner.setSelection(0, false);
                    // Runs on each category choice. It records the key and the NPWP text, switches
                    // between NIK and NPWP mode, rebuilds the required documents, resets the
                    // checkboxes and adjusts subcategory, name and checkbox rows from the option's
                    // linkid tokens.
                    category_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                String linkIdValue = dropDownOpt.getJSONObject(position).getString("linkid");
                                mSelectedCategorykeyValue = dropDownOpt.getJSONObject(position).getString("key");
                                mPrevious_npwp_number = npwp_number.getText().toString();
                                //log event tracking
                                logEventNPWPCategory("select category", "category_title", mSelectedCategorykeyValue);
                                TraceUtils.logE("select category", "category_title : " + mSelectedCategorykeyValue + " linkIdValue : " + linkIdValue);
                                // Keys "4" and "5" take the NIK path: prefilled text is cleared,
                                // the number inputs are reopened and the NIK input replaces the
                                // NPWP input.
                                if (mSelectedCategorykeyValue.equalsIgnoreCase("4")) {
                                    clearText();
                                    editEditable(true);
                                    showNikNumber();
                                    if (jsonObject.optString("id").equalsIgnoreCase("nik_number")) {
                                        nik_number.setHint(jsonObject.optString("placeholder"));
                                    }
                                } else if (mSelectedCategorykeyValue.equalsIgnoreCase("5")) {
                                    clearText();
                                    editEditable(true);
                                    showNikNumber();
                                    if (jsonObject.optString("id").equalsIgnoreCase("nik_number")) {
                                        nik_number.setHint(jsonObject.optString("placeholder"));
                                    }
                                } else {
                                    clearText();
                                    editEditable(true);
                                    nik_number.setText("");
                                    npwp_number_layout.setVisibility(View.VISIBLE);
                                    nik_number_layout.setVisibility(View.GONE);
                                    npwp_number.setEnabled(true);
                                    npwp_number.setClickable(true);
                                    npwp_number.setFocusable(true);
                                    if (jsonObject.optString("id").equalsIgnoreCase("npwp_number")) {
                                        npwp_number_title.setText(jsonObject.optString("title"));
                                        npwp_number.setHint(jsonObject.optString("placeholder"));
                                        npwp_number_help.setText(jsonObject.optString("hinttxt"));
                                    }
                                    sub_category_layout.setVisibility(View.VISIBLE);
                                    supporting_document_layout.setVisibility(View.VISIBLE);
                                    tnc_3_layout.setVisibility(View.VISIBLE);
                                }

                                // Position 0 is the "Select" placeholder and clears the form; any
                                // other position is a real category.
                                if (position != 0) {

                                    // For the first real choice, the document list is built from
                                    // this option's linkid with no confirmation, since nothing can
                                    // have been uploaded yet.
                                    if (mSelectedCategory == "0") {

                                        mLinkIdLists = null;
                                        String selectedLinkId = dropDownOpt.getJSONObject(position).getString("linkid");
                                        // add the values which is need to be passed as parameters
                                        mLinkIdLists = new ArrayList<String>(Arrays.asList(selectedLinkId.split(",")));
                                        onGetlinkIdListValues();
                                        mSelectedCategory = mSelectedCategorykeyValue;
                                        onSupportDocument();
                                        sub_category_spinner.setSelection(0);
                                        mPreviousCategory = Integer.parseInt(mSelectedCategory);
                                    } else {
                                        mPreviousCategory2 = Integer.parseInt(mSelectedCategory);
                                        mSelectedCategory = mSelectedCategorykeyValue;
                                        if (mPreviousCategory2 != Integer.parseInt(mSelectedCategory)) {
                                            onCheckUploadListData();
                                            if (onCheckUploadListData() == 1) {
                                                onUpdateAlert();
                                            } else {
                                                isCategoryUpdateAlert = 1;
                                                mLinkIdLists = null;
                                                String selectedLinkId = dropDownOpt.getJSONObject(position).getString("linkid");
                                                // add the values which is need to be passed as parameters
                                                mLinkIdLists = new ArrayList<String>(Arrays.asList(selectedLinkId.split(",")));
                                                onGetlinkIdListValues();
                                                onSupportDocument();
                                                sub_category_spinner.setSelection(0);
                                            }
                                        }
                                    }
                                } else {
                                    onClearData();
                                }
                                // Child boxes are unchecked on every category choice; boxes that
                                // were checked report the change, and their listeners drop their
                                // documents.
                                tnc_1_1.setChecked(false);
                                tnc_1_2.setChecked(false);
                                tnc_1_3.setChecked(false);
                                tnc_1.setChecked(false);
                                tnc_1.setChecked(false);
                                tnc_1.setChecked(false);
                                // The placeholder also clears the link list and resets
                                // mSelectedCategory to "0", so the click guards block checks and
                                // uploads again.
                                if (dropDownOpt.getJSONObject(position).getString("value").equalsIgnoreCase("Select")) {
                                    isSelectPrimaryCategory = false;
                                    mLinkIdLists = null;
                                    mSelectedCategory = "0";
                                } else {
                                    isSelectPrimaryCategory = true;
                                }
                                // A plain substring test on the raw linkid. Any token containing
                                // "idsubcatg" shows the subcategory spinner; without one, the
                                // spinner and its "other" input are hidden.
                                if (linkIdValue.contains("idsubcatg")) {
                                    sub_category_spinner.setVisibility(View.VISIBLE);
                                    sub_category_title.setVisibility(View.VISIBLE);
                                } else {
                                    sub_category_layout.setVisibility(View.GONE);
                                    sub_category_spinner.setVisibility(View.GONE);
                                    sub_category_title.setVisibility(View.GONE);
                                    sub_category_other_title.setVisibility(View.GONE);
                                    sub_category_other.setVisibility(View.GONE);
                                }

                                String linkIdValues = dropDownOpt.getJSONObject(position).getString("linkid");
                                // add the values which is need to be passed as parameters
                                linkIdListValues = new ArrayList<String>(Arrays.asList(linkIdValues.split(",")));
                                // With neither name token, both name rows keep their previous
                                // visibility.
                                if (linkIdListValues.contains("name_1")) {
                                    name_2_layout.setVisibility(View.GONE);
                                    name_layout.setVisibility(View.VISIBLE);
                                } else if (linkIdListValues.contains("name_2")) {
                                    name_2_layout.setVisibility(View.VISIBLE);
                                    name_layout.setVisibility(View.GONE);
                                }

                                TraceUtils.logE("linkIdValues", "linkIdValues " + linkIdValues + "  linkIdListValues " + linkIdListValues);
                                // The tnc_1 and tnc_2 rows each show exactly when their own token
                                // is present.
                                if (linkIdListValues.contains("tnc_1") && linkIdListValues.contains("tnc_2")) {
                                    tnc_1_layout.setVisibility(View.VISIBLE);
                                    tnc_2_layout.setVisibility(View.VISIBLE);
                                } else if (linkIdListValues.contains("tnc_1")) {
                                    tnc_1_layout.setVisibility(View.VISIBLE);
                                    tnc_2_layout.setVisibility(View.GONE);
                                } else if (linkIdListValues.contains("tnc_2")) {
                                    tnc_1_layout.setVisibility(View.GONE);
                                    tnc_2_layout.setVisibility(View.VISIBLE);
                                } else {
                                    tnc_1_layout.setVisibility(View.GONE);
                                    tnc_2_layout.setVisibility(View.GONE);
                                }

                                // The branches cover all eight combinations, so each of tnc_1_1,
                                // tnc_1_2 and tnc_1_3 is visible exactly when its token is in the
                                // linkid.
                                if (linkIdListValues.contains("tnc_1_1") && linkIdListValues.contains("tnc_1_2") && linkIdListValues.contains("tnc_1_3")) {
                                    tnc_1_1_layout.setVisibility(View.VISIBLE);
                                    tnc_1_2_layout.setVisibility(View.VISIBLE);
                                    tnc_1_3_layout.setVisibility(View.VISIBLE);
                                } else if (linkIdListValues.contains("tnc_1_1") && linkIdListValues.contains("tnc_1_2")) {
                                    tnc_1_1_layout.setVisibility(View.VISIBLE);
                                    tnc_1_2_layout.setVisibility(View.VISIBLE);
                                    tnc_1_3_layout.setVisibility(View.GONE);
                                } else if (linkIdListValues.contains("tnc_1_1") && linkIdListValues.contains("tnc_1_3")) {
                                    tnc_1_1_layout.setVisibility(View.VISIBLE);
                                    tnc_1_2_layout.setVisibility(View.GONE);
                                    tnc_1_3_layout.setVisibility(View.VISIBLE);
                                } else if (linkIdListValues.contains("tnc_1_2") && linkIdListValues.contains("tnc_1_3")) {
                                    tnc_1_1_layout.setVisibility(View.GONE);
                                    tnc_1_2_layout.setVisibility(View.VISIBLE);
                                    tnc_1_3_layout.setVisibility(View.VISIBLE);
                                } else if (linkIdListValues.contains("tnc_1_1")) {
                                    tnc_1_1_layout.setVisibility(View.VISIBLE);
                                    tnc_1_2_layout.setVisibility(View.GONE);
                                    tnc_1_3_layout.setVisibility(View.GONE);
                                } else if (linkIdListValues.contains("tnc_1_2")) {
                                    tnc_1_1_layout.setVisibility(View.GONE);
                                    tnc_1_2_layout.setVisibility(View.VISIBLE);
                                    tnc_1_3_layout.setVisibility(View.GONE);
                                } else if (linkIdListValues.contains("tnc_1_3")) {
                                    tnc_1_1_layout.setVisibility(View.GONE);
                                    tnc_1_2_layout.setVisibility(View.GONE);
                                    tnc_1_3_layout.setVisibility(View.VISIBLE);
                                } else {
                                    tnc_1_1_layout.setVisibility(View.GONE);
                                    tnc_1_2_layout.setVisibility(View.GONE);
                                    tnc_1_3_layout.setVisibility(View.GONE);
                                }

                            } catch (JSONException e) {
                                TraceUtils.logException(e);
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
                }


                // Sets up the subcategory spinner. Its options live in a local array that shadows
                // the dropDownOpt field, and the listener below reads this local copy, leaving the
                // category array untouched.
                if (jsonObject.optString("id").equalsIgnoreCase("idsubcatg")) {
                    // Show the title
                    sub_category_title.setText(jsonObject.optString("title"));
                    JSONObject jobjValidation = jsonObject.getJSONObject("validation");
                    JSONObject jsonObjReq = jobjValidation.getJSONObject("required");
                    if ("true".equalsIgnoreCase(Utils.getStringFromJSON(jsonObjReq, "flag", ""))) {
                        view.findViewById(R.id.sub_spinner_required_tv).setVisibility(View.VISIBLE);
                    }

                    JSONArray dropDownOpt = new JSONArray();
                    // The same "Select" placeholder as the category list, with key "0", so
                    // choosing it fails the subcategory guard in onClick. These options keep the
                    // server's order.
                    JSONObject firstData = new JSONObject("{\"key\":\"0\",\"order\":\"0\",\"value\":\"Select\",\"linkid\":\"\",\"linkvisible\":\"true\"}");
                    dropDownOpt.put(firstData);

                    JSONArray dropDownOptEnum = jsonObject.getJSONArray("enum");
                    for (int j = 0; j < dropDownOptEnum.length(); j++) {
                        dropDownOpt.put(dropDownOptEnum.getJSONObject(j));
                    }


                    ArrayList<String> values = new ArrayList<>();
                    for (int j = 0; j < dropDownOpt.length(); j++) {
                        values.add(dropDownOpt.getJSONObject(j).getString("value"));
                    }
                    CustomSpinnerArrayAdapter spinnerArrayAdapter = new CustomSpinnerArrayAdapter(pelnora);
                    spinnerArrayAdapter.setItems(values);
                    sub_category_spinner.setPrompt(jsonObject.optString("id"));
                    sub_category_spinner.setBackgroundResource(R.drawable.spinner_selector);
                    sub_category_spinner.setAdapter(spinnerArrayAdapter);
                    sub_category_spinner.setSelection(0, false);
                    // The spinner starts hidden; the category listener shows it when the chosen
                    // option's linkid mentions idsubcatg.
                    sub_category_spinner.setVisibility(View.GONE);
                    sub_category_title.setVisibility(View.GONE);
                    sub_category_layout.setVisibility(View.GONE);


                    // Stores the chosen key in both subcategory fields and shows the free-text
                    // "other" input only when the option's linkid contains "npwp_others".
                    sub_category_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                String linkIdValue = dropDownOpt.getJSONObject(position).getString("linkid");
                                mSelectedSubcategoryKeyValue = dropDownOpt.getJSONObject(position).getString("key");
                                mSelectedSubcategory = mSelectedSubcategoryKeyValue;
                                logEventNPWPCategory("select sub category", "sub_category_title", mSelectedCategory);
                                if (linkIdValue.contains("npwp_others")) {
                                    sub_category_other_title.setVisibility(View.VISIBLE);
                                    sub_category_other.setVisibility(View.VISIBLE);
                                    sub_category_other_layout.setVisibility(View.VISIBLE);
                                    if (jsonObject.optString("id").equalsIgnoreCase("npwp_number")) {
                                        npwp_number_title.setText(jsonObject.optString("title"));
                                        npwp_number.setHint(jsonObject.optString("placeholder"));
                                        npwp_number_help.setText(jsonObject.optString("hinttxt"));
                                        JSONObject jobjValidation = jsonObject.getJSONObject("validation");
                                        JSONObject jsonObjReq = jobjValidation.getJSONObject("required");
                                        if ("true".equalsIgnoreCase(Utils.getStringFromJSON(jsonObjReq, "flag", ""))) {
                                            view.findViewById(R.id.required_npwp_number_tv).setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    sub_category_other_title.setVisibility(View.GONE);
                                    sub_category_other.setVisibility(View.GONE);
                                    sub_category_other_layout.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                TraceUtils.logException(e);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }

                // Schema entries below only set titles, hints and required markers. Visibility is
                // decided by the spinner listeners, not here.
                if (jsonObject.optString("id").equalsIgnoreCase("npwp_others")) {
                    // Show the title
                    sub_category_other_title.setText(jsonObject.optString("title"));
                    sub_category_other.setHint(jsonObject.optString("placeholder"));
                    JSONObject jobjValidation = jsonObject.getJSONObject("validation");
                    JSONObject jsonObjReq = jobjValidation.getJSONObject("required");
                    if ("true".equalsIgnoreCase(Utils.getStringFromJSON(jsonObjReq, "flag", ""))) {
                        view.findViewById(R.id.sub_other_required_tv).setVisibility(View.VISIBLE);
                    }
                }

                // Sets the NPWP title, hint and help text that stay in place while the NPWP input
                // is shown.
                if (jsonObject.optString("id").equalsIgnoreCase("npwp_number")) {
                    // Show the title
                    npwp_number_title.setText(jsonObject.optString("title"));
                    npwp_number.setHint(jsonObject.optString("placeholder"));
                    npwp_number_help.setText(jsonObject.optString("hinttxt"));
                    JSONObject jobjValidation = jsonObject.getJSONObject("validation");
                    JSONObject jsonObjReq = jobjValidation.getJSONObject("required");
                    if ("true".equalsIgnoreCase(Utils.getStringFromJSON(jsonObjReq, "flag", ""))) {
                        view.findViewById(R.id.required_npwp_number_tv).setVisibility(View.VISIBLE);
                    }
                }

                if (jsonObject.optString("id").equalsIgnoreCase("nik_number")) {
                    // Show the title
                    nik_number_title.setText(jsonObject.optString("title"));
                    nik_number.setHint(jsonObject.optString("placeholder"));
                    String nikNumberHelp = Utils.getStringFromJSON(jsonObject, "hinttxt", "");
                    // The NIK help is split on the pipe character, which has to be escaped because
                    // split takes a regular expression. Example: "Enter 16 digits|See card" sets
                    // the first help to "Enter 16 digits" and the second help to "See card".
                    String[] nikNumberDesc = nikNumberHelp.split("\\|");

                    if (nikNumberDesc != null) {
                        nik_number_help.setText(Utils.getArrayIndexValue(nikNumberDesc, 0));
                        nik_number_help1.setVisibility(View.VISIBLE);
                        nik_number_help1.setText(Utils.getArrayIndexValue(nikNumberDesc, 1));
                    }
                    JSONObject jobjValidation = jsonObject.getJSONObject("validation");
                    JSONObject jsonObjReq = jobjValidation.getJSONObject("required");
                    if ("true".equalsIgnoreCase(Utils.getStringFromJSON(jsonObjReq, "flag", ""))) {
                        view.findViewById(R.id.required_nik_number_tv).setVisibility(View.VISIBLE);
                    }

                }

                // name_1 configures the name input and name_2 the name_2 input; which one is
                // visible comes from the category's linkid.
                if (jsonObject.optString("id").equalsIgnoreCase("name_1")) {
                    // Show the title
                    name_title.setText(jsonObject.optString("title"));
                    name.setHint(jsonObject.optString("placeholder"));
                    JSONObject jobjValidation = jsonObject.getJSONObject("validation");
                    JSONObject jsonObjReq = jobjValidation.getJSONObject("required");
                    if ("true".equalsIgnoreCase(Utils.getStringFromJSON(jsonObjReq, "flag", ""))) {
                        view.findViewById(R.id.required_name_tv).setVisibility(View.VISIBLE);
                    }

                }

                if (jsonObject.optString("id").equalsIgnoreCase("name_2")) {
                    // Show the title
                    name_2_title.setText(jsonObject.optString("title"));
                    name_2.setHint(jsonObject.optString("placeholder"));
                    JSONObject jobjValidation = jsonObject.getJSONObject("validation");
                    JSONObject jsonObjReq = jobjValidation.getJSONObject("required");
                    if ("true".equalsIgnoreCase(Utils.getStringFromJSON(jsonObjReq, "flag", ""))) {
                        view.findViewById(R.id.required_name_2_tv).setVisibility(View.VISIBLE);
                    }
                }

                if (jsonObject.optString("id").equalsIgnoreCase("address")) {
                    // Show the title
                    address_title.setText(jsonObject.optString("title"));
                    address.setHint(jsonObject.optString("placeholder"));
                    JSONObject jobjValidation = jsonObject.getJSONObject("validation");
                    JSONObject jsonObjReq = jobjValidation.getJSONObject("required");
                    if ("true".equalsIgnoreCase(Utils.getStringFromJSON(jsonObjReq, "flag", ""))) {
                        view.findViewById(R.id.required_address_tv).setVisibility(View.VISIBLE);
                    }
                }

                if (jsonObject.optString("id").equalsIgnoreCase("position")) {
                    // Show the title
                    position_title.setText(jsonObject.optString("title"));
                    position.setHint(jsonObject.optString("placeholder"));
                    JSONObject jobjValidation = jsonObject.getJSONObject("validation");
                    JSONObject jsonObjReq = jobjValidation.getJSONObject("required");
                    if ("true".equalsIgnoreCase(Utils.getStringFromJSON(jsonObjReq, "flag", ""))) {
                        view.findViewById(R.id.required_position_tv).setVisibility(View.VISIBLE);
                    }
                }

                if (jsonObject.optString("id").equalsIgnoreCase("emailid")) {
                    // Show the title
                    email_title.setText(jsonObject.optString("title"));
                    email.setHint(jsonObject.optString("placeholder"));
                    JSONObject jobjValidation = jsonObject.getJSONObject("validation");
                    JSONObject jsonObjReq = jobjValidation.getJSONObject("required");
                    if ("true".equalsIgnoreCase(Utils.getStringFromJSON(jsonObjReq, "flag", ""))) {
                        view.findViewById(R.id.required_email_tv).setVisibility(View.VISIBLE);
                    }
                }

                if (jsonObject.optString("id").equalsIgnoreCase("contactnumber")) {
                    // Show the title
                    contact_number_title.setText(jsonObject.optString("title"));
                    contact_number.setHint(jsonObject.optString("placeholder"));
                    JSONObject jobjValidation = jsonObject.getJSONObject("validation");
                    JSONObject jsonObjReq = jobjValidation.getJSONObject("required");
                    if ("true".equalsIgnoreCase(Utils.getStringFromJSON(jsonObjReq, "flag", ""))) {
                        view.findViewById(R.id.required_contact_number_tv).setVisibility(View.VISIBLE);
                    }
                }

                // Checkbox labels come from the schema titles; tnc_3's text goes to the separate
                // tnc_3_txt view rather than the checkbox itself.
                if (jsonObject.optString("id").equalsIgnoreCase("tnc_1")) {
                    tnc_1.setText(jsonObject.optString("title"));
                }

                if (jsonObject.optString("id").equalsIgnoreCase("tnc_2")) {
                    tnc_2.setText(jsonObject.optString("title"));
                }

                if (jsonObject.optString("id").equalsIgnoreCase("tnc_3")) {
                    tnc_3_txt.setText(jsonObject.optString("title"));
                }

                if (jsonObject.optString("id").equalsIgnoreCase("tnc_1_1")) {
                    tnc_1_1.setText(jsonObject.optString("title"));
                }

                if (jsonObject.optString("id").equalsIgnoreCase("tnc_1_2")) {
                    tnc_1_2.setText(jsonObject.optString("title"));
                }
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Shows the NIK help block. validateNikInput calls it on every edit and a passed check hides
     * it again.
     */
    private void showError() {
        llNikNumberHelp.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to NIK mode for categories "4" and "5". The NPWP text is cleared, the subcategory
     * row and "other" input are hidden, and mSelectedSubcategory is emptied so a subcategory from
     * an earlier category is not carried over.
     */
    private void showNikNumber() {
        npwp_number.setText("");
        npwp_number_layout.setVisibility(View.GONE);
        nik_number_layout.setVisibility(View.VISIBLE);
        nik_number.setEnabled(true);
        nik_number.setClickable(true);
        nik_number.setFocusable(true);
        sub_category_layout.setVisibility(View.GONE);
        mSelectedSubcategory = "";
        tnc_3_layout.setVisibility(View.VISIBLE);
        sub_category_other_layout.setVisibility(View.GONE);
    }

    /**
     * Wraps title, message and the show-cancel flag in a Bundle for MessageDialog, the form's
     * standard validation popup.
     */
    public void showOkPopUp(String title, String message, boolean isCancelable) {
        Bundle mBundle = new Bundle();
        mBundle.putString("title", title);
        mBundle.putString("message", message);
        mBundle.putBoolean("showcancel", isCancelable);
        MessageDialog dialog = MessageDialog.newInstance(mBundle);
        dialog.show(pelnora.getSupportFragmentManager(), "dialog");
    }

    /**
     * Sends the stored userid and roleid, the type ("npwp" or "nik") and the number passed through
     * ODPRC4's encrypt as ValidateNIKNumber with request code 108. The reply goes to
     * ParseValidateNIKNumber.
     */
    private void validateNIKNumber(String NIKorNPWP, String npwpORNik) {
        try {
            JSONObject submitData = new JSONObject();
            submitData.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            submitData.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            submitData.put("type", NIKorNPWP);
            ODPRC4 odprC4 = new ODPRC4("RC4_KEY_PLACEHOLDER");
            submitData.put("value", odprC4.encrypt(npwpORNik));
            AppHandler.getInstance().getData(pelnora, this, 108, "ValidateNIKNumber", submitData.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Runs on every NIK keystroke. It shows the help, locks the details, then applies the digit
     * rules in order and alerts only for the first rule broken. Because it reruns on each edit,
     * the alert returns on every further keystroke while a rule still fails. Example: "12345689"
     * passes the first two rules, is too short for the 0000 rule, and alerts at the 7th character
     * '8'.
     */
    private void validateNikInput(String nikNumber) {
        showError();
        setEditTextEnable(false);
        if (nikNumber != null && !nikNumber.isEmpty()) {
            if (nikNumber.length() > 0 && nikNumber.charAt(0) == '0') {
                pelnora.showokPopUp(getString(R.string.alert), getString(R.string.nik_validation_msg), "");
            } else if (nikNumber.length() > 1 && nikNumber.charAt(1) == '0') {
                pelnora.showokPopUp(getString(R.string.alert), getString(R.string.nik_validation_msg_1), "");
            }
            //13th-16th digits cannot be 0000
            else if (nikNumber.length() >= 12 && nikNumber.substring(12).equals("0000")) {
                pelnora.showokPopUp(getString(R.string.alert), getString(R.string.nik_validation_msg_2), "");
            }
            //7th digit cannot be 8 or 9
            else if (nikNumber.length() > 6 && (nikNumber.charAt(6) == '8' || nikNumber.charAt(6) == '9')) {
                pelnora.showokPopUp(getString(R.string.alert), getString(R.string.nik_validation_msg_3), "");
            }
            //9th digit must be 0 or 1
            else if (nikNumber.length() > 8 && nikNumber.charAt(8) != '0' && nikNumber.charAt(8) != '1') {
                pelnora.showokPopUp(getString(R.string.alert), getString(R.string.nik_validation_msg_4), "");
            }
        }
    }

    /**
     * Uses the registration status stored in preferences to choose the screen. 1 shows the
     * in-progress status and hides the form and the return button. 3 shows the rejected block. Any
     * other value requests the form from the server.
     */
    private void validateUserRegisteredStatus() {
        int npwpRegisterStatus = AppPreferences.getInstance(pelnora).getIntegerFromStore("npwpRegisterStatus");
        switch (npwpRegisterStatus) {
            case 1:
                shimmerLayoutNPWPReg.stopShimmer();
                shimmerLayoutNPWPReg.setVisibility(View.GONE);
                llre_Registration_layout.setVisibility(View.GONE);
                registration_progress_status_layout.setVisibility(View.VISIBLE);
                tvRegistrationStatus.setText(R.string.verification_inprogress);
                imgStatus.setImageResource(R.drawable.ic_verification_inprogress);
                btnReturn.setVisibility(View.GONE);
                break;

            case 3:
                llRejected.setVisibility(View.VISIBLE);
                shimmerLayoutNPWPReg.stopShimmer();
                shimmerLayoutNPWPReg.setVisibility(View.GONE);
                break;

            default:
                onGetRegisterData();
                break;
        }

    }

    /**
     * Requests getRegistrationForm for the stored userid and roleid with request code 1. The reply
     * passes through onFinish to onParseGetRegistration, which stops the shimmer.
     */
    private void onGetRegisterData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            AppHandler.getInstance().getData(pelnora, this, 1, "getRegistrationForm", jsonObject.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
}
