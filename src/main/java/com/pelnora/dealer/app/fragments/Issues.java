/*
 * Lists feedback categories fetched from the server and opens a complaint form for the one tapped.
 * onCreateView sets up the list and a swipe-to-refresh, then requests the categories as request 1.
 * The reply arrives through onFinish or onError, which either fill the adapter or show the empty
 * message. The click listener reads the tapped row's JSON back out of the adapter, so adapter
 * items and list positions must stay aligned.
 */
package com.pelnora.dealer.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.ComplaintsAdapter;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class Issues extends Parent implements IResponseHandler {
    private RecyclerView rv_notifications;
    private TextView emptyTV;
    private ProgressBar progressBar;
    private ComplaintsAdapter adapter;
    private CustomSwipeToRefresh mSwipeRefreshLayout;
    /**
     * One listener is shared by every row. The adapter attaches it to each row, and the row's
     * layout position indexes into the adapter's JSON array.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                switch (v.getId()) {
                    case R.id.rootView:
                        int position = rv_notifications.getChildLayoutPosition(v);
                        JSONObject jsonObject = adapter.getItems().getJSONObject(position);
                        // The whole category object is passed to SendComplaint as a JSON string,
                        // together with the issues title.
                        pelnora.swiftFragment(SendComplaint.newInstance(pelnora.getString(R.string.issues), jsonObject.toString()), "sendComplaint");
                        break;
                }

            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        }
    };

    public static Issues newInstance() {
        return new Issues();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.f_notifications, container, false);
        pelnora.onFragmentInteraction(2, pelnora.getString(R.string.issues), null, false, true);
        ((TextView) v.findViewById(R.id.tv_title)).setText(getString(R.string.my_meetings_desc));
        rv_notifications = (RecyclerView) v.findViewById(R.id.rv_notifications);
        emptyTV = (TextView) v.findViewById(R.id.emptyTV);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        rv_notifications.setLayoutManager(new LinearLayoutManager(pelnora, LinearLayoutManager.VERTICAL, false));
        rv_notifications.setNestedScrollingEnabled(false);
        adapter = new ComplaintsAdapter();
        adapter.setOnClickListener(clickListener);
        rv_notifications.setAdapter(adapter);
        mSwipeRefreshLayout = (CustomSwipeToRefresh) v.findViewById(R.id.swipe_refresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        // The swipe spinner stops immediately rather than when the reply arrives. The separate
        // progress bar is hidden by showProgress once a reply comes in.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
            getMeetingsIssues();
        });

        getMeetingsIssues();
        AppAnalytic.getInstance(pelnora).logScreenView(pelnora, "Issues Page");
        return v;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        super.onPrepareOptionsMenu(menu);
    }

    private void getMeetingsIssues() {
        try {
            // Request id 1 ties this call to the matching branches in onFinish and onError. The
            // payload is an empty JSON object.
            AppHandler.getInstance().getPerformanceData(pelnora, this, 1, "feedbackcategories", "{}");
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onError(String aErrorMessage, int aRequestId, int arg2) {
        super.onError(aErrorMessage, aRequestId, arg2);
        showProgress(false);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        // Only request 1 shows the empty message and a toast with the server's error text.
        if (aRequestId == 1) {
            emptyTV.setVisibility(View.VISIBLE);
            pelnora.showToast(aErrorMessage);
        }
    }

    @Override
    public void onFinish(Object object, int aRequestId, boolean arg2) {
        try {
            showProgress(false);
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
            // Ids 1 and 2 share the same parsing, though only id 1 is ever sent from this
            // fragment.
            if (aRequestId == 1 || aRequestId == 2) {
                JSONObject jObj = new JSONObject(object.toString());
                if (jObj.optString("status_code").equalsIgnoreCase("0")) {
                    if (jObj.has("categories")) {
                        // The categories field may arrive as a single object or as an array. A
                        // single object such as {"id":"x"} is wrapped into an array of length 1,
                        // so the adapter always receives an array.
                        Object obj = jObj.get("categories");
                        JSONArray jsnArray = new JSONArray();
                        if (obj instanceof JSONObject) {
                            jsnArray.put(obj);
                        } else if (obj instanceof JSONArray) {
                            jsnArray = ((JSONArray) obj);
                        }
                        // Only a non-empty list returns early. These cases all fall through to the
                        // empty message: status 0 with categories missing or empty, and any status
                        // other than 0 or 904.
                        if (jsnArray.length() > 0) {
                            adapter.setItems(jsnArray);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }

                }

                else if ("904".equalsIgnoreCase(jObj.optString("status_code"))) {
                    // Status 904 sends the user to the login screen with the server's message and
                    // skips the empty message.
                    pelnora.launchLoginActivity(jObj.optString("status_desc"));
                    return;
                }
                emptyTV.setVisibility(View.VISIBLE);

            }
        } catch (Throwable e) {
            TraceUtils.logThrowable(e);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, pelnora.getString(R.string.issues), null, false, true);
        }
    }

    /**
     * Called with false on every reply, so the bar never stays visible after a response.
     */
    public void showProgress(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(true);
        } else {
            progressBar.setIndeterminate(false);
            progressBar.setVisibility(View.GONE);
        }
    }
}
