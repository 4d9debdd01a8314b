/*
 * Concrete binding for fragment_sp_perdana. It walks the inflated tree once and places each id'd
 * view into a fixed slot of a 23-entry array. It hands 22 of those views to the parent constructor
 * and keeps slot 0, the root ConstraintLayout, for itself. The layout has no variables or observed
 * fields, so the dirty flag only shows whether a pass is due. invalidateAll sets bit 0 and
 * schedules a pass, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.pelnora.dealer.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.pelnora.dealer.app.R;

public class FragmentSpPerdanaBindingImpl extends FragmentSpPerdanaBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // maps view ids to their index in the bindings array
    static {
        // No included layouts, so mapBindings resolves only the ids listed below.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and has no entry. These numbers must match the indexes read in the
        // constructor: R.id.et_mobile_number at 11 becomes etMobileNumber, and R.id.et_prefix at
        // 10 becomes etPrefix.
        sViewsWithIds.put(R.id.mcvVJ, 1);
        sViewsWithIds.put(R.id.nestedScrollViewDataPackages, 2);
        sViewsWithIds.put(R.id.llMainDataPack, 3);
        sViewsWithIds.put(R.id.titleConstraintLayout, 4);
        sViewsWithIds.put(R.id.pageTitle1, 5);
        sViewsWithIds.put(R.id.tvScanQRCode, 6);
        sViewsWithIds.put(R.id.tv_achievement_update, 7);
        sViewsWithIds.put(R.id.llMobileNumberDealer, 8);
        sViewsWithIds.put(R.id.mobile_number_dealer_layout, 9);
        sViewsWithIds.put(R.id.et_prefix, 10);
        sViewsWithIds.put(R.id.et_mobile_number, 11);
        sViewsWithIds.put(R.id.progressBarHotPromo, 12);
        sViewsWithIds.put(R.id.ivContact, 13);
        sViewsWithIds.put(R.id.ll_search_hot_promo, 14);
        sViewsWithIds.put(R.id.iv_search_hot_promo, 15);
        sViewsWithIds.put(R.id.hotPromoCarouselFL, 16);
        sViewsWithIds.put(R.id.rv_hot_promo_carousel, 17);
        sViewsWithIds.put(R.id.llTransactionBottomView, 18);
        sViewsWithIds.put(R.id.tabLayout, 19);
        sViewsWithIds.put(R.id.tl_datapacks, 20);
        sViewsWithIds.put(R.id.vp_datapacks, 21);
        sViewsWithIds.put(R.id.llError, 22);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSpPerdanaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots cover indexes 0 to 22: the root plus the 22 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private FragmentSpPerdanaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                         View root, Object[] bindings) {
        // The casts follow the parent's alphabetical parameter order, not slot order, so indexes
        // jump around. The first argument is slot 11, the second slot 10, the third slot 16.
        super(bindingComponent, root, 0
                , (com.pelnora.dealer.app.controls.CustomEditText) bindings[11]
                , (com.pelnora.dealer.app.controls.CustomEditText) bindings[10]
                , (android.widget.FrameLayout) bindings[16]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[18]
                , (com.google.android.material.card.MaterialCardView) bindings[1]
                , (android.widget.RelativeLayout) bindings[9]
                , (androidx.core.widget.NestedScrollView) bindings[2]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[5]
                , (android.widget.ProgressBar) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[17]
                , (android.widget.LinearLayout) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (com.google.android.material.tabs.TabLayout) bindings[20]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[7]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[6]
                , (androidx.viewpager2.widget.ViewPager2) bindings[21]
        );
        // Slot 0 is the root view; the parent has no field for it, so it is kept here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later bind of the same root can find it.
        setRootTag(root);
        // Runs only after all views are assigned; it sets the flag to 1 and requests the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so any id is accepted and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given zero observed fields, so no change here leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so the pass only resets the flag, and hasPendingBindings
            // stays false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
