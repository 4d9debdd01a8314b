/*
 * Wires R.layout.template_filter_spinner into TemplateFilterSpinnerBinding. mapBindings fills a
 * five-slot array from the id table. The private constructor casts the slots to the parent's view
 * fields and keeps the root CardView itself. No variables or observed fields exist, so the dirty
 * flag only marks a pending pass, which binds nothing.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;

public class TemplateFilterSpinnerBindingImpl extends TemplateFilterSpinnerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The four ids take slots 1 to 4, and slot 0 holds the root, giving the array size 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.page_title, 1);
        sViewsWithIds.put(R.id.rg_sorting, 2);
        sViewsWithIds.put(R.id.cblowestPrice, 3);
        sViewsWithIds.put(R.id.cbhighestPrice, 4);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public TemplateFilterSpinnerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TemplateFilterSpinnerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument takes its slot from the table above. For example, cbhighestPrice gets
        // bindings[4] because R.id.cbhighestPrice maps to 4.
        super(bindingComponent, root, 0
            , (com.pelnora.dealer.app.customview.CustomRadioButton) bindings[4]
            , (com.pelnora.dealer.app.customview.CustomRadioButton) bindings[3]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[1]
            , (android.widget.RadioGroup) bindings[2]
            );
        // The cast throws ClassCastException if the layout's root is not a CardView.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag drops from all bits set to 1, and the first pass is requested.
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
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is accepted, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock makes hasPendingBindings return false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
