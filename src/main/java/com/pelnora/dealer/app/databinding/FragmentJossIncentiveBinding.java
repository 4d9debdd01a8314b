/*
 * Gives typed access to six views of the fragment_joss_incentive layout, among them a RecyclerView
 * and a LinearLayout named actionLL. The inflate overloads build a new tree from that layout id,
 * and bind wraps a tree inflated earlier. Both reach ViewDataBinding with either the given
 * component or DataBindingUtil.getDefaultComponent(). Each field is final and set once by the
 * constructor.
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
 * Binding for the incentive tab: title, the incentive list, the no-data text and the claim/cancel actions.
 */
public abstract class FragmentJossIncentiveBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionLL;

  @NonNull
  public final CustomTextView cancelTV;

  @NonNull
  public final CustomTextView claimTV;

  @NonNull
  public final CustomTextView noDataTV;

  /**
   * The binding only holds this view; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Arguments follow the alphabetical order of the fields, not the order of the ids in the layout,
   * so the subclass reorders its array slots to fit.
   */
  protected FragmentJossIncentiveBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout actionLL, CustomTextView cancelTV, CustomTextView claimTV, CustomTextView noDataTV, RecyclerView recyclerView, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLL = actionLL;
    this.cancelTV = cancelTV;
    this.claimTV = claimTV;
    this.noDataTV = noDataTV;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentJossIncentiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument form with the default component; root may be null when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJossIncentiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentJossIncentiveBinding>inflateInternal(inflater, R.layout.fragment_joss_incentive, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJossIncentiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJossIncentiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root.
    return ViewDataBinding.<FragmentJossIncentiveBinding>inflateInternal(inflater, R.layout.fragment_joss_incentive, null, false, component);
  }

  public static FragmentJossIncentiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJossIncentiveBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing tree from fragment_joss_incentive; no new views are inflated.
    return (FragmentJossIncentiveBinding) bind(component, view, R.layout.fragment_joss_incentive);
  }
}
