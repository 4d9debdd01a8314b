/*
 * Gives typed access to four views of the fragment_joss_dashboard layout. A caller either inflates
 * that layout through an inflate overload or wraps a view tree it already has with bind. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated forms, which hand the layout id to ViewDataBinding. The view fields are final and
 * assigned once in the constructor, so references read from them stay the same for the life of the
 * binding.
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

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

/**
 * Binding for the dashboard tab: update date, the table container, the empty text and the claim action.
 */
public abstract class FragmentJossDashboardBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView claimTV;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final CustomTextView tvEmpty;

  @NonNull
  public final CustomTextView tvUpdatedOn;

  /**
   * The view arguments come in alphabetical field order; _localFieldCount is the number of
   * observed fields, which the implementing subclass passes as 0.
   */
  protected FragmentJossDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomTextView claimTV, LinearLayout llContainer, CustomTextView tvEmpty, CustomTextView tvUpdatedOn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.claimTV = claimTV;
    this.llContainer = llContainer;
    this.tvEmpty = tvEmpty;
    this.tvUpdatedOn = tvUpdatedOn;
  }

  @NonNull
  public static FragmentJossDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJossDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentJossDashboardBinding>inflateInternal(inflater, R.layout.fragment_joss_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJossDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJossDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the caller must add the returned root view to a container itself.
    return ViewDataBinding.<FragmentJossDashboardBinding>inflateInternal(inflater, R.layout.fragment_joss_dashboard, null, false, component);
  }

  public static FragmentJossDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJossDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view already inflated from fragment_joss_dashboard instead of creating a new tree.
    return (FragmentJossDashboardBinding) bind(component, view, R.layout.fragment_joss_dashboard);
  }
}
