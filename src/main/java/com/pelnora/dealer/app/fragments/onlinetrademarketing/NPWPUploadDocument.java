/*
 * Lets a dealer attach document images for an NPWP registration, with one slot per entry in the
 * shared static Constants.imageList. onValidateLinkedList rebuilds the screen from that list: it
 * shows the section for each title it finds, with either an upload prompt or the stored image, and
 * the radio group picks which tariff letter section is visible. A camera or gallery button stores
 * its tag in mSelected_Type. The picked file comes back through onResult, is previewed after EXIF
 * rotation and sent with FileUploader, and upload events arrive in onStateChange. A success writes
 * the server filepath and id into the slot that mSelected_Type maps to. Submit requires every slot
 * to have a URL, may blank one tariff slot, and then sends a back key event.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing;

import android.app.Activity;
import android.content.Context;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IDownloadCallback;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.common.Item;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.npwpmodel.UploadNPWPModel;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.tasks.FileUploader;
import com.pelnora.dealer.app.utils.TraceUtils;

import filepicker.callback.FilePickerCallback;

import org.json.JSONObject;

public class NPWPUploadDocument extends Parent implements IDownloadCallback, View.OnClickListener, FilePickerCallback {
    private final int mImageClickedPos = -1;
    /**
     * Local path of the last picked file, read from the "filePath" extra in onResult.
     */
    private String selectedImagePath;
    /**
     * Set to 0 by onValidate when any slot lacks a URL and to 1 when it reaches an entry that has
     * one; it keeps -1 or its last value when the list is empty.
     */
    private int isValidateImageList = -1;
    /**
     * mTariff_0_pos and mTariff_5_pos hold list indexes of the two tariff slots, and mRemoveTariff
     * is the index onValidate may blank. onValidate sets mTariff_0_0 and mTariff_0_5 to 1 or 0 by
     * whether the slot has a URL; onValidateLinkedList stores the slot's index in them.
     */
    private int mTariff_0_5 = -1, mTariff_0_0 = -1, mRemoveTariff = -1, mTariff_0_pos = -1, mTariff_5_pos = -1;
    /**
     * Root view inflated in onCreateView; every lookup in onIntUI goes through it, so it must be
     * set first.
     */
    private View view;
    /**
     * The *_layout views are whole sections, shown per list title; each ll_* view is visible while
     * its slot has no URL and hidden once an image is shown.
     */
    private LinearLayout surat_keterangan_bebas_dari_pkp_layout, sppkp_layout, skb_layout,
            ktp_layout, kartu_keluarga_family_layout, ktp_id_citizen_layout, npwp_layout, Kartu_Keluarga_5_layout
            , Kartu_Keluarga_0_layout, ll_Kartu_Keluarga_5, ll_Kartu_Keluarga_0, ll_sppkp, ll_skb, ll_ktp, ll_kartu_keluarga_family, ll_ktp_id_citizen, ll_npwp;
    private AppCompatImageView kartu_keluarga_5_imgdocument, kartu_keluarga_0_imgdocument, sppkp_imgDocument, skb_imgDocument,
            ktp_imgDocument, kartu_keluarga_family_imgDocument, ktp_id_citizen_imgDocument, npwp_imgDocument;
    /**
     * Each button's tag is set to its own field name, and that tag string is what mSelected_Type,
     * showBitmap and addImagesIntoJson compare against.
     */
    private CustomTextView btn_Kartu_Keluarga_5_Gallery, btn_Kartu_Keluarga_0_Gallery, btn_sppkp_Gallery, btn_skb_Gallery,
            btn_ktp_Gallery, btn_kartu_keluarga_family_Gallery, btn_ktp_id_Gallery, btn_npwp_Gallery,
            btn_Kartu_Keluarga_5_Camera, btn_Kartu_Keluarga_0_Camera, btn_sppkp_Camera, btn_skb_Camera, btn_ktp_Camera,
            btn_kartu_keluarga_family_Camera, btn_ktp_id_Camera, btn_npwp_Camera;
    /**
     * A new uploader is created for every pick, with this fragment as its IDownloadCallback.
     */
    private FileUploader uploader;
    /**
     * Last success response passed to addImagesIntoJson.
     */
    private JSONObject imageDetails;
    /**
     * mSelected_Type is the tag of the last clicked picker button, or "" before any click.
     * mTariffType is "attach_surat_tp_0", "attach_surat_tp_5" or "" when neither the list nor the
     * radio group has set it.
     */
    private String mSelected_Type = "", mTariffType = "";
    private RadioGroup radio_group;
    private RadioButton radiobtn_0, radiobtn_5;
    /**
     * One of "start", "progress" or "done"; clicks on the picker buttons are refused only while it
     * is "progress".
     */
    private String mUploadingStatus = "start";
    private CustomTextView btnSubmit;

    /**
     * Records a successful upload in the shared Constants.imageList and then re-renders the screen
     * from that list. Responses without status_code, or with a code other than "0", change
     * nothing in the list, and mUploadingStatus returns to "start" so a new pick is accepted.
     */
    private void addImagesIntoJson(JSONObject obj, String selected_type) {
        try {
            mUploadingStatus = "start";
            if (obj.has("status_code")) {
                if ("0".equalsIgnoreCase(obj.optString("status_code"))) {
                    mUploadingStatus = "done";
                    // The ktp_id buttons match no branch below, so for them title stays "" and
                    // only an entry with an empty title would be replaced.
                    String title = "";
                    if (selected_type.equalsIgnoreCase("btn_Kartu_Keluarga_0_Camera") || selected_type.equalsIgnoreCase("btn_Kartu_Keluarga_0_Gallery")) {
                        title = "attach_surat_tp_0";
                    }
                    if (selected_type.equalsIgnoreCase("btn_skb_Camera") || selected_type.equalsIgnoreCase("btn_skb_Gallery")) {
                        title = "attachment_skb";
                    }
                    if (selected_type.equalsIgnoreCase("btn_sppkp_Camera") || selected_type.equalsIgnoreCase("btn_sppkp_Gallery")) {
                        title = "attachment_sppkp";
                    }
                    if (selected_type.equalsIgnoreCase("btn_ktp_Camera") || selected_type.equalsIgnoreCase("btn_ktp_Gallery")) {
                        title = "attachment_ktp";
                    }
                    if (selected_type.equalsIgnoreCase("btn_Kartu_Keluarga_5_Camera") || selected_type.equalsIgnoreCase("btn_Kartu_Keluarga_5_Gallery")) {
                        // A list built from the category holds only the tariff 0 slot, which then
                        // takes the tariff 5 letter; a list that has a tariff 5 slot fills that.
                        title = "attach_surat_tp_0";
                        for (UploadNPWPModel model : Constants.imageList) {
                            if ("attach_surat_tp_0_5".equalsIgnoreCase(model.getmTitle())) {
                                title = "attach_surat_tp_0_5";
                            }
                        }
                    }
                    if (selected_type.equalsIgnoreCase("btn_kartu_keluarga_family_Camera") || selected_type.equalsIgnoreCase("btn_kartu_keluarga_family_Gallery")) {
                        title = "attach_kartu";
                    }
                    if (selected_type.equalsIgnoreCase("btn_npwp_Camera") || selected_type.equalsIgnoreCase("btn_npwp_Gallery")) {
                        title = "attachment_npwp";
                    }

                    // Every entry with a matching title is replaced, so duplicate titles all
                    // receive the same filepath and id.
                    for (int i = 0; i < Constants.imageList.size(); i++) {
                        if (title.equalsIgnoreCase(Constants.imageList.get(i).getmTitle())) {
                            Constants.imageList.set(i, new UploadNPWPModel(title, obj.optString("filepath"), obj.optString("id")));
                        }
                    }

                    TraceUtils.logE("FILEPATH", "File------------" + obj.optString("filepath"));
                    // Re-rendering makes Glide load the server filepath into the slot, replacing
                    // the local preview from showBitmap.
                    onValidateLinkedList();
                }
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Request code 4786 marks the camera and 4785 the gallery, but onResult never reads the code,
     * so both results take the same path.
     */
    private void goToCameraImage() {
        pelnora.launchCameraNew(4786, null, this, true, false);
    }

    private void goToGalleryImage() {
        pelnora.launchGalleryNew(4785, null, this, true, false);
    }

    /**
     * Takes no arguments; all slot data comes from Constants.imageList, which must be filled
     * before this screen is shown.
     */
    public static NPWPUploadDocument newInstance() {
        NPWPUploadDocument fragment = new NPWPUploadDocument();
        return fragment;
    }

    /**
     * Binds every view, wires the click handlers and tags, then renders once from the list.
     */
    private void onIntUI() {
        surat_keterangan_bebas_dari_pkp_layout = view.findViewById(R.id.surat_keterangan_bebas_dari_pkp_layout);
        sppkp_layout = view.findViewById(R.id.sppkp_layout);
        skb_layout = view.findViewById(R.id.skb_layout);
        ktp_layout = view.findViewById(R.id.ktp_layout);
        kartu_keluarga_family_layout = view.findViewById(R.id.kartu_keluarga_family_layout);
        ktp_id_citizen_layout = view.findViewById(R.id.ktp_id_citizen_layout);
        npwp_layout = view.findViewById(R.id.npwp_layout);
        Kartu_Keluarga_5_layout = view.findViewById(R.id.Kartu_Keluarga_5_layout);
        Kartu_Keluarga_0_layout = view.findViewById(R.id.Kartu_Keluarga_0_layout);

        ll_Kartu_Keluarga_5 = view.findViewById(R.id.ll_Kartu_Keluarga_5);
        ll_Kartu_Keluarga_0 = view.findViewById(R.id.ll_Kartu_Keluarga_0);
        ll_sppkp = view.findViewById(R.id.ll_sppkp);
        ll_skb = view.findViewById(R.id.ll_skb);
        ll_ktp = view.findViewById(R.id.ll_ktp);
        ll_kartu_keluarga_family = view.findViewById(R.id.ll_kartu_keluarga_family);
        ll_ktp_id_citizen = view.findViewById(R.id.ll_ktp_id_citizen);
        ll_npwp = view.findViewById(R.id.ll_npwp);
        kartu_keluarga_5_imgdocument = view.findViewById(R.id.kartu_keluarga_5_imgdocument);
        kartu_keluarga_0_imgdocument = view.findViewById(R.id.kartu_keluarga_0_imgdocument);
        sppkp_imgDocument = view.findViewById(R.id.sppkp_imgDocument);
        skb_imgDocument = view.findViewById(R.id.skb_imgDocument);
        ktp_imgDocument = view.findViewById(R.id.ktp_imgDocument);
        kartu_keluarga_family_imgDocument = view.findViewById(R.id.kartu_keluarga_family_imgDocument);
        ktp_id_citizen_imgDocument = view.findViewById(R.id.ktp_id_citizen_imgDocument);
        npwp_imgDocument = view.findViewById(R.id.npwp_imgDocument);
        btn_Kartu_Keluarga_5_Gallery = view.findViewById(R.id.btn_Kartu_Keluarga_5_Gallery);
        btn_Kartu_Keluarga_0_Gallery = view.findViewById(R.id.btn_Kartu_Keluarga_0_Gallery);
        btn_sppkp_Gallery = view.findViewById(R.id.btn_sppkp_Gallery);
        btn_skb_Gallery = view.findViewById(R.id.btn_skb_Gallery);
        btn_ktp_Gallery = view.findViewById(R.id.btn_ktp_Gallery);
        btn_kartu_keluarga_family_Gallery = view.findViewById(R.id.btn_kartu_keluarga_family_Gallery);
        btn_ktp_id_Gallery = view.findViewById(R.id.btn_ktp_id_Gallery);
        btn_npwp_Gallery = view.findViewById(R.id.btn_npwp_Gallery);
        btn_Kartu_Keluarga_5_Camera = view.findViewById(R.id.btn_Kartu_Keluarga_5_Camera);
        btn_Kartu_Keluarga_0_Camera = view.findViewById(R.id.btn_Kartu_Keluarga_0_Camera);
        btn_sppkp_Camera = view.findViewById(R.id.btn_sppkp_Camera);
        btn_skb_Camera = view.findViewById(R.id.btn_skb_Camera);
        btn_ktp_Camera = view.findViewById(R.id.btn_ktp_Camera);
        btn_kartu_keluarga_family_Camera = view.findViewById(R.id.btn_kartu_keluarga_family_Camera);
        btn_ktp_id_Camera = view.findViewById(R.id.btn_ktp_id_Camera);
        btn_npwp_Camera = view.findViewById(R.id.btn_npwp_Camera);

        radiobtn_5 = view.findViewById(R.id.radiobtn_5);
        radiobtn_0 = view.findViewById(R.id.radiobtn_0);
        radio_group = view.findViewById(R.id.radio_group);

        // Camera and gallery buttons share this fragment as listener; onClick tells them apart by
        // view id, and the tag carries the slot name onward.
        btn_Kartu_Keluarga_5_Camera.setOnClickListener(this);
        btn_Kartu_Keluarga_0_Camera.setOnClickListener(this);
        btn_sppkp_Camera.setOnClickListener(this);
        btn_skb_Camera.setOnClickListener(this);
        btn_ktp_Camera.setOnClickListener(this);
        btn_kartu_keluarga_family_Camera.setOnClickListener(this);
        btn_ktp_id_Camera.setOnClickListener(this);
        btn_npwp_Camera.setOnClickListener(this);

        btn_Kartu_Keluarga_5_Camera.setTag("btn_Kartu_Keluarga_5_Camera");
        btn_Kartu_Keluarga_0_Camera.setTag("btn_Kartu_Keluarga_0_Camera");
        btn_sppkp_Camera.setTag("btn_sppkp_Camera");
        btn_skb_Camera.setTag("btn_skb_Camera");
        btn_ktp_Camera.setTag("btn_ktp_Camera");
        btn_kartu_keluarga_family_Camera.setTag("btn_kartu_keluarga_family_Camera");
        btn_ktp_id_Camera.setTag("btn_ktp_id_Camera");
        btn_npwp_Camera.setTag("btn_npwp_Camera");

        btn_Kartu_Keluarga_5_Gallery.setOnClickListener(this);
        btn_Kartu_Keluarga_0_Gallery.setOnClickListener(this);
        btn_sppkp_Gallery.setOnClickListener(this);
        btn_skb_Gallery.setOnClickListener(this);
        btn_ktp_Gallery.setOnClickListener(this);
        btn_kartu_keluarga_family_Gallery.setOnClickListener(this);
        btn_ktp_id_Gallery.setOnClickListener(this);
        btn_npwp_Gallery.setOnClickListener(this);

        btn_Kartu_Keluarga_5_Gallery.setTag("btn_Kartu_Keluarga_5_Gallery");
        btn_Kartu_Keluarga_0_Gallery.setTag("btn_Kartu_Keluarga_0_Gallery");
        btn_sppkp_Gallery.setTag("btn_sppkp_Gallery");
        btn_skb_Gallery.setTag("btn_skb_Gallery");
        btn_ktp_Gallery.setTag("btn_ktp_Gallery");
        btn_kartu_keluarga_family_Gallery.setTag("btn_kartu_keluarga_family_Gallery");
        btn_ktp_id_Gallery.setTag("btn_ktp_id_Gallery");
        btn_npwp_Gallery.setTag("btn_npwp_Gallery");

        // Submit runs onValidate.
        btnSubmit = view.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        // Checked before the first render, so the tariff 0 section starts visible and mTariffType
        // starts as "attach_surat_tp_0" if that slot exists; the radio listener is not yet
        // registered, so this does not fire it.
        radiobtn_0.setChecked(true);
        onValidateLinkedList();
    }

    /**
     * Runs on submit. It blocks leaving while any slot is empty; otherwise it may clear one tariff
     * slot and leaves through a back key event on the host.
     */
    private void onValidate() {

        // The first empty slot sets 0 and stops the scan. A URL of null, "" or the literal text
        // "null" counts as empty; the string comparison comes first so a null URL never reaches
        // isEmpty.
        for (int i = 0; i < Constants.imageList.size(); i++) {

            if ("null".equals(Constants.imageList.get(i).getmImageURL()) || Constants.imageList.get(i).getmImageURL() == null || Constants.imageList.get(i).getmImageURL().isEmpty()) {
                isValidateImageList = 0;
                break;
            } else {
                isValidateImageList = 1;
            }

        }

        // Finds the index and filled state of each tariff slot; with no such slot the fields keep
        // their earlier values.
        for (int i = 0; i < Constants.imageList.size(); i++) {

            if (Constants.imageList.get(i).getmTitle().equalsIgnoreCase("attach_surat_tp_0")) {
                mTariff_0_pos = i;
                if ("null".equals(Constants.imageList.get(i).getmImageURL()) || Constants.imageList.get(i).getmImageURL() == null || Constants.imageList.get(i).getmImageURL().isEmpty()) {
                    mTariff_0_0 = 0;
                } else {
                    mTariff_0_0 = 1;
                }
            }
            if (Constants.imageList.get(i).getmTitle().equalsIgnoreCase("attach_surat_tp_0_5")) {
                mTariff_5_pos = i;
                if ("null".equals(Constants.imageList.get(i).getmImageURL()) || Constants.imageList.get(i).getmImageURL() == null || Constants.imageList.get(i).getmImageURL().isEmpty()) {
                    mTariff_0_5 = 0;
                } else {
                    mTariff_0_5 = 1;
                }
            }

            if (Constants.imageList.get(i).getmTitle().equalsIgnoreCase("attach_surat_tp_0_5")) {

            } else if (Constants.imageList.get(i).getmTitle().equalsIgnoreCase("attach_surat_tp_0")) {

            } else {

            }
        }

        // Picks the slot of the tariff not chosen: choosing tariff 0 targets the tp_0_5 slot and
        // choosing tariff 5 targets the tp_0 slot. With an empty mTariffType, mRemoveTariff stays
        // as it was.
        if (mTariffType.equalsIgnoreCase("attach_surat_tp_0")) {
            mRemoveTariff = mTariff_5_pos;
        } else {
            if (mTariffType.equalsIgnoreCase("attach_surat_tp_5")) {
                mRemoveTariff = mTariff_0_pos;
            }
        }

        // An empty list leaves the flag at -1 or its last value, so it does not stop submission.
        if (isValidateImageList == 0) {
            pelnora.showToast(pelnora.getResources().getString(R.string.msg_please_upload_all_the_documents));
        } else {
            // Example: with mTariffType "attach_surat_tp_0", tp_0 at index 3 and tp_0_5 at index
            // 4, both filled, index 4 becomes a model with title "attach_surat_tp_0" and an empty
            // URL.
            if (mTariff_0_0 == 1 && mTariff_0_5 == 1) {
                Constants.imageList.set(mRemoveTariff, new UploadNPWPModel(mTariffType, ""));
            }
            // Leaving goes through the host's back key handling rather than a direct fragment
            // transaction.
            pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        }
    }

    /**
     * Re-renders every section from Constants.imageList and re-applies the tariff radio choice; it
     * is called after init, after each picker click and after each successful upload.
     */
    private void onValidateLinkedList() {

        // Hiding everything first means a slot that has left the list loses its section on the
        // next render.
        surat_keterangan_bebas_dari_pkp_layout.setVisibility(View.GONE);
        sppkp_layout.setVisibility(View.GONE);
        skb_layout.setVisibility(View.GONE);
        ktp_layout.setVisibility(View.GONE);
        kartu_keluarga_family_layout.setVisibility(View.GONE);
        ktp_id_citizen_layout.setVisibility(View.GONE);
        npwp_layout.setVisibility(View.GONE);
        Kartu_Keluarga_5_layout.setVisibility(View.GONE);
        Kartu_Keluarga_0_layout.setVisibility(View.GONE);

        // Titles are matched case-insensitively; each matching entry either shows its prompt or
        // has Glide load its URL, and the upload icon serves as both placeholder and error image.
        for (int i = 0; i < Constants.imageList.size(); i++) {

            if (Constants.imageList.get(i).getmTitle().equalsIgnoreCase("attachment_sppkp")) {
                sppkp_layout.setVisibility(View.VISIBLE);
                if ("null".equals(Constants.imageList.get(i).getmImageURL()) || Constants.imageList.get(i).getmImageURL() == null || Constants.imageList.get(i).getmImageURL().isEmpty()) {
                    ll_sppkp.setVisibility(View.VISIBLE);
                } else {
                    Glide.with(pelnora).load(Constants.imageList.get(i).getmImageURL()).placeholder(R.drawable.attachment_upload_icon).error(R.drawable.attachment_upload_icon).into(sppkp_imgDocument);
                    ll_sppkp.setVisibility(View.GONE);
                }
            }

            if (Constants.imageList.get(i).getmTitle().equalsIgnoreCase("attachment_ktp")) {
                ktp_layout.setVisibility(View.VISIBLE);
                if ("null".equals(Constants.imageList.get(i).getmImageURL()) || Constants.imageList.get(i).getmImageURL() == null || Constants.imageList.get(i).getmImageURL().isEmpty()) {
                    ll_ktp.setVisibility(View.VISIBLE);
                } else {
                    Glide.with(pelnora).load(Constants.imageList.get(i).getmImageURL()).placeholder(R.drawable.attachment_upload_icon).error(R.drawable.attachment_upload_icon).into(ktp_imgDocument);
                    ll_ktp.setVisibility(View.GONE);
                }
            }

            if (Constants.imageList.get(i).getmTitle().equalsIgnoreCase("attachment_npwp")) {
                npwp_layout.setVisibility(View.VISIBLE);
                if ("null".equals(Constants.imageList.get(i).getmImageURL()) || Constants.imageList.get(i).getmImageURL() == null || Constants.imageList.get(i).getmImageURL().isEmpty()) {
                    ll_npwp.setVisibility(View.VISIBLE);
                } else {
                    Glide.with(pelnora).load(Constants.imageList.get(i).getmImageURL()).placeholder(R.drawable.attachment_upload_icon).error(R.drawable.attachment_upload_icon).into(npwp_imgDocument);
                    ll_npwp.setVisibility(View.GONE);
                }
            }

            if (Constants.imageList.get(i).getmTitle().equalsIgnoreCase("attachment_skb")) {
                skb_layout.setVisibility(View.VISIBLE);
                if ("null".equals(Constants.imageList.get(i).getmImageURL()) || Constants.imageList.get(i).getmImageURL() == null || Constants.imageList.get(i).getmImageURL().isEmpty()) {
                    ll_skb.setVisibility(View.VISIBLE);
                } else {
                    Glide.with(pelnora).load(Constants.imageList.get(i).getmImageURL()).placeholder(R.drawable.attachment_upload_icon).error(R.drawable.attachment_upload_icon).into(skb_imgDocument);
                    ll_skb.setVisibility(View.GONE);
                }
            }

            if (Constants.imageList.get(i).getmTitle().equalsIgnoreCase("attach_kartu")) {
                kartu_keluarga_family_layout.setVisibility(View.VISIBLE);
                if ("null".equals(Constants.imageList.get(i).getmImageURL()) || Constants.imageList.get(i).getmImageURL() == null || Constants.imageList.get(i).getmImageURL().isEmpty()) {
                    ll_kartu_keluarga_family.setVisibility(View.VISIBLE);
                } else {
                    Glide.with(pelnora).load(Constants.imageList.get(i).getmImageURL()).placeholder(R.drawable.attachment_upload_icon).error(R.drawable.attachment_upload_icon).into(kartu_keluarga_family_imgDocument);
                    ll_kartu_keluarga_family.setVisibility(View.GONE);
                }
            }

            // Either tariff slot shows the shared letter section. The tariff 5 and 0 image
            // sections hidden here are set again after the loop from the radio state.
            if (Constants.imageList.get(i).getmTitle().equalsIgnoreCase("attach_surat_tp_0_5")) {
                surat_keterangan_bebas_dari_pkp_layout.setVisibility(View.VISIBLE);
                Kartu_Keluarga_5_layout.setVisibility(View.GONE);
                mTariff_0_5 = i;
                if ("null".equals(Constants.imageList.get(i).getmImageURL()) || Constants.imageList.get(i).getmImageURL() == null || Constants.imageList.get(i).getmImageURL().isEmpty()) {
                    ll_Kartu_Keluarga_5.setVisibility(View.VISIBLE);
                } else {
                    Glide.with(pelnora).load(Constants.imageList.get(i).getmImageURL()).placeholder(R.drawable.attachment_upload_icon).error(R.drawable.attachment_upload_icon).into(kartu_keluarga_5_imgdocument);
                    ll_Kartu_Keluarga_5.setVisibility(View.GONE);
                }
            }

            if (Constants.imageList.get(i).getmTitle().equalsIgnoreCase("attach_surat_tp_0")) {
                surat_keterangan_bebas_dari_pkp_layout.setVisibility(View.VISIBLE);
                Kartu_Keluarga_0_layout.setVisibility(View.GONE);
                mTariff_0_0 = i;
                // The tariff choice is read from the radio state only when the tp_0 slot is
                // present in the list.
                mTariffType = radiobtn_5.isChecked() ? "attach_surat_tp_5" : "attach_surat_tp_0";
                if ("null".equals(Constants.imageList.get(i).getmImageURL()) || Constants.imageList.get(i).getmImageURL() == null || Constants.imageList.get(i).getmImageURL().isEmpty()) {
                    ll_Kartu_Keluarga_0.setVisibility(View.VISIBLE);
                } else {
                    Glide.with(pelnora).load(Constants.imageList.get(i).getmImageURL()).placeholder(R.drawable.attachment_upload_icon).error(R.drawable.attachment_upload_icon).into(kartu_keluarga_0_imgdocument);
                    ll_Kartu_Keluarga_0.setVisibility(View.GONE);
                }
            }

        }

        // Runs after the loop so the radio state, not the list, decides which tariff image section
        // is visible.
        if (radiobtn_0.isChecked()) {
            Kartu_Keluarga_5_layout.setVisibility(View.GONE);
            Kartu_Keluarga_0_layout.setVisibility(View.VISIBLE);
        } else {
            Kartu_Keluarga_5_layout.setVisibility(View.VISIBLE);
            Kartu_Keluarga_0_layout.setVisibility(View.GONE);
        }

        // setOnCheckedChangeListener replaces any earlier listener, so calling this on every
        // render leaves a single one. A change only toggles the sections and mTariffType; it does
        // not touch the list.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (radioGroup.getCheckedRadioButtonId() == R.id.radiobtn_5) {
                    Kartu_Keluarga_5_layout.setVisibility(View.VISIBLE);
                    Kartu_Keluarga_0_layout.setVisibility(View.GONE);
                    mTariffType = "attach_surat_tp_5";
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.radiobtn_0) {
                    Kartu_Keluarga_5_layout.setVisibility(View.GONE);
                    Kartu_Keluarga_0_layout.setVisibility(View.VISIBLE);
                    mTariffType = "attach_surat_tp_0";
                }
            }
        });
    }

    /**
     * Shows the freshly picked bitmap in the slot named by mSelected_Type before the upload ends;
     * the ktp_id tags have no branch, so their picks show no preview.
     */
    private void showBitmap(Bitmap bitmap) {

        if (mSelected_Type.equalsIgnoreCase("btn_Kartu_Keluarga_0_Camera") || mSelected_Type.equalsIgnoreCase("btn_Kartu_Keluarga_0_Gallery")) {
            kartu_keluarga_0_imgdocument.setVisibility(View.VISIBLE);
            ll_Kartu_Keluarga_0.setVisibility(View.GONE);
            kartu_keluarga_0_imgdocument.setImageBitmap(bitmap);
        }

        if (mSelected_Type.equalsIgnoreCase("btn_Kartu_Keluarga_5_Camera") || mSelected_Type.equalsIgnoreCase("btn_Kartu_Keluarga_5_Gallery")) {
            kartu_keluarga_5_imgdocument.setVisibility(View.VISIBLE);
            ll_Kartu_Keluarga_5.setVisibility(View.GONE);
            kartu_keluarga_5_imgdocument.setImageBitmap(bitmap);
        }

        if (mSelected_Type.equalsIgnoreCase("btn_sppkp_Camera") || mSelected_Type.equalsIgnoreCase("btn_sppkp_Gallery")) {
            sppkp_imgDocument.setVisibility(View.VISIBLE);
            ll_sppkp.setVisibility(View.GONE);
            sppkp_imgDocument.setImageBitmap(bitmap);
        }

        if (mSelected_Type.equalsIgnoreCase("btn_skb_Camera") || mSelected_Type.equalsIgnoreCase("btn_skb_Gallery")) {
            skb_imgDocument.setVisibility(View.VISIBLE);
            ll_skb.setVisibility(View.GONE);
            skb_imgDocument.setImageBitmap(bitmap);
        }

        if (mSelected_Type.equalsIgnoreCase("btn_ktp_Camera") || mSelected_Type.equalsIgnoreCase("btn_ktp_Gallery")) {
            ktp_imgDocument.setVisibility(View.VISIBLE);
            ll_ktp.setVisibility(View.GONE);
            ktp_imgDocument.setImageBitmap(bitmap);
        }

        if (mSelected_Type.equalsIgnoreCase("btn_kartu_keluarga_family_Camera") || mSelected_Type.equalsIgnoreCase("btn_kartu_keluarga_family_Gallery")) {
            kartu_keluarga_family_imgDocument.setVisibility(View.VISIBLE);
            ll_kartu_keluarga_family.setVisibility(View.GONE);
            kartu_keluarga_family_imgDocument.setImageBitmap(bitmap);
        }

        if (mSelected_Type.equalsIgnoreCase("btn_npwp_Camera") || mSelected_Type.equalsIgnoreCase("btn_npwp_Gallery")) {
            npwp_imgDocument.setVisibility(View.VISIBLE);
            ll_npwp.setVisibility(View.GONE);
            npwp_imgDocument.setImageBitmap(bitmap);
        }

    }

    /**
     * Sends the picked file to the "imageupload" request; its progress and result come back
     * through onStateChange.
     */
    private void startUploadingFile(Intent intent) {
        try {
            // onResult reads the intent before it calls this, so there a null intent throws first
            // and this branch is not reached from that path.
            if (intent == null) {
                pelnora.showToast(R.string.unable_to_process);
                return;
            }
            String filePath = intent.getStringExtra("filePath");
            // Headers are taken from values kept in AppPreferences, plus the file's "mimetype" and
            // "fileName" extras from the picker intent.
            String token = AppPreferences.getInstance(pelnora).getFromStore("X-IMI-ACCESSKEY");
            Item item = new Item();
            item.setAttribute("X-IMICMS-TID", AppPreferences.getInstance(pelnora).getFromStore("X-IMICMS-TID"));
            item.setAttribute("X-IMICMS-IMG-EXT", intent.getStringExtra("mimetype"));
            item.setAttribute("X-IMICMS-IMG-NAME", intent.getStringExtra("fileName"));
            item.setAttribute("X-IMI-OAUTH", token);

            uploader = new FileUploader(pelnora, this);
            uploader.setHeaders(item);
            uploader.userRequest("imageupload", filePath);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Reports this screen's title to the host each time the activity is created; onHiddenChanged
     * repeats it when the screen is shown again.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pelnora.onFragmentInteraction(2, getString(R.string.text_document_upload), "", false, true);
    }


    /**
     * The host must be an Pelnora activity. Any other context makes this cast throw.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        pelnora = (Pelnora) context;
        interactionListener = pelnora;
    }

    /**
     * Picker clicks first check mUploadingStatus; the submit click goes straight to validation.
     */
    @Override
    public void onClick(@NonNull View view) {

        switch (view.getId()) {
            case R.id.btn_Kartu_Keluarga_0_Camera:
            case R.id.btn_Kartu_Keluarga_5_Camera:
            case R.id.btn_sppkp_Camera:
            case R.id.btn_skb_Camera:
            case R.id.btn_ktp_Camera:
            case R.id.btn_kartu_keluarga_family_Camera:
            case R.id.btn_ktp_id_Camera:
            case R.id.btn_npwp_Camera:
                // Status becomes "progress" only after the uploader's first progress event, so the
                // guard does not block clicks between a pick and that event.
                if (mUploadingStatus.equalsIgnoreCase("done") || mUploadingStatus.equalsIgnoreCase("start")) {
                    mSelected_Type = "";
                    // The tag, not the id, is kept because addImagesIntoJson and showBitmap match
                    // on these tag strings.
                    mSelected_Type = view.getTag().toString();
                    goToCameraImage();
                    // Rendering right after launching the picker resets previews to what the list
                    // holds.
                    onValidateLinkedList();
                } else {
                    pelnora.showToast("Please Wait");
                }
                break;

            case R.id.btn_Kartu_Keluarga_0_Gallery:
            case R.id.btn_Kartu_Keluarga_5_Gallery:
            case R.id.btn_sppkp_Gallery:
            case R.id.btn_skb_Gallery:
            case R.id.btn_ktp_Gallery:
            case R.id.btn_kartu_keluarga_family_Gallery:
            case R.id.btn_ktp_id_Gallery:
            case R.id.btn_npwp_Gallery:
                if (mUploadingStatus.equalsIgnoreCase("done") || mUploadingStatus.equalsIgnoreCase("start")) {
                    mSelected_Type = "";
                    mSelected_Type = view.getTag().toString();
                    goToGalleryImage();
                    onValidateLinkedList();
                } else {
                    pelnora.showToast("Please Wait");
                }
                break;
            case R.id.btnSubmit:
                onValidate();
                break;
        }
    }

    /**
     * pelnora is set in onAttach, which the framework runs before onCreate, so the analytics call
     * can use it here.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "NPWP Registration Upload Documents Screen", "", "", "", "", "", "NPWP Registration Upload Documents Screen", "", "", "");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must be inflated before onIntUI, which looks up every child through it.
        view = inflater.inflate(R.layout.fragment_document_upload, container, false);

        onIntUI();
        return view;

    }

    /**
     * Adds nothing beyond the superclass; pelnora is not cleared here.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Shown again after being hidden, the screen re-sends its title to the host.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.text_document_upload), "", false, true);
        }
    }

    /**
     * Handles a picked file from either camera or gallery: it decodes and rotates a preview, shows
     * it, then starts the upload. Any failure, such as null data or an undecodable file, is only
     * logged, and no upload starts.
     */
    @Override
    public void onResult(int requestCode, int resultCode, Intent data, Object obj) {
        try {
            selectedImagePath = data.getStringExtra("filePath");

            // This first pass only fills outWidth and outHeight without allocating pixels; the
            // same sizes are used as the crop for the rotated bitmap.
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(selectedImagePath, bitmapOptions);

            // Default options decode at full size, so the bitmap's size equals the bounds read
            // above.
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(selectedImagePath, options);

            ExifInterface ei = new ExifInterface(selectedImagePath);
            String stringOrientation = ei.getAttribute(ExifInterface.TAG_ORIENTATION);
            // A missing orientation tag counts as 1, normal, which leaves the rotation at 0.
            int orientation=1;
            int rotationAngle = 0;
            if(stringOrientation!=null){
                orientation = Integer.parseInt(stringOrientation);
            }

            // Only the three pure rotation tags rotate the image; flipped or other values keep 0
            // degrees.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) rotationAngle = 90;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
                rotationAngle = 180;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
                rotationAngle = 270;
            Matrix matrix = new Matrix();

            // Rotates about the bitmap centre.
            matrix.setRotate(rotationAngle, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);

            // Example: a 4000x3000 photo tagged ROTATE_90 is cropped to its full 4000x3000 bounds
            // and comes out as a 3000x4000 bitmap; with angle 0 the size stays the same.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapOptions.outWidth, bitmapOptions.outHeight, matrix, true);

            // Preview comes first, so the image shows even if the upload later fails.
            showBitmap(bitmap);
            startUploadingFile(data);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Receives uploader events: -1 is an error, 1 is progress, 0 is only logged, and 2 carries the
     * server response. Only states -1 and 2 move mUploadingStatus out of "progress".
     */
    @Override
    public void onStateChange(int state, int arg1, int arg2, Object object) {
        try {
            if (state == -1) {
                if (object != null) {
                    pelnora.showToast(object.toString());
                }
                // Reset before the log line, so picks are allowed again even if a null object
                // makes that log throw.
                mUploadingStatus = "start";
                TraceUtils.logE("UPLAOD IMAGE -1", object.toString());
            } else if (state == 1) {
                TraceUtils.logE("File upload", "File upload progress: arg1: " + arg1 + ", arg2: " + arg2 + ", obj: " + object);
                TraceUtils.logE("UPLAOD IMAGE 1", object.toString());

                // Progress events are expected to carry a Long array; a null or other object
                // throws into the catch, leaving the status unchanged.
                Long[] values = (Long[]) object;
                Long progressValue = values[0];
                mUploadingStatus = "progress";

            } else if (state == 0) {
                TraceUtils.logE("UPLAOD IMAGE SUCCESS", object.toString());
            } else if (state == 2) {
                TraceUtils.logE("UPLAOD IMAGE SUCCESS 2", object.toString());
                // The response is expected to be a JSONObject; it is applied to the slot of
                // mSelected_Type as it stands now, so a click made before this event changes the
                // target.
                JSONObject object1 = (JSONObject) object;
                imageDetails = (JSONObject) object1;
                this.addImagesIntoJson(imageDetails, mSelected_Type);
            }
        } catch (Exception e) {
            TraceUtils.logE("UPLAOD IMAGE", e.getMessage());
        }
    }

    /**
     * The Activity overload repeats the host cast but does not set interactionListener; that
     * happens only in the Context overload.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        pelnora = (Pelnora) activity;
    }
}
