/*
 * Builds the order tracking binding by mapping the view tree into an eleven-slot array and casting
 * each slot into its base-class field. A single dirty flag tracks pending work; with no stored
 * variables or observed fields, a rebind only clears that flag and leaves the views untouched.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;

public class FragmentDetailOrderTrackingBindingImpl extends FragmentDetailOrderTrackingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids take slots 1 to 10, leaving slot 0 for the root, which is why mapBindings is asked for
    // 11 slots.
    sViewsWithIds.put(R.id.cvStockOrderCart, 1);
    sViewsWithIds.put(R.id.clStockOrderCart, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.llDetails, 4);
    sViewsWithIds.put(R.id.tvOrderDate, 5);
    sViewsWithIds.put(R.id.tvOrderId, 6);
    sViewsWithIds.put(R.id.tvStatus, 7);
    sViewsWithIds.put(R.id.llProducts, 8);
    sViewsWithIds.put(R.id.tvCancelOrder, 9);
    sViewsWithIds.put(R.id.llError, 10);
  }

  public FragmentDetailOrderTrackingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentDetailOrderTrackingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow field order, not slot order: clStockOrderCart reads slot 2 and
    // cvStockOrderCart reads slot 1, and a mismatched cast fails here with ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[8]
        , (com.selvifen.controlsmodule.CustomTextView) bindings[9]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[5]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[6]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[7]
        , (com.selvifen.controlsmodule.CustomTextView) bindings[3]
        );
    this.clMainStockOrderCart.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and asks for a rebind, which runs executeBindings later.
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
        // Stays true from construction until executeBindings clears the flag, since invalidateAll
        // leaves it at 1.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and reports true for any id.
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
        // Clearing the flag is the whole rebind; no view is updated.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
