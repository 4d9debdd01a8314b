/*
 * Concrete binding for fragment_order_stock_tracking that finds the views once, passes them to the
 * parent constructor and tracks pending work in one dirty-flag word. Having no variables or
 * observed fields, its rebind only clears the flag.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;

public class FragmentOrderStockTrackingBindingImpl extends FragmentOrderStockTrackingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 7 hold the identified views; slot 0 is the root, hence an 8-entry array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cv_order_stock_tracking, 1);
    sViewsWithIds.put(R.id.cl_order_stock_tracking, 2);
    sViewsWithIds.put(R.id.tv_title_order_stock_tracking, 3);
    sViewsWithIds.put(R.id.search_order_stock_tracking, 4);
    sViewsWithIds.put(R.id.et_search_order_stock_tracking, 5);
    sViewsWithIds.put(R.id.iv_search_order_stock_order_cart, 6);
    sViewsWithIds.put(R.id.rv_order_stock_tracking, 7);
  }
  // dirty flag
  private long mDirtyFlags = -1;

  public FragmentOrderStockTrackingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is one more than the highest slot (7, rv_order_stock_tracking); a smaller count would
    // leave no room for it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentOrderStockTrackingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0], the root, becomes clMainOrderStockTracking; the casts must match the layout's
    // widget classes.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (com.pelnora.dealer.app.controls.CustomEditText) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped) bindings[7]
        , (android.widget.RelativeLayout) bindings[4]
        , (com.selvifen.controlsmodule.CustomTextView) bindings[3]
        );
    this.clMainOrderStockTracking.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock guards the non-volatile long flag word, whose reads and writes are not atomic in
    // Java.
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
    // Clears the flags so hasPendingBindings turns false; there are no views to update.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
