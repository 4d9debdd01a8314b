/*
 * Gives typed access to six views of fragment_esim_menu, namely three MaterialCardView fields, two
 * LinearLayout fields and one CustomTextView, plus static factories that inflate or bind the
 * layout. The overloads without a component fill in DataBindingUtil's default component and
 * delegate. The remaining ones call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout's id. A subclass locates the views and sets the final fields through the protected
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

import com.google.android.material.card.MaterialCardView;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class FragmentEsimMenuBinding extends ViewDataBinding {
  /**
   * The field name keeps the capital letter of its view id.
   */
  @NonNull
  public final MaterialCardView Cardview;

  @NonNull
  public final CustomTextView customTextView2;

  @NonNull
  public final LinearLayout llESim;

  @NonNull
  public final LinearLayout llESimHistory;

  @NonNull
  public final MaterialCardView mcvESim;

  @NonNull
  public final MaterialCardView mcvESimHistory;

  /**
   * Three parameters are MaterialCardView and two are LinearLayout, so a swapped argument would
   * still compile and bind the wrong card or row.
   */
  protected FragmentEsimMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView Cardview, CustomTextView customTextView2, LinearLayout llESim,
      LinearLayout llESimHistory, MaterialCardView mcvESim, MaterialCardView mcvESimHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Cardview = Cardview;
    this.customTextView2 = customTextView2;
    this.llESim = llESim;
    this.llESimHistory = llESimHistory;
    this.mcvESim = mcvESim;
    this.mcvESimHistory = mcvESimHistory;
  }

  @NonNull
  public static FragmentEsimMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; attachToRoot decides whether the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEsimMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEsimMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_esim_menu, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentEsimMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the result is detached until the caller adds it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_esim_menu, null, false, component);
  }

  public static FragmentEsimMenuBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEsimMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_esim_menu.
    return (FragmentEsimMenuBinding)ViewDataBinding.bind(component, view, R.layout.fragment_esim_menu);
  }
}
