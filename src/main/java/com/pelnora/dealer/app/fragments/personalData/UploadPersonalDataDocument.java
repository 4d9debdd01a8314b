/*
 * Lets the user capture or pick an image for each of six personal-document slots, preview it,
 * upload it, and record the server's reply in the shared upload_personal_arrayList held by the
 * Constants singleton. A button click stores the button's resource entry name in mSelected_Type
 * and opens the gallery, the host camera or a CameraPreview fragment. The chosen image comes back
 * through onResult, which decodes, rotates, shows and uploads the original file, or through
 * getResult, which uploads a compressed copy. FileUploader then reports to onStateChange, which
 * hands the final JSON to addImagesIntoJson; that method rewrites the matching list entry and
 * redraws every preview from the list. mUploadingStatus links these steps: a new pick is refused
 * while an upload is in progress.
 */
package com.pelnora.dealer.app.fragments.personalData;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IDownloadCallback;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.common.ImageCompression;
import com.pelnora.dealer.app.common.Item;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.updatePersonalData.UploadPersonalModel;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.tasks.FileUploader;
import com.pelnora.dealer.app.utils.TraceUtils;

import filepicker.callback.FilePickerCallback;

import java.io.File;

import org.json.JSONObject;

/**
 * Acts as its own click listener, upload callback, camera-result receiver and file-picker
 * callback, so every result for every slot arrives in one instance and is routed by
 * mSelected_Type.
 */
public class UploadPersonalDataDocument extends Parent implements View.OnClickListener, IDownloadCallback,
        ICameraResult, FilePickerCallback {

    /**
     * Root view from onCreateView; init and populateUploadedDocument look up views through it, so
     * it must be inflated before either runs.
     */
    private View uploadPersonalDataView;
    /**
     * Placeholder layouts, one per slot; a slot shows either its placeholder or its image. ll_bjps
     * is the placeholder that the bpjs buttons and iv_bpjs use.
     */
    private LinearLayout ll_selfie,ll_working_contract,ll_working_document,ll_ktp,ll_npwp,ll_bjps;
    private CustomTextView btn_selfie_camera,btn_selfie_gallery,btnSubmit;
    /**
     * These buttons are wired to onClick, but showBitmap and addImagesIntoJson have no branch for
     * their entry names, so an image from them changes no preview and leaves UPLOAD_TITLE empty.
     */
    private CustomTextView btn_sppkp_camera,btn_sppkp_gallery;
    private CustomTextView btn_working_contract_camera,btn_working_contract_gallery;
    private CustomTextView btn_working_document_camera,btn_working_document_gallery;
    private CustomTextView btn_ktp_camera,btn_ktp_gallery;
    private CustomTextView btn_npwp_camera,btn_npwp_gallery;
    private CustomTextView btn_bpjs_camera,btn_bpjs_gallery;


    private AppCompatImageView iv_selfie,iv_work_contract,iv_working_document,iv_ktp,iv_npwp,iv_bpjs;

    /**
     * Replaced by a new FileUploader on each upload; only the latest one is referenced.
     */
    private FileUploader uploader;
    /**
     * Holds the JSON from the last completed upload (state 2 in onStateChange).
     */
    private JSONObject imageDetails;
    /**
     * mSelected_Type holds the resource entry name of the last accepted button, e.g.
     * "btn_ktp_camera". It is read only when the image and the upload response arrive, so it
     * decides which slot receives them.
     */
    private String selectedImagePath, mSelected_Type = "";

    /**
     * For Uploading Status
     */
    private String mUploadingStatus = "start";

    /**
     * To Create New Instance
     */
    public static UploadPersonalDataDocument newInstance() {
        // Returns a fragment with no arguments; all its state comes from the Constants list and
        // user actions.
        return new UploadPersonalDataDocument();
    }


    /**
     * For Setting header title
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the registration header through the host when the activity is created.
        pelnora.onFragmentInteraction(2, getString(R.string.title_Registration), null, false, true);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs whether hidden is true or false, so the header is set again each time the fragment
        // is shown after another fragment was on top.
        pelnora.onFragmentInteraction(2, getString(R.string.title_Registration), null, false, true);

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        uploadPersonalDataView = inflater.inflate(R.layout.upload_personal_data, container, false);
        // init must run before clickListener, which dereferences the button fields that init
        // fills.
        init();
        clickListener();
        return uploadPersonalDataView;
    }



    /**
     * Looks up every slot's placeholder, buttons and image view, then draws the previews from the
     * shared list. This runs on every view creation, so returning to the fragment shows the last
     * recorded uploads.
     */
    private void init(){
        ll_selfie = uploadPersonalDataView.findViewById(R.id.ll_selfie);
        ll_working_contract = uploadPersonalDataView.findViewById(R.id.ll_working_contract);
        ll_working_document = uploadPersonalDataView.findViewById(R.id.ll_working_document);

        ll_ktp = uploadPersonalDataView.findViewById(R.id.ll_ktp);
        ll_npwp = uploadPersonalDataView.findViewById(R.id.ll_npwp);
        ll_bjps = uploadPersonalDataView.findViewById(R.id.ll_bjps);

        btn_selfie_camera = uploadPersonalDataView.findViewById(R.id.btn_selfie_camera);
        btn_selfie_gallery = uploadPersonalDataView.findViewById(R.id.btn_selfie_gallery);
        btn_working_contract_gallery = uploadPersonalDataView.findViewById(R.id.btn_working_contract_gallery);
        btn_working_contract_camera = uploadPersonalDataView.findViewById(R.id.btn_working_contract_camera);

        btn_working_document_gallery = uploadPersonalDataView.findViewById(R.id.btn_working_document_gallery);
        btn_working_document_camera = uploadPersonalDataView.findViewById(R.id.btn_working_document_camera);

        btn_ktp_gallery = uploadPersonalDataView.findViewById(R.id.btn_ktp_gallery);

        btn_sppkp_gallery = uploadPersonalDataView.findViewById(R.id.btn_sppkp_gallery);
        btn_sppkp_camera = uploadPersonalDataView.findViewById(R.id.btn_sppkp_camera);

        btn_ktp_camera = uploadPersonalDataView.findViewById(R.id.btn_ktp_camera);
        btn_npwp_gallery = uploadPersonalDataView.findViewById(R.id.btn_npwp_gallery);
        btn_npwp_camera = uploadPersonalDataView.findViewById(R.id.btn_npwp_camera);

        btn_bpjs_camera = uploadPersonalDataView.findViewById(R.id.btn_bpjs_camera);
        btn_bpjs_gallery = uploadPersonalDataView.findViewById(R.id.btn_bpjs_gallery);


        iv_selfie = uploadPersonalDataView.findViewById(R.id.iv_selfie);
        iv_work_contract = uploadPersonalDataView.findViewById(R.id.iv_work_contract);
        iv_working_document = uploadPersonalDataView.findViewById(R.id.iv_working_document);

        iv_ktp = uploadPersonalDataView.findViewById(R.id.iv_ktp);
        iv_npwp = uploadPersonalDataView.findViewById(R.id.iv_npwp);
        iv_bpjs = uploadPersonalDataView.findViewById(R.id.iv_bpjs);


        btnSubmit = uploadPersonalDataView.findViewById(R.id.btnSubmit);

        // Runs after all views are found, since it toggles placeholders and loads images into
        // them.
        populateUploadedDocument();

    }

    /**
     * Registers the click listeners of the upload and submit buttons
     */
    private void clickListener(){
        // Every button, including submit, goes to the single onClick switch.
        btn_selfie_camera.setOnClickListener(this);
        btn_selfie_gallery.setOnClickListener(this);


        btn_sppkp_camera.setOnClickListener(this);
        btn_working_contract_gallery.setOnClickListener(this);
        btn_working_document_gallery.setOnClickListener(this);
        btn_sppkp_gallery.setOnClickListener(this);
        btn_working_contract_camera.setOnClickListener(this);
        btn_working_document_camera.setOnClickListener(this);

        btn_ktp_camera.setOnClickListener(this);
        btn_ktp_gallery.setOnClickListener(this);
        btn_npwp_gallery.setOnClickListener(this);
        btn_npwp_camera.setOnClickListener(this);
        btn_bpjs_camera.setOnClickListener(this);
        btn_bpjs_gallery.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

            case R.id.btnSubmit : {
                // Submit sends no data; it only simulates a back key through the host. Each image
                // was already uploaded and recorded when it was chosen.
                pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null);
            }break;
            case R.id.btn_selfie_camera: {
                // The button's entry name, here "btn_selfie_camera", becomes mSelected_Type.
                // ImageType "3" opens CameraPreview, with "1" passed as its camera argument.
                uploadPhoto(pelnora.getResources().getResourceEntryName(v.getId()),"3","1");
            }break;

            case R.id.btn_selfie_gallery:
            case R.id.btn_working_contract_gallery:
            case R.id.btn_working_document_gallery:
            case R.id.btn_sppkp_gallery:
            case R.id.btn_ktp_gallery:
            case R.id.btn_npwp_gallery:
            case R.id.btn_bpjs_gallery:
            {
                // Every gallery button uses ImageType "2", which falls to the gallery branch in
                // uploadPhoto.
                uploadPhoto(pelnora.getResources().getResourceEntryName(v.getId()),"2",null);
            }break;

            case R.id.btn_sppkp_camera:
            case R.id.btn_working_contract_camera:
            case R.id.btn_working_document_camera:
            case R.id.btn_ktp_camera:{
                // These camera buttons also open CameraPreview, but pass "0" instead of the selfie
                // button's "1".
                uploadPhoto(pelnora.getResources().getResourceEntryName(v.getId()),"3","0");
            }break;

            case R.id.btn_npwp_camera :
            case R.id.btn_bpjs_camera : {
                // ImageType "1" sends npwp and bpjs to the host's camera launcher instead of
                // CameraPreview.
                uploadPhoto(pelnora.getResources().getResourceEntryName(v.getId()),"1",null);
            }break;
        }
    }


    /**
     * @param SelectionType Resource entry name of the clicked button
     * @param ImageType "1" opens the camera, "3" the custom camera preview, anything else the gallery
     * @param CameraType Passed on to the custom camera preview
     */
    private void uploadPhoto(String SelectionType, String ImageType, String CameraType) {
        // Only "start" or "done" allow a new pick. After onStateChange sets "progress", every
        // click shows the wait toast until a failure (-1) or completion (2) sets it back to
        // "start".
        if (mUploadingStatus.equalsIgnoreCase("done") || mUploadingStatus.equalsIgnoreCase("start")) {
            // Stored before launching because results arrive later through callbacks that only
            // know the slot from this field.
            mSelected_Type = SelectionType;

            if (ImageType.equalsIgnoreCase("1")) {
                openCameraImage();

            } else if(ImageType.equalsIgnoreCase("3")){
                openCustomCameraImage(CameraType);
            }
            else {
                openGalleryImage();

            }

            // Runs right after the launcher is opened, before any result arrives, so it redraws
            // from the list as it stands.
            populateUploadedDocument();
        } else {
            pelnora.showToast(pelnora.getResources().getString(R.string.msg_wait_for_uploading_image));
        }



    }


    /**
     * For opening gallery
     */
    private void openGalleryImage(){

        // Passes a request code and flags to the host's gallery launcher, with this fragment as
        // the callback for the picked file.
        pelnora.launchGalleryNew(4785,null,this,true,false);

    }

    /**
     * For opening the camera
     */
    private void openCameraImage(){

        // Same as the gallery launcher, but with its own request code, through the host's camera
        // launcher.
        pelnora.launchCameraNew(4786,null,this,true,false);

    }

    private void openCustomCameraImage(String isFrontCamera){

        // Replaces the current screen with a CameraPreview that is given this fragment, so the
        // preview has a receiver for its result. The "1" or "0" from onClick is passed through
        // unchanged.
        pelnora.swiftFragment(CameraPreview.newInstance(this, isFrontCamera), "camerapreview");

    }

    /**
     *
     * @param layout
     */
    private void displayPreviewLayout(LinearLayout layout) {
        // Only shows the placeholder; any image already in the slot's image view is left as it is.
        layout.setVisibility(View.VISIBLE);
    }

    private void displayPreviewImage(LinearLayout layout,AppCompatImageView imageView,String url) {
        // Hides the placeholder and lets Glide load the stored path or URL. The same drawable is
        // used while loading and on error, so a failed load looks like an empty slot.
        layout.setVisibility(View.GONE);

        Glide.with(pelnora)
                .load(url)
                .placeholder(R.drawable.uplaod)
                .error(R.drawable.uplaod)
                .into(imageView);
    }

    /**
     * For each list entry, compares the title case-insensitively with each slot's constant. A
     * matching entry with a usable filepath loads a preview, and a null or empty filepath shows
     * the placeholder. When several entries share a title, the later entry wins because it is
     * drawn last.
     */
    private void populateUploadedDocument() {
        for (int i = 0; i < Constants.getInstance().upload_personal_arrayList.size(); i++) {
            if(Constants.getInstance().upload_personal_arrayList.get(i).getTitle().equalsIgnoreCase(Constants.getInstance().UPLOAD_SELFIE_IMAGE)){
                if (Constants.getInstance().upload_personal_arrayList.get(i).getFilepath() != "null" && Constants.getInstance().upload_personal_arrayList.get(i).getFilepath() != null && !Constants.getInstance().upload_personal_arrayList.get(i).getFilepath().isEmpty()) {
                    displayPreviewImage(ll_selfie,iv_selfie,Constants.getInstance().upload_personal_arrayList.get(i).getFilepath());
                }else {
                    displayPreviewLayout(ll_selfie);
                }
            }

            // The working-contract and working-document slots both test
            // UPLOAD_WORKING_LETTER_IMAGE, so one entry fills both previews with the same
            // filepath.
            if(Constants.getInstance().upload_personal_arrayList.get(i).getTitle().equalsIgnoreCase(Constants.getInstance().UPLOAD_WORKING_LETTER_IMAGE)){
                if (Constants.getInstance().upload_personal_arrayList.get(i).getFilepath() != "null" && Constants.getInstance().upload_personal_arrayList.get(i).getFilepath() != null && !Constants.getInstance().upload_personal_arrayList.get(i).getFilepath().isEmpty()) {
                    displayPreviewImage(ll_working_contract,iv_work_contract,Constants.getInstance().upload_personal_arrayList.get(i).getFilepath());
                }else {
                    displayPreviewLayout(ll_working_contract);
                }
            }

            if(Constants.getInstance().upload_personal_arrayList.get(i).getTitle().equalsIgnoreCase(Constants.getInstance().UPLOAD_WORKING_LETTER_IMAGE)){
                if (Constants.getInstance().upload_personal_arrayList.get(i).getFilepath() != "null" && Constants.getInstance().upload_personal_arrayList.get(i).getFilepath() != null && !Constants.getInstance().upload_personal_arrayList.get(i).getFilepath().isEmpty()) {
                    displayPreviewImage(ll_working_document,iv_working_document,Constants.getInstance().upload_personal_arrayList.get(i).getFilepath());
                }else {
                    displayPreviewLayout(ll_working_document);
                }
            }

            if(Constants.getInstance().upload_personal_arrayList.get(i).getTitle().equalsIgnoreCase(Constants.getInstance().UPLOAD_KTP_IMAGE)){
                if (Constants.getInstance().upload_personal_arrayList.get(i).getFilepath() != "null" && Constants.getInstance().upload_personal_arrayList.get(i).getFilepath() != null && !Constants.getInstance().upload_personal_arrayList.get(i).getFilepath().isEmpty()) {
                    displayPreviewImage(ll_ktp,iv_ktp,Constants.getInstance().upload_personal_arrayList.get(i).getFilepath());
                }else {
                    displayPreviewLayout(ll_ktp);
                }
            }

            if(Constants.getInstance().upload_personal_arrayList.get(i).getTitle().equalsIgnoreCase(Constants.getInstance().UPLOAD_NPWP_IMAGE)){
                if (Constants.getInstance().upload_personal_arrayList.get(i).getFilepath() != "null" && Constants.getInstance().upload_personal_arrayList.get(i).getFilepath() != null && !Constants.getInstance().upload_personal_arrayList.get(i).getFilepath().isEmpty()) {
                    displayPreviewImage(ll_npwp,iv_npwp,Constants.getInstance().upload_personal_arrayList.get(i).getFilepath());
                }else {
                    displayPreviewLayout(ll_npwp);
                }
            }

            if(Constants.getInstance().upload_personal_arrayList.get(i).getTitle().equalsIgnoreCase(Constants.getInstance().UPLOAD_BJPS_IMAGE)){
                if (Constants.getInstance().upload_personal_arrayList.get(i).getFilepath() != "null" && Constants.getInstance().upload_personal_arrayList.get(i).getFilepath() != null && !Constants.getInstance().upload_personal_arrayList.get(i).getFilepath().isEmpty()) {
                    displayPreviewImage(ll_bjps,iv_bpjs,Constants.getInstance().upload_personal_arrayList.get(i).getFilepath());
                }else {
                    displayPreviewLayout(ll_bjps);
                }
            }

        }
    }
    /**
     * Shows a decoded bitmap directly, without Glide, so the slot updates before the upload
     * finishes.
     */
    private void handleCapturedImageView(LinearLayout layout, AppCompatImageView imageView, Bitmap bitmap) {
        layout.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Picks the slot from mSelected_Type. The selfie slot matches only "btn_selfie_camera", and
     * each other slot matches its gallery or camera name. Any unmatched name changes nothing.
     */
    private void showBitmap(Bitmap bitmap) {
        if (mSelected_Type.equalsIgnoreCase("btn_selfie_camera")) {
          handleCapturedImageView(ll_selfie,iv_selfie,bitmap);
        }

        if (mSelected_Type.equalsIgnoreCase("btn_working_contract_gallery") || mSelected_Type.equalsIgnoreCase("btn_working_contract_camera")) {
           handleCapturedImageView(ll_working_contract,iv_work_contract,bitmap);
        }
        if (mSelected_Type.equalsIgnoreCase("btn_working_document_gallery") || mSelected_Type.equalsIgnoreCase("btn_working_document_camera")) {
            handleCapturedImageView(ll_working_document,iv_working_document,bitmap);
        }

        if (mSelected_Type.equalsIgnoreCase("btn_ktp_gallery") || mSelected_Type.equalsIgnoreCase("btn_ktp_camera")) {
           handleCapturedImageView(ll_ktp,iv_ktp,bitmap);
        }

        if (mSelected_Type.equalsIgnoreCase("btn_npwp_gallery") || mSelected_Type.equalsIgnoreCase("btn_npwp_camera")) {
            handleCapturedImageView(ll_npwp,iv_npwp,bitmap);
        }

        if (mSelected_Type.equalsIgnoreCase("btn_bpjs_gallery") || mSelected_Type.equalsIgnoreCase("btn_bpjs_camera")) {
            handleCapturedImageView(ll_bjps,iv_bpjs,bitmap);
        }

    }

    @Override
    public void getResult(Intent intent) {
        // Takes the image path from the intent and uploads a compressed copy. No local bitmap is
        // shown here, so the slot changes only once the upload response updates the list.
        startUploadingCompressedFile(intent);
    }

    /**
     * @param responseIntent For Showing Image
     *                       and for uploading File
     */
    @Override
    public void onResult(int requestCode, int resultCode, Intent responseIntent, Object extraData) {


        try {

               // The "filePath" extra drives both the preview decode and, later, the upload.
               selectedImagePath = responseIntent.getStringExtra("filePath");

                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only decode fills options.outWidth and outHeight without loading
                // pixels; these sizes are the crop width and height used when the rotated bitmap
                // is created.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(selectedImagePath,options);


                Bitmap bitmap = null;
                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                // A second, full decode with default options produces the pixels to rotate and
                // show.
                bitmap = BitmapFactory.decodeFile(selectedImagePath, decodeOptions);
                int rotate = 0;
                ExifInterface exif = new ExifInterface(selectedImagePath);
                String orientString = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
                // A missing orientation tag counts as normal, so rotate stays 0 and the image is
                // shown as stored.
                int orientation = orientString != null ? Integer.parseInt(orientString) : ExifInterface.ORIENTATION_NORMAL;

                // Only the three rotation tags set an angle; any other orientation value leaves
                // rotate at 0.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotate = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotate = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotate = 270;
                        break;
                }
                Matrix matrix = new Matrix();
                // Rotates about the bitmap's centre. For example, a 4000x3000 image tagged
                // ROTATE_90 gets rotate 90 and comes out 3000x4000, because createBitmap maps the
                // full 4000x3000 source through the matrix.
                matrix.setRotate(rotate, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
                bitmap= Bitmap.createBitmap(bitmap, 0, 0, options.outWidth, options.outHeight, matrix, true);
                // The rotated bitmap is only displayed; the file uploaded next is the unrotated,
                // uncompressed original.
                showBitmap(bitmap);
                startUploadingSupportingFile(responseIntent);

        }catch (Exception e){
            // Any exception in the decode or EXIF steps is logged and skips the upload, since the
            // upload call is the last step in the try block.
            TraceUtils.logException(e);
        }
    }


    /**
     * Sends the original file with its extension and name taken from the intent's "mimetype" and
     * "fileName" extras. The session headers come from AppPreferences.
     */
    private void startUploadingSupportingFile(Intent intent) {

        try {
            if (intent != null) {
                String filePath = intent.getStringExtra("filePath");


                // The access key is read from preferences on every upload, so a value stored after
                // login is picked up without recreating the fragment.
                String xImiOauth = AppPreferences.getInstance(pelnora).getFromStore("X-IMI-ACCESSKEY");

                Item headerFileUpload = new Item();
                headerFileUpload.setAttribute("X-IMICMS-TID", AppPreferences.getInstance(pelnora).getFromStore("X-IMICMS-TID"));
                headerFileUpload.setAttribute("X-IMICMS-IMG-EXT", intent.getStringExtra("mimetype"));
                headerFileUpload.setAttribute("X-IMICMS-IMG-NAME", intent.getStringExtra("fileName"));
                headerFileUpload.setAttribute("X-IMI-OAUTH", xImiOauth);

                // This fragment is registered as the uploader's callback, so progress and results
                // come back through onStateChange.
                uploader = new FileUploader(pelnora, this);
                uploader.setHeaders(headerFileUpload);
                // "imageupload" names the request; the path is the file picked or captured.
                uploader.userRequest("imageupload", filePath);

            } else {
                // A null intent gets a generic error toast, and mUploadingStatus is left
                // unchanged.
                pelnora.showToast(R.string.error_unexpected);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    private void startUploadingCompressedFile(Intent intent) {
        try {
            if (intent != null) {
                String filePath = intent.getStringExtra("filePath");

                ImageCompression compressImage = new ImageCompression(pelnora);
                // The compressor writes a new file and returns its path; that path, not the
                // original filePath, is the one uploaded.
                String path = compressImage.compressImage(filePath,100);

                File file = new File(path);
                // Logs the compressed file's path and byte size so the compression result can be
                // checked in the log.
                TraceUtils.logE("COMPRESSED IMAGE", path + "file-----------" + file.getAbsolutePath() + "===========" + file.length());

                String xImiOauth = AppPreferences.getInstance(pelnora).getFromStore("X-IMI-ACCESSKEY");

                Item headerFileUpload = new Item();
                headerFileUpload.setAttribute("X-IMICMS-TID", AppPreferences.getInstance(pelnora).getFromStore("X-IMICMS-TID"));
                // The extension and name headers are fixed literals here, unlike the
                // supporting-file upload, which copies them from the intent.
                headerFileUpload.setAttribute("X-IMICMS-IMG-EXT", "jpeg");
                headerFileUpload.setAttribute("X-IMICMS-IMG-NAME", "fileName");
                headerFileUpload.setAttribute("X-IMI-OAUTH", xImiOauth);

                uploader = new FileUploader(pelnora, this);
                uploader.setHeaders(headerFileUpload);
                uploader.userRequest("imageupload", path);

            } else {
                pelnora.showToast(R.string.error_unexpected);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    /**
     * @param requestState State of the image upload
     * @param arg1
     * @param arg2
     * @param RespObj      Message, progress or response of the upload
     */
    @Override
    public void onStateChange(int requestState, int arg1, int arg2, Object RespObj) {
        // Runs once per uploader event. requestState selects failure (-1), progress (1), an event
        // that is only logged (0) and completion (2).
        try {

            //Image uplaoding failed
            if (requestState == -1) {
                if (RespObj != null)
                    pelnora.showToast(RespObj.toString());

                // Resetting to "start" lets uploadPhoto accept a new pick after a failed upload.
                mUploadingStatus = "start";

                TraceUtils.logE("UPLAOD IMAGE -1", RespObj.toString());
            }
            //File is uplaoding
            else if (requestState == 1) {
                TraceUtils.logE("File upload", "File upload progress: arg1: " + arg1 + ", arg2: " + arg2 + ", obj: " + RespObj);
                TraceUtils.logE("UPLAOD IMAGE 1", RespObj.toString());

                // During progress, RespObj is a Long array and its first element is read.
                Long progress = ((Long[]) RespObj)[0];
                // While the status is "progress", uploadPhoto refuses new picks, so mSelected_Type
                // cannot change mid-upload.
                mUploadingStatus = "progress";
            }
            else if (requestState == 0) {
                TraceUtils.logE("UPLAOD IMAGE SUCCESS", RespObj.toString());
            }
            //Upload completed, response JSON received in obj
            else if (requestState == 2) {
                TraceUtils.logE("UPLAOD IMAGE SUCCESS 2", RespObj.toString());
                // Reset to "start" before addImagesIntoJson, which raises it to "done" only when
                // the response reports success.
                mUploadingStatus = "start";
                // A response that is not a JSONObject throws here, is caught below, and leaves the
                // list unchanged.
                imageDetails = (JSONObject) RespObj;

                // Uses mSelected_Type as it stands when the response arrives; it names the slot
                // whose button started this upload.
                addImagesIntoJson(imageDetails, mSelected_Type);
            }

        } catch (Exception e) {
            TraceUtils.logE("UPLAOD IMAGE", e.getMessage());
        }

    }
    /**
     * Turns the upload response into a list entry. It maps the slot name to a title constant,
     * replaces every list entry with that title, then redraws the previews from the list. Any
     * exception is silently ignored.
     */
    private void addImagesIntoJson(JSONObject object, String mSelected_Type) {
        try {


            String UPLOAD_TITLE = "";

            // Status becomes "done" only when status_code is "0"; any other code leaves it at
            // "start", so the user can pick again.
            if (object.has("status_code")) {
                // optString returns "" when the key is missing, so only an explicit status_code of
                // "0" counts as success.
                if ("0".equalsIgnoreCase(object.optString("status_code"))) {
                    mUploadingStatus = "done";
                }
            }



            if (mSelected_Type.equalsIgnoreCase("btn_selfie_camera") || mSelected_Type.equalsIgnoreCase("btn_selfie_gallery")) {
                UPLOAD_TITLE = Constants.getInstance().UPLOAD_SELFIE_IMAGE;
            }
            if (mSelected_Type.equalsIgnoreCase("btn_working_contract_camera") || mSelected_Type.equalsIgnoreCase("btn_working_contract_gallery")) {
                UPLOAD_TITLE = Constants.getInstance().UPLOAD_WORKING_LETTER_IMAGE;
            }
            // Both working-letter slots map to the same title, so an upload from either replaces
            // the entry that both previews read.
            if (mSelected_Type.equalsIgnoreCase("btn_working_document_camera") || mSelected_Type.equalsIgnoreCase("btn_working_document_gallery")) {
                UPLOAD_TITLE = Constants.getInstance().UPLOAD_WORKING_LETTER_IMAGE;
            }
            if (mSelected_Type.equalsIgnoreCase("btn_ktp_camera") || mSelected_Type.equalsIgnoreCase("btn_ktp_gallery")) {
                UPLOAD_TITLE = Constants.getInstance().UPLOAD_KTP_IMAGE;
            }
            if (mSelected_Type.equalsIgnoreCase("btn_npwp_camera") || mSelected_Type.equalsIgnoreCase("btn_npwp_gallery")) {
                UPLOAD_TITLE = Constants.getInstance().UPLOAD_NPWP_IMAGE;
            }
            if (mSelected_Type.equalsIgnoreCase("btn_bpjs_camera") || mSelected_Type.equalsIgnoreCase("btn_bpjs_gallery")) {
                UPLOAD_TITLE = Constants.getInstance().UPLOAD_BJPS_IMAGE;
            }


            // Matching is case-insensitive, and the loop does not stop at the first match, so
            // every entry with this title is overwritten.
            for(int i =0;i<Constants.getInstance().upload_personal_arrayList.size();i++){
                if(UPLOAD_TITLE.equalsIgnoreCase(Constants.getInstance().upload_personal_arrayList.get(i).getTitle())){
                    // Builds a new model from the response's "id", "fileName" and "filepath".
                    // Missing keys become "", which makes populateUploadedDocument show the
                    // placeholder for that slot.
                    Constants.getInstance().upload_personal_arrayList.set(i,new UploadPersonalModel(UPLOAD_TITLE,object.optString("id"),object.optString("fileName"),object.optString("filepath")));
                }
            }


            // Redraws all slots from the updated list, replacing the bitmap that showBitmap set
            // with the server's filepath.
            populateUploadedDocument();

        } catch (Exception e) {

        }
    }
}
