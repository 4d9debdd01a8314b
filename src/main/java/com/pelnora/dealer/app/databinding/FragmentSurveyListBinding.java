/*
 * Abstract binding type for the survey list layout, exposing five of its views as final fields
 * that a subclass constructor sets once. The inflate and bind overloads without a component fill
 * in DataBindingUtil.getDefaultComponent. They forward to the deprecated overloads, which inflate
 * or bind R.layout.fragment_survey_list through ViewDataBinding.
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

public abstract class FragmentSurveyListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llSurveyList;

  @NonNull
  public final CustomRecyclerview_Revamped recyclerViewSurveyList;

  @NonNull
  public final CustomTextView tvEndPeriod;

  @NonNull
  public final CustomTextView tvSurveyAction;

  @NonNull
  public final CustomTextView tvSurveyName;

  /**
   * _localFieldCount is the number of observable fields the base class should track. Subclasses
   * must pass the views in exactly this parameter order.
   */
  protected FragmentSurveyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llSurveyList, CustomRecyclerview_Revamped recyclerViewSurveyList,
      CustomTextView tvEndPeriod, CustomTextView tvSurveyAction, CustomTextView tvSurveyName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSurveyList = llSurveyList;
    this.recyclerViewSurveyList = recyclerViewSurveyList;
    this.tvEndPeriod = tvEndPeriod;
    this.tvSurveyAction = tvSurveyAction;
    this.tvSurveyName = tvSurveyName;
  }

  @NonNull
  public static FragmentSurveyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with a null parent and attachToRoot
    // false, so the returned root is not added to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSurveyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSurveyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentSurveyListBinding>inflateInternal(inflater, R.layout.fragment_survey_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSurveyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSurveyListBinding>inflateInternal(inflater, R.layout.fragment_survey_list, null, false, component);
  }

  /**
   * Use this for a view already inflated from fragment_survey_list, such as a fragment's root,
   * instead of inflating a new one.
   */
  public static FragmentSurveyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSurveyListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSurveyListBinding)bind(component, view, R.layout.fragment_survey_list);
  }
}
