/*
 * Binds the quiz history layout by finding its root and eight identified views once and passing
 * them to the superclass as typed references. A single dirty flag records whether a rebind is
 * still pending. No variables or observable fields are bound, so a rebind only clears that flag.
 */
package com.pelnora.dealer.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.pelnora.dealer.app.R;

public class FragmentQuizHistoryoutletBindingImpl extends FragmentQuizHistoryoutletBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cb_otherProgram, 1);
        sViewsWithIds.put(R.id.tvQuizHistoryAmountRewards, 2);
        sViewsWithIds.put(R.id.tvQuizHistoryTextRewards, 3);
        sViewsWithIds.put(R.id.tvQuizHistoryStartData, 4);
        sViewsWithIds.put(R.id.tvQuizHistoryFromDate, 5);
        sViewsWithIds.put(R.id.tvQuizHistoryEndData, 6);
        sViewsWithIds.put(R.id.tvQuizHistoryEndDate, 7);
        sViewsWithIds.put(R.id.recyclerViewQuizHistory, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentQuizHistoryoutletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 is one slot for the root plus the eight ids above. Adding an id to the map
        // needs this raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentQuizHistoryoutletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast and passed in the superclass parameter order, not slot order. For
        // example, slot 8, the recycler, is the second view passed, and slot 2 is the third.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.selvifen.controlsmodule.customrecycler.CustomRecyclerView) bindings[8]
            , (com.selvifen.controlsmodule.CustomTextView) bindings[2]
            , (com.selvifen.controlsmodule.CustomTextView) bindings[6]
            , (com.selvifen.controlsmodule.CustomEditText) bindings[7]
            , (com.selvifen.controlsmodule.CustomEditText) bindings[5]
            , (com.selvifen.controlsmodule.CustomTextView) bindings[4]
            , (com.selvifen.controlsmodule.CustomTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that later lookups from that view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer already set every bit once the super call returned. This
                // narrows it to one bit, still non-zero, so hasPendingBindings reports true until
                // executeBindings runs.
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
        // No variables are declared, so nothing is stored and every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind, because no expressions are bound.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
