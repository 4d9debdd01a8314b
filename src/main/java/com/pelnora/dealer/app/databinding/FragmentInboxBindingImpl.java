/*
 * Implements the inbox binding with no variables and no observed fields. The static table gives
 * ids for slots 1 to 4, and mapBindings fills a 5-slot array. Unlike the hotspot binding, the root
 * view in slot 0 is itself exposed as swipeRefreshLayout instead of being kept in a private field.
 * The dirty flag only tracks whether a rebind is outstanding, and executeBindings clears it.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;

public class FragmentInboxBindingImpl extends FragmentInboxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.materiallyt, 1);
        sViewsWithIds.put(R.id.title_header, 2);
        sViewsWithIds.put(R.id.iv_delete_all, 3);
        sViewsWithIds.put(R.id.rv_inbox, 4);
    }

    public FragmentInboxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 covers slots 0 to 4; slot 0 is the root, and it has no entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentInboxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The swipe-refresh field takes bindings[0] because it is the layout root. The other casts
        // follow the slot numbers in the static table.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (MaterialCardView) bindings[1]
            , (CustomRecyclerview_Revamped) bindings[4]
            , (CustomSwipeToRefresh) bindings[0]
            , (RelativeLayout) bindings[2]
            );
        // Clears the root's lookup tag before setRootTag attaches this binding to root.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single bit as dirty and then asks for a rebind. The rebind only resets
                // the flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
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
