/*
 * Gives typed, final references to the views of the fragment_detail_order_tracking layout so a
 * fragment can reach them without id lookups. The static bind and inflate methods pass that layout
 * resource to the data binding runtime, and a concrete subclass fills every field once through the
 * protected constructor.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvifen.controlsmodule.CustomTextView;
import com.pelnora.dealer.app.R;

public abstract class FragmentDetailOrderTrackingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMainStockOrderCart;

  @NonNull
  public final ConstraintLayout clStockOrderCart;

  @NonNull
  public final CardView cvStockOrderCart;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llProducts;

  /**
   * tvCancelOrder and tvTitle use the imported CustomTextView, while the three order fields below
   * use the customview package class of the same simple name; the two types are not
   * interchangeable.
   */
  @NonNull
  public final CustomTextView tvCancelOrder;

  @NonNull
  public final com.pelnora.dealer.app.customview.CustomTextView tvOrderDate;

  @NonNull
  public final com.pelnora.dealer.app.customview.CustomTextView tvOrderId;

  @NonNull
  public final com.pelnora.dealer.app.customview.CustomTextView tvStatus;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Stores the eleven views in parameter order; a subclass must pass them in exactly this order,
   * since a swap between two views of the same type would compile and wire the wrong view.
   */
  protected FragmentDetailOrderTrackingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clMainStockOrderCart,
      ConstraintLayout clStockOrderCart, CardView cvStockOrderCart, LinearLayout llDetails,
      LinearLayout llError, LinearLayout llProducts, CustomTextView tvCancelOrder,
      com.pelnora.dealer.app.customview.CustomTextView tvOrderDate,
      com.pelnora.dealer.app.customview.CustomTextView tvOrderId,
      com.pelnora.dealer.app.customview.CustomTextView tvStatus,
      CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMainStockOrderCart = clMainStockOrderCart;
    this.clStockOrderCart = clStockOrderCart;
    this.cvStockOrderCart = cvStockOrderCart;
    this.llDetails = llDetails;
    this.llError = llError;
    this.llProducts = llProducts;
    this.tvCancelOrder = tvCancelOrder;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderId = tvOrderId;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  /**
   * Binds a view tree that is already inflated, using whatever default component DataBindingUtil
   * holds, which is null if none was set.
   */
  public static FragmentDetailOrderTrackingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentDetailOrderTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailOrderTrackingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the runtime which binding to build, and the cast expects the view tree
    // to come from this layout.
    return (FragmentDetailOrderTrackingBinding)bind(component, view, R.layout.fragment_detail_order_tracking);
  }

  @Deprecated
  @NonNull
  public static FragmentDetailOrderTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentDetailOrderTrackingBinding)inflateInternal(inflater, R.layout.fragment_detail_order_tracking, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailOrderTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailOrderTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the caller must add getRoot() to a container itself.
    return (FragmentDetailOrderTrackingBinding)inflateInternal(inflater, R.layout.fragment_detail_order_tracking, null, false, component);
  }
}
