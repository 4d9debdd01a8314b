/*
 * Holds final references to the four views of R.layout.template_filter_spinner: a title
 * CustomTextView, the RadioGroup rgSorting and two CustomRadioButton options. The static bind and
 * inflate methods resolve the concrete binding through ViewDataBinding and cast it to this type.
 * The short overloads fill in DataBindingUtil.getDefaultComponent(). The protected constructor
 * only stores views that a subclass has already looked up.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomRadioButton;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class TemplateFilterSpinnerBinding extends ViewDataBinding {
  @NonNull
  public final CustomRadioButton cbhighestPrice;

  @NonNull
  public final CustomRadioButton cblowestPrice;

  @NonNull
  public final CustomTextView pageTitle;

  @NonNull
  public final RadioGroup rgSorting;

  /**
   * The two CustomRadioButton parameters come first and share a type, so swapping them would
   * compile but cross the fields. TemplateFilterSpinnerBindingImpl passes slots 4, 3, 1 and 2 in
   * that order.
   */
  protected TemplateFilterSpinnerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomRadioButton cbhighestPrice, CustomRadioButton cblowestPrice,
      CustomTextView pageTitle, RadioGroup rgSorting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbhighestPrice = cbhighestPrice;
    this.cblowestPrice = cblowestPrice;
    this.pageTitle = pageTitle;
    this.rgSorting = rgSorting;
  }

  /**
   * Attaches a binding to a view already inflated from R.layout.template_filter_spinner.
   */
  public static TemplateFilterSpinnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only lends layout params, and the caller adds the returned
   * root later.
   */
  @NonNull
  public static TemplateFilterSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The untyped component goes unchanged to ViewDataBinding.bind, and the result is cast here.
   */
  @Deprecated
  public static TemplateFilterSpinnerBinding bind(@NonNull View view, @Nullable Object component) {
    return (TemplateFilterSpinnerBinding)ViewDataBinding.bind(component, view, R.layout.template_filter_spinner);
  }

  @Deprecated
  @NonNull
  public static TemplateFilterSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TemplateFilterSpinnerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.template_filter_spinner, root, attachToRoot, component);
  }

  /**
   * With no parent given, the root is inflated detached and without container layout params.
   */
  @NonNull
  public static TemplateFilterSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TemplateFilterSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TemplateFilterSpinnerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.template_filter_spinner, null, false, component);
  }
}
