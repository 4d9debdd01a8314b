/*
 * Holds typed, final references to the views of the fragment_notification_transactionsv1 layout
 * and provides the static ways to obtain a binding for it. Each inflate overload without a
 * component fills in DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin,
 * which calls ViewDataBinding.inflateInternal with this layout id. The bind methods follow the
 * same path for a view that already exists. The fields are assigned once in the protected
 * constructor, so code outside the package gets an instance from these static methods rather than
 * from new.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomCheckBox;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.customview.CustomTextView;

/**
 * Abstract because the dirty-flag and rebind logic live in a subclass, which passes the located
 * views up through the protected constructor.
 */
public abstract class FragmentNotificationTransactionsv1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView bellIV;

  @NonNull
  public final CustomCheckBox cbSelectAll;

  @NonNull
  public final ImageView deleteAllIV;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final LinearLayout mainLyt222;

  @NonNull
  public final NestedScrollView nsvNotification;

  @NonNull
  public final RelativeLayout rlHeaderMain;

  @NonNull
  public final RelativeLayout rlTabMain;

  @NonNull
  public final CustomRecyclerview_Revamped rvInbox;

  /**
   * This is the layout's root view, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final CustomSwipeToRefresh swipeRefreshLayout;

  @NonNull
  public final TabLayout tlNotification111;

  @NonNull
  public final CustomTextView tvNotificationCount;

  @NonNull
  public final CustomTextView tvSelectAll;

  /**
   * _localFieldCount is how many observable fields the binding tracks; the subclass passes 0. The
   * views are positional and several share a type (two ImageViews, two LinearLayouts, two
   * RelativeLayouts, two CustomTextViews), so swapping arguments would still compile but wire the
   * wrong views.
   */
  protected FragmentNotificationTransactionsv1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bellIV, CustomCheckBox cbSelectAll, ImageView deleteAllIV,
      LinearLayout llSelectAll, LinearLayout mainLyt222, NestedScrollView nsvNotification,
      RelativeLayout rlHeaderMain, RelativeLayout rlTabMain, CustomRecyclerview_Revamped rvInbox,
      CustomSwipeToRefresh swipeRefreshLayout, TabLayout tlNotification111,
      CustomTextView tvNotificationCount, CustomTextView tvSelectAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bellIV = bellIV;
    this.cbSelectAll = cbSelectAll;
    this.deleteAllIV = deleteAllIV;
    this.llSelectAll = llSelectAll;
    this.mainLyt222 = mainLyt222;
    this.nsvNotification = nsvNotification;
    this.rlHeaderMain = rlHeaderMain;
    this.rlTabMain = rlTabMain;
    this.rvInbox = rvInbox;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tlNotification111 = tlNotification111;
    this.tvNotificationCount = tvNotificationCount;
    this.tvSelectAll = tvSelectAll;
  }

  @NonNull
  public static FragmentNotificationTransactionsv1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false lets the root view take layout params from the
    // parent without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNotificationTransactionsv1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notification_transactionsv1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationTransactionsv1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root view gets no layout params from a container and the caller
    // must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNotificationTransactionsv1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notification_transactionsv1, null, false, component);
  }

  public static FragmentNotificationTransactionsv1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationTransactionsv1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of this layout; the layout id lets the library find
    // the matching binding class.
    return (FragmentNotificationTransactionsv1Binding)bind(component, view, R.layout.fragment_notification_transactionsv1);
  }
}
