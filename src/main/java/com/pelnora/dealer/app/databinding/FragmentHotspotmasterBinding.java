/*
 * Gives typed access to the views of the fragment_hotspotmaster layout: a search bar with an edit
 * field and icon, a header text, two linear layouts and a recycler view. It also offers static
 * entry points that either inflate that layout or attach to a view that is already inflated. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with the same layout id, and both bind
 * overloads end in the base bind with that id. The result is cast to this type, and a concrete
 * subclass such as FragmentHotspotmasterBindingImpl fills the final fields through the protected
 * constructor. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class FragmentHotspotmasterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomEditText etSearch;

  @NonNull
  public final ImageView etSearchIcon;

  @NonNull
  public final CustomTextView headerTextView;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout mainLytCi;

  @NonNull
  public final RecyclerView rvDetails;

  /**
   * Only stores the views that a subclass has already looked up, so the fields are final and set
   * exactly once; _localFieldCount goes to the base class unchanged.
   */
  protected FragmentHotspotmasterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSearch, View divider, CustomEditText etSearch, ImageView etSearchIcon,
      CustomTextView headerTextView, LinearLayout llDetails, LinearLayout mainLytCi,
      RecyclerView rvDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSearch = clSearch;
    this.divider = divider;
    this.etSearch = etSearch;
    this.etSearchIcon = etSearchIcon;
    this.headerTextView = headerTextView;
    this.llDetails = llDetails;
    this.mainLytCi = mainLytCi;
    this.rvDetails = rvDetails;
  }

  /**
   * When attachToParent is false, the parent only supplies layout params for the inflated root,
   * following the usual LayoutInflater rule.
   */
  @NonNull
  public static FragmentHotspotmasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHotspotmasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentHotspotmasterBinding>inflateInternal(inflater, R.layout.fragment_hotspotmaster, parent, attachToParent, component);
  }

  /**
   * Inflates with a null parent and attachToParent false, so the root gets no parent-derived
   * layout params.
   */
  @NonNull
  public static FragmentHotspotmasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHotspotmasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHotspotmasterBinding>inflateInternal(inflater, R.layout.fragment_hotspotmaster, null, false, component);
  }

  /**
   * The view passed in must be the root of a fragment_hotspotmaster layout, or the cast in the
   * two-argument overload fails.
   */
  public static FragmentHotspotmasterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHotspotmasterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHotspotmasterBinding)bind(component, view, R.layout.fragment_hotspotmaster);
  }
}
