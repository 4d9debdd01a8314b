/*
 * Connects the views of the transfer-history layout to typed fields and tracks whether a rebind is
 * pending. The public constructor has mapBindings walk the inflated tree into a 17-slot array.
 * Slot 0 is the root scroll view, and slots 1 to 16 follow the id table in the static block. The
 * private constructor then casts each slot into the superclass constructor. invalidateAll marks
 * the binding dirty and schedules a rebind, executeBindings clears the mark, and
 * hasPendingBindings reports it. No layout variables or observable fields take part.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selvifen.controlsmodule.CustomEditText;
import com.selvifen.controlsmodule.CustomTextView;
import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.customview.CustomRadioButton;

public class FragmentEvoucherTransferHistoryBindingImpl extends FragmentEvoucherTransferHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        // Ids without an entry here are not captured. Each index must be unique and below the 17
        // slots given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardViewTransferHistory, 1);
        sViewsWithIds.put(R.id.tvTransferHistoryReceivedtxt, 2);
        sViewsWithIds.put(R.id.tvTransferHistoryReceived, 3);
        sViewsWithIds.put(R.id.tvTransferHistoryTransferedtxt, 4);
        sViewsWithIds.put(R.id.tvTransferHistoryTransfered, 5);
        sViewsWithIds.put(R.id.tvTransferHistoryUpdated, 6);
        sViewsWithIds.put(R.id.etTransferHistoryNameProduct, 7);
        sViewsWithIds.put(R.id.ivEVStockOutFilter, 8);
        sViewsWithIds.put(R.id.rl_sorting, 9);
        sViewsWithIds.put(R.id.pageTitle, 10);
        sViewsWithIds.put(R.id.rgSorting, 11);
        sViewsWithIds.put(R.id.cblowestPrice, 12);
        sViewsWithIds.put(R.id.cbhighestPrice, 13);
        sViewsWithIds.put(R.id.tabLayoutTransferHistoryStockStockOut, 14);
        sViewsWithIds.put(R.id.viewPagerTransferHistoryStockStockOut, 15);
        sViewsWithIds.put(R.id.rvTransferHistoryStockStockOut, 16);
    }
    /**
     * Starts at -1L, with every bit set, so the binding counts as dirty from creation; the
     * constructor's invalidateAll then narrows it to 1L.
     */
    private long mDirtyFlags = -1L;

    public FragmentEvoucherTransferHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentEvoucherTransferHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: bindings[13]
        // (cbhighestPrice) comes before bindings[12] (cblowestPrice). A change to the id table
        // must therefore be matched here by index. The 0 is the number of tracked observables,
        // which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (CustomRadioButton) bindings[13]
            , (CustomRadioButton) bindings[12]
            , (CustomEditText) bindings[7]
            , (ImageView) bindings[8]
            , (NestedScrollView) bindings[0]
            , (CustomTextView) bindings[10]
            , (RadioGroup) bindings[11]
            , (CardView) bindings[9]
            , (CustomRecyclerview_Revamped) bindings[16]
            , (TabLayout) bindings[14]
            , (CustomTextView) bindings[3]
            , (CustomTextView) bindings[2]
            , (CustomTextView) bindings[5]
            , (CustomTextView) bindings[4]
            , (CustomTextView) bindings[6]
            , (ViewPager2) bindings[15]
            );
        // Clears the tag the root view carried from the layout once mapBindings has read the tree.
        // setRootTag then records this binding on the root so it can be looked up from the view.
        this.nestedScrollViewRedeemVoucherHistory.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound from variables, so executing only resets the flag, and
        // hasPendingBindings stays false until the next invalidateAll.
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
        // Ignores both the id and the value, stores nothing and reports success for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under this binding's monitor so that calls from different
        // threads see one consistent value.
        synchronized(this) {
                this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
