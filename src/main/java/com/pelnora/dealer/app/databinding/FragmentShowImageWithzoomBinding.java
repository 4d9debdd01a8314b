/*
 * Holds typed references to the fragment_show_image_withzoom layout's image, its two zoom text
 * views and a divider view, plus the static factories that create the binding. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id. Every bind overload casts
 * what ViewDataBinding.bind returns for an existing view.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class FragmentShowImageWithzoomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CustomTextView tvZoomIn;

  @NonNull
  public final CustomTextView tvZoomOut;

  /**
   * Typed as a plain View, so only generic properties such as visibility or background are
   * reachable through it.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Parameters come in alphabetical field order, and the subclass must cast its slots in that
   * order, not by slot number.
   */
  protected FragmentShowImageWithzoomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, CustomTextView tvZoomIn, CustomTextView tvZoomOut,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.tvZoomIn = tvZoomIn;
    this.tvZoomOut = tvZoomOut;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static FragmentShowImageWithzoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentShowImageWithzoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShowImageWithzoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_show_image_withzoom, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentShowImageWithzoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_show_image_withzoom, root, attachToRoot, component);
  }

  /**
   * Expects a view inflated from fragment_show_image_withzoom, because the cast assumes the
   * library built this binding type.
   */
  public static FragmentShowImageWithzoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShowImageWithzoomBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentShowImageWithzoomBinding) ViewDataBinding.bind(component, view, R.layout.fragment_show_image_withzoom);
  }
}
