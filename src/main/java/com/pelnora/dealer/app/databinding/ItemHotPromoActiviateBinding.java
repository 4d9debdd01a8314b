/*
 * Gives typed access to the views of the item_hot_promo_activiate layout: two LinearLayouts, one
 * ImageView and four CustomTextViews for promotion text. Each inflate and bind overload ends in a
 * ViewDataBinding call that carries R.layout.item_hot_promo_activiate. The overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * forms that take an explicit component. A subclass locates the views and passes them to the
 * protected constructor, which stores them in final fields. The layout's root view is not one of
 * those fields.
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

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class ItemHotPromoActiviateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llHotPromo;

  @NonNull
  public final LinearLayout mainLinearLayout;

  /**
   * Declared as an ImageView, not a text view, so code that sets text on it must cast it
   * differently.
   */
  @NonNull
  public final ImageView tvAmountDynamicReload;

  @NonNull
  public final CustomTextView tvHotPromoCommission;

  @NonNull
  public final CustomTextView tvHotPromoDiscntAmount;

  @NonNull
  public final CustomTextView tvHotPromoOffers;

  @NonNull
  public final CustomTextView tvHotPromoPrice;

  /**
   * Stores the handed-in references unchanged. _localFieldCount tells ViewDataBinding how many
   * observable fields it has to track.
   */
  protected ItemHotPromoActiviateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llHotPromo, LinearLayout mainLinearLayout, ImageView tvAmountDynamicReload,
      CustomTextView tvHotPromoCommission, CustomTextView tvHotPromoDiscntAmount,
      CustomTextView tvHotPromoOffers, CustomTextView tvHotPromoPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHotPromo = llHotPromo;
    this.mainLinearLayout = mainLinearLayout;
    this.tvAmountDynamicReload = tvAmountDynamicReload;
    this.tvHotPromoCommission = tvHotPromoCommission;
    this.tvHotPromoDiscntAmount = tvHotPromoDiscntAmount;
    this.tvHotPromoOffers = tvHotPromoOffers;
    this.tvHotPromoPrice = tvHotPromoPrice;
  }

  /**
   * When attachToRoot is true, the new tree joins root. When it is false, root only supplies
   * layout parameters for the inflated root view.
   */
  @NonNull
  public static ItemHotPromoActiviateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHotPromoActiviateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemHotPromoActiviateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_hot_promo_activiate, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the result is detached and has no
   * parent-derived layout parameters.
   */
  @NonNull
  public static ItemHotPromoActiviateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHotPromoActiviateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemHotPromoActiviateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_hot_promo_activiate, null, false, component);
  }

  /**
   * Expects a view inflated from item_hot_promo_activiate and builds a binding over it without
   * inflating anything.
   */
  public static ItemHotPromoActiviateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHotPromoActiviateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHotPromoActiviateBinding) ViewDataBinding.bind(component, view, R.layout.item_hot_promo_activiate);
  }
}
