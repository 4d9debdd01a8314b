/*
 * Declares the typed view fields for the e-voucher transfer history layout and the static methods
 * that create the binding by inflating fragment_evoucher_transfer_history or by wrapping a tree
 * already inflated from it. The shorter inflate and bind overloads add DataBindingUtil's default
 * component and delegate to the deprecated overloads, which call ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with the layout id. The seventeen view fields are final, non-null and
 * assigned once in the protected constructor, in the same order as its parameters. Text, edit and
 * title views use the controlsmodule widget classes, while the radio buttons and recycler view
 * come from the app's own packages.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selvifen.controlsmodule.CustomEditText;
import com.selvifen.controlsmodule.CustomTextView;
import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.customview.CustomRadioButton;

public abstract class FragmentEvoucherTransferHistoryBinding extends ViewDataBinding {
  /**
   * Card that holds the screen's content. Its full name and the imported CardView refer to the
   * same class.
   */
  @NonNull
  public final androidx.cardview.widget.CardView cardViewTransferHistory;

  /**
   * The two radio buttons use the app's customview CustomRadioButton, while the text views below
   * use the controlsmodule CustomTextView.
   */
  @NonNull
  public final com.pelnora.dealer.app.customview.CustomRadioButton cbhighestPrice;

  @NonNull
  public final com.pelnora.dealer.app.customview.CustomRadioButton cblowestPrice;

  /**
   * Search field. Its type is the controlsmodule CustomEditText, not the app's controls one used
   * in the stock-out layout.
   */
  @NonNull
  public final com.selvifen.controlsmodule.CustomEditText etTransferHistoryNameProduct;

  /**
   * Filter icon, held as a plain ImageView.
   */
  @NonNull
  public final ImageView ivEVStockOutFilter;

  /**
   * Scroll container, stored under this name however the layout places it.
   */
  @NonNull
  public final androidx.core.widget.NestedScrollView nestedScrollViewRedeemVoucherHistory;

  @NonNull
  public final com.selvifen.controlsmodule.CustomTextView pageTitle;

  /**
   * Group holding the two price radio buttons, cbhighestPrice and cblowestPrice.
   */
  @NonNull
  public final RadioGroup rgSorting;

  /**
   * Held as a CardView, whatever its name suggests.
   */
  @NonNull
  public final androidx.cardview.widget.CardView rlSorting;

  /**
   * List view built on the app's CustomRecyclerview_Revamped.
   */
  @NonNull
  public final CustomRecyclerview_Revamped rvTransferHistoryStockStockOut;

  /**
   * Tab strip for the transfer history screen, stored next to the ViewPager2 below.
   */
  @NonNull
  public final TabLayout tabLayoutTransferHistoryStockStockOut;

  /**
   * Text views for the received, transferred and updated values and their labels. All five share
   * the controlsmodule CustomTextView type.
   */
  @NonNull
  public final com.selvifen.controlsmodule.CustomTextView tvTransferHistoryReceived;

  @NonNull
  public final com.selvifen.controlsmodule.CustomTextView tvTransferHistoryReceivedtxt;

  @NonNull
  public final com.selvifen.controlsmodule.CustomTextView tvTransferHistoryTransfered;

  @NonNull
  public final com.selvifen.controlsmodule.CustomTextView tvTransferHistoryTransferedtxt;

  @NonNull
  public final com.selvifen.controlsmodule.CustomTextView tvTransferHistoryUpdated;

  @NonNull
  public final ViewPager2 viewPagerTransferHistoryStockStockOut;

  /**
   * Each view argument is stored in the field of the same name. _localFieldCount passes to
   * ViewDataBinding unchanged, and the views arrive already found in the tree.
   */
  protected FragmentEvoucherTransferHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardViewTransferHistory, CustomRadioButton cbhighestPrice,
      CustomRadioButton cblowestPrice, CustomEditText etTransferHistoryNameProduct,
      ImageView ivEVStockOutFilter, NestedScrollView nestedScrollViewRedeemVoucherHistory,
      CustomTextView pageTitle, RadioGroup rgSorting, CardView rlSorting,
      CustomRecyclerview_Revamped rvTransferHistoryStockStockOut,
      TabLayout tabLayoutTransferHistoryStockStockOut, CustomTextView tvTransferHistoryReceived,
      CustomTextView tvTransferHistoryReceivedtxt, CustomTextView tvTransferHistoryTransfered,
      CustomTextView tvTransferHistoryTransferedtxt, CustomTextView tvTransferHistoryUpdated,
      ViewPager2 viewPagerTransferHistoryStockStockOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewTransferHistory = cardViewTransferHistory;
    this.cbhighestPrice = cbhighestPrice;
    this.cblowestPrice = cblowestPrice;
    this.etTransferHistoryNameProduct = etTransferHistoryNameProduct;
    this.ivEVStockOutFilter = ivEVStockOutFilter;
    this.nestedScrollViewRedeemVoucherHistory = nestedScrollViewRedeemVoucherHistory;
    this.pageTitle = pageTitle;
    this.rgSorting = rgSorting;
    this.rlSorting = rlSorting;
    this.rvTransferHistoryStockStockOut = rvTransferHistoryStockStockOut;
    this.tabLayoutTransferHistoryStockStockOut = tabLayoutTransferHistoryStockStockOut;
    this.tvTransferHistoryReceived = tvTransferHistoryReceived;
    this.tvTransferHistoryReceivedtxt = tvTransferHistoryReceivedtxt;
    this.tvTransferHistoryTransfered = tvTransferHistoryTransfered;
    this.tvTransferHistoryTransferedtxt = tvTransferHistoryTransferedtxt;
    this.tvTransferHistoryUpdated = tvTransferHistoryUpdated;
    this.viewPagerTransferHistoryStockStockOut = viewPagerTransferHistoryStockStockOut;
  }

  @NonNull
  public static FragmentEvoucherTransferHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component. When attachToRoot is false, a non-null root only supplies layout
    // parameters, as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEvoucherTransferHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the returned root view to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEvoucherTransferHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component
  ) {
    // This overload and the next one are the only places that name
    // fragment_evoucher_transfer_history for inflation.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_evoucher_transfer_history, root,
      attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentEvoucherTransferHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the new tree is created detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_evoucher_transfer_history, null,
      false, component
    );
  }

  public static FragmentEvoucherTransferHistoryBinding bind(@NonNull View view) {
    // Uses the default component to wrap views that are already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEvoucherTransferHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id chooses the binding class built over the view, and the cast narrows the
    // ViewDataBinding result to this type.
    return (FragmentEvoucherTransferHistoryBinding) ViewDataBinding.bind(component, view, R.layout.fragment_evoucher_transfer_history);
  }
}
