/*
 * Builds the transaction detail binding: a static table gives each of fifty-three view ids a slot,
 * mapBindings fills a fifty-four-slot array from the inflated tree with the root in slot 0, and
 * the private constructor casts each slot into the matching base-class field. After construction a
 * dirty flag is the only state. setVariable stores nothing and no field is observed, so a rebind
 * clears the flag and changes no view; all text and visibility come from the code holding the
 * binding.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;

public class FragmentDetailTransactionBindingImpl extends FragmentDetailTransactionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots run 1 to 53 in order with no repeats, so the highest slot, 53, plus the root slot
    // gives the array size of 54 used below.
    sViewsWithIds.put(R.id.llNotificationDetails, 1);
    sViewsWithIds.put(R.id.productDetailsLL, 2);
    sViewsWithIds.put(R.id.dateTimeLL, 3);
    sViewsWithIds.put(R.id.dateTimeLabel, 4);
    sViewsWithIds.put(R.id.dateTimeTv, 5);
    sViewsWithIds.put(R.id.productLL, 6);
    sViewsWithIds.put(R.id.productLabel, 7);
    sViewsWithIds.put(R.id.productTv, 8);
    sViewsWithIds.put(R.id.msisdnSnLL, 9);
    sViewsWithIds.put(R.id.msisdnSnLabel, 10);
    sViewsWithIds.put(R.id.msisdnSnTv, 11);
    sViewsWithIds.put(R.id.tidLL, 12);
    sViewsWithIds.put(R.id.tidLabel, 13);
    sViewsWithIds.put(R.id.tidTv, 14);
    sViewsWithIds.put(R.id.llEmailTrx, 15);
    sViewsWithIds.put(R.id.emailTrxLabel, 16);
    sViewsWithIds.put(R.id.emailTrxTv, 17);
    sViewsWithIds.put(R.id.llStatusTrx, 18);
    sViewsWithIds.put(R.id.statusTrxLabel, 19);
    sViewsWithIds.put(R.id.statusTrxTv, 20);
    sViewsWithIds.put(R.id.cvPriceDetails, 21);
    sViewsWithIds.put(R.id.priceDetailsLL, 22);
    sViewsWithIds.put(R.id.purchasePriceLL, 23);
    sViewsWithIds.put(R.id.purchasePriceLabel, 24);
    sViewsWithIds.put(R.id.purchasePriceTv, 25);
    sViewsWithIds.put(R.id.qtyLL, 26);
    sViewsWithIds.put(R.id.qtyLabel, 27);
    sViewsWithIds.put(R.id.qtyTv, 28);
    sViewsWithIds.put(R.id.totalPriceLL, 29);
    sViewsWithIds.put(R.id.totalPriceLabel, 30);
    sViewsWithIds.put(R.id.tvTotalPrice, 31);
    sViewsWithIds.put(R.id.sellingPriceLL, 32);
    sViewsWithIds.put(R.id.sellingPriceLabel, 33);
    sViewsWithIds.put(R.id.etPrefix, 34);
    sViewsWithIds.put(R.id.sellingPriceEd, 35);
    sViewsWithIds.put(R.id.marginProfitLL, 36);
    sViewsWithIds.put(R.id.marginProfitLabel, 37);
    sViewsWithIds.put(R.id.marginProfitTv, 38);
    // Some ids are snake case, like tv_print_receipt in slot 39, yet reach camel-case fields such
    // as tvPrintReceipt; the id, not the field name, is what the layout must define.
    sViewsWithIds.put(R.id.tv_print_receipt, 39);
    sViewsWithIds.put(R.id.tvResendQR, 40);
    sViewsWithIds.put(R.id.mainLytCi, 41);
    sViewsWithIds.put(R.id.cvTopupMoboBalance, 42);
    sViewsWithIds.put(R.id.ll_history_main, 43);
    sViewsWithIds.put(R.id.tv_topup_date, 44);
    sViewsWithIds.put(R.id.tv_topup_dealer_name, 45);
    sViewsWithIds.put(R.id.ll_balance_details, 46);
    sViewsWithIds.put(R.id.tvTopUpHistoryBalance, 47);
    sViewsWithIds.put(R.id.tvTopUpHistoryAdminFee, 48);
    sViewsWithIds.put(R.id.tvTopUpHistoryAmountPaid, 49);
    sViewsWithIds.put(R.id.tvTopUpHistoryPaymentMethod, 50);
    // Slot 51 holds the view with id tv_topup_mobo_blance_for_detail and feeds the field
    // tvTopupMoboBlanceFor.
    sViewsWithIds.put(R.id.tv_topup_mobo_blance_for_detail, 51);
    sViewsWithIds.put(R.id.tvTopUpHistoryInvoiceNo, 52);
    sViewsWithIds.put(R.id.tv_invoice, 53);
  }

  public FragmentDetailTransactionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 54 is the root slot plus the 53 id slots; adding a view means raising this count together
    // with the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
  }
  private FragmentDetailTransactionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow base-class field order, not slot order: the first reads slot 21 for
    // cvPriceDetails, and tvInvoice reads slot 53 before tvPrintReceipt reads slot 39. A cast to
    // the wrong type throws ClassCastException here, but two swapped CustomTextView slots would
    // pass silently.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[21]
        , (androidx.cardview.widget.CardView) bindings[42]
        , (android.widget.LinearLayout) bindings[3]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[4]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[5]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[16]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[17]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[34]
        , (android.widget.LinearLayout) bindings[46]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[43]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[41]
        , (android.widget.LinearLayout) bindings[36]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[37]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[38]
        , (android.widget.LinearLayout) bindings[9]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[10]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[11]
        , (androidx.core.widget.NestedScrollView) bindings[0]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[6]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[7]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[8]
        , (android.widget.LinearLayout) bindings[23]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[24]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[25]
        , (android.widget.LinearLayout) bindings[26]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[27]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[28]
        , (com.pelnora.dealer.app.controls.CustomEditText) bindings[35]
        , (android.widget.LinearLayout) bindings[32]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[33]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[19]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[20]
        , (android.widget.LinearLayout) bindings[12]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[13]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[14]
        , (android.widget.LinearLayout) bindings[29]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[30]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[53]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[39]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[40]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[48]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[49]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[47]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[52]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[50]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[44]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[45]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[51]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[31]
        );
    // Clears the tag on the root, slot 0, before setRootTag links the root back to this binding.
    this.nestedScrollEVoucherMain.setTag(null);
    setRootTag(root);
    // Raises the dirty flag so the first scheduled rebind runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-bits start value with 1 under the instance lock, the same lock that
        // executeBindings and hasPendingBindings take.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag counts as pending, so this stays true from construction until
        // executeBindings runs.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable is kept; any id, known or not, returns true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With nothing observed, a field change never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Resetting the flag to 0 is the entire rebind; views keep whatever the caller last set.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
