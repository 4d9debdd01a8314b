/*
 * Concrete binding for fragment_stock_order_cart. It maps the inflated tree into a 12-slot array
 * and passes all twelve views, root included, to the parent. Here the root is itself a parent
 * field, clMainStockOrderCart at slot 0, so no separate root field is kept. With no variables or
 * observed fields, the dirty flag only records whether a pass is due.
 */
package com.pelnora.dealer.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.pelnora.dealer.app.R;

public class FragmentStockOrderCartBindingImpl extends FragmentStockOrderCartBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // maps view ids to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and has no entry; ids 1 to 11 fill the rest, and the constructor
        // reads these exact indexes.
        sViewsWithIds.put(R.id.cvStockOrderCart, 1);
        sViewsWithIds.put(R.id.clStockOrderCart, 2);
        sViewsWithIds.put(R.id.tvTitleStockOrderCart, 3);
        sViewsWithIds.put(R.id.search_order_stock_order_cart, 4);
        sViewsWithIds.put(R.id.etSearch, 5);
        sViewsWithIds.put(R.id.ivSearchOrderStockOrderCart, 6);
        sViewsWithIds.put(R.id.rvStockOrderCart, 7);
        sViewsWithIds.put(R.id.cvPriceStockOrderCart, 8);
        sViewsWithIds.put(R.id.tvTotalPriceTitleStockOrderCart, 9);
        sViewsWithIds.put(R.id.tvTotalPrice, 10);
        sViewsWithIds.put(R.id.tvOrder, 11);
    }

    public FragmentStockOrderCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover the root plus the 11 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentStockOrderCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes clMainStockOrderCart. The other casts follow the parent's alphabetical
        // order, so cvPriceStockOrderCart is slot 8 and cvStockOrderCart is slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.pelnora.dealer.app.controls.CustomEditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[11]
            , (com.selvifen.controlsmodule.CustomTextView) bindings[3]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[10]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[9]
            );
        // Clears the root's tag through the parent field; setRootTag then records this binding on
        // root.
        this.clMainStockOrderCart.setTag(null);
        setRootTag(root);
        // Runs only after every view is assigned; it sets the flag to 1 and requests the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variables are declared, so any id returns true and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work is resetting the flag, which makes hasPendingBindings false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
