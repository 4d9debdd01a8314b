/*
 * Shows the accepted report request, with the message text taken from a JSONObject given through
 * setJsonReportObject. Each of the two buttons calls its own listener method with the same object
 * and then dismisses. The object and the listener are plain fields and must be set before the view
 * is created.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import org.json.JSONObject;

import com.pelnora.dealer.app.R;

/**
 * Tells the user the report request was accepted, with the server's "status_desc". "Check
 * status" reports onCheckReportStatus (the screen opens the report status list), "Close"
 * onCancelReportStatus; both close the dialog.
 */
public class TransactionReportStatusDialog extends DialogFragment {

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
        // No setCancelable call, so a back press can close the dialog without calling either
        // callback.
        return inflater.inflate(R.layout.dialog_transaction_report_status, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null object keeps the layout's message; a missing "status_desc" key shows "".
        if (jsonReportObject != null) {
            ((TextView) view.findViewById(R.id.tv_report_status_message)).setText(jsonReportObject.optString("status_desc"));
        }
        view.findViewById(R.id.tv_check_report_status).setOnClickListener(v -> {
            // Passes back the same object it was given, which may be null.
            if (mCallbacks != null) mCallbacks.onCheckReportStatus(100, jsonReportObject);
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.tv_report_status_close).setOnClickListener(v -> {
            if (mCallbacks != null) mCallbacks.onCancelReportStatus(100, jsonReportObject);
            dismissAllowingStateLoss();
        });
    }

    public interface IDialogCallbacks {
        void onCheckReportStatus(int requestId, Object data);

        void onCancelReportStatus(int requestId, Object data);
    }
}
