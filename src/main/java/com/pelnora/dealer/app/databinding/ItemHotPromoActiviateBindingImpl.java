/*
 * Implements the hot-promo item binding by finding its views once, through
 * ViewDataBinding.mapBindings, and then doing no binding work, because it has no variables or
 * observable fields. The root CardView fills slot 0, and the seven ids in sViewsWithIds fill slots
 * 1 to 7. The private constructor casts those slots into the parent's fields and keeps the root in
 * its own private field. The dirty-flag methods share mDirtyFlags under the lock on this:
 * invalidateAll() sets it, executeBindings() clears it, and hasPendingBindings() reports whether
 * it is nonzero.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public class ItemHotPromoActiviateBindingImpl extends ItemHotPromoActiviateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Numbering starts at 1 because mapBindings puts the root view in slot 0.
        sViewsWithIds.put(R.id.mainLinearLayout, 1);
        sViewsWithIds.put(R.id.llHotPromo, 2);
        sViewsWithIds.put(R.id.tvAmountDynamicReload, 3);
        sViewsWithIds.put(R.id.tvHotPromoOffers, 4);
        sViewsWithIds.put(R.id.tvHotPromoDiscntAmount, 5);
        sViewsWithIds.put(R.id.tvHotPromoPrice, 6);
        sViewsWithIds.put(R.id.tvHotPromoCommission, 7);
    }
    /**
     * The root CardView, kept here because the parent class has no field for it.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Begins all ones, but the constructor's invalidateAll() narrows it to 0x1 before the object
     * is returned.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemHotPromoActiviateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is the root at index 0 plus seven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private ItemHotPromoActiviateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order. For example, tvHotPromoCommission is
        // mapped to 7 and so takes bindings[7], although it is the fourth view argument.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[7]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[5]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[4]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[6]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root's ordinary tag; setRootTag() then records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough; invalidateAll() always leaves a rebind pending until executeBindings()
                // runs.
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
    /**
     * Accepts any variableId and returns true while keeping nothing, since there is no variable
     * field.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Nothing is bound from data, so this only resets the flags, and hasPendingBindings() returns
     * false until the next invalidateAll().
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
}
