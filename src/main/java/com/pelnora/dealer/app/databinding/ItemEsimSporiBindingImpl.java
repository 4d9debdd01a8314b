/*
 * Concrete binding for the eSIM sell-out row. A static table maps five child ids to slots 1 to 5,
 * and the root ConstraintLayout at slot 0 becomes cvTopupReload. The constructor casts the slots
 * into the parent's fields, clears the root's tag, records itself on the root and schedules a
 * first rebind. Since no variables or observed fields exist, executeBindings only resets the dirty
 * flag.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;

public class ItemEsimSporiBindingImpl extends ItemEsimSporiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here are what the casts below index, so a new view needs an entry here, a
        // larger slot count and a matching constructor argument.
        sViewsWithIds.put(R.id.tvMsisdn, 1);
        sViewsWithIds.put(R.id.btnSellOut, 2);
        sViewsWithIds.put(R.id.tvPrice, 3);
        sViewsWithIds.put(R.id.tvExpiredDateTxt, 4);
        sViewsWithIds.put(R.id.tvExpiredDateVal, 5);
    }

    /**
     * Begins with all bits set, so the binding is dirty before invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    public ItemEsimSporiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 6 slots: the root at 0 plus the five ids, up to slot 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemEsimSporiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters: btnSellOut reads slot 2 and comes first,
        // while tvMsisdn reads slot 1 and is fifth.
        super(bindingComponent, root, 0
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[4]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[5]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[1]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[3]
            );
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.cvTopupReload.setTag(null);
        setRootTag(root);
        // Flags the binding dirty and schedules a rebind, so hasPendingBindings is true until it
        // runs.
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
        // With no variables declared, any id returns true and its value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so change callbacks never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag under the lock shared with hasPendingBindings; there is no view state to
        // update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
