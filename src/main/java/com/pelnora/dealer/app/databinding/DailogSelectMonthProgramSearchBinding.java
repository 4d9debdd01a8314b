/*
 * Gives typed access to the views of the dailog_select_month_program_search layout: two spinners,
 * a text view and a Triangle view. The static inflate methods create the view tree from that
 * layout, and the bind methods wrap a tree already created from it. Both kinds delegate to
 * ViewDataBinding, which finds the concrete binding by layout id, and overloads without a
 * component pass DataBindingUtil's default one. The layout's root view has no public field here,
 * so callers reach it through the binding's root.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.Triangle;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class DailogSelectMonthProgramSearchBinding extends ViewDataBinding {
  @NonNull
  public final Spinner spMonthLists;

  @NonNull
  public final Spinner spProgramType;

  @NonNull
  public final CustomTextView tvOk;

  @NonNull
  public final Triangle viewTriangle;

  /**
   * Views arrive from a subclass in this fixed order and are kept in final fields, so a mismatch
   * between argument and field would persist for the binding's lifetime.
   */
  protected DailogSelectMonthProgramSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Spinner spMonthLists, Spinner spProgramType, CustomTextView tvOk,
      Triangle viewTriangle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spMonthLists = spMonthLists;
    this.spProgramType = spProgramType;
    this.tvOk = tvOk;
    this.viewTriangle = viewTriangle;
  }

  @NonNull
  public static DailogSelectMonthProgramSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root; with a null root it stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DailogSelectMonthProgramSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DailogSelectMonthProgramSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The concrete type is chosen from R.layout.dailog_select_month_program_search, which is what
    // lets this cast succeed.
    return (DailogSelectMonthProgramSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dailog_select_month_program_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DailogSelectMonthProgramSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the returned view must be attached by the caller.
    return (DailogSelectMonthProgramSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dailog_select_month_program_search, null, false, component);
  }

  public static DailogSelectMonthProgramSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DailogSelectMonthProgramSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from dailog_select_month_program_search, since the binding is resolved
    // from that layout id.
    return (DailogSelectMonthProgramSearchBinding)ViewDataBinding.bind(component, view, R.layout.dailog_select_month_program_search);
  }
}
