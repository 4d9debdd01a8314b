/*
 * Resolves the views of fragment_stock_order_tracking into the superclass fields. mapBindings
 * walks the tree once and fills ten slots: the root at slot 0 and nine id-mapped views. The
 * constructor passes the slots on in the argument order the superclass expects. The binding has no
 * variables, so its dirty-flag cycle only tracks whether a no-op rebind is pending.
 */
package com.pelnora.dealer.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.pelnora.dealer.app.R;

public class FragmentStockOrderTrackingBindingImpl extends FragmentStockOrderTrackingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's number is its index in the bindings array. For example, R.id.rvStockOrder maps
        // to 8, and bindings[8] is cast to CustomRecyclerview_Revamped in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cvStockOrderCart, 1);
        sViewsWithIds.put(R.id.clStockOrderCart, 2);
        sViewsWithIds.put(R.id.tvTitleStockOrderCart, 3);
        sViewsWithIds.put(R.id.rlSearch, 4);
        sViewsWithIds.put(R.id.etSearch, 5);
        sViewsWithIds.put(R.id.ivSearch, 6);
        sViewsWithIds.put(R.id.nestedScrollViewBundling, 7);
        sViewsWithIds.put(R.id.rvStockOrder, 8);
        sViewsWithIds.put(R.id.paginationControl, 9);
    }
    /**
     * All bits set at start, so a pending rebind is reported until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentStockOrderTrackingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 equals the highest slot (9) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentStockOrderTrackingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike layouts whose root is kept privately, here slot 0 feeds the public
        // clMainStockOrderCart field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.pelnora.dealer.app.controls.CustomEditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (com.pelnora.dealer.app.controls.pagination.PaginationControl) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped) bindings[8]
            , (com.selvifen.controlsmodule.CustomTextView) bindings[3]
            );
        // The root's tag is cleared after mapping, and setRootTag then records this binding on the
        // root.
        this.clMainStockOrderCart.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Queues a pass that ends in executeBindings.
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
        // Accepts every id and discards the value, because there are no variables to store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
