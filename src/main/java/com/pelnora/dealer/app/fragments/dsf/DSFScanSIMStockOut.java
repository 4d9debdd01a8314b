/*
 * Lets a promoter record a SIM stock-out at the hotspot they are checked in to. The host calls
 * getCheckOutDetails, and the "checkstockout" reply (service id 1) shows either the hotspot on a
 * map with its details or an error dialog. The hotspot JSON is then kept as the map view's tag.
 * Scanning and submitting both need a location fix from UserLocation and a distance to that
 * hotspot within a radius read from preferences. A valid number, the optional ICCID and the
 * hotspot code are encrypted and sent to "doStockOutV1" (service id 2), and onFinish shows the
 * outcome and clears the inputs.
 */
package com.pelnora.dealer.app.fragments.dsf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.HotspotDetailsAdapter;
import com.pelnora.dealer.app.adapters.HotspotMapInfoAdapter;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.common.UserLocation;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.dialogfragments.DSFStockOutDialog;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DSFScanSIMStockOut extends Parent implements View.OnClickListener, IResponseHandler, IDialogCallbacks, UserLocation.OnLocationRefresh {
    /**
     * Last coordinates pushed by locationRefresh. A latitude of exactly 0 means "no fix yet", and
     * onClick and doTag refuse to go on while it holds.
     */
    private double mLongitude = 0.0;
    private double mLatitude = 0.0;

    /**
     * showNumberView rebinds this to the field inside llNumberView. The scan result writes to, and
     * doTag reads from, whichever view it holds at that moment.
     */
    private EditText etIndosatNumber = null;
    private LinearLayout llNumberView = null;

    private View cvErroView = null;
    private View rlMapView = null;

    /**
     * Assigned inside the map-ready callback and installed as the map's info window adapter.
     */
    private HotspotMapInfoAdapter mapInfoAdapter = null;

    /**
     * The text is only for display. The tag carries the raw ICCID that doTag encrypts, and it is
     * reset to "" whenever the inputs are cleared.
     */
    private CustomTextView tv_iccid=null;

    public static DSFScanSIMStockOut newInstance() {
        return new DSFScanSIMStockOut();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dsf_promoter_stockout, null);
        llNumberView = v.findViewById(R.id.llNumberView);
        etIndosatNumber = v.findViewById(R.id.etIndosatNumber);
        cvErroView = v.findViewById(R.id.cvErroView);
        tv_iccid = v.findViewById(R.id.tv_iccid);
        rlMapView = v.findViewById(R.id.rlMapView);

        v.findViewById(R.id.tvNext).setOnClickListener(this);
        v.findViewById(R.id.ivScan).setOnClickListener(this);

        // Registers this fragment as an observer so locationRefresh and onGPSSettings get called.
        // Address lookup is turned off because only coordinates are used.
        UserLocation.getInstance().setActivity(activity).setAddressRequired(false).addObserver(this).initUserLocation();

        AppAnalytic.getInstance(activity).logScreenViewWithData(activity, "Promoter Stock Out", "", "", "", "", "", "Promoter Stock Out", "", "", "");
        return v;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvNext) {
            // All validation and the request itself happen in doTag.
            doTag();

        } // End Submit Button
        else if (id == R.id.ivScan) {
            // Same guard as in doTag: without a location fix no distance can be measured, so the
            // scanner is not opened.
            if (mLatitude == 0) {
                activity.showokPopUp(getString(R.string.information), getString(R.string.locationnotfond), "");
                return;
            }
            // The hotspot JSON stored by showHotspotDetails, whose latitude and longitude are
            // compared with the device position.
            JSONObject hotspotDetails = (JSONObject) rlMapView.getTag();
            double distance = getDistance(hotspotDetails.optDouble("latitude"), hotspotDetails.optDouble("longitude"), mLatitude, mLongitude);
            // Compared directly with getDistance's result, which is in metres. For example, with a
            // radius of 100 a promoter 150 m away gets the dialog below and cannot scan.
            int faceradius = AppPreferences.getInstance(activity).getIntegerFromStore("promoter_simstockout_radius");
            // location validation
            if (distance > faceradius) {
                String title = activity.getString(R.string.loyalistscanmsg, "" + faceradius);
                String checkInTitle = activity.getString(R.string.geo_checkiin);

                // The dialog arguments carry the message and the hotspot's code, name, type and
                // check-in time. Because this fragment is set as listener, its buttons call
                // onOK/onCancel with request id 121, and onOK only acts on id 1.
                Bundle bb = new Bundle();
                bb.putInt("drawableId", R.drawable.ic_error_big_mw);
                bb.putString("title", title);
                bb.putString("checkInTitle", checkInTitle);
                bb.putInt("type", 1);
                bb.putString("hotspotid", hotspotDetails.optString("code"));
                bb.putString("hotspotname", hotspotDetails.optString("name"));
                bb.putString("hotspottype", hotspotDetails.optString("type"));
                bb.putString("checkintime", hotspotDetails.optString("checkintime"));
                bb.putInt("requestId", 121);
                bb.putString("positiveBut", getString(R.string.alright));
                bb.putString("negativeBut", null);
                bb.putBoolean("showclose", false);
                bb.putInt("titleColor", 0);
                bb.putInt("buttonOrientationType", 1);
                DSFStockOutDialog dialog = DSFStockOutDialog.newInstance(bb);
                dialog.setIDialogListener(this);
                dialog.setObject(null);
                dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getName());
                return;
            }
                // The scanner opens only when checkPermission returns 1, and 2023 is passed as the
                // request code. For any other return value this click does nothing further.
                if(activity.checkPermission(Manifest.permission.CAMERA, 2023) == 1) {
                    Intent intent = activity.getFullScannerIntent(false);
                    // The result arrives asynchronously, and only RESULT_OK is handled, so a
                    // cancelled scan leaves the fields unchanged.
                    activity.activityLauncher.launch(intent, result -> {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            TraceUtils.logE("SCAN RESULTS", "SCAN RESULT: " + result.getData().getStringExtra("content"));
                            try {
                                String scanContent = result.getData().getStringExtra("content");
                                // trim 0 at the begining 1 time
                                if (scanContent != null) {
                                    // replaceFirst takes a regex, but "0" matches just that digit,
                                    // and since the string starts with 0 the first match is the
                                    // leading one. For example, "0812|8962" becomes "812|8962".
                                    // Only one zero goes, so "00812" becomes "0812".
                                    if (scanContent.startsWith("0")) {
                                        scanContent = scanContent.replaceFirst("0", "");
                                    }
                                }
                                if (!TextUtils.isEmpty(scanContent)) {
                                    // The scan is read as "number|iccid": "812|8962" splits to
                                    // ["812", "8962"]. A scan without "|" gives one element, which
                                    // is taken as the number.
                                    String[] seiralnumber = scanContent.split("\\|");
                                    if (!"".equalsIgnoreCase(seiralnumber[0])) {
                                        etIndosatNumber.setText(seiralnumber[0]);
                                        // Clears an ICCID left from an earlier scan. It is set
                                        // again just below if this scan carries one.
                                        tv_iccid.setTag("");
                                    }

                                    // Exactly two parts are needed to show an ICCID. With one part
                                    // or three or more, the label is hidden, but its tag is reset
                                    // only if the first part was non-empty.
                                    if(seiralnumber.length==2){
                                        tv_iccid.setVisibility(View.VISIBLE);
                                        tv_iccid.setText(getString(R.string.iccid)+" "+seiralnumber[1]);
                                        tv_iccid.setTag(seiralnumber[1]);
                                    } else {
                                        tv_iccid.setVisibility(View.GONE);
                                    }
                                } else {
                                    // An empty scan, or one that was just "0" before trimming,
                                    // clears both inputs and tells the user no SIM number was
                                    // found.
                                    etIndosatNumber.setText("");
                                    tv_iccid.setText("");
                                    tv_iccid.setTag("");
                                    activity.showokPopUp(getString(R.string.information), getString(R.string.simnumbernotfound), null);
                                }
                            } catch (Exception e) {
                                TraceUtils.logException(e);
                            }
                        }
                    });
                }

        } // End Scan Button
    }

    @Override
    public void locationRefresh(JSONObject response, String message) {
        // Only stores the coordinates; they are read at the next scan or submit.
        mLatitude = response.optDouble("latitude");
        mLongitude = response.optDouble("longitude");
    }

    @Override
    public void onOK(int requestId, Object response) {
        // Only request id 1 leads anywhere. The screen is closed with a back key event, then
        // attendance is launched with (1, 2), the same as the map card's scan button.
        if (requestId == 1) {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
            activity.launchAttendance(1, 2);
        }
    }

    @Override
    public void onCancel(int requestId, Object response) {

    }

    /**
     * Used when checkstockout returns no hotspot. A bottom dialog says tagging is not allowed,
     * with this fragment as listener. The inline card is hidden, and its OK button is wired to
     * leave the screen and open attendance with (1, 1).
     */
    private void errorView() {
        try {
            activity.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_error_big_mw, R.color.gpscolor, getString(R.string.tagging_not_alloed), getString(R.string.promoter_error), 1, getString(R.string.checkin_title), "", R.color.promoter_error_red, 1, this, null, false, false, "");
            cvErroView.setVisibility(View.GONE);
            cvErroView.findViewById(R.id.tvOkButton).setOnClickListener(v -> {
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
                activity.launchAttendance(1, 1);
            });
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Writes the distance in metres into a one-element array via Location.distanceBetween. If that
     * throws, the array keeps its default 0, so the caller gets a distance of 0.
     */
    private float getDistance(double lat1, double lng1, double lat2, double lng2) {
        float[] distance = new float[1];
        try {
            Location.distanceBetween(lat1, lng1, lat2, lng2, distance);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        return distance[0];
    }

    /**
     * @param response hotspot with code, name, type, checkintime, latitude and longitude
     */
    private void showHotspotDetails(JSONObject response) {
        try {
            // Only one of the error card, the map card and the number entry layout is visible at a
            // time; this shows the map card.
            cvErroView.setVisibility(View.GONE);
            rlMapView.setVisibility(View.VISIBLE);
            llNumberView.setVisibility(View.GONE);

            // The map card's scan button leaves this screen and opens attendance with (1, 2).
            rlMapView.findViewById(R.id.llScanButton).setOnClickListener(v -> {
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
                activity.launchAttendance(1, 2);
            });

            rlMapView.findViewById(R.id.tvEnterNumber).setOnClickListener(v -> showNumberView());

            // Stored so onClick and doTag can later read the hotspot's coordinates and code.
            rlMapView.setTag(response);

            RecyclerView recyclerView = rlMapView.findViewById(R.id.recyclerView);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            HotspotDetailsAdapter hotspotDetailsadapter = new HotspotDetailsAdapter();
            recyclerView.setAdapter(hotspotDetailsadapter);

            // Rows for the details list, as key/value objects in the order code, name, type and
            // check-in time.
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("key", activity.getString(R.string.hotspotcode));
            jsonObject.put("value", response.optString("code"));
            jsonArray.put(jsonObject);

            jsonObject = new JSONObject();
            jsonObject.put("key", activity.getString(R.string.hotspotname));
            jsonObject.put("value", response.optString("name"));
            jsonArray.put(jsonObject);

            jsonObject = new JSONObject();
            jsonObject.put("key", activity.getString(R.string.hotspottype));
            jsonObject.put("value", response.optString("type"));
            jsonArray.put(jsonObject);

            jsonObject = new JSONObject();
            jsonObject.put("key", activity.getString(R.string.checkin_time));
            jsonObject.put("value", response.optString("checkintime"));
            jsonArray.put(jsonObject);

            hotspotDetailsadapter.setHotSpotDetailsItems(jsonArray);
            hotspotDetailsadapter.notifyDataSetChanged();

            // The map loads asynchronously. The marker is placed and the camera zoomed to 18
            // inside the ready callback. The title shows the hotspot name, and the snippet shows
            // code and type on two lines.
            SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
            supportMapFragment.getMapAsync(googleMap -> {
                try {
                    googleMap.setInfoWindowAdapter(mapInfoAdapter = new HotspotMapInfoAdapter(activity.getLayoutInflater(), activity));
                    LatLng hotspotPostion = new LatLng(response.optDouble("latitude"), response.optDouble("longitude"));
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(hotspotPostion);
                    markerOptions.title(activity.getString(R.string.hotspotname) + ": " + response.optString("name"));
                    markerOptions.snippet(activity.getString(R.string.hotspotcode) + ": " + response.optString("code") + "\n" + activity.getString(R.string.hotspottype) + ": " + response.optString("type"));
                    googleMap.addMarker(markerOptions);
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(hotspotPostion, 18.0f));
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            });

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Shows the manual entry layout, then rebinds etIndosatNumber and the two buttons inside it to
     * this fragment's onClick, as onCreateView did for the ids found first.
     */
    private void showNumberView() {
        try {
            cvErroView.setVisibility(View.GONE);
            rlMapView.setVisibility(View.GONE);
            llNumberView.setVisibility(View.VISIBLE);

            etIndosatNumber = llNumberView.findViewById(R.id.etIndosatNumber);

            llNumberView.findViewById(R.id.tvNext).setOnClickListener(this);
            llNumberView.findViewById(R.id.ivScan).setOnClickListener(this);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    /**
     * Success needs status_code "0", a "data" key and at least one element, and only the first
     * element is used. Every other reply goes to errorView. If "data" is not an array,
     * getJSONArray throws and onFinish logs the exception.
     */
    private void parseCheckOutDetails(Object object) throws JSONException {

        JSONObject response = new JSONObject(object.toString());
        if (response.optString("status_code").equalsIgnoreCase("0") && response.has("data")) {
            JSONArray jsonArray = response.getJSONArray("data");
            if (jsonArray.length() > 0) {
                JSONObject details = jsonArray.getJSONObject(0);
                showHotspotDetails(details);
                return;
            }
        }
        errorView();
    }

    /**
     * Service id 1 tags this request so onFinish sends the reply to parseCheckOutDetails. The host
     * calls it when the stock-out tab is selected.
     */
    public void getCheckOutDetails() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            jsonObject.put("roleid", AppPreferences.getInstance(activity).getFromStore("roleid"));
            AppHandler.getInstance().getData(activity, this, 1, "checkstockout", jsonObject.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onGPSSettings(int status) {
        // Status 2 shows a toast; other statuses are ignored.
        if (status == 2) {
            activity.showToast(R.string.startingtracking);
        }
    }

    @Override
    public void onError(String msg, int serviceid, int errorCode) {
        // The parent's handling runs first, then the message is shown as a toast.
        super.onError(msg, serviceid, errorCode);
        try {
            activity.showToast("" + msg);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onFinish(Object object, int serviceId, boolean isCachedData) {
        try {
            // Service id 2 is the doStockOutV1 reply. Status "0" means the stock-out was recorded;
            // any other status shows status_desc. Both branches read the number into the dialog
            // before clearing the inputs, so that order matters.
            if (serviceId == 2) {
                JSONObject response = new JSONObject(object.toString());
                if ("0".equalsIgnoreCase(response.optString("status_code"))) {
                    activity.showBottomValidationDialog(R.drawable.ic_check_green_big_mw, 0, getString(R.string.stockout), null, etIndosatNumber.getText().toString(), getString(R.string.duplicatetagging), 2, getString(R.string.alright), "", R.color.green, 1, this, null, false);
                    etIndosatNumber.setText("");
                    tv_iccid.setText("");
                    tv_iccid.setTag("");
                    // refresh tagging history
                    AppPreferences.getInstance(activity).addBooleanToStore("refreshtagginghistory", true);
                } else {
                    activity.showBottomValidationDialog(R.drawable.ic_error_big_mw, R.color.promoter_error_red, getString(R.string.outofstock), response.optString("status_desc"), etIndosatNumber.getText().toString(), getString(R.string.duplicatetagging), 3, getString(R.string.alright), "", 0, 1, this, null, false);
                    etIndosatNumber.setText("");
                    tv_iccid.setText("");
                    tv_iccid.setTag("");
                }
            } else if (serviceId == 1) {
                parseCheckOutDetails(object);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Record the sim stock out scan event
     */
    private void logEventSIMTaggingStockOutScanSim(String iccid) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Logged under "ICICD" with whatever string the caller passes. doTag passes the number
            // as typed, without the "62" prefix added there.
            jsonObject.put("action", "4G Sim Tagging StockOut Scan Sim Number Search");
            jsonObject.put("ICICD", iccid);
            jsonObject.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
            AppAnalytic.getInstance(activity).logEventView(activity, "4G Sim Tagging StockOut Scan Sim", jsonObject);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void doTag(){
       try {
           // Checks run in order: location fix, distance to the hotspot, then number format. Each
           // failure shows a popup or dialog and returns before any request is sent.
           if (mLatitude == 0) {
               activity.showokPopUp(getString(R.string.information), getString(R.string.locationnotfond), "");
               return;
           }
           // Same distance check as before scanning, with the same dialog.
           JSONObject hotspotDetails = (JSONObject) rlMapView.getTag();
           double distance = getDistance(hotspotDetails.optDouble("latitude"), hotspotDetails.optDouble("longitude"), mLatitude, mLongitude);
           int faceradius = AppPreferences.getInstance(activity).getIntegerFromStore("promoter_simstockout_radius");
           // location validation
           if (distance > faceradius) {
               String title = activity.getString(R.string.loyalistscanmsg, "" + faceradius);
               String checkInTitle = activity.getString(R.string.geo_checkiin);
               Bundle bb = new Bundle();
               bb.putInt("drawableId", R.drawable.ic_error_big_mw);
               bb.putString("title", title);
               bb.putString("checkInTitle", checkInTitle);
               bb.putInt("type", 1);
               bb.putString("hotspotid", hotspotDetails.optString("code"));
               bb.putString("hotspotname", hotspotDetails.optString("name"));
               bb.putString("hotspottype", hotspotDetails.optString("type"));
               bb.putString("checkintime", hotspotDetails.optString("checkintime"));
               bb.putInt("requestId", 121);
               bb.putString("positiveBut", getString(R.string.alright));
               bb.putString("negativeBut", null);
               bb.putBoolean("showclose", false);
               bb.putInt("titleColor", 0);
               bb.putInt("buttonOrientationType", 1);
               DSFStockOutDialog dialog = DSFStockOutDialog.newInstance(bb);
               dialog.setIDialogListener(this);
               dialog.setObject(null);
               dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getName());
               return;
           }
           String indosatnumber = etIndosatNumber.getText().toString().trim();
           // Empty and short inputs get different messages; nine characters is the minimum length
           // accepted.
           if (indosatnumber.length() == 0) {
               activity.showokPopUp(getString(R.string.information), getString(R.string.errinputmobile), "");
               return;
           }
           if (indosatnumber.length() < 9) {
               activity.showokPopUp(getString(R.string.information), getString(R.string.invimonumber), "");
               return;
           }

           boolean validnumber = false;
           // The number must start with one of the prefixes in Constants.mobileNomatch; otherwise
           // the same invalid-number popup is shown.
           for (String s : Constants.mobileNomatch) {
               if (indosatnumber.startsWith(s)) {
                   validnumber = true;
                   break;
               }
           }
           if (!validnumber) {
               activity.showokPopUp(getString(R.string.information), getString(R.string.invimonumber), "");
               return;
           }
           // "81234567890" becomes "6281234567890", while an input already starting with "62" is
           // left as it is.
           if (!indosatnumber.startsWith("62")) {
               indosatnumber = "62" + indosatnumber;
           }

           JSONObject jsonObject = new JSONObject();

           // The number, the ICCID and the hotspot code are each encrypted with this ODPRC4
           // instance. userid is sent as stored, and roleid is sent empty.
           ODPRC4 odprc4 = new ODPRC4("RC4_KEY_PLACEHOLDER");
           jsonObject.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
           jsonObject.put("usermsisdn", odprc4.encrypt(indosatnumber));
           jsonObject.put("roleid", "");
           // A null tag becomes "", so the request always has an iccid field.
           jsonObject.put("iccid", odprc4.encrypt(tv_iccid.getTag() == null ? "" : tv_iccid.getTag().toString().trim()));
           jsonObject.put("hscode", odprc4.encrypt(hotspotDetails.optString("code")));

           // Service id 2 sends the reply to the stock-out branch of onFinish.
           AppHandler.getInstance().getData(activity, this, 2, "doStockOutV1", jsonObject.toString(), true);

           // Runs after the request is queued and rereads the field, so it logs the input without
           // the "62" prefix.
           logEventSIMTaggingStockOutScanSim(etIndosatNumber.getText().toString().trim());

       } catch (Exception e){
           TraceUtils.logException(e);
       }
    }
}
