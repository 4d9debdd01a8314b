/*
 * Gives typed access to the ten views of the visit-plan layout, stored as public final fields by
 * the constructor. The static bind and inflate methods find or inflate fragment_visit_by_plan
 * through the data binding library and cast the result to this type. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which do the
 * work.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.customview.CustomTextView;

/**
 * FragmentVisitByPlanBindingImpl is the concrete form. It supplies the views in the order of this
 * constructor's parameters.
 */
public abstract class FragmentVisitByPlanBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView btnStatus;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ConstraintLayout llView;

  @NonNull
  public final LinearLayout llstatus;

  @NonNull
  public final LinearLayout mainLytCi;

  @NonNull
  public final CustomRecyclerview_Revamped rvVisitPlanList;

  @NonNull
  public final CustomTextView tvDateTime;

  @NonNull
  public final CustomTextView tvLocationCount;

  @NonNull
  public final CustomTextView tvPlanDate;

  @NonNull
  public final CustomTextView tvPlanVisit;

  /**
   * Each view is stored as given. The fields are final, so the references stay fixed for the life
   * of the binding.
   */
  protected FragmentVisitByPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView btnStatus, LinearLayout llRoot, ConstraintLayout llView, LinearLayout llstatus,
      LinearLayout mainLytCi, CustomRecyclerview_Revamped rvVisitPlanList, CustomTextView tvDateTime,
      CustomTextView tvLocationCount, CustomTextView tvPlanDate, CustomTextView tvPlanVisit) {
    // _localFieldCount goes to the base class; the concrete class passes 0 because nothing is
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStatus = btnStatus;
    this.llRoot = llRoot;
    this.llView = llView;
    this.llstatus = llstatus;
    this.mainLytCi = mainLytCi;
    this.rvVisitPlanList = rvVisitPlanList;
    this.tvDateTime = tvDateTime;
    this.tvLocationCount = tvLocationCount;
    this.tvPlanDate = tvPlanDate;
    this.tvPlanVisit = tvPlanVisit;
  }

  /**
   * Wraps a view that was already inflated from fragment_visit_by_plan, using the default
   * component.
   */
  public static FragmentVisitByPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVisitByPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVisitByPlanBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so it has to be a binding made for this layout id.
    return (FragmentVisitByPlanBinding)bind(component, view, R.layout.fragment_visit_by_plan);
  }

  @Deprecated
  @NonNull
  public static FragmentVisitByPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. attachToRoot decides whether the new tree is added to root or only uses it
    // for layout parameters.
    return (FragmentVisitByPlanBinding)inflateInternal(inflater, R.layout.fragment_visit_by_plan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVisitByPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVisitByPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return (FragmentVisitByPlanBinding)inflateInternal(inflater, R.layout.fragment_visit_by_plan, null, false, component);
  }
}
