/*
 * Connects the rating dialog layout to its parent binding. A static table gives 13 view IDs the
 * slots 1 to 13, and mapBindings fills a 14-slot array from the view tree. The private constructor
 * casts each slot into the parent's argument order and keeps the root RelativeLayout separately.
 * With no variables or observables, the dirty-flag methods only set, test and clear one flag.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;

public class PopupRatingDialogBindingImpl extends PopupRatingDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots follow the table, not the parent's argument order. For example, R.id.tvHeading
        // gets slot 1 but is the ninth view passed to the parent, and R.id.bt_submit gets slot 13
        // and fills btSubmit, the second.
        sViewsWithIds.put(R.id.tvHeading, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.rvRating, 3);
        sViewsWithIds.put(R.id.tvSubTitle, 4);
        sViewsWithIds.put(R.id.moreInfo, 5);
        sViewsWithIds.put(R.id.tvCategory, 6);
        sViewsWithIds.put(R.id.rvCategory, 7);
        sViewsWithIds.put(R.id.tvQuestion, 8);
        sViewsWithIds.put(R.id.etComment, 9);
        sViewsWithIds.put(R.id.tvMaxCharacters, 10);
        sViewsWithIds.put(R.id.rvSuggestion, 11);
        sViewsWithIds.put(R.id.btLate, 12);
        sViewsWithIds.put(R.id.bt_submit, 13);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * All bits start set, then invalidateAll in the constructor sets it to 0x1 until
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
          return true;
    }

    public PopupRatingDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus 13 IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PopupRatingDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument positions must match the parent's parameter list. Swapping two slots of the
        // same type would compile but bind the wrong view.
        super(bindingComponent, root, 0
            , (CustomTextView) bindings[12]
            , (CustomTextView) bindings[13]
            , (CustomEditText) bindings[9]
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[11]
            , (CustomTextView) bindings[6]
            , (CustomTextView) bindings[1]
            , (CustomTextView) bindings[10]
            , (CustomTextView) bindings[8]
            , (CustomTextView) bindings[4]
            , (CustomTextView) bindings[2]
            );
        // The root sits in slot 0. Its tag is cleared, and setRootTag stores this binding on it
        // for later lookup.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first rebind.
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
            // A nonzero flag means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, since nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings()  {
        synchronized(this) {
            // Only the flag is reset, with no view updates.
            mDirtyFlags = 0;
        }
    }
}
