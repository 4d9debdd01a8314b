/*
 * Declares a typed field for each of the eleven id-bearing views of the voucher_injection_history
 * layout, plus static factories that inflate that layout or bind a view already inflated from it.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.voucher_injection_history, and both bind overloads end in ViewDataBinding.bind with the
 * same layout. The overloads that take no component supply DataBindingUtil.getDefaultComponent.
 * The fields are filled once, by VoucherInjectionHistoryBindingImpl, from the views it finds by
 * id.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvifen.controlsmodule.CustomTextView;
import com.google.android.material.card.MaterialCardView;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;

public abstract class VoucherInjectionHistoryBinding extends ViewDataBinding {

  @NonNull
  public final CustomEditText etPrductNamePricePack1;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivSearchName;

  @NonNull
  public final ConstraintLayout llInjectionHistory;

  @NonNull
  public final LinearLayout llRecyclerParent;

  @NonNull
  public final MaterialCardView mcvTransaction;

  @NonNull
  public final NestedScrollView nsvVoucerInjection;

  @NonNull
  public final RelativeLayout rlayout1;

  @NonNull
  public final CustomRecyclerview_Revamped rvVoucherInjectionList;

  @NonNull
  public final CustomSwipeToRefresh swipeRefreshLayout;

  @NonNull
  public final CustomTextView tvVIHistoryCount;

  /**
   * Protected, so a subclass must map the views first and hand them in. _localFieldCount goes to
   * ViewDataBinding as the number of observable fields it tracks.
   */
  protected VoucherInjectionHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomEditText etPrductNamePricePack1, ImageView ivFilter,
      ImageView ivSearchName, ConstraintLayout llInjectionHistory, LinearLayout llRecyclerParent,
      MaterialCardView mcvTransaction, NestedScrollView nsvVoucerInjection, RelativeLayout rlayout1,
      CustomRecyclerview_Revamped rvVoucherInjectionList, CustomSwipeToRefresh swipeRefreshLayout,
      CustomTextView tvVIHistoryCount) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and set only here, so it keeps pointing at the same view for the
    // binding's lifetime.
    this.etPrductNamePricePack1 = etPrductNamePricePack1;
    this.ivFilter = ivFilter;
    this.ivSearchName = ivSearchName;
    this.llInjectionHistory = llInjectionHistory;
    this.llRecyclerParent = llRecyclerParent;
    this.mcvTransaction = mcvTransaction;
    this.nsvVoucerInjection = nsvVoucerInjection;
    this.rlayout1 = rlayout1;
    this.rvVoucherInjectionList = rvVoucherInjectionList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvVIHistoryCount = tvVIHistoryCount;
  }

  @NonNull
  public static VoucherInjectionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and delegates to the overload that takes one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoucherInjectionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent and attachToRoot false means the new root gets no layout params from a
    // parent and is not added to any view group.
    return ViewDataBinding.inflateInternal(inflater, R.layout.voucher_injection_history, null, false, component);
  }

  @NonNull
  public static VoucherInjectionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so that both public inflate forms reach inflateInternal the
    // same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoucherInjectionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, the inflated layout takes that parent's layout params. It is added to
    // the parent only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.voucher_injection_history, root, attachToRoot, component);
  }

  public static VoucherInjectionHistoryBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoucherInjectionHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from voucher_injection_history, matching the layout
    // id passed to bind.
    return (VoucherInjectionHistoryBinding) ViewDataBinding.bind(component, view, R.layout.voucher_injection_history);
  }
}
