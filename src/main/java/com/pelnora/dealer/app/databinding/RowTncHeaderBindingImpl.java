/*
 * Binds the row layout that holds R.id.tvTNCDetail and R.id.tvTNCTitle. The public constructor has
 * ViewDataBinding.mapBindings walk the root into a three-slot array. The private constructor
 * passes the two text views to RowTncHeaderBinding and keeps the root LinearLayout itself. There
 * are no variables and no observed fields, so the single dirty flag only records whether a binding
 * pass is pending.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;

public class RowTncHeaderBindingImpl extends RowTncHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so these two ids take slots 1 and 2 and the array passed to
        // mapBindings needs size 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTNCDetail, 1);
        sViewsWithIds.put(R.id.tvTNCTitle, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public RowTncHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowTncHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[1]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout tag it was inflated with, now that the view
        // is bound.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit, and this call resets the flag to 1 and
        // schedules the first pass, which has nothing to bind.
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Returning false means no rebind is needed; the constructor passes 0 as the count of
        // observed fields.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is reported as handled, and the value is not kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
