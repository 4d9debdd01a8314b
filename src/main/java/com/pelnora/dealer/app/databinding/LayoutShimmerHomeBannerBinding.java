/*
 * Generated data-binding base for the home-banner shimmer layout, whose inflate and bind factories
 * all end in ViewDataBinding's internal helpers with R.layout.layout_shimmer_home_banner. Each
 * overload without a component argument fills in DataBindingUtil.getDefaultComponent() and hands
 * off to its deprecated twin, which does the actual work.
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
 * Binding for the shimmer placeholder shown while the home banners load; it has no views with ids.
 */
public abstract class LayoutShimmerHomeBannerBinding extends ViewDataBinding {
  /**
   * The local field count goes unchanged to ViewDataBinding; the Impl in this package passes 0
   * because it observes no fields.
   */
  protected LayoutShimmerHomeBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutShimmerHomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload, so parent and attach flag behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShimmerHomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutShimmerHomeBannerBinding>inflateInternal(inflater, R.layout.layout_shimmer_home_banner, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutShimmerHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShimmerHomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<LayoutShimmerHomeBannerBinding>inflateInternal(inflater, R.layout.layout_shimmer_home_banner, null, false, component);
  }

  public static LayoutShimmerHomeBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShimmerHomeBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view of this layout through ViewDataBinding's static
    // bind and casts the result to this type.
    return (LayoutShimmerHomeBannerBinding) bind(component, view, R.layout.layout_shimmer_home_banner);
  }
}
