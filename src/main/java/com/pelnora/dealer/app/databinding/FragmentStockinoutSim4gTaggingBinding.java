/*
 * Declares typed handles to a TabLayout and a ViewPager from the fragment_stockinout_sim4g_tagging
 * layout, plus static factories for the binding. The inflate overloads forward to inflateInternal
 * with that layout id, filling in the default binding component when none is given. The bind
 * methods attach to an already inflated root view. A subclass resolves the two views and hands
 * them to the protected constructor.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public abstract class FragmentStockinoutSim4gTaggingBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.tabs.TabLayout tlInOut;

    /**
     * This is the older androidx.viewpager ViewPager, not ViewPager2.
     */
    @NonNull
    public final androidx.viewpager.widget.ViewPager vpInOut;

    /**
     * Both views are stored as given; _localFieldCount goes to the base class.
     */
    protected FragmentStockinoutSim4gTaggingBinding(Object _bindingComponent, View _root,
        int _localFieldCount, com.google.android.material.tabs.TabLayout tlInOut,
        androidx.viewpager.widget.ViewPager vpInOut) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tlInOut = tlInOut;
        this.vpInOut = vpInOut;
    }

    /**
     * attachToRoot controls whether the inflated tree is added to root.
     */
    @NonNull
    public static FragmentStockinoutSim4gTaggingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * component may be null and is forwarded unchanged.
     */
    @Deprecated
    @NonNull
    public static FragmentStockinoutSim4gTaggingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentStockinoutSim4gTaggingBinding>inflateInternal(inflater, R.layout.fragment_stockinout_sim4g_tagging, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, detached.
     */
    @NonNull
    public static FragmentStockinoutSim4gTaggingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentStockinoutSim4gTaggingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentStockinoutSim4gTaggingBinding>inflateInternal(inflater, R.layout.fragment_stockinout_sim4g_tagging, null, false, component);
    }

    /**
     * view must be the root of a fragment_stockinout_sim4g_tagging tree.
     */
    public static FragmentStockinoutSim4gTaggingBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStockinoutSim4gTaggingBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentStockinoutSim4gTaggingBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.fragment_stockinout_sim4g_tagging);
    }
}
