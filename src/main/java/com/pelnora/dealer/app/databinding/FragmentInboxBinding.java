/*
 * Gives typed access to the views of the fragment_inbox layout: a delete-all icon, a card, a title
 * header, a custom recycler view and a custom swipe-to-refresh container. It also offers static
 * entry points to inflate that layout or bind to an existing root. The four inflate overloads call
 * ViewDataBinding.inflateInternal with R.layout.fragment_inbox, and the two bind overloads cast
 * the base bind result. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(). Subclasses supply the looked-up views through the
 * protected constructor.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;

public abstract class FragmentInboxBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeleteAll;

  @NonNull
  public final MaterialCardView materiallyt;

  @NonNull
  public final CustomRecyclerview_Revamped rvInbox;

  @NonNull
  public final CustomSwipeToRefresh swipeRefreshLayout;

  @NonNull
  public final RelativeLayout titleHeader;

  /**
   * Assigns each final field from the views a subclass supplies; it does no lookup of its own.
   */
  protected FragmentInboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDeleteAll, MaterialCardView materiallyt, CustomRecyclerview_Revamped rvInbox,
      CustomSwipeToRefresh swipeRefreshLayout, RelativeLayout titleHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeleteAll = ivDeleteAll;
    this.materiallyt = materiallyt;
    this.rvInbox = rvInbox;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleHeader = titleHeader;
  }

  /**
   * If attachToParent is true, the inflated root is added to parent; otherwise parent only
   * supplies layout params.
   */
  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentInboxBinding>inflateInternal(inflater, R.layout.fragment_inbox, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInboxBinding>inflateInternal(inflater, R.layout.fragment_inbox, null, false, component);
  }

  /**
   * view must be the root of a fragment_inbox layout, or the cast in the component overload fails.
   */
  public static FragmentInboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInboxBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentInboxBinding)bind(component, view, R.layout.fragment_inbox);
  }
}
