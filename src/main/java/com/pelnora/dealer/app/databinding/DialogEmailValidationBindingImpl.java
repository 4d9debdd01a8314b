/*
 * Binds the email-validation dialog. Eleven view ids are assigned slots 1 to 11, and mapBindings
 * collects those views plus the root into a 12-element array. The private constructor casts each
 * view to its declared type before storing it in the superclass fields. No data is bound, so the
 * dirty flags only record whether the first scheduled rebind is still pending.
 */
package com.pelnora.dealer.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.pelnora.dealer.app.R;

public class DialogEmailValidationBindingImpl extends DialogEmailValidationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers must agree with the indices read in the private constructor. For example,
        // cardViewStockInOutDetails is slot 1 and is passed as the first view argument.
        sViewsWithIds.put(R.id.cardViewStockInOutDetails, 1);
        sViewsWithIds.put(R.id.ivEmailValidationIcon, 2);
        sViewsWithIds.put(R.id.tvEmailValidationTitle, 3);
        sViewsWithIds.put(R.id.tvEmailValidationDesc, 4);
        sViewsWithIds.put(R.id.etEmailValidationEmail, 5);
        sViewsWithIds.put(R.id.tvEmailValidationSendOtpBtn, 6);
        sViewsWithIds.put(R.id.tvEmailValidationOTPMessage, 7);
        sViewsWithIds.put(R.id.etOTPValidation, 8);
        sViewsWithIds.put(R.id.tvOTPValidationSubmitBtn, 9);
        sViewsWithIds.put(R.id.tvOTPValidationBackBtn, 10);
        sViewsWithIds.put(R.id.view1, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogEmailValidationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: index 0 for the root ConstraintLayout and 1 to 11 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogEmailValidationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 4, 6, 7, 9 and 10 are cast to the controlsmodule CustomTextView to match the
        // parent's field types. A layout using another view class at those ids would throw
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.pelnora.dealer.app.controls.CustomEditText) bindings[5]
            , (com.pelnora.dealer.app.customview.OTPEditText) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (com.selvifen.controlsmodule.CustomTextView) bindings[4]
            , (com.selvifen.controlsmodule.CustomTextView) bindings[7]
            , (com.selvifen.controlsmodule.CustomTextView) bindings[6]
            , (com.selvifen.controlsmodule.CustomTextView) bindings[3]
            , (com.selvifen.controlsmodule.CustomTextView) bindings[10]
            , (com.selvifen.controlsmodule.CustomTextView) bindings[9]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set every dirty bit. This call overwrites them with
        // 0x1 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value means executeBindings has not yet cleared the flags. Reading under the
        // same lock keeps this consistent with the writes in invalidateAll and executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind; no view in the layout is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
