/*
 * Implements the terms binding and coordinates it with two included header bindings. mapBindings
 * resolves slots 0 to 11. Slots 2 and 3 hold child bindings inflated from row_tnc_header inside
 * the container at slot 1. The dirty flag uses three bits: 0x1 for the main header, 0x2 for the
 * additional header and 0x4 for a full invalidation. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass their work on to both children, so the composite
 * behaves as one binding. Child change callbacks arrive through onFieldChange keyed by local field
 * id 0 or 1.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.BR;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

public class FragmentJossTermsBindingImpl extends FragmentJossTermsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 12 matches the slot count given to mapBindings. setIncludes says the view at slot 1
        // contains two row_tnc_header includes, stored in slots 2 and 3 in that order.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1
            , new String[] {"row_tnc_header", "row_tnc_header"}
            , new int[] {2, 3}
            , new int[] {R.layout.row_tnc_header,
                R.layout.row_tnc_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvTNC, 4);
        sViewsWithIds.put(R.id.tvBaseline, 5);
        sViewsWithIds.put(R.id.tvActual, 6);
        sViewsWithIds.put(R.id.rvListMain, 7);
        sViewsWithIds.put(R.id.rvLoyalty, 8);
        sViewsWithIds.put(R.id.rvAdditional, 9);
        sViewsWithIds.put(R.id.registerTV, 10);
        sViewsWithIds.put(R.id.tvEmpty, 11);
    }
    // views
    @NonNull
    private final NestedScrollView mboundView0;

    public FragmentJossTermsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentJossTermsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 reserves local field ids 0 and 1 for the two headers. bindings[2], the
        // first include, becomes llHeaderMain and bindings[3] becomes llHeaderAdditional.
        super(bindingComponent, root, 2
            , (CardView) bindings[4]
            , (LinearLayout) bindings[1]
            , (RowTncHeaderBinding) bindings[3]
            , (RowTncHeaderBinding) bindings[2]
            , (CustomTextView) bindings[10]
            , (RecyclerView) bindings[9]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[8]
            , (CustomTextView) bindings[6]
            , (CustomTextView) bindings[5]
            , (CustomTextView) bindings[11]
            );
        this.llData.setTag(null);
        // Links each child to this binding, so a rebind the child requests is routed through this
        // parent.
        setContainedBinding(this.llHeaderAdditional);
        setContainedBinding(this.llHeaderMain);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is the full-invalidation bit, separate from the per-header bits. Each child
                // is then invalidated too, because clearing this flag alone would not rebind them.
                mDirtyFlags = 0x4L;
        }
        llHeaderMain.invalidateAll();
        llHeaderAdditional.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending if this binding's own flags are non-zero. Otherwise it checks the
            // main header and then the additional one, and returns false only when all three are
            // clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llHeaderMain.hasPendingBindings()) {
            return true;
        }
        if (llHeaderAdditional.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        llHeaderMain.setLifecycleOwner(lifecycleOwner);
        llHeaderAdditional.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 goes to the main header and id 1 to the additional header. Any other id falls
        // through and returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeLlHeaderMain((RowTncHeaderBinding) object, fieldId);
            case 1 :
                return onChangeLlHeaderAdditional((RowTncHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlHeaderMain(RowTncHeaderBinding LlHeaderMain, int fieldId) {
        switch (fieldId) {
            // Only BR._all is handled. For example, with flags at 0 a change in the main header
            // gives 0 | 0x1 = 0x1, and the true result tells the base class a rebind is needed.
            // Any other fieldId returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLlHeaderAdditional(RowTncHeaderBinding LlHeaderAdditional, int fieldId) {
        switch (fieldId) {
            // Same handling as the main header, but sets bit 0x2. If the flags were 0x1, they
            // become 0x3.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before the children run, so a change raised during their execution
        // sets a fresh bit instead of being wiped. Then the main header and the additional header
        // each execute their own pending bindings, in that order.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(llHeaderMain);
        executeBindingsOn(llHeaderAdditional);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
