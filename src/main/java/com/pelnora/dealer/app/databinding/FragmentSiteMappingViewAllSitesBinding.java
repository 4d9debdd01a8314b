/*
 * Wraps R.layout.fragment_site_mapping_view_all_sites so that its progress bar can be reached as a
 * typed final field. The inflate overloads inflate that layout through inflateInternal, and bind
 * attaches to an already inflated view. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and a subclass fills the field through the protected
 * constructor.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;

/**
 * Binding for the view-all-sites screen: its progress bar.
 */
public abstract class FragmentSiteMappingViewAllSitesBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stores the single view reference, set once.
   */
  protected FragmentSiteMappingViewAllSitesBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  @NonNull
  public static FragmentSiteMappingViewAllSitesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSiteMappingViewAllSitesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<FragmentSiteMappingViewAllSitesBinding>inflateInternal(inflater, R.layout.fragment_site_mapping_view_all_sites, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSiteMappingViewAllSitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSiteMappingViewAllSitesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, leaving the caller to attach getRoot().
    return ViewDataBinding.<FragmentSiteMappingViewAllSitesBinding>inflateInternal(inflater, R.layout.fragment_site_mapping_view_all_sites, null, false, component);
  }

  public static FragmentSiteMappingViewAllSitesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSiteMappingViewAllSitesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from this layout.
    return (FragmentSiteMappingViewAllSitesBinding) bind(component, view, R.layout.fragment_site_mapping_view_all_sites);
  }
}
