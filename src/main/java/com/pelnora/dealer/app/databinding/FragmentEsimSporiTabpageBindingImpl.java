/*
 * Fills the SPOri tab page binding from an inflated fragment_esim_spori_tabpage tree and keeps its
 * ConstraintLayout root privately. mapBindings builds six slots, the root at 0 and five id-mapped
 * views at 1 to 5, and the private constructor casts those slots into the superclass argument
 * order. With no variables, the binding cycle is one dirty-flag word, set by invalidateAll, read
 * by hasPendingBindings and cleared by executeBindings, all under the instance lock.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvifen.controlsmodule.CustomEditText;
import com.selvifen.controlsmodule.CustomTextView;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.controls.pagination.PaginationControl;

public class FragmentEsimSporiTabpageBindingImpl extends FragmentEsimSporiTabpageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow layout order. The private constructor relies on them, for example
        // nested_scrollView_SPOri at 3 and rv_SPOri at 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_msisdn_SPOri, 1);
        sViewsWithIds.put(R.id.tv_sockt_txt, 2);
        sViewsWithIds.put(R.id.nested_scrollView_SPOri, 3);
        sViewsWithIds.put(R.id.rv_SPOri, 4);
        sViewsWithIds.put(R.id.paginationControl, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentEsimSporiTabpageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is one root slot plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentEsimSporiTabpageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts reorder slots 1, 3, 5, 4, 2 to fit the parameter order, with zero observed
        // fields.
        super(bindingComponent, root, 0
            , (CustomEditText) bindings[1]
            , (NestedScrollView) bindings[3]
            , (PaginationControl) bindings[5]
            , (CustomRecyclerview_Revamped) bindings[4]
            , (CustomTextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Resets the root's tag, and setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A value of 1 marks the binding pending until the scheduled executeBindings
                // clears it.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read shares the lock with the writes in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The id and value are ignored, and true is returned whatever they are.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are evaluated; clearing the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
