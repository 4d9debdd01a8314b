/*
 * Screen that lists promotion materials in a two-column grid and opens a detail screen for a
 * tapped entry. onCreateView sets up the adapter, shows shimmer placeholders and sends a
 * "GetMatProList" request with task code 1; AppHandler returns the response to onFinish, which
 * routes code 1 to parseMatProList. The parser fills the adapter on a non-empty success list, and
 * otherwise swaps the grid for a no-data view or sends the user to login. Taps on list entries
 * come back through getPromotionMaterial.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing.programmaterial;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.PromotionMaterialAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.databinding.FragmentProgramMaterialBinding;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * promotion material main view
 */
public class PromotionMaterial extends Parent implements PromotionMaterialAdapter.PromotionMaterialActionCallback {

    /**
     * Created in onCreateView before the request is sent, so parseMatProList can always reach it.
     */
    PromotionMaterialAdapter promotionMaterialAdapter;
    private FragmentProgramMaterialBinding mBinding;

    /**
     * Sends the stored userid and roleid with version "v3"; fromWhich is the task code that
     * onFinish uses to route the response.
     */
    private void getMatProList(int fromWhich) {
        try {
            //userid, roleid
            JSONObject parameter = new JSONObject();
            parameter.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            parameter.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            parameter.put("version", "v3");

            AppHandler.getInstance().getData(pelnora, this, fromWhich, "GetMatProList", parameter.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public static PromotionMaterial newInstance() {
        return new PromotionMaterial();
    }

    /**
     * Stops the shimmer first; a status_code of "0" with a non-empty list fills the adapter, "0"
     * with an empty or missing list shows no_data (or status_desc when it is not "success"), and
     * "904" opens the login screen with status_desc.
     */
    private void parseMatProList(Object output) {
        mBinding.mainLytPm.setVisibility(View.GONE);
        mBinding.rvProgramMaterialList.setVisibility(View.VISIBLE);
        promotionMaterialAdapter.setShowShimmer(false, 4);
        try {
            ArrayList<JSONObject> listData = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(output.toString());
            // status_code is compared as a string, so a numeric 0 in the JSON also matches.
            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                JSONArray jsonArray = jsonObject.optJSONArray("list");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        listData.add(jsonArray.getJSONObject(i));
                    }
                    promotionMaterialAdapter.setItems(listData);
                    // The callback is attached only when data arrives, so taps are delivered to
                    // this fragment from the first filled list onward.
                    promotionMaterialAdapter.setPromotionMaterialActionCallback(this);
                    promotionMaterialAdapter.notifyDataSetChanged();
                } else {
                    mBinding.rvProgramMaterialList.setVisibility(View.GONE);
                    mBinding.mainLytPm.setVisibility(View.VISIBLE);
                    pelnora.showNoDataView(R.drawable.ic_no_schedule_found,
                            jsonObject.optString("status_desc").equalsIgnoreCase("success") ? pelnora.getString(R.string.no_data) : jsonObject.optString("status_desc"), mBinding.mainLytPm);
                }
            } else if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
            } else {
                // Any other status shows the server's status_desc, or no_data when that text is
                // empty.
                mBinding.mainLytPm.setVisibility(View.VISIBLE);
                mBinding.rvProgramMaterialList.setVisibility(View.GONE);
                pelnora.showNoDataView(R.drawable.ic_no_schedule_found,
                        !TextUtils.isEmpty(jsonObject.optString("status_desc")) ? jsonObject.optString("status_desc") : pelnora.getString(R.string.no_data),
                        mBinding.mainLytPm);
            }
        } catch (Exception e) {
            // Unparseable output is only logged, leaving the grid visible with the shimmer already
            // stopped.
            TraceUtils.logException(e);
        }
    }

    /**
     * Opens the detail fragment with the item's id and programname, then records an analytics
     * event and a material log entry for the same program.
     */
    @Override
    public void getPromotionMaterial(JSONObject item) {
        try {
            // Works on a copy parsed from the item's text, so the object held by the adapter is
            // not touched.
            JSONObject detailProgramMaterialObject = new JSONObject(item.toString());
            pelnora.swiftFragment(PromotionMaterialDetailInfo.newInstance(detailProgramMaterialObject.optString("id"), detailProgramMaterialObject.optString("programname")), "detailInformation");
            pelnora.screenEventAnalytics("Program View", "{'page':'Materi Komunikasi','button':'" + detailProgramMaterialObject.optString("programname") + "','action':'Click'}");
            AppHandler.getInstance().insertMatProLogs(pelnora, 732, "", "details", Utils.getJSONString(detailProgramMaterialObject, "id"), "info Program",
                    detailProgramMaterialObject.optString("programname"), 0, PromotionMaterial.this);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.changeLanguage(pelnora);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_program_material, container, false);
        // Sets the host's title for this screen; onHiddenChanged repeats it when the fragment is
        // shown again.
        pelnora.onFragmentInteraction(2, getString(R.string.promotion_material), "", false, true);
        promotionMaterialAdapter = new PromotionMaterialAdapter(pelnora);
        mBinding.rvProgramMaterialList.setAdapter(promotionMaterialAdapter);
        // Placeholders are shown before the request so the grid is not empty while it waits;
        // parseMatProList turns them off.
        promotionMaterialAdapter.setShowShimmer(true, 4);
        // Task code 1 must match the case in onFinish, or the response is never parsed.
        getMatProList(1);
        mBinding.rvProgramMaterialList.setGridLayoutManager(pelnora, mBinding.rvProgramMaterialList, 2, 3,
                false, 0, 0, null);
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Promotion Material Page", "", "", "", "", "", "Promotion Material Page", "", "", "");
        return mBinding.getRoot();
    }

    @Override
    public void onError(String arg0, int arg1, int arg2) {
        super.onError(arg0, arg1, arg2);
    }

    @Override
    public void onFinish(Object output, int taskCode, boolean isCachedData) {
        super.onFinish(output, taskCode, isCachedData);
        // Only task code 1 is handled here; other codes receive just the superclass handling.
        switch (taskCode) {
            case 1:
                parseMatProList(output);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Restores this screen's title when the fragment becomes visible again after being hidden.
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.promotion_material), "", false, true);
        }
    }
}
