/*
 * Fills the SP zero binding from an inflated fragment_esim_sp_zero tree, keeping its
 * ConstraintLayout root privately. mapBindings collects eleven slots, with slot 0 for the root and
 * slots 1 to 10 for the ids in sViewsWithIds; the private constructor reorders those slots into
 * the superclass argument order. The layout has no variables, so the binding cycle only raises and
 * clears one dirty-flag word under the instance lock.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.pagination.PaginationControl;

public class FragmentEsimSpZeroBindingImpl extends FragmentEsimSpZeroBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here are what the private constructor indexes. Renumbering one means
        // changing its cast too, or a view lands in the wrong field or the cast fails.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_predefined_msisdn_sp_zero, 1);
        sViewsWithIds.put(R.id.rv_sp_zero, 2);
        sViewsWithIds.put(R.id.ll_sp_zero_error, 3);
        sViewsWithIds.put(R.id.ll_pagination, 4);
        sViewsWithIds.put(R.id.paginationControl, 5);
        sViewsWithIds.put(R.id.ll_transaction_bottom_view, 6);
        sViewsWithIds.put(R.id.tab_layout, 7);
        sViewsWithIds.put(R.id.tl_datapacks, 8);
        sViewsWithIds.put(R.id.vp_datapacks, 9);
        sViewsWithIds.put(R.id.ll_error, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentEsimSpZeroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven is the root slot plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentEsimSpZeroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The observed-field count is 0. The casts pick slots out of order, for example slot 10
        // for llError and slot 2 for rvSPZero, to match the parameter order.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[6]
            , (PaginationControl) bindings[5]
            , (RecyclerView) bindings[2]
            , (LinearLayout) bindings[7]
            , (TabLayout) bindings[8]
            , (ViewPager2) bindings[9]
            );
        // The root sits in slot 0 and is kept here, not exposed through a public field.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Resets the root's tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 1 marks a rebind as pending, and requestRebind schedules executeBindings
                // to clear it.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing anything and reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is nothing to react to, so no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view gets a value; resetting to 0 is the only effect.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
