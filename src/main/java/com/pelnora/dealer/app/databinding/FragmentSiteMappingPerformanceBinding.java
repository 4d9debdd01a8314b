/*
 * Gives typed access to six views of R.layout.fragment_site_mapping_performance: a container, a
 * list, a tab row, a pager and two text views. The static inflate overloads all reach
 * inflateInternal with that layout id, and bind wraps a view already inflated from it. Overloads
 * lacking a component use DataBindingUtil.getDefaultComponent(). The protected constructor is the
 * only writer of the final fields, and the subclass calls it once its view lookup is done.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

/**
 * Binding for the site performance screen: site name and code, tabs and pages, the list and the no-data container.
 */
public abstract class FragmentSiteMappingPerformanceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mainLyt2;

  @NonNull
  public final RecyclerView rvSiteMappingPerformance;

  /**
   * Nothing in this binding links the tab row to the pager.
   */
  @NonNull
  public final TabLayout tlSiteMappingPerformance;

  @NonNull
  public final CustomTextView tvSiteCodePerformance;

  @NonNull
  public final CustomTextView tvSitePerformance;

  @NonNull
  public final ViewPager vpSiteMappingPerformance;

  /**
   * Parameters are in field order, and the subclass must keep that order when passing slots from
   * its array.
   */
  protected FragmentSiteMappingPerformanceBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout mainLyt2, RecyclerView rvSiteMappingPerformance, TabLayout tlSiteMappingPerformance, CustomTextView tvSiteCodePerformance, CustomTextView tvSitePerformance, ViewPager vpSiteMappingPerformance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLyt2 = mainLyt2;
    this.rvSiteMappingPerformance = rvSiteMappingPerformance;
    this.tlSiteMappingPerformance = tlSiteMappingPerformance;
    this.tvSiteCodePerformance = tvSiteCodePerformance;
    this.tvSitePerformance = tvSitePerformance;
    this.vpSiteMappingPerformance = vpSiteMappingPerformance;
  }

  @NonNull
  public static FragmentSiteMappingPerformanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the deprecated overload with the default component; root and attachToRoot go to the
    // inflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSiteMappingPerformanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSiteMappingPerformanceBinding>inflateInternal(inflater, R.layout.fragment_site_mapping_performance, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSiteMappingPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSiteMappingPerformanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the returned root has no parent layout parameters and is not
    // attached.
    return ViewDataBinding.<FragmentSiteMappingPerformanceBinding>inflateInternal(inflater, R.layout.fragment_site_mapping_performance, null, false, component);
  }

  public static FragmentSiteMappingPerformanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSiteMappingPerformanceBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the view by this layout id before the cast.
    return (FragmentSiteMappingPerformanceBinding) bind(component, view, R.layout.fragment_site_mapping_performance);
  }
}
