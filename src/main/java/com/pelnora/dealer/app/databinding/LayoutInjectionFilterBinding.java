/*
 * Allows R.layout.layout_injection_filter to be inflated or bound as a data binding with no view
 * fields; callers reach its views through what ViewDataBinding offers, such as getRoot(). All four
 * inflate overloads end in inflateInternal with that layout id, and bind wraps an already inflated
 * view. Overloads without a component pass DataBindingUtil.getDefaultComponent().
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
 * Binding for the voucher injection filter layout; it has no views with ids.
 */
public abstract class LayoutInjectionFilterBinding extends ViewDataBinding {
  /**
   * Only the base arguments are needed, since no view references are stored.
   */
  protected LayoutInjectionFilterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutInjectionFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInjectionFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root still supplies layout parameters for the
    // inflated view.
    return ViewDataBinding.<LayoutInjectionFilterBinding>inflateInternal(inflater, R.layout.layout_injection_filter, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutInjectionFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInjectionFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching; the caller adds the root view.
    return ViewDataBinding.<LayoutInjectionFilterBinding>inflateInternal(inflater, R.layout.layout_injection_filter, null, false, component);
  }

  public static LayoutInjectionFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutInjectionFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the layout-id lookup to this type.
    return (LayoutInjectionFilterBinding) bind(component, view, R.layout.layout_injection_filter);
  }
}
