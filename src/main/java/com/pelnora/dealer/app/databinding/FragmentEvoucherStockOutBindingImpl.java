/*
 * Connects the stock-out layout's six views to the typed fields by reading them out of the view
 * tree once, in the constructor. It holds no variables or observed fields. Its only state is
 * mDirtyFlags, which invalidateAll sets and executeBindings clears without writing anything to the
 * views. The root here is the NestedScrollView at slot 0, passed straight to the parent as
 * nestedScrollEVStockOut, so no separate root field is kept.
 */
package com.pelnora.dealer.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public class FragmentEvoucherStockOutBindingImpl extends FragmentEvoucherStockOutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 5, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.etEVStockOutNameProduct, 1);
        sViewsWithIds.put(R.id.ivEVStockOutFilter, 2);
        sViewsWithIds.put(R.id.tabLayoutEVStockOut, 3);
        sViewsWithIds.put(R.id.viewPagerEVStockOut, 4);
        sViewsWithIds.put(R.id.recyclerViewEVStockOut, 5);
    }

    public FragmentEvoucherStockOutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is one more than the highest slot, 5 (recyclerViewEVStockOut), so the array has a
        // place for each mapped view plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentEvoucherStockOutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes in as the third argument because the parent lists nestedScrollEVStockOut
        // third.
        super(bindingComponent, root, 0
            , (com.pelnora.dealer.app.controls.CustomEditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        // The root is reached through the parent's field. Its tag is cleared before setRootTag
        // stores this binding on it.
        this.nestedScrollEVStockOut.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests the first rebind.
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
        // Any variable id is reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole binding step, after which hasPendingBindings returns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
