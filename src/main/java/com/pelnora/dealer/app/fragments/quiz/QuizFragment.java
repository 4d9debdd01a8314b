/*
 * Shows pending quizzes and quiz history as two pages of a ViewPager whose tabs use custom text
 * views. onCreate reads a 1-based "position" argument. onCreateView inflates the layout, builds
 * the pager and its tabs in initUI, and, when position is above 0, moves to page position - 1.
 * setupViewPager must run before setupWithViewPager, which throws when the pager has no adapter,
 * and then links pager and tabs both ways. A tab listener recolours text and background on
 * selection changes, and setCardHeight sizes the card as a percentage of screen height.
 */
package com.pelnora.dealer.app.fragments.quiz;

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
import com.pelnora.dealer.app.utils.Utils;

public class QuizFragment extends Parent {
    private View quizView;
    public TabLayout tl_quiz = null;
    private ViewPagerAdapter quizAdapter = null;
    private ViewPager vpQuiz = null;
    private MaterialCardView cardView;
    /**
     * 1-based page to open; 0 keeps the pager on its first page.
     */
    private int position = 0;

    public static QuizFragment newInstance(int position) {
        QuizFragment quizFragment = new QuizFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        quizFragment.setArguments(bundle);
        return quizFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key also yields 0.
            position = bundle.getInt("position", 0);
        }
        // Logs the screen view as "Quiz Page" once per fragment instance, with the other fields
        // empty.
        AppAnalytic.getInstance(hostActivity).logScreenViewWithData(hostActivity, "Quiz Page",
                "", "", "",
                "", "", "Quiz Page",
                "", "", "");
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Utils.changeLanguage(hostActivity);
        quizView = inflater.inflate(R.layout.quiz_fragment, container, false);
        hostActivity.onFragmentInteraction(2, getString(R.string.title_quiz), "", false, true);
        initUI();
        // Runs after initUI because vpQuiz is only set and given its adapter there; position 2
        // selects page 1, the history tab.
        if (position > 0)
            vpQuiz.setCurrentItem(position - 1);
        return quizView;
    }


    private void initUI() {
        tl_quiz = quizView.findViewById(R.id.tl_quiz);
        tl_quiz.setTabMode(TabLayout.MODE_SCROLLABLE);
        vpQuiz = quizView.findViewById(R.id.vp_quiz);
        cardView = quizView.findViewById(R.id.card_quiz);
        // Uses the child fragment manager because the pages are fragments nested inside this one.
        quizAdapter = new ViewPagerAdapter(getChildFragmentManager());
        setupViewPager(vpQuiz);
        // Order matters: setupWithViewPager reads the adapter that setupViewPager has just set,
        // and throws if it is absent.
        setupWithViewPager(vpQuiz);

        // Added after the links made by setupWithViewPager. Every position branch applies the same
        // drawable, so the first, last and middle tabs look alike when selected.
        tl_quiz.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A failed cast or missing custom view is logged instead of being thrown.
                try {
                    ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(hostActivity, R.color.white));
                    if (tab.getPosition() == 0)
                        tab.getCustomView().setBackgroundResource(R.drawable.active_tab_background_rtl);
                    else if (tab.getPosition() == tl_quiz.getTabCount() - 1)
                        tab.getCustomView().setBackgroundResource(R.drawable.active_tab_background_rtl);
                    else
                        tab.getCustomView().setBackgroundResource(R.drawable.active_tab_background_rtl);
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(hostActivity, R.color.detailsTextColor));
                if (tab.getPosition() == 0)
                    tab.getCustomView().setBackgroundResource(R.drawable.inactive_tab_background_rtl);
                else if (tab.getPosition() == tl_quiz.getTabCount() - 1)
                    tab.getCustomView().setBackgroundResource(R.drawable.inactive_tab_background_rtl);
                else
                    tab.getCustomView().setBackgroundResource(R.drawable.inactive_tab_background_rtl);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setupViewPager(ViewPager vpQuiz) {
        // Adding order fixes the page indices: 0 is pending quizzes and 1 is quiz history. The
        // position argument relies on this order.
        quizAdapter.addFrag(PendingQuizFragment.newInstance(), hostActivity.getString(R.string.pending_quiz));
        quizAdapter.addFrag(QuizHistoryFragment.newInstance(), hostActivity.getString(R.string.title_quiz_history));
        vpQuiz.setAdapter(quizAdapter);
        quizAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Restores the toolbar title when the fragment is shown again, matching the call in
            // onCreateView.
            hostActivity.onFragmentInteraction(2, getString(R.string.title_quiz), "", false, true);
        }
    }


    /**
     * Takes a percentage of the full display height: height 40 on a 2000-pixel display gives 40 *
     * 2000 / 100 = 800 pixels. cardView is set in initUI, so this must be called after
     * onCreateView.
     */
    public void setCardHeight(int height) {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        hostActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final int height1 = displayMetrics.heightPixels;
        int percent = height * height1 / 100;
        cardView.getLayoutParams().height = percent;
        cardView.requestLayout();
    }

    /**
     * Rebuilds all tabs from the adapter's page titles, inflating one custom_tab_view per page.
     */
    public void setTabsFromPagerAdapter(@NonNull final PagerAdapter adapter) {
        tl_quiz.removeAllTabs();
        final int adapterCount = adapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            TextView view = (TextView) View.inflate(hostActivity, R.layout.custom_tab_view, null);
            view.setGravity(Gravity.CENTER);
            view.setText(adapter.getPageTitle(i));
            // True only on the first pass, since all tabs were removed above, so the first tab
            // starts with white text and the active background. Later tabs get the inactive
            // background and keep the layout's default text colour.
            if (tl_quiz.getTabCount() == 0) {
                view.setTextColor(ContextCompat.getColor(hostActivity, R.color.white));
                view.setBackgroundResource(R.drawable.active_tab_background_rtl);
            } else if (i == adapterCount - 1) {
                view.setBackgroundResource(R.drawable.inactive_tab_background_rtl);
            } else {
                view.setBackgroundResource(R.drawable.inactive_tab_background_rtl);
            }
            tl_quiz.addTab(tl_quiz.newTab().setCustomView(view));
        }
    }

    /**
     * After the tabs are built, swiping the pager selects the matching tab and selecting a tab
     * moves the pager.
     */
    public void setupWithViewPager(@NonNull final ViewPager viewPager) {
        final PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null)
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        setTabsFromPagerAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_quiz));
        tl_quiz.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        if (adapter.getCount() > 0) {
            final int curItem =
                    viewPager.getCurrentItem();
            final int selectedTabPosition =
                    tl_quiz.getSelectedTabPosition();
        }
    }
}
