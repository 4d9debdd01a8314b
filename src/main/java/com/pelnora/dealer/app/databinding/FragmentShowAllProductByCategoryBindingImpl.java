/*
 * Binds the product-by-category layout's views. mapBindings walks the inflated tree once and fills
 * a 21-slot array from the ids in sViewsWithIds, with the root LinearLayout in slot 0. The private
 * constructor then casts each slot into the superclass's public fields. There are no variables or
 * observables, so rebinding only sets and clears mDirtyFlags under the instance lock.
 */
package com.pelnora.dealer.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public class FragmentShowAllProductByCategoryBindingImpl extends FragmentShowAllProductByCategoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The constructor reads these slots back by number; for example, cbhighestPrice takes
        // bindings[10] because R.id.cbhighestPrice is put at 10 here.
        sViewsWithIds.put(R.id.llSearch, 1);
        sViewsWithIds.put(R.id.rl_serach, 2);
        sViewsWithIds.put(R.id.et_prduct_name_price_pack, 3);
        sViewsWithIds.put(R.id.progressBarSearch, 4);
        sViewsWithIds.put(R.id.ll_sorting, 5);
        sViewsWithIds.put(R.id.rl_sorting, 6);
        sViewsWithIds.put(R.id.pageTitle, 7);
        sViewsWithIds.put(R.id.rgSorting, 8);
        sViewsWithIds.put(R.id.cblowestPrice, 9);
        sViewsWithIds.put(R.id.cbhighestPrice, 10);
        sViewsWithIds.put(R.id.tvHotPromoTitle, 11);
        sViewsWithIds.put(R.id.llHotPromoError, 12);
        sViewsWithIds.put(R.id.tvHotPromoErrorTitle, 13);
        sViewsWithIds.put(R.id.tvHotPromoErrorDesc, 14);
        sViewsWithIds.put(R.id.llSPZeroError, 15);
        sViewsWithIds.put(R.id.rvHotPromo, 16);
        sViewsWithIds.put(R.id.llMostFavouritesPacks, 17);
        sViewsWithIds.put(R.id.tvMostFavouritesTitle, 18);
        sViewsWithIds.put(R.id.rvMostFavouritesPacks, 19);
        sViewsWithIds.put(R.id.rv_datapack_content_list, 20);
    }
    /**
     * A value of -1 sets every bit, so hasPendingBindings reports true from construction until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentShowAllProductByCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 21 covers slots 0 through 20. A view whose id is not listed in sViewsWithIds
        // gets no slot and no field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentShowAllProductByCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's alphabetical order. Each cast must agree
        // with the view at that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.pelnora.dealer.app.customview.CustomRadioButton) bindings[10]
            , (com.pelnora.dealer.app.customview.CustomRadioButton) bindings[9]
            , (com.pelnora.dealer.app.controls.CustomEditText) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[7]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[14]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[13]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[11]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once; with no
        // expressions, that run only clears the flag.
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
        // Returns true for any id, even though nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (count 0), so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
