/*
 * Shows a non-cancellable dialog that collects either a numeric MPIN or a quantity and reports the
 * result through IDialogCallbacks. Every label, hint and button is driven by string keys in the
 * argument Bundle: an empty or missing key hides the matching view. onCreateView reads the
 * arguments, wires the three buttons to onClick, then runs the setters that fill the views.
 * Callers attach the listener with setIDialogListener, and for the apply flow a JSON payload with
 * setObject, before the user taps a button.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class MPINValidationDialogNew extends DialogFragment implements View.OnClickListener {
    /**
     * Receives onOK/onCancel with requestId; may be null, in which case taps only validate or
     * dismiss.
     */
    IDialogCallbacks dialogCallbacks;
    private CustomEditText et_mpin;
    /**
     * Argument Bundle captured in onCreateView; every setter reads from it, so they must run after
     * that assignment.
     */
    private Bundle mArgs;
    /**
     * Echoed back to the listener so one callback can tell several dialogs apart; defaults to 0
     * when the key is absent.
     */
    private int requestId;
    private View view;
    /**
     * Base for the apply result: its toString() is parsed as a JSON object, so it must be set
     * before tv_apply is tapped.
     */
    Object payload;

    public static MPINValidationDialogNew newInstance(Bundle bundle) {
        MPINValidationDialogNew termsDialog = new MPINValidationDialogNew();
        termsDialog.setArguments(bundle);
        return termsDialog;
    }

    private void setApplyButton() {
        // Without this button text tv_apply stays hidden, so only the OK flow is reachable.
        String applyBut = getString("applyBut", mArgs);
        if (applyBut.isEmpty()) {
            view.findViewById(R.id.tv_apply).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.tv_apply).setVisibility(View.VISIBLE);
        }
        setHTMLText((TextView) view.findViewById(R.id.tv_apply), applyBut);
    }

    private void setDesc() {

        String desc = getString("desc", mArgs);
        if (desc.isEmpty()) {
            view.findViewById(R.id.tv_desc).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.tv_desc).setVisibility(View.VISIBLE);
        }

        setHTMLText((TextView) view.findViewById(R.id.tv_desc), desc);
    }

    private void setEditText() {
        // quantityTxt pre-fills the field; quantityHint both sets the hint and decides whether the
        // field is shown at all.
        String qty = getString("quantityTxt", mArgs);
        String quantityHint = getString("quantityHint", mArgs);
        if (quantityHint.isEmpty()) {
            view.findViewById(R.id.et_mpin).setVisibility(View.GONE);
            // Returning early skips the length filter and input type, which only matter for a
            // visible field.
            return;
        } else {
            view.findViewById(R.id.et_mpin).setVisibility(View.VISIBLE);
        }

        et_mpin.setHint(quantityHint);
        setHTMLText((TextView) view.findViewById(R.id.et_mpin), qty);


        // Callers must pass quantityLength: a missing key reads as 0, and a LengthFilter of 0
        // accepts no characters.
        int length = mArgs.getInt("quantityLength");

        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(length);
        et_mpin.setFilters(FilterArray);
        // Input is masked only when an OK button exists; with positiveBut empty it is a plain
        // visible number, as for a quantity.
        et_mpin.setInputType(getString("positiveBut", mArgs).isEmpty() ? InputType.TYPE_CLASS_NUMBER
                : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    /**
     * Renders simple HTML in the label; parsing errors are logged so one bad string does not stop
     * the dialog from building.
     */
    private void setHTMLText(TextView tv, String text) {
        try {
            tv.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
        } catch (Exception ae) {
            TraceUtils.logException(ae);
        }
    }

    private void setPositiveButton() {
        String positiveBut = getString("positiveBut", mArgs);
        if (positiveBut.isEmpty()) {
            view.findViewById(R.id.tv_ok).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.tv_ok).setVisibility(View.VISIBLE);
        }
        setHTMLText((TextView) view.findViewById(R.id.tv_ok), positiveBut);
    }

    private void setTitle() {
        String title = getString("title", mArgs);
        if (title.isEmpty()) {
            view.findViewById(R.id.tv_title).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
        }
        setHTMLText((TextView) view.findViewById(R.id.tv_title), title);
    }


    /**
     * Collapses a null Bundle or a missing key to "", which lets every setter use isEmpty() to
     * pick visibility.
     */
    public String getString(String key, Bundle b) {
        if (b == null) {
            return "";
        }
        String msg = b.getString(key);
        return msg == null ? "" : msg;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.tv_ok:
                    // Empty input and input shorter than 6 characters both show the same failure
                    // popup; for example "12345" is rejected, "123456" passes.
                    String strOtp = et_mpin.getText().toString().trim();
                    if (TextUtils.isEmpty(strOtp)) {
                        ((Pelnora) getActivity()).showokPopUp(getString(R.string.failure), getString(R.string.m_pin_validation), "");
                        return;
                    } else if (strOtp.length() < 6) {
                        ((Pelnora) getActivity()).showokPopUp(getString(R.string.failure), getString(R.string.m_pin_validation), "");
                        return;
                    }

                    // Unlike the other two buttons, this branch does not dismiss, so the dialog
                    // stays open after onOK.
                    if (dialogCallbacks != null) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("mpin", strOtp);
                        dialogCallbacks.onOK(requestId, jsonObject);
                    }

                    break;
                case R.id.tv_not_now:
                    if (dialogCallbacks != null) {
                        JSONObject jsonObjectCancel = new JSONObject();
                        // Cancel still sends an object, with an empty mpin, so listeners can read
                        // the same key on both paths.
                        jsonObjectCancel.put("mpin", "");
                        dialogCallbacks.onCancel(requestId, jsonObjectCancel);
                    }

                    dismiss();

                    break;
                case R.id.tv_apply:
                    String strOtp1 = et_mpin.getText().toString().trim();
                    if (TextUtils.isEmpty(strOtp1)) {
                        ((Pelnora) getActivity()).showokPopUp(getString(R.string.failure), getString(R.string.qua_validation), "");
                        return;
                    }

                    if (dialogCallbacks != null) {
                        // Copies the caller's payload and adds qty; for payload {"id":5} and input
                        // "3" the listener gets {"id":5,"qty":"3"}. A payload that is not a JSON
                        // object throws JSONException, which skips dismiss() and leaves the dialog
                        // open.
                        JSONObject jsonObject = new JSONObject(payload.toString());
                        jsonObject.put("qty", strOtp1);
                        dialogCallbacks.onOK(requestId, jsonObject);
                    }

                    dismiss();


                    break;
            }
        }catch (JSONException je) {
            TraceUtils.logException(je);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mArgs = getArguments();
        // Assumes arguments were supplied through newInstance; a null Bundle fails here before any
        // view is built.
        TraceUtils.logE("TermsAndConditions", mArgs.toString());
        requestId = mArgs.getInt("requestId", 0);

        view = inflater.inflate(R.layout.dialog_mpin_verification_new, container, false);
        if (getDialog().getWindow() != null)
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // Consuming BACK, together with setCancelable(false), means only the dialog's own buttons
        // close it.
        getDialog().setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

        // Must be assigned before setEditText, which applies the hint, filter and input type to
        // it.
        et_mpin = (CustomEditText) view.findViewById(R.id.et_mpin);

        ((CustomTextView) view.findViewById(R.id.tv_ok)).setOnClickListener(this);
        ((CustomTextView) view.findViewById(R.id.tv_not_now)).setOnClickListener(this);
        ((CustomTextView) view.findViewById(R.id.tv_apply)).setOnClickListener(this);

        setTitle();
        setDesc();
        setPositiveButton();
        setApplyButton();
        setEditText();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the view hierarchy is released so the entered MPIN is handed to the clearing
        // helper.
        Utils.clearTextView(et_mpin);
        TraceUtils.logE("onDestroyView", "mpin onDestroyView  called clear textview");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setIDialogListener(IDialogCallbacks iDialogCallbacks) {
        this.dialogCallbacks = iDialogCallbacks;
    }

    public void setObject(Object payload) {
        this.payload = payload;
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception ae) {
            TraceUtils.logException(ae);
        }
    }
}
