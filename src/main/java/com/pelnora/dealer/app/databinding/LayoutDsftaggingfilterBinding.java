/*
 * Exposes the views of the layout_dsftaggingfilter layout as public fields. The static inflate and
 * bind overloads all reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with that
 * layout id. Overloads without a component pass DataBindingUtil.getDefaultComponent(). The
 * concrete subclass finds the views and passes them to the protected constructor, which only
 * stores them.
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

import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class LayoutDsftaggingfilterBinding extends ViewDataBinding {
    @NonNull
    public final CustomEditText customerMobileFilterET;
    @NonNull
    public final CustomEditText etPrefix;
    /**
     * Despite its name, ivSearch is typed as a CustomTextView, so it offers text-view methods, not
     * image ones.
     */
    @NonNull
    public final CustomTextView ivSearch;
    @NonNull
    public final LinearLayout llNostatus;
    @NonNull
    public final LinearLayout llSpinner;
    @NonNull
    public final RelativeLayout mobileNumberDealerLayout;
    /**
     * periodFromDateET and periodToDateET are CustomTextViews, unlike the two CustomEditText
     * fields above.
     */
    @NonNull
    public final CustomTextView periodFromDateET;
    @NonNull
    public final CustomTextView periodToDateET;

    /**
     * The root MaterialCardView has no field or parameter here. Parameters are positional, and
     * pairs share types, so a reorder that keeps types compiles yet misassigns views.
     */
    protected LayoutDsftaggingfilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomEditText customerMobileFilterET
        , CustomEditText etPrefix
        , CustomTextView ivSearch
        , LinearLayout llNostatus
        , LinearLayout llSpinner
        , RelativeLayout mobileNumberDealerLayout
        , CustomTextView periodFromDateET
        , CustomTextView periodToDateET
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customerMobileFilterET = customerMobileFilterET;
        this.etPrefix = etPrefix;
        this.ivSearch = ivSearch;
        this.llNostatus = llNostatus;
        this.llSpinner = llSpinner;
        this.mobileNumberDealerLayout = mobileNumberDealerLayout;
        this.periodFromDateET = periodFromDateET;
        this.periodToDateET = periodToDateET;
    }

    @NonNull
    public static LayoutDsftaggingfilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDsftaggingfilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDsftaggingfilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root, if given, supplies layout params, and attachToRoot says whether the inflated view
        // is added to it.
        return ((LayoutDsftaggingfilterBinding)ViewDataBinding.inflateInternal(inflater, com.pelnora.dealer.app.R.layout.layout_dsftaggingfilter, root, attachToRoot, bindingComponent));
    }

    @NonNull
    @Deprecated
    public static LayoutDsftaggingfilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ((LayoutDsftaggingfilterBinding)ViewDataBinding.inflateInternal(inflater, com.pelnora.dealer.app.R.layout.layout_dsftaggingfilter, null, false, bindingComponent));
    }

    /**
     * The view should be the root of a layout_dsftaggingfilter layout, since that layout id is
     * passed on.
     */
    public static LayoutDsftaggingfilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDsftaggingfilterBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LayoutDsftaggingfilterBinding)ViewDataBinding.bind(bindingComponent, view, com.pelnora.dealer.app.R.layout.layout_dsftaggingfilter);
    }

}
