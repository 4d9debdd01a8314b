/*
 * Concrete binding for the predefined-MSISDN row. A static table maps the two text view ids to
 * slots 1 and 2, and the root ConstraintLayout fills slot 0 and is exposed as mainConstraintLt.
 * The layout binds no variables or observed fields, so the dirty flag only toggles between 1 after
 * invalidateAll and 0 after executeBindings.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;

public class ItemEsimPredefinedMsisdnBindingImpl extends ItemEsimPredefinedMsisdnBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvESimSPZeroMsisdn, 1);
        sViewsWithIds.put(R.id.tvESimSPZeroExpiredDate, 2);
    }

    /**
     * Starts with every bit set so the binding counts as dirty from construction.
     */
    private long mDirtyFlags = -1L;
    public ItemEsimPredefinedMsisdnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 3 slots: the root at 0 plus ids at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemEsimPredefinedMsisdnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: tvESimSPZeroExpiredDate reads slot 2
        // before tvESimSPZeroMsisdn reads slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[2]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[1]
            );
        // The root's tag is cleared, then setRootTag stores this binding on it so a later bind on
        // the view finds it.
        this.mainConstraintLt.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind right away.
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
        // No variables exist, so every id returns true without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is nothing to observe, so this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag is the whole rebind; no view values depend on expressions.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
