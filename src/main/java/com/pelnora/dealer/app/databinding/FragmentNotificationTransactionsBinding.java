/*
 * Declares the binding type for R.layout.fragment_notification_transactions. It holds nineteen
 * public final references to the layout's identified views, among them a TabLayout, a
 * NestedScrollView and two recycler views, and a subclass supplies all of them once through the
 * protected constructor. The static inflate methods build the view tree from the layout resource,
 * and the bind methods wrap a tree that already exists. The overloads without a component use
 * DataBindingUtil's default component and forward to the deprecated overloads, which call
 * ViewDataBinding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomCheckBox;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.customview.CustomTextView;

/**
 * Callers depend on this abstract type; because the fields are final, the views cannot be replaced
 * after construction.
 */
public abstract class FragmentNotificationTransactionsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bellIV;

  @NonNull
  public final CustomCheckBox cbSelectAll;

  @NonNull
  public final ImageView deleteAllIV;

  @NonNull
  public final ImageView imageViewRight;

  @NonNull
  public final ImageView imageViewleft;

  @NonNull
  public final CustomTextView leftArrowPage;

  @NonNull
  public final ConstraintLayout llPagination;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final LinearLayout mainLyt222;

  @NonNull
  public final NestedScrollView nsvNotification;

  @NonNull
  public final CustomTextView rightArrowPage;

  @NonNull
  public final RelativeLayout rlHeaderMain;

  @NonNull
  public final RelativeLayout rlTabMain;

  /**
   * rvInbox is the app's CustomRecyclerview_Revamped while rvPage is a plain RecyclerView, so code
   * that configures both must use the type each field declares.
   */
  @NonNull
  public final CustomRecyclerview_Revamped rvInbox;

  @NonNull
  public final RecyclerView rvPage;

  /**
   * In FragmentNotificationTransactionsBindingImpl this field receives slot 0, the layout's root,
   * so it is the same view the binding reports as its root.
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
   * Parameters are positional, and several share a type (five ImageView, two RelativeLayout, three
   * CustomTextView among them), so a reordered argument still compiles but binds the wrong view.
   */
  protected FragmentNotificationTransactionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bellIV, CustomCheckBox cbSelectAll, ImageView deleteAllIV,
      ImageView imageViewRight, ImageView imageViewleft, CustomTextView leftArrowPage,
      ConstraintLayout llPagination, LinearLayout llSelectAll, LinearLayout mainLyt222,
      NestedScrollView nsvNotification, CustomTextView rightArrowPage, RelativeLayout rlHeaderMain,
      RelativeLayout rlTabMain, CustomRecyclerview_Revamped rvInbox, RecyclerView rvPage,
      CustomSwipeToRefresh swipeRefreshLayout, TabLayout tlNotification111,
      CustomTextView tvNotificationCount, CustomTextView tvSelectAll) {
    // The base class stores the component, the root and the observed field count before any view
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.bellIV = bellIV;
    this.cbSelectAll = cbSelectAll;
    this.deleteAllIV = deleteAllIV;
    this.imageViewRight = imageViewRight;
    this.imageViewleft = imageViewleft;
    this.leftArrowPage = leftArrowPage;
    this.llPagination = llPagination;
    this.llSelectAll = llSelectAll;
    this.mainLyt222 = mainLyt222;
    this.nsvNotification = nsvNotification;
    this.rightArrowPage = rightArrowPage;
    this.rlHeaderMain = rlHeaderMain;
    this.rlTabMain = rlTabMain;
    this.rvInbox = rvInbox;
    this.rvPage = rvPage;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tlNotification111 = tlNotification111;
    this.tvNotificationCount = tvNotificationCount;
    this.tvSelectAll = tvSelectAll;
  }

  @NonNull
  public static FragmentNotificationTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches DataBindingUtil's default component, which may be null, and forwards to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNotificationTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied as LayoutParams
    // until the tree is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding registered for its id.
    // With attachToRoot true, the tree is added to root, so root must then be non-null.
    return (FragmentNotificationTransactionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notification_transactions, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false for attaching: the caller must add the returned root to a container
    // itself.
    return (FragmentNotificationTransactionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notification_transactions, null, false, component);
  }

  /**
   * For a tree that already exists; the view should be the root inflated from
   * fragment_notification_transactions.
   */
  public static FragmentNotificationTransactionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationTransactionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class that ViewDataBinding maps the view with, and the
    // result is cast to this type.
    return (FragmentNotificationTransactionsBinding) ViewDataBinding.bind(component, view, R.layout.fragment_notification_transactions);
  }
}
