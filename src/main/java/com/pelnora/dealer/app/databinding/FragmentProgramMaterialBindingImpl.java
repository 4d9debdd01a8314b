/*
 * Concrete binding for fragment_program_material: it finds the layout's views once and tracks
 * whether a rebind is pending. The public constructor has ViewDataBinding.mapBindings walk the
 * root into a three-slot array keyed by sViewsWithIds. The private constructor then casts the
 * slots into the parent's fields and calls invalidateAll. invalidateAll sets the dirty flag and
 * schedules a rebind, and executeBindings only clears it, since the layout has no variables or
 * observable fields.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomRecyclerview;

public class FragmentProgramMaterialBindingImpl extends FragmentProgramMaterialBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers index the array from mapBindings; slot 0 holds the root, so named views
        // start at 1.
        sViewsWithIds.put(R.id.rvProgramMaterialList, 1);
        sViewsWithIds.put(R.id.mainLytPm, 2);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1, every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentProgramMaterialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentProgramMaterialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Arguments follow the parent constructor's parameter order, not slot order: mainLytPm
            // comes from slot 2 and rvProgramMaterialList from slot 1.
            super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (CustomRecyclerview) bindings[1]            );
        // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag stores this binding on the root view so it
        // can be looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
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
        // Returns true for every variable id although nothing is stored, because the layout
        // declares no variables.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
	protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
		return false;
	}
}
