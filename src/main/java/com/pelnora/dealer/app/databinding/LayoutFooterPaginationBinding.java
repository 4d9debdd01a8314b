/*
 * Lets R.layout.layout_footer_pagination be inflated or bound as a data binding that exposes no
 * view fields, only what ViewDataBinding provides, such as getRoot(). The inflate overloads reach
 * inflateInternal with that layout id, and bind wraps an already inflated view. The overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;

/**
 * Binding for the pagination footer included in the stock details screen; it has no views with ids.
 */
public abstract class LayoutFooterPaginationBinding extends ViewDataBinding {
  /**
   * Takes only the base arguments because the binding holds no views of its own.
   */
  protected LayoutFooterPaginationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutFooterPaginationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot are passed on to the inflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFooterPaginationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFooterPaginationBinding>inflateInternal(inflater, R.layout.layout_footer_pagination, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFooterPaginationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFooterPaginationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach the result.
    return ViewDataBinding.<LayoutFooterPaginationBinding>inflateInternal(inflater, R.layout.layout_footer_pagination, null, false, component);
  }

  public static LayoutFooterPaginationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFooterPaginationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from R.layout.layout_footer_pagination.
    return (LayoutFooterPaginationBinding) bind(component, view, R.layout.layout_footer_pagination);
  }
}
