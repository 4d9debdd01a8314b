/*
 * Maps the settings layout's inflated view tree onto typed fields. mapBindings walks the hierarchy
 * once and places each view whose id appears in sViewsWithIds into a fixed slot of a 15-element
 * array, and the private constructor casts those slots into the superclass. The layout binds no
 * variables, so rebinding is only a dirty-flag handshake guarded by the instance lock.
 */
package com.pelnora.dealer.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is kept for the tagged root, so ids start at 1; R.id.ll_change_MPIN goes to slot
        // 4, which the private constructor reads back as bindings[4].
        sViewsWithIds.put(R.id.Cardview, 1);
        sViewsWithIds.put(R.id.customTextView2, 2);
        sViewsWithIds.put(R.id.mcvChangeMPIN, 3);
        sViewsWithIds.put(R.id.ll_change_MPIN, 4);
        sViewsWithIds.put(R.id.mcvRestMPIN, 5);
        sViewsWithIds.put(R.id.ll_rest_MPIN, 6);
        sViewsWithIds.put(R.id.mcvQRCode, 7);
        sViewsWithIds.put(R.id.ll_qr_code, 8);
        sViewsWithIds.put(R.id.mcvUserCredential, 9);
        sViewsWithIds.put(R.id.ll_user_credential, 10);
        sViewsWithIds.put(R.id.mcvTermsConditions, 11);
        sViewsWithIds.put(R.id.ll_terms_conditions, 12);
        sViewsWithIds.put(R.id.mcvPrivacyPolicy, 13);
        sViewsWithIds.put(R.id.ll_privacy_policy, 14);
    }
    /**
     * Starts with all bits set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order. Each cast must
        // match the view actually found at that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the plain tag that mapBindings used to locate this view; setRootTag then stores
        // this binding on the root for lookup through DataBindingUtil.getBinding.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing anything, because executeBindings reads no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; a rebind writes no view property.
            mDirtyFlags = 0;
        }
    }
}
