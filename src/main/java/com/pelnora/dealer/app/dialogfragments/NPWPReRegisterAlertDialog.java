/*
 * Shows a fixed alert layout with an OK and a not-now button, and reports the choice through its
 * own nested IDialogCallbacks interface. It takes no arguments, so each tap sends a hard-coded
 * request code and a null payload, then dismisses. The dialog cannot be cancelled by touching
 * outside or by BACK.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

public class NPWPReRegisterAlertDialog extends DialogFragment {

    private IDialogCallbacks mNPWPCallbacks;

    /**
     * Returns 0 when there is no Bundle, otherwise the stored value or defValue.
     */
    private int getInt(
        String key,
        Bundle arguments,
        int defValue
    ) {
        if (arguments == null) {
            return 0;
        }
        return arguments.getInt(key, defValue);
    }

    public NPWPReRegisterAlertDialog() {
    }


    /**
     * No argument Bundle is set; all content comes from the layout.
     */
    public static NPWPReRegisterAlertDialog newInstance() {
        return new NPWPReRegisterAlertDialog();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog().getWindow() != null)
            getDialog().getWindow().getAttributes().windowAnimations = R.style.fade_in_out_animation_for_dialog;
    }

    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.dialog_bottom_npwp_re_register_alert, container, false);
        if (getDialog().getWindow() != null)
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // Returning true for BACK consumes it, so the dialog stays up until a button is tapped.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(
                DialogInterface dialog,
                int keyCode,
                KeyEvent event
            ) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        (view.findViewById(R.id.btn_dialog_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNPWPCallbacks != null) {
                    // OK always reports code 100 and cancel code 200, with no payload, so
                    // listeners tell the buttons apart by code.
                    mNPWPCallbacks.onOK(100, null);
                }
                dismiss();
            }
        });
        (view.findViewById(R.id.tv_not_now)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNPWPCallbacks != null) {
                    mNPWPCallbacks.onCancel(200, null);
                }
                dismiss();
            }
        });


        return view;
    }


    /**
     * Set before show(); if unset, taps only dismiss.
     */
    public void setIDialogListener(IDialogCallbacks iDialogCallbacks) {
        this.mNPWPCallbacks = iDialogCallbacks;
    }

    @Override
    public void show(
        FragmentManager manager,
        String tag
    ) {
        // commitAllowingStateLoss avoids the exception a normal commit throws after state is
        // saved; other failures are logged.
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception ae) {
            TraceUtils.logException(ae);
        }
    }

    /**
     * Separate from the app-wide IDialogCallbacks; both methods receive the fixed code and a null
     * payload from this dialog.
     */
    public interface IDialogCallbacks {

        public void onOK(
            int getMyRequestId,
            Object Payload

        );

        public void onCancel(
            int getMyRequestId,
            Object Payload
        );
    }


}
