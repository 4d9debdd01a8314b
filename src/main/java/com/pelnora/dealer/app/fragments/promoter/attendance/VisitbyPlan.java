/*
 * Loads the signed-in user's visit plan for today, shows its summary and its list of locations,
 * and handles each item's direction, hotspot and POI actions. onCreateView formats today's date
 * and calls getVisitPlans with request code 1, which sends a "GetVisitPlans" request through
 * AppHandler with this fragment as the callback. onFinish passes code-1 results to
 * parseVisitPlans. That method fills the header, keeps the plan name in visitName and builds the
 * adapter with this fragment as its action callback. The item actions copy visitName into the item
 * before opening VisitByPlanHotspot.
 */
package com.pelnora.dealer.app.fragments.promoter.attendance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.VisitByPlanAdapter;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.AppSettings;
import com.pelnora.dealer.app.databinding.FragmentVisitByPlanBinding;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.fragments.personalData.UpdatePersonalData;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitbyPlan extends Parent implements IDialogCallbacks, VisitByPlanAdapter.VisitByPlanActionCallback {

    /**
     * Assigned in onCreateView before the request is sent, so the views exist when parseVisitPlans
     * touches them.
     */
    private FragmentVisitByPlanBinding mBinding;
    private VisitByPlanAdapter visitByPlanAdapter;
    /**
     * Taken from data.planname.val. Until a response with "data" arrives it is null, and putting a
     * null value removes "visitname" from the copied item instead of adding it.
     */
    private String visitName;

    public VisitbyPlan() {
        // Required empty public constructor
    }

    public static VisitbyPlan newInstance() {
        return new VisitbyPlan();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host is cast to Pelnora here. Attaching to any other activity throws
        // ClassCastException.
        pelnora = (Pelnora) context;
    }

    /**
     * The Activity overload does the same cast, so either attach path leaves pelnora pointing at
     * the host activity.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        pelnora = (Pelnora) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_visit_by_plan, container, false);
        // Start and end are both today's date, zero-padded day-month-year in the default locale,
        // so only today's plan is asked for.
        String date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        // Request code 1 is the only code onFinish forwards to parseVisitPlans; page 1 asks for
        // the first page.
        getVisitPlans(1, date, date, 1);
        return mBinding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Promoter Attendance Visit by Plan Page",
                "",
                "",
                "",
                "",
                "",
                "Promoter Attendance Visit by Plan Page",
                "",
                "",
                "");
    }

    private void parseVisitPlans(Object obj) {
        try {
            // Resets to the content layout before parsing, so a good response clears an earlier
            // no-data state.
            mBinding.mainLytCi.setVisibility(View.GONE);
            mBinding.llRoot.setVisibility(View.VISIBLE);
            // A response that is not JSON text throws here, and the exception is logged with the
            // content layout already shown.
            JSONObject object = new JSONObject(obj.toString());
             ArrayList<JSONObject> jsonObjects = new ArrayList<>();
            TraceUtils.logE("parseVisitPlans", object.toString());
            if (object.optString("status_code").equalsIgnoreCase("0")) {
                JSONArray jsonArray = new JSONArray();
                if (object.has("data")) {
                    JSONObject jsonObject = object.optJSONObject("data");
                    mBinding.btnStatus.setText(jsonObject.optString("statustxt"));
                    // Only the codes "G", "R" and "DG" change the tint; any other value keeps the
                    // button's current tint.
                    if ("G".equals(jsonObject.optString("statuscolor"))) {
                        mBinding.btnStatus.setBackgroundTintList(ContextCompat.getColorStateList(pelnora, R.color.green));
                    } else if ("R".equals(jsonObject.optString("statuscolor"))) {
                        mBinding.btnStatus.setBackgroundTintList(ContextCompat.getColorStateList(pelnora, R.color.red_alert));
                    } else if ("DG".equals(jsonObject.optString("statuscolor"))) {
                        mBinding.btnStatus.setBackgroundTintList(ContextCompat.getColorStateList(pelnora, R.color.dar_green));
                    }
                    // getJSONObject throws if "planname", "datettime", "totalcount" or "period" is
                    // missing. That ends parsing before the list is bound.
                    visitName = jsonObject.getJSONObject("planname").optString("val");
                    // For example, key "Time" and val "10:30" read "Time : 10:30". The count line
                    // below puts the value first, so key "Locations" and val "5" read "5
                    // Locations".
                    mBinding.tvDateTime.setText(jsonObject.getJSONObject("datettime").optString("key") + " : " +jsonObject.getJSONObject("datettime").optString("val"));
                    mBinding.tvLocationCount.setText(jsonObject.getJSONObject("totalcount").optString("val")+" "+jsonObject.getJSONObject("totalcount").optString("key"));
                    mBinding.tvPlanVisit.setText(jsonObject.getJSONObject("planname").optString("key") + ": " + jsonObject.getJSONObject("planname").optString("val"));
                    mBinding.tvPlanDate.setText(jsonObject.getJSONObject("period").optString("key") + ": " + jsonObject.getJSONObject("period").optString("val"));
                }
                // If "list" is absent, the list views are left as they were; the no-data view
                // appears only for a list that is present but empty.
                if (object.has("list")) {
                    jsonArray = object.optJSONArray("list");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            TraceUtils.logE("visitByPlan list ", String.valueOf(jsonArray.getJSONObject(i)));
                            jsonObjects.add(jsonArray.getJSONObject(i));
                        }
                        // A new adapter is made for each response, and this fragment receives its
                        // item actions.
                        visitByPlanAdapter = new VisitByPlanAdapter(pelnora, jsonObjects);
                        mBinding.rvVisitPlanList.setAdapter(visitByPlanAdapter);
                        visitByPlanAdapter.setVisitByPlanActionCallback(this);
                        visitByPlanAdapter.notifyDataSetChanged();
                    } else {
                        // The header in llRoot stays visible here, unlike the non-zero status
                        // branch below, which hides it too.
                        mBinding.mainLytCi.setVisibility(View.VISIBLE);
                        mBinding.rvVisitPlanList.setVisibility(View.GONE);
                        pelnora.showNoDataView(
                                R.drawable.ic_no_dta_found,
                                !TextUtils.isEmpty(object.optString("status_desc"))
                                        ? object.optString("status_desc")
                                        : pelnora.getString(R.string.no_data_found),
                                mBinding.mainLytCi);
                    }
                }

            } else if ("904".equalsIgnoreCase(object.optString("status_code"))) {
                // Status "904" sends the user to login, passing the server's description as the
                // message.
                pelnora.launchLoginActivity(object.optString("status_desc"));
            } else {
                mBinding.mainLytCi.setVisibility(View.VISIBLE);
                mBinding.llRoot.setVisibility(View.GONE);
                mBinding.rvVisitPlanList.setVisibility(View.GONE);
                pelnora.showNoDataView(
                        R.drawable.ic_no_dta_found,
                        !TextUtils.isEmpty(object.optString("status_desc"))
                                ? object.optString("status_desc")
                                : pelnora.getString(R.string.no_data_found),
                        mBinding.mainLytCi);
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void getVisitByPlanDirection(JSONObject obj)
    {
        // Appends query parameters to the configured "open_map_externally" prefix. Latitude "12.9"
        // and longitude "77.6" give "<prefix>api=1&destination=12.9,77.6&travelmode=driving".
        String url = AppSettings.getInstance().getPropertyValue("open_map_externally") + "api=1&destination=" + obj.optString("latitude") +"," +obj.optString("longitude")+ "&travelmode=driving";
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void getVisitByPlanHotspot(JSONObject obj) {
        try {
            // Re-parsing the string makes a separate copy, so adding "visitname" leaves the
            // adapter's item untouched.
            JSONObject jsonObject = new JSONObject(String.valueOf(obj));
            jsonObject.put("visitname", visitName);
            // Mode 2 opens the hotspot capture; the POI action below opens the same fragment with
            // mode 1 and a different tag.
            pelnora.swiftFragment(VisitByPlanHotspot.newInstance(jsonObject, 2), getString(R.string.hotspot_capture));
            TraceUtils.logE("VisitByPlanHotspot obj ", jsonObject.toString());
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void getVisitByPlanPOI(JSONObject obj) {
        try {
            JSONObject jsonObject = new JSONObject(String.valueOf(obj));
            jsonObject.put("visitname", visitName);
            pelnora.swiftFragment(VisitByPlanHotspot.newInstance(jsonObject, 1), getString(R.string.poi_detilas));
            TraceUtils.logE("VisitByPlanPOI obj ", jsonObject.toString());
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }
    /**
     * The request code travels through AppHandler and comes back in onFinish. "pagesize" is sent
     * as the string "10", while "page" is sent as a number.
     */
    public void getVisitPlans(int requestCode, String startDate, String endDate, int page) {
        try {
            JSONObject object = new JSONObject();
            object.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            object.put("roleid", "");
            object.put("startdate", startDate);
            object.put("enddate", endDate);
            object.put("page", page);
            object.put("pagesize", "10");
            TraceUtils.logE("getVisitPlans", object.toString());
            AppHandler.getInstance().getData(pelnora, this,
                    requestCode, "GetVisitPlans",
                    object.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Only request code 1 is handled; any other code goes to the parent's onFinish alone.
     */
    @Override
    public void onFinish(Object obj, int requestCode) {
        super.onFinish(obj, requestCode);
        if (requestCode == 1) {
            parseVisitPlans(obj);
        }
    }

    /**
     * A dialog confirmed with request code 1 opens the personal data update screen. This is a
     * separate callback from onFinish, even though both use code 1.
     */
    @Override
    public void onOK(int requestCode, Object obj) {
        if (requestCode == 1) {
            pelnora.swiftFragment(UpdatePersonalData.newInstance(), "Update Personal Data");
        }
    }

    /**
     * Cancelling a dialog leaves the screen as it is.
     */
    @Override
    public void onCancel(int requestCode, Object obj) {

    }
}
