/*
 * Shows one pager page, an AchievementProgram built with programType, under a single custom tab,
 * and sets a screen title chosen from programType. programType comes from the one-argument
 * constructor. It is saved in onSaveInstanceState and read back at the start of onCreateView. This
 * matters because a recreated fragment is built with the no-argument constructor, which leaves
 * programType at 0. setCardHeight sizes the card to a percentage of the display height and can
 * only be used after onCreateView has set cardView.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing.onlinetradeprogram.achievementprogram.program;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.ViewPagerAdapter;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.onlinetradeprogram.achievementprogram.AchievementProgram;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

public class Program extends Parent {
    private String title;
    private TabLayout tlAchievementTopup = null;
    private ViewPagerAdapter vpAchievementTopup = null;
    private MaterialCardView cardView;
    /**
     * Value 0 selects one title string, and any other value selects the other title.
     */
    int programType;

    /**
     * Only this constructor sets programType. Without the saved state it would be lost when the
     * fragment is recreated.
     */
    public Program(int programType) {
        this.programType=programType;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreateView.
        outState.putInt("programType", programType);
    }

    public static Program newInstance() {
        // Uses the no-argument constructor, so programType stays 0.
        Program fragment = new Program();
        return fragment;
    }

    private void setupViewPager(ViewPager viewPager) {

        // The pager has exactly one page, and programType is passed straight to it.
        vpAchievementTopup.addFrag(new AchievementProgram(programType), pelnora.getString(R.string.claim_and_redeem));
        viewPager.setAdapter(vpAchievementTopup);
        vpAchievementTopup.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the current value as the fallback when the key is absent.
        if (savedInstanceState != null) {
            programType = savedInstanceState.getInt("programType", programType);
        }
        // Inflate the layout for this fragment
        Utils.changeLanguage(pelnora);
        View v = inflater.inflate(R.layout.fragment_achivement_program, container, false);
        // Kept in a field so that onHiddenChanged can show the same title again.
        title = getString(programType == 0 ? R.string.achievement_program : R.string.achievement_program_long_term);
        pelnora.onFragmentInteraction(2, title, null, false, true);
        tlAchievementTopup = v.findViewById(R.id.tlAchievementTopup);
        ViewPager viewPager = (ViewPager) v.findViewById(R.id.vpAchievementTopup);
        cardView = v.findViewById(R.id.crdAchievementTopup);
        vpAchievementTopup = new ViewPagerAdapter(getChildFragmentManager());
        setupViewPager(viewPager);
        // Must follow setupViewPager, because setupWithViewPager throws when the pager has no
        // adapter.
        setupWithViewPager(viewPager);
        // Both callbacks set the same colour, so a selected tab and an unselected tab have the
        // same text colour.
        tlAchievementTopup.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    TextView tv = (TextView) tab.getCustomView();
                    tv.setTextColor(ContextCompat.getColor(pelnora, R.color.color_tartiary_dark));
                }catch (Exception e){
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = (TextView) tab.getCustomView();
                tv.setTextColor(ContextCompat.getColor(pelnora, R.color.color_tartiary_dark));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        return v;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            pelnora.onFragmentInteraction(2, title, null, false, true);
    }

    /**
     * Integer maths: the height is multiplied before dividing, so a 2000 px display and a
     * percentage of 40 give 800 px. requestLayout applies the new height.
     */
    public void setCardHeight(int percentage){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        pelnora.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int cardheight = (displayMetrics.heightPixels * percentage / 100);
        cardView.getLayoutParams().height = cardheight;
        cardView.requestLayout();
    }

    public void setTabsFromPagerAdapter(@NonNull PagerAdapter adapter) {
        tlAchievementTopup.removeAllTabs();

        final int size = adapter.getCount();
        for (int i = 0; i < size; i++) {
            // A null parent means the inflated TextView carries no parent layout parameters, which
            // leaves it free to be the tab's custom view.
            TextView tv = (TextView) View.inflate(pelnora, R.layout.view_text_tab, null);
            tv.setText(adapter.getPageTitle(i));

            // Only the first tab built gets an explicit colour; the other tabs keep the colour
            // from the layout.
            if (tlAchievementTopup.getTabCount() == 0) {
                tv.setTextColor(ContextCompat.getColor(pelnora, R.color.color_tartiary_dark));
            }
            TabLayout.Tab t = tlAchievementTopup.newTab().setCustomView(tv);
            tlAchievementTopup.addTab(t);
        }
    }

    /**
     * Throws when the pager has no adapter. Otherwise it builds the tabs and links tab selection
     * and page swipes in both directions.
     */
    public void setupWithViewPager(@NonNull ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        setTabsFromPagerAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlAchievementTopup));
        TabLayout.OnTabSelectedListener listener = new TabLayout.ViewPagerOnTabSelectedListener(viewPager);
        tlAchievementTopup.addOnTabSelectedListener(listener);

        if (adapter.getCount() > 0) {
            viewPager.getCurrentItem();
            tlAchievementTopup.getSelectedTabPosition();
        }
    }

    /**
     * Android recreates fragments through a public no-argument constructor, which is why
     * programType has to be restored from the saved state.
     */
    public Program() {}
}
