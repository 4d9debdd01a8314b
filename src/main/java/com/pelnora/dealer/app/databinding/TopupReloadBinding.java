/*
 * Exposes final, typed references to 21 views of R.layout.topup_reload. These include two
 * number-entry fields, a carousel RecyclerView with a ProgressBar and a FrameLayout, a TabLayout
 * and a ViewPager2, an error container, text views and several wrapping layouts. The static bind
 * and inflate methods ask ViewDataBinding for the binding class registered for that layout and
 * cast the result to this type. The shorter overloads pass DataBindingUtil.getDefaultComponent().
 * The protected constructor means instances come only from a subclass that has already found each
 * view, and the class keeps no other state.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class TopupReloadBinding extends ViewDataBinding {
  /**
   * Both edit fields are the CustomEditText from the controls package, while the text views use
   * CustomTextView from the customview package.
   */
  @NonNull
  public final CustomEditText etMobileNumber;

  @NonNull
  public final CustomEditText etPrefix;

  @NonNull
  public final FrameLayout hotPromoCarouselFL;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final ImageView ivSearchHotPromo;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llMainTopUpReload;

  @NonNull
  public final LinearLayout llMobileNumberDealer;

  @NonNull
  public final LinearLayout llSearchHotPromo;

  @NonNull
  public final LinearLayout llTabLayout;

  @NonNull
  public final MaterialCardView mcvVJ;

  @NonNull
  public final RelativeLayout mobileNumberDealerLayout;

  @NonNull
  public final CustomTextView pageTitle1;

  @NonNull
  public final ProgressBar progressBarHotPromo;

  /**
   * Nothing here sets an adapter on this list or toggles progressBarHotPromo, so the caller drives
   * both.
   */
  @NonNull
  public final RecyclerView rvHotPromoCarousel;

  /**
   * Despite its name, this field is typed LinearLayout; the TabLayout widget is tlTopupreload.
   */
  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final ConstraintLayout titleConstraintLayout;

  /**
   * Nothing in this class links tlTopupreload to vpTopupreload or gives the pager an adapter, so
   * that wiring is left to the caller.
   */
  @NonNull
  public final TabLayout tlTopupreload;

  @NonNull
  public final CustomTextView tvAchievementUpdate;

  @NonNull
  public final CustomTextView tvScanQRCode;

  @NonNull
  public final ViewPager2 vpTopupreload;

  /**
   * The 21 views follow _localFieldCount in field order. Six parameters are LinearLayout and three
   * are CustomTextView, so passing them in the wrong order still compiles but points fields at the
   * wrong views.
   */
  protected TopupReloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditText etMobileNumber, CustomEditText etPrefix, FrameLayout hotPromoCarouselFL,
      ImageView ivContact, ImageView ivSearchHotPromo, LinearLayout llError,
      LinearLayout llMainTopUpReload, LinearLayout llMobileNumberDealer,
      LinearLayout llSearchHotPromo, LinearLayout llTabLayout, MaterialCardView mcvVJ,
      RelativeLayout mobileNumberDealerLayout, CustomTextView pageTitle1,
      ProgressBar progressBarHotPromo, RecyclerView rvHotPromoCarousel, LinearLayout tabLayout,
      ConstraintLayout titleConstraintLayout, TabLayout tlTopupreload,
      CustomTextView tvAchievementUpdate, CustomTextView tvScanQRCode,
      ViewPager2 vpTopupreload) {
    // _localFieldCount goes unchanged to ViewDataBinding, which uses it as the number of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.etMobileNumber = etMobileNumber;
    this.etPrefix = etPrefix;
    this.hotPromoCarouselFL = hotPromoCarouselFL;
    this.ivContact = ivContact;
    this.ivSearchHotPromo = ivSearchHotPromo;
    this.llError = llError;
    this.llMainTopUpReload = llMainTopUpReload;
    this.llMobileNumberDealer = llMobileNumberDealer;
    this.llSearchHotPromo = llSearchHotPromo;
    this.llTabLayout = llTabLayout;
    this.mcvVJ = mcvVJ;
    this.mobileNumberDealerLayout = mobileNumberDealerLayout;
    this.pageTitle1 = pageTitle1;
    this.progressBarHotPromo = progressBarHotPromo;
    this.rvHotPromoCarousel = rvHotPromoCarousel;
    this.tabLayout = tabLayout;
    this.titleConstraintLayout = titleConstraintLayout;
    this.tlTopupreload = tlTopupreload;
    this.tvAchievementUpdate = tvAchievementUpdate;
    this.tvScanQRCode = tvScanQRCode;
    this.vpTopupreload = vpTopupreload;
  }

  /**
   * Binds a view already inflated from R.layout.topup_reload instead of inflating a new one.
   */
  public static TopupReloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout params, and the caller must add the
   * returned root itself.
   */
  @NonNull
  public static TopupReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The untyped component goes unchanged to ViewDataBinding.bind, and the returned binding is cast
   * to TopupReloadBinding.
   */
  @Deprecated
  public static TopupReloadBinding bind(@NonNull View view, @Nullable Object component) {
    return (TopupReloadBinding)ViewDataBinding.bind(component, view, R.layout.topup_reload);
  }

  /**
   * This delegates to ViewDataBinding.inflateInternal with the layout id fixed to
   * R.layout.topup_reload.
   */
  @Deprecated
  @NonNull
  public static TopupReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TopupReloadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.topup_reload, root, attachToRoot, component);
  }

  /**
   * This inflates with no parent, so the root has no container layout params until it is added.
   */
  @NonNull
  public static TopupReloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This passes a null parent and attachToRoot false, so the inflated root stays detached.
   */
  @Deprecated
  @NonNull
  public static TopupReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TopupReloadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.topup_reload, null, false, component);
  }
}
