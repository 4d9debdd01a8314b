/*
 * Spinner that keeps the item-selected listener for itself instead of handing it to the base
 * class, and calls it from setSelection(int). Each such call notifies the listener, even when the
 * position does not change, passing null for parent and view and 0 for id, so listeners must rely
 * only on the position.
 */
package com.pelnora.dealer.app.controls;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

public class CustomResectionSpinner extends AppCompatSpinner {

    private OnItemSelectedListener listener;

    public CustomResectionSpinner(@NonNull Context context) {
        super(context);
    }

    public CustomResectionSpinner(@NonNull Context context, int mode) {
        super(context, mode);
    }

    public CustomResectionSpinner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomResectionSpinner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomResectionSpinner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
    }

    public CustomResectionSpinner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int mode, Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, mode, popupTheme);
    }

    @Override
    public void setOnItemSelectedListener(@Nullable OnItemSelectedListener listener) {
        // Not passed to super, so the base spinner holds no listener of its own.
        this.listener = listener;
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        if (listener != null) {
            listener.onItemSelected(null, null, position, 0);
        }
    }

}
