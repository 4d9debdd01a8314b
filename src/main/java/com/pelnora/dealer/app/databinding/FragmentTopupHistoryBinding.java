/*
 * Abstract binding type for the top-up history layout, exposing a NestedScrollView and a recycler
 * view as final fields set by a subclass constructor. The inflate and bind overloads without a
 * component use DataBindingUtil.getDefaultComponent. They forward to the deprecated overloads,
 * which reach ViewDataBinding with R.layout.fragment_topup_history.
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

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;

public abstract class FragmentTopupHistoryBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView nsvTopupHistory;

  @NonNull
  public final CustomRecyclerview_Revamped rvTopupHistory;

  /**
   * Subclasses pass the scroll view first, then the recycler. _localFieldCount is the number of
   * observable fields the base class tracks.
   */
  protected FragmentTopupHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView nsvTopupHistory, CustomRecyclerview_Revamped rvTopupHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nsvTopupHistory = nsvTopupHistory;
    this.rvTopupHistory = rvTopupHistory;
  }

  @NonNull
  public static FragmentTopupHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false through the two-argument overload, so the
    // root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTopupHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopupHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the layout to root; false uses root only for layout parameters.
    return ViewDataBinding.<FragmentTopupHistoryBinding>inflateInternal(inflater, R.layout.fragment_topup_history, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTopupHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTopupHistoryBinding>inflateInternal(inflater, R.layout.fragment_topup_history, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_topup_history.
   */
  public static FragmentTopupHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTopupHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTopupHistoryBinding)bind(component, view, R.layout.fragment_topup_history);
  }
}
