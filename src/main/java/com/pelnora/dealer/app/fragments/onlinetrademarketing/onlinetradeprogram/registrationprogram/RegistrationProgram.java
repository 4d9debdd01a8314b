/*
 * Hosts a two-page tabbed screen with a Program page and a RegistrationStatus page, both built for
 * the same type read from the fragment arguments. onCreateView creates and fills the pager
 * adapter, then binds it to the TabLayout using custom text tabs whose colour follows the
 * selection. A pair of listeners keeps the selected tab and the visible page in step. The toolbar
 * title is chosen from type and sent to the hosting activity again whenever the fragment is shown
 * after being hidden.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing.onlinetradeprogram.registrationprogram;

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
import com.pelnora.dealer.app.fragments.onlinetrademarketing.onlinetradeprogram.registrationprogram.programs.Program;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.onlinetradeprogram.registrationprogram.registrationstatus.RegistrationStatus;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

public class RegistrationProgram extends Parent {

    private MaterialCardView cardView;
    private String title;
    private TabLayout tl_registrationProgram = null;
    private ViewPagerAdapter registrationProgramAdapter = null;
    /**
     * Selects the title: 0 gives the activation program title and any other value gives the online
     * trade program title. The same value is passed to both child pages.
     */
    private int type;
    /**
     * Page to open, counted from 1; 0 leaves the pager on its first page.
     */
    private int position = 0;

    /**
     * Values are stored in the argument Bundle so that onCreate reads them back, including when
     * Android recreates the fragment.
     */
    public static RegistrationProgram newInstance(int type, int position) {

        RegistrationProgram fragment = new RegistrationProgram();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The order of addFrag calls fixes the page indexes: 0 is Program and 1 is RegistrationStatus.
     * The adapter must already exist, so this runs only after onCreateView creates it.
     */
    private void setupViewPager(ViewPager viewPager) {
        registrationProgramAdapter.addFrag(new Program(type), activity.getString(R.string.program));
        registrationProgramAdapter.addFrag(new RegistrationStatus(type), activity.getString(R.string.registration_status));
        viewPager.setAdapter(registrationProgramAdapter);
        registrationProgramAdapter.notifyDataSetChanged();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key falls back to 0, which means the activation program title and the
            // first page.
            type = bundle.getInt("type", 0);
            position = bundle.getInt("position", 0);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.changeLanguage(activity);
        View view = inflater.inflate(R.layout.fragment_registration_program, container, false);
        title = getString(type == 0 ? R.string.activation_program : R.string.online_trade_program);
        activity.onFragmentInteraction(2, title, null, false, true);
        tl_registrationProgram = view.findViewById(R.id.tl_registration_program);
        ViewPager viewPager = view.findViewById(R.id.vp_registration_program);
        cardView = view.findViewById(R.id.cv_online_registration);
        registrationProgramAdapter = new ViewPagerAdapter(getChildFragmentManager());
        setupViewPager(viewPager);
        // Must follow setupViewPager, because setupWithViewPager throws when the pager has no
        // adapter yet.
        setupWithViewPager(viewPager);
        // Recolours the custom tab text: the newly selected tab gets the accent colour and the tab
        // just left turns dark grey.
        tl_registrationProgram.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(activity, R.color.appDarkGreyColor));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // position is 1-based, so position 2 opens index 1, the registration status page. With 0
        // the call is skipped and the first page stays shown.
        if (position != 0) {
            viewPager.setCurrentItem(position - 1);
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again after a fragment transaction hid it, the title is
        // re-sent so the toolbar reflects this screen.
        if (!hidden) {
            activity.onFragmentInteraction(2, title, null, false, true);
        }
    }

    /**
     * Sets the card height as a share of the screen height in pixels; a 2000 px screen with 40
     * gives 2000*40/100 = 800. Integer division drops any fraction. onCreateView must have run
     * first, because cardView is looked up there.
     */
    public void setCardHeight(int percentage) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int deviceHeight = metrics.heightPixels;
        int calculatedHeight = (deviceHeight * percentage) / 100;
        ViewGroup.LayoutParams params = cardView.getLayoutParams();
        params.height = calculatedHeight;
        cardView.requestLayout();
    }

    /**
     * A method to setup an array of tabs from PagerAdapter
     */
    public void setTabsFromPagerAdapter(@NonNull final PagerAdapter pagerAdapter) {
        // Existing tabs are removed first, so calling this again does not duplicate them.
        tl_registrationProgram.removeAllTabs();
        for (int i = 0, count = pagerAdapter.getCount(); i < count; i++) {
            TextView tabView = (TextView) View.inflate(activity, R.layout.custom_tab_layout, null);
            tabView.setGravity(Gravity.CENTER);
            tabView.setText(pagerAdapter.getPageTitle(i));
            // Only the first tab added gets the accent colour, matching the pager's initial page;
            // every later tab starts dark grey.
            if (tl_registrationProgram.getTabCount() == 0) {
                tabView.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
            } else {
                if (i == count - 1) {
                    tabView.setTextColor(ContextCompat.getColor(activity, R.color.appDarkGreyColor));
                } else {
                    tabView.setTextColor(ContextCompat.getColor(activity, R.color.appDarkGreyColor));
                }
            }
            tl_registrationProgram.addTab(tl_registrationProgram.newTab().setCustomView(tabView));
        }
    }


    public void setupWithViewPager(@NonNull final ViewPager viewPager) {


        final PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        // Populate the Tabs from the PagerAdapter
        setTabsFromPagerAdapter(adapter);

        // Two listeners keep the views in step: swiping a page moves the tab indicator, and
        // tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_registrationProgram));
        tl_registrationProgram.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        if (adapter.getCount() > 0) {
            int curItem = viewPager.getCurrentItem();
            final int selectedTabPosition = tl_registrationProgram.getSelectedTabPosition();
        }
    }

}
