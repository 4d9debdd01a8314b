/*
 * Holds six views of fragment_esim_sp_history (a card, two text views, a search edit text, a
 * NestedScrollView and a CustomRecyclerview_Revamped list) and static factories that inflate or
 * bind the layout. The three-argument and one-argument inflate overloads and the one-argument bind
 * supply DataBindingUtil's default component and delegate. The other overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. The protected
 * constructor stores each view once, so every field is set as soon as a factory returns.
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
import com.google.android.material.card.MaterialCardView;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class FragmentEsimSpHistoryBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView Cardview;

  @NonNull
  public final CustomTextView customTextView2;

  @NonNull
  public final CustomTextView customTextView3;

  /**
   * This CustomEditText comes from the com.selvifen.controlsmodule package, not from
   * com.pelnora.dealer.app.controls like the edit text in the dynamic reload binding.
   */
  @NonNull
  public final CustomEditText etSearcgMsisdnESimHistory;

  @NonNull
  public final NestedScrollView nestedScrollViewEsimHistory;

  @NonNull
  public final CustomRecyclerview_Revamped rvESimHistory;

  /**
   * Two CustomTextView parameters sit side by side, so their order must match the caller's or the
   * two text fields would swap.
   */
  protected FragmentEsimSpHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView Cardview, CustomTextView customTextView2, CustomTextView customTextView3,
      CustomEditText etSearcgMsisdnESimHistory, NestedScrollView nestedScrollViewEsimHistory,
      CustomRecyclerview_Revamped rvESimHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Cardview = Cardview;
    this.customTextView2 = customTextView2;
    this.customTextView3 = customTextView3;
    this.etSearcgMsisdnESimHistory = etSearcgMsisdnESimHistory;
    this.nestedScrollViewEsimHistory = nestedScrollViewEsimHistory;
    this.rvESimHistory = rvESimHistory;
  }

  @NonNull
  public static FragmentEsimSpHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; attachToRoot decides whether the tree is added to root or
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEsimSpHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEsimSpHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every four-argument inflation ends here, and the layout id fixes which XML is inflated.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_esim_sp_history, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentEsimSpHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is detached until the caller adds it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_esim_sp_history, null, false, component);
  }

  public static FragmentEsimSpHistoryBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEsimSpHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library returns for this layout id, so the view must come from
    // fragment_esim_sp_history.
    return (FragmentEsimSpHistoryBinding)ViewDataBinding.bind(component, view, R.layout.fragment_esim_sp_history);
  }
}
