/*
 * Concrete binding for the survey history layout: a ConstraintLayout root plus eight views found
 * by id. The static table gives each id a slot in the array that mapBindings fills. The private
 * constructor passes those slots to the superclass fields and then marks the binding dirty. With
 * no variables or observed fields, a binding pass only clears the dirty flag.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public class FragmentSurveyHistoryoutletBindingImpl extends FragmentSurveyHistoryoutletBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Values are slots in the bindings array. Slot 0 is the root, so these ids take slots 1 to
        // 8.
        sViewsWithIds.put(R.id.etSurveyHistory, 1);
        sViewsWithIds.put(R.id.tvSearchSurveyHistory, 2);
        sViewsWithIds.put(R.id.view11, 3);
        sViewsWithIds.put(R.id.ll_survey_history, 4);
        sViewsWithIds.put(R.id.tvSurveyDate, 5);
        sViewsWithIds.put(R.id.tvSurveyName, 6);
        sViewsWithIds.put(R.id.tvSurveyView, 7);
        sViewsWithIds.put(R.id.recyclerViewSurveyHistory, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public FragmentSurveyHistoryoutletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 covers the root plus the eight mapped ids, so it must stay above the largest
        // slot in the table, which is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSurveyHistoryoutletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order, so slot 8, the recycler
        // view, is the third view argument. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.pelnora.dealer.app.controls.CustomEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped) bindings[8]
            , (com.selvifen.controlsmodule.CustomTextView) bindings[2]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[5]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[6]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[7]
            , (android.view.View) bindings[3]
            );
        // The root's tag is cleared after mapping, and setRootTag then stores this binding on root
        // so a later bind on the same view can find it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
