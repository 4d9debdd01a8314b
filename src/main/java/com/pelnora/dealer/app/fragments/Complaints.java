/*
 * Shows the user's complaints in a RecyclerView and loads them with a signed JSON POST. It also
 * offers pull-to-refresh, a send-complaint action on each row and a menu item that opens the
 * issues screen. onCreateView wires the views and adapter, then calls getComplaintsCategories,
 * which posts with request code 1; the reply comes back to onFinish or onError, since this
 * fragment is the IResponseHandler. Both callbacks stop the progress bar and the refresh spinner
 * first, then either fill the adapter or show a no-data view in mainLyt. Row clicks index the
 * adapter's JSON array by layout position, so those items must match what is on screen.
 */
package com.pelnora.dealer.app.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.ComplaintsAdapter;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppLogRequests;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Item;
import com.pelnora.dealer.app.common.MixUpValue;
import com.pelnora.dealer.app.common.ProjectHeaders;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.tasks.HTTPPostTask;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Complaints extends Parent implements IResponseHandler, MenuItem.OnMenuItemClickListener {
    private TextView complaintsEmptyTV;
    private View complaintView;
    private RecyclerView rv_notifications;
    /**
     * Resolved once in onCreate, then reapplied in onActivityCreated and each time the fragment is
     * shown again.
     */
    private String ComplaintsTitle;
    /**
     * Holds the JSONArray that the list displays and that the click listener reads by position.
     */
    private ComplaintsAdapter complaintsAdapter;
    /**
     * Pull-to-refresh spinner; both onFinish and onError turn it off and re-enable it.
     */
    private CustomSwipeToRefresh mComplaintsRefreshLayout;
    /**
     * The container handed to showNoDataView; hidden again at the start of every load.
     */
    private LinearLayout mainLyt;
    private ProgressBar complaintsProgressBar;

    /**
     * Cached responses get no handling here; only the two-argument onFinish below acts on a reply.
     */
    @Override
    public void onFinish(Object response, int requestCode, boolean isCachedData) {

    }


    /**
     * Handles only the btSendComplaint view; any other view id is ignored.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {

                if (v.getId() == R.id.btSendComplaint) {
                    // The view's layout position is used directly as an index into the adapter's
                    // JSON array.
                    int pos = rv_notifications.getChildLayoutPosition(v);
                    JSONObject selObj = complaintsAdapter.getItems().getJSONObject(pos);
                    // The selected complaint is passed on as its JSON string along with the
                    // complaints title, and the new fragment is swapped in under the tag
                    // "sendComplaint". A bad position makes getJSONObject throw, and the catch
                    // below only logs it.
                    pelnora.swiftFragment(SendComplaint.newInstance(pelnora.getString(R.string.complaints_), selObj.toString()), "sendComplaint");
                }

            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        }
    };


    /**
     * Parses every reply as a JSON object; a status_code of "904" sends the user to login, and
     * only request codes 1 and 2 update the list.
     */
    @Override
    public void onFinish(Object response, int requestCode) {
        try {

            // Spinners are reset before parsing, so a malformed reply that throws into the catch
            // still leaves the screen usable.
            showProgress(false);
            mComplaintsRefreshLayout.setRefreshing(false);
            mComplaintsRefreshLayout.setEnabled(true);

            JSONObject object = new JSONObject(response.toString());
            // "904" is matched before the request code is checked, so it sends the user to login
            // whichever request produced it; status_desc is passed on as the message.
            if ("904".equalsIgnoreCase(object.optString("status_code"))) {
                pelnora.launchLoginActivity(object.optString("status_desc"));
                return;
            }

            if (requestCode == 1 || requestCode == 2) {
                JSONObject respObj = new JSONObject(response.toString());
                // Anything other than status "0" with an issuelist key falls to the no-data view;
                // status_desc is used if present, otherwise the no_record_fnd string.
                if (respObj.optString("status_code").equalsIgnoreCase("0") && respObj.has("issuelist")) {
                    Object respStr = respObj.get("issuelist");

                    // the list may arrive as a single object or as an array
                    JSONArray complaintListArrJSONArray = new JSONArray();
                    // For example, an issuelist of {"id":5} becomes [{"id":5}], while
                    // [{...},{...}] is used as is; any other type leaves the empty array, so the
                    // no-data branch runs.
                    if (respStr instanceof JSONObject) {
                        complaintListArrJSONArray = new JSONArray();
                        complaintListArrJSONArray.put(respStr);
                    } else if (respStr instanceof JSONArray) {
                        complaintListArrJSONArray = (JSONArray) respStr;
                    }


                    // A non-empty list replaces the adapter's items, and the return skips the
                    // trace log and the empty-text hide below.
                    if (complaintListArrJSONArray.length() > 0) {
                        complaintsAdapter.setItems(complaintListArrJSONArray);
                        complaintsAdapter.notifyDataSetChanged();
                        return;
                    } else {
                        pelnora.showNoDataView(R.drawable.no_records, !TextUtils.isEmpty(respObj.optString("status_desc")) ? respObj.optString("status_desc") : pelnora.getString(R.string.no_record_fnd), mainLyt);
                    }
                } else {
                    pelnora.showNoDataView(R.drawable.no_records, !TextUtils.isEmpty(respObj.optString("status_desc")) ? respObj.optString("status_desc") : pelnora.getString(R.string.no_record_fnd), mainLyt);
                }

                TraceUtils.logE("Notifications", "Notifications info: " + response);
                complaintsEmptyTV.setVisibility(View.GONE);
            }

        } catch (Throwable th) {
            TraceUtils.logThrowable(th);
        }
    }

    /**
     * Builds the headers and JSON body for the issues list, signs them and posts with request code
     * 1; fromPullRefresh 2 means the swipe gesture started it, and any other value shows this
     * fragment's own progress bar.
     */
    private void getComplaintsCategories(int fromPullRefresh) {
        try {
            // Clears any no-data state from an earlier load while the new request runs.
            mainLyt.setVisibility(View.GONE);

            // The headers are cloned, and the per-request attributes below are set on the clone.
            Item itemToSend =
                    (Item) ProjectHeaders.getInstance().getHeaders(pelnora).clone();

            String key = AppPreferences.getInstance(pelnora)
                    .getFromStore("X-IMI-ACCESSKEY");
            itemToSend.setAttribute("X-IMI-OAUTH", key);
            itemToSend.setAttribute("X-IMI-LANG", pelnora.getLCode());
            itemToSend.setAttribute("X-IMI-FORWARDIP", Utils.getLocalIpAddress());
            // Category, subcategory and status are sent as empty strings; only userid, read from
            // the preference store, carries a value.
            JSONObject object = new JSONObject();
            try {
                object.put("category", "");
                object.put("subcategory", "");
                object.put("status", "");
                object.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            } catch (JSONException e) {
                TraceUtils.logException(e);
            }

            // request signature over body, salt and timestamp
            String date = Utils.getCurrentDate();
            // For example, a body {"category":"",...}, salt S and date D give the string
            // "REQBODY={...}&SALT=S&DT=D". The same date must also go into X-IMI-DT, so one value
            // is used for both.
            String combination = "REQBODY=" + object +
                    "&SALT=" + pelnora.getValues(key) +
                    "&DT=" + date;

            itemToSend.setAttribute("X-IMI-DT", date);
            itemToSend.setAttribute("X-IMI-SIGNATURE", new MixUpValue().encryption(combination));
            HTTPPostTask wt = new HTTPPostTask(pelnora, this);
            wt.setContentType("application/json");
            wt.setHeaders(itemToSend);

            // On pull-to-refresh the swipe spinner already shows progress, so both this fragment's
            // bar and the task's own progress are turned off.
            if (fromPullRefresh == 2) {
                showProgress(false);
                wt.disableProgress();
            } else {
                showProgress(true);
            }


            // Request code 1 is the one onFinish and onError check against.
            wt.userRequest(getString(R.string.service_task_url), 1, "getissueslist", object.toString());

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the toolbar title and highlights footer tab 3 once the host activity exists.
        this.pelnora.onFragmentInteraction(0, ComplaintsTitle, null, false, true);
        this.pelnora.highlightFooterTab(3);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        ComplaintsTitle = getResources().getString(R.string.complaints_);

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.bucket_menu_items, menu);
        super.onCreateOptionsMenu(menu, inflater);

        // The graph item may not exist in this menu, so it is null-checked before hiding.
        MenuItem menuItem = menu.findItem(R.id.menuItem_graphView);
        if (menuItem != null) {
            menuItem.setVisible(false);
        }

        // Unlike the graph item, this item is not null-checked, so bucket_menu_items must contain
        // notification_.
        MenuItem notification_ = menu.findItem(R.id.notification_);
        notification_.setVisible(true);
        notification_.setOnMenuItemClickListener(this);

    }

    /**
     * Inflates the layout, connects the list, adapter and refresh listener, then starts the first
     * load with fromPullRefresh 1 and logs the screen view.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        complaintView = inflater.inflate(R.layout.complaints_fragment, container, false);
        rv_notifications = complaintView.findViewById(R.id.rv_notifications);
        mainLyt = complaintView.findViewById(R.id.mainLyt);
        complaintsEmptyTV = complaintView.findViewById(R.id.complaintsEmptyTV);
        complaintsProgressBar = complaintView.findViewById(R.id.complaintsProgressBar);
        setHasOptionsMenu(true);

        rv_notifications.setLayoutManager(new LinearLayoutManager(pelnora, LinearLayoutManager.VERTICAL, false));
        rv_notifications.setNestedScrollingEnabled(true);

        complaintsAdapter = new ComplaintsAdapter();
        complaintsAdapter.setOnClickListener(itemClickListener);
        rv_notifications.setAdapter(complaintsAdapter);

        mComplaintsRefreshLayout = complaintView.findViewById(R.id.mComplaintsRefreshLayout);
        // Spinner colour is set to actionbar for all five slots.
        mComplaintsRefreshLayout.setColorSchemeResources(R.color.actionbar, R.color.actionbar, R.color.actionbar, R.color.actionbar, R.color.actionbar);
        mComplaintsRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Value 2 marks a swipe-started load, so the fragment's own progress bar stays
                // hidden.
                getComplaintsCategories(2);
            }
        });

        getComplaintsCategories(1);
        AppLogRequests.getInstance().logRequest(pelnora, "Complaints Page", "", pelnora.getLCode());
        AppAnalytic.getInstance(pelnora).logScreenView(pelnora, "Complaints page");

        return complaintView;
    }

    @Override
    public void onError(String message, int requestCode, int errorCode) {
        super.onError(message, requestCode, errorCode);

        // Spinners are reset for every request code, so a failed refresh never leaves them
        // running.
        showProgress(false);
        mComplaintsRefreshLayout.setRefreshing(false);
        mComplaintsRefreshLayout.setEnabled(true);

        // Only request code 1 shows the empty view and a toast; other codes just stop the spinners.
        if (requestCode == 1) {
            pelnora.showNoDataView(R.drawable.no_records, pelnora.getString(R.string.no_record_fnd), mainLyt);
            complaintsEmptyTV.setVisibility(View.GONE);
            pelnora.showToast(message);
        }
    }

    /**
     * When the fragment is shown again, the complaints title is reapplied; hiding does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
        } else {
            pelnora.onFragmentInteraction(0, ComplaintsTitle, null, false, true);
        }
    }

    /**
     * Opens the issues screen for notification_; returning false lets normal menu-item handling
     * continue afterwards.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.notification_) {
            pelnora.launchIssues();
        }
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
    }

    /**
     * Toggles both visibility and indeterminate mode, so the bar only animates while it is
     * visible.
     */
    public void showProgress(boolean action) {
        if (action) {
            complaintsProgressBar.setVisibility(View.VISIBLE);
            complaintsProgressBar.setIndeterminate(true);
        } else {
            complaintsProgressBar.setIndeterminate(false);
            complaintsProgressBar.setVisibility(View.GONE);
        }
    }


}
