/*
 * Shows a two-page tab screen for an incentive program. The integer type given at creation picks
 * the header title and is passed to both a Summary page and a Claim page. onCreate reads type and
 * position from the arguments that newInstance builds. onCreateView then fills the adapter through
 * setupViewPager, and only after that links the tabs to the pager, because setupWithViewPager
 * throws if the pager has no adapter yet. Tabs are custom TextViews whose text colour switches
 * between two literal colour ids as the selection changes, and the child pages call setCardHeight
 * to resize the shared card.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing.onlinetradeprogram.claimincentiveprogram;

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
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

public class ClaimIncentiveProgram extends Parent {

    private TabLayout tlClaimIncentiveTopUp = null;
    private ViewPagerAdapter vpClaimIncentiveTopUp = null;

    private int type = 0;
    private int position = 0;
    private MaterialCardView cardView;
    private String title;

    /**
     * Stores type and position in the argument bundle so that onCreate can read them back,
     * including when the fragment is recreated from its arguments.
     */
    public static ClaimIncentiveProgram newInstance(int type, int position) {
        ClaimIncentiveProgram fragment = new ClaimIncentiveProgram();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pages are added as Summary then Claim, so pager index 0 is Summary and index 1 is Claim.
     * notifyDataSetChanged runs after setAdapter so the pager picks up the two added pages.
     */
    private void setupViewPager(ViewPager viewPager) {
        vpClaimIncentiveTopUp.addFrag(new Summary(type), pelnora.getString(R.string.slog_summary));
        vpClaimIncentiveTopUp.addFrag(new Claim(type), pelnora.getString(R.string.claim));
        viewPager.setAdapter(vpClaimIncentiveTopUp);
        vpClaimIncentiveTopUp.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type", 0);
            position = bundle.getInt("position", 0);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.changeLanguage(pelnora);
        View view = inflater.inflate(R.layout.fragment_otp_claim_incentive, container, false);
        // Header title depends on the program type
        this.title = getString(type == 0 ? R.string.incentive_program : R.string.incentive_program_long_term);
        pelnora.onFragmentInteraction(2, title, null, false, true);


        tlClaimIncentiveTopUp = (TabLayout) view.findViewById(R.id.tl_claim_incentive_top_up);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.vp_claim_incentive_top_up);
        cardView = (MaterialCardView) view.findViewById(R.id.cardView);
        // The adapter uses the child fragment manager, so Summary and Claim become children of
        // this fragment. Summary depends on this when it casts getParentFragment to this class.
        vpClaimIncentiveTopUp = new ViewPagerAdapter(getChildFragmentManager());

        setupViewPager(viewPager);

        // Must come after setupViewPager, because it reads the pager's adapter and throws
        // IllegalArgumentException when none is set.
        setupWithViewPager(viewPager);

        // This listener is registered after the pager-sync listener added in setupWithViewPager,
        // and it only recolours tab text. The first literal colour id marks the selected tab and
        // the second marks the tab losing selection, matching the colours set in
        // setTabsFromPagerAdapter.
        tlClaimIncentiveTopUp.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // getCustomView returns the TextView set in setTabsFromPagerAdapter. Any
                    // exception here, for example from a tab without a custom view, is logged
                    // instead of thrown.
                    TextView tabTextView = (TextView) tab.getCustomView();
                    tabTextView.setTextColor(ContextCompat.getColor(pelnora, 2131099844));
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabTextView = (TextView) tab.getCustomView();
                tabTextView.setTextColor(ContextCompat.getColor(pelnora, 2131099838));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Requested tab positions are 1-based, 0 keeps the first tab
        if (position != 0) {
            // Moving the pager also selects the matching tab through the page change listener. For
            // example, position 2 gives item 1, the Claim page.
            viewPager.setCurrentItem(position - 1);
        }

        return view;
    }

    /**
     * i is a percentage of the display height in pixels. On a 2000 px tall display, 62 gives
     * 2000*62/100 = 1240 px. Multiplying before the integer divide keeps small percentages from
     * rounding to zero. cardView is only assigned in onCreateView, so this must not be called
     * before that.
     */
    public void setCardHeight(int i) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        pelnora.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = (displayMetrics.heightPixels * i) / 100;

        cardView.getLayoutParams().height = height;
        cardView.requestLayout();
    }

    /**
     * Sets the TabLayout's tabs based on the initial children in the given {@link PagerAdapter}.
     */
    public void setTabsFromPagerAdapter(@NonNull final PagerAdapter adapter) {
        // Existing tabs are cleared first, so a repeat call rebuilds the tab row instead of
        // appending to it.
        tlClaimIncentiveTopUp.removeAllTabs();

        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            TextView textView = (TextView) View.inflate(pelnora, R.layout.tab_text_custom, null);
            textView.setGravity(Gravity.CENTER);
            textView.setText(adapter.getPageTitle(i));

            // getTabCount is 0 only while the first tab is being built, so index 0 gets the
            // selected colour, which matches the pager's starting page. Every later tab gets the
            // unselected colour, whichever branch runs.
            if (tlClaimIncentiveTopUp.getTabCount() == 0) {
                textView.setTextColor(ContextCompat.getColor(pelnora, 2131099844));
                textView.setGravity(Gravity.CENTER);
            } else if (i == count - 1) {
                textView.setTextColor(ContextCompat.getColor(pelnora, 2131099838));
            } else {
                textView.setTextColor(ContextCompat.getColor(pelnora, 2131099838));
            }
            tlClaimIncentiveTopUp.addTab(tlClaimIncentiveTopUp.newTab().setCustomView(textView));
        }
    }

    /**
     * Link the TabLayout with the ViewPager.
     */
    public void setupWithViewPager(@NonNull final ViewPager viewPager) {
        final PagerAdapter adapter = viewPager.getAdapter();

        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }

        // Tabs are built once from the pages the adapter holds at this moment. Pages added later
        // get no tab from this method.
        setTabsFromPagerAdapter(adapter);

        // Add our custom OnPageChangeListener to the ViewPager
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlClaimIncentiveTopUp));
        // Now apply the tab selection logic
        tlClaimIncentiveTopUp.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        if (adapter.getCount() > 0) {
            viewPager.getCurrentItem();
            tlClaimIncentiveTopUp.getSelectedTabPosition();
        }
    }

}
