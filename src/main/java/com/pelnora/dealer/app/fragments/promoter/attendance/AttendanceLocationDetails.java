/*
 * Captures an attendance photo for a location and submits a check-in to the server. onCreate
 * parses the location JSON passed as the argument. Choosing a photo from the gallery or camera
 * returns through onResult, which shows the image, fills in the date, time, coordinates and
 * address (populateDetails) and starts the file upload. The uploader reports progress and the
 * final file details through onStateChange. Submit builds the "checkin" request from the text
 * views, from values that populateDetails stored in view tags, and from the uploaded file id.
 * AppHandler then sends it with request id 100, and the reply arrives in onFinish or onError.
 */
package com.pelnora.dealer.app.fragments.promoter.attendance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Address;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IDownloadCallback;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Item;
import com.pelnora.dealer.app.dialogfragments.PhotoOptionBottomSheetSIM;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.tasks.FileUploader;
import com.pelnora.dealer.app.utils.TraceUtils;

import filepicker.callback.FilePickerCallback;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceLocationDetails extends Parent implements View.OnClickListener, IResponseHandler, IDownloadCallback, FilePickerCallback {
    private String selectedImagePath;
    private TextView tvRetake, dateTV, timeTV, tvAddress, latitudeTV, longitudeTV;
    private View imageUploadTV;
    private ImageView uploadImgIV;
    private LinearLayout imageUploadTxt;
    /**
     * The two layouts swap: the placeholder shows until a photo is chosen, then the image layout
     * replaces it. Retake swaps them back.
     */
    LinearLayout uploadedImageLayout, placeholderLayout;
    private PhotoOptionBottomSheetSIM dialog;
    /**
     * imageDetails is set only when the upload reports state 2, and it supplies fileid on submit.
     * mLocationDetails is parsed from the "locationdetails" argument and stays null when the
     * fragment has no arguments or the string is not valid JSON.
     */
    private JSONObject imageDetails, mLocationDetails;

    /**
     * Sends the "checkin" action with request id 100. This fragment is the response handler, so
     * the result comes back in onFinish or onError. Exceptions thrown while dispatching are only
     * logged.
     */
    private void attendanceCheckIn(final JSONObject requestJSON) {
        try {
            AppHandler.getInstance().getData(pelnora, this, 100, "checkin",
                    requestJSON.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Formats as a two-digit day, short month name and four-digit year, using the default locale's
     * month names.
     */
    private String getCurrentDate() {
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
        return df.format(c);
    }

    /**
     * Converts the 24-hour clock to a 12-hour one. For example, 13 becomes 1 PM, 12 stays 12 PM, 0
     * becomes 12 AM and 9 becomes 9 AM. Minutes are not zero-padded, so 14:05 gives "2:5 PM".
     */
    private String getCurrentTime() {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        if (hour > 12) {
            hour -= 12;
            return hour + ":" + minute + " PM";
        } else if (hour == 12) {
            return hour + ":" + minute + " PM";
        } else if (hour == 0) {
            return 12 + ":" + minute + " AM";
        } else {
            return hour + ":" + minute + " AM";
        }
    }

    /**
     * Stores the location JSON as a string under "locationdetails". onCreate parses it from there.
     */
    public static AttendanceLocationDetails newInstance(String locationDetails) {
        Bundle args = new Bundle();
        args.putString("locationdetails", locationDetails);

        AttendanceLocationDetails fragment = new AttendanceLocationDetails();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        // Retake only clears the preview and shows the placeholder again. imageDetails keeps the
        // previous upload's details until a new upload reports state 2.
        if (view.getId() == R.id.tvRetake) {
            uploadImgIV.setImageBitmap(null);
            imageUploadTV.setVisibility(View.VISIBLE);

            placeholderLayout.setVisibility(View.VISIBLE);
            uploadedImageLayout.setVisibility(View.GONE);
        } else if (view.getId() == R.id.imageUploadTV || view.getId() == R.id.imageUploadTxt) {
            // The bottom sheet uses this fragment as its click listener, so its gallery and camera
            // buttons are handled by the branches below.
            dialog = new PhotoOptionBottomSheetSIM();
            dialog.setOnclickListener(this);
            dialog.show(pelnora.getSupportFragmentManager(), PhotoOptionBottomSheetSIM.class.getName());
        } else if (view.getId() == R.id.btnGallery) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // The sheet is dismissed and the reference dropped before launching the picker, so the
            // next tap on the upload prompt builds a fresh sheet.
            dialog = null;

            // Request code 4785 opens the gallery and 4786 the camera. The result comes back
            // through onResult for both.
            pelnora.launchGalleryNew(4785, null,
                    this, true, false);
        } else if (view.getId() == R.id.btnCamera) {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = null;

            pelnora.launchCameraNew(4786, null,
                    this, true, false);
        } else if (view.getId() == R.id.btnSubmit) {
            try {
                // Values stored in view tags come from populateDetails. When no photo has been
                // processed, the hotspot fields fall back to the string form of whatever tag is
                // present, and the hotspot coordinates are left out.
                JSONObject requestJSON = new JSONObject();
                requestJSON.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
                requestJSON.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
                requestJSON.put("latitude", latitudeTV.getText().toString());
                requestJSON.put("longitude", longitudeTV.getText().toString());
                // Coordinates of the Hotspot
                if (latitudeTV.getTag() != null) {
                    requestJSON.put("hlatitude", latitudeTV.getTag() + "");
                    requestJSON.put("hlongitude", longitudeTV.getTag() + "");
                }
                requestJSON.put("fileid", "");
                requestJSON.put("address", tvAddress.getText().toString().trim());
                // The dateTV tag holds the geocoded address of the hotspot coordinates.
                requestJSON.put("haddress", dateTV.getTag() + ""); // address of Hotspot
                // Adhoc stores 1 here when its pre-planned call plan page is selected.
                requestJSON.put("checkintype", AppPreferences.getInstance(pelnora).getIntegerFromStore("checkintype") + "");
                // The tvAddress tag holds the hotspot "code". populateDetails first resets it to
                // "" and sets the code only when hotspot details exist.
                requestJSON.put("hotspotid", tvAddress.getTag() + "");
                // A missing or empty "eventcode" is sent as an empty string.
                if (mLocationDetails.optString("eventcode") != null && !mLocationDetails.optString("eventcode").isEmpty()) {
                    requestJSON.put("eventcode", mLocationDetails.optString("eventcode"));
                } else {
                    requestJSON.put("eventcode", "");
                }
                // fileId
                if (imageDetails != null) {
                    requestJSON.put("fileid", imageDetails.optString("id"));
                }
                // Missing or empty hotspotdetails is treated as an empty object, so the site
                // fields are sent empty.
                String hotDetails = mLocationDetails.optString("hotspotdetails").trim();
                // A non-empty value that is not valid JSON throws here. The outer catch then logs
                // it and the check-in is not sent.
                JSONObject mHotDetails = new JSONObject(hotDetails.isEmpty() ? "{}" : hotDetails);
                requestJSON.put("siteid", mHotDetails.optString("siteid"));
                requestJSON.put("sitename", mHotDetails.optString("sitename"));
                requestJSON.put("category", mHotDetails.optString("category"));
                requestJSON.put("visitname", mHotDetails.optString("visitname"));
                requestJSON.put("hotspotname", mHotDetails.optString("hotspotname"));
                attendanceCheckIn(requestJSON);
            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            try {
                // A missing key falls back to "{}". A parse failure is logged and leaves
                // mLocationDetails null.
                mLocationDetails = new JSONObject(getArguments().getString("locationdetails", "{}"));
            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance_location_detais, container, false);
        pelnora.onFragmentInteraction(2, getString(R.string.label_place_account), "", false, true);

        (view.findViewById(R.id.imageUploadTV)).setOnClickListener(this);
        // imageUploadTV and imageUploadTxt both point to the R.id.imageUploadTxt view. Visibility
        // changes through either field affect the same prompt.
        imageUploadTV = view.findViewById(R.id.imageUploadTxt);
        (view.findViewById(R.id.fImgIMG)).setOnClickListener(this);
        uploadedImageLayout = view.findViewById(R.id.layImage);
        placeholderLayout = view.findViewById(R.id.laySelect);
        tvRetake = view.findViewById(R.id.tvRetake);
        tvRetake.setOnClickListener(this);
        imageUploadTV.setOnClickListener(this);
        view.findViewById(R.id.btnSubmit).setOnClickListener(this);
        dateTV = view.findViewById(R.id.tvDate);
        timeTV = view.findViewById(R.id.tvTime);
        tvAddress = view.findViewById(R.id.tvAddress);
        latitudeTV = view.findViewById(R.id.latitudeTV);
        longitudeTV = view.findViewById(R.id.longitudeTV);
        uploadImgIV = view.findViewById(R.id.uploadImgIV);
        imageUploadTxt = view.findViewById(R.id.imageUploadTxt);
        // Starts with no preview image and the upload prompt visible. populateDetails reverses
        // both once a photo is chosen.
        uploadImgIV.setVisibility(View.GONE);
        imageUploadTxt.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onError(String errorMessage, int requestID, int responseCode) {
        try {
            // Shows the server or network error message as a toast. The request id and response
            // code are ignored.
            pelnora.showToast(errorMessage + "");
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onFinish(Object responseObject, int requestID, boolean isCachedData) {
        try {
            // A "status_code" of "0" means success. Success shows the status description in a
            // dialog, tells the parent CheckInNew to drop its old fragments, clears the back stack
            // and reopens attendance on the page stored in "backPageNo". Any other reply shows the
            // description in a warning dialog.
            JSONObject json = new JSONObject(responseObject.toString());
            if (json.has("status_code") &&
                    "0".equalsIgnoreCase(json.optString("status_code"))) {
                pelnora.showBottomCommonMessageDialog(R.drawable.ic_sim_success, R.color.green_A500,
                        json.optString("status_desc"), null, -1, pelnora.getString(R.string.ok),
                        "", R.color.theme_color, 1, null, null, false, "");
                // The cast assumes any parent fragment is a CheckInNew.
                if (getParentFragment() != null) {
                    ((CheckInNew) getParentFragment()).removeOldFragments();
                }
                pelnora.clearFragmentBackStack();
                pelnora.launchAttendance(1, AppPreferences.getInstance(pelnora)
                        .getIntegerFromStore("backPageNo"));
            } else
                pelnora.showBottomCommonMessageDialog(R.drawable.ic_sim_fail, R.color.green_A500, getString(R.string.warning)
                        , json.optString("status_desc"), -1, pelnora.getString(R.string.ok), "",
                        R.color.default_text_color, 1, null, null, false, "");
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            pelnora.onFragmentInteraction(2, getString(R.string.label_place_account), "", false, true);
    }

    @Override
    public void onResult(int requestCode, int responseCode, Intent data, Object extras) {
        try {
            selectedImagePath = data.getStringExtra("filePath");
            populateDetails();
            TraceUtils.logE("IMAGE PATH: ", "IMAGE PATH" + selectedImagePath);
            startUploadingFile(data);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onStateChange(int state, int arg1, int arg2, Object extras) {
        try {
            // State -1 carries a message to show as a toast, 1 carries upload progress, and 2
            // carries the uploaded file details whose "id" becomes fileid.
            if (state == -1) {
                if (extras == null) {
                    return;
                }

                pelnora.showToast(extras.toString());
            } else {
                if (state == 1) {
                    TraceUtils.logE("File upload", "File upload progress: arg1: " + arg1
                            + ", arg2: " + arg2 + ", obj: " + extras);
                } else if (state == 2) {
                    imageDetails = (JSONObject) extras;
                }
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void populateDetails() {
        try {
            selectedImagePath = selectedImagePath.replace("file://", "");

            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds-only decode fills outWidth and outHeight without loading pixels. These
            // sizes choose the sample size for the full decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(selectedImagePath, options);

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inJustDecodeBounds = false;
            o2.inSampleSize = 1;
            int reqWidth = getResources().getDisplayMetrics().widthPixels;
            // Doubles the sample size while the longer side, divided by twice the current size,
            // still reaches the screen width. For example, a 4000-pixel side on a 1080-pixel
            // screen gives 2 (4000/2 = 2000 ≥ 1080, then 4000/4 = 1000 stops the loop). If the
            // bounds decode fails, outWidth and outHeight are -1 and the loop never runs.
            while (reqWidth > 0 && Math.max(options.outWidth, options.outHeight) / (o2.inSampleSize * 2) >= reqWidth) {
                o2.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(selectedImagePath, o2);
            ExifInterface ei = new ExifInterface(selectedImagePath);
            String orientString = ei
                    .getAttribute(ExifInterface.TAG_ORIENTATION);
            // A missing orientation tag is treated as normal, which means no rotation.
            int orientation = orientString != null ? Integer
                    .parseInt(orientString) : ExifInterface.ORIENTATION_NORMAL;

            // Only the three pure rotations are applied. Mirrored or transposed orientations keep
            // an angle of 0.
            int rotationAngle = 0;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotationAngle = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotationAngle = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotationAngle = 270;
            }

            Matrix matrix = new Matrix();
            // Rotates about the bitmap centre. createBitmap with this matrix produces the rotated
            // image, with width and height swapped for 90 and 270 degrees.
            matrix.setRotate(rotationAngle, (float) bitmap.getWidth() / 2f, (float) bitmap.getHeight() / 2f);
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            imageUploadTV.setVisibility(View.GONE);
            placeholderLayout.setVisibility(View.GONE);
            uploadedImageLayout.setVisibility(View.VISIBLE);
            uploadImgIV.setVisibility(View.VISIBLE);
            imageUploadTxt.setVisibility(View.GONE);

            // Glide center-crops the rotated bitmap to the view and rounds its corners with a
            // 16-pixel radius.
            RequestOptions requestOptions = new RequestOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(16));

            Glide.with(pelnora).load(rotatedBitmap).apply(requestOptions).into(uploadImgIV);

            dateTV.setText(getCurrentDate());
            timeTV.setText(getCurrentTime());
            latitudeTV.setText(mLocationDetails.optString("latitude"));
            longitudeTV.setText(mLocationDetails.optString("longitude"));
            tvAddress.setText(mLocationDetails.optString("address"));
            // Reset to "" so that hotspotid is sent empty unless hotspot details below supply a
            // code.
            tvAddress.setTag("");
            timeTV.setTag(mLocationDetails.optString("type"));
            tvRetake.setVisibility(View.VISIBLE);
            TraceUtils.logE("Location populateDetails", mLocationDetails.toString()
                    + "\n lat " + mLocationDetails.optString("latitude")
                    + "\n long " + mLocationDetails.optString("longitude")
                    + "\n address " + mLocationDetails.optString("address"));
            // Hotspot details are a JSON string inside the location JSON. They provide the hotspot
            // coordinates, code and address that onClick reads back from the view tags.
            if (mLocationDetails.has("hotspotdetails")
                    && !mLocationDetails.optString("hotspotdetails").isEmpty()) {
                JSONObject jObject = new JSONObject(mLocationDetails.optString("hotspotdetails").trim());
                latitudeTV.setTag(jObject.optString("latitude"));
                longitudeTV.setTag(jObject.optString("longitude"));
                // Geocoding runs on the calling thread. If the hotspot latitude or longitude is
                // missing, parseDouble throws, the outer catch logs it, and the later tags and
                // address are not set.
                dateTV.setTag(getAddress(pelnora,
                        Double.parseDouble(jObject.optString("latitude")),
                        Double.parseDouble(jObject.optString("longitude"))));
                tvAddress.setTag(jObject.optString("code"));
                // When the location has no address of its own, the hotspot's "address" is used if
                // present. Otherwise the hotspot coordinates are geocoded.
                if ("".equalsIgnoreCase(mLocationDetails.optString("address"))) {
                    tvAddress.setText(jObject.has("address") ? jObject.optString("address") :
                            getAddress(pelnora, Double.parseDouble(jObject.optString("latitude")),
                                    Double.parseDouble(jObject.optString("longitude"))));
                } else {
                    tvAddress.setText(mLocationDetails.optString("address"));
                }
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void startUploadingFile(Intent data) {
        // Without result data there is no file to send, so the user gets a toast and no upload
        // starts.
        if (data == null) {
            pelnora.showToast(R.string.lead_vf_S_0043);
            return;
        }
        String filePath = data.getStringExtra("filePath");
        // The upload headers carry the stored access token and tenant value, plus the file's mime
        // type and name taken from the picker result.
        String token = AppPreferences.getInstance(pelnora).getFromStore("X-IMI-ACCESSKEY");
        Item item = new Item();
        item.setAttribute("X-IMICMS-TID", AppPreferences.getInstance(pelnora).getFromStore("X-IMICMS-TID"));
        item.setAttribute("X-IMICMS-IMG-EXT", data.getStringExtra("mimetype"));
        item.setAttribute("X-IMICMS-IMG-NAME", data.getStringExtra("fileName"));
        item.setAttribute("X-IMI-OAUTH", token);

        FileUploader fileUploader = new FileUploader(this.pelnora, this);
        fileUploader.setHeaders(item);
        // Starts the "imageupload" request for the picked file. Progress and completion come back
        // through onStateChange.
        fileUploader.userRequest("imageupload", filePath);
    }

    /**
     * Returns the first address line of the first Geocoder match. It returns "" when there is no
     * match or the lookup throws IOException. Other exceptions from Geocoder, such as out-of-range
     * coordinates, propagate to the caller.
     */
    public String getAddress(final Context context,
                             final double latitude,
                             final double longitude) {
        try {
            final Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            final List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

            if (addresses != null && addresses.size() > 0) {
                return addresses.get(0).getAddressLine(0);
            } else {
                return "";
            }
        } catch (IOException e) {
            TraceUtils.logException(e);
            return "";
        }
    }
}
