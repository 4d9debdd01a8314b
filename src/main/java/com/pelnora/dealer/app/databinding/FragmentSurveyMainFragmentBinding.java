/*
 * Abstract binding type for the survey main layout, exposing its TabLayout and ViewPager2 as final
 * fields that a subclass constructor fills. The inflate and bind overloads without a component use
 * DataBindingUtil.getDefaultComponent. They forward to the deprecated overloads, which reach
 * ViewDataBinding with R.layout.fragment_survey_main_fragment.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;

public abstract class FragmentSurveyMainFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayoutSurveyMain;

  @NonNull
  public final ViewPager2 viewPagerSurveyMain;

  /**
   * Subclasses pass the tab layout and then the pager, in this order. _localFieldCount tells the
   * base class how many observable fields to track.
   */
  protected FragmentSurveyMainFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayoutSurveyMain, ViewPager2 viewPagerSurveyMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayoutSurveyMain = tabLayoutSurveyMain;
    this.viewPagerSurveyMain = viewPagerSurveyMain;
  }

  @NonNull
  public static FragmentSurveyMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false through the two-argument overload, so the
    // caller attaches the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSurveyMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSurveyMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the parent still supplies layout parameters but the
    // view is not added to it.
    return ViewDataBinding.<FragmentSurveyMainFragmentBinding>inflateInternal(inflater, R.layout.fragment_survey_main_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSurveyMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSurveyMainFragmentBinding>inflateInternal(inflater, R.layout.fragment_survey_main_fragment, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentSurveyMainFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSurveyMainFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSurveyMainFragmentBinding)bind(component, view, R.layout.fragment_survey_main_fragment);
  }
}
