/*
 * Third step of agent registration: it collects a photo of the ID card and a selfie holding the
 * ID, uploads each one, and submits the registration JSON handed over by the previous step. The
 * JSON travels as a string argument and is parsed into registrationJson in onCreateView. Upload
 * results then add image ids to it before it is submitted. Before any picker opens, onClick
 * records which image is wanted in pickTarget. The picked file reaches startUploading through
 * getResult or onResult, and FileUploader reports back through onStateChange, which uses
 * pickTarget to choose the preview slot and JSON key. Submission goes through AppHandler with task
 * code 5, and on success onFinish passes the updated JSON to AgentRegistrationFormSetp4.
 */
package com.pelnora.dealer.app.fragments.agent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IDownloadCallback;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.ImageCompression;
import com.pelnora.dealer.app.common.Item;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.dialogfragments.ImageShowDialog;
import com.pelnora.dealer.app.dialogfragments.PhotoOptionBottomSheetSIM;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.fragments.personalData.ICameraResult;
import com.pelnora.dealer.app.tasks.FileUploader;
import com.pelnora.dealer.app.utils.TraceUtils;

import filepicker.callback.FilePickerCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentRegistrationFormSetp3 extends Parent implements View.OnClickListener, IResponseHandler, ICameraResult, IDownloadCallback, FilePickerCallback {

    View rootView;
    /**
     * pickTarget is "0" for the ID photo and "1" for the selfie and must be set before an upload
     * finishes. The two path fields hold server file paths returned by uploads and drive previews
     * and the submit check.
     */
    String title, imageUrl, savedJson, pickTarget, idPhotoPath, selfiePhotoPath;
    private PhotoOptionBottomSheetSIM dialog;
    private AppCompatImageView iv_ID_photo, iv_SelfiWithId;
    /**
     * Stays null if savedJson fails to parse, and every later use then fails inside its own try
     * block.
     */
    JSONObject registrationJson;
    private TextView btnSubmitAgentMOBO;
    ODPRC4 encryptor;

    public AgentRegistrationFormSetp3() {
        // Required empty public constructor
    }

    /**
     * The JSON is stored as a string and re-parsed by the fragment, so changes made in this step
     * never reach the caller's object.
     */
    public static AgentRegistrationFormSetp3 newInstance(String title, String imgurl, JSONObject jsonObject) {
        AgentRegistrationFormSetp3 fragment = new AgentRegistrationFormSetp3();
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
        // Fields stay null when no arguments were set, for example if the fragment was built with
        // the bare constructor.
        if (bundle != null) {
            title = bundle.getString("title");
            imageUrl = bundle.getString("imgurl");
            savedJson = bundle.getString("jsonObjAgentMOBO");
            TraceUtils.logE("registration_form_setp3 jsonObjAgentMOBO", String.valueOf(registrationJson));
        }
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora,
                "OutletRegistration page", "", "", "", "", "", "OutletRegistration page", "", "", "");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.form_reg_agent_mobo_setp3, container, false);
        pelnora.onFragmentInteraction(1, title, null, false, false);
        try {
            // Rebuilt from the argument string each time the view is created, so image ids put by
            // earlier uploads are not part of a recreated view's JSON.
            registrationJson = new JSONObject(savedJson);
        } catch (JSONException ex) {
            TraceUtils.logException(ex);
        }
        // Must exist before startUploading, which encrypts the msisdn header with it.
        encryptor = new ODPRC4("RC4_SECRET_KEY");
        ImageView iv_appLogoInLogin = rootView.findViewById(R.id.iv_appLogoInLogin);
        LinearLayout ll_ID_photoContainer = rootView.findViewById(R.id.ll_ID_photo_container);
        ll_ID_photoContainer.setOnClickListener(this);

        iv_ID_photo = rootView.findViewById(R.id.iv_ID_photo);
        iv_ID_photo.setOnClickListener(this);

        iv_SelfiWithId = rootView.findViewById(R.id.iv_SelfiWithId);
        iv_SelfiWithId.setOnClickListener(this);

        LinearLayout ll_SelfieContainer = rootView.findViewById(R.id.ll_CaptureSelfieContainer);
        ll_SelfieContainer.setOnClickListener(this);


        btnSubmitAgentMOBO = rootView.findViewById(R.id.btnSubmitAgentMOBO);
        btnSubmitAgentMOBO.setOnClickListener(this);

        TextView btnIDProfsBackAgentMOBO = rootView.findViewById(R.id.btnBackAgentMOBO);
        btnIDProfsBackAgentMOBO.setOnClickListener(this);

        // With no placeholder container, only the header logo is loaded from imageUrl.
        displayPreviewImage(null, iv_appLogoInLogin, imageUrl);

        return rootView;
    }

    /**
     * Shared by the logo and both upload previews; a non-null container is the placeholder layout
     * that gets hidden once a real image is shown.
     */
    private void displayPreviewImage(LinearLayout ll, ImageView iv, String path) {
        TraceUtils.logE("Load IMAGE filepath", path);
        // The submit button is enabled here only after a selfie upload has set selfiePhotoPath,
        // and nothing in this class disables it again.
        if (selfiePhotoPath!=null)
            btnSubmitAgentMOBO.setEnabled(true);
        if (ll != null) {
            ll.setVisibility(View.GONE);
        }
        // The placeholder drawable shows while loading and also replaces the image if loading
        // fails.
        Glide.with(pelnora).load(path).placeholder(R.drawable.placeholder_for_card).error(R.drawable.placeholder_for_card).into(iv);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Restores the toolbar title whenever this fragment becomes visible again after being
        // hidden.
        if (!hidden) {
            pelnora.onFragmentInteraction(1, title, null, false, false);
        }
    }

    @Override
    public void getResult(Intent intent) {
        // A null intent means no file came back, so only a toast is shown and nothing is uploaded.
        if (intent == null) {
            pelnora.showToast(R.string.FILE_PATH_NOT_FOUND);
            return;
        }
        String path = intent.getStringExtra("filePath");
        // Camera results are compressed before upload, while gallery results in onResult are
        // uploaded as picked.
        this.startUploading(new ImageCompression(pelnora).compressImage(path, 100));
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data, Object customData) {
        String path = data.getStringExtra("filePath");
        // An empty path is rejected, but a missing extra gives a null path and would throw here.
        if (path.equals("")) {
            pelnora.showToast(R.string.FILE_PATH_NOT_FOUND);
            return;
        }
        this.startUploading(path);
    }

    private void startUploading(String capturedImagePath) {

        try {

            // Headers come from stored session values plus the encrypted msisdn. If
            // registrationJson lacks "msisdn", getString throws and the upload never starts.
            String accessKey = AppPreferences.getInstance(pelnora).getFromStore("X-IMI-ACCESSKEY");
            Item item = new Item();
            item.setAttribute("X-IMICMS-TID", AppPreferences.getInstance(pelnora).getFromStore("X-IMICMS-TID"));
            item.setAttribute("X-IMICMS-IMG-EXT", "jpeg");
            item.setAttribute("X-IMICMS-IMG-NAME", "fileName");
            item.setAttribute("X-IMI-OAUTH", accessKey);
            item.setAttribute("x-imi-reg-msisdn", encryptor.encrypt(registrationJson.getString("msisdn")));
            FileUploader uploader = new FileUploader(pelnora, this);
            uploader.setHeaders(item);
            uploader.userRequest("imageuploadv1", capturedImagePath);

        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    @Override
    public void onStateChange(int state, int arg1, int arg2, Object object) {
        try {
            // State -1 shows the uploader's message, states 0 and 1 are only logged, and only
            // state 2 carries a JSONObject result that is applied.
            if (state == -1) {
                if (object != null) {
                    pelnora.showToast(object.toString());
                }
                TraceUtils.logE("UPLAOD IMAGE -1", object.toString());
            } else if (state == 1) {
                TraceUtils.logE("UPLAOD IMAGE 1", object.toString());
            } else if (state == 0) {
                TraceUtils.logE("UPLAOD IMAGE SUCCESS", object.toString());
            } else if (state == 2) {
                TraceUtils.logE("UPLAOD IMAGE SUCCESS 2", object.toString());
                JSONObject jsonObject = (JSONObject) object;
                // Example: after tapping the camera button, pickTarget is "0", so a result
                // {"filepath": p, "id": i} sets idPhotoPath to p, shows p in the ID preview and
                // puts i under "ktppic".
                if (pickTarget.equals("0")) {
                    idPhotoPath = jsonObject.optString("filepath");
                    LinearLayout ll = rootView.findViewById(R.id.ll_ID_photo_placeholder);
                    displayPreviewImage(ll, iv_ID_photo, jsonObject.optString("filepath"));
                    registrationJson.put("ktppic", jsonObject.optString("id"));
                } else if (pickTarget.equals("1")) {
                    selfiePhotoPath = jsonObject.optString("filepath");
                    LinearLayout ll = rootView.findViewById(R.id.ll_SelfiePlaceholder);
                    displayPreviewImage(ll, iv_SelfiWithId, jsonObject.optString("filepath"));
                    registrationJson.put("ktpholdpic", jsonObject.optString("id"));
                }
            }
        } catch (Exception ex) {
            TraceUtils.logE("UPLAOD IMAGE", ex.getMessage());
        }
    }

    @Override
    public void onError(String msg, int requestCode, int responseCode) {
        super.onError(msg, requestCode, responseCode);
    }

    @Override
    public void onFinish(Object data, int taskcode) {
        // Code 5 matches the request sent by registrationAgentMOBO; other task codes are ignored.
        if (taskcode == 5) {
            try {
                parseRegistrationAgentMOBO(data);
            } catch (Exception ex) {
                TraceUtils.logException(ex);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The bottom sheet gets this fragment as its listener, so its gallery and camera buttons
        // come back into this method as btnGallery and btnCamera.
        if (id == R.id.ll_ID_photo_container) {

            dialog = new PhotoOptionBottomSheetSIM();
            dialog.setOnclickListener(this);
            dialog.setGalleryButtonName(getString(R.string.lbl_take_photo_from_gallery));
            dialog.setCameraButtonName(getString(R.string.lbl_take_photo));
            dialog.show(pelnora.getSupportFragmentManager(), PhotoOptionBottomSheetSIM.class.getName());

        } else if (id == R.id.btnGallery) {

            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = null;
            // The sheet is dismissed and dropped, and pickTarget is set before launch so the later
            // upload result lands in the ID slot.
            pickTarget = "0";
            pelnora.launchGalleryNew(4785, null, this, true, false);

        } else if (id == R.id.btnCamera) {

            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = null;
            pickTarget = "0";
            pelnora.launchCameraNew(4786, null, this, true, false);

        } else if (id == R.id.ll_CaptureSelfieContainer) {
            // The selfie preview fragment receives this fragment as its result target, and
            // pickTarget "1" routes its upload to the selfie slot.
            pickTarget = "1";

            pelnora.swiftFragment(SelfieCameraPreview.newInstance(this, "1"), "camerapreview");

        } else if (id == R.id.btnSubmitAgentMOBO) {
            // Only the ID photo is checked here. The selfie requirement rests on the button being
            // enabled by displayPreviewImage.
            if (TextUtils.isEmpty(idPhotoPath)) {
                pelnora.showokPopUp(getString(R.string.popup_title_error), getString(R.string.alert_upload_photo), "");
                return;
            }
            // The request is sent first, and the logging after it has no effect on submission.
            registrationAgentMOBO(registrationJson);
            try {
                TraceUtils.logE("msisdn length", "" + registrationJson.getString("msisdn").length());
            } catch (JSONException ex) {
                TraceUtils.logException(ex);
            }
            TraceUtils.logE("AgentMobo IDProfs form", "" + registrationJson);

        } else if (id == R.id.btnBackAgentMOBO) {
            pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null);

        } else if (id == R.id.iv_ID_photo) {
            // Opens the uploaded image full size. The path is null if nothing has been uploaded
            // for that slot yet.
            ImageShowDialog.getInstance().showDialog(pelnora, pelnora.getSupportFragmentManager(), idPhotoPath, "TAG");

        } else if (id == R.id.iv_SelfiWithId) {
            ImageShowDialog.getInstance().showDialog(pelnora, pelnora.getSupportFragmentManager(), selfiePhotoPath, "TAG");
        }
    }

    private void registrationAgentMOBO(JSONObject registrationJson) {
        // Task code 5 links the response back to onFinish, and the whole JSON, including any image
        // ids, is sent as the body.
        AppHandler.getInstance().getData(pelnora, this, 5, "AgentMOBORegistration", registrationJson.toString(), true);
    }

    private void parseRegistrationAgentMOBO(Object data) {
        try {
            JSONObject obj = new JSONObject(data.toString());

            // Status "0" moves to the OTP step with the current registrationJson. Any other code
            // shows the server's status_desc in an error popup.
            if (obj.optString("status_code").equalsIgnoreCase("0")) {
                pelnora.swiftFragment(AgentRegistrationFormSetp4.newInstance(getString(R.string.vnf_lbl_your_otp), imageUrl, registrationJson), getString(R.string.vnf_lbl_your_otp));
            } else {
                pelnora.showokPopUp((getString(R.string.popup_title_error)), obj.optString("status_desc"), "");
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }
}
