/*
 * Shows a two-page tabbed survey screen, with pending surveys first and submitted survey history
 * second. onCreate reads the optional "position" argument. onCreateView inflates the layout and
 * runs initUI, which fills the pager adapter, builds one custom TextView tab per page and links
 * tab and pager listeners in both directions. It then moves the pager to page position - 1 when
 * position is above zero. The selection listener recolors each tab's custom view, and
 * onActivityCreated and onHiddenChanged send the survey title to the host activity.
 */
package com.pelnora.dealer.app.fragments.survey;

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
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

public class SurveyFragment extends Parent {
    private View surveyView;
    public TabLayout tl_survey = null;
    private ViewPagerAdapter surveyAdapter = null;
    private ViewPager vpSurvey = null;
    /**
     * One-based page choice from the arguments, where 0 leaves the pager on its first page; for
     * example 2 selects pager index 1, the history page.
     */
    private int position = 0;

    /**
     * Order matters: the adapter must exist before setupViewPager adds pages, and
     * setupWithViewPager throws when the pager has no adapter, so setupViewPager must run first.
     */
    private void initUI() {
        tl_survey = surveyView.findViewById(R.id.tl_survey);
        tl_survey.setTabMode(TabLayout.MODE_SCROLLABLE);
        vpSurvey = surveyView.findViewById(R.id.vp_Survey);
        surveyAdapter = new ViewPagerAdapter(getChildFragmentManager());
        setupViewPager(vpSurvey);
        setupWithViewPager(vpSurvey);
        tl_survey.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The cast relies on every tab carrying the TextView built in
                // setTabsFromPagerAdapter; any exception here is logged rather than thrown.
                try {
                    ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(activity, R.color.white));
                    if (tab.getPosition() == 0) {
                        tab.getCustomView().setBackgroundResource(R.drawable.tab_rounded_light_sky_left);
                    } else if (tab.getPosition() == tl_survey.getTabCount() - 1) {
                        tab.getCustomView().setBackgroundResource(R.drawable.tab_rounded_light_sky_left);
                    } else {
                        tab.getCustomView().setBackgroundResource(R.drawable.tab_rounded_light_sky_left);
                    }
                } catch (Exception exp) {
                    TraceUtils.logException(exp);
                }
            }

            // Unlike onTabSelected, this callback has no try block, so a tab without a TextView
            // custom view would throw here.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(activity, R.color.blue));
                if (tab.getPosition() == 0) {
                    tab.getCustomView().setBackgroundResource(R.drawable.tab_rounded_light_sky_right_pressed);
                } else if (tab.getPosition() == tl_survey.getTabCount() - 1) {
                    tab.getCustomView().setBackgroundResource(R.drawable.tab_rounded_light_sky_right_pressed);
                } else {
                    tab.getCustomView().setBackgroundResource(R.drawable.tab_rounded_light_sky_right_pressed);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The page index is stored under "position" and read back in onCreate before the view is
     * built.
     */
    public static SurveyFragment newInstance(int position) {
        SurveyFragment fragment = new SurveyFragment();
        Bundle b = new Bundle();
        b.putInt("position", position);
        fragment.setArguments(b);
        return fragment;
    }

    /*ViewPager Setup*/
    private void setupViewPager(ViewPager viewPager) {
        surveyAdapter.addFrag(PendingSurveyFragment.newInstance(), activity.getString(R.string.pending_surveys));
        surveyAdapter.addFrag(SurveyHistoryFragment.newInstance(), activity.getString(R.string.survey_history));

        viewPager.setAdapter(surveyAdapter);
        surveyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Also sent from onHiddenChanged so the title returns whenever this fragment is shown
        // again.
        activity.onFragmentInteraction(2, getString(R.string.survey_nps), "", false, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position", 0);
        }
        AppAnalytic.getInstance(activity).logScreenViewWithData(activity,
                " Survey Page", "", "", "", "", "",
                " Survey Page", "", "", "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before inflation and initUI, which resolve the layout and the tab title strings.
        Utils.changeLanguage(activity);
        surveyView = inflater.inflate(R.layout.fragment_survey, container, false);
        initUI();
        // Applied after initUI so the pager already has its adapter; position 1 maps to item 0 and
        // position 0 skips the call.
        if (position > 0) {
            vpSurvey.setCurrentItem(position - 1);
        }
        return surveyView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            activity.onFragmentInteraction(2, getString(R.string.survey_nps), "", false, true);
        }
    }

    /**
     * Clears existing tabs and adds one per adapter page, titled by getPageTitle. Because the tabs
     * are removed first, the tab count is zero only while handling page 0. That tab gets white
     * text and the left background so it starts styled as selected, and the later tabs get the
     * pressed-right background.
     */
    public void setTabsFromPagerAdapter(@NonNull PagerAdapter adapter) {
        tl_survey.removeAllTabs();

        for (int i = 0, count = adapter.getCount(); i < count; ++i) {
            // Add the tab view to the tab host
            TextView textTab = (TextView) View.inflate(activity, R.layout.text_tab, null);
            textTab.setGravity(Gravity.CENTER);
            textTab.setText(adapter.getPageTitle(i));
            if (tl_survey.getTabCount() == 0) {
                textTab.setTextColor(ContextCompat.getColor(activity, R.color.white));
                textTab.setBackgroundResource(R.drawable.tab_rounded_light_sky_left);
            } else if (i == count - 1) {
                textTab.setBackgroundResource(R.drawable.tab_rounded_light_sky_right_pressed);
            } else {
                textTab.setBackgroundResource(R.drawable.tab_rounded_light_sky_right_pressed);
            }
            tl_survey.addTab(tl_survey.newTab().setCustomView(textTab));
        }
    }

    /**
     * Fails with IllegalArgumentException when the pager has no adapter. The page-change listener
     * moves the tab selection when the user swipes, and the tab-selected listener moves the pager
     * when a tab is tapped.
     */
    public void setupWithViewPager(@NonNull final ViewPager viewPager) {
        final PagerAdapter adapter = viewPager.getAdapter();

        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }

        // Add the tabs to the TabLayout. The adapter's page titles will be used
        // for each tab.
        setTabsFromPagerAdapter(adapter);

        // Keep the TabLayout and the ViewPager in sync
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_survey));
        tl_survey.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        if (adapter.getCount() > 0) {
            viewPager.getCurrentItem();
            tl_survey.getSelectedTabPosition();
        }
    }
}
