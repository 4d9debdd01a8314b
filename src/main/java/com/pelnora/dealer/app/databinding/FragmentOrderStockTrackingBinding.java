/*
 * Holds typed, final references to the eight views of the fragment_order_stock_tracking layout and
 * the static factories for its binding. The inflate overloads that take no component supply
 * DataBindingUtil.getDefaultComponent() and call the deprecated overloads, which give this layout
 * id to ViewDataBinding.inflateInternal. The bind methods attach to a view inflated earlier. The
 * subclass that finds the views fills every field through the protected constructor.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvifen.controlsmodule.CustomTextView;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;

public abstract class FragmentOrderStockTrackingBinding extends ViewDataBinding {
  /**
   * Layout root: slot 0 in the subclass and the view getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout clMainOrderStockTracking;

  @NonNull
  public final ConstraintLayout clOrderStockTracking;

  @NonNull
  public final CardView cvOrderStockTracking;

  @NonNull
  public final CustomEditText etSearchOrderStockTracking;

  @NonNull
  public final ImageView ivSearchOrderStockOrderCart;

  @NonNull
  public final CustomRecyclerview_Revamped rvOrderStockTracking;

  @NonNull
  public final RelativeLayout searchOrderStockTracking;

  /**
   * CustomTextView here is the controls-module class from the import, not the app's customview
   * one; the layout must use the same class or the subclass cast fails.
   */
  @NonNull
  public final CustomTextView tvTitleOrderStockTracking;

  /**
   * Arguments are positional and the two ConstraintLayouts share a type, so swapping them compiles
   * but binds each field to the other view; _localFieldCount is 0 from the subclass.
   */
  protected FragmentOrderStockTrackingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clMainOrderStockTracking,
      ConstraintLayout clOrderStockTracking, CardView cvOrderStockTracking,
      CustomEditText etSearchOrderStockTracking, ImageView ivSearchOrderStockOrderCart,
      CustomRecyclerview_Revamped rvOrderStockTracking, RelativeLayout searchOrderStockTracking,
      CustomTextView tvTitleOrderStockTracking) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMainOrderStockTracking = clMainOrderStockTracking;
    this.clOrderStockTracking = clOrderStockTracking;
    this.cvOrderStockTracking = cvOrderStockTracking;
    this.etSearchOrderStockTracking = etSearchOrderStockTracking;
    this.ivSearchOrderStockOrderCart = ivSearchOrderStockOrderCart;
    this.rvOrderStockTracking = rvOrderStockTracking;
    this.searchOrderStockTracking = searchOrderStockTracking;
    this.tvTitleOrderStockTracking = tvTitleOrderStockTracking;
  }

  @NonNull
  public static FragmentOrderStockTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false gives the root view the parent's layout params
    // without adding it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderStockTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order_stock_tracking, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderStockTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderStockTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root view has no container layout params and must be attached by the caller.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order_stock_tracking, null, false, component);
  }

  public static FragmentOrderStockTrackingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderStockTrackingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for the root view of a fragment_order_stock_tracking inflation.
    return (FragmentOrderStockTrackingBinding)bind(component, view, R.layout.fragment_order_stock_tracking);
  }
}
