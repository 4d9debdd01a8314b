/*
 * Holds final references to the two views of R.layout.template_voucher_recyclerview: the
 * RecyclerView rvVoucherContentList and the CustomTextView tvVoucherContentTxt. The static bind
 * and inflate methods ask ViewDataBinding for the binding registered for that layout and cast it
 * to this type. The short overloads use DataBindingUtil.getDefaultComponent(). The protected
 * constructor only stores views that a subclass has found.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class TemplateVoucherRecyclerviewBinding extends ViewDataBinding {
  /**
   * Nothing in this class sets an adapter or a layout manager on the list, so the caller must set
   * both.
   */
  @NonNull
  public final RecyclerView rvVoucherContentList;

  @NonNull
  public final CustomTextView tvVoucherContentTxt;

  /**
   * The RecyclerView comes before the text view, matching bindings[1] and bindings[2] in
   * TemplateVoucherRecyclerviewBindingImpl.
   */
  protected TemplateVoucherRecyclerviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvVoucherContentList,
      CustomTextView tvVoucherContentTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvVoucherContentList = rvVoucherContentList;
    this.tvVoucherContentTxt = tvVoucherContentTxt;
  }

  /**
   * Binds an already inflated view instead of inflating the layout.
   */
  public static TemplateVoucherRecyclerviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout params.
   */
  @NonNull
  public static TemplateVoucherRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TemplateVoucherRecyclerviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TemplateVoucherRecyclerviewBinding)ViewDataBinding.bind(component, view, R.layout.template_voucher_recyclerview);
  }

  @Deprecated
  @NonNull
  public static TemplateVoucherRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TemplateVoucherRecyclerviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.template_voucher_recyclerview, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null parent.
   */
  @NonNull
  public static TemplateVoucherRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TemplateVoucherRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TemplateVoucherRecyclerviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.template_voucher_recyclerview, null, false, component);
  }
}
