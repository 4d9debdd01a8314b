/*
 * Binds the eSIM confirmation dialog. Seventeen view ids get slots 1 to 17, and mapBindings
 * gathers them plus the root into an 18-element array. The private constructor casts the slots to
 * the types the parent declares. No variables or observed fields are used, so the dirty flags only
 * mark whether the first scheduled rebind is still pending: the constructor sets them through
 * invalidateAll, and executeBindings clears them.
 */
package com.pelnora.dealer.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.pelnora.dealer.app.R;

public class DialogEsimConfiramtionBindingImpl extends DialogEsimConfiramtionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots follow this order. Some ids use underscores (tv_title, et_mpin) while the fields
        // are camel-case, so look up a field's slot by its id, not its name; for example, tvTitle
        // is slot 3 via tv_title.
        sViewsWithIds.put(R.id.cardViewStockInOutDetails, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tvEmailTxt, 4);
        sViewsWithIds.put(R.id.tvEmailVal, 5);
        sViewsWithIds.put(R.id.tvIndosatNumberTxt, 6);
        sViewsWithIds.put(R.id.tvIndosatNumberVal, 7);
        sViewsWithIds.put(R.id.tvProductNameTxt, 8);
        sViewsWithIds.put(R.id.tvProductNameVal, 9);
        sViewsWithIds.put(R.id.tvDenominationTxt, 10);
        sViewsWithIds.put(R.id.tvDenominationVal, 11);
        sViewsWithIds.put(R.id.mSpinnerAccount, 12);
        sViewsWithIds.put(R.id.et_mpin, 13);
        sViewsWithIds.put(R.id.cbActive, 14);
        sViewsWithIds.put(R.id.tvOk, 15);
        sViewsWithIds.put(R.id.tvCancel, 16);
        sViewsWithIds.put(R.id.view1, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogEsimConfiramtionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 means slot 0 for the root plus the 17 ids above. The count must grow if an id is
        // added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DialogEsimConfiramtionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order: the checkbox comes
        // second but reads slot 14, and the edit field third reads slot 13.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.pelnora.dealer.app.controls.CustomCheckBox) bindings[14]
            , (com.pelnora.dealer.app.controls.CustomEditText) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Spinner) bindings[12]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[16]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[10]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[11]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[4]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[5]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[6]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[7]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[15]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[8]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[9]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[3]
            , (android.view.View) bindings[17]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag attaches this binding to the root view so it can
        // be found from there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This write and the reads in hasPendingBindings and executeBindings use the same
                // lock, so each sees a consistent value.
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
        // Returns true for any variable id or value without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags ends the pending state; no view values are written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
