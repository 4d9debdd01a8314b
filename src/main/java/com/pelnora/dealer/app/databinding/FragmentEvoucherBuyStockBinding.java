/*
 * Exposes the buy-stock fragment layout's eight views as final typed fields. Static factories
 * either inflate R.layout.fragment_evoucher_buy_stock or bind a view that is already inflated.
 * Overloads without a component pass DataBindingUtil's default component onward. Every inflate
 * path ends in ViewDataBinding.inflateInternal and every bind path in ViewDataBinding.bind, with
 * the result cast to this type. FragmentEvoucherBuyStockBindingImpl fills the fields once through
 * the constructor, using views it looks up by id.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selvifen.controlsmodule.CustomTextView;
import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;

public abstract class FragmentEvoucherBuyStockBinding extends ViewDataBinding {

    /**
     * Arguments come in alphabetical field order, not layout order. _localFieldCount is the number
     * of observable fields the subclass tracks, which is zero for
     * FragmentEvoucherBuyStockBindingImpl.
     */
    protected FragmentEvoucherBuyStockBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardViewEVoucher, ConstraintLayout clMainBusStock, LinearLayout llError, NestedScrollView nestedScrollViewBuyStock, CustomRecyclerview_Revamped rvBuyStock, TabLayout tabLayoutBuyStock, CustomTextView tvBuyStocktxt, ViewPager2 viewPagerBuyStock) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardViewEVoucher = cardViewEVoucher;
        this.clMainBusStock = clMainBusStock;
        this.llError = llError;
        this.nestedScrollViewBuyStock = nestedScrollViewBuyStock;
        this.rvBuyStock = rvBuyStock;
        this.tabLayoutBuyStock = tabLayoutBuyStock;
        this.tvBuyStocktxt = tvBuyStocktxt;
        this.viewPagerBuyStock = viewPagerBuyStock;
    }

    @NonNull
    public final CardView cardViewEVoucher;

    @NonNull
    public final ConstraintLayout clMainBusStock;

    @NonNull
    public final LinearLayout llError;

    /**
     * Root of the layout, taken from slot 0 of the mapped bindings array.
     */
    @NonNull
    public final NestedScrollView nestedScrollViewBuyStock;

    @NonNull
    public final CustomRecyclerview_Revamped rvBuyStock;

    @NonNull
    public final TabLayout tabLayoutBuyStock;

    @NonNull
    public final CustomTextView tvBuyStocktxt;

    @NonNull
    public final ViewPager2 viewPagerBuyStock;

    @NonNull
    public static FragmentEvoucherBuyStockBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false by way of the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEvoucherBuyStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a null root there is nothing to attach to, so attachToRoot then has no effect on
        // where the views end up.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEvoucherBuyStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentEvoucherBuyStockBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_evoucher_buy_stock, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentEvoucherBuyStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentEvoucherBuyStockBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_evoucher_buy_stock, null, false, component);
    }

    /**
     * The view must be the root of an inflated fragment_evoucher_buy_stock layout, because the
     * result is cast to this type.
     */
    public static FragmentEvoucherBuyStockBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEvoucherBuyStockBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentEvoucherBuyStockBinding) ViewDataBinding.bind(component, view, R.layout.fragment_evoucher_buy_stock);
    }
}
