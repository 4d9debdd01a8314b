/*
 * Builds the hotspot binding from an inflated tree. mapBindings fills 7 slots: slot 0 is the root
 * ConstraintLayout, and slots 1 to 6 are the views with ids in the static table. The private
 * constructor passes slots 1 to 6 to the superclass and keeps the root in its own field. The dirty
 * flag is set on creation and by invalidateAll and cleared by executeBindings, with no variables
 * bound.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.customview.CustomTextView;

public class FragmentHotspotPoiBindingImpl extends FragmentHotspotPoiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHotspotCode, 1);
        sViewsWithIds.put(R.id.tvHotspotSite, 2);
        sViewsWithIds.put(R.id.tvHotspotName, 3);
        sViewsWithIds.put(R.id.tvHotspotNear, 4);
        sViewsWithIds.put(R.id.rvHotspot, 5);
        sViewsWithIds.put(R.id.mainLytCi, 6);
    }
    /**
     * Every bit is set until the constructor's invalidateAll sets it to 1L.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentHotspotPoiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentHotspotPoiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the superclass's: bindings[6] (mainLytCi) comes first despite the highest
        // index, followed by slots 5, 1, 3, 4 and 2.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (CustomRecyclerview_Revamped) bindings[5]
            , (CustomTextView) bindings[1]
            , (CustomTextView) bindings[3]
            , (CustomTextView) bindings[4]
            , (CustomTextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag after mapping, so setRootTag can record this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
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
        // Keeps nothing and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
