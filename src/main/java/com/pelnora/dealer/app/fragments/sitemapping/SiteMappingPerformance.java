/*
 * Shows one site's performance, with one tab per month. The site row arrives as a JSON string
 * argument (objPerf) and is parsed in onCreateView, which also creates the pager adapter and sends
 * request 1 ("GetSiteMapMonths"). onFinish routes code 1 to parseSiteMapMonths, which adds a
 * placeholder page per month, records the month ids in monthKey in tab order, builds custom tabs
 * and loads the first month. Every performance load uses request code 2, and parseSitePerformance
 * turns that response into header texts plus a SiteMappingPerformanceAdapter list, or a no-data
 * view. Selecting a tab restyles it and loads the month whose id sits in monthKey at the tab's
 * position.
 */
package com.pelnora.dealer.app.fragments.sitemapping;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.SiteMappingPerformanceAdapter;
import com.pelnora.dealer.app.adapters.ViewPagerAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.databinding.FragmentSiteMappingPerformanceBinding;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.fragments.SampleFragment;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SiteMappingPerformance extends Parent {

    private SiteMappingPerformanceAdapter siteMappingAdapter;
    private FragmentSiteMappingPerformanceBinding mBinding;
    /**
     * Raw JSON of the tapped site row, read from the arguments in onCreate and parsed into
     * jsonObjPerformance, whose siteid goes into every performance request.
     */
    private String objPerf;
    private JSONObject jsonObjPerformance;

    /**
     * Month ids in the same order as the tabs, so a tab's position indexes its month id.
     */
    private ArrayList<String> monthKey;
    private ViewPagerAdapter adapter = null;
    /**
     * Month id of the last requested month; the starting value "td" is replaced by the first month
     * once the month list arrives.
     */
    private String selectedTabVal = "td";

    private void getSiteMapMonths(int callType) {
        try {
            JSONObject objLoc = new JSONObject();
            objLoc.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            objLoc.put("roleid", AppPreferences.getInstance(activity).getFromStore("roleid"));
            AppHandler.getInstance().getData(activity, this, callType, "GetSiteMapMonths", objLoc.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Same payload as the months request plus siteid and monthid; callType 2 is the code onFinish
     * sends to parseSitePerformance.
     */
    private void getSitePerformance(int callType, String siteId, String monthId) {
        try {
            JSONObject objLoc = new JSONObject();
            objLoc.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            objLoc.put("roleid", AppPreferences.getInstance(activity).getFromStore("roleid"));
            objLoc.put("siteid", siteId);
            objLoc.put("monthid", monthId);

            AppHandler.getInstance().getData(activity, this, callType, "GetSitePerformance", objLoc.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * The site row string is stored under "objPerf", the key onCreate reads back.
     */
    public static SiteMappingPerformance newInstance(String data) {
        SiteMappingPerformance fragment = new SiteMappingPerformance();
        Bundle args = new Bundle();
        args.putString("objPerf", data);
        fragment.setArguments(args);

        return fragment;
    }

    private void parseSiteMapMonths(Object data) {
        try {
            JSONObject object = new JSONObject(data.toString());
            if (object.optString("status_code").equalsIgnoreCase("0")) {
                // A success with no list, or with an empty list, leaves the tabs unbuilt and loads
                // no performance.
                if (object.has("list")) {
                    monthKey = new ArrayList<>();

                    JSONArray mainArray = object.optJSONArray("list");
                    if (mainArray != null && mainArray.length() > 0) {
                        for (int i = 0; i < mainArray.length(); i++) {
                            JSONObject mainObject = mainArray.getJSONObject(i);
                            // Each month gets a SampleFragment page titled by monthname; the tab
                            // titles are later read back from these page titles.
                            adapter.addFrag(new SampleFragment(), mainObject.optString("monthname"));
                            // Index i always equals the list's current size here, so this appends
                            // and keeps monthKey aligned with the pages.
                            monthKey.add(i, mainObject.optString("month"));
                        }
                        mBinding.vpSiteMappingPerformance.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // Tabs are built only after the adapter is set, because setupWithViewPager
                        // throws when the pager has no adapter.
                        setupWithViewPager(mBinding.vpSiteMappingPerformance);

                        // Tab 0 is selected when it is first added, before this fragment's
                        // selection listener exists, so the first month is requested here instead.
                        // With months ["01","02"], this requests month "01".
                        selectedTabVal = String.valueOf(monthKey.get(0));
                        getSitePerformance(2, jsonObjPerformance.getString("siteid"), selectedTabVal);
                    }
                }
            } else if ("904".equalsIgnoreCase(object.optString("status_code"))) {
                activity.launchLoginActivity(object.optString("status_desc"));
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    private void parseSitePerformance(Object data) {

        mBinding.mainLyt2.setVisibility(View.GONE);
        mBinding.rvSiteMappingPerformance.setVisibility(View.VISIBLE);
        try {
            ArrayList<JSONObject> arrayList = new ArrayList<>();
            JSONObject object = new JSONObject(data.toString());
            if (object.optString("status_code").equalsIgnoreCase("0")) {
                mBinding.tvSitePerformance.setText(object.optString("title"));
                mBinding.tvSiteCodePerformance.setText(object.optString("sitename"));
                JSONArray mainArray = object.optJSONArray("list");

                if (mainArray != null && mainArray.length() > 0) {
                    for (int i = 0; i < mainArray.length(); i++) {
                        JSONObject mainObject = mainArray.getJSONObject(i);
                        // List items are passed to the adapter as they arrive, with no extra
                        // fields added.
                        arrayList.add(mainObject);
                    }

                    siteMappingAdapter = new SiteMappingPerformanceAdapter(activity, arrayList);
                    mBinding.rvSiteMappingPerformance.setAdapter(siteMappingAdapter);
                    siteMappingAdapter.notifyDataSetChanged();
                } else {
                    mBinding.rvSiteMappingPerformance.setVisibility(View.GONE);
                    mBinding.mainLyt2.setVisibility(View.VISIBLE);
                    // An empty status_desc falls back to the Booking_message_2 string.
                    activity.showNoDataView(R.drawable.ic_background_stats, TextUtils.isEmpty(object.optString("status_desc")) ? activity.getString(R.string.Booking_message_2) : object.optString("status_desc"), mBinding.mainLyt2);
                }
            } else if ("904".equalsIgnoreCase(object.optString("status_code"))) {
                activity.launchLoginActivity(object.optString("status_desc"));
            } else {
                mBinding.mainLyt2.setVisibility(View.VISIBLE);
                mBinding.rvSiteMappingPerformance.setVisibility(View.GONE);
                activity.showNoDataView(R.drawable.ic_background_stats, TextUtils.isEmpty(object.optString("status_desc")) ? activity.getString(R.string.Booking_message_2) : object.optString("status_desc"), mBinding.mainLyt2);

            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onCreateView parses objPerf.
        Bundle bundle = getArguments();
        if (bundle != null) {
            objPerf = bundle.getString("objPerf");
        }

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_site_mapping_performance, container, false);
        activity.onFragmentInteraction(2, getString(R.string.dashboard_site_mapping), "", false, true);
        getSiteMapMonths(1);
        try {
            // If objPerf is not valid JSON, the error is logged and jsonObjPerformance stays
            // unset. Later getString calls on it then fail inside their own catch blocks.
            jsonObjPerformance = new JSONObject(objPerf);
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
        mBinding.tlSiteMappingPerformance.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The child fragment manager owns the month pages, since they live inside this fragment.
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        // Keeps one page on each side of the current page alive.
        mBinding.vpSiteMappingPerformance.setOffscreenPageLimit(1);
        AppAnalytic.getInstance(activity).logScreenViewWithData(activity, "Site Mapping Performance Page", "", "", "", "", "", "Site Mapping Performance Page", "", "", "");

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
            parseSiteMapMonths(response);
        } else if (requestCode == 2) {
            parseSitePerformance(response);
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


    /**
     * Populate the tab layout with tabs based on the adapter's titles.
     *
     * @param adapter the PagerAdapter to get the tab names from
     */
    public void setTabsFromPagerAdapter(@NonNull final PagerAdapter adapter) {
        // Existing tabs are cleared so calling this again does not duplicate them.
        mBinding.tlSiteMappingPerformance.removeAllTabs();

        int adapterCount = adapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            TextView view = (TextView) View.inflate(activity, R.layout.tab_layout_design_elenza, null);
            view.setGravity(Gravity.CENTER);
            view.setText(adapter.getPageTitle(i));
            // The first tab added gets the selected style (white text, round_corner) and the rest
            // get the unselected style (redError text, round_corner_color_55). For three months,
            // only the first tab looks selected, which matches the tab TabLayout selects on the
            // first add.
            if (mBinding.tlSiteMappingPerformance.getTabCount() == 0) {
                view.setTextColor(ContextCompat.getColor(activity, R.color.white));
                view.setBackgroundResource(R.drawable.round_corner);
            } else {
                view.setTextColor(ContextCompat.getColor(activity, R.color.redError));
                view.setBackgroundResource(R.drawable.round_corner_color_55);
            }
            mBinding.tlSiteMappingPerformance.addTab(mBinding.tlSiteMappingPerformance.newTab().setCustomView(view));
        }
    }

    /**
     * Sets up the {@link TabLayout} with the given {@link ViewPager}, creating one tab per
     * page title and loading the selected month's performance when a tab is selected.
     *
     * @param viewPager the ViewPager to link to; it must already have a PagerAdapter set
     */
    public void setupWithViewPager(@NonNull final ViewPager viewPager) {
        final PagerAdapter adapter = viewPager.getAdapter();

        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }

        // Tabs are built before any listener is attached, so adding them fires none of the
        // listeners below.
        setTabsFromPagerAdapter(adapter);

        // Swiping pages moves the tab selection, and the next listener makes tab taps move the
        // pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mBinding.tlSiteMappingPerformance));
        mBinding.tlSiteMappingPerformance.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        // Restyles tabs and loads data; it runs on both taps and swipes, because the page listener
        // above selects tabs.
        mBinding.tlSiteMappingPerformance.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    TextView view = ((TextView) tab.getCustomView());
                    view.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    // The tab position indexes monthKey: with months ["01","02","03"], selecting
                    // the third tab requests month "03" under code 2.
                    selectedTabVal = String.valueOf(monthKey.get(tab.getPosition()));
                    getSitePerformance(2, jsonObjPerformance.getString("siteid"), selectedTabVal);
                    // If the custom view or the month id is missing, an exception is thrown and
                    // logged, and the tab keeps its previous style.
                    tab.getCustomView().setBackgroundResource(R.drawable.round_corner);

                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    TextView view1 = ((TextView) tab.getCustomView());
                    view1.setTextColor(ContextCompat.getColor(activity, R.color.redError));
                    tab.getCustomView().setBackgroundResource(R.drawable.round_corner_color_55);

                } catch (Exception e) {
                    TraceUtils.logException(e);
                }

            }

            // Tapping the already selected tab does nothing, so that month is not reloaded.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
