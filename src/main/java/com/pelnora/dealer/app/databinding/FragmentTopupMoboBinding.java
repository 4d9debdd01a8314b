/*
 * Gives typed, direct access to the views of the R.layout.fragment_topup_mobo layout through
 * public final fields, so calling code reaches each widget without looking it up by id. The static
 * inflate overloads create a new view tree from that layout, and the bind overloads wrap a tree
 * that already exists. Both kinds return an instance of this abstract type, whose fields were
 * filled by the protected constructor that a concrete subclass calls. The non-deprecated overloads
 * only add DataBindingUtil's default component and forward to the deprecated ones. Only the
 * deprecated overloads call into ViewDataBinding.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomCheckBox;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.customview.CustomButton;
import com.pelnora.dealer.app.customview.CustomTextView;

/**
 * Abstract, so it is never built directly. A subclass passes every view into the protected
 * constructor, and the static methods below return whatever instance ViewDataBinding produces for
 * this layout id. Extending ViewDataBinding gives the class the root view and the base binding
 * machinery through the super call.
 */
public abstract class FragmentTopupMoboBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton btnCheckStatus;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CustomCheckBox cbPayVATnC;

  @NonNull
  public final ConstraintLayout clAccountPayment;

  @NonNull
  public final ConstraintLayout clChoosePaymentMethod;

  @NonNull
  public final ConstraintLayout clChooseTopupNominal;

  @NonNull
  public final ConstraintLayout clWaitingForPayment;

  @NonNull
  public final CustomEditText etAmount;

  @NonNull
  public final CustomEditText etEnterAccount;

  @NonNull
  public final CustomEditText etPrefix;

  /**
   * The suffixes 1 to 3 here line up with llTopUpSaldo1 to 3 and rlTopUpSaldo1 to 3, which gives
   * three numbered sets of views. Code that picks a set by number has to use the same suffix
   * across all three kinds of view.
   */
  @NonNull
  public final ImageView ivTopUpSaldochecked1;

  @NonNull
  public final ImageView ivTopUpSaldochecked2;

  @NonNull
  public final ImageView ivTopUpSaldochecked3;

  @NonNull
  public final ImageView ivWFPAccountLogo;

  @NonNull
  public final ImageView ivWFPAccountNoCopy;

  @NonNull
  public final LinearLayout llEnterAccount;

  @NonNull
  public final LinearLayout llMainTitle;

  @NonNull
  public final LinearLayout llMoboShimmer;

  @NonNull
  public final LinearLayout llPayVATnC;

  @NonNull
  public final LinearLayout llPaymentFailed;

  @NonNull
  public final LinearLayout llPaymentSuccess;

  @NonNull
  public final LinearLayout llTopUpMOBOBalanceStatus;

  @NonNull
  public final LinearLayout llTopUpSaldo1;

  /**
   * llTopUpSaldo11 shares the llTopUpSaldo prefix but sits outside the 1 to 3 run above. It is a
   * separate view, not a fourth member of that set.
   */
  @NonNull
  public final LinearLayout llTopUpSaldo11;

  @NonNull
  public final LinearLayout llTopUpSaldo2;

  @NonNull
  public final LinearLayout llTopUpSaldo3;

  @NonNull
  public final LinearLayout llTopupBalance;

  @NonNull
  public final LinearLayout llVirtualAccountDetails;

  @NonNull
  public final LinearLayout llWFPPaymentTutorial;

  @NonNull
  public final LinearLayout llWaitingForPayment;

  @NonNull
  public final LinearLayout llmerchantId;

  @NonNull
  public final LinearLayout paymentWaitingLinerLayout;

  @NonNull
  public final CustomButton paymentWaitingPayButton;

  @NonNull
  public final RelativeLayout rlEnterAmount;

  @NonNull
  public final RelativeLayout rlTopUpSaldo1;

  @NonNull
  public final RelativeLayout rlTopUpSaldo2;

  @NonNull
  public final RelativeLayout rlTopUpSaldo3;

  /**
   * rvChooseEWallet and rvWFPPaymentTutorial are typed as CustomRecyclerview_Revamped, while
   * rvChooseTopupNominal below is a plain RecyclerView. Code for the nominal list can therefore
   * reach only RecyclerView's own API through this field.
   */
  @NonNull
  public final CustomRecyclerview_Revamped rvChooseEWallet;

  @NonNull
  public final RecyclerView rvChooseTopupNominal;

  @NonNull
  public final CustomRecyclerview_Revamped rvWFPPaymentTutorial;

  /**
   * Typed as the shimmer library's ShimmerFrameLayout, so its placeholder animation is run through
   * that library's start and stop calls rather than through ordinary view methods.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * The name stands as given, but the declared type is NestedScrollView. Code using this field
   * gets that class's scrolling API, not the API of any other container type.
   */
  @NonNull
  public final NestedScrollView swipeRefreshLayout;

  @NonNull
  public final CustomTextView tvAccountTitle;

  @NonNull
  public final CustomTextView tvAdminFee;

  @NonNull
  public final CustomTextView tvAdminFee1;

  @NonNull
  public final CustomTextView tvAmountPaid1;

  @NonNull
  public final CustomTextView tvBalanceTxt;

  @NonNull
  public final CustomTextView tvBalanceVal;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvCho0sePaymentMethod;

  @NonNull
  public final CustomTextView tvChoseTopupNominal;

  @NonNull
  public final CustomTextView tvDealerCodeName;

  @NonNull
  public final CustomTextView tvEWLimitedDaysTxt;

  @NonNull
  public final CustomTextView tvEWLimitedDaysTxt2;

  @NonNull
  public final CustomTextView tvEWLimitedDaysTxt3;

  @NonNull
  public final CustomTextView tvEWLimitedDaysTxtExt;

  @NonNull
  public final CustomTextView tvEWLimitedDaysTxtExt2;

  @NonNull
  public final CustomTextView tvEWLimitedDaysTxtExt3;

  /**
   * The tvEW fields come as a base name plus copies ending in 2 and 3. Each appears in Txt, TxtExt
   * and Val forms, so together they make three parallel label and value groups. Writing to one
   * group leaves the other two unchanged, so each one has to be filled separately.
   */
  @NonNull
  public final CustomTextView tvEWLimitedDaysVal;

  @NonNull
  public final CustomTextView tvEWLimitedDaysVal2;

  @NonNull
  public final CustomTextView tvEWLimitedDaysVal3;

  @NonNull
  public final CustomTextView tvEWRemainingLimitTxt;

  @NonNull
  public final CustomTextView tvEWRemainingLimitTxt2;

  @NonNull
  public final CustomTextView tvEWRemainingLimitTxt3;

  @NonNull
  public final CustomTextView tvEWRemainingLimitVal;

  @NonNull
  public final CustomTextView tvEWRemainingLimitVal2;

  @NonNull
  public final CustomTextView tvEWRemainingLimitVal3;

  @NonNull
  public final CustomTextView tvEnterAccountDec;

  @NonNull
  public final CustomTextView tvEnterAccountTitle;

  @NonNull
  public final CustomTextView tvEnterNominal;

  @NonNull
  public final CustomTextView tvFailedMessage;

  @NonNull
  public final CustomTextView tvInvoiceNo1;

  @NonNull
  public final CustomTextView tvMerchantId;

  @NonNull
  public final CustomTextView tvNext;

  @NonNull
  public final CustomTextView tvNextToPay;

  @NonNull
  public final CustomTextView tvPayNow;

  @NonNull
  public final CustomTextView tvPayVATnC;

  @NonNull
  public final CustomTextView tvPaymentCancel;

  @NonNull
  public final CustomTextView tvPaymentMethod1;

  @NonNull
  public final CustomTextView tvRemainingTime;

  @NonNull
  public final CustomTextView tvSaldoTxt;

  @NonNull
  public final CustomTextView tvSaldoVal;

  @NonNull
  public final CustomTextView tvSuccesMessage;

  @NonNull
  public final CustomTextView tvTopUpBalance1;

  @NonNull
  public final CustomTextView tvTopupBalance;

  @NonNull
  public final CustomTextView tvTopupMoboBlanceFor;

  @NonNull
  public final CustomTextView tvTopupMoboBlanceForFailed;

  @NonNull
  public final CustomTextView tvTopupMoboBlanceForMerchantId;

  @NonNull
  public final CustomTextView tvTopupMoboBlanceForNoInvoice;

  @NonNull
  public final CustomTextView tvTopupMoboBlanceForPaid;

  @NonNull
  public final CustomTextView tvTopupMoboBlanceForSuccess;

  @NonNull
  public final CustomTextView tvTotalPay;

  @NonNull
  public final CustomTextView tvTotalPayTitle;

  @NonNull
  public final CustomTextView tvWFPAccountName;

  @NonNull
  public final CustomTextView tvWFPAccountNo;

  @NonNull
  public final CustomTextView tvWFPNormoalVA;

  @NonNull
  public final CustomTextView tvWaitingForPayment;

  @NonNull
  public final CustomTextView tvWaitingForPaymentDesc;

  @NonNull
  public final CustomTextView tvWaitingTime1;

  @NonNull
  public final CustomTextView tvWalletTitle;

  /**
   * _bindingComponent and _localFieldCount go straight to ViewDataBinding, which sizes its
   * tracking of observed local fields from the count. Many parameters share a type, such as the
   * many LinearLayout and CustomTextView ones. A caller that swaps two of them still compiles but
   * leaves fields pointing at the wrong views, so the argument order must match this list exactly.
   */
  protected FragmentTopupMoboBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton btnCheckStatus, CardView cardView, CustomCheckBox cbPayVATnC,
      ConstraintLayout clAccountPayment, ConstraintLayout clChoosePaymentMethod,
      ConstraintLayout clChooseTopupNominal, ConstraintLayout clWaitingForPayment,
      CustomEditText etAmount, CustomEditText etEnterAccount, CustomEditText etPrefix,
      ImageView ivTopUpSaldochecked1, ImageView ivTopUpSaldochecked2, ImageView ivTopUpSaldochecked3,
      ImageView ivWFPAccountLogo, ImageView ivWFPAccountNoCopy, LinearLayout llEnterAccount,
      LinearLayout llMainTitle, LinearLayout llMoboShimmer, LinearLayout llPayVATnC,
      LinearLayout llPaymentFailed, LinearLayout llPaymentSuccess, LinearLayout llTopUpMOBOBalanceStatus,
      LinearLayout llTopUpSaldo1, LinearLayout llTopUpSaldo11, LinearLayout llTopUpSaldo2,
      LinearLayout llTopUpSaldo3, LinearLayout llTopupBalance, LinearLayout llVirtualAccountDetails,
      LinearLayout llWFPPaymentTutorial, LinearLayout llWaitingForPayment, LinearLayout llmerchantId,
      LinearLayout paymentWaitingLinerLayout, CustomButton paymentWaitingPayButton,
      RelativeLayout rlEnterAmount, RelativeLayout rlTopUpSaldo1, RelativeLayout rlTopUpSaldo2,
      RelativeLayout rlTopUpSaldo3, CustomRecyclerview_Revamped rvChooseEWallet,
      RecyclerView rvChooseTopupNominal, CustomRecyclerview_Revamped rvWFPPaymentTutorial,
      ShimmerFrameLayout shimmerLayout, NestedScrollView swipeRefreshLayout,
      CustomTextView tvAccountTitle, CustomTextView tvAdminFee, CustomTextView tvAdminFee1,
      CustomTextView tvAmountPaid1, CustomTextView tvBalanceTxt, CustomTextView tvBalanceVal,
      CustomTextView tvCancel, CustomTextView tvCho0sePaymentMethod,
      CustomTextView tvChoseTopupNominal, CustomTextView tvDealerCodeName,
      CustomTextView tvEWLimitedDaysTxt, CustomTextView tvEWLimitedDaysTxt2,
      CustomTextView tvEWLimitedDaysTxt3, CustomTextView tvEWLimitedDaysTxtExt,
      CustomTextView tvEWLimitedDaysTxtExt2, CustomTextView tvEWLimitedDaysTxtExt3,
      CustomTextView tvEWLimitedDaysVal, CustomTextView tvEWLimitedDaysVal2,
      CustomTextView tvEWLimitedDaysVal3, CustomTextView tvEWRemainingLimitTxt,
      CustomTextView tvEWRemainingLimitTxt2, CustomTextView tvEWRemainingLimitTxt3,
      CustomTextView tvEWRemainingLimitVal, CustomTextView tvEWRemainingLimitVal2,
      CustomTextView tvEWRemainingLimitVal3, CustomTextView tvEnterAccountDec,
      CustomTextView tvEnterAccountTitle, CustomTextView tvEnterNominal,
      CustomTextView tvFailedMessage, CustomTextView tvInvoiceNo1, CustomTextView tvMerchantId,
      CustomTextView tvNext, CustomTextView tvNextToPay, CustomTextView tvPayNow,
      CustomTextView tvPayVATnC, CustomTextView tvPaymentCancel, CustomTextView tvPaymentMethod1,
      CustomTextView tvRemainingTime, CustomTextView tvSaldoTxt, CustomTextView tvSaldoVal,
      CustomTextView tvSuccesMessage, CustomTextView tvTopUpBalance1, CustomTextView tvTopupBalance,
      CustomTextView tvTopupMoboBlanceFor, CustomTextView tvTopupMoboBlanceForFailed,
      CustomTextView tvTopupMoboBlanceForMerchantId, CustomTextView tvTopupMoboBlanceForNoInvoice,
      CustomTextView tvTopupMoboBlanceForPaid, CustomTextView tvTopupMoboBlanceForSuccess,
      CustomTextView tvTotalPay, CustomTextView tvTotalPayTitle, CustomTextView tvWFPAccountName,
      CustomTextView tvWFPAccountNo, CustomTextView tvWFPNormoalVA, CustomTextView tvWaitingForPayment,
      CustomTextView tvWaitingForPaymentDesc, CustomTextView tvWaitingTime1,
      CustomTextView tvWalletTitle) {
    // Java requires the super call first, so the base class holds the root view and component
    // before any field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain reference copies in declared field order. No view is looked up, checked or altered
    // here, so whatever the subclass passes is exactly what callers get.
    this.btnCheckStatus = btnCheckStatus;
    this.cardView = cardView;
    this.cbPayVATnC = cbPayVATnC;
    this.clAccountPayment = clAccountPayment;
    this.clChoosePaymentMethod = clChoosePaymentMethod;
    this.clChooseTopupNominal = clChooseTopupNominal;
    this.clWaitingForPayment = clWaitingForPayment;
    this.etAmount = etAmount;
    this.etEnterAccount = etEnterAccount;
    this.etPrefix = etPrefix;
    this.ivTopUpSaldochecked1 = ivTopUpSaldochecked1;
    this.ivTopUpSaldochecked2 = ivTopUpSaldochecked2;
    this.ivTopUpSaldochecked3 = ivTopUpSaldochecked3;
    this.ivWFPAccountLogo = ivWFPAccountLogo;
    this.ivWFPAccountNoCopy = ivWFPAccountNoCopy;
    this.llEnterAccount = llEnterAccount;
    this.llMainTitle = llMainTitle;
    this.llMoboShimmer = llMoboShimmer;
    this.llPayVATnC = llPayVATnC;
    this.llPaymentFailed = llPaymentFailed;
    this.llPaymentSuccess = llPaymentSuccess;
    this.llTopUpMOBOBalanceStatus = llTopUpMOBOBalanceStatus;
    this.llTopUpSaldo1 = llTopUpSaldo1;
    this.llTopUpSaldo11 = llTopUpSaldo11;
    this.llTopUpSaldo2 = llTopUpSaldo2;
    this.llTopUpSaldo3 = llTopUpSaldo3;
    this.llTopupBalance = llTopupBalance;
    this.llVirtualAccountDetails = llVirtualAccountDetails;
    this.llWFPPaymentTutorial = llWFPPaymentTutorial;
    this.llWaitingForPayment = llWaitingForPayment;
    this.llmerchantId = llmerchantId;
    this.paymentWaitingLinerLayout = paymentWaitingLinerLayout;
    this.paymentWaitingPayButton = paymentWaitingPayButton;
    this.rlEnterAmount = rlEnterAmount;
    this.rlTopUpSaldo1 = rlTopUpSaldo1;
    this.rlTopUpSaldo2 = rlTopUpSaldo2;
    this.rlTopUpSaldo3 = rlTopUpSaldo3;
    this.rvChooseEWallet = rvChooseEWallet;
    this.rvChooseTopupNominal = rvChooseTopupNominal;
    this.rvWFPPaymentTutorial = rvWFPPaymentTutorial;
    this.shimmerLayout = shimmerLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAccountTitle = tvAccountTitle;
    this.tvAdminFee = tvAdminFee;
    this.tvAdminFee1 = tvAdminFee1;
    this.tvAmountPaid1 = tvAmountPaid1;
    this.tvBalanceTxt = tvBalanceTxt;
    this.tvBalanceVal = tvBalanceVal;
    this.tvCancel = tvCancel;
    this.tvCho0sePaymentMethod = tvCho0sePaymentMethod;
    this.tvChoseTopupNominal = tvChoseTopupNominal;
    this.tvDealerCodeName = tvDealerCodeName;
    this.tvEWLimitedDaysTxt = tvEWLimitedDaysTxt;
    this.tvEWLimitedDaysTxt2 = tvEWLimitedDaysTxt2;
    this.tvEWLimitedDaysTxt3 = tvEWLimitedDaysTxt3;
    this.tvEWLimitedDaysTxtExt = tvEWLimitedDaysTxtExt;
    this.tvEWLimitedDaysTxtExt2 = tvEWLimitedDaysTxtExt2;
    this.tvEWLimitedDaysTxtExt3 = tvEWLimitedDaysTxtExt3;
    this.tvEWLimitedDaysVal = tvEWLimitedDaysVal;
    this.tvEWLimitedDaysVal2 = tvEWLimitedDaysVal2;
    this.tvEWLimitedDaysVal3 = tvEWLimitedDaysVal3;
    this.tvEWRemainingLimitTxt = tvEWRemainingLimitTxt;
    this.tvEWRemainingLimitTxt2 = tvEWRemainingLimitTxt2;
    this.tvEWRemainingLimitTxt3 = tvEWRemainingLimitTxt3;
    this.tvEWRemainingLimitVal = tvEWRemainingLimitVal;
    this.tvEWRemainingLimitVal2 = tvEWRemainingLimitVal2;
    this.tvEWRemainingLimitVal3 = tvEWRemainingLimitVal3;
    this.tvEnterAccountDec = tvEnterAccountDec;
    this.tvEnterAccountTitle = tvEnterAccountTitle;
    this.tvEnterNominal = tvEnterNominal;
    this.tvFailedMessage = tvFailedMessage;
    this.tvInvoiceNo1 = tvInvoiceNo1;
    this.tvMerchantId = tvMerchantId;
    this.tvNext = tvNext;
    this.tvNextToPay = tvNextToPay;
    this.tvPayNow = tvPayNow;
    this.tvPayVATnC = tvPayVATnC;
    this.tvPaymentCancel = tvPaymentCancel;
    this.tvPaymentMethod1 = tvPaymentMethod1;
    this.tvRemainingTime = tvRemainingTime;
    this.tvSaldoTxt = tvSaldoTxt;
    this.tvSaldoVal = tvSaldoVal;
    this.tvSuccesMessage = tvSuccesMessage;
    this.tvTopUpBalance1 = tvTopUpBalance1;
    this.tvTopupBalance = tvTopupBalance;
    this.tvTopupMoboBlanceFor = tvTopupMoboBlanceFor;
    this.tvTopupMoboBlanceForFailed = tvTopupMoboBlanceForFailed;
    this.tvTopupMoboBlanceForMerchantId = tvTopupMoboBlanceForMerchantId;
    this.tvTopupMoboBlanceForNoInvoice = tvTopupMoboBlanceForNoInvoice;
    this.tvTopupMoboBlanceForPaid = tvTopupMoboBlanceForPaid;
    this.tvTopupMoboBlanceForSuccess = tvTopupMoboBlanceForSuccess;
    this.tvTotalPay = tvTotalPay;
    this.tvTotalPayTitle = tvTotalPayTitle;
    this.tvWFPAccountName = tvWFPAccountName;
    this.tvWFPAccountNo = tvWFPAccountNo;
    this.tvWFPNormoalVA = tvWFPNormoalVA;
    this.tvWaitingForPayment = tvWaitingForPayment;
    this.tvWaitingForPaymentDesc = tvWaitingForPaymentDesc;
    this.tvWaitingTime1 = tvWaitingTime1;
    this.tvWalletTitle = tvWalletTitle;
  }

  /**
   * Convenience overload that supplies DataBindingUtil's default component and forwards to the
   * deprecated four-argument version. Under LayoutInflater's rules, attachToRoot true adds the new
   * tree to root. With false, root only provides layout parameters for the top view, and the
   * caller must add the tree to a parent itself.
   */
  @NonNull
  public static FragmentTopupMoboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal does the actual inflation here, and the explicit type argument makes the
   * result come back typed as this class. The same layout id appears in the other inflate overload
   * and in bind, so all three must stay in step if the layout is renamed.
   */
  @Deprecated
  @NonNull
  public static FragmentTopupMoboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTopupMoboBinding>inflateInternal(inflater, R.layout.fragment_topup_mobo, root, attachToRoot, component);
  }

  /**
   * No-parent overload that forwards to the two-argument version with the default component.
   */
  @NonNull
  public static FragmentTopupMoboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null as root and false for attachToRoot, so the tree is created detached. Under
   * LayoutInflater's rules, the top view's layout attributes are then not turned into layout
   * parameters, because no parent was given to interpret them.
   */
  @Deprecated
  @NonNull
  public static FragmentTopupMoboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTopupMoboBinding>inflateInternal(inflater, R.layout.fragment_topup_mobo, null, false, component);
  }

  public static FragmentTopupMoboBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls ViewDataBinding's static bind with the component, the view and this layout id. It then
   * casts the general ViewDataBinding result to this type so the typed fields above become
   * reachable to the caller.
   */
  @Deprecated
  public static FragmentTopupMoboBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTopupMoboBinding)bind(component, view, R.layout.fragment_topup_mobo);
  }
}
