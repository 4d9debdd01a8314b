/*
 * Concrete binding for the eSIM history row. A static table assigns the nine child view ids to
 * slots 1 to 9, and the constructor casts those slots into the parent's fields. The root
 * ConstraintLayout sits at slot 0 and, having no public field, is kept in a private one. No
 * variables or observed fields exist, so executeBindings only clears the dirty flag, and
 * hasPendingBindings is true only between an invalidateAll and the next rebind.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;

public class ItemEsimHistoryBindingImpl extends ItemEsimHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are what the casts below index into, so adding a view means adding an
        // id here, raising the count passed to mapBindings and adding a constructor argument.
        sViewsWithIds.put(R.id.tvHistoryQRCode, 1);
        sViewsWithIds.put(R.id.tvHistoryProductName, 2);
        sViewsWithIds.put(R.id.tvHistoryStatus, 3);
        sViewsWithIds.put(R.id.tvMsisdnTxt, 4);
        sViewsWithIds.put(R.id.tvMsisdnVal, 5);
        sViewsWithIds.put(R.id.tvHistoryPrice, 6);
        sViewsWithIds.put(R.id.tvTIDTxt, 7);
        sViewsWithIds.put(R.id.tvTIDVal, 8);
        sViewsWithIds.put(R.id.tvHistoryTDate, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Begins with all bits set, so the binding is dirty before invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;
    public ItemEsimHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 10 slots: the root at 0 plus nine ids, the highest being 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemEsimHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order rather than slot numbers: tvHistoryPrice
        // comes first but reads slot 6, and the QR image is third but reads slot 1.
        super(bindingComponent, root, 0
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[6]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[3]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[9]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[4]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[5]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[7]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[8]
            );
        // Slot 0 is the root ConstraintLayout, which the parent does not expose, so it is kept
        // here.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind, so a pending binding is reported until
        // executeBindings runs.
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
        // With no variables declared, any id returns true and the value is not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag under the same lock that hasPendingBindings reads; there is nothing to
        // bind into the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
