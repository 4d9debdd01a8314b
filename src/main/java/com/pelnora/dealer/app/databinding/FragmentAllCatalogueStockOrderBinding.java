/*
 * Exposes typed references to the views of R.layout.fragment_all_catalogue_stock_order and offers
 * static factories that either inflate that layout or bind a view that is already inflated. Each
 * factory without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * deprecated overload, and that overload calls into ViewDataBinding to build the concrete binding.
 * The view fields are final and set once by the protected constructor, so callers can read them as
 * soon as inflate or bind returns.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;

/**
 * Binding for the catalogue screen: category tabs, their pager and the no-data container.
 */
public abstract class FragmentAllCatalogueStockOrderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final TabLayout tlCategories;

  @NonNull
  public final ViewPager vpCategories;

  /**
   * Called by the concrete subclass with the views it found in the layout; _localFieldCount is the
   * number of observable fields the subclass tracks, and it goes straight to ViewDataBinding.
   */
  protected FragmentAllCatalogueStockOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llError, TabLayout tlCategories, ViewPager vpCategories) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llError = llError;
    this.tlCategories = tlCategories;
    this.vpCategories = vpCategories;
  }

  @NonNull
  public static FragmentAllCatalogueStockOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, a non-null root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllCatalogueStockOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAllCatalogueStockOrderBinding>inflateInternal(inflater, R.layout.fragment_all_catalogue_stock_order, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAllCatalogueStockOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllCatalogueStockOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and carries no parent
    // layout parameters.
    return ViewDataBinding.<FragmentAllCatalogueStockOrderBinding>inflateInternal(inflater, R.layout.fragment_all_catalogue_stock_order, null, false, component);
  }

  public static FragmentAllCatalogueStockOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAllCatalogueStockOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id, so the view is expected to be the root of
    // fragment_all_catalogue_stock_order; the result is cast to this type.
    return (FragmentAllCatalogueStockOrderBinding) bind(component, view, R.layout.fragment_all_catalogue_stock_order);
  }
}
