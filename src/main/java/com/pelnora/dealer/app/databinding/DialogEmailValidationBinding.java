/*
 * Declares the typed view holder for the email-validation dialog. Its constructor stores eleven
 * non-null view references. The static inflate and bind methods create an instance, or attach one,
 * for the dialog_email_validation layout through ViewDataBinding. Each non-deprecated overload
 * fetches DataBindingUtil's default component and delegates to a deprecated overload that takes an
 * explicit component, so every path ends in inflateInternal or ViewDataBinding.bind with the same
 * layout id.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvifen.controlsmodule.CustomTextView;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.OTPEditText;

public abstract class DialogEmailValidationBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewStockInOutDetails;

  @NonNull
  public final CustomEditText etEmailValidationEmail;

  @NonNull
  public final OTPEditText etOTPValidation;

  @NonNull
  public final ImageView ivEmailValidationIcon;

  /**
   * This field and the other text fields use the controlsmodule CustomTextView rather than the
   * customview one the other dialogs here use, so the subclass must cast these slots to that
   * class.
   */
  @NonNull
  public final CustomTextView tvEmailValidationDesc;

  @NonNull
  public final CustomTextView tvEmailValidationOTPMessage;

  @NonNull
  public final CustomTextView tvEmailValidationSendOtpBtn;

  @NonNull
  public final CustomTextView tvEmailValidationTitle;

  @NonNull
  public final CustomTextView tvOTPValidationBackBtn;

  @NonNull
  public final CustomTextView tvOTPValidationSubmitBtn;

  @NonNull
  public final View view1;

  /**
   * Called by the subclass with views already cast from its bindings array. _localFieldCount is
   * handed to ViewDataBinding, and the subclass in this document passes 0.
   */
  protected DialogEmailValidationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewStockInOutDetails, CustomEditText etEmailValidationEmail,
      OTPEditText etOTPValidation, ImageView ivEmailValidationIcon,
      CustomTextView tvEmailValidationDesc, CustomTextView tvEmailValidationOTPMessage,
      CustomTextView tvEmailValidationSendOtpBtn, CustomTextView tvEmailValidationTitle,
      CustomTextView tvOTPValidationBackBtn, CustomTextView tvOTPValidationSubmitBtn, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewStockInOutDetails = cardViewStockInOutDetails;
    this.etEmailValidationEmail = etEmailValidationEmail;
    this.etOTPValidation = etOTPValidation;
    this.ivEmailValidationIcon = ivEmailValidationIcon;
    this.tvEmailValidationDesc = tvEmailValidationDesc;
    this.tvEmailValidationOTPMessage = tvEmailValidationOTPMessage;
    this.tvEmailValidationSendOtpBtn = tvEmailValidationSendOtpBtn;
    this.tvEmailValidationTitle = tvEmailValidationTitle;
    this.tvOTPValidationBackBtn = tvOTPValidationBackBtn;
    this.tvOTPValidationSubmitBtn = tvOTPValidationSubmitBtn;
    this.view1 = view1;
  }

  @NonNull
  public static DialogEmailValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Picks the default component and delegates to the four-argument overload. When attachToRoot
    // is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogEmailValidationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated detached, and the caller must add it to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEmailValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogEmailValidationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_email_validation, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogEmailValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, which matches the one-argument inflate.
    return (DialogEmailValidationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_email_validation, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one. The view must come from
   * dialog_email_validation, because the deprecated overload passes that layout id.
   */
  public static DialogEmailValidationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEmailValidationBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogEmailValidationBinding) ViewDataBinding.bind(component, view, R.layout.dialog_email_validation);
  }
}
