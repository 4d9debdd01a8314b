/*
 * Holds typed, final references to the twelve views of the fragment_order_cart layout and provides
 * the static ways to obtain a binding for it. Inflate overloads lacking a component substitute
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms, which pass this
 * layout id to ViewDataBinding.inflateInternal. The bind methods wrap a view that was already
 * inflated. Every field is written once in the protected constructor by the subclass that locates
 * the views.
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

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class FragmentOrderCartBinding extends ViewDataBinding {
  /**
   * The layout root: slot 0 in the subclass, so getRoot() returns this same view.
   */
  @NonNull
  public final ConstraintLayout clMainStockOrderCart;

  @NonNull
  public final ConstraintLayout clStockOrderCart;

  @NonNull
  public final CardView cvPriceStockOrderCart;

  @NonNull
  public final CardView cvStockOrderCart;

  @NonNull
  public final CustomEditText etSearchOrderStockOrderCart;

  @NonNull
  public final ImageView ivSearchOrderStockOrderCart;

  @NonNull
  public final CustomRecyclerview_Revamped rvStockOrderCart;

  @NonNull
  public final RelativeLayout searchOrderStockOrderCart;

  @NonNull
  public final CustomTextView tvOrder;

  /**
   * Unlike the other text views here, this one is the controls-module CustomTextView; the layout
   * must declare that class for the subclass cast to succeed.
   */
  @NonNull
  public final com.selvifen.controlsmodule.CustomTextView tvTitleStockOrderCart;

  @NonNull
  public final CustomTextView tvTotalPriceStockOrderCart;

  @NonNull
  public final CustomTextView tvTotalPriceTitleStockOrderCart;

  /**
   * Arguments are positional; two are ConstraintLayouts, two are CardViews and three are the app
   * CustomTextView, so a reordering compiles but binds the wrong views. The subclass passes 0
   * observable fields.
   */
  protected FragmentOrderCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMainStockOrderCart, ConstraintLayout clStockOrderCart,
      CardView cvPriceStockOrderCart, CardView cvStockOrderCart,
      CustomEditText etSearchOrderStockOrderCart, ImageView ivSearchOrderStockOrderCart,
      CustomRecyclerview_Revamped rvStockOrderCart, RelativeLayout searchOrderStockOrderCart,
      CustomTextView tvOrder, com.selvifen.controlsmodule.CustomTextView tvTitleStockOrderCart,
      CustomTextView tvTotalPriceStockOrderCart, CustomTextView tvTotalPriceTitleStockOrderCart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMainStockOrderCart = clMainStockOrderCart;
    this.clStockOrderCart = clStockOrderCart;
    this.cvPriceStockOrderCart = cvPriceStockOrderCart;
    this.cvStockOrderCart = cvStockOrderCart;
    this.etSearchOrderStockOrderCart = etSearchOrderStockOrderCart;
    this.ivSearchOrderStockOrderCart = ivSearchOrderStockOrderCart;
    this.rvStockOrderCart = rvStockOrderCart;
    this.searchOrderStockOrderCart = searchOrderStockOrderCart;
    this.tvOrder = tvOrder;
    this.tvTitleStockOrderCart = tvTitleStockOrderCart;
    this.tvTotalPriceStockOrderCart = tvTotalPriceStockOrderCart;
    this.tvTotalPriceTitleStockOrderCart = tvTotalPriceTitleStockOrderCart;
  }

  @NonNull
  public static FragmentOrderCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Used with a parent container and attachToRoot false, the root view gets layout params from
    // that parent but is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order_cart, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root view carries no container layout params; whoever receives it must
    // attach it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order_cart, null, false, component);
  }

  public static FragmentOrderCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderCartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_order_cart inflation.
    return (FragmentOrderCartBinding)bind(component, view, R.layout.fragment_order_cart);
  }
}
