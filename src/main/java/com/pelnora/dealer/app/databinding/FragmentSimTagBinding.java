/*
 * Holds typed references to the three cards and the text view of R.layout.fragment_sim_tag and
 * offers the static ways to create them. Each inflate overload ends in inflateInternal with that
 * layout id, and bind wraps a view already inflated from it. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The fields are final and set once by the constructor that
 * the subclass calls.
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

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

/**
 * Binding for the tagging menu: one card per tagging kind.
 */
public abstract class FragmentSimTagBinding extends ViewDataBinding {
  @NonNull
  public final CardView card4gTagging;

  @NonNull
  public final CardView cardSpTagging;

  @NonNull
  public final CardView cardVoucherTagging;

  @NonNull
  public final CustomTextView tvAchievementProgram;

  /**
   * Called by the implementation subclass with views it has already looked up; _localFieldCount is
   * the number of observable fields the base class tracks.
   */
  protected FragmentSimTagBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView card4gTagging, CardView cardSpTagging, CardView cardVoucherTagging, CustomTextView tvAchievementProgram) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card4gTagging = card4gTagging;
    this.cardSpTagging = cardSpTagging;
    this.cardVoucherTagging = cardVoucherTagging;
    this.tvAchievementProgram = tvAchievementProgram;
  }

  @NonNull
  public static FragmentSimTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, a non-null root only supplies layout parameters and the new view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSimTagBinding>inflateInternal(inflater, R.layout.fragment_sim_tag, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSimTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated root gets no parent layout parameters.
    return ViewDataBinding.<FragmentSimTagBinding>inflateInternal(inflater, R.layout.fragment_sim_tag, null, false, component);
  }

  public static FragmentSimTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSimTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from R.layout.fragment_sim_tag, the layout id used for
    // the lookup.
    return (FragmentSimTagBinding) bind(component, view, R.layout.fragment_sim_tag);
  }
}
