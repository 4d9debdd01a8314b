/*
 * Shows the details of one transaction, fetched from the server or parsed from JSON passed in, and
 * lets the user enter a selling price, see the margin, print or share a receipt, and re-check a
 * pending transaction. onCreateView picks the source from the page id, and the request methods
 * send calls through AppHandler whose answers come back to onFinish by request code and go to one
 * parser each. Each parser fills the shared transactionData and the views. The print button and
 * the margin watcher then read transactionData. The receipt dialog reports back through onOK and
 * onCancel.
 */
package com.pelnora.dealer.app.fragments.inbox;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.dialogfragments.PaymentReceiptDialog;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationDetails extends Parent implements View.OnClickListener, IDialogCallbacks, IResponseHandler {
    /**
     * Content URI of the saved receipt image, built in onOK from the path the receipt dialog
     * returns and used as the share stream.
     */
    Uri receiptUri;
    /**
     * File path of the last receipt image reported by the dialog; empty until onOK has run.
     */
    String imagePath = "";
    /**
     * Last selling price text read by a parser. Every parser overwrites it, and the print button
     * reads the edit field instead.
     */
    private String sellingprice;
    /**
     * Argument keys are numbered by storage slot, not by the order of newInstance parameters; see
     * newInstance for the mapping.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";

    /**
     * Transaction id sent to the server as "id" or "transid", and re-sent by the status check.
     */
    private String mParamID;
    /**
     * Either a notification type, or the whole e-voucher JSON text when the page id is "EVTRXD".
     * It is compared with "esim" in parseCheckReloadStatus.
     */
    private String mParamType;
    private String mParamTitle;
    private String mParamDealerName;
    /**
     * Selects which loader runs in onCreateView: "EVTRXD", "PDTRXD" or anything else, compared
     * case-insensitively.
     */
    private String mPageId;
    private View layout;
    private LinearLayout llNotificationDetails;
    private LinearLayout mainLyt;
    private ShimmerFrameLayout shimmerLayoutNotification;
    private LinearLayout qtyLL, totalPriceLL;
    /**
     * Selling price minus amount (or minus total for e-vouchers), shared by the text watcher and
     * the parsers. The last writer decides what the margin text shows.
     */
    private int marginProfit;
    /**
     * Data object of the last successful response, null until a parser succeeds. The print button
     * reads its keys datetime, productname, msisdn, respid/tid, amount, price, desc, subtitle and
     * qty.
     */
    JSONObject transactionData;
    CustomEditText sellingPriceEdit;
    CustomTextView dateTimeText,
            labelText, productNameText, msisdnText, transactionIdText,
            statusText, balanceTypeText, preBalanceText,
            postBalanceText, purchasePriceText, quantityText, totalPriceText, marginProfitText,
            printButton, checkStatusButton;

    /**
     * Stores item into param1, type into param2, title into param3, dealer name into param4 and
     * page id into param5. The parameter order differs from the key order, so a caller must pass
     * page id second and title last for onCreate to read them back correctly.
     */
    public static NotificationDetails newInstance(String paramItem, String paramPageId, String paramType, String paramDealerName, String paramTitle) {
        NotificationDetails fragment = new NotificationDetails();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, paramItem);
        args.putString(ARG_PARAM2, paramType);
        args.putString(ARG_PARAM3, paramTitle);
        args.putString(ARG_PARAM4, paramDealerName);
        args.putString(ARG_PARAM5, paramPageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every m-field stays null. A null mParamType then throws inside the try
        // of the loaders and is only logged, and later calls like equalsIgnoreCase on it would
        // throw.
        if (getArguments() != null) {
            mParamID = getArguments().getString(ARG_PARAM1);
            mParamType = getArguments().getString(ARG_PARAM2);
            mParamTitle = getArguments().getString(ARG_PARAM3);
            mParamDealerName = getArguments().getString(ARG_PARAM4);
            mPageId = getArguments().getString(ARG_PARAM5);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        layout = inflater.inflate(R.layout.fragment_notification_details, container, false);

        // Tells the host which title to show for this screen; onHiddenChanged repeats the same
        // call when the fragment is shown again.
        pelnora.onFragmentInteraction(2, mParamTitle, null, false, true);
        shimmerLayoutNotification = layout.findViewById(R.id.shimmerViewnotification);
        llNotificationDetails = layout.findViewById(R.id.ll_notification_details);

        mainLyt = layout.findViewById(R.id.main_lyt);
        qtyLL = layout.findViewById(R.id.qty_ll);
        totalPriceLL = layout.findViewById(R.id.total_price_ll);
        dateTimeText = layout.findViewById(R.id.date_time);
        labelText = layout.findViewById(R.id.label);
        productNameText = layout.findViewById(R.id.product_name);
        msisdnText = layout.findViewById(R.id.msisdn);
        transactionIdText = layout.findViewById(R.id.transaction_id);
        statusText = layout.findViewById(R.id.status);
        balanceTypeText = layout.findViewById(R.id.balance_type);
        preBalanceText = layout.findViewById(R.id.pre_balance);
        postBalanceText = layout.findViewById(R.id.post_balance);
        purchasePriceText = layout.findViewById(R.id.purchase_price);
        quantityText = layout.findViewById(R.id.quantity);
        totalPriceText = layout.findViewById(R.id.total_price);

        sellingPriceEdit = layout.findViewById(R.id.selling_price);

        printButton = layout.findViewById(R.id.print);
        printButton.setOnClickListener(this);

        checkStatusButton = layout.findViewById(R.id.check_status);
        checkStatusButton.setOnClickListener(this);

        marginProfitText = layout.findViewById(R.id.margin_profit);

        // Page id "EVTRXD" needs no network call because the data is already in mParamType.
        // "PDTRXD" asks for transaction item details with an empty type, which picks the
        // GetTransItemDetails endpoint under request code 108. Any other id asks the notification
        // endpoint under code 101.
        if ("EVTRXD".equalsIgnoreCase(mPageId)) {
            parseEVoucherDetails(mParamType);
        } else if ("PDTRXD".equalsIgnoreCase(mPageId)) {
            getNotificationDetails(mParamID, "", 108);

        } else {
            getNotificationDetails(mParamID, mParamType, 101);
        }

        sellingPriceEdit.addTextChangedListener(new TextWatcher() {
            // Recomputes the margin as typed price minus the transaction amount. For example,
            // input 6000 and amount "5,000" gives 6000 - 5000 = 1000. If amount is absent, empty
            // or the text "null", the typed value itself becomes the margin. Text that
            // Integer.parseInt rejects, such as "60.5", throws and is logged, leaving the margin
            // text as it was.
            public void afterTextChanged(Editable s) {
                // Empty text, or no transaction loaded yet, resets the margin to 0. So clearing
                // the field before data arrives still shows a zero margin.
                if (s.length() > 0 && transactionData != null) {
                    try {
                        String amount = Utils.removeDecimal(transactionData.optString("amount"));
                        if (transactionData.has("amount") && !TextUtils.isEmpty(amount) && !"null".equalsIgnoreCase(amount)) {
                            // Spaces and commas are stripped because Integer.parseInt rejects
                            // grouping characters; "5,000" becomes "5000".
                            amount = amount.replace(" ", "").replace(",", "");
                            marginProfit = Integer.parseInt(String.valueOf(s)) - Integer.parseInt(amount);
                            TraceUtils.logE("afterTextChanged", "afterTextChanged amount : " + amount + "\n input : " + s + "\n amount - input = marginProfit : " + marginProfit);
                        } else {
                            marginProfit = Integer.parseInt(String.valueOf(s));
                        }
                        marginProfitText.setText(String.format("%s%s", pelnora.getResources().getString(R.string.kwd_text), Utils.getDecimalFormatReplaceWithDot(String.valueOf(marginProfit)) + " "));
                    } catch (Exception e) {
                        TraceUtils.logException(e);
                    }
                } else {
                    marginProfitText.setText(String.format("%s%s", pelnora.getResources().getString(R.string.kwd_text), "0"));
                }
            }

            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
            }
        });

        // The check sums the three permission results, so any denied permission makes the total
        // differ from PERMISSION_GRANTED. The request is only sent on Android S and above, where
        // these are the Bluetooth permissions a user can grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The constants are 0 for granted and -1 for denied, so three grants sum to 0 and any
            // denial gives a negative total.
            int permission = ContextCompat.checkSelfPermission(pelnora,
                    Manifest.permission.BLUETOOTH_CONNECT) + ContextCompat.checkSelfPermission(pelnora,
                    Manifest.permission.BLUETOOTH_SCAN) + ContextCompat.checkSelfPermission(pelnora,
                    Manifest.permission.BLUETOOTH_ADVERTISE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // Requests all three permissions together under code 234, and the answer arrives
                // in onRequestPermissionsResult. Only the code 234 branch there ends the host
                // activity, and only on a denial.
                ActivityCompat.requestPermissions(pelnora, new String[]{
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_ADVERTISE}, 234);
            }
        }
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, mParamTitle + " page ", "", "", "", "", "", mParamTitle + " page ", "", "", "");

        return layout;
    }

    @Override
    public void onFinish(Object response, int requestCode) {
        super.onFinish(response, requestCode);
        // Each code matches one request sent by this class: 101 from the notification path, 108
        // from the item-details path, 109 from the status check, and 102 from the print log. Any
        // other code is ignored here after the parent handles it.
        switch (requestCode) {
            case 109:
                parseCheckReloadStatus(response);
                break;

            case 101:
                parseNotificationdetails(response);
                break;

            // The print-log reply is only inspected for session expiry; any other outcome leaves
            // the screen unchanged.
            case 102:
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (Utils.is904SessionExpire(jsonObject)) {
                        pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject));
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
                break;

            case 108:
                parseTrxStatusCheck(response);
                break;

        }

    }

    /**
     * Adds nothing to the parent. The loading views hidden by the request methods are not restored
     * here.
     */
    @Override
    public void onError(String errorMsg, int requestCode, int errorCode) {
        super.onError(errorMsg, requestCode, errorCode);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, mParamTitle, null, false, true);
        }
    }

    /**
     * Hides the content and starts the shimmer before sending. The matching parser later shows the
     * details and stops the shimmer. An empty type switches to GetTransItemDetails with "transid"
     * and version "v2"; otherwise it sends "type" and "id" to inboxGetnotificationdetails. The
     * request code is whatever the caller passes, so it must match an onFinish case or the reply
     * is dropped.
     */
    public void getNotificationDetails(String id, String type, int requestCodition) {
        llNotificationDetails.setVisibility(View.GONE);
        shimmerLayoutNotification.startShimmer();
        mainLyt.setVisibility(View.GONE);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));

            String URL = "inboxGetnotificationdetails";
            // A null type throws here and is caught below, so no request is sent and the shimmer
            // keeps running.
            if (type.isEmpty()) {
                jsonObject.put("transid", id);
                jsonObject.put("version", "v2");
                URL = "GetTransItemDetails";
            } else {
                jsonObject.put("type", type);
                jsonObject.put("id", id);
            }

            AppHandler.getInstance().getData(pelnora, this, requestCodition, URL, jsonObject.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Re-queries a pending transaction under code 109. The "transfrom" key is added only when the
     * type is non-empty, so callers can pass an empty string to omit it.
     */
    public void getCheckReloadStatus(String mTransactionId, String mTransType) {
        mainLyt.setVisibility(View.GONE);
        llNotificationDetails.setVisibility(View.GONE);

        shimmerLayoutNotification.startShimmer();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));

            jsonObject.put("transid", mTransactionId);
            if (!TextUtils.isEmpty(mTransType)) {
                jsonObject.put("transfrom", mTransType);
            }
            AppHandler.getInstance().getData(pelnora, this, 109, "CheckReloadStatus", jsonObject.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Handles the code 101 reply. On success it always shows the print controls and hides the
     * check button, whatever the transaction status. On failure it checks for session expiry
     * first, then shows the no-data view and the server's message.
     */
    private void parseNotificationdetails(Object response) {
        try {
            llNotificationDetails.setVisibility(View.VISIBLE);
            shimmerLayoutNotification.setVisibility(View.GONE);
            shimmerLayoutNotification.stopShimmer();

            JSONObject jsonObject = new JSONObject(response.toString());

            if (Utils.isStatusSuccess(jsonObject)) {
                layout.findViewById(R.id.print_lyt).setVisibility(View.VISIBLE);
                checkStatusButton.setVisibility(View.GONE);
                printButton.setVisibility(View.VISIBLE);

                transactionData = jsonObject.getJSONObject("data");

                dateTimeText.setText(Utils.getValOrEmpty(transactionData, "datetime"));
                productNameText.setText(Utils.getValOrEmpty(transactionData, "productname"));
                msisdnText.setText(Utils.getValOrEmpty(transactionData, "msisdn"));
                // Prefers "respid" and falls back to "tid", then to empty. The print bundle uses
                // the same order so that the receipt and the screen agree.
                transactionIdText.setText(Utils.getStringFromJSON(transactionData, "respid", Utils.getStringFromJSON(transactionData,"tid","")));
                purchasePriceText.setText(Utils.getStringFromJSON(transactionData,"purchagepricecry",Utils.getStringFromJSON(transactionData,"purchageprice","")));

                TraceUtils.logE("Notificationdetails","purchagepricecry purchase_priceTv : "+purchasePriceText.getText().toString());

                // getInt throws if "sellingprice" is missing or not numeric. Control then jumps to
                // the catch after the earlier fields are set, leaving the selling price and margin
                // views untouched.
                sellingprice = String.valueOf(transactionData.getInt("sellingprice"));
                // A selling price of 0 counts as none: the field is cleared and the margin shows
                // 0. For 6000 with amount 5000, the margin is 1000 and the field shows 6000.
                if (!sellingprice.equals("") && !sellingprice.equals("null") && Integer.parseInt(Utils.removeDecimal(sellingprice)) != 0) {
                    TraceUtils.logE("Notificationdetails","Notificationdetails sellingprice : "+sellingprice);
                    marginProfit = Integer.parseInt(Utils.removeDecimal(sellingprice)) - Utils.getIntFromJSON(transactionData, "amount", 0);
                    TraceUtils.logE("Notificationdetails","Notificationdetails marginProfit : "+marginProfit);
                    sellingPriceEdit.setText(Utils.removeDecimal(sellingprice) + "");
                    marginProfitText.setText(String.format("%s%s", pelnora.getResources().getString(R.string.kwd_text), Utils.getDecimalFormatReplaceWithDot(String.valueOf(marginProfit))));

                } else {
                    sellingPriceEdit.setText("");
                    marginProfitText.setText(String.format("%s%s", pelnora.getResources().getString(R.string.kwd_text), "0"));
                }
            } else {
                if (Utils.is904SessionExpire(jsonObject)) {
                    pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject));
                    return;
                }
                printButton.setVisibility(View.GONE);
                // Shows the server's status_desc when present, otherwise the generic no-data text,
                // inside mainLyt.
                pelnora.showNoDataView(R.drawable.no_data, !TextUtils.isEmpty(jsonObject.optString("status_desc")) ? jsonObject.optString("status_desc") : pelnora.getString(R.string.no_data_text), mainLyt);
                pelnora.showToast(jsonObject.optString("status_desc"));
            }

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Handles the code 109 reply. On success it triggers the in-app rating prompt, shows an eSIM
     * success dialog when the type is "esim", then reloads the details under code 108 so the
     * status and price fields refresh. On failure an eSIM type also reloads, while other types
     * only get a toast.
     */
    private void parseCheckReloadStatus(Object response) {
        try {
            llNotificationDetails.setVisibility(View.VISIBLE);
            shimmerLayoutNotification.setVisibility(View.GONE);
            shimmerLayoutNotification.stopShimmer();

            JSONObject jsonObject = new JSONObject(response.toString());
            if (Utils.isStatusSuccess(jsonObject)) {
                AppHandler.getInstance().getInAppRatingPopUp(pelnora);

                // mParamType is dereferenced here, so it must be non-null by this point.
                if (mParamType.equalsIgnoreCase("esim")) {
                    pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.success, R.color.dialog_positive_button_color, getString(R.string.esim_success), Utils.getStatusDesc(jsonObject), -1, getString(R.string.done), "", R.color.esim_success_color, 1, null, null, false, false, "");
                }

                // The reload re-hides the content and restarts the shimmer. parseTrxStatusCheck
                // then reveals the content again and may change the button states set just below.
                getNotificationDetails(mParamID, "", 108);
                layout.findViewById(R.id.print_lyt).setVisibility(View.VISIBLE);
                checkStatusButton.setVisibility(View.GONE);
                printButton.setVisibility(View.VISIBLE);
                return;
            }

            if (Utils.is904SessionExpire(jsonObject)) {
                pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject));
                return;
            }

            // Only eSIM failures show a dialog and refresh the details; every failure path, eSIM
            // or not, ends with the toast below.
            if (mParamType.equalsIgnoreCase("esim")) {
                pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.exclamation, R.color.dialog_positive_button_color, getString(R.string.th_um), Utils.getStatusDesc(jsonObject), -1, getString(R.string.done), null, R.color.esim_fail_color, 1, null, null, false, false, "");
                getNotificationDetails(mParamID, "", 108);
                layout.findViewById(R.id.print_lyt).setVisibility(View.VISIBLE);
                checkStatusButton.setVisibility(View.GONE);
                printButton.setVisibility(View.VISIBLE);
            }

            pelnora.showToast(jsonObject.optString("status_desc"));
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Handles the code 108 reply. It reveals the margin section, fills status and balance fields,
     * and sets the print and check buttons from "statuscode". Balance fields prefer the "cry"
     * variants and fall back to the plain values. A non-success reply only toasts, unless the
     * session has expired.
     */
    private void parseTrxStatusCheck(Object response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            TraceUtils.logE("parseTrxStatusCheck list ", "parseTrxStatusCheck : " + jsonObject);

            llNotificationDetails.setVisibility(View.VISIBLE);
            shimmerLayoutNotification.setVisibility(View.GONE);
            shimmerLayoutNotification.stopShimmer();
            layout.findViewById(R.id.margin_price_ll).setVisibility(View.VISIBLE);

            if (Utils.isStatusSuccess(jsonObject)) {
                transactionData = jsonObject.getJSONObject("data");

                dateTimeText.setText(Utils.getValOrEmpty(transactionData, "datetime"));
                productNameText.setText(Utils.getValOrEmpty(transactionData, "productname"));
                msisdnText.setText(Utils.getValOrEmpty(transactionData, "msisdn"));
                transactionIdText.setText(Utils.getValOrEmpty(transactionData, "respid"));
                statusText.setText(Utils.getValOrEmpty(transactionData, "status"));
                balanceTypeText.setText(Utils.getValOrEmpty(transactionData, "balencetype"));
                preBalanceText.setText(Utils.getStringFromJSON(transactionData,"prebalcry",Utils.getStringFromJSON(transactionData,"prebal","")));
                postBalanceText.setText(Utils.getStringFromJSON(transactionData,"postbalcry",Utils.getStringFromJSON(transactionData,"postbal","")));

                // success shows print; pending or inprogress shows only the check button; failed
                // hides both. Any other status code leaves the buttons as they were before this
                // reply.
                if ("success".equalsIgnoreCase(Utils.getValOrEmpty(transactionData, "statuscode"))) {
                    layout.findViewById(R.id.print_lyt).setVisibility(View.VISIBLE);

                    checkStatusButton.setVisibility(View.GONE);
                    printButton.setVisibility(View.VISIBLE);

                    // The balance block is shown only when both balance type and previous balance
                    // are something other than "na".
                    if (!"na".equalsIgnoreCase(Utils.getValOrEmpty(transactionData, "balencetype")) && !"na".equalsIgnoreCase(Utils.getValOrEmpty(transactionData, "prebal"))) {
                        layout.findViewById(R.id.availeble_balance_lyt).setVisibility(View.VISIBLE);
                    }
                } else if ("pending".equalsIgnoreCase(Utils.getValOrEmpty(transactionData, "statuscode")) || "inprogress".equalsIgnoreCase(Utils.getValOrEmpty(transactionData, "statuscode"))) {
                    layout.findViewById(R.id.print_lyt).setVisibility(View.GONE);

                    checkStatusButton.setVisibility(View.VISIBLE);
                    printButton.setVisibility(View.GONE);
                } else if ("failed".equalsIgnoreCase(Utils.getValOrEmpty(transactionData, "statuscode"))) {
                    layout.findViewById(R.id.print_lyt).setVisibility(View.GONE);
                    checkStatusButton.setVisibility(View.GONE);
                    printButton.setVisibility(View.GONE);
                }

                purchasePriceText.setText(Utils.getStringFromJSON(transactionData,"purchagepricecry",Utils.getStringFromJSON(transactionData,"purchageprice","")));

                TraceUtils.logE("Notificationdetails","purchagepricecry purchase_priceTv : "+purchasePriceText.getText().toString());

                // getString returns the text "null" for a JSON null, which the check below treats
                // as no price. Non-numeric text makes parseInt throw, and the status colour below
                // is then never applied.
                sellingprice = transactionData.getString("sellingprice");
                if (!sellingprice.equals("") && !sellingprice.equals("null") && Integer.parseInt(Utils.removeDecimal(sellingprice)) != 0) {
                    TraceUtils.logE("Notificationdetails","Notificationdetails sellingprice : "+sellingprice);
                    marginProfit = Integer.parseInt(Utils.removeDecimal(sellingprice)) - Utils.getIntFromJSON(transactionData, "amount", 0);
                    TraceUtils.logE("Notificationdetails","Notificationdetails marginProfit : "+marginProfit);
                    sellingPriceEdit.setText(Utils.removeDecimal(sellingprice) + "");
                    marginProfitText.setText(String.format("%s%s", pelnora.getResources().getString(R.string.kwd_text), Utils.getDecimalFormatReplaceWithDot(String.valueOf(marginProfit))));
                } else {
                    sellingPriceEdit.setText("");
                    marginProfitText.setText(String.format("%s%s", pelnora.getResources().getString(R.string.kwd_text), "0"));
                }
                // The color comes from the server's "statuscolor" field and is applied after all
                // fields are filled.
                Utils.setTextColor(pelnora, Utils.getValOrEmpty(transactionData, "statuscolor"), statusText);
            } else {
                if (Utils.is904SessionExpire(jsonObject)) {
                    pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject));
                    return;
                }
                pelnora.showToast(jsonObject.optString("status_desc"));
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Parses the e-voucher JSON passed as the type argument. Values sit in nested objects under
     * "value", and the amount and quantity sit at the top level. On status_code "0" it fills the
     * views and then flattens transactionData into the keys the print button reads. "904" sends
     * the user to login, and any other code shows a toast.
     */
    private void parseEVoucherDetails(String type) {
        try {
            JSONObject jsonObject = new JSONObject(type.toString());
            TraceUtils.logE("parseEVStockIn list ", "parseEvStockOutDetails : " + jsonObject);
            if (jsonObject.has("status_code") && "0".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                qtyLL.setVisibility(View.VISIBLE);
                totalPriceLL.setVisibility(View.VISIBLE);
                layout.findViewById(R.id.print_lyt).setVisibility(View.VISIBLE);
                checkStatusButton.setVisibility(View.GONE);
                printButton.setVisibility(View.VISIBLE);
                labelText.setText(pelnora.getResources().getString(R.string.evoucher));
                // Computed before the selling-price check so that the flattened "amount" and
                // "total" below always hold amount times qty; missing keys count as 0.
                int totalPrice = Utils.getIntFromJSON(jsonObject, "amount", 0) * Utils.getIntFromJSON(jsonObject, "qty", 0);
                transactionData = jsonObject.getJSONObject("data");
                dateTimeText.setText(transactionData.getJSONObject("stockoutdate").getString("value"));
                productNameText.setText(transactionData.getJSONObject("productname").getString("value"));
                msisdnText.setText(transactionData.getJSONObject("selloutmsisdn").getString("value"));
                transactionIdText.setText(transactionData.getJSONObject("tid").getString("value"));
                quantityText.setText(jsonObject.getString("qty"));
                purchasePriceText.setText(transactionData.getJSONObject("price").getString("value"));
                sellingprice = jsonObject.getString("sellingprice");
                // The total is filled only when a non-zero selling price exists; otherwise the
                // total text is cleared, while totalPrice still holds amount times qty.
                if (!sellingprice.equals("") && !sellingprice.equals("null") && Integer.parseInt(Utils.removeDecimal(sellingprice)) != 0) {
                    int amount = Utils.getIntFromJSON(jsonObject, "amount", 0);
                    int qty = Utils.getIntFromJSON(jsonObject, "qty", 0);
                    totalPrice = amount * qty;
                    totalPriceText.setText(String.format("%s%s", pelnora.getResources().getString(R.string.kwd_text), Utils.getDecimalFormatReplaceWithDot(String.valueOf(totalPrice))));
                    // For e-vouchers the margin subtracts the whole quantity total, e.g. selling
                    // price 16000 minus 15000 gives 1000, unlike the per-amount margin used by the
                    // other parsers.
                    marginProfit = Integer.parseInt(Utils.removeDecimal(sellingprice)) - totalPrice;
                    sellingPriceEdit.setText(Utils.removeDecimal(sellingprice) + "");
                    marginProfitText.setText(String.format("%s%s", pelnora.getResources().getString(R.string.kwd_text), Utils.getDecimalFormatReplaceWithDot(String.valueOf(marginProfit))));

                    TraceUtils.logE("parseEVoucherDetails", "parseEVoucherDetails amount : " + amount + "\n qty : " + qty + "\n amount * qty = totalPrice : " + totalPrice + "\n sellingprice : " + sellingprice + "\n sellingprice - totalPrice = marginProfit :  " + marginProfit);
                } else {
                    sellingPriceEdit.setText("");
                    totalPriceText.setText("");
                    marginProfitText.setText(String.format("%s%s", pelnora.getResources().getString(R.string.kwd_text), "0"));
                }

                // Each put reads the nested object before replacing the key with a plain string.
                // The order matters because after this block "price", "productname" and "tid" no
                // longer hold objects.
                transactionData.put("price", transactionData.getJSONObject("price").getString("value"));
                // Both amount and total take the computed quantity total, for example amount 5000
                // times qty 3 gives 15000, whether or not a selling price was given.
                transactionData.put("amount", totalPrice);
                transactionData.put("total", totalPrice);
                transactionData.put("datetime", transactionData.getJSONObject("stockoutdate").getString("value"));
                transactionData.put("productname", transactionData.getJSONObject("productname").getString("value"));
                transactionData.put("msisdn", transactionData.getJSONObject("selloutmsisdn").getString("value"));
                transactionData.put("tid", transactionData.getJSONObject("tid").getString("value"));
                // The presence of "qty" is what makes the print button mark the receipt as an
                // e-voucher.
                transactionData.put("qty", jsonObject.getString("qty"));
                transactionData.put("subtitle", getString(R.string.evoucher_desc));
                transactionData.put("desc", getString(R.string.evoucher_desc));

            } else if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
                return;
            } else {
                pelnora.showToast(jsonObject.optString("status_desc"));
            }

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.print:
                String sellingPriceTxt = sellingPriceEdit.getText().toString().trim();
                try {
                    if (transactionData != null) {
                        // An empty field, or one whose integer part is 0 (such as "0.50", split on
                        // the dot to "0"), falls back to the transaction amount, or to "0" when
                        // amount is missing. A non-numeric entry throws, and no dialog is shown.
                        if (sellingPriceTxt.isEmpty()) {
                            sellingPriceTxt = Utils.getStringFromJSON(transactionData, "amount", "0");
                        } else {
                            if (Integer.parseInt(sellingPriceTxt.split("\\.")[0]) == 0) {
                                sellingPriceTxt = Utils.getStringFromJSON(transactionData, "amount", "0");
                            }
                        }
                        Bundle bundles = new Bundle();
                        bundles.putString("title", mParamDealerName);
                        bundles.putString("date_time", transactionData.optString("datetime"));
                        bundles.putString("product", transactionData.optString("productname"));
                        bundles.putString("msisdn_sn", transactionData.optString("msisdn"));
                        // Same respid-then-tid order as the screen, so the receipt id matches the
                        // displayed one.
                        bundles.putString("tid",Utils.getStringFromJSON(transactionData,"respid",Utils.getStringFromJSON(transactionData,"tid","")));
                        bundles.putString("total", String.format("%s%s", pelnora.getResources().getString(R.string.kwd_text), Utils.getDecimalFormatReplaceWithDot(sellingPriceTxt)));
                        bundles.putString("printedDate", Utils.getCurrentDateTime());
                        if (transactionData.has("price")) {
                            bundles.putString("price", transactionData.optString("price"));
                        }
                        if (transactionData.has("desc")) {
                            bundles.putString("desc", transactionData.optString("desc"));
                        }
                        if (transactionData.has("subtitle")) {
                            bundles.putString("subtitle", transactionData.optString("subtitle"));
                        }
                        if (transactionData.has("qty")) {
                            bundles.putString("qty", transactionData.optString("qty"));
                            bundles.putString("evoucher", "evoucher");
                        }

                        // Request id 121 goes to the receipt dialog; its results arrive in onOK
                        // and onCancel with their own request ids.
                        bundles.putInt("requestId", 121);
                        TraceUtils.logE("mArgs", "bundles" + bundles);
                        PaymentReceiptDialog paymentReceiptDialog = PaymentReceiptDialog.newInstance(bundles);
                        paymentReceiptDialog.setIDialogListener(this);
                        // The dialog receives the same transactionData instance, so it sees the
                        // flattened e-voucher keys.
                        paymentReceiptDialog.setObject(transactionData);
                        paymentReceiptDialog.show(pelnora.getSupportFragmentManager(), "dialog");

                        // The print log request is sent right after the dialog is shown, whether
                        // or not the user goes on to print.
                        onPrintClick(transactionData.optString("productname"), sellingPriceTxt);
                    } else {
                        pelnora.showToast(getString(R.string.no_data_text));
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
                break;
            case R.id.check_status:
                // Utils.getEmptyOrText is applied to the type before it is sent, since
                // getCheckReloadStatus only adds "transfrom" when that result is non-empty.
                getCheckReloadStatus(mParamID, Utils.getEmptyOrText(mParamType));
                break;
        }
    }

    /**
     * Logs the printed product and price under code 102 with an empty roleid. It also hides
     * mainLyt, and no branch in this class shows that view again.
     */
    public void onPrintClick(String productName, String sellingPrice) {

        // Only the outer content is hidden; the details layout stays visible.
        mainLyt.setVisibility(View.GONE);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", "");
            jsonObject.put("productname", productName);
            jsonObject.put("sellingprice", sellingPrice);
            AppHandler.getInstance().getData(pelnora, this, 102, "OnPrintClick", jsonObject.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onOK(int requestId, Object value) {
        try {
            JSONObject json_value = new JSONObject(String.valueOf(value));
            TraceUtils.logE("callback value==--==--=", json_value + "=======" + json_value.optString("imagePath") + "=======" + json_value.optString("DeviceAddress"));
            receiptUri = FileProvider.getUriForFile(pelnora, pelnora.getString(R.string.authority), new File(json_value.optString("imagePath")));
            imagePath = json_value.optString("imagePath");
            if (requestId == 111) {
                pelnora.showToast(pelnora.getResources().getString(R.string.print_img));
            } else if (requestId == 112) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The read grant lets the receiving app open the content URI; without it the
                // shared image could not be read.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Payment Receipt");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Payment Receipt for iSimpel App");
                shareIntent.putExtra(Intent.EXTRA_STREAM, receiptUri);
                try {
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                } catch (ActivityNotFoundException ex) {
                    pelnora.showToast("No App Available");
                }
            }
        } catch (JSONException e1) {
            TraceUtils.logException(e1);
        }
    }

    @Override
    public void onCancel(int requestCode, Object value) {
        // Only request id 111 shows the no-image toast; any other cancel does nothing.
        if (requestCode == 111) {
            pelnora.showToast(pelnora.getResources().getString(R.string.print_no_img));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 234:
                // Result arrays are empty when the request is cancelled
                if (!(grantResults.length > 2 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[2] == PackageManager.PERMISSION_GRANTED)) {
                    // One of the three requested permissions was not granted
                    pelnora.showToast("Permission to use Bluetooth device denied! Cannot proceed ahead!");
                    // A denial closes the whole host activity, not just this fragment.
                    pelnora.finish();
                }
                break;
            default:
                pelnora.showToast("Failed to handle permissions response!");
        }
    }
}
