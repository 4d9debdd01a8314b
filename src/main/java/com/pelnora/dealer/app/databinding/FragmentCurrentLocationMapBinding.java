/*
 * Wraps R.layout.fragment_current_location_map with typed references to its two views, plus
 * factories that either inflate the layout or bind a view that already exists. The overloads
 * without a component use DataBindingUtil.getDefaultComponent() and delegate to deprecated
 * overloads, which call ViewDataBinding. Both fields are final and assigned only in the protected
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

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

/**
 * Binding for the current-location screen: the location-denied notice and the mark-location action.
 */
public abstract class FragmentCurrentLocationMapBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout locationDenied;

  @NonNull
  public final CustomTextView tvMarkLocation;

  /**
   * Takes locationDenied before tvMarkLocation, matching the field order; the subclass passes its
   * slots 1 and 2 in that order.
   */
  protected FragmentCurrentLocationMapBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout locationDenied, CustomTextView tvMarkLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationDenied = locationDenied;
    this.tvMarkLocation = tvMarkLocation;
  }

  @NonNull
  public static FragmentCurrentLocationMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Returns the binding for the newly inflated layout; when attachToRoot is true, root receives
    // the view as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCurrentLocationMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCurrentLocationMapBinding>inflateInternal(inflater, R.layout.fragment_current_location_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCurrentLocationMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCurrentLocationMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCurrentLocationMapBinding>inflateInternal(inflater, R.layout.fragment_current_location_map, null, false, component);
  }

  public static FragmentCurrentLocationMapBinding bind(@NonNull View view) {
    // Attaches a binding to a view tree already inflated from fragment_current_location_map,
    // without inflating anything.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCurrentLocationMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCurrentLocationMapBinding) bind(component, view, R.layout.fragment_current_location_map);
  }
}
