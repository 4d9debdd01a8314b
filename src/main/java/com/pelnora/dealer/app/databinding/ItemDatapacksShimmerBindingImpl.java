/*
 * Finds the item_datapacks_shimmer views and tracks whether a rebind is pending. The constructor
 * maps the view tree into an eighteen-slot array, casts each slot into the base constructor in
 * field order, moves the binding tag onto the shimmer root and calls invalidateAll. invalidateAll
 * sets the dirty flag and schedules executeBindings, which clears it and sets no view values.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

public class ItemDatapacksShimmerBindingImpl extends ItemDatapacksShimmerBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * Gives each id its slot in view tree order, 1 to 17; slot 0 is the ShimmerFrameLayout root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.llDataPacks, 1);
    sViewsWithIds.put(R.id.llESim, 2);
    sViewsWithIds.put(R.id.llTopupHistory, 3);
    sViewsWithIds.put(R.id.llCashback, 4);
    sViewsWithIds.put(R.id.llKoinReceived, 5);
    // Two ids are written with underscores, iv_noti_icon and mc_tag_sellin, yet they fill the
    // ivNotiIcon and mcTagSellin fields, so the table follows the layout's ids, not the field
    // names.
    sViewsWithIds.put(R.id.iv_noti_icon, 6);
    sViewsWithIds.put(R.id.statusLayout, 7);
    sViewsWithIds.put(R.id.llKoinRedeemed, 8);
    sViewsWithIds.put(R.id.llSellOutHistory, 9);
    sViewsWithIds.put(R.id.imageView, 10);
    sViewsWithIds.put(R.id.llRedeemVoucherHistory, 11);
    sViewsWithIds.put(R.id.mc_tag_sellin, 12);
    sViewsWithIds.put(R.id.tvName, 13);
    sViewsWithIds.put(R.id.tvQty, 14);
    sViewsWithIds.put(R.id.tvTrnId, 15);
    sViewsWithIds.put(R.id.tvTransDateTime, 16);
    sViewsWithIds.put(R.id.rightArrowPage, 17);
  }

  /**
   * -1 keeps the binding dirty from construction until executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  public ItemDatapacksShimmerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 slots: the root plus the seventeen ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private ItemDatapacksShimmerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base constructor takes fields alphabetically, so slots come out of order. For example,
    // imageView is registered at 10, so bindings[10] is cast to ImageView and passed first, and
    // shimmerLayout comes from slot 0 in thirteenth place.
    super(bindingComponent, root, 0
        , (ImageView) bindings[10]
        , (ImageView) bindings[6]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[3]
        , (MaterialCardView) bindings[12]
        , (CustomTextView) bindings[17]
        , (ShimmerFrameLayout) bindings[0]
        , (LinearLayout) bindings[7]
        , (CustomTextView) bindings[13]
        , (CustomTextView) bindings[14]
        , (CustomTextView) bindings[16]
        , (CustomTextView) bindings[15]
        );
    // Clears the layout tag on the root before setRootTag stores this binding on it.
    this.shimmerLayout.setTag(null);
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
        // A nonzero flag means executeBindings has not yet run since the last invalidation.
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
    // With no observed fields, no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The rebind only resets the flag, after which hasPendingBindings returns false.
        mDirtyFlags = 0;
    }
  }
}
