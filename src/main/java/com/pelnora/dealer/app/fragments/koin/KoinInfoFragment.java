/*
 * Hosts the koin info screen as two swipeable pages, a summary (InfoSummary) and a transaction
 * history (KoinInfoTransactionHistory), under a scrollable TabLayout with custom tab views.
 * onCreateView fills the ViewPagerAdapter first, then builds one TextView tab per page and links
 * tabs and pager; setupWithViewPager needs the adapter already set. A listener keeps the styling
 * in step, giving the selected tab white text on rounded_tab and the others app_theme text on
 * tab_bracket. An optional 1-based position argument chooses the opening page.
 */
package com.pelnora.dealer.app.fragments.koin;

import android.annotation.SuppressLint;
import android.os.Bundle;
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

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.ViewPagerAdapter;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

public class KoinInfoFragment extends Parent {

    private TabLayout tlKoinInfo = null;
    private ViewPagerAdapter adapter = null;
    /**
     * 1-based page index from the arguments; 0, the default, leaves the pager on its first page.
     */
    private int position = 0;

    /**
     * Only position is read back in onCreate; subPosition is stored but this class never reads it.
     */
    public static KoinInfoFragment newInstance(int position, int subPosition) {
        KoinInfoFragment incomeFragment = new KoinInfoFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("subPosition", subPosition);
        incomeFragment.setArguments(args);
        return incomeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position", 0);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.changeLanguage(pelnora);
        View v = inflater.inflate(R.layout.frag_koin_info, container, false);
        // The same call is repeated in onHiddenChanged, so the title is set again when this
        // fragment is shown after being hidden.
        pelnora.onFragmentInteraction(2, getString(R.string.koin_info), "", false, true);
        tlKoinInfo = v.findViewById(R.id.tl_koin_info);
        tlKoinInfo.setTabMode(TabLayout.MODE_SCROLLABLE);
        ViewPager viewPager = v.findViewById(R.id.vp_koin_info);
        // ViewPager treats limits below 1 as its default of 1, so the neighbouring page is still
        // created and kept.
        viewPager.setOffscreenPageLimit(0);
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        setupViewPager(viewPager);
        setupWithViewPager(viewPager);

        // E.g. position 2 selects index 1, the transaction history page; position 1 maps to index
        // 0, which is already current.
        if (position != 0) {
            viewPager.setCurrentItem(position - 1);
        }

        return v;
    }

    private void setupViewPager(ViewPager viewPager) {

        // Page order here fixes the tab order and the index that position refers to.
        adapter.addFrag(InfoSummary.newInstance(), getString(R.string.summary));
        adapter.addFrag(KoinInfoTransactionHistory.newInstance(), getString(R.string.transaction_histroy));


        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.koin_info), "", false, true);
        }
    }

    public void setTabsFromPagerAdapter(@NonNull PagerAdapter adapter) {
        // Clears existing tabs so a repeated call does not duplicate them.
        tlKoinInfo.removeAllTabs();

        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            @SuppressLint("InflateParams") TextView textView = (TextView) View.inflate(pelnora, R.layout.layout_shape_tab, null);
            textView.setGravity(Gravity.CENTER);
            textView.setText(adapter.getPageTitle(i));

            // The tab count equals the loop index at this point, so only the first tab gets the
            // selected look; later selection changes, including one from position, restyle through
            // the listener in setupWithViewPager.
            if (tlKoinInfo.getTabCount() == 0) {
                textView.setTextColor(ContextCompat.getColor(pelnora, R.color.white));
                textView.setBackgroundResource(R.drawable.rounded_tab);
            } else {
                textView.setBackgroundResource(R.drawable.tab_bracket);
            }

            tlKoinInfo.addTab(tlKoinInfo.newTab().setCustomView(textView));
        }
    }

    public void setupWithViewPager(@NonNull final ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();

        if (adapter == null) {
            // This guard means setupViewPager must have run first.
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }

        this.setTabsFromPagerAdapter(adapter);

        // Now apply the tab selection listener to the ViewPager, so that we keep
        // in sync.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlKoinInfo));

        // Add the selected listener
        tlKoinInfo.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // This third listener only restyles tabs; the two above keep pager and tabs in sync in
        // both directions.
        tlKoinInfo.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                try {

                    // Every selected position, first, last or middle, ends up with rounded_tab; a
                    // missing or non-TextView custom view throws and is caught below.
                    int tabIconColor = ContextCompat.getColor(pelnora, R.color.white);
                    ((TextView) tab.getCustomView()).setTextColor(tabIconColor);

                    if (tab.getPosition() == 0) //first tab
                        tab.getCustomView().setBackgroundResource(R.drawable.rounded_tab);
                    else if (tab.getPosition() == KoinInfoFragment.this.getTabLayout(KoinInfoFragment.this).getTabCount() - 1) // last tab
                        tab.getCustomView().setBackgroundResource(R.drawable.rounded_tab);
                    else // other middle tabs
                        tab.getCustomView().setBackgroundResource(R.drawable.rounded_tab);

                } catch (Exception e) {
                    TraceUtils.logException(e);
                }


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                try {

                    ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(pelnora, R.color.app_theme));

                    // Unselected tabs go back to app_theme text on tab_bracket, whatever their
                    // position.
                    if (tab.getPosition() == 0) { //first tab
                        tab.getCustomView().setBackgroundResource(R.drawable.tab_bracket);
                    } else if (tab.getPosition() == KoinInfoFragment.this.getTabLayout(KoinInfoFragment.this).getTabCount() - 1) { // last tab
                        tab.getCustomView().setBackgroundResource(R.drawable.tab_bracket);
                    } else {// other middle tabs
                        tab.getCustomView().setBackgroundResource(R.drawable.tab_bracket);
                    }

                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            // Reselecting leaves the tab as it is.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Static accessor the tab listener uses to read the current tab count.
     */
    static TabLayout getTabLayout(KoinInfoFragment incomeFragment) {
        return incomeFragment.tlKoinInfo;
    }
}
