/*
 * Builds the transfer-stock binding over an inflated view tree. mapBindings collects 31 slots:
 * slot 0 is the root NestedScrollView, and slots 1 to 30 are the views listed by id in the static
 * table. The private constructor casts these slots into the superclass fields. The dirty flag
 * starts set, invalidateAll sets it and asks for a rebind, and executeBindings only clears it,
 * since no variables are bound and no observable fields are tracked.
 */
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
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.customview.CustomRadioButton;

public class FragmentEvoucherTransferStockBindingImpl extends FragmentEvoucherTransferStockBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        // Layout ids mix naming styles, so R.id.mobile_number_dealer_layout lands at index 3 and
        // ends up in the camel-case field mobileNumberDealerLayout. The index, not the name, links
        // an id to its field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTransferStocktxt, 1);
        sViewsWithIds.put(R.id.llTransferStock, 2);
        sViewsWithIds.put(R.id.mobile_number_dealer_layout, 3);
        sViewsWithIds.put(R.id.et_prefix, 4);
        sViewsWithIds.put(R.id.etTransferStockSerialNumber, 5);
        sViewsWithIds.put(R.id.ivTransferStockContact, 6);
        sViewsWithIds.put(R.id.tv_transfer_stock_check_btn, 7);
        sViewsWithIds.put(R.id.tvErrorMessage, 8);
        sViewsWithIds.put(R.id.llTransferStock1, 9);
        sViewsWithIds.put(R.id.tvTransferStockOutletIdtxt, 10);
        sViewsWithIds.put(R.id.tvCommaOutletId, 11);
        sViewsWithIds.put(R.id.tvTransferStockOutletId, 12);
        sViewsWithIds.put(R.id.tvTransferStockOutletNametxt, 13);
        sViewsWithIds.put(R.id.tvCommaOutletName, 14);
        sViewsWithIds.put(R.id.tvTransferStockOutletName, 15);
        sViewsWithIds.put(R.id.tvTransferStockSameClustertxt, 16);
        sViewsWithIds.put(R.id.tvCommaStockCluster, 17);
        sViewsWithIds.put(R.id.tvTransferStockSameCluster, 18);
        sViewsWithIds.put(R.id.llTransferStockMain111, 19);
        sViewsWithIds.put(R.id.etTransferStockNameProduct, 20);
        sViewsWithIds.put(R.id.ivEVStockOutFilter, 21);
        sViewsWithIds.put(R.id.sortingCardView, 22);
        sViewsWithIds.put(R.id.pageTitle, 23);
        sViewsWithIds.put(R.id.rgSorting, 24);
        sViewsWithIds.put(R.id.cblowestPrice, 25);
        sViewsWithIds.put(R.id.cbhighestPrice, 26);
        sViewsWithIds.put(R.id.tabLayoutEVoucherStockStockOut, 27);
        sViewsWithIds.put(R.id.viewPagerEVoucherStockStockOut, 28);
        sViewsWithIds.put(R.id.rvTransferStock, 29);
        sViewsWithIds.put(R.id.llError, 30);
    }
    /**
     * Starts with every bit set, so the binding is dirty from creation; the constructor's
     * invalidateAll then sets it to 1L.
     */
    private long mDirtyFlags = -1L;

    public FragmentEvoucherTransferStockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is one more than the highest index in sViewsWithIds (30), leaving slot 0 for the
        // root. Adding a view id needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentEvoucherTransferStockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts go in superclass parameter order, so the first argument is bindings[26], because
        // cbhighestPrice sorts first. Slot 20 is cast to the com.selvifen.controlsmodule
        // CustomEditText, while slots 4 and 5 use the imported com.pelnora.dealer.app.controls
        // one. The unqualified CustomTextView casts refer to the com.selvifen.controlsmodule class
        // imported here.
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
        // nsvTransferStock holds slot 0, the root. Clearing its layout tag and then calling
        // setRootTag ties the root view to this binding.
        this.nsvTransferStock.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, executing only resets the flag, and hasPendingBindings returns
        // false until invalidateAll runs again.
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
        // Returns true for every id while keeping nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are 0 local fields, so no observable change can arrive and none triggers a rebind.
        return false;
    }
}
