/*
 * Concrete binding for all_packs_item that locates the layout's views, hands them to the parent's
 * fields and tracks whether a rebind is pending. The layout binds no variables and observes no
 * fields, so the only state is mDirtyFlags. invalidateAll sets it to 1, executeBindings clears it
 * to 0, and hasPendingBindings reads it under the same lock. Construction ends with invalidateAll,
 * so a new binding reports pending bindings until its first execution.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

public class AllPacksItemBindingImpl extends AllPacksItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root
        // view and needs no id entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvGroupTitle, 1);
        sViewsWithIds.put(R.id.mainConstraintLayout, 2);
        sViewsWithIds.put(R.id.rvPacks, 3);
        sViewsWithIds.put(R.id.rvHotPromoPacks, 4);
    }

    public AllPacksItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: slot 0 for the root plus the four id slots 1 to 4 registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AllPacksItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in constructor order, not slot order: e.g. rvHotPromoPacks comes from
        // slot 4 and rvPacks from slot 3, matching the ids put in the static block.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[3]
            , (CustomTextView) bindings[1]
            );
        // The root's tag is cleared, then setRootTag records this binding on the root view so it
        // can be found again from that view.
        this.llGroup.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind right away.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables or observed fields to
                // track separately.
                mDirtyFlags = 1;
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
        // Stores nothing and returns true for every id, whatever the value passed.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, executing bindings only clears the flag, which
            // makes hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed change ever triggers a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
