/*
 * Binds the two views of the item_dashboard_banners layout, a CardView and the AppCompatImageView
 * inside its layout, and offers static ways to create that binding. Inflate overloads pass
 * R.layout.item_dashboard_banners to ViewDataBinding.inflateInternal, and bind overloads wrap an
 * existing view through ViewDataBinding.bind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public abstract class ItemDashboardBannersBinding extends ViewDataBinding {
  /**
   * The root of the item, slot 0 in the subclass's lookup.
   */
  @NonNull
  public final CardView cvBashboard;

  /**
   * The only view located by id; what it shows is set by the code holding the binding.
   */
  @NonNull
  public final AppCompatImageView ivBanner;

  protected ItemDashboardBannersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvBashboard, AppCompatImageView ivBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvBashboard = cvBashboard;
    this.ivBanner = ivBanner;
  }

  @NonNull
  public static ItemDashboardBannersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root; false keeps it detached but sized with root's
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDashboardBannersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDashboardBannersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast because inflateInternal returns the base binding type.
    return (ItemDashboardBannersBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_dashboard_banners, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDashboardBannersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemDashboardBannersBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_dashboard_banners, null, false, component);
  }

  public static ItemDashboardBannersBinding bind(@NonNull View view) {
    // Expects a view inflated from item_dashboard_banners.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDashboardBannersBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDashboardBannersBinding)bind(component, view, R.layout.item_dashboard_banners);
  }
}
