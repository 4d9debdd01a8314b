/*
 * Gives typed access to the views of the fragment_dsftaging_history layout: a count label, a
 * filter toggle with its pointer, a list, an empty-state container and a swipe-to-refresh
 * container. The filter panel is held as its own nested binding, LayoutDsftaggingfilterBinding.
 * All fields are final and set once by the constructor. The inflate overloads build the tree and
 * the binding together, and the bind overloads wrap a view tree that already exists. The shorter
 * forms add DataBindingUtil.getDefaultComponent() and pass on to the deprecated component-taking
 * forms, which use R.layout.fragment_dsftaging_history.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.controls.Triangle;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class FragmentDsftagingHistoryBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView countTV;

  @NonNull
  public final LinearLayout filterLayout;

  /**
   * A nested binding for the included filter panel, not a View; the panel's views are reached
   * through it.
   */
  @NonNull
  public final LayoutDsftaggingfilterBinding includeFilterLayout;

  @NonNull
  public final ImageView ivContentFilter;

  @NonNull
  public final LinearLayout mainLytt;

  @NonNull
  public final LinearLayout noDataLyt;

  @NonNull
  public final RecyclerView rvTaggingHistory;

  @NonNull
  public final CustomSwipeToRefresh swipeRefreshLayout;

  @NonNull
  public final Triangle viewTriangle;

  /**
   * FragmentDsftagingHistoryBindingImpl passes 1 for _localFieldCount, for the nested filter
   * binding.
   */
  protected FragmentDsftagingHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextView countTV, LinearLayout filterLayout,
      LayoutDsftaggingfilterBinding includeFilterLayout, ImageView ivContentFilter,
      LinearLayout mainLytt, LinearLayout noDataLyt, RecyclerView rvTaggingHistory,
      CustomSwipeToRefresh swipeRefreshLayout, Triangle viewTriangle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countTV = countTV;
    this.filterLayout = filterLayout;
    this.includeFilterLayout = includeFilterLayout;
    this.ivContentFilter = ivContentFilter;
    this.mainLytt = mainLytt;
    this.noDataLyt = noDataLyt;
    this.rvTaggingHistory = rvTaggingHistory;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewTriangle = viewTriangle;
  }

  @NonNull
  public static FragmentDsftagingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so inflateInternal runs with root null and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDsftagingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDsftagingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentDsftagingHistoryBinding>inflateInternal(inflater, R.layout.fragment_dsftaging_history, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDsftagingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDsftagingHistoryBinding>inflateInternal(inflater, R.layout.fragment_dsftaging_history, null, false, component);
  }

  public static FragmentDsftagingHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDsftagingHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind works from this layout id, and the result is cast to this type.
    return (FragmentDsftagingHistoryBinding)bind(component, view, R.layout.fragment_dsftaging_history);
  }
}
