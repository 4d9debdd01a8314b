/*
 * Hosts the sell-in history screen: a scrollable row of five period tabs above a ViewPager, where
 * the chosen tab decides which period of history is fetched. onCreateView builds the tabs and
 * pages, links them through setupWithViewPager and requests the history; each tab selection maps
 * its index to a period code and calls getSellInHistory again. Replies arrive in onFinish and go
 * to the SellOutTagging fragment found in the activity by its tag, which also shows a loading
 * shimmer during each request. The reply goes to that fragment, not to the SampleFragment pages in
 * the pager.
 */
package com.pelnora.dealer.app.fragments.sptaggingsellout;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.ViewPagerAdapter;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.fragments.SampleFragment;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class SellInPromoter extends Parent {
    private View layoutSellIn;
    private TabLayout tlSellInPromoter = null;
    private ArrayList<String> monthTabs ;
    private ViewPager vpSellInPromoter;
    private ViewPagerAdapter mSellInPromoterAdapter = null;
    /**
     * Tab titles from string resources; onTabSelected looks up the period code in
     * Constants.periodTabVal at the same position.
     */
    public String[] periodTabValue;
    /**
     * Period sent with requests; it starts as "td" and is replaced on each tab selection.
     */
    String selectedPeriod = "td";
/**
 * Sibling fragment that receives the results; when none is found by tag, replies are logged but
 * not shown.
 */
Fragment sellOutTaggingFragment;
/**
 * One-based tab to open, taken from the arguments; 0 keeps the first tab.
 */
private int position =0;

    /**
     * Keeps the tab to open in the arguments so it survives recreation of the fragment.
     */
    public static SellInPromoter newInstance(Integer tabPosition ) {
        SellInPromoter sellInPromoter = new SellInPromoter();
        Bundle bundle = new Bundle();
        bundle.putInt("position",tabPosition);
        sellInPromoter.setArguments(bundle);
        return sellInPromoter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            position=bundle.getInt("position", 0);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden)
            pelnora.onFragmentInteraction(2, getString(R.string.sell_in_history), null, false, true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutSellIn = inflater.inflate (R.layout.layout_sellin_promoter, container, false);
        pelnora.onFragmentInteraction(2, getString(R.string.sell_in_history), null, false, true);
        periodTabValue = new String[]{getString(R.string.period_tab_01),
                getString(R.string.period_tab_02),
                getString(R.string.period_tab_03),
                getString(R.string.period_tab_04),
                getString(R.string.period_tab_05)};

        tlSellInPromoter = layoutSellIn.findViewById(R.id.tlSellInPromoter);
        tlSellInPromoter.setTabMode(TabLayout.MODE_SCROLLABLE);
        vpSellInPromoter = layoutSellIn.findViewById(R.id.vpSellInPromoter);
        // ViewPager treats limits below 1 as 1, so one page on each side is still kept.
        vpSellInPromoter.setOffscreenPageLimit(0);

        monthTabs = new ArrayList<String>(Arrays.asList(periodTabValue));
        mSellInPromoterAdapter = new ViewPagerAdapter(getChildFragmentManager());

        for (int i = 0; i < monthTabs.size(); i++) {
            // One page per period title, each paired with its title.
            mSellInPromoterAdapter.addFrag(new SampleFragment(), monthTabs.get(i));
        }

    vpSellInPromoter.setAdapter(mSellInPromoterAdapter);
    mSellInPromoterAdapter.notifyDataSetChanged();
    // Must come after setAdapter, because setupWithViewPager throws when the pager has no adapter.
    setupWithViewPager(vpSellInPromoter);
    // Finds the sell-out fragment in the activity's manager by the sellOut string tag, then hides
    // its note and sets its card height to 22 for this screen.
    sellOutTaggingFragment = getActivity().getSupportFragmentManager().findFragmentByTag(pelnora.getString(R.string.sellOut));
    if (sellOutTaggingFragment != null) {
        if (sellOutTaggingFragment instanceof SellOutTagging) {
            ((SellOutTagging) sellOutTaggingFragment).hideNote();
            ((SellOutTagging) sellOutTaggingFragment).setCardHeight(22);
        }
    }
    // position is one-based, so 2 opens the second tab, at index 1.
    if( position != 0){
        vpSellInPromoter.setCurrentItem(position-1);
        }
    // First fetch: the period in selectedPeriod ("td" unless a tab selection has already changed
    // it), no search, page 1.
    getSellInHistory(100,selectedPeriod,"",1);
        return layoutSellIn;
    }

    @Override
    public void onFinish(Object response, int requestCode) {
        super.onFinish (response, requestCode);
        switch (requestCode) {
            case 100:
                parseSellInHistory(response);
                break;
        }
    }

    /**
     * Replaces the tabs of the TabLayout with one custom tab view per page title of the adapter.
     */
    public void setTabsFromPagerAdapter(@NonNull final PagerAdapter adapter) {

        // Clears the existing tabs so that repeated calls don't add duplicates.
        tlSellInPromoter.removeAllTabs();

      final   int adapterCount = adapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            TextView tabView = (TextView) View.inflate(pelnora, R.layout.tab_sellout, null);
            tabView.setGravity(Gravity.CENTER);
            tabView.setText(adapter.getPageTitle(i));
            // Only the tab added first gets the selected look (white text and stroke); every other
            // tab gets stroke_end_tab, which both branches set.
            if (tlSellInPromoter.getTabCount() == 0) {
                tabView.setTextColor(ContextCompat.getColor(pelnora, R.color.colorWhite));
                tabView.setBackgroundResource(R.drawable.stroke);

            } else {
                if (i == adapterCount - 1)
                    tabView.setBackgroundResource(R.drawable.stroke_end_tab);
                else
                    tabView.setBackgroundResource(R.drawable.stroke_end_tab);

            }
            tlSellInPromoter.addTab(tlSellInPromoter.newTab().setCustomView(tabView));

        }
    }
    /**
     * Links tabs and pager in both directions and adds a third listener that restyles tabs and
     * fetches the selected period; the adapter must be set before this is called.
     */
    public void setupWithViewPager(@NonNull final ViewPager viewPager) {

        final PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }

        // Populate our TabLayout with tabs based on the current adapter
        setTabsFromPagerAdapter(adapter);

        // Add ViewPager and TabLayout listeners so that we keep in sync
        viewPager.addOnPageChangeListener(
                new TabLayout.TabLayoutOnPageChangeListener(tlSellInPromoter));
        // Swipes select tabs and tab taps move the pager; the next listener adds styling and
        // fetching on top of this.
        tlSellInPromoter.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener((viewPager)));
        tlSellInPromoter.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    TextView textView = (TextView) tab.getCustomView();
                    textView.setTextColor(ContextCompat.getColor(pelnora, R.color.colorWhite));
                    // Period codes come from Constants.periodTabVal by tab index, not from the
                    // displayed titles; it needs at least as many entries as there are tabs,
                    // otherwise get throws and the catch only logs it.
                    ArrayList<String> monthTabs = new ArrayList<String>(Arrays.asList(Constants.periodTabVal));
                    selectedPeriod = String.valueOf(monthTabs.get(tab.getPosition()));
                    // Each selection fetches page 1 of that period with no search, through the
                    // static bridge.
                    requestSellInHistory(SellInPromoter.this,100,selectedPeriod,"",1);
                    if (tab.getPosition() == 0) {
                        // All three branches set the same stroke drawable.
                        tab.getCustomView().setBackgroundResource(R.drawable.stroke);
                    } else if (tab.getPosition() == getSellInTabLayout(SellInPromoter.this).getTabCount() - 1) {
                        tab.getCustomView().setBackgroundResource(R.drawable.stroke);
                    } else {
                        tab.getCustomView().setBackgroundResource(R.drawable.stroke);
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    TextView textView = (TextView) tab.getCustomView();
                    // A tab losing selection returns to asphalt text and stroke_end_tab, the look
                    // the other tabs get when created.
                    textView.setTextColor(ContextCompat.getColor(pelnora, R.color.asphalt));
                    if (tab.getPosition() == 0) {
                        tab.getCustomView().setBackgroundResource(R.drawable.stroke_end_tab);
                    } else if (tab.getPosition() == getSellInTabLayout(SellInPromoter.this).getTabCount() - 1) {
                        tab.getCustomView().setBackgroundResource(R.drawable.stroke_end_tab);
                    } else {
                        tab.getCustomView().setBackgroundResource(R.drawable.stroke_end_tab);
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        if (adapter.getCount() > 0) {
            viewPager.getCurrentItem();
            tlSellInPromoter.getSelectedTabPosition();
        }
    }
    /**
     * Static bridges let the anonymous tab listener reach the private tab layout and fetch method.
     */
    static TabLayout getSellInTabLayout(SellInPromoter sellInPromoter) {
        return sellInPromoter.tlSellInPromoter;
    }
    static void requestSellInHistory(SellInPromoter sellInPromoter,int request, String period_tab_value,String search, int selectedPage) {
        sellInPromoter.getSellInHistory(request, period_tab_value,search,selectedPage);
    }
    /**
     * Requests the sell-in history for the given period.
     */
    private void getSellInHistory(int request, String period, String search, int selectedPage) {
        // Shows the shimmer on SellOutTagging before sending, then posts "getsellinhistoryv1" with
        // the user and role from preferences at ten rows per page; the reply comes back through
        // onFinish with the same request code.
        try {
            if (sellOutTaggingFragment != null) {
                if (sellOutTaggingFragment instanceof SellOutTagging) {
                    ((SellOutTagging) sellOutTaggingFragment).showSellInHistoryShimmer();
                }
            }
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonRequest.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            jsonRequest.put("period", period);
            jsonRequest.put("search", search);
            jsonRequest.put("page", selectedPage);
            jsonRequest.put("pagesize", "10");
            AppHandler.getInstance().getData(pelnora, this, request, "getsellinhistoryv1", jsonRequest.toString(), false);
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }
    /**
     * Parses the reply only to log it; a body that is not a JSON object throws before it is passed
     * on, so SellOutTagging only gets replies that parse, and it receives the raw response, not
     * the parsed object.
     */
    private void parseSellInHistory(Object response) {
        try {
            JSONObject rspnObj = new JSONObject(response.toString());
            TraceUtils.logE("parseStockDetails  ", rspnObj.toString());
            if (sellOutTaggingFragment != null) {
                if (sellOutTaggingFragment instanceof SellOutTagging) {
                    ((SellOutTagging) sellOutTaggingFragment).showSellInHistory(response);
                }
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }
    /**
     * Switches to a SellInPromoterHistory built from the given reply, registered under its class
     * name.
     */
    public void showSellInHistoryDetail(Object response) {
        pelnora.swiftFragment(SellInPromoterHistory.newInstance(response), SellInPromoterHistory.class.getName());
    }
}
