/*
 * Binds the eSIM SP history layout to typed view references, with no variables or expressions to
 * apply. The public constructor has mapBindings walk the root view tree into a six-slot array, and
 * the private constructor casts those slots into the superclass fields. invalidateAll,
 * hasPendingBindings and executeBindings share one dirty-flag word under the instance lock.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvifen.controlsmodule.CustomEditText;
import com.google.android.material.card.MaterialCardView;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.customview.CustomTextView;

public class FragmentEsimSpHistoryBindingImpl extends FragmentEsimSpHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Each slot must match the
        // index cast in the private constructor: rv_esim_his sits in slot 5 and becomes the
        // recycler argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_full, 1);
        sViewsWithIds.put(R.id.tv_title_daily_summary, 2);
        sViewsWithIds.put(R.id.tv_date_range, 3);
        sViewsWithIds.put(R.id.et_msisdn, 4);
        sViewsWithIds.put(R.id.rv_esim_his, 5);
    }

    public FragmentEsimSpHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are slot 0 for the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentEsimSpHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[1]
            , (CustomTextView) bindings[2]
            , (CustomTextView) bindings[3]
            , (CustomEditText) bindings[4]
            , (NestedScrollView) bindings[0]
            , (CustomRecyclerview_Revamped) bindings[5]
            );
        // The NestedScrollView in slot 0 is the root itself. Its tag is reset, then setRootTag
        // attaches this binding to the root.
        this.nestedScrollViewEsimHistory.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set, but the constructor ends in invalidateAll,
                // so it holds 1 until executeBindings runs.
                mDirtyFlags = 1L;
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
        // The layout has no variables, so the id and value are ignored and true is returned for
        // any input.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to views, so clearing the flag is the whole rebind and makes
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
