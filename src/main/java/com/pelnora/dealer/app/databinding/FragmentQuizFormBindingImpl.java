/*
 * Concrete binding for fragment_quiz_form that finds its views once and tracks one pending-rebind
 * flag. The public constructor has ViewDataBinding.mapBindings fill a seven-slot array from
 * sViewsWithIds, with the root in slot 0. The private constructor casts those slots into the
 * parent's fields and then calls invalidateAll. Because the layout has no variables,
 * executeBindings only clears the flag that invalidateAll sets.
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

import com.selvifen.controlsmodule.CustomTextView;
import com.pelnora.dealer.app.R;

public class FragmentQuizFormBindingImpl extends FragmentQuizFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots follow this order, not field order: view3 is slot 1, tvQuiz 2, tvQuizName 3, view1
        // 4, llInnerView 5, tvSubmit 6.
        sViewsWithIds.put(R.id.view3, 1);
        sViewsWithIds.put(R.id.tvQuiz, 2);
        sViewsWithIds.put(R.id.tvQuizName, 3);
        sViewsWithIds.put(R.id.view1, 4);
        sViewsWithIds.put(R.id.llInnerView, 5);
        sViewsWithIds.put(R.id.tvSubmit, 6);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * All bits are set at the start, so hasPendingBindings is true until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentQuizFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            // The count 7 is the six named views plus the root in slot 0.
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentQuizFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (CustomTextView) bindings[2]
            , (CustomTextView) bindings[3]
            , (CustomTextView) bindings[6]
            , (View) bindings[4]
            , (View) bindings[1]
            );
        // The cast requires the layout's root to be a ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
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
        // Accepts every variable id without storing anything.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending rebind; requestRebind then schedules
                // executeBindings, which resets the flag to 0.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
	protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
		return false;
	}
}
