/*
 * Creates the data packages binding. mapBindings walks the root view and fills a fourteen-slot
 * array using the thirteen ids in sViewsWithIds. The constructor casts each slot to its declared
 * type and passes the views to the parent, and the root LinearLayout stays in slot 0. Nothing is
 * bound from data, so the other methods only manage a dirty flag that marks a pending rebind and
 * is cleared when executeBindings runs.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;

/**
 * Binding without variables or expressions; it only exposes the views of the layout.
 */
public class FragmentDatapacksV1BindingImpl extends FragmentDatapacksV1Binding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 through 13, from llMobileNumberDealer to llTransactionBottomView;
        // slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llMobileNumberDealer, 1);
        sViewsWithIds.put(R.id.et_mobile_number, 2);
        sViewsWithIds.put(R.id.ivContact, 3);
        sViewsWithIds.put(R.id.tvScanQRCode, 4);
        sViewsWithIds.put(R.id.iv_search_hot_promo, 5);
        sViewsWithIds.put(R.id.progressBarHotPromo, 6);
        sViewsWithIds.put(R.id.rv_hot_promo_carousel, 7);
        sViewsWithIds.put(R.id.tabLayout, 8);
        sViewsWithIds.put(R.id.tl_datapacks, 9);
        sViewsWithIds.put(R.id.nestedScrollViewDataPackages, 10);
        sViewsWithIds.put(R.id.vp_datapacks, 11);
        sViewsWithIds.put(R.id.llError, 12);
        sViewsWithIds.put(R.id.llTransactionBottomView, 13);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentDatapacksV1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the 13 mapped ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentDatapacksV1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent wants its views in field-name order, so the slots are taken out of index
        // order; for example, etMobileNumber comes first from slot 2 and llMobileNumberDealer
        // comes fifth from slot 1.
        super(bindingComponent, root, 0
            , (CustomEditText) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[13]
            , (NestedScrollView) bindings[10]
            , (ProgressBar) bindings[6]
            , (RecyclerView) bindings[7]
            , (LinearLayout) bindings[8]
            , (TabLayout) bindings[9]
            , (CustomTextView) bindings[4]
            , (ViewPager2) bindings[11]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after all fields are assigned, so the rebind it schedules sees a fully built
        // binding.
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
        // Holding the same monitor as invalidateAll and executeBindings keeps this read consistent
        // with a concurrent set or clear.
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
        // Always false, because there are no observed fields whose change should cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; there are no expressions to evaluate, so no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
