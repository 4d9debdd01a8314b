/*
 * Implements the grouping binding by finding its six views once, at construction, and then doing
 * no binding work, because it holds no variables and no observable fields. The public constructor
 * asks ViewDataBinding.mapBindings to walk the root and fill an array using the id-to-index table
 * in sViewsWithIds. The private constructor casts each slot to its view type and hands it to the
 * parent. mDirtyFlags is the only mutable state: invalidateAll() sets it, hasPendingBindings()
 * reads it and executeBindings() clears it, each under the lock on this.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public class ItemGroupingHotpromoBindingImpl extends ItemGroupingHotpromoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Indices start at 1 because slot 0 of the bindings array holds the root view, which
        // becomes llGroup.
        sViewsWithIds.put(R.id.rlGroup, 1);
        sViewsWithIds.put(R.id.mainConstraintLayout, 2);
        sViewsWithIds.put(R.id.rvHotPromoGroupHeader, 3);
        sViewsWithIds.put(R.id.tvGroupTitle, 4);
        sViewsWithIds.put(R.id.rvHotPromoGroupWithOutHeader, 5);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll() replaces it with 0x1 before
     * any caller can see the object.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemGroupingHotpromoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 6 covers the root at index 0 plus the five ids mapped to 1 through 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are passed in the parent's parameter order, not in index order. For example, rlGroup
     * takes bindings[1] and mainConstraintLayout takes bindings[2], matching the static table.
     */
    @SuppressWarnings("unchecked")
    private ItemGroupingHotpromoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange() can always return false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[4]
            );
        // Clears the root's ordinary tag; setRootTag() then stores this binding on the root view.
        this.llGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit is enough because nothing is bound from variables; requestRebind() then
                // asks for a rebind.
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
    /**
     * Returns true for every variableId and stores nothing, because the class has no variable
     * fields to hold a value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Only resets the dirty bit, since there are no expressions to evaluate; afterwards
     * hasPendingBindings() returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
}
