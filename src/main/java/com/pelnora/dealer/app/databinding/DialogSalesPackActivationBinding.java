/*
 * Holds typed, final references to the views with ids in the dialog_sales_pack_activation layout,
 * so dialog code can reach them directly. The static inflate overloads build the tree from that
 * layout, and the bind overloads wrap a tree that already exists. All of them go through
 * ViewDataBinding with R.layout.dialog_sales_pack_activation and cast the result to this abstract
 * type. A concrete subclass resolves the views and passes them to the protected constructor in its
 * parameter order, and each field is assigned once there.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.customview.NewCustomRecyclerview;

/**
 * Abstract because the lookup of views for this layout and the rebinding hooks are supplied by a
 * subclass; callers use this type and its fields.
 */
public abstract class DialogSalesPackActivationBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Barrier draws nothing itself. It is placed from the views it references,
   * and changes to it move the views constrained to it.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final ConstraintLayout clBackToPreviousProduct;

  @NonNull
  public final ConstraintLayout clChangeToHotPromo;

  /**
   * Comes from the app's controls package, unlike the text fields, which use the customview
   * CustomTextView.
   */
  @NonNull
  public final CustomEditText etMpin;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivBackToPreviousProduct;

  @NonNull
  public final ImageView ivNextChangeToHotPromo;

  @NonNull
  public final LinearLayout llBackToPreviousProduct;

  @NonNull
  public final LinearLayout llNextChangeToHotPromo;

  /**
   * A plain platform Spinner. This class sets no adapter on it, so it shows items only after an
   * adapter is set.
   */
  @NonNull
  public final Spinner mSpinnerAccount;

  /**
   * Typed as NewCustomRecyclerview, a different class from the CustomRecyclerview_Revamped in the
   * payment details binding, so code shared by the two dialogs cannot assume one list type.
   */
  @NonNull
  public final NewCustomRecyclerview rvIndosatNumberList;

  @NonNull
  public final CustomTextView tvBackToPreviousProductTxt;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvChangeToHotPromoTxt;

  @NonNull
  public final CustomTextView tvCommissionChangeToHotPromo;

  @NonNull
  public final CustomTextView tvDenomination;

  @NonNull
  public final CustomTextView tvDenominationold;

  @NonNull
  public final CustomTextView tvIndosatNumber;

  @NonNull
  public final CustomTextView tvNumberType;

  @NonNull
  public final CustomTextView tvONameBackToPreviousProduct;

  @NonNull
  public final CustomTextView tvONameChangeToHotPromo;

  @NonNull
  public final CustomTextView tvOfferName;

  @NonNull
  public final CustomTextView tvOk;

  @NonNull
  public final CustomTextView tvPriceBackToPreviousProduct;

  @NonNull
  public final CustomTextView tvPriceChangeToHotPromo;

  @NonNull
  public final CustomTextView tvProductName;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * The parameter order is the contract with the subclass's super call. Many parameters share the
   * CustomTextView type, so swapping two of them still compiles and puts the wrong view in a
   * field.
   */
  protected DialogSalesPackActivationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier2, Barrier barrier3, ConstraintLayout clBackToPreviousProduct,
      ConstraintLayout clChangeToHotPromo, CustomEditText etMpin, ImageView icon, ImageView ivBackToPreviousProduct,
      ImageView ivNextChangeToHotPromo, LinearLayout llBackToPreviousProduct, LinearLayout llNextChangeToHotPromo,
      Spinner mSpinnerAccount, NewCustomRecyclerview rvIndosatNumberList, CustomTextView tvBackToPreviousProductTxt,
      CustomTextView tvCancel, CustomTextView tvChangeToHotPromoTxt, CustomTextView tvCommissionChangeToHotPromo,
      CustomTextView tvDenomination, CustomTextView tvDenominationold, CustomTextView tvIndosatNumber,
      CustomTextView tvNumberType, CustomTextView tvONameBackToPreviousProduct,
      CustomTextView tvONameChangeToHotPromo, CustomTextView tvOfferName, CustomTextView tvOk,
      CustomTextView tvPriceBackToPreviousProduct, CustomTextView tvPriceChangeToHotPromo,
      CustomTextView tvProductName, CustomTextView tvTitle) {
    // The superclass keeps the root and the observed-field count. The final fields below can be
    // set only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.clBackToPreviousProduct = clBackToPreviousProduct;
    this.clChangeToHotPromo = clChangeToHotPromo;
    this.etMpin = etMpin;
    this.icon = icon;
    this.ivBackToPreviousProduct = ivBackToPreviousProduct;
    this.ivNextChangeToHotPromo = ivNextChangeToHotPromo;
    this.llBackToPreviousProduct = llBackToPreviousProduct;
    this.llNextChangeToHotPromo = llNextChangeToHotPromo;
    this.mSpinnerAccount = mSpinnerAccount;
    this.rvIndosatNumberList = rvIndosatNumberList;
    this.tvBackToPreviousProductTxt = tvBackToPreviousProductTxt;
    this.tvCancel = tvCancel;
    this.tvChangeToHotPromoTxt = tvChangeToHotPromoTxt;
    this.tvCommissionChangeToHotPromo = tvCommissionChangeToHotPromo;
    this.tvDenomination = tvDenomination;
    this.tvDenominationold = tvDenominationold;
    this.tvIndosatNumber = tvIndosatNumber;
    this.tvNumberType = tvNumberType;
    this.tvONameBackToPreviousProduct = tvONameBackToPreviousProduct;
    this.tvONameChangeToHotPromo = tvONameChangeToHotPromo;
    this.tvOfferName = tvOfferName;
    this.tvOk = tvOk;
    this.tvPriceBackToPreviousProduct = tvPriceBackToPreviousProduct;
    this.tvPriceChangeToHotPromo = tvPriceChangeToHotPromo;
    this.tvProductName = tvProductName;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default component with no parent, so the root has no layout params from a container
   * until it is added to one.
   */
  @NonNull
  public static DialogSalesPackActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * parent provides layout params for the root. It also receives the root as a child only when
   * attachToParent is true.
   */
  @NonNull
  public static DialogSalesPackActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the overload below with the same layout id. The cast gives
   * callers the named fields.
   */
  @Deprecated
  @NonNull
  public static DialogSalesPackActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (DialogSalesPackActivationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_sales_pack_activation, parent, attachToParent, component);
  }

  /**
   * Same as the four-argument form with parent null and attachToParent false.
   */
  @Deprecated
  @NonNull
  public static DialogSalesPackActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogSalesPackActivationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_sales_pack_activation, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static DialogSalesPackActivationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSalesPackActivationBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding by layout id. The cast expects view to be the root of
    // dialog_sales_pack_activation.
    return (DialogSalesPackActivationBinding)ViewDataBinding.bind(component, view, R.layout.dialog_sales_pack_activation);
  }
}
