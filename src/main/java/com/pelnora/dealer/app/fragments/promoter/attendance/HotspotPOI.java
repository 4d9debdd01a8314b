/*
 * Shows the hotspots and points of interest near the user for check-in, both as numbered markers
 * on a map and as a list whose rows offer check-in, check-out and directions. The map-ready
 * callback and the location observer start the first hotspot request once a non-zero latitude is
 * stored. Server replies all arrive in onFinish and are sent by request id to a parser, which
 * refills the adapter and redraws the markers. Picking a category from the radio group repeats the
 * request with that category. Check-in swaps a CheckInNew child fragment into the container in
 * place of the list, and a successful check-out reloads the list with the last chosen category.
 */
package com.pelnora.dealer.app.fragments.promoter.attendance;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdate;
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
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.UserLocation;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.dialogfragments.SelectAllNotificationDialog;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Check-in screen listing hotspots and POIs on a map and in a list.
 */

public class HotspotPOI extends Parent implements RadioGroup.OnCheckedChangeListener,
        IResponseHandler, UserLocation.OnLocationRefresh, IDialogCallbacks, View.OnClickListener {

    /**
     * Stays null until the getMapAsync callback runs. The parsers and locationRefresh skip all map
     * work while it is null.
     */
    private GoogleMap mHotspotsICheckInMap;
    /**
     * The user's own marker, kept so that showUserLocation can remove the previous one before it
     * adds a new one.
     */
    private Marker mMarker;
    /**
     * Last stored position. A latitude of exactly 0.0 is treated as "no fix yet" by the map-ready
     * callback and by locationRefresh when they decide whether to start the first load.
     */
    private double mCheckInLongitude = 0.0,mCheckInLatitude = 0.0;
    private CheckInHotspotsAdapter checkInHotspotsAdapter;
    /**
     * Title of the user's own marker, filled from resources in onCreateView.
     */
    private String userPlace = "";
    private ProgressBar progressBar;
    /* Hosts the check-in child fragment */
    private FragmentManager childFragmentManager;

    private View checkInView;
    private CustomRecyclerview_Revamped rvDetails;
    /**
     * Read from the arguments in onCreate. Here it is only logged.
     */
    private int visittype;
    private RelativeLayout rlCategoriesMenu;
    private NestedScrollView nsDetails;

    private TextView tvHotspotSite,tvHotspotCode,tvHotspotName,tvHotspotNear;
    private ImageView ivMenu;
    private RadioGroup rgCategories;

    private CardView carviewCategories;
    /**
     * Parallel lists indexed by radio-button position: each key is sent as the request category
     * and each val is shown as the button label. They stay null until the first successful
     * category reply, and the menu click checks them to decide whether it must fetch first.
     */
    private List<String> categoriesKey,categoriesVal;
    /**
     * Flipped to true by the first showUserLocation call.
     */
    private boolean animationDone = false;
    /**
     * Site list from the last successful cell-site reply.
     */
    JSONArray siteDetailsArray;
    private FrameLayout flContainer;
    /**
     * GSM location area code and cell id, as decimal strings. They stay null when getPhoneLacCi
     * cannot read them.
     */
    String cellId,locationAreaCode;
    /**
     * Category of the last radio choice. parseCheckOut reuses it so the reload keeps the filter,
     * and it stays empty, like the initial loads, until a choice is made.
     */
    String selectedCategory = "";

    /**
     * The visit type goes into the fragment arguments rather than a field, so it survives the
     * fragment being recreated by the framework.
     */
    public static HotspotPOI newInstance(int visittype) {
        HotspotPOI f = new HotspotPOI();
        Bundle args = new Bundle();
        args.putInt("visittype", visittype);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached for swiftFragments and removeOldFragments, which add and remove the check-in
        // child fragment.
        childFragmentManager = getChildFragmentManager();
        // Initialising Maps here lets BitmapDescriptorFactory be used for markers even before the
        // map itself is ready.
        MapsInitializer.initialize(pelnora);
        Bundle args = getArguments();
        if(args != null) {
            visittype = args.getInt("visittype");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        checkInView = inflater.inflate(R.layout.fragment_hotspot, container, false);
        pelnora.onFragmentInteraction(2, getString(R.string.checkin), "", false, true);
        // Registers this fragment for location updates through locationRefresh. onDetach removes
        // the registration again.
        UserLocation.getInstance().setActivity(pelnora).setAddressRequired(false).addObserver(this).initUserLocation();

        progressBar = checkInView.findViewById(R.id.progress);
        // The spinner stays up until parsePoiHotspots hides it, whether that reply succeeds or
        // fails.
        showProgress(true);
        tvHotspotSite = checkInView.findViewById(R.id.tvHotspotSite);
        tvHotspotCode = checkInView.findViewById(R.id.tvHotspotCode);
        tvHotspotName = checkInView.findViewById(R.id.tvHotspotName);
        tvHotspotNear = checkInView.findViewById(R.id.tvHotspotNear);
        ivMenu =  checkInView.findViewById(R.id.ivMenu);
        rgCategories =  checkInView.findViewById(R.id.rgCategories);

        carviewCategories = checkInView.findViewById(R.id.carviewCategories);

        // Starts the cell-site lookup. Its reply fills tvHotspotName and tvHotspotCode, which are
        // looked up just above.
        getPhoneLacCi();
        tvHotspotNear.setText(pelnora.getResources().getString(R.string.hotspotsnear));
        rlCategoriesMenu =  checkInView.findViewById(R.id.rlCategoriesMenu);
        nsDetails =  checkInView.findViewById(R.id.nsDetails);
        flContainer = checkInView.findViewById(R.id.container);
        TraceUtils.logE("isPOI  ", String.valueOf(visittype));

        ivMenu.setVisibility(View.VISIBLE);
        // If categories are loaded, the menu expands or collapses the category card. Otherwise it
        // fetches them with request id 11, and that reply's parser clicks this button again, so
        // the card opens once it holds buttons.
        ivMenu.setOnClickListener(view -> {

            if (categoriesVal != null && !categoriesVal.isEmpty()) {
                if (carviewCategories.getVisibility() == View.VISIBLE) {
                    pelnora.collapseLayout(carviewCategories);
                } else {
                    pelnora.expand(carviewCategories);
                }
            } else {
                getPOICategories(11);
            }
        });
        rgCategories.setOnCheckedChangeListener(this);

        rvDetails =  checkInView.findViewById(R.id.rvDetails);
        rvDetails.setNoRecordImage(R.drawable.noimage);
        rvDetails.setNoRecordMessages(new String[]{pelnora.getString(R.string.novalue)});

        // Row clicks come back to onClick with the row position stored in the clicked view's tag.
        checkInHotspotsAdapter = new CheckInHotspotsAdapter(pelnora);
        checkInHotspotsAdapter.setOnClickListener(this);
        rvDetails.setAdapter(checkInHotspotsAdapter);

        userPlace = pelnora.getString(R.string.myplace);
        try {
            // If the map fragment is missing or of another type, the exception is logged and the
            // view is still returned without a map.
            SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(googleMap -> {

                mHotspotsICheckInMap = googleMap;
                // Loads right away only when coordinates were already stored. Otherwise the first
                // locationRefresh after this point starts the load.
                if (mCheckInLatitude != 0.0) {
                    getPoiHotspots("",mCheckInLatitude,mCheckInLongitude);
                }
            });
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        return checkInView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops location callbacks after detach, so they no longer reach a fragment without a
        // host.
        UserLocation.getInstance().setActivity(pelnora).removeObserver(this);
    }


    @Override
    public void onFinish(Object response, int requestId) {
        // Request 1 is handled inline: a non-empty list fills the adapter and, when the map is
        // ready, draws one marker per item. Any other outcome falls through to the no-record
        // message below.
        if (requestId == 1) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                    if (jsonObject.has("list")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        if (jsonArray.length() > 0) {
                            TraceUtils.logE("Hotspot list ", jsonObject.toString());
                            checkInHotspotsAdapter.setCheckInHotSpot_items(jsonArray);
                            checkInHotspotsAdapter.notifyDataSetChanged();
                            // Without a map, the list is still filled and only the markers are
                            // skipped.
                            if(mHotspotsICheckInMap != null) {
                                mHotspotsICheckInMap.clear();
                                LatLngBounds.Builder builder = new LatLngBounds.Builder();


                                // Each marker's tag is its index i, matching the adapter position.
                                // An empty latitude or longitude string falls back to "0.0", so
                                // that item is placed at 0,0.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    MarkerOptions markerOpt_starting = new MarkerOptions()
                                            .icon(BitmapDescriptorFactory.fromBitmap(createCustomMarker(pelnora, (i + 1))))
                                            .title(jsonArray.getJSONObject(i).optString("name"))
                                            .position(new LatLng(Double.parseDouble((jsonArray.getJSONObject(i).optString("latitude") != null && !jsonArray.getJSONObject(i).optString("latitude").isEmpty()) ? jsonArray.getJSONObject(i).optString("latitude") : "0.0"), Double.parseDouble((jsonArray.getJSONObject(i).optString("longitude") != null && !jsonArray.getJSONObject(i).optString("longitude").isEmpty()) ? jsonArray.getJSONObject(i).optString("longitude") : "0.0")));
                                    Marker marker = mHotspotsICheckInMap.addMarker(markerOpt_starting);
                                    marker.setTag(i);
                                    builder.include(markerOpt_starting.getPosition());
                                }
                                // The builder always holds at least one point here, because the
                                // list length was checked above.
                                LatLngBounds bounds = builder.build();
                                // Fits all markers in view with a padding of 6 pixels.
                                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 6);
                                mHotspotsICheckInMap.animateCamera(cu);
                                showUserLocation();
                            }
                            // Returning here skips the no-record message meant for empty or failed
                            // replies.
                            return;
                        }
                    }

                }
                // A status_desc of "success" with no rows shows the local "no list" text. Any
                // other description, for example an error message from the server, is shown as it
                // is.
                rvDetails.setNoRecordMessages(new String[]{jsonObject.optString("status_desc").equalsIgnoreCase("success") ? pelnora.getString(R.string.noListAvailable) : jsonObject.optString("status_desc")});


            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        }
        else if(requestId == 2 || requestId == 11){
            parsePOICategories(response,requestId);

        }
        else if(requestId == 3 ){
            parseSiteDetailsByLacci(response);
        }
        else if(requestId == 4){
            parsePoiHotspots(response);
        }else if(requestId == 5){
            parseCheckOut(response);
        }

    }

    /**
     * rest API call to get map location POI
     */
    private void getPoiHotspots(String category, Double latitude, Double longitude) {
        // Sent as request 4 to GetpoiHotspots, with roleid left empty and the coordinates as JSON
        // numbers. The reply is handled by parsePoiHotspots.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", "");
            jsonObject.put("category", category);
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
            TraceUtils.logE("GetpoiHotspots",jsonObject.toString());
            AppHandler.getInstance().getData(pelnora, this, 4, "GetpoiHotspots", jsonObject.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    /**
     * rest API call to get SiteDetail Lacci
     */
    private void getSiteDetailsByLacci(String locationAreaCode, String cellId) {
        // Request 3. The code is the LAC string followed directly by the CID string, so LAC "1234"
        // and CID "5678" are sent as "12345678".
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", "");
            jsonObject.put("code", locationAreaCode + cellId);

            TraceUtils.logE("GetSiteDetailsByLacci", "GetSiteDetailsByLacci HotspotPOI class" + jsonObject.toString());
            AppHandler.getInstance().getData(pelnora, this, 3, "GetSiteDetailsByLacci", jsonObject.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /*POI Categories */
    //GetPOICategories
    public void getPOICategories(int requestId) {
        // Unlike the hotspot request, this one sends the stored roleid. The caller picks the
        // request id, which decides whether the reply opens the card.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            jsonObject.put("latitude", mCheckInLatitude);
            jsonObject.put("longitude", mCheckInLongitude);
            TraceUtils.logE("GetPOICategories", jsonObject.toString());
            AppHandler.getInstance().getData(pelnora, this, requestId, "GetPOICategories", jsonObject.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    private Bitmap createCustomMarker(Context context, int position) {

        // Inflated with no parent, so the layout parameters are set by hand below before
        // measuring.
        @SuppressLint("InflateParams") View marker = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_tower_map_marker, null);

        // The context is cast to Activity to read the screen size, so the caller must pass an
        // Activity.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        marker.setLayoutParams(new ViewGroup.LayoutParams(52, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The view is measured and laid out against the full screen size. The bitmap then takes
        // the measured width and height, and the view is drawn into it through a Canvas.
        marker.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        marker.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        marker.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(), marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        marker.draw(canvas);

        return bitmap;
    }


    @Override
    public void onOK(int requestId, Object object) {
    }

    /**
     * Static accessor used by the UI-thread runnable in showProgress.
     */
    static ProgressBar getProgressBar(HotspotPOI context) {
        return context.progressBar;
    }

    public void showProgress(final boolean show) {
        // Posted to the UI thread so that network callbacks can call it.
        pelnora.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    getProgressBar(HotspotPOI.this).setVisibility(View.VISIBLE);
                    getProgressBar(HotspotPOI.this).setIndeterminate(true);
                } else {
                    getProgressBar(HotspotPOI.this).setIndeterminate(false);
                    getProgressBar(HotspotPOI.this).setVisibility(View.GONE);
                }
                // Keeps the spinner drawn above the map and the list.
                getProgressBar(HotspotPOI.this).bringToFront();
            }
        });
    }

    @Override
    public void onCancel(int requestId, Object object) {
    }


    @Override
    public void onGPSSettings(int status) {
        // Only status 2 shows the "turn on" toast for the GPS settings.
        if(status == 2) {
            pelnora.showToast(R.string.turnon);
        }
    }


    @Override
    public void locationRefresh(JSONObject json, String tag) {

        // Updates are ignored until the map is ready, so the coordinates are not stored before
        // then.
        if(mHotspotsICheckInMap != null) {
            // Captured before the overwrite, so only the first fix starts a load. For example, a
            // first update moves latitude from 0.0 and loads hotspots, while later updates only
            // refresh the coordinates used for distance checks and category requests.
            boolean zeroValue = mCheckInLatitude == 0.0;
            mCheckInLatitude = json.optDouble("latitude");
            mCheckInLongitude = json.optDouble("longitude");

            if (zeroValue) {
                getPoiHotspots("",mCheckInLatitude,mCheckInLongitude);
                // Also turns on the map's own location layer, once, together with the first load.
                requestGoogleUserLocations();
            }
        }
    }



    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Collapses the card first, so the choice closes the menu.
        pelnora.collapseLayout(carviewCategories);
        // The buttons were added in the same order as categoriesKey after removeAllViews, so the
        // child index of the checked button is also its index in the key and value lists.
        int index = group.indexOfChild(rgCategories.findViewById(checkedId));
        selectedCategory = categoriesKey.get(index);
        getPoiHotspots(categoriesKey.get(index),mCheckInLatitude,mCheckInLongitude);
        TraceUtils.logE("categoriesKey "+index,checkedId+ " key "+categoriesKey.get(index) + "value "+ categoriesVal.get(index));
    }


    /* Check out request Object                */
    private void checkOutRequest(String checkOutNumber) {
        // Request 5 to the checkout call, with the row's code sent as hotspotid.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            jsonObject.put("hotspotid", checkOutNumber);
            TraceUtils.logE("checkOutRequest", jsonObject.toString());
            AppHandler.getInstance().getData(pelnora, this, 5, "checkout", jsonObject.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    @Override
    public void onClick(View v) {
        try {
        // The adapter puts the row position in the tag, so the cast fails for any view without
        // one, and that exception is logged by the catch below.
        final int position = (int) v.getTag();
        if (checkInHotspotsAdapter != null) {

            JSONObject jsonObject = checkInHotspotsAdapter.getCheckInHotSpot_items().getJSONObject(position);
            if (v.getId() == R.id.llCheckInOut) {
                View btnCheckIn = v.findViewById(R.id.tvCheckInOut);
                // The button's tag, "CheckIn" or "CheckOut", decides the action. Any other tag
                // does nothing.
                if("CheckIn".equals(String.valueOf(btnCheckIn.getTag()))) {

                    // Distance in metres from the stored user position to the row's position.
                    double distanceToCheck = getDistance(jsonObject.optDouble("latitude"), jsonObject.optDouble("longitude"), mCheckInLatitude, mCheckInLongitude);
                    int serverDistance = AppPreferences.getInstance(pelnora).getIntegerFromStore("promoter_simstockout_radius");
                    TraceUtils.logE("CheckInPOI obj " , jsonObject.toString() );
                    TraceUtils.logE("onClick checkinhotspots distance " , String.valueOf(distanceToCheck) + " serverDistance " + serverDistance);
                    // A NaN distance is treated as too far. With a stored radius of 200, a
                    // distance of 350.4 shows the alert, while 120 goes on to check-in.
                    if (Double.isNaN(distanceToCheck) || distanceToCheck > serverDistance) {
                        Bundle args = new Bundle();
                        args.putString("message", pelnora.getString(R.string.checkinmessage, serverDistance + ""));
                        args.putString("title", "");
                        args.putString("positiveBut", "");
                        args.putString("negativeBut", pelnora.getResources().getString(R.string.ok));
                        args.putInt("drawableId", R.drawable.alertbox_icon);
                        // The dialog is built with only a negative button, so it only informs the
                        // user.
                        args.putInt("requestId", 121);
                        SelectAllNotificationDialog salesReportMenuDialog = SelectAllNotificationDialog.newInstance(args);
                        salesReportMenuDialog.setObject(null);
                        salesReportMenuDialog.show(pelnora.getSupportFragmentManager(), "dialog");
                    } else {
                        // Check-in opens only when this fragment is nested inside a parent
                        // fragment.
                        if (getParentFragment() != null ) {

                            // Copies the row, then adds the fields the check-in screen receives,
                            // with visitname fixed to "adhoc" and the row name duplicated as
                            // hotspotname.
                            JSONObject json = new JSONObject(String.valueOf(jsonObject));
                            json.put("siteid", jsonObject.optString("siteid"));
                            json.put("sitename",jsonObject.optString("sitename"));
                            json.put("category",jsonObject.optString("category"));
                            json.put("visitname","adhoc");
                            json.put("hotspotname",jsonObject.optString("name"));

                            CheckInNew bottomsheet = CheckInNew.newInstance(1, 2, json.toString(), 1);
                            // The "procheckin" tag is what removeOldFragments looks up later to
                            // restore the list.
                            swiftFragments(bottomsheet, "procheckin");
                            TraceUtils.logE("CheckInHotspot obj ", json.toString());
                            AppPreferences.getInstance(pelnora).addToStoreinteger("backPageNo",3);
                            AppPreferences.getInstance(pelnora).addToStoreinteger("checkintype",3);
                        }
                    }
                }else if("CheckOut".equals(String.valueOf(btnCheckIn.getTag()))) {
                    checkOutRequest(jsonObject.optString("code"));
                }
            } else if (v.getId() == R.id.llDirection) {


                // Builds a Google Maps directions link to the row's coordinates in driving mode
                // and opens it with ACTION_VIEW.
                String url = "https://www.google.com/maps/dir/?api=1&destination="
                        + jsonObject.optString("latitude") + "," + jsonObject.optString("longitude") + "&travelmode=driving";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);

            }
        }

        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Repeats the host call made in onCreateView each time the fragment is shown again after
        // being hidden.
        if(!hidden)
            pelnora.onFragmentInteraction(2, getString(R.string.checkin), "", false, true);
    }

    /** Distance in metres between two coordinates, 0 on failure */
    private float getDistance(double lat1, double lon1, double lat2, double lon2){
        // Location.distanceBetween writes the distance into the first slot. An array of length 1
        // asks for only the distance and no bearings.
        float[] distance = new float[1];
        try {

            Location.distanceBetween(lat1, lon1, lat2, lon2, distance);
        }catch (Exception e){
            TraceUtils.logException(e);
        }
        return distance[0];
    }



    /* Shows the given fragment in the container in place of the list */
    private void swiftFragments(Parent parent, String TAG) {
        // The transaction is created before the early return, and in that case it is dropped
        // without a commit.
        FragmentTransaction ft = childFragmentManager.beginTransaction();
        if (parent.isAdded() && parent.isVisible()) {
            return;
        }
        // Hides the category menu and the list and reveals the container, so the child fragment
        // takes their place until removeOldFragments reverses this.
        rlCategoriesMenu.setVisibility(View.GONE);
        nsDetails.setVisibility(View.GONE);
        flContainer.setVisibility(View.VISIBLE);
        ft.replace(R.id.container, parent, TAG);
        ft.show(parent);
        ft.commit();
    }

    public void removeOldFragments(){
        try {
            // Restores the list views only when the tagged check-in fragment exists. The
            // transaction is committed even when it is empty.
            FragmentTransaction ft = childFragmentManager.beginTransaction();
            Fragment fragment = childFragmentManager.findFragmentByTag("procheckin");
            if (fragment != null) {
                rlCategoriesMenu.setVisibility(View.VISIBLE);
                nsDetails.setVisibility(View.VISIBLE);
                flContainer.setVisibility(View.GONE);
                ft.remove(fragment);
            }
            // commitAllowingStateLoss is used because this also runs from onDestroy, after state
            // may be saved, where a plain commit throws IllegalStateException.
            ft.commitAllowingStateLoss();
        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeOldFragments();
    }

    //parsing the category data
    private void parsePOICategories(Object response,int requestId) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            TraceUtils.logE("parsePOICategoriesHpoi", jsonObject.toString());
            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {

                // A successful reply rebuilds the radio group and both lists from scratch, so
                // repeated fetches never stack duplicate buttons.
                rgCategories.removeAllViews();
                JSONArray subItems = new JSONArray();
                categoriesKey = new ArrayList<>();
                categoriesVal = new ArrayList<>();

                if (jsonObject.has("list")) {
                    subItems = jsonObject.optJSONArray("list");

                    if (subItems != null && subItems.length() > 0) {

                        for (int i = 0; i < subItems.length(); i++) {

                            // getString throws on a missing key. The JSONException is then caught
                            // below, leaving only the entries built so far.
                            categoriesKey.add(subItems.getJSONObject(i).getString("key"));
                            categoriesVal.add(subItems.getJSONObject(i).getString("val"));

                            RadioButton rdBtn = new RadioButton(pelnora);
                            // Generated ids let rgCategories.findViewById in onCheckedChanged
                            // resolve the checked button.
                            rdBtn.setId(View.generateViewId());

                            rdBtn.setText(subItems.getJSONObject(i).getString("val"));

                            rgCategories.setTag(i);
                            rgCategories.addView(rdBtn);

                        }
                        if (requestId == 11) {
                            ivMenu.performClick();
                        }
                    }
                }
            } else {

                // Status 904 sends the user to login with the server's message. Other failures
                // show it as a toast.
                if("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                    pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
                    return;
                }
                pelnora.showToast(jsonObject.optString("status_desc"));
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }

    }

    //parse check out response
    private void parseCheckOut(Object response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            TraceUtils.logE("parseCheckOut", jsonObject.toString());
            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                pelnora.showBottomCommonMessageDialog(R.drawable.ic_checkbox,
                        R.color.black, getString(R.string.done),
                        jsonObject.optString("status_desc"),
                        -1,
                        getString(R.string.ok),
                        "",
                        R.color.green,
                        1,
                        null,
                        null, false,"");
                // Reloads with the last category and the current position, so the checked-out row
                // shows its new state.
                getPoiHotspots(selectedCategory,mCheckInLatitude,mCheckInLongitude);
            } else {

                if("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                    pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
                    return;
                }
                // A non-904 failure shows the server's description in an alert popup.
                pelnora.showokPopUp(pelnora.getString(R.string.alerttitle), jsonObject.optString("status_desc"), null);
            }
        }catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    //parse the site details
    private void parseSiteDetailsByLacci(Object response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            TraceUtils.logE("parseSiteDetailsByLacci", jsonObject.toString());
            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                // A fresh empty array replaces the last result before the reply's list is read.
                siteDetailsArray = new JSONArray();

                if (jsonObject.has("list")) {
                    siteDetailsArray = jsonObject.optJSONArray("list");

                    if (siteDetailsArray != null && siteDetailsArray.length() > 0) {

                        checkInView.findViewById(R.id.layoutSite).setVisibility(View.VISIBLE);
                        tvHotspotName.setVisibility(View.VISIBLE);

                        // Each pass overwrites the two views, so the last site in the list is the
                        // one displayed.
                        for (int i = 0; i < siteDetailsArray.length(); i++) {
                            tvHotspotName.setText(siteDetailsArray.getJSONObject(i).getString("name"));
                            tvHotspotCode.setText(siteDetailsArray.getJSONObject(i).getString("code"));
                        }
                    }
                }
            } else {
                // Failures other than 904 are ignored here and leave the site views hidden.
                if("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                    pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
                }
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    //parse POI Hotspots data
    private void parsePoiHotspots(Object response) {
        // Hides the spinner before parsing, so it goes away on success, on failure and on a parse
        // error alike.
        showProgress(false);
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                if(jsonObject.has("list")) {
                    // This repeats the status check from the outer if, so the else branch below
                    // never runs. A non-zero status is handled by the else of the outer if.
                    if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {

                        JSONArray subItems = new JSONArray();
                        subItems = jsonObject.optJSONArray("list");
                        // Non-empty lists are drawn the same way as in the request-1 branch of
                        // onFinish, with marker tags matching adapter positions.
                        if (subItems.length() > 0) {
                            TraceUtils.logE("Places list ", jsonObject.toString());
                            checkInHotspotsAdapter.setCheckInHotSpot_items(subItems);
                            checkInHotspotsAdapter.notifyDataSetChanged();

                            if (mHotspotsICheckInMap != null) {
                                mHotspotsICheckInMap.clear();
                                LatLngBounds.Builder builder = new LatLngBounds.Builder();


                                for (int i = 0; i < subItems.length(); i++) {
                                    MarkerOptions markerOpt_starting = new MarkerOptions()
                                            .icon(BitmapDescriptorFactory.fromBitmap(createCustomMarker(pelnora, (i + 1))))
                                            .title(subItems.getJSONObject(i).optString("name"))
                                            .position(new LatLng(Double.parseDouble((subItems.getJSONObject(i).optString("latitude") != null && !subItems.getJSONObject(i).optString("latitude").isEmpty()) ? subItems.getJSONObject(i).optString("latitude") : "0.0"), Double.parseDouble((subItems.getJSONObject(i).optString("longitude") != null && !subItems.getJSONObject(i).optString("longitude").isEmpty()) ? subItems.getJSONObject(i).optString("longitude") : "0.0")));
                                    Marker marker = mHotspotsICheckInMap.addMarker(markerOpt_starting);
                                    marker.setTag(i);
                                    builder.include(markerOpt_starting.getPosition());
                                }
                                LatLngBounds bounds = builder.build();
                                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 6);
                                mHotspotsICheckInMap.animateCamera(cu);
                                showUserLocation();
                            }
                            return;
                        }
                        // An empty list still replaces the adapter contents, clearing the old
                        // rows, and the cleared map keeps only the user marker.
                        checkInHotspotsAdapter.setCheckInHotSpot_items(subItems);
                        checkInHotspotsAdapter.notifyDataSetChanged();
                        if (mHotspotsICheckInMap != null) {
                            mHotspotsICheckInMap.clear();
                            showUserLocation();
                        }
                    } else {
                        if("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                            pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
                            return;
                        }
                        rvDetails.setNoRecordMessages(new String[]{jsonObject.optString("status_desc").equalsIgnoreCase("success") ? pelnora.getString(R.string.noListAvailable) : jsonObject.optString("status_desc")});

                    }
                }

            } else {
                // Status 904 goes to login. Other codes show the server description as the list's
                // no-record text.
                if("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                    pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
                    return;
                }
                rvDetails.setNoRecordMessages(new String[]{jsonObject.optString("status_desc")});
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    // to show user location on map
    private void showUserLocation() {
        try {
            // Runs on the UI thread because marker calls must run there and this is called from
            // reply handlers.
            pelnora.runOnUiThread(() -> {
                try {
                    if(mMarker != null) {
                        mMarker.remove();
                    }
                    // Uses the current stored coordinates, so each call moves the user marker to
                    // the latest fix.
                    LatLng latLng = new LatLng(mCheckInLatitude, mCheckInLongitude);
                    MarkerOptions markerOpt_starting = new MarkerOptions()
                            .icon(getMarkerIcon("#2ECDF3"))
                            .position(latLng)
                            .title(userPlace);
                    mMarker = mHotspotsICheckInMap.addMarker(markerOpt_starting);

                // The flag is set only on the first call.
                if (!animationDone) {
                    animationDone = true;
                    float zoom = mHotspotsICheckInMap.getCameraPosition().zoom;
                }

            } catch(Exception e){
                TraceUtils.logException(e);
            }
        });
    } catch(Exception e){
        TraceUtils.logException(e);
    }
}

    // to show user location google blue
    private void requestGoogleUserLocations() {
        try {
            if (mHotspotsICheckInMap != null) {
                // setMyLocationEnabled throws SecurityException without a location permission, and
                // that exception is caught and logged below.
                mHotspotsICheckInMap.setMyLocationEnabled(true);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }



    //get phone Lac and CI details
    private void getPhoneLacCi(){
        try {
            TelephonyManager telephonyManager = (TelephonyManager) pelnora.getSystemService(Context.TELEPHONY_SERVICE);

            // Reads the serving cell only on GSM phones that hold either the fine or the coarse
            // location permission. Otherwise no site request is sent.
            if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {

                if ((ContextCompat.checkSelfPermission(pelnora, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED)
                        || (ContextCompat.checkSelfPermission(pelnora, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED)) {
                    // A non-GSM cell location would fail this cast, and the exception is logged by
                    // the outer catch.
                    GsmCellLocation qcdmCellLocation = ((GsmCellLocation) telephonyManager
                            .getCellLocation());

                    // A null cell location, for example when there is no service, sends no site
                    // request.
                    if (qcdmCellLocation != null) {
                        locationAreaCode = String.valueOf(qcdmCellLocation.getLac());
                        cellId = String.valueOf(qcdmCellLocation.getCid());
                        TraceUtils.logE("PhoneLacCi", "location area code : " + locationAreaCode + " cell id : " + cellId);
                        getSiteDetailsByLacci(locationAreaCode, cellId);
                    }
                }
            }
        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }
    //default marker tinted with the given colour
    public BitmapDescriptor getMarkerIcon(String color) {
        float[] hsv = new float[3];
        // Only the hue of the colour is kept, because default markers take a hue alone. "#2ECDF3"
        // has RGB 46, 205, 243, which gives a hue of about 191.6 degrees.
        Color.colorToHSV(Color.parseColor(color), hsv);
        return BitmapDescriptorFactory.defaultMarker(hsv[0]);
    }
}
