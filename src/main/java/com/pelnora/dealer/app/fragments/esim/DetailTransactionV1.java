/*
 * Shows one eSIM transaction: onCreateView binds the widgets and, for the esim_gettransdetails
 * API, requests the details under id 101; onFinish passes the reply to parseDetailTransactionV1,
 * which stores transactionData and fills the views. transactionData is the shared state read by
 * the amount watcher, both buttons and the resend request, so they need a successful load first.
 * The receipt and resend buttons open dialogs that report back through onOK, where 1008 sends the
 * resend request (id 102) and 1009 goes back. Bluetooth and, on older releases, storage
 * permissions are requested on creation, and a Bluetooth denial closes the activity.
 */
package com.pelnora.dealer.app.fragments.esim;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.dialogfragments.EmailValidationDialog;
import com.pelnora.dealer.app.dialogfragments.PaymentReceiptDialog;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Parent} subclass.
 * Use the {@link DetailTransactionV1#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DetailTransactionV1 extends Parent implements View.OnClickListener, IDialogCallbacks, IResponseHandler {
    /**
     * Widget : shows the margin profit
     */
    CustomTextView totalView;
    /**
     * Variable : mParamTitle to set Title
     */
    private String mParamTitle;
    /**
     * Variable : transaction details from the server response
     */
    JSONObject transactionData;
    /**
     * Variable : margin profit of the transaction
     */
    private int marginProfit;
    /**
     * Variable : mainLyt used to Show Main layout
     */
    private LinearLayout mainLyt;
    /**
     * Variable : APIName for getting mAPI
     */
    private String mAPI;
    /**
     * Variable : getting mTrasId from Bundle
     */
    private String mTrasId;
    /**
     * Variable : getting mParamDealerName from Bundle
     */
    private String mParamDealerName;
    /**
     * Widget Used in this screen
     */
    CustomTextView transDateView, productNameView, msisdnView, emailView, transIdView, priceView, auxView, otherView, detailLabel, statusView, resendButton, receiptButton;
    /**
     * Holds the amount the user may edit; every change recomputes the total in totalView through
     * the watcher set in onCreateView.
     */
    CustomEditText amountEdit;
    // the fragment initialization parameters
    private final static String ARG_PARAM1 = "param1";
    /**
     * The argument keys do not follow the factory's parameter order; newInstance decides which
     * parameter goes under which key, and onCreate reads them back by key.
     */
    private final static String ARG_PARAM2 = "param2";
    private final static String ARG_PARAM3 = "param3";
    private final static String ARG_PARAM4 = "param4";
    private final static String ARG_PARAM5 = "param5";
    /**
     * Content Uri for the receipt image reported by the dialog in onOK; it is the stream attached
     * to the share intent for id 112.
     */
    Uri attachmentUri;
    /**
     * Path of that receipt image, kept beside attachmentUri; it starts empty until onOK receives
     * an image result.
     */
    String imagePath="";
    /**
     * this fragment using the provided parameters.
     *
     * @param param1 trancId.
     * @param param2 APIName.
     * @param param3 extra value stored under param2.
     * @param param4 dealer name.
     * @param param5 title.
     * @return A new instance of fragment DetailTransactionV1.
     */
    public static DetailTransactionV1 newInstance(String param1, String param2, String param3
            , String param4, String param5) {

        // Parameters are stored crosswise: param1 goes under ARG_PARAM1 as the transaction id,
        // param2 under ARG_PARAM5 as the API name, param3 under ARG_PARAM2, param4 under
        // ARG_PARAM4 as the dealer name and param5 under ARG_PARAM3 as the title.
        DetailTransactionV1 fragment = new DetailTransactionV1();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param3);
        args.putString(ARG_PARAM3, param5);
        args.putString(ARG_PARAM4, param4);
        args.putString(ARG_PARAM5, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // Restores the toolbar title when the fragment becomes visible again, for example
            // after a fragment shown over it is removed, using the same call as onCreateView.
            pelnora.onFragmentInteraction(2, mParamTitle, null,false,true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays null, so the API check in onCreateView fails and no
        // details are requested.
        if (getArguments() != null) {
            mTrasId = getArguments().getString(ARG_PARAM1);
            mParamTitle= getArguments().getString(ARG_PARAM3);
            mParamDealerName= getArguments().getString(ARG_PARAM4);
            mAPI= getArguments().getString(ARG_PARAM5);
        }

    }

    /**
     * Extra method for getting widget IDs
     */
    private void getWidgetID(View v) {
        mainLyt = v.findViewById(R.id.main_layout);
        transDateView = v.findViewById(R.id.trandate_txt_view);
        detailLabel = v.findViewById(R.id.detail_lable);
        productNameView = v.findViewById(R.id.product_name_txt_view);
        msisdnView = v.findViewById(R.id.msisdn_edit);
        transIdView = v.findViewById(R.id.transaction_id_txt_view);
        statusView = v.findViewById(R.id.status_txt_view);
        emailView = v.findViewById(R.id.mail_txt_view);
        priceView = v.findViewById(R.id.price_txt_view);
        auxView = v.findViewById(R.id.aux_txt_view);
        otherView = v.findViewById(R.id.other_txt_view);
        amountEdit = v.findViewById(R.id.amount_edit);
        receiptButton = v.findViewById(R.id.receipt_btn);
        // Both buttons route to this fragment's onClick, which tells them apart by view id.
        receiptButton.setOnClickListener(this);
        resendButton = v.findViewById(R.id.resend_btn);
        resendButton.setOnClickListener(this);
        totalView = v.findViewById(R.id.total_txt_view);
    }

    /**
     * Inflated root layout of this fragment
     */
    private View layout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_detail_transaction, container, false);
        // update Toolbar Title
        pelnora.onFragmentInteraction(2, mParamTitle, null,false,true);
        // set all IDs of Widgets
        getWidgetID(layout);

        /**
         * Api call getDetailTransactionV1 to load the transaction details from the server
         */
        if("esim_gettransdetails".equalsIgnoreCase(mAPI))
        {
            // Request id 101 is how onFinish later tells this reply apart from the resend reply
            // (102).
            getDetailTransactionV1(mTrasId, mAPI, 101);
        }
        /**
         * Edit box get changed event
         */
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit; the total is only computed once transactionData has arrived,
                // otherwise it shows the currency label with 0.
                if (s.length() > 0 && transactionData != null) {
                    try {
                        String amount = Utils.removeDecimal(transactionData.optString("amount"));
                        // When the loaded amount is usable the total is the typed value minus that
                        // amount, after spaces and commas are removed; for example a stored
                        // "1,000" becomes 1000, and typing 1200 shows 200.
                        if (transactionData.has("amount") && !TextUtils.isEmpty(amount) && !"null".equalsIgnoreCase(amount)) {
                            amount = amount.replace(" ", "");
                            amount = amount.replace(",", "");
                            // Integer.parseInt accepts whole numbers only, so typed text such as
                            // "12.5" throws; the catch logs it and leaves the previous total on
                            // screen.
                            marginProfit = Integer.parseInt(String.valueOf(s)) - Integer.parseInt(amount);
                        } else {
                            // Without a stored amount the typed value itself is shown as the
                            // total.
                            marginProfit = Integer.parseInt(String.valueOf(s));
                        }
                        totalView.setText(String.format("%s%s", pelnora.getResources().getString(R.string.msg_saudi_rial), Utils.getDecimalFormatReplaceWithDot(marginProfit + "")) + " " );

                    } catch (Exception ex) {
                        TraceUtils.logException(ex);
                    }
                } else {
                    totalView.setText(String.format("%s%s", pelnora.getResources().getString(R.string.msg_saudi_rial), "0"));
                }
            }
        });
        // Permissions are only checked from Android P on; Android S and later need the three split
        // Bluetooth permissions instead of the single legacy one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            List<String> needed = new ArrayList<>();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                needed.add(Manifest.permission.BLUETOOTH_CONNECT);
                needed.add(Manifest.permission.BLUETOOTH_SCAN);
                needed.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            } else {
                needed.add(Manifest.permission.BLUETOOTH);
            }
            // Storage write permission is added only up to Android Q.
            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.Q) {
                needed.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            List<String> missing = new ArrayList<>();
            for (String permission : needed) {
                if (ContextCompat.checkSelfPermission(pelnora, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            // Only permissions not yet granted are requested, with request code 234, which
            // onRequestPermissionsResult matches.
            if (!missing.isEmpty())
            {
                ActivityCompat.requestPermissions(
                        pelnora,
                        missing.toArray(new String[0]),
                        234);
            }
        }
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora,"E-Sim History Page","",Utils.getJSONString(transactionData,"msisdn"), mAPI,"",Utils.getJSONString(transactionData,"productname"),"",Utils.getJSONString(transactionData,"amount"),"","");


        return layout;
    }


    /**
     * For getDetailTransactionV1 Form server Api call Screen
     */
    public void getDetailTransactionV1(String transID, String apiName, int requestId) {
        // The main layout stays hidden until parseDetailTransactionV1 confirms a successful reply.
        mainLyt.setVisibility(View.GONE);
        try {
            String api = "";
            JSONObject mArgs = new JSONObject();
            mArgs.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            mArgs.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            // For any other API name the api string stays empty and the transid is not added, yet
            // the request is still sent.
            if ("esim_gettransdetails".equalsIgnoreCase(apiName)) {
                api = apiName;
                mArgs.put("transid", transID);
            }
            // The reply comes back asynchronously through onFinish or onError with the same
            // requestId.
            AppHandler.getInstance().getData(pelnora, this, requestId, api, mArgs.toString(), true);

        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    /**
     * OnClick Event for all Views
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.receipt_btn:
                String amount = amountEdit.getText().toString().trim();
                try {
                        if (transactionData != null) {

                            // Check for amount by default set Amount from transactionData iF user not modified
                            if (amount.isEmpty()) {
                                // An empty field falls back to the transaction's own amount, with
                                // "0" as default when the key is absent.
                                amount = Utils.getStringFromJSON(transactionData, "amount", "0");
                            } else {
                                // Check for amount by default set Amount from transactionData iF user modified but amount is 0
                                int price = Integer.parseInt(amount.split("\\.")[0]);
                                if (price == 0) {
                                    // Check for amount by default set Amount from transactionData iF user modified but amount is 0,0.0,0.00 these all are same
                                    amount = Utils.getStringFromJSON(transactionData, "amount", "0");
                                }
                            }
                                Bundle mArgs = new Bundle();
                                mArgs.putString("title", mParamDealerName);
                                mArgs.putString("date_time", transactionData.optString("transdate"));
                                mArgs.putString("product", transactionData.optString("productname"));
                                mArgs.putString("msisdn_sn", transactionData.optString("msisdn"));
                                // The receipt transaction id prefers resptid and falls back to
                                // tid, then to an empty string.
                                mArgs.putString("tid", Utils.getStringFromJSON(transactionData, "resptid", Utils.getStringFromJSON(transactionData, "tid", "")));
                                mArgs.putString("total", String.format("%s%s", pelnora.getResources().getString(R.string.msg_saudi_rial), Utils.getDecimalFormatReplaceWithDot(amount)));
                                mArgs.putString("printedDate", Utils.getCurrentDateTime());
                                mArgs.putString("qrcode", transactionData.optString("qrcode"));
                                if (transactionData.has("price")){
                                    mArgs.putString("price",transactionData.optString("price"));
                                }
                                if (transactionData.has("desc")) {
                                    mArgs.putString("desc", transactionData.optString("desc")); }
                                if (transactionData.has("subtitle")) {
                                    mArgs.putString("subtitle", transactionData.optString("subtitle")); }
                                // For a quantity based item the receipt is marked as an evoucher
                                // and the total computed above is replaced by the transaction's
                                // own total.
                                if (transactionData.has("qty")) {
                                    mArgs.putString("qty", transactionData.optString("qty"));
                                    mArgs.putString("evoucher", "evoucher");
                                    mArgs.putString("total", transactionData.optString("total"));
                                }
                                // Request id 121 is passed on to the receipt dialog in its
                                // arguments.
                                mArgs.putInt("requestId", 121);
                                TraceUtils.logE("mArgs", "bundles" + mArgs);
                                PaymentReceiptDialog paymentReceiptDialog = PaymentReceiptDialog.newInstance(mArgs);
                                /**
                                 * Register this fragment for the dialog callbacks
                                 */
                                paymentReceiptDialog.setIDialogListener(this);
                                paymentReceiptDialog.setObject(transactionData);
                                paymentReceiptDialog.show(pelnora.getSupportFragmentManager(), "dialog");


                        } else {
                            pelnora.showToast(getString(R.string.no_data_found));
                        }
                } catch (Exception ex) {
                    TraceUtils.logException(ex);
                }

                break;
            case R.id.resend_btn:
                Bundle args = new Bundle();
                args.putString("title", getString(R.string.resend_qr_title));
                args.putString("desc", getString(R.string.resend_qr_message));
                // Prefills the dialog with the stored number and email; confirming it returns id
                // 1008 to onOK, which starts reSendQRCode.
                args.putString("esimmsisdn", transactionData.optString("msisdn"));
                args.putString("useremail", transactionData.optString("emailid"));
                args.putString("resend", getString(R.string.resend_qr_title));
                args.putInt("requestId", 1008);
                EmailValidationDialog emailValidationDialog = EmailValidationDialog.Companion.newInstance(args);
                emailValidationDialog.setObject(transactionData);
                emailValidationDialog.setActivity(pelnora);
                emailValidationDialog.setIDialogListener(this);
                emailValidationDialog.show(pelnora.getSupportFragmentManager(), "dialog");
                break;
        }
    }

    @Override
    public void onOK(int id,Object object) {
        try {
            // 1008 comes from the email dialog, 1009 from the resend success message; any other id
            // is expected to carry a JSON string with an imagePath.
            if (id == 1008) {
                reSendQRCode();
            } else if ( id == 1009) {
                // Simulates a back key press on the activity to leave this screen after a
                // successful resend.
                pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null);
            } else {
                JSONObject obj = new JSONObject(String.valueOf(object));
                TraceUtils.logE("callback value==--==--=",obj +"======="+obj.optString("imagePath")+"======="+ obj.optString("DeviceAddress"));
                // Wraps the image file in a content Uri from the app's FileProvider authority so
                // another app can read it through the share intent.
                attachmentUri = FileProvider.getUriForFile(pelnora, pelnora.getString(R.string.file_provider_authority), new File(obj.optString("imagePath")));
                imagePath = obj.optString("imagePath");
                if (id == 111) {
                    pelnora.showToast(this.pelnora.getResources().getString(R.string.save_Gallery));
                } else if (id == 112) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // The read grant lets the chosen app open the content Uri in EXTRA_STREAM.
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sendIntent.setType("image/*");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Payment Receipt");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Payment Receipt for Dealer App");
                    sendIntent.putExtra(Intent.EXTRA_STREAM, attachmentUri);
                    try {
                        startActivity(Intent.createChooser(sendIntent, "Share via"));
                    } catch (ActivityNotFoundException ex) {
                        // Thrown when no installed app can handle the share chooser; a toast is
                        // shown instead.
                        pelnora.showToast("No App Available");
                    }
                }
            }

        } catch (JSONException ex) {
            TraceUtils.logException(ex);
        }
    }

    @Override
    public void onCancel(int id, Object object) {

    }


    @Override
    public void onFinish(Object object, int id) {
        super.onFinish(object, id);
        // Dispatches by request id: 101 is the detail load, 102 the QR resend.
        if (id == 101) {
            parseDetailTransactionV1(object);
        } else if (id == 102) {
            parseReSendQRCode(object);
        }
    }

    @Override
    public void onError(String messages, int id, int errorCode) {
        super.onError(messages, id, errorCode);
    }

    /**
     * For Parsing Response
     */
    private void parseDetailTransactionV1(Object response) {
        try {
            JSONObject respObj = new JSONObject(response.toString());
            // On success the layout, amount label and both buttons are made visible before filling
            // the fields; a status of "0" hides the label and buttons again further down.
            if (Utils.isStatusSuccess(respObj)) {
                mainLyt.setVisibility(View.VISIBLE);
                layout.findViewById(R.id.edit_amount_label).setVisibility(View.VISIBLE);
                resendButton.setVisibility(View.VISIBLE);
                receiptButton.setVisibility(View.VISIBLE);
                transactionData = respObj.getJSONObject("data");

                transDateView.setText(Utils.getValOrEmpty(transactionData, "transdate"));
                productNameView.setText(Utils.getValOrEmpty(transactionData, "productname"));
                msisdnView.setText(Utils.getValOrEmpty(transactionData, "msisdn"));
                // The shown transaction id prefers resptid and falls back to transid.
                transIdView.setText(Utils.getStringFromJSON(transactionData, "resptid", Utils.getStringFromJSON(transactionData, "transid", "")));
                priceView.setText(Utils.getValOrEmpty(transactionData, "purchageprice"));
                emailView.setText(Utils.getValOrEmpty(transactionData, "emailid"));

                String amount =  transactionData.getString("amount");
                // The edit field is prefilled only when the stored amount is present, not the text
                // "null", and not zero once decimals are removed; otherwise it is cleared and the
                // total shows 0.
                if (!amount.equals("") && !amount.equals("null") && Integer.parseInt(Utils.removeDecimal(amount)) != 0) {
                    TraceUtils.logE("DetailTransactionV1","DetailTransactionV1 sellingprice : "+amount);
                    marginProfit = Integer.parseInt(Utils.removeDecimal(amount)) - Utils.getIntFromJSON( transactionData, "amount", 0);
                    TraceUtils.logE("DetailTransactionV1", "DetailTransactionV1 marginProfit : " + marginProfit);
                    String totalWithDecimal = Utils.removeDecimal(amount);
                    // Setting the text fires the amount watcher, which recomputes totalView from
                    // the new text.
                    amountEdit.setText(""+totalWithDecimal);
                    totalView.setText(String.format("%s%s", pelnora.getResources().getString(R.string.msg_saudi_rial), marginProfit));
                }
                else{
                    amountEdit.setText("");
                    totalView.setText(String.format("%s%s", pelnora.getResources().getString(R.string.msg_saudi_rial), "0"));
                }

                statusView.setText(Utils.getValOrEmpty(transactionData, "statustxt"));
                // Runs before the status check, so a statuscolor value that Color.parseColor
                // rejects throws here and the catch skips the remaining steps.
                statusView.setTextColor(Color.parseColor(Utils.getValOrEmpty(transactionData, "statuscolor")));
                if("0".equalsIgnoreCase(Utils.getValOrEmpty(transactionData, "status"))){
                    layout.findViewById(R.id.edit_amount_label).setVisibility(View.GONE);
                    resendButton.setVisibility(View.GONE);
                    receiptButton.setVisibility(View.GONE);
                }
            }
            else {
                // A 904 session expiry sends the user to login with the server's message; other
                // failures show the no-data view with status_desc, or the generic text when it is
                // empty.
                if (Utils.is904SessionExpire(respObj)) {
                    pelnora.launchLoginActivity(Utils.getStatusDesc(respObj));
                } else {
                    layout.findViewById(R.id.main_lyt).setVisibility(View.GONE);
                    pelnora.showNoDataView(R.drawable.ic_no_data, !TextUtils.isEmpty(respObj.optString("status_desc")) ? respObj.optString("status_desc") : pelnora.getString(R.string.no_data_found), mainLyt);
                    pelnora.showToast(respObj.optString("status_desc"));
                }
            }
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    public void reSendQRCode() {
        // Hidden while the request runs; parseReSendQRCode shows it again on any reply it handles.
        mainLyt.setVisibility(View.GONE);
        try {
            ODPRC4 odprc4 = new ODPRC4("YOUR_RC4_KEY");
            JSONObject mArgs = new JSONObject();
            // The number, email and iccid are encrypted with ODPRC4 before sending, while product
            // code and amount go in plain; without transactionData the request still goes out with
            // an empty body.
            if (transactionData != null) {
                mArgs.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
                mArgs.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
                mArgs.put("esimmsisdn", odprc4.encrypt(transactionData.optString("msisdn")));
                mArgs.put("useremail", odprc4.encrypt(transactionData.optString("emailid")));
                mArgs.put("iccid", odprc4.encrypt(transactionData.optString("iccid")));
                mArgs.put("productcode", transactionData.optString("code"));
                mArgs.put("amount", transactionData.optString("amount"));
                mArgs.put("type", "resend");
            }
            // Request id 102 routes the reply to parseReSendQRCode through onFinish.
            AppHandler.getInstance().getData(pelnora, this, 102, "esim_sendqrinmail", mArgs.toString(), true);
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    private void parseReSendQRCode(Object response) {
        mainLyt.setVisibility(View.VISIBLE);
        try {
            JSONObject respObj = new JSONObject(response.toString());
            if (Utils.isStatusSuccess(respObj)) {
                // Passes this fragment and id 1009, so pressing OK reaches onOK and navigates
                // back.
                pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.mada_success,R.color.success_green,getString(R.string.congratulations),respObj.optString("status_desc"),1009,getString(R.string.ok),"",R.color.black,1,this,null,false,false, "");

            } else if (Utils.is904SessionExpire(respObj)) {
                pelnora.launchLoginActivity(Utils.getStatusDesc(respObj));
            } else {
                // Unlike the success case, no listener is passed, and a downstream error code from
                // the reply is handed to the dialog.
                pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.mada_failure,R.color.success_green,getString(R.string.failure),respObj.optString("status_desc"),1009,getString(R.string.ok),null,R.color.red,1,null,null,false,false, Utils.getDownStreamErrorCode(respObj,"isdownstreamdesc"));
            }
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 234) {
            // Starts true only if results exist; an empty result, such as a cancelled request,
            // counts as not granted.
            boolean granted = grantResults.length > 0;
            for (int i = 0; i < grantResults.length && i < permissions.length; i++) {
                // Only Bluetooth permissions decide the outcome; a denied storage permission is
                // ignored here.
                if (permissions[i].startsWith("android.permission.BLUETOOTH") && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted) {
                // the checked permissions were granted, nothing more to do
            } else {
                pelnora.showToast("Permission to use Bluetooth device denied! Cannot proceed ahead!");
                // Denial closes the whole activity, not just this fragment.
                pelnora.finish();
            }
        } else {
            // Any other request code shows this toast, even when the request did not come from
            // this fragment.
            pelnora.showToast("Failed to handle permissions response!");
        }
    }

}
