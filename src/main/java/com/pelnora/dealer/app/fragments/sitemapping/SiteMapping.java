/*
 * Shows a list of mapped sites for the stored user and role, and hands row actions off to a map
 * app or a performance screen. onCreateView sends request 1 ("GetSiteMapping"), and onFinish
 * routes its response to parseSiteMapping. That method fills the header texts and builds a
 * SiteMappingAdapter, or shows a no-data view. The adapter calls back into getSiteMappingDirection
 * and getSiteMappingPerformance with the tapped row's JSON, which also carries the lbl1 and lbl2
 * labels copied in during parsing.
 */
package com.pelnora.dealer.app.fragments.sitemapping;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.SiteMappingAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.AppSettings;
import com.pelnora.dealer.app.databinding.FragmentSiteMappingBinding;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SiteMapping extends Parent implements SiteMappingAdapter.SiteMappingActionCallback {

    SiteMappingAdapter siteMappingAdapter;
    private FragmentSiteMappingBinding mBinding;

    /**
     * Sends userid and roleid from preferences; callType comes back as requestCode in onFinish, so
     * it must match the branch there (1 here).
     */
    private void getSiteMapping(int callType) {
        try {
            JSONObject objLoc = new JSONObject();
            objLoc.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            objLoc.put("roleid", AppPreferences.getInstance(activity).getFromStore("roleid"));
            AppHandler.getInstance().getData(activity, this, callType, "GetSiteMapping", objLoc.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public static SiteMapping newInstance() {
        return new SiteMapping();
    }

    private void parseSiteMapping(Object data) {

        // Visibility is reset to the list state first, so a no-data view from an earlier response
        // is hidden before this one is read.
        mBinding.mainLyt2.setVisibility(View.GONE);
        mBinding.rvSiteMapping.setVisibility(View.VISIBLE);

        try {
            ArrayList<JSONObject> arrayList = new ArrayList<>();
            JSONObject object = new JSONObject(data.toString());
            // Status "0" is success, "904" sends the user to login with status_desc, and any other
            // code shows the no-data view.
            if (object.optString("status_code").equalsIgnoreCase("0")) {
                mBinding.tvTitle.setText(object.optString("title"));

                ////totalcount

                if (object.has("data")) {
                    // Shows totalcount as "key : val", so key "Visits" and val "12" give "Visits :
                    // 12". If data has no totalcount, getJSONObject throws and the catch skips the
                    // list below as well.
                    mBinding.tvTotalVisitCount.setText(object.getJSONObject("data").getJSONObject("totalcount").optString("key") + " : " + object.getJSONObject("data").getJSONObject("totalcount").optString("val"));

                }

                JSONArray mainArray = object.optJSONArray("list");

                if (mainArray != null && mainArray.length() > 0) {
                    for (int i = 0; i < mainArray.length(); i++) {
                        JSONObject mainObject = mainArray.getJSONObject(i);
                        // Each row is copied before lbl1 and lbl2 from the top level are added, so
                        // every row carries the shared labels without changing mainArray.
                        JSONObject obj = new JSONObject(mainObject.toString());
                        obj.put("lbl1", object.optString("lbl1"));
                        obj.put("lbl2", object.optString("lbl2"));
                        arrayList.add(obj);
                    }

                    // Each successful response builds a new adapter that replaces the previous
                    // one; the callback is set so row actions reach this fragment.
                    siteMappingAdapter = new SiteMappingAdapter(activity, arrayList);
                    mBinding.rvSiteMapping.setAdapter(siteMappingAdapter);
                    siteMappingAdapter.setSiteMappingActionCallback(this);
                    siteMappingAdapter.notifyDataSetChanged();
                } else {
                    mBinding.rvSiteMapping.setVisibility(View.GONE);
                    mBinding.mainLyt2.setVisibility(View.VISIBLE);
                    // An empty status_desc falls back to the Booking_message_2 string.
                    activity.showNoDataView(R.drawable.ic_background_stats, TextUtils.isEmpty(object.optString("status_desc")) ? activity.getString(R.string.Booking_message_2) : object.optString("status_desc"), mBinding.mainLyt2);
                }
            } else if ("904".equalsIgnoreCase(object.optString("status_code"))) {
                activity.launchLoginActivity(object.optString("status_desc"));
            } else {
                mBinding.mainLyt2.setVisibility(View.VISIBLE);
                mBinding.rvSiteMapping.setVisibility(View.GONE);
                activity.showNoDataView(R.drawable.ic_background_stats, TextUtils.isEmpty(object.optString("status_desc")) ? activity.getString(R.string.Booking_message_2) : object.optString("status_desc"), mBinding.mainLyt2);

            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void getSiteMappingDirection(JSONObject data) {

        // Appends a query to the open_map_externally setting; latitude "12.9" and longitude "77.6"
        // give "...api=1&destination=12.9,77.6&travelmode=driving".
        String url = AppSettings.getInstance().getPropertyValue("open_map_externally") + "api=1&destination=" + data.optString("latitude") + "," + data.optString("longitude") + "&travelmode=driving";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void getSiteMappingPerformance(JSONObject data) {
        // Passes the whole row as a JSON string; SiteMappingPerformance reads its siteid to load
        // months and performance.
        activity.swiftFragment(SiteMappingPerformance.newInstance(data.toString()), SiteMappingPerformance.class.getName());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Language is applied before inflating so the layout's strings use it.
        Utils.changeLanguage(activity);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_site_mapping, container, false);
        activity.onFragmentInteraction(2, getString(R.string.dashboard_site_mapping), "", false, true);
        // Request code 1 is the one onFinish routes to parseSiteMapping.
        getSiteMapping(1);
        AppAnalytic.getInstance(activity).logScreenViewWithData(activity, "Site Mapping page", "", "", "", "", "", "Site Mapping page", "", "", "");
        return mBinding.getRoot();
    }

    @Override
    public void onError(String error, int requestCode, int errorStatus) {
        super.onError(error, requestCode, errorStatus);
    }

    @Override
    public void onFinish(Object response, int requestCode, boolean isCachedData) {
        super.onFinish(response, requestCode, isCachedData);
        if (requestCode == 1) {
            parseSiteMapping(response);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-sends the header title when this fragment is shown again after being hidden.
        if (!hidden) {
            activity.onFragmentInteraction(2, getString(R.string.dashboard_site_mapping), "", false, true);
        }

    }

}
