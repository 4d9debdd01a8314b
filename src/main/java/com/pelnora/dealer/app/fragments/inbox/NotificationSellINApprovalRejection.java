/*
 * Shows a sell-in acknowledgement from the inbox and lets the user approve or reject it.
 * onCreateView sends GetSellinDetails (request 101) with the id from param1. onFinish routes the
 * reply to parseSellinDetails, which fills the header, summary and item list, stores the server's
 * ack_id, and shows the approve/reject row only when status is 1. Approve or reject sends
 * SellinApproveReject (request 102) with action 1 or 0. Its result appears in a dialog with code
 * 121, and OK or cancel on that dialog presses back. A status_code of "904" in either reply goes
 * to the login screen.
 */
package com.pelnora.dealer.app.fragments.inbox;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.SellINCnfOrderDetailsAdapter;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.dialogfragments.CommonWhatsappDialog;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationSellINApprovalRejection extends Parent implements View.OnClickListener, IDialogCallbacks, SellINCnfOrderDetailsAdapter.OrderDetailsActionCallback {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    /**
     * Id from param1; it is sent as ack_id in the details request.
     */
    private String puniqid;
    View rootView;
    private LinearLayout llApproveReject;
    private CustomTextView tvDateTime;
    private CustomTextView tvTransactionID;
    private CustomTextView tvTotalTransaction;
    private CustomTextView header_title;
    private CustomTextView header_desc;

    private RecyclerView rvOrderDetails;
    private LinearLayout mainLyt;
    /**
     * ack_id from the details reply; it stays 0 until a successful reply sets it, and approve or
     * reject send whatever value it holds.
     */
    private int ackId;

    public NotificationSellINApprovalRejection() {
    }

    /**
     * Sends the stored user and role ids with the ack id and the action (1 approve, 0 reject, as
     * onClick passes them). Request id 102 routes the reply to parseSellinApproveReject in
     * onFinish.
     */
    private void getSellinApproveReject(int ackId, int type) {
        try {
            JSONObject requestJsonObject = new JSONObject();
            requestJsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            requestJsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            requestJsonObject.put("ack_id", ackId);
            requestJsonObject.put("action", type);
            AppHandler.getInstance().getData(pelnora, this, 102, "SellinApproveReject", requestJsonObject.toString(), true);
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }

    }

    /**
     * Request id 101 routes the reply to parseSellinDetails; the ack id goes out here as a string.
     */
    private void getSellinDetails(String ackId) {
        try {
            JSONObject requestJsonObject = new JSONObject();
            requestJsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            requestJsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            requestJsonObject.put("ack_id", ackId);

            AppHandler.getInstance().getData(pelnora, this, 101, "GetSellinDetails", requestJsonObject.toString(), true);
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }

    }

    /**
     * Packs four strings into the arguments; onCreate reads only ARG_PARAM1.
     */
    public static NotificationSellINApprovalRejection newInstance(String param1, String param2, String param3, String param4) {
        NotificationSellINApprovalRejection fragment = new NotificationSellINApprovalRejection();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param4);
        args.putString(ARG_PARAM4, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            puniqid = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.activity_notification_approve_reject, container, false);
        pelnora.onFragmentInteraction(2, getString(R.string.inbox), "", false, true);
        mainLyt = rootView.findViewById(R.id.mainLyt);
        header_title = rootView.findViewById(R.id.titleTV);
        header_desc = rootView.findViewById(R.id.descTV);
        tvDateTime = rootView.findViewById(R.id.tvDateTime);

        tvTransactionID = rootView.findViewById(R.id.tvTransactionID);
        tvTotalTransaction = rootView.findViewById(R.id.tvTotalTransaction);

        llApproveReject = rootView.findViewById(R.id.llApproveReject);

        LinearLayout llReject = rootView.findViewById(R.id.llReject);
        llReject.setOnClickListener(this);
        LinearLayout llApprove = rootView.findViewById(R.id.llApprove);
        llApprove.setOnClickListener(this);
        rvOrderDetails = rootView.findViewById(R.id.rvOrderDetails);
        rvOrderDetails.setLayoutManager(new LinearLayoutManager(pelnora));
        // Called after every view lookup because the reply writes into those views.
        getSellinDetails(puniqid);

        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Notifications Sell In Approval Rejection Page", "", "", "", "", ""
                , "Notifications Sell In Approval Rejection Page", "", "", "");
        return rootView;
    }

    private void parseSellinDetails(Object response) {
        try {
            // A status_code of "0" means success. optString gives "" for a missing code, which
            // falls through to the no-data branch.
            JSONObject jsonObject = new JSONObject(response.toString());
            ArrayList<JSONObject> allOrderProductList = new ArrayList<>();
            TraceUtils.logE("SellinDetails", String.valueOf(jsonObject.toString()));
            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                header_title.setText(jsonObject.optString("title"));
                header_desc.setText(jsonObject.optString("desc"));
                // optInt gives 0 when ack_id or status is missing, so a missing status hides the
                // approve/reject row.
                ackId = jsonObject.optInt("ack_id");
                int status = jsonObject.optInt("status");
                if (status == 1) {
                    llApproveReject.setVisibility(View.VISIBLE);
                } else {
                    llApproveReject.setVisibility(View.GONE);
                }

                // The code expects a summary object on success; without one, the summary fields
                // are left as they were.
                JSONObject summary = jsonObject.optJSONObject("summary");
                if (summary != null) {
                    tvDateTime.setText(summary.optString("datetime"));
                    tvTransactionID.setText(summary.optString("transid"));
                    tvTotalTransaction.setText(summary.optString("transamount"));
                }
                // When the details key is absent, neither the list nor the no-data view is
                // touched.
                if (jsonObject.has("details")) {
                    JSONArray summaryDetails = jsonObject.optJSONArray("details");
                    if (null != summaryDetails && summaryDetails.length() > 0) {
                        for (int i = 0; i < summaryDetails.length(); i++) {
                            TraceUtils.logE("SellinDetails list ", String.valueOf(summaryDetails.getJSONObject(i)));
                            allOrderProductList.add(summaryDetails.getJSONObject(i));
                        }
                        // The adapter gets this fragment as its callback, so item actions come
                        // back through getDetailData.
                        SellINCnfOrderDetailsAdapter sellINApprovalRejectionAdapter = new SellINCnfOrderDetailsAdapter(pelnora, allOrderProductList);
                        rvOrderDetails.setAdapter(sellINApprovalRejectionAdapter);
                        sellINApprovalRejectionAdapter.setOrderDetailsActionCallback(this);
                        sellINApprovalRejectionAdapter.notifyDataSetChanged();

                    } else {
                        rvOrderDetails.setVisibility(View.GONE);
                        // Shows the server's status_desc, or the default no-data text when it is
                        // empty, inside mainLyt.
                        pelnora.showNoDataView(R.drawable.no_data, (!TextUtils.isEmpty(jsonObject.optString("status_desc")) ? jsonObject.optString("status_desc") : pelnora.getString(R.string.no_data_available)), mainLyt);
                    }

                }
            } else if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
            } else {
                rvOrderDetails.setVisibility(View.GONE);
                pelnora.showNoDataView(R.drawable.no_data, (!TextUtils.isEmpty(jsonObject.optString("status_desc")) ? jsonObject.optString("status_desc") : pelnora.getString(R.string.no_data_available)), mainLyt);

            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    private void parseSellinApproveReject(Object response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            TraceUtils.logE("SellinDetails", String.valueOf(jsonObject.toString()));
            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                // Success and failure show the same dialog with code 121 and differ only in the
                // icon, so either result closes the screen once the dialog is dismissed.
                pelnora.requestNotifications(jsonObject.optString("status_desc"), R.color.text_highlighter, "", -1, "",
                        pelnora.getResources().getString(R.string.ok_text), R.color.new_green,
                        R.drawable.alert, 121, this);
            } else if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
            } else {
                pelnora.requestNotifications(jsonObject.optString("status_desc"), R.color.text_highlighter, "", -1, "",
                        pelnora.getResources().getString(R.string.ok_text), R.color.new_green,
                        R.drawable.warning, 121, this);
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Fills the keys CommonWhatsappDialog reads. The negative, WhatsApp and close button texts are
     * empty, and no data object is attached before the dialog is shown under the tag "dialog".
     */
    private void showListProductDailog(String messageText, int messageTextColor, String titileText, String productList, int statusIcon, int requestCode) {
        Bundle bundle = new Bundle();

        bundle.putString("message", messageText);
        bundle.putInt("messageColor", messageTextColor);
        bundle.putString("title", titileText);
        bundle.putInt("titleColor", 2131099695);
        bundle.putString("productList", productList);
        bundle.putString("positiveBut", getString(R.string.productlistok));
        bundle.putInt("positiveButColor", R.color.new_green);
        bundle.putString("negativeBut", "");
        bundle.putString("whatsappButTxt", "");
        bundle.putString("CloseButTxt", "");
        bundle.putInt("drawableId", 0);
        bundle.putInt("drawableStatusId", statusIcon);
        bundle.putInt("requestId", requestCode);

        CommonWhatsappDialog commonWhatsappDialog = CommonWhatsappDialog.newInstance(bundle);
        commonWhatsappDialog.setObject(null);
        commonWhatsappDialog.show(pelnora.getSupportFragmentManager(), "dialog");
    }

    /**
     * Called by the adapter with an item's JSON; getString throws when "list" is missing, and the
     * exception is only logged with no dialog shown. The dialog uses code 121, which onOK and
     * onCancel treat as a back press, so closing it also leaves the screen.
     */
    @Override
    public void getDetailData(Object object) {
        try {
            JSONObject jsonObject = new JSONObject(object.toString());
            showListProductDailog(getString(R.string.order_details_header_desc), 2131099695, "", jsonObject.getString("list"), 0, 121);

        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Both buttons use the ackId stored by parseSellinDetails.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llReject: {
                getSellinApproveReject(ackId, 0);
                break;
            }
            case R.id.llApprove: {
                getSellinApproveReject(ackId, 1);
                break;
            }
        }
    }

    @Override
    public void onError(String errorMessage, int requestType, int errorType) {
        super.onError(errorMessage, requestType, errorType);
    }

    @Override
    public void onFinish(Object object, int requestCode) {
        // The parent handles the reply first, then it is routed by request id; other ids are
        // ignored.
        super.onFinish(object, requestCode);
        switch (requestCode) {
            case 101: {
                parseSellinDetails(object);
                break;
            }
            case 102: {
                parseSellinApproveReject(object);
                break;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Restores the inbox toolbar when the fragment is shown again.
            pelnora.onFragmentInteraction(2, getString(R.string.inbox), "", false, true);
        }
    }

    @Override
    public void onOK(int requestCode, Object dataObject) {
        // Only code 121, used by the result and product-list dialogs, closes the screen.
        switch (requestCode) {
            case 121: {
                pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null);
                break;
            }
        }
    }

    @Override
    public void onCancel(int requestCode, Object dataObject) {
        // Cancel acts like OK for code 121, so dismissing the dialog in either way leaves the
        // screen.
        switch (requestCode) {
            case 121: {
                pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null);
                break;
            }
        }
    }
}
