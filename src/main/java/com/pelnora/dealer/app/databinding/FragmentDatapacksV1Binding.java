/*
 * Exposes typed references to thirteen views of R.layout.fragment_datapacks_v1. These are a mobile
 * number field with contact and QR shortcuts, a hot promo search icon, progress bar and carousel
 * list, a LinearLayout holding a TabLayout, a ViewPager2 inside a scroll container, an error
 * container and a bottom transaction area. Static factories inflate the layout or bind an existing
 * view. Each overload that is not deprecated supplies DataBindingUtil.getDefaultComponent() to a
 * deprecated one, which calls ViewDataBinding with the layout id. The fields are final and set
 * once by the protected constructor.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;

/**
 * Binding for the data packages screen: number entry, hot promo carousel, package tabs and pages.
 */
public abstract class FragmentDatapacksV1Binding extends ViewDataBinding {
  /**
   * Found through R.id.et_mobile_number; several ids in this layout use underscores, while the
   * fields use camel case.
   */
  @NonNull
  public final CustomEditText etMobileNumber;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final ImageView ivSearchHotPromo;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llMobileNumberDealer;

  @NonNull
  public final RelativeLayout llTransactionBottomView;

  @NonNull
  public final NestedScrollView nestedScrollViewDataPackages;

  @NonNull
  public final ProgressBar progressBarHotPromo;

  @NonNull
  public final RecyclerView rvHotPromoCarousel;

  /**
   * Despite its name this is a LinearLayout, found through R.id.tabLayout; the material TabLayout
   * is tlDatapacks.
   */
  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TabLayout tlDatapacks;

  @NonNull
  public final CustomTextView tvScanQRCode;

  /**
   * A ViewPager2, found through R.id.vp_datapacks, not the older ViewPager used by other screens
   * in this package.
   */
  @NonNull
  public final ViewPager2 vpDatapacks;

  /**
   * Takes thirteen views in field-name order, and the subclass must keep that order; swapping two
   * LinearLayout or two ImageView arguments would compile but bind the wrong views.
   */
  protected FragmentDatapacksV1Binding(Object _bindingComponent, View _root, int _localFieldCount, CustomEditText etMobileNumber, ImageView ivContact, ImageView ivSearchHotPromo, LinearLayout llError, LinearLayout llMobileNumberDealer, RelativeLayout llTransactionBottomView, NestedScrollView nestedScrollViewDataPackages, ProgressBar progressBarHotPromo, RecyclerView rvHotPromoCarousel, LinearLayout tabLayout, TabLayout tlDatapacks, CustomTextView tvScanQRCode, ViewPager2 vpDatapacks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etMobileNumber = etMobileNumber;
    this.ivContact = ivContact;
    this.ivSearchHotPromo = ivSearchHotPromo;
    this.llError = llError;
    this.llMobileNumberDealer = llMobileNumberDealer;
    this.llTransactionBottomView = llTransactionBottomView;
    this.nestedScrollViewDataPackages = nestedScrollViewDataPackages;
    this.progressBarHotPromo = progressBarHotPromo;
    this.rvHotPromoCarousel = rvHotPromoCarousel;
    this.tabLayout = tabLayout;
    this.tlDatapacks = tlDatapacks;
    this.tvScanQRCode = tvScanQRCode;
    this.vpDatapacks = vpDatapacks;
  }

  @NonNull
  public static FragmentDatapacksV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDatapacksV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view; with attachToRoot true, the new
    // layout becomes a child of root.
    return ViewDataBinding.<FragmentDatapacksV1Binding>inflateInternal(inflater, R.layout.fragment_datapacks_v1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDatapacksV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDatapacksV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDatapacksV1Binding>inflateInternal(inflater, R.layout.fragment_datapacks_v1, null, false, component);
  }

  public static FragmentDatapacksV1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDatapacksV1Binding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by the fragment_datapacks_v1 layout id and casts it to this type.
    return (FragmentDatapacksV1Binding) bind(component, view, R.layout.fragment_datapacks_v1);
  }
}
