/*
 * Declares non-null handles to ten views of the fragment_stock_order_tracking layout, plus the
 * static entry points that produce a binding for it. Every inflate overload ends in
 * inflateInternal with that layout id. When the caller gives no binding component, the default
 * from DataBindingUtil is used. The bind methods wrap a view tree that is already inflated. A
 * concrete subclass resolves the views and passes them through the protected constructor, and the
 * final fields never change after that.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public abstract class FragmentStockOrderTrackingBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMainStockOrderCart;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clStockOrderCart;

    @NonNull
    public final androidx.cardview.widget.CardView cvStockOrderCart;

    /**
     * Search input; it sits with ivSearch inside rlSearch in the layout.
     */
    @NonNull
    public final com.pelnora.dealer.app.controls.CustomEditText etSearch;

    @NonNull
    public final android.widget.ImageView ivSearch;

    @NonNull
    public final androidx.core.widget.NestedScrollView nestedScrollViewBundling;

    /**
     * Paging control that sits in the layout with rvStockOrder.
     */
    @NonNull
    public final com.pelnora.dealer.app.controls.pagination.PaginationControl paginationControl;

    @NonNull
    public final android.widget.RelativeLayout rlSearch;

    @NonNull
    public final com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped rvStockOrder;

    @NonNull
    public final com.selvifen.controlsmodule.CustomTextView tvTitleStockOrderCart;

    /**
     * _localFieldCount is the number of observable fields the base class tracks; the subclass in
     * this document passes 0. Each view argument is stored as given.
     */
    protected FragmentStockOrderTrackingBinding(Object _bindingComponent, View _root,
        int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clMainStockOrderCart,
        androidx.constraintlayout.widget.ConstraintLayout clStockOrderCart,
        androidx.cardview.widget.CardView cvStockOrderCart,
        com.pelnora.dealer.app.controls.CustomEditText etSearch, android.widget.ImageView ivSearch,
        androidx.core.widget.NestedScrollView nestedScrollViewBundling,
        com.pelnora.dealer.app.controls.pagination.PaginationControl paginationControl,
        android.widget.RelativeLayout rlSearch,
        com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped rvStockOrder,
        com.selvifen.controlsmodule.CustomTextView tvTitleStockOrderCart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clMainStockOrderCart = clMainStockOrderCart;
        this.clStockOrderCart = clStockOrderCart;
        this.cvStockOrderCart = cvStockOrderCart;
        this.etSearch = etSearch;
        this.ivSearch = ivSearch;
        this.nestedScrollViewBundling = nestedScrollViewBundling;
        this.paginationControl = paginationControl;
        this.rlSearch = rlSearch;
        this.rvStockOrder = rvStockOrder;
        this.tvTitleStockOrderCart = tvTitleStockOrderCart;
    }

    /**
     * root supplies layout parameters; attachToRoot decides whether the inflated tree is added to
     * root, as with LayoutInflater.
     */
    @NonNull
    public static FragmentStockOrderTrackingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * component may be null and is passed unchanged to inflateInternal.
     */
    @Deprecated
    @NonNull
    public static FragmentStockOrderTrackingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentStockOrderTrackingBinding>inflateInternal(inflater, R.layout.fragment_stock_order_tracking, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and leaves the tree detached.
     */
    @NonNull
    public static FragmentStockOrderTrackingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentStockOrderTrackingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentStockOrderTrackingBinding>inflateInternal(inflater, R.layout.fragment_stock_order_tracking, null, false, component);
    }

    /**
     * view must be the root of a tree inflated from fragment_stock_order_tracking; the default
     * component is used.
     */
    public static FragmentStockOrderTrackingBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStockOrderTrackingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the base bind having been given this layout id.
        return (FragmentStockOrderTrackingBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.fragment_stock_order_tracking);
    }
}
