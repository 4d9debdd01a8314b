/*
 * Hosts the inbox screen: a scrollable TabLayout bound to a ViewPager2 whose three pages are
 * NotificationTransactions instances, each built in setupViewPager with its own string-resource
 * key. onCreateView sets up the toolbar, header icons and pager, then moves to the page given by
 * the "position" argument. A registered page-change callback keeps selectionPosition current,
 * tells the old and new pages when they hide or show, and recolours the tab labels. The child
 * pages drive the header icons, the pagination control and the count text through the public hide,
 * setup and show methods, and icon clicks go to the page at selectionPosition.
 */
package com.pelnora.dealer.app.fragments.inbox;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.LazyLoadingPagerAdapter;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.callbacks.PageChangeCallback;
import com.pelnora.dealer.app.controls.pagination.PaginationControl;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

public class Notification extends Parent implements View.OnClickListener, IDialogCallbacks {
    private FrameLayout fmBellNotification;
    private ImageView bellIV, delete_allIV;
    private TabLayout tlNotification = null;
    private ViewPager2 vp_notification;
    private LazyLoadingPagerAdapter notificationAdapter = null;
    private PaginationControl paginationControl;
    /**
     * Page requested through newInstance, counted from 1; 0 means no jump, so the pager stays on
     * its first page.
     */
    private int position = 0;
    /**
     * Index of the last selected pager page, set by the page-change callback; onClick and
     * getCurrentPage read it. It starts at 0, which matches the pager's first page.
     */
    private int selectionPosition;
    private CustomTextView tvNotificationCount;

    // Not registered anywhere; setupPageChangeListener installs the active callback
    private ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Same bookkeeping as the registered callback, without the previous-page notification
            // or the tab recolouring.
            selectionPosition = position;
            Fragment currentFragment = getFragmentAtPosition(position);
            if (currentFragment instanceof NotificationTransactions) {
                NotificationTransactions transactions = (NotificationTransactions) currentFragment;
                transactions.setNotificationCount();
                transactions.hideNotificationDeleteIcon();
                transactions.hidePaginationControl();
            }
        }
    };

    /**
     * Finds a page in the activity's fragment manager by the tag "f" plus its index, which relies
     * on the pager adding its pages under that tag. findFragmentByTag returns null for a page that
     * has not been added yet, and the instanceof checks in the callers then skip it.
     */
    private Fragment getFragmentAtPosition(int position) {
        String tag = "f" + position;
        return pelnora.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Stores the page in the arguments so onCreate can read it back after the fragment is
     * recreated.
     */
    public static Notification newInstance(int position) {
        Notification fragment = new Notification();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key reads as 0, which means no initial jump.
            position = getArguments().getInt("position", 0);
        }
    }

    @SuppressLint({"ClickableViewAccessibility", "SuspiciousIndentation"})
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.changeLanguage(pelnora);
        View rootView = inflater.inflate(R.layout.fragment_notification, container, false);
        // The same toolbar call runs again in onHiddenChanged, so the title comes back when the
        // fragment is shown after being hidden.
        pelnora.onFragmentInteraction(2, pelnora.getString(R.string.inbox), "", false, true);
        paginationControl = rootView.findViewById(R.id.paginationControl);
        tvNotificationCount = rootView.findViewById(R.id.tvNotificationCount);
            fmBellNotification=rootView.findViewById(R.id.fmBellNotification);
            bellIV =rootView.findViewById(R.id.bellIV);
            bellIV.setOnClickListener(this);
            delete_allIV=rootView.findViewById(R.id.delete_allIV);
            delete_allIV.setOnClickListener(this);
        tlNotification=rootView.findViewById(R.id.tlNotification);
        tlNotification.setTabMode(TabLayout.MODE_SCROLLABLE);
        vp_notification=rootView.findViewById(R.id.vp_notification);
        // The adapter must be set before a TabLayoutMediator attaches, because attach throws when
        // the ViewPager2 has no adapter.
        setupViewPager();
        setupTabLayoutWithViewPager();
        setupPageChangeListener();

        // Recolours labels when tabs are tapped; updateTabSelection does the same colouring from
        // the pager side, so swipes and setCurrentPage keep the labels in step.
        tlNotification.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try{
                    // The custom view is the TextView from onConfigureTab; if it is missing or of
                    // another type, the exception is only logged.
                    TextView textView = (TextView) tab.getCustomView();
                    textView.setTextColor(ContextCompat.getColor(pelnora, R.color.new_blue_color));
                }catch (Exception e){
                    TraceUtils.logException(e);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                textView.setTextColor(ContextCompat.getColor(pelnora, R.color.gray_color_text));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
            // Converts the 1-based argument to a pager index: position 3 selects index 2, the
            // third tab.
            if(position>0){
            vp_notification.setCurrentItem(position-1);
            }
        // The bell and delete icons start hidden and appear only after a call to
        // hideNotificationDeleteIcon(false).
        hideNotificationDeleteIcon(true);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds and registers the callback that is actually active. It keeps its own
     * previousPosition, which starts at -1 so that the first selection notifies only the new page.
     */
    private void setupPageChangeListener() {
        ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            private int previousPosition = -1;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectionPosition=position;
                // Example: moving from page 0 to page 2 tells page 0 it is invisible; selecting
                // the page that is already current skips this step.
                if (previousPosition != -1 && previousPosition != position) {
                    Fragment previousFragment = getFragmentAtPosition(previousPosition);
                    if (previousFragment instanceof NotificationFragmentListener) {
                        NotificationFragmentListener listener = (NotificationFragmentListener) previousFragment;
                        listener.onFragmentInvisible();
                    }
                }
                Fragment currentFragment = getFragmentAtPosition(position);
                    // The new page hears onFragmentVisible first, then the three refresh calls in
                    // this order. Pages that are not created yet are skipped.
                    if (currentFragment instanceof NotificationFragmentListener) {
                        NotificationFragmentListener listener = (NotificationFragmentListener) currentFragment;
                        listener.onFragmentVisible();
                        listener.setNotificationCount();
                        listener.hideNotificationDeleteIcon();
                        listener.hidePaginationControl();
                    }
                // Saved after both notifications so the next selection can tell this page it is
                // leaving.
                previousPosition = position;
                updateTabSelection(position);
            }
        };
        vp_notification.registerOnPageChangeCallback(onPageChangeCallback);
    }

    private void setupTabLayoutWithViewPager() {

        // Builds one tab per adapter page, labelled with the adapter's page title. Tab 0 starts
        // blue because the pager opens on index 0; the other tabs start gray.
        new TabLayoutMediator(tlNotification, vp_notification, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Inflated without a parent, so layout params on the XML root are not applied; the
                // view only serves as the tab's custom view.
                @SuppressLint("InflateParams") TextView customView = (TextView) LayoutInflater.from(Notification.this.pelnora).inflate(R.layout.tab_item_for_tablayout, null);
                customView.setGravity(Gravity.CENTER);
                customView.setText(notificationAdapter.getPageTitle(position));
                if (position == 0) {
                    customView.setTextColor(ContextCompat.getColor(pelnora, R.color.new_blue_color));
                } else {
                    customView.setTextColor(ContextCompat.getColor(pelnora, R.color.gray_color_text));
                }
                tab.setCustomView(customView);
            }
        }).attach();

    }

    /**
     * Adds three pages in tab order, each with this fragment as its parent and a string key; the
     * second argument becomes the tab title.
     */
    private void setupViewPager() {
        notificationAdapter = new LazyLoadingPagerAdapter(pelnora, pelnora);
        notificationAdapter.addFragment(NotificationTransactions.newInstance(Notification.this, getString(R.string.inbox_key_cliq_my_acec)), getString(R.string.cliq_android_my_acec));
        notificationAdapter.addFragment(NotificationTransactions.newInstance(Notification.this, getString(R.string.merch_android_msgs)), getString(R.string.merch_android_msgs));
        notificationAdapter.addFragment(NotificationTransactions.newInstance(Notification.this, getString(R.string.retail_notifications)), getString(R.string.retail_notifications));
        vp_notification.setAdapter(notificationAdapter);
        setupTabLayoutWithViewPager();

    }

    /**
     * Example with 3 tabs and position 1: tab 1 turns blue and tabs 0 and 2 turn gray. A position
     * at or past the tab count changes nothing.
     */
    private void updateTabSelection(int position) {
        if (tlNotification != null && position < tlNotification.getTabCount()) {
            TabLayout.Tab selectedTab = tlNotification.getTabAt(position);
            if (selectedTab != null && selectedTab.getCustomView() != null) {
                TextView textView = (TextView) selectedTab.getCustomView();
                textView.setTextColor(ContextCompat.getColor(pelnora, R.color.new_blue_color));
            }

            for (int i = 0; i < tlNotification.getTabCount(); i++) {
                if (i != position) {
                    TabLayout.Tab tab = tlNotification.getTabAt(i);
                    if (tab != null && tab.getCustomView() != null) {
                        TextView textView = (TextView) tab.getCustomView();
                        textView.setTextColor(ContextCompat.getColor(pelnora, R.color.gray_color_text));
                    }
                }
            }
        }
    }
    /**
     * Returns the index recorded by the page callback, not a fresh read of the pager.
     */
    public int getCurrentPage() {
        return selectionPosition;
    }
    /**
     * The bell frame and the delete icon always change visibility together. Both fields are set in
     * onCreateView, so this must not be called before the view exists.
     */
    public void hideNotificationDeleteIcon(boolean hide){
        if(hide){
            fmBellNotification.setVisibility(View.GONE);
            delete_allIV.setVisibility(View.GONE);
        }else{
            fmBellNotification.setVisibility(View.VISIBLE);
            delete_allIV.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Toggles the pagination control, which is found in onCreateView, between GONE and VISIBLE.
     */
    public void hidePaginationControl(boolean hide){
        if(hide){
            paginationControl.setVisibility(View.GONE);
        }else{
            paginationControl.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Sends the icon action to the page at selectionPosition through the adapter. The cast holds
     * because setupViewPager adds only NotificationTransactions pages.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bellIV: {
                NotificationTransactions notificationTransFragment=(NotificationTransactions) notificationAdapter.getFragmentAtPosition(selectionPosition);
                notificationTransFragment.showCheckBoxAsReaded();
                break;
            }
            case R.id.delete_allIV: {
                NotificationTransactions notificationTransFragment=(NotificationTransactions) notificationAdapter.getFragmentAtPosition(selectionPosition);
                notificationTransFragment.showCheckBoxAsDelete();
                break;
            }
        }
    }

    /**
     * Out-of-range pages are ignored. A valid page scrolls smoothly, and the registered callback
     * then updates selectionPosition and the tabs.
     */
    public void setCurrentPage(int page) {
        if (vp_notification != null && page >= 0 && page < notificationAdapter.getItemCount()) {
            vp_notification.setCurrentItem(page, true);
        }
    }
    /**
     * Sets the number of pages on the control and sends each page the user picks to the tab
     * currently shown (read from getCurrentItem at that moment). The pick is forwarded only if
     * that fragment implements PageChangeCallback; otherwise it is dropped.
     */
    public void setupPagination(int totalPages) {
        paginationControl.setup(totalPages, new PaginationControl.PageChangeCallback() {
            @Override
            public void onPageSelected(int currentCompletedPage) {
                int currentPosition = vp_notification.getCurrentItem();
                Fragment currentFragment = notificationAdapter.getFragmentAtPosition(currentPosition);
                if (currentFragment instanceof PageChangeCallback) {
                    ((PageChangeCallback) currentFragment).onPageSelected(currentCompletedPage);
                    TraceUtils.logE("","currentPosition $currentPosition");
                }
            }
        });

    }
    /**
     * Hands the count string and the count view to Utils.updateTextSize.
     */
    public void showNotificationCount(String notiCount){
        Utils.updateTextSize(notiCount,tvNotificationCount);
    }
    /**
     * Contract that pages implement to hear about visibility from the registered page callback;
     * onFragmentVisible always comes before the three refresh methods.
     */
    public interface NotificationFragmentListener {
        void onFragmentVisible();
        void onFragmentInvisible();
        void setNotificationCount();
        void hideNotificationDeleteIcon();
        void hidePaginationControl();
    }

    /**
     * Dialog results need no action on this screen.
     */
    @Override
    public void onCancel(int requestType, Object object) {

       }

    @Override
    public void onOK(int requestType, Object object) {
       }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Restores the inbox toolbar each time the fragment is shown again.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, pelnora.getString(R.string.inbox), "", false, true);
        }
    }
}
