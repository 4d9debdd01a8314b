/*
 * Binds the voucher injection layout's views to typed fields. A static table gives each view ID a
 * slot number. The public constructor has mapBindings fill a 14-slot array from the view tree, and
 * the private constructor casts each slot and hands it to the parent class. No variables or
 * observable fields are bound, so invalidateAll, hasPendingBindings and executeBindings only set,
 * test and clear a dirty flag.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;

public class NewVoucherInjectionPromotorNewBindingImpl extends NewVoucherInjectionPromotorNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers index the array that mapBindings returns, and slot 0 is kept for the root,
        // so the 13 IDs take 1 to 13. For example, R.id.vp_voucher lands in slot 13 and is later
        // cast to ViewPager2.
        sViewsWithIds.put(R.id.clProgress, 1);
        sViewsWithIds.put(R.id.pb_content_bar, 2);
        sViewsWithIds.put(R.id.clMaterialCard, 3);
        sViewsWithIds.put(R.id.mcvVoucherInjection, 4);
        sViewsWithIds.put(R.id.clCard, 5);
        sViewsWithIds.put(R.id.customTextView, 6);
        sViewsWithIds.put(R.id.et_serial_number, 7);
        sViewsWithIds.put(R.id.llError, 8);
        sViewsWithIds.put(R.id.llTransactionBottomView, 9);
        sViewsWithIds.put(R.id.rl_tab_layout, 10);
        sViewsWithIds.put(R.id.tabLayout, 11);
        sViewsWithIds.put(R.id.tl_voucher, 12);
        sViewsWithIds.put(R.id.vp_voucher, 13);
    }
    /**
     * Starts with every bit set, so pending bindings are reported until the first executeBindings() clears them.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
          return true;
    }

    public NewVoucherInjectionPromotorNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: the root plus the 13 IDs above. Any slot number in the table must
        // stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private NewVoucherInjectionPromotorNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order, and a local field count
        // of 0 means no observables are watched. The slot for R.id.tabLayout is cast to
        // LinearLayout, while the TabLayout is the R.id.tl_voucher slot.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (CustomTextView) bindings[6]
            , (CustomEditText) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (MaterialCardView) bindings[4]
            , (NestedScrollView) bindings[0]
            , (ProgressBar) bindings[2]
            , (RelativeLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (TabLayout) bindings[12]
            , (ViewPager2) bindings[13]
            );
        // The scroll view in slot 0 is the root. Its tag is cleared after mapping, and setRootTag
        // stores this binding on the root so it can be looked up from that view.
        this.nsvMainVoucherInjection.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, so any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings take.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed with a field count of 0, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings()  {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
