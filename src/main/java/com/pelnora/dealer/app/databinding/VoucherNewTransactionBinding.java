/*
 * Declares a typed field for each of the twenty id-bearing views of the voucher_new_transaction
 * layout, plus static factories that inflate that layout or bind a view already inflated from it.
 * Two checkboxes, two lists, and two pairs of limit and count texts each come in unit and range
 * forms, alongside a tab bar and pager. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.voucher_new_transaction, and both bind overloads
 * end in ViewDataBinding.bind with it. The overloads without a component use
 * DataBindingUtil.getDefaultComponent. VoucherNewTransactionBindingImpl supplies all twenty views
 * once through the constructor.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomCheckBox;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.customview.NewCustomRecyclerview;

public abstract class VoucherNewTransactionBinding extends ViewDataBinding {

  @NonNull
  public final CustomCheckBox cbByRange;

  @NonNull
  public final CustomCheckBox cbByUnit;

  @NonNull
  public final LinearLayout llByRange;

  @NonNull
  public final LinearLayout llByUnit;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llTransaction;

  @NonNull
  public final LinearLayout llTransactionBottomView;

  @NonNull
  public final LinearLayout llUnit;

  @NonNull
  public final MaterialCardView mcvTransaction;

  @NonNull
  public final ProgressBar pbVInjection;

  @NonNull
  public final NewCustomRecyclerview rvNewTransactionListRange;

  @NonNull
  public final NewCustomRecyclerview rvNewTransactionListUnit;

  /**
   * Despite its name, this field is a LinearLayout; the TabLayout is tlVoucher.
   */
  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TabLayout tlVoucher;

  @NonNull
  public final CustomTextView tvCurrentlyAddedByRange;

  @NonNull
  public final CustomTextView tvCurrentlyAddedByUnit;

  @NonNull
  public final CustomTextView tvMaxLimitByRange;

  @NonNull
  public final CustomTextView tvMaxLimitByUnit;

  @NonNull
  public final CustomTextView tvScanBarCode;

  @NonNull
  public final ViewPager2 vpVoucher;

  /**
   * Parameter order is alphabetical by field name, so the subclass must pass views in this order
   * and not in slot order. _localFieldCount is handed to ViewDataBinding as the count of
   * observable fields.
   */
  protected VoucherNewTransactionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomCheckBox cbByRange, CustomCheckBox cbByUnit,
      LinearLayout llByRange, LinearLayout llByUnit, LinearLayout llError,
      LinearLayout llTransaction, LinearLayout llTransactionBottomView, LinearLayout llUnit,
      MaterialCardView mcvTransaction, ProgressBar pbVInjection,
      NewCustomRecyclerview rvNewTransactionListRange, NewCustomRecyclerview rvNewTransactionListUnit,
      LinearLayout tabLayout, TabLayout tlVoucher, CustomTextView tvCurrentlyAddedByRange,
      CustomTextView tvCurrentlyAddedByUnit, CustomTextView tvMaxLimitByRange,
      CustomTextView tvMaxLimitByUnit, CustomTextView tvScanBarCode, ViewPager2 vpVoucher) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and set once here, so it refers to the same view for as long as the
    // binding lives.
    this.cbByRange = cbByRange;
    this.cbByUnit = cbByUnit;
    this.llByRange = llByRange;
    this.llByUnit = llByUnit;
    this.llError = llError;
    this.llTransaction = llTransaction;
    this.llTransactionBottomView = llTransactionBottomView;
    this.llUnit = llUnit;
    this.mcvTransaction = mcvTransaction;
    this.pbVInjection = pbVInjection;
    this.rvNewTransactionListRange = rvNewTransactionListRange;
    this.rvNewTransactionListUnit = rvNewTransactionListUnit;
    this.tabLayout = tabLayout;
    this.tlVoucher = tlVoucher;
    this.tvCurrentlyAddedByRange = tvCurrentlyAddedByRange;
    this.tvCurrentlyAddedByUnit = tvCurrentlyAddedByUnit;
    this.tvMaxLimitByRange = tvMaxLimitByRange;
    this.tvMaxLimitByUnit = tvMaxLimitByUnit;
    this.tvScanBarCode = tvScanBarCode;
    this.vpVoucher = vpVoucher;
  }

  @NonNull
  public static VoucherNewTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoucherNewTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the root is created without a parent's layout params and stays
    // detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.voucher_new_transaction, null, false, component);
  }

  @NonNull
  public static VoucherNewTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so both public forms share one path into inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoucherNewTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params. The view is added to it only if attachToRoot is
    // true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.voucher_new_transaction, root, attachToRoot, component);
  }

  public static VoucherNewTransactionBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoucherNewTransactionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from voucher_new_transaction, the same layout id given to
    // bind.
    return (VoucherNewTransactionBinding) ViewDataBinding.bind(component, view, R.layout.voucher_new_transaction);
  }
}
