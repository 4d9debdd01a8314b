/*
 * Shows a full-screen confirmation dialog for a voucher activation, fills it from its argument
 * Bundle, and returns the confirmed request to an IDialogCallbacks listener. Unless the caller
 * hides the dropdown or the stored dealer type equals the bank dealer string, it asks the server
 * for wallet types. It then fills an account spinner whose first row is a select-account
 * placeholder. The response comes back through onFinish or onError, which append either the server
 * list or two default wallets. On the positive button it checks the account and the MPIN, adds the
 * encrypted MPIN and the wallet key to the JSON passed in the "jsonobject" argument, and hands
 * that JSON to onOK together with requestId.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
import com.pelnora.dealer.app.model.voucherinjection.salesactivation.SerialNumberByUnitListModel;
import com.pelnora.dealer.app.tasks.HTTPPostTask;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoucherTransactionActivationDialog extends DialogFragment implements IResponseHandler {
    /**
     * Receives onOK and onCancel; while null, button results are dropped, so set it through
     * setIDialogListener before the dialog is used.
     */
    IDialogCallbacks dialogListener;
    /**
     * Value stored by setObject and passed unchanged to onCancel; nothing else reads it.
     */
    Object dialogObject;
    /**
     * Host activity assigned in onAttach; it supplies strings, popups, analytics, preferences and
     * the language code.
     */
    private Pelnora mActivity;
    /**
     * Stays null when the dropdown is hidden or the dealer is a bank dealer, and the positive
     * button then sends wtype "1"; otherwise row 0 is always the placeholder added in setAccounts.
     */
    private CustomSpinnerAdapter accountVoucherSpinnerAdapter;
    private Spinner mSpinnerVoucherAccount;
    private SalesPackActivationListAdapter voucherActivationListAdapter;
    /**
     * Comes from the "requestId" argument and is echoed to both callbacks, so a caller can tell
     * which dialog answered.
     */
    private int requestId;
    private EditText et_voucher_mpin;
    private NewCustomRecyclerview rv_voucher_indosat_number_list;
    /**
     * onCreateView replaces this with the parcelable list from the arguments, so it can become
     * null there.
     */
    private ArrayList<SerialNumberByUnitListModel> serialVoucherNumberList = new ArrayList<>();

    public VoucherTransactionActivationDialog(){
    }


    /**
     * args must not be null, because onCreateView reads titles, amounts and flags from it without
     * a null check.
     */
    public static VoucherTransactionActivationDialog newInstance(Bundle args) {
        VoucherTransactionActivationDialog dialogFragment = new VoucherTransactionActivationDialog();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Window window = getDialog().getWindow();
        final WindowManager.LayoutParams wlp = window.getAttributes();
        // The window exists only once the dialog is created, so the slide animation style is set
        // here rather than in the constructor.
        wlp.windowAnimations = R.style.dialog_slide_anim;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is any other activity type; the Context
        // overload below does the same.
        mActivity = (Pelnora) activity;
    }

    @Override
    public View onCreateView(final LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        final Bundle arguments = getArguments();
        View view = inflator.inflate(R.layout.dialog_transaction_confirmation_voucher_activation, container, false);
        // requestFeature has to run before the window content is set, which is why it is called
        // while the view is still being built.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        // Together with the key listener below, this means only the two buttons can close the
        // dialog.
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes the back key, so it never reaches the dialog's
                    // default cancel handling.
                    return true;
                }
                return false;
            }
        });

        requestId = getInt("requestId", arguments, 0);
        ((TextView) view.findViewById(R.id.txt_dialog_title)).setText(arguments.getString("title"));
        ((TextView) view.findViewById(R.id.original_price)).setText(arguments.getString("number_type"));
        ((TextView) view.findViewById(R.id.tv_indosat_no_1)).setText(arguments.getString("indosat_number"));
        ((TextView) view.findViewById(R.id.txt_amount)).setText(arguments.getString("productname"));
        CustomTextView original_price1 = view.findViewById(R.id.original_price1);

        // An empty or missing discount amount hides this line; otherwise the text is the rp label
        // followed by the value after Utils.checkStringContainsRP.
        if (!Utils.getEmptyOrText(arguments.getString("discntamount")).isEmpty())
            original_price1.setText(String.format("%s %s", mActivity.getString(R.string.rp), Utils.checkStringContainsRP(mActivity,Utils.getEmptyOrText(arguments.getString("discntamount")))));
        else
            original_price1.setVisibility(View.GONE);
        CustomTextView voucher_amount_text = view.findViewById(R.id.voucher_amount_text);

        // Same rule as above, with the initial-price label as the prefix.
        if (!Utils.getEmptyOrText(arguments.getString("discntamountnew")).isEmpty())
            voucher_amount_text.setText(String.format("%s %s", mActivity.getString(R.string.initialprice), Utils.checkStringContainsRP(mActivity,Utils.getEmptyOrText(arguments.getString("discntamountnew")))));
        else
            voucher_amount_text.setVisibility(View.GONE);
        et_voucher_mpin = view.findViewById(R.id.tv_input_mpin);
        rv_voucher_indosat_number_list = view.findViewById(R.id.rv_voucher_indosat_number_list);
        serialVoucherNumberList = arguments.getParcelableArrayList("indosat_number_list");
        // A null list changes neither view, so both keep the visibility set in the layout.
        if (serialVoucherNumberList!=null) {
            if (serialVoucherNumberList.size() > 0) {
                rv_voucher_indosat_number_list.setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv_indosat_no_1)).setVisibility(View.GONE);
                // mSelectedType falls back to 0 when the argument is absent.
                voucherActivationListAdapter = new SalesPackActivationListAdapter(mActivity,arguments.getInt("mSelectedType"),serialVoucherNumberList);
                rv_voucher_indosat_number_list.setAdapter(voucherActivationListAdapter);
            }
            else {
                rv_voucher_indosat_number_list.setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.tv_indosat_no_1)).setVisibility(View.VISIBLE);
            }
        }

        view.findViewById(R.id.btn_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The spinner is null when setAccounts was skipped or returned early, and then
                    // the account check is skipped.
                    if (mSpinnerVoucherAccount!=null) {
                        // Position 0 is the placeholder row with key "0", so it counts as no
                        // account chosen.
                        if (mSpinnerVoucherAccount.getSelectedItemPosition() == 0) {
                            mActivity.showokPopUp(getString(R.string.info), getString(R.string.vwm_select_account), "");
                            return;
                        }
                    }
                    String mpin = et_voucher_mpin.getText().toString().trim();
                    if (TextUtils.isEmpty(mpin)) {
                        mActivity.showokPopUp(getString(R.string.info), getString(R.string.please_enter_mpin), "");
                        return;
                    }
                    // The check runs after trimming: "12345" is rejected and "123456" passes. Only
                    // a minimum length is enforced.
                    if (mpin.length() < 6) {
                        mActivity.showokPopUp(getString(R.string.info), getString(R.string.mpin_length), "");
                        return;
                    }

                    // A missing argument gives an empty object. Malformed JSON throws, is logged
                    // below, and leaves the dialog open without calling onOK.
                    JSONObject obj = new JSONObject(getString("jsonobject", "{}", arguments));
                    ODPRC4 cryObj = new ODPRC4("RC4_KEY_PLACEHOLDER");
                    String encryptstr = cryObj.encrypt(mpin);
                    obj.put("mpin", encryptstr);
                    // wtype is the "key" of the selected row. For example, after the defaults are
                    // appended, the rows are placeholder "0", first wallet "1" and second wallet
                    // "2", so position 2 sends "2".
                    obj.put("wtype", accountVoucherSpinnerAdapter != null ? accountVoucherSpinnerAdapter.getItems().getJSONObject(mSpinnerVoucherAccount.getSelectedItemPosition()).optString("key") : "1");

                    if (dialogListener != null)
                        dialogListener.onOK(requestId, obj);

                    mActivity.rLogEventAnalytics("Checkout","{'page':'Transaction','popupPage':'Confirmation','button':'Activate','action':'Click'}");
                    AppAnalytic.getInstance(mActivity).logEvenPurchase(mActivity,"Voucher",String.valueOf(arguments.getParcelableArrayList("indosat_number_list")),Utils.getJSONString(obj,"dnmcode"),Utils.getJSONString(obj,"productname") ,Utils.getJSONString(obj,"amount"), accountVoucherSpinnerAdapter != null ? accountVoucherSpinnerAdapter.getItems().getJSONObject(mSpinnerVoucherAccount.getSelectedItemPosition()).optString("val") : "MOBO Wallet","purchase");
                    AppAnalytic.getInstance(mActivity).logScreenViewWithData(mActivity,"Activate Confirmation popup","",String.valueOf(arguments.getParcelableArrayList("indosat_number_list")),"","",  Utils.getJSONString(obj,"productname"),"Activate Confirmation popup",Utils.getJSONString(obj,"amount"),Utils.getJSONString(obj,"amount"),accountVoucherSpinnerAdapter != null ? accountVoucherSpinnerAdapter.getItems().getJSONObject(mSpinnerVoucherAccount.getSelectedItemPosition()).optString("val") : "MOBO Wallet");

                    // This is reached only if every step above succeeded; any exception is logged,
                    // and the dialog stays open.
                    dismiss();
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }
        });
        // The cancel button is shown only when "showcancel" is true.
        view.findViewById(R.id.btn_negative).setVisibility(arguments.getBoolean("showcancel", false) ? View.VISIBLE : View.GONE);
        // When "hidedropdown" is true, no spinner is wired, no wallet request is sent, and the
        // account label gets its fixed text.
        if (!arguments.getBoolean("hidedropdown", false))
            setAccounts(view);
        else
            ((TextView) view.findViewById(R.id.transaction_account)).setText(R.string.account_number);
        view.findViewById(R.id.btn_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onCancel fires only when "closetag" is non-blank; the dialog is dismissed either
                // way.
                if (getString("closetag", "", arguments).trim().length() > 0)
                    if (dialogListener != null)
                        dialogListener.onCancel(requestId, dialogObject);
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Width and height are forced to MATCH_PARENT each time the dialog resumes, after its
        // window is in place.
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
    }

    public void setIDialogListener(IDialogCallbacks mListener) {
        this.dialogListener = mListener;
    }

    public void setObject(Object object) {
        this.dialogObject = object;
    }

    /**
     * A null bundle yields 0; otherwise a missing key yields defaultValue.
     */
    public int getInt(String key, Bundle bundle, int defaultValue) {
        if (bundle == null)
            return 0;
        else
            return bundle.getInt(key, defaultValue);
    }

    /**
     * Returns value when the key is absent or maps to null; bundle must not be null.
     */
    public String getString(String key, String value, Bundle bundle) {
        String retValue = bundle.getString(key);
        if (retValue == null)
            return value;
        else
            return retValue;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // commitAllowingStateLoss avoids the IllegalStateException that commit throws after
            // the host has saved its state. The add may then be lost if that state is restored.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void validation() {
    }

    @Override
    public void onFinish(Object result, int reqId) {
        // A null result is ignored: no rows are added, and the spinner keeps only its placeholder.
        if (result != null) {
            try {
                JSONObject jsonobject = new JSONObject(result.toString());
                // Success requires status_code to equal "0" and a "list" key to be present.
                if (jsonobject.optString("status_code").equalsIgnoreCase("0") && jsonobject.has("list")) {
                    JSONArray voucherArr = jsonobject.getJSONArray("list");
                    if (voucherArr.length() > 0) {
                        for (int iCounter = 0; iCounter < voucherArr.length(); iCounter++) {
                            // Server rows are appended after the placeholder, so server index n
                            // becomes spinner position n+1.
                            accountVoucherSpinnerAdapter.getItems().put(voucherArr.getJSONObject(iCounter));
                        }
                        accountVoucherSpinnerAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                // This is reached on a non-zero status, a missing list or an empty list, and falls
                // back to the two default wallets.
                showvoucherDefaultValues();
            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        }
    }

    @Override
    public void onError(String errorMsg, int reqId, int statusCode) {
        // Every error, whatever its statusCode, falls back to the default wallets.
        showvoucherDefaultValues();
    }

    private void setAccounts(View view) {
        try {
            String dealerType = AppPreferences.getInstance(mActivity).getFromStore("dealertype");
            // For a bank dealer the method returns before the spinner is looked up, so spinner and
            // adapter stay null and the account section keeps its layout visibility.
            if (!dealerType.equals(getString(R.string.bank_dealer)))
                getVoucherWalletTypes();
            else
                return;
            mSpinnerVoucherAccount = view.findViewById(R.id.cb_sp_account);
            mSpinnerVoucherAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Only selections past the placeholder are logged, and the account name falls
                    // back to the first default wallet label if there is no adapter.
                    if (i > 0) {
                        try {
                            String accountname = "MOBO Wallet";
                            if (accountVoucherSpinnerAdapter != null)
                                accountname = accountVoucherSpinnerAdapter.getItems().getJSONObject(i).optString("val");

                            mActivity.rLogEventAnalytics("Payment Method Selection", "{'page':'Transaction','popupPage':'Confirmation','button':'Pilih Akun','payment_method_type':'" + accountname + "','action':'Click'}");
                        } catch (Exception e) {
                            TraceUtils.logException(e);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            // Seeds the list with the placeholder row (key "0"), so later appends from onFinish or
            // the defaults always start at position 1.
            JSONArray jsonarray = new JSONArray();
            JSONObject jsonobj = new JSONObject();
            jsonobj.put("val", mActivity.getString(R.string.select_account));
            jsonobj.put("key", "0");
            jsonarray.put(jsonobj);
            accountVoucherSpinnerAdapter = new CustomSpinnerAdapter(mActivity, "val");
            accountVoucherSpinnerAdapter.setItems(jsonarray);
            mSpinnerVoucherAccount.setAdapter(accountVoucherSpinnerAdapter);
            accountVoucherSpinnerAdapter.notifyDataSetChanged();
            // The account section becomes visible only after the spinner has an adapter.
            view.findViewById(R.id.ll_account_voucher).setVisibility(View.VISIBLE);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Appends two rows after whatever is already there, with keys "1" and "2"; a second call would
     * add them again.
     */
    private void showvoucherDefaultValues() {
        try {
            JSONObject jsonobj = new JSONObject();
            jsonobj.put("val", "MOBO Wallet");
            jsonobj.put("key", "1");
            accountVoucherSpinnerAdapter.getItems().put(jsonobj);

            JSONObject jsonobjq = new JSONObject();
            jsonobjq.put("val", "Commision Wallet");
            jsonobjq.put("key", "2");
            accountVoucherSpinnerAdapter.getItems().put(jsonobjq);
            accountVoucherSpinnerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void getVoucherWalletTypes() {
        try {
            JSONObject jsonobj = new JSONObject();
            // The request body carries the stored user id, a fixed channel, the current language
            // code and an empty role id.
            jsonobj.put("userid", AppPreferences.getInstance(mActivity).getFromStore("userid"));
            jsonobj.put("channel", "dealerapp");
            jsonobj.put("lang", mActivity.getLCode());
            jsonobj.put("roleid", "");

            // Per-request attributes are set on the result of clone() rather than on the object
            // getHeaders returned.
            Item header1 = (Item) ProjectHeaders.getInstance().getHeaders(mActivity).clone();
            String nounce = AppPreferences.getInstance(mActivity).getFromStore("X-IMI-ACCESSKEY");
            header1.setAttribute("X-IMI-OAUTH", nounce);
            header1.setAttribute("X-IMI-LANG", mActivity.getLCode());
            header1.setAttribute("X-IMI-FORWARDIP", Utils.getLocalIpAddress());
            String dt = Utils.getCurrentDate();
            // The signed text has the form "REQBODY=<body JSON>&SALT=<getValues of the access
            // key>&DT=<date>". The same dt is sent in X-IMI-DT, so header and signature agree.
            String reqbody = "REQBODY=" + jsonobj + "&SALT=" + mActivity.getValues(nounce) + "&DT=" + dt;
            header1.setAttribute("X-IMI-DT", dt);
            header1.setAttribute("X-IMI-SIGNATURE", new MixUpValue().encryption(reqbody));

            HTTPPostTask httopost = new HTTPPostTask(mActivity, VoucherTransactionActivationDialog.this);
            httopost.setContentType("application/json");
            httopost.setHeaders(header1);
            // This dialog is the response handler, and request id 1 arrives as reqId, which
            // onFinish and onError do not check.
            httopost.userRequest(mActivity.getString(R.string.baseurl_v3), 1, "getwallettypes", jsonobj.toString());

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onFinish(Object result, int reqId, boolean isCachedData) {

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Pelnora) context;
    }

}
