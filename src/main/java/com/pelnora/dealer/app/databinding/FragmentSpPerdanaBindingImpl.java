package com.pelnora.dealer.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Concrete binding; view lookups happen once in mapBindings and nothing is rebound afterwards.
 */
public class FragmentSpPerdanaBindingImpl extends FragmentSpPerdanaBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // maps view ids to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is an index into the bindings array and must match the cast at that index in
        // the private constructor; reordering here without updating the casts would mismatch view
        // types.
        sViewsWithIds.put(2131363269, 1);
        sViewsWithIds.put(2131363371, 2);
        sViewsWithIds.put(2131362883, 3);
        sViewsWithIds.put(2131364055, 4);
        sViewsWithIds.put(2131363474, 5);
        sViewsWithIds.put(2131364636, 6);
        sViewsWithIds.put(2131364921, 7);
        sViewsWithIds.put(2131362892, 8);
        sViewsWithIds.put(2131363283, 9);
        sViewsWithIds.put(2131362460, 10);
        sViewsWithIds.put(2131362440, 11);
        sViewsWithIds.put(2131363546, 12);
        sViewsWithIds.put(2131362629, 13);
        sViewsWithIds.put(2131363086, 14);
        sViewsWithIds.put(2131362718, 15);
        sViewsWithIds.put(2131362562, 16);
        sViewsWithIds.put(2131363782, 17);
        sViewsWithIds.put(2131362986, 18);
        sViewsWithIds.put(2131363990, 19);
        sViewsWithIds.put(2131364083, 20);
        sViewsWithIds.put(2131365262, 21);
        sViewsWithIds.put(2131362851, 22);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSpPerdanaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root at index 0 plus the 22 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private FragmentSpPerdanaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                         View root, Object[] bindings) {
        // Indices are not in field order, e.g. etMobileNumber comes from bindings[11] and etPrefix
        // from bindings[10].
        super(bindingComponent, root, 0
                , (com.pelnora.dealer.app.controls.CustomEditText) bindings[11]
                , (com.pelnora.dealer.app.controls.CustomEditText) bindings[10]
                , (android.widget.FrameLayout) bindings[16]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[18]
                , (com.google.android.material.card.MaterialCardView) bindings[1]
                , (android.widget.RelativeLayout) bindings[9]
                , (androidx.core.widget.NestedScrollView) bindings[2]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[5]
                , (android.widget.ProgressBar) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[17]
                , (android.widget.LinearLayout) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (com.google.android.material.tabs.TabLayout) bindings[20]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[7]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[6]
                , (androidx.viewpager2.widget.ViewPager2) bindings[21]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root tag so it is not mistaken for a binding tag; setRootTag then attaches
        // this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single dirty bit; with no variables this only forces one empty rebind pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id without storing it.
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
            // Resetting the flags is all executeBindings does, since the layout declares nothing
            // to bind.
            mDirtyFlags = 0;
        }
    }
}
