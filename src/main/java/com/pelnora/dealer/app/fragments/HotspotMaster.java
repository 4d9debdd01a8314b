/*
 * Shows hotspots around the user's position on a map and a tapped hotspot's details in a list. The
 * fragment registers as a UserLocation observer and loads the map asynchronously. Location updates
 * are ignored until the map is ready, and the first update that moves the latitude off 0.0 sends
 * the first "gethotspotlist" request for the current position. The response's "list" is kept in
 * data, and each entry becomes a marker tagged with its index, so a marker tap reads data at that
 * index and fills the details list. Searching sends the same request with a search key, clearing
 * the search box sends it again with an empty key, and the observer is removed on detach.
 */
package com.pelnora.dealer.app.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.pelnora.dealer.app.adapters.HotspotDetailsAdapter;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.UserLocation;
import com.pelnora.dealer.app.databinding.FragmentHotspotmasterBinding;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotspotMaster extends Parent implements IResponseHandler, UserLocation.OnLocationRefresh {

    private FragmentHotspotmasterBinding mBinding;
    /**
     * Latitude 0.0 doubles as "no position yet": both the map-ready callback and locationRefresh
     * test it before asking for the list.
     */
    private double mLongitude = 0.0f;
    private double mLatitude = 0.0f;

    private GoogleMap mGoogleMap;
    private String userPlace = "";
    /**
     * Lets the camera zoom to the user only on the first location update; later updates move the
     * marker but not the camera.
     */
    private boolean animationDone = false;
    /**
     * The user's own position marker, replaced on each location update.
     */
    private Marker mMarker;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the Maps SDK before the map fragment in the layout is used.
        MapsInitializer.initialize(pelnora);
    }

    @SuppressLint("MissingPermission")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_hotspotmaster, container, false);
        // Location updates arrive in locationRefresh; this registration is undone in onDetach.
        UserLocation.getInstance().setActivity(pelnora).setAddressRequired(false).addObserver(HotspotMaster.this).initUserLocation();
        mBinding.rvDetails.setNestedScrollingEnabled(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(pelnora, RecyclerView.VERTICAL, false);
        mBinding.rvDetails.setLayoutManager(mLayoutManager);
        HotspotDetailsAdapter mAdapter = new HotspotDetailsAdapter();
        mBinding.rvDetails.setAdapter(mAdapter);
        userPlace = pelnora.getString(R.string.cur_loc);

        try {
            ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(googleMap -> {
                mGoogleMap = googleMap;
                mGoogleMap.setOnMarkerClickListener(marker -> {
                    try {
                        // The tag is the index set in onFinish, pointing into data.
                        int id = (int) marker.getTag();
                        if (data != null) {
                            JSONObject element = data.getJSONObject(id);
                            // Details are shown as key/value rows, the key a localized label and
                            // the value the hotspot's field as text; optString turns a missing
                            // field into an empty string.
                            JSONArray mDataArray = new JSONArray();
                            JSONObject mObj = new JSONObject();
                            mObj.put("key", pelnora.getString(R.string.name));
                            mObj.put("value", element.optString("name"));
                            mDataArray.put(mObj);
                            mObj = new JSONObject();
                            mObj.put("key", pelnora.getString(R.string.string_code));
                            mObj.put("value", element.optString("code"));
                            mDataArray.put(mObj);
                            mObj = new JSONObject();
                            mObj.put("key", pelnora.getString(R.string.hotspot_type));
                            mObj.put("value", element.optString("type"));
                            mDataArray.put(mObj);
                            mObj = new JSONObject();
                            mObj.put("key", pelnora.getString(R.string.crowdedtime));
                            mObj.put("value", element.optString("crowdedtime"));
                            mDataArray.put(mObj);
                            mObj = new JSONObject();
                            mObj.put("key", pelnora.getString(R.string.signalstrength));
                            mObj.put("value", element.optString("signalstrength"));
                            mDataArray.put(mObj);
                            mObj = new JSONObject();
                            mObj.put("key", pelnora.getString(R.string.latitude));
                            mObj.put("value", element.optString("latitude"));
                            mDataArray.put(mObj);
                            mObj = new JSONObject();
                            mObj.put("key", pelnora.getString(R.string.longitude));
                            mObj.put("value", element.optString("longitude"));
                            mDataArray.put(mObj);
                            mAdapter.setHotSpotDetailsItems(mDataArray);
                            mAdapter.notifyDataSetChanged();
                            mBinding.llDetails.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        TraceUtils.logException(e);
                    }
                    // Returning false keeps the map's default marker-click behaviour, such as
                    // opening the title and centring the camera on the marker.
                    return false;
                });
                // When a position is already stored from earlier updates, the list is fetched as
                // soon as the map is ready; otherwise the first locationRefresh after this point
                // does it.
                if (mLatitude != 0.0) {
                    getHotspotList("");
                }
            });
            mBinding.etSearchIcon.setOnClickListener(v -> searchHotspots());
            // Every editor action is consumed by returning true, but only the search action runs a
            // search.
            mBinding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchHotspots();
                    return true;
                }
                return true;
            });
            mBinding.etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence mCharSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence mCharSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable mEditable) {
                    // Clearing the box, where whitespace alone counts as empty, reloads hotspots
                    // near the user without a search key.
                    if (mEditable.toString().trim().length() == 0) {
                        getHotspotList("");
                    }
                }
            });
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

        return mBinding.getRoot();
    }


    public static HotspotMaster newInstance() {
        return new HotspotMaster();
    }


    /**
     * Logs a Hot Spot Master Log Event
     */
    private void logEventHotspotMaster(String hotSpotName) {
        try {
            JSONObject mPassPrevObj = new JSONObject();
            mPassPrevObj.put("action", "Attendance Hot Spot Master Search");
            mPassPrevObj.put("hotspotname_code", hotSpotName);
            mPassPrevObj.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
            AppAnalytic.getInstance(pelnora).logEventView(pelnora, "Attendance Hot Spot Master Search", mPassPrevObj);

        } catch (Exception e) {
            TraceUtils.logException(e);

        }
    }

    @RequiresPermission(allOf = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    private void requestGoogleUserLocations() {
        try {
            if (mGoogleMap != null) {
                mGoogleMap.setMyLocationEnabled(true);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Used to search the hot spots
     */
    private void searchHotspots() {
        try {
            String searchKey = mBinding.etSearch.getText().toString();
            // There is no trim here, unlike the text watcher, so a key of only spaces is sent as a
            // search.
            if (searchKey.isEmpty()) {
                pelnora.showToast(R.string.err_cbt);
            } else {
                getHotspotList(searchKey);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Gets the hot spot list
     *
     * @param searchKey search key
     */
    private void getHotspotList(String searchKey) {
        try {
            JSONObject object = new JSONObject();
            object.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            object.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            object.put("latitude", mLatitude);
            object.put("longitude", mLongitude);
            object.put("search", searchKey);
            // Request id 1; onFinish does not check the id, since this is the only request the
            // fragment sends. Each call also logs an analytics event with the key, which is empty
            // for location-only loads.
            AppHandler.getInstance().getData(pelnora, this, 1, "gethotspotlist", object.toString(), false);
            logEventHotspotMaster(searchKey);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private JSONArray data;

    @RequiresPermission(allOf = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    @Override
    public void locationRefresh(JSONObject jsonObject, String s) {
        if (mGoogleMap != null) {
            // Read before the coordinates are overwritten, so only the update that first moves
            // latitude off 0.0 triggers the list request and enables the my-location layer.
            boolean mIsNotInitialized = mLatitude == 0.0;
            mLatitude = jsonObject.optDouble("latitude");
            mLongitude = jsonObject.optDouble("longitude");
            if (mIsNotInitialized) {
                getHotspotList("");
                requestGoogleUserLocations();
            }
            pelnora.runOnUiThread(() -> {
                // The previous user marker is removed before a new one is added, so one marker
                // shows the current position.
                if (mMarker != null) {
                    mMarker.remove();
                }
                LatLng mCurrentLatLng = new LatLng(mLatitude, mLongitude);
                MarkerOptions marker = new MarkerOptions();
                marker.icon(getMarkerIcon("#2ECDF3"));
                marker.position(mCurrentLatLng);
                marker.title(userPlace);
                mMarker = mGoogleMap.addMarker(marker);
                if (!animationDone) {
                    animationDone = true;
                    float zoom = mGoogleMap.getCameraPosition().zoom;
                    // The first camera move keeps the current zoom if it is already 18 or more,
                    // otherwise zooms in to 18.
                    if (zoom < 18.0f) {
                        zoom = 18.0f;
                    }
                    mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mCurrentLatLng, zoom));
                }
            });
        }
    }

    /**
     * Gets the color to be set to the markers
     */
    private BitmapDescriptor getMarkerIcon(String color_hex) {
        // Only the hue of the colour is kept, because default markers are tinted by hue alone; the
        // saturation and brightness of color_hex have no effect.
        float[] hsv = new float[3];
        Color.colorToHSV(Color.parseColor(color_hex), hsv);
        return BitmapDescriptorFactory.defaultMarker(hsv[0]);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops location updates to this fragment once it is detached.
        UserLocation.getInstance().setActivity(pelnora).removeObserver(this);
    }

    @Override
    public void onFinish(Object object, int requestId) {
        try {
            JSONObject obj = new JSONObject(object.toString());
            // Only status "0" with a non-empty "list" redraws the map; every other case shows a
            // toast, where a description of "success" is replaced by the no-records text.
            if ("0".equalsIgnoreCase(obj.optString("status_code"))) {
                if (obj.has("list")) {
                    // data is what marker taps read later, by the index stored in each marker's
                    // tag.
                    data = obj.getJSONArray("list");
                    if (data.length() > 0) {
                        if (mGoogleMap != null) {
                            mBinding.llDetails.setVisibility(View.GONE);
                            // Clearing removes every marker, including the user's position marker,
                            // until the next location update adds it back.
                            mGoogleMap.clear();
                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                            for (int i = 0; i < data.length(); i++) {
                                // Coordinates arrive as strings and are parsed here; an unparsable
                                // one throws and is logged by the catch, leaving the markers added
                                // so far without the camera move.
                                MarkerOptions options = new MarkerOptions().position(new LatLng(
                                        Double.parseDouble(data.getJSONObject(i).optString("latitude")),
                                        Double.parseDouble(data.getJSONObject(i).optString("longitude"))));
                                mGoogleMap.addMarker(options).setTag(i);
                                builder.include(options.getPosition());
                            }
                            LatLngBounds bounds = builder.build();
                            // Fits the camera to all hotspot markers with 4 pixels of padding; the
                            // user's own position is not part of the bounds.
                            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 4));
                        }
                    } else {
                        pelnora.showToast(obj.optString("status_desc").equalsIgnoreCase("success") ? pelnora.getString(R.string.no_records_found) : obj.optString("status_desc"));
                    }
                } else {
                    pelnora.showToast(obj.optString("status_desc").equalsIgnoreCase("success") ? pelnora.getString(R.string.no_records_found) : obj.optString("status_desc"));
                }
            } else {
                pelnora.showToast(obj.optString("status_desc").equalsIgnoreCase("success") ? pelnora.getString(R.string.no_records_found) : obj.optString("status_desc"));
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onGPSSettings(int status) {
        // Only status 2 shows the location-settings error.
        if (status == 2) {
            pelnora.showToast(R.string.err_loc_settings);
        }
    }
}
