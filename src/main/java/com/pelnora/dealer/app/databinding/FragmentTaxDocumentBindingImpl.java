/*
 * Concrete binding for the tax document layout: a ConstraintLayout root with nine views found by
 * id. The static table assigns each id a slot, and mapBindings fills a ten-slot array from the
 * view tree. The constructor casts those slots into the superclass fields, then marks itself dirty
 * and requests a rebind. No variables or observed fields exist, so a binding pass only resets
 * mDirtyFlags.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public class FragmentTaxDocumentBindingImpl extends FragmentTaxDocumentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Values are slots 1 to 9 in the bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.shimmer_layout_tax_doc, 2);
        sViewsWithIds.put(R.id.cLTaxDoc, 3);
        sViewsWithIds.put(R.id.tvTaxType, 4);
        sViewsWithIds.put(R.id.spTaxType, 5);
        sViewsWithIds.put(R.id.tvTaxDocMonths, 6);
        sViewsWithIds.put(R.id.spTaxDocMonths, 7);
        sViewsWithIds.put(R.id.tvNote, 8);
        sViewsWithIds.put(R.id.btnDownload, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public FragmentTaxDocumentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 and the nine ids up to slot 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentTaxDocumentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so btnDownload in slot
        // 9 comes first and tvTitle in slot 1 comes last.
        super(bindingComponent, root, 0
            , (com.selvifen.controlsmodule.CustomTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[7]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[5]
            , (com.selvifen.controlsmodule.CustomTextView) bindings[8]
            , (com.selvifen.controlsmodule.CustomTextView) bindings[6]
            , (com.selvifen.controlsmodule.CustomTextView) bindings[4]
            , (com.selvifen.controlsmodule.CustomTextView) bindings[1]
            );
        // The root's tag is cleared once mapping is done. setRootTag then stores this binding on
        // root, and invalidateAll schedules the first pass.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Still true right after construction, because invalidateAll set the flag to 1. It
            // turns false only after executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    
}
