/*
 * Binds the stock-order fragment layout by finding its twenty views once, at construction, and
 * passing them to the parent as typed fields. It has no variables or observed fields, so its only
 * state is the mDirtyFlags word. The constructor maps the view tree, keeps the scroll-view root,
 * stores this binding on the root and calls invalidateAll, which sets one dirty bit and asks for a
 * rebind. executeBindings only clears that bit. So hasPendingBindings is true from construction
 * until the first executeBindings run, and false after that until invalidateAll is called again.
 */
package com.pelnora.dealer.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public class FragmentEvoucherStockOrderBindingImpl extends FragmentEvoucherStockOrderBinding {

    /**
     * No included layouts are declared, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // entries use slots 1 to 19, each one once.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mcv_transaction, 1);
        sViewsWithIds.put(R.id.llTransaction, 2);
        sViewsWithIds.put(R.id.llSearch, 3);
        sViewsWithIds.put(R.id.rl_serach, 4);
        sViewsWithIds.put(R.id.et_prduct_name_price_pack, 5);
        sViewsWithIds.put(R.id.progressBarSearch, 6);
        sViewsWithIds.put(R.id.ll_sorting, 7);
        sViewsWithIds.put(R.id.rl_sorting, 8);
        sViewsWithIds.put(R.id.pageTitle, 9);
        sViewsWithIds.put(R.id.rgSorting, 10);
        sViewsWithIds.put(R.id.cblowestPrice, 11);
        sViewsWithIds.put(R.id.cbhighestPrice, 12);
        sViewsWithIds.put(R.id.rvDynamicReloadDenominations, 13);
        sViewsWithIds.put(R.id.rl_header, 14);
        sViewsWithIds.put(R.id.ivRemoveReloadAmount, 15);
        sViewsWithIds.put(R.id.etReloadAmount, 16);
        sViewsWithIds.put(R.id.tvErrorMessage, 17);
        sViewsWithIds.put(R.id.ivAddReloadAmount, 18);
        sViewsWithIds.put(R.id.tvPayNow, 19);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentEvoucherStockOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 20 is the size of the bindings array, one more than the highest slot, 19
        // (tvPayNow). A new entry at slot 20 needs this count raised to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentEvoucherStockOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: the first is
        // slot 12, the view with id cbhighestPrice, and the next is slot 11, cblowestPrice. The
        // leading 0 is the number of observed local fields, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.pelnora.dealer.app.customview.CustomRadioButton) bindings[12]
            , (com.pelnora.dealer.app.customview.CustomRadioButton) bindings[11]
            , (com.pelnora.dealer.app.controls.CustomEditText) bindings[5]
            , (com.pelnora.dealer.app.controls.CustomEditText) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[9]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.RadioGroup) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[19]
            );
        // Slot 0 is the inflated root itself, cast to the NestedScrollView that the layout uses as
        // its outermost view.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The root's tag is cleared first, then setRootTag stores this binding on the root view so
        // the binding can be found again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones after super returned. This
        // call narrows it to 0x1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending, so the single bit 0x1 is enough to mark
                // the binding dirty.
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
        // Only the flags are reset, under the same lock as the other readers and writers. No view
        // value is written here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
