/*
 * Gives typed access to eleven views of the hotspot visit-plan layout, stored as public final
 * fields that are set once in the constructor. The static bind and inflate methods find or inflate
 * fragment_visit_by_plan_hotspot through the data binding library and cast the result to this
 * type. Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, which do the work.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.customview.CustomTextView;

/**
 * FragmentVisitByPlanHotspotBindingImpl is the concrete form. It passes the views in the order of
 * this constructor's parameters.
 */
public abstract class FragmentVisitByPlanHotspotBinding extends ViewDataBinding {
  @NonNull
  public final CardView carviewCategories;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final LinearLayout mainLytCi;

  @NonNull
  public final RadioGroup rgCategories;

  @NonNull
  public final RelativeLayout rlCategoriesMenu;

  @NonNull
  public final CustomRecyclerview_Revamped rvHotspot;

  @NonNull
  public final CustomTextView tvHotspotCode;

  @NonNull
  public final CustomTextView tvHotspotName;

  @NonNull
  public final CustomTextView tvHotspotNear;

  @NonNull
  public final CustomTextView tvHotspotSite;

  @NonNull
  public final CustomTextView tvHotspotTotal;

  /**
   * _localFieldCount is passed on to the base class, and the concrete class gives 0. Each view
   * argument is stored unchanged in its final field.
   */
  protected FragmentVisitByPlanHotspotBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView carviewCategories, ImageView ivMenu, LinearLayout mainLytCi,
      RadioGroup rgCategories, RelativeLayout rlCategoriesMenu,
      CustomRecyclerview_Revamped rvHotspot, CustomTextView tvHotspotCode,
      CustomTextView tvHotspotName, CustomTextView tvHotspotNear, CustomTextView tvHotspotSite,
      CustomTextView tvHotspotTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carviewCategories = carviewCategories;
    this.ivMenu = ivMenu;
    this.mainLytCi = mainLytCi;
    this.rgCategories = rgCategories;
    this.rlCategoriesMenu = rlCategoriesMenu;
    this.rvHotspot = rvHotspot;
    this.tvHotspotCode = tvHotspotCode;
    this.tvHotspotName = tvHotspotName;
    this.tvHotspotNear = tvHotspotNear;
    this.tvHotspotSite = tvHotspotSite;
    this.tvHotspotTotal = tvHotspotTotal;
  }

  /**
   * Wraps a view that was already inflated from the hotspot layout, using the default component.
   */
  public static FragmentVisitByPlanHotspotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVisitByPlanHotspotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root may be null, and attachToRoot decides whether the new tree
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVisitByPlanHotspotBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so it has to be a binding made for
    // fragment_visit_by_plan_hotspot.
    return (FragmentVisitByPlanHotspotBinding)bind(component, view, R.layout.fragment_visit_by_plan_hotspot);
  }

  @Deprecated
  @NonNull
  public static FragmentVisitByPlanHotspotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the hotspot layout. When attachToRoot is false, root only supplies layout
    // parameters and the tree is not added to it.
    return (FragmentVisitByPlanHotspotBinding)inflateInternal(inflater, R.layout.fragment_visit_by_plan_hotspot, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVisitByPlanHotspotBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVisitByPlanHotspotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return (FragmentVisitByPlanHotspotBinding)inflateInternal(inflater, R.layout.fragment_visit_by_plan_hotspot, null, false, component);
  }
}
