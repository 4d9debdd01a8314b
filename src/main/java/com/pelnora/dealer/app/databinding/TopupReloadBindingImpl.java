/*
 * Turns an already inflated layout into a binding with 21 named views plus a root, and runs a
 * binding pass that changes no views because the layout has no variables or expressions. The
 * public constructor has mapBindings walk the view tree into a 22-slot array using the id-to-slot
 * table. The private constructor then casts each slot into the superclass constructor and keeps
 * slot 0 as the root. After that, one dirty-flag field shared under the instance lock records
 * whether a pass is pending: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package com.pelnora.dealer.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public class TopupReloadBindingImpl extends TopupReloadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids take slots 1 to 21 and the array passed around holds 22 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mcvVJ, 1);
        sViewsWithIds.put(R.id.llMainTopUpReload, 2);
        sViewsWithIds.put(R.id.titleConstraintLayout, 3);
        sViewsWithIds.put(R.id.pageTitle1, 4);
        sViewsWithIds.put(R.id.tvScanQRCode, 5);
        sViewsWithIds.put(R.id.tv_achievement_update, 6);
        sViewsWithIds.put(R.id.llMobileNumberDealer, 7);
        sViewsWithIds.put(R.id.mobile_number_dealer_layout, 8);
        sViewsWithIds.put(R.id.et_prefix, 9);
        sViewsWithIds.put(R.id.et_mobile_number, 10);
        sViewsWithIds.put(R.id.progressBarHotPromo, 11);
        sViewsWithIds.put(R.id.ivContact, 12);
        sViewsWithIds.put(R.id.ll_search_hot_promo, 13);
        sViewsWithIds.put(R.id.iv_search_hot_promo, 14);
        sViewsWithIds.put(R.id.hotPromoCarouselFL, 15);
        sViewsWithIds.put(R.id.rv_hot_promo_carousel, 16);
        sViewsWithIds.put(R.id.llTabLayout, 17);
        sViewsWithIds.put(R.id.tabLayout, 18);
        sViewsWithIds.put(R.id.tl_topupreload, 19);
        sViewsWithIds.put(R.id.vp_topupreload, 20);
        sViewsWithIds.put(R.id.llError, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TopupReloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 22 must be one more than the highest slot in sViewsWithIds, or slot 21 would
        // not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private TopupReloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields, which is why onFieldChange has no cases.
        // Arguments follow the superclass parameter order, not slot order: slot 10
        // (et_mobile_number) comes before slot 9 (et_prefix).
        super(bindingComponent, root, 0
            , (com.pelnora.dealer.app.controls.CustomEditText) bindings[10]
            , (com.pelnora.dealer.app.controls.CustomEditText) bindings[9]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[4]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[19]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[6]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[20]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read from the root to find it, so the tag does not
        // remain on the view.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that it can be looked up from that view later.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first scheduled pass sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 0 alone; any nonzero value counts as
                // pending.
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
