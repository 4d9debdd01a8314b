/*
 * Builds the bundling stock order binding from an inflated view tree and holds its small rebinding
 * state. The public constructor calls mapBindings, which walks the tree once and fills a 25-slot
 * array. Slot 0 is the root LinearLayout and slots 1 to 24 are the views whose ids are keyed in
 * sViewsWithIds. The private constructor casts those slots into the parent's fields, tags the root
 * with this binding and marks it dirty. mDirtyFlags is the only mutable state, guarded by
 * synchronized(this): invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reads it.
 */
package com.pelnora.dealer.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.pelnora.dealer.app.R;

public class FragmentBundlingStockOrderBindingImpl extends FragmentBundlingStockOrderBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; if an id is not found in the inflated
   * tree, its slot stays null.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.allCatalogueConstranintLayout, 1);
    sViewsWithIds.put(R.id.llSearch, 2);
    sViewsWithIds.put(R.id.rl_serach, 3);
    sViewsWithIds.put(R.id.etSearch, 4);
    sViewsWithIds.put(R.id.progressBarSearch, 5);
    sViewsWithIds.put(R.id.ll_sorting, 6);
    sViewsWithIds.put(R.id.ivSort, 7);
    sViewsWithIds.put(R.id.rl_sorting, 8);
    sViewsWithIds.put(R.id.pageTitle, 9);
    sViewsWithIds.put(R.id.rgSorting, 10);
    sViewsWithIds.put(R.id.cblowestPrice, 11);
    sViewsWithIds.put(R.id.cbhighestPrice, 12);
    sViewsWithIds.put(R.id.llBundling, 13);
    sViewsWithIds.put(R.id.nestedScrollViewBundling, 14);
    sViewsWithIds.put(R.id.rvBundling, 15);
    sViewsWithIds.put(R.id.paginationControl, 16);
    sViewsWithIds.put(R.id.llSaldo, 17);
    sViewsWithIds.put(R.id.rvSaldo, 18);
    sViewsWithIds.put(R.id.rl_header, 19);
    sViewsWithIds.put(R.id.ivRemoveReloadAmount, 20);
    sViewsWithIds.put(R.id.etReloadAmount, 21);
    sViewsWithIds.put(R.id.tvErrorMessage, 22);
    sViewsWithIds.put(R.id.ivAddReloadAmount, 23);
    sViewsWithIds.put(R.id.tvAddToCart, 24);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentBundlingStockOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 25 is one slot for the root plus the 24 mapped ids; sIncludes being null means no included
    // layouts are resolved.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private FragmentBundlingStockOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent's parameter order, not slot order. For example,
    // R.id.etSearch lands in slot 4, is cast to CustomEditText and is passed as the fifth view. A
    // view of the wrong class in the layout fails here with ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.pelnora.dealer.app.customview.CustomRadioButton) bindings[12]
        , (com.pelnora.dealer.app.customview.CustomRadioButton) bindings[11]
        , (com.pelnora.dealer.app.controls.CustomEditText) bindings[21]
        , (com.pelnora.dealer.app.controls.CustomEditText) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.core.widget.NestedScrollView) bindings[14]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[9]
        , (com.pelnora.dealer.app.controls.pagination.PaginationControl) bindings[16]
        , (android.widget.ProgressBar) bindings[5]
        , (android.widget.RadioGroup) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
        , (android.widget.RelativeLayout) bindings[3]
        , (androidx.cardview.widget.CardView) bindings[8]
        , (com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped) bindings[15]
        , (androidx.recyclerview.widget.RecyclerView) bindings[18]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[24]
        , (android.widget.TextView) bindings[22]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Removes the root's plain tag once mapping is done; setRootTag then stores the binding under
    // its own keyed tag.
    this.mboundView0.setTag(null);
    // Lets DataBindingUtil.getBinding(root) find this binding later.
    setRootTag(root);
    // Schedules one initial executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0 is used; any non-zero value means a rebind is pending.
      mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings rather than running it inline.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The read is inside the lock because long reads and writes are not guaranteed atomic
      // without it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts every variableId and discards the value, so callers always get true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions are evaluated, so clearing the flag is the whole pass.
      mDirtyFlags = 0x0L;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false tells the base class that no tracked field changed, which matches the local
    // field count of 0.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
