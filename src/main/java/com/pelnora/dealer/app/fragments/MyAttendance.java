/*
 * Runs a photo-and-location attendance check-in screen: the user opens the capture card and takes
 * a photo. The photo uploads while a location lookup runs, then a preview with date, time and
 * coordinates appears, and Proceed sends the check-in. One BroadcastReceiver, attendance_receiver,
 * drives the middle of this flow. clearBroadcast runs before each registration, so the receiver
 * listens for one action at a time: first the check-in action, then the location action.
 * selectedImagePaths and imageDetails are shared by the camera callbacks, the receiver and the
 * Proceed handler, and a successful reply to request code 100 puts the screen back to its start
 * state.
 */
package com.pelnora.dealer.app.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IDownloadCallback;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.ImageCompression;
import com.pelnora.dealer.app.common.Item;
import com.pelnora.dealer.app.common.MixUpValue;
import com.pelnora.dealer.app.common.ProjectHeaders;
import com.pelnora.dealer.app.tasks.FileUploader;
import com.pelnora.dealer.app.tasks.HTTPPostTask;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import filepicker.callback.FilePickerCallback;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAttendance extends Parent implements View.OnClickListener, IResponseHandler, IDownloadCallback, FilePickerCallback {

    private View layout;
    private TextView startTV;
    private TextView capturePhotoTV;

    private CardView startCV;
    private CardView capturePhotoCV;
    private FileUploader uploader;
    /**
     * Upload result stored by onStateChange state 2; Proceed reads its "id" and "fileName". It
     * stays null until the upload reports back and is nulled again after a successful check-in.
     */
    private JSONObject imageDetails;
    private String uniqueFileName;

    /**
     * Path of the photo just taken, set from the picker result or the check-in broadcast. The
     * location branch of the receiver decodes it for the preview, and it is reset to "" after a
     * successful check-in.
     */
    private String selectedImagePaths;

    private FrameLayout uploadFrameLL;
    LinearLayout previewLL;
    LinearLayout captureLL;
    private TextView proceedTV;
    private ImageView uploadImgIV;
    private TextView imageUploadTV;

    private TextView dateTV;
    private TextView timeTV;
    private TextView latitudeTV;
    private TextView longitudeTV;


    public static MyAttendance newInstance() {
        return new MyAttendance();
    }

    @Override
    public void onFinish(Object obj, int resCode) {
        super.onFinish(obj, resCode);
    }

    @Override
    public void onFinish(Object obj, int resCode, boolean status) {
        super.onFinish(obj, resCode, status);

        JSONObject object = null;
        try {
            object = new JSONObject(obj.toString());
            // Any response whose status_code is "904" is handled before the request code is looked
            // at. Its status_desc goes to launchLoginActivity and nothing else runs.
            if ("904".equalsIgnoreCase(object.optString("status_code"))) {
                pelnora.launchLoginActivity(object.optString("status_desc"));
                return;
            }

            // Only request code 100, the one attendanceCheckIn passes to the post task, has a
            // branch. Replies with other codes are ignored here.
            switch (resCode) {
                case 100:
                    JSONObject jobj = new JSONObject(obj.toString());
                    // Status "0" means success. After the popup the Start card shows again, the
                    // preview and all four labels are cleared, and the photo path and upload
                    // result are dropped, so the next check-in needs a new photo. Any other status
                    // only shows status_desc and keeps the preview so Proceed can be tried again.
                    if (jobj.has("status_code") && "0".equalsIgnoreCase(jobj.optString("status_code"))) {
                        pelnora.showokPopUp(getString(2131952978), jobj.optString("status_desc"), "");
                        startCV.setVisibility(View.VISIBLE);
                        capturePhotoCV.setVisibility(View.GONE);
                        captureLL.setVisibility(View.VISIBLE);
                        previewLL.setVisibility(View.GONE);
                        imageUploadTV.setVisibility(View.VISIBLE);
                        uploadImgIV.setImageBitmap(null);
                        selectedImagePaths = "";
                        imageDetails = null;
                        dateTV.setText("");
                        timeTV.setText("");
                        latitudeTV.setText("");
                        longitudeTV.setText("");
                    }else {
                        pelnora.showokPopUp(getString(2131952091), jobj.optString("status_desc"), "");
                    }
                    break;
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Sends the check-in JSON built in onClick as a signed POST. It takes a clone of the common
     * headers and adds the access key, language, local IP, date and signature. Any failure while
     * building the request is logged and no request goes out.
     */
    private void attendanceCheckIn(JSONObject jobj) {
        try {
            Item header = (Item) ProjectHeaders.getInstance().getHeaders(pelnora).clone();
            String token = AppPreferences.getInstance(pelnora).getFromStore("X-IMI-ACCESSKEY");
            header.setAttribute("X-IMI-OAUTH", token);
            header.setAttribute("X-IMI-LANG", pelnora.getLCode());
            header.setAttribute("X-IMI-FORWARDIP", Utils.getLocalIpAddress());

            String currentDate = Utils.getCurrentDate();
            // The signed text joins the body, a salt derived from the access token and the current
            // date, e.g. "REQBODY={...}&SALT=<salt>&DT=<date>". The same date string is sent as
            // X-IMI-DT, so the header and the signed text always carry one value.
            String reqBody = "REQBODY=" + jobj.toString() + "&SALT=" + pelnora.getValues(token) + "&DT=" + currentDate;
            header.setAttribute("X-IMI-DT", currentDate);
            MixUpValue mixUpValue = new MixUpValue();
            header.setAttribute("X-IMI-SIGNATURE", mixUpValue.encryption(reqBody));
            HTTPPostTask post = new HTTPPostTask(pelnora, this);
            post.setContentType("application/json");
            post.setHeaders(header);

            String url = pelnora.getString(R.string.orcm);
            // The posted body is the same jobj string that was signed above. Request code 100
            // routes the reply to the success branch in onFinish.
            post.userRequest(url, 100, "checkin", jobj.toString());
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    /**
     * Unregisters attendance_receiver and logs any exception. Callers use it before every
     * re-registration and from onDestroy and onDetach without tracking whether the receiver is
     * registered.
     */
    private void clearBroadcast() {
        try {
            LocalBroadcastManager.getInstance(pelnora).unregisterReceiver(attendance_receiver);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onError(String msg, int resCode, int reqCode) {
        super.onError(msg, resCode, reqCode);
    }

    /**
     * Builds a path in the app's external cache directory, e.g. name "a.jpg" gives "<cache
     * dir>/a.jpg". It returns "" when getExternalCacheDir gives null.
     */
    private String getCaptureImageOutputUriFor7(String name) {
        File outputFile = null;
        File file = pelnora.getExternalCacheDir();
        if (file != null) {
            outputFile = new File(file.getPath(), name);
        }

        if (outputFile != null)
            return outputFile.toString();

        return "";
    }

    @Override
    public void onStateChange(int state, int arg1, int arg2, Object obj) {
        try {
            switch (state) {
                case -1:
                    if (obj != null)
                        pelnora.showToast(obj.toString());

                    break;
                case 1:
                    TraceUtils.logE("File upload", "File upload progress: arg1: " + arg1
                            + ", arg2: " + arg2 + ", obj: " + obj);
                    break;
                case 2:
                    // If Proceed is tapped before this state arrives, the check-in goes out with
                    // fileid "" and no fileName.
                    imageDetails = (JSONObject) obj;
                    break;
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }


    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data, Object object) {
        // With no result data, only a toast is shown: no receiver is registered and no upload or
        // location lookup starts.
        if (data == null) {
            pelnora.showToast(2131953008);
            return;
        }

        selectedImagePaths = data.getStringExtra("filePath");

        // The location receiver is registered before launchMyLocation is called, so it is already
        // listening when the location broadcast comes. The upload then runs alongside the lookup.
        clearBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.pelnora.dealer.app.my.location");
        LocalBroadcastManager.getInstance(pelnora).registerReceiver(attendance_receiver, intentFilter);
        pelnora.launchMyLocation();
        TraceUtils.logE("IMAGE PATH: ", "IMAGE PATH" + selectedImagePaths);
        startUploadingFile(data);
    }

    /**
     * Uploads the file named by the intent's "filePath" extra. Headers are built from scratch
     * here, not from ProjectHeaders, and carry the stored TID, the MIME type, the file name and
     * the access key. The result comes back through onStateChange.
     */
    private void startUploadingFile(Intent data) {
        if (data == null) {
            pelnora.showToast(2131953008);
            return;
        }

        String filePath = data.getStringExtra("filePath");
        String type = data.getStringExtra("mimetype");

        // Every type except "application/pdf" is first passed through ImageCompression with a
        // quality argument of 100. The returned path is what gets uploaded.
        if (!type.equalsIgnoreCase("application/pdf")) {
            ImageCompression imageCompression = new ImageCompression(pelnora);
            filePath = imageCompression.compressImage(filePath, 100);
        }

        String accessKey = AppPreferences.getInstance(pelnora).getFromStore("X-IMI-ACCESSKEY");

        Item header = new Item();
        header.setAttribute("X-IMICMS-TID", AppPreferences.getInstance(pelnora).getFromStore("X-IMICMS-TID"));
        header.setAttribute("X-IMICMS-IMG-EXT", data.getStringExtra("mimetype"));
        header.setAttribute("X-IMICMS-IMG-NAME", data.getStringExtra("fileName"));
        header.setAttribute("X-IMI-OAUTH", accessKey);


        uploader = new FileUploader(pelnora, this);
        uploader.setHeaders(header);

        String url = "imageupload";

        uploader.userRequest(url, filePath);
    }


    /**
     * Returns the first address line of the first Geocoder match for the coordinates. It returns
     * "" when there is no match or the lookup throws IOException.
     */
    public String getAddress(Context ctx, double lat, double lng) {
        String fullAdd = "";
        try {
            Geocoder geocoder = new Geocoder(ctx, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null && addresses.size() > 0) {
                Address obj = addresses.get(0);
                fullAdd = obj.getAddressLine(0);
            }
        } catch (IOException e) {
            TraceUtils.logException(e);
        }
        return fullAdd;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The same onFragmentInteraction call also runs in onHiddenChanged. It is applied when the
        // fragment is first created and again each time it is shown.
        pelnora.onFragmentInteraction(2, getString(2131951718), "", false, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startTV:
                // Swaps the Start card for the capture card. No request or receiver is involved
                // yet.
                startCV.setVisibility(View.GONE);
                capturePhotoCV.setVisibility(View.VISIBLE);
                break;

            case R.id.capturePhotoTV:
                // Listens for the check-in action and opens the camera with request code 4786. The
                // result may come either through onResult or as that broadcast. The upload frame
                // below does the same, so tapping the preview frame retakes the photo.
                clearBroadcast();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.pelnora.dealer.app.checkin");
                LocalBroadcastManager.getInstance(pelnora).registerReceiver(attendance_receiver, intentFilter);
                pelnora.launchCameraNew(4786, null, this, true, false);
                break;
            case R.id.uploadFrameLL:
                clearBroadcast();
                IntentFilter uploadIntentFilter = new IntentFilter();
                uploadIntentFilter.addAction("com.pelnora.dealer.app.checkin");
                LocalBroadcastManager.getInstance(pelnora).registerReceiver(attendance_receiver, uploadIntentFilter);
                pelnora.launchCameraNew(4786, null, this, true, false);
                break;

            case R.id.proceedTV:
                // roleid and fileid start as "". fileid is replaced only when an upload result
                // exists.
                JSONObject jobj = new JSONObject();
                try {
                    jobj.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
                    jobj.put("roleid", "");
                    // Each label reads "Latitude: <value>", so the part after the colon is the
                    // number, e.g. "Latitude: 12.5" gives "12.5". If the label is empty, as after
                    // a successful check-in reset, index 1 throws. The Throwable catch logs it,
                    // and no request is sent.
                    jobj.put("lat", latitudeTV.getText().toString().split("\\:")[1].trim());
                    jobj.put("lang", longitudeTV.getText().toString().split("\\:")[1].trim());
                    jobj.put("fileid", "");
                    // The address is looked up from the same label-parsed coordinates. A parse
                    // failure here also lands in the Throwable catch, so nothing is sent.
                    jobj.put("address", getAddress(pelnora, Double.parseDouble(latitudeTV.getText().toString().split("\\:")[1].trim()), Double.parseDouble(longitudeTV.getText().toString().split("\\:")[1].trim())));

                    if (imageDetails != null) {
                        jobj.put("fileid", imageDetails.optString("id"));
                        jobj.put("fileName", imageDetails.optString("fileName"));
                    }

                    attendanceCheckIn(jobj);
                } catch (Throwable th) {
                    TraceUtils.logThrowable(th);
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the layout and keeps references to all the views. Only startTV, capturePhotoTV,
        // uploadFrameLL and proceedTV get this fragment as their click listener.
        layout = inflater.inflate(R.layout.my_attendance, container, false);
        setHasOptionsMenu(true);

        startTV = layout.findViewById(R.id.startTV);
        startTV.setOnClickListener(this);
        capturePhotoTV = layout.findViewById(R.id.capturePhotoTV);
        capturePhotoTV.setOnClickListener(this);
        imageUploadTV = layout.findViewById(R.id.imageUploadTV);

        startCV = layout.findViewById(R.id.startCV);
        capturePhotoCV = layout.findViewById(R.id.capturePhotoCV);

        uploadFrameLL = layout.findViewById(R.id.uploadFrameLL);
        uploadFrameLL.setOnClickListener(this);

        previewLL = layout.findViewById(R.id.previewLL);
        captureLL = layout.findViewById(R.id.captureLL);

        proceedTV = layout.findViewById(R.id.proceedTV);
        proceedTV.setOnClickListener(this);

        dateTV = layout.findViewById(R.id.dateTV);
        timeTV = layout.findViewById(R.id.timeTV);
        latitudeTV = layout.findViewById(R.id.latitudeTV);
        longitudeTV = layout.findViewById(R.id.longitudeTV);
        uploadImgIV = layout.findViewById(R.id.uploadImgIV);

        return layout;
    }

    private String getCurrentDate() {
        // Formats today as a two-digit day, a short month name and a four-digit year, using the
        // default locale. The receiver shows it after "Date: ".
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
        Date date = Calendar.getInstance().getTime();
        return sdf.format(date);
    }

    private String getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);

        // Converts the 24-hour clock to a 12-hour label. For example, 15:30 gives "3:30 PM", 12:10
        // gives "12:10 PM" and 0:45 gives "12:45 AM". Minutes are appended as a plain int.
        if (hours > 12)
            return "" + (hours - 12) + ":" + minutes + " PM";
        else if (hours == 12)
            return "12:" + minutes + " PM";
        else if (hours == 0)
            return "12:" + minutes + " AM";
        else
            return "" + hours + ":" + minutes + " AM";

    }


    /**
     * Handles two actions. The check-in action carries the photo path and starts the upload and
     * location lookup. The location action fills the preview and labels, then unregisters. Any
     * exception in either branch is logged, and the view is left as it was.
     */
    private final BroadcastReceiver attendance_receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("com.pelnora.dealer.app.my.location")) {
                try {
                    // The first decode only reads the image size into bounds. The second decodes
                    // the full bitmap with default options.
                    BitmapFactory.Options bounds = new BitmapFactory.Options();
                    bounds.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(selectedImagePaths, bounds);

                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    Bitmap bitmap = BitmapFactory.decodeFile(selectedImagePaths, opts);

                    ExifInterface exif = new ExifInterface(selectedImagePaths);
                    String orientString = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
                    // A missing orientation tag counts as normal. Only the three rotate tags map
                    // to an angle, e.g. ROTATE_90 gives 90; any other value leaves the angle at 0.
                    int orientation = orientString != null ? Integer.parseInt(orientString) : ExifInterface.ORIENTATION_NORMAL;

                    int rotationAngle = 0;
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90) rotationAngle = 90;
                    else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
                        rotationAngle = 180;
                    else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
                        rotationAngle = 270;

                    Matrix matrix = new Matrix();
                    // The rotation turns about the bitmap's centre, and createBitmap uses the size
                    // from the bounds pass. A 4000x3000 image tagged ROTATE_90 comes out
                    // 3000x4000.
                    matrix.setRotate(rotationAngle, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
                    Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bounds.outWidth, bounds.outHeight, matrix, true);

                    imageUploadTV.setVisibility(View.GONE);
                    captureLL.setVisibility(View.GONE);
                    previewLL.setVisibility(View.VISIBLE);
                    uploadImgIV.setImageBitmap(rotatedBitmap);


                    dateTV.setText("Date: " + getCurrentDate());
                    timeTV.setText("Time: " + getCurrentTime());

                    // The labels keep the "Latitude: <value>" form that Proceed splits on the
                    // colon. A missing extra shows 0.0.
                    latitudeTV.setText("Latitude: " + intent.getDoubleExtra("latitude", 0.0));
                    longitudeTV.setText("Longitude: " + intent.getDoubleExtra("longitude", 0.0));

                    // Unregistering after the first location fix stops later location broadcasts
                    // from overwriting the labels.
                    clearBroadcast();
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            } else if (intent.getAction().equalsIgnoreCase("com.pelnora.dealer.app.checkin")) {
                try {
                    // The photo path comes from the "data" extra here. The same intent is then
                    // passed to startUploadingFile, which reads "filePath" and "mimetype".
                    selectedImagePaths = intent.getStringExtra("data");
                    clearBroadcast();
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("com.pelnora.dealer.app.my.location");
                    LocalBroadcastManager.getInstance(pelnora).registerReceiver(attendance_receiver, intentFilter);
                    pelnora.launchMyLocation();
                    TraceUtils.logE("IMAGE PATH: ", "IMAGE PATH" + selectedImagePaths);
                    startUploadingFile(intent);
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered on both destroy and detach, so no broadcast can reach views
        // from a finished fragment.
        clearBroadcast();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        clearBroadcast();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Reapplies the same onFragmentInteraction call as onActivityCreated whenever the fragment
        // becomes visible again.
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(2131951718), "", false, true);
        }
    }

}
