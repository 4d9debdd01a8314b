/*
 * Exposes the container, list and two text views of R.layout.fragment_site_mapping as final
 * fields, plus static factories. The inflate overloads converge on inflateInternal with that
 * layout id, and bind attaches to a view already inflated from it. The variants without a
 * component pass DataBindingUtil.getDefaultComponent(). The subclass fills the fields through the
 * protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

/**
 * Binding for the site mapping screen: title, visit count, the site list and the no-data container.
 */
public abstract class FragmentSiteMappingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mainLyt2;

  @NonNull
  public final RecyclerView rvSiteMapping;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvTotalVisitCount;

  /**
   * Stores each view once; since the fields are final, a binding keeps the views of the tree it
   * was built from.
   */
  protected FragmentSiteMappingBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout mainLyt2, RecyclerView rvSiteMapping, CustomTextView tvTitle, CustomTextView tvTotalVisitCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLyt2 = mainLyt2;
    this.rvSiteMapping = rvSiteMapping;
    this.tvTitle = tvTitle;
    this.tvTotalVisitCount = tvTotalVisitCount;
  }

  @NonNull
  public static FragmentSiteMappingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form; passing root with attachToRoot true also adds the
    // inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSiteMappingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSiteMappingBinding>inflateInternal(inflater, R.layout.fragment_site_mapping, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSiteMappingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSiteMappingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, leaving the caller to attach getRoot() itself.
    return ViewDataBinding.<FragmentSiteMappingBinding>inflateInternal(inflater, R.layout.fragment_site_mapping, null, false, component);
  }

  public static FragmentSiteMappingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSiteMappingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being inflated from R.layout.fragment_site_mapping.
    return (FragmentSiteMappingBinding) bind(component, view, R.layout.fragment_site_mapping);
  }
}
