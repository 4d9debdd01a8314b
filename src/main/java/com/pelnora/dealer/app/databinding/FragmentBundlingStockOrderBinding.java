/*
 * Gives typed, non-null references to the views of the bundling stock order layout. These include
 * the search box, the sorting radio group and buttons, the rvBundling and rvSaldo lists, the
 * pagination control, the reload amount controls and tvAddToCart. Every static bind and inflate
 * overload passes R.layout.fragment_bundling_stock_order to ViewDataBinding's bind or
 * inflateInternal and casts the result to this type. Overloads without a component argument first
 * read DataBindingUtil.getDefaultComponent(). The concrete subclass fills each final field once
 * through the protected constructor, so a binding never switches to another view afterwards.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.controls.pagination.PaginationControl;
import com.pelnora.dealer.app.customview.CustomRadioButton;
import com.pelnora.dealer.app.customview.CustomTextView;

/**
 * Abstract so that a concrete subclass decides how the views are found; this type fixes only the
 * field set and the factory methods.
 */
public abstract class FragmentBundlingStockOrderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout allCatalogueConstranintLayout;

  @NonNull
  public final CustomRadioButton cbhighestPrice;

  @NonNull
  public final CustomRadioButton cblowestPrice;

  @NonNull
  public final CustomEditText etReloadAmount;

  @NonNull
  public final CustomEditText etSearch;

  @NonNull
  public final AppCompatImageView ivAddReloadAmount;

  @NonNull
  public final AppCompatImageView ivRemoveReloadAmount;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LinearLayout llBundling;

  @NonNull
  public final LinearLayout llSaldo;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSorting;

  @NonNull
  public final NestedScrollView nestedScrollViewBundling;

  @NonNull
  public final CustomTextView pageTitle;

  @NonNull
  public final PaginationControl paginationControl;

  @NonNull
  public final ProgressBar progressBarSearch;

  @NonNull
  public final RadioGroup rgSorting;

  /**
   * Holds a ConstraintLayout, whatever the rl prefix suggests.
   */
  @NonNull
  public final ConstraintLayout rlHeader;

  @NonNull
  public final RelativeLayout rlSerach;

  /**
   * Holds a CardView, so code that treats it as a RelativeLayout will not compile.
   */
  @NonNull
  public final CardView rlSorting;

  @NonNull
  public final CustomRecyclerview_Revamped rvBundling;

  @NonNull
  public final RecyclerView rvSaldo;

  @NonNull
  public final CustomTextView tvAddToCart;

  @NonNull
  public final TextView tvErrorMessage;

  protected FragmentBundlingStockOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout allCatalogueConstranintLayout, CustomRadioButton cbhighestPrice,
      CustomRadioButton cblowestPrice, CustomEditText etReloadAmount, CustomEditText etSearch,
      AppCompatImageView ivAddReloadAmount, AppCompatImageView ivRemoveReloadAmount, ImageView ivSort,
      LinearLayout llBundling, LinearLayout llSaldo, LinearLayout llSearch, LinearLayout llSorting,
      NestedScrollView nestedScrollViewBundling, CustomTextView pageTitle, PaginationControl paginationControl,
      ProgressBar progressBarSearch, RadioGroup rgSorting, ConstraintLayout rlHeader, RelativeLayout rlSerach,
      CardView rlSorting, CustomRecyclerview_Revamped rvBundling, RecyclerView rvSaldo, CustomTextView tvAddToCart,
      TextView tvErrorMessage) {
    // _localFieldCount is the number of observable fields the base class tracks; the concrete
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.allCatalogueConstranintLayout = allCatalogueConstranintLayout;
    this.cbhighestPrice = cbhighestPrice;
    this.cblowestPrice = cblowestPrice;
    this.etReloadAmount = etReloadAmount;
    this.etSearch = etSearch;
    this.ivAddReloadAmount = ivAddReloadAmount;
    this.ivRemoveReloadAmount = ivRemoveReloadAmount;
    this.ivSort = ivSort;
    this.llBundling = llBundling;
    this.llSaldo = llSaldo;
    this.llSearch = llSearch;
    this.llSorting = llSorting;
    this.nestedScrollViewBundling = nestedScrollViewBundling;
    this.pageTitle = pageTitle;
    this.paginationControl = paginationControl;
    this.progressBarSearch = progressBarSearch;
    this.rgSorting = rgSorting;
    this.rlHeader = rlHeader;
    this.rlSerach = rlSerach;
    this.rlSorting = rlSorting;
    this.rvBundling = rvBundling;
    this.rvSaldo = rvSaldo;
    this.tvAddToCart = tvAddToCart;
    this.tvErrorMessage = tvErrorMessage;
  }

  /**
   * Uses the process-wide default component, which is null unless
   * DataBindingUtil.setDefaultComponent was called.
   */
  public static FragmentBundlingStockOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * As with LayoutInflater, attachToRoot true adds the inflated tree to root, while false uses
   * root only to build LayoutParams for the layout's root element.
   */
  @NonNull
  public static FragmentBundlingStockOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts what the base class's bind returns for this layout id; the view should be the root of an
   * inflated fragment_bundling_stock_order layout.
   */
  @Deprecated
  public static FragmentBundlingStockOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentBundlingStockOrderBinding)bind(component, view, R.layout.fragment_bundling_stock_order);
  }

  /**
   * inflateInternal inflates this layout id through DataBindingUtil and returns its binding, which
   * is cast to this type.
   */
  @Deprecated
  @NonNull
  public static FragmentBundlingStockOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentBundlingStockOrderBinding)inflateInternal(inflater, R.layout.fragment_bundling_stock_order, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root element's layout_ attributes produce no LayoutParams until the
   * view is added to a parent.
   */
  @NonNull
  public static FragmentBundlingStockOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates in the same unattached, parentless way as the overload above but lets the caller
   * choose the component.
   */
  @Deprecated
  @NonNull
  public static FragmentBundlingStockOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentBundlingStockOrderBinding)inflateInternal(inflater, R.layout.fragment_bundling_stock_order, null, false, component);
  }
}
