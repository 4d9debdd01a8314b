/*
 * Concrete binding for the top-up history layout, whose root is itself the NestedScrollView field,
 * so no separate root field is kept. The constructor maps two slots, passes them to the
 * superclass, and marks itself dirty. With nothing bound, a pass only clears the dirty flag.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public class FragmentTopupHistoryBindingImpl extends FragmentTopupHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the recycler needs an id entry; the root takes slot 0 by position.
        sViewsWithIds.put(R.id.rvTopupHistory, 1);
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public FragmentTopupHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the scroll view root at 0 and the recycler at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentTopupHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped) bindings[1]
            );
        // Slot 0 is the root, so its tag is cleared through the nsvTopupHistory field. setRootTag
        // then stores this binding on root for later lookups.
        this.nsvTopupHistory.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0L;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    
}
