/*
 * Connects R.layout.shimmer_effect to ShimmerEffectBinding. mapBindings fills a twelve-slot array
 * using the id table below. The private constructor casts each slot to its view type and passes
 * them to the parent in the parent's field order. No variables or observed fields exist, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear one dirty flag
 * under the instance lock.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;

public class ShimmerEffectBindingImpl extends ShimmerEffectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Eleven ids take slots 1 to 11 and slot 0 is the root, which is why the public
        // constructor asks for an array of 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.otherProgramList, 1);
        sViewsWithIds.put(R.id.ivNotiIcon, 2);
        sViewsWithIds.put(R.id.clMissionGamification, 3);
        sViewsWithIds.put(R.id.clRewardGamification, 4);
        sViewsWithIds.put(R.id.view1, 5);
        sViewsWithIds.put(R.id.llPerformance, 6);
        sViewsWithIds.put(R.id.llPerformance1, 7);
        sViewsWithIds.put(R.id.cvRegistrationProgram, 8);
        sViewsWithIds.put(R.id.llRegistrationStatus, 9);
        sViewsWithIds.put(R.id.llAchievementHisto, 10);
        sViewsWithIds.put(R.id.llClaimSummary, 11);
    }

    public ShimmerEffectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ShimmerEffectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor, so the slot numbers jump around. For
        // example, clMissionGamification receives bindings[3] because R.id.clMissionGamification
        // was put with 3, and shimmerLayout receives bindings[0], the root.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[0]
            , (android.view.View) bindings[5]
            );
        // The root is reached through the inherited shimmerLayout field, so no private root field
        // is kept here.
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        // This moves the flag from all bits set to 1 and asks for a first pass.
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
        // This returns true for every variableId without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the same lock as invalidateAll keeps reads of the long flag in
        // hasPendingBindings consistent across threads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
