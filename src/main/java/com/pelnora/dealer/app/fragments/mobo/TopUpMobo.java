/*
 * Runs a multi-step balance top-up screen. It asks the server whether the dealer may use the
 * virtual-account route, then loads amount tiles and payment methods for the chosen route. It
 * computes the fee and total for the picked method, starts the payment and then tracks its
 * outcome. Every server call goes through AppHandler with a numeric request id, and onFinish
 * routes each reply by that id to a parse method, which updates the binding and often sends the
 * next request. The isVAccount flag, set by the eligibility reply or by the two route tiles,
 * decides which endpoint and id each step uses and which views show. After a payment starts, a
 * countdown and a delayed polling loop run side by side; destroyedThis and uiTimerExceeded stop
 * polling once the view is gone or time runs out, and a manual check button asks for the status on
 * demand.
 */
package com.pelnora.dealer.app.fragments.mobo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.ChooseTopupEWalletAdapter;
import com.pelnora.dealer.app.adapters.ChooseTopupNominalAdapter;
import com.pelnora.dealer.app.adapters.PaymentTutorialAdapter;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.databinding.FragmentTopupMoboBinding;
import com.pelnora.dealer.app.dialogfragments.SelectAllNotificationDialog;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.tasks.HTTPPostTask;
import com.pelnora.dealer.app.utils.ClickUtil;
import com.pelnora.dealer.app.utils.ImageUtils;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own views, the callback for both list adapters and the
 * listener for the dialogs it opens, so replies from all of these come back to this one instance
 * and its shared fields.
 */
public class TopUpMobo extends Parent implements View.OnClickListener, ChooseTopupEWalletAdapter.EWalletActionCallback,
        ChooseTopupNominalAdapter.ChooseTopupNominalActionCallback, IDialogCallbacks {

 /**
  * View binding inflated in onCreateView; every UI change in this class goes through it, and
  * clearText still uses it from onDestroyView and onDestroy.
  */
 private FragmentTopupMoboBinding rBinding;

 /**
  * Three-column grid used for the amount tiles.
  */
 private GridLayoutManager layoutManager;
 /**
  * Balance text handed in through newInstance and shown as-is in the balance label of either
  * route.
  */
 private String moboBalance;

 private ChooseTopupNominalAdapter chooseTopupNominalAdapter;
 private ChooseTopupEWalletAdapter chooseTopupEWalletAdapter;

 /**
  * Last raw replies: jsonDenominationObject from either amount-list request, and jsonObjtBankList
  * from the payment-method list, which the next button checks before moving on.
  */
 private JSONObject jsonDenominationObject, jsonObjtBankList;
 /**
  * JSON of the last tapped amount tile and the last tapped payment method; eWalletData feeds the
  * fee math and the pay request, so a method must be chosen before the pay button is used.
  */
 private JSONObject amountData, eWalletData;
 /**
  * Reply of the pay request; the delayed poll reads the transaction ids from its data object, not
  * from the string fields below.
  */
 private JSONObject jsonPaymentObject;
 /**
  * Main-thread handler that carries the delayed status polls.
  */
 private Handler handler;
 /**
  * callFrequentNoTimes is the poll interval in seconds taken from the chosen method, so 5 gives a
  * 5000 ms delay; isRedirectUrl equal to 1 lets a returned payment link open in a web view.
  */
 private int callFrequentNoTimes = 0, isRedirectUrl;
 /**
  * 1 selects the virtual-account route, 0 the other one; most request builders and parsers branch
  * on it.
  */
 private int isVAccount = 0;
 /**
  * Bounds for the typed amount, set from whichever amount-list reply fits the route; only values
  * strictly between them enable the next button.
  */
 int minAmount = 0;
 int maxAmount = 0;
 /**
  * Amount, fee and total as formatted strings, set in getEWallet and reused by the pay button for
  * the summary and the pay request.
  */
 String denomination, adminFee, totalPay;
 /**
  * Counts automatic status polls; it is only written to log lines.
  */
 int paymentStatusCheckCount = 0;
 /**
  * Elapsed-realtime stamp of the last automatic poll, also only logged.
  */
 private long mLastApiCalledTime = 0;

 /**
  * Ids of the started transaction, copied from the pay reply and sent again by the manual check;
  * they stay empty strings until a pay reply arrives. paymentLink is what the waiting-screen pay
  * button reopens.
  */
 private String transid = "", invoiceid = "", sofid = "", wtype = "", paymentLink = "";
 /**
  * Countdown for the payment window; at most one runs because startTimer cancels the previous one
  * first.
  */
 CountDownTimer countDownTimer = null;
 /**
  * Remaining payment time in ms, seeded from the method's dppwaittime and then lowered on every
  * tick so updateTimer can show it.
  */
 private long timeLeftInMilliSeconds;
 /**
  * Handles of the automatic poll requests, kept so clearTasks can cancel them when the view goes
  * or the countdown ends.
  */
 ArrayList<HTTPPostTask> httpPostTasks = new ArrayList<>();
 /**
  * Set in onDestroyView and reset in onCreateView; pending delayed polls and late poll replies
  * test it and stop.
  */
 private boolean destroyedThis = false;
 /**
  * Set when the countdown ends; from then on automatic polls and their replies are dropped for
  * this instance, while the manual check still works because checkPaymentStatusv1 does not test
  * it.
  */
 private boolean uiTimerExceeded = false;
 String logTag = "TopupMobo";

 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  rBinding = FragmentTopupMoboBinding.inflate(inflater, container, false);
  // A recreated view must clear the flag left by the last onDestroyView, or polling would never
  // start again.
  destroyedThis = false;
  if (getArguments() != null) {
   moboBalance = getArguments().getString("moboBalance");
  }
  pelnora.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
  // initUI also sends the first server request, so the whole load chain starts here.
  initUI();
  AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "TopUp Mobo page", "", "", "",
          pelnora.getString(2131953147), "", "TopUp Mobo page", "", "", "");
  return rBinding.getRoot();
 }

 private void initUI() {
  // The shimmer keeps running until the amount-list reply reaches parseMoboTopupDenomination.
  rBinding.shimmerLayout.startShimmer();
  rBinding.tvNext.setOnClickListener(this);
  rBinding.tvNextToPay.setOnClickListener(this);
  rBinding.tvPayNow.setOnClickListener(this);
  rBinding.tvCancel.setOnClickListener(this);
  rBinding.rlTopUpSaldo2.setOnClickListener(this);
  rBinding.rlTopUpSaldo3.setOnClickListener(this);
  rBinding.ivWFPAccountNoCopy.setOnClickListener(this);
  rBinding.btnCheckStatus.setOnClickListener(this);
  rBinding.paymentWaitingPayButton.setOnClickListener(this);

  layoutManager = new GridLayoutManager(pelnora, 3);
  rBinding.rvChooseTopupNominal.setLayoutManager(layoutManager);
  // Both empty-state lists get the default message up front, since an empty msg picks the no-data
  // string; 1 targets the payment-method list and 0 the tutorial list.
  showNoData("", 1);
  showNoData("", 0);
  rBinding.etAmount.addTextChangedListener(new TextWatcher() {
   @Override
   public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

   }

   @Override
   public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    if (charSequence.length() > 0) {
     rBinding.etPrefix.setVisibility(View.VISIBLE);
     // Both bounds are exclusive: with min 10000 and max 5000000, typing 10000 or 5000000 disables
     // next and 10001 enables it. getConvertToInt strips only ".00", so text with other non-digits
     // throws NumberFormatException here.
     if (minAmount >= getConvertToInt(charSequence.toString().trim())) {
      rBinding.tvNext.setEnabled(false);
     } else if (maxAmount <= getConvertToInt(charSequence.toString().trim())) {
      rBinding.tvNext.setEnabled(false);
     } else {
      rBinding.tvNext.setEnabled(true);
     }
    } else {
     // When the box is cleared the prefix hides and the hint shows the minimum again.
     rBinding.etPrefix.setVisibility(View.GONE);
     rBinding.etAmount.setHint(pelnora.getResources().getString(2131952372) + " " + minAmount);
     rBinding.tvNext.setEnabled(false);
    }
   }

   @Override
   public void afterTextChanged(Editable editable) {

   }
  });

  rBinding.etEnterAccount.addTextChangedListener(new TextWatcher() {
   @Override
   public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

   }

   @Override
   public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    // The continue button needs at least 10 characters here, while its click handler rejects only
    // empty input and fewer than 9.
    if (charSequence.length() > 9) {
     rBinding.tvNextToPay.setEnabled(true);
    } else {
     rBinding.tvNextToPay.setEnabled(false);
    }
   }

   @Override
   public void afterTextChanged(Editable editable) {

   }
  });
  // Created before the eligibility request, whose chain can end in a status poll that posts to
  // this handler.
  handler = new Handler(Looper.getMainLooper());
  // First request of the load chain; its reply picks the route and the lists to fetch next.
  getCheckVirtualTopupEligibility();
  rBinding.tvPayVATnC.setOnClickListener(this);
  // On the virtual route the pay button stays enabled only while the terms box is ticked; onOK
  // ticks it when the terms dialog, request id 732, is accepted.
  rBinding.cbPayVATnC.setOnCheckedChangeListener((CompoundButton compoundButton, boolean b) -> {
   if (b) {
    rBinding.tvPayNow.setEnabled(true);
   } else {
    rBinding.tvPayNow.setEnabled(false);
   }
  });
 }

 /**
  * Sends request id 6; parseCheckVirtualTopupEligibility handles the reply. A JSON error is only
  * logged, which ends the chain here.
  */
 private void getCheckVirtualTopupEligibility() {
  try {
   JSONObject jsonObject = new JSONObject();
   jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
   jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
   TraceUtils.logE("getCheckVirtualTopupEligibility", "getCheckVirtualTopupEligibility " + jsonObject.toString());
   AppHandler.getInstance().getData(pelnora, this, 6, "CheckVirtualTopupEligibility", jsonObject.toString(), false);
  } catch (Exception e) {
   TraceUtils.logException(e);
  }
 }

 /**
  * Request id 108, with type sent as a fixed value and roleid empty; the reply opens the terms
  * dialog.
  */
 private void getVATermsAndConditions() {
  try {
   JSONObject jsonObject = new JSONObject();
   jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
   jsonObject.put("type", "DATA PACKAGE");
   jsonObject.put("roleid", "");
   jsonObject.put("search", "");
   AppHandler.getInstance().getData(pelnora, this, 108, "GetVATermsAndConditions", jsonObject.toString(), true);
  } catch (Exception e) {
   TraceUtils.logException(e);
  }
 }

 /**
  * Request id 7, sent only after eligibility succeeds; its reply sets min, max, the limit labels
  * and the tiles for the virtual route.
  */
 private void getVirtualTopupDetails() {
  try {
   JSONObject jsonObject = new JSONObject();
   jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
   jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
   AppHandler.getInstance().getData(pelnora, this, 7, "getVirtualTopupDetails", jsonObject.toString(), false);
  } catch (Exception e) {
   TraceUtils.logException(e);
  }
 }

 /**
  * Request id 2 on both routes; the parser fills different labels depending on isVAccount when the
  * reply arrives, so the flag must be set before this is called.
  */
 private void getMoboTopupDenomination() {
  try {
   JSONObject jsonObject = new JSONObject();
   jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
   jsonObject.put("roleid", "");
   jsonObject.put("version", "v1");
   AppHandler.getInstance().getData(pelnora, this, 2, "getMoboTopupDenomination", jsonObject.toString(), false);
  } catch (Exception e) {
   TraceUtils.logException(e);
  }
 }

 /**
  * Request id 10 with the method name as wtype; the reply fills the step-by-step tutorial list on
  * the waiting screen.
  */
 private void getVAStepByStepText(String wType) {
  try {
   JSONObject jsonObject = new JSONObject();
   jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
   jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
   jsonObject.put("wtype", wType);
   TraceUtils.logE("GetVAStepByStepText", "GetVAStepByStepText " + jsonObject);
   AppHandler.getInstance().getData(pelnora, this, 10, "GetVAStepByStepText", jsonObject.toString(), true);
  } catch (Exception e) {
   TraceUtils.logException(e);
  }
 }

 /**
  * Request id 3; its reply shares a parser with the virtual bank list.
  */
 private void getEwalletList() {
  try {
   JSONObject jsonObject = new JSONObject();
   jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
   jsonObject.put("roleid", "");
   AppHandler.getInstance().getData(pelnora, this, 3, "getEwalletList", jsonObject.toString(), false);
  } catch (Exception e) {
   TraceUtils.logException(e);
  }
 }

 /**
  * Request id 8 for the virtual route, parsed by the same method as the e-wallet list.
  */
 private void getVirtualBanks() {
  try {
   JSONObject jsonObject = new JSONObject();
   jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
   jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
   AppHandler.getInstance().getData(pelnora, this, 8, "GetVirtualBanks", jsonObject.toString(), false);
  } catch (Exception e) {
   TraceUtils.logException(e);
  }
 }

 /**
  * Sends the typed text unchanged. Request id 12 on the virtual route and 1 otherwise; both
  * replies only show a dialog when the limit is exceeded.
  */
 private void getAmountLimitCheckToTopup(String amount) {
  try {
   JSONObject jsonObject = new JSONObject();
   jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
   jsonObject.put("roleid", "");
   jsonObject.put("amount", amount);
   if (isVAccount == 1)
    AppHandler.getInstance().getData(pelnora, this, 12, "virtualamountlimitchecktotopup", jsonObject.toString(), false);
   else
    AppHandler.getInstance().getData(pelnora, this, 1, "amountlimitchecktotopup", jsonObject.toString(), false);
  } catch (Exception e) {
   TraceUtils.logException(e);
  }
 }

 @Override
 public void getChooseTopupNominal(Object object, int position) {
  try {
   amountData = new JSONObject(object.toString());
   String amount = String.valueOf(getConvertToInt(amountData.optString("key")));
   rBinding.etAmount.setText(amount);
   rBinding.tvNext.setEnabled(true);
   logEventOnSelection(amount, "Top Up Mobo Balance Denomination");
  } catch (JSONException e) {
   TraceUtils.logException(e);
  }
 }

 @Override
 public void getEWallet(Object object) {
  try {
   eWalletData = new JSONObject(object.toString());
   rBinding.tvAccountTitle.setText(Utils.getStringFromJSON(eWalletData, "name", "")+
           " "+pelnora.getResources().getString(2131951656));
   // The cast applies before the multiply, so a dppwaittime of 90.5 gives 90000 ms; a missing
   // field gives NaN, which casts to 0, and the countdown then ends at once.
   timeLeftInMilliSeconds = (long) eWalletData.optDouble("dppwaittime") * 1000;
   // The amount is the one in etAmount: typed by hand, or written there by the denomination tile
   // that was last chosen.
   int amount = getConvertToInt(rBinding.etAmount.getText().toString());
   long adminFee;
   // Both values go through getConvertToInt, so non-numeric text throws NumberFormatException and
   // the catch skips all the fee math below.
   callFrequentNoTimes = getConvertToInt(Utils.getStringFromJSON(eWalletData, "checkstatuscallfreq", ""));
   isRedirectUrl = getConvertToInt(Utils.getStringFromJSON(eWalletData, "isredirecturl", ""));
   // Virtual route: mdr is a flat fee in currency units, the account-entry step is skipped, and
   // pay stays disabled until the terms box is ticked.
   if (isVAccount == 1) {
    rBinding.tvEnterAccountDec.setText(pelnora.getResources().getString(2131952096,
            eWalletData.optString("name"), eWalletData.optString("name"),
            eWalletData.optString("name"), eWalletData.optString("adminfeetext")));
    adminFee = (long) eWalletData.optDouble("mdr");
    rBinding.llEnterAccount.setVisibility(View.GONE);
    rBinding.tvNextToPay.setVisibility(View.GONE);
    rBinding.llTopupBalance.setVisibility(View.VISIBLE);
    rBinding.tvPayNow.setVisibility(View.VISIBLE);
    rBinding.tvPayNow.setEnabled(false);
    rBinding.llPayVATnC.setVisibility(View.VISIBLE);
   } else {
    // Other route: mdr is a percent of the amount, so 50000 at mdr 1.5 gives 750, and 10001 at 1.5
    // gives 150.015, cut to 150 by the cast.
    rBinding.tvEnterAccountDec.setText(pelnora.getResources().getString(2131952096,
            eWalletData.optString("name"), eWalletData.optString("name"),
            eWalletData.optString("name"), eWalletData.optString("mdr") + "%"));
    adminFee = (long) getPercentage(amount, eWalletData.optDouble("mdr"));
   }
   // The total is amount plus fee, for example 50000 + 750 = 50750; these strings are what the
   // summary and the pay request use.
   long totalAmounts = amount + adminFee;
   denomination = pelnora.doubleToStringNoDecimal(amount);
   this.adminFee = pelnora.doubleToStringNoDecimal(adminFee);
   totalPay = pelnora.doubleToStringNoDecimal(totalAmounts);
   TraceUtils.logE("totalPay", "totalPay : " + totalPay + " denomination : " +
           denomination + " adminFee : " + this.adminFee);
   rBinding.tvTotalPay.setText(Utils.checkStringContainsRP(pelnora, totalPay));
   rBinding.tvTopupBalance.setText(Utils.checkStringContainsRP(pelnora, denomination));
   rBinding.tvAdminFee.setText(Utils.checkStringContainsRP(pelnora, this.adminFee));
  } catch (JSONException | NumberFormatException e) {
   TraceUtils.logException(e);
  }
 }

 @Override
 public void onOK(int requestId, Object object) {
  // 121 comes from showDialog and sends the user back to the amount step; 732 comes from the terms
  // dialog and ticks the box, which enables pay.
  if (requestId == 121) {
   rBinding.clChooseTopupNominal.setVisibility(View.VISIBLE);
   rBinding.clChoosePaymentMethod.setVisibility(View.GONE);
  } else if(requestId == 732) {
      rBinding.cbPayVATnC.setChecked(true);
  }
 }

 @Override
 public void onCancel(int requestId, Object object) {
  // Closing a showDialog dialog this way also returns to the amount step; cancelling the terms
  // dialog leaves the box as it is.
  if (requestId == 121) {
   rBinding.clChooseTopupNominal.setVisibility(View.VISIBLE);
   rBinding.clChoosePaymentMethod.setVisibility(View.GONE);
  }
 }

 @Override
 @SuppressLint("NonConstantResourceId")
 public void onClick(View view) {
  switch (view.getId()) {
   case R.id.tv_next:
    // The limit check is asynchronous: the screen switches at once, and a dialog may come later
    // whose close sends the user back to the amount step.
    getAmountLimitCheckToTopup(rBinding.etAmount.getText().toString());
    if (isVAccount == 1)
     rBinding.tvWalletTitle.setText(pelnora.getString(2131953292));
    else
     rBinding.tvWalletTitle.setText(pelnora.getString(2131952019));
    rBinding.clChooseTopupNominal.setVisibility(View.GONE);
    rBinding.clChoosePaymentMethod.setVisibility(View.VISIBLE);
    // Shows the raw amount until a method is chosen and getEWallet writes the computed total.
    rBinding.tvTotalPay.setText(rBinding.etAmount.getText().toString());
    // Only a payment-method reply with a non-zero status code raises this dialog; before any reply
    // arrives the field is null and nothing shows.
    if (jsonObjtBankList != null)
     if (!jsonObjtBankList.optString("status_code").equalsIgnoreCase("0"))
      showDialog(getString(2131953292) + " " + getString(2131952504));

    // select the first e-wallet once the list has been laid out
    new Handler().postDelayed(new Runnable() {
     @Override
     public void run() {
      // With no holder at position 0, for an empty list or one not yet bound, no method is picked
      // automatically.
      if (rBinding.rvChooseEWallet.getRecyclerView().findViewHolderForAdapterPosition(0) != null) {
       rBinding.rvChooseEWallet.getRecyclerView().findViewHolderForAdapterPosition(0).
               itemView.findViewById(R.id.ll_ewallet).performClick();
      }
     }
    }, 1);
    break;
   case R.id.tv_next_to_pay:
    // Non-virtual route only: the number typed here is later sent as sofid. Passing both checks
    // swaps the entry fields for the fee summary and enables pay.
    String enterAccount = rBinding.etEnterAccount.getText().toString().trim();
    if (TextUtils.isEmpty(enterAccount)) {
     pelnora.showokPopUp(getString(R.string.error), getString(2131952623), "");
    } else if (enterAccount.length() < 9) {
     pelnora.showokPopUp(getString(R.string.error), getString(2131952664), "");
    } else {
     rBinding.llEnterAccount.setVisibility(View.GONE);
     rBinding.tvNextToPay.setVisibility(View.GONE);
     rBinding.llTopupBalance.setVisibility(View.VISIBLE);
     rBinding.tvPayNow.setVisibility(View.VISIBLE);
     rBinding.tvPayNow.setEnabled(true);
    }
    break;
   case R.id.tv_cancel:
    // Resets the views of both routes, including an unticked terms box, so a new method choice
    // starts again from the entry step.
    rBinding.clChooseTopupNominal.setVisibility(View.VISIBLE);
    rBinding.clChoosePaymentMethod.setVisibility(View.GONE);
    rBinding.llEnterAccount.setVisibility(View.VISIBLE);
    rBinding.tvNextToPay.setVisibility(View.VISIBLE);
    rBinding.llTopupBalance.setVisibility(View.GONE);
    rBinding.tvPayNow.setVisibility(View.GONE);
    rBinding.tvPayNow.setEnabled(false);
    rBinding.llPayVATnC.setVisibility(View.GONE);
    rBinding.cbPayVATnC.setChecked(false);
    break;

   case R.id.tv_pay_now:
    // Payment starts and the countdown starts in the same click. Because the timer is created
    // here, a second tap cancels the earlier timer and starts another one.
    try {
     rBinding.clChoosePaymentMethod.setVisibility(View.GONE);
     rBinding.clWaitingForPayment.setVisibility(View.VISIBLE);
     // The virtual route fetches the tutorial and leaves the summary to the pay reply; the other
     // route fills the summary now from getEWallet's strings, so a method must have been chosen
     // first.
     if (isVAccount == 1) {
      rBinding.llWFPPaymentTutorial.setVisibility(View.VISIBLE);
      getVAStepByStepText(Utils.getStringFromJSON(eWalletData, "name", ""));
     } else {
      rBinding.tvDealerCodeName.setText(AppPreferences.getInstance(pelnora).getFromStore("dealercode")
              + " - " + new JSONObject(AppPreferences.getInstance(pelnora).getFromStore("dealerinfo"))
              .optString("fname"));
      rBinding.tvTopUpBalance1.setText(Utils.checkStringContainsRP(pelnora, denomination));
      rBinding.tvAdminFee1.setText(Utils.checkStringContainsRP(pelnora, adminFee));
      rBinding.tvAmountPaid1.setText(Utils.checkStringContainsRP(pelnora, totalPay));
      rBinding.tvPaymentMethod1.setText(Utils.getStringFromJSON(eWalletData, "name", ""));
     }
     // sofid is the method's own id on the virtual route and the typed account number on the
     // other.
     getPaymentDetails(totalPay, adminFee, eWalletData.optString("code"), isVAccount == 1 ?
             eWalletData.optString("sofid") : rBinding.etEnterAccount.getText().toString().trim());
     startTimer();
    } catch (JSONException e) {
     TraceUtils.logException(e);
    }
    break;
   case R.id.paymentWaitingPayButton:
    // Reopens the link saved from the pay reply; this class shows the button only after opening
    // such a link.
    pelnora.launchWebView("", paymentLink);
    break;
   case R.id.ivWFPAccountNoCopy:
    // Copies the shown account number and reports success or failure with a toast.
    if (Utils.copyTextClipBoard(pelnora, rBinding.tvWFPAccountNo.getText().toString()))
     pelnora.showToast(pelnora.getString(2131951910));
    else
     pelnora.showToast(pelnora.getString(2131952524));
    break;
   case R.id.btnCheckStatus:
    // ClickUtil drops taps closer than 2000 ms apart; the check sends the ids stored from the pay
    // reply, which are empty strings if no payment has started.
    if (ClickUtil.isAllowedClick(view.findViewById(R.id.btnCheckStatus), 2000L))
     checkPaymentStatusv1(transid, invoiceid, wtype, sofid);
    break;
   case R.id.rlTopUpSaldo2:
    // Picks the non-virtual route directly and reloads its tiles and methods without asking about
    // eligibility.
    rBinding.llTopUpSaldo2.setBackground(pelnora.getDrawable(2131231468));
    rBinding.ivTopUpSaldochecked2.setVisibility(View.VISIBLE);
    rBinding.llTopUpSaldo3.setBackground(pelnora.getDrawable(2131231462));
    rBinding.ivTopUpSaldochecked3.setVisibility(View.GONE);
    isVAccount = 0;
    getMoboTopupDenomination();
    getEwalletList();
    break;
   case R.id.rlTopUpSaldo3:
    // Picks the virtual route but re-runs the eligibility check, whose reply may set isVAccount
    // back to 0 and load the other route's lists.
    rBinding.llTopUpSaldo3.setBackground(pelnora.getDrawable(2131231468));
    rBinding.ivTopUpSaldochecked3.setVisibility(View.VISIBLE);
    rBinding.llTopUpSaldo2.setBackground(pelnora.getDrawable(2131231462));
    rBinding.ivTopUpSaldochecked2.setVisibility(View.GONE);
    isVAccount = 1;
    getCheckVirtualTopupEligibility();
    break;
   case R.id.tvPayVATnC:
    // Blocks a double tap before the terms request goes out.
    Utils.preventTwoClick(view);
    getVATermsAndConditions();
    break;
  }
 }

 /**
  * Commas are stripped from amount and fee, so "50,750" goes out as "50750"; channel is fixed.
  * Request id 9 on the virtual route and 4 otherwise, each with its own parser.
  */
 private void getPaymentDetails(String amount, String adminFee, String wType, String soFId) {
  try {
   JSONObject jsonObject = new JSONObject();
   jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
   jsonObject.put("roleid", "");
   jsonObject.put("amount", amount.replace(",", ""));
   jsonObject.put("mdramount", adminFee.replace(",", ""));
   jsonObject.put("wtype", wType);
   jsonObject.put("sofid", soFId);
   jsonObject.put("channel", "website");
   if (isVAccount == 1)
    AppHandler.getInstance().getData(pelnora, this, 9, "initiateVirtualPayment", jsonObject.toString(), false);
   else
    AppHandler.getInstance().getData(pelnora, this, 4, "initiatePayment", jsonObject.toString(), false);
  } catch (Exception e) {
   TraceUtils.logException(e);
  }
 }

 @Override
 public void onFinish(Object object, int requestId, boolean isCachedData) {
  // The parent handles the reply first, then the request id picks the parser; ids 1 and 12, 3 and
  // 8, and 5 and 11 share handling.
  super.onFinish(object, requestId, isCachedData);
  if (requestId == 1 || requestId == 12) {
   try {
    JSONObject jsonObject = new JSONObject(object.toString());
    JSONObject jsonData = jsonObject.optJSONObject("data");
    // A dialog shows only for a zero status with a data object whose islimitexceeds is "1"; any
    // other reply is ignored.
    if (jsonObject.optString("status_code").equalsIgnoreCase("0"))
     if (jsonData != null)
      if (jsonData.optString("islimitexceeds").equals("1"))
       showDialog(jsonData.optString("msg"));
   } catch (JSONException e) {
    TraceUtils.logException(e);
   }
  } else if (requestId == 2) {
   parseMoboTopupDenomination(object);
  } else if (requestId == 3 || requestId == 8) {
   parseEwalletList(object);
  } else if (requestId == 4) {
   parseSubmitPayment(object);
  } else if (requestId == 5 || requestId == 11) {
   parsePaymentStatus(object);
  } else if (requestId == 6) {
   parseCheckVirtualTopupEligibility(object);
  } else if (requestId == 7) {
   parseVirtualTopupDetails(object);
  } else if (requestId == 9) {
   parseInitiateVirtualPayment(object);
  } else if (requestId == 10) {
   parseVAStepByStepText(object);
  } else if (requestId == 20) {      // checkPaymentstatusv1
   parseCheckPaymentStatusV1(object);
  } else if (requestId == 21) {       // CheckVirtualPaymentstatusv1
   parseCheckVirtualPaymentstatusv1(object);
  } else if (requestId == 108) {
   parseVATermsAndConditions(object);
  }
 }

 /**
  * Every dialog from here carries request id 121, so both its buttons lead through onOK or
  * onCancel back to the amount step.
  */
 private void showDialog(String message) {
  try {
   Bundle bundle = new Bundle();
   bundle.putString("message", message);
   bundle.putString("title", "");
   bundle.putInt("titleColor", 0);
   bundle.putString("positiveBut", "");
   bundle.putString("negativeBut", pelnora.getResources().getString(2131952530));
   bundle.putInt("drawableId", 2131231280);
   bundle.putInt("requestId", 121);
   SelectAllNotificationDialog dialog = SelectAllNotificationDialog.newInstance(bundle);
   dialog.setIDialogListener(this);
   dialog.setObject(null);
   dialog.show(pelnora.getSupportFragmentManager(), "dialog");
  } catch (Exception e) {
   TraceUtils.logException(e);
  }
 }

 private void parseMoboTopupDenomination(Object object) {
  try {
   // Ends the initial shimmer and shows the amount step whatever the status turns out to be.
   rBinding.shimmerLayout.stopShimmer();
   rBinding.shimmerLayout.setVisibility(View.GONE);
   rBinding.clChooseTopupNominal.setVisibility(View.VISIBLE);
   rBinding.tvNext.setEnabled(false);
   ArrayList<JSONObject> jsonObjectArrayList = new ArrayList<>();
   jsonDenominationObject = new JSONObject(object.toString());
   if (jsonDenominationObject.optString("status_code").equalsIgnoreCase("0")) {
    JSONObject jsonObject = jsonDenominationObject.optJSONObject("data");
    JSONObject configtxt = jsonDenominationObject.optJSONObject("configtxt");
    String txt1 = Utils.getStringFromJSON(configtxt, "txt1", "");
    // Each configtxt string is split on "|": "Left|500" gives the label "Left" and the value
    // "500", and txt2 carries a third part for the extra text.
    String[] txt1Array = txt1.split("\\|");
    String txt2 = Utils.getStringFromJSON(configtxt, "txt2", "");
    String[] txt2Array = txt2.split("\\|");
    // On the virtual route only the limit labels are set here; min, max and the tiles come from
    // parseVirtualTopupDetails.
    if (isVAccount == 1) {
     if (txt1Array != null) {
      rBinding.tvEWRemainingLimitTxt2.setText(Utils.getArrayIndexValue
                ( txt1Array, 0));
      rBinding.tvEWRemainingLimitVal2.setText(Utils.getArrayIndexValue
                ( txt1Array, 1));
     }
     if (txt2Array != null) {
      rBinding.tvEWLimitedDaysTxt2.setText(Utils.getArrayIndexValue
                ( txt2Array, 0));
      rBinding.tvEWLimitedDaysVal2.setText(Utils.getArrayIndexValue
                ( txt2Array, 1));
      rBinding.tvEWLimitedDaysTxtExt2.setText(Utils.getArrayIndexValue
                ( txt2Array, 2));
     }
    } else if (isVAccount == 0) {
     // The other route takes its bounds, hint and tiles from this reply.
     rBinding.tvBalanceVal.setText(Utils.checkStringContainsRP(pelnora, moboBalance));
     minAmount = jsonObject.optInt("min");
     maxAmount = jsonObject.optInt("max");
     rBinding.etAmount.setHint(pelnora.getResources().getString(2131952372) + " " + minAmount);
     if (txt1Array != null) {
      rBinding.tvEWRemainingLimitTxt.setText(Utils.getArrayIndexValue
                ( txt1Array, 0));
      rBinding.tvEWRemainingLimitVal.setText(Utils.getArrayIndexValue
                ( txt1Array, 1));
     }
     if (txt2Array != null) {
      rBinding.tvEWLimitedDaysTxt.setText(Utils.getArrayIndexValue
                ( txt2Array, 0));
      rBinding.tvEWLimitedDaysVal.setText(Utils.getArrayIndexValue
                ( txt2Array, 1));
      rBinding.tvEWLimitedDaysTxtExt.setText(Utils.getArrayIndexValue
                ( txt2Array, 2));
     }
     if (jsonDenominationObject.has("list")) {
      JSONArray jsonArray = jsonDenominationObject.optJSONArray("list");
      // An empty list leaves the previous adapter in place.
      if (jsonArray.length() > 0) {
       for (int iTopupMobo = 0; iTopupMobo < jsonArray.length(); iTopupMobo++)
        jsonObjectArrayList.add(jsonArray.getJSONObject(iTopupMobo));
       chooseTopupNominalAdapter = new ChooseTopupNominalAdapter(pelnora, jsonObjectArrayList, 1);
       rBinding.rvChooseTopupNominal.setAdapter(chooseTopupNominalAdapter);
       chooseTopupNominalAdapter.setChooseTopupNominalActionCallback(this);
       chooseTopupNominalAdapter.notifyDataSetChanged();
      }
     }
    }
   } else {
    // Status 904 leads to the login screen; other failures leave the step as it is.
    if ("904".equalsIgnoreCase(jsonDenominationObject.optString("status_code")))
     pelnora.launchLoginActivity(jsonDenominationObject.optString("status_desc"));
   }
  } catch (Exception e) {
   TraceUtils.logException(e);
  }
 }

    /**
     * Handles both the e-wallet list (id 3) and the virtual bank list (id 8); the reply is kept in
     * jsonObjtBankList for the next button's check.
     */
    private void parseEwalletList(Object object) {
        if (chooseTopupEWalletAdapter != null) {
            chooseTopupEWalletAdapter.clear();
            jsonObjtBankList = new JSONObject();
        }
        try {
            ArrayList<JSONObject> jsonObjectArrayList = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(object.toString());
            jsonObjtBankList = new JSONObject(jsonObject.toString());
            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                rBinding.clAccountPayment.setVisibility(View.VISIBLE);
                if (jsonObject.has("list")) {
                    JSONArray jsonArray = jsonObject.optJSONArray("list");
                    // A zero status with an empty list keeps the section shown with the cleared
                    // adapter still attached.
                    if (jsonArray.length() > 0) {
                        for (int iTopupMobo = 0; iTopupMobo < jsonArray.length(); iTopupMobo++)
                            jsonObjectArrayList.add(jsonArray.getJSONObject(iTopupMobo));
                        chooseTopupEWalletAdapter = new ChooseTopupEWalletAdapter(pelnora, jsonObjectArrayList);
                        rBinding.rvChooseEWallet.setAdapter(chooseTopupEWalletAdapter);
                        chooseTopupEWalletAdapter.setEWalletActionCallback(this);
                        chooseTopupEWalletAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A zero status without a list hides the section and sets the empty message;
                    // the virtual route uses fixed strings, the other the server text.
                    rBinding.clAccountPayment.setVisibility(View.GONE);
                    if (isVAccount == 1)
                        showNoData(getString(2131953292) + " " + getString(2131952504), 1);
                    else
                        showNoData(jsonObject.optString("status_desc"), 1);
                }
            } else {
                if ("904".equalsIgnoreCase(jsonObject.optString("status_code")))
                    pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
                else {
                    rBinding.clAccountPayment.setVisibility(View.GONE);
                    if (isVAccount == 1)
                        showNoData(getString(2131953292) + " " + getString(2131952504), 1);
                    else
                        showNoData(jsonObject.optString("status_desc"), 1);
                }
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

 /**
  * Reply of the non-virtual pay request (id 4). On success it stores the ids, sends the first
  * status poll and, when the method allows redirects, opens the payment link.
  */
 private void parseSubmitPayment(Object object) {
  try {
   jsonPaymentObject = new JSONObject(object.toString());
   if (jsonPaymentObject.optString("status_code").equalsIgnoreCase("0")) {
    if (jsonPaymentObject.has("data")) {
     JSONObject jsonData = jsonPaymentObject.optJSONObject("data");
     if(jsonData != null ) {
      transid = jsonData.optString("transid");
      invoiceid = jsonData.optString("invoiceid");
      sofid = jsonData.optString("sofid");
      wtype = jsonData.optString("wtype");
      rBinding.tvInvoiceNo1.setText(invoiceid);
      getPaymentStatus(wtype, sofid, transid, invoiceid);
      if (!jsonData.optString("paymentlink").equals("") && isRedirectUrl == 1) {
       paymentLink = Utils.getJSONString(jsonData, "paymentlink");
       pelnora.launchWebView("", paymentLink);
       rBinding.paymentWaitingPayButton.setVisibility(View.VISIBLE);
      }
     }
    }
   } else if ("904".equalsIgnoreCase(jsonPaymentObject.optString("status_code"))) {
    pelnora.launchLoginActivity(jsonPaymentObject.optString("status_desc"));
   }else{
    // Any other code shows the failure panel with the server text.
    rBinding.tvFailedMessage.setText(jsonPaymentObject.optString("status_desc"));
    rBinding.llWaitingForPayment.setVisibility(View.GONE);
    rBinding.llPaymentFailed.setVisibility(View.VISIBLE);
    rBinding.paymentWaitingPayButton.setVisibility(View.GONE);
    rBinding.paymentWaitingLinerLayout.setVisibility(View.GONE);
   }
  } catch (Exception e) {
   TraceUtils.logException(e);
  }
 }

 @Override
 public void onError(String errorResponse, int notifyId, int errorId) {
  super.onError(errorResponse, notifyId, errorId);
 }

 /**
  * Reply of the automatic poll on both routes (ids 5 and 11).
  */
 private void parsePaymentStatus(Object object) {
  try {
   TraceUtils.logE("parsePaymentStatus", "parsePaymentStatus : " + paymentStatusCheckCount +
           ", destroyedThis: " + destroyedThis + ", waitingTime: " + (callFrequentNoTimes * 1000));
   // A reply that arrives after the view is gone or the countdown has ended is dropped.
   if (destroyedThis || uiTimerExceeded)
    return;
   JSONObject jsonObject = new JSONObject(object.toString());
   // Zero shows the success panel and the in-app rating prompt; polling stops because no new poll
   // is scheduled.
   if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
    AppHandler.getInstance().getInAppRatingPopUp(pelnora);
    rBinding.tvSuccesMessage.setText(jsonObject.optString("status_desc"));
    rBinding.llPaymentSuccess.setVisibility(View.VISIBLE);
    rBinding.llWaitingForPayment.setVisibility(View.GONE);
    rBinding.paymentWaitingPayButton.setVisibility(View.GONE);
    rBinding.paymentWaitingLinerLayout.setVisibility(View.GONE);
    rBinding.llPaymentFailed.setVisibility(View.GONE);
   } else if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
    pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
   } else if ("2242".equalsIgnoreCase(jsonObject.optString("status_code"))) {
    if (!destroyedThis)
     getpaymentStatusMultipelTimes(callFrequentNoTimes * 1000);
   } else if ("2349".equalsIgnoreCase(jsonObject.optString("status_code"))) {
    if (!destroyedThis)
     getpaymentStatusMultipelTimes(callFrequentNoTimes * 1000);
   } else if ("2239".equalsIgnoreCase(jsonObject.optString("status_code"))) {
    rBinding.tvFailedMessage.setText(jsonObject.optString("status_desc"));
    rBinding.llWaitingForPayment.setVisibility(View.GONE);
    rBinding.paymentWaitingPayButton.setVisibility(View.GONE);
    rBinding.paymentWaitingLinerLayout.setVisibility(View.GONE);
    rBinding.btnCheckStatus.setVisibility(View.GONE);
    rBinding.llPaymentFailed.setVisibility(View.VISIBLE);
    rBinding.llPaymentSuccess.setVisibility(View.GONE);
   } else {
    rBinding.tvFailedMessage.setText(jsonObject.optString("status_desc"));
    rBinding.llWaitingForPayment.setVisibility(View.GONE);
    rBinding.llPaymentFailed.setVisibility(View.VISIBLE);
    rBinding.llPaymentSuccess.setVisibility(View.GONE);
    rBinding.paymentWaitingPayButton.setVisibility(View.GONE);
    rBinding.paymentWaitingLinerLayout.setVisibility(View.GONE);
   }
  } catch (Exception e) {
   TraceUtils.logException(e);
  }
 }

 /**
  * A zero status selects the virtual route; 904 goes to login; anything else falls back to the
  * other route and loads its lists.
  */
 private void parseCheckVirtualTopupEligibility(Object object) {
  try {
   JSONObject jsonObject = new JSONObject(object.toString());
   TraceUtils.logE("parseCheckVirtualTopupEligibility", "parseCheckVirtualTopupEligibility " + jsonObject.toString());
   if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
    isVAccount = 1;
    rBinding.rlTopUpSaldo1.setVisibility(View.GONE);
    rBinding.llTopUpSaldo11.setVisibility(View.VISIBLE);
    // Three requests go out together and their replies can come in any order; the details and the
    // denomination replies both write jsonDenominationObject, so it holds whichever arrives last.
    getVirtualTopupDetails();
    getMoboTopupDenomination();
    getVirtualBanks();
   } else {
    if ("904".equalsIgnoreCase(jsonObject.optString("status_code")))
     pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
    else {
     isVAccount = 0;
     getMoboTopupDenomination();
     getEwalletList();
    }
   }
  } catch (Exception e) {
   TraceUtils.logException(e);
  }
 }

 /**
  * Reply of the virtual-route pay request (id 9). A zero status with error_type "p" is a
  * rejection: the dialog shows and the method step returns, then the amount step once the dialog
  * closes.
  */
 private void parseInitiateVirtualPayment(Object object) {
  try {
   jsonPaymentObject = new JSONObject(object.toString());
   if (jsonPaymentObject.optString("status_code").equalsIgnoreCase("0")) {
    if ("p".equalsIgnoreCase(Utils.getJSONString(jsonPaymentObject, "error_type"))) {
     showDialog(Utils.getJSONString(jsonPaymentObject, "status_desc"));
     rBinding.clChoosePaymentMethod.setVisibility(View.VISIBLE);
     rBinding.clWaitingForPayment.setVisibility(View.GONE);
     rBinding.llWFPPaymentTutorial.setVisibility(View.GONE);
    } else {
     if (jsonPaymentObject.has("data")) {
      JSONObject jsonData = jsonPaymentObject.optJSONObject("data");
      transid = jsonData.optString("transid");
      invoiceid = jsonData.optString("invoiceid");
      sofid = jsonData.optString("sofid");
      wtype = jsonData.optString("wtype");
      rBinding.tvInvoiceNo1.setText(invoiceid);
      // Starts automatic polling, then fills the waiting screen from server texts rather than from
      // the local fee math.
      getPaymentStatus(wtype, sofid, transid, invoiceid);
      rBinding.tvWaitingForPayment.setText(Utils.getStringFromJSON(jsonData, "title", ""));
      rBinding.tvWaitingForPaymentDesc.setText(Utils.getStringFromJSON(jsonData, "desc", ""));
      rBinding.tvDealerCodeName.setText(AppPreferences.getInstance(pelnora).getFromStore("dealercode")
              + " - " + new JSONObject(AppPreferences.getInstance(pelnora).getFromStore("dealerinfo"))
              .optString("fname"));
      rBinding.tvTopUpBalance1.setText(Utils.getStringFromJSON(jsonData, "amounttext", ""));
      rBinding.tvAdminFee1.setText(Utils.getStringFromJSON(jsonData, "mdramounttext", ""));
      rBinding.tvAmountPaid1.setText(Utils.getStringFromJSON(jsonData, "topupamounttxt", ""));
      rBinding.tvPaymentMethod1.setText(Utils.getStringFromJSON(jsonData, "wtype", ""));
      // isVAccount is normally 1 here because only the virtual route sends id 9; the account box
      // shows the bank and account to pay into, and the manual check button is hidden.
      if (isVAccount == 1) {
       rBinding.llVirtualAccountDetails.setVisibility(View.VISIBLE);
       ImageUtils.loadImage(pelnora, Utils.getStringFromJSON(jsonData, "bankimgurlb", ""),
               rBinding.ivWFPAccountLogo, R.mipmap.ic_launcher);
       rBinding.tvWFPAccountName.setText(Utils.getStringFromJSON(jsonData, "bankname", ""));
       rBinding.tvWFPAccountNo.setText(Utils.getStringFromJSON(jsonData, "accountid", ""));
       rBinding.tvMerchantId.setText(Utils.getStringFromJSON(jsonData, "merchantid", ""));
       rBinding.btnCheckStatus.setVisibility(View.GONE);
      } else
       rBinding.llmerchantId.setVisibility(View.GONE);
      // isRedirectUrl comes from the method chosen in getEWallet.
      if (!jsonData.optString("paymentlink").equals("") && isRedirectUrl == 1) {
       paymentLink = Utils.getJSONString(jsonData, "paymentlink");
       pelnora.launchWebView("", paymentLink);
       rBinding.paymentWaitingPayButton.setVisibility(View.VISIBLE);
      }
     }
    }
   } else if ("904".equalsIgnoreCase(jsonPaymentObject.optString("status_code"))) {
    pelnora.launchLoginActivity(jsonPaymentObject.optString("status_desc"));
   } else {
    rBinding.tvFailedMessage.setText(jsonPaymentObject.optString("status_desc"));
    rBinding.llWaitingForPayment.setVisibility(View.GONE);
    rBinding.llPaymentFailed.setVisibility(View.VISIBLE);
    rBinding.paymentWaitingPayButton.setVisibility(View.GONE);
    rBinding.paymentWaitingLinerLayout.setVisibility(View.GONE);
   }
  } catch (Exception e) {
   TraceUtils.logException(e);
  }
 }

 /**
  * Virtual-route counterpart of the amount part of parseMoboTopupDenomination: it sets min and
  * max, the third set of limit labels and the tiles.
  */
 private void parseVirtualTopupDetails(Object object) {
  try {
   // next stays disabled until a tile or a typed amount within the bounds enables it.
   rBinding.tvNext.setEnabled(false);
   ArrayList<JSONObject> jsonObjectArrayList = new ArrayList<>();
   jsonDenominationObject = new JSONObject(object.toString());
   TraceUtils.logE("parseVirtualTopupDetails", "parseVirtualTopupDetails " + jsonDenominationObject.toString());
   if (jsonDenominationObject.optString("status_code").equalsIgnoreCase("0")) {
    JSONObject jsonObject = jsonDenominationObject.optJSONObject("data");
    minAmount = jsonObject.optInt("min");
    maxAmount = jsonObject.optInt("max");
    rBinding.tvEWRemainingLimitVal3.setText(Utils.getStringFromJSON(jsonObject, "amounttext", ""));
    rBinding.etAmount.setHint(pelnora.getResources().getString(2131952372) + " " + minAmount);
    rBinding.tvSaldoVal.setText(Utils.checkStringContainsRP(pelnora, moboBalance));
    JSONObject configtxt = jsonDenominationObject.optJSONObject("configtxt");
    String txt1 = Utils.getStringFromJSON(configtxt, "txt1", "");
    String[] txt1Array = txt1.split("\\|");
    if (txt1Array != null) {
     rBinding.tvEWRemainingLimitTxt3.setText(Utils.getArrayIndexValue(txt1Array,0));
     rBinding.tvEWRemainingLimitVal3.setText(Utils.getArrayIndexValue(txt1Array,1));
    }
    String txt2 = Utils.getStringFromJSON(configtxt, "txt2", "");
    String[] txt2Array = txt2.split("\\|");
    if (txt2Array != null) {
     rBinding.tvEWLimitedDaysTxt3.setText(Utils.getArrayIndexValue(txt2Array,0));
     rBinding.tvEWLimitedDaysVal3.setText(Utils.getArrayIndexValue(txt2Array,1));
     rBinding.tvEWLimitedDaysTxtExt3.setText(Utils.getArrayIndexValue(txt2Array,2));
    }

    if (jsonDenominationObject.has("list")) {
     JSONArray jsonArray = jsonDenominationObject.optJSONArray("list");
     if (jsonArray.length() > 0) {
      for (int i = 0; i < jsonArray.length(); i++)
       jsonObjectArrayList.add(jsonArray.getJSONObject(i));
      chooseTopupNominalAdapter = new ChooseTopupNominalAdapter(pelnora, jsonObjectArrayList, 1);
      rBinding.rvChooseTopupNominal.setAdapter(chooseTopupNominalAdapter);
      chooseTopupNominalAdapter.setChooseTopupNominalActionCallback(this);
      chooseTopupNominalAdapter.notifyDataSetChanged();
     }
    }
   } else {
    if ("904".equalsIgnoreCase(jsonDenominationObject.optString("status_code")))
     pelnora.launchLoginActivity(jsonDenominationObject.optString("status_desc"));
   }
  } catch (Exception e) {
   TraceUtils.logException(e);
  }
 }

 /**
  * Fills the tutorial list on the waiting screen; an empty configlist or a failed status shows the
  * empty message on that list instead.
  */
 private void parseVAStepByStepText(Object object) {
  try {
   ArrayList<JSONObject> jsonObjectArrayList = new ArrayList<>();
   JSONObject jsonObject = new JSONObject(object.toString());
   TraceUtils.logE("parseVAStepByStepText", "parseVAStepByStepText " + jsonObject.toString());
   if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
    JSONObject jsonData = jsonObject.optJSONObject("data");
    // A zero status whose data lacks configlist changes nothing.
    if (jsonData.has("configlist")) {
     JSONArray jsonArray = jsonData.optJSONArray("configlist");
     if (jsonArray.length() > 0) {
      for (int i = 0; i < jsonArray.length(); i++)
       jsonObjectArrayList.add(jsonArray.getJSONObject(i));
      PaymentTutorialAdapter paymentTutorialAdapter = new PaymentTutorialAdapter(pelnora, jsonObjectArrayList);
      rBinding.rvWFPPaymentTutorial.setAdapter(paymentTutorialAdapter);
      paymentTutorialAdapter.notifyDataSetChanged();
     } else {
      showNoData(jsonObject.optString("status_desc"), 0);
     }
    }
   } else {
    if ("904".equalsIgnoreCase(jsonObject.optString("status_code")))
     pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
    else {
     showNoData(jsonObject.optString("status_desc"), 0);
    }
   }
  } catch (Exception e) {
   TraceUtils.logException(e);
  }
 }

 /**
  * Reply of the manual check on the non-virtual route (id 20); unlike the poll parser it never
  * schedules another request.
  */
 private void parseCheckPaymentStatusV1(Object object) {
  try {
   JSONObject jsonObject = new JSONObject(object.toString());
   if (Utils.isStatusSuccess(jsonObject)) {
    AppHandler.getInstance().getInAppRatingPopUp(pelnora);
    rBinding.tvSuccesMessage.setText(jsonObject.optString("status_desc"));
    rBinding.llPaymentSuccess.setVisibility(View.VISIBLE);
    rBinding.llWaitingForPayment.setVisibility(View.GONE);
    rBinding.paymentWaitingPayButton.setVisibility(View.GONE);
    rBinding.paymentWaitingLinerLayout.setVisibility(View.GONE);
    rBinding.llPaymentFailed.setVisibility(View.GONE);
    rBinding.llPaymentSuccess.setVisibility(View.VISIBLE);
   } else if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
    pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
   } else if ("2242".equalsIgnoreCase(jsonObject.optString("status_code"))) {
   } else if ("2240".equalsIgnoreCase(jsonObject.optString("status_code"))) {
    rBinding.tvSuccesMessage.setText(jsonObject.optString("status_desc"));
    rBinding.llPaymentSuccess.setVisibility(View.VISIBLE);
    rBinding.llWaitingForPayment.setVisibility(View.GONE);
    rBinding.paymentWaitingPayButton.setVisibility(View.GONE);
    rBinding.paymentWaitingLinerLayout.setVisibility(View.GONE);
    rBinding.llPaymentFailed.setVisibility(View.GONE);
    rBinding.llPaymentSuccess.setVisibility(View.VISIBLE);
   } else if ("2239".equalsIgnoreCase(jsonObject.optString("status_code"))) {
    rBinding.tvFailedMessage.setText(jsonObject.optString("status_desc"));
    rBinding.llWaitingForPayment.setVisibility(View.GONE);
    rBinding.paymentWaitingPayButton.setVisibility(View.GONE);
    rBinding.paymentWaitingLinerLayout.setVisibility(View.GONE);
    rBinding.btnCheckStatus.setVisibility(View.GONE);
    rBinding.llPaymentFailed.setVisibility(View.VISIBLE);
    rBinding.llPaymentSuccess.setVisibility(View.GONE);
   } else {
    rBinding.tvFailedMessage.setText(jsonObject.optString("status_desc"));
    rBinding.llWaitingForPayment.setVisibility(View.GONE);
    rBinding.llPaymentFailed.setVisibility(View.VISIBLE);
    rBinding.paymentWaitingPayButton.setVisibility(View.GONE);
    rBinding.paymentWaitingLinerLayout.setVisibility(View.GONE);
   }
  } catch (Exception e) {
   TraceUtils.logException(e);
  }
 }

 /**
  * Manual check reply on the virtual route (id 21): zero and 2249 show success, with the rating
  * prompt only for zero; 2352 changes nothing; 2251 and any other code show failure.
  */
 private void parseCheckVirtualPaymentstatusv1(Object object) {
  try {
   JSONObject jsonObject = new JSONObject(object.toString());
   if (jsonObject.optString("status_code").equalsIgnoreCase("0")) { //TXN COMPLETED
    AppHandler.getInstance().getInAppRatingPopUp(pelnora);
    rBinding.tvSuccesMessage.setText(jsonObject.optString("status_desc"));
    rBinding.llPaymentSuccess.setVisibility(View.VISIBLE);
    rBinding.llWaitingForPayment.setVisibility(View.GONE);
    rBinding.paymentWaitingPayButton.setVisibility(View.GONE);
    rBinding.paymentWaitingLinerLayout.setVisibility(View.GONE);
    rBinding.llPaymentFailed.setVisibility(View.GONE);
   } else if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
    pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
   } else if ("2352".equalsIgnoreCase(jsonObject.optString("status_code"))) {
   } else if ("2249".equalsIgnoreCase(jsonObject.optString("status_code"))) { // TXN COMPLETED
    rBinding.tvSuccesMessage.setText(jsonObject.optString("status_desc"));
    rBinding.llPaymentSuccess.setVisibility(View.VISIBLE);
    rBinding.llWaitingForPayment.setVisibility(View.GONE);
    rBinding.paymentWaitingPayButton.setVisibility(View.GONE);
    rBinding.paymentWaitingLinerLayout.setVisibility(View.GONE);
    rBinding.llPaymentFailed.setVisibility(View.GONE);
   } else if ("2251".equalsIgnoreCase(jsonObject.optString("status_code"))) {
    rBinding.tvFailedMessage.setText(jsonObject.optString("status_desc"));
    rBinding.llWaitingForPayment.setVisibility(View.GONE);
    rBinding.paymentWaitingPayButton.setVisibility(View.GONE);
    rBinding.paymentWaitingLinerLayout.setVisibility(View.GONE);
    rBinding.llPaymentFailed.setVisibility(View.VISIBLE);
    rBinding.llPaymentSuccess.setVisibility(View.GONE);
   } else {
    rBinding.tvFailedMessage.setText(jsonObject.optString("status_desc"));
    rBinding.llWaitingForPayment.setVisibility(View.GONE);
    rBinding.llPaymentFailed.setVisibility(View.VISIBLE);
    rBinding.paymentWaitingPayButton.setVisibility(View.GONE);
    rBinding.paymentWaitingLinerLayout.setVisibility(View.GONE);
   }
  } catch (Exception e) {
   TraceUtils.logException(e);
  }
 }

 /**
  * On success opens the terms dialog with request id 732, so accepting it ticks the box through
  * onOK. A reply that Utils.is904SessionExpire accepts goes to login, and any other failure shows
  * its text as the tutorial list's empty message.
  */
 private void parseVATermsAndConditions(Object object) {
  try {
   JSONObject jsonObject = new JSONObject(object.toString());
   if (Utils.isStatusSuccess(jsonObject)){
    JSONObject jsonData = jsonObject.getJSONObject("data");
    pelnora.showTermsNConditionDialog(Utils.getJSONString(jsonData, "title"), 2131099834,
            Utils.getJSONString(jsonData, "desc"), 2131099695, "", 0, "", "",
            Utils.getJSONString(jsonData, "btntxt"), -1, "", 0, 0,
            this, null, 732);
   }else if (Utils.is904SessionExpire(jsonObject))
    pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject));
   else
    showNoData(Utils.getStatusDesc(jsonObject), 0);
  } catch (Exception e) {
   TraceUtils.logException(e);
  }
 }

 /**
  * Stores the balance both in the field and in the arguments; onCreateView reads the arguments, so
  * a fragment rebuilt from saved state still gets it.
  */
 public static TopUpMobo newInstance(String moboBalance) {
  TopUpMobo topupmobo = new TopUpMobo();
  topupmobo.setMoboBalance(moboBalance);
  Bundle args = new Bundle();
  args.putString("moboBalance", moboBalance);
  topupmobo.setArguments(args);
  return topupmobo;
 }

 private void setMoboBalance(String moboBalance) {
  this.moboBalance = moboBalance;
 }

 /**
  * rv 0 targets the tutorial list and any other value the payment-method list; an empty msg falls
  * back to the no-data string.
  */
 private void showNoData(String msg, int rv) {
  TraceUtils.logE("showNoData", "showNoData $msg" + msg);
  if (rv == 0) {
   rBinding.rvWFPPaymentTutorial.setNoRecordImage(2131230993);
   rBinding.rvWFPPaymentTutorial.setNoRecordMessages(new
                   String[]{(TextUtils.isEmpty(msg)) ?
           pelnora.getString(R.string.no_data_available) : msg});
  } else {
   rBinding.rvChooseEWallet.setNoRecordImage(2131230993);
   rBinding.rvChooseEWallet.setNoRecordMessages(new
                   String[]{(TextUtils.isEmpty(msg)) ?
           pelnora.getString(R.string.no_data_available) : msg});
  }
 }

 /**
  * Cancels every poll request recorded by getPaymentStatus; called from onDestroyView and when the
  * countdown ends.
  */
 private void clearTasks() {
  try {
   TraceUtils.logE(logTag + " clearTasks", logTag + " clearTasks: " + httpPostTasks);
   if (httpPostTasks != null)
    if (httpPostTasks.size() > 0) {
     for (HTTPPostTask postTask : httpPostTasks) {
      postTask.cancelRequest();
     }
    }
  } catch (Exception e) {
   TraceUtils.logException(e);
  }
 }

 private void getPaymentStatus(String wType, String soFId, String txnId, String invoiceNo) {
  try {
   // Same guards as the reply parser, so nothing is sent after the view is gone or the time has
   // run out.
   if (destroyedThis || uiTimerExceeded)
    return;
   JSONObject jsonObject = new JSONObject();
   jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
   jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
   jsonObject.put("wtype", wType);
   jsonObject.put("sofid", soFId);
   jsonObject.put("transid", txnId);
   jsonObject.put("invoiceid", invoiceNo);
   paymentStatusCheckCount++;
   mLastApiCalledTime = SystemClock.elapsedRealtime();
   TraceUtils.logE("getPaymentStatus", "getPaymentStatus : " + paymentStatusCheckCount + " StartTime : " + mLastApiCalledTime + " currentTime : " + Utils.getCurrentDate());
   if (isVAccount == 1) {
    // getDataTask is used rather than getData so the handle can be kept for cancellation; id 11
    // here and 5 below both reply to parsePaymentStatus.
    HTTPPostTask httpPostTask = AppHandler.getInstance().getDataTask(pelnora, this, 11, "CheckVirtualPaymentstatus", jsonObject.toString(), false);
    httpPostTasks.add(httpPostTask);
   } else {
    HTTPPostTask httpPostTask = AppHandler.getInstance().getDataTask(pelnora, this, 5, "checkpaymentstatus", jsonObject.toString(), false);
    httpPostTasks.add(httpPostTask);
   }
  } catch (Exception e) {
   TraceUtils.logException(e);
  }
 }

 /**
  * Manual status check; its argument order, transaction id first, differs from getPaymentStatus.
  * Neither flag gates it, so it still works after the countdown ends.
  */
 private void checkPaymentStatusv1(String txnId, String invoiceNo, String wType, String soFId) {
  try {
   JSONObject jsonObject = new JSONObject();
   jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
   jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
   jsonObject.put("wtype", wType);
   jsonObject.put("sofid", soFId);
   jsonObject.put("transid", txnId);
   jsonObject.put("invoiceid", invoiceNo);
   if (isVAccount == 0) {
    AppHandler.getInstance().getData(pelnora, this, 20, "checkPaymentstatusv1", jsonObject.toString(), false);
   } else {
    AppHandler.getInstance().getData(pelnora, this, 21, "CheckVirtualPaymentstatusv1", jsonObject.toString(), false);
   }
  } catch (Exception e) {
   TraceUtils.logException(e);
  }
 }

 // Multiple calling the same API after delay.
 private void getpaymentStatusMultipelTimes(long seconds) {
  TraceUtils.logE("getpaymentStatusMultipelTimes", " delayMillis : " + seconds + " currentTime :" + Utils.getCurrentDate());
  // The value passed is in milliseconds, callFrequentNoTimes * 1000, and zero posts with no delay.
  // The view or the countdown can end during the wait, so both flags are checked again when the
  // runnable runs; the ids come from the stored pay reply, and a missing key throws JSONException,
  // which ends the loop.
  handler.postDelayed(new Runnable() {
   @Override
   public void run() {
    try {
     if (!destroyedThis && !uiTimerExceeded
             && jsonPaymentObject != null && jsonPaymentObject.has("data")) {
      JSONObject jsonData = jsonPaymentObject.optJSONObject("data");
      getPaymentStatus(jsonData.getString("wtype"), jsonData.getString("sofid"),
              jsonData.getString("transid"), jsonData.getString("invoiceid"));
     }
    } catch (JSONException e) {
     TraceUtils.logException(e);
    }
   }
  }, seconds);
 }

 /**
  * Sends an analytics event with the chosen amount under the key monthName, plus the stored dealer
  * type.
  */
 private void logEventOnSelection(String typeName, String actionEvent) {
  try {
   JSONObject jsonObject = new JSONObject();
   jsonObject.put("action", actionEvent);
   jsonObject.put("monthName", typeName);
   jsonObject.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
   AppAnalytic.getInstance(pelnora).logEventView(pelnora, actionEvent, jsonObject);
  } catch (Exception e) {
   TraceUtils.logException(e);
  }
 }

 @Override
 public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
  super.onViewCreated(view, savedInstanceState);
  // Tells the host activity about this screen; onHiddenChanged repeats the call whenever the
  // fragment is shown again.
  pelnora.onFragmentInteraction(2, getString(2131953145), "", false, true);
 }

 @Override
 public void onPause() {
  super.onPause();
  TraceUtils.logE(logTag + " onPause", logTag + " onPause");
 }

 @Override
 public void onResume() {
  super.onResume();
  TraceUtils.logE(logTag + " onResume", logTag + " onResume");
 }

 @Override
 public void onDetach() {
  super.onDetach();
  TraceUtils.logE(logTag + " onDetach", logTag + " onDetach");
 }

 @Override
 public void onDestroyView() {
  super.onDestroyView();
  TraceUtils.logE(logTag + " onDestroyView", logTag + " onDestroyView");
  // Pending polls are cancelled and destroyedThis is set before any delayed poll can fire, so none
  // runs without a view; the countdown keeps going until onDestroy cancels it.
  clearTasks();
  destroyedThis = true;
  clearText();
 }

 @Override
 public void onHiddenChanged(boolean hidden) {
  super.onHiddenChanged(hidden);
  if (!hidden)
   pelnora.onFragmentInteraction(2, getString(2131953145), "", false, true);
 }

 @Override
 public void onDestroy() {
  super.onDestroy();
  // Stops the countdown so its onFinish cannot fire after the fragment is destroyed; clearText
  // then runs a second time.
  cancelTimer();
  clearText();
 }

 /**
  * Empties the balance, limit, account, fee, total, invoice and merchant fields shown across the
  * steps.
  */
 public void clearText() {
  Utils.clearTextView(rBinding.tvBalanceVal);
  Utils.clearTextView(rBinding.tvEWRemainingLimitVal);
  Utils.clearTextView(rBinding.tvEWRemainingLimitVal2);
  Utils.clearTextView(rBinding.tvEWRemainingLimitVal3);
  Utils.clearTextView(rBinding.etEnterAccount);
  Utils.clearTextView(rBinding.tvTopupBalance);
  Utils.clearTextView(rBinding.tvAdminFee);
  Utils.clearTextView(rBinding.tvTotalPay);
  Utils.clearTextView(rBinding.tvTopUpBalance1);
  Utils.clearTextView(rBinding.tvAdminFee1);
  Utils.clearTextView(rBinding.tvAmountPaid1);
  Utils.clearTextView(rBinding.tvInvoiceNo1);
  Utils.clearTextView(rBinding.tvMerchantId);

  TraceUtils.logE("onDetach", "topupmobo onDestroyView called clear textview");
 }

 public void cancelTimer() {
  if (countDownTimer != null) {
   countDownTimer.cancel();
  }
 }

 /**
  * Ticks every second from timeLeftInMilliSeconds. When it ends it shows the expiry message, sets
  * uiTimerExceeded and cancels pending polls; with a start value of zero, CountDownTimer calls
  * onFinish at once.
  */
 public void startTimer() {
  cancelTimer();
  countDownTimer = new CountDownTimer(timeLeftInMilliSeconds, 1000L) {
   @Override
   public void onTick(long milliUntilFinished) {
    // Storing the remaining time is what lets updateTimer read it.
    timeLeftInMilliSeconds = milliUntilFinished;
    updateTimer();
   }

   @Override
   public void onFinish() {
    rBinding.paymentWaitingLinerLayout.setVisibility(View.VISIBLE);
    rBinding.tvWaitingTime1.setText(pelnora.getResources().getString(2131953350));
    rBinding.tvWaitingTime1.setTextColor(pelnora.getResources().getColor(2131100538));
    uiTimerExceeded = true;
    clearTasks();
   }
  }.start();
 }

 public void updateTimer() {
  // Minutes and zero-padded seconds: 125000 ms gives 2 and 5, shown as "2:05 Mins".
  int minutes = (int) timeLeftInMilliSeconds / 60000;
  int seconds = (int) timeLeftInMilliSeconds % 60000 / 1000;
  String timeLeftText = "";
  timeLeftText = "" + minutes;
  timeLeftText += ":";
  if (seconds < 10) timeLeftText += "0";
  timeLeftText += seconds;
  timeLeftText += " Mins";
  rBinding.tvWaitingTime1.setText(timeLeftText);
 }

 /**
  * Returns mdr percent of mainCost, so 50000 at 1.5 gives 500 × 1.5 = 750; callers cast the double
  * to long, which drops any fraction.
  */
 public double getPercentage(double mainCost, double mdr) {
  double gainAmount = mainCost / 100;
  gainAmount = gainAmount * mdr;
  return gainAmount;
 }

    /**
     * Removes every ".00" and then parses, so "50000.00" gives 50000; "1,000" or an empty string
     * throws NumberFormatException.
     */
    public int getConvertToInt(String amount) {
        return Integer.parseInt(amount.replace(".00", ""));
    }
}
