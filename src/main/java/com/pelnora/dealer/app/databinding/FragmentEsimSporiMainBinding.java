/*
 * Declares the handles for the fragment_esim_spori_main layout: a tab strip, a ViewPager, an error
 * container and an extra recycler. The static inflate and bind overloads chain down to
 * ViewDataBinding calls tied to that layout id, filling in the default component and, where
 * omitted, a null parent with no attachment. A subclass hands the views to the protected
 * constructor, which fixes them in final public fields.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;

public abstract class FragmentEsimSporiMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout errorLL;

  @NonNull
  public final CustomRecyclerview_Revamped rvDummy;

  @NonNull
  public final TabLayout tabLayoutSPOri;

  @NonNull
  public final ViewPager viewPagerSPOri;

  /**
   * Parameters follow field-name order: errorLL, rvDummy, tabLayoutSPOri, then viewPagerSPOri. A
   * subclass casts its bindings slots to match that order.
   */
  protected FragmentEsimSporiMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout errorLL, CustomRecyclerview_Revamped rvDummy, TabLayout tabLayoutSPOri,
      ViewPager viewPagerSPOri) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLL = errorLL;
    this.rvDummy = rvDummy;
    this.tabLayoutSPOri = tabLayoutSPOri;
    this.viewPagerSPOri = viewPagerSPOri;
  }

  @NonNull
  public static FragmentEsimSporiMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form, so the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEsimSporiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the default component is added; parent and attachToParent are forwarded unchanged.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEsimSporiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates fragment_esim_spori_main and types the binding as this class.
    return ViewDataBinding.<FragmentEsimSporiMainBinding>inflateInternal(inflater, R.layout.fragment_esim_spori_main, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentEsimSporiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the returned root is attached to nothing.
    return ViewDataBinding.<FragmentEsimSporiMainBinding>inflateInternal(inflater, R.layout.fragment_esim_spori_main, null, false, component);
  }

  public static FragmentEsimSporiMainBinding bind(@NonNull View view) {
    // The default component keeps bind in line with the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEsimSporiMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_esim_spori_main.
    return (FragmentEsimSporiMainBinding)bind(component, view, R.layout.fragment_esim_spori_main);
  }
}
