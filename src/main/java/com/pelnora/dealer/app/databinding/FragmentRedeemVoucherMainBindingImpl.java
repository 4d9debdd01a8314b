/*
 * Connects the redeem voucher binding to an inflated tree. mapBindings fills a three-slot array as
 * sViewsWithIds lists them: the root in slot 0, the TabLayout in slot 1 and the ViewPager2 in slot
 * 2. The private constructor casts those slots into the base fields, keeps the root, attaches this
 * binding to it and calls invalidateAll. The dirty flag set there stays nonzero until
 * executeBindings clears it.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;

/**
 * Binding without variables or expressions; it only exposes the views of the layout.
 */
public class FragmentRedeemVoucherMainBindingImpl extends FragmentRedeemVoucherMainBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each listed id gets a fixed slot, so the private constructor can cast by index without
        // searching the tree.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tlVoucherRedeemHistory, 1);
        sViewsWithIds.put(R.id.vp2VoucherRedeemHistory, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentRedeemVoucherMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentRedeemVoucherMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TabLayout) bindings[1]
            , (ViewPager2) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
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
        // Read under the same lock that invalidateAll and executeBindings use, so a flag set on
        // one thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
