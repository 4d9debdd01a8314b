/*
 * Holds typed references to the views of the fragment_dynamic_reload layout and offers static
 * factories that inflate or bind that layout. The inflate and bind overloads without a component
 * argument pass DataBindingUtil's default component to the overloads that take one. Those
 * overloads hand the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The
 * view fields are final and are set once by the protected constructor, which a concrete subclass
 * calls with the views it found in the inflated tree, so every field can be read as soon as a
 * factory returns.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;

/**
 * Abstract so that a subclass decides how each view is located; this type only fixes the set of
 * fields and the factories.
 */
public abstract class FragmentDynamicReloadBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clProcessToPayment;

  @NonNull
  public final CustomEditText etReloadAmount;

  @NonNull
  public final AppCompatImageView ivAddReloadAmount;

  @NonNull
  public final AppCompatImageView ivRemoveReloadAmount;

  @NonNull
  public final LinearLayout llActivePeriod;

  @NonNull
  public final LinearLayout llDenom;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llTransaction;

  @NonNull
  public final MaterialCardView mcvTransaction;

  @NonNull
  public final ConstraintLayout rlHeader;

  @NonNull
  public final RecyclerView rvDynamicReloadDenominations;

  @NonNull
  public final CustomTextView tvActivePeriodTxt;

  @NonNull
  public final CustomTextView tvActivePeriodVal;

  @NonNull
  public final CustomTextView tvDenomTxt;

  @NonNull
  public final CustomTextView tvDenomVal;

  @NonNull
  public final CustomTextView tvDiscountTxt;

  @NonNull
  public final CustomTextView tvDiscountVal;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final CustomTextView tvPayNow;

  @NonNull
  public final CustomTextView tvPriceTxt;

  @NonNull
  public final CustomTextView tvPriceVal;

  @NonNull
  public final CustomTextView tvPurchaseDetails;

  @NonNull
  public final CustomTextView tvReset;

  /**
   * Passes the component, the root and the count of observed local fields to ViewDataBinding, then
   * stores each view. The argument order must match the subclass's call exactly: eleven parameters
   * are CustomTextView and five are LinearLayout, so a swapped pair would still compile but point
   * a field at the wrong view.
   */
  protected FragmentDynamicReloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clProcessToPayment, CustomEditText etReloadAmount,
      AppCompatImageView ivAddReloadAmount, AppCompatImageView ivRemoveReloadAmount,
      LinearLayout llActivePeriod, LinearLayout llDenom, LinearLayout llDiscount,
      LinearLayout llError, LinearLayout llTransaction, MaterialCardView mcvTransaction,
      ConstraintLayout rlHeader, RecyclerView rvDynamicReloadDenominations,
      CustomTextView tvActivePeriodTxt, CustomTextView tvActivePeriodVal, CustomTextView tvDenomTxt,
      CustomTextView tvDenomVal, CustomTextView tvDiscountTxt, CustomTextView tvDiscountVal,
      TextView tvErrorMessage, CustomTextView tvPayNow, CustomTextView tvPriceTxt,
      CustomTextView tvPriceVal, CustomTextView tvPurchaseDetails, CustomTextView tvReset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clProcessToPayment = clProcessToPayment;
    this.etReloadAmount = etReloadAmount;
    this.ivAddReloadAmount = ivAddReloadAmount;
    this.ivRemoveReloadAmount = ivRemoveReloadAmount;
    this.llActivePeriod = llActivePeriod;
    this.llDenom = llDenom;
    this.llDiscount = llDiscount;
    this.llError = llError;
    this.llTransaction = llTransaction;
    this.mcvTransaction = mcvTransaction;
    this.rlHeader = rlHeader;
    this.rvDynamicReloadDenominations = rvDynamicReloadDenominations;
    this.tvActivePeriodTxt = tvActivePeriodTxt;
    this.tvActivePeriodVal = tvActivePeriodVal;
    this.tvDenomTxt = tvDenomTxt;
    this.tvDenomVal = tvDenomVal;
    this.tvDiscountTxt = tvDiscountTxt;
    this.tvDiscountVal = tvDiscountVal;
    this.tvErrorMessage = tvErrorMessage;
    this.tvPayNow = tvPayNow;
    this.tvPriceTxt = tvPriceTxt;
    this.tvPriceVal = tvPriceVal;
    this.tvPurchaseDetails = tvPurchaseDetails;
    this.tvReset = tvReset;
  }

  @NonNull
  public static FragmentDynamicReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. With attachToRoot true the inflated tree is added to root;
    // with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDynamicReloadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not attached anywhere until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDynamicReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every four-argument inflation ends here, and the layout id fixes which XML is inflated.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dynamic_reload, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDynamicReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the result is detached; the caller must add getRoot() to a view
    // tree itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dynamic_reload, null, false, component);
  }

  public static FragmentDynamicReloadBinding bind(@NonNull View view) {
    // Same two-step delegation as inflate, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDynamicReloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks the binding up by this layout id, and the cast assumes the view was
    // inflated from fragment_dynamic_reload.
    return (FragmentDynamicReloadBinding)ViewDataBinding.bind(component, view, R.layout.fragment_dynamic_reload);
  }
}
