/*
 * Gives typed access to the views of the fragment_details_stocks layout as final fields that the
 * constructor sets once. The pagination footer is held as its own nested binding, not as a plain
 * view. The inflate overloads build the view tree and its binding together, and the bind overloads
 * wrap a view tree that already exists. The shorter forms only add
 * DataBindingUtil.getDefaultComponent() and pass on to the deprecated component-taking forms,
 * which do the work in the base class with R.layout.fragment_details_stocks.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class FragmentDetailsStocksBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditText etMsisdnIcicdProductName;

  @NonNull
  public final LayoutFooterPaginationBinding llPagination;

  @NonNull
  public final LinearLayout mainLyt2;

  @NonNull
  public final NestedScrollView nsvDetailStock;

  @NonNull
  public final LinearLayout rlHeaderMain;

  @NonNull
  public final CustomRecyclerview_Revamped rvDetailStock;

  @NonNull
  public final CustomTextView tvSearch;

  /**
   * _localFieldCount tells the base class how many observed fields to track;
   * FragmentDetailsStocksBindingImpl passes 1, for the footer binding.
   */
  protected FragmentDetailsStocksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditText etMsisdnIcicdProductName, LayoutFooterPaginationBinding llPagination,
      LinearLayout mainLyt2, NestedScrollView nsvDetailStock, LinearLayout rlHeaderMain,
      CustomRecyclerview_Revamped rvDetailStock, CustomTextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etMsisdnIcicdProductName = etMsisdnIcicdProductName;
    this.llPagination = llPagination;
    this.mainLyt2 = mainLyt2;
    this.nsvDetailStock = nsvDetailStock;
    this.rlHeaderMain = rlHeaderMain;
    this.rvDetailStock = rvDetailStock;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public static FragmentDetailsStocksBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so inflateInternal runs with root null and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDetailsStocksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailsStocksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentDetailsStocksBinding>inflateInternal(inflater, R.layout.fragment_details_stocks, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDetailsStocksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailsStocksBinding>inflateInternal(inflater, R.layout.fragment_details_stocks, null, false, component);
  }

  public static FragmentDetailsStocksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailsStocksBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind works from this layout id, so the cast matches a view inflated from
    // fragment_details_stocks.
    return (FragmentDetailsStocksBinding)bind(component, view, R.layout.fragment_details_stocks);
  }
}
