/*
 * Turns an inflated view tree into typed references for ten views with ids, with no bound
 * expressions. The public constructor has mapBindings fill an 11-slot array. The private
 * constructor passes slots 1 to 10 up and keeps slot 0 as the root, and the dirty-flag methods
 * then run one empty rebind. mDirtyFlags is read and written under the binding's lock.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

/**
 * Binding without variables for the SIM summary screen; it only exposes its views.
 */
public class FragmentSim4gSummaryBindingImpl extends FragmentSim4gSummaryBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The number is the view's slot in the array mapBindings fills; slot 0 is the root, so ten
        // ids use slots 1 to 10 of 11.
        sViewsWithIds.put(R.id.ll_incentives, 1);
        sViewsWithIds.put(R.id.llTotalStockStarterPack, 2);
        sViewsWithIds.put(R.id.llmain1, 3);
        sViewsWithIds.put(R.id.llsummary, 4);
        sViewsWithIds.put(R.id.mainLytMyt, 5);
        sViewsWithIds.put(R.id.mcmain2, 6);
        sViewsWithIds.put(R.id.shimmerLayoutSummery, 7);
        sViewsWithIds.put(R.id.tvTotalStockStarterPack, 8);
        sViewsWithIds.put(R.id.tvTotalStockStarterPackBtn, 9);
        sViewsWithIds.put(R.id.tvTotalStockStarterPackTxt, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentSim4gSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs as an argument because Java allows no statements before this(); the
        // private constructor needs the filled array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSim4gSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, which here matches the slot numbers:
        // R.id.ll_incentives at slot 1 is the first view passed.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (MaterialCardView) bindings[6]
            , (ShimmerFrameLayout) bindings[7]
            , (CustomTextView) bindings[8]
            , (CustomTextView) bindings[9]
            , (CustomTextView) bindings[10]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the marker tag mapBindings used to find the root; setRootTag then stores this
        // binding on root so it can be looked up later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1, so the first scheduled pass runs executeBindings once.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
