/*
 * Lists achievement history months from the getmonthsBbyincentives service and opens
 * JossDashboardFragment for the month whose row arrow is tapped. onCreateView sets up the
 * recycler, its adapter and a scroll-to-top button, then calls getHistory. getHistory signs the
 * request itself and posts it with HTTPPostTask. onFinish checks the status, turns the list into a
 * JSONArray and fills the adapter, sends the user to login on status 904, or otherwise shows the
 * no-data view. One onClick handles both the row arrow and the floating button.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.SultanAchievementHisotryAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Item;
import com.pelnora.dealer.app.common.MixUpValue;
import com.pelnora.dealer.app.common.ProjectHeaders;
import com.pelnora.dealer.app.helper.RecyclerOnScrollListener;
import com.pelnora.dealer.app.fragments.JossDashboardFragment;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.tasks.HTTPPostTask;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class SultanAchievementHistory  extends Parent implements View.OnClickListener {

    private TextView sultanEmptyTV;
    private SultanAchievementHisotryAdapter achievementHisotryAdapter;
    private RecyclerView rvList;
    private LinearLayout mainLyt;
    /**
     * Kept as a field because the scroll listener and the floating button's smooth scroll both
     * need the same manager the recycler uses.
     */
    private LinearLayoutManager sultanLayoutManager;
    private FloatingActionButton sultanGoTopIV;

    public static SultanAchievementHistory newInstance() {
        return new SultanAchievementHistory();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pelnora.hideSoftKeyboard();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.joss_achievement_history_fragment, container, false);

        rvList = view.findViewById(R.id.jihfa_rv_history);
        mainLyt = view.findViewById(R.id.jihfa_main_root);
        sultanEmptyTV = view.findViewById(R.id.txt_empty);


        sultanLayoutManager = new LinearLayoutManager(pelnora, RecyclerView.VERTICAL, false);
        rvList.setLayoutManager(sultanLayoutManager);
        achievementHisotryAdapter = new SultanAchievementHisotryAdapter();
        // The fragment is the adapter's click listener, so row arrow taps come back to onClick
        // with their own view id.
        achievementHisotryAdapter.setOnClickListener(this);
        rvList.setAdapter(achievementHisotryAdapter);

        setHasOptionsMenu(true);

        // Sultan Go To button
        sultanGoTopIV = view.findViewById(R.id.sultan_lyt_fab);
        sultanGoTopIV.setOnClickListener(this);

        // Shows the go-to-top button on each scroll and hides it 1500 ms later. A drag hides it at
        // once, so it shows only while the list is moving on its own.
        final RecyclerOnScrollListener recyclerOnScrollListener = new RecyclerOnScrollListener(sultanLayoutManager) {
            @Override
            public void onLoadMoreData(int currentPage) {

            }

            @Override
            public void onScrolled() {
                sultanGoTopIV.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sultanGoTopIV.hide();
                    }
                }, 1500);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    sultanGoTopIV.hide();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        };
        rvList.addOnScrollListener(recyclerOnScrollListener);

        getHistory();

        // AppTrackEvents
        AppAnalytic.getInstance(pelnora).logScreenView(pelnora, "Sultan Achievement History Page");

        return view;
    }


    /**
     * Builds the signed request: user id and role id in the body, plus auth, language, forwarded
     * IP, signature and timestamp headers set on a clone of the project headers. The reply arrives
     * in onFinish with request code 1. Any exception is logged and nothing is posted.
     */
    private void getHistory() {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid","");
            Item headers = (Item) ProjectHeaders.getInstance().getHeaders(pelnora).clone();
            String accessKey = AppPreferences.getInstance(pelnora).getFromStore("X-IMI-ACCESSKEY");
            headers.setAttribute("X-IMI-OAUTH", accessKey);
            headers.setAttribute("X-IMI-LANG", pelnora.getLCode());

            String ip = Utils.getLocalIpAddress();
            headers.setAttribute("X-IMI-FORWARDIP", ip);

            MixUpValue mix = new MixUpValue();
            String dt = Utils.getCurrentDate();

            // The signature covers the body text, a value derived from the access key, and dt. The
            // body posted below comes from the same jsonObject, so no field may be added after
            // this line without breaking the match. The same dt must go in X-IMI-DT.
            String checksum = "REQBODY=" + jsonObject + "&SALT=" + mix.getValues(accessKey) + "&DT=" + dt;
            String encrString = mix.encryption(checksum);

            headers.setAttribute("X-IMI-SIGNATURE", encrString);
            headers.setAttribute("X-IMI-DT", dt);

            HTTPPostTask helper = new HTTPPostTask(pelnora, this);
            helper.setContentType("application/json");
            helper.setHeaders(headers);
            helper.userRequest(pelnora.getString(R.string.https_host_pos_lay_latest), 1, "getmonthsBbyincentives", jsonObject.toString());

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onError(String message, int requestCode, int responseCode) {
        super.onError(message, requestCode, responseCode);
        // Shows the empty text on failure, unlike the failure path in onFinish, which hides it.
        sultanEmptyTV.setVisibility(View.VISIBLE);
        pelnora.showToast("" + message);
    }

    @Override
    public void onFinish(Object object, int requestCode, boolean fromCache) {
        if (requestCode == 1) {
            try {


                JSONObject jsonObject = new JSONObject((object.toString()));
                // Rows are shown only for status "0" with at least one entry. Status "0" with an
                // empty list falls through to the no-data view, just like any other status except
                // 904.
                if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {


                    JSONArray jsonArray = getJSONArray(jsonObject, "list");

                    if (jsonArray.length() > 0) {

                        rvList.setVisibility(View.VISIBLE);
                        sultanEmptyTV.setVisibility(View.GONE);
                        achievementHisotryAdapter.setItems(jsonArray);
                        achievementHisotryAdapter.notifyDataSetChanged();

                        return;
                    }

                } else if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                    // Status 904 hands status_desc to launchLoginActivity and returns, so no
                    // no-data view appears.
                    pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
                    return;
                }

                String message;

                if (!TextUtils.isEmpty(jsonObject.optString("status_desc"))) {
                    message = jsonObject.optString("status_desc");
                } else {
                    message = pelnora.getString(R.string.common_err_msg);
                }
                // Example: a reply with status "5" and an empty status_desc shows the common error
                // text over mainLyt and hides both the list and the empty text.
                pelnora.showNoDataView(R.drawable.ic_no_data, message, mainLyt);
                rvList.setVisibility(View.GONE);
                sultanEmptyTV.setVisibility(View.GONE);

            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        }
    }

    /**
     * Normalises a field into an array: a JSONArray is returned as it is, a single JSONObject is
     * wrapped in a one-element array, and a missing field, a field of any other type or a null
     * json gives an empty array. Example: {"list":{"month":"x"}} gives [{"month":"x"}].
     */
    public JSONArray getJSONArray(JSONObject json, String name) {
        JSONArray array = new JSONArray();
        if (json == null) {
            return array;
        }
        try {
            if (json.opt(name) instanceof JSONObject) {
                array.put(json.optJSONObject(name));
            } else if (json.opt(name) instanceof JSONArray) {
                return json.optJSONArray(name);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);

        }
        return array;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.lyt_arrow_iv:
                    // The clicked view must be a direct child of rvList for this to give its
                    // position. Otherwise the result is -1, getJSONObject throws, and the catch
                    // below logs it without navigating.
                    int pos = rvList.getChildAdapterPosition(v);
                    JSONObject jsonObject = achievementHisotryAdapter.getItems().getJSONObject(pos);
                    // Only the row's "month" value is passed on; it is an empty string if the row
                    // has no month.
                    pelnora.swiftFragment(JossDashboardFragment.newInstance(jsonObject.optString("month")), JossDashboardFragment.class.getName());
                    break;

                case R.id.sultan_lyt_fab:
                    // Hides the button before the smooth scroll to row 0; the null check covers a
                    // click arriving before onCreateView has set the manager.
                    sultanGoTopIV.hide();
                    if (sultanLayoutManager != null) {
                        sultanLayoutManager.smoothScrollToPosition(rvList, null, 0);
                    }
                    break;
            }

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
}
