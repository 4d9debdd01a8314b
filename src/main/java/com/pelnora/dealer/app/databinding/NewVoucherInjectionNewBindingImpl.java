/*
 * Concrete binding for new_voucher_injection_new. Its constructor has mapBindings walk the
 * inflated tree into a 43-slot array, guided by sViewsWithIds for views with ids and sIncludes for
 * the one included template_voucher_recyclerview layout, and then passes the slots to the parent
 * constructor. There are no variables, so the dirty flags only record that a pass is needed: bit 0
 * when the included binding reports a change, bit 1 from invalidateAll. executeBindings clears
 * both and forwards to the included binding, which also receives the lifecycle owner and each
 * invalidateAll.
 */
package com.pelnora.dealer.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.pelnora.dealer.app.R;

public class NewVoucherInjectionNewBindingImpl extends NewVoucherInjectionNewBinding  {

    /**
     * Describes the include: the view in slot 1 hosts the template_voucher_recyclerview layout,
     * and that layout's binding goes into slot 2.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot, 3 to 42; slots 0 to 2 hold the root, the include host and the
     * include's binding. Each slot must match the cast at that index in the private constructor,
     * e.g. cbByUnit is put at 19 and bindings[19] is passed as the cbByUnit argument.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 43 is the slot count, one more than the highest index 42, and must match the count given
        // to mapBindings in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(43);
        sIncludes.setIncludes(1, 
            new String[] {"template_voucher_recyclerview"},
            new int[] {2},
            new int[] {com.pelnora.dealer.app.R.layout.template_voucher_recyclerview});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clProgress, 3);
        sViewsWithIds.put(R.id.pb_content_bar, 4);
        sViewsWithIds.put(R.id.clMaterialCard, 5);
        sViewsWithIds.put(R.id.mcvVoucherInjection, 6);
        sViewsWithIds.put(R.id.clCard, 7);
        sViewsWithIds.put(R.id.customTextView, 8);
        sViewsWithIds.put(R.id.tlVoucherInjectionTopUp, 9);
        sViewsWithIds.put(R.id.llInjectionHistory, 10);
        sViewsWithIds.put(R.id.rlayout1, 11);
        sViewsWithIds.put(R.id.et_prduct_name_price_pack1, 12);
        sViewsWithIds.put(R.id.iv_search_name, 13);
        sViewsWithIds.put(R.id.ivFilter, 14);
        sViewsWithIds.put(R.id.nsvVoucerInjection, 15);
        sViewsWithIds.put(R.id.llRecyclerParent, 16);
        sViewsWithIds.put(R.id.rvVoucherInjectionList, 17);
        sViewsWithIds.put(R.id.llTransaction, 18);
        sViewsWithIds.put(R.id.cbByUnit, 19);
        sViewsWithIds.put(R.id.cbByRange, 20);
        sViewsWithIds.put(R.id.ll_by_unit, 21);
        sViewsWithIds.put(R.id.rv_new_transaction_list_unit, 22);
        sViewsWithIds.put(R.id.tvMaxLimitByUnit, 23);
        sViewsWithIds.put(R.id.tvCurrentlyAddedByUnit, 24);
        sViewsWithIds.put(R.id.ll_by_range, 25);
        sViewsWithIds.put(R.id.rv_new_transaction_list_range, 26);
        sViewsWithIds.put(R.id.tvMaxLimitByRange, 27);
        sViewsWithIds.put(R.id.tvCurrentlyAddedByRange, 28);
        sViewsWithIds.put(R.id.llTransactionBottomView, 29);
        sViewsWithIds.put(R.id.rl_tab_layout, 30);
        sViewsWithIds.put(R.id.tabLayout, 31);
        sViewsWithIds.put(R.id.tl_voucher, 32);
        sViewsWithIds.put(R.id.ll_serach, 33);
        sViewsWithIds.put(R.id.rl_serach, 34);
        sViewsWithIds.put(R.id.et_prduct_name_price_pack, 35);
        sViewsWithIds.put(R.id.ll_sorting, 36);
        sViewsWithIds.put(R.id.vp_voucher, 37);
        sViewsWithIds.put(R.id.rl_sorting, 38);
        sViewsWithIds.put(R.id.pageTitle, 39);
        sViewsWithIds.put(R.id.rgSorting, 40);
        sViewsWithIds.put(R.id.cblowestPrice, 41);
        sViewsWithIds.put(R.id.cbhighestPrice, 42);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public NewVoucherInjectionNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private NewVoucherInjectionNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed-field count, for the included binding; bindings[0], the root,
        // becomes nsvMainVoucherInjection.
        super(bindingComponent, root, 1
            , (com.pelnora.dealer.app.controls.CustomCheckBox) bindings[20]
            , (com.pelnora.dealer.app.controls.CustomCheckBox) bindings[19]
            , (com.pelnora.dealer.app.customview.CustomRadioButton) bindings[42]
            , (com.pelnora.dealer.app.customview.CustomRadioButton) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[8]
            , (com.pelnora.dealer.app.controls.CustomEditText) bindings[35]
            , (com.pelnora.dealer.app.controls.CustomEditText) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[29]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[39]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.RadioGroup) bindings[40]
            , (android.widget.RelativeLayout) bindings[34]
            , (androidx.cardview.widget.CardView) bindings[38]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.pelnora.dealer.app.customview.NewCustomRecyclerview) bindings[26]
            , (com.pelnora.dealer.app.customview.NewCustomRecyclerview) bindings[22]
            , (com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped) bindings[17]
            , (android.widget.LinearLayout) bindings[31]
            , (com.pelnora.dealer.app.databinding.TemplateVoucherRecyclerviewBinding) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[32]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[28]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[24]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[27]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[23]
            , (androidx.viewpager.widget.ViewPager) bindings[37]
            );
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        // Clears the tags that marked these views for mapBindings, leaving them free; setRootTag
        // then stores this binding on the root.
        this.mboundView1.setTag(null);
        this.nsvMainVoucherInjection.setTag(null);
        // Registers the included binding as observed field 0, so its changes arrive in
        // onFieldChange with localFieldId 0.
        setContainedBinding(this.templateVoucherRecyclerView);
        // Lets a later bind or DataBindingUtil.getBinding on the root find this instance instead
        // of building another.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to bit 1 alone instead of OR-ing it in, since a full pass covers a pending
     * bit 0. The included binding is invalidated as well, then requestRebind schedules
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // When run from the constructor, this overwrites the all-ones starting value of
                // mDirtyFlags with 0x2.
                mDirtyFlags = 0x2L;
        }
        templateVoucherRecyclerView.invalidateAll();
        requestRebind();
    }

    /**
     * Checks its own flags under the lock, then asks the included binding; e.g. flags of 0 with a
     * pending change in the template still give true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (templateVoucherRecyclerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * With nothing to bind, no value is stored; it returns true for any variableId and value,
     * including null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Forwards the owner so the included binding observes with the same lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        templateVoucherRecyclerView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only localFieldId 0, the included binding, is watched; any other id returns false and
     * requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTemplateVoucherRecyclerView((com.pelnora.dealer.app.databinding.TemplateVoucherRecyclerviewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 sets bit 0 (0x1) and returns true so a rebind follows; any other fieldId from
     * the template returns false here.
     */
    private boolean onChangeTemplateVoucherRecyclerView(com.pelnora.dealer.app.databinding.TemplateVoucherRecyclerviewBinding TemplateVoucherRecyclerView, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the flags before forwarding, so a change reported while the template executes sets a
     * fresh bit and leads to another pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work now, inside this pass, instead of waiting for
        // its own scheduled rebind.
        executeBindingsOn(templateVoucherRecyclerView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): templateVoucherRecyclerView
        flag 1 (0x2L): null
    flag mapping end*/
}
