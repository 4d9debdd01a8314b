/*
 * Implements the inbox item binding by finding eleven views once and then doing no binding work,
 * because it has no variables or observable fields. ViewDataBinding.mapBindings walks the root and
 * fills an array using sViewsWithIds, with parentLayout in slot 0 and the ten ids in slots 1
 * through 10. The private constructor casts the slots into the parent's fields. mDirtyFlags is
 * shared under the lock on this: invalidateAll() sets it, hasPendingBindings() tests it for
 * nonzero, and executeBindings() zeroes it.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public class ItemInboxBindingImpl extends ItemInboxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Index 0 is left for the root view, so the ids start at 1.
        sViewsWithIds.put(R.id.easySwipeMenuLayout, 1);
        sViewsWithIds.put(R.id.layoutUnread, 2);
        sViewsWithIds.put(R.id.itemLayout, 3);
        sViewsWithIds.put(R.id.ivIcon, 4);
        sViewsWithIds.put(R.id.ivUnread, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvDate, 7);
        sViewsWithIds.put(R.id.tvDesc, 8);
        sViewsWithIds.put(R.id.layoutDelete, 9);
        sViewsWithIds.put(R.id.vLine, 10);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll() replaces that with 0x1
     * before the object leaves the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemInboxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 11 is the root at index 0 plus ten ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private ItemInboxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order rather than the index order. For example,
        // easySwipeMenuLayout is first and takes bindings[1], while parentLayout takes
        // bindings[0], the root.
        super(bindingComponent, root, 0
            , (com.pelnora.dealer.app.controls.swipe.EasySwipeMenuLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[7]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[8]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[6]
            , (android.view.View) bindings[10]
            );
        // Clears the root's ordinary tag; setRootTag() then attaches this binding to the root
        // view.
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the bit and calling requestRebind() schedules a rebind that executeBindings() later satisfies by
                // clearing it.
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
     * Every variableId is reported as set, although nothing is stored, because the class has no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With no expressions to run, binding consists only of resetting the flags. That is what makes
     * hasPendingBindings() false again.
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
