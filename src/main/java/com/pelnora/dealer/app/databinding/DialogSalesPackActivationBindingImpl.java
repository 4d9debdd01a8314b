/*
 * The static table gives each view id a slot in a 29-entry array that mapBindings fills from the
 * root view. Slot 0 is the root LinearLayout, and slots 1 to 28 are cast and passed, in order, to
 * the base binding's constructor. mDirtyFlags records whether a binding pass is pending. With no
 * variables, executeBindings only clears it.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.customview.NewCustomRecyclerview;

/**
 * Binding without variables for the sales pack activation dialog; it only exposes its views.
 */
public class DialogSalesPackActivationBindingImpl extends DialogSalesPackActivationBinding {

    /**
     * The layout includes no other layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each number is the view's slot in the bindings array and must match the cast in the
        // constructor; e.g. et_mpin is slot 5 and arrives as the CustomEditText argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier2, 1);
        sViewsWithIds.put(R.id.barrier3, 2);
        sViewsWithIds.put(R.id.clBackToPreviousProduct, 3);
        sViewsWithIds.put(R.id.clChangeToHotPromo, 4);
        sViewsWithIds.put(R.id.et_mpin, 5);
        sViewsWithIds.put(R.id.icon, 6);
        sViewsWithIds.put(R.id.ivBackToPreviousProduct, 7);
        sViewsWithIds.put(R.id.ivNextChangeToHotPromo, 8);
        sViewsWithIds.put(R.id.llBackToPreviousProduct, 9);
        sViewsWithIds.put(R.id.llNextChangeToHotPromo, 10);
        sViewsWithIds.put(R.id.mSpinnerAccount, 11);
        sViewsWithIds.put(R.id.rvIndosatNumberList, 12);
        sViewsWithIds.put(R.id.tvBackToPreviousProductTxt, 13);
        sViewsWithIds.put(R.id.tv_cancel, 14);
        sViewsWithIds.put(R.id.tvChangeToHotPromoTxt, 15);
        sViewsWithIds.put(R.id.tvCommissionChangeToHotPromo, 16);
        sViewsWithIds.put(R.id.tvDenomination, 17);
        sViewsWithIds.put(R.id.tvDenominationold, 18);
        sViewsWithIds.put(R.id.tv_indosat_number, 19);
        sViewsWithIds.put(R.id.tv_number_type, 20);
        sViewsWithIds.put(R.id.tvONameBackToPreviousProduct, 21);
        sViewsWithIds.put(R.id.tvONameChangeToHotPromo, 22);
        sViewsWithIds.put(R.id.tvOfferName, 23);
        sViewsWithIds.put(R.id.tv_ok, 24);
        sViewsWithIds.put(R.id.tvPriceBackToPreviousProduct, 25);
        sViewsWithIds.put(R.id.tvPriceChangeToHotPromo, 26);
        sViewsWithIds.put(R.id.tvProductName, 27);
        sViewsWithIds.put(R.id.tvTitle, 28);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DialogSalesPackActivationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots: the root plus the 28 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private DialogSalesPackActivationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (Barrier) bindings[1]
            , (Barrier) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (CustomEditText) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[10]
            , (Spinner) bindings[11]
            , (NewCustomRecyclerview) bindings[12]
            , (CustomTextView) bindings[13]
            , (CustomTextView) bindings[14]
            , (CustomTextView) bindings[15]
            , (CustomTextView) bindings[16]
            , (CustomTextView) bindings[17]
            , (CustomTextView) bindings[18]
            , (CustomTextView) bindings[19]
            , (CustomTextView) bindings[20]
            , (CustomTextView) bindings[21]
            , (CustomTextView) bindings[22]
            , (CustomTextView) bindings[23]
            , (CustomTextView) bindings[24]
            , (CustomTextView) bindings[25]
            , (CustomTextView) bindings[26]
            , (CustomTextView) bindings[27]
            , (CustomTextView) bindings[28]
            );
        // The root lives in slot 0; its tag is cleared once mapped, and setRootTag marks the root
        // as bound to this binding.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the pending flag, so hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since there are no variables to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings use to write the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and ignores the value, always returning true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so there is never anything to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no values to write into views; clearing the flags ends the pending pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
