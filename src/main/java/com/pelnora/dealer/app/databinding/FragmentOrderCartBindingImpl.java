/*
 * Concrete binding for fragment_order_cart that locates the views once through mapBindings, passes
 * them to the parent constructor and tracks pending work in one dirty-flag word. With no variables
 * or observed fields, a rebind changes no view and just clears the flag.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;

public class FragmentOrderCartBindingImpl extends FragmentOrderCartBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 11 hold the identified views; slot 0 is the root, so the array needs 12 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cv_stock_order_cart, 1);
    sViewsWithIds.put(R.id.cl_stock_order_cart, 2);
    sViewsWithIds.put(R.id.tv_title_stock_order_cart, 3);
    sViewsWithIds.put(R.id.search_order_stock_order_cart, 4);
    sViewsWithIds.put(R.id.et_search_order_stock_order_cart, 5);
    sViewsWithIds.put(R.id.iv_search_order_stock_order_cart, 6);
    sViewsWithIds.put(R.id.rv_stock_order_cart, 7);
    sViewsWithIds.put(R.id.cv_price_stock_order_cart, 8);
    sViewsWithIds.put(R.id.tv_total_price_title_stock_order_cart, 9);
    sViewsWithIds.put(R.id.tv_total_price_stock_order_cart, 10);
    sViewsWithIds.put(R.id.tv_order, 11);
  }
  // dirty flag
  private long mDirtyFlags = -1;

  public FragmentOrderCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 must exceed the highest slot (11, tv_order) by one, or mapBindings could not store that
    // view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentOrderCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0] is the root and becomes clMainStockOrderCart; slot 1 feeds cvStockOrderCart and
    // slot 8 feeds cvPriceStockOrderCart, so the order here follows the superclass parameters, not
    // the slot numbers.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[8]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (com.pelnora.dealer.app.controls.CustomEditText) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped) bindings[7]
        , (android.widget.RelativeLayout) bindings[4]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[11]
        , (com.selvifen.controlsmodule.CustomTextView) bindings[3]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[10]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[9]
        );
    // The root's plain tag is cleared, then setRootTag stores this binding on the root view.
    this.clMainStockOrderCart.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock guards the long flag word, which Java does not read or write atomically without
    // volatile.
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
    // No observed fields, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
