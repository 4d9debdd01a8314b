/*
 * Holds typed references to the twelve views of fragment_stock_order_cart so screen code can use
 * them directly. They are two CardViews, two ConstraintLayouts, a search CustomEditText with an
 * ImageView, a CustomRecyclerview_Revamped list, a RelativeLayout and four text views. Static
 * inflate and bind methods resolve that layout id and return the concrete binding, whose
 * constructor supplies these views from its mapped array. Overloads without a component add
 * DataBindingUtil's default and forward to the deprecated forms, which take the component as an
 * Object.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class FragmentStockOrderCartBinding extends ViewDataBinding {
    /**
     * Holds the layout's root view, which the concrete binding reads from slot 0, not a nested
     * container.
     */
    @NonNull
    public final ConstraintLayout clMainStockOrderCart;
    @NonNull
    public final ConstraintLayout clStockOrderCart;
    @NonNull
    public final CardView cvPriceStockOrderCart;
    @NonNull
    public final CardView cvStockOrderCart;
    @NonNull
    public final CustomEditText etSearch;
    @NonNull
    public final ImageView ivSearchOrderStockOrderCart;
    @NonNull
    public final CustomRecyclerview_Revamped rvStockOrderCart;
    @NonNull
    public final RelativeLayout searchOrderStockOrderCart;
    @NonNull
    public final CustomTextView tvOrder;
    /**
     * This title uses com.selvifen.controlsmodule.CustomTextView, while the other three text views
     * use the app's customview CustomTextView, so their methods may differ.
     */
    @NonNull
    public final com.selvifen.controlsmodule.CustomTextView tvTitleStockOrderCart;
    @NonNull
    public final CustomTextView tvTotalPrice;
    @NonNull
    public final CustomTextView tvTotalPriceTitleStockOrderCart;
    /**
     * Stored in alphabetical field order. Two ConstraintLayouts, two CardViews and three app
     * CustomTextViews share types, so swapping them compiles but binds the wrong view.
     */
    protected FragmentStockOrderCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clMainStockOrderCart, ConstraintLayout clStockOrderCart,
            CardView cvPriceStockOrderCart, CardView cvStockOrderCart, CustomEditText etSearch,
            ImageView ivSearchOrderStockOrderCart,
            CustomRecyclerview_Revamped rvStockOrderCart, RelativeLayout searchOrderStockOrderCart,
            CustomTextView tvOrder, com.selvifen.controlsmodule.CustomTextView tvTitleStockOrderCart,
            CustomTextView tvTotalPrice, CustomTextView tvTotalPriceTitleStockOrderCart) {
        // The concrete binding passes zero here, since the layout observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.clMainStockOrderCart = clMainStockOrderCart;
        this.clStockOrderCart = clStockOrderCart;
        this.cvPriceStockOrderCart = cvPriceStockOrderCart;
        this.cvStockOrderCart = cvStockOrderCart;
        this.etSearch = etSearch;
        this.ivSearchOrderStockOrderCart = ivSearchOrderStockOrderCart;
        this.rvStockOrderCart = rvStockOrderCart;
        this.searchOrderStockOrderCart = searchOrderStockOrderCart;
        this.tvOrder = tvOrder;
        this.tvTitleStockOrderCart = tvTitleStockOrderCart;
        this.tvTotalPrice = tvTotalPrice;
        this.tvTotalPriceTitleStockOrderCart = tvTotalPriceTitleStockOrderCart;
    }

    @NonNull
    public static FragmentStockOrderCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component registered through DataBindingUtil, which is null when none was set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStockOrderCartBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentStockOrderCartBinding bind(@NonNull View view) {
        // The view must be the root of an inflated fragment_stock_order_cart.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentStockOrderCartBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params for the new tree.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_stock_order_cart, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentStockOrderCartBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_stock_order_cart, null, false, component);
    }

    @Deprecated
    public static FragmentStockOrderCartBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the binding is looked up by the layout id
        // fragment_stock_order_cart.
        return (FragmentStockOrderCartBinding)bind(component, view, R.layout.fragment_stock_order_cart);
    }
}
