/*
 * Holds typed references to the views of fragment_stock_order_main: two ImageViews, a
 * CustomTextView, a TabLayout with a ViewPager2, layout containers and one plain View. Static
 * inflate and bind methods resolve that layout id through ViewDataBinding and return a concrete
 * binding, which supplies these views to the protected constructor. Overloads without a component
 * fill in DataBindingUtil's default component.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class FragmentStockOrderMainBinding extends ViewDataBinding {
    @NonNull
    public final ImageView cartIV;
    @NonNull
    public final ConstraintLayout clStockOrderMain;
    @NonNull
    public final LinearLayout llError;
    @NonNull
    public final RelativeLayout rlTabMain;
    @NonNull
    public final TabLayout tabOrderStock;
    @NonNull
    public final LinearLayout titleLinearLayout;
    @NonNull
    public final ImageView trackOrderIV;
    @NonNull
    public final CustomTextView tvCartCount;
    /**
     * Typed as plain View, so only base View methods are available without a cast.
     */
    @NonNull
    public final View view3;
    @NonNull
    public final ViewPager2 viewPagerOrderStock;
    /**
     * Stored in alphabetical field order. cartIV and trackOrderIV share ImageView, and llError and
     * titleLinearLayout share LinearLayout, so swapped arguments compile but bind the wrong views.
     */
    protected FragmentStockOrderMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView cartIV, ConstraintLayout clStockOrderMain, LinearLayout llError,
            RelativeLayout rlTabMain, TabLayout tabOrderStock, LinearLayout titleLinearLayout,
            ImageView trackOrderIV, CustomTextView tvCartCount, View view3,
            ViewPager2 viewPagerOrderStock) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cartIV = cartIV;
        this.clStockOrderMain = clStockOrderMain;
        this.llError = llError;
        this.rlTabMain = rlTabMain;
        this.tabOrderStock = tabOrderStock;
        this.titleLinearLayout = titleLinearLayout;
        this.trackOrderIV = trackOrderIV;
        this.tvCartCount = tvCartCount;
        this.view3 = view3;
        this.viewPagerOrderStock = viewPagerOrderStock;
    }

    @NonNull
    public static FragmentStockOrderMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component registered through DataBindingUtil, which is null when none was set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStockOrderMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: no parent, no attach.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentStockOrderMainBinding bind(@NonNull View view) {
        // The view must be the root of an inflated fragment_stock_order_main.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentStockOrderMainBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_stock_order_main, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentStockOrderMainBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_stock_order_main, null, false, component);
    }

    @Deprecated
    public static FragmentStockOrderMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the binding is looked up by the layout id
        // fragment_stock_order_main.
        return (FragmentStockOrderMainBinding)bind(component, view, R.layout.fragment_stock_order_main);
    }
}
