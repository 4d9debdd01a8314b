/*
 * Builds the concrete binding for item_tax_document. mapBindings fills a 5-slot array: slot 0 is
 * the root and slots 1 to 4 come from sViewsWithIds. The superclass receives the four id'd views.
 * The ConstraintLayout root is kept only privately in mboundView0. A dirty flag that invalidateAll
 * sets and executeBindings clears tracks pending work; no data is bound.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvifen.controlsmodule.CustomTextView;
import com.pelnora.dealer.app.R;

public class ItemTaxDocumentBindingImpl extends ItemTaxDocumentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // maps each view id to its slot in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivFileImage, 1);
        sViewsWithIds.put(R.id.tvTexDocumentTitle, 2);
        sViewsWithIds.put(R.id.tvTexDoucmentData, 3);
        sViewsWithIds.put(R.id.ivDownload, 4);
    }
    /**
     * Root from slot 0, not exposed by the superclass, so callers reach it only through getRoot().
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemTaxDocumentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemTaxDocumentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ivDownload is slot 4 but goes in first, and ivFileImage is slot 1 but goes in second,
        // following the superclass's parameter order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (CustomTextView) bindings[2]
            , (CustomTextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout tag mapBindings read, before setRootTag stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set; the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
