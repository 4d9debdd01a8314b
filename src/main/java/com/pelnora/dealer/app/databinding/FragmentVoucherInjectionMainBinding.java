/*
 * Gives typed, final references to the seven views of the fragment_voucher_injection_main layout,
 * plus static factories that produce the binding. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_voucher_injection_main. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The concrete subclass in this package finds the views and
 * hands them to the protected constructor, which only stores them.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class FragmentVoucherInjectionMainBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and never reassigned, so a reference read here
   * stays valid for the life of the binding.
   */
  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final LinearLayout clMaterialCard;

  @NonNull
  public final CustomTextView customTextView;

  @NonNull
  public final MaterialCardView mcvVJ;

  @NonNull
  public final NestedScrollView nsvMainVJ;

  @NonNull
  public final TabLayout tabLayoutVJ;

  @NonNull
  public final ViewPager viewPagerVJ;

  /**
   * _localFieldCount goes straight to the base class; the subclass passes 0, so no observed fields
   * are tracked.
   */
  protected FragmentVoucherInjectionMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCard, LinearLayout clMaterialCard,
      CustomTextView customTextView, MaterialCardView mcvVJ, NestedScrollView nsvMainVJ,
      TabLayout tabLayoutVJ, ViewPager viewPagerVJ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCard = clCard;
    this.clMaterialCard = clMaterialCard;
    this.customTextView = customTextView;
    this.mcvVJ = mcvVJ;
    this.nsvMainVJ = nsvMainVJ;
    this.tabLayoutVJ = tabLayoutVJ;
    this.viewPagerVJ = viewPagerVJ;
  }

  @NonNull
  public static FragmentVoucherInjectionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params for the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVoucherInjectionMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view's layout_ attributes have no parent to build
    // params from until the caller attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVoucherInjectionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the binding built for this layout id is a subclass of this class.
    return (FragmentVoucherInjectionMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_voucher_injection_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentVoucherInjectionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentVoucherInjectionMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_voucher_injection_main, null, false, component);
  }

  public static FragmentVoucherInjectionMainBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVoucherInjectionMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentVoucherInjectionMainBinding)bind(component, view, R.layout.fragment_voucher_injection_main);
  }
}
