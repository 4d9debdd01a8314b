/*
 * Concrete binding for the notification transactions layout that finds the layout's views once,
 * hands them to the parent constructor and keeps a dirty-flag word that the data binding framework
 * checks. It has no variables or observed fields, so a rebind only clears the flag and touches no
 * view.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;

public class FragmentNotificationTransactionsv1BindingImpl extends FragmentNotificationTransactionsv1Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to a slot in the array that mapBindings fills; slot 0 is kept for the
    // root, so these use 1 to 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rlHeaderMain, 1);
    sViewsWithIds.put(R.id.rlTabMain, 2);
    sViewsWithIds.put(R.id.tlNotification111, 3);
    sViewsWithIds.put(R.id.bellIV, 4);
    sViewsWithIds.put(R.id.tvNotificationCount, 5);
    sViewsWithIds.put(R.id.deleteAllIV, 6);
    sViewsWithIds.put(R.id.llSelectAll, 7);
    sViewsWithIds.put(R.id.cb_select_all, 8);
    sViewsWithIds.put(R.id.tv_select_all, 9);
    sViewsWithIds.put(R.id.nsvNotification, 10);
    sViewsWithIds.put(R.id.rvInbox, 11);
    sViewsWithIds.put(R.id.mainLyt222, 12);
  }

  public FragmentNotificationTransactionsv1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree under root once and returns an array indexed by those slots;
    // 13 is one more than the highest slot (12, mainLyt222), so a smaller count would put that
    // slot out of range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentNotificationTransactionsv1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root, which becomes swipeRefreshLayout; each cast must match the widget class
    // in the layout or construction fails with a ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (com.pelnora.dealer.app.controls.CustomCheckBox) bindings[8]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[12]
        , (androidx.core.widget.NestedScrollView) bindings[10]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped) bindings[11]
        , (com.pelnora.dealer.app.controls.CustomSwipeToRefresh) bindings[0]
        , (com.google.android.material.tabs.TabLayout) bindings[3]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[5]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[9]
        );
    this.swipeRefreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // mDirtyFlags is a non-volatile long, whose reads and writes Java does not make atomic, so
    // each access takes the instance lock.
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
