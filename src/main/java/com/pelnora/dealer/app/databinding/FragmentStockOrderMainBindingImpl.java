/*
 * Gives typed access to the views of a layout that has no binding variables. The public
 * constructor walks the inflated view tree once through mapBindings and collects eleven slots: the
 * root at slot 0 plus the ten ids in the static table. It casts those slots into the superclass
 * fields. After that, the dirty flag only records that a rebind is pending; invalidateAll sets it
 * and executeBindings clears it without writing to any view.
 */
package com.pelnora.dealer.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.pelnora.dealer.app.R;

public class FragmentStockOrderMainBindingImpl extends FragmentStockOrderMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, R.id.cartIV maps to 5,
        // so bindings[5] becomes the first ImageView argument in the private constructor. A slot
        // number here and the index used in that constructor must stay in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view3, 1);
        sViewsWithIds.put(R.id.clStockOrderMain, 2);
        sViewsWithIds.put(R.id.titleLinearLayout, 3);
        sViewsWithIds.put(R.id.rl_tab_main, 4);
        sViewsWithIds.put(R.id.cartIV, 5);
        sViewsWithIds.put(R.id.tvCartCount, 6);
        sViewsWithIds.put(R.id.trackOrderIV, 7);
        sViewsWithIds.put(R.id.tabOrderStock, 8);
        sViewsWithIds.put(R.id.viewPagerOrderStock, 9);
        sViewsWithIds.put(R.id.llError, 10);
    }
    /**
     * Starts with all bits set, so hasPendingBindings reports true even before the first
     * invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentStockOrderMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 11 must be one more than the highest slot in sViewsWithIds (10), so that
        // every registered id fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentStockOrderMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[6]
            , (android.view.View) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            );
        // Slot 0 is the root ConstraintLayout, which has no id entry in the table and is kept
        // privately.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, so a later lookup from that view
        // returns this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under this object's lock, the same lock that hasPendingBindings and
        // executeBindings take.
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
        // Returns true for any id and value, but nothing is stored, because the class has no
        // variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the superclass receives a local field count of 0), so
        // no change ever triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clearing the flag is needed, so a rebind finishes without touching any view.
            mDirtyFlags = 0;
        }
    }
}
