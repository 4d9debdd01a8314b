/*
 * Hosts a tabbed screen whose ViewPager holds a SIM registration page and a SIM status page, added
 * only when the stored dealer type is distributor, sp or asp. onCreateView builds the adapter and
 * fills it. It then mirrors the pages into tl_topup as custom TextView tabs, links tabs and pager
 * both ways, and after a 100 ms delay moves to the page named by the tabId argument. Tab text
 * turns white when selected and black when unselected, and the surrounding card is sized to a
 * percentage of the display height. A voucher eligibility response with request id 1 is written
 * into shared Constants fields.
 */
package com.pelnora.dealer.app.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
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
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONObject;

public class SimRegistration extends Parent {
    private TabLayout tl_topup;
    private ViewPagerAdapter simRegisterAdapter;
    /**
     * One-based page index read from the arguments in onCreate; 0, the default, leaves the pager
     * on its first page.
     */
    private int tabId;
    private MaterialCardView cardView;

    public SimRegistration() {
        this.tl_topup = null;
        this.simRegisterAdapter = null;
    }

    private void getVoucherTagEligibility() {
        try {
            JSONObject object = new JSONObject();
            object.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            object.put("roleid", "100110");


            AppHandler.getInstance().getData(pelnora, this, 1, "getVoucherTagEligibility", object.toString(), true);

        } catch (Exception e) {
            TraceUtils.logException(e);


        }
    }

    /**
     * Stores id under the same "tabId" key that onCreate reads, so fragments made here always
     * carry arguments.
     */
    public static SimRegistration newInstance(int id) {
        SimRegistration fragment = new SimRegistration();
        Bundle b = new Bundle();
        b.putInt("tabId", id);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * A status_code of "0" sets the eligible status and turns voucher scanning on. Any other code,
     * including a missing one that optString returns as an empty string, sets both off.
     * status_desc is stored in either case, and because these fields live on the Constants
     * singleton, other screens see the last result.
     */
    private void parseVoucherTagEligibility(Object response) {
        try {
            JSONObject object = new JSONObject(response.toString());
            String strStatusCode = object.optString("status_code");
            if (strStatusCode.equalsIgnoreCase("0")) {
                Constants.getInstance().VOUCHER_TAGGING_ELIGIBILITY_STATUS = Constants.getInstance().VOUCHER_TAGGING_ELIGIBILITY;
                Constants.getInstance().SCAN_VOUCHER_STATUS = true;
            } else {
                Constants.getInstance().VOUCHER_TAGGING_ELIGIBILITY_STATUS = Constants.getInstance().VOUCHER_TAGGING_NOT_ELIGIBILITY;
                Constants.getInstance().SCAN_VOUCHER_STATUS = false;
            }
            Constants.getInstance().VOUCHER_STATUS = object.optString("status_desc");
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    /**
     * Each matching check appends the same two pages, registration then status. An unmatched
     * dealer type leaves the adapter empty and the tab strip with no tabs.
     */
    private void setupViewPager(ViewPager viewPager) {

        if (AppPreferences.getInstance(pelnora).getFromStore("dealertype").equals(getString(R.string.distributor))) {

            simRegisterAdapter.addFrag(SimCardRegistration.newInstance(), pelnora.getString(R.string.sim_registration));
            simRegisterAdapter.addFrag(SimCardStatus.newInstance(pelnora.getString(R.string.sim_status)), pelnora.getString(R.string.sim_status));
        }
        if (AppPreferences.getInstance(pelnora).getFromStore("dealertype").equals(getString(R.string.sp))) {
            simRegisterAdapter.addFrag(SimCardRegistration.newInstance(), pelnora.getString(R.string.sim_registration));
            simRegisterAdapter.addFrag(SimCardStatus.newInstance(pelnora.getString(R.string.sim_status)), pelnora.getString(R.string.sim_status));
        }
        // Unlike the two exact checks above, this comparison ignores case.
        if (AppPreferences.getInstance(pelnora).getFromStore("dealertype").equalsIgnoreCase(pelnora.getString(R.string.asp))) {
            simRegisterAdapter.addFrag(SimCardRegistration.newInstance(), pelnora.getString(R.string.sim_registration));
            simRegisterAdapter.addFrag(SimCardStatus.newInstance(pelnora.getString(R.string.sim_status)), pelnora.getString(R.string.sim_status));
        }
        // The adapter must be set here, before setupWithViewPager runs, because that method throws
        // when the pager has none.
        viewPager.setAdapter(simRegisterAdapter);
        simRegisterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Precondition: arguments exist, as newInstance ensures; getArguments returns null for a
        // fragment built through the bare constructor.
        tabId = bundle.getInt("tabId", 0);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sim_registration, container, false);
        pelnora.onFragmentInteraction(2, getString(R.string.subscriber_registation), "", false, true);
        tl_topup = view.findViewById(R.id.tl_topup);
        tl_topup.setTabMode(TabLayout.MODE_SCROLLABLE);
        cardView = view.findViewById(R.id.cardView);
        final ViewPager pager = view.findViewById(R.id.viewpager_sim);
        // ViewPager raises limits below 1 to 1, so one page on each side of the current page is
        // still kept alive.
        pager.setOffscreenPageLimit(0);
        // A fresh adapter on the child fragment manager is made each time the view is rebuilt, so
        // pages are never appended to an old adapter.
        simRegisterAdapter = new ViewPagerAdapter(getChildFragmentManager());
        setupViewPager(pager);

        setupWithViewPager(pager);
        setCardHeight(55);
        tl_topup.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    TextView tv = (TextView) tab.getCustomView();
                    tv.setTextColor(ContextCompat.getColor(pelnora, R.color.white));

                    int position = tab.getPosition();
                    if (position == 0) {
                        setCardHeight(55);
                    } else {
                        setCardHeight(55);
                    }
                } catch (Exception ex) {
                    TraceUtils.logException(ex);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                final TextView tv = (TextView) tab.getCustomView();
                tv.setTextColor(ContextCompat.getColor(pelnora, R.color.black));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
        Handler handler = new Handler();
        // The jump waits 100 ms after the view is returned. tabId is one-based: tabId 2 selects
        // index 1, the status page, and tabId 0 keeps index 0. The Handler posts to the thread
        // running onCreateView.
        handler.postDelayed(() -> {

            if (tabId > 0) {
                pager.setCurrentItem(tabId - 1);
            }

        }, 100);
        return view;
    }


    @Override
    public void onError(String errorMessage, int req_id, int errorCode) {
        super.onError(errorMessage, req_id, errorCode);
        // The parent handles every error first; a toast follows only when errorCode is not -1000.
        // Concatenation shows a null message as the text "null".
        if (errorCode != -1000) {
            pelnora.showToast("" + errorMessage);
        }
    }

    @Override
    public void onFinish(Object response, int req_id, boolean val) {
        super.onFinish(response, req_id, val);
        switch (req_id) {
            case 1:
                parseVoucherTagEligibility(response);

                break;
        }


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show do not rebuild the view, so the host title is set again whenever the
        // fragment becomes visible.
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.subscriber_registation), "", false, true);
        }
    }

    /**
     * Example: a 2000 px tall display and percentage 55 give 2000 * 55 / 100 = 1100 px.
     * Multiplying before dividing keeps integer division from truncating the percentage to zero.
     */
    public void setCardHeight(int percentage) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        pelnora.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int sixtyPercentHeight = displayMetrics.heightPixels * percentage / 100;
        cardView.getLayoutParams().height = sixtyPercentHeight;
        cardView.requestLayout();
    }

    public void setTabsFromPagerAdapter(@NonNull PagerAdapter ctx) {
        // Existing tabs are cleared first, so a second call rebuilds the strip rather than
        // appending to it.
        tl_topup.removeAllTabs();
        int adapterCount = ctx.getCount();
        for (int i = 0, count = adapterCount; i < count; i++) {
            TextView tv = (TextView) View.inflate(pelnora, R.layout.tab_text_view, null);
            tv.setGravity(Gravity.CENTER);
            tv.setText(ctx.getPageTitle(i));
            // Only the first tab, detected while the strip is still empty, starts white as if
            // selected; both later branches use extra_dark. A tab shows black only after it has
            // been selected and left.
            if (tl_topup.getTabCount() == 0) {
                tv.setTextColor(ContextCompat.getColor(pelnora, R.color.white));
            } else {
                if (i == count - 1) {
                    tv.setTextColor(ContextCompat.getColor(pelnora, R.color.extra_dark));
                } else {
                    tv.setTextColor(ContextCompat.getColor(pelnora, R.color.extra_dark));
                }
            }
            tl_topup.addTab(tl_topup.newTab().setCustomView(tv));
        }
    }

    public void setupWithViewPager(@NonNull final ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        setTabsFromPagerAdapter(adapter);
        // The first listener moves the tab indicator when the pager changes page; the second moves
        // the pager when a tab is chosen.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_topup));
        tl_topup.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            boolean firstScroll = true;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // The first onPageScrolled report with zero offset forces the pager to page 0
                // once; firstScroll then stays false, so later scrolls skip this.
                if (firstScroll && positionOffset == 0 && positionOffsetPixels == 0) {
                    onPageSelected(0);
                    firstScroll = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

}
