/*
 * Fills the SPOri main binding from an inflated fragment_esim_spori_main tree whose
 * ConstraintLayout root is kept privately. mapBindings gathers five slots, the root at 0 and four
 * id-mapped views after it, and the private constructor casts them into the superclass fields. The
 * layout declares no variables, so invalidateAll, hasPendingBindings and executeBindings only set,
 * read and clear one dirty-flag word under the instance lock.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;

public class FragmentEsimSporiMainBindingImpl extends FragmentEsimSporiMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids follow layout order, but the superclass wants errorLL first, so the
        // constructor reads slot 3 before slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayoutSPOri, 1);
        sViewsWithIds.put(R.id.viewPagerSPOri, 2);
        sViewsWithIds.put(R.id.errorLL, 3);
        sViewsWithIds.put(R.id.rvDummy, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentEsimSporiMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots hold the root plus four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentEsimSporiMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are passed, which keeps onFieldChange idle.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (CustomRecyclerview_Revamped) bindings[4]
            , (TabLayout) bindings[1]
            , (ViewPager) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Resets the root's tag, then setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means pending. requestRebind then queues executeBindings.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock so a concurrent invalidateAll or executeBindings is seen
            // consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, yet true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so false is always returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work of a rebind here is to reset the flag to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
