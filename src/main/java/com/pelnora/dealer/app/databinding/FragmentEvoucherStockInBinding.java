/*
 * Holds final, typed references to the thirteen views of the stock-in fragment layout. Static
 * factories either inflate R.layout.fragment_evoucher_stock_in or bind an existing view of it.
 * Overloads without a component forward DataBindingUtil's default component. Inflate calls end in
 * ViewDataBinding.inflateInternal and bind calls in ViewDataBinding.bind, each cast to this type.
 * FragmentEvoucherStockInBindingImpl fills the fields by mapping the root's views by id and
 * passing them to the protected constructor.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.customview.CustomRadioButton;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class FragmentEvoucherStockInBinding extends ViewDataBinding {

    /**
     * Parameters follow alphabetical field order, so cbhighestPrice comes before cblowestPrice.
     * Both are CustomRadioButton, so swapping them at a call site would compile and silently
     * exchange the two buttons.
     */
    protected FragmentEvoucherStockInBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomRadioButton cbhighestPrice, CustomRadioButton cblowestPrice, ConstraintLayout clMainStockIn, CustomEditText etEVStockNameProduct, ImageView ivEVStockOutFilter, LinearLayout llError, NestedScrollView nestedScrollEVStock, CustomTextView pageTitle, CustomRecyclerview_Revamped recyclerViewEVStock, RadioGroup rgSorting, CardView sortingCardView, TabLayout tabLayoutEVStock, ViewPager2 viewPagerEVStock) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbhighestPrice = cbhighestPrice;
        this.cblowestPrice = cblowestPrice;
        this.clMainStockIn = clMainStockIn;
        this.etEVStockNameProduct = etEVStockNameProduct;
        this.ivEVStockOutFilter = ivEVStockOutFilter;
        this.llError = llError;
        this.nestedScrollEVStock = nestedScrollEVStock;
        this.pageTitle = pageTitle;
        this.recyclerViewEVStock = recyclerViewEVStock;
        this.rgSorting = rgSorting;
        this.sortingCardView = sortingCardView;
        this.tabLayoutEVStock = tabLayoutEVStock;
        this.viewPagerEVStock = viewPagerEVStock;
    }

    @NonNull
    public final CustomRadioButton cbhighestPrice;

    @NonNull
    public final CustomRadioButton cblowestPrice;

    @NonNull
    public final ConstraintLayout clMainStockIn;

    @NonNull
    public final CustomEditText etEVStockNameProduct;

    @NonNull
    public final ImageView ivEVStockOutFilter;

    @NonNull
    public final LinearLayout llError;

    /**
     * Root of the layout, passed in from mapped slot 0.
     */
    @NonNull
    public final NestedScrollView nestedScrollEVStock;

    /**
     * This CustomTextView is the app's customview class, not the controls-module type with the
     * same simple name used by the buy-stock binding. The import decides which type this field
     * holds.
     */
    @NonNull
    public final CustomTextView pageTitle;

    @NonNull
    public final CustomRecyclerview_Revamped recyclerViewEVStock;

    @NonNull
    public final RadioGroup rgSorting;

    @NonNull
    public final CardView sortingCardView;

    @NonNull
    public final TabLayout tabLayoutEVStock;

    @NonNull
    public final ViewPager2 viewPagerEVStock;

    @NonNull
    public static FragmentEvoucherStockInBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached, with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEvoucherStockInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is null, attachToRoot has nothing to attach to.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEvoucherStockInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentEvoucherStockInBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_evoucher_stock_in, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentEvoucherStockInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentEvoucherStockInBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_evoucher_stock_in, null, false, component);
    }

    /**
     * The cast assumes the view is the root of an inflated fragment_evoucher_stock_in layout.
     */
    public static FragmentEvoucherStockInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEvoucherStockInBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentEvoucherStockInBinding) ViewDataBinding.bind(component, view, R.layout.fragment_evoucher_stock_in);
    }
}
