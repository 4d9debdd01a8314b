/*
 * Gives typed access to the redeem history layout. Its views are an edit text, a submit text view,
 * a tab strip with a ViewPager2, and a custom recycler inside a NestedScrollView. Static methods
 * either inflate fragment_reddem_history or attach to a view that is already inflated. The
 * overloads without a component add DataBindingUtil's default and forward to deprecated overloads,
 * which pass the layout resource to ViewDataBinding. Callers then reach the views through the
 * public final fields, which stay fixed for the binding's lifetime.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selvifen.controlsmodule.CustomEditText;
import com.selvifen.controlsmodule.CustomTextView;
import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;

public abstract class FragmentReddemHistoryBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditText etSNoBmsisdn;

  @NonNull
  public final NestedScrollView nestedScrollViewRedeemVoucherHistory;

  /**
   * Uses the app's own CustomRecyclerview_Revamped type, not the controls module's
   * CustomRecyclerView used by the quiz layouts.
   */
  @NonNull
  public final CustomRecyclerview_Revamped rvRedeemVoucherHistory;

  @NonNull
  public final TabLayout tabLayoutRedeemHistory;

  @NonNull
  public final CustomTextView tvSubmitVoucher;

  @NonNull
  public final ViewPager2 viewPagerRedeemHistory;

  /**
   * Parameters arrive in alphabetical field order, and each is stored unchanged. The subclass must
   * pass its found views in this same order.
   */
  protected FragmentReddemHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditText etSNoBmsisdn, NestedScrollView nestedScrollViewRedeemVoucherHistory,
      CustomRecyclerview_Revamped rvRedeemVoucherHistory, TabLayout tabLayoutRedeemHistory,
      CustomTextView tvSubmitVoucher, ViewPager2 viewPagerRedeemHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSNoBmsisdn = etSNoBmsisdn;
    this.nestedScrollViewRedeemVoucherHistory = nestedScrollViewRedeemVoucherHistory;
    this.rvRedeemVoucherHistory = rvRedeemVoucherHistory;
    this.tabLayoutRedeemHistory = tabLayoutRedeemHistory;
    this.tvSubmitVoucher = tvSubmitVoucher;
    this.viewPagerRedeemHistory = viewPagerRedeemHistory;
  }

  @NonNull
  public static FragmentReddemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters, and attachToRoot decides whether the new view is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentReddemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentReddemHistoryBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReddemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding, typed here to this
    // class.
    return ViewDataBinding.<FragmentReddemHistoryBinding>inflateInternal(inflater, R.layout.fragment_reddem_history, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentReddemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReddemHistoryBinding>inflateInternal(inflater, R.layout.fragment_reddem_history, null, false, component);
  }

  @Deprecated
  public static FragmentReddemHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from fragment_reddem_history.
    return (FragmentReddemHistoryBinding)bind(component, view, R.layout.fragment_reddem_history);
  }
}
