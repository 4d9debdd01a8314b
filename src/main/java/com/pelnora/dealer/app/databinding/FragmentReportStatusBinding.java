/*
 * Exposes four views of fragment_report_status: a CardView, a LinearLayout, a RecyclerView and a
 * CustomSwipeToRefresh. Callers inflate the layout through one of the inflate overloads or wrap an
 * existing tree with bind. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Fields are final, set once in the constructor, and carry
 * no data; filling the list or reacting to a refresh is left to the holder.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;

/**
 * Binding for the transaction report status screen: the refreshable report list and the no-data container.
 */
public abstract class FragmentReportStatusBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewMain;

  @NonNull
  public final LinearLayout mainLytCi;

  /**
   * The binding sets no adapter on this list.
   */
  @NonNull
  public final RecyclerView rlReportStatus;

  /**
   * Any refresh listener on it is set outside the binding.
   */
  @NonNull
  public final CustomSwipeToRefresh swipeRefreshLayout;

  /**
   * View arguments are in alphabetical field order, which the subclass matches when casting its
   * slots.
   */
  protected FragmentReportStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardViewMain, LinearLayout mainLytCi, RecyclerView rlReportStatus, CustomSwipeToRefresh swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewMain = cardViewMain;
    this.mainLytCi = mainLytCi;
    this.rlReportStatus = rlReportStatus;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentReportStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false keeps it detached and uses root only for
    // layout parameters.
    return ViewDataBinding.<FragmentReportStatusBinding>inflateInternal(inflater, R.layout.fragment_report_status, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReportStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentReportStatusBinding>inflateInternal(inflater, R.layout.fragment_report_status, null, false, component);
  }

  public static FragmentReportStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a tree already inflated from fragment_report_status instead of making a new one.
    return (FragmentReportStatusBinding) bind(component, view, R.layout.fragment_report_status);
  }
}
