/*
 * Concrete binding for dialog_mobo_payment_details. A static table gives each view id a slot,
 * mapBindings fills a 32-slot array from the inflated tree, and the private constructor casts each
 * slot into the parent's fields. The layout has no variables or observed fields, so the cycle of
 * invalidateAll, requestRebind and executeBindings only sets and clears one flag and writes
 * nothing to the views. mDirtyFlags is read and written only inside synchronized(this).
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public class DialogMoboPaymentDetailsBindingImpl extends DialogMoboPaymentDetailsBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // ids use 1 to 31. Example: R.id.tvPay is put at 27, and the private constructor passes
        // bindings[27], cast to CustomButton, as the tvPay argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardViewMoboPaymentDetailsMain, 1);
        sViewsWithIds.put(R.id.tvMoboPaymentDetailsTitle, 2);
        sViewsWithIds.put(R.id.tvMoboPaymentDetailsSubTitle, 3);
        sViewsWithIds.put(R.id.cardViewMoboPaymentDetails, 4);
        sViewsWithIds.put(R.id.tvMoboPaymentDetailsRemainingTime, 5);
        sViewsWithIds.put(R.id.tvMoboPaymentDetailsWaitingTime1, 6);
        sViewsWithIds.put(R.id.llVirtualAccountDetails, 7);
        sViewsWithIds.put(R.id.tvWFPAccountName, 8);
        sViewsWithIds.put(R.id.ivWFPAccountLogo, 9);
        sViewsWithIds.put(R.id.tvWFPNormoalVA, 10);
        sViewsWithIds.put(R.id.tvWFPAccountNo, 11);
        sViewsWithIds.put(R.id.ivWFPAccountNoCopy, 12);
        sViewsWithIds.put(R.id.llWFPPaymentTutorial, 13);
        sViewsWithIds.put(R.id.rvWFPPaymentTutorial, 14);
        sViewsWithIds.put(R.id.ll_payment_success, 15);
        sViewsWithIds.put(R.id.tv_topup_mobo_blance_for_success, 16);
        sViewsWithIds.put(R.id.tv_succes_message, 17);
        sViewsWithIds.put(R.id.ll_payment_failed, 18);
        sViewsWithIds.put(R.id.tv_topup_mobo_blance_for_failed, 19);
        sViewsWithIds.put(R.id.tv_failed_message, 20);
        sViewsWithIds.put(R.id.constraintLayout112, 21);
        sViewsWithIds.put(R.id.tv_topup_mobo_blance_for, 22);
        sViewsWithIds.put(R.id.tvDealerCodeName, 23);
        sViewsWithIds.put(R.id.tvDateTime, 24);
        sViewsWithIds.put(R.id.recyclerViewMoboPaymentDetails, 25);
        sViewsWithIds.put(R.id.tvMoboPaymentDetailsInvoice, 26);
        sViewsWithIds.put(R.id.tvPay, 27);
        sViewsWithIds.put(R.id.tvCancel, 28);
        sViewsWithIds.put(R.id.tvCheckStatus, 29);
        sViewsWithIds.put(R.id.tvMoboPaymentDetailsBackBtn, 30);
        sViewsWithIds.put(R.id.view1, 31);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true from the moment the object
     * exists. invalidateAll then narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    /**
     * Walks root with mapBindings, sizing the array at 32 to hold the root at slot 0 plus the 31
     * ids in sViewsWithIds. It then hands the filled array to the private constructor.
     */
    public DialogMoboPaymentDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                               @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private DialogMoboPaymentDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                                View root, Object[] bindings) {
        // localFieldCount is 0 because nothing is observed. Each argument casts one slot to the
        // type the parent constructor expects, in its parameter order: bindings[4] goes first for
        // cardViewMoboPaymentDetails and bindings[1] second for cardViewMoboPaymentDetailsMain.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[13]
                , (androidx.recyclerview.widget.RecyclerView) bindings[25]
                , (com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped) bindings[14]
                , (androidx.core.widget.NestedScrollView) bindings[0]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[28]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[29]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[24]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[23]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[20]
                , (com.selvifen.controlsmodule.CustomTextView) bindings[30]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[26]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[5]
                , (com.selvifen.controlsmodule.CustomTextView) bindings[3]
                , (com.selvifen.controlsmodule.CustomTextView) bindings[2]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[6]
                , (com.pelnora.dealer.app.customview.CustomButton) bindings[27]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[17]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[22]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[19]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[16]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[8]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[11]
                , (com.pelnora.dealer.app.customview.CustomTextView) bindings[10]
                , (android.view.View) bindings[31]
        );
        // Clears the tag on the root view (slot 0) that marked it during inflation. setRootTag
        // then stores this binding on the root, so the binding can later be found from that view.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, which here only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released; requestRebind schedules a later executeBindings rather
        // than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is accepted, nothing is stored, and the
        // result is true for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; there are no expressions to evaluate and no view is written.
            mDirtyFlags = 0;
        }
    }

}
