package com.pelnora.dealer.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class VoucherNewTransactionBindingImpl extends VoucherNewTransactionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the NestedScrollView root, so these ids fill slots 1 to 20.
        sViewsWithIds.put(2131363275, 1);
        sViewsWithIds.put(2131362851, 2);
        sViewsWithIds.put(2131362985, 3);
        sViewsWithIds.put(2131362111, 4);
        sViewsWithIds.put(2131362110, 5);
        sViewsWithIds.put(2131363020, 6);
        sViewsWithIds.put(2131362991, 7);
        sViewsWithIds.put(2131364635, 8);
        sViewsWithIds.put(2131363792, 9);
        sViewsWithIds.put(2131364426, 10);
        sViewsWithIds.put(2131364264, 11);
        sViewsWithIds.put(2131363019, 12);
        sViewsWithIds.put(2131363791, 13);
        sViewsWithIds.put(2131364425, 14);
        sViewsWithIds.put(2131364263, 15);
        sViewsWithIds.put(2131363488, 16);
        sViewsWithIds.put(2131362986, 17);
        sViewsWithIds.put(2131363990, 18);
        sViewsWithIds.put(2131364097, 19);
        sViewsWithIds.put(2131365275, 20);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public VoucherNewTransactionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root plus the twenty ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private VoucherNewTransactionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast and index must line up with the parameter order of the superclass constructor;
        // for example, cbByRange is slot 5 and cbByUnit is slot 4.
        super(bindingComponent, root, 0
            , (com.pelnora.dealer.app.controls.CustomCheckBox) bindings[5]
            , (com.pelnora.dealer.app.controls.CustomCheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.ProgressBar) bindings[16]
            , (com.pelnora.dealer.app.customview.NewCustomRecyclerview) bindings[13]
            , (com.pelnora.dealer.app.customview.NewCustomRecyclerview) bindings[9]
            , (android.widget.LinearLayout) bindings[18]
            , (com.google.android.material.tabs.TabLayout) bindings[19]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[15]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[11]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[14]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[10]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[20]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the layout tag on the root so it is not taken for data once binding has taken
        // over.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because no variables exist.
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
        // With no declared variables, any id is accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are cleared; nothing is bound.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch means no field change is ever handled.
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
