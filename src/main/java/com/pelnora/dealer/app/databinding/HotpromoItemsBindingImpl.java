/*
 * Locates the hotpromo_items views and tracks whether a rebind is pending. The constructor fills a
 * six-slot array from the view tree and casts each slot into the base constructor in field order.
 * It then moves the binding tag onto the root and calls invalidateAll, which sets the dirty flag
 * and schedules executeBindings. executeBindings clears the flag and writes nothing to the views.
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
import com.pelnora.dealer.app.customview.CustomTextView;

public class HotpromoItemsBindingImpl extends HotpromoItemsBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 5 are assigned by id; slot 0 is the root, llGroup.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rlGroup, 1);
    sViewsWithIds.put(R.id.mainConstraintLayout, 2);
    sViewsWithIds.put(R.id.rvHotPromoGroupHeader, 3);
    sViewsWithIds.put(R.id.tvGroupTitle, 4);
    sViewsWithIds.put(R.id.rvHotPromoGroupWithOutHeader, 5);
  }

  /**
   * -1 marks the binding dirty from construction until executeBindings first runs.
   */
  private long mDirtyFlags = -1L;

  public HotpromoItemsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 slots: the root plus the five ids registered above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private HotpromoItemsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order: rlGroup is slot 1
    // but comes third, and mainConstraintLayout is slot 2 but comes second.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (LinearLayout) bindings[2]
        , (RelativeLayout) bindings[1]
        , (RecyclerView) bindings[3]
        , (RecyclerView) bindings[5]
        , (CustomTextView) bindings[4]
        );
    // Drops the layout tag on the root before setRootTag stores this binding there.
    this.llGroup.setTag(null);
    setRootTag(root);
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
        // Any nonzero value means a rebind is still owed.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored, and the answer is true whatever the id.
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
        // The only work done on rebind is resetting the flag that hasPendingBindings reads.
        mDirtyFlags = 0;
    }
  }
}
