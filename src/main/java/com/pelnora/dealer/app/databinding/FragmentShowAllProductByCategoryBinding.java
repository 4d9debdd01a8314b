/*
 * Declares the typed view references for the fragment_show_all_product_by_category layout and the
 * static entry points that create them. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload hands an
 * already-inflated view to ViewDataBinding.bind. The library then builds the concrete subclass,
 * which supplies the views through the protected constructor. Callers read the public final fields
 * directly; they are set once and never reassigned.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomRadioButton;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class FragmentShowAllProductByCategoryBinding extends ViewDataBinding {
  @NonNull
  public final CustomRadioButton cbhighestPrice;

  @NonNull
  public final CustomRadioButton cblowestPrice;

  @NonNull
  public final CustomEditText etPrductNamePricePack;

  @NonNull
  public final LinearLayout llHotPromoError;

  @NonNull
  public final LinearLayout llMostFavouritesPacks;

  @NonNull
  public final LinearLayout llSPZeroError;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSorting;

  @NonNull
  public final CustomTextView pageTitle;

  @NonNull
  public final ProgressBar progressBarSearch;

  @NonNull
  public final RadioGroup rgSorting;

  @NonNull
  public final RelativeLayout rlSerach;

  /**
   * Declared as a CardView, although it shares the rl prefix with rlSerach, which is a
   * RelativeLayout.
   */
  @NonNull
  public final CardView rlSorting;

  @NonNull
  public final RecyclerView rvDatapackContentList;

  @NonNull
  public final RecyclerView rvHotPromo;

  @NonNull
  public final RecyclerView rvMostFavouritesPacks;

  @NonNull
  public final CustomTextView tvHotPromoErrorDesc;

  @NonNull
  public final CustomTextView tvHotPromoErrorTitle;

  @NonNull
  public final CustomTextView tvHotPromoTitle;

  @NonNull
  public final CustomTextView tvMostFavouritesTitle;

  /**
   * Parameters arrive in alphabetical field order, and the subclass must match that order when
   * casting its bindings array. _localFieldCount tells the base class how many observable fields
   * to track.
   */
  protected FragmentShowAllProductByCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomRadioButton cbhighestPrice, CustomRadioButton cblowestPrice,
      CustomEditText etPrductNamePricePack, LinearLayout llHotPromoError,
      LinearLayout llMostFavouritesPacks, LinearLayout llSPZeroError, LinearLayout llSearch,
      LinearLayout llSorting, CustomTextView pageTitle, ProgressBar progressBarSearch,
      RadioGroup rgSorting, RelativeLayout rlSerach, CardView rlSorting,
      RecyclerView rvDatapackContentList, RecyclerView rvHotPromo,
      RecyclerView rvMostFavouritesPacks, CustomTextView tvHotPromoErrorDesc,
      CustomTextView tvHotPromoErrorTitle, CustomTextView tvHotPromoTitle,
      CustomTextView tvMostFavouritesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbhighestPrice = cbhighestPrice;
    this.cblowestPrice = cblowestPrice;
    this.etPrductNamePricePack = etPrductNamePricePack;
    this.llHotPromoError = llHotPromoError;
    this.llMostFavouritesPacks = llMostFavouritesPacks;
    this.llSPZeroError = llSPZeroError;
    this.llSearch = llSearch;
    this.llSorting = llSorting;
    this.pageTitle = pageTitle;
    this.progressBarSearch = progressBarSearch;
    this.rgSorting = rgSorting;
    this.rlSerach = rlSerach;
    this.rlSorting = rlSorting;
    this.rvDatapackContentList = rvDatapackContentList;
    this.rvHotPromo = rvHotPromo;
    this.rvMostFavouritesPacks = rvMostFavouritesPacks;
    this.tvHotPromoErrorDesc = tvHotPromoErrorDesc;
    this.tvHotPromoErrorTitle = tvHotPromoErrorTitle;
    this.tvHotPromoTitle = tvHotPromoTitle;
    this.tvMostFavouritesTitle = tvMostFavouritesTitle;
  }

  @NonNull
  public static FragmentShowAllProductByCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with DataBindingUtil.getDefaultComponent(). With
    // attachToRoot false, root only supplies layout params, and the returned view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentShowAllProductByCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_* attributes on the layout's root are not turned into
    // layout params here.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShowAllProductByCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false to inflateInternal, which matches the no-parent overload above.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_show_all_product_by_category, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentShowAllProductByCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_show_all_product_by_category, root, attachToRoot, component);
  }

  /**
   * Wraps an existing view instead of inflating one. The view must be the root of
   * fragment_show_all_product_by_category, since the cast below assumes the library returned this
   * binding type.
   */
  public static FragmentShowAllProductByCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShowAllProductByCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentShowAllProductByCategoryBinding) ViewDataBinding.bind(component, view, R.layout.fragment_show_all_product_by_category);
  }
}
