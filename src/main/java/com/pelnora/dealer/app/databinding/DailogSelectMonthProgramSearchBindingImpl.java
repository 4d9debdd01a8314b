/*
 * Concrete binding for dailog_select_month_program_search that finds the two spinners, the text
 * view and the Triangle. It also keeps the untagged root RelativeLayout privately. No variables
 * are bound, so the only state is mDirtyFlags: invalidateAll sets it to 1 and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings checks it under the same lock. Construction
 * ends with invalidateAll.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.Triangle;
import com.pelnora.dealer.app.customview.CustomTextView;

public class DailogSelectMonthProgramSearchBindingImpl extends DailogSelectMonthProgramSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Assigns each view id to a bindings slot from 1 to 4; the root takes slot 0 without an id
        // entry.
        sViewsWithIds.put(R.id.viewTriangle, 1);
        sViewsWithIds.put(R.id.sp_month_lists, 2);
        sViewsWithIds.put(R.id.sp_program_type, 3);
        sViewsWithIds.put(R.id.tv_ok, 4);
    }
    /**
     * Holds the root RelativeLayout from slot 0, which has no public field in the parent class.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    public DailogSelectMonthProgramSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DailogSelectMonthProgramSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters follow the parent's order, not slot order: spMonthLists is slot 2,
        // spProgramType slot 3, tvOk slot 4 and viewTriangle slot 1.
        super(bindingComponent, root, 0
            , (Spinner) bindings[2]
            , (Spinner) bindings[3]
            , (CustomTextView) bindings[4]
            , (Triangle) bindings[1]
            );
        // The cast to RelativeLayout requires the layout's root element to be a RelativeLayout.
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the root's tag comes before setRootTag records this binding on that same view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit covers all state because nothing is bound from variables or
                // observed fields.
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
        // Returns true for any id without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset here; no view values are written.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so this always reports no change.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
