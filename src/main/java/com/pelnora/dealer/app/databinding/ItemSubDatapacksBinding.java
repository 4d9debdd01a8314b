/*
 * Exposes the views of the item_sub_datapacks layout as public final fields and offers static ways
 * to inflate or bind that layout. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout id, and every bind overload ends in ViewDataBinding.bind. The one-argument and
 * three-argument inflate forms and the one-argument bind form pass
 * DataBindingUtil.getDefaultComponent() as the component. The concrete subclass locates the views
 * and hands them to the protected constructor, which only stores them.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class ItemSubDatapacksBinding extends ViewDataBinding {
    /**
     * Root view of the layout, filled from slot 0 of the subclass's bindings array.
     */
    @NonNull
    public final RelativeLayout cvTopupReload;
    @NonNull
    public final LinearLayout llCustomerPrice;
    @NonNull
    public final LinearLayout llNewSp;
    @NonNull
    public final LinearLayout llmain;
    @NonNull
    public final CustomTextView tvActualPrice1;
    @NonNull
    public final CustomTextView tvAmount;
    @NonNull
    public final CustomTextView tvDesc;
    @NonNull
    public final CustomTextView tvDesc1;
    @NonNull
    public final CustomTextView tvDesc11;
    @NonNull
    public final CustomTextView tvDisclaimer;
    @NonNull
    public final CustomTextView tvPrice;
    @NonNull
    public final CustomTextView tvRecommendCustomerPrice;
    @NonNull
    public final CustomTextView tvStrickAmount;
    @NonNull
    public final CustomTextView tvTitle;
    @NonNull
    public final CustomTextView tvcustomerPrice;
    /**
     * viewGray and viewWhite are plain Views, filled from slots 16 and 15 respectively.
     */
    @NonNull
    public final View viewGray;
    @NonNull
    public final View viewWhite;

    /**
     * All arguments are positional, and thirteen of them share the CustomTextView type. Reordering
     * these parameters without changing the subclass call still compiles but stores views in the
     * wrong fields. Each field is assigned its argument unchanged.
     */
    protected ItemSubDatapacksBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout cvTopupReload
        , LinearLayout llCustomerPrice
        , LinearLayout llNewSp
        , LinearLayout llmain
        , CustomTextView tvActualPrice1
        , CustomTextView tvAmount
        , CustomTextView tvDesc
        , CustomTextView tvDesc1
        , CustomTextView tvDesc11
        , CustomTextView tvDisclaimer
        , CustomTextView tvPrice
        , CustomTextView tvRecommendCustomerPrice
        , CustomTextView tvStrickAmount
        , CustomTextView tvTitle
        , CustomTextView tvcustomerPrice
        , View viewGray
        , View viewWhite
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvTopupReload = cvTopupReload;
        this.llCustomerPrice = llCustomerPrice;
        this.llNewSp = llNewSp;
        this.llmain = llmain;
        this.tvActualPrice1 = tvActualPrice1;
        this.tvAmount = tvAmount;
        this.tvDesc = tvDesc;
        this.tvDesc1 = tvDesc1;
        this.tvDesc11 = tvDesc11;
        this.tvDisclaimer = tvDisclaimer;
        this.tvPrice = tvPrice;
        this.tvRecommendCustomerPrice = tvRecommendCustomerPrice;
        this.tvStrickAmount = tvStrickAmount;
        this.tvTitle = tvTitle;
        this.tvcustomerPrice = tvcustomerPrice;
        this.viewGray = viewGray;
        this.viewWhite = viewWhite;
    }

    @NonNull
    public static ItemSubDatapacksBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated view is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSubDatapacksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSubDatapacksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root, when given, supplies layout params for the inflated view, and attachToRoot decides
        // whether the view is added to it; the cast relies on inflateInternal returning this
        // layout's binding.
        return ((ItemSubDatapacksBinding)ViewDataBinding.inflateInternal(inflater, com.pelnora.dealer.app.R.layout.item_sub_datapacks, root, attachToRoot, bindingComponent));
    }

    @NonNull
    @Deprecated
    public static ItemSubDatapacksBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ((ItemSubDatapacksBinding)ViewDataBinding.inflateInternal(inflater, com.pelnora.dealer.app.R.layout.item_sub_datapacks, null, false, bindingComponent));
    }

    /**
     * The view is expected to be the root of an item_sub_datapacks layout, since that layout id is
     * passed on to ViewDataBinding.bind.
     */
    public static ItemSubDatapacksBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSubDatapacksBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemSubDatapacksBinding)ViewDataBinding.bind(bindingComponent, view, com.pelnora.dealer.app.R.layout.item_sub_datapacks);
    }

}
