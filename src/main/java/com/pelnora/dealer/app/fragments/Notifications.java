/*
 * Shows a notification list screen inside the host, using a RecyclerView with a "go to top"
 * button, pull-to-refresh and request callbacks. When the view is built, the launcher badge count
 * is reset and the list adapter and scroll and refresh listeners are wired. Refresh does not
 * request data here: it hides the content for two seconds and then restores it. The onFinish and
 * onError callbacks stop the progress bar and refresh spinner, and a "904" status sends the user
 * to login. The screen title, loaded in onCreate, is passed to the host each time the fragment is
 * created or shown again.
 */
package com.pelnora.dealer.app.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.NotificationsAdapter;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.helper.RecyclerOnScrollListener;
import com.pelnora.dealer.app.utils.TraceUtils;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

public class Notifications extends Parent implements IResponseHandler, View.OnClickListener {
    private CustomSwipeToRefresh mSwipeRefreshLayout;
    private RecyclerView rv_notifications;
    private LinearLayoutManager notificatioManager;
    private FloatingActionButton notificationGoTopIV;
    private TextView notificationEmptyTV;
    private ProgressBar notificationProgressBar;
    private String notificatioTitle;
    private LinearLayout mainLyt;

    /**
     * Returns a new instance on every call and sets no arguments, so all state comes from the
     * lifecycle methods.
     */
    public static Notifications newInstance() {
        Notifications fragment = new Notifications();

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreate has already run by this point, so notificatioTitle is set when it is passed to
        // the host.
        pelnora.onFragmentInteraction(0, notificatioTitle, null, false, true);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.mGoTopFab:
                    // The button is hidden before scrolling starts so it is not left showing once
                    // the list reaches the top.
                    notificationGoTopIV.setVisibility(View.GONE);
                    if (notificatioManager != null)
                        notificatioManager.smoothScrollToPosition(rv_notifications, null, 0);
                    break;

                case R.id.mTRedeemTV:
                    pelnora.showToast("Under development");
                    break;
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title is read once here and reused by onActivityCreated and onHiddenChanged.
        notificatioTitle = getResources().getString(R.string.notification_title);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        // Needed so the framework calls onPrepareOptionsMenu, which removes all menu items for
        // this screen.
        setHasOptionsMenu(true);
        mainLyt = view.findViewById(R.id.mainLyt);
        rv_notifications = view.findViewById(R.id.rv_notifications);
        notificationEmptyTV = view.findViewById(R.id.notificationEmptyTV);
        notificationProgressBar = view.findViewById(R.id.notificationProgressBar);

        ((TextView) view.findViewById(R.id.mTRedeemTV)).setOnClickListener(this);

        notificatioManager = new LinearLayoutManager(pelnora, RecyclerView.VERTICAL, false);
        rv_notifications.setLayoutManager(notificatioManager);
        NotificationsAdapter mAdapter = new NotificationsAdapter(pelnora);
        rv_notifications.setAdapter(mAdapter);
        // Item clicks from the adapter go to underDevelopmentListener, not to this fragment's
        // onClick.
        mAdapter.setOnClickListener(underDevelopmentListener);
        notificationGoTopIV = view.findViewById(R.id.mGoTopFab);
        notificationGoTopIV.setOnClickListener(this);
        try {
            // Resets the launcher icon badge to zero when the screen opens. A failure is only
            // logged, so view creation still completes.
            ShortcutBadger.applyCount(pelnora, 0);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        RecyclerOnScrollListener listener = new RecyclerOnScrollListener(notificatioManager) {
            @Override
            public void onLoadMoreData(int currentPage) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the button hides as soon as the user
                // starts a drag.
                if (newState == 1) {
                    notificationGoTopIV.setVisibility(View.GONE);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled() {
                // Each scroll event shows the button and posts its own hide after 1500 ms.
                // Example: events at 0 ms and 1000 ms both post a hide, so the button is hidden at
                // 1500 ms, only 500 ms after the second event.
                notificationGoTopIV.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notificationGoTopIV.setVisibility(View.GONE);
                    }
                }, 1500);
            }
        };

        rv_notifications.addOnScrollListener(listener);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // All five entries use the same color, so the refresh spinner has a single color.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.mColorPrimary, R.color.mColorPrimary, R.color.mColorPrimary, R.color.mColorPrimary, R.color.mColorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The content is hidden for 2000 ms and then shown again, and the spinner is
                // stopped in that same delayed step.
                mainLyt.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainLyt.setVisibility(View.VISIBLE);
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);

                    }
                }, 2000);
            }
        });
        AppAnalytic.getInstance(pelnora).logScreenView(pelnora, "Notifications Page");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(String ThrowableMessage, int type, int errorCode) {
        super.onError(ThrowableMessage, type, errorCode);
        // Stops both loading indicators on any error. Only error type 1 also shows the empty-list
        // message.
        showProgress(false);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        if (type == 1) {
            notificationEmptyTV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinish(Object response, int reqCode, boolean isTrue) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response.toString());
            // Compares status_code as a string, so both "904" and 904 in the JSON match. If the
            // text does not parse as JSON, the exception is logged and the refresh state is left
            // unchanged.
            if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);

            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onFinish(Object response, int reqCode) {
        try {
            showProgress(false);
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
            // Only a non-null response with request code 1 is logged. All responses stop the
            // indicators first.
            if (response != null && reqCode == 1) {
                TraceUtils.logE("Notifications", "Notifications info: " + response);

            }
        } catch (Throwable e) {
            TraceUtils.logThrowable(e);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment stays attached, so the title is sent to the host again each time it
        // becomes visible.
        if (!hidden)
            pelnora.onFragmentInteraction(0, notificatioTitle, null, false, true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Removes every item so this screen shows no options menu.
        menu.clear();
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * true shows an indeterminate spinner, and false turns off indeterminate mode before hiding
     * it.
     */
    public void showProgress(boolean status) {
        if (status) {
            notificationProgressBar.setVisibility(View.VISIBLE);
            notificationProgressBar.setIndeterminate(true);
        } else {
            notificationProgressBar.setIndeterminate(false);
            notificationProgressBar.setVisibility(View.GONE);
        }
    }

    View.OnClickListener underDevelopmentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (v.getId() == 2131362680)
                    pelnora.showToast("Under development");
            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        }
    };
}
