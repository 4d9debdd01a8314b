/*
 * Finds the fragment_voucher_injection_main views, passes them to the base binding and tracks
 * whether a rebind is pending. The constructor maps the view tree into a seven-slot array and
 * casts each slot into the base constructor. It then moves the binding tag onto the root and calls
 * invalidateAll, which marks the binding dirty and schedules executeBindings. executeBindings
 * clears the flag and sets no view values.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

public class FragmentVoucherInjectionMainBindingImpl extends FragmentVoucherInjectionMainBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 holds the root view, so ids start
   * at 1.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.clMaterialCard, 1);
    sViewsWithIds.put(R.id.mcvVJ, 2);
    sViewsWithIds.put(R.id.clCard, 3);
    sViewsWithIds.put(R.id.customTextView, 4);
    sViewsWithIds.put(R.id.tabLayoutVJ, 5);
    sViewsWithIds.put(R.id.viewPagerVJ, 6);
  }

  /**
   * Starts at -1, so every bit reads as dirty until the first executeBindings; 0 means nothing is
   * pending.
   */
  private long mDirtyFlags = -1L;

  public FragmentVoucherInjectionMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 is the slot count: the root at slot 0 plus the six ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentVoucherInjectionMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A view whose type differs from its cast throws ClassCastException here, while the binding is
    // being built.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[3]
        , (LinearLayout) bindings[1]
        , (CustomTextView) bindings[4]
        , (MaterialCardView) bindings[2]
        , (NestedScrollView) bindings[0]
        , (TabLayout) bindings[5]
        , (ViewPager) bindings[6]
        );
    // Clears the layout tag on the root; setRootTag then stores this binding on the view so it can
    // be looked up from it later.
    this.nsvMainVJ.setTag(null);
    setRootTag(root);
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
        // Any set bit, including the initial -1, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reads neither argument and stores nothing; every id is reported as set.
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
        // Reached after requestRebind; clearing the flag is the only work, so hasPendingBindings
        // turns false.
        mDirtyFlags = 0;
    }
  }
}
