/*
 * Turns an inflated top-up screen into typed view references. A static table pairs each view id
 * with a slot index. The public constructor walks the inflated tree into a 100-slot array through
 * mapBindings, and the private constructor casts each slot to its widget type and passes it to the
 * parent binding's constructor. The class binds no variables and observes no fields, so
 * mDirtyFlags is its only shared state. Construction ends with invalidateAll, which marks the
 * binding dirty and schedules a rebind; executeBindings later just clears the flag, and
 * hasPendingBindings reports whether that has happened yet.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

/**
 * Has no data variables. Each member below either wires the views once during construction or
 * tracks the dirty mask, so the view fields held by the parent binding are the whole useful
 * result.
 */
public class FragmentTopupMoboBindingImpl extends FragmentTopupMoboBinding  {

    /**
     * Null because the layout has no included layouts that need their own binding, so mapBindings
     * works from the id table alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id (an R.id value) to the slot it fills in the array that mapBindings
     * returns; a view whose id is absent from this table is not captured by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is never put into this table; it is left for the root view, which the private
        // constructor reads back as bindings[0].
        sViewsWithIds = new SparseIntArray();
        // Indices run from 1 to 99 with no gaps or repeats. A new entry needs the next free index,
        // a matching cast in the private constructor and a larger array size in the public
        // constructor.
        sViewsWithIds.put(R.id.shimmerLayout, 1);
        sViewsWithIds.put(R.id.llMoboShimmer, 2);
        sViewsWithIds.put(R.id.cl_choose_topup_nominal, 3);
        sViewsWithIds.put(R.id.rlTopUpSaldo1, 4);
        sViewsWithIds.put(R.id.llMainTitle, 5);
        sViewsWithIds.put(R.id.tvBalanceTxt, 6);
        sViewsWithIds.put(R.id.tvBalanceVal, 7);
        sViewsWithIds.put(R.id.llTopUpSaldo1, 8);
        sViewsWithIds.put(R.id.tvEWRemainingLimitTxt, 9);
        sViewsWithIds.put(R.id.tvEWRemainingLimitVal, 10);
        sViewsWithIds.put(R.id.tvEWLimitedDaysTxt, 11);
        sViewsWithIds.put(R.id.tvEWLimitedDaysVal, 12);
        sViewsWithIds.put(R.id.tvEWLimitedDaysTxtExt, 13);
        sViewsWithIds.put(R.id.ivTopUpSaldochecked1, 14);
        sViewsWithIds.put(R.id.llTopUpSaldo11, 15);
        sViewsWithIds.put(R.id.tvSaldoTxt, 16);
        sViewsWithIds.put(R.id.tvSaldoVal, 17);
        sViewsWithIds.put(R.id.rlTopUpSaldo2, 18);
        sViewsWithIds.put(R.id.llTopUpSaldo2, 19);
        sViewsWithIds.put(R.id.tvEWRemainingLimitTxt2, 20);
        sViewsWithIds.put(R.id.tvEWRemainingLimitVal2, 21);
        sViewsWithIds.put(R.id.tvEWLimitedDaysTxt2, 22);
        sViewsWithIds.put(R.id.tvEWLimitedDaysVal2, 23);
        sViewsWithIds.put(R.id.tvEWLimitedDaysTxtExt2, 24);
        sViewsWithIds.put(R.id.ivTopUpSaldochecked2, 25);
        sViewsWithIds.put(R.id.rlTopUpSaldo3, 26);
        sViewsWithIds.put(R.id.llTopUpSaldo3, 27);
        sViewsWithIds.put(R.id.tvEWRemainingLimitTxt3, 28);
        sViewsWithIds.put(R.id.tvEWRemainingLimitVal3, 29);
        sViewsWithIds.put(R.id.tvEWLimitedDaysTxt3, 30);
        sViewsWithIds.put(R.id.tvEWLimitedDaysVal3, 31);
        sViewsWithIds.put(R.id.tvEWLimitedDaysTxtExt3, 32);
        sViewsWithIds.put(R.id.ivTopUpSaldochecked3, 33);
        sViewsWithIds.put(R.id.tv_chose_topup_nominal, 34);
        sViewsWithIds.put(R.id.rvChooseTopupNominal, 35);
        sViewsWithIds.put(R.id.tv_enter_nominal, 36);
        sViewsWithIds.put(R.id.rlEnterAmount, 37);
        sViewsWithIds.put(R.id.et_prefix, 38);
        // Example: R.id.et_amount maps to 39, so the private constructor takes bindings[39] and
        // casts it to CustomEditText.
        sViewsWithIds.put(R.id.et_amount, 39);
        sViewsWithIds.put(R.id.tv_next, 40);
        sViewsWithIds.put(R.id.cl_choose_payment_method, 41);
        sViewsWithIds.put(R.id.tv_cho0se_payment_method, 42);
        sViewsWithIds.put(R.id.tv_wallet_title, 43);
        sViewsWithIds.put(R.id.rvChooseEWallet, 44);
        sViewsWithIds.put(R.id.clAccountPayment, 45);
        sViewsWithIds.put(R.id.tv_account_title, 46);
        sViewsWithIds.put(R.id.ll_enter_account, 47);
        sViewsWithIds.put(R.id.tv_enter_account_title, 48);
        sViewsWithIds.put(R.id.et_enter_account, 49);
        sViewsWithIds.put(R.id.tv_enter_account_dec, 50);
        sViewsWithIds.put(R.id.ll_topup_balance, 51);
        sViewsWithIds.put(R.id.tv_topup_balance, 52);
        sViewsWithIds.put(R.id.tv_admin_fee, 53);
        sViewsWithIds.put(R.id.llPayVATnC, 54);
        sViewsWithIds.put(R.id.cbPayVATnC, 55);
        sViewsWithIds.put(R.id.tvPayVATnC, 56);
        sViewsWithIds.put(R.id.tv_total_pay_title, 57);
        sViewsWithIds.put(R.id.tv_total_pay, 58);
        sViewsWithIds.put(R.id.tv_next_to_pay, 59);
        sViewsWithIds.put(R.id.tv_pay_now, 60);
        sViewsWithIds.put(R.id.tv_cancel, 61);
        sViewsWithIds.put(R.id.cl_waiting_for_payment, 62);
        sViewsWithIds.put(R.id.ll_waiting_for_payment, 63);
        sViewsWithIds.put(R.id.tv_waiting_for_payment, 64);
        sViewsWithIds.put(R.id.tv_waiting_for_payment_desc, 65);
        sViewsWithIds.put(R.id.cardView, 66);
        sViewsWithIds.put(R.id.tvRemainingTime, 67);
        sViewsWithIds.put(R.id.tvWaitingTime1, 68);
        sViewsWithIds.put(R.id.llVirtualAccountDetails, 69);
        sViewsWithIds.put(R.id.tvWFPAccountName, 70);
        sViewsWithIds.put(R.id.ivWFPAccountLogo, 71);
        sViewsWithIds.put(R.id.tvWFPNormoalVA, 72);
        sViewsWithIds.put(R.id.tvWFPAccountNo, 73);
        sViewsWithIds.put(R.id.ivWFPAccountNoCopy, 74);
        sViewsWithIds.put(R.id.llWFPPaymentTutorial, 75);
        sViewsWithIds.put(R.id.rvWFPPaymentTutorial, 76);
        sViewsWithIds.put(R.id.ll_payment_success, 77);
        sViewsWithIds.put(R.id.tv_topup_mobo_blance_for_success, 78);
        // 99 is the highest index, which is why the public constructor asks mapBindings for 100
        // slots, counting slot 0 for the root.
        sViewsWithIds.put(R.id.tv_succes_message, 79);
        sViewsWithIds.put(R.id.ll_payment_failed, 80);
        sViewsWithIds.put(R.id.tv_topup_mobo_blance_for_failed, 81);
        sViewsWithIds.put(R.id.tv_failed_message, 82);
        sViewsWithIds.put(R.id.llTopUpMOBOBalanceStatus, 83);
        sViewsWithIds.put(R.id.tv_topup_mobo_blance_for, 84);
        sViewsWithIds.put(R.id.tvDealerCodeName, 85);
        sViewsWithIds.put(R.id.tvTopUpBalance1, 86);
        sViewsWithIds.put(R.id.tvAdminFee1, 87);
        sViewsWithIds.put(R.id.tv_topup_mobo_blance_for_paid, 88);
        sViewsWithIds.put(R.id.tvAmountPaid1, 89);
        sViewsWithIds.put(R.id.tvPaymentMethod1, 90);
        sViewsWithIds.put(R.id.tv_topup_mobo_blance_for_no_invoice, 91);
        sViewsWithIds.put(R.id.tvInvoiceNo1, 92);
        sViewsWithIds.put(R.id.llmerchantId, 93);
        sViewsWithIds.put(R.id.tv_topup_mobo_blance_for_merchant_id, 94);
        sViewsWithIds.put(R.id.tvMerchantId, 95);
        sViewsWithIds.put(R.id.paymentWaitingPayButton, 96);
        sViewsWithIds.put(R.id.paymentWaitingLinerLayout, 97);
        sViewsWithIds.put(R.id.tvPaymentCancel, 98);
        sViewsWithIds.put(R.id.btnCheckStatus, 99);
    }
    /**
     * Dirty bit mask. It starts as all ones (-1L), is set to 1 by invalidateAll and drops to 0
     * once executeBindings runs. Any nonzero value means a rebind is still pending.
     */
    private long mDirtyFlags = -1L;

    /**
     * Entry point for an inflated root. It maps the whole tree first and then delegates, because
     * the array has to exist before the super call, and that call must be the first statement of a
     * constructor.
     */
    public FragmentTopupMoboBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 100 must stay above the largest index in sViewsWithIds; otherwise a slot that
        // mapBindings writes would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 100, sIncludes, sViewsWithIds));
    }
    /**
     * Only casts and forwards the slots. It stays private, so the array it receives always comes
     * from mapBindings built with this class's id table.
     */
    private FragmentTopupMoboBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange watching none.
        // The casts follow the parent constructor's parameter order, not index order. Reordering
        // them would hand views to the wrong fields, or throw ClassCastException where a slot
        // holds a different widget type.
        super(bindingComponent, root, 0
            , (com.pelnora.dealer.app.customview.CustomButton) bindings[99]
            , (androidx.cardview.widget.CardView) bindings[66]
            , (com.pelnora.dealer.app.controls.CustomCheckBox) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[62]
            , (com.pelnora.dealer.app.controls.CustomEditText) bindings[39]
            , (com.pelnora.dealer.app.controls.CustomEditText) bindings[49]
            , (com.pelnora.dealer.app.controls.CustomEditText) bindings[38]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.ImageView) bindings[74]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[80]
            , (android.widget.LinearLayout) bindings[77]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[93]
            , (android.widget.LinearLayout) bindings[97]
            , (com.pelnora.dealer.app.customview.CustomButton) bindings[96]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[26]
            , (com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped) bindings[44]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped) bindings[76]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[46]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[53]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[87]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[89]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[6]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[7]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[61]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[42]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[34]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[85]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[11]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[22]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[30]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[13]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[24]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[32]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[12]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[23]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[31]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[9]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[20]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[28]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[10]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[21]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[29]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[50]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[48]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[36]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[82]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[92]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[95]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[40]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[59]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[60]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[56]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[98]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[90]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[67]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[16]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[17]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[79]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[86]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[52]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[84]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[81]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[94]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[91]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[88]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[78]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[58]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[57]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[70]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[73]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[72]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[64]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[65]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[68]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[43]
            );
        // Clears the marker tag that mapBindings used to find this view, once mapping no longer
        // needs it.
        this.swipeRefreshLayout.setTag(null);
        // Stores this binding on the root view, so that the library can later find this instance
        // again from that view.
        setRootTag(root);
        // Comes last, after every view field is assigned, because it marks the binding dirty and
        // schedules the first rebind.
        invalidateAll();
    }

    /**
     * Marks all bindings dirty and schedules a rebind. The layout has no variables, so the single
     * bit 0x1L stands for everything.
     */
    @Override
    public void invalidateAll() {
        // Locks on this binding so that the write cannot interleave with the reset in
        // executeBindings or the read in hasPendingBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock. The rebind it requests runs executeBindings later instead of
        // here.
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings, and again after each
     * invalidateAll until the next one.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Takes the lock for the read as well, so that a reset made by executeBindings is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so this returns true for every variableId and drops the
     * value without storing it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered (the local field count is 0), so no field change can
     * mark the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no binding expressions to evaluate, so running the pending bindings only resets
     * the dirty mask; the views are never touched here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
