package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete binding for the Mobo payment details layout. It declares no variables and observes no
 * fields, so a binding pass only clears the dirty flags.
 */
public class DialogMoboPaymentDetailsBindingImpl extends DialogMoboPaymentDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts. Every view that has an id is listed directly below.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is not listed because it
        // holds the root. Slots run 1 to 31, so the array needs 32 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362084, 1);
        sViewsWithIds.put(2131364447, 2);
        sViewsWithIds.put(2131364446, 3);
        sViewsWithIds.put(2131362083, 4);
        sViewsWithIds.put(2131364445, 5);
        sViewsWithIds.put(2131364448, 6);
        sViewsWithIds.put(2131362997, 7);
        sViewsWithIds.put(2131364835, 8);
        sViewsWithIds.put(2131362689, 9);
        sViewsWithIds.put(2131364837, 10);
        sViewsWithIds.put(2131364836, 11);
        sViewsWithIds.put(2131362690, 12);
        sViewsWithIds.put(2131362999, 13);
        sViewsWithIds.put(2131363762, 14);
        sViewsWithIds.put(2131363073, 15);
        sViewsWithIds.put(2131365139, 16);
        sViewsWithIds.put(2131365108, 17);
        sViewsWithIds.put(2131363072, 18);
        sViewsWithIds.put(2131365135, 19);
        sViewsWithIds.put(2131364987, 20);
        sViewsWithIds.put(2131362215, 21);
        sViewsWithIds.put(2131365133, 22);
        sViewsWithIds.put(2131364279, 23);
        sViewsWithIds.put(2131364271, 24);
        sViewsWithIds.put(2131363595, 25);
        sViewsWithIds.put(2131364444, 26);
        sViewsWithIds.put(2131364511, 27);
        sViewsWithIds.put(2131364209, 28);
        sViewsWithIds.put(2131364228, 29);
        sViewsWithIds.put(2131364443, 30);
        sViewsWithIds.put(2131365197, 31);
    }
    /**
     * Starts at -1, so every bit counts as dirty before the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DialogMoboPaymentDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                               @NonNull View root) {
        // The 32 passed here must be one more than the highest slot in sViewsWithIds (31). A
        // smaller size would drop views.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private DialogMoboPaymentDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                                View root, Object[] bindings) {
        // Each cast slot must match the id mapping above. For example, slot 0 is the root
        // NestedScrollView, and slot 31 is the plain View.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[13]
                , (androidx.recyclerview.widget.RecyclerView) bindings[25]
                , (com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped) bindings[14]
                , (androidx.core.widget.NestedScrollView) bindings[0]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[28]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[29]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[24]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[23]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[20]
                , (com.selvifen.controlsmodule.CustomTextView) bindings[30]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[26]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[5]
                , (com.selvifen.controlsmodule.CustomTextView) bindings[3]
                , (com.selvifen.controlsmodule.CustomTextView) bindings[2]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[6]
                , (com.pelnora.dealer.app.customview.CustomButton) bindings[27]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[17]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[22]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[19]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[16]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[8]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[11]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[10]
                , (android.view.View) bindings[31]
        );
        // Clears the layout tag on the root so it is not mistaken for another binding root. The
        // next line then sets this binding's own tag.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. Setting it schedules one binding pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no layout variables, so any id is reported as accepted without being stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (the local field count is 0), so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate. The pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

}
