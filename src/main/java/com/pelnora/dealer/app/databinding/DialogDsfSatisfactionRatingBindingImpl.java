/*
 * Binds the satisfaction-rating dialog layout with no data expressions. A static table gives each
 * of 22 view ids a slot, and mapBindings fills an array of 23 views with the root in slot 0. The
 * private constructor then casts each slot to its widget type and passes them to the superclass.
 * The dirty flags only record whether the first, empty rebind is still pending: invalidateAll sets
 * it and executeBindings clears it.
 */
package com.pelnora.dealer.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.pelnora.dealer.app.R;

public class DialogDsfSatisfactionRatingBindingImpl extends DialogDsfSatisfactionRatingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
     * slots run from 1 to 22, and each must match the index cast in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvSubTitle, 3);
        sViewsWithIds.put(R.id.rvRating, 4);
        sViewsWithIds.put(R.id.rvCategory, 5);
        sViewsWithIds.put(R.id.tvQuestion, 6);
        sViewsWithIds.put(R.id.etComment, 7);
        sViewsWithIds.put(R.id.rvSuggestion, 8);
        sViewsWithIds.put(R.id.tvQuestion2, 9);
        sViewsWithIds.put(R.id.etComment2, 10);
        sViewsWithIds.put(R.id.linearLayoutCheckBox, 11);
        sViewsWithIds.put(R.id.cbByYes, 12);
        sViewsWithIds.put(R.id.cbByNo, 13);
        sViewsWithIds.put(R.id.llInnerView, 14);
        sViewsWithIds.put(R.id.llDetailVisit, 15);
        sViewsWithIds.put(R.id.tvDetailVisit, 16);
        sViewsWithIds.put(R.id.lLActivity, 17);
        sViewsWithIds.put(R.id.imageViewActivity, 18);
        sViewsWithIds.put(R.id.linearLayoutActivity, 19);
        sViewsWithIds.put(R.id.rvActivity, 20);
        sViewsWithIds.put(R.id.tvSubmit, 21);
        sViewsWithIds.put(R.id.tv_cancel, 22);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogDsfSatisfactionRatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array size: the root in slot 0 plus the 22 slots registered above. A view
        // added to the table needs this count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DialogDsfSatisfactionRatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 means no observable fields are tracked. The casts follow the superclass
        // parameter order, not slot order; for example, slot 13 goes first and slot 12 second.
        super(bindingComponent, root, 0
            , (com.pelnora.dealer.app.controls.CustomCheckBox) bindings[13]
            , (com.pelnora.dealer.app.controls.CustomCheckBox) bindings[12]
            , (com.pelnora.dealer.app.controls.CustomEditText) bindings[7]
            , (com.pelnora.dealer.app.controls.CustomEditText) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[22]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[16]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[6]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[9]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[3]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[21]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on the root, so the
        // binding can later be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every dirty bit, replaces them with the single
        // bit 0x1, and schedules a rebind.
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
        return true;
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
