/*
 * Lists the hotspots of a visit plan and marks them on a map, and lets the user check in, check
 * out or get driving directions for each one. onCreate reads the plan JSON and visit type from the
 * arguments. For visit type 1, onCreateView asks the server for categories and for hotspots near
 * the plan's coordinates; otherwise it asks for hotspots by the plan's code. Each reply returns
 * through onFinish, keyed by the case number the request was sent with: 1 and 11 for categories, 2
 * for hotspots by id, 3 for checkout and 4 for POI hotspots. The parsers rebuild the adapter, and
 * they draw numbered markers only if getMapAsync has already delivered the map. UserLocation keeps
 * mCheckInLatitude and mCheckInLongitude current for the check-in radius test.
 */
package com.pelnora.dealer.app.fragments.promoter.attendance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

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
import com.pelnora.dealer.app.adapters.VisitByPlanHotspotAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.AppSettings;
import com.pelnora.dealer.app.common.UserLocation;
import com.pelnora.dealer.app.databinding.FragmentVisitByPlanHotspotBinding;
import com.pelnora.dealer.app.dialogfragments.SelectAllNotificationDialog;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves as the category radio listener, the menu click handler, the location
 * observer and the adapter's row-action callback, so all of these share the fields below.
 */
public class VisitByPlanHotspot extends Parent implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, UserLocation.OnLocationRefresh , VisitByPlanHotspotAdapter.VisitByPlanHotspotActionCallback {

    /**
     * jsonObjArg is the plan JSON as a string, taken from the arguments. selectedCategory starts
     * empty, so the first POI request for visit type 1 sends an empty category. Afterwards it
     * holds the key of the chosen radio button, and it is reused when the list refreshes after
     * checkout and in the check-in payload.
     */
    String jsonObjArg, selectedCategory = "";
    /**
     * These are parallel lists built from the same "list" entries as the radio buttons, so index i
     * in both lists matches the i-th button. They stay null until the first category reply, and
     * onClick uses that to decide whether to fetch.
     */
    private List<String> categoriesKey, categoriesVal;
    private FragmentVisitByPlanHotspotBinding mBinding;
    /**
     * Parsed from jsonObjArg in onCreateView; its latitude, longitude, code, type, name and
     * visitname feed every request and the check-in payload.
     */
    JSONObject hotspotJson;
    VisitByPlanHotspotAdapter hotspotAdapter;
    /**
     * Null until the getMapAsync callback runs; while it is null, both parsers skip drawing
     * markers.
     */
    private GoogleMap mCheckINMap;
    /**
     * The user's own position marker; showUserLocation removes the previous one before adding a
     * new one, so at most one is kept through this reference.
     */
    private Marker mMarker;
    /**
     * Set to true on the first showUserLocation call and never reset.
     */
    private boolean animationDone = false;
    private String userPlace = "";
    /**
     * Last location fix. Both stay 0 until locationRefresh runs, so a check-in tapped before any
     * fix measures the distance from latitude 0, longitude 0.
     */
    private double mCheckInLongitude = 0, mCheckInLatitude = 0;
    /**
     * A value of 1 browses by POI category around the plan's coordinates; any other value fetches
     * hotspots by code. Values 1 and 2 are also stored as checkintype 3 and 2 on check-in.
     */
    private int visittype;

    public VisitByPlanHotspot() {
    }

    /**
     * The plan is stored as a string because a Bundle cannot hold a JSONObject. jsonObject must be
     * non-null, since toString is called on it.
     */
    public static VisitByPlanHotspot newInstance(JSONObject jsonObject, int visittype) {
        VisitByPlanHotspot fragment = new VisitByPlanHotspot();
        Bundle args = new Bundle();
        args.putString("jsonObj", jsonObject.toString());
        args.putInt("visittype", visittype);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initializes Maps before any marker icon is built, because BitmapDescriptorFactory needs
        // the Maps library initialized.
        MapsInitializer.initialize(pelnora);
        // Without arguments, jsonObjArg stays null and visittype stays 0, which selects the by-id
        // branch in onCreateView.
        Bundle arguments = getArguments();
        if (arguments != null) {
            jsonObjArg = arguments.getString("jsonObj");
            visittype = arguments.getInt("visittype");
        }
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "visitByPlanHotspot", "", "", "", "",
                "", "visitByPlanHotspot", "", "", "");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_visit_by_plan_hotspot, container, false);
        // Announces this screen to the host; onHiddenChanged repeats the same call when the
        // fragment is shown again.
        pelnora.onFragmentInteraction(2, getString(R.string.fragment_tag_visitByPlanHotspot), "", false, true);
        // Initiate the location
        UserLocation.getInstance().setActivity(pelnora).setAddressRequired(false).addObserver(this).initUserLocation();

        try {
            hotspotJson = new JSONObject(jsonObjArg);
            TraceUtils.logE("VisitByPlan Hotspot POI jsonObj", String.valueOf(hotspotJson));
            // Both requests use the plan's latitude and longitude strings. The category request
            // uses case 1, which fills the radio group without opening it, while case 11 from the
            // menu opens it on reply.
            if (visittype == 1) {
                getPoiHotspots(selectedCategory, Double.parseDouble(hotspotJson.optString("latitude")), Double.parseDouble(hotspotJson.optString("longitude")));
                getPOICategories(1, Double.parseDouble(hotspotJson.optString("latitude")), Double.parseDouble(hotspotJson.optString("longitude")));
                mBinding.ivMenu.setVisibility(View.VISIBLE);
                mBinding.ivMenu.setOnClickListener(this);
                mBinding.rgCategories.setOnCheckedChangeListener(this);
                mBinding.tvHotspotNear.setText(pelnora.getResources().getString(R.string.categories));
            } else {
                // The type sent is "1" when the plan's type equals "Site" in any letter case, such
                // as "SITE", and "2" for anything else, including an empty type.
                gethotspotsbyid(hotspotJson.optString("code"), String.valueOf("Site".equalsIgnoreCase(hotspotJson.optString("type")) ? 1 : 2));
            }
            mBinding.tvHotspotCode.setText(hotspotJson.optString("code"));
            mBinding.tvHotspotSite.setText(hotspotJson.optString("type"));
            mBinding.tvHotspotName.setText(hotspotJson.optString("name"));
            userPlace = pelnora.getString(R.string.your_location);
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
        try {
            // The map is a child fragment from the layout. If it is missing or of another class,
            // the exception is logged and mCheckINMap stays null, so the markers are never drawn.
            SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_checkIn);
            mapFragment.getMapAsync(googleMap -> mCheckINMap = googleMap);
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
        return mBinding.getRoot();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Stop the location update.
        UserLocation.getInstance().setActivity(pelnora).removeObserver(this);
    }

    @Override
    public void locationRefresh(JSONObject location, String address) {
        // optDouble gives NaN when a key is missing or not numeric, and that value then flows into
        // getDistance and the user marker.
        mCheckInLatitude = location.optDouble("latitude");
        mCheckInLongitude = location.optDouble("longitude");
    }

    @Override
    public void onGPSSettings(int value) {
        // Only value 2 leads to a toast; every other value is ignored.
        if (value == 2) {
            pelnora.showToast(R.string.location_enable);
        }
    }

    @Override
    public void getVisitByPlanCheckIn(JSONObject jsonObject) {
        // Empty hotspot coordinates are replaced by "0.0" before parsing. Location.distanceBetween
        // returns metres, so the stored radius is compared in metres as well.
        double distance = getDistance(Double.parseDouble(jsonObject.optString("latitude") != null && !jsonObject.optString("latitude").isEmpty() ? jsonObject.optString("latitude") : "0.0"),
                Double.parseDouble(jsonObject.optString("longitude") != null && !jsonObject.optString("longitude").isEmpty() ? jsonObject.optString("longitude") : "0.0"),
                mCheckInLatitude, mCheckInLongitude);
        int serverDistance = AppPreferences.getInstance(pelnora).getIntegerFromStore("promoter_simstockout_radius");
        TraceUtils.logE("getVisitByPlanCheckIn distance", distance + " serverDistance " + serverDistance);
        // Only a distance strictly greater than the radius blocks the check-in. For example, with
        // a radius of 200, a distance of 350.4 shows the dialog with "200", while 200.0 or 150
        // proceeds to check-in.
        if (distance > serverDistance) {
            final Bundle bundle = new Bundle();
            bundle.putString("message", pelnora.getString(R.string.checkin_close, "" + serverDistance));
            bundle.putString("title", "");
            bundle.putString("positiveBut", "");
            bundle.putString("negativeBut", pelnora.getResources().getString(R.string.ok));
            bundle.putInt("drawableId", R.drawable.cancel);
            // The request id lets the dialog's result be told apart from other dialogs; no object
            // is attached.
            bundle.putInt("requestId", 121);
            SelectAllNotificationDialog selectAllNotifyDialog = SelectAllNotificationDialog.newInstance(bundle);
            selectAllNotifyDialog.setObject(null);
            selectAllNotifyDialog.show(pelnora.getSupportFragmentManager(), "dialog");
        } else {
            try {
                // Rebuilds the row from its string, so the puts below go into a new object and
                // leave the adapter's row object unchanged.
                JSONObject jsonObj = new JSONObject(String.valueOf(jsonObject));
                jsonObj.put("siteid", "");
                jsonObj.put("sitename", "");
                jsonObj.put("category", selectedCategory);
                jsonObj.put("visitname", hotspotJson.optString("visitname"));
                jsonObj.put("hotspotname", hotspotJson.optString("name"));
                pelnora.swiftFragment(CheckInNew.newInstance(1, 2, jsonObj.toString(), visittype), getString(R.string.fragment_tag_checkIn));
            } catch (JSONException e) {
                TraceUtils.logException(e);
            }

            // These values are written after the navigation attempt, even if the JSON copy failed.
            // A visittype other than 1 or 2 leaves the earlier checkintype in place.
            AppPreferences.getInstance(pelnora).addToStoreinteger("backPageNo", 2);
            if (visittype == 1) {
                AppPreferences.getInstance(pelnora).addToStoreinteger("checkintype", 3);
            } else if(visittype == 2){
                AppPreferences.getInstance(pelnora).addToStoreinteger("checkintype", 2);
            }
        }
    }

    @Override
    public void getVisitByPlanCheckOut(JSONObject jsonObjectCheckOut) {
        // Only the row's code is sent, as hotspotid; the reply comes back as case 3.
        checkOutRequest(jsonObjectCheckOut.optString("code"));
    }

    @Override
    public void getVisitByPlanDirection(JSONObject jsonObject) {
        // The configured base is used as given, with "api=1" appended directly to it. For a row at
        // 12.97, 77.59, the URL ends with "api=1&destination=12.97,77.59&travelmode=driving".
        String query = "travelmode=driving";
        String url = AppSettings.getInstance().getPropertyValue("open_map_externally")
                + "api=1"
                + "&destination=" + jsonObject.optString("latitude") + "," + jsonObject.optString("longitude")
                + "&" + query;
        // ACTION_VIEW hands the URL to whichever installed app handles it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void onClick(View v) {
        // There are three states. If no categories are loaded, or the list is empty, they are
        // fetched with case 11, and that reply clicks this menu again to expand the group. If the
        // group is visible, it is collapsed. Otherwise it is expanded.
        if (v.getId() == R.id.ivMenu) {
            if (categoriesVal == null || categoriesVal.isEmpty()) {
                getPOICategories(11, Double.parseDouble(hotspotJson.optString("latitude")), Double.parseDouble(hotspotJson.optString("longitude")));
            } else if (mBinding.carviewCategories.getVisibility() == View.VISIBLE) {
                pelnora.collapseLayout(mBinding.carviewCategories);
            } else {
                pelnora.expand(mBinding.carviewCategories);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        pelnora.collapseLayout(mBinding.carviewCategories);
        // The child index of the checked button is used as the list index, which holds because
        // parsePOICategories adds the buttons and the list entries in the same order.
        int radioId = group.indexOfChild(mBinding.rgCategories.findViewById(checkedId));
        // selectedCategory is updated before the request, so a later checkout refresh or check-in
        // uses this category.
        selectedCategory = categoriesKey.get(radioId);
        getPoiHotspots(selectedCategory, Double.parseDouble(hotspotJson.optString("latitude")), Double.parseDouble(hotspotJson.optString("longitude")));
        TraceUtils.logE("categoriesKey " + radioId, checkedId + " key " + selectedCategory + "value " + categoriesVal.get(radioId));
    }

    /**
     * Inflates the marker layout at a width of 52 pixels and wraps its height. It measures and
     * lays the view out with the screen's pixel sizes, passed directly as measure specs, and draws
     * it into an ARGB bitmap. The context must be an Activity because of the cast.
     */
    private Bitmap createCustomMarker(Context context, int mapIcon) {

        View marker = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_marker, null);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        marker.setLayoutParams(new ViewGroup.LayoutParams(52, ViewGroup.LayoutParams.WRAP_CONTENT));
        marker.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        marker.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        marker.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(), marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        marker.draw(canvas);

        return bitmap;
    }

    private void showUserLocation() {
        try {
            // Map calls must run on the main thread, and the map and marker are touched only
            // inside this runnable; any failure is logged.
            pelnora.runOnUiThread(() -> {
                try {
                    if (mMarker != null) {
                        mMarker.remove();
                    }

                    // Uses whatever fix is stored when the runnable runs, so the marker can sit at
                    // 0,0 or hold NaN values before a real fix arrives.
                    LatLng currentLatLng = new LatLng(mCheckInLatitude, mCheckInLongitude);
                    MarkerOptions options = new MarkerOptions();
                    options.icon(getMarkerIcon("#2ECDF3"));
                    options.position(currentLatLng);
                    options.title(userPlace);
                    mMarker = mCheckINMap.addMarker(options);

                    if (!animationDone) {
                        animationDone = true;
                        float currentZoom = mCheckINMap.getCameraPosition().zoom;
                    }
                } catch (Exception ex) {
                    TraceUtils.logException(ex);
                }

            });
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }


    /**
     * Only the hue is kept, because default markers are tinted by hue alone, so saturation and
     * brightness are dropped. For "#2ECDF3" (46, 205, 243), the hue is about 192 degrees. A string
     * that parseColor cannot read throws IllegalArgumentException.
     */
    public BitmapDescriptor getMarkerIcon(String color) {
        float[] hsv = new float[3];
        Color.colorToHSV(Color.parseColor(color), hsv);
        return BitmapDescriptorFactory.defaultMarker(hsv[0]);
    }

    /**
     * Returns the straight-line distance in metres from the first result slot, or 0 if
     * distanceBetween throws.
     */
    private float getDistance(double lat1, double lon1, double lat2, double lon2) {
        float distance = 0;
        float[] results = new float[1];
        try {
            Location.distanceBetween(lat1, lon1, lat2, lon2, results);
            distance = results[0];
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
        return distance;
    }

    @Override
    public void onError(String error, int aCase, int errorCode) {
        super.onError(error, aCase, errorCode);
    }

    @Override
    public void onFinish(Object response, int aCase) {
        super.onFinish(response, aCase);
        switch (aCase) {
            case 1:
            case 11:
                // Categories
                parsePOICategories(response, aCase);
                break;
            case 2:
                // Hotspot by id
                parsehotspotsbyid(response);
                break;
            case 3:
                // check out
                parseCheckOut(response);
                break;
            case 4:
                // Hotspot by poi
                parsePoiHotspots(response);
                break;
        }
    }

    /* ******************** Api Method ******************** */

    /* getPOICategories */
    private void getPOICategories(int caseId, Double latitude, Double longitude) {
        // caseId is passed through to the reply, so the parser can tell a silent load (1) from a
        // menu-driven load (11).
        try {
            JSONObject object = new JSONObject();
            object.put("userid", AppPreferences.getInstance(pelnora)
                    .getFromStore("userid"));
            object.put("roleid", AppPreferences.getInstance(pelnora)
                    .getFromStore("roleid"));
            object.put("latitude", latitude);
            object.put("longitude", longitude);

            TraceUtils.logE("GetPOICategories", object.toString());
            AppHandler.getInstance().getData(pelnora, VisitByPlanHotspot.this, caseId,
                    "GetPOICategories", object.toString(), false);
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    /* GetpoiHotspots */
    private void getPoiHotspots(String category, Double latitude, Double longitude) {
        // Always uses case 4, so every POI hotspot reply goes to parsePoiHotspots, whichever
        // category is sent.
        try {
            JSONObject object = new JSONObject();
            object.put("userid", AppPreferences.getInstance(pelnora)
                    .getFromStore("userid"));
            object.put("roleid", AppPreferences.getInstance(pelnora)
                    .getFromStore("roleid"));
            object.put("category", category);
            object.put("latitude", latitude);
            object.put("longitude", longitude);

            TraceUtils.logE("getPoiHotspots", object.toString());
            AppHandler.getInstance().getData(pelnora, VisitByPlanHotspot.this, 4,
                    "GetpoiHotspots", object.toString(), false);
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }


    /* Gethotspotsbyid */
    private void gethotspotsbyid(String code, String type) {
        // Uses case 2, and its reply is handled by parsehotspotsbyid.
        try {
            JSONObject object = new JSONObject();
            object.put("userid", AppPreferences.getInstance(pelnora)
                    .getFromStore("userid"));
            object.put("roleid", "");
            object.put("code", code);
            object.put("type", type);

            TraceUtils.logE("Gethotspotsbyid", object.toString());
            AppHandler.getInstance().getData(pelnora, VisitByPlanHotspot.this, 2,
                    "Gethotspotsbyid", object.toString(), false);
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    /* checkout */
    private void checkOutRequest(String code) {
        // Uses case 3; a successful reply also reloads the hotspot list.
        try {
            JSONObject object = new JSONObject();
            object.put("userid", AppPreferences.getInstance(pelnora)
                    .getFromStore("userid"));
            object.put("roleid", AppPreferences.getInstance(pelnora)
                    .getFromStore("roleid"));
            object.put("hotspotid", code);

            TraceUtils.logE("Gethotspotsbyid", object.toString());
            AppHandler.getInstance().getData(pelnora, VisitByPlanHotspot.this, 3,
                    "checkout", object.toString(), false);
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    /* ******************** Api JSONParser ******************** */

    /* parsePOICategories */
    private void parsePOICategories(Object object, int caseId) {
        try {
            JSONObject jsonObject = new JSONObject(object.toString());
            TraceUtils.logE("parsePOICategoriesVBP", jsonObject.toString());
            // A status code of "0" means success, and "904" sends the user to login with the
            // server's message. Any other code leaves the current categories untouched and shows
            // nothing.
            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                JSONArray jsonArray = new JSONArray();
                // The lists and the group's radio buttons are rebuilt together, so the group
                // indexes match these lists.
                categoriesKey = new ArrayList<>();
                categoriesVal = new ArrayList<>();
                // The old buttons are removed before new ones are added, so a second reply, such
                // as case 11 after case 1, does not duplicate them.
                mBinding.rgCategories.removeAllViews();
                if (jsonObject.has("list")) {
                    jsonArray = jsonObject.optJSONArray("list");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            categoriesKey.add(jsonArray.getJSONObject(i).getString("key"));
                            categoriesVal.add(jsonArray.getJSONObject(i).getString("val"));
                            RadioButton radioButton = new RadioButton(pelnora);
                            // Generated ids give each button a distinct id, which onCheckedChanged
                            // needs to find the checked button.
                            radioButton.setId(View.generateViewId());
                            radioButton.setText(jsonArray.getJSONObject(i).getString("val"));
                            mBinding.rgCategories.setTag(i);
                            mBinding.rgCategories.addView(radioButton);
                        }
                        // The menu opens only for case 11 and only when at least one category
                        // arrived.
                        if (caseId == 11) {
                            mBinding.ivMenu.performClick();
                        }
                    }
                }
            } else if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
            }
        } catch (JSONException exe) {
            TraceUtils.logException(exe);
        }
    }

    /* parsePoiHotspots */
    private void parsePoiHotspots(Object object) {
        try {
            JSONObject jsonObject = new JSONObject(object.toString());
            // Success needs status "0" and a "list" key. A status of "0" without a list falls to
            // the final else and shows the server's message or no_data.
            if (jsonObject.optString("status_code").equalsIgnoreCase("0") && jsonObject.has("list")) {
                if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                    // The total comes from the server's "count" field, not from the length of the
                    // list.
                    mBinding.tvHotspotTotal.setText(String.format("%s %s", pelnora.getResources().getString(R.string.total),
                            jsonObject.optString("count")));
                    JSONArray jsonArray = new JSONArray();
                    ArrayList<JSONObject> hotspotList = new ArrayList<>();
                    jsonArray = jsonObject.optJSONArray("list");
                    if (jsonArray.length() > 0) {
                        TraceUtils.logE("Places list ", String.valueOf(jsonObject));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            TraceUtils.logE("hotspots list ", String.valueOf(jsonArray.getJSONObject(i)));
                            hotspotList.add(jsonArray.getJSONObject(i));
                        }
                        mBinding.mainLytCi.setVisibility(View.GONE);
                        mBinding.rvHotspot.setVisibility(View.VISIBLE);
                        // A new adapter is built for each reply; its callback sends row taps to
                        // getVisitByPlanCheckIn, getVisitByPlanCheckOut and
                        // getVisitByPlanDirection on this fragment.
                        hotspotAdapter = new VisitByPlanHotspotAdapter(pelnora, hotspotList);
                        mBinding.rvHotspot.setAdapter(hotspotAdapter);
                        hotspotAdapter.setVisitByPlanHotspotActionCallback(this);
                        hotspotAdapter.notifyDataSetChanged();

                        if (mCheckINMap != null) {

                            // Clearing removes all markers, the user's marker included, before the
                            // numbered markers are redrawn. Tag i matches the list index, so
                            // marker i and adapter row i are the same hotspot.
                            mCheckINMap.clear();
                            MarkerOptions markerOptions;
                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Markers are numbered from 1, so the first hotspot gets 1. Empty
                                // coordinates become 0.0 instead of failing to parse.
                                markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(createCustomMarker(pelnora, (i + 1))))
                                        .title(jsonArray.getJSONObject(i).optString("name"))
                                        .position(new LatLng(Double.parseDouble(jsonArray.getJSONObject(i).optString("latitude") != null && !jsonArray.getJSONObject(i).optString("latitude").isEmpty() ?
                                                        jsonArray.getJSONObject(i).optString("latitude") : "0.0"),
                                                Double.parseDouble(jsonArray.getJSONObject(i).optString("longitude") != null && !jsonArray.getJSONObject(i).optString("longitude").isEmpty() ?
                                                        jsonArray.getJSONObject(i).optString("longitude") : "0.0")));

                                mCheckINMap.addMarker(markerOptions).setTag(i);
                                builder.include(markerOptions.getPosition());
                            }
                            // The list length checked above guarantees at least one point, which
                            // LatLngBounds.Builder.build requires.
                            final LatLngBounds bounds = builder.build();
                            // Move camera to fit all markers and zoom a bit out for margin
                            int padding = 6; // valued in pixels
                            mCheckINMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
                            // The user marker is added after the camera fit, so it is not part of
                            // the bounds and can lie outside the view.
                            showUserLocation();
                        }
                    } else {
                        // An empty list shows the no-data view in place of the list.
                        mBinding.mainLytCi.setVisibility(View.VISIBLE);
                        mBinding.rvHotspot.setVisibility(View.GONE);
                        pelnora.showNoDataView(R.drawable.no_results, pelnora.getString(R.string.no_data), mBinding.mainLytCi);
                    }
                }
            } else if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
            } else {
                mBinding.mainLytCi.setVisibility(View.VISIBLE);
                mBinding.rvHotspot.setVisibility(View.GONE);
                pelnora.showNoDataView(R.drawable.no_results, !TextUtils.isEmpty(jsonObject.optString("status_desc")) ?
                        jsonObject.optString("status_desc") : pelnora.getString(R.string.no_data), mBinding.mainLytCi);
            }
        } catch (Exception exe) {
            TraceUtils.logException(exe);
        }
    }

    /* parsehotspotsbyid */
    private void parsehotspotsbyid(Object object) {
        try {
            JSONObject jsonObject = new JSONObject(object.toString());
            ArrayList<JSONObject> hotspotList = new ArrayList<>();
            TraceUtils.logE("parsehotspotsbyid", jsonObject.toString());
            // Only status "0" is required here. Without a "list" key, the total is updated and
            // nothing else on the screen changes.
            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                mBinding.tvHotspotTotal.setText(String.format("%s %s", pelnora.getResources().getString(R.string.total),
                        jsonObject.optString("count")));
                JSONArray jsonArray = new JSONArray();

                if (jsonObject.has("list")) {
                    jsonArray = jsonObject.optJSONArray("list");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            TraceUtils.logE("hotspots list ", String.valueOf(jsonArray.getJSONObject(i)));
                            hotspotList.add(jsonArray.getJSONObject(i));
                        }
                        // From here the list and markers are handled as in parsePoiHotspots, with
                        // marker numbers starting at 1 and tags matching the list index.
                        mBinding.mainLytCi.setVisibility(View.GONE);
                        mBinding.rvHotspot.setVisibility(View.VISIBLE);
                        hotspotAdapter = new VisitByPlanHotspotAdapter(pelnora, hotspotList);
                        mBinding.rvHotspot.setAdapter(hotspotAdapter);
                        hotspotAdapter.setVisitByPlanHotspotActionCallback(this);
                        hotspotAdapter.notifyDataSetChanged();

                        if (mCheckINMap != null) {
                            // Unlike parsePoiHotspots, this neither clears the map first nor
                            // defaults empty coordinates. parseDouble failures are
                            // NumberFormatException, which the outer catch handles.
                            MarkerOptions markerOptions = null;
                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    TraceUtils.logE("hotspots list ", "latitude " + jsonArray.getJSONObject(i).optString("latitude")
                                            + " longitude "+ jsonArray.getJSONObject(i).optString("longitude"));
                                    markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(createCustomMarker(pelnora, (i + 1))))
                                            .title(jsonArray.getJSONObject(i).optString("name"))
                                            .position(new LatLng(Double.parseDouble(jsonArray.getJSONObject(i).optString("latitude")),
                                                    Double.parseDouble(jsonArray.getJSONObject(i).optString("longitude"))));
                                } catch (JSONException e) {
                                    TraceUtils.logException(e);
                                    // After a JSONException the null options make addMarker throw
                                    // on the next line, and the outer catch then handles it.
                                    markerOptions = null;
                                }
                                mCheckINMap.addMarker(markerOptions).setTag(i);
                                builder.include(markerOptions.getPosition());
                            }
                            final LatLngBounds bounds = builder.build();
                            // Move camera to fit all markers and zoom a bit out for margin
                            int padding = 6; // valued in pixels
                            mCheckINMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
                        }
                        // This call sits outside the map check here, so the user marker is
                        // requested even when the map has not arrived; any failure is logged
                        // inside the runnable.
                        showUserLocation();
                    } else {
                        mBinding.mainLytCi.setVisibility(View.VISIBLE);
                        mBinding.rvHotspot.setVisibility(View.GONE);
                        pelnora.showNoDataView(R.drawable.no_results, pelnora.getString(R.string.no_data), mBinding.mainLytCi);
                    }
                }
            } else if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
            } else {
                // A failed status shows the server's message, or no_data when it is empty.
                mBinding.mainLytCi.setVisibility(View.VISIBLE);
                mBinding.rvHotspot.setVisibility(View.GONE);
                pelnora.showNoDataView(R.drawable.no_results, !TextUtils.isEmpty(jsonObject.optString("status_desc")) ?
                        jsonObject.optString("status_desc") : pelnora.getString(R.string.no_data), mBinding.mainLytCi);
            }
        } catch (Exception exe) {
            TraceUtils.logException(exe);
        }
    }

    /* parseCheckOut */
    private void parseCheckOut(Object object) {
        try {
            JSONObject jsonObject = new JSONObject(object.toString());
            TraceUtils.logE("parseCheckOut", jsonObject.toString());
            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                // The success dialog shows the server's status_desc.
                pelnora.showBottomCommonMessageDialog(R.drawable.ic_icon_check_out, R.color.red, getString(R.string.check_out),
                        jsonObject.optString("status_desc"), -1, getString(R.string.ok),
                        "", R.color.red, 1, null, null, false, "");

                // HotSpot get API
                if (visittype == 1) {
                    // The reload follows the same path onCreateView chose, and the current
                    // selectedCategory keeps the chosen filter for visit type 1.
                    getPoiHotspots(selectedCategory, Double.parseDouble(hotspotJson.optString("latitude")), Double.parseDouble(hotspotJson.optString("longitude")));
                } else {
                    gethotspotsbyid(hotspotJson.optString("code"),
                            String.valueOf("Site".equalsIgnoreCase(hotspotJson.optString("type")) ? 1 : 2));
                }
            } else if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
            } else {
                // Errors other than "904" show the server's message in a popup, and the list stays
                // as it was.
                pelnora.showokPopUp(pelnora.getString(R.string.error),
                        jsonObject.optString("status_desc"), null);
            }
        } catch (JSONException exe) {
            TraceUtils.logException(exe);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.fragment_tag_visitByPlanHotspot),
                    "", false, true);
        }
    }

}
