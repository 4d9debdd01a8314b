/*
 * Concrete binding for fragment_dynamic_reload that locates every view through a fixed id table
 * and hands them to the abstract parent. The public constructor calls mapBindings, which walks the
 * root's tree and fills an array at the index each id maps to in sViewsWithIds. The private
 * constructor then casts each slot to its field type and keeps slot 0 as the root scroll view. The
 * class stores no variables and observes no fields, so the dirty-flag cycle only records that a
 * rebind was requested: invalidateAll sets the flag, and executeBindings clears it without
 * touching any view.
 */
package com.pelnora.dealer.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public class FragmentDynamicReloadBindingImpl extends FragmentDynamicReloadBinding {

    /**
     * Null because no included layouts are listed for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so
        // indices start at 1, and changing a number here must be matched by the cast that reads
        // that slot in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mcv_transaction, 1);
        sViewsWithIds.put(R.id.llTransaction, 2);
        sViewsWithIds.put(R.id.rvDynamicReloadDenominations, 3);
        sViewsWithIds.put(R.id.llError, 4);
        sViewsWithIds.put(R.id.rl_header, 5);
        sViewsWithIds.put(R.id.ivRemoveReloadAmount, 6);
        sViewsWithIds.put(R.id.etReloadAmount, 7);
        sViewsWithIds.put(R.id.tvErrorMessage, 8);
        sViewsWithIds.put(R.id.ivAddReloadAmount, 9);
        sViewsWithIds.put(R.id.clProcessToPayment, 10);
        sViewsWithIds.put(R.id.tvPurchaseDetails, 11);
        sViewsWithIds.put(R.id.llDenom, 12);
        sViewsWithIds.put(R.id.tvDenomTxt, 13);
        sViewsWithIds.put(R.id.tvDenomVal, 14);
        sViewsWithIds.put(R.id.llActivePeriod, 15);
        sViewsWithIds.put(R.id.tvActivePeriodTxt, 16);
        sViewsWithIds.put(R.id.tvActivePeriodVal, 17);
        sViewsWithIds.put(R.id.llDiscount, 18);
        sViewsWithIds.put(R.id.tvDiscountTxt, 19);
        sViewsWithIds.put(R.id.tvDiscountVal, 20);
        sViewsWithIds.put(R.id.tvPriceTxt, 21);
        sViewsWithIds.put(R.id.tvPriceVal, 22);
        sViewsWithIds.put(R.id.tvPayNow, 23);
        sViewsWithIds.put(R.id.tvReset, 24);
    }
    /**
     * The root of the tree, kept only so its tag can be cleared.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView nestedScrollView;

    public FragmentDynamicReloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: one for the root plus the 24 ids put into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentDynamicReloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. Each slot is cast in the order of the
        // parent's constructor parameters, so clProcessToPayment is read from slot 10 because its
        // id was put at 10 above.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.pelnora.dealer.app.controls.CustomEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[16]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[17]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[13]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[14]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[19]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[23]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[21]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[22]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[11]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[24]
            );
        this.nestedScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on the root view.
        this.nestedScrollView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, which on this class only clears the flag
        // again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this class uses.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind was requested but executeBindings has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, under the same lock invalidateAll uses, since there are no
            // expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, and invalidateAll in the constructor narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
