/*
 * Fills the hotspot binding from an inflated tree. A table maps eleven view ids to slots 1 to 11,
 * and mapBindings collects the views into a 12-slot array with the root at slot 0. The constructor
 * casts each slot into the parent's fields and keeps the ConstraintLayout root in a private field.
 * mDirtyFlags is the only state: invalidateAll sets it and schedules a rebind, executeBindings
 * resets it, and hasPendingBindings reports it.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public class FragmentVisitByPlanHotspotBindingImpl extends FragmentVisitByPlanHotspotBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: R.id.tvHotspotNear maps to 8, so bindings[8] is cast to CustomTextView and
        // passed as the tvHotspotNear argument.
        sViewsWithIds.put(R.id.rlCategoriesMenu, 1);
        sViewsWithIds.put(R.id.ivMenu, 2);
        sViewsWithIds.put(R.id.carviewCategories, 3);
        sViewsWithIds.put(R.id.rgCategories, 4);
        sViewsWithIds.put(R.id.tvHotspotCode, 5);
        sViewsWithIds.put(R.id.tvHotspotSite, 6);
        sViewsWithIds.put(R.id.tvHotspotName, 7);
        sViewsWithIds.put(R.id.tvHotspotNear, 8);
        sViewsWithIds.put(R.id.tvHotspotTotal, 9);
        sViewsWithIds.put(R.id.rvHotspot, 10);
        sViewsWithIds.put(R.id.mainLytCi, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Dirty mask that starts as all ones. It becomes 1 after invalidateAll and 0 after
     * executeBindings; any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public FragmentVisitByPlanHotspotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: slot 0 for the root plus the eleven mapped ids. The size must stay above the
        // largest index, which is 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentVisitByPlanHotspotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields. The casts follow the parent's parameter order, not
        // index order, so a slot holding a different widget type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped) bindings[10]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[5]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[7]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[8]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[6]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[9]
            );
        // The root is held here because the parent binding has no field for it. Its mapping tag is
        // cleared right after.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every view is assigned, so that the first rebind is scheduled on a
        // fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock; executeBindings happens later, when the scheduled rebind runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and drops the value, since the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so this only resets the mask under the lock shared with
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
