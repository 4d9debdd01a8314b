/*
 * Fills FragmentDsfSimtaggingBinding from an inflated fragment_dsf_simtagging tree. mapBindings
 * fills 8 slots: the root NestedScrollView at slot 0 and seven views found by id. The constructor
 * casts these into the parent's fields. Nothing is included and nothing is observed, so
 * mDirtyFlags uses only bit 0x1, which invalidateAll sets. executeBindings just clears it.
 * hasPendingBindings therefore reports true from construction until the first execution.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;

public class FragmentDsfSimtaggingBindingImpl extends FragmentDsfSimtaggingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Null means that this layout has no included layouts to map.
    sIncludes = null;
    // Maps ids to slots 1 to 7; the root at slot 0 is not found by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.main_lyt, 1);
    sViewsWithIds.put(R.id.mobile_number_dealer_layout, 2);
    sViewsWithIds.put(R.id.et_prefix, 3);
    sViewsWithIds.put(R.id.et_indosat_number, 4);
    sViewsWithIds.put(R.id.iv_scan, 5);
    sViewsWithIds.put(R.id.tv_iccid, 6);
    sViewsWithIds.put(R.id.tv_submit_reg, 7);
  }

  // views
  @NonNull
  private final NestedScrollView mboundView0;

  /**
   * All bits start set, and the constructor's invalidateAll then narrows them to 0x1.
   */
  private long mDirtyFlags = -1L;

  public FragmentDsfSimtaggingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots: the root plus the seven ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentDsfSimtaggingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The count 0 means that onFieldChange has no field to handle. The casts follow the parent's
    // parameter order, so slot 4 is etIndosatNumber and slot 3 is etPrefix.
    super(bindingComponent, root, 0, (CustomEditText) bindings[4], (CustomEditText) bindings[3], (ImageView) bindings[5], (LinearLayout) bindings[1], (RelativeLayout) bindings[2], (CustomTextView) bindings[6], (CustomTextView) bindings[7]);
    // initialize fields
    this.mboundView0 = (NestedScrollView) bindings[0];
    // Clears the mapping tag on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules its first executeBindings.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored: every variable id returns true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The only work is clearing the flags under the lock, because this binding has no
      // expressions or children.
      mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x1, the only bit this binding uses, and then schedules a rebind.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, every change report returns false.
    return false;
  }
}
