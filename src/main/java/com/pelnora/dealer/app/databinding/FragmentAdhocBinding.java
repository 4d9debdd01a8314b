/*
 * Gives typed access to the layout's two views and static factories for it. Every inflate overload
 * ends in inflateInternal with R.layout.fragment_adhoc, and every bind ends in bind(component,
 * view, layout). The overloads without a component pass DataBindingUtil's default component. The
 * concrete subclass looks up the views and hands them to the constructor.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;

/**
 * Binding for the ad-hoc attendance screen: a tab bar over a pager.
 */
public abstract class FragmentAdhocBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tlAdhoc;

  @NonNull
  public final ViewPager vpAdhoc;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks.
   */
  protected FragmentAdhocBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tlAdhoc, ViewPager vpAdhoc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tlAdhoc = tlAdhoc;
    this.vpAdhoc = vpAdhoc;
  }

  @NonNull
  public static FragmentAdhocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdhocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAdhocBinding>inflateInternal(inflater, R.layout.fragment_adhoc, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdhocBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdhocBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAdhocBinding>inflateInternal(inflater, R.layout.fragment_adhoc, null, false, component);
  }

  public static FragmentAdhocBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdhocBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_adhoc layout for the cast to hold.
    return (FragmentAdhocBinding) bind(component, view, R.layout.fragment_adhoc);
  }
}
