/*
 * Shows two pages, current program and program archive, in a ViewPager whose tabs use custom
 * TextViews, and asks the server for program eligibility when the view is created. onCreateView
 * inflates the layout, reports the title to the host, sends the eligibility request under request
 * code 4 and then builds the pager and tabs in initUI. The response comes back through onFinish,
 * which may store the status in AppPreferences via checkRegionalProgram and logs an analytics
 * event. Tab text is black for the selected tab and white for the rest, and the tab-selection
 * listener keeps it that way.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing.regionalprogram;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.ViewPagerAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONObject;

public class RegionalProgramFragment extends Parent {

    /**
     * Stays null until initUI runs from onCreateView; every tab method here dereferences it.
     */
    public TabLayout tl_regionalprogram = null;
    private ViewPagerAdapter adapter = null;
    private ViewPager vpRegionalprogram = null;
    private View view;
    /**
     * Looked up in initUI and only resized by setCardHeight, so that method needs the view to
     * exist.
     */
    private MaterialCardView cardView;

    /**
     * Order matters: the adapter must exist before setupViewPager adds pages, and the pager must
     * have its adapter before setupWithViewPager, which throws when the adapter is missing.
     */
    private void initUI() {
        tl_regionalprogram = view.findViewById(R.id.tl_regionalprogram);
        vpRegionalprogram = view.findViewById(R.id.vpRegionalprogram);
        cardView = view.findViewById(R.id.cardView);
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        setupViewPager(vpRegionalprogram);
        setupWithViewPager(vpRegionalprogram);

        // Runs alongside the ViewPagerOnTabSelectedListener added in setupWithViewPager; this one
        // only recolours the tab text.
        tl_regionalprogram.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // Assumes the custom view is the TextView set in setTabsFromPagerAdapter; any
                    // exception is logged and the colour is left as it was.
                    TextView textView = (TextView) tab.getCustomView();
                    textView.setTextColor(ContextCompat.getColor(pelnora, R.color.black));
                    if (tab.getPosition() == 0) {
                        // the first tab keeps the selected colour
                    } else if(tab.getPosition() == tl_regionalprogram.getTabCount() - 1){
                        textView.setTextColor(ContextCompat.getColor(pelnora, R.color.white));
                    }else {
                        textView.setTextColor(ContextCompat.getColor(pelnora, R.color.white));
                    }
                }catch (Exception e){
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Sets the tab being left back to white, so only the newly selected tab ends up
                // black.
                TextView textView = (TextView) tab.getCustomView();
                textView.setTextColor(ContextCompat.getColor(pelnora, R.color.white));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    /**
     * Sends the status description and the stored dealertype as an analytics event; any failure is
     * logged and swallowed.
     */
    private void logEventCheckOPLOSEligibility(String eligibilityStatus) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "Check OPLOS Eligibility");
            jsonObject.put("eligibilityStatus", eligibilityStatus);
            jsonObject.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
            AppAnalytic.getInstance(pelnora).logEventView(pelnora, "Online Trade Market OPLOS Eligibility", jsonObject);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public static RegionalProgramFragment newInstance() {
        return new RegionalProgramFragment();
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter.addFrag(CurrentProgramFragment.newInstance(), pelnora.getString(R.string.current_program));
        adapter.addFrag(ProgramArchiveFragment.newInstance(), pelnora.getString(R.string.program_archive));

        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Posts the stored userid with a fixed roleid under request code 4, so the answer arrives in
     * onFinish case 4.
     */
    public void checkOPLOASEligibilityStatus() {
        try {
            JSONObject request = new JSONObject();
            request.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            request.put("roleid", "100110");
            AppHandler instance = AppHandler.getInstance();
            instance.getData(pelnora, this, 4, "getProgramEligibility", request.toString(), true);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Navigation happens only when no status code is stored yet; the new code is saved afterwards.
     * Example: stored "" and response "2153" switches to a new RegionalProgramFragment with the
     * code in its bundle, then stores "2153", so a later response skips the switch.
     */
    public void checkRegionalProgram(String oplos_status_code, String oplos_status_desc) {
        Bundle bundle = new Bundle();
        bundle.putString("OPLOAS_status_code", oplos_status_code);
        TraceUtils.logE("OPLOAS_STATUS_CODE", AppPreferences.getInstance(pelnora).getFromStore("OPLOAS_status_code"));
        if (AppPreferences.getInstance(pelnora).getFromStore("OPLOAS_status_code").equals("")) {
            pelnora.swiftFragment(RegionalProgramFragment.newInstance(), pelnora.getString(R.string.regional_program), bundle);
        }
        AppPreferences.getInstance(pelnora).addToStore("OPLOAS_status_code", oplos_status_code);
        AppPreferences.getInstance(pelnora).addToStore("oplos_status_desc", oplos_status_desc);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The language is applied before inflating so the layout's strings use it; the request is
        // sent before initUI, and its result arrives later through onFinish.
        Utils.changeLanguage(pelnora);
        view = inflater.inflate(R.layout.fragment_regional_program, container, false);
        pelnora.onFragmentInteraction(2, getString(R.string.regionalprogram), "", false, true);
        checkOPLOASEligibilityStatus();
        initUI();
        return view;
    }

    @Override
    public void onError(String error, int requestCode, int errorCode) {
        super.onError(error, requestCode, errorCode);
    }

    /**
     * Codes 0 and 2153 to 2156 go to checkRegionalProgram, code 1 shows the description as a
     * toast, and any other code takes neither branch. The analytics event is logged for every
     * response that parses as JSON; a parse failure skips it and is only logged.
     */
    @Override
    public void onFinish(Object output, int requestCode) {
        switch (requestCode) {
            case 4:
                try {
                    JSONObject response = new JSONObject(output.toString());
                    if (response.optString("status_code").equalsIgnoreCase("0") || response.optString("status_code").equalsIgnoreCase("2153")
                            || response.optString("status_code").equalsIgnoreCase("2154") || response.optString("status_code").equalsIgnoreCase("2155")
                            || response.optString("status_code").equalsIgnoreCase("2156")) {
                        checkRegionalProgram(response.optString("status_code"), response.optString("status_desc"));
                    }else if(response.optString("status_code").equalsIgnoreCase("1")){
                        pelnora.showToast(response.optString("status_desc"));
                    }
                    logEventCheckOPLOSEligibility(response.optString("status_desc"));
                } catch (Exception e) {
                    try {
                        TraceUtils.logException(e);

                    } catch (Exception e1) {
                        TraceUtils.logException(e1);
                    }
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show do not rerun onCreateView, so the title is reported to the host again
        // whenever the fragment becomes visible.
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.regionalprogram), "", false, true);
        }
    }

    /**
     * Takes a percentage of the display height in pixels. Multiplying before dividing keeps small
     * values from truncating to zero, e.g. 2000 px at 40 gives 80000 / 100 = 800.
     */
    public void setCardHeight(int percentage) {
        DisplayMetrics metrics = new DisplayMetrics();
        pelnora.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int cardViewHeight = metrics.heightPixels * percentage / 100;
        cardView.getLayoutParams().height = cardViewHeight;
    }

    /**
     * Rebuilds every tab from the adapter's page titles, one inflated TextView per page.
     */
    public void setTabsFromPagerAdapter(@NonNull PagerAdapter adapter) {
        tl_regionalprogram.removeAllTabs();
        int count = adapter.getCount();

        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) View.inflate(pelnora, R.layout.item_tab_title, null);
            textView.setGravity(Gravity.CENTER);
            textView.setText(adapter.getPageTitle(i));

            // The tab count is zero only before the first addTab, so this branch colours the first
            // tab black, matching the tab TabLayout selects by default.
            if (tl_regionalprogram.getTabCount() == 0) {
                textView.setTextColor(ContextCompat.getColor(pelnora, R.color.black));
            } else if (i == count - 1) {
                textView.setTextColor(ContextCompat.getColor(pelnora, R.color.white));
            } else {
                textView.setTextColor(ContextCompat.getColor(pelnora, R.color.white));
            }


            tl_regionalprogram.addTab(tl_regionalprogram.newTab().setCustomView(textView));
        }

    }

    /**
     * Throws IllegalArgumentException when the pager has no adapter; otherwise builds the tabs and
     * then links the pager and tabs.
     */
    public void setupWithViewPager(@NonNull final ViewPager viewPager) {
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        setTabsFromPagerAdapter(pagerAdapter);

        // keep the tabs and the pager in sync both ways
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_regionalprogram));
        tl_regionalprogram.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        if (pagerAdapter.getCount() > 0) {
            final int curItem = viewPager.getCurrentItem();
            final int selectedTabPosition = tl_regionalprogram.getSelectedTabPosition();
        }
    }

}
