/*
 * Gives typed access to the quiz main layout's tab strip, its plain view3 and its ViewPager2 page
 * container. Static methods either inflate fragment_quiz_main or attach to a view that is already
 * inflated. The short overloads add the default binding component and delegate to the deprecated
 * ones, which pass the layout resource to ViewDataBinding.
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

public abstract class FragmentQuizMainBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayoutQuizMain;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View view3;

  @NonNull
  public final ViewPager2 viewPagerQuizMain;

  /**
   * Stores the three references exactly as given; finding and casting them is the subclass's job.
   */
  protected FragmentQuizMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayoutQuizMain, View view3, ViewPager2 viewPagerQuizMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayoutQuizMain = tabLayoutQuizMain;
    this.view3 = view3;
    this.viewPagerQuizMain = viewPagerQuizMain;
  }

  @NonNull
  public static FragmentQuizMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil; this may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQuizMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentQuizMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQuizMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters, and attachToRoot decides whether the inflated
    // view is also added to it.
    return ViewDataBinding.<FragmentQuizMainBinding>inflateInternal(inflater, R.layout.fragment_quiz_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentQuizMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is not attached.
    return ViewDataBinding.<FragmentQuizMainBinding>inflateInternal(inflater, R.layout.fragment_quiz_main, null, false, component);
  }

  @Deprecated
  public static FragmentQuizMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from fragment_quiz_main.
    return (FragmentQuizMainBinding)bind(component, view, R.layout.fragment_quiz_main);
  }
}
