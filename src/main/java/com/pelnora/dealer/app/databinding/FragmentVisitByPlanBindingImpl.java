/*
 * Fills the visit-plan binding from an inflated tree. A table maps ten view ids to slots 1 to 10,
 * and mapBindings collects the views into an 11-slot array with the root at slot 0. The
 * constructor casts each slot into the parent's fields and keeps the NestedScrollView root in a
 * private field. With no variables, mDirtyFlags is the only state: invalidateAll sets it and
 * schedules a rebind, executeBindings resets it, and hasPendingBindings reads it.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public class FragmentVisitByPlanBindingImpl extends FragmentVisitByPlanBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Example: R.id.tvPlanDate maps to 7, so bindings[7] is cast to CustomTextView and passed
        // as the tvPlanDate argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_view, 1);
        sViewsWithIds.put(R.id.llRoot, 2);
        sViewsWithIds.put(R.id.tvDateTime, 3);
        sViewsWithIds.put(R.id.llstatus, 4);
        sViewsWithIds.put(R.id.tvLocationCount, 5);
        sViewsWithIds.put(R.id.tvPlanVisit, 6);
        sViewsWithIds.put(R.id.tvPlanDate, 7);
        sViewsWithIds.put(R.id.btnStatus, 8);
        sViewsWithIds.put(R.id.rvVisitPlanList, 9);
        sViewsWithIds.put(R.id.mainLytCi, 10);
    }
    // views
    @NonNull
    private final NestedScrollView mboundView0;
    /**
     * Dirty mask that starts as all ones. It becomes 1 after invalidateAll and 0 once
     * executeBindings has run; nonzero means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public FragmentVisitByPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: index 0 for the root plus the ten mapped ids. The size must exceed the largest
        // index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentVisitByPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. The casts follow the parent's parameter order, which is
        // why bindings[8] goes first, as btnStatus.
        super(bindingComponent, root, 0
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped) bindings[9]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[3]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[5]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[7]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[6]
            );
        // The root is held here because the parent binding has no field for it. Its mapping tag is
        // then cleared.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, once every view is assigned, to mark the binding dirty and schedule the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit stands for everything, since the layout has no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, and after each
            // invalidateAll until the next one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and ignores the value, because the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
