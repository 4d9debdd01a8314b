/*
 * Base bottom sheet for the app's dialogs: onCreate applies the sheet theme, show and closeDialog
 * add and remove the fragment with state-loss-tolerant commits, and dialogSettings sets the window
 * up for subclasses. The argument readers let subclasses pull values from a possibly null Bundle,
 * and every failure in these steps is logged instead of thrown.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelnora.dealer.app.utils.TraceUtils;

public class BottomBaseDialog extends BottomSheetDialogFragment {

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * dismissAllowingStateLoss does not throw when the host's state is already saved, so closing
     * works after the app goes to the background.
     */
    public void closeDialog() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * requestFeature only works before the window's content is set, which is why subclasses call
     * this from onCreateView. Returning true for the back key consumes it, so the back key does
     * not close the sheet, while outside taps still can.
     */
    public void dialogSettings() {
        try {
            if (this.getDialog() != null) {
                if (this.getDialog() != null && getDialog().getWindow() != null)
                    this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                this.getDialog().setCanceledOnTouchOutside(true);
                this.getDialog().setCancelable(true);
                this.getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * A null bundle gives defaultValue, as does a missing key.
     */
    public boolean getBoolean(String argumentKey, Bundle args, boolean defaultValue) {
        if (args == null) {
            return defaultValue;
        }
        return args.getBoolean(argumentKey, defaultValue);
    }

    public int getInt(String argumentKey, Bundle args, int defaultValue) {
        if (args == null) {
            return 0;
        }
        return args.getInt(argumentKey, defaultValue);
    }

    /**
     * Null bundle, missing key and null value all become "", so callers can use isEmpty or length
     * without null checks.
     */
    public String getString(String argumentKey, Bundle args) {
        if (args == null) {
            return "";
        }
        try {
            String value = args.getString(argumentKey);
            if (value == null) {
                value = "";
            }
            return value;
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        return "";
    }

    /**
     * setStyle has to run before the dialog is built in onCreateDialog, which onCreate precedes.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // bottom sheet dialog theme
            setStyle(BottomSheetDialogFragment.STYLE_NORMAL, 2132017462);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Adds the fragment in its own transaction committed with state loss allowed, so showing after
     * state save does not throw; any other error is logged.
     */
    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


}
