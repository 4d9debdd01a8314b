/*
 * Gives typed, final references to the twelve views of R.layout.shimmer_effect, from the
 * ShimmerFrameLayout down to the nested layouts, cards and plain views, so callers need no
 * findViewById. The static bind and inflate methods go through ViewDataBinding, which looks up the
 * binding class registered for this layout and returns it cast to this type. The overloads without
 * a component fill in DataBindingUtil.getDefaultComponent(). The protected constructor only stores
 * views that a subclass has already found.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.R;

public abstract class ShimmerEffectBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMissionGamification;

  @NonNull
  public final ConstraintLayout clRewardGamification;

  @NonNull
  public final CardView cvRegistrationProgram;

  @NonNull
  public final ImageView ivNotiIcon;

  @NonNull
  public final LinearLayout llAchievementHisto;

  @NonNull
  public final LinearLayout llClaimSummary;

  @NonNull
  public final LinearLayout llPerformance;

  @NonNull
  public final LinearLayout llPerformance1;

  @NonNull
  public final LinearLayout llRegistrationStatus;

  @NonNull
  public final LinearLayout otherProgramList;

  /**
   * In ShimmerEffectBindingImpl this field comes from slot 0, the root of the inflated layout.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final View view1;

  /**
   * The views arrive in field order, not slot order, and _localFieldCount goes straight to
   * ViewDataBinding as the number of observed fields.
   */
  protected ShimmerEffectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMissionGamification, ConstraintLayout clRewardGamification,
      CardView cvRegistrationProgram, ImageView ivNotiIcon, LinearLayout llAchievementHisto,
      LinearLayout llClaimSummary, LinearLayout llPerformance, LinearLayout llPerformance1,
      LinearLayout llRegistrationStatus, LinearLayout otherProgramList,
      ShimmerFrameLayout shimmerLayout, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMissionGamification = clMissionGamification;
    this.clRewardGamification = clRewardGamification;
    this.cvRegistrationProgram = cvRegistrationProgram;
    this.ivNotiIcon = ivNotiIcon;
    this.llAchievementHisto = llAchievementHisto;
    this.llClaimSummary = llClaimSummary;
    this.llPerformance = llPerformance;
    this.llPerformance1 = llPerformance1;
    this.llRegistrationStatus = llRegistrationStatus;
    this.otherProgramList = otherProgramList;
    this.shimmerLayout = shimmerLayout;
    this.view1 = view1;
  }

  /**
   * Binds a view already inflated from R.layout.shimmer_effect rather than inflating a new one.
   */
  public static ShimmerEffectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout params, and the returned binding's root
   * is not added to it.
   */
  @NonNull
  public static ShimmerEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed as Object and handed unchanged to ViewDataBinding.bind, which then
   * casts the result to this type.
   */
  @Deprecated
  public static ShimmerEffectBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShimmerEffectBinding)ViewDataBinding.bind(component, view, R.layout.shimmer_effect);
  }

  @Deprecated
  @NonNull
  public static ShimmerEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ShimmerEffectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.shimmer_effect, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root gets no container layout params
   * until someone adds it.
   */
  @NonNull
  public static ShimmerEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShimmerEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ShimmerEffectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.shimmer_effect, null, false, component);
  }
}
