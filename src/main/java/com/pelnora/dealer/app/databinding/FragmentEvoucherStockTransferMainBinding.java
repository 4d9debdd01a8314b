/*
 * Declares the typed view fields for the stock-transfer main layout and the static ways to get a
 * binding for it: inflating a new view tree or wrapping one that already exists. Each shorter
 * overload adds DataBindingUtil's default component and delegates to a deprecated overload, which
 * names layout fragment_evoucher_stock_transfer_main. The four view fields are final and are set
 * only through the protected constructor.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selvifen.controlsmodule.CustomTextView;
import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;

public abstract class FragmentEvoucherStockTransferMainBinding extends ViewDataBinding {
  @NonNull
  public final androidx.core.widget.NestedScrollView nestedScrollEVStocktransferMain;

  @NonNull
  public final TabLayout tabLayoutStockTransfer;

  /**
   * Its type is the CustomTextView from com.selvifen.controlsmodule, not the one in the app's
   * customview package.
   */
  @NonNull
  public final CustomTextView tvStockTransfertxt;

  @NonNull
  public final ViewPager2 viewPager2StockTransfer;

  /**
   * Parameters are stored as given. _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected FragmentEvoucherStockTransferMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NestedScrollView nestedScrollEVStocktransferMain,
      TabLayout tabLayoutStockTransfer, CustomTextView tvStockTransfertxt,
      ViewPager2 viewPager2StockTransfer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nestedScrollEVStocktransferMain = nestedScrollEVStocktransferMain;
    this.tabLayoutStockTransfer = tabLayoutStockTransfer;
    this.tvStockTransfertxt = tvStockTransfertxt;
    this.viewPager2StockTransfer = viewPager2StockTransfer;
  }

  @NonNull
  public static FragmentEvoucherStockTransferMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true, as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEvoucherStockTransferMainBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, and so without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEvoucherStockTransferMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_evoucher_stock_transfer_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentEvoucherStockTransferMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Both inflate paths end in inflateInternal with the same layout id, so they give the same
    // binding type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_evoucher_stock_transfer_main, null, false, component);
  }

  public static FragmentEvoucherStockTransferMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEvoucherStockTransferMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the layout id to build the binding over an existing view, then casts the
    // ViewDataBinding result to this type.
    return (FragmentEvoucherStockTransferMainBinding) ViewDataBinding.bind(component, view, R.layout.fragment_evoucher_stock_transfer_main);
  }
}
