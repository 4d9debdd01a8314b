/*
 * Hosts the 4G SIM tagging screen: a three-page ViewPager (summary, stock in, stock out) with a
 * TabLayout whose tabs are custom TextViews built here. The tabName and position arguments are
 * read in onCreate. setupViewPager uses them to hand a sub-tab index to the matching StockInOut
 * page, and a delayed jump uses them again to select that page. Selecting the summary tab hides
 * the note and sets the card to 95% of the screen height; the other tabs show the note at 50%.
 * StockInOut also calls hideNote, showNote and setCardHeight on this fragment.
 */
package com.pelnora.dealer.app.fragments.sim4gtagging;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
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
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

public class SIM4GTagging extends Parent {

    /**
     * Created in onCreateView just before setupViewPager adds the three pages to it.
     */
    private ViewPagerAdapter mSIM4G_Adapter = null;
    private TabLayout tl_SIM4GTagging = null;
    private TextView tv_note;
    private MaterialCardView cardView;

    /**
     * The page the caller asks for: "STOCKIN" or "STOCKOUT" (case ignored) selects page 1 or 2.
     * Any other value leaves the summary showing.
     */
    private String tabName = "";
    /**
     * The index passed to the StockInOut page named by tabName; the other StockInOut page always
     * gets 0.
     */
    private int position = 0;

    public static SIM4GTagging newInstance(String tabName, Integer position) {
        SIM4GTagging fragment = new SIM4GTagging();
        Bundle args = new Bundle();
        args.putString("tabName", tabName);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupViewPager(ViewPager viewPager) {
        // Only the page named by tabName receives position. For example, tabName "stockout" with
        // position 2 builds StockInOut(1, 0) and StockInOut(2, 2).
        int taggingIndex = 0, outIndex = 0;
        if ("STOCKIN".equalsIgnoreCase(tabName)) {
            taggingIndex = position;
        } else if ("STOCKOUT".equalsIgnoreCase(tabName)) {
            outIndex = position;
        }

        // The order here fixes the page indexes used elsewhere: 0 is summary, 1 is stock in, 2 is
        // stock out. The setCurrentItem calls and the tab-0 check in the listener depend on this
        // order.
        mSIM4G_Adapter.addFrag(SIM4GSummary.newInstance(), getString(R.string.slog_summary));
        mSIM4G_Adapter.addFrag(StockInOut.newInstance(1, taggingIndex),
                getString(R.string.stockeIn));
        mSIM4G_Adapter.addFrag(StockInOut.newInstance(2, outIndex),
                getString(R.string.stockOut));
        viewPager.setAdapter(mSIM4G_Adapter);
        mSIM4G_Adapter.notifyDataSetChanged();
    }

    public void hideNote() {
        tv_note.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the defaults stay, so no page jump happens and both StockInOut pages
        // get 0.
        if (bundle != null) {
            tabName = bundle.getString("tabName", "");
            position = bundle.getInt("position", 0);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.changeLanguage(pelnora);
        View v = inflater.inflate(R.layout.fragment_sim4g_tagging, container, false);
        pelnora.onFragmentInteraction(2, getString(R.string.sim_4g_tagging),
                null, false,
                true);
        tl_SIM4GTagging = v.findViewById(R.id.tl_sim4_gtagging);
        cardView = v.findViewById(R.id.card_tagging);
        tv_note = v.findViewById(R.id.tv_note);
        tv_note.setText(getString(R.string.sim4g_tagging_note));
        MaterialCardView card_tagging = v.findViewById(R.id.card_tagging);
        final ViewPager viewPager = v.findViewById(R.id.vp_sim4g);
        viewPager.setOffscreenPageLimit(0);
        mSIM4G_Adapter = new ViewPagerAdapter(getChildFragmentManager());
        setupViewPager(viewPager);
        // Must run after setupViewPager, because it reads the adapter back from the ViewPager and
        // throws if none is set.
        setupWithViewPager(viewPager);
        // This listener runs alongside the one added in setupWithViewPager that moves the pager.
        // It only restyles the tab and resizes the card.
        tl_SIM4GTagging.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    ((TextView) tab.getCustomView())
                            .setTextColor(ContextCompat.getColor(pelnora,
                                    2131100578));
                    tab.getCustomView()
                            .setBackgroundResource(2131230980);
                    // Tab 0 is the summary page.
                    if (tab.getPosition() == 0) {
                        hideNote();
                        setCardHeight(95);
                    } else {
                        showNote();
                        setCardHeight(50);
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView())
                        .setTextColor(ContextCompat.getColor(pelnora,
                                2131099844));
                tab.getCustomView()
                        .setBackgroundResource(2131230987);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The jump is posted on the main looper 100 ms later instead of being made at once.
        // viewPager is final so the Runnable can capture it.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(tabName)) {
                    if ("STOCKIN".equalsIgnoreCase(tabName)) {
                        viewPager.setCurrentItem(1);
                    } else if ("STOCKOUT".equalsIgnoreCase(tabName)) {
                        viewPager.setCurrentItem(2);
                    }
                }
            }
        }, 100);
        return v;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Sends the title to the activity again whenever the fragment becomes visible, with
            // the same arguments as in onCreateView.
            pelnora.onFragmentInteraction(2, getString(R.string.sim_4g_tagging),
                    null, false, true);
        }
    }

    public void setCardHeight(int containerHeightPercent) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        pelnora.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // A whole-number percent of the screen height: a 2000 px screen gives 1900 at 95 and 1000
        // at 50.
        int acHeight = (displayMetrics.heightPixels * containerHeightPercent) / 100;
        ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
        layoutParams.height = acHeight;
    }

    /**
     * Rebuilds every tab from the adapter's titles. The first tab gets the selected styling, and
     * each later tab gets only the unselected background.
     */
    public void setTabsFromPagerAdapter(@NonNull final PagerAdapter adapter) {
        tl_SIM4GTagging.removeAllTabs();
        final @NonNull PagerAdapter pagerAdapter = adapter;
        int length = adapter.getCount();
        for (int index = 0; index < length; index++) {
            TextView tab = (TextView) View.inflate(pelnora, R.layout.tab_text_custom, null);
            tab.setGravity(Gravity.CENTER);
            tab.setText(pagerAdapter.getPageTitle(index));
            if (tl_SIM4GTagging.getTabCount() == 0) {
                tab.setTextColor(ContextCompat.getColor(pelnora, 2131100578)); // selected color
                tab.setBackgroundResource(2131230980); // selected drawable
            } else {
                tab.setBackgroundResource(2131230987); // non selected drawable
            }
            tl_SIM4GTagging.addTab(tl_SIM4GTagging.newTab().setCustomView(tab));
        }
    }

    /**
     * Links tabs and pager both ways: swiping a page selects its tab, and selecting a tab moves
     * the pager.
     */
    public void setupWithViewPager(@NonNull final ViewPager viewPager) {
        final PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        setTabsFromPagerAdapter(adapter);

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_SIM4GTagging));
        tl_SIM4GTagging.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    public void showNote() {
        tv_note.setVisibility(View.VISIBLE);
    }
}
