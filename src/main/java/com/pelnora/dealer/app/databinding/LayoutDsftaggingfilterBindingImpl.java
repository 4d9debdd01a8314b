/*
 * Provides the concrete binding for layout_dsftaggingfilter. mapBindings fills a 9-slot array from
 * the root: slot 0 is the MaterialCardView root and slots 1 to 8 follow sViewsWithIds. The private
 * constructor passes the eight id'd views to the superclass in its parameter order and keeps the
 * root privately. A single dirty flag, set by invalidateAll and cleared by executeBindings, marks
 * pending work; no data is bound.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;

public class LayoutDsftaggingfilterBindingImpl extends LayoutDsftaggingfilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // maps each view id to its slot in the bindings array
    static {
        // Ids such as et_prefix and ll_nostatus are matched to fields etPrefix and llNostatus only
        // through these slot numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.periodFromDateET, 1);
        sViewsWithIds.put(R.id.periodToDateET, 2);
        sViewsWithIds.put(R.id.ll_nostatus, 3);
        sViewsWithIds.put(R.id.mobile_number_dealer_layout, 4);
        sViewsWithIds.put(R.id.et_prefix, 5);
        sViewsWithIds.put(R.id.customerMobileFilterET, 6);
        sViewsWithIds.put(R.id.llSpinner, 7);
        sViewsWithIds.put(R.id.ivSearch, 8);
    }
    @NonNull
    private final MaterialCardView mboundView0;

    public LayoutDsftaggingfilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutDsftaggingfilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, customerMobileFilterET is slot 6 but goes in first, and ivSearch is slot 8
        // and goes in third.
        super(bindingComponent, root, 0
            , (CustomEditText) bindings[6]
            , (CustomEditText) bindings[5]
            , (CustomTextView) bindings[8]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[4]
            , (CustomTextView) bindings[1]
            , (CustomTextView) bindings[2]
            );
        // The root is held only here, because the superclass has no field for it.
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit used; hasPendingBindings checks for non-zero.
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
        // Every variable id is accepted and ignored.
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
