/*
 * Gives typed references to the three views of the check-in layout: llRoot, the spCheckIn Spinner
 * and the tvSubmit text view. Every bind and inflate overload passes R.layout.fragment_checkin to
 * ViewDataBinding's bind or inflateInternal and casts the result to this type. Overloads without a
 * component read DataBindingUtil.getDefaultComponent(). The concrete subclass sets each final
 * field once through the protected constructor.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class FragmentCheckinBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final Spinner spCheckIn;

  @NonNull
  public final CustomTextView tvSubmit;

  /**
   * The subclass passes 0 for _localFieldCount and the three views in this order.
   */
  protected FragmentCheckinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRoot, Spinner spCheckIn, CustomTextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.spCheckIn = spCheckIn;
    this.tvSubmit = tvSubmit;
  }

  public static FragmentCheckinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only to build
    // LayoutParams.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCheckinBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated fragment_checkin layout.
    return (FragmentCheckinBinding)bind(component, view, R.layout.fragment_checkin);
  }

  @Deprecated
  @NonNull
  public static FragmentCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentCheckinBinding)inflateInternal(inflater, R.layout.fragment_checkin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout_ attributes yield no LayoutParams until it
    // is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentCheckinBinding)inflateInternal(inflater, R.layout.fragment_checkin, null, false, component);
  }
}
