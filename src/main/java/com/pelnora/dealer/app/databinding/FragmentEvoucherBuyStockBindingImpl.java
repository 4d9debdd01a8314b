/*
 * Concrete buy-stock binding. The public constructor maps the root's id'd views into an 8-slot
 * array through sViewsWithIds, and the private constructor casts each slot into the matching
 * FragmentEvoucherBuyStockBinding field. With no variables or observable fields, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear mDirtyFlags.
 */
package com.pelnora.dealer.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public class FragmentEvoucherBuyStockBindingImpl extends FragmentEvoucherBuyStockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    // View ids mapped to their index in the bindings array
    static {
        // Example: R.id.tvBuyStocktxt maps to 3, so bindings[3] is cast to CustomTextView and
        // lands in tvBuyStocktxt. Slot 0 stays reserved for the root scroll view.
        sViewsWithIds.put(R.id.cardViewEVoucher, 1);
        sViewsWithIds.put(R.id.clMainBusStock, 2);
        sViewsWithIds.put(R.id.tvBuyStocktxt, 3);
        sViewsWithIds.put(R.id.tabLayoutBuyStock, 4);
        sViewsWithIds.put(R.id.viewPagerBuyStock, 5);
        sViewsWithIds.put(R.id.rvBuyStock, 6);
        sViewsWithIds.put(R.id.llError, 7);
    }
    /**
     * A value of -1 reports pending work until invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentEvoucherBuyStockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover root slot 0 plus ids 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentEvoucherBuyStockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot's cast must match the type of the field it fills. A local field count of 0
        // means nothing is observed.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[7]
                , (androidx.core.widget.NestedScrollView) bindings[0]
                , (com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped) bindings[6]
                , (com.google.android.material.tabs.TabLayout) bindings[4]
                , (com.selvifen.controlsmodule.CustomTextView) bindings[3]
                , (androidx.viewpager2.widget.ViewPager2) bindings[5]
        );

        // Clears the root's mapping tag.
        this.nestedScrollViewBuyStock.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * @return true while any dirty flag is set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No fields are observed, so no change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Clears the dirty flags; this layout has no expressions to bind.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

}
