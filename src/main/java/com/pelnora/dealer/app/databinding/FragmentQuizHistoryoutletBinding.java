/*
 * Gives typed access to the eight views of the fragment_quiz_historyoutlet layout: a CardView, a
 * CustomRecyclerView, four CustomTextView labels and two CustomEditText fields. Each one is a
 * public final field set once by the constructor. The static inflate and bind overloads without a
 * component hand DataBindingUtil.getDefaultComponent() to the overloads that take one. Those
 * overloads cast what ViewDataBinding returns for the fragment_quiz_historyoutlet layout id.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvifen.controlsmodule.CustomEditText;
import com.selvifen.controlsmodule.CustomTextView;
import com.selvifen.controlsmodule.customrecycler.CustomRecyclerView;
import com.pelnora.dealer.app.R;

public abstract class FragmentQuizHistoryoutletBinding extends ViewDataBinding {
  @NonNull
  public final CardView cbOtherProgram;

  /**
   * This is the controlsmodule CustomRecyclerView, a different class from the CustomRecyclerview
   * held by FragmentProgramMaterialBinding.
   */
  @NonNull
  public final CustomRecyclerView recyclerViewQuizHistory;

  @NonNull
  public final CustomTextView tvQuizHistoryAmountRewards;

  /**
   * tvQuizHistoryEndData is a CustomTextView while tvQuizHistoryEndDate below is a CustomEditText;
   * the names differ by one letter, so check the type before choosing one.
   */
  @NonNull
  public final CustomTextView tvQuizHistoryEndData;

  /**
   * Both date fields are CustomEditText, not CustomTextView like the StartData and EndData labels.
   */
  @NonNull
  public final CustomEditText tvQuizHistoryEndDate;

  @NonNull
  public final CustomEditText tvQuizHistoryFromDate;

  @NonNull
  public final CustomTextView tvQuizHistoryStartData;

  @NonNull
  public final CustomTextView tvQuizHistoryTextRewards;

  /**
   * Several parameters sit next to others of the same type, such as the two CustomEditText fields
   * and the CustomTextView labels, so this order must be kept exactly. A swap would compile and
   * put views in the wrong fields.
   */
  protected FragmentQuizHistoryoutletBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cbOtherProgram,
      CustomRecyclerView recyclerViewQuizHistory, CustomTextView tvQuizHistoryAmountRewards,
      CustomTextView tvQuizHistoryEndData, CustomEditText tvQuizHistoryEndDate,
      CustomEditText tvQuizHistoryFromDate, CustomTextView tvQuizHistoryStartData,
      CustomTextView tvQuizHistoryTextRewards) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbOtherProgram = cbOtherProgram;
    this.recyclerViewQuizHistory = recyclerViewQuizHistory;
    this.tvQuizHistoryAmountRewards = tvQuizHistoryAmountRewards;
    this.tvQuizHistoryEndData = tvQuizHistoryEndData;
    this.tvQuizHistoryEndDate = tvQuizHistoryEndDate;
    this.tvQuizHistoryFromDate = tvQuizHistoryFromDate;
    this.tvQuizHistoryStartData = tvQuizHistoryStartData;
    this.tvQuizHistoryTextRewards = tvQuizHistoryTextRewards;
  }

  @NonNull
  public static FragmentQuizHistoryoutletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQuizHistoryoutletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentQuizHistoryoutletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQuizHistoryoutletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentQuizHistoryoutletBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_quiz_historyoutlet, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentQuizHistoryoutletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching.
    return (FragmentQuizHistoryoutletBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_quiz_historyoutlet, null, false, component);
  }

  @Deprecated
  public static FragmentQuizHistoryoutletBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects a root inflated from fragment_quiz_historyoutlet, the layout id passed to
    // ViewDataBinding.
    return (FragmentQuizHistoryoutletBinding)ViewDataBinding.bind(component, view, R.layout.fragment_quiz_historyoutlet);
  }
}
