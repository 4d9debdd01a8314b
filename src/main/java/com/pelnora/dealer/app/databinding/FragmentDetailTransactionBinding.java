/*
 * Gives typed, final references to the fifty-four views of the fragment_detail_transaction layout
 * so a fragment can fill and show them without id lookups. Callers get an instance from the static
 * bind or inflate methods, which hand that layout resource to the data binding runtime, and a
 * concrete subclass assigns every field once through the protected constructor. Thirty-three
 * fields are the customview CustomTextView and seventeen are LinearLayouts; the rest are two
 * CardViews, one NestedScrollView and one CustomEditText. Many fields come in name triples such as
 * qtyLL, qtyLabel and qtyTv, but nothing in this class links them, so the layout alone decides how
 * they nest.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class FragmentDetailTransactionBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvPriceDetails;

  @NonNull
  public final CardView cvTopupMoboBalance;

  @NonNull
  public final LinearLayout dateTimeLL;

  @NonNull
  public final CustomTextView dateTimeLabel;

  @NonNull
  public final CustomTextView dateTimeTv;

  @NonNull
  public final CustomTextView emailTrxLabel;

  @NonNull
  public final CustomTextView emailTrxTv;

  /**
   * Although it sits beside sellingPriceEd in the slot map, this field is typed CustomTextView;
   * only sellingPriceEd has the edit type.
   */
  @NonNull
  public final CustomTextView etPrefix;

  @NonNull
  public final LinearLayout llBalanceDetails;

  @NonNull
  public final LinearLayout llEmailTrx;

  @NonNull
  public final LinearLayout llHistoryMain;

  @NonNull
  public final LinearLayout llNotificationDetails;

  @NonNull
  public final LinearLayout llStatusTrx;

  @NonNull
  public final LinearLayout mainLytCi;

  @NonNull
  public final LinearLayout marginProfitLL;

  @NonNull
  public final CustomTextView marginProfitLabel;

  @NonNull
  public final CustomTextView marginProfitTv;

  @NonNull
  public final LinearLayout msisdnSnLL;

  @NonNull
  public final CustomTextView msisdnSnLabel;

  @NonNull
  public final CustomTextView msisdnSnTv;

  /**
   * Read from slot 0 of the mapped array, which the subclass reserves for the layout root, so this
   * is the same object getRoot() returns.
   */
  @NonNull
  public final NestedScrollView nestedScrollEVoucherMain;

  @NonNull
  public final LinearLayout priceDetailsLL;

  @NonNull
  public final LinearLayout productDetailsLL;

  @NonNull
  public final LinearLayout productLL;

  @NonNull
  public final CustomTextView productLabel;

  @NonNull
  public final CustomTextView productTv;

  @NonNull
  public final LinearLayout purchasePriceLL;

  @NonNull
  public final CustomTextView purchasePriceLabel;

  @NonNull
  public final CustomTextView purchasePriceTv;

  @NonNull
  public final LinearLayout qtyLL;

  @NonNull
  public final CustomTextView qtyLabel;

  @NonNull
  public final CustomTextView qtyTv;

  /**
   * The only editable view; the binding neither reads nor writes its text, so callers handle its
   * content themselves.
   */
  @NonNull
  public final CustomEditText sellingPriceEd;

  @NonNull
  public final LinearLayout sellingPriceLL;

  @NonNull
  public final CustomTextView sellingPriceLabel;

  @NonNull
  public final CustomTextView statusTrxLabel;

  @NonNull
  public final CustomTextView statusTrxTv;

  @NonNull
  public final LinearLayout tidLL;

  @NonNull
  public final CustomTextView tidLabel;

  @NonNull
  public final CustomTextView tidTv;

  @NonNull
  public final LinearLayout totalPriceLL;

  @NonNull
  public final CustomTextView totalPriceLabel;

  /**
   * Comes from the view id tv_invoice; several fields here are camel-case forms of snake-case ids,
   * so search the layout by id when a field name finds nothing.
   */
  @NonNull
  public final CustomTextView tvInvoice;

  @NonNull
  public final CustomTextView tvPrintReceipt;

  @NonNull
  public final CustomTextView tvResendQR;

  @NonNull
  public final CustomTextView tvTopUpHistoryAdminFee;

  @NonNull
  public final CustomTextView tvTopUpHistoryAmountPaid;

  @NonNull
  public final CustomTextView tvTopUpHistoryBalance;

  @NonNull
  public final CustomTextView tvTopUpHistoryInvoiceNo;

  @NonNull
  public final CustomTextView tvTopUpHistoryPaymentMethod;

  @NonNull
  public final CustomTextView tvTopupDate;

  @NonNull
  public final CustomTextView tvTopupDealerName;

  /**
   * Its view id ends in an extra _detail, so this field name is not a direct conversion of the id.
   */
  @NonNull
  public final CustomTextView tvTopupMoboBlanceFor;

  @NonNull
  public final CustomTextView tvTotalPrice;

  /**
   * Receives the views ordered by field name in character-code order, where uppercase sorts first,
   * so dateTimeLL precedes dateTimeLabel and tvTopUpHistoryAdminFee precedes tvTopupDate. Each is
   * stored as passed; because thirty-three parameters share one type, a swapped pair would compile
   * and silently wire the wrong view.
   */
  protected FragmentDetailTransactionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvPriceDetails, CardView cvTopupMoboBalance,
      LinearLayout dateTimeLL, CustomTextView dateTimeLabel, CustomTextView dateTimeTv,
      CustomTextView emailTrxLabel, CustomTextView emailTrxTv, CustomTextView etPrefix,
      LinearLayout llBalanceDetails, LinearLayout llEmailTrx, LinearLayout llHistoryMain,
      LinearLayout llNotificationDetails, LinearLayout llStatusTrx, LinearLayout mainLytCi,
      LinearLayout marginProfitLL, CustomTextView marginProfitLabel, CustomTextView marginProfitTv,
      LinearLayout msisdnSnLL, CustomTextView msisdnSnLabel, CustomTextView msisdnSnTv,
      NestedScrollView nestedScrollEVoucherMain, LinearLayout priceDetailsLL,
      LinearLayout productDetailsLL, LinearLayout productLL, CustomTextView productLabel,
      CustomTextView productTv, LinearLayout purchasePriceLL, CustomTextView purchasePriceLabel,
      CustomTextView purchasePriceTv, LinearLayout qtyLL, CustomTextView qtyLabel,
      CustomTextView qtyTv, CustomEditText sellingPriceEd, LinearLayout sellingPriceLL,
      CustomTextView sellingPriceLabel, CustomTextView statusTrxLabel, CustomTextView statusTrxTv,
      LinearLayout tidLL, CustomTextView tidLabel, CustomTextView tidTv, LinearLayout totalPriceLL,
      CustomTextView totalPriceLabel, CustomTextView tvInvoice, CustomTextView tvPrintReceipt,
      CustomTextView tvResendQR, CustomTextView tvTopUpHistoryAdminFee,
      CustomTextView tvTopUpHistoryAmountPaid, CustomTextView tvTopUpHistoryBalance,
      CustomTextView tvTopUpHistoryInvoiceNo, CustomTextView tvTopUpHistoryPaymentMethod,
      CustomTextView tvTopupDate, CustomTextView tvTopupDealerName,
      CustomTextView tvTopupMoboBlanceFor, CustomTextView tvTotalPrice) {
    // The subclass passes 0 as the local field count, so ViewDataBinding tracks no observed fields
    // for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvPriceDetails = cvPriceDetails;
    this.cvTopupMoboBalance = cvTopupMoboBalance;
    this.dateTimeLL = dateTimeLL;
    this.dateTimeLabel = dateTimeLabel;
    this.dateTimeTv = dateTimeTv;
    this.emailTrxLabel = emailTrxLabel;
    this.emailTrxTv = emailTrxTv;
    this.etPrefix = etPrefix;
    this.llBalanceDetails = llBalanceDetails;
    this.llEmailTrx = llEmailTrx;
    this.llHistoryMain = llHistoryMain;
    this.llNotificationDetails = llNotificationDetails;
    this.llStatusTrx = llStatusTrx;
    this.mainLytCi = mainLytCi;
    this.marginProfitLL = marginProfitLL;
    this.marginProfitLabel = marginProfitLabel;
    this.marginProfitTv = marginProfitTv;
    this.msisdnSnLL = msisdnSnLL;
    this.msisdnSnLabel = msisdnSnLabel;
    this.msisdnSnTv = msisdnSnTv;
    this.nestedScrollEVoucherMain = nestedScrollEVoucherMain;
    this.priceDetailsLL = priceDetailsLL;
    this.productDetailsLL = productDetailsLL;
    this.productLL = productLL;
    this.productLabel = productLabel;
    this.productTv = productTv;
    this.purchasePriceLL = purchasePriceLL;
    this.purchasePriceLabel = purchasePriceLabel;
    this.purchasePriceTv = purchasePriceTv;
    this.qtyLL = qtyLL;
    this.qtyLabel = qtyLabel;
    this.qtyTv = qtyTv;
    this.sellingPriceEd = sellingPriceEd;
    this.sellingPriceLL = sellingPriceLL;
    this.sellingPriceLabel = sellingPriceLabel;
    this.statusTrxLabel = statusTrxLabel;
    this.statusTrxTv = statusTrxTv;
    this.tidLL = tidLL;
    this.tidLabel = tidLabel;
    this.tidTv = tidTv;
    this.totalPriceLL = totalPriceLL;
    this.totalPriceLabel = totalPriceLabel;
    this.tvInvoice = tvInvoice;
    this.tvPrintReceipt = tvPrintReceipt;
    this.tvResendQR = tvResendQR;
    this.tvTopUpHistoryAdminFee = tvTopUpHistoryAdminFee;
    this.tvTopUpHistoryAmountPaid = tvTopUpHistoryAmountPaid;
    this.tvTopUpHistoryBalance = tvTopUpHistoryBalance;
    this.tvTopUpHistoryInvoiceNo = tvTopUpHistoryInvoiceNo;
    this.tvTopUpHistoryPaymentMethod = tvTopUpHistoryPaymentMethod;
    this.tvTopupDate = tvTopupDate;
    this.tvTopupDealerName = tvTopupDealerName;
    this.tvTopupMoboBlanceFor = tvTopupMoboBlanceFor;
    this.tvTotalPrice = tvTotalPrice;
  }

  /**
   * Binds an already inflated tree with the default component from DataBindingUtil, which is null
   * if none was set.
   */
  public static FragmentDetailTransactionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root only lends layout
   * parameters and the caller adds the view later.
   */
  @NonNull
  public static FragmentDetailTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailTransactionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding in the runtime, and the cast succeeds only for a view tree
    // built from this layout.
    return (FragmentDetailTransactionBinding)bind(component, view, R.layout.fragment_detail_transaction);
  }

  @Deprecated
  @NonNull
  public static FragmentDetailTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The three-argument overload ends here, passing this layout id and the chosen component to
    // inflateInternal.
    return (FragmentDetailTransactionBinding)inflateInternal(inflater, R.layout.fragment_detail_transaction, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root's layout parameters from the XML are not applied until the
    // caller adds it to a container.
    return (FragmentDetailTransactionBinding)inflateInternal(inflater, R.layout.fragment_detail_transaction, null, false, component);
  }
}
