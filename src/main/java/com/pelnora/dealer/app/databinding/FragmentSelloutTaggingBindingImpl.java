/*
 * Maps the sell-out tagging layout onto its binding's fields and tracks one dirty flag. The public
 * constructor has mapBindings collect the root and the thirteen ids listed in sViewsWithIds into a
 * fourteen-slot array. The private constructor casts each slot into the base-class fields in
 * parameter order, keeps the root and calls invalidateAll, which sets the flag and requests a
 * rebind. executeBindings only clears the flag, and setVariable and onFieldChange change no state.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

/**
 * Binding without variables or expressions; it only exposes the views of the layout.
 */
public class FragmentSelloutTaggingBindingImpl extends FragmentSelloutTaggingBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the listing, 1 to 13, with slot 0 kept for the root; that is why
        // mapBindings is asked for 14 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tl_sim4_gtagging, 1);
        sViewsWithIds.put(R.id.vpSIMTagging, 2);
        sViewsWithIds.put(R.id.nsvSummary, 3);
        sViewsWithIds.put(R.id.cardllyt, 4);
        sViewsWithIds.put(R.id.cardllytProductName, 5);
        sViewsWithIds.put(R.id.llProductStock, 6);
        sViewsWithIds.put(R.id.cardllytProductName111, 7);
        sViewsWithIds.put(R.id.llProductStock111, 8);
        sViewsWithIds.put(R.id.tv_note_txt, 9);
        sViewsWithIds.put(R.id.tvNote, 10);
        sViewsWithIds.put(R.id.nsvSellIn, 11);
        sViewsWithIds.put(R.id.rvSellInHistory, 12);
        sViewsWithIds.put(R.id.mainLyt2, 13);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentSelloutTaggingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSelloutTaggingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the base parameters: cardllytProductName111 is the third argument
        // but slot 7, llProductStock is the fourth but slot 6, and tlSIM4GTagging comes from slot
        // 1, the id tl_sim4_gtagging.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[13]
            , (NestedScrollView) bindings[11]
            , (NestedScrollView) bindings[3]
            , (RecyclerView) bindings[12]
            , (TabLayout) bindings[1]
            , (CustomTextView) bindings[10]
            , (CustomTextView) bindings[9]
            , (ViewPager) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root, so lookups from that view return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with the single flag 1;
                // hasPendingBindings then reports true until executeBindings writes 0.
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
