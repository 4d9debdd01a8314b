/*
 * Gives typed access to the two views of the fragment_program_material layout, a
 * CustomRecyclerview and a LinearLayout, as public final fields set once by the constructor.
 * Callers get an instance from the static inflate or bind methods. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() on to the overloads that take one. Those
 * overloads hand the layout id to ViewDataBinding and cast what it returns.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomRecyclerview;

public abstract class FragmentProgramMaterialBinding extends ViewDataBinding {
  /**
   * Never reassigned after construction; FragmentProgramMaterialBindingImpl fills it from slot 2
   * of its view lookup.
   */
  @NonNull
  public final LinearLayout mainLytPm;

  @NonNull
  public final CustomRecyclerview rvProgramMaterialList;

  /**
   * _localFieldCount is the number of observable local fields the base class tracks; the concrete
   * subclass passes 0.
   */
  protected FragmentProgramMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mainLytPm, CustomRecyclerview rvProgramMaterialList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLytPm = mainLytPm;
    this.rvProgramMaterialList = rvProgramMaterialList;
  }

  @NonNull
  public static FragmentProgramMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProgramMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view tree already inflated from fragment_program_material rather than inflating a new
   * one.
   */
  public static FragmentProgramMaterialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProgramMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentProgramMaterialBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_program_material, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentProgramMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the returned root view has no parent layout
    // parameters.
    return (FragmentProgramMaterialBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_program_material, null, false, component);
  }

  @Deprecated
  public static FragmentProgramMaterialBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentProgramMaterialBinding)ViewDataBinding.bind(component, view, R.layout.fragment_program_material);
  }
}
