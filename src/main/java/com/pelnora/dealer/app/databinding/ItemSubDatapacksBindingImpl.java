/*
 * Supplies the concrete binding for item_sub_datapacks. mapBindings fills a 17-slot array from the
 * root view, using sViewsWithIds for the views that have ids. The private constructor casts those
 * slots into ItemSubDatapacksBinding in that class's parameter order. A single dirty flag, set by
 * invalidateAll and cleared by executeBindings, is the only state this class adds, and no data is
 * bound.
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

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

public class ItemSubDatapacksBindingImpl extends ItemSubDatapacksBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // maps each view id to its slot in the bindings array
    static {
        // Slot 0 is the root, leaving 16 ids here. Ids such as tv_title differ in spelling from
        // fields such as tvTitle, so the match rests on slot order, not on names.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llmain, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_price, 3);
        sViewsWithIds.put(R.id.tvDesc11, 4);
        sViewsWithIds.put(R.id.tv_strick_amount, 5);
        sViewsWithIds.put(R.id.tv_amount, 6);
        sViewsWithIds.put(R.id.ll_new_sp, 7);
        sViewsWithIds.put(R.id.tvDesc1, 8);
        sViewsWithIds.put(R.id.tv_actual_price1, 9);
        sViewsWithIds.put(R.id.ll_customer_price, 10);
        sViewsWithIds.put(R.id.tvcustomerPrice, 11);
        sViewsWithIds.put(R.id.tv_recommend_customer_price, 12);
        sViewsWithIds.put(R.id.tvDesc, 13);
        sViewsWithIds.put(R.id.tvDisclaimer, 14);
        sViewsWithIds.put(R.id.viewWhite, 15);
        sViewsWithIds.put(R.id.viewGray, 16);
    }

    public ItemSubDatapacksBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * For example, tv_title sits in slot 2 and is passed fourteenth, into tvTitle; viewGray takes
     * slot 16 and viewWhite takes slot 15.
     */
    private ItemSubDatapacksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[1]
            , (CustomTextView) bindings[9]
            , (CustomTextView) bindings[6]
            , (CustomTextView) bindings[13]
            , (CustomTextView) bindings[8]
            , (CustomTextView) bindings[4]
            , (CustomTextView) bindings[14]
            , (CustomTextView) bindings[3]
            , (CustomTextView) bindings[12]
            , (CustomTextView) bindings[5]
            , (CustomTextView) bindings[2]
            , (CustomTextView) bindings[11]
            , (View) bindings[16]
            , (View) bindings[15]
            );
        // cvTopupReload is the root from slot 0; its tag is cleared before setRootTag records this
        // binding on it.
        this.cvTopupReload.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting 0x1 makes hasPendingBindings true until executeBindings runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as accepted and keeps no value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so resetting the flag to zero is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
