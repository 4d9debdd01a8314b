/*
 * Binds the redeem voucher layout. One tree scan fills a nine-slot array with the root and eight
 * identified views, and the constructor casts each into the superclass fields. A dirty flag under
 * the binding's lock records pending rebinds, which only clear it because nothing is bound.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvifen.controlsmodule.CustomEditText;
import com.selvifen.controlsmodule.CustomTextView;
import com.pelnora.dealer.app.R;

public class FragmentReddemVoucherBindingImpl extends FragmentReddemVoucherBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots follow the id order here, starting at 1 since slot 0 is the root.
    sViewsWithIds.put(R.id.tvVoucherCode, 1);
    sViewsWithIds.put(R.id.etVoucherCode, 2);
    sViewsWithIds.put(R.id.tvTargetMSISDN, 3);
    sViewsWithIds.put(R.id.rlTargetMSISDN, 4);
    sViewsWithIds.put(R.id.etPrefix, 5);
    sViewsWithIds.put(R.id.etTargetMSISDN, 6);
    sViewsWithIds.put(R.id.tvSubmitVoucher, 7);
    sViewsWithIds.put(R.id.mainLytRc, 8);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentReddemVoucherBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots: the root plus the eight ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentReddemVoucherBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in the superclass's alphabetical parameter order: 5, 6, 2, 8, 4, 7, 3, 1.
    // For example, etPrefix at slot 5 is the first argument, and tvVoucherCode at slot 1 is the
    // last.
    super(bindingComponent, root, 0, (CustomEditText) bindings[5], (CustomEditText) bindings[6], (CustomEditText) bindings[2], (LinearLayout) bindings[8], (RelativeLayout) bindings[4], (CustomTextView) bindings[7], (CustomTextView) bindings[3], (CustomTextView) bindings[1]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit suffices, since only non-zero versus zero is ever tested.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Declares no variables; it stores nothing and reports every id as set.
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
        // After this, hasPendingBindings returns false until invalidateAll runs again.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
