/*
 * Declares typed references to the views of the fragment_sim4g_summary layout and the static
 * factories that create them. The inflate overloads fill in a default component and end in
 * ViewDataBinding.inflateInternal with that layout id. The bind overloads wrap a view that is
 * already inflated. The library supplies the concrete subclass, which passes each view into the
 * protected constructor, and callers then read the public final fields directly.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class FragmentSim4gSummaryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llIncentives;

  @NonNull
  public final LinearLayout llTotalStockStarterPack;

  @NonNull
  public final LinearLayout llmain1;

  @NonNull
  public final LinearLayout llsummary;

  @NonNull
  public final LinearLayout mainLytMyt;

  @NonNull
  public final MaterialCardView mcmain2;

  /**
   * Comes from the shimmer library; this binding only holds the reference and never starts or
   * stops its animation.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayoutSummery;

  @NonNull
  public final CustomTextView tvTotalStockStarterPack;

  @NonNull
  public final CustomTextView tvTotalStockStarterPackBtn;

  @NonNull
  public final CustomTextView tvTotalStockStarterPackTxt;

  /**
   * Parameter order is alphabetical by field and must match the subclass's casts. _localFieldCount
   * tells the base class how many observable fields to track.
   */
  protected FragmentSim4gSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llIncentives, LinearLayout llTotalStockStarterPack,
      LinearLayout llmain1, LinearLayout llsummary, LinearLayout mainLytMyt,
      MaterialCardView mcmain2, ShimmerFrameLayout shimmerLayoutSummery,
      CustomTextView tvTotalStockStarterPack, CustomTextView tvTotalStockStarterPackBtn,
      CustomTextView tvTotalStockStarterPackTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llIncentives = llIncentives;
    this.llTotalStockStarterPack = llTotalStockStarterPack;
    this.llmain1 = llmain1;
    this.llsummary = llsummary;
    this.mainLytMyt = mainLytMyt;
    this.mcmain2 = mcmain2;
    this.shimmerLayoutSummery = shimmerLayoutSummery;
    this.tvTotalStockStarterPack = tvTotalStockStarterPack;
    this.tvTotalStockStarterPackBtn = tvTotalStockStarterPackBtn;
    this.tvTotalStockStarterPackTxt = tvTotalStockStarterPackTxt;
  }

  @NonNull
  public static FragmentSim4gSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSim4gSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSim4gSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes root to null and attachToRoot to false before handing off to inflateInternal.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sim4g_summary, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSim4gSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sim4g_summary, root, attachToRoot, component);
  }

  /**
   * Creates a binding over a view already inflated from fragment_sim4g_summary; any other view
   * fails the library lookup or the cast.
   */
  public static FragmentSim4gSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSim4gSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSim4gSummaryBinding) ViewDataBinding.bind(component, view, R.layout.fragment_sim4g_summary);
  }
}
