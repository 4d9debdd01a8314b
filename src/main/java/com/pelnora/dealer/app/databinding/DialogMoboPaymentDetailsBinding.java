/*
 * Holds typed, final references to every view with an id in the dialog_mobo_payment_details
 * layout, so dialog code can reach them directly instead of looking them up. The static inflate
 * overloads build the view tree from that layout, and the bind overloads wrap a tree that already
 * exists. Every one of them goes through ViewDataBinding with R.layout.dialog_mobo_payment_details
 * and casts the result to this abstract type. The concrete object is
 * DialogMoboPaymentDetailsBindingImpl, which finds the views by array slot and passes them to the
 * protected constructor in its parameter order. Each field is assigned once, in that constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.customview.CustomButton;
import com.pelnora.dealer.app.customview.CustomTextView;

/**
 * Abstract because the per-layout view lookup and the rebinding hooks of ViewDataBinding are
 * implemented in the subclass; callers hold this type and read its fields.
 */
public abstract class DialogMoboPaymentDetailsBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewMoboPaymentDetails;

  @NonNull
  public final CardView cardViewMoboPaymentDetailsMain;

  @NonNull
  public final ConstraintLayout constraintLayout112;

  @NonNull
  public final ImageView ivWFPAccountLogo;

  @NonNull
  public final ImageView ivWFPAccountNoCopy;

  @NonNull
  public final LinearLayout llPaymentFailed;

  @NonNull
  public final LinearLayout llPaymentSuccess;

  @NonNull
  public final LinearLayout llVirtualAccountDetails;

  @NonNull
  public final LinearLayout llWFPPaymentTutorial;

  @NonNull
  public final RecyclerView recyclerViewMoboPaymentDetails;

  @NonNull
  public final CustomRecyclerview_Revamped rvWFPPaymentTutorial;

  /**
   * Despite its name this field is a NestedScrollView. The Impl fills it from slot 0 of the
   * bindings array, which is the layout's root view.
   */
  @NonNull
  public final NestedScrollView swipeRefreshLayout;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvCheckStatus;

  @NonNull
  public final CustomTextView tvDateTime;

  @NonNull
  public final CustomTextView tvDealerCodeName;

  @NonNull
  public final CustomTextView tvFailedMessage;

  /**
   * This field and the title and subtitle fields use the controlsmodule CustomTextView class, not
   * the customview one used by the other text fields. Code that stores or passes them must use
   * that type.
   */
  @NonNull
  public final com.selvifen.controlsmodule.CustomTextView tvMoboPaymentDetailsBackBtn;

  @NonNull
  public final CustomTextView tvMoboPaymentDetailsInvoice;

  @NonNull
  public final CustomTextView tvMoboPaymentDetailsRemainingTime;

  @NonNull
  public final com.selvifen.controlsmodule.CustomTextView tvMoboPaymentDetailsSubTitle;

  @NonNull
  public final com.selvifen.controlsmodule.CustomTextView tvMoboPaymentDetailsTitle;

  @NonNull
  public final CustomTextView tvMoboPaymentDetailsWaitingTime1;

  /**
   * Named like a text view but typed as CustomButton. The field type has to match the view class
   * in the layout, or the cast in the Impl throws.
   */
  @NonNull
  public final CustomButton tvPay;

  @NonNull
  public final CustomTextView tvSuccesMessage;

  @NonNull
  public final CustomTextView tvTopupMoboBlanceFor;

  @NonNull
  public final CustomTextView tvTopupMoboBlanceForFailed;

  @NonNull
  public final CustomTextView tvTopupMoboBlanceForSuccess;

  @NonNull
  public final CustomTextView tvWFPAccountName;

  @NonNull
  public final CustomTextView tvWFPAccountNo;

  @NonNull
  public final CustomTextView tvWFPNormoalVA;

  /**
   * A plain View, so only generic View methods are available on it without a cast.
   */
  @NonNull
  public final View view1;

  /**
   * Receives views already resolved by the subclass, and the parameter order is the contract with
   * DialogMoboPaymentDetailsBindingImpl's super call. Several parameters share a type, so swapping
   * two of them still compiles but puts the wrong view in a field. For example,
   * cardViewMoboPaymentDetails comes first and receives bindings[4], while the second CardView
   * receives bindings[1].
   */
  protected DialogMoboPaymentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewMoboPaymentDetails, CardView cardViewMoboPaymentDetailsMain,
      ConstraintLayout constraintLayout112, ImageView ivWFPAccountLogo, ImageView ivWFPAccountNoCopy,
      LinearLayout llPaymentFailed, LinearLayout llPaymentSuccess, LinearLayout llVirtualAccountDetails,
      LinearLayout llWFPPaymentTutorial, RecyclerView recyclerViewMoboPaymentDetails,
      CustomRecyclerview_Revamped rvWFPPaymentTutorial, NestedScrollView swipeRefreshLayout, CustomTextView tvCancel,
      CustomTextView tvCheckStatus, CustomTextView tvDateTime, CustomTextView tvDealerCodeName,
      CustomTextView tvFailedMessage, com.selvifen.controlsmodule.CustomTextView tvMoboPaymentDetailsBackBtn,
      CustomTextView tvMoboPaymentDetailsInvoice, CustomTextView tvMoboPaymentDetailsRemainingTime,
      com.selvifen.controlsmodule.CustomTextView tvMoboPaymentDetailsSubTitle,
      com.selvifen.controlsmodule.CustomTextView tvMoboPaymentDetailsTitle,
      CustomTextView tvMoboPaymentDetailsWaitingTime1, CustomButton tvPay, CustomTextView tvSuccesMessage,
      CustomTextView tvTopupMoboBlanceFor, CustomTextView tvTopupMoboBlanceForFailed,
      CustomTextView tvTopupMoboBlanceForSuccess, CustomTextView tvWFPAccountName, CustomTextView tvWFPAccountNo,
      CustomTextView tvWFPNormoalVA, View view1) {
    // The superclass keeps the root and the count of observed local fields. The fields below are
    // final, so they can be set only here and never change afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewMoboPaymentDetails = cardViewMoboPaymentDetails;
    this.cardViewMoboPaymentDetailsMain = cardViewMoboPaymentDetailsMain;
    this.constraintLayout112 = constraintLayout112;
    this.ivWFPAccountLogo = ivWFPAccountLogo;
    this.ivWFPAccountNoCopy = ivWFPAccountNoCopy;
    this.llPaymentFailed = llPaymentFailed;
    this.llPaymentSuccess = llPaymentSuccess;
    this.llVirtualAccountDetails = llVirtualAccountDetails;
    this.llWFPPaymentTutorial = llWFPPaymentTutorial;
    this.recyclerViewMoboPaymentDetails = recyclerViewMoboPaymentDetails;
    this.rvWFPPaymentTutorial = rvWFPPaymentTutorial;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCancel = tvCancel;
    this.tvCheckStatus = tvCheckStatus;
    this.tvDateTime = tvDateTime;
    this.tvDealerCodeName = tvDealerCodeName;
    this.tvFailedMessage = tvFailedMessage;
    this.tvMoboPaymentDetailsBackBtn = tvMoboPaymentDetailsBackBtn;
    this.tvMoboPaymentDetailsInvoice = tvMoboPaymentDetailsInvoice;
    this.tvMoboPaymentDetailsRemainingTime = tvMoboPaymentDetailsRemainingTime;
    this.tvMoboPaymentDetailsSubTitle = tvMoboPaymentDetailsSubTitle;
    this.tvMoboPaymentDetailsTitle = tvMoboPaymentDetailsTitle;
    this.tvMoboPaymentDetailsWaitingTime1 = tvMoboPaymentDetailsWaitingTime1;
    this.tvPay = tvPay;
    this.tvSuccesMessage = tvSuccesMessage;
    this.tvTopupMoboBlanceFor = tvTopupMoboBlanceFor;
    this.tvTopupMoboBlanceForFailed = tvTopupMoboBlanceForFailed;
    this.tvTopupMoboBlanceForSuccess = tvTopupMoboBlanceForSuccess;
    this.tvWFPAccountName = tvWFPAccountName;
    this.tvWFPAccountNo = tvWFPAccountNo;
    this.tvWFPNormoalVA = tvWFPNormoalVA;
    this.view1 = view1;
  }

  /**
   * Uses the default component and no parent, so the root gets no layout params from a container
   * until it is added to one.
   */
  @NonNull
  public static DialogMoboPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * parent supplies layout params for the root. With attachToParent true the root is also added to
   * parent; with false, parent only provides those params.
   */
  @NonNull
  public static DialogMoboPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the overload below, and both pass
   * R.layout.dialog_mobo_payment_details. The cast to this type is what lets callers use the named
   * fields.
   */
  @Deprecated
  @NonNull
  public static DialogMoboPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (DialogMoboPaymentDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_mobo_payment_details, parent, attachToParent, component);
  }

  /**
   * Same as the four-argument form with parent null and attachToParent false.
   */
  @Deprecated
  @NonNull
  public static DialogMoboPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogMoboPaymentDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_mobo_payment_details, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static DialogMoboPaymentDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMoboPaymentDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id. The cast expects view to be
    // the root of dialog_mobo_payment_details.
    return (DialogMoboPaymentDetailsBinding)ViewDataBinding.bind(component, view, R.layout.dialog_mobo_payment_details);
  }
}
