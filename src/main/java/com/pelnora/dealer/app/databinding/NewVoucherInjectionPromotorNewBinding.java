/*
 * Holds typed, final references to the views of the new_voucher_injection_promotor_new layout, set
 * once by a subclass through the protected constructor. Its inflate and bind overloads work like
 * those of NewVoucherInjectionNewBinding but name this layout id, and the shorter forms use
 * DataBindingUtil.getDefaultComponent().
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;

/**
 * Abstract, so a concrete subclass must find the views and call the constructor.
 */
public abstract class NewVoucherInjectionPromotorNewBinding extends ViewDataBinding {
  /**
   * Typed as LinearLayout here, whereas the same-named clCard in NewVoucherInjectionNewBinding is
   * a ConstraintLayout, so code shared by the two screens cannot assume one type.
   */
  @NonNull
  public final LinearLayout clCard;

  @NonNull
  public final LinearLayout clMaterialCard;

  @NonNull
  public final ConstraintLayout clProgress;

  @NonNull
  public final CustomTextView customTextView;

  @NonNull
  public final CustomEditText etSerialNumber;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llTransactionBottomView;

  @NonNull
  public final MaterialCardView mcvVoucherInjection;

  @NonNull
  public final NestedScrollView nsvMainVoucherInjection;

  @NonNull
  public final ProgressBar pbContentBar;

  @NonNull
  public final RelativeLayout rlTabLayout;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TabLayout tlVoucher;

  /**
   * ViewPager2 takes a RecyclerView.Adapter, unlike the ViewPager in
   * NewVoucherInjectionNewBinding, which takes a PagerAdapter.
   */
  @NonNull
  public final ViewPager2 vpVoucher;

  /**
   * Fourteen view parameters, in field order; five of them are LinearLayout, so a swapped argument
   * still compiles but wires the wrong view to a field.
   */
  protected NewVoucherInjectionPromotorNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout clCard, LinearLayout clMaterialCard,
      ConstraintLayout clProgress, CustomTextView customTextView, CustomEditText etSerialNumber,
      LinearLayout llError, LinearLayout llTransactionBottomView, MaterialCardView mcvVoucherInjection,
      NestedScrollView nsvMainVoucherInjection, ProgressBar pbContentBar, RelativeLayout rlTabLayout,
      LinearLayout tabLayout, TabLayout tlVoucher, ViewPager2 vpVoucher) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.clCard = clCard;
    this.clMaterialCard = clMaterialCard;
    this.clProgress = clProgress;
    this.customTextView = customTextView;
    this.etSerialNumber = etSerialNumber;
    this.llError = llError;
    this.llTransactionBottomView = llTransactionBottomView;
    this.mcvVoucherInjection = mcvVoucherInjection;
    this.nsvMainVoucherInjection = nsvMainVoucherInjection;
    this.pbContentBar = pbContentBar;
    this.rlTabLayout = rlTabLayout;
    this.tabLayout = tabLayout;
    this.tlVoucher = tlVoucher;
    this.vpVoucher = vpVoucher;
  }

  @NonNull
  public static NewVoucherInjectionPromotorNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and returns a detached root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewVoucherInjectionPromotorNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is null, attachToRoot has no effect and the view gets no layout params from a
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewVoucherInjectionPromotorNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates new_voucher_injection_promotor_new under root, attaching only when
    // attachToRoot is true.
    return ViewDataBinding.<NewVoucherInjectionPromotorNewBinding>inflateInternal(inflater, R.layout.new_voucher_injection_promotor_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewVoucherInjectionPromotorNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false mean the caller must add the returned root view to a parent.
    return ViewDataBinding.<NewVoucherInjectionPromotorNewBinding>inflateInternal(inflater, R.layout.new_voucher_injection_promotor_new, null, false, component);
  }

  public static NewVoucherInjectionPromotorNewBinding bind(@NonNull View view) {
    // The view must be the root of an inflated new_voucher_injection_promotor_new layout, not one
    // of its children.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewVoucherInjectionPromotorNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NewVoucherInjectionPromotorNewBinding) ViewDataBinding.bind(component, view, R.layout.new_voucher_injection_promotor_new);
  }
}
