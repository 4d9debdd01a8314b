/*
 * Shows a one-button notice that cannot be dismissed by touching outside or pressing back, and
 * reports the tap through its own one-method IDialogCallbacks. newInstance attaches no arguments,
 * so the dialog looks the same on every call. onCreateView inflates the layout and locks the
 * window, onActivityCreated then sets the popup animation, and the Okay button calls onOK with the
 * fixed code 100 and a null object before dismissing.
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

public class CurrentProgramAlertDialog extends DialogFragment {

    /**
     * Set only through setIDialogListener; while it is null, a tap on Okay only dismisses.
     */
    private IDialogCallbacks mCurrentProgramCallbacks;

    /**
     * Get interface
     */
    public interface IDialogCallbacks {
        void onOK(int requestCode, Object obj);
    }

    public CurrentProgramAlertDialog() {
    }

    /**
     * Returns 0, not defaultValue, when the bundle is null; otherwise Bundle.getInt supplies
     * defaultValue for a missing key.
     */
    private int getInt(String key, Bundle mArgs, int defaultValue) {

        if (mArgs == null) {
            return 0;
        }

        return mArgs.getInt(key, defaultValue);

    }

    /**
     * Create New Instance
     */
    public static CurrentProgramAlertDialog newInstance() {
        return new CurrentProgramAlertDialog();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The dialog's window exists by this point, so the popup animation style is applied here,
        // after the null check.
        super.onActivityCreated(savedInstanceState);

        if (getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.AnimationPopup;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.alert_current_program, container, false);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so it never closes the dialog.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        view.findViewById(R.id.btnOkay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurrentProgramCallbacks != null) {
                    // Fixed request code 100 and a null object, so listeners can only match on
                    // that code.
                    mCurrentProgramCallbacks.onOK(100, null);
                }

                dismiss();
            }
        });

        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public void setIDialogListener(IDialogCallbacks mCurrentProgramCallbacks) {
        this.mCurrentProgramCallbacks = mCurrentProgramCallbacks;
    }
}
