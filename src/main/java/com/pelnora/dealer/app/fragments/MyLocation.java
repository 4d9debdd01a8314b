/*
 * Shows a map that tracks the device location through the UserLocation observer and, when given
 * hotspot JSON, also marks that hotspot. onCreate reads the type and hotspot JSON from the
 * arguments. onCreateView registers this fragment as a location observer and loads the map
 * asynchronously; locationRefresh then stores each new fix and redraws the user marker. Tapping
 * the mark-location view builds attendanceLocationDetails and requests the events assigned to the
 * hotspot code. The reply, request code 1, is passed either to the callback or to the parent
 * CheckInNew. The flag field, set once a reply is parsed, changes what back and onDestroy do.
 */
package com.pelnora.dealer.app.fragments;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.HotspotMapInfoAdapter;
import com.pelnora.dealer.app.callbacks.IMyLocationResponseCallback;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.UserLocation;
import com.pelnora.dealer.app.databinding.FragmentCurrentLocationMapBinding;
import com.pelnora.dealer.app.model.dsf_attendance.SalesEventList;
import com.pelnora.dealer.app.model.dsf_attendance.SalesEventModel;
import com.pelnora.dealer.app.fragments.promoter.attendance.CheckInNew;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyLocation extends Parent implements View.OnClickListener, UserLocation.OnLocationRefresh {

    private FragmentCurrentLocationMapBinding mBinding;
    private Marker mMarker;
    private GoogleMap mMyLocationMap;
    /**
     * Zero coordinates mean no fix yet: onClick refuses to continue, and locationRefresh treats
     * latitude 0 as the first fix.
     */
    private double mMyLocation_Longitude = 0.0;
    private double mMyLocation_Latitude = 0.0;
    private String mAddress = "";
    private String userPlace = "";
    /**
     * Stays -1 without arguments, is 2 from the hotspot newInstance, and is copied into the
     * attendance "type" field.
     */
    private int mType = -1;
    /**
     * Stays 0 until parseEventByHotSpot runs and then becomes 1, so the special navigation in back
     * and onDestroy happens only before a reply was parsed.
     */
    private int flag = 0;
    private HotspotMapInfoAdapter mapInfoAdapter;

    /**
     * Filled in onCreate; when arguments exist but have no "hotspotdetails" key, it becomes "{}".
     */
    private String mHotspotDetails = "";
    /**
     * Set from the hotspot's "code" only inside the map-ready callback, so a tap before the map
     * loads sends an empty code.
     */
    private String mHotSpotCode = "";
    private IMyLocationResponseCallback callback;
    CheckInNew checkInFragment;
    private JSONObject attendanceLocationDetails;

    /**
     * Rebuilt as key/value pairs from each successful events reply.
     */
    private final ArrayList<SalesEventList> salesEventList = new ArrayList<>();

    @Override
    @RequiresPermission(allOf = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_current_location_map, container, false);
        // Registering here makes the singleton call locationRefresh and onGPSSettings on this
        // fragment until onDetach removes it.
        UserLocation.getInstance().setActivity(pelnora).setAddressRequired(false).addObserver(this).initUserLocation();
        pelnora.hideSoftKeyboard();
        // onHiddenChanged repeats this call, so the host gets the same state back when the
        // fragment is shown again.
        pelnora.onFragmentInteraction(2, "", "", true, false);

        mBinding.tvMarkLocation.setOnClickListener(this);

        try {
            // A null lookup here throws inside this try, and the failure is only logged, leaving
            // the screen without a map.
            SupportMapFragment mapFragment = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mUserCurrentLocationMap));
            mapFragment.getMapAsync(googleMap -> {
                mMyLocationMap = googleMap;
                mapInfoAdapter = new HotspotMapInfoAdapter(pelnora.getLayoutInflater(), pelnora);
                // locationRefresh drops fixes while the map is null, so a non-zero latitude here
                // comes from a map set up earlier; otherwise the first fix in locationRefresh
                // turns on the my-location layer.
                if (mMyLocation_Latitude != 0)
                    requestGoogleUserLocations();

                if (!mHotspotDetails.isEmpty()) {

                    try {
                        JSONObject obj = new JSONObject(mHotspotDetails);
                        // optDouble returns NaN for a missing key, so "{}" gives NaN coordinates,
                        // and any exception that follows is caught below.
                        LatLng placeLoc = new LatLng(obj.optDouble("latitude"), obj.optDouble("longitude"));

                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(placeLoc);
                        markerOptions.title(pelnora.getString(R.string.hotspotname) + ": " + obj.optString("name"));
                        String snippet = pelnora.getString(R.string.AccountNo_) + ": " +
                                obj.optString("code") + "\n" + pelnora.getString(R.string.Type) + ": " +
                                obj.optString("type");
                        mHotSpotCode = obj.optString("code");
                        markerOptions.snippet(snippet);
                        // locationRefresh later installs its own adapter, which then renders the
                        // info window for this marker as well.
                        mMyLocationMap.setInfoWindowAdapter(mapInfoAdapter);
                        mMyLocationMap.addMarker(markerOptions);
                        mMyLocationMap.animateCamera(CameraUpdateFactory.newLatLngZoom(placeLoc, 18));
                    } catch (Exception e) {
                        TraceUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        return mBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt("type", -1);
            // The "{}" default still counts as non-empty, so the map callback tries to place a
            // marker from it.
            mHotspotDetails = getArguments().getString("hotspotdetails", "{}");
        }
        // Initializes the Maps SDK before any descriptor or camera factory is used.
        MapsInitializer.initialize(pelnora);
        userPlace = pelnora.getString(R.string.user_place);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Without this the singleton would keep calling back into a detached fragment.
        UserLocation.getInstance().setActivity(pelnora).removeObserver(this);
    }

    @Override
    @RequiresPermission(allOf = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void locationRefresh(JSONObject json, String shortAddress) {
        boolean firstTime = false;

        // A fix arriving before the map is ready is discarded, not stored.
        if (mMyLocationMap == null)
            return;

        if (mMyLocation_Latitude == 0) {
            firstTime = true;
        }

        // Only a change in latitude counts as new; a fix whose latitude is unchanged is skipped
        // even if the longitude differs.
        if (!(mMyLocation_Latitude == json.optDouble("latitude"))) {

            this.mMyLocation_Latitude = json.optDouble("latitude");
            this.mMyLocation_Longitude = json.optDouble("longitude");

            mAddress = UserLocation.getInstance().setActivity(pelnora).addObserver(MyLocation.this).getAddress();

            // The first stored fix turns on the map's own my-location layer.
            if (firstTime)
                requestGoogleUserLocations();

            pelnora.runOnUiThread(() -> {
                // Removing the previous marker keeps exactly one user marker on the map.
                if (mMarker != null)
                    mMarker.remove();

                LatLng latLng = new LatLng(mMyLocation_Latitude, mMyLocation_Longitude);
                MarkerOptions myMarkerOptions = new MarkerOptions();
                myMarkerOptions.icon(Utils.bitmapDescriptorFromVector(pelnora, R.drawable.ic_user_location));
                myMarkerOptions.position(latLng);
                myMarkerOptions.title(pelnora.getString(R.string.user_place));

                myMarkerOptions.title(userPlace);

                mMarker = mMyLocationMap.addMarker(myMarkerOptions);
                mMarker.showInfoWindow();

                // Keeps the user's zoom if it is already closer than 18: zoom 15 becomes 18, while
                // zoom 20 stays 20.
                float zoomLevel = mMyLocationMap.getCameraPosition().zoom;
                zoomLevel = Math.max(zoomLevel, 18f);

                // This adapter applies to every marker and shows only the marker title in the
                // custom layout; because getInfoWindow never returns null, getInfoContents is not
                // used.
                mMyLocationMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                    @Nullable
                    @Override
                    public View getInfoWindow(@NonNull Marker arg0) {
                        View v = pelnora.getLayoutInflater().inflate(R.layout.custom_map_marker_info, null);
                        TextView Address = v.findViewById(R.id.tvCurrLoc);
                        Address.setText(arg0.getTitle());
                        return v;

                    }

                    @Nullable
                    @Override
                    public View getInfoContents(@NonNull Marker marker) {
                        return null;
                    }
                });
                mMyLocationMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
            });
        }
    }

    /**
     * Only the hue of the parsed color is used, so "#FF0000" gives the default pin at hue 0 and
     * its saturation and brightness are lost; Color.parseColor throws for an unknown color string.
     */
    public BitmapDescriptor getMarkerIcon(String color) {
        float[] hsv = new float[3];
        Color.colorToHSV(Color.parseColor(color), hsv);
        return BitmapDescriptorFactory.defaultMarker(hsv[0]);
    }

    @Override
    public void onError(String message, int requestCode, int responseCode) {
        super.onError(message, requestCode, responseCode);
    }

    @Override
    public void onFinish(Object response, int requestCode, boolean isCache) {
        super.onFinish(response, requestCode, isCache);

        // Request code 1 is the assigned-events request sent by getAssignedEventsByHotSpot.
        if (requestCode == 1) {
            parseEventByHotSpot(response);
        }

    }

    @Override
    public void onClick(View view) {
        try {
            int resId = view.getId();

            if (resId == R.id.tvMarkLocation) {
                // With no fix yet the user only gets a toast and no request is sent.
                if (mMyLocation_Latitude == 0.0) {
                    pelnora.showToast(R.string.src_location_not_found);
                    return;
                } else {
                    attendanceLocationDetails = new JSONObject();
                    attendanceLocationDetails.put("latitude", mMyLocation_Latitude);
                    attendanceLocationDetails.put("longitude", mMyLocation_Longitude);
                    attendanceLocationDetails.put("address", mAddress);
                    attendanceLocationDetails.put("type", mType);

                    // For check-in type 1 the hotspot JSON is parsed and given blank site fields
                    // plus visitname "adhoc", then nested as an object; otherwise the raw string
                    // is stored, and a string that is not JSON throws and is logged.
                    if (AppPreferences.getInstance(pelnora).getIntegerFromStore("checkintype") == 1) {
                        JSONObject mHotspotDetailsObj = new JSONObject(mHotspotDetails);
                        mHotspotDetailsObj.put("siteid", "");
                        mHotspotDetailsObj.put("sitename", "");
                        mHotspotDetailsObj.put("category", "");
                        mHotspotDetailsObj.put("visitname", "adhoc");
                        mHotspotDetailsObj.put("hotspotname", "");
                        attendanceLocationDetails.put("hotspotdetails", mHotspotDetailsObj);
                    } else {
                        attendanceLocationDetails.put("hotspotdetails", mHotspotDetails);
                    }

                    TraceUtils.logE("MYLocations attendanceLocationDetails", attendanceLocationDetails.toString());
                    // The reply comes back asynchronously through onFinish, which then forwards
                    // attendanceLocationDetails.
                    getAssignedEventsByHotSpot();

                }
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public boolean back() {

        getParentFragment();
        TraceUtils.logE("back from location ", String.valueOf(flag));

        // Before any reply was parsed, backPageNo 3 clears the back stack and relaunches
        // attendance and reports the back press as handled; every other case falls through to
        // Parent.back.
        if (flag != 1) {

            if (AppPreferences.getInstance(pelnora).getIntegerFromStore("backPageNo") == 3) {
                pelnora.clearFragmentBackStack();
                pelnora.launchAttendance(1, AppPreferences.getInstance(pelnora).getIntegerFromStore("backPageNo"));
                return true;
            } else {
                TraceUtils.logE("back from location else", String.valueOf(flag));
                return super.back();
            }
        } else {
            return super.back();
        }
    }

    @RequiresPermission(allOf = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    private void requestGoogleUserLocations() {
        try {
            if (mMyLocationMap != null) {
                // Enabling the layer throws SecurityException if location permission is missing;
                // that exception is caught and logged.
                mMyLocationMap.setMyLocationEnabled(true);
            }

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * The callback and parent reference live in fields, not in the Bundle, so a fragment rebuilt
     * from its arguments alone has neither; with no "hotspotdetails" key, onCreate sets "{}".
     */
    public static MyLocation newInstance(int type, IMyLocationResponseCallback myLocationResponseCallback, CheckInNew checkInFragment) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        MyLocation fragment = new MyLocation();
        fragment.setArguments(args);
        fragment.setParentFragment(checkInFragment);
        fragment.setIMyLocationResponseCallback(myLocationResponseCallback);
        return fragment;
    }

    private void setIMyLocationResponseCallback(IMyLocationResponseCallback myLocationResponseCallback) {
        callback = myLocationResponseCallback;
    }

    private void setParentFragment(CheckInNew checkInFragment) {
        this.checkInFragment = checkInFragment;
    }

    private void getAssignedEventsByHotSpot() {

        try {
            JSONObject obj = new JSONObject();
            obj.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            // Uses the same fixed role id as the pending-approval request.
            obj.put("roleid", "100110");
            obj.put("hotspotcode", mHotSpotCode);

            AppHandler.getInstance().getData(pelnora, this, 1, "getAssignedEventsByHotSpot", obj.toString(), true);


        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void parseEventByHotSpot(Object response) {
        // The flag is set before parsing, so even a reply that fails to parse turns off the
        // special back and onDestroy paths.
        flag = 1;

        try {
            SalesEventModel eventModel = new Gson().fromJson(String.valueOf(response), SalesEventModel.class);
            // Status "0" with events forwards the events; status "0" with an empty or null list
            // forwards nothing; any other status forwards the location details alone.
            if (eventModel.getStatus_code().equalsIgnoreCase("0")) {

                if (eventModel.getList() != null && eventModel.getList().size() > 0) {
                    salesEventList.clear();
                    for (int i = 0; i < eventModel.getList().size(); i++) {
                        salesEventList.add(new SalesEventList(eventModel.getList().get(i).getKey(), eventModel.getList().get(i).getVal()));
                    }

                    // The callback takes priority; the parent fragment is cast to CheckInNew, and
                    // if it is another type the ClassCastException is caught below.
                    if (callback != null) {
                        callback.onShowSalesEvent(attendanceLocationDetails, response);
                    } else if (getParentFragment() != null) {
                        ((CheckInNew) getParentFragment()).showSalesEvent(attendanceLocationDetails, response);
                    }

                }
            } else {
                if (callback != null) {
                    callback.onShowAttendanceLocationDetails(attendanceLocationDetails);
                    // Returning here skips the parent-fragment path and the log below.
                    return;
                }
                if (getParentFragment() != null) {
                    ((CheckInNew) getParentFragment()).showAttendanceLocationDetails(attendanceLocationDetails);
                }

                TraceUtils.logE("AttendanceLocationDetails from location ", String.valueOf(flag));

            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Has no callback and no checkInFragment, so replies go only to getParentFragment and
     * onDestroy never navigates.
     */
    public static MyLocation newInstance(String mHotspotDetails) {
        Bundle args = new Bundle();
        args.putString("hotspotdetails", mHotspotDetails);
        args.putInt("type", 2);
        MyLocation fragment = new MyLocation();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TraceUtils.logE("back from onDestroy ", "");

        // Navigates back only if no reply was parsed and backPageNo is 2.
        if (flag != 1) {
            if (AppPreferences.getInstance(pelnora).getIntegerFromStore("backPageNo") == 2 && checkInFragment != null) {
                // checkInFragment is set only by the three-argument newInstance; it is null if
                // this fragment was built from hotspot details.
                checkInFragment.goTobackPage();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, "", "", true, false);
        }
    }

    @Override
    public void onGPSSettings(int type) {
        // Type 2 shows the location-denied banner; any other value hides it.
        if (type == 2) {
            mBinding.locationDenied.setVisibility(View.VISIBLE);
        } else {
            mBinding.locationDenied.setVisibility(View.GONE);
        }
    }
}
