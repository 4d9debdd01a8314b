/*
 * Holds typed references to the views of fragment_sp_perdana so screen code can use them without
 * looking them up by id. Among them are two CustomEditText inputs, a RecyclerView carousel, and a
 * TabLayout next to a ViewPager2. The static inflate and bind methods resolve that layout id and
 * return a concrete binding, and that binding passes the views from its mapped array into the
 * protected constructor. Overloads without a component fill in DataBindingUtil's default and
 * forward to the deprecated forms, which call ViewDataBinding directly. Each field is final and
 * set once, in the constructor.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class FragmentSpPerdanaBinding extends ViewDataBinding {
    @NonNull
    public final CustomEditText etMobileNumber;
    @NonNull
    public final CustomEditText etPrefix;
    @NonNull
    public final FrameLayout hotPromoCarouselFL;
    @NonNull
    public final ImageView ivContact;
    @NonNull
    public final ImageView ivSearchHotPromo;
    @NonNull
    public final LinearLayout llError;
    @NonNull
    public final LinearLayout llMainDataPack;
    @NonNull
    public final LinearLayout llMobileNumberDealer;
    @NonNull
    public final LinearLayout llSearchHotPromo;
    /**
     * Its type is RelativeLayout, so only RelativeLayout and ViewGroup calls apply to it.
     */
    @NonNull
    public final RelativeLayout llTransactionBottomView;
    @NonNull
    public final MaterialCardView mcvVJ;
    @NonNull
    public final RelativeLayout mobileNumberDealerLayout;
    @NonNull
    public final NestedScrollView nestedScrollViewDataPackages;
    @NonNull
    public final CustomTextView pageTitle1;
    @NonNull
    public final ProgressBar progressBarHotPromo;
    @NonNull
    public final RecyclerView rvHotPromoCarousel;
    /**
     * This field holds a LinearLayout; the TabLayout widget itself is tlDatapacks.
     */
    @NonNull
    public final LinearLayout tabLayout;
    @NonNull
    public final ConstraintLayout titleConstraintLayout;
    @NonNull
    public final TabLayout tlDatapacks;
    @NonNull
    public final CustomTextView tvAchievementUpdate;
    @NonNull
    public final CustomTextView tvScanQRCode;
    @NonNull
    public final ViewPager2 vpDatapacks;
    /**
     * Arguments arrive in alphabetical field order and are stored as they come. Several share a
     * type: five LinearLayouts, three CustomTextViews, two ImageViews and two CustomEditTexts. A
     * subclass that swaps two of them still compiles but binds the wrong view.
     */
    protected FragmentSpPerdanaBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CustomEditText etMobileNumber, CustomEditText etPrefix, FrameLayout hotPromoCarouselFL,
            ImageView ivContact, ImageView ivSearchHotPromo, LinearLayout llError,
            LinearLayout llMainDataPack, LinearLayout llMobileNumberDealer,
            LinearLayout llSearchHotPromo, RelativeLayout llTransactionBottomView,
            MaterialCardView mcvVJ, RelativeLayout mobileNumberDealerLayout,
            NestedScrollView nestedScrollViewDataPackages, CustomTextView pageTitle1,
            ProgressBar progressBarHotPromo, RecyclerView rvHotPromoCarousel, LinearLayout tabLayout,
            ConstraintLayout titleConstraintLayout, TabLayout tlDatapacks,
            CustomTextView tvAchievementUpdate, CustomTextView tvScanQRCode,
            ViewPager2 vpDatapacks) {
        // The local field count sets how many observable slots the base class tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.etMobileNumber = etMobileNumber;
        this.etPrefix = etPrefix;
        this.hotPromoCarouselFL = hotPromoCarouselFL;
        this.ivContact = ivContact;
        this.ivSearchHotPromo = ivSearchHotPromo;
        this.llError = llError;
        this.llMainDataPack = llMainDataPack;
        this.llMobileNumberDealer = llMobileNumberDealer;
        this.llSearchHotPromo = llSearchHotPromo;
        this.llTransactionBottomView = llTransactionBottomView;
        this.mcvVJ = mcvVJ;
        this.mobileNumberDealerLayout = mobileNumberDealerLayout;
        this.nestedScrollViewDataPackages = nestedScrollViewDataPackages;
        this.pageTitle1 = pageTitle1;
        this.progressBarHotPromo = progressBarHotPromo;
        this.rvHotPromoCarousel = rvHotPromoCarousel;
        this.tabLayout = tabLayout;
        this.titleConstraintLayout = titleConstraintLayout;
        this.tlDatapacks = tlDatapacks;
        this.tvAchievementUpdate = tvAchievementUpdate;
        this.tvScanQRCode = tvScanQRCode;
        this.vpDatapacks = vpDatapacks;
    }

    @NonNull
    public static FragmentSpPerdanaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component registered through DataBindingUtil.setDefaultComponent, which is null
        // when none was set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSpPerdanaBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so a parent's layout params are not applied to the
        // inflated root.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSpPerdanaBinding bind(@NonNull View view) {
        // The view must be the root of an inflated fragment_sp_perdana, since the lookup is keyed
        // by that layout id.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSpPerdanaBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new tree is added to root; with false, root only supplies
        // layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sp_perdana, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentSpPerdanaBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        // Inflates detached, with null as root and attachToRoot false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sp_perdana, null, false, component);
    }

    @Deprecated
    public static FragmentSpPerdanaBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the binding is chosen by the layout id fragment_sp_perdana.
        return (FragmentSpPerdanaBinding)bind(component, view, R.layout.fragment_sp_perdana);
    }
}
