/*
 * Hosts two tabbed pages for one program, Performance and ClaimIncentive, each created from the
 * name and code of a JSON object passed in as an argument. onCreate parses that object.
 * onCreateView fills a ViewPagerAdapter with the two pages, then builds custom text tabs and links
 * tabs and pager in both directions. The selected tab's text is coloured with the primary colour
 * and the others with the unselected colour. Public methods let callers resize the card that holds
 * the tabs.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing.otherprograms;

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
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherProgramPerformanceClaimIncentive extends Parent {


    private TabLayout tl_KROProgram = null;
    private ViewPagerAdapter KROProgramAdapter = null;
    /**
     * Parsed in onCreate and read without a null check in onCreateView and onHiddenChanged. It
     * must therefore be set before the view is created.
     */
    private JSONObject object;
    private MaterialCardView cardView;

    public OtherProgramPerformanceClaimIncentive() {
        // Required empty public constructor
    }

    /**
     * The JSONObject is passed as its string form, because a Bundle cannot hold a JSONObject
     * directly. onCreate parses it again.
     */
    public static OtherProgramPerformanceClaimIncentive newInstance(JSONObject obj) {
        OtherProgramPerformanceClaimIncentive fragment = new OtherProgramPerformanceClaimIncentive();
        Bundle args = new Bundle();
        args.putString("obj", obj.toString());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pages are added in tab order: Performance at index 0 and ClaimIncentive at index 1. Both
     * receive the program's name and code.
     */
    private void setupViewPager(ViewPager viewPager) {
        KROProgramAdapter.addFrag(Performance.newInstance(object.optString("name"),
                        object.optString("code")),
                pelnora.getString(R.string.performance));
        KROProgramAdapter.addFrag(ClaimIncentive.newInstance(object.optString("name"),
                        object.optString("code")),
                pelnora.getString(R.string.claim_Incentive));
        viewPager.setAdapter(KROProgramAdapter);
        KROProgramAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            try {
                object = new JSONObject(args.getString("obj"));
            } catch (JSONException e) {
                TraceUtils.logException(e);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_other_program_performance_claim_incentive, container, false);
        pelnora.onFragmentInteraction(2, object.optString("name"), null, false, true);
        tl_KROProgram = v.findViewById(R.id.tl_KROProgram);
        ViewPager viewPager = v.findViewById(R.id.viewpagerKRO);
        cardView = v.findViewById(R.id.cardView);
        // The child fragment manager makes the two page fragments children of this fragment.
        KROProgramAdapter = new ViewPagerAdapter(getChildFragmentManager());
        setupViewPager(viewPager);
        // Must run after setupViewPager, because setupWithViewPager throws
        // IllegalArgumentException when the pager has no adapter.
        setupWithViewPager(viewPager);

        // Recolours tab text on selection changes. This works only while each tab's custom view is
        // the TextView created in setTabsFromPagerAdapter.
        tl_KROProgram.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(pelnora, R.color.sufee_primary));
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(pelnora, R.color.tab_unselected_text_color));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, object.optString("name") + " Page", "", "", "", "", "", object.optString("name")+" Page", "", "", "");

        return v;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!(hidden)) {
            pelnora.onFragmentInteraction(2, object.optString("name"), null, false, true);
        }
    }


    /**
     * Sets the card's height to a percentage of the display height in pixels. For example, a 2000
     * px display at 40 gives 800 px. Multiplying before dividing keeps integer precision: 1999 at
     * 40 gives 799.
     */
    public void setCardHeight(int percentage) {
        DisplayMetrics metrics = new DisplayMetrics();
        pelnora.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int layoutHeight = (height * percentage / 100);
        cardView.getLayoutParams().height = layoutHeight;
        cardView.requestLayout();
    }

    /**
     * Only the layout params are changed here, with no requestLayout call, so the new height
     * applies at the next layout pass.
     */
    public void setLayoutHeightMATCH_PARENT() {
        cardView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void setLayoutHeightWRAP_CONTENT() {
        cardView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }




    /**
     * Replaces all tabs with one custom TextView tab per adapter page, titled from getPageTitle.
     * The tab count is 0 only for the first page, so only that tab starts in the selected colour.
     */
    public void setTabsFromPagerAdapter(@NonNull PagerAdapter adapter) {
        tl_KROProgram.removeAllTabs();
        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            TextView ofTab = (TextView) View.inflate(pelnora, R.layout.tab_custom_text, null);
            ofTab.setGravity(Gravity.CENTER);
            ofTab.setText(adapter.getPageTitle(i));
            if (tl_KROProgram.getTabCount() == 0) {
                ofTab.setTextColor(ContextCompat.getColor(pelnora, R.color.sufee_primary));
            } else {
                if (i == (count - 1)) {
                    ofTab.setTextColor(ContextCompat.getColor(pelnora, R.color.tab_unselected_text_color));
                } else {
                    ofTab.setTextColor(ContextCompat.getColor(pelnora, R.color.tab_unselected_text_color));
                }
            }
            tl_KROProgram.addTab(tl_KROProgram.newTab().setCustomView(ofTab));
        }

    }

    /**
     * Builds the tabs from the pager's adapter, then keeps both in step: swiping pages selects the
     * matching tab, and tapping a tab moves the pager.
     */
    public void setupWithViewPager(@NonNull ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        setTabsFromPagerAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_KROProgram));
        tl_KROProgram.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        int adapterCount = adapter.getCount();
        if (adapterCount > 0) {
            viewPager.getCurrentItem();
            tl_KROProgram.getSelectedTabPosition();
        }

    }
}
