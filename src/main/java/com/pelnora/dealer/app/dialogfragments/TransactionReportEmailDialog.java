/*
 * Asks for an e-mail address before a report is sent, prefilled from a JSONObject given through
 * setJsonReportObject. Submit checks the trimmed input and reports the outcome to the listener
 * from setIDialogListener. Both the object and the listener must be set before the view is created
 * or before a tap, because they are read only then.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import org.json.JSONObject;

import com.pelnora.dealer.app.R;

/**
 * Asks for the e-mail address a transaction report is sent to. The report popup data fills the
 * title ("title"), the text ("desc") and the address already on file ("email"). Submit reports
 * 102 for an empty address and 101 for an invalid one, leaving the dialog open; a valid address is
 * reported with request 100 and the address as data.
 */
public class TransactionReportEmailDialog extends DialogFragment {

    /**
     * Read only in onViewCreated; setting it later has no effect on the shown texts.
     */
    private JSONObject jsonReportObject;
    private IDialogCallbacks mCallbacks;

    public void setJsonReportObject(JSONObject jsonReportObject) {
        this.jsonReportObject = jsonReportObject;
    }

    public void setIDialogListener(IDialogCallbacks callbacks) {
        this.mCallbacks = callbacks;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(R.layout.dialog_transaction_report_email, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EditText etEmail = view.findViewById(R.id.et_report_email);
        // A null object leaves the layout's texts and an empty address field.
        if (jsonReportObject != null) {
            // optString returns "" for a missing key, so the layout's title is kept in that case.
            if (!TextUtils.isEmpty(jsonReportObject.optString("title"))) {
                ((TextView) view.findViewById(R.id.tv_report_title)).setText(jsonReportObject.optString("title"));
            }
            ((TextView) view.findViewById(R.id.tv_report_desc)).setText(jsonReportObject.optString("desc"));
            // A missing "email" key gives "", leaving the field empty.
            etEmail.setText(jsonReportObject.optString("email"));
        }
        view.findViewById(R.id.tv_report_submit).setOnClickListener(v -> {
            // Trimmed, so input of only spaces counts as empty.
            String email = etEmail.getText().toString().trim();
            // Emptiness is tested first: "" reports 102 rather than 101, while "dealer@" fails the
            // address pattern and reports 101.
            if (email.isEmpty()) {
                if (mCallbacks != null) mCallbacks.onSubmit(102, null);
            } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                if (mCallbacks != null) mCallbacks.onSubmit(101, null);
            } else {
                // The callback runs before dismissing; on 101 and 102 the dialog stays open so the
                // screen can show its error.
                if (mCallbacks != null) mCallbacks.onSubmit(100, email);
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.tv_report_cancel).setOnClickListener(v -> {
            // Cancel also uses 100, so callers tell it apart from a valid submit by the method
            // called, not by the id.
            if (mCallbacks != null) mCallbacks.onCancel(100, null);
            dismissAllowingStateLoss();
        });
    }

    public interface IDialogCallbacks {
        void onSubmit(int requestId, Object data);

        void onCancel(int requestId, Object data);
    }
}
