/*
 * Lets a dealer enter, pick or scan a customer number, load the offers for it, search and sort
 * them, and activate one, following a pending activation until it settles. Submitting the number
 * sends getcvmpackages with request code 1. onFinish routes each reply by request code: 1 to
 * parseOfferData, 3 to the activation outcome dialogs, 109/110 to parseCheckReloadStatus and 111
 * to parseProcessPWAOfferPack. An offer chosen from a list row or a scanned code passes through
 * selectedCVMProducts to a confirmation dialog with request id 732, whose OK calls
 * activateHotPromo. A pending activation starts status checks on the main-thread handler, which
 * repost only while replies carry status 2406 and are cancelled by stopRepeatingTask.
 */
package com.pelnora.dealer.app.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.OnlyForYouAdapter;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.common.UserLocation;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.dialogfragments.BottomMessageSuccessOrFailDialog;
import com.pelnora.dealer.app.fragments.inbox.NotificationDetails;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import filepicker.callback.FilePickerCallback;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the network callback (IResponseHandler), the click listener for its own views and for
 * adapter rows, the contact-pick result receiver (onResult) and the dialog callback. Request codes
 * given to AppHandler and request ids given to dialogs decide which branch of onFinish or onOK
 * handles each answer.
 */
public class HotPromoFragment extends Parent implements IResponseHandler,
        View.OnClickListener, FilePickerCallback, IDialogCallbacks {
    private View layout;
    private LinearLayout mainLyt;
    private CustomEditText mobileNumberET;
    private OnlyForYouAdapter mOnlyForYouAdapter;
    RecyclerView recyclerView;
    private CardView rl_sorting;
    private CustomTextView tv_submit_reg;
    /**
     * Holds milliseconds: it is handed to postDelayed and compared with elapsedRealtime
     * differences. A pending reply replaces it with callinterval × 1000, so a callinterval of 5
     * gives 5000.
     */
    private long delayTimeInSeconds = 5000;
    /**
     * Bound to the main looper so the delayed status checks run on the UI thread, where they may
     * show dialogs. stopRepeatingTask clears every callback posted to it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Incremented on each status check and read only by the log lines.
     */
    private int apiCounter = 0;
    /**
     * elapsedRealtime taken when the last status check was sent; parseCheckReloadStatus subtracts
     * it from the reply time to learn how long the round trip took.
     */
    private long mLastApiCalledTime = 0;
    /**
     * Set from the pending activation reply. The delayed task reads this field when it fires, not
     * when it is posted, so a newer pending reply changes the id used by later checks.
     */
    private String transactionId = null;
    /**
     * The pending dialog last shown through showSuccessPendingFailDialog; stopRepeatingTask and
     * every activation reply close it if it exists.
     */
    private BottomMessageSuccessOrFailDialog dialog;
    /**
     * Headings and offers in the grouped order built by parseOfferData. Both sort options rebuild
     * from this array, not from the adapter's current items, so switching between low-to-high and
     * high-to-low never compounds.
     */
    private JSONArray displayArray;

    public static HotPromoFragment newInstance() {
        HotPromoFragment fragment = new HotPromoFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the screen, wires every listener and creates the adapter through init(); if any
     * step throws, the exception is logged and null is returned instead of a view.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.changeLanguage(pelnora);
        pelnora.onFragmentInteraction(6, getString(R.string.hot_promo), "", false, true);
        try {
            layout = inflater.inflate(R.layout.fragment_hot_promo, container, false);
            mainLyt = layout.findViewById(R.id.main_lyt);

            // Fine location is requested whenever checkPermission does not return 1;
            // activateHotPromo later reads UserLocation for the gpsposition field.
            if (pelnora.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, 6001) != 1) {
                pelnora.getMissingPermission(Constants.getInstance().ACCESS_FINE_LOCATION);
            }

            tv_submit_reg = layout.findViewById(R.id.tv_submit_reg);
            layout.findViewById(R.id.iv_contact_number).setOnClickListener(this);
            tv_submit_reg.setOnClickListener(this);

            mobileNumberET = layout.findViewById(R.id.reg_msisdn_number);
            // Returning false from onCreateActionMode keeps the text-selection action mode from
            // starting, so the number field shows no copy/paste toolbar.
            mobileNumberET.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                }
            });
            // The watcher uses mOnlyForYouAdapter, which init() on the next statement creates; no
            // text is set in between, so this order is safe to keep.
            addTextChangeListner(mobileNumberET);

            init();
            CustomEditText fSearch = layout.findViewById(R.id.fragment_search);
            // Filters the adapter on every keystroke through searchFromText; the null check covers
            // changes arriving before an adapter exists.
            fSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (mOnlyForYouAdapter != null)
                        mOnlyForYouAdapter.searchFromText(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            rl_sorting = layout.findViewById(R.id.rl_sorting);
            layout.findViewById(R.id.sort_icon).setOnClickListener(this);
            RadioGroup mSortGroup = layout.findViewById(R.id.sort_border);
            // Each sort choice replaces the adapter content with a re-sorted copy of displayArray
            // and then collapses the sort panel whether or not anything was sorted.
            mSortGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    try {
                        if (checkedId == R.id.lowtohigh) {
                            // When the adapter is empty or missing, only the empty-catalog toast
                            // is shown and nothing is rebuilt.
                            if (mOnlyForYouAdapter != null && mOnlyForYouAdapter.getItemCount() > 0) {
                                mOnlyForYouAdapter.clear();
                                mOnlyForYouAdapter.setItems(getProcessedJsonArray(displayArray, true));
                                mOnlyForYouAdapter.notifyDataSetChanged();
                            } else {
                                pelnora.showToast(getString(R.string.empty_catalog_message));
                            }
                            pelnora.collapseLayout(rl_sorting);
                        } else if (checkedId == R.id.hightolow) {
                            if (mOnlyForYouAdapter != null && mOnlyForYouAdapter.getItemCount() > 0) {
                                mOnlyForYouAdapter.clear();
                                mOnlyForYouAdapter.setItems(getProcessedJsonArray(displayArray, false));
                                mOnlyForYouAdapter.notifyDataSetChanged();
                            } else {
                                pelnora.showToast(getString(R.string.empty_catalog_message));
                            }
                            pelnora.collapseLayout(rl_sorting);
                        }

                    } catch (JSONException e) {
                        TraceUtils.logException(e);
                    }
                }
            });

            AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Hot Promo page","", "", "","",
                    "","Hot Promo page","","","");
            return layout;
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-sends the same screen interaction as onCreateView whenever the fragment becomes
        // visible again after being hidden.
        if (!hidden) {
            pelnora.onFragmentInteraction(6, getString(R.string.hot_promo), "", false, true);
        }
    }


    /**
     * Attaches the number-field watcher that enables or disables submit and discards any offers
     * shown for a previous number.
     */
    private void addTextChangeListner(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clears any error shown on the number field before each edit.
                if (editText.equals(mobileNumberET)) {
                    mobileNumberET.setError(null);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void afterTextChanged(Editable s) {

                // Only the number field's id is handled; any other EditText passed in gets a
                // watcher that does nothing after a change.
                switch (editText.getId()) {
                    case R.id.reg_msisdn_number:
                        // Submit is disabled, the list is cleared and the results area is hidden
                        // when the text is empty or shorter than 9 characters after trimming; for
                        // example "81234567" (8) disables it, "812345678" (9) enables it.
                        if (editText.getText().toString().equalsIgnoreCase("") || s.toString().trim().length() < 9
                                || s.toString().trim().length() > 13 && s.toString().trim().length() < 9) {

                            tv_submit_reg.setEnabled(false);
                            mOnlyForYouAdapter.clear();
                            mOnlyForYouAdapter.notifyDataSetChanged();
                            layout.findViewById(R.id.main_layout).setVisibility(View.GONE);
                        } else {
                            tv_submit_reg.setEnabled(true);
                            // A valid edit still clears the list, so the offers on screen always
                            // belong to the number last submitted; main_layout keeps whatever
                            // visibility it had.
                            mOnlyForYouAdapter.clear();
                            mOnlyForYouAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Creates the list and its adapter; must run before any text change or server reply, because
     * both use mOnlyForYouAdapter without a null check.
     */
    private void init() {
        // The results area stays hidden until getOffers starts a lookup.
        layout.findViewById(R.id.main_layout).setVisibility(View.GONE);
        layout.findViewById(R.id.iv_scan).setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(pelnora);
        recyclerView = layout.findViewById(R.id.recycle_all_content);
        // Nested scrolling is turned off on the list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mOnlyForYouAdapter = new OnlyForYouAdapter(pelnora);
        // Row buttons report to this fragment's onClick, where the R.id.action branch reads the
        // row's JSON from the view tag.
        mOnlyForYouAdapter.setOnClickListeners(this);
        recyclerView.setAdapter(mOnlyForYouAdapter);
    }

    /**
     * Validates the typed number, shows the loading shimmer and sends the offer lookup; the reply
     * returns through onFinish with request code 1.
     */
    private void getOffers() {
        try {
            String mobnumberText = Objects.requireNonNull(mobileNumberET.getText()).toString().trim();
            // Fewer than 9 trimmed characters only shows the invalid-number popup and sends
            // nothing.
            if (mobnumberText.length() < 9) {
                pelnora.showokPopUp(getString(R.string.error_msisdn), getString(R.string.msisdn_null_error_message), "");
            } else {
                // The shimmer and the visible results area stand in for the list while the request
                // is in flight; parseOfferData turns the shimmer off on success.
                mOnlyForYouAdapter.setShowShimmer(true, 7);
                layout.findViewById(R.id.main_layout).setVisibility(View.VISIBLE);
                // The number is sent with country code 62 prefixed, e.g. "81234567890" becomes
                // "6281234567890", and is encrypted with ODPRC4 before going into usermsisdn.
                String countryCode = "62";
                String rawphNumber = countryCode + mobnumberText;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
                jsonObject.put("channel", "dealerapp");
                jsonObject.put("lang", pelnora.getLCode());
                jsonObject.put("version", "v1");
                jsonObject.put("usermsisdn", new ODPRC4("YOUR_RC4_KEY").encrypt(rawphNumber));

                // Request code 1 makes onFinish hand the reply to parseOfferData.
                AppHandler.getInstance().getData(pelnora, this, 1, "getcvmpackages",
                        jsonObject.toString(), false);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any status check still posted on the handler so none fires after the fragment is
        // gone.
        stopRepeatingTask();
    }

    @Override
    public void onFinish(Object response, int requestCode, boolean flag) {
        super.onFinish(response, requestCode, flag);
    }

    /**
     * Parses every reply as JSON and branches on the request code; a parse failure or any
     * exception in a branch is logged and the reply is dropped.
     */
    @Override
    public void onFinish(Object response, int requestCode) {
        super.onFinish(response, requestCode);
        try {
            JSONObject jsonObject = new JSONObject(response.toString());

            // Status 904 is checked before the request code, so it sends the user to the login
            // screen for any request.
            if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
                return;
            }

            // Request 3 is the activation reply from activateHotPromo; the pending dialog is
            // closed and the in-app rating prompt requested before the status is examined.
            if (requestCode == 3) {
                if (dialog != null) {
                    dialog.closeDialog();
                }
                AppHandler.getInstance().getInAppRatingPopUp(pelnora);
                // Status 0 clears the number field, which runs the watcher: submit is disabled,
                // the list cleared and the results area hidden, before the success dialog appears.
                if (jsonObject.has("status_code") && "0".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                    mobileNumberET.setText("");
                    pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_right_tick, R.color.color_7f06002f, getString(R.string.congratulation), jsonObject.optString("status_desc"), -1, getString(R.string.msisdn_ok), "", R.color.color_7f060374, 1, null, null, false, false, "");
                    pelnora.rLogEventAnalytics("Successfull Transaction", "{'page':'Transaction','popupPage':'Successfull','button':'Done','action':'PopUp Displayed','notificationType':'Successfull Transaction'}");

                } else if ("2406".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                    // Status 2406 starts the status loop. The first check is sent with code 109
                    // before the interval is read, so a missing or non-numeric callinterval makes
                    // parseLong throw after that check has gone out and before the pending dialog
                    // is shown.
                    transactionId = Utils.getStringFromJSON(jsonObject.getJSONObject("data"), "transactionid", "");
                    getCheckReloadStatus(transactionId, 109);
                    delayTimeInSeconds = Long.parseLong(Utils.getStringFromJSON(jsonObject.getJSONObject("data"), "callinterval", "")) * 1000;
                    // The pending dialog uses request id 1010 and carries the whole reply as its
                    // return object.
                    showSuccessPendingFailDialog(R.drawable.ic_hour_glass_pending, R.color.color_7f06002f, getString(R.string.payment_is_pending), Utils.getStringFromJSON(jsonObject.getJSONObject("data"), "resultdesc", ""), 1010, getString(R.string.call_us), getString(R.string.check_status), "", R.color.black, 1, this, jsonObject, false);
                } else if ("2333".equalsIgnoreCase(jsonObject.optString("status_code"))) {

                    // Status 2333 shows a pending dialog through pelnora with request id 1008 and
                    // starts no status checks.
                    pelnora.showSuccessPendingFailDialog(R.drawable.ic_hour_glass_pending, R.color.color_7f06002f, getString(R.string.payment_is_pending), jsonObject.optString("status_desc"), 1008, getString(R.string.call_us), getString(R.string.check_status), "", R.color.black, 1, this, jsonObject, false);

                    pelnora.rLogEventAnalytics("Pending Transaction", "{'page':'Transaction','popupPage':'Pending','button':'Done','action':'PopUp Displayed','notificationType':'Pending Transaction'}");

                } else {
                    // Any other status shows the failure dialog; the last argument comes from
                    // Utils.getDownStreamErrorCode reading isdownstreamdesc.
                    pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_failed_transaction, R.color.color_7f06002f, getString(R.string.transanction_failed), jsonObject.optString("status_desc"), -1, getString(R.string.call_us), null, R.color.color_7f060368, 1, null, null, false, false, Utils.getDownStreamErrorCode(jsonObject, "isdownstreamdesc"));
                    pelnora.rLogEventAnalytics("Failed Transaction", "{'page':'Transaction','popupPage':'Failed','button':'Try Again','action':'PopUp Displayed','notificationType':'Failed Transaction','errormassage':'" + jsonObject.optString("status_desc") + "'}");
                }
            } else if (requestCode == 1) {
                parseOfferData(jsonObject);
            } else if (requestCode == 109 || requestCode == 110) {
                parseCheckReloadStatus(jsonObject, requestCode);
            } else if (requestCode == 111) {
                parseProcessPWAOfferPack(jsonObject);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    /**
     * Groups the offers by type and flattens them with a heading per group. For example, items
     * typed A, B, a become groups A:[1,3] and B:[2], then the list [heading A, 1, 3, heading B,
     * 2].
     */
    @SuppressLint("NotifyDataSetChanged")
    private void parseOfferData(JSONObject jsonObject) {

        try {
            // Shows the list and hides the no-data container before the status is known; the
            // failure branch reverses both.
            recyclerView.setVisibility(View.VISIBLE);
            mainLyt.setVisibility(View.GONE);
            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                if (jsonObject.has("data")) {
                    JSONObject jo2 = jsonObject.getJSONObject("data");
                    if (jo2.has("list")) {
                        JSONArray jsonArray = jo2.getJSONArray("list");
                        JSONArray jsonArray1 = new JSONArray();
                        // An empty list leaves the adapter, shimmer and displayArray as they were.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                String type = jsonObject1.optString("type");
                                boolean isTypeExist = false;
                                // Each group is represented by its first item. Types are kept
                                // distinct ignoring case, so at most one group matches and an item
                                // is added once.
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject2 = jsonArray1.getJSONObject(j).getJSONArray("data").getJSONObject(0);
                                    if (jsonObject2.optString("type").equalsIgnoreCase(type)) {
                                        jsonArray1.getJSONObject(j).getJSONArray("data").put(jsonObject1);
                                        isTypeExist = true;
                                    }
                                }

                                // A type not seen yet opens a new group at the end, so groups keep
                                // the order of each type's first appearance.
                                if (!isTypeExist) {
                                    jsonArray1.put(new JSONObject().put("data", new JSONArray().put(jsonObject1)));
                                }

                            }

                            displayArray = new JSONArray();

                            for (int i = 0; i < jsonArray1.length(); i++) {
                                JSONArray jsonArray2 = jsonArray1.getJSONObject(i).getJSONArray("data");
                                // The heading row is a bare object holding only displaytitle,
                                // taken from the first item's typetitle; getProcessedJsonArray
                                // recognises headings by that key.
                                String title = jsonArray2.getJSONObject(0).optString("typetitle");
                                JSONObject jsonObject1 = new JSONObject();
                                jsonObject1.put("displaytitle", title);
                                displayArray.put(jsonObject1);
                                for (int j = 0; j < jsonArray2.length(); j++) {
                                    displayArray.put(jsonArray2.getJSONObject(j));
                                }
                            }
                            layout.findViewById(R.id.main_layout).setVisibility(View.VISIBLE);
                            mOnlyForYouAdapter.setShowShimmer(false, 7);
                            mOnlyForYouAdapter.setItems(displayArray);
                            mOnlyForYouAdapter.notifyDataSetChanged();
                            recyclerView.setVisibility(View.VISIBLE);
                            mainLyt.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // Clearing the field runs the watcher, which hides main_layout; the later
                // setVisibility call shows it again so the no-data view inside it is visible.
                mobileNumberET.setText("");
                if (mOnlyForYouAdapter != null && mOnlyForYouAdapter.getItemCount() > 0) {
                    mOnlyForYouAdapter.setShowShimmer(false, 7);
                    mOnlyForYouAdapter.clear();
                    mOnlyForYouAdapter.notifyDataSetChanged();
                }
                layout.findViewById(R.id.main_layout).setVisibility(View.VISIBLE);
                // Shows the server's status_desc, or the empty-catalog text when it is empty.
                pelnora.showNoDataView(R.drawable.no_data, !TextUtils.isEmpty(jsonObject.optString("status_desc")) ? jsonObject.optString("status_desc") : pelnora.getString(R.string.empty_catalog_message), mainLyt);
                recyclerView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Sorts prices within each section and keeps every heading in place. For example, [A, x 10, y
     * 5, B, z 20, w 15] ascending gives [A, y, x, B, w, z]; descending gives [A, x, y, B, z, w].
     */
    public JSONArray getProcessedJsonArray(JSONArray originalArray, boolean ascending) throws JSONException {
        // Offers are sorted by price within each section; a heading ("displaytitle") starts the
        // next section and keeps its place.
        Comparator<JSONObject> byPrice = Comparator.comparingDouble(this::getPrice);
        if (!ascending) {
            byPrice = byPrice.reversed();
        }
        JSONArray sortedJsonArray = new JSONArray();
        List<JSONObject> section = new ArrayList<>();
        // optJSONObject returns null for entries that are not objects, so those entries are
        // dropped from the result.
        for (int i = 0; i < originalArray.length(); i++) {
            JSONObject item = originalArray.optJSONObject(i);
            if (item != null && item.has("displaytitle")) {
                // The section gathered so far is flushed in sorted order before the heading is
                // written, so offers never cross a heading.
                putSorted(sortedJsonArray, section, byPrice);
                sortedJsonArray.put(item);
            } else if (item != null) {
                section.add(item);
            }
        }
        // Flushes the offers after the last heading, or the whole array when it has no headings.
        putSorted(sortedJsonArray, section, byPrice);
        return sortedJsonArray;
    }

    /**
     * List.sort is stable, so offers with equal prices keep their incoming order. The list is
     * cleared for reuse by the next section, and an empty section, such as before a leading
     * heading, adds nothing.
     */
    private static void putSorted(JSONArray sortedJsonArray, List<JSONObject> section, Comparator<JSONObject> order) {
        section.sort(order);
        for (JSONObject o : section) {
            sortedJsonArray.put(o);
        }
        section.clear();
    }

    /**
     * Uses discntamount unless it is empty or "0", then amount. For example, discntamount "0" and
     * amount "15,000" gives 15000.0.
     */
    private double getPrice(JSONObject item) {
        String price = item.optString("discntamount", "0");
        if (TextUtils.isEmpty(price) || price.equalsIgnoreCase("0")) {
            price = item.optString("amount", "0");
        }
        try {
            // Commas are removed before parsing; text that still is not a number, such as "Rp 5",
            // yields 0 and sorts first in ascending order.
            return Double.parseDouble(price.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Dispatches dialog OK presses by the request id the dialog was created with; other ids are
     * ignored.
     */
    @Override
    public void onOK(int requestId, Object viewTag) {
        // Opens the transaction details for data.transactionid found in the dialog's return
        // object.
        if (requestId == 1009) {
            try {
                JSONObject jsonObject = new JSONObject(viewTag.toString());
                pelnora.swiftFragment(NotificationDetails.newInstance(jsonObject.getJSONObject("data").getString("transactionid"), "PDTRXD", "", AppPreferences.getInstance(pelnora).getFromStore("fname"), getString(R.string.receive_reload)), "TransactionDetails");
            } catch (JSONException e) {
                TraceUtils.logException(e);
            }
        } else if (requestId == 732 || requestId == 4785) {
            activateHotPromo((JSONObject) viewTag);
            TraceUtils.logE("onOK", "onOK jsonObject :$object1");
        } else if (requestId == 1011) {
            try {
                // Polling is stopped and the pending dialog closed before moving to the details
                // screen, which is opened with "cvm".
                stopRepeatingTask();
                JSONObject jsonObject = new JSONObject(viewTag.toString());
                pelnora.swiftFragment(NotificationDetails.newInstance(jsonObject.getJSONObject("data").getString("transactionid"), "PDTRXD", "cvm", AppPreferences.getInstance(pelnora).getFromStore("fname"), getString(R.string.receive_reload)), "TransactionDetails");
            } catch (JSONException e) {
                TraceUtils.logException(e);
            }
        } else if (requestId == 18113) {
            openScanner();
        }
    }

    @SuppressLint("Recycle")
    @Override
    public void onResult(int requestId, int resultCode, Intent result, Object viewTag) {
        TraceUtils.logE("result", "request id :" + requestId + "status :" + resultCode + "response :" + result + "returnObject :" + viewTag);
        Uri contactData = result.getData();
        Cursor c = pelnora.getContentResolver().query(contactData, null, null, null, null);
        c.moveToFirst();
        int contact = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
        int name = c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
        TraceUtils.logE("result", "phoneNo :" + c.getString(contact) + "name :" + c.getString(name));
        String phNo = c.getString(contact);
        phNo = phNo.replaceAll(" ", "");
        String phNo_without_code = Utils.phoneNumberWithoutCountryCode(phNo);
        mobileNumberET.setText(phNo_without_code);
    }

    /**
     * Handles the lookup reply for a scanned code: a product goes to the confirmation flow, 904
     * goes to login and other failures get a failure dialog.
     */
    @SuppressLint("SetTextI18n")
    private void parseProcessPWAOfferPack(JSONObject jsonObject) {
        try {

            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
            TraceUtils.logE("parseProcessPWAOfferPack", "parseProcessPWAOfferPack $jsonObject");
            if (Utils.isStatusSuccess(jsonObject1)) {
                // The whole reply is passed on, because selectedCVMProducts reads usermsisdn and
                // the balance checks at the top level before moving into product.
                if (jsonObject1.has("product")) {
                    selectedCVMProducts(jsonObject1);
                } else {
                    pelnora.showToast(pelnora.getString(R.string.empty_catalog_message));
                }
            } else if (Utils.is904SessionExpire(jsonObject1)) {
                pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject1));
            } else {
                String descWCode = Utils.getStatusDesc(jsonObject1);
                // The status description is split on "|", so "E12|Bad code" gives the title "E12"
                // and the message "Bad code"; an empty code falls back to the failed string as
                // title.
                String[] sArray = descWCode.split("\\|");
                String errorCode = Utils.getArrayIndexValue(sArray, 0);
                String errorDesc = Utils.getArrayIndexValue(sArray, 1);


                pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_failed_transaction, R.color.color_7f06002f, TextUtils.isEmpty(errorCode) ? getString(R.string.failed) : errorCode, errorDesc, 108, getString(R.string.call_us_desc), null, R.color.color_7f060368, 1, null, null, false, false, Utils.getDownStreamErrorCode(jsonObject1, "isdownstreamdesc"));

            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Completes the activation payload and picks the endpoint, sending it with request code 3 so
     * the reply reaches the activation branch of onFinish.
     */
    private void activateHotPromo(JSONObject jsonObject) {

        try {
            jsonObject.put("act_type", Utils.getJSONString(jsonObject, "act_type"));
            jsonObject.put("transid", Utils.getJSONString(jsonObject, "transid"));
            // Current latitude and longitude are joined as "lat,lon".
            jsonObject.put("gpsposition", UserLocation.getInstance().getLatitude() + "," + UserLocation.getInstance().getLongitude());
            ODPRC4 odprc4 = new ODPRC4("YOUR_RC4_KEY");
            // The LAC and cell id pair from pelnora is encrypted with ODPRC4 before being added.
            String lac = odprc4.encrypt(pelnora.getLacCiCode().first);
            String cid = odprc4.encrypt(pelnora.getLacCiCode().second);
            jsonObject.put("lacid", lac);
            jsonObject.put("ciid", cid);
            // With trx_type: CVM sends to cvmtopupreload for a RELOAD type and to CVMDataReloadV1
            // otherwise, ATL to datareload and RELOAD to topupreload. Without trx_type, type alone
            // picks between the two CVM endpoints. Any other case leaves api null.
            String api = null;
            if (jsonObject.has("trx_type")) {
                if (Utils.isJSONObjectContainsString(jsonObject, "trx_type", "CVM")) {
                    if (Utils.isJSONObjectContainsString(jsonObject, "type", "RELOAD")) {
                        api = "cvmtopupreload";
                    } else {
                        api = "CVMDataReloadV1";
                    }
                } else if (Utils.isJSONObjectContainsString(jsonObject, "trx_type", "ATL")) {
                    api = "datareload";
                } else if (Utils.isJSONObjectContainsString(jsonObject, "trx_type", "RELOAD")) {
                    api = "topupreload";
                }
            } else if (jsonObject.has("type")) {
                if (Utils.isJSONObjectContainsString(jsonObject, "type", "RELOAD")) {
                    api = "cvmtopupreload";
                } else {
                    api = "CVMDataReloadV1";
                }
            }
            TraceUtils.logE("activateTopUpReload", "api request $url \nactivateTopUpReload : $jsonObject");
            AppHandler.getInstance().getData(pelnora, this, 3, api, jsonObject.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Opens the full-screen scanner only when checkPermission for the camera returns 1; a result
     * that is not RESULT_OK is ignored.
     */
    private void openScanner() {
        try {
            if (pelnora.checkPermission(Manifest.permission.CAMERA, 2022) == 1) {
                pelnora.activityLauncher.launch(pelnora.getFullScannerIntent(false), result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        try {
                            Intent intent = result.getData();
                            TraceUtils.logE("SCAN RESULTS", "HotPromo SCAN RESULT: " + intent.getStringExtra("content"));
                            scannedData(intent);
                        } catch (Exception e) {
                            TraceUtils.logException(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void scannedData(Intent intent) {
        try {
            String content = intent.getStringExtra("content");

            // Empty content or the literal text "null" counts as a failed scan.
            if (!TextUtils.isEmpty(content) && !content.equals("null")) {

                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
                jsonObject2.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
                jsonObject2.put("data", content);

                // The scanned text goes as-is in data; request code 111 sends the reply to
                // parseProcessPWAOfferPack.
                AppHandler.getInstance().getData(pelnora, this, 111, "ProcessPWAOfferPack", jsonObject2.toString(), true);

            } else {

                // Request id 18113 with this fragment as listener makes the dialog's OK reopen the
                // scanner through onOK.
                pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_failed_transaction, R.color.color_7f06002f, getString(R.string.empty_product_code_error), getString(R.string.scan_failed_message), 18113, getString(R.string.scan_again), null, R.color.color_7f060368, 1, this, null, false, false, "");


            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Shows the message unless the status code is -1000, then clears the list for any failed
     * request, including status checks and activations.
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onError(String message, int requestCode, int statusCode) {
        super.onError(message, requestCode, statusCode);
        if (statusCode != -1000) {
            pelnora.showToast(message);
        }
        mOnlyForYouAdapter.clear();
        mOnlyForYouAdapter.notifyDataSetChanged();
    }

    /**
     * Packs the dialog arguments under the keys the dialog reads: titleColor goes to
     * messageColorId, buttonTextColor to titleColor, negativeButton to checkStatusBut,
     * neutralButton to negativeBut and isNoCancellable to showclose.
     */
    public void showSuccessPendingFailDialog(int iconsId, int titleColor, String title, String message, int requestId, String positiveButton, String negativeButton, String neutralButton, int buttonTextColor, int buttonOrientation, IDialogCallbacks iDialogCallbacks, Object returnObject, boolean isNoCancellable) {
        try {
            Bundle args = new Bundle();
            args.putInt("drawableId", iconsId);
            args.putString("title", title);
            args.putInt("type", 1);
            args.putInt("messageColorId", titleColor);
            args.putString("message", message);
            args.putInt("requestId", requestId);
            args.putString("positiveBut", positiveButton);
            args.putString("checkStatusBut", negativeButton);
            args.putString("negativeBut", neutralButton);
            args.putBoolean("showclose", isNoCancellable);
            args.putInt("titleColor", buttonTextColor);
            args.putInt("buttonOrientationType", buttonOrientation);

            // Kept in the field so stopRepeatingTask and the next activation reply can close this
            // dialog.
            dialog = BottomMessageSuccessOrFailDialog.newInstance(args);
            dialog.setIDialogListener(iDialogCallbacks);
            dialog.setObject(returnObject);
            dialog.show(pelnora.getSupportFragmentManager(), dialog.getClass().getName());

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onCancel(int requestId, Object viewTag) {

    }

    /**
     * Sends one status check for the given transaction; the reply comes back under apiCode.
     */
    private void getCheckReloadStatus(String transId, int apiCode) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            jsonObject.put("transid", transId);
            // The tested string is a non-empty literal, so transfrom is always set to "cvm".
            if (!TextUtils.isEmpty("cvm")) {
                jsonObject.put("transfrom", "cvm");
            }
            apiCounter += 1;
            // The send time is recorded before the call so parseCheckReloadStatus can measure the
            // round trip.
            mLastApiCalledTime = SystemClock.elapsedRealtime();
            TraceUtils.logE("getCheckReloadStatus", "getCheckReloadStatus : " + apiCounter + " StartTime : " + mLastApiCalledTime + " currentTime : " + Utils.getCurrentDate());
            AppHandler.getInstance().getData(pelnora, this, apiCode, "CheckReloadStatus", jsonObject.toString(), true);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Ends the loop on success or failure, sends to login on 904, and schedules the next check
     * while the status stays 2406.
     */
    private void parseCheckReloadStatus(JSONObject jsonObject, int requestCode) {
        try {
            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
            // diff is how much of the interval is left. For example, with a 5000 ms interval and a
            // reply after 1200 ms, diff is 3800.
            long elapsedTime = SystemClock.elapsedRealtime() - mLastApiCalledTime;
            long diff = delayTimeInSeconds - elapsedTime;
            if (Utils.isStatusSuccess(jsonObject1)) {
                stopRepeatingTask();
                pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_right_tick, R.color.color_7f06002f, getString(R.string.congratulation), Utils.getStatusDesc(jsonObject1), -1, getString(R.string.msisdn_ok), "", R.color.color_7f060374, 1, null, null, false, false, "");
            } else if (Utils.is904SessionExpire(jsonObject1)) {
                pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject1));
            } else if ("2406".equals(jsonObject1.optString("status_code"))) {
                TraceUtils.logE("parsePaymentStatus", "parsePaymentStatus : " + apiCounter + " EndTime : " + SystemClock.elapsedRealtime() + " differenceTime : " + elapsedTime + " currentTime :" + Utils.getCurrentDate());
                // Checks start at least one interval apart: the next is posted after the remaining
                // diff, or immediately when the reply took longer than the interval.
                if (elapsedTime < delayTimeInSeconds) {
                    getCheckReloadStatusMultipleTimes(diff);
                } else {
                    getCheckReloadStatusMultipleTimes(0);
                }
                if (requestCode == 110) {
                    showSuccessPendingFailDialog(R.drawable.ic_hour_glass_pending, R.color.color_7f06002f, getString(R.string.payment_is_pending), jsonObject1.optString("status_desc"), 1010, getString(R.string.call_us), getString(R.string.check_status), "", R.color.black, 1, this, jsonObject1, false);
                }
            } else {
                // Any other status stops polling, closes the pending dialog and shows both the
                // failure dialog and a toast with status_desc.
                stopRepeatingTask();
                pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_failed_transaction, R.color.color_7f06002f, getString(R.string.failed), Utils.getStatusDesc(jsonObject1), -1, getString(R.string.msisdn_ok), null, R.color.color_7f060368, 1, null, null, false, false, Utils.getDownStreamErrorCode(jsonObject1, "isdownstreamdesc"));
                pelnora.showToast(jsonObject1.optString("status_desc"));
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Posts a single delayed check; the loop continues only because each 2406 reply posts the next
     * one.
     */
    private void getCheckReloadStatusMultipleTimes(long delay) {
        TraceUtils.logE("getpaymentStatusMultipelTimes", " delayMillis : " + delay + " currentTime :" + Utils.getCurrentDate());
        handler.postDelayed(() -> getCheckReloadStatus(transactionId, 109), delay);
    }

    /**
     * Builds the activation payload from either a scanned reply, which carries usermsisdn with the
     * product nested under product, or a list row's JSON, which uses the typed number; then shows
     * the confirmation dialog.
     */
    private void selectedCVMProducts(JSONObject jo) {
        try {
            String numberWithCode;
            JSONObject jsonObject = new JSONObject();
            String msisdn = Utils.getJSONString(jo, "usermsisdn");
            if (!TextUtils.isEmpty(msisdn)) {
                jsonObject.put("act_type", Utils.getJSONString(jo, "act_type"));
                jsonObject.put("transid", Utils.getJSONString(jo, "transid"));
                jsonObject.put("trx_type", Utils.getJSONString(jo, "trx_type"));
                jsonObject.put("mobobalcheck", Utils.getJSONObject(jo, "mobobalcheck"));
                jsonObject.put("commissionbalcheck", Utils.getJSONObject(jo, "commissionbalcheck"));
                // From here jo is the nested product, so the fields below read the product and not
                // the top-level reply.
                jo = jo.getJSONObject("product");
                // A number from the scanned reply is used exactly as received, without adding 62.
                numberWithCode = msisdn;

            } else {
                String phNum = Objects.requireNonNull(mobileNumberET.getText()).toString().trim();
                numberWithCode = "62" + phNum;
                // The length includes the 62 prefix, so a typed number shorter than 7 characters,
                // e.g. "12345" giving "6212345", shows the invalid-number popup and stops.
                if (numberWithCode.length() < 9) {
                    pelnora.showokPopUp(getString(R.string.error_msisdn), getString(R.string.msisdn_null_error_message), "");
                    return;
                }
            }
            ODPRC4 odprc4 = new ODPRC4("YOUR_RC4_KEY");
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("usermsisdn", odprc4.encrypt(numberWithCode));
            jsonObject.put("roleid", "");
            jsonObject.put("dnmcode", jo.optString("dnmcode"));
            jsonObject.put("productname", jo.optString("name"));
            // Amount is discntamount or else amount, chosen by Utils.getJSONString1ElseString2 and
            // passed through Utils.removeCommaDecimal.
            jsonObject.put("amount", Utils.removeCommaDecimal(Utils.getJSONString1ElseString2(jo, "discntamount", "amount")));
            jsonObject.put("pkgname", jo.optString("name"));
            jsonObject.put("commision", jo.optString("commision"));
            jsonObject.put("type", jo.optString("type"));
            jsonObject.put("statusPackage", getString(R.string.active));

            // Request id 732 routes the dialog's OK to activateHotPromo. The price argument is
            // discntamount unless it is "0", then amount.
            pelnora.showSalesPackActivationDialog(getString(R.string.transaction_confirmation), getString(R.string.destination_number), numberWithCode, jo.optString("name"), Utils.getStringFromJSON(jo, "discntamount", "0").equalsIgnoreCase("0") ? Utils.getStringFromJSON(jo, "amount", "0") : Utils.getStringFromJSON(jo, "discntamount", "0"), jo.optString("discntamountnew"), jo.optString("amount"), jsonObject, jo, this, 732);

            logEventHotPromoOffersActivationPack(getString(R.string.destination_number), jo.optString("name"), jo.optString("amount"));

            TraceUtils.logE(getClass().getName(), getClass().getName() + " Broadcast receive started");
            pelnora.rLogEventAnalytics("HotPromo Selection", "{'page':'Transaction','packageType':'" + jo.optString("name") + "','typePackage':'Hot Promo','button':'Activate','action':'Click'}");
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.iv_contact_number) {
                // Opens the contact picker with request 420 when READ_CONTACTS is granted; the
                // pick returns through onResult.
                if (pelnora.checkPermission(Manifest.permission.READ_CONTACTS, 420) == 1) {
                    pelnora.pickContact(420, this);
                } else {
                    pelnora.getMissingPermission(Constants.getInstance().READ_CONTACTS);
                }
            } else if (view.getId() == R.id.sort_icon) {
                // Toggles the sort panel between expanded and collapsed.
                if (rl_sorting.getVisibility() == View.VISIBLE) {
                    pelnora.collapseLayout(rl_sorting);
                } else {
                    pelnora.expand(rl_sorting);
                }

            } else if (view.getId() == R.id.tv_submit_reg) {
                // getOffers does its own validation; the two analytics events below are logged
                // even when it only shows the invalid-number popup.
                getOffers();
                logEventHotPromoOffers(Objects.requireNonNull(mobileNumberET.getText()).toString().trim());
                pelnora.rLogEventAnalytics("Input Customer Number", "{'page':'Transaction','inputType':'" + mobileNumberET.getText().toString().trim() + "','action':'Input'}");
            } else if (view.getId() == R.id.action) {
                // Utils.preventTwoClick is applied before the row's JSON is handed on.
                Utils.preventTwoClick(view);
                selectedCVMProducts((JSONObject) view.getTag());
            } else if (view.getId() == R.id.iv_scan) {
                Utils.preventTwoClick(view);
                openScanner();
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /*Analytics*/
    private void logEventHotPromoOffers(String number) {
        // Logs the submitted number and the dealer type when offers are requested.
        try {
            JSONObject bundle = new JSONObject();
            bundle.put("mobileNumber", number);
            bundle.put("action", "search offers");
            bundle.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
            AppAnalytic.getInstance(pelnora).logEventView(pelnora, "Hot Promo Search Offers", bundle);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void logEventHotPromoOffersActivationPack(String number, String productName, String deno) {
        // Logs the product chosen for activation with its amount as the denomination; the number
        // field receives the label string passed by the caller.
        try {
            JSONObject bundle = new JSONObject();
            bundle.put("mobileNumber", number);
            bundle.put("productName", productName);
            bundle.put("denomination", deno);
            bundle.put("action", "Hot Promo search offers");
            bundle.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
            AppAnalytic.getInstance(pelnora).logEventView(pelnora, "Hot Promo Pack Activation", bundle);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Closes the pending dialog if present, then removes every callback and message on the
     * handler, which ends the status loop.
     */
    private void stopRepeatingTask() {
        if (dialog != null) {
            dialog.closeDialog();
        }
        handler.removeCallbacksAndMessages(null);
    }


}
