/*
 * Shows a non-cancellable confirmation dialog for activating a sales pack. It fills its text views
 * from the argument Bundle, lets the user pick a paying wallet and enter an MPIN, and hands an
 * assembled JSON request back to the host through IDialogCallbacks. The host must call setObject
 * before the view is created, because onCreateView parses that object as JSON for the hot-promo
 * fields. When the dropdown is enabled, setAccounts seeds the spinner with a hint row and requests
 * wallet types, and onFinish or onError then appends server or default wallets to that same
 * adapter. OK, cancel and the two promo-switch rows each report to the callback with their own
 * request id and then dismiss.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.CustomSpinnerAdapter;
import com.pelnora.dealer.app.adapters.SalesPackActivationListAdapter;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Item;
import com.pelnora.dealer.app.common.MixUpValue;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.common.ProjectHeaders;
import com.pelnora.dealer.app.databinding.DialogSalesPackActivationBinding;
import com.pelnora.dealer.app.tasks.HTTPPostTask;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements IResponseHandler so that the wallet-type request sent from getWalletTypes reports
 * back through onFinish or onError on this dialog.
 */
public class SalesPackActivationOldDialog extends DialogFragment implements IResponseHandler {

    /**
     * Backing field for getInstance; newInstance never touches it, so dialogs built there are
     * separate objects.
     */
    private static SalesPackActivationOldDialog instance = null;
    private CustomSpinnerAdapter accountSpinnerAdapter;
    private DialogSalesPackActivationBinding mBinding;
    /**
     * Receives onOK and onCancel; every call site checks it for null, so a dialog without a
     * listener still dismisses normally.
     */
    IDialogCallbacks callbacks;
    private int requestId;
    /**
     * Set through setObject and parsed with toString as JSON in onCreateView; it is also forwarded
     * unchanged to onCancel and embedded as text in the promo-switch payloads.
     */
    Object data;
    private Pelnora activity;

    /**
     * Creates the instance on the first call only and returns that same object afterwards, with no
     * arguments Bundle set on it.
     */
    public static SalesPackActivationOldDialog getInstance() {
        if (instance == null)
            instance = new SalesPackActivationOldDialog();
        return instance;
    }

    /**
     * Each call builds a fresh dialog carrying the given Bundle, which onCreateView reads for
     * every label and flag.
     */
    public static SalesPackActivationOldDialog newInstance(Bundle bundle) {
        SalesPackActivationOldDialog dialog = new SalesPackActivationOldDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Logs only when the host reports the material promo flow. The single-quoted params string is
     * accepted by org.json's lenient parser, and any parse or logging failure is only traced.
     */
    private void rLogEventAnalytics(String event, String params) {
        try {
            if (activity.isMaterialPromoFlow()) {
                AppAnalytic.getInstance(activity).logEventAnalytics(activity, event, new JSONObject(params));
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a Pelnora activity; attaching to any other context throws
        // ClassCastException here.
        activity = (Pelnora) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle mArgs = getArguments();
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_sales_pack_activation, container, false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // Returning true for the back key consumes it, so together with setCancelable(false) the
        // dialog closes only through its own buttons.
        getDialog().setOnKeyListener((arg0, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        // The id is echoed to the callback: unchanged for OK and cancel, plus 1 or plus 2 for the
        // promo rows.
        requestId = getInt("requestId", mArgs, 0);
        TraceUtils.logE("SalesPackActivationOldDialog", "SalesPackActivationOldDialog mArgs : " + mArgs + " requestId :" + requestId);
        JSONObject jsonObject;
        try {
            // If data is null or not JSON, the exception is traced and jsonObject becomes null,
            // which later becomes an empty object for the hot-promo lookups.
            jsonObject = new JSONObject(data.toString());
        } catch (Exception e) {
            TraceUtils.logException(e);
            jsonObject = null;
        }
        mBinding.tvTitle.setText(mArgs.getString("title"));
        mBinding.tvNumberType.setText(mArgs.getString("number_type"));
        mBinding.tvIndosatNumber.setText(Utils.getEmptyOrText(mArgs.getString("indosat_number")));
        mBinding.tvProductName.setText(Utils.getEmptyOrText(mArgs.getString("productname")));
        mBinding.mSpinnerAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the hint row added by setAccounts, so only real wallet selections
                // are logged.
                if (i > 0) {
                    try {
                        String wallet_type;
                        if (accountSpinnerAdapter != null) {
                            wallet_type = accountSpinnerAdapter.getItems().getJSONObject(i).optString("val");
                        } else {
                            // With no adapter, the same label that showDefaultvalues uses for key
                            // 1 is logged instead.
                            wallet_type = "MOBO Wallet";
                        }
                        activity.rLogEventAnalytics("Payment Method Selection", "{'page':'Transaction','popupPage':'Confirmation','button':'Pilih Akun','payment_method_type':'" + wallet_type + "','action':'Click'}");
                    } catch (Exception e) {
                        TraceUtils.logException(e);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        String denomination = getString("denomination", "", mArgs);
        if (denomination.length() > 0) {
            // Mode 2 (going back to the previous product) prefixes the old denomination with a
            // label; otherwise a value containing SP is shown as given and anything else goes
            // through Utils.checkStringContainsRP.
            if (getInt("isHotPromoAvailable", mArgs, 0) == 2) {
                mBinding.tvDenominationold.setText(String.format("%s: %s", activity.getString(R.string.previous_denomination), denomination));
            } else {
                if (denomination.contains("SP")) {
                    mBinding.tvDenominationold.setText(denomination);
                } else {
                    mBinding.tvDenominationold.setText(Utils.checkStringContainsRP(activity, denomination));
                }

            }


        } else {
            // An empty or missing denomination hides the line rather than showing a blank.
            mBinding.tvDenominationold.setVisibility(View.GONE);
        }

        String discountamount = getString("discntamountnew", "", mArgs);
        if (discountamount.length() > 0) {
            if (discountamount.contains("SP")) {
                mBinding.tvDenomination.setText(discountamount);
            } else
                mBinding.tvDenomination.setText(Utils.checkStringContainsRP(activity, discountamount));
        } else {
            mBinding.tvDenomination.setVisibility(View.GONE);
        }

        // Mode 1 offers the switch to hot promo and mode 2 offers the way back; any other value,
        // including the default 0, leaves both rows as the layout defines them.
        if (getInt("isHotPromoAvailable", mArgs, 0) == 1) {
            mBinding.clChangeToHotPromo.setVisibility(View.VISIBLE);
        } else if (getInt("isHotPromoAvailable", mArgs, 0) == 2) {
            mBinding.clBackToPreviousProduct.setVisibility(View.VISIBLE);
        }

        // Each optional promo detail below is hidden when its argument is missing or empty, so
        // only filled fields take space.
        if (getString("hPCommission", "", mArgs).length() > 0)
            mBinding.tvCommissionChangeToHotPromo.setText(activity.getString(R.string.hotpromo_extra_commision, Utils.getEmptyOrText(mArgs.getString("hPCommission"))));
        else
            mBinding.tvCommissionChangeToHotPromo.setVisibility(View.GONE);

        if (getString("hPOfferName", "", mArgs).length() > 0)
            mBinding.tvONameChangeToHotPromo.setText(Utils.getEmptyOrText(mArgs.getString("hPOfferName")));
        else
            mBinding.tvONameChangeToHotPromo.setVisibility(View.GONE);

        if (getString("hPPrice", "", mArgs).length() > 0)
            mBinding.tvPriceChangeToHotPromo.setText(String.format("%s : %s", activity.getString(R.string.txt_p_price), Utils.getEmptyOrText(mArgs.getString("hPPrice"))));
        else
            mBinding.tvPriceChangeToHotPromo.setVisibility(View.GONE);

        if (getString("oldOfferName", "", mArgs).length() > 0)
            mBinding.tvONameBackToPreviousProduct.setText(Utils.getEmptyOrText(mArgs.getString("oldOfferName")));
        else
            mBinding.tvONameBackToPreviousProduct.setVisibility(View.GONE);

        if (getString("oldOfferPrice", "", mArgs).length() > 0)
            mBinding.tvPriceBackToPreviousProduct.setText(String.format("%s : %s", activity.getString(R.string.txt_p_price), Utils.getEmptyOrText(mArgs.getString("oldOfferPrice"))));
        else
            mBinding.tvPriceBackToPreviousProduct.setVisibility(View.GONE);

        // A non-empty list replaces the single-number text with the list view; an empty list does
        // the reverse, and a missing list leaves both as laid out.
        ArrayList indosatNumberList = mArgs.getParcelableArrayList("indosat_number_list");
        if (indosatNumberList != null) {
            if (indosatNumberList.size() > 0) {
                mBinding.rvIndosatNumberList.setVisibility(View.VISIBLE);
                mBinding.tvIndosatNumber.setVisibility(View.GONE);
                SalesPackActivationListAdapter salesPackActivationListAdapter = new SalesPackActivationListAdapter(activity, 0, indosatNumberList);
                mBinding.rvIndosatNumberList.setAdapter(salesPackActivationListAdapter);
            } else {
                mBinding.rvIndosatNumberList.setVisibility(View.GONE);
                mBinding.tvIndosatNumber.setVisibility(View.VISIBLE);
            }
        }

        // A final copy is needed for use inside the click listener; an empty object makes every
        // lookup fall back to its default, for example dnmcode becomes "0".
        final JSONObject jsonObjectHotPromo = jsonObject == null ? new JSONObject() : jsonObject;
        mBinding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String statusPackage="";
                    // Selection 0 is the hint row. When no adapter was set (hidedropdown), the
                    // spinner reports no selected position rather than 0, so this check passes.
                    if (mBinding.mSpinnerAccount != null && mBinding.mSpinnerAccount.getSelectedItemPosition() == 0) {
                        activity.showokPopUp(getString(R.string.title_warning), getString(R.string.sel_acc), "");
                        return;
                    }
                    String edMpin = mBinding.etMpin.getText().toString().trim();
                    if (TextUtils.isEmpty(edMpin)) {
                        activity.showokPopUp(getString(R.string.title_warning), getString(R.string.mpin_reset_hint), "");
                        return;
                    } else if (edMpin.length() < 6) {
                        activity.showokPopUp(getString(R.string.title_warning), getString(R.string.entermpin), "");
                        return;
                    }
                    ODPRC4 odprc4 = new ODPRC4("<RC4_KEY_PLACEHOLDER>");
                    // The base request comes from the arguments as a JSON string and defaults to
                    // an empty object.
                    String jsonObject = getString("jsonobject", "{}", mArgs);
                    JSONObject jsonObjectNew = new JSONObject(jsonObject);
                    // In mode 2 the product fields of the base request are replaced with the
                    // values from the data object; productname and pkgname both take its name, and
                    // dnmcode and amount default to "0".
                    if (getInt("isHotPromoAvailable", mArgs, 0) == 2) {
                        jsonObjectNew.remove("productname");
                        jsonObjectNew.remove("discntamount");
                        jsonObjectNew.remove("discntamountnew");
                        jsonObjectNew.put("dnmcode", Utils.getStringFromJSON(jsonObjectHotPromo, "dnmcode", "0"));
                        jsonObjectNew.put("productname", Utils.getStringFromJSON(jsonObjectHotPromo, "name", ""));
                        jsonObjectNew.put("amount", Utils.getStringFromJSON(jsonObjectHotPromo, "amount", "0"));
                        jsonObjectNew.put("pkgname", Utils.getStringFromJSON(jsonObjectHotPromo, "name", ""));
                        jsonObjectNew.put("commision", Utils.getStringFromJSON(jsonObjectHotPromo, "commision", ""));
                        jsonObjectNew.put("type", Utils.getStringFromJSON(jsonObjectHotPromo, "type", ""));
                        jsonObjectNew.put("mpin", odprc4.encrypt(edMpin));
                        // wtype is the key of the selected wallet row, such as "2" for the second
                        // default wallet, and is "1" when no adapter exists.
                        jsonObjectNew.put("wtype", accountSpinnerAdapter != null ? accountSpinnerAdapter.getItems().getJSONObject(mBinding.mSpinnerAccount.getSelectedItemPosition()).optString("key") : "1");
                        TraceUtils.logE("SalesPackActivationOldDialog", " isHotPromoAvailable jsonObject :" + jsonObjectNew);
                    } else {
                        jsonObjectNew.put("mpin", odprc4.encrypt(edMpin));
                        jsonObjectNew.put("wtype", accountSpinnerAdapter != null ? accountSpinnerAdapter.getItems().getJSONObject(mBinding.mSpinnerAccount.getSelectedItemPosition()).optString("key") : "1");
                        TraceUtils.logE("SalesPackActivationOldDialog", "  jsonObject :" + jsonObjectNew);
                    }

                    // statusPackage is taken out of the payload before it goes to the callback and
                    // is passed only to the purchase analytics call.
                    if (!"".equalsIgnoreCase(Utils.getJSONString(jsonObjectNew,"statusPackage"))){
                        statusPackage=Utils.getJSONString(jsonObjectNew,"statusPackage");
                        jsonObjectNew.remove("statusPackage");
                        TraceUtils.logE("commissionbalcheck","remove commissionbalcheck "+jsonObjectNew);
                    }

                    if (callbacks != null)
                        callbacks.onOK(requestId, jsonObjectNew);
                    rLogEventAnalytics("Checkout", "{'page':'Transaction','popupPage':'Confirmation','button':'Activate','action':'Click'}");

                    // Product fields are read from the final payload, so in mode 2 the purchase
                    // event reports the hot-promo values rather than the original ones.
                    AppAnalytic.getInstance(activity).logEvenPurchase(activity,statusPackage, Utils.getEmptyOrText(mArgs.getString("indosat_number")), Utils.getJSONString(jsonObjectNew, "dnmcode"), Utils.getJSONString(jsonObjectNew, "productname"), Utils.getJSONString(jsonObjectNew, "amount"), accountSpinnerAdapter != null ? accountSpinnerAdapter.getItems().getJSONObject(mBinding.mSpinnerAccount.getSelectedItemPosition()).optString("val") : "MOBO Wallet", "purchase");

                    // Reached only when every step above succeeded; any exception is traced and
                    // leaves the dialog open.
                    dismiss();
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }
        });
        // Cancel is hidden unless the arguments set showcancel to true.
        mBinding.tvCancel.setVisibility(mArgs.getBoolean("showcancel", false) ? View.VISIBLE : View.GONE);

        // With hidedropdown set, no wallet request is made and the adapter stays null, so the OK
        // path uses the fallback wtype "1".
        if (!mArgs.getBoolean("hidedropdown", false))
            setAccounts();
        else
            mBinding.tvOfferName.setText(R.string.offername);

        mBinding.tvCancel.setOnClickListener(view -> {
            if (callbacks != null)
                callbacks.onCancel(requestId, data);
            dismiss();
        });

        // Reports requestId + 1 (for example 6 when requestId is 5) with both the original request
        // string and the hot-promo data. If data is null, toString throws, the exception is traced
        // and the dialog stays open.
        mBinding.clChangeToHotPromo.setOnClickListener(view -> {
            try {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("jsonobject", mArgs.getString("jsonobject"));
                jsonObject1.put("jObjHotPromo", data.toString());
                if (callbacks != null)
                    callbacks.onOK(requestId + 1, jsonObject1);
                dismiss();
            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        });

        // Same payload as the hot-promo row but signalled as requestId + 2, so the host can tell
        // the two switches apart.
        mBinding.clBackToPreviousProduct.setOnClickListener(view -> {
            try {
                JSONObject jsonObject12 = new JSONObject();
                jsonObject12.put("jsonobject", mArgs.getString("jsonobject"));
                jsonObject12.put("jObjHotPromo", data.toString());
                if (callbacks != null)
                    callbacks.onOK(requestId + 2, jsonObject12);
                dismiss();
            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        });
        return mBinding.getRoot();
    }

    /**
     * Makes the spinner visible, starts the wallet request, then installs an adapter holding only
     * the hint row with key "0". The response handlers append real wallets after that row, which
     * keeps position 0 meaning nothing chosen.
     */
    private void setAccounts() {
        try {
            mBinding.mSpinnerAccount.setVisibility(View.VISIBLE);
            getWalletTypes();
            JSONArray accountslist = new JSONArray();
            JSONObject jsonObjectHint = new JSONObject();
            jsonObjectHint.put("val", activity.getString(R.string.select_account));
            jsonObjectHint.put("key", "0");
            accountslist.put(jsonObjectHint);
            accountSpinnerAdapter = new CustomSpinnerAdapter(activity, "val");
            accountSpinnerAdapter.setItems(accountslist);
            mBinding.mSpinnerAccount.setAdapter(accountSpinnerAdapter);
            accountSpinnerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * A null Bundle yields 0 whatever default is passed; otherwise the Bundle's own default
     * handling applies.
     */
    public int getInt(String key, Bundle bundle, int defaultValue) {
        if (bundle == null) {
            return 0;
        }
        return bundle.getInt(key, defaultValue);
    }

    /**
     * A null Bundle or a failing read yields "", while a missing key yields defaultValue; for
     * example a key absent from a non-null Bundle with default "{}" returns "{}".
     */
    public String getString(String key, String defaultValue, Bundle bundle) {
        if (bundle == null) {
            return "";
        }
        String value = null;
        try {
            value = bundle.getString(key);
        } catch (Exception e) {
            TraceUtils.logException(e);
            return "";
        }
        if (null == value) {
            return defaultValue;
        }
        return value;
    }

    /**
     * Window attributes are reapplied on every resume so the dialog spans the screen width and
     * sizes its height to its content.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(lp);
        }
    }

    public void setIDialogListener(IDialogCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setObject(Object obj) {
        data = obj;
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the host's state was saved; any
     * failure is traced and nothing is shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * With status_code "0" and a non-empty list, each entry is appended after the hint row. An
     * empty list or any other status falls back to the two default wallets, and a null response
     * adds nothing, leaving only the hint.
     */
    @Override
    public void onFinish(Object object, int webServiceId) {
        if (object != null) {
            try {
                JSONObject data = new JSONObject(object.toString());
                if (data.optString("status_code").equalsIgnoreCase("0") && data.has("list")) {
                    JSONArray array = data.getJSONArray("list");
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            accountSpinnerAdapter.getItems().put(array.getJSONObject(i));
                        }
                        accountSpinnerAdapter.notifyDataSetChanged();
                    } else {
                        showDefaultvalues();
                    }
                } else {
                    showDefaultvalues();
                }
            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        }
    }

    /**
     * The cached-data variant is not used by this dialog and does nothing.
     */
    @Override
    public void onFinish(Object object, int webServiceId, boolean isCachedData) {

    }

    /**
     * Any request failure fills the spinner with the default wallets so the user can still choose
     * one.
     */
    @Override
    public void onError(String message, int requestCode, int errorCode) {
        showDefaultvalues();
    }

    /**
     * Builds the wallet-type request body and signs it, then posts it with this dialog as the
     * response handler. Per-request attributes are set on a clone of the headers returned by
     * ProjectHeaders.
     */
    private void getWalletTypes() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            jsonObject.put("channel", "dealerapp");
            jsonObject.put("lang", activity.getLCode());
            jsonObject.put("roleid", "");
            Item mHeaders = (Item) ProjectHeaders.getInstance().getHeaders(activity).clone();
            String accessKey = AppPreferences.getInstance(activity).getFromStore("X-IMI-ACCESSKEY");
            mHeaders.setAttribute("X-IMI-OAUTH", accessKey);
            mHeaders.setAttribute("X-IMI-LANG", activity.getLCode());
            mHeaders.setAttribute("X-IMI-FORWARDIP", Utils.getLocalIpAddress());
            // The timestamp is read once, so the X-IMI-DT header and the signed string carry the
            // same value.
            String dt = Utils.getCurrentDate();
            // Signature is computed over the request body, the salt and the timestamp
            String reqBody = "REQBODY=" + jsonObject + "&SALT=" + activity.getValues(accessKey) + "&DT=" + dt;
            mHeaders.setAttribute("X-IMI-DT", dt);
            mHeaders.setAttribute("X-IMI-SIGNATURE", new MixUpValue().encryption(reqBody));
            HTTPPostTask httpPostTask = new HTTPPostTask(activity, this);
            httpPostTask.setContentType("application/json");
            httpPostTask.setHeaders(mHeaders);
            httpPostTask.userRequest(activity.getString(R.string.getwallettypes), 1, "getwallettypes", jsonObject.toString());
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Appends two fixed wallets with keys "1" and "2" after the hint row, so they sit at positions
     * 1 and 2.
     */
    private void showDefaultvalues() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("val", "MOBO Wallet");
            jsonObject.put("key", "1");
            accountSpinnerAdapter.getItems().put(jsonObject);
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("val", "Commision Wallet");
            jsonObject1.put("key", "2");
            accountSpinnerAdapter.getItems().put(jsonObject1);
            accountSpinnerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
}
