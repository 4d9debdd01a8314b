/*
 * Builds the concrete binding for voucher_injection_history: mapBindings fills an 11-slot array
 * from the view tree, and each slot is cast into the superclass field it belongs to. The root,
 * slot 0, is the swipe-to-refresh view itself, so no separate root field is kept. A single dirty
 * flag, guarded by the instance lock, is set by invalidateAll, read by hasPendingBindings, and
 * cleared by executeBindings, which has no views to update.
 */
package com.pelnora.dealer.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public class VoucherInjectionHistoryBindingImpl extends VoucherInjectionHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 10 for the ids; slot 0 is the root, which gives the array length of 11 used
        // below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mcv_transaction, 1);
        sViewsWithIds.put(R.id.llInjectionHistory, 2);
        sViewsWithIds.put(R.id.tvVIHistoryCount, 3);
        sViewsWithIds.put(R.id.rlayout1, 4);
        sViewsWithIds.put(R.id.et_prduct_name_price_pack1, 5);
        sViewsWithIds.put(R.id.iv_search_name, 6);
        sViewsWithIds.put(R.id.ivFilter, 7);
        sViewsWithIds.put(R.id.nsvVoucerInjection, 8);
        sViewsWithIds.put(R.id.llRecyclerParent, 9);
        sViewsWithIds.put(R.id.rvVoucherInjectionList, 10);
    }

    public VoucherInjectionHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VoucherInjectionHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 observable fields leaves onFieldChange empty. Slot 0 is passed as
        // swipeRefreshLayout, so the root and that field are the same view.
        super(bindingComponent, root, 0
            , (com.pelnora.dealer.app.controls.CustomEditText) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped) bindings[10]
            , (com.pelnora.dealer.app.controls.CustomSwipeToRefresh) bindings[0]
            , (com.selvifen.controlsmodule.CustomTextView) bindings[3]
            );
        // Clears the root's tag through the field, because here the field is the root.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Called after the fields are set, so the first pass is scheduled against a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone marks the pending pass; the all-ones start value is overwritten.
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
        // Holds no variables; every id is answered with true, and nothing changes.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, and it ends the pending state that
        // hasPendingBindings reports.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero registered fields means no id can match; false requests no rebind.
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
