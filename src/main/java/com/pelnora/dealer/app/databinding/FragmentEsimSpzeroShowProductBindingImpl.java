/*
 * Concrete binding for the eSIM product layout that finds every tracked view in one pass and hands
 * them to the parent constructor. It binds no variables and observes no fields, so its rebinding
 * cycle only sets and clears a dirty flag. A pass is requested by invalidateAll and run through
 * executeBindings, and hasPendingBindings reports whether one is still outstanding.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;

public class FragmentEsimSpzeroShowProductBindingImpl extends FragmentEsimSpzeroShowProductBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llSearch, 1);
        sViewsWithIds.put(R.id.rlSerach, 2);
        sViewsWithIds.put(R.id.etPrductNamePricePack, 3);
        sViewsWithIds.put(R.id.progressBarSearch, 4);
        sViewsWithIds.put(R.id.llSorting, 5);
        sViewsWithIds.put(R.id.rlSorting, 6);
        sViewsWithIds.put(R.id.pageTitle, 7);
        sViewsWithIds.put(R.id.rgSorting, 8);
        sViewsWithIds.put(R.id.cblowestPrice, 9);
        sViewsWithIds.put(R.id.cbhighestPrice, 10);
        sViewsWithIds.put(R.id.llSPZeroError, 11);
        sViewsWithIds.put(R.id.nestedScrollViewDataPackages, 12);
        sViewsWithIds.put(R.id.rvDatapackContentList, 13);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentEsimSpzeroShowProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root at index 0 plus the 13 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentEsimSpzeroShowProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, as nothing observable is bound; arguments follow the parent's
        // parameter order, not slot order, so the first one is bindings[10].
        super(bindingComponent, root, 0
            , (com.pelnora.dealer.app.customview.CustomRadioButton) bindings[10]
            , (com.pelnora.dealer.app.customview.CustomRadioButton) bindings[9]
            , (com.pelnora.dealer.app.controls.CustomEditText) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[7]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root, so later
        // lookups from that view return this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass as soon as the views are wired.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass has been requested but has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
