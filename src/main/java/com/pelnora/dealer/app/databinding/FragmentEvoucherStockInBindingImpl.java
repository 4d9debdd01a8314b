/*
 * Concrete stock-in binding. ViewDataBinding.mapBindings fills a 13-slot array from the root,
 * placing the root at slot 0 and each view in sViewsWithIds at its index. The private constructor
 * casts those slots into the parent's fields in the parent's parameter order. No variables or
 * observable fields exist, so the dirty-flag methods just set, test and clear mDirtyFlags.
 */
package com.pelnora.dealer.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public class FragmentEvoucherStockInBindingImpl extends FragmentEvoucherStockInBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.clMainStockIn, 1);
        sViewsWithIds.put(R.id.etEVStockNameProduct, 2);
        sViewsWithIds.put(R.id.ivEVStockOutFilter, 3);
        sViewsWithIds.put(R.id.sortingCardView, 4);
        sViewsWithIds.put(R.id.pageTitle, 5);
        sViewsWithIds.put(R.id.rgSorting, 6);
        // Example: cblowestPrice maps to 7 and cbhighestPrice to 8. The constructor passes
        // bindings[8] first because the parent lists cbhighestPrice before cblowestPrice.
        sViewsWithIds.put(R.id.cblowestPrice, 7);
        sViewsWithIds.put(R.id.cbhighestPrice, 8);
        sViewsWithIds.put(R.id.tabLayoutEVStock, 9);
        sViewsWithIds.put(R.id.viewPagerEVStock, 10);
        sViewsWithIds.put(R.id.recyclerViewEVStock, 11);
        sViewsWithIds.put(R.id.llError, 12);
    }
    /**
     * A value of -1 keeps hasPendingBindings true until the constructor's invalidateAll sets it to
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentEvoucherStockInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots hold the root at 0 plus ids 1 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentEvoucherStockInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, so onFieldChange never has a field to
        // report.
        super(bindingComponent, root, 0
                , (com.pelnora.dealer.app.customview.CustomRadioButton) bindings[8]
                , (com.pelnora.dealer.app.customview.CustomRadioButton) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.pelnora.dealer.app.controls.CustomEditText) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[12]
                , (androidx.core.widget.NestedScrollView) bindings[0]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[5]
                , (com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped) bindings[11]
                , (android.widget.RadioGroup) bindings[6]
                , (androidx.cardview.widget.CardView) bindings[4]
                , (com.google.android.material.tabs.TabLayout) bindings[9]
                , (androidx.viewpager2.widget.ViewPager2) bindings[10]
        );

        // Clears the tag used on the root during mapping.
        this.nestedScrollEVStock.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this binding sets.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts every variable id while storing nothing.
        return variableSet;
    }

    /**
     * Clears the dirty flags; this layout has no expressions to bind.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole binding pass here.
            this.mDirtyFlags = 0L;
        }
    }

}
