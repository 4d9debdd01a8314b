/*
 * Gives typed access to the six views of the fragment_quiz_form layout, a LinearLayout, three
 * CustomTextView labels and two plain Views, each a public final field set once by the
 * constructor. The static inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one. Those overloads cast what
 * ViewDataBinding returns for the fragment_quiz_form layout id.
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

import com.selvifen.controlsmodule.CustomTextView;
import com.pelnora.dealer.app.R;

/**
 * Binding for fragment_quiz_form. Its CustomTextView comes from com.selvifen.controlsmodule, not
 * the app's customview package used by the program material bindings.
 */
public abstract class FragmentQuizFormBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llInnerView;

  @NonNull
  public final CustomTextView tvQuiz;

  @NonNull
  public final CustomTextView tvQuizName;

  @NonNull
  public final CustomTextView tvSubmit;

  /**
   * Only view1 and view3 are fields here; the subclass fills view1 from slot 4 and view3 from slot
   * 1.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view3;

  /**
   * The three CustomTextView parameters share one type, so passing them out of order would compile
   * and silently swap tvQuiz, tvQuizName and tvSubmit.
   */
  protected FragmentQuizFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llInnerView, CustomTextView tvQuiz, CustomTextView tvQuizName,
      CustomTextView tvSubmit, View view1, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llInnerView = llInnerView;
    this.tvQuiz = tvQuiz;
    this.tvQuizName = tvQuizName;
    this.tvSubmit = tvSubmit;
    this.view1 = view1;
    this.view3 = view3;
  }

  @NonNull
  public static FragmentQuizFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the tree is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQuizFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentQuizFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQuizFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentQuizFormBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_quiz_form, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentQuizFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, leaving the returned root without parent layout
    // parameters.
    return (FragmentQuizFormBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_quiz_form, null, false, component);
  }

  @Deprecated
  public static FragmentQuizFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a root inflated from fragment_quiz_form.
    return (FragmentQuizFormBinding)ViewDataBinding.bind(component, view, R.layout.fragment_quiz_form);
  }
}
