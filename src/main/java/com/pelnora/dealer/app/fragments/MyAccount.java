/*
 * Shows a dealer's account screen: it fills read-only fields from the stored "dealerinfo" JSON,
 * loads the owner name and NIK number from the server, lets the user check and save a new NIK, and
 * uploads a new profile photo. Each server call goes through AppHandler.getData with a request
 * code (108 load, 109 validate, 110 confirm, 111 update), and replies come back in
 * onFinish(Object,int), which routes them to the matching parse method. Saving takes two steps:
 * the confirm reply opens dialog 1008, and its OK in onOK sends the real update. In the photo
 * flow, the bottom sheet starts a camera or gallery pick, onResult starts a FileUploader, and that
 * uploader reports back through onStateChange. Every request that carries the NIK value encrypts
 * it first with the shared encryptor.
 */
package com.pelnora.dealer.app.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.callbacks.IDownloadCallback;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppLogRequests;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.ImageCompression;
import com.pelnora.dealer.app.common.Item;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.databinding.FragmentMyAccountBinding;
import com.pelnora.dealer.app.dialogfragments.PhotoOptionBottomSheetSIM;
import com.pelnora.dealer.app.tasks.FileUploader;
import com.pelnora.dealer.app.utils.ImageUtils;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import filepicker.callback.FilePickerCallback;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the click listener, server response handler, upload callback, file picker
 * callback and dialog callback. The inherited pelnora reference supplies the context for
 * preferences and strings, and it also hosts the toasts, dialogs, pickers and fragment manager.
 */
public class MyAccount extends Parent implements View.OnClickListener, IResponseHandler, IDownloadCallback, FilePickerCallback, IDialogCallbacks{


    private FragmentMyAccountBinding rBinding;
    /**
     * Holds the JSON from the last successful upload; its fileName becomes the stored profilePhoto
     * value.
     */
    private JSONObject imageDetails;
    /**
     * Kept so the cancel button can abort the upload in progress; each new upload replaces it.
     */
    private FileUploader uploader;
    /**
     * While true, the NIK text watcher skips validation, so server-supplied text set in code
     * raises no popups.
     */
    private boolean isValidateEnabled = false;
    /**
     * Kept so the gallery and camera buttons can dismiss the sheet before the picker opens.
     */
    private PhotoOptionBottomSheetSIM dialog;
    /**
     * One instance encrypts the NIK value for the validate, confirm and update requests.
     */
    ODPRC4 encryptor = new ODPRC4("RC4_KEY_PLACEHOLDER");

    @Override
    @SuppressLint("SetTextI18n")
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Runs before the binding is inflated, so the layout is built after this call.
        Utils.changeLanguage(pelnora);

        try {
            rBinding = FragmentMyAccountBinding.inflate(inflater, container, false);
            // Sets this screen's title in the host; onHiddenChanged repeats it when the fragment
            // is shown again.
            pelnora.onFragmentInteraction(2, getString(R.string.menu_myaccount),null, false,false);

            rBinding.cancelUserPhoto.setOnClickListener(this);
            rBinding.percentageTV.setText("0%");
            rBinding.profileUpdateDataButton.setOnClickListener(this);
            rBinding.profileSaveDataButton.setOnClickListener(this);
            rBinding.profileImageView.setOnClickListener(this);

            // Runs the NIK format checks in validateNikInput on every edit, unless
            // isValidateEnabled suppresses them.
            rBinding.nikNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (!isValidateEnabled) {
                        validateNikInput(charSequence.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            rBinding.profileUpdateButton.setOnClickListener(this);


            // If the stored dealer info is not valid JSON, the exception is only logged, the
            // profile fields stay blank, and setup continues.
            try {

                JSONObject delaerInfo = new JSONObject(AppPreferences.getInstance(pelnora).getFromStore("dealerinfo"));
                TraceUtils.logE("delaerInfo", "" + "delaerInfo " + delaerInfo);
                rBinding.tvOutletId.setText(Utils.getJSONString(delaerInfo, "code"));
                rBinding.tvName.setText(Utils.getJSONString(delaerInfo, "fname"));
                // Adds a leading plus to the stored number, so "628123" is shown as "+628123".
                rBinding.tvMobileNumber.setText("+" + Utils.getJSONString(delaerInfo, "msisdn"));
                rBinding.edDistributor.setText(Utils.getJSONString(delaerInfo, "distributorname"));
                rBinding.edDistributorTerritory.setText(Utils.getJSONString(delaerInfo, "distributorterritory"));
                rBinding.etProvince.setText(Utils.getJSONString(delaerInfo, "province"));
                rBinding.etCity.setText(Utils.getJSONString(delaerInfo, "city"));
                rBinding.address1ET.setText(Utils.getJSONString(delaerInfo, "addr1"));
                rBinding.address2ET.setText(Utils.getJSONString(delaerInfo, "addr2"));
                rBinding.locationET.setText(Utils.getJSONString(delaerInfo, "location"));

            } catch (JSONException e) {
                TraceUtils.logException(e);
            }

            // The address, area and city fields start locked, and the update button starts hidden.
            makeUnEditableInptValues(false);
            updateProfilePic();
            // Runs asynchronously; the reply arrives in onFinish with request code 108.
            getUserKycDetails();

            AppLogRequests.getInstance().logRequest(pelnora, "Dealer Profile Page","", pelnora.getLCode());
            AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora,"My Account page", "","","","","","My Account page","","","");
            return rBinding.getRoot();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        return null;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Clearing the menu before the super call leaves this screen with no option items.
        menu.clear();
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Empties every text field of the binding; it is called from onDestroy.
     */
    private void clearText() {
        Utils.clearTextView(rBinding.etOwnerName);
        Utils.clearTextView(rBinding.nikNumber);
        Utils.clearTextView(rBinding.tvOutletId);
        Utils.clearTextView(rBinding.tvName);
        Utils.clearTextView(rBinding.tvMobileNumber);
        Utils.clearTextView(rBinding.edDistributor);
        Utils.clearTextView(rBinding.edDistributorTerritory);
        Utils.clearTextView(rBinding.etProvince);
        Utils.clearTextView(rBinding.etCity);
        Utils.clearTextView(rBinding.address1ET);
        Utils.clearTextView(rBinding.address2ET);
        Utils.clearTextView(rBinding.areaET);
        Utils.clearTextView(rBinding.locationET);
        TraceUtils.logE("onDetach", "myAccount onDetach called clear textview");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearText();
    }

    /**
     * Hides the NIK help block; ParseValidateNIKNumber calls this after a successful check.
     */
    private void hideError() {
        rBinding.llNikNumberHelp.setVisibility(View.GONE);
    }

    /**
     * Shows the NIK help block when the user enters edit mode through profileUpdateDataButton.
     */
    private void showError() {
        rBinding.llNikNumberHelp.setVisibility(View.VISIBLE);
    }

    /**
     * True unlocks the address, area and city fields and shows profileUpdateButton; false locks
     * them and hides it. A click on profileUpdateButton passes false, and a click on
     * profileCancelButton passes true.
     */
    public void makeUnEditableInptValues(boolean flag) {
        try {
            rBinding.address1ET.setEnabled(flag);
            rBinding.address2ET.setEnabled(flag);
            rBinding.areaET.setEnabled(flag);
            rBinding.etCity.setEnabled(flag);
            rBinding.profileUpdateButton.setEnabled(flag);
            if (flag) {
                rBinding.profileUpdateButton.setVisibility(View.VISIBLE);
            } else {
                rBinding.profileUpdateButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            pelnora.onFragmentInteraction(2, getString(R.string.menu_myaccount),null, false,false);
        }
    }

    /**
     * Shows the error text as a toast; for request code 100 it also replaces mainLyt with the
     * no-data view.
     */
    @Override
    public void onError(String msg, int requestCode, int errorCode) {
        super.onError(msg, requestCode, errorCode);
        super.onError(msg, requestCode, errorCode);
        pelnora.showToast(msg);
        if (requestCode == 100) {
            pelnora.showNoDataView(R.drawable.no_data_found_ic, pelnora.getString(R.string.no_data), rBinding.mainLyt);
        }
    }

    /**
     * Left empty: every response this screen handles arrives through the two-argument onFinish.
     */
    @Override
    public void onFinish(Object response, int requestCode, boolean flag) {

    }

    /**
     * Receives the camera or gallery result. A null intent or a missing filePath extra throws, and
     * the exception is caught and only logged.
     */
    @Override
    public void onResult(int requestCode, int resultCode, Intent data, Object obj) {

        try {
            String imagePath = data.getStringExtra("filePath");

            // An empty path means the user backed out of the picker, so nothing is uploaded.
            if (imagePath.equals("")) {
                pelnora.showToast(R.string.camera_canceled);
                return;
            }

            File newFile = new File(imagePath);
            Uri contentUri = null;
            // From API 24 (N) upward the file is exposed through a FileProvider content URI under
            // the app's authority; older versions use a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentUri = FileProvider
                        .getUriForFile(pelnora,
                                pelnora.getString(R.string.file_provider_authority), newFile);
            } else {
                contentUri = Uri.fromFile(newFile);
            }

            if (contentUri != null)
                ImageUtils.loadCircleCropImage(pelnora, contentUri.toString(), rBinding.profileImageView, R.drawable.user_profile);
            TraceUtils.logE("IMAGE PATH: ", "IMAGE PATH" + imagePath);
            // The preview URI is stored as profilePhotoTmp only; profilePhoto changes only after
            // the upload succeeds.
            AppPreferences.getInstance(pelnora).addToStore("profilePhotoTmp", contentUri.toString());
            rBinding.pbAttachment.setVisibility(View.VISIBLE);
            rBinding.cancelProgressLayout.setVisibility(View.VISIBLE);
            // Tapping the photo is disabled so no second pick can start during the upload;
            // onStateChange and the cancel button enable it again.
            rBinding.profileImageView.setOnClickListener(null);
            // The whole intent is passed on because the upload also needs its mimetype and
            // fileName extras.
            startUploadingFiles(data);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onOK(int dialogId, Object data) {
        // Dialog 1008 is the confirm dialog from parseConfirmUpdateUserKycDetails. Its OK sends
        // the final update using the values now in the fields, read again at this point.
        if(dialogId == 1008) {
            UpdateUserKycDetails(rBinding.etOwnerName.getText().toString().trim(), rBinding.nikNumber.getText().toString().trim());
        }else if(dialogId == 1009) {
            pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        }
    }

    @Override
    public void onCancel(int dialogId, Object data) {

    }

    /**
     * Handles FileUploader callbacks by state: -1 failure, 1 progress, 0 reset, 2 success. Every
     * state except progress makes the photo tappable again.
     */
    @Override
    public void onStateChange(int state, int arg1, int arg2, Object obj) {
        switch (state) {
            case -1: {
                try {

                    // On failure the uploader's message, if one is given, is shown. The UI is then
                    // reset, and the last stored photo replaces the local preview.
                    if (obj != null)
                        pelnora.showToast(obj.toString());

                    rBinding.pbAttachment.setVisibility(View.GONE);
                    rBinding.percentageTV.setText("0%");
                    rBinding.profileImageView.setOnClickListener(this);
                    rBinding.cancelProgressLayout.setVisibility(View.GONE);
                    updateProfilePic();
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
                break;

            }
            case 1: {
                try {
                    TraceUtils.logE("File upload", "" + "File upload progress: arg1: " + arg1 + ", arg2: " + arg2 + ", obj: " + obj);
                    // Progress arrives as a Long array whose first element is the percentage. For
                    // example, {45L} sets the bar to 45 and the label to "45%".
                    Long[] progress = (Long[]) obj;
                    rBinding.cancelProgressLayout.setVisibility(View.VISIBLE);
                    rBinding.pbAttachment.setVisibility(View.VISIBLE);
                    if (progress[0].intValue() == 100) {
                        rBinding.pbAttachment.setProgress(progress[0].intValue());
                    } else {
                        rBinding.pbAttachment.setProgress(progress[0].intValue());
                    }
                    rBinding.percentageTV.setText(progress[0].intValue() + "%");
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
                break;
            }
            case 0: {
                try {
                    rBinding.pbAttachment.setVisibility(View.GONE);
                    rBinding.profileImageView.setOnClickListener(this);
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
                break;
            }
            case 2: {
                try {
                    // On success the reply JSON's fileName is stored as profilePhoto and then
                    // reloaded into the image view.
                    imageDetails = ((JSONObject) obj);
                    rBinding.cancelProgressLayout.setVisibility(View.GONE);
                    rBinding.pbAttachment.setVisibility(View.GONE);
                    rBinding.profileImageView.setOnClickListener(this);
                    AppPreferences.getInstance(pelnora).addToStore("profilePhoto", imageDetails.optString("fileName"));
                    updateProfilePic();
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }
        }
    }

    /**
     * Prepares the upload headers and starts the upload. A missing mimetype extra throws, and the
     * exception is caught and only logged.
     */
    private void startUploadingFiles(Intent data) {

        try {

            if (data == null) {
                pelnora.showToast(R.string.camera_canceled);
                return;
            }

            String imagePath = data.getStringExtra("filePath");

            String imagePath_ = null;

            // PDFs are uploaded as they are, images are compressed first
            if (data.getStringExtra("mimetype").equalsIgnoreCase("application/pdf")) {
                imagePath_ = imagePath;
            } else {
                ImageCompression imageCompression = new ImageCompression(pelnora);
                // Uploads the path returned by compressImage rather than the original file.
                imagePath_ = imageCompression.compressImage(imagePath, 100);
            }

            // The headers carry the stored tenant id and access key, plus the picked file's
            // mimetype and name.
            String accessKey = AppPreferences.getInstance(pelnora).getFromStore("X-IMI-ACCESSKEY");
            Item item = new Item();
            item.setAttribute("X-IMICMS-TID", AppPreferences.getInstance(pelnora).getFromStore("X-IMICMS-TID"));
            item.setAttribute("X-IMICMS-IMG-EXT", data.getStringExtra("mimetype"));
            item.setAttribute("X-IMICMS-IMG-NAME", data.getStringExtra("fileName"));
            item.setAttribute("X-IMI-OAUTH", accessKey);
            uploader = new FileUploader(pelnora, this);
            uploader.setHeaders(item);
            // The upload reports its progress and result back to this fragment through
            // onStateChange.
            uploader.userRequest("imageprofileupload", imagePath_);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Loads the stored profilePhoto into the round image view. When nothing is stored it passes an
     * empty path; both branches use user_profile as the placeholder.
     */
    private void updateProfilePic() {
        String imgPath = AppPreferences.getInstance(pelnora).getFromStore("profilePhoto");
        if (!TextUtils.isEmpty(imgPath))
            ImageUtils.loadCircleCropImage(pelnora, imgPath, rBinding.profileImageView, R.drawable.user_profile);
        else
            ImageUtils.loadCircleCropImage(pelnora, "", rBinding.profileImageView, R.drawable.user_profile);

        // Logs an analytics event on every call, including the calls made after uploads, failures
        // and cancels.
        AppAnalytic.getInstance(pelnora).logEventProfileDetailClick(pelnora, "edit profile");
    }


    @Override
    public void onFinish(Object response, int requestCode) {
        try {
            switch (requestCode) {
                case 108: {
                    parseGetUserKycDetails(response);
                }
                break;
                case 109: {
                    ParseValidateNIKNumber(response);
                }
                break;
                case 110: {
                    parseConfirmUpdateUserKycDetails(response);
                }
                break;
                case 111: {
                    parseUpdateUserKycDetails(response);
                }
                break;
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * On success it hides the help block, fills the owner name from data.servicedata.name, enables
     * Save and locks both fields. The validated NIK therefore cannot be changed before it is
     * saved.
     */
    private void ParseValidateNIKNumber(Object response) {
        try {
            JSONObject mainObject = new JSONObject(response.toString());
            if(Utils.isStatusSuccess(mainObject)){
                hideError();
                JSONObject dataObject = mainObject.getJSONObject("data").getJSONObject("servicedata");
                rBinding.etOwnerName.setText(Utils.getJSONString(dataObject,"name"));
                rBinding.profileSaveDataButton.setEnabled(true);
                editEditable(false);
            }else{
                // Failure dialogs use id -1 and no callback, so closing them never reaches onOK.
                pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.error_msg_icon, 0,getString(R.string.something_wrong_title),Utils.getStatusDesc(mainObject), -1, getString(R.string.ok_), null, 2131100520, 1, null, null, false, false, Utils.getDownStreamErrorCode(mainObject,"isdownstreamdesc"));
            }
        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }

    /**
     * Handles the final update reply (111).
     */
    private void parseUpdateUserKycDetails(Object response) {
        try {
            JSONObject mainObject = new JSONObject(response.toString());
            if(Utils.isStatusSuccess(mainObject)){
                // After a successful update it asks for an in-app rating and then shows success
                // dialog 1009; OK on that dialog goes back.
                AppHandler.getInstance().getInAppRatingPopUp(pelnora);
                pelnora.showBottomCommonMessageSuccessORFailDialog(2131231257, 2131099695, getString(R.string.success_title),mainObject.optString("status_desc"), 1009, getString(R.string.ok_), "", R.color.text_light_grey, 1, this, null, false, false, "");
            }else{
                pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.error_msg_icon, 0,getString(R.string.something_wrong_title),Utils.getStatusDesc(mainObject), -1, getString(R.string.ok_), null, 2131100520, 1, null, null, false, false, Utils.getDownStreamErrorCode(mainObject,"isdownstreamdesc"));
            }
        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }

    /**
     * Handles the confirm reply (110).
     */
    private void parseConfirmUpdateUserKycDetails(Object response) {
        try {
            JSONObject mainObject = new JSONObject(response.toString());
            if(Utils.isStatusSuccess(mainObject)){
                JSONObject jsonData = mainObject.getJSONObject("data");
                AppAnalytic.getInstance(pelnora).logEventProfileDetailClick(pelnora, "save profile");
                // The dialog's title, text and both button labels come from the server's data
                // object. Dialog id 1008 links its OK to the update request in onOK.
                pelnora.showBottomCommonMessageSuccessORFailDialog(2131231257, Color.TRANSPARENT,Utils.getJSONString(jsonData,"title"),Utils.getJSONString(jsonData,"desc"),1008, Utils.getJSONString(jsonData,"button1_txt"), Utils.getJSONString(jsonData,"button2_txt"), R.color.text_light_grey, 1, this, null, false, false, "");
            }else{
                pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.error_msg_icon, 0,getString(R.string.something_wrong_title),Utils.getStatusDesc(mainObject), -1, getString(R.string.ok_), null, 2131100520, 1, null, null, false, false, Utils.getDownStreamErrorCode(mainObject,"isdownstreamdesc"));
            }
        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }

    /**
     * Handles the load reply (108) and fills the owner name, NIK and help texts.
     */
    private void parseGetUserKycDetails(Object response) {
        try {
            JSONObject mainObject = new JSONObject(response.toString());
            if(Utils.isStatusSuccess(mainObject)){
                JSONObject jsonObject = mainObject.getJSONObject("data");
                rBinding.etOwnerName.setText(Utils.getJSONString(jsonObject,"OwnerName"));
                // The flag is raised only around setText, so the server's NIK does not trigger the
                // format popups.
                isValidateEnabled = true;
                rBinding.nikNumber.setText(Utils.getJSONString(jsonObject,"NikNumber"));
                isValidateEnabled = false;
                String hintText = Utils.getStringFromJSON(jsonObject,"HintText","");
                // HintText is split on "|": "A|B" puts "A" in nikNumberHelp and "B" in
                // nikNumberHelp1.
                String[] hint = hintText.split("\\|");
                if(hint != null){
                    rBinding.nikNumberHelp.setText(Utils.getArrayIndexValue(hint,0));
                    rBinding.nikNumberHelp1.setVisibility(View.VISIBLE);
                    rBinding.nikNumberHelp1.setText(Utils.getArrayIndexValue(hint,1));
                }
                editEditable(false);
                // A missing showbutton key throws here and the exception is only logged; the
                // fields set above stay filled and the edit button stays hidden.
                if(jsonObject.getInt("showbutton") == 1){
                    rBinding.profileUpdateDataButton.setVisibility(View.VISIBLE);
                }
            }else{
                pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.error_msg_icon, 0,getString(R.string.something_wrong_title),Utils.getStatusDesc(mainObject), -1, getString(R.string.ok_), null, 2131100520, 1, null, null, false, false, "");
            }
        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }


    @Override
    public void onClick(View view) {
        try {
            int itemId = view.getId();
            // Requires at least 16 characters before asking the server to validate. The count uses
            // the untrimmed text, but the request sends the trimmed value.
            if (itemId == R.id.checkNikTv) {
                if (rBinding.nikNumber.getText().length() < 16) {
                    TraceUtils.logE("npwp_number", "" + " nik_number " + rBinding.nikNumber.toString().length());
                    pelnora.showokPopUp(pelnora.getString(R.string.invalid_input), pelnora.getResources().getString(R.string.please_enter_valid_nik), null, null);
                    return;
                }
                String version = rBinding.nikNumber.getText().toString().trim();
                validateNIKNumber("nik", version);
            } else if (itemId == R.id.profileUpdateDataButton) {
                editEditable(true);
                rBinding.profileUpdateDataButton.setVisibility(View.GONE);
                rBinding.profileSaveDataButton.setVisibility(View.VISIBLE);
                rBinding.profileSaveDataButton.setEnabled(false);
                rBinding.checkNikTv.setVisibility(View.VISIBLE);
                AppAnalytic.getInstance(pelnora).logEventProfileDetailClick(pelnora, "save profile");
                showError();
            } else if (itemId == R.id.profileSaveDataButton) {
                if (rBinding.nikNumber.getText().length() < 16) {
                    TraceUtils.logE("npwp_number", "" + " nik_number " + rBinding.nikNumber.toString().length());
                    pelnora.showokPopUp(pelnora.getString(R.string.invalid_input), pelnora.getResources().getString(R.string.please_enter_valid_nik), null, null);
                    return;
                }
                AppAnalytic.getInstance(pelnora).logEventProfileDetailClick(pelnora, "save profile");
                confirmUpdateUserKycDetails(rBinding.etOwnerName.getText().toString().trim(), rBinding.nikNumber.getText().toString().trim());
            } else if (itemId == R.id.cancel_userPhoto) {
                if (uploader != null)
                    uploader.cancelrequest();

                rBinding.cancelProgressLayout.setVisibility(View.GONE);
                rBinding.pbAttachment.setProgress(0);
                rBinding.profileImageView.setOnClickListener(this);
                rBinding.percentageTV.setText("0%");
                updateProfilePic();
            } else if (itemId == R.id.profileUpdateButton) {
                makeUnEditableInptValues(false);
            } else if (itemId == R.id.profileCancelButton) {
                makeUnEditableInptValues(true);
            } else if (itemId == R.id.profileImageView) {
                // The sheet reports its gallery and camera buttons back to this onClick.
                dialog = new PhotoOptionBottomSheetSIM();
                dialog.setOnclickListener(this);
                dialog.show(pelnora.getSupportFragmentManager(), PhotoOptionBottomSheetSIM.class.getName());
            } else if (itemId == R.id.btnGallery) {
                try {
                    if (dialog != null)
                        dialog.dismiss();

                    dialog = null;
                    // The picker result comes back to onResult. The request codes passed here are
                    // 4785 for the gallery and 4786 for the camera.
                    pelnora.launchGalleryNew(4785, null, this, true, false);
                    return;
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            } else if (itemId == R.id.btnCamera) {
                if (dialog != null)
                    dialog.dismiss();

                dialog = null;
                pelnora.launchCameraNew(4786, null, this, true, false);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    /**
     * Sets the NIK and owner fields to editable or read-only. It also switches their backgrounds
     * and adds or removes the click listener on checkNikTv.
     */
    private void editEditable(Boolean isEditable) {
        if(isEditable){
            rBinding.rlNikNumber.setBackgroundResource(R.drawable.bottom_sheet_edittext_background);
            // Padding is set again after every background change, because a new background
            // drawable can replace the view's padding.
            rBinding.rlNikNumber.setPadding(0, 0, 0, 0);
            rBinding.etOwnerName.setBackgroundResource(R.drawable.bottom_sheet_edittext_background);
            rBinding.etOwnerName.setPadding(40, 40, 40, 40);
            rBinding.checkNikTv.setOnClickListener(this);
        }else{
            rBinding.rlNikNumber.setBackgroundResource(R.drawable.bottom_sheet_edittext_background2);
            rBinding.rlNikNumber.setPadding(0, 0, 0, 0);
            rBinding.etOwnerName.setBackgroundResource(R.drawable.bottom_sheet_edittext_background2);
            rBinding.etOwnerName.setPadding(40, 40, 40, 40);
            rBinding.checkNikTv.setOnClickListener(null);
        }
        rBinding.nikNumber.setEnabled(isEditable);
        rBinding.etOwnerName.setEnabled(isEditable);
    }

    /**
     * Checks run in order, and the first one that fails shows its popup and stops the rest; null
     * or empty input is skipped. The checks only warn the user and never change the text.
     */
    private void validateNikInput(String npwp){
        if(npwp != null && !npwp.isEmpty()){
            // Rules: the first and second characters must not be '0'.
            if(npwp.length() > 0 && npwp.charAt(0) == '0'){
                pelnora.showokPopUp(getString(R.string.invalid_nik),getString(R.string.nik_regex_failed_1),"");
                return;
            }
            if(npwp.length() > 1 && npwp.charAt(1) == '0'){
                pelnora.showokPopUp(getString(R.string.invalid_nik),getString(R.string.nik_regex_failed_2),"");
                return;
            }
            // Everything from index 12 onward must not be "0000". For example, "3201011234560000"
            // fails here with message 3.
            if(npwp.length() >= 12 && npwp.substring(12).equals("0000")){
                pelnora.showokPopUp(getString(R.string.invalid_nik),getString(R.string.nik_regex_failed_3),"");
                return;
            }
            // The character at index 6 must not be '8' or '9', and the character at index 8 must
            // be '0' or '1'.
            if(npwp.length() > 6 && (npwp.charAt(6) == '8' || npwp.charAt(6) == '9')){
                pelnora.showokPopUp(getString(R.string.invalid_nik),getString(R.string.nik_regex_failed_4),"");
                return;
            }
            if(npwp.length() > 8 && (npwp.charAt(8) != '0' && npwp.charAt(8) != '1')){
                pelnora.showokPopUp(getString(R.string.invalid_nik),getString(R.string.nik_regex_failed_5),"");
                return;
            }
        }
    }



    /**
     * Asks for the current KYC details of the stored user id and role id; the reply arrives as
     * request code 108.
     */
    private void getUserKycDetails() {
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid",AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid",AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            AppHandler.getInstance().getData(pelnora,this,108,"GetUserKycDetails",jsonObject.toString(),true);
        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }

    /**
     * Sends the type and the encrypted value for a server check; the reply arrives as request code
     * 109.
     */
    private void validateNIKNumber(String type,String value) {
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid",AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid",AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            jsonObject.put("type",type);
            jsonObject.put("value",encryptor.encrypt(value));
            AppHandler.getInstance().getData(pelnora,this,109,"ValidateNIKNumber",jsonObject.toString(),true);
        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }

    /**
     * Sends the owner name and encrypted NIK for confirmation only; the reply arrives as request
     * code 110.
     */
    private void confirmUpdateUserKycDetails(String username,String code) {
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid",AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid",AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            jsonObject.put("username",username);
            jsonObject.put("code",encryptor.encrypt(code));
            AppHandler.getInstance().getData(pelnora,this,110,"ConfirmUpdateUserKycDetails",jsonObject.toString(),true);
        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }

    /**
     * Sends the same payload as the confirm step, but to UpdateUserKycDetails; it runs only after
     * OK in dialog 1008, and the reply arrives as request code 111.
     */
    private void UpdateUserKycDetails(String username,String code) {
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid",AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid",AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            jsonObject.put("username",username);
            jsonObject.put("code",encryptor.encrypt(code));
            AppHandler.getInstance().getData(pelnora,this,111,"UpdateUserKycDetails",jsonObject.toString(),true);
        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }
}
