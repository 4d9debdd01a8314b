/*
 * Shows a paged list of top-up history entries and opens payment detail dialogs for entries the
 * adapter reports. Every server call goes through AppHandler.getData with a request id, and
 * onFinish sends each response on by that id. Id 1 replaces the list with page one, 3 appends a
 * later page, 2 opens an invoice URL, and 4 to 6 build a pending-payment dialog. Scrolling to the
 * bottom raises pageNo and fetches the next page until an empty page sets checkNext. The dialog's
 * onOK and onCancel callbacks then fetch an invoice, open a payment link, or reload page one, with
 * pageNo, checkNext and jsonObjDetailsTopUpHistory as the state these paths share.
 */
package com.pelnora.dealer.app.fragments.mobo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.TopupHistoryAdapter;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.databinding.FragmentTopupHistoryBinding;
import com.pelnora.dealer.app.dialogfragments.MoboPaymentDetailsDialog;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's entry callback, as the dialog listener for onOK and onCancel, and as a
 * click listener whose onClick does nothing.
 */
public class TopUpHistory extends Parent implements View.OnClickListener, TopupHistoryAdapter.TopupHistoryActionCallback, IDialogCallbacks {

    private FragmentTopupHistoryBinding rBinding;
    private TopupHistoryAdapter topupHistoryAdapter;
    /**
     * jsonHistoryObject holds the last parsed history response. jsonObjDetailsTopUpHistory holds
     * the entry last passed to getDetailsTopUpMobo and is handed to every dialog through
     * setObject, so a pending-record dialog depends on that method having run first.
     */
    private JSONObject jsonHistoryObject, jsonObjDetailsTopUpHistory;
    /**
     * One-based number of the last page requested; onCancel and setUserVisibleHint set it back to
     * 1, and an empty later page steps it back by one.
     */
    private int pageNo = 1;
    /**
     * Becomes true once a later page comes back empty, which stops scroll-triggered loads until a
     * reload resets it to false.
     */
    private Boolean checkNext = false;

    /**
     * Caller passes 1 for a first-page load that replaces the list or 3 for a later page that is
     * appended; onFinish uses the same id to pick the parser.
     */
    private void getTopupHistory(int requestId, int pageNo) {
        try {
            final JSONObject object = new JSONObject();
            object.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            object.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            object.put("status", "");
            object.put("page", pageNo);
            // Page size is sent as the string "10" while the page number is sent as an int.
            object.put("pagesize", "10");
            object.put("version", "v1");
            AppHandler.getInstance().getData(pelnora, this, requestId, "gettopuphistory", object.toString(),
                    false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Always uses request id 2 so that parseTopupIvoice handles the reply; unlike the other
     * requests, roleid is sent empty here.
     */
    private void getTopupIvoice(String transid, String invoiceid, String paytype) {
        try {
            final JSONObject object = new JSONObject();
            object.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            object.put("roleid", "");
            object.put("transid", transid);
            object.put("invoiceid", invoiceid);
            object.put("paytype", paytype);
            AppHandler.getInstance().getData(pelnora, this, 2, "gettopuppdflinkv1", object.toString(),
                    true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * The caller's request id (4, 5 or 6) passes through onFinish to parseTopUpPendingRecord,
     * where it selects which dialog layout type is shown.
     */
    private void gettopuppendingrecord(String transid, String paytype, int requestId) {
        try {
            final JSONObject object = new JSONObject();
            object.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            object.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            object.put("transid", transid);
            object.put("paytype", paytype);
            AppHandler.getInstance().getData(pelnora, this, requestId, "gettopuppendingrecord", object.toString(),
                    true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Wires the scroll paging, attaches a fresh adapter, shows shimmer placeholders and asks for
     * page pageNo, which is 1 on a new instance; rBinding must already be inflated.
     */
    private void initUI() {
        rBinding.nsvTopupHistory.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // on scroll change we are checking when users scroll as bottom.
                    if (v.getChildAt(v.getChildCount() - 1) != null) {
                        // Fires only at the bottom and while scrolling down; for example, content
                        // 2000 px tall in an 800 px viewport triggers once scrollY is at least
                        // 1200 and larger than oldScrollY.
                        if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) &&
                                scrollY > oldScrollY) {
                            // in this method we are incrementing page number
                            // and calling get data method.
                            if (pageNo != 0)
                                if (!checkNext) {
                                    // The page number is raised before the request; if that page
                                    // comes back empty, parseTopupHistoryV1 lowers it again.
                                    pageNo++;
                                    getTopupHistory(3, pageNo);
                                }
                        }
                    }
                });

        topupHistoryAdapter = new TopupHistoryAdapter();
        rBinding.rvTopupHistory.setAdapter(topupHistoryAdapter);
        // Three placeholder rows stay until parseTopupHistory fills the list or showNoData is
        // called with a non-empty message.
        topupHistoryAdapter.showShimmer(true, 3);
        getTopupHistory(1, pageNo);
        // An empty message only sets the default no-record image and text; it neither clears the
        // adapter nor stops the shimmer.
        showNoData("");


    }

    /**
     * Sends an analytics event carrying the invoice URL and the stored dealer type; any failure is
     * only logged.
     */
    private void logEventDownloadInvoice(String invoiceUrl) {
        try {
            //Log Analytics event
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "Top Up Mobo History Download Invoice");
            jsonObject.put("invoice", invoiceUrl);
            jsonObject.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
            AppAnalytic.getInstance(pelnora).logEventView(pelnora, "Top Up Mobo History Download Invoice", jsonObject);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    /**
     * Returns an instance with no arguments, so paging starts at page 1.
     */
    public static TopUpHistory newInstance() {
        return new TopUpHistory();
    }

    /**
     * Turns a pending-record reply into a MoboPaymentDetailsDialog; the bundle's "type" value
     * names the other bundle key that holds the JSON payload, and the request id decides both.
     */
    private void parseTopUpPendingRecord(Object response, int requestId) {
        try {
            JSONObject json = new JSONObject(response.toString());
            if (Utils.isStatusSuccess(json)) {
                JSONObject jsonObject = json.getJSONObject("data");
                Bundle bundle = new Bundle();
                JSONArray array = new JSONArray();
                // Rows use the text fields of the pending record, such as topupamounttxt, rather
                // than the raw amounts used in getDetailsTopUpMobo.
                array.put(Utils.putKeyValToJson(getString(R.string.label_topup_amt), Utils.getJSONString
                        (jsonObject, "topupamounttxt")));
                array.put(Utils.putKeyValToJson(getString(R.string.label_mdr_amt), Utils.getJSONString(jsonObject, "mdramounttext")));
                array.put(Utils.putKeyValToJson(
                        getString(R.string.label_amt), Utils.getJSONString(jsonObject, "amounttext")));
                array.put(Utils.putKeyValToJson(getString(R.string.pay_type)
                        , Utils.getJSONString(jsonObject, "wtype")));
                array.put(Utils.putKeyValToJson(getString(R.string.invoice_id)
                        , Utils.getJSONString(jsonObject, "invoiceid")));

                JSONObject object = new JSONObject();
                object.put("data", array);
                object.put("status_code", Utils.getStatusCode(json));
                // Joins code and name with " - ", so outletcode "A1" and outletname "Shop" give
                // "A1 - Shop"; both missing give " - ".
                object.put("outlet_code_name", Utils.getStringFromJSON(jsonObject, "outletcode", "") + " - " + Utils.getStringFromJSON(jsonObject, "outletname", ""));
                object.put("bankname", Utils.getJSONString(jsonObject, "bankname"));
                object.put("accountid", Utils.getJSONString(jsonObject, "accountid"));
                object.put("bankimgurl", Utils.getJSONString(jsonObject, "bankimgurl"));
                object.put("expiryTime", Utils.getJSONString(jsonObject, "expiryTime"));
                // Title and subtitle fall back to string resources when the record has no title or
                // desc.
                object.put("title", Utils.getStringFromJSON(jsonObject, "title", getString(R.string.pay_initiated)));
                object.put("sub_title", Utils.getStringFromJSON(jsonObject, "desc", getString(R.string.pay_is_due)));

                // Id 4 comes from a virtual pay type without a payment link and also carries
                // wtype; 5 is wallet with a link and 6 is wallet without one. Any other id leaves
                // "type" unset.
                if (requestId == 4) {
                    object.put("data", array);
                    bundle.putString("wtype", Utils.getJSONString(jsonObject, "wtype"));
                    bundle.putString("type", "waiting_payment_with_tutorial");
                    bundle.putString("waiting_payment_with_tutorial", object.toString());
                } else if (requestId == 5) {
                    bundle.putString("type", "waiting_payment_pay");
                    bundle.putString("waiting_payment_pay", object.toString());
                } else if (requestId == 6) {
                    bundle.putString("type", "waiting_payment");
                    bundle.putString("waiting_payment", object.toString());
                }

                // The dialog is tagged 125, the only value onCancel reacts to and the value onOK
                // uses to fetch the invoice.
                bundle.putInt("requestId", 125);
                TraceUtils.logE("parseEVStockIn list ", "details : " + object.toString() + "bundle " + bundle.toString());
                MoboPaymentDetailsDialog moboPaymentDetailsDialog = MoboPaymentDetailsDialog.Companion.newInstance(bundle);
                moboPaymentDetailsDialog.setIDialogListener(this);
                // Passes the entry stored by getDetailsTopUpMobo, which was set before this
                // request was sent.
                moboPaymentDetailsDialog.setObject(jsonObjDetailsTopUpHistory);
                moboPaymentDetailsDialog.show(pelnora.getSupportFragmentManager(), "MoboPaymentDetailsDialog");

            } else {
                // Only status 904 is acted on here, by launching the login screen with the
                // server's description; other failures show nothing.
                if ("904".equalsIgnoreCase(json.optString("status_code"))) {
                    pelnora.launchLoginActivity(json.optString("status_desc"));
                }
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Handles page one (request 1) by building a new list and replacing the adapter items, so
     * earlier appended pages are dropped on reload. A success reply without a "list" key changes
     * nothing on screen.
     */
    private void parseTopupHistory(Object response) {
        try {
            // Returns to the top because the list is about to be replaced with page one.
            rBinding.nsvTopupHistory.scrollTo(0, 0);
            ArrayList<JSONObject> list = new ArrayList<>();
            jsonHistoryObject = new JSONObject(response.toString());
            if ((jsonHistoryObject.optString("status_code")).equalsIgnoreCase("0")) {
                if (jsonHistoryObject.has("list")) {
                    JSONArray jsonArray = jsonHistoryObject.optJSONArray("list");
                    // An empty or missing array on success falls to showNoData with the server's
                    // description, which clears the list when that text is non-empty.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(jsonArray.getJSONObject(i));
                        }
                        topupHistoryAdapter.showShimmer(false, 3);
                        topupHistoryAdapter.setItems(list);
                        // The callback is set again on every replace, so later entries report to
                        // this fragment.
                        topupHistoryAdapter.setTopupHistoryActionCallback(this);
                        topupHistoryAdapter.notifyDataSetChanged();
                    } else
                        showNoData(Utils.getStatusDesc(jsonHistoryObject));
                }
            } else {
                // Status 904 sends the user to login; any other non-zero status clears the list
                // and shows the server's description.
                if ("904".equalsIgnoreCase(jsonHistoryObject.optString("status_code"))) {
                    pelnora.launchLoginActivity(jsonHistoryObject.optString("status_desc"));
                } else {
                    showNoData(Utils.getStatusDesc(jsonHistoryObject));
                }
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    /**
     * Handles later pages (request 3) by adding rows to the adapter's current item list in place.
     * For example, scrolling at page 3 requests page 4; if it is empty, pageNo returns to 3 and
     * checkNext stops further loads.
     */
    private void parseTopupHistoryV1(Object response) {
        try {
            jsonHistoryObject = new JSONObject(response.toString());
            if ((jsonHistoryObject.optString("status_code")).equalsIgnoreCase("0")) {
                if (jsonHistoryObject.has("list")) {
                    JSONArray jsonArray = jsonHistoryObject.optJSONArray("list");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            topupHistoryAdapter.getItems().add(jsonArray.getJSONObject(i));
                        }
                        topupHistoryAdapter.notifyDataSetChanged();

                    } else {
                        checkNext = true;
                        pageNo--;
                    }
                }
            } else {
                if ("904".equalsIgnoreCase(jsonHistoryObject.optString("status_code"))) {
                    pelnora.launchLoginActivity(jsonHistoryObject.optString("status_desc"));
                } else {
                    // An error on a later page goes through showNoData and clears the pages
                    // already shown too.
                    showNoData(Utils.getStatusDesc(jsonHistoryObject));
                }
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Opens the invoice only when the reply carries a non-empty data.url; otherwise nothing
     * happens except the 904 login redirect.
     */
    private void parseTopupIvoice(Object response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            if ((jsonObject.optString("status_code")).equalsIgnoreCase("0")) {
                if (jsonObject.has("data")) {
                    JSONObject object = jsonObject.optJSONObject("data");
                    if (object != null && !object.optString("url").equals(""))
                        launchInternalWebView(pelnora.getString(R.string.invoice), object.getString("url"));
                }
            } else {
                if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                    pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
                }
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * A non-empty message stops the shimmer and clears the adapter before being shown; an empty
     * one shows the default no-record text without touching the items.
     */
    private void showNoData(String msg) {
        TraceUtils.logE("showNoData", "showNoData $msg" + msg);
        if (!TextUtils.isEmpty(msg)) {
            topupHistoryAdapter.showShimmer(false, 3);
            topupHistoryAdapter.clear();
        }
        rBinding.rvTopupHistory.setNoRecordImage(R.drawable.ic_no_record);
        rBinding.rvTopupHistory.setNoRecordMessages(new String[]{TextUtils.isEmpty(msg) ? pelnora.getString(R.string.no_record_found) : msg});
    }

    /**
     * Does nothing.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Stores the entry and reads the first element of its "details" array; a missing or empty
     * array throws JSONException, which is logged, and no dialog opens. The six rows built here
     * feed the dialog when it is opened directly.
     */
    @Override
    public void getDetailsTopUpMobo(Object object) {
        try {
            jsonObjDetailsTopUpHistory = new JSONObject(object.toString());
            TraceUtils.logE("DetailsTopUpMobo", " DetailsTopUpMobo " + jsonObjDetailsTopUpHistory);
            Bundle bundle = new Bundle();
            JSONArray arrayPayStatus = jsonObjDetailsTopUpHistory.getJSONArray("details");

            JSONObject jsonObject = arrayPayStatus.getJSONObject(0);

            JSONArray array = new JSONArray();
            array.put(Utils.putKeyValToJson(getString(R.string.label_topup_amt), Utils.getJSONString(jsonObject, "topupamount")));
            array.put(Utils.putKeyValToJson(getString(R.string.label_mdr_amt), Utils.getJSONString(jsonObject, "mdramount")));
            array.put(Utils.putKeyValToJson(getString(R.string.label_amt), Utils.getJSONString(jsonObject, "amount")));
            array.put(Utils.putKeyValToJson(getString(R.string.pay_type), Utils.getJSONString(jsonObject, "wtype")));
            array.put(Utils.putKeyValToJson(getString(R.string.sof_id), Utils.getJSONString(jsonObject, "sofid")));
            array.put(Utils.putKeyValToJson(getString(R.string.invoice_id), Utils.getJSONString(jsonObject, "invoiceid")));

            JSONObject object1 = new JSONObject();
            // The status code is fixed to "0" because this payload comes from an existing list
            // entry, not a server reply.
            object1.put("status_code", "0");
            object1.put("title", Utils.getStringFromJSON(jsonObjDetailsTopUpHistory, "detailstitle", getString(R.string.pay_initiated)));
            // Set before branching, so every dialog opened from here carries 125 for onOK and
            // onCancel.
            bundle.putInt("requestId", 125);
            object1.put("data", array);
            object1.put("outlet_code_name", Utils.getStringFromJSON(jsonObject, "outletcode", "") + " - " + Utils.getStringFromJSON(jsonObject, "outletname", ""));
            object1.put("trans_date_time", Utils.getStringFromJSON(jsonObject, "transdate", ""));

            // Status 2 or 6 with a wallet pay type always goes to a pending-record request and
            // returns; virtual without a link does the same with id 4. Virtual with a link opens a
            // waiting_payment dialog directly.
            if ("2".equalsIgnoreCase(Utils.getStringFromJSON(jsonObjDetailsTopUpHistory, "status", ""))
                    || "6".equalsIgnoreCase(Utils.getStringFromJSON(jsonObjDetailsTopUpHistory, "status", ""))) {
                if ("wallet".equalsIgnoreCase(Utils.getJSONString(jsonObjDetailsTopUpHistory, "paytype"))) {
                    if ("".equalsIgnoreCase(Utils.getJSONString(jsonObjDetailsTopUpHistory, "paymentlink"))) {
                        gettopuppendingrecord(Utils.getJSONString(jsonObject, "transid"), Utils.getJSONString(jsonObjDetailsTopUpHistory, "paytype"), 6);
                    } else {
                        gettopuppendingrecord(Utils.getJSONString(jsonObject, "transid"), Utils.getJSONString(jsonObjDetailsTopUpHistory, "paytype"), 5);
                    }
                    return;
                } else if ("virtual".equalsIgnoreCase(Utils.getJSONString(jsonObjDetailsTopUpHistory, "paytype"))) {
                    if ("".equalsIgnoreCase(Utils.getJSONString(jsonObjDetailsTopUpHistory, "paymentlink"))) {
                        gettopuppendingrecord(Utils.getJSONString(jsonObject, "transid"), Utils.getJSONString(jsonObjDetailsTopUpHistory, "paytype"), 4);
                        return;
                    } else {
                        // The status row also gets the entry's colour code under "color"; an empty
                        // string is used when colorcode is absent.
                        array.put(Utils.putKeyValToJson(getString(R.string.status), Utils.getJSONString(jsonObject, "statustxt"))
                                .put("color", Utils.getStringFromJSON(jsonObject, "colorcode", "")));
                        object1.put("data", array);
                        bundle.putString("type", "waiting_payment");
                        bundle.putString("waiting_payment", object1.toString());

                    }
                }
            } else if ("1".equalsIgnoreCase(Utils.getStringFromJSON(jsonObjDetailsTopUpHistory, "status", ""))) {
                array.put(Utils.putKeyValToJson(getString(R.string.status), Utils.getJSONString(jsonObject, "statustxt"))
                        .put("color", Utils.getStringFromJSON(jsonObject, "colorcode", "")));
                object1.put("data", array);
                bundle.putString("type", "payment_success");
                bundle.putString("payment_success", object1.toString());
            } else if ("3".equalsIgnoreCase(Utils.getStringFromJSON(jsonObjDetailsTopUpHistory, "status", ""))) {
                array.put(Utils.putKeyValToJson(getString(R.string.status), Utils.getJSONString(jsonObject, "statustxt"))
                        .put("color", Utils.getStringFromJSON(jsonObject, "colorcode", "")));
                object1.put("data", array);
                bundle.putString("type", "payment_failed");
                bundle.putString("payment_failed", object1.toString());
            }

            TraceUtils.logE("parseEVStockIn list ", "details : " + object1 + " \nbundle " + bundle.getString("type"));
            MoboPaymentDetailsDialog moboPaymentDetailsDialog = MoboPaymentDetailsDialog.Companion.newInstance(bundle);
            moboPaymentDetailsDialog.setIDialogListener(this);
            moboPaymentDetailsDialog.setObject(jsonObjDetailsTopUpHistory);
            moboPaymentDetailsDialog.show(pelnora.getSupportFragmentManager(), "dialog");

        } catch (JSONException e) {
            TraceUtils.logException(e);
        }

    }

    /**
     * Passes url and title as arguments to InternalWebView1, switches to it through
     * pelnora.swiftFragment, and then logs the download event.
     */
    public void launchInternalWebView(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        InternalWebView1 view = new InternalWebView1();
        view.setArguments(bundle);
        pelnora.swiftFragment(view, "internalWebView");
        logEventDownloadInvoice(url);
    }

    /**
     * Closing a dialog tagged 125 clears checkNext and reloads page one through the replacing
     * request 1 path; other ids are ignored.
     */
    @Override
    public void onCancel(int requestId, Object object) {
        if (requestId == 125) {
            checkNext = false;
            pageNo = 1;
            getTopupHistory(1, 1);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before initUI, which reads rBinding.
        rBinding = FragmentTopupHistoryBinding.inflate(inflater, container, false);
        // Sets the host title; onHiddenChanged repeats this whenever the fragment is shown again.
        pelnora.onFragmentInteraction(2, getString(R.string.top_up_his_mbo), "", false, true);
        initUI();
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "TopUp History page",
                "", "", "", pelnora.getString(R.string.rfg_topup_history), "", "TopUp History page",
                "", "", "");
        return rBinding.getRoot();
    }

    /**
     * Adds nothing beyond Parent's handling.
     */
    @Override
    public void onError(String errorMsg, int flag, int errorCode) {
        super.onError(errorMsg, flag, errorCode);
    }

    /**
     * Parent's handling runs first, then the reply goes to the parser matching its request id;
     * unknown ids are ignored, and isCachedData is not read here.
     */
    @Override
    public void onFinish(Object result, int requestId, boolean isCachedData) {
        super.onFinish(result, requestId, isCachedData);
        switch (requestId) {
            case 1:
                parseTopupHistory(result);
                break;
            case 2:
                parseTopupIvoice(result);
                break;
            case 3:
                parseTopupHistoryV1(result);
                break;
            case 4:
            case 5:
            case 6:
                parseTopUpPendingRecord(result, requestId);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            pelnora.onFragmentInteraction(2, getString(R.string.top_up_his_mbo), "", false, true);

    }

    /**
     * Reads the first "details" element of the object the dialog returns. Id 125 fetches the
     * invoice using transid and invoiceid from that element and paytype from the top level; id 126
     * opens invoiceid and paymentlink in pelnora's web view.
     */
    @Override
    public void onOK(int requestId, Object object) {
        try {
            TraceUtils.logE("parseEVStockIn list ", "onOK details : " + object.toString());
            JSONArray arrayPayStatus = new JSONObject(object.toString()).getJSONArray("details");

            JSONObject jsonObject = arrayPayStatus.getJSONObject(0);
            TraceUtils.logE("parseEVStockIn list ", "onOK details : " + object);
            if (requestId == 125) {
                getTopupIvoice(Utils.getStringFromJSON(jsonObject, "transid", ""),
                        Utils.getStringFromJSON(jsonObject, "invoiceid", ""), Utils.getStringFromJSON(new JSONObject(object.toString()), "paytype", ""));
            } else if (requestId == 126) {
                pelnora.launchWebView(Utils.getStringFromJSON(jsonObject, "invoiceid", ""),
                        Utils.getStringFromJSON(jsonObject, "paymentlink", ""));
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    /**
     * Each time the fragment becomes visible, paging resets and page one is requested again
     * through request id 1, which replaces the current list.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                checkNext = false;
                pageNo = 1;
                getTopupHistory(1, 1);
            } catch (Exception e) {
                TraceUtils.logException(e);
            }

        }
    }
}
