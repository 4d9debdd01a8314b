/*
 * Gives typed access to the redeem voucher layout. Its views are three edit texts for the voucher
 * code, a prefix and a target MSISDN; three text views; a relative layout wrapping the MSISDN row;
 * and a linear layout. Static methods either inflate fragment_reddem_voucher or attach to a view
 * that is already inflated. The short overloads supply DataBindingUtil's default component and
 * forward to deprecated overloads, which pass the layout resource to ViewDataBinding. The view
 * references are public final and fixed once constructed.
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

import com.selvifen.controlsmodule.CustomEditText;
import com.selvifen.controlsmodule.CustomTextView;
import com.pelnora.dealer.app.R;

public abstract class FragmentReddemVoucherBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditText etPrefix;

  @NonNull
  public final CustomEditText etTargetMSISDN;

  @NonNull
  public final CustomEditText etVoucherCode;

  @NonNull
  public final LinearLayout mainLytRc;

  /**
   * Wraps the MSISDN row. In the layout map, etPrefix and etTargetMSISDN are placed right after
   * it.
   */
  @NonNull
  public final RelativeLayout rlTargetMSISDN;

  @NonNull
  public final CustomTextView tvSubmitVoucher;

  @NonNull
  public final CustomTextView tvTargetMSISDN;

  @NonNull
  public final CustomTextView tvVoucherCode;

  /**
   * Parameters follow alphabetical field order, and each is stored unchanged. A subclass must pass
   * its found views in this order.
   */
  protected FragmentReddemVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditText etPrefix, CustomEditText etTargetMSISDN, CustomEditText etVoucherCode,
      LinearLayout mainLytRc, RelativeLayout rlTargetMSISDN, CustomTextView tvSubmitVoucher,
      CustomTextView tvTargetMSISDN, CustomTextView tvVoucherCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPrefix = etPrefix;
    this.etTargetMSISDN = etTargetMSISDN;
    this.etVoucherCode = etVoucherCode;
    this.mainLytRc = mainLytRc;
    this.rlTargetMSISDN = rlTargetMSISDN;
    this.tvSubmitVoucher = tvSubmitVoucher;
    this.tvTargetMSISDN = tvTargetMSISDN;
    this.tvVoucherCode = tvVoucherCode;
  }

  @NonNull
  public static FragmentReddemVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters, and attachToRoot decides whether the new view is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentReddemVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentReddemVoucherBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReddemVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given resource and returns its binding, typed here to this
    // class.
    return ViewDataBinding.<FragmentReddemVoucherBinding>inflateInternal(inflater, R.layout.fragment_reddem_voucher, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentReddemVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReddemVoucherBinding>inflateInternal(inflater, R.layout.fragment_reddem_voucher, null, false, component);
  }

  @Deprecated
  public static FragmentReddemVoucherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from fragment_reddem_voucher.
    return (FragmentReddemVoucherBinding)bind(component, view, R.layout.fragment_reddem_voucher);
  }
}
