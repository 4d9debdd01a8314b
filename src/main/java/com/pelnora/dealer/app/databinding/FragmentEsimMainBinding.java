/*
 * Exposes five views of fragment_esim_main, among them a TabLayout and a ViewPager2, together with
 * static factories that inflate or bind that layout. The overloads without a component pass
 * DataBindingUtil's default component to the ones that take it. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id. A subclass finds the
 * views and passes them to the protected constructor, which sets each final field once.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;

public abstract class FragmentEsimMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMainESimMain;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final TabLayout tabLayoutESimMain;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view3;

  @NonNull
  public final ViewPager2 viewPagerESimain;

  /**
   * Stores each view once; the argument order must match the subclass's call, or a field would
   * hold the wrong view.
   */
  protected FragmentEsimMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMainESimMain, LinearLayout llError, TabLayout tabLayoutESimMain,
      View view3, ViewPager2 viewPagerESimain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMainESimMain = clMainESimMain;
    this.llError = llError;
    this.tabLayoutESimMain = tabLayoutESimMain;
    this.view3 = view3;
    this.viewPagerESimain = viewPagerESimain;
  }

  @NonNull
  public static FragmentEsimMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; attachToRoot decides whether the tree is added to root or
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEsimMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEsimMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_esim_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentEsimMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is detached until the caller adds it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_esim_main, null, false, component);
  }

  public static FragmentEsimMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEsimMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the library returns for this layout id, so the view must come from
    // fragment_esim_main.
    return (FragmentEsimMainBinding)ViewDataBinding.bind(component, view, R.layout.fragment_esim_main);
  }
}
