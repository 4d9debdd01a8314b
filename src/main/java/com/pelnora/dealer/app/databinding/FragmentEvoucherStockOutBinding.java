/*
 * Declares the typed view fields for the stock-out fragment layout and the static entry points
 * that create a binding for it or attach one to it. The inflate overloads without a component
 * argument pass DataBindingUtil's default component to the deprecated overloads. Those inflate
 * fragment_evoucher_stock_out through ViewDataBinding.inflateInternal. The bind pair does the same
 * for a view tree that is already inflated. The six view fields are final and are set only in the
 * constructor, which subclasses call with views already found in the tree.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;

public abstract class FragmentEvoucherStockOutBinding extends ViewDataBinding {
  /**
   * Search field. Its type is the app's own CustomEditText from the controls package, not the
   * controlsmodule one used by other layouts.
   */
  @NonNull
  public final CustomEditText etEVStockOutNameProduct;

  @NonNull
  public final ImageView ivEVStockOutFilter;

  /**
   * Written with its full name, although NestedScrollView is also imported. Both names refer to
   * the same class.
   */
  @NonNull
  public final androidx.core.widget.NestedScrollView nestedScrollEVStockOut;

  @NonNull
  public final CustomRecyclerview_Revamped recyclerViewEVStockOut;

  @NonNull
  public final TabLayout tabLayoutEVStockOut;

  @NonNull
  public final ViewPager2 viewPagerEVStockOut;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks, and it goes straight to
   * ViewDataBinding. Each view argument is stored as given.
   */
  protected FragmentEvoucherStockOutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomEditText etEVStockOutNameProduct, ImageView ivEVStockOutFilter,
      NestedScrollView nestedScrollEVStockOut, CustomRecyclerview_Revamped recyclerViewEVStockOut,
      TabLayout tabLayoutEVStockOut, ViewPager2 viewPagerEVStockOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEVStockOutNameProduct = etEVStockOutNameProduct;
    this.ivEVStockOutFilter = ivEVStockOutFilter;
    this.nestedScrollEVStockOut = nestedScrollEVStockOut;
    this.recyclerViewEVStockOut = recyclerViewEVStockOut;
    this.tabLayoutEVStockOut = tabLayoutEVStockOut;
    this.viewPagerEVStockOut = viewPagerEVStockOut;
  }

  @NonNull
  public static FragmentEvoucherStockOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so any custom DataBindingComponent set through DataBindingUtil
    // applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEvoucherStockOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEvoucherStockOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep their LayoutInflater meaning. When attachToRoot is true, the new
    // view is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_evoucher_stock_out, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentEvoucherStockOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new view has no parent until the caller adds it
    // somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_evoucher_stock_out, null, false, component);
  }

  public static FragmentEvoucherStockOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEvoucherStockOutBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding from an existing view tree, using the layout id to pick the binding
    // class, then narrows the ViewDataBinding result to this type.
    return (FragmentEvoucherStockOutBinding) ViewDataBinding.bind(component, view, R.layout.fragment_evoucher_stock_out);
  }
}
