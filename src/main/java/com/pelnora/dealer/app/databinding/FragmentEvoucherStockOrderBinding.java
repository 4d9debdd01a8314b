/*
 * Declares final, typed references to the nineteen views of the stock-order fragment layout, set
 * once through the protected constructor. Static factories either inflate
 * R.layout.fragment_evoucher_stock_order or bind an already inflated copy of it. Overloads without
 * a component forward DataBindingUtil's default component. Every inflate path ends in
 * ViewDataBinding.inflateInternal and every bind path in ViewDataBinding.bind, with the result
 * cast to this type. No data variables are declared here, so the class only carries view
 * references.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomRadioButton;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class FragmentEvoucherStockOrderBinding extends ViewDataBinding {

    /**
     * Arguments follow alphabetical field order. Several parameters share a type: two
     * CustomRadioButtons, two CustomEditTexts, two AppCompatImageViews, three LinearLayouts and
     * two CustomTextViews. A swapped argument among these compiles and silently puts the wrong
     * view in a field.
     */
    protected FragmentEvoucherStockOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomRadioButton cbhighestPrice, CustomRadioButton cblowestPrice, CustomEditText etPrductNamePricePack, CustomEditText etReloadAmount, AppCompatImageView ivAddReloadAmount, AppCompatImageView ivRemoveReloadAmount, LinearLayout llSearch, LinearLayout llSorting, LinearLayout llTransaction, MaterialCardView mcvTransaction, CustomTextView pageTitle, ProgressBar progressBarSearch, RadioGroup rgSorting, ConstraintLayout rlHeader, RelativeLayout rlSerach, CardView rlSorting, RecyclerView rvDynamicReloadDenominations, TextView tvErrorMessage, CustomTextView tvPayNow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbhighestPrice = cbhighestPrice;
        this.cblowestPrice = cblowestPrice;
        this.etPrductNamePricePack = etPrductNamePricePack;
        this.etReloadAmount = etReloadAmount;
        this.ivAddReloadAmount = ivAddReloadAmount;
        this.ivRemoveReloadAmount = ivRemoveReloadAmount;
        this.llSearch = llSearch;
        this.llSorting = llSorting;
        this.llTransaction = llTransaction;
        this.mcvTransaction = mcvTransaction;
        this.pageTitle = pageTitle;
        this.progressBarSearch = progressBarSearch;
        this.rgSorting = rgSorting;
        this.rlHeader = rlHeader;
        this.rlSerach = rlSerach;
        this.rlSorting = rlSorting;
        this.rvDynamicReloadDenominations = rvDynamicReloadDenominations;
        this.tvErrorMessage = tvErrorMessage;
        this.tvPayNow = tvPayNow;
    }

    @NonNull
    public final CustomRadioButton cbhighestPrice;

    @NonNull
    public final CustomRadioButton cblowestPrice;

    @NonNull
    public final CustomEditText etPrductNamePricePack;

    @NonNull
    public final CustomEditText etReloadAmount;

    @NonNull
    public final AppCompatImageView ivAddReloadAmount;

    @NonNull
    public final AppCompatImageView ivRemoveReloadAmount;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final LinearLayout llSorting;

    @NonNull
    public final LinearLayout llTransaction;

    @NonNull
    public final MaterialCardView mcvTransaction;

    @NonNull
    public final CustomTextView pageTitle;

    @NonNull
    public final ProgressBar progressBarSearch;

    @NonNull
    public final RadioGroup rgSorting;

    @NonNull
    public final ConstraintLayout rlHeader;

    @NonNull
    public final RelativeLayout rlSerach;

    @NonNull
    public final CardView rlSorting;

    /**
     * A plain RecyclerView, unlike the custom recycler views used in the buy-stock and stock-in
     * bindings.
     */
    @NonNull
    public final RecyclerView rvDynamicReloadDenominations;

    /**
     * A plain TextView rather than a CustomTextView.
     */
    @NonNull
    public final TextView tvErrorMessage;

    @NonNull
    public final CustomTextView tvPayNow;

    @NonNull
    public static FragmentEvoucherStockOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false through the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEvoucherStockOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component. When root is null, attachToRoot has nothing to attach
        // to.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEvoucherStockOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id makes inflateInternal build this layout. The cast requires that the
        // resulting binding is of this type.
        return (FragmentEvoucherStockOrderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_evoucher_stock_order, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentEvoucherStockOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument overload, with no parent and no attaching.
        return (FragmentEvoucherStockOrderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_evoucher_stock_order, null, false, component);
    }

    /**
     * The view must be the root of an inflated fragment_evoucher_stock_order layout for the cast
     * to hold.
     */
    public static FragmentEvoucherStockOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEvoucherStockOrderBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding.bind which layout the view is expected to be.
        return (FragmentEvoucherStockOrderBinding) ViewDataBinding.bind(component, view, R.layout.fragment_evoucher_stock_order);
    }
}
