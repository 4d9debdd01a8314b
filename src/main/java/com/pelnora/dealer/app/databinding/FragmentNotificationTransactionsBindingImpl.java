/*
 * Concrete binding for R.layout.fragment_notification_transactions. Its constructor maps the
 * inflated tree once into a 19-slot array through sViewsWithIds, with the root in slot 0. It then
 * hands those slots to the parent constructor, cast to each declared view type. With no variables
 * or observed fields, the remaining methods only record and clear the dirty flag that
 * invalidateAll sets.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public class FragmentNotificationTransactionsBindingImpl extends FragmentNotificationTransactionsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 18 come from these ids; slot 0 is the root, which the constructor passes as
    // swipeRefreshLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_header_main, 1);
    sViewsWithIds.put(R.id.rl_tab_main, 2);
    sViewsWithIds.put(R.id.tl_notification111, 3);
    sViewsWithIds.put(R.id.bellIV, 4);
    sViewsWithIds.put(R.id.tvNotificationCount, 5);
    sViewsWithIds.put(R.id.delete_allIV, 6);
    sViewsWithIds.put(R.id.ll_select_all, 7);
    sViewsWithIds.put(R.id.cb_select_all, 8);
    sViewsWithIds.put(R.id.tv_select_all, 9);
    sViewsWithIds.put(R.id.nsvNotification, 10);
    sViewsWithIds.put(R.id.rvInbox, 11);
    sViewsWithIds.put(R.id.mainLyt222, 12);
    sViewsWithIds.put(R.id.llPagination, 13);
    sViewsWithIds.put(R.id.imageViewleft, 14);
    sViewsWithIds.put(R.id.leftArrowPage, 15);
    sViewsWithIds.put(R.id.rv_page, 16);
    sViewsWithIds.put(R.id.imageViewRight, 17);
    sViewsWithIds.put(R.id.rightArrowPage, 18);
  }

  /**
   * Starts at -1 (all dirty); it is read and written only under synchronized(this), and 0 means no
   * rebind is pending.
   */
  private long mDirtyFlags = -1L;

  public FragmentNotificationTransactionsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size 19 covers slots 0 to 18: the root plus every entry in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private FragmentNotificationTransactionsBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot 0 goes to the parent as swipeRefreshLayout, so unlike the account binding no separate
    // root field is kept.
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
    // Clears the root's tag through swipeRefreshLayout, which holds the same view as slot 0.
    this.swipeRefreshLayout.setTag(null);
    // Attaches this binding to the root view, so a later lookup of the binding from that view
    // finds this instance.
    setRootTag(root);
    // Leaves the binding pending until the scheduled executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings instead of running it, after the lock is released.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag value, including the initial -1, reports pending work.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist for this layout, so every id and value is ignored and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flags, because there are no expressions to apply to the views.
      mDirtyFlags = 0x0L;
    }
  }
}
