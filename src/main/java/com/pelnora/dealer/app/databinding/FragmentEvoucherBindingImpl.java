/*
 * Gives typed access to the e-voucher fragment layout's views without binding any data
 * expressions. The public constructor has ViewDataBinding.mapBindings walk the root into a 20-slot
 * array. It puts the root at slot 0 and each view listed in sViewsWithIds at its listed index. The
 * private constructor then casts the slots and passes them to the superclass. The dirty-flag
 * methods keep the binding lifecycle, but a binding pass here only clears mDirtyFlags.
 */
package com.pelnora.dealer.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public class FragmentEvoucherBindingImpl extends FragmentEvoucherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    // View ids mapped to their index in the bindings array
    static {
        // Slot 0 is not listed because it holds the root scroll view; indices 1 to 19 must stay
        // unique and inside the 20 slots requested by the public constructor.
        sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
        sViewsWithIds.put(R.id.mcv_transaction, 2);
        sViewsWithIds.put(R.id.cardViewEVoucher, 3);
        sViewsWithIds.put(R.id.llEVoucherStock, 4);
        sViewsWithIds.put(R.id.tvEVoucherStockTxt, 5);
        sViewsWithIds.put(R.id.tvEVoucherStockVal, 6);
        sViewsWithIds.put(R.id.tvEVoucherStockOutTxt, 7);
        sViewsWithIds.put(R.id.tvEVoucherStockOutVal, 8);
        sViewsWithIds.put(R.id.tv_eVoucherDetailsBtn, 9);
        sViewsWithIds.put(R.id.tvEVoucherUpdatedtxt, 10);
        sViewsWithIds.put(R.id.barrier3, 11);
        sViewsWithIds.put(R.id.ll_eVoucherBuyStock, 12);
        sViewsWithIds.put(R.id.ivEVoucherBuyStock, 13);
        sViewsWithIds.put(R.id.tvEVoucherBuyStocktxt, 14);
        sViewsWithIds.put(R.id.ll_eVoucherTransaction, 15);
        sViewsWithIds.put(R.id.ivEVoucherTransaction, 16);
        sViewsWithIds.put(R.id.tvEVoucherTransactiontxt, 17);
        sViewsWithIds.put(R.id.tabLayoutEVoucher, 18);
        sViewsWithIds.put(R.id.viewPager2EVoucher, 19);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true even before invalidateAll narrows
     * the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentEvoucherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentEvoucherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. Cast positions must
        // follow the superclass parameter order. The eight CustomTextView slots share one type, so
        // swapping two of them would compile yet attach the wrong views to the fields.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Barrier) bindings[11]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[15]
                , (com.google.android.material.card.MaterialCardView) bindings[2]
                , (androidx.core.widget.NestedScrollView) bindings[0]
                , (com.pelnora.dealer.app.controls.CustomSwipeToRefresh) bindings[1]
                , (com.google.android.material.tabs.TabLayout) bindings[18]
                , (com.selvifen.controlsmodule.CustomTextView) bindings[14]
                , (com.selvifen.controlsmodule.CustomTextView) bindings[9]
                , (com.selvifen.controlsmodule.CustomTextView) bindings[7]
                , (com.selvifen.controlsmodule.CustomTextView) bindings[8]
                , (com.selvifen.controlsmodule.CustomTextView) bindings[5]
                , (com.selvifen.controlsmodule.CustomTextView) bindings[6]
                , (com.selvifen.controlsmodule.CustomTextView) bindings[17]
                , (com.selvifen.controlsmodule.CustomTextView) bindings[10]
                , (androidx.viewpager2.widget.ViewPager2) bindings[19]
        );

        // Clears the tag left on the root scroll view after mapping, leaving that tag free.
        this.nestedScrollEVoucherMain.setTag(null);
        this.setRootTag(root);
        // Marks the binding dirty so that the first frame runs executeBindings once.
        this.invalidateAll();
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the same lock that executeBindings holds to clear it, so a set and a clear
            // never interleave.
            this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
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
        // Nothing is observed, so no field change ever needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as accepted, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Clears the dirty flags; this layout has no expressions to bind.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Afterwards hasPendingBindings returns false until the next invalidateAll.
            this.mDirtyFlags = 0L;
        }
    }

}
