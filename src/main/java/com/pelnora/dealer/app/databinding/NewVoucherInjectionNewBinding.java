/*
 * Holds typed, final references to the views of the new_voucher_injection_new layout, so screen
 * code can reach each one without a view lookup. A concrete subclass finds the views and hands
 * them to the protected constructor, which stores each one once. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in
 * ViewDataBinding.bind. The shorter overloads fill in DataBindingUtil.getDefaultComponent() as the
 * component.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomCheckBox;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.customview.CustomRadioButton;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.customview.NewCustomRecyclerview;

/**
 * Abstract, because NewVoucherInjectionNewBindingImpl does the view mapping and the dirty-flag
 * work; callers hold this type, which is what inflate and bind return.
 */
public abstract class NewVoucherInjectionNewBinding extends ViewDataBinding {
  @NonNull
  public final CustomCheckBox cbByRange;

  @NonNull
  public final CustomCheckBox cbByUnit;

  @NonNull
  public final CustomRadioButton cbhighestPrice;

  @NonNull
  public final CustomRadioButton cblowestPrice;

  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final LinearLayout clMaterialCard;

  @NonNull
  public final ConstraintLayout clProgress;

  @NonNull
  public final CustomTextView customTextView;

  @NonNull
  public final CustomEditText etPrductNamePricePack;

  @NonNull
  public final CustomEditText etPrductNamePricePack1;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivSearchName;

  @NonNull
  public final LinearLayout llByRange;

  @NonNull
  public final LinearLayout llByUnit;

  @NonNull
  public final ConstraintLayout llInjectionHistory;

  @NonNull
  public final LinearLayout llRecyclerParent;

  @NonNull
  public final LinearLayout llSerach;

  @NonNull
  public final LinearLayout llSorting;

  @NonNull
  public final LinearLayout llTransaction;

  @NonNull
  public final LinearLayout llTransactionBottomView;

  @NonNull
  public final MaterialCardView mcvVoucherInjection;

  /**
   * Outer scroll container; NewVoucherInjectionNewBindingImpl fills it from mapped slot 0, which
   * is the layout's root view.
   */
  @NonNull
  public final NestedScrollView nsvMainVoucherInjection;

  /**
   * A separate scroll view from nsvMainVoucherInjection, filled from mapped slot 15.
   */
  @NonNull
  public final NestedScrollView nsvVoucerInjection;

  @NonNull
  public final CustomTextView pageTitle;

  @NonNull
  public final ProgressBar pbContentBar;

  @NonNull
  public final RadioGroup rgSorting;

  @NonNull
  public final RelativeLayout rlSerach;

  @NonNull
  public final CardView rlSorting;

  @NonNull
  public final RelativeLayout rlTabLayout;

  @NonNull
  public final RelativeLayout rlayout1;

  @NonNull
  public final NewCustomRecyclerview rvNewTransactionListRange;

  @NonNull
  public final NewCustomRecyclerview rvNewTransactionListUnit;

  @NonNull
  public final CustomRecyclerview_Revamped rvVoucherInjectionList;

  @NonNull
  public final LinearLayout tabLayout;

  /**
   * Not a view but the binding of the included template_voucher_recyclerview layout;
   * NewVoucherInjectionNewBindingImpl registers it as observed field 0, so its changes and rebinds
   * run through this binding.
   */
  @NonNull
  public final TemplateVoucherRecyclerviewBinding templateVoucherRecyclerView;

  @NonNull
  public final TabLayout tlVoucher;

  @NonNull
  public final TabLayout tlVoucherInjectionTopUp;

  @NonNull
  public final CustomTextView tvCurrentlyAddedByRange;

  @NonNull
  public final CustomTextView tvCurrentlyAddedByUnit;

  @NonNull
  public final CustomTextView tvMaxLimitByRange;

  @NonNull
  public final CustomTextView tvMaxLimitByUnit;

  /**
   * Uses the older ViewPager, whereas NewVoucherInjectionPromotorNewBinding types its vpVoucher as
   * ViewPager2, so adapter code for one screen does not fit the other.
   */
  @NonNull
  public final ViewPager vpVoucher;

  /**
   * Only subclasses call this, passing each view already cast and in field order. Several
   * parameters share a type, such as two CustomCheckBox, two CustomRadioButton and six
   * CustomTextView, so a swapped argument still compiles but wires the wrong view to a field.
   */
  protected NewVoucherInjectionNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomCheckBox cbByRange, CustomCheckBox cbByUnit, CustomRadioButton cbhighestPrice,
      CustomRadioButton cblowestPrice, ConstraintLayout clCard, LinearLayout clMaterialCard,
      ConstraintLayout clProgress, CustomTextView customTextView, CustomEditText etPrductNamePricePack,
      CustomEditText etPrductNamePricePack1, ImageView ivFilter, ImageView ivSearchName,
      LinearLayout llByRange, LinearLayout llByUnit, ConstraintLayout llInjectionHistory,
      LinearLayout llRecyclerParent, LinearLayout llSerach, LinearLayout llSorting, LinearLayout llTransaction,
      LinearLayout llTransactionBottomView, MaterialCardView mcvVoucherInjection,
      NestedScrollView nsvMainVoucherInjection, NestedScrollView nsvVoucerInjection, CustomTextView pageTitle,
      ProgressBar pbContentBar, RadioGroup rgSorting, RelativeLayout rlSerach, CardView rlSorting,
      RelativeLayout rlTabLayout, RelativeLayout rlayout1, NewCustomRecyclerview rvNewTransactionListRange,
      NewCustomRecyclerview rvNewTransactionListUnit, CustomRecyclerview_Revamped rvVoucherInjectionList,
      LinearLayout tabLayout, TemplateVoucherRecyclerviewBinding templateVoucherRecyclerView, TabLayout tlVoucher,
      TabLayout tlVoucherInjectionTopUp, CustomTextView tvCurrentlyAddedByRange,
      CustomTextView tvCurrentlyAddedByUnit, CustomTextView tvMaxLimitByRange,
      CustomTextView tvMaxLimitByUnit, ViewPager vpVoucher) {
    // _localFieldCount sizes the base class's table of observed fields;
    // NewVoucherInjectionNewBindingImpl passes 1, for the included template binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbByRange = cbByRange;
    this.cbByUnit = cbByUnit;
    this.cbhighestPrice = cbhighestPrice;
    this.cblowestPrice = cblowestPrice;
    this.clCard = clCard;
    this.clMaterialCard = clMaterialCard;
    this.clProgress = clProgress;
    this.customTextView = customTextView;
    this.etPrductNamePricePack = etPrductNamePricePack;
    this.etPrductNamePricePack1 = etPrductNamePricePack1;
    this.ivFilter = ivFilter;
    this.ivSearchName = ivSearchName;
    this.llByRange = llByRange;
    this.llByUnit = llByUnit;
    this.llInjectionHistory = llInjectionHistory;
    this.llRecyclerParent = llRecyclerParent;
    this.llSerach = llSerach;
    this.llSorting = llSorting;
    this.llTransaction = llTransaction;
    this.llTransactionBottomView = llTransactionBottomView;
    this.mcvVoucherInjection = mcvVoucherInjection;
    this.nsvMainVoucherInjection = nsvMainVoucherInjection;
    this.nsvVoucerInjection = nsvVoucerInjection;
    this.pageTitle = pageTitle;
    this.pbContentBar = pbContentBar;
    this.rgSorting = rgSorting;
    this.rlSerach = rlSerach;
    this.rlSorting = rlSorting;
    this.rlTabLayout = rlTabLayout;
    this.rlayout1 = rlayout1;
    this.rvNewTransactionListRange = rvNewTransactionListRange;
    this.rvNewTransactionListUnit = rvNewTransactionListUnit;
    this.rvVoucherInjectionList = rvVoucherInjectionList;
    this.tabLayout = tabLayout;
    this.templateVoucherRecyclerView = templateVoucherRecyclerView;
    this.tlVoucher = tlVoucher;
    this.tlVoucherInjectionTopUp = tlVoucherInjectionTopUp;
    this.tvCurrentlyAddedByRange = tvCurrentlyAddedByRange;
    this.tvCurrentlyAddedByUnit = tvCurrentlyAddedByUnit;
    this.tvMaxLimitByRange = tvMaxLimitByRange;
    this.tvMaxLimitByUnit = tvMaxLimitByUnit;
    this.vpVoucher = vpVoucher;
  }

  @NonNull
  public static NewVoucherInjectionNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component; the view comes back
    // detached, with no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewVoucherInjectionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; if root is null, attachToRoot has
    // no effect and the view gets no layout params from a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewVoucherInjectionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here ties this binding to new_voucher_injection_new; inflateInternal inflates
    // it under root, attaching only when attachToRoot is true, and builds the binding for the
    // inflated root.
    return ViewDataBinding.<NewVoucherInjectionNewBinding>inflateInternal(inflater, R.layout.new_voucher_injection_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewVoucherInjectionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The fixed null root and false mean the caller must add the returned root view to a parent
    // itself.
    return ViewDataBinding.<NewVoucherInjectionNewBinding>inflateInternal(inflater, R.layout.new_voucher_injection_new, null, false, component);
  }

  /**
   * For a view tree that is already inflated; the view must be the root of a
   * new_voucher_injection_new layout, not one of its children.
   */
  public static NewVoucherInjectionNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewVoucherInjectionNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewVoucherInjectionNewBinding) ViewDataBinding.bind(component, view, R.layout.new_voucher_injection_new);
  }
}
