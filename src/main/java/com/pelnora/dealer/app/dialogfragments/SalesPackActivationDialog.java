/*
 * Shows a confirmation dialog for activating a sales pack that the user cannot dismiss with the
 * back key. It fills its labels from the argument Bundle, loads payment accounts into a spinner,
 * collects an MPIN and hands a request object to the registered IDialogCallbacks. setAccounts
 * starts a wallet-types HTTP request, and onFinish appends the server entries after a placeholder
 * first row. An error, or a reply that is empty or has a non-zero status, falls back to two
 * built-in wallet entries. On submit, the argument JSON is copied, given an encrypted MPIN and the
 * selected wallet key, stripped of its check fields, and passed to onOK before analytics are
 * logged and the dialog is dismissed.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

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
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.customview.NewCustomRecyclerview;
import com.pelnora.dealer.app.tasks.HTTPPostTask;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SalesPackActivationDialog extends DialogFragment implements
        IResponseHandler {

    /**
     * Receives onOK on submit and onCancel from the cancel icon; it is only null-checked at click
     * time, so results are dropped when no listener was set.
     */
    IDialogCallbacks callbacks;

    /**
     * Opaque object handed back unchanged in onCancel; it is assigned through setObject.
     */
    Object callbackObject;

    private Spinner mSpinnerAccount;
    /**
     * Row 0 is always the placeholder added in setAccounts, so spinner positions map directly to
     * indices in the adapter's JSONArray; this stays null when the hidedropdown argument is true.
     */
    private CustomSpinnerAdapter accountSpinnerAdapter;
    /**
     * Display text of the most recent selection at position 1 or higher, set before its balance
     * check; it is used only in the analytics event.
     */
    private String paymentMethodSelection;
    private Pelnora activity;
    /**
     * Echoed to onOK and onCancel so the host can tell which request this dialog answered.
     */
    private int requestId;
    private EditText et_mpin;
    /**
     * Lazily created shared instance returned by getInstance; it is separate from the instances
     * built by newInstance.
     */
    private static SalesPackActivationDialog instance = null;

    /**
     * Returns the shared instance, creating it on first call; it has no arguments of its own, so
     * setArguments must be called before it is shown because onCreateView reads the Bundle.
     */
    public static SalesPackActivationDialog getInstance() {
        if (instance == null) {
            instance = new SalesPackActivationDialog();
        }
        return instance;
    }


    /**
     * Handles the wallet-types reply by appending each element of "list" after the placeholder;
     * with a two-element list, positions 1 and 2 hold the server entries. A status_code other than
     * "0", or a missing or empty "list", falls back to the defaults. A parse exception is logged
     * and leaves only the rows already present, and a null object does nothing.
     */
    @Override
    public void onFinish(Object object, int action) {
        if (object != null) {
            try {
                JSONObject data = new JSONObject(object.toString());
                String statusCode = data.optString("status_code");
                if (statusCode.equalsIgnoreCase("0") && data.has("list")) {
                    JSONArray details = data.getJSONArray("list");
                    if (details.length() > 0) {
                        for (int i = 0; i < details.length(); i++) {
                            // getItems exposes the adapter's backing array, so put grows it in
                            // place and the notifyDataSetChanged call below refreshes the spinner.
                            accountSpinnerAdapter.getItems().put(details.getJSONObject(i));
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
     * Appends two fixed rows with keys "1" and "2" after the placeholder, giving positions 0
     * placeholder, 1 key "1" and 2 key "2". These are the positions the selection listener checks
     * and the keys sent as "wtype" on submit.
     */
    private void showDefaultvalues() {
        try {
            JSONObject mobo = new JSONObject();
            mobo.put("val", "MOBO Wallet");
            mobo.put("key", "1");
            accountSpinnerAdapter.getItems().put(mobo);

            JSONObject commission = new JSONObject();
            commission.put("val", "Commision Wallet");
            commission.put("key", "2");
            accountSpinnerAdapter.getItems().put(commission);

            accountSpinnerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Factory that attaches the Bundle onCreateView reads, including the title, amount labels and
     * flags.
     */
    public static SalesPackActivationDialog newInstance(Bundle bundle) {
        SalesPackActivationDialog salesPackActivationDialog = new SalesPackActivationDialog();
        salesPackActivationDialog.setArguments(bundle);
        return salesPackActivationDialog;
    }

    @Override
    public void onError(String description, int requestCode, int errorCode) {
        // A failed wallet request still leaves the user with the two default accounts to choose
        // from.
        showDefaultvalues();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Applies the popup animation style to the dialog window's enter and exit transitions.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimationpopup;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException unless the host is a Pelnora; this field is used for
        // popups, strings, analytics and the HTTP task throughout.
        activity = (Pelnora) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Used without a null check; "discntamount", "discntamountnew" and "denomination" (when
        // reached) must be present because isEmpty is called on them directly.
        final Bundle arguments = this.getArguments();

        View view = inflater.inflate(R.layout.dialog_activatesalespack, container, false);

        Dialog dialog = getDialog();

        // requestFeature only works before the window content is set, which is why it is called
        // here while the view is being created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Together with the key listener below, this leaves submit and the cancel icon as the only
        // ways to close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Returning true for KEYCODE_BACK consumes both its down and up events so back never
        // closes the dialog; other keys pass through.
        dialog.setOnKeyListener((DialogInterface dialog1, int keyCode,
                                 KeyEvent event) -> keyCode == KeyEvent.KEYCODE_BACK);

        // Falls back to 0 when the key is absent.
        requestId = getInt("requestId", arguments, 0);

        ((TextView) view.findViewById(R.id.tv_title))
                .setText(arguments.getString("title"));

        ((TextView) view.findViewById(R.id.tv_number_type))
                .setText(arguments.getString("number_type"));

        ((TextView) view.findViewById(R.id.tv_indomobile_number))
                .setText(Utils.getEmptyOrText(arguments.getString("indosat_number")));

        ((TextView) view.findViewById(R.id.tv_product_name))
                .setText(Utils.getEmptyOrText(arguments.getString("productname")));

        mSpinnerAccount = (Spinner) view.findViewById(R.id.spinner_account);
        // Position 0 is the placeholder and is ignored. For positions 1 and 2, the matching check
        // object in the "jsonobject" argument is read. If is_sufficient_bal is false, error_msg is
        // split on "|" into a popup title and body, and the selection reverts to 0, which submit
        // then rejects. For example, "Low balance|Top up" gives the title "Low balance" and the
        // body "Top up", and an empty title falls back to R.string.prepaid_mobileno.
        mSpinnerAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    try {
                        // Reads the display text of the picked row for the analytics event below.
                        paymentMethodSelection = (accountSpinnerAdapter != null) ? accountSpinnerAdapter.getItems().getJSONObject(position).optString("val") : "MOBO Wallet";
                        activity.rLogEventAnalytics("Payment Method Selection", "{'page':'Transaction','popupPage':'Confirmation','button':'Pilih Akun','payment_method_type':'" + paymentMethodSelection + "','action':'Click'}");
                        JSONObject jsonObject = new JSONObject(getString("jsonobject", "{}", arguments));
                        if (position == 1) {
                            // When getValOrEmpty returns an empty string for the check key, no
                            // balance check runs and the selection stands.
                            if (!"".equalsIgnoreCase(Utils.getValOrEmpty(jsonObject, "mobobalcheck"))) {
                                boolean isSufficientBal = jsonObject.getJSONObject("mobobalcheck").getBoolean("is_sufficient_bal");
                                String errorMsg = jsonObject.getJSONObject("mobobalcheck").getString("error_msg");
                                TraceUtils.logE("mobobalcheck", "mobobalcheck " + jsonObject + "\n isSufficientBal :" + isSufficientBal + " \n errorMsg :" + errorMsg);
                                if (!isSufficientBal) {
                                    String[] splitMsg = errorMsg.split("\\|");
                                    String msgTitle = Utils.getArrayIndexValue(splitMsg, 0);
                                    activity.showokPopUp(TextUtils.isEmpty(msgTitle) ? getString(R.string.prepaid_mobileno) : msgTitle, Utils.getArrayIndexValue(splitMsg, 1), "");
                                    // setSelection(0) triggers onItemSelected again with position
                                    // 0, which the guard above ignores.
                                    mSpinnerAccount.setSelection(0);
                                    return;
                                }
                            }
                        } else if (position == 2) {
                            // Same rule as position 1 but using the commission check object;
                            // positions above 2 are accepted without any check.
                            if (!"".equalsIgnoreCase(Utils.getValOrEmpty(jsonObject, "commissionbalcheck"))) {
                                boolean isSufficientBal = jsonObject.getJSONObject("commissionbalcheck").getBoolean("is_sufficient_bal");
                                String errorMsg = jsonObject.getJSONObject("commissionbalcheck").getString("error_msg");
                                TraceUtils.logE("commissionbalcheck", "commissionbalcheck " + jsonObject + "\n isSufficientBal :" + isSufficientBal + " \n errorMsg :" + errorMsg);
                                if (!isSufficientBal) {
                                    String[] splitMsg = errorMsg.split("\\|");
                                    String msgTitle = Utils.getArrayIndexValue(splitMsg, 0);
                                    activity.showokPopUp(TextUtils.isEmpty(msgTitle) ? getString(R.string.prepaid_mobileno) : msgTitle, Utils.getArrayIndexValue(splitMsg, 1), "");
                                    mSpinnerAccount.setSelection(0);
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A malformed check object is logged and the selection is kept.
                        TraceUtils.logException(e);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Shows "discntamount" prefixed by R.string.price when it is non-empty, otherwise the raw
        // "denomination", otherwise hides the label.
        CustomTextView discountamount = (CustomTextView) view.findViewById(R.id.tv_discountamount);
        if (!arguments.getString("discntamount").isEmpty()) {
            discountamount.setText(String.format("%s %s", activity.getString(R.string.price), Utils.checkStringContainsRP(activity, Utils.getEmptyOrText(arguments.getString("discntamount")))));
        } else if (!arguments.getString("denomination").isEmpty()) {
            discountamount.setText(Utils.getEmptyOrText(arguments.getString("denomination")));
        } else {
            discountamount.setVisibility(View.GONE);
        }

        // Secondary price line, shown with the R.string.initialprice prefix only when
        // "discntamountnew" is non-empty.
        CustomTextView discountamountnew = (CustomTextView) view.findViewById(R.id.tv_discountamountnew);
        if (!arguments.getString("discntamountnew").isEmpty()) {
            discountamountnew.setText(String.format("%s %s", activity.getString(R.string.initialprice), Utils.checkStringContainsRP(activity, Utils.getEmptyOrText(arguments.getString("discntamountnew")))));
        } else {
            discountamountnew.setVisibility(View.GONE);
        }

        et_mpin = view.findViewById(R.id.et_mpin);

        NewCustomRecyclerview rv_list = view.findViewById(R.id.rv_list);

        // A non-empty number list replaces the single-number label with the recycler list, and an
        // empty list shows the label instead. A missing list leaves both views as the layout
        // defines them.
        ArrayList mobilenumberList = arguments.getParcelableArrayList("indosat_number_list");
        if (mobilenumberList != null) {
            if (mobilenumberList.size() > 0) {
                rv_list.setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_indomobile_number).setVisibility(View.GONE);
                SalesPackActivationListAdapter salesPackActivationListAdapter = new SalesPackActivationListAdapter(activity, 0, mobilenumberList);
                rv_list.setAdapter(salesPackActivationListAdapter);
            } else {
                rv_list.setVisibility(View.GONE);
                view.findViewById(R.id.tv_indomobile_number).setVisibility(View.VISIBLE);
            }

        }

        // Checks run in a fixed order: an account other than position 0 must be chosen, then the
        // trimmed MPIN must be non-empty and at least 6 characters. Each failure shows an alert
        // and keeps the dialog open.
        view.findViewById(R.id.btn_submit).setOnClickListener(view1 -> {
            try {

                if (mSpinnerAccount != null) {
                    if (mSpinnerAccount.getSelectedItemPosition() == 0) {
                        activity.showokPopUp(getString(R.string.tx_alert), getString(R.string.err_select_account), "");
                        return;
                    }
                }

                final String mpin = et_mpin.getText().toString().trim();

                if (TextUtils.isEmpty(mpin)) {
                    activity.showokPopUp(getString(R.string.tx_alert), getString(R.string.err_enter_mpin), "");
                    return;
                }


                if (mpin.length() < 6) {
                    activity.showokPopUp(getString(R.string.tx_alert), getString(R.string.err_invalid_mpin), "");
                    return;
                }

                // The MPIN goes into the payload only in the form returned by ODPRC4.encrypt.
                final ODPRC4 prc4 = new ODPRC4("RC4_KEY_PLACEHOLDER");

                // Each submit parses a fresh copy of the argument JSON, so the removals below
                // leave the stored argument and the selection checks untouched.
                final JSONObject amountObject = new JSONObject(getString("jsonobject", "{}", arguments));
                amountObject.put("mpin", prc4.encrypt(mpin));
                // wtype is the "key" of the selected row, for example "2" for the second default
                // entry; "1" is sent when the dropdown was hidden and the adapter is null.
                amountObject.put("wtype", (accountSpinnerAdapter != null) ? accountSpinnerAdapter.getItems().getJSONObject(mSpinnerAccount.getSelectedItemPosition()).optString("key") : "1");

                // The balance check objects are only used by the selection listener and are
                // removed before the payload is handed to the callback.
                if (!"".equalsIgnoreCase(Utils.getJSONString(amountObject, "mobobalcheck"))) {
                    amountObject.remove("mobobalcheck");
                    TraceUtils.logE("mobobalcheck", "remove mobobalcheck " + amountObject);
                }

                if (!"".equalsIgnoreCase(Utils.getJSONString(amountObject, "commissionbalcheck"))) {
                    amountObject.remove("commissionbalcheck");
                    TraceUtils.logE("commissionbalcheck", "remove commissionbalcheck " + amountObject);
                }

                String statusPackage = "";
                // statusPackage is kept for the purchase analytics event but removed from the
                // payload.
                if (!"".equalsIgnoreCase(Utils.getJSONString(amountObject, "statusPackage"))) {
                    statusPackage = Utils.getJSONString(amountObject, "statusPackage");
                    amountObject.remove("statusPackage");
                    TraceUtils.logE("commissionbalcheck", "remove commissionbalcheck " + amountObject);
                }


                if (callbacks != null) {
                    // The payload is delivered before the analytics calls run, so an exception
                    // during logging still leaves onOK called but skips the dismiss.
                    callbacks.onOK(requestId, amountObject);
                }
                TraceUtils.logE("jsonObj", "callback jsonObj " + amountObject);
                AppAnalytic.getInstance(activity).logEvenPurchase(activity, statusPackage, Utils.getEmptyOrText(arguments.getString("indosat_number")),
                        Utils.getJSONString(amountObject, "dnmcode"), Utils.getJSONString(amountObject, "productname"), Utils.getJSONString(amountObject, "amount"),
                        (accountSpinnerAdapter != null) ? accountSpinnerAdapter.getItems().getJSONObject(mSpinnerAccount.getSelectedItemPosition()).optString("val") : "MOBO Wallet", "purchase");

                AppAnalytic.getInstance(activity).logScreenViewWithData(activity, "Activate Confirmation Popup", "", Utils.getEmptyOrText(arguments.getString("indosat_number")), "", "", Utils.getEmptyOrText(arguments.getString("productname"))
                        , "Activate Confirmation Popup", Utils.getEmptyOrText(arguments.getString("amount")), Utils.getEmptyOrText(arguments.getString("amount")), (accountSpinnerAdapter != null) ? accountSpinnerAdapter.getItems().getJSONObject(mSpinnerAccount.getSelectedItemPosition()).optString("val") : "MOBO Wallet");
                // Reached only when everything above succeeded; any exception leaves the dialog
                // showing.
                dismiss();

            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        });

        // The cancel icon is hidden unless the "showcancel" argument is true.
        view.findViewById(R.id.iv_cancel).setVisibility(
                arguments.getBoolean("showcancel", false) ? View.VISIBLE
                        : View.GONE);

        // With hidedropdown true, no wallet request is made and accountSpinnerAdapter stays null.
        // The adapter-less spinner then reports no selection rather than position 0, so the
        // account check on submit does not block.
        if (!arguments.getBoolean("hidedropdown", false)) {
            setAccounts(view);
        } else {
            ((TextView) view.findViewById(R.id.tv_select_account)).setText(R.string.credit_deb);
        }

        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // onCancel is sent only when a non-blank "closetag" argument exists; the dialog is
                // dismissed in either case.
                if (!getString("closetag", "", arguments).trim().isEmpty()) {
                    if (callbacks != null) {
                        callbacks.onCancel(requestId, callbackObject);
                    }
                    dismiss();
                }

                dismiss();
            }
        });

        return view;
    }


    /**
     * Returns defaultValue only when the key is absent or maps to null, and returns an empty
     * string unchanged. This overload is separate from Fragment.getString(int), which the resource
     * lookups above use.
     */
    public String getString(String key, String defaultValue, Bundle arguments) {
        String value = arguments.getString(key);

        return value == null ? defaultValue : value;
    }

    /**
     * A null Bundle yields 0 regardless of defaultValue; otherwise the Bundle's own default lookup
     * applies.
     */
    public int getInt(String key, Bundle arguments, int defaultValue) {
        return arguments == null ? 0 : arguments.getInt(key, defaultValue);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getDialog() != null && getDialog().getWindow() != null) {
            // Stretches the dialog window to the full screen width and sizes its height to the
            // content.
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(params);
        }
    }


    public void setIDialogListener(IDialogCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setObject(Object object) {
        this.callbackObject = object;
    }


    /**
     * Adds the fragment through a transaction committed with commitAllowingStateLoss, so showing
     * it after the host saved its state does not throw, though the add may then be lost. Any
     * failure is only logged.
     */
    @Override
    public void show(FragmentManager fragmentManager, String name) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, name); // add the fragment
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    /**
     * Does nothing, so a reply delivered through this overload leaves the spinner with only its
     * placeholder.
     */
    @Override
    public void onFinish(Object object, int action, boolean fromCache) {

    }


    /**
     * Starts the wallet request, then builds the adapter holding only the placeholder row;
     * onFinish, onError and showDefaultvalues later append to that same adapter. Exceptions are
     * logged and may leave the spinner without an adapter.
     */
    private void setAccounts(View view) {
        try {

            mSpinnerAccount.setVisibility(View.VISIBLE);

            getWalletTypes();

            JSONArray itemsList = new JSONArray();
            JSONObject firstItem = new JSONObject();
            firstItem.put("val", activity.getString(R.string.choose_payment));
            firstItem.put("key", "0");
            itemsList.put(firstItem);

            accountSpinnerAdapter = new CustomSpinnerAdapter(activity, "val");
            accountSpinnerAdapter.setItems(itemsList);
            mSpinnerAccount.setAdapter(accountSpinnerAdapter);
            accountSpinnerAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Builds the body with userid, channel, language and an empty roleid, and sets attributes on a
     * clone of the shared headers. The signature is MixUpValue output over
     * "REQBODY=<body>&SALT=<value>&DT=<date>", where the salt comes from getValues on the stored
     * access key. The reply arrives in this dialog's onFinish or onError.
     */
    private void getWalletTypes() {
        try {
            final JSONObject contentJson = new JSONObject();
            contentJson.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            contentJson.put("channel", "dealerapp");
            contentJson.put("lang", activity.getLCode());
            contentJson.put("roleid", "");
            Item headers = (Item) ProjectHeaders.getInstance().getHeaders(activity).clone();
            String oauth = AppPreferences.getInstance(activity).getFromStore("X-IMI-ACCESSKEY");
            headers.setAttribute("X-IMI-OAUTH", oauth);
            headers.setAttribute("X-IMI-LANG", activity.getLCode());
            headers.setAttribute("X-IMI-FORWARDIP", Utils.getLocalIpAddress());
            final String dt = Utils.getCurrentDate();
            StringBuilder strbuilder = new StringBuilder();
            strbuilder.append("REQBODY=").append(contentJson);
            strbuilder.append("&SALT=").append(activity.getValues(oauth));
            strbuilder.append("&DT=").append(dt);
            // The same dt that went into the signed string is sent in this header, so both sides
            // work from one timestamp.
            headers.setAttribute("X-IMI-DT", dt);
            String signature = new MixUpValue().encryption(strbuilder.toString());
            headers.setAttribute("X-IMI-SIGNATURE", signature);
            HTTPPostTask httpPostTask = new HTTPPostTask(activity, this);
            httpPostTask.setContentType("application/json");
            httpPostTask.setHeaders(headers);
            httpPostTask.userRequest(activity.getString(R.string.url_walletype), 1, "getwallettypes", contentJson.toString());
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
}
