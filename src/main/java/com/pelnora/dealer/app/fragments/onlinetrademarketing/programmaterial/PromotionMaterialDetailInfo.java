package com.pelnora.dealer.app.fragments.onlinetrademarketing.programmaterial;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.dialogfragments.ImageShowDialog;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One promotion material: its images (GetMatProDetails "list") rotate in an AutoScrollImageFragment
 * with page dots, and the text of the image shown ("title", "desc") is written below. Tapping an
 * image opens it full size and logs the view.
 */
public class PromotionMaterialDetailInfo extends Parent implements AutoScrollImageFragment.ProMatDetailsInfoActionCallback {

    private static final int REQ_MAT_PRO_DETAILS = 1;

    private String matProId = "";
    private String programName = "";
    private TextView tvTitle, tvDesc;
    private LinearLayout llDots;
    private AutoScrollImageFragment imageFragment;

    public static PromotionMaterialDetailInfo newInstance(String id, String programName) {
        PromotionMaterialDetailInfo fragment = new PromotionMaterialDetailInfo();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("programname", programName);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            matProId = getArguments().getString("id", "");
            programName = getArguments().getString("programname", "");
        }
        View view = inflater.inflate(R.layout.fragment_promotion_material_detail_info, container, false);
        tvTitle = view.findViewById(R.id.tv_pro_mat_title);
        tvDesc = view.findViewById(R.id.tv_pro_mat_desc);
        llDots = view.findViewById(R.id.ll_pro_mat_dots);
        tvTitle.setText(programName);
        pelnora.onFragmentInteraction(2, programName, "", false, true);
        getMatProDetails();
        return view;
    }

    private void getMatProDetails() {
        try {
            JSONObject parameter = new JSONObject();
            parameter.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            parameter.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            parameter.put("id", matProId);
            AppHandler.getInstance().getData(pelnora, this, REQ_MAT_PRO_DETAILS, "GetMatProDetails", parameter.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onFinish(Object output, int requestCode) {
        super.onFinish(output, requestCode);
        if (requestCode != REQ_MAT_PRO_DETAILS) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(String.valueOf(output));
            JSONArray list = jsonObject.optJSONArray("list");
            if ("0".equals(jsonObject.optString("status_code")) && list != null && list.length() > 0) {
                // The pager builds its dots and pages when its view is created, so the items and
                // the dots view are handed over before the fragment is added.
                imageFragment = new AutoScrollImageFragment();
                imageFragment.setDotsView(llDots);
                imageFragment.setItems(list);
                imageFragment.setProMatDetailsInfoActionCallback(this);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_pro_mat_images, imageFragment).commitNowAllowingStateLoss();
                imageFragment.startAutoScroll();
            } else if ("904".equals(jsonObject.optString("status_code"))) {
                pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
            } else {
                tvDesc.setText(TextUtils.isEmpty(jsonObject.optString("status_desc")) ? getString(R.string.no_data) : jsonObject.optString("status_desc"));
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void getProMatCurrentItemObject(JSONObject item) {
        if (!TextUtils.isEmpty(item.optString("title"))) {
            tvTitle.setText(item.optString("title"));
        }
        tvDesc.setText(item.optString("desc"));
    }

    @Override
    public void getProMatDetailsInfo(JSONObject item) {
        ImageShowDialog.getInstance().showDialog(pelnora, pelnora.getSupportFragmentManager(), item.optString("imgurl"), "TAG");
        AppHandler.getInstance().insertMatProLogs(pelnora, 732, Utils.getJSONString(item, "id"), "click", matProId, "info Program",
                programName, 0, this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (imageFragment != null) {
            if (hidden) {
                imageFragment.stopAutoScroll();
            } else {
                imageFragment.startAutoScroll();
            }
        }
        if (!hidden) {
            pelnora.onFragmentInteraction(2, programName, "", false, true);
        }
    }
}
