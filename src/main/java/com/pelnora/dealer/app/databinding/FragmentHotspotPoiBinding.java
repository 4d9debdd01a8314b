/*
 * Declares typed fields for the six views with ids in the hotspot point-of-interest layout, plus
 * static factories that inflate or bind R.layout.fragment_hotspot_poi. Each factory forwards to
 * ViewDataBinding.inflateInternal or bind and supplies DataBindingUtil.getDefaultComponent() when
 * no component is passed. The concrete subclass fills the fields through the protected
 * constructor. The layout's root has no field here; callers reach it through getRoot().
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class FragmentHotspotPoiBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout mainLytCi;

    @NonNull
    public final CustomRecyclerview_Revamped rvHotspot;

    /**
     * This CustomTextView is the com.pelnora.dealer.app.customview class, not the
     * com.selvifen.controlsmodule one used by the transfer-stock binding.
     */
    @NonNull
    public final CustomTextView tvHotspotCode;

    @NonNull
    public final CustomTextView tvHotspotName;

    @NonNull
    public final CustomTextView tvHotspotNear;

    @NonNull
    public final CustomTextView tvHotspotSite;

    /**
     * Parameters follow field-name order, which the subclass's casts must match. The four text
     * views share a type, so a swap between them would still compile.
     */
    protected FragmentHotspotPoiBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout mainLytCi, CustomRecyclerview_Revamped rvHotspot,
        CustomTextView tvHotspotCode, CustomTextView tvHotspotName, CustomTextView tvHotspotNear,
        CustomTextView tvHotspotSite) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainLytCi = mainLytCi;
        this.rvHotspot = rvHotspot;
        this.tvHotspotCode = tvHotspotCode;
        this.tvHotspotName = tvHotspotName;
        this.tvHotspotNear = tvHotspotNear;
        this.tvHotspotSite = tvHotspotSite;
    }

    /**
     * When attachToRoot is true, the tree is added to root; otherwise root only supplies layout
     * params for the top view.
     */
    @NonNull
    public static FragmentHotspotPoiBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, using the default component.
     */
    @NonNull
    public static FragmentHotspotPoiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHotspotPoiBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_hotspot_poi, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentHotspotPoiBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_hotspot_poi, null, false, component);
    }

    /**
     * The view must be the root of fragment_hotspot_poi, since the result is cast to this type.
     */
    public static FragmentHotspotPoiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHotspotPoiBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentHotspotPoiBinding)bind(component, view, R.layout.fragment_hotspot_poi);
    }
}
