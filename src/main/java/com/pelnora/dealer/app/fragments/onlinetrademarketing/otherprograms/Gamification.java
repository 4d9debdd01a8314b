/*
 * Shows one program as two swipeable pages, Mission and Rewards, under a TabLayout whose tabs are
 * custom TextViews. The program arrives as a JSON object, is stored as a string in the arguments
 * and is parsed back in onCreate. onCreateView then reads its "name" and "code" for the title and
 * for both pages. setupViewPager has to run before setupWithViewPager, which throws when the pager
 * has no adapter. After that, tab selection and page swipes are kept in sync in both directions.
 * setCardHeight lets callers size the card as a percentage of screen height.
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

public class Gamification extends Parent {

    private TabLayout tl_Gamification = null;
    private ViewPagerAdapter mGamificationAdapter = null;
    private TextView page_title;
    /**
     * Parsed program JSON; stays null if the arguments are missing or fail to parse.
     */
    private JSONObject object;

    /**
     * The object is stored as its JSON text because a Bundle cannot hold a JSONObject directly;
     * object must be non-null here.
     */
    public static Gamification newInstance(JSONObject object) {
        Gamification myFragment = new Gamification();

        Bundle args = new Bundle();
        args.putString("obj", object.toString());
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        if (args != null) {
            try {
                String objss = args.getString("obj");
                object = new JSONObject(objss);
                TraceUtils.logE("object", object.toString());
            } catch (JSONException e) {
                TraceUtils.logException(e);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.nby_gamification, container, false);
        pelnora.onFragmentInteraction(2, pelnora.getString(R.string.gamification), null, false, true);
        tl_Gamification =  rootView.findViewById(R.id.tl_Gamification);
        page_title =  rootView.findViewById(R.id.tvHelp);
        page_title.setText(object.optString("name"));
        ViewPager pager =  rootView.findViewById(R.id.vpGamification);
        cardView =  rootView.findViewById(R.id.card_view);

        // Uses the child fragment manager because the pages are fragments nested inside this one.
        mGamificationAdapter = new ViewPagerAdapter(getChildFragmentManager());
        setupViewPager(pager);
        setupWithViewPager(pager);
        // Recolors the custom tab text views created in setTabsFromPagerAdapter: orange when
        // selected, grey when not.
        this.tl_Gamification.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                try {
                    TextView text=(TextView) tab.getCustomView();
                    text.setTextColor( ContextCompat.getColor(pelnora,R.color.STANDARD_ORANGE));
                }
                catch (Exception e){
                    TraceUtils.logException(e);
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView text=(TextView) tab.getCustomView();
                text.setTextColor( ContextCompat.getColor( pelnora,R.color.Grey));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        AppAnalytic.getInstance(pelnora).
                logScreenViewWithData(pelnora, "Outlet Program Page",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "Outlet Program Page",
                        "", "", "");
        return rootView;
    }

    private MaterialCardView cardView;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {

            pelnora.onFragmentInteraction(2, pelnora.getString(R.string.gamification), null, false, true);

        }
    }

    /**
     * per is a percentage of the display height in pixels. With a 2400 px screen and per 40, 2400
     * * 40 / 100 gives 960 px; multiplying before dividing keeps integer precision.
     */
    public void setCardHeight(int per) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        pelnora.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels * per / 100;
        cardView.getLayoutParams().height = height;
        cardView.requestLayout();
    }

    /**
     * Both pages get the same program name and code, and the order added sets the tab order:
     * Mission at 0, Rewards at 1.
     */
    private void setupViewPager(ViewPager viewPager) {
        mGamificationAdapter.addFrag(Mission.newInstance(object.optString("name"),object.optString("code")), pelnora.getString(R.string.mission));
        mGamificationAdapter.addFrag(Rewards.newInstance(object.optString("name"),object.optString("code")), pelnora.getString(R.string.rewards));
        viewPager.setAdapter(mGamificationAdapter);
        mGamificationAdapter.notifyDataSetChanged();

    }

    /**
     * Replaces all tabs with one centered TextView per page, titled by the adapter's page title.
     * Only the first tab (tab count 0 when it is built) starts orange; every later tab, the last
     * included, is grey.
     */
    public void setTabsFromPagerAdapter(@NonNull final PagerAdapter adapter) {
        tl_Gamification.removeAllTabs();
        int adpterCount = adapter.getCount();
        for (int i = 0; i < adpterCount; i++) {
            TextView view = (TextView) View.inflate(pelnora, R.layout.nby_tabchild, null);
            view.setGravity(Gravity.CENTER);
            view.setText(adapter.getPageTitle(i));
            if (tl_Gamification.getTabCount() == 0) {
                view.setTextColor( ContextCompat.getColor(pelnora, R.color.STANDARD_ORANGE));
            } else if (i == adpterCount - 1) {
                view.setTextColor( ContextCompat.getColor(pelnora, R.color.Grey));
            } else {
                view.setTextColor( ContextCompat.getColor(pelnora, R.color.Grey));
            }

            tl_Gamification.addTab(tl_Gamification.newTab().setCustomView(view));
        }
    }

    /**
     * Throws IllegalArgumentException when the pager has no adapter, so setupViewPager must be
     * called first.
     */
    public void setupWithViewPager(@NonNull final ViewPager viewPager) {
        final PagerAdapter adapter = viewPager.getAdapter();

        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }

        // Add the tabs to the TabLayout. The adapter's page title is used
        // as the tab name.

        setTabsFromPagerAdapter(adapter);


        // Keep the selected tab in sync with the ViewPager's current item

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_Gamification));

        // Switch the ViewPager's page when a tab is selected
        this.tl_Gamification.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

    }
}
