/*
 * Shows the outcome of a voucher scan: onCreateView parses the JSON string passed under
 * "voucherScan" in the arguments, puts its status text and the separately passed voucher number on
 * screen, and picks success or error styling from the status code. Tapping OK dismisses the dialog
 * and then reports back through the optional IDialogCallbacks with request id 1. If the arguments
 * or the JSON are missing or cannot be parsed, the exception is logged, the views keep their
 * layout defaults and OK gets no click listener.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONObject;

public class ScanVoucherNumberDialog extends BottomBaseDialog {

    /*Image view as an Icon*/
    public AppCompatImageView ivicon;
    public TextView tvStatus, tvOk;
    public TextView tvVoucherNumber;
    /**
     * Replaced in onCreateView by the parsed "voucherScan" argument; the empty instance remains
     * only if parsing fails.
     */
    public JSONObject voucherScanObject = new JSONObject();
    private IDialogCallbacks iDialogCallbacks;
    private CustomTextView tvValidationFailed;

    public ScanVoucherNumberDialog() {

    }

    public static ScanVoucherNumberDialog newInstance() {
        ScanVoucherNumberDialog dialog = new ScanVoucherNumberDialog();
        return dialog;
    }

    /**
     * Falls back to defaultValue when the key is absent or maps to null; arg itself must be
     * non-null.
     */
    public String getString(String key, String defaultValue, Bundle arg) {
        String value = arg.getString(key);
        if (value == null) {
            value = defaultValue;
        }
        return value;
    }

    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle mArgs = getArguments();
        dialogSettings();
        View view = inflater.inflate(R.layout.dialog_scan_voucher, container, false);
        // Returns true for both the down and up events of the back key, consuming them; any other
        // key returns false and gets normal handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Disable the back button to prevent the dialog from dismissing
                return keyCode == android.view.KeyEvent.KEYCODE_BACK;
            }
        });


        tvStatus = (TextView) view.findViewById(R.id.tv_status);
        tvVoucherNumber = (TextView) view.findViewById(R.id.tv_voucher_number);
        tvValidationFailed = (CustomTextView) view.findViewById(R.id.tv_validation_failed);
        ivicon = (AppCompatImageView) view.findViewById(R.id.iv_status_icon);
        tvOk = (TextView) view.findViewById(R.id.tv_ok);


        try {
            voucherScanObject = new JSONObject(mArgs.getString("voucherScan"));

            tvStatus.setText(voucherScanObject.optString("status_desc"));
            tvVoucherNumber.setText(mArgs.getString("voucherNumber"));
            // optString yields "" for a missing key, so only a status_code of "0" counts as
            // success; for example "1" or an absent code takes the red error branch.
            if (voucherScanObject.optString("status_code").equalsIgnoreCase("0")) {
                // INVISIBLE rather than GONE keeps the space reserved, so the layout does not
                // shift between outcomes.
                tvValidationFailed.setVisibility(View.INVISIBLE);
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                ivicon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dialog_success_icon));
            } else {
                tvValidationFailed.setVisibility(View.VISIBLE);
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                ivicon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.error_icon));
            }

            tvOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    /*CloseDialog*/
                    dismissVoucherDialog();

                }
            });

        } catch (Exception e) {
            TraceUtils.logException(e);
        }

        return view;
    }

    /**
     * The dialog is dismissed before the listener runs, so the callback may open another dialog
     * without this one still showing.
     */
    private void dismissVoucherDialog() {
        dismiss();
        if (iDialogCallbacks != null) {
            iDialogCallbacks.onCancel(1);
        }
    }

    public void setiDialogCallbacks(IDialogCallbacks iDialogCallbacks) {
        this.iDialogCallbacks = iDialogCallbacks;
    }


    /**
     * Declared inside this class, separate from the shared callbacks interface used by the other
     * dialogs; only onCancel is reported.
     */
    public interface IDialogCallbacks {
        public void onCancel(int dialogReqId);
    }
}
