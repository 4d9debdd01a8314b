/*
 * Concrete binding for the rating row. A static table maps three view ids to slots 1 to 3 of the
 * bindings array, slot 0 being the root linear layout, and the constructor casts each slot into
 * the parent's fields. The layout binds no variables or observed fields, so the dirty flag only
 * moves between invalidated and clear, and a rebind touches no view.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;

public class ItemDsfRatisfactionRatingBindingImpl extends ItemDsfRatisfactionRatingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the casts in the private constructor; for example, tvRatingText
        // is slot 3 and is passed as the fourth view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivRatingIcon, 1);
        sViewsWithIds.put(R.id.ivRatingIcon1, 2);
        sViewsWithIds.put(R.id.tvRatingText, 3);
    }

    /**
     * Starts with every bit set, so the binding already counts as dirty before the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    public ItemDsfRatisfactionRatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 4 slots, one more than the highest index in sViewsWithIds plus the root at slot
        // 0; a smaller count would leave casts below out of range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDsfRatisfactionRatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[3]
            );
        // The root view's tag is cleared, and setRootTag then records this binding on the root so
        // a later bind on the same view can find it.
        this.mainLinearLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings first runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held, so every id gets true and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change can
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag under the lock; there are no expressions to write into the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
