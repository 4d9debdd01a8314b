package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete binding with no variables or expressions; it only resolves the views and tracks dirty
 * state.
 */
public class FragmentNotificationTransactionsBindingImpl extends FragmentNotificationTransactionsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // These slot numbers decide the array indices read in the constructor, so both must change
    // together.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363673, 1);
    sViewsWithIds.put(2131363687, 2);
    sViewsWithIds.put(2131364088, 3);
    sViewsWithIds.put(2131361956, 4);
    sViewsWithIds.put(2131364473, 5);
    sViewsWithIds.put(2131362298, 6);
    sViewsWithIds.put(2131363087, 7);
    sViewsWithIds.put(2131362121, 8);
    sViewsWithIds.put(2131365092, 9);
    sViewsWithIds.put(2131363419, 10);
    sViewsWithIds.put(2131363722, 11);
    sViewsWithIds.put(2131363170, 12);
    sViewsWithIds.put(2131362911, 13);
    sViewsWithIds.put(2131362579, 14);
    sViewsWithIds.put(2131362770, 15);
    sViewsWithIds.put(2131363796, 16);
    sViewsWithIds.put(2131362578, 17);
    sViewsWithIds.put(2131363635, 18);
  }

  /**
   * Starts with every bit set so the binding counts as pending until it is first invalidated.
   */
  private long mDirtyFlags = -1L;

  public FragmentNotificationTransactionsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 19 array slots: the root at 0 plus the 18 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private FragmentNotificationTransactionsBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Each index must match the slot given to that view's id above; swipeRefreshLayout takes slot
    // 0 because it is the root.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (com.pelnora.dealer.app.controls.CustomCheckBox) bindings[8]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[14]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[12]
        , (androidx.core.widget.NestedScrollView) bindings[10]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[18]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[16]
        , (com.pelnora.dealer.app.controls.CustomSwipeToRefresh) bindings[0]
        , (com.google.android.material.tabs.TabLayout) bindings[3]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[5]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[9]);
    // The root has a public field here, so its tag is cleared through that field instead of a
    // separate root reference.
    this.swipeRefreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Dirty flags are guarded by this lock because rebinds can be requested from other threads.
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
      mDirtyFlags = 0x0L;
    }
  }
}
