/*
 * Gives typed access to the views of the fragment_joss_terms layout. That layout nests two copies
 * of row_tnc_header, exposed as the child bindings llHeaderMain and llHeaderAdditional rather than
 * as plain views. The other fields are a card, a data container, three recycler views and four
 * text views. The static inflate and bind overloads all target R.layout.fragment_joss_terms. Those
 * without a component argument use DataBindingUtil.getDefaultComponent(). A subclass supplies both
 * the views and the two child bindings through the protected constructor.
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
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class FragmentJossTermsBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvTNC;

  @NonNull
  public final LinearLayout llData;

  /**
   * A child binding for an included row_tnc_header, not a View; reach its views through its own
   * fields.
   */
  @NonNull
  public final RowTncHeaderBinding llHeaderAdditional;

  @NonNull
  public final RowTncHeaderBinding llHeaderMain;

  @NonNull
  public final CustomTextView registerTV;

  @NonNull
  public final RecyclerView rvAdditional;

  @NonNull
  public final RecyclerView rvListMain;

  @NonNull
  public final RecyclerView rvLoyalty;

  @NonNull
  public final CustomTextView tvActual;

  @NonNull
  public final CustomTextView tvBaseline;

  @NonNull
  public final CustomTextView tvEmpty;

  /**
   * Stores the eleven references as given, and neither child binding is changed here. The subclass
   * passes _localFieldCount 2, one for each header binding.
   */
  protected FragmentJossTermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvTNC, LinearLayout llData, RowTncHeaderBinding llHeaderAdditional,
      RowTncHeaderBinding llHeaderMain, CustomTextView registerTV, RecyclerView rvAdditional,
      RecyclerView rvListMain, RecyclerView rvLoyalty, CustomTextView tvActual,
      CustomTextView tvBaseline, CustomTextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvTNC = cvTNC;
    this.llData = llData;
    this.llHeaderAdditional = llHeaderAdditional;
    this.llHeaderMain = llHeaderMain;
    this.registerTV = registerTV;
    this.rvAdditional = rvAdditional;
    this.rvListMain = rvListMain;
    this.rvLoyalty = rvLoyalty;
    this.tvActual = tvActual;
    this.tvBaseline = tvBaseline;
    this.tvEmpty = tvEmpty;
  }

  /**
   * With attachToParent false, parent only shapes the root's layout params; with true, the root is
   * also added to parent.
   */
  @NonNull
  public static FragmentJossTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentJossTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentJossTermsBinding>inflateInternal(inflater, R.layout.fragment_joss_terms, parent, attachToParent, component);
  }

  /**
   * Inflates without a parent, so the root has no parent-derived layout params.
   */
  @NonNull
  public static FragmentJossTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentJossTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentJossTermsBinding>inflateInternal(inflater, R.layout.fragment_joss_terms, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_joss_terms, or the cast in the component
   * overload throws.
   */
  public static FragmentJossTermsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJossTermsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentJossTermsBinding)bind(component, view, R.layout.fragment_joss_terms);
  }
}
