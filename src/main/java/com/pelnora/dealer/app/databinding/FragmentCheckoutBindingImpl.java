/*
 * Constructs the check-out binding. mapBindings fills an eleven-slot array from the root and the
 * ten ids in sViewsWithIds, the typed views go to the parent, and the root LinearLayout is kept
 * from slot 0. Nothing is bound from data, so the binding's lifecycle comes down to a dirty flag:
 * invalidateAll sets it in the constructor, hasPendingBindings reports it and executeBindings
 * clears it.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

/**
 * Binding without variables or expressions; it only exposes the views of the layout.
 */
public class FragmentCheckoutBindingImpl extends FragmentCheckoutBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indexes run from tvHeading at 1 to tvCheckOut at 10, and mapBindings stores each view at
        // the index of its id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHeading, 1);
        sViewsWithIds.put(R.id.hotspot, 2);
        sViewsWithIds.put(R.id.hotspotOption, 3);
        sViewsWithIds.put(R.id.hotspotName, 4);
        sViewsWithIds.put(R.id.hotspotCode, 5);
        sViewsWithIds.put(R.id.hotspotType, 6);
        sViewsWithIds.put(R.id.add_new_hotspot, 7);
        sViewsWithIds.put(R.id.tvAddress, 8);
        sViewsWithIds.put(R.id.tvError, 9);
        sViewsWithIds.put(R.id.tvCheckOut, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentCheckoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCheckoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameter order, so addNewHotspot comes first
        // from slot 7 and tvHeading comes last from slot 1. Swapping two TextView slots here would
        // still compile but would bind the wrong views.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (CustomTextView) bindings[10]
            , (CustomTextView) bindings[9]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Resets the plain view tag on the root after mapBindings has located it.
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
            // Returns true for every id without storing the value.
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
