/*
 * Declares the view handles of the fragment_esim_sp_zero layout and the static ways to obtain a
 * binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout
 * id, filling in the default component, a null parent or no attachment where the caller leaves
 * them out. The bind overloads instead wrap a view that has already been inflated. A concrete
 * subclass supplies the view instances through the protected constructor, which stores them in
 * final public fields.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.pagination.PaginationControl;

public abstract class FragmentEsimSpZeroBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout clPredefinedMsisdnSPZero;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llPagination;

  @NonNull
  public final LinearLayout llSPZeroError;

  @NonNull
  public final RelativeLayout llTransactionBottomView;

  @NonNull
  public final PaginationControl paginationControl;

  @NonNull
  public final RecyclerView rvSPZero;

  /**
   * This is a LinearLayout, not a tab strip; the tabs are tlDatapacks, and vpDatapacks pages their
   * content.
   */
  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TabLayout tlDatapacks;

  @NonNull
  public final ViewPager2 vpDatapacks;

  /**
   * Arguments come in field-name order, not layout order, so a subclass must cast the matching
   * slot for each one. For example, llError is the second argument but is read from slot 10.
   */
  protected FragmentEsimSpZeroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout clPredefinedMsisdnSPZero, LinearLayout llError, LinearLayout llPagination,
      LinearLayout llSPZeroError, RelativeLayout llTransactionBottomView,
      PaginationControl paginationControl, RecyclerView rvSPZero, LinearLayout tabLayout,
      TabLayout tlDatapacks, ViewPager2 vpDatapacks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPredefinedMsisdnSPZero = clPredefinedMsisdnSPZero;
    this.llError = llError;
    this.llPagination = llPagination;
    this.llSPZeroError = llSPZeroError;
    this.llTransactionBottomView = llTransactionBottomView;
    this.paginationControl = paginationControl;
    this.rvSPZero = rvSPZero;
    this.tabLayout = tabLayout;
    this.tlDatapacks = tlDatapacks;
    this.vpDatapacks = vpDatapacks;
  }

  @NonNull
  public static FragmentEsimSpZeroBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload, so the view comes back with no parent and
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEsimSpZeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds only the default component; parent and attachToParent pass through, so with true the
    // root is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEsimSpZeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates fragment_esim_sp_zero and returns its binding typed as this class.
    return ViewDataBinding.<FragmentEsimSpZeroBinding>inflateInternal(inflater, R.layout.fragment_esim_sp_zero, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentEsimSpZeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentEsimSpZeroBinding>inflateInternal(inflater, R.layout.fragment_esim_sp_zero, null, false, component);
  }

  public static FragmentEsimSpZeroBinding bind(@NonNull View view) {
    // Uses the default component, the same one the inflate overloads pick.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEsimSpZeroBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from fragment_esim_sp_zero, the layout id passed to bind.
    return (FragmentEsimSpZeroBinding)bind(component, view, R.layout.fragment_esim_sp_zero);
  }
}
