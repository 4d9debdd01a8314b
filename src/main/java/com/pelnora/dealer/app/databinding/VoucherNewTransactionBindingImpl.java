/*
 * Builds the concrete binding for voucher_new_transaction: mapBindings walks the view tree into a
 * 21-slot array, and the private constructor casts each slot to its superclass field. It keeps
 * slot 0, the scrolling root, in its own field. With no variables, expressions, or observable
 * fields, each binding pass only resets one dirty flag. invalidateAll sets that flag,
 * hasPendingBindings reads it, and executeBindings clears it, each under the instance lock.
 */
package com.pelnora.dealer.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public class VoucherNewTransactionBindingImpl extends VoucherNewTransactionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 20 and slot 0 is the root, so the array passed to the constructor
        // has 21 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mcv_transaction, 1);
        sViewsWithIds.put(R.id.llError, 2);
        sViewsWithIds.put(R.id.llTransaction, 3);
        sViewsWithIds.put(R.id.cbByUnit, 4);
        sViewsWithIds.put(R.id.cbByRange, 5);
        sViewsWithIds.put(R.id.ll_by_unit, 6);
        sViewsWithIds.put(R.id.llUnit, 7);
        sViewsWithIds.put(R.id.tv_scan_barCode, 8);
        sViewsWithIds.put(R.id.rv_new_transaction_list_unit, 9);
        sViewsWithIds.put(R.id.tvMaxLimitByUnit, 10);
        sViewsWithIds.put(R.id.tvCurrentlyAddedByUnit, 11);
        sViewsWithIds.put(R.id.ll_by_range, 12);
        sViewsWithIds.put(R.id.rv_new_transaction_list_range, 13);
        sViewsWithIds.put(R.id.tvMaxLimitByRange, 14);
        sViewsWithIds.put(R.id.tvCurrentlyAddedByRange, 15);
        sViewsWithIds.put(R.id.pbVInjection, 16);
        sViewsWithIds.put(R.id.llTransactionBottomView, 17);
        sViewsWithIds.put(R.id.tabLayout, 18);
        sViewsWithIds.put(R.id.tl_voucher, 19);
        sViewsWithIds.put(R.id.vp_voucher, 20);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public VoucherNewTransactionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 21 must exceed the highest slot in sViewsWithIds by one so that slot 20, vp_voucher,
        // fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private VoucherNewTransactionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameters. For example, slot 5
        // (cbByRange) goes before slot 4 (cbByUnit), and slot 13 (the range list) before slot 9
        // (the unit list).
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
        // Clears the tag that mapBindings used to find the root, once the root is stored.
        this.mboundView0.setTag(null);
        // Associates this binding with the root view so it can be found from it.
        setRootTag(root);
        // Comes after all fields are assigned, so the scheduled pass runs on a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any nonzero value means a pass is still pending.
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
        // No variables exist to store; the method returns true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Resetting to 0 ends the pending state; no views need updating.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields registered, nothing matches; false means no rebind.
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
