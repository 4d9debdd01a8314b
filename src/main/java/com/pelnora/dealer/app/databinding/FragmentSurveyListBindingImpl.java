/*
 * Concrete binding for the survey list layout: a ConstraintLayout root and five views found by id.
 * The id table gives each view a slot in the array that mapBindings fills. The constructor hands
 * those slots to the superclass fields, then marks the binding dirty and requests a rebind. No
 * variables or observed fields exist, so executeBindings only resets the dirty flag.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public class FragmentSurveyListBindingImpl extends FragmentSurveyListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Values are slot indexes 1 to 5; slot 0 belongs to the root.
        sViewsWithIds.put(R.id.ll_survey_list, 1);
        sViewsWithIds.put(R.id.tvEndPeriod, 2);
        sViewsWithIds.put(R.id.tvSurveyName, 3);
        sViewsWithIds.put(R.id.tvSurveyAction, 4);
        sViewsWithIds.put(R.id.recyclerViewSurveyList, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public FragmentSurveyListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus five ids, the highest at slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSurveyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so tvSurveyAction in
        // slot 4 is passed before tvSurveyName in slot 3.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped) bindings[5]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[2]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[4]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on root, and invalidateAll then schedules the first pass,
        // which only clears mDirtyFlags.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0L;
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    
}
