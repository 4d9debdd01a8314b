/*
 * Gives typed access to the views of the fragment_evoucher layout: a swipe-to-refresh container
 * around a scroll view, a card with stock and stock-out values and an update label, buy-stock and
 * transaction entries, and a tab layout with a ViewPager2. The static inflate and bind methods
 * return an instance either by inflating the layout or by wrapping a view already inflated from
 * it. A concrete subclass finds the twenty views and passes them to the protected constructor,
 * which only stores them. CustomTextView here is imported from the controls module package, a
 * different class from the app customview one used elsewhere in this package.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selvifen.controlsmodule.CustomTextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;

/**
 * All twenty view fields are final and assigned once, so they are all available as soon as
 * construction ends.
 */
public abstract class FragmentEvoucherBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Barrier takes its position from the views it references and is not drawn
   * itself.
   */
  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final CardView cardViewEVoucher;

  @NonNull
  public final ImageView ivEVoucherBuyStock;

  @NonNull
  public final ImageView ivEVoucherTransaction;

  @NonNull
  public final LinearLayout llEVoucherBuyStock;

  @NonNull
  public final LinearLayout llEVoucherStock;

  @NonNull
  public final LinearLayout llEVoucherTransaction;

  /**
   * A Material card, unlike the plain CardView in cardViewEVoucher, so it offers Material card
   * methods such as stroke and checked state.
   */
  @NonNull
  public final MaterialCardView mcvTransaction;

  @NonNull
  public final NestedScrollView nestedScrollEVoucherMain;

  /**
   * The app's own swipe-to-refresh control; code that ends a refresh or listens for one goes
   * through this field.
   */
  @NonNull
  public final CustomSwipeToRefresh swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayoutEVoucher;

  @NonNull
  public final CustomTextView tvEVoucherBuyStocktxt;

  @NonNull
  public final CustomTextView tvEVoucherDetailsBtn;

  @NonNull
  public final CustomTextView tvEVoucherStockOutTxt;

  @NonNull
  public final CustomTextView tvEVoucherStockOutVal;

  @NonNull
  public final CustomTextView tvEVoucherStockTxt;

  @NonNull
  public final CustomTextView tvEVoucherStockVal;

  @NonNull
  public final CustomTextView tvEVoucherTransactiontxt;

  @NonNull
  public final CustomTextView tvEVoucherUpdatedtxt;

  /**
   * A ViewPager2 page holder; any link to tabLayoutEVoucher has to be set up by the code that uses
   * this binding, because the binding itself only stores the reference.
   */
  @NonNull
  public final ViewPager2 viewPager2EVoucher;

  /**
   * The views arrive already found and cast and are stored unchanged; _localFieldCount tells the
   * base class how many observable slots to keep.
   */
  protected FragmentEvoucherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier3, CardView cardViewEVoucher, ImageView ivEVoucherBuyStock,
      ImageView ivEVoucherTransaction, LinearLayout llEVoucherBuyStock,
      LinearLayout llEVoucherStock, LinearLayout llEVoucherTransaction,
      MaterialCardView mcvTransaction, NestedScrollView nestedScrollEVoucherMain,
      CustomSwipeToRefresh swipeRefreshLayout, TabLayout tabLayoutEVoucher,
      CustomTextView tvEVoucherBuyStocktxt, CustomTextView tvEVoucherDetailsBtn,
      CustomTextView tvEVoucherStockOutTxt, CustomTextView tvEVoucherStockOutVal,
      CustomTextView tvEVoucherStockTxt, CustomTextView tvEVoucherStockVal,
      CustomTextView tvEVoucherTransactiontxt, CustomTextView tvEVoucherUpdatedtxt,
      ViewPager2 viewPager2EVoucher) {
    // Java requires the base constructor to run before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier3 = barrier3;
    this.cardViewEVoucher = cardViewEVoucher;
    this.ivEVoucherBuyStock = ivEVoucherBuyStock;
    this.ivEVoucherTransaction = ivEVoucherTransaction;
    this.llEVoucherBuyStock = llEVoucherBuyStock;
    this.llEVoucherStock = llEVoucherStock;
    this.llEVoucherTransaction = llEVoucherTransaction;
    this.mcvTransaction = mcvTransaction;
    this.nestedScrollEVoucherMain = nestedScrollEVoucherMain;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayoutEVoucher = tabLayoutEVoucher;
    this.tvEVoucherBuyStocktxt = tvEVoucherBuyStocktxt;
    this.tvEVoucherDetailsBtn = tvEVoucherDetailsBtn;
    this.tvEVoucherStockOutTxt = tvEVoucherStockOutTxt;
    this.tvEVoucherStockOutVal = tvEVoucherStockOutVal;
    this.tvEVoucherStockTxt = tvEVoucherStockTxt;
    this.tvEVoucherStockVal = tvEVoucherStockVal;
    this.tvEVoucherTransactiontxt = tvEVoucherTransactiontxt;
    this.tvEVoucherUpdatedtxt = tvEVoucherUpdatedtxt;
    this.viewPager2EVoucher = viewPager2EVoucher;
  }

  /**
   * Uses the default binding component, which is null unless one was registered with
   * DataBindingUtil.
   */
  @NonNull
  public static FragmentEvoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEvoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the result is not added to root, and root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentEvoucherBinding>inflateInternal(inflater, R.layout.fragment_evoucher, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEvoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned view has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEvoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the caller must attach the returned view itself.
    return ViewDataBinding.<FragmentEvoucherBinding>inflateInternal(inflater, R.layout.fragment_evoucher, null, false, component);
  }

  /**
   * For a view hierarchy already inflated from fragment_evoucher.
   */
  public static FragmentEvoucherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEvoucherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_evoucher, since that layout
    // id selects the binding class.
    return (FragmentEvoucherBinding)bind(component, view, R.layout.fragment_evoucher);
  }
}
