/*
 * Fills FragmentSiteMappingPerformanceBinding's six view fields from an inflated tree and keeps a
 * dirty flag that drives one empty rebind. mapBindings collects the root and six views with ids
 * into a 7-slot array, and the private constructor reorders the slots into the superclass
 * parameter order. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under
 * the binding's lock.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

/**
 * Binding without variables or expressions; it only exposes the views of the layout.
 */
public class FragmentSiteMappingPerformanceBindingImpl extends FragmentSiteMappingPerformanceBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvSitePerformance, 1);
        sViewsWithIds.put(R.id.tvSiteCodePerformance, 2);
        sViewsWithIds.put(R.id.tlSiteMappingPerformance, 3);
        sViewsWithIds.put(R.id.vpSiteMappingPerformance, 4);
        sViewsWithIds.put(R.id.rvSiteMappingPerformance, 5);
        // Six ids take slots 1 to 6 after the root's slot 0, which is why mapBindings is asked for
        // 7.
        sViewsWithIds.put(R.id.mainLyt2, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentSiteMappingPerformanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSiteMappingPerformanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parameters: tvSitePerformance is slot 1 but the fifth
        // view argument, and mainLyt2 is slot 6 but the first.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[5]
            , (TabLayout) bindings[3]
            , (CustomTextView) bindings[2]
            , (CustomTextView) bindings[1]
            , (ViewPager) bindings[4]
            );
        // A ClassCastException here means the layout's root is not a LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so any earlier value, including the all-ones start,
                // becomes 0x1.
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
            // Only clears the flag; with no expressions, no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
