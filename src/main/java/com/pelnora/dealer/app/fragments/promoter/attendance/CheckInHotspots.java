/*
 * Shows the promoter the hotspots near the device, both as a list and as numbered markers on a
 * Google map, and lets them check in, check out or get directions for one. onCreateView registers
 * for location updates, starts a cell-tower site lookup and loads the map asynchronously. The
 * first location fix after the map is ready posts the hotspot request, and the fix is kept in
 * mCheckInLatitude and mCheckInLongitude. Every server reply comes back through onFinish, which
 * routes it by request code: 1 for the hotspot list, 2 for checkout and 3 for the site lookup. A
 * check-in that passes the radius test swaps the list for a nested CheckInNew screen, and
 * removeOldFragments swaps it back.
 */
package com.pelnora.dealer.app.fragments.promoter.attendance;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.CheckInHotspotsAdapter;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Item;
import com.pelnora.dealer.app.common.MixUpValue;
import com.pelnora.dealer.app.common.ProjectHeaders;
import com.pelnora.dealer.app.common.UserLocation;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.dialogfragments.SelectAllNotificationDialog;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.tasks.HTTPPostTask;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives HTTP results through onFinish, location fixes through locationRefresh, dialog button
 * events, and row clicks from the adapter, all on this one object.
 */
public class CheckInHotspots extends Parent implements IResponseHandler, UserLocation.OnLocationRefresh, IDialogCallbacks, View.OnClickListener {
    /**
     * The single marker for the user's own position; showUserLocation removes the old one before
     * adding a new one.
     */
    private Marker mMarker;
    private String userPlace = "";
    /**
     * Becomes true on the first showUserLocation run and is never reset.
     */
    private boolean animationDone = false;
    private GoogleMap mCheckINMap;

    private View checkInView;

    private ProgressBar progressBar;
    private FragmentManager childFragmentManager;
    private RelativeLayout rlCategoriesMenu;
    private NestedScrollView nsDetails;
    private CheckInHotspotsAdapter checkInHotspotsAdapter;
    private FrameLayout flContainer;
    private CustomRecyclerview_Revamped rvDetails;

    private int visittype;
    private TextView tvHotspotSite, tvHotspotCode, tvHotspotName;
    /**
     * Zero means no fix has been stored yet; locationRefresh and the map-ready callback both test
     * the latitude for zero to decide whether a first fetch is due.
     */
    private double mCheckInLongitude = 0D,
            mCheckInLatitude = 0D;
    /**
     * Filled by getPhoneLacCi from the GSM cell location and sent in the site lookup.
     */
    String lac, cellId;
    /**
     * Holds the list from the last successful GetSiteDetailsByLacci reply.
     */
    JSONArray siteList;

    /**
     * Puts visittype into the fragment arguments so it survives recreation; onCreate reads it
     * back, and it stays 0 when no arguments are present.
     */
    public static CheckInHotspots newInstance(int visittype) {
        CheckInHotspots checkInHotspot = new CheckInHotspots();
        Bundle args = new Bundle();
        args.putInt("visittype", visittype);
        checkInHotspot.setArguments(args);
        return checkInHotspot;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the Maps SDK before the map fragment or BitmapDescriptorFactory is used for
        // marker icons.
        MapsInitializer.initialize(pelnora);
        // Cached for swiftFragments and removeOldFragments, which host the nested check-in screen
        // in flContainer.
        childFragmentManager = getChildFragmentManager();
        Bundle bundle = getArguments();
        if (bundle != null) {
            visittype = bundle.getInt("visittype");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        checkInView = inflater.inflate(R.layout.fragment_checkinhotspot, container, false);
        // The same call is repeated in onHiddenChanged so the toolbar title comes back when the
        // fragment is shown again.
        pelnora.onFragmentInteraction(2, getString(R.string.checkinhotspots), "", false, true);

        // This fragment now receives locationRefresh calls until onDetach removes it as an
        // observer.
        UserLocation.getInstance().setActivity(pelnora)
                .setAddressRequired(true)
                .addObserver(this)
                .initUserLocation();
        progressBar = (ProgressBar) checkInView.findViewById(R.id.pbProgress);
        // The bar stays visible until the request-1 reply reaches onFinish, which hides it before
        // parsing.
        showProgress(true);
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Promoter Attendance CheckIn Page", "", "", "", "check in hotspots", "", "Attendance Page", "", "", "");
        // Starts the cell-based site lookup; its reply (request 3) writes into the site text views
        // that are bound below.
        getPhoneLacCi();
        rlCategoriesMenu = checkInView.findViewById(R.id.rl_menu_categories);
        nsDetails = checkInView.findViewById(R.id.ns_details);
        flContainer = checkInView.findViewById(R.id.flContainer);

        tvHotspotSite = checkInView.findViewById(R.id.tv_hotspot_site);
        tvHotspotCode = checkInView.findViewById(R.id.tv_hotspot_code);
        tvHotspotName = checkInView.findViewById(R.id.tv_hotspot_name);

        rvDetails = checkInView.findViewById(R.id.rv_details);
        rvDetails.setNoRecordImage(R.drawable.ic_no_items_cart_view);
        // Message shown while the adapter has no rows; onFinish replaces it with the server's text
        // when the list request fails.
        rvDetails.setNoRecordMessages(new String[]{pelnora.getString(R.string.afNoLocationFound)});

        checkInHotspotsAdapter = new CheckInHotspotsAdapter(pelnora);
        // onClick reads each clicked view's tag as the Integer row index into the adapter's items.
        checkInHotspotsAdapter.setOnClickListener(this);
        rvDetails.setAdapter(checkInHotspotsAdapter);
        userPlace = pelnora.getString(R.string.afUserLocation);
        try {
            SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                    .findFragmentById(R.id.map);
            // The map is delivered later on the main thread. The list is fetched here only if a
            // fix is already stored; otherwise the first locationRefresh after this point fetches
            // it.
            mapFragment.getMapAsync(googleMap -> {
                mCheckINMap = googleMap;
                if (mCheckInLatitude != 0) {
                    getHotspotList();
                }
            });


        } catch (Exception e) {
            // If the map fragment is missing or of another type, the exception is logged and
            // mCheckINMap stays null, so locationRefresh ignores every fix.
            TraceUtils.logException(e);
        }

        return checkInView;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters from the shared UserLocation instance so it stops calling back into this
        // detached fragment.
        UserLocation.getInstance().setActivity(pelnora).removeObserver(this);
    }

    @Override
    public void onFinish(Object object, int requestCode) {

        if (requestCode == 1) {
            try {
                // Hidden first, so the bar goes away even if the reply fails to parse.
                showProgress(false);

                JSONObject jsonObj = new JSONObject(object.toString());
                // Success needs status_code "0" and a "list" key. A non-empty list returns early;
                // every other case falls through to the no-record message.
                if (jsonObj.optString("status_code").equalsIgnoreCase("0") && jsonObj.has("list")) {
                    JSONArray list = jsonObj.getJSONArray("list");
                    if (list.length() > 0) {

                        TraceUtils.logE("Hotspot list ", jsonObj.toString());
                        checkInHotspotsAdapter.setCheckInHotSpot_items(list);
                        checkInHotspotsAdapter.notifyDataSetChanged();
                        if (mCheckINMap != null) {
                            // clear() also removes the user marker, so showUserLocation below
                            // draws it again.
                            mCheckINMap.clear();
                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                            for (int i = 0; i < list.length(); i++) {
                                // A missing or empty coordinate becomes "0.0", which places that
                                // marker at 0,0 and stretches the bounds to include it. A
                                // non-numeric value throws, and the catch below stops the loop.
                                MarkerOptions markerOptions = new MarkerOptions()
                                        .position(new LatLng(Double.parseDouble(list.getJSONObject(i).optString("latitude") != null && !list.getJSONObject(i).optString("latitude").isEmpty() ? list.getJSONObject(i).optString("latitude") : "0.0"),
                                                Double.parseDouble(list.getJSONObject(i).optString("longitude") != null && !list.getJSONObject(i).optString("longitude").isEmpty() ? list.getJSONObject(i).optString("longitude") : "0.0")))
                                        .icon(BitmapDescriptorFactory.fromBitmap(createCustomMarker(pelnora, i + 1)))
                                        .title(list.getJSONObject(i).optString("name"));

                                Marker marker = mCheckINMap.addMarker(markerOptions);
                                // The tag holds the hotspot's index in list, and the marker label
                                // is index + 1.
                                marker.setTag(i);
                                builder.include(markerOptions.getPosition());
                            }
                            LatLngBounds bounds = builder.build();
                            // Moves the camera so every hotspot fits, with 6 pixels of padding at
                            // the edges.
                            mCheckINMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 6));
                            showUserLocation();

                        }
                        return;
                    }
                }
                // A "success" description (for example, code 0 with an empty list) gets the
                // generic no-list text; any other description is shown as the server sent it.
                rvDetails.setNoRecordMessages(new String[]{jsonObj.optString("status_desc").equalsIgnoreCase("success") ? pelnora.getString(R.string.noListAvailable) : jsonObj.optString("status_desc")});

            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        } else if (requestCode == 2) {
            parseCheckOut(object);
        } else if (requestCode == 3) {
            parseSiteDetailsByLacci(object);
        }


    }

    @Override
    public void onCancel(int requestCode, Object object) {

    }

    @Override
    public void onOK(int requestCode, Object object) {

    }

    @Override
    public void onGPSSettings(int status) {
        // Only status 2 reports a GPS failure to the user.
        if (status == 2) {
            pelnora.showToast(R.string.locaiongpsfailed);
        }
    }

    @Override
    public void onClick(View view) {
        try {

            JSONObject obj;
            // A view whose tag is not an Integer throws ClassCastException, which the outer catch
            // logs.
            int tag = (Integer) view.getTag();
            if (checkInHotspotsAdapter != null) {
                // Looks up the row in the adapter's current array, which locationRefresh may have
                // reordered by distance.
                obj = checkInHotspotsAdapter.getCheckInHotSpot_items().getJSONObject(tag);

                {
                    if (view.getId() == R.id.llCheckInOut) {
                        TraceUtils.logE("onClick checkinhotspots getTag ", "onClick checkinhotspots getTag " + view.findViewById(R.id.tvCheckInOut).getTag() + " obj " + obj);

                        // The tag on the row's tvCheckInOut chooses the action: "CheckIn" runs the
                        // distance check, and "CheckOut" sends the checkout request.
                        if ("CheckIn".equals(String.valueOf(view.findViewById(R.id.tvCheckInOut).getTag()))) {
                            // A hotspot with no latitude or longitude gives NaN from optDouble,
                            // and without a fix the device position is 0,0. Both cases end in the
                            // out-of-range branch below.
                            double distance = getDistance(obj.optDouble("latitude"), obj.optDouble("longitude"),
                                    mCheckInLatitude, mCheckInLongitude);
                            // The radius from preferences is compared with the metres from
                            // getDistance. For example, with radius 200, a distance of 350.4 opens
                            // the dialog and 150.0 goes on to check-in.
                            int serverDistance = AppPreferences.getInstance(pelnora).getIntegerFromStore("promoter_simstockout_radius");
                            TraceUtils.logE("onClick checkinhotspots distance ", "onClick checkinhotspots distance " + distance + " serverDistance " + serverDistance);
                            if (Double.isNaN(distance) || distance > serverDistance) {
                                TraceUtils.logE("onClick checkinhotspots distance ", "onClick checkinhotspots distance if " + distance + "> serverDistance " + serverDistance + "\n dailoag showing please visit near");
                                Bundle bundleTwo = new Bundle();
                                // The radius is formatted into the message. The positive button
                                // text is empty and only Cancel is labelled.
                                bundleTwo.putString("message", pelnora.getString(R.string.verify_cancel_msg, serverDistance + ""));
                                bundleTwo.putString("title", "");
                                bundleTwo.putString("positiveBut", "");
                                bundleTwo.putString("negativeBut",
                                        pelnora.getResources().getString(R.string.cancel));
                                bundleTwo.putInt("drawableId", R.drawable.ic_error_24dp);

                                bundleTwo.putInt("requestId", 121);

                                SelectAllNotificationDialog selectAllNotificationDialog = SelectAllNotificationDialog.newInstance(bundleTwo);
                                selectAllNotificationDialog.setObject(null);
                                selectAllNotificationDialog.show(pelnora.getSupportFragmentManager(), "dialog");
                            } else {
                                TraceUtils.logE("onClick checkinhotspots distance ", "onClick checkinhotspots distance else " + distance + "!> serverDistance " + serverDistance);
                                // Check-in goes ahead only when this fragment is nested inside a
                                // parent fragment; otherwise the click does nothing.
                                if (getParentFragment() != null) {

                                    // Copies the row and adds the site fields, an empty category,
                                    // the hotspot name and visitname "adhoc" for CheckInNew.
                                    JSONObject jsonObject = new JSONObject(String.valueOf(obj));
                                    jsonObject.put("siteid", obj.optString("siteid"));
                                    jsonObject.put("sitename", obj.optString("sitename"));
                                    jsonObject.put("category", "");
                                    jsonObject.put("visitname", "adhoc");
                                    jsonObject.put("hotspotname", obj.optString("name"));
                                    // Replaces the list with the check-in screen under the tag
                                    // "procheckin", the tag removeOldFragments searches for.
                                    swiftFragments(CheckInNew.newInstance(1, 2, jsonObject.toString(), 1), "procheckin");
                                    TraceUtils.logE("CheckInHotspot obj ", jsonObject.toString());
                                    AppPreferences.getInstance(pelnora).addToStoreinteger("backPageNo", 3);
                                    AppPreferences.getInstance(pelnora).addToStoreinteger("checkintype", 2);
                                }
                            }

                        } else if ("CheckOut".equals(String.valueOf(view.findViewById(R.id.tvCheckInOut).getTag()))) {
                            // Checkout identifies the hotspot by its "code" field, and the reply
                            // returns as request 2.
                            checkOutRequest(obj.optString("code"));
                        }

                    } else if (view.getId() == R.id.llDirection) {
                        // Builds a driving-directions URL from the raw latitude and longitude
                        // strings. If no app can handle the intent, startActivity throws and the
                        // catch below logs it.
                        String url = "https://www.google.com/maps/dir/?api=1&destination=" + obj.optString("latitude") + "," + obj.optString("longitude") + "&travelmode=driving";
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(mapIntent);
                    }
                }


            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }


    /**
     * Posts to the UI thread so network callbacks can call it. bringToFront keeps the bar drawn
     * above the map.
     */
    public void showProgress(final boolean type) {
        pelnora.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (type) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setIndeterminate(true);
                } else {
                    progressBar.setIndeterminate(false);
                    progressBar.setVisibility(View.GONE);
                }
                progressBar.bringToFront();
            }
        });
    }


    /**
     * Posts the device position to GetNearHotspotsV1 with signed headers, and the reply returns as
     * request 1.
     */
    private void getHotspotList() {
        try {
            // The auth, language, IP and signature attributes are set on a clone of the shared
            // headers.
            Item header = (Item) ProjectHeaders.getInstance().getHeaders(pelnora).clone();
            String accesskey = AppPreferences.getInstance(pelnora).getFromStore("X-IMI-ACCESSKEY");
            header.setAttribute("X-IMI-OAUTH", accesskey);
            header.setAttribute("X-IMI-LANG", pelnora.getLCode());
            header.setAttribute("X-IMI-FORWARDIP", Utils.getLocalIpAddress());

            JSONObject jObj = new JSONObject();
            jObj.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jObj.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            jObj.put("latitude", mCheckInLatitude);
            jObj.put("longitude", mCheckInLongitude);


            MixUpValue mixUpValue = new MixUpValue();
            String currentDate = Utils.getCurrentDate();

            // The signature covers the exact body string, a salt derived from the access key, and
            // the date. The same date goes out as X-IMI-DT, and jObj must not change between
            // signing and sending.
            header.setAttribute("X-IMI-SIGNATURE", mixUpValue.encryption("REQBODY=" + jObj + "&SALT=" + mixUpValue.getValues(accesskey) + "&DT=" + currentDate));
            header.setAttribute("X-IMI-DT", currentDate);

            HTTPPostTask httpConnection = new HTTPPostTask(pelnora, this);
            httpConnection.setContentType("application/json");
            // The task's own progress UI is turned off; this fragment's progressBar is used
            // instead.
            httpConnection.disableProgress();
            httpConnection.setHeaders(header);
            httpConnection.userRequest(pelnora.getString(R.string.webserviceurl), 1, "GetNearHotspotsV1", jObj.toString());

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Handles the checkout reply. Status 0 shows a success sheet and reloads the list, code 904
     * sends the user to login with the server's message, and anything else shows an error popup.
     */
    private void parseCheckOut(Object object) {
        try {

            JSONObject jsonObj = new JSONObject(object.toString());
            TraceUtils.logE("parseCheckOut", jsonObj.toString());
            if (jsonObj.optString("status_code").equalsIgnoreCase("0")) {
                pelnora.showBottomCommonMessageDialog(R.drawable.ic_success_24dp, R.color.color_attendance_green, getString(R.string.action_successful), jsonObj.optString("status_desc"), -1, getString(R.string.cancel), "", R.color.button_bg_blue, 1, null, null, false, "");

                getHotspotList();
            } else if ("904".equalsIgnoreCase(jsonObj.optString("status_code"))) {
                pelnora.launchLoginActivity(jsonObj.optString("status_desc"));
            } else {
                pelnora.showokPopUp(pelnora.getString(R.string.error), jsonObj.optString("status_desc"), null);
            }

        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Sends the checkout through AppHandler with request code 2, so the reply reaches
     * parseCheckOut via onFinish.
     */
    private void checkOutRequest(String siteCode) {

        try {
            JSONObject mJsonObject = new JSONObject();
            mJsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            mJsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            mJsonObject.put("hotspotid", siteCode);
            TraceUtils.logE("Gethotspotsbyid", mJsonObject.toString());
            AppHandler.getInstance().getData(pelnora, this, 2, "checkout", mJsonObject.toString(), false);


        } catch (Exception e) {
            TraceUtils.logException(e);
        }


    }

    @Override
    public void locationRefresh(JSONObject object, String provider) {
        if (mCheckINMap != null) {
            boolean isFirstTime = mCheckInLatitude == 0 ? true : false;
            mCheckInLatitude = object.optDouble("latitude");
            mCheckInLongitude = object.optDouble("longitude");
            if (isFirstTime) {
                getHotspotList();
                requestGoogleUserLocations();
                // Distances are computed and the rows sorted off the main thread, then the adapter
                // and map updates are posted back with runOnUiThread.
                new Thread(() -> {
                    try {
                        // Reads whatever the adapter holds at this moment. The request posted just
                        // above has usually not replied yet; an empty array skips all the work.
                        JSONArray values = checkInHotspotsAdapter.getCheckInHotSpot_items();
                        TraceUtils.logE("values-->", values.toString());
                        if (values.length() > 0) {
                            for (int i = 0; i < values.length(); i++) {
                                double distance = getDistance(values.getJSONObject(i).optDouble("latitude", 0.0),
                                        values.getJSONObject(i).optDouble("longitude", 0.0),
                                        mCheckInLatitude, mCheckInLongitude);
                                // Writes the distance in metres into each row object, changing the
                                // adapter's own array in place.
                                values.getJSONObject(i).put("distance", distance);
                            }
                            // Produces a new array holding the same row objects ordered by their
                            // "distance" value.
                            final JSONArray nearByArray = reorderTheJsonArrayNew(values, "distance");
                            pelnora.runOnUiThread(() -> {
                                checkInHotspotsAdapter.setCheckInHotSpot_items(nearByArray);
                                checkInHotspotsAdapter.notifyDataSetChanged();
                                try {
                                    if (mCheckINMap != null) {
                                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                        // Numbers the markers 1..n in the new order, and each tag
                                        // is the row index in nearByArray.
                                        for (int i = 0; i < nearByArray.length(); i++) {
                                            MarkerOptions markerOptions = new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromBitmap(createCustomMarker(pelnora,
                                                            i + 1)))
                                                    .title(nearByArray.getJSONObject(i).optString("name"))
                                                    .position(new LatLng(
                                                            Double.parseDouble(nearByArray.getJSONObject(i).
                                                                    optString("latitude") != null && !nearByArray.getJSONObject(i).optString("latitude").isEmpty() ? nearByArray.getJSONObject(i).optString("latitude") : "0.0"),
                                                            Double.parseDouble(nearByArray.getJSONObject(i).
                                                                    optString("longitude") != null && !nearByArray.getJSONObject(i).optString("longitude").isEmpty() ? nearByArray.getJSONObject(i).optString("longitude") : "0.0")
                                                    ));
                                            Marker marker = mCheckINMap.addMarker(markerOptions);
                                            marker.setTag(i);
                                            builder.include(markerOptions.getPosition());
                                        }

                                        LatLngBounds bounds = builder.build();
                                        mCheckINMap.animateCamera(CameraUpdateFactory
                                                .newLatLngBounds(bounds, 6));
                                    }
                                } catch (Exception e) {
                                    TraceUtils.logException(e);
                                }
                            });
                            TraceUtils.logE("values--->", values.toString());

                        }
                    } catch (Exception e) {
                        TraceUtils.logException(e);

                    }
                }

                ).start();
                // Draws the user marker once, right after the first fix.
                showUserLocation();


            }
        }

    }

    /**
     * Turns on the map's blue-dot layer. Without location permission the map throws
     * SecurityException, which is logged here.
     */
    private void requestGoogleUserLocations() {
        try {

            if (mCheckINMap != null) {
                mCheckINMap.setMyLocationEnabled(true);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Replaces the user marker on the UI thread using the latest stored coordinates. If the map is
     * null, the addMarker call throws and the inner catch logs it.
     */
    private void showUserLocation() {
        try {
            pelnora.runOnUiThread(() -> {
                try {
                    if (mMarker != null) {
                        mMarker.remove();
                    }
                    LatLng latLng = new LatLng(mCheckInLatitude,
                            mCheckInLongitude);

                    MarkerOptions markerOptions = new MarkerOptions();
                    // Default markers take only a hue, so the hex colour is reduced to its HSV hue
                    // and its saturation and brightness are dropped.
                    markerOptions.icon(getMarkerIcon("#2ECDF3"));
                    markerOptions.position(latLng);
                    markerOptions.title(userPlace);
                    mMarker = mCheckINMap.addMarker(markerOptions);

                    if (!animationDone) {
                        animationDone = true;
                        float zoom = mCheckINMap.getCameraPosition().zoom;
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            });


        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Inflates the custom marker layout, lays it out against the screen size and draws it into an
     * ARGB_8888 bitmap of its measured size. Callers pass the 1-based list position.
     */
    private Bitmap createCustomMarker(Context context, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View markerView = inflater.inflate(R.layout.layout_custom_marker, null);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        markerView.setLayoutParams(new ViewGroup.LayoutParams(52, ViewGroup.LayoutParams.WRAP_CONTENT));
        markerView.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        markerView.layout(0, 0, displayMetrics.widthPixels,
                displayMetrics.heightPixels);
        markerView.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(markerView.getMeasuredWidth(),
                markerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        markerView.draw(canvas);

        return bitmap;

    }

    /**
     * Returns the distance in metres that Location.distanceBetween writes into the one-element
     * array. If that call throws, the array's initial 0 is returned, which passes any radius
     * check.
     */
    private float getDistance(double startLat, double startLong,
                              double endLat, double endLon) {
        float[] distance = new float[1];
        try {
            Location.distanceBetween(startLat, startLong,
                    endLat, endLon, distance);
        } catch (Exception e) {
            TraceUtils.logException(e);

        }
        return distance[0];
    }

    public BitmapDescriptor getMarkerIcon(String color) {
        float[] hsv = new float[3];
        Color.colorToHSV(Color.parseColor(color), hsv);
        return BitmapDescriptorFactory.defaultMarker(hsv[0]);
    }


    /**
     * Returns a new array with the same JSONObject instances sorted by key, and an empty array if
     * reading or sorting fails.
     */
    public static JSONArray reorderTheJsonArrayNew(JSONArray jSONArray, final String key) {
        JSONArray jsonArray = new JSONArray();
        try {
            List<JSONObject> jsonList = new ArrayList<JSONObject>();
            for (int i = 0; i < jSONArray.length(); i++) {
                jsonList.add(jSONArray.getJSONObject(i));
            }

            // Compares the key's values as text with String.compareTo, and a missing key reads as
            // an empty string that sorts first.
            Collections.sort(jsonList, (JSONObject a, JSONObject b) -> {
                String a1;
                String b1;
                a1 = "";
                b1 = "";
                try {
                    a1 = a.optString(key);
                    b1 = b.optString(key);
                } catch (Exception ignored) {
                }
                return a1.compareTo(b1);
            });


            for (int i = 0; i < jSONArray.length(); i++) {
                jsonArray.put(jsonList.get(i));
            }
            return jsonArray;


        } catch (Exception e) {
            TraceUtils.logException(e);
            jsonArray = new JSONArray();
        }

        return jsonArray;
    }

    /**
     * Does nothing if that fragment is already added and visible. Otherwise it hides the menu and
     * list, shows flContainer and replaces its contents, so the container holds one child at a
     * time.
     */
    private void swiftFragments(Parent parentFragment, String tag) {

        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        if (parentFragment.isAdded() && parentFragment.isVisible()) {
            return;
        }

        rlCategoriesMenu.setVisibility(View.GONE);
        nsDetails.setVisibility(View.GONE);
        flContainer.setVisibility(View.VISIBLE);

        fragmentTransaction.replace(R.id.flContainer, parentFragment, tag);
        fragmentTransaction.show(parentFragment);
        fragmentTransaction.commit();

    }

    /**
     * Restores the menu and list and removes the check-in screen only when a "procheckin" child
     * exists. commitAllowingStateLoss is used because onDestroy calls this after state may have
     * been saved.
     */
    public void removeOldFragments() {
        try {
            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            Fragment fragment = childFragmentManager.findFragmentByTag("procheckin");
            if (fragment != null) {


                rlCategoriesMenu.setVisibility(View.VISIBLE);
                nsDetails.setVisibility(View.VISIBLE);
                flContainer.setVisibility(View.GONE);
                fragmentTransaction.remove(fragment);


            }
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.checkinhotspots), "", false, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any nested check-in screen when this fragment is destroyed.
        removeOldFragments();
    }

    /**
     * Reads the serving cell's LAC and CID on GSM phones only, and only when a location permission
     * is granted. The lookup request is sent only when a cell location is returned.
     */
    public void getPhoneLacCi() {

        try {
            TelephonyManager telephonyManager = (TelephonyManager) pelnora.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {

                if (ContextCompat.checkSelfPermission(pelnora, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(pelnora, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    GsmCellLocation location = (GsmCellLocation) telephonyManager.getCellLocation();
                    if (location != null) {
                        lac = String.valueOf(location.getLac());
                        cellId = String.valueOf(location.getCid());
                        TraceUtils.logE("PhoneLacCi", "location area code : " + lac + " cell id : " + cellId);
                        getSiteDetailsByLacci(lac , cellId);
                    }
                }
            }

        }catch (Exception e) {
            TraceUtils.logException(e);
        }
    }



    private void getSiteDetailsByLacci(String lac , String cellId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", "");
            // The code is the two decimal strings joined without a separator; for example, LAC
            // 1234 and CID 5678 give "12345678".
            jsonObject.put("code", lac  + cellId);
            TraceUtils.logE("GetSiteDetailsByLacci", "GetSiteDetailsByLacci checkInHotspots class" +jsonObject.toString());
            AppHandler.getInstance().getData(pelnora, this, 3, "GetSiteDetailsByLacci", jsonObject.toString(), false);


        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * On status 0 with a non-empty list, the site block is shown and name and code are written for
     * each entry, so the last entry's values stay on screen. Code 904 sends the user to login.
     */
    private void parseSiteDetailsByLacci(Object object) {
        try {

            JSONObject jsonObject = new JSONObject(object.toString());
            ArrayList<JSONObject> arrayList = new ArrayList<>();
            TraceUtils.logE("parsePOICategories", jsonObject.toString());
            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                siteList = new JSONArray();
                if (jsonObject.has("list")) {
                    siteList = jsonObject.optJSONArray("list");
                    if (siteList != null && siteList.length() > 0) {
                        checkInView.findViewById(R.id.rl_site).setVisibility(View.VISIBLE);
                        tvHotspotName.setVisibility(View.VISIBLE);
                        for (int index = 0; index < siteList.length(); index++) {
                            // getString throws JSONException if an entry lacks "name" or "code",
                            // which stops the loop and is logged below.
                            tvHotspotName.setText(siteList.getJSONObject(index).getString("name"));
                            tvHotspotCode.setText(siteList.getJSONObject(index).getString("code"));

                        }


                    }

                }
            } else if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }

    }

}
