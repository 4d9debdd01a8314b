/*
 * Builds the check-in binding from an inflated tree. mapBindings fills a 4-slot array, with slot 0
 * the root LinearLayout and slots 1 to 3 the views keyed in sViewsWithIds. The private constructor
 * casts those slots into the parent's fields. mDirtyFlags, guarded by synchronized(this), is the
 * only mutable state: invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reports it.
 */
package com.pelnora.dealer.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.pelnora.dealer.app.R;

public class FragmentCheckinBindingImpl extends FragmentCheckinBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.llRoot, 1);
    sViewsWithIds.put(R.id.spCheckIn, 2);
    sViewsWithIds.put(R.id.tvSubmit, 3);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentCheckinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 covers the root plus three mapped ids; sIncludes being null means no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentCheckinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // If the view under R.id.spCheckIn is not a Spinner, the cast fails here with
    // ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.Spinner) bindings[2]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Drops the root's plain tag; setRootTag then records this binding for
    // DataBindingUtil.getBinding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules one initial executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0 alone marks a pending rebind.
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
    // Any variableId is accepted and the value is ignored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0x0L;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, matching the 0 passed as the local field count.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
