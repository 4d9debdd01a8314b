/*
 * Binds the redeem history layout. One tree scan fills a seven-slot array with the root and six
 * identified views, and the constructor casts them into the superclass fields. A dirty flag tracks
 * pending rebinds. No variables or observable fields exist, so a rebind just clears that flag.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selvifen.controlsmodule.CustomEditText;
import com.selvifen.controlsmodule.CustomTextView;
import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;

public class FragmentReddemHistoryBindingImpl extends FragmentReddemHistoryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each id's slot number is its index into the bindings array. Slot 0 is the root, so the six
    // ids use 1 through 6.
    sViewsWithIds.put(R.id.etSNoBmsisdn, 1);
    sViewsWithIds.put(R.id.tvSubmitVoucher, 2);
    sViewsWithIds.put(R.id.tabLayoutRedeemHistory, 3);
    sViewsWithIds.put(R.id.viewPagerRedeemHistory, 4);
    sViewsWithIds.put(R.id.nestedScrollViewRedeemVoucherHistory, 5);
    sViewsWithIds.put(R.id.rvRedeemVoucherHistory, 6);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentReddemHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: the root plus six ids. This count must be updated if an id is added or removed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentReddemHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Cast order follows the superclass's alphabetical parameters: slots 1, 5, 6, 3, 2, 4. For
    // example, the nested scroll view sits at slot 5 but is the second view passed.
    super(bindingComponent, root, 0, (CustomEditText) bindings[1], (NestedScrollView) bindings[5], (CustomRecyclerview_Revamped) bindings[6], (TabLayout) bindings[3], (CustomTextView) bindings[2], (ViewPager2) bindings[4]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so later lookups from that view return it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Non-zero means a rebind is pending; requestRebind schedules executeBindings, which
        // resets it.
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
    // No variables are declared, so nothing is stored and every id is reported as set.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, no field changes are tracked.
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
