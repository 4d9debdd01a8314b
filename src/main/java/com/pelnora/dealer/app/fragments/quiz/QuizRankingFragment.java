/*
 * Hosts a tab bar over a view pager with yearly, quarterly and monthly ranking pages, held by the
 * child fragment manager. initUI first fills the adapter and sets it on the pager, then builds one
 * custom text tab per page and links pager and tabs both ways. That order is required, since
 * setupWithViewPager throws when the pager has no adapter. A further tab listener restyles each
 * tab's text colour and background as it gains or loses selection.
 */
package com.pelnora.dealer.app.fragments.quiz;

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

public class QuizRankingFragment extends Parent {

    private View quizRankingView = null;
    public TabLayout tl_quiz = null;
    /**
     * Built on the child fragment manager so the three pages belong to this fragment rather than
     * to the activity.
     */
    private ViewPagerAdapter quizAdapter = null;
    private ViewPager vpQuiz = null;

    public static QuizRankingFragment newInstance() {
        QuizRankingFragment fragment = new QuizRankingFragment();
        return fragment;
    }

    private void initUI() {
        tl_quiz = quizRankingView.findViewById(R.id.tl_quiz);
        tl_quiz.setTabMode(TabLayout.MODE_SCROLLABLE);
        vpQuiz = quizRankingView.findViewById(R.id.vp_quiz);
        quizAdapter = new ViewPagerAdapter(getChildFragmentManager());
        //Adding adapter to pager
        setupViewPager(vpQuiz);
        // Must follow setupViewPager: tabs are built from the adapter's page count and titles at
        // this moment.
        setupWithViewPager(vpQuiz);

        // Runs alongside the ViewPagerOnTabSelectedListener added in setupWithViewPager, so a
        // selection both switches page and restyles tabs; each custom view is cast to TextView
        // because setTabsFromPagerAdapter inflates every tab as one.
        tl_quiz.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(pelnora, R.color.white));
                    if (tab.getPosition() == 0) {
                        tab.getCustomView().setBackgroundResource(R.drawable.ic_select_quiz);
                    } else if (tab.getPosition() == tl_quiz.getTabCount() - 1) {
                        tab.getCustomView().setBackgroundResource(R.drawable.ic_select_quiz);
                    } else {
                        tab.getCustomView().setBackgroundResource(R.drawable.ic_select_quiz);
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(pelnora, R.color.red));
                if (tab.getPosition() == 0) {
                    tab.getCustomView().setBackgroundResource(R.drawable.ic_unselect_quiz);
                } else if (tab.getPosition() == tl_quiz.getTabCount() - 1) {
                    tab.getCustomView().setBackgroundResource(R.drawable.ic_unselect_quiz);
                } else {
                    tab.getCustomView().setBackgroundResource(R.drawable.ic_unselect_quiz);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        quizRankingView = inflater.inflate(R.layout.quiz_ranking_item, container, false);
        initUI();
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora,
                "Quiz Ranking Page", "", "",
                "", "", "", "Quiz Ranking Page",
                "", "", "");
        return quizRankingView;
    }

    /**
     * Page order sets tab order, yearly at 0, quarterly at 1 and monthly at 2; position 0 is the
     * tab styled as selected when tabs are built.
     */
    private void setupViewPager(ViewPager ScreensPager) {

        quizAdapter.addFrag(QuizRankingYearlyFragment.newInstance(), pelnora.getString(R.string.label_yearly));
        quizAdapter.addFrag(QuizRankingQuarterlyFragment.newInstance(), pelnora.getString(R.string.label_quartely));
        quizAdapter.addFrag(QuizRankingMonthlyFragment.newInstance(), pelnora.getString(R.string.label_monthly));
        ScreensPager.setAdapter(quizAdapter);
        quizAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Restores the back label on the host bar each time this fragment is shown again.
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.back), "", false, true);
        }
    }

    /**
     * Replaces all tabs with one custom tab per page of the given {@link PagerAdapter};
     * the first tab is styled as selected.
     *
     * @param adapter the adapter providing the page titles
     */
    public void setTabsFromPagerAdapter(@NonNull PagerAdapter adapter) {
        tl_quiz.removeAllTabs();
        final int adapterCount = adapter.getCount();
        TextView textView;
        // The page count is read once before the loop; with three pages this makes three tabs,
        // where only the first, added while the tab count is still 0 after removeAllTabs, gets
        // white text and the selected background and the other two take the unselected background.
        for (int i = 0, count = adapterCount; i < count; i++) {

            textView = (TextView) View.inflate(pelnora, R.layout.quiz_custom_tab, null);
            textView.setGravity(Gravity.CENTER);
            textView.setText(adapter.getPageTitle(i));
            if (tl_quiz.getTabCount() == 0) {
                textView.setTextColor(ContextCompat.getColor(pelnora, R.color.white));
                textView.setBackgroundResource(R.drawable.ic_select_quiz);
            } else if (i == adapterCount - 1) {
                textView.setBackgroundResource(R.drawable.ic_unselect_quiz);
            } else {
                textView.setBackgroundResource(R.drawable.ic_unselect_quiz);
            }

            tl_quiz.addTab(tl_quiz.newTab().setCustomView(textView));
        }
    }

    /**
     * Creates the tabs from the given ViewPager's adapter and links the ViewPager and the
     * TabLayout so that changes in one are reflected in the other.
     *
     * @param viewPager the ViewPager to link to; it must have a PagerAdapter set
     */
    public void setupWithViewPager(@NonNull final ViewPager viewPager) {
        // Throwing here stops tabs from being built when there are no pages to match them.
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        setTabsFromPagerAdapter(adapter);
        // Page changes update the selected tab
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_quiz));
        // Now we'll add a tab selected listener to set ViewPager's current item
        tl_quiz.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
