/*
 * Shows one type of inbox notification as a paged, refreshable list inside a parent Notification
 * screen, and lets the user open items, mark them as read or delete them. Server calls go through
 * AppHandler with this fragment as the callback. onSuccess routes each response by request code to
 * list parsing, the unread count, a rating lookup, or a local update of rows after a read or
 * delete. The parent set by newInstance receives page counts, the unread count and the visibility
 * flags for its delete icon and pagination. Adapter callbacks fill the selection state; tapping
 * the action label turns it into selectedIds, which onSuccess later applies to the visible rows.
 */
package com.pelnora.dealer.app.fragments.inbox;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.InboxAdapterV1;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.callbacks.IResponseCallback;
import com.pelnora.dealer.app.callbacks.PageChangeCallback;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.DeeplinkHandler;
import com.pelnora.dealer.app.databinding.FragmentNotificationTransactionsv1Binding;
import com.pelnora.dealer.app.dialogfragments.DSFSatisfactionRatingDialog;
import com.pelnora.dealer.app.dialogfragments.SelectAllNotificationDialog;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationTransactions extends Parent implements PageChangeCallback, View.OnClickListener,
        IResponseCallback, IDialogCallbacks, InboxAdapterV1.IndexActionCallback, Notification.NotificationFragmentListener {
    private FragmentNotificationTransactionsv1Binding binding;

    /**
     * Last non-empty list the server returned. onClick maps an item view's Integer tag to a row
     * here, and the select-all and mode buttons pass it to the adapter.
     */
    private JSONArray jsonArray = new JSONArray();

    // current position
    private int currentPosition = -1;

    /**
     * Rows requested per page and used in setPageNo's ceiling division, so the list view and the
     * parent pagination agree on page size.
     */
    private final int pageSize = 10;

    private String type;
    private String pUniqueId;
    /**
     * Ids sent in the last read or delete update. onSuccess looks them up in the adapter rows and
     * removes each one it matches.
     */
    ArrayList selectedIds;
    private String NotificationCount;

    private boolean isDeleteIconHidden;
    private boolean isPaginationHidden;

    /**
     * Adapter positions in order of first selection, kept free of duplicates by getSelectedItem;
     * tv_select_all reads ids from selectedItemMap in this order.
     */
    private final List<String> sortedListID = new ArrayList<>();
    /**
     * Maps an adapter position string to the id of the item selected at that position.
     */
    HashMap selectedItemMap = new HashMap();

    /**
     * requestParams is rebuilt by each requestNotifications call, and onPageSelected reuses its
     * "type". responseJson holds the last list response, which the showCheckBoxAs methods read.
     */
    JSONObject requestParams, responseJson;

    /**
     * Parent screen set only through newInstance; every use is null-checked because the
     * no-argument constructor leaves it null.
     */
    private Notification notification;

    public NotificationTransactions() {
    }

    private InboxAdapterV1 inboxAdapter;

    /**
     * Request codes link each AppHandler call to its branch in onSuccess and onOK. Codes 3 and 4
     * are also the trailing number in the tvSelectAll tag, so the select-all dialog carries the
     * matching code.
     */
    private final int REQ_CODE_INDEX_LIST = 1;
    private final int REQ_CODE_NOTIFICATION_COUNT = 10;
    private final int REQ_CODE_DSF_VISIT_RATING = 1008;
    private final int REQ_CODE_UPDATE_INBOX_ITEM_READ = 3;
    private final int REQ_CODE_UPDATE_INBOX_ITEM_READ4 = 4;
    private final int REQ_CODE_UPDATE_INBOX_ITEM_READ5 = 5;
    private final int REQ_CODE_UPDATE_INBOX_ITEM_DELETED = 6;

    /**
     * Set once a non-empty list has been shown. While true, parseGetNotificationsResponse ignores
     * further list responses, and onResume skips reloading.
     */
    private boolean isDataLoaded = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentNotificationTransactionsv1Binding.inflate(inflater, container, false);
        // type is already set here because newInstance assigns it before the fragment is attached.
        pelnora.loggingEvent("InboxClick", type, "", type);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolBar();

        binding.bellIV.setOnClickListener(this);
        binding.deleteAllIV.setOnClickListener(this);
        binding.cbSelectAll.setOnClickListener(this);

        binding.rvInbox.setmPerPageCount(pageSize);

        // The adapter must exist before addShimmerForAdapter, which calls into it to show
        // placeholder rows while the first page loads.
        inboxAdapter = new InboxAdapterV1();
        inboxAdapter.setIndexActionCallback(this);
        inboxAdapter.setOnClickListener(this);
        addShimmerForAdapter();
        binding.rvInbox.setAdapter(inboxAdapter);

        // Page 1 uses REQ_CODE_INDEX_LIST, so its response also updates the page count in the
        // parent.
        requestNotifications(1, REQ_CODE_INDEX_LIST);
        requestNotificationCount(type, REQ_CODE_NOTIFICATION_COUNT);

        try {
            // Resets the launcher icon badge to zero while the inbox is open. Any exception is
            // logged and does not stop the rest of the setup.
            ShortcutBadger.applyCount(pelnora, 0);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

        FragmentNotificationTransactionsv1Binding swipe = binding;
        swipe.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
        // Pull to refresh repeats the initial load. requestNotifications resets isDataLoaded, so
        // the new response is not ignored.
        swipe.swipeRefreshLayout.setOnRefreshListener(() -> {
            requestNotifications(1, REQ_CODE_INDEX_LIST);
            requestNotificationCount(type, REQ_CODE_NOTIFICATION_COUNT);
        });

        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Notifications Page",
                "", "", "", type, "", "Notifications Page", "", "",
                "");
    }

    public void setPageNo(int count){
        if(notification != null){
            // Ceiling division: count 23 gives (23 + 9) / 10 = 3 pages, count 20 gives 2, and
            // count 0 gives 0.
            int pages = (count + pageSize - 1) / pageSize;
            notification.setupPagination(pages);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view binding. Callbacks that arrive later either check binding for null or
        // fail inside their try block, where the exception is logged.
        binding = null;
    }

    @Override
    public void onFragmentVisible() {
    }

    @Override
    public void onFragmentInvisible() {
        // Nothing to do here for now
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, page 1 and the count are fetched anew and
        // the toolbar title is restored.
        if (!hidden) {
            requestNotifications(1, REQ_CODE_INDEX_LIST);
            requestNotificationCount(type, REQ_CODE_NOTIFICATION_COUNT);
            setToolBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when no list has been shown yet and the fragment is visible, so returning
        // to a loaded screen does not refetch.
        if ( !isDataLoaded && isVisible()) {
            requestNotifications(1, REQ_CODE_INDEX_LIST);
            requestNotificationCount(type, REQ_CODE_NOTIFICATION_COUNT);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object object, boolean isFromCache) {
        try {
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.swipeRefreshLayout.setEnabled(true);

            // The refresh spinner is stopped first, whatever the request was, so a response of any
            // kind ends the loading state.
            if (binding.rvInbox == null) return;
            binding.rvInbox.setVisibility(View.VISIBLE);
            JSONObject jsonObject = (JSONObject) object;

            switch (requestCode) {
                case REQ_CODE_INDEX_LIST:
                // Code 7 is parsed like a first-page load, with the page count updated. Code 2
                // comes from onPageSelected and leaves the page count unchanged.
                case 7:
                    parseGetNotificationsResponse(object, true);
                    break;
                case 2:
                    parseGetNotificationsResponse(object, false);
                    break;
                case REQ_CODE_NOTIFICATION_COUNT:
                    // Status 904 sends the user to login. Parsing still goes on, so a response
                    // without a "data" object throws in getJSONObject and is logged by the catch.
                    if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                        pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
                    }
                    // Cached so that setNotificationCount can show it to the parent again later
                    // without a new request.
                    NotificationCount = jsonObject.getJSONObject("data").optString("count");
                    if (notification != null) {
                        notification.showNotificationCount(jsonObject.getJSONObject("data").optString("count"));
                    }
                    break;
                // 1008 is REQ_CODE_DSF_VISIT_RATING, the code used by getDSEVisitRating.
                case 1008:
                    parseDSEVisitRating(object);
                    break;

                case REQ_CODE_UPDATE_INBOX_ITEM_READ:
                case REQ_CODE_UPDATE_INBOX_ITEM_READ4:
                case REQ_CODE_UPDATE_INBOX_ITEM_READ5: {
                    if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                        pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
                    }
                    JSONArray tempArray = inboxAdapter.getItems();

                    // Walks the rows backwards so that removing row i does not shift rows not yet
                    // visited. Code 3 removes each matched row, code 4 sets its status to "2", and
                    // code 5 changes no row. After a match, the inner loop breaks.
                    for (int i = tempArray.length() - 1; i >= 0; i--) {
                        JSONObject tempItem = tempArray.getJSONObject(i);
                        for (int j = 0; j < selectedIds.size(); j++) {
                            if (Utils.getJSONString(tempItem, "id").equalsIgnoreCase(
                                    (String) selectedIds.get(j))) {
                                if (requestCode == REQ_CODE_UPDATE_INBOX_ITEM_READ) {
                                    tempArray.remove(i);
                                    selectedIds.remove(j);
                                } else if (requestCode == REQ_CODE_UPDATE_INBOX_ITEM_READ4) {
                                    tempItem.put("status", "2");
                                    tempArray.put(i, tempItem);
                                    selectedIds.remove(j);
                                }
                                break;
                            }
                        }
                    }

                    // Leaves selection mode: the select bar is hidden, checkboxes are turned off
                    // and the selection is cleared, then both the tab count and the app-wide count
                    // are refreshed.
                    binding.llSelectAll.setVisibility(View.GONE);
                    inboxAdapter.setCheckboxChoice(tempArray, false, false);
                    inboxAdapter.notifyDataSetChanged();
                    sortedListID.clear();
                    selectedItemMap.clear();

                    requestNotificationCount(type, REQ_CODE_NOTIFICATION_COUNT);
                    pelnora.getNotiCount();

                    break;
                }

                case REQ_CODE_UPDATE_INBOX_ITEM_DELETED: {

                    // Code 6 is the delete-all flow, so the adapter is emptied only once the
                    // server reports success.
                    if (Utils.isStatusSuccess(jsonObject)) {
                        inboxAdapter.clearItems();
                        inboxAdapter.notifyDataSetChanged();
                    }
                    break;
                }

                default:
                    binding.swipeRefreshLayout.setRefreshing(false);
                    binding.swipeRefreshLayout.setEnabled(true);
                    break;
            }

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onOK(int requestCode, Object object) {
        try {
            // object is the payload given to the confirmation dialog, so "id" is empty for delete
            // all, a single id for one item, or a comma-separated list from tv_select_all.
            JSONObject jsonObject = new JSONObject(object.toString());
            switch (requestCode) {
                case REQ_CODE_UPDATE_INBOX_ITEM_READ:
                case REQ_CODE_UPDATE_INBOX_ITEM_READ5:
                case REQ_CODE_UPDATE_INBOX_ITEM_DELETED:
                    // Status "3" is sent for the delete flows: deleteAllIV, a tapped item and delete all.
                    AppHandler.getInstance().updateInboxItem(pelnora, requestCode, jsonObject.optString("id"), "3", this);
                    break;
                case REQ_CODE_UPDATE_INBOX_ITEM_READ4:
                    // Code 4 is the mark-as-read flow, so status "2" is sent. onSuccess later sets
                    // the same status on the matching rows.
                    AppHandler.getInstance().updateInboxItem(pelnora, requestCode, jsonObject.optString("id"), "2", this);
                    break;
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onCancel(int requestCode, Object object) {

    }

    @Override
    public void onError(int requestCode, String message, int errorCode, Object object) {
        try {
            // The network popup is shown before the spinner is reset; the binding check covers
            // errors that arrive after onDestroy.
            pelnora.showNetworkPopup(errorCode);
            if (binding != null) {
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.swipeRefreshLayout.setEnabled(true);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    /*
    Handling index item click callback from adapter.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        try {
            String id = "";
            // Only item views carry an Integer tag. If their position has no row in jsonArray, the
            // method returns before the switch and nothing happens.
            if (v.getTag() instanceof Integer) {
                currentPosition = (int) v.getTag();
                JSONObject jsonObject = jsonArray.optJSONObject(currentPosition);
                if (jsonObject == null) {
                    return;
                }
                id = jsonObject.optString("id");
            }

            switch (v.getId()) {
                case R.id.cb_select_all:
                    // Checking the box selects every row and enables the action label; unchecking
                    // deselects all rows and makes the label grey and inert.
                    if (binding.cbSelectAll.isChecked()) {
                        inboxAdapter.setCheckboxChoice(jsonArray, true, true);
                        binding.tvSelectAll.setTextColor(ContextCompat.getColor(pelnora, R.color.color_blue));
                        binding.tvSelectAll.setOnClickListener(this);
                    } else {
                        inboxAdapter.setCheckboxChoice(jsonArray, true, false);
                        binding.tvSelectAll.setTextColor(ContextCompat.getColor(pelnora, R.color.grey_cccccc));
                        binding.tvSelectAll.setOnClickListener(null);
                    }
                    break;

                case R.id.bellIV:
                    // Enters mark-as-read mode. The label stays inert until getSelectedItem
                    // reports a selection.
                    binding.llSelectAll.setVisibility(View.VISIBLE);
                    binding.cbSelectAll.setChecked(false);
                    binding.tvSelectAll.setOnClickListener(null);
                    inboxAdapter.setCheckboxChoice(jsonArray, true, false);
                    binding.tvSelectAll.setTextColor(ContextCompat.getColor(pelnora, R.color.grey_cccccc));
                    binding.tvSelectAll.setText(pelnora.getResources().getString(R.string.markread));
                    // Tag format is title#message#code. tv_select_all splits it on "#" and uses
                    // the third part as the dialog request id: "4" here for mark as read, "3" for
                    // delete.
                    binding.tvSelectAll.setTag(pelnora.getResources().getString(R.string.selected) + "#" + pelnora.getResources().getString(R.string.markasread_selection) + "#" + "4");
                    break;

                case R.id.delete_tv:
                    JSONObject objData = new JSONObject();
                    objData.put("id", "");
                    // An empty id with code 6 asks to delete every item of this type once
                    // confirmed.
                    showDeleteConfirmation(objData, pelnora.getString(R.string.Are_you_sure_you_want_to_delete_all_items), REQ_CODE_UPDATE_INBOX_ITEM_DELETED);
                    break;

                case R.id.deleteAllIV:
                    binding.llSelectAll.setVisibility(View.VISIBLE);
                    binding.cbSelectAll.setChecked(false);
                    binding.tvSelectAll.setOnClickListener(null);
                    inboxAdapter.setCheckboxChoice(jsonArray, true, false);
                    binding.tvSelectAll.setTextColor(ContextCompat.getColor(pelnora, R.color.grey_cccccc));
                    binding.tvSelectAll.setText(pelnora.getResources().getString(R.string.delete));
                    binding.tvSelectAll.setTag(pelnora.getResources().getString(R.string.delete_title) + "#" + pelnora.getResources().getString(R.string.delete_selection) + "#" + "3");
                    break;

                case R.id.cancel:
                    JSONObject obj = new JSONObject();
                    obj.put("id", id);
                    // Deletes a single item: the id comes from the tapped view's tag position, and
                    // the request goes out with code 5.
                    showDeleteConfirmation(obj, pelnora.getString(R.string.Are_you_sure_you_want_to_delete_selected_items), REQ_CODE_UPDATE_INBOX_ITEM_READ5);
                    break;

                case R.id.tv_select_all:
                    // Builds selectedIds from the map in first-selection order. For example,
                    // positions ["2","5"] mapping to ids "a1" and "b7" give "[a1, b7]", which
                    // becomes "a1, b7" once the brackets are stripped.
                    selectedIds = new ArrayList();
                    for (int i = 0; i < sortedListID.size(); i++) {
                        selectedIds.add(selectedItemMap.get(sortedListID.get(i)));
                    }

                    String result2 = selectedIds.toString().replace("[", "").replace("]", "");
                    result2 = result2.trim();
                    TraceUtils.logE("result=====", result2);
                    String[] separated = binding.tvSelectAll.getTag().toString().split("#");

                    JSONObject object = new JSONObject();
                    object.put("id", result2);
                    object.put("reqId", separated[2]);

                    Bundle bundle2 = new Bundle();
                    bundle2.putString("title", separated[0]);
                    bundle2.putString("message", separated[1]);
                    bundle2.putString("positiveBut", pelnora.getResources().getString(R.string.skip));
                    bundle2.putString("negativeBut", pelnora.getResources().getString(R.string.cancel));
                    bundle2.putInt("drawableId", 0);
                    // Code 3 or 4 from the tag becomes the dialog request id, matching the
                    // branches in onOK and onSuccess.
                    bundle2.putInt("requestId", Integer.parseInt(separated[2]));
                    SelectAllNotificationDialog f3 = SelectAllNotificationDialog.newInstance(bundle2);
                    f3.setIDialogListener(this);
                    f3.setObject(object);
                    f3.show(pelnora.getSupportFragmentManager(), "dialog");
                    break;

                default:
                    // Item tap. An unread row with status "1" is first marked read with code 4,
                    // and selectedIds is set to just this id so onSuccess can update that row. The
                    // tap then routes by the row's "type".
                    if (!(TextUtils.isEmpty(id)) &&  currentPosition < jsonArray.length()) {
                            JSONObject itemObj = jsonArray.optJSONObject(currentPosition);
                            if(itemObj != null) {
                                TraceUtils.logE("result===== itemObj ", itemObj.toString());
                                if (itemObj.optString("status").equalsIgnoreCase("1")) {
                                    AppHandler.getInstance().updateInboxItem(pelnora, REQ_CODE_UPDATE_INBOX_ITEM_READ4, id, "2", this);
                                    selectedIds = new ArrayList();
                                    selectedIds.add(id);
                                        TraceUtils.logE("result===== status ", itemObj.optString("status"));
                                }

                                if ("info".equalsIgnoreCase(itemObj.getString("type"))) {
                                    TraceUtils.logE("result===== info ", itemObj.getString("type"));
                                    pelnora.launchOutletSurvey(itemObj.getString("puniqid"), itemObj.getString("productname"), itemObj.getString("productname"));
                                } else if ("info_config".equalsIgnoreCase(itemObj.getString("type"))) {
                                    TraceUtils.logE("result===== info ", itemObj.getString("type"));
                                        DeeplinkHandler.getInstance(pelnora).redirectToPage(itemObj.optString("deeplinkurl"), null);
                                    // The click is logged with a flag: "click" and 0 when the deep
                                    // link contains HOME or is empty, "deeplink" and 1 for any
                                    // other non-empty link.
                                    if(Utils.getStringFromJSON(itemObj,"deeplinkurl", "").contains("HOME")) {
                                        AppHandler.getInstance().insertMatProLogs(pelnora, 732, "", "click", Utils.getJSONString(itemObj, "puniqid"), "Push Notification", Utils.getStringFromJSON(itemObj, "title", ""), 0, this);
                                    }else if(Utils.getStringFromJSON(itemObj,"deeplinkurl", "") != null &&
                                            !Utils.getStringFromJSON(itemObj,"deeplinkurl", "").isEmpty() ){
                                        AppHandler.getInstance().insertMatProLogs(pelnora, 732, "", "deeplink", Utils.getJSONString(itemObj, "puniqid"), "Push Notification", Utils.getStringFromJSON(itemObj, "title", ""), 1, this);
                                    }else{
                                        AppHandler.getInstance().insertMatProLogs(pelnora, 732, "", "click", Utils.getJSONString(itemObj, "puniqid"), "Push Notification", Utils.getStringFromJSON(itemObj, "title", ""), 0, this);
                                    }
                                } else if ("info_dserating".equalsIgnoreCase(itemObj.getString("type"))) {
                                    TraceUtils.logE("result===== info ", itemObj.getString("type"));
                                    // Kept so that parseDSEVisitRating can pass it as "transid" to
                                    // the rating dialog once the lookup returns.
                                    pUniqueId = Utils.getJSONString(itemObj, "puniqid");
                                    getDSEVisitRating(pUniqueId);
                                } else if ("hndshksellin".equalsIgnoreCase(itemObj.getString("type"))) {
                                    TraceUtils.logE("result===== hndshksellin ", itemObj.getString("type"));
                                    pelnora.swiftFragment(NotificationSellINApprovalRejection.newInstance(itemObj.getString("puniqid"), type,
                                            AppPreferences.getInstance(pelnora).getFromStore("fname"), pelnora.getString(R.string.approval_request)), "NotificationDetails");
                                } else if ("transactions".equalsIgnoreCase(itemObj.getString("type"))) {
                                    TraceUtils.logE("result===== transactions ", itemObj.getString("type"));
                                    pelnora.swiftFragment(NotificationDetails.newInstance(id, "", type, AppPreferences.getInstance(pelnora).getFromStore("fname"), pelnora.getString(R.string.notification_heading)), "NotificationDetails");
                                } else if ("cashback".equalsIgnoreCase(itemObj.getString("type"))) {
                                    TraceUtils.logE("result===== cashback ", itemObj.getString("type"));
                                    pelnora.swiftFragment(NotificationDetailsFragment.newInstance(itemObj.getString("text"), ""), "dialog");
                                } else if (itemObj.getString("type").equalsIgnoreCase("mobotopup")) {
                                    TraceUtils.logE("result===== mobotopup ", itemObj.getString("type"));
                                }
                            }

                    }
                    break;
            }

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    @Override
    public void onPageSelected(int pageNo) {
        //clear items before set
        inboxAdapter.clearItems();
        addShimmerForAdapter();
        isDataLoaded = false;
        // Requests with code 2, so onSuccess parses the list without recomputing the page count.
        // requestParams must already exist; onViewCreated creates it through requestNotifications.
        requestNotificationsV1(pageNo, REQ_CODE_INDEX_LIST + 1, requestParams.optString("type"));
    }

    @Override
    public void getSelectedItem(String position, String selectedId, String deselectedId, Boolean fromBindMethod) {
        // A false fromBindMethod means a single item was toggled. The select-all box is therefore
        // unchecked, while the action label stays clickable.
        if (!fromBindMethod) {
            binding.cbSelectAll.setChecked(false);
            binding.tvSelectAll.setTextColor(ContextCompat.getColor(pelnora, R.color.color_blue));
            binding.tvSelectAll.setOnClickListener(this);
        }
        if (selectedId != null) {
            // A position may be reported as selected more than once; the map simply overwrites its
            // id.
            selectedItemMap.put(position, selectedId);
            // The position is appended and then duplicates are removed, keeping only the first
            // occurrence. This preserves the order of first selection; j-- revisits the slot that
            // just shifted after a removal.
            sortedListID.add(position);
            for (int i = 0; i < sortedListID.size(); i++) {
                for (int j = i + 1; j < sortedListID.size(); j++) {
                    if (sortedListID.get(i).equals(sortedListID.get(j))) {
                        sortedListID.remove(j);
                        j--;
                    }
                }
            }
        } else {
            // A null selectedId together with a non-null deselectedId means the item was
            // unchecked. Once nothing is left selected, the action label is greyed out and made
            // inert.
            if (deselectedId != null) {
                selectedItemMap.remove(position);
                // Positions are unique after the de-duplication above, so at most one entry
                // matches and is removed.
                for (int i = 0; i < sortedListID.size(); i++) {
                    if (position.equals(sortedListID.get(i))) {
                        sortedListID.remove(i);
                        if (sortedListID.size() == 0) {
                            binding.tvSelectAll.setTextColor(ContextCompat.getColor(pelnora, R.color.grey_cccccc));
                            binding.tvSelectAll.setOnClickListener(null);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setNotificationCount() {
        if (notification != null) {
            // NotificationCount is null until the first count response arrives.
            TraceUtils.logE("setNotificationCount", type + " type " + NotificationCount);
            notification.showNotificationCount(NotificationCount);
        }
    }

    @Override
    public void hideNotificationDeleteIcon() {
        if (notification != null) {
            TraceUtils.logE("hideNotificationDeleteIcon", " hideNotificationDeleteIcon " + isDeleteIconHidden);
            // Passes the flag last set by showNoData (true) or parseGetNotificationsResponse
            // (false).
            notification.hideNotificationDeleteIcon(isDeleteIconHidden);

        }

    }

    @Override
    public void hidePaginationControl() {
        if (notification != null) {
            TraceUtils.logE("hideNotificationDeleteIcon", " hideNotificationDeleteIcon " + isDeleteIconHidden);
            notification.hidePaginationControl(isPaginationHidden);
        }
    }

    /**
     * Returns a new instance attached to the given parent notification screen.
     *
     * @return A new instance of NotificationTransactions.
     */
    public static NotificationTransactions newInstance(Notification notification, String type) {
        // notification and type are stored in fields rather than in fragment arguments.
        NotificationTransactions mInstance = new NotificationTransactions();
        mInstance.setParentFragment(notification, type);
        return mInstance;
    }

    private void setParentFragment(Notification notification, String type) {
        this.notification = notification;
        this.type = type;
    }

    // get notifications from server
    private void requestNotifications(int pageNo, int requestCode) {
        try {
            addShimmerForAdapter();
            // Clearing the flag lets the coming response replace the list; requestParams records
            // the page and type for onPageSelected.
            isDataLoaded = false;
            requestParams = new JSONObject();
            requestParams.put("seletedPageNo", pageNo);
            requestParams.put("type", type);
            requestParams.put("selectedItemId", "0");

            AppHandler.getInstance().getInboxList(pelnora, requestCode, pageSize, pageNo, type, this);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void requestNotificationsV1(int pageNo, int requestCode, String type) {
        try {
            // Unlike requestNotifications, this leaves the shimmer, the flag and requestParams
            // alone; onPageSelected sets those up itself.
            AppHandler.getInstance().getInboxList(pelnora, requestCode, pageSize, pageNo, type, this);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void getDSEVisitRating(String puniqueId) {
        try {
            JSONObject jsonObject = new JSONObject();
            // User and role ids come from stored preferences, and the transaction id is the tapped
            // row's puniqid. The response returns with code 1008.
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            jsonObject.put("transid", puniqueId);
            AppHandler.getInstance().apiRequest(pelnora,
                    REQ_CODE_DSF_VISIT_RATING,
                    "DSEVisitRating",
                    jsonObject, this);
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Requests the notification count for the given type.
     */
    private void requestNotificationCount(String type, int requestCode) {
        try {
            AppHandler.getInstance().getNotificationCount(pelnora, requestCode, type, this);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void setAdapterItems(JSONArray jsonArray, int requestCode) {
        try {
            // Turns off the placeholder rows before the real rows replace them.
            inboxAdapter.setShowShimmer(false);
            inboxAdapter.setItems(jsonArray);
            inboxAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    // set no-data found with messages
    private void showNoData(String statusDesc) {

        if (binding == null) return;
        inboxAdapter.setShowShimmer(false);

        // Detaching these listeners keeps the mark-read and delete modes from opening on an empty
        // list, until a non-empty list re-attaches them.
        binding.bellIV.setOnClickListener(null);
        binding.deleteAllIV.setOnClickListener(null);

        isDeleteIconHidden = true;
        if (notification != null) {
            isPaginationHidden = true;
            notification.hidePaginationControl(true);
        }
        binding.rvInbox.setNoRecordImage(R.drawable.ic_empty);
        // An empty status description falls back to the generic no-records message.
        binding.rvInbox.setNoRecordMessages(new String[]{!TextUtils.isEmpty(statusDesc) ? statusDesc : pelnora.getString(R.string.error_no_records)});

    }

    /*
   Add shimmer layout for card adapter by passing a flag true
    */
    private void addShimmerForAdapter() {
        // Placeholder mode: the shimmer flag is on and the items are cleared, so the adapter shows
        // loading rows in place of data.
        inboxAdapter.setShowShimmer(true);
        inboxAdapter.setItems(null);
    }

    private void setToolBar() {
        pelnora.onFragmentInteraction(2, pelnora.getString(R.string.title_notifications), "", false, true);
    }

    private void parseGetNotificationsResponse(Object transObj, Boolean isPageNumberUpdate) {
        // This guard stops a second response from overwriting a list that is already shown. The
        // flag is set only when a non-empty List arrives and is reset by requestNotifications and onPageSelected.
        if (isDataLoaded) return;

        isDeleteIconHidden = false;

        if (notification != null) {
            isPaginationHidden = false;
            notification.hidePaginationControl(false);
        }
        try {
            responseJson = new JSONObject(transObj.toString());
            if (Utils.isStatusSuccess(responseJson)) {
                // Only first-page loads recompute pagination; a count of "23" becomes 3 pages in
                // setPageNo.
                if (isPageNumberUpdate && responseJson.optString("count").length() > 0) {
                    setPageNo(Integer.parseInt(responseJson.optString("count")));
                }
                if (responseJson.has("List")) {
                    // A non-empty List is stored for onClick, shown, re-enables the mode buttons
                    // and marks data as loaded, then returns. Every other path ends in showNoData
                    // and an emptied adapter.
                    if (responseJson.optJSONArray("List").length() > 0) {
                        jsonArray = responseJson.optJSONArray("List");
                        setAdapterItems(responseJson.optJSONArray("List"), 2);
                        binding.bellIV.setOnClickListener(this);
                        binding.deleteAllIV.setOnClickListener(this);
                        isDataLoaded = true;

                        return;
                    }
                    showNoData(!Utils.getStatusDesc(responseJson).isEmpty()
                            ? Utils.getStatusDesc(responseJson) : pelnora.getString(R.string.error_no_records));
                }
            } else {
                // Status 904 sends the user to login; any other failure shows its description as
                // the empty-list message.
                if (Utils.is904SessionExpire(responseJson)) {
                    pelnora.launchLoginActivity(Utils.getStatusDesc(responseJson));
                } else {
                    showNoData(!Utils.getStatusDesc(responseJson).isEmpty()
                            ? Utils.getStatusDesc(responseJson) : pelnora.getString(R.string.error_no_records));
                }
            }

            showNoData(!Utils.getStatusDesc(responseJson).isEmpty()
                    ? Utils.getStatusDesc(responseJson) : pelnora.getString(R.string.error_no_records));

            inboxAdapter.clearItems();
            inboxAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void parseDSEVisitRating(Object object) {
        try {
            JSONObject jsonObject = new JSONObject(object.toString());
            if (Utils.isStatusSuccess(jsonObject)) {
                // show rating popup
                Bundle bundle = new Bundle();
                // pUniqueId was set in onClick just before the rating request. The whole raw
                // response goes to the dialog as "rJSONObject".
                bundle.putString("transid", pUniqueId);
                bundle.putInt("requestId", 121);
                bundle.putString("rJSONObject", object.toString());
                DSFSatisfactionRatingDialog f3 = DSFSatisfactionRatingDialog.Companion.newInstance(bundle);
                f3.setObject("");
                f3.setIDialogListener(this);
                f3.show(pelnora.getSupportFragmentManager(), "dialog");
            } else if (Utils.is904SessionExpire(jsonObject)) {
                pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject));
            } else if(Utils.isJSONObjectContainsString(jsonObject, "status_code", String.valueOf(2436))) {
                pelnora.showokPopUp(getString(R.string.faild), Utils.getStatusDesc(jsonObject), "");
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    private void showDeleteConfirmation(JSONObject objData, String msg, int requestCode) {
        // This fragment becomes the dialog listener, and objData travels with the request code, so
        // a confirmation reaches onOK with both.
        pelnora.showBottomCommonMessageDialog(R.drawable.ic_error_black, 0, "", msg, requestCode,
                pelnora.getString(R.string.skip), "", 0, 1, this, objData, true, "");
    }

    public  void  showCheckBoxAsReaded(){
        try {
            // The mark-as-read mode opens only when the last list response had status_code "0".
            // Otherwise its status_desc, or the no-records text, is shown as a toast. The setup
            // matches the bellIV click.
            if ("0".equalsIgnoreCase(Utils.getStringFromJSON(responseJson, "status_code", ""))) {

                binding.llSelectAll.setVisibility(View.VISIBLE);
                binding.cbSelectAll.setChecked(false);
                binding.tvSelectAll.setOnClickListener(null);
                inboxAdapter.setCheckboxChoice(jsonArray, true, false);
                binding.tvSelectAll.setTextColor(ContextCompat.getColor(pelnora, R.color.grey_cccccc));
                binding.tvSelectAll.setText(pelnora.getResources().getString(R.string.markread));
                binding.tvSelectAll.setTag(pelnora.getResources().getString(R.string.selected) + "#" + pelnora.getResources().getString(R.string.markasread_selection) + "#" + "4");
            }else {
                pelnora.showToast(Utils.getStringFromJSON(responseJson, "status_desc", pelnora.getResources().getString(R.string.error_no_records)));

            }
        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }
    public  void  showCheckBoxAsDelete() {
        try {
            // Delete mode counterpart of showCheckBoxAsReaded, with the same setup as the
            // deleteAllIV click and the same status check and toast fallback.
            if ("0".equalsIgnoreCase(Utils.getStringFromJSON(responseJson, "status_code", ""))) {
                binding.llSelectAll.setVisibility(View.VISIBLE);
                binding.cbSelectAll.setChecked(false);
                binding.tvSelectAll.setOnClickListener(null);
                inboxAdapter.setCheckboxChoice(jsonArray, true, false);
                binding.tvSelectAll.setTextColor(ContextCompat.getColor(pelnora, R.color.grey_cccccc));
                binding.tvSelectAll.setText(pelnora.getResources().getString(R.string.delete));
                binding.tvSelectAll.setTag(pelnora.getResources().getString(R.string.delete_title) + "#" + pelnora.getResources().getString(R.string.delete_selection) + "#" + "3");
            }else {
                pelnora.showToast(Utils.getStringFromJSON(responseJson, "status_desc", pelnora.getResources().getString(R.string.error_no_records)));

            }
        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }
}
