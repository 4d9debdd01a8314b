/*
 * Exposes the TabLayout and ViewPager2 of fragment_redeem_voucher_main as final fields set once by
 * the constructor. The inflate overloads create the tree from that layout id, and bind wraps one
 * created earlier. The overloads without a component forward DataBindingUtil.getDefaultComponent()
 * to the deprecated forms that take one. Nothing here links the tabs to the pager, so that wiring
 * belongs to whoever holds the binding.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;

/**
 * Binding for the voucher redeem screen: a tab bar over a pager.
 */
public abstract class FragmentRedeemVoucherMainBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tlVoucherRedeemHistory;

  @NonNull
  public final ViewPager2 vp2VoucherRedeemHistory;

  /**
   * _localFieldCount is the number of observed fields; the two views follow in alphabetical field
   * order.
   */
  protected FragmentRedeemVoucherMainBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tlVoucherRedeemHistory, ViewPager2 vp2VoucherRedeemHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tlVoucherRedeemHistory = tlVoucherRedeemHistory;
    this.vp2VoucherRedeemHistory = vp2VoucherRedeemHistory;
  }

  @NonNull
  public static FragmentRedeemVoucherMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the tree stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRedeemVoucherMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRedeemVoucherMainBinding>inflateInternal(inflater, R.layout.fragment_redeem_voucher_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRedeemVoucherMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRedeemVoucherMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent, so the returned root has no parent layout parameters and is not attached.
    return ViewDataBinding.<FragmentRedeemVoucherMainBinding>inflateInternal(inflater, R.layout.fragment_redeem_voucher_main, null, false, component);
  }

  public static FragmentRedeemVoucherMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRedeemVoucherMainBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from fragment_redeem_voucher_main; it inflates nothing.
    return (FragmentRedeemVoucherMainBinding) bind(component, view, R.layout.fragment_redeem_voucher_main);
  }
}
