/*
 * Connects the popup_appupdate layout to its parent binding. The view tree is scanned into a
 * six-slot array using the ID table, each slot is cast and handed to the parent constructor, and
 * the root RelativeLayout is kept in its own field. No variables are bound, so a rebind only
 * clears a dirty flag.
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

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

public class PopupAppupdateBindingImpl extends PopupAppupdateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root, so the five IDs take 1 to 5. For example, R.id.ivClose is slot 5,
        // cast to ImageView and passed first to the parent.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvMessage, 2);
        sViewsWithIds.put(R.id.tvUpdateOk, 3);
        sViewsWithIds.put(R.id.tvUpdateCancel, 4);
        sViewsWithIds.put(R.id.ivClose, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * All bits start set; invalidateAll in the constructor narrows the value to bit 0 until
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
          return true;
    }

    public PopupAppupdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PopupAppupdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (CustomTextView) bindings[2]
            , (CustomTextView) bindings[1]
            , (CustomTextView) bindings[4]
            , (CustomTextView) bindings[3]
            );
        // The root is not one of the parent's fields, so it is held here. Its tag is cleared, then
        // setRootTag lets the binding be found from the root view.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind.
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
            // Any nonzero flag value reports a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A field count of 0 leaves nothing observed, so false is returned.
        return false;
    }

    @Override
    protected void executeBindings()  {
        synchronized(this) {
            // No bound values exist, so only the flag is reset.
            mDirtyFlags = 0;
        }
    }
}
