/*
 * Fetches a code string for the logged-in user and draws it on the device as a QR image.
 * onCreateView binds the views, starts a shimmer placeholder with the QR card hidden, and calls
 * getQRCode, which sends request code 1. onFinish then does one of three things: it renders the
 * string through generateQRCode, sends the user to login on status 904, or shows the no-data view
 * with a refresh link. The refresh link calls getQRCode again and the close icon passes a back key
 * to the host; each logs an analytics event with the stored dealertype.
 */
package com.pelnora.dealer.app.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class QRCodeScreen extends Parent implements IResponseHandler {
    private TextView tv_refresh;

    private View cv_scancode;
    private ImageView iv_scancode;
    private LinearLayout mainLyt;
    private ShimmerFrameLayout shimmerLayoutQR;
    private TextView tv_errormsg;

    public QRCodeScreen() {
        // Required empty public constructor
    }

    public static QRCodeScreen newInstance() {
        QRCodeScreen fragment = new QRCodeScreen();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Utils.changeLanguage(pelnora);
        View v = inflater.inflate(R.layout.qr_code_drawer, container, false);
        pelnora.onFragmentInteraction(2, getString(R.string.qr_download_app), "", false, true);
        mainLyt = v.findViewById(R.id.mainLytQr);
        shimmerLayoutQR = v.findViewById(R.id.shimmerLayoutQR);
        shimmerLayoutQR.startShimmer();
        cv_scancode = v.findViewById(R.id.cv_scancode);
        // Stays hidden until onFinish has a non-empty code to draw.
        cv_scancode.setVisibility(View.GONE);
        tv_errormsg = v.findViewById(R.id.tv_errormsg);
        iv_scancode = v.findViewById(R.id.iv_scancode);
        tv_refresh = v.findViewById(R.id.tv_refresh);
        v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing is left to the host's onKeyDown, called with the back key code and a
                // null event.
                pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("dealertype", AppPreferences.getInstance(pelnora).getFromStore("dealertype"));
                    AppAnalytic.getInstance(pelnora).logEventView(pelnora, "QR Code Screen Closed", jsonObject);
                } catch (JSONException e) {
                    TraceUtils.logException(e);
                }
            }
        });
        v.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests before logging, so a failure in building the analytics event cannot
                // block the reload.
                getQRCode();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("dealertype", AppPreferences.getInstance(pelnora).getFromStore("dealertype"));
                    AppAnalytic.getInstance(pelnora).logEventView(pelnora, "Refresh QR Code Screen", jsonObject);
                } catch (JSONException e) {
                    TraceUtils.logException(e);
                }
            }
        });
        getQRCode();
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "QR Code Page", "", "", "", "", "", "QR Code Page", "", "", "");
        return v;
    }


    private void getQRCode() {
        try {
            // Hiding the error text and refresh link first means the link cannot be tapped again
            // until onFinish or onError shows it.
            mainLyt.setVisibility(View.GONE);
            tv_errormsg.setVisibility(View.GONE);
            tv_refresh.setVisibility(View.GONE);
            JSONObject motiveObj = new JSONObject();
            motiveObj.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            // roleid is sent empty for this call.
            motiveObj.put("roleid", "");
            AppHandler.getInstance().getData(pelnora, this, 1, "GetQRCode", motiveObj.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void generateQRCode(String qrData) {
        try {
            QRCodeWriter writer = new QRCodeWriter();
            try {
                // Asks for a 512 by 512 encoding, but the bitmap below is sized from the matrix's
                // own width and height rather than assuming those numbers.
                BitMatrix bitMatrix = writer.encode(qrData, BarcodeFormat.QR_CODE, 512, 512);
                int width = bitMatrix.getWidth();
                int height = bitMatrix.getHeight();
                Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                for (int x = 0; x < width; x++) {
                    for (int y = 0; y < height; y++) {
                        // Each cell of the matrix becomes one black or white pixel; a 512 by 512
                        // matrix means 262,144 setPixel calls.
                        bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                    }
                }
                iv_scancode.setImageBitmap(bmp);
            } catch (WriterException e) {
                TraceUtils.logException(e);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onFinish(Object response, int request_code) {
        try {

            // Stopped and removed before parsing, so the shimmer goes away for every reply that
            // reaches onFinish, even one that later fails to parse.
            shimmerLayoutQR.stopShimmer();
            shimmerLayoutQR.setVisibility(View.GONE);
            JSONObject obj = new JSONObject(response.toString());
            if (obj.optString("status_code").equalsIgnoreCase("0")) {
                if (obj.has("code")) {
                    // Trimmed before the length check, so a code of only spaces counts as empty
                    // and falls through to the no-data view.
                    String qrData = obj.optString("code").trim();
                    if (qrData.length() > 0) {
                        cv_scancode.setVisibility(View.VISIBLE);
                        generateQRCode(qrData);
                        // Returning skips the shared no-data handling below.
                        return;
                    } else {
                        mainLyt.setVisibility(View.GONE);
                    }
                } else {
                    mainLyt.setVisibility(View.GONE);
                }
            } else {
                // Status 904 sends the user to login with status_desc as the message and skips the
                // no-data view.
                if ("904".equalsIgnoreCase(obj.optString("status_code"))) {
                    pelnora.launchLoginActivity(obj.optString("status_desc"));
                    return;
                }
            }
            // Reached when the status is 0 but the code is missing or blank, or for any non-zero
            // status other than 904; it shows status_desc or the generic text and brings back the
            // refresh link for a retry.
            pelnora.showNoDataView(R.drawable.ic_no_record, !TextUtils.isEmpty(obj.optString("status_desc")) ? obj.optString("status_desc") : pelnora.getString(R.string.no_data_msg), mainLyt);
            tv_errormsg.setVisibility(View.GONE);
            tv_errormsg.setText(obj.optString("status_desc"));
            tv_refresh.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onError(String error_message, int requestCode, int errorCode) {
        super.onError(error_message, requestCode, errorCode);
        // Appending an empty string turns a null error_message into the text "null" rather than
        // passing null to showToast.
        pelnora.showToast(error_message + "");
        // Always uses the generic no-data message here, then shows the refresh link again so the
        // user can retry.
        pelnora.showNoDataView(R.drawable.ic_no_record, pelnora.getString(R.string.no_data_msg), mainLyt);
        tv_errormsg.setVisibility(View.GONE);
        tv_refresh.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A show after a hide does not rerun onCreateView, so the title is sent to the host again
        // each time the fragment becomes visible.
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.qr_download_app), "", false, true);
        }
    }
}
