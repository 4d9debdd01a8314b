/*
 * Declares the handles for the fragment_esim_spori_tabpage layout: an MSISDN edit field, a text
 * view, a scroll container, a recycler and a pagination control. Every inflate overload resolves
 * to ViewDataBinding.inflateInternal for that layout id, defaulting the component and, when not
 * given, using a null parent with no attachment. The bind overloads wrap an existing view instead.
 * The view instances come from a subclass through the protected constructor and are kept in final
 * public fields.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvifen.controlsmodule.CustomEditText;
import com.selvifen.controlsmodule.CustomTextView;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.controls.pagination.PaginationControl;

public abstract class FragmentEsimSporiTabpageBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditText etMsisdnSPOri;

  @NonNull
  public final NestedScrollView nestedScrollViewSPOri;

  @NonNull
  public final PaginationControl paginationControl;

  @NonNull
  public final CustomRecyclerview_Revamped rvSPOri;

  /**
   * This CustomTextView comes from the controls module, not from the app's customview package.
   */
  @NonNull
  public final CustomTextView tvSocktTxt;

  /**
   * Parameter order is by field name, so a subclass must pass slot 1 first, then 3, 5, 4 and 2.
   */
  protected FragmentEsimSporiTabpageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomEditText etMsisdnSPOri, NestedScrollView nestedScrollViewSPOri,
      PaginationControl paginationControl, CustomRecyclerview_Revamped rvSPOri,
      CustomTextView tvSocktTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etMsisdnSPOri = etMsisdnSPOri;
    this.nestedScrollViewSPOri = nestedScrollViewSPOri;
    this.paginationControl = paginationControl;
    this.rvSPOri = rvSPOri;
    this.tvSocktTxt = tvSocktTxt;
  }

  @NonNull
  public static FragmentEsimSporiTabpageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, so the root returns with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEsimSporiTabpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards parent and attachToParent and adds only the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEsimSporiTabpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates fragment_esim_spori_tabpage and types the binding as this class.
    return ViewDataBinding.<FragmentEsimSporiTabpageBinding>inflateInternal(inflater, R.layout.fragment_esim_spori_tabpage, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentEsimSporiTabpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing attaches the returned root, so the caller has to place it in a hierarchy.
    return ViewDataBinding.<FragmentEsimSporiTabpageBinding>inflateInternal(inflater, R.layout.fragment_esim_spori_tabpage, null, false, component);
  }

  public static FragmentEsimSporiTabpageBinding bind(@NonNull View view) {
    // Picks the same default component the inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEsimSporiTabpageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from fragment_esim_spori_tabpage.
    return (FragmentEsimSporiTabpageBinding)bind(component, view, R.layout.fragment_esim_spori_tabpage);
  }
}
