/*
 * Holds typed references to the ten views of R.layout.fragment_checkout and provides static
 * factories to obtain them. Each inflate or bind overload that is not deprecated forwards to a
 * deprecated one with DataBindingUtil.getDefaultComponent(). That overload then calls
 * ViewDataBinding with the fragment_checkout layout id. The protected constructor assigns all ten
 * final fields once.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

/**
 * Binding for the check-out screen: heading, the checked-in hotspot or address, the error text and the check-out action.
 */
public abstract class FragmentCheckoutBinding extends ViewDataBinding {
  /**
   * Resource ids can differ from these field names: this view is found through
   * R.id.add_new_hotspot.
   */
  @NonNull
  public final LinearLayout addNewHotspot;

  @NonNull
  public final LinearLayout hotspot;

  @NonNull
  public final TextView hotspotCode;

  @NonNull
  public final TextView hotspotName;

  @NonNull
  public final LinearLayout hotspotOption;

  @NonNull
  public final TextView hotspotType;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final CustomTextView tvCheckOut;

  @NonNull
  public final CustomTextView tvError;

  @NonNull
  public final TextView tvHeading;

  /**
   * Parameters follow the fields in name order, and a subclass must pass each view in exactly that
   * position; two LinearLayout arguments, or any two of the TextView arguments, could be swapped
   * without a compile error.
   */
  protected FragmentCheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout addNewHotspot, LinearLayout hotspot, TextView hotspotCode, TextView hotspotName, LinearLayout hotspotOption, TextView hotspotType, TextView tvAddress, CustomTextView tvCheckOut, CustomTextView tvError, TextView tvHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewHotspot = addNewHotspot;
    this.hotspot = hotspot;
    this.hotspotCode = hotspotCode;
    this.hotspotName = hotspotName;
    this.hotspotOption = hotspotOption;
    this.hotspotType = hotspotType;
    this.tvAddress = tvAddress;
    this.tvCheckOut = tvCheckOut;
    this.tvError = tvError;
    this.tvHeading = tvHeading;
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only lends
    // layout parameters.
    return ViewDataBinding.<FragmentCheckoutBinding>inflateInternal(inflater, R.layout.fragment_checkout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCheckoutBinding>inflateInternal(inflater, R.layout.fragment_checkout, null, false, component);
  }

  public static FragmentCheckoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCheckoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a fragment_checkout layout; the result is cast to this type.
    return (FragmentCheckoutBinding) bind(component, view, R.layout.fragment_checkout);
  }
}
