package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selvifen.controlsmodule.CustomTextView;
import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.customview.CustomRadioButton;

/**
 * Has no variables or observers, so a rebind only clears the dirty bit.
 */
public class FragmentEvoucherTransferStockBindingImpl extends FragmentEvoucherTransferStockBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 30. Slot 0 is the root NestedScrollView, which is why no id maps to
        // 0.
        sViewsWithIds.put(2131364793, 1);
        sViewsWithIds.put(2131362987, 2);
        sViewsWithIds.put(2131363283, 3);
        sViewsWithIds.put(2131362460, 4);
        sViewsWithIds.put(2131362410, 5);
        sViewsWithIds.put(2131362684, 6);
        sViewsWithIds.put(2131364786, 7);
        sViewsWithIds.put(2131364345, 8);
        sViewsWithIds.put(2131362988, 9);
        sViewsWithIds.put(2131364788, 10);
        sViewsWithIds.put(2131364241, 11);
        sViewsWithIds.put(2131364787, 12);
        sViewsWithIds.put(2131364790, 13);
        sViewsWithIds.put(2131364242, 14);
        sViewsWithIds.put(2131364789, 15);
        sViewsWithIds.put(2131364792, 16);
        sViewsWithIds.put(2131364244, 17);
        sViewsWithIds.put(2131364791, 18);
        sViewsWithIds.put(2131362989, 19);
        sViewsWithIds.put(2131362409, 20);
        sViewsWithIds.put(2131362635, 21);
        sViewsWithIds.put(2131363902, 22);
        sViewsWithIds.put(2131363473, 23);
        sViewsWithIds.put(2131363632, 24);
        sViewsWithIds.put(2131362124, 25);
        sViewsWithIds.put(2131362123, 26);
        sViewsWithIds.put(2131363996, 27);
        sViewsWithIds.put(2131365217, 28);
        sViewsWithIds.put(2131363758, 29);
        sViewsWithIds.put(2131362851, 30);
    }
    private long mDirtyFlags = -1L;

    public FragmentEvoucherTransferStockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 equals the highest index (30) plus one, which leaves room for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentEvoucherTransferStockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor's parameter order, not the index order.
        // For example, cbhighestPrice takes bindings[26].
        super(bindingComponent, root, 0
            , (CustomRadioButton) bindings[26]
            , (CustomRadioButton) bindings[25]
            , (CustomEditText) bindings[4]
            , (com.selvifen.controlsmodule.CustomEditText) bindings[20]
            , (CustomEditText) bindings[5]
            , (ImageView) bindings[21]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[2]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[19]
            , (RelativeLayout) bindings[3]
            , (NestedScrollView) bindings[0]
            , (CustomTextView) bindings[23]
            , (RadioGroup) bindings[24]
            , (CustomRecyclerview_Revamped) bindings[29]
            , (CardView) bindings[22]
            , (TabLayout) bindings[27]
            , (CustomTextView) bindings[11]
            , (CustomTextView) bindings[14]
            , (CustomTextView) bindings[17]
            , (CustomTextView) bindings[8]
            , (CustomTextView) bindings[7]
            , (CustomTextView) bindings[12]
            , (CustomTextView) bindings[10]
            , (CustomTextView) bindings[15]
            , (CustomTextView) bindings[13]
            , (CustomTextView) bindings[18]
            , (CustomTextView) bindings[16]
            , (CustomTextView) bindings[1]
            , (ViewPager2) bindings[28]
            );
        // The root's tag is cleared before setRootTag marks it as belonging to this binding.
        this.nsvTransferStock.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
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
        // Accepts any variable id without storing it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the bindings as stale until executeBindings runs.
                this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
