/*
 * Holds typed references to the eighteen views of the item_datapacks_shimmer layout, with a
 * ShimmerFrameLayout as root, and static factories that produce the binding. Inflate overloads
 * pass R.layout.item_datapacks_shimmer to ViewDataBinding.inflateInternal; bind overloads wrap a
 * view already inflated from it through ViewDataBinding.bind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The subclass in this package finds each view by id and
 * passes them in constructor order; the constructor only copies them into final fields.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class ItemDatapacksShimmerBinding extends ViewDataBinding {
  /**
   * Fields are declared in alphabetical order, and the constructor parameters follow the same
   * order; the view tree order is unrelated and is handled by the subclass's slot table.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivNotiIcon;

  /**
   * Eight LinearLayout sections are exposed separately, so callers can show or hide each one on
   * its own.
   */
  @NonNull
  public final LinearLayout llCashback;

  @NonNull
  public final LinearLayout llDataPacks;

  @NonNull
  public final LinearLayout llESim;

  @NonNull
  public final LinearLayout llKoinReceived;

  @NonNull
  public final LinearLayout llKoinRedeemed;

  @NonNull
  public final LinearLayout llRedeemVoucherHistory;

  @NonNull
  public final LinearLayout llSellOutHistory;

  @NonNull
  public final LinearLayout llTopupHistory;

  /**
   * mcTagSellin is a MaterialCardView from the Material Components library, found by the id
   * mc_tag_sellin.
   */
  @NonNull
  public final MaterialCardView mcTagSellin;

  @NonNull
  public final CustomTextView rightArrowPage;

  /**
   * The root view; ShimmerFrameLayout draws its animated shimmer over all of the views below it.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final LinearLayout statusLayout;

  /**
   * Four CustomTextView fields share one type, so swapping two arguments would compile; only the
   * subclass's matching slot indexes keep each field on its own view.
   */
  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvQty;

  @NonNull
  public final CustomTextView tvTransDateTime;

  @NonNull
  public final CustomTextView tvTrnId;

  /**
   * Eighteen views are passed positionally; adding or removing a field means changing this
   * signature and the subclass's super call together.
   */
  protected ItemDatapacksShimmerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, ImageView ivNotiIcon, LinearLayout llCashback,
      LinearLayout llDataPacks, LinearLayout llESim, LinearLayout llKoinReceived,
      LinearLayout llKoinRedeemed, LinearLayout llRedeemVoucherHistory,
      LinearLayout llSellOutHistory, LinearLayout llTopupHistory, MaterialCardView mcTagSellin,
      CustomTextView rightArrowPage, ShimmerFrameLayout shimmerLayout, LinearLayout statusLayout,
      CustomTextView tvName, CustomTextView tvQty, CustomTextView tvTransDateTime,
      CustomTextView tvTrnId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.ivNotiIcon = ivNotiIcon;
    this.llCashback = llCashback;
    this.llDataPacks = llDataPacks;
    this.llESim = llESim;
    this.llKoinReceived = llKoinReceived;
    this.llKoinRedeemed = llKoinRedeemed;
    this.llRedeemVoucherHistory = llRedeemVoucherHistory;
    this.llSellOutHistory = llSellOutHistory;
    this.llTopupHistory = llTopupHistory;
    this.mcTagSellin = mcTagSellin;
    this.rightArrowPage = rightArrowPage;
    this.shimmerLayout = shimmerLayout;
    this.statusLayout = statusLayout;
    this.tvName = tvName;
    this.tvQty = tvQty;
    this.tvTransDateTime = tvTransDateTime;
    this.tvTrnId = tvTrnId;
  }

  @NonNull
  public static ItemDatapacksShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params; with true, the shimmer root is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDatapacksShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned shimmer root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDatapacksShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is valid because the binding built for this layout id extends this class.
    return (ItemDatapacksShimmerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_datapacks_shimmer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDatapacksShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemDatapacksShimmerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_datapacks_shimmer, null, false, component);
  }

  public static ItemDatapacksShimmerBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout rather than inflating a fresh one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDatapacksShimmerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDatapacksShimmerBinding)bind(component, view, R.layout.item_datapacks_shimmer);
  }
}
